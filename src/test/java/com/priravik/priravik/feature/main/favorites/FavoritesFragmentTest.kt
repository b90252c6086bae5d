/*
 * Tests the favourites list inside MainActivityV2 against a local TaxiServer that keeps favourites
 * per phone. signIn must run before launch: it registers the phone on the server, stores the
 * account and runs the start's hello, so the screen finds a session and loads that user's
 * favourites. titles reads the rows in top-edge order, shownTexts gathers the visible text, and
 * touch sends raw MotionEvents for gestures. A second launch checks what the app kept after an
 * action, not just what the first screen showed.
 */
package com.priravik.priravik.feature.main.favorites

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.AppComponent
import app.storage.AuthData
import app.storage.AuthDataRepository
import com.google.gson.Gson
import com.priravik.base.R
import com.priravik.priravik.feature.forgetShownSnackbars
import com.priravik.priravik.feature.main.MainActivityHelper
import com.priravik.priravik.feature.main.MainActivityV2
import com.priravik.priravik.struct.Order
import com.priravik.priravik.struct.User
import com.priravik.priravik.struct.route_meta.RoutePoint
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own server, which tearDown closes.
     */
    private val server = TaxiServer().start()
    /**
     * Favourites are stored under this phone, and those stored under another phone must not
     * appear.
     */
    private val phone = "+441234567890"
    /**
     * A route from work to home is shown as "Work, 9 Dock Rd → Home, 1 Elm St".
     */
    private val home = RoutePoint("Home, 1 Elm St", 51.50, -0.12)
    private val work = RoutePoint("Work, 9 Dock Rd", 51.51, -0.02)
    private val gym = RoutePoint("Gym, 3 Hill Ln", 51.52, -0.10)

    @Before
    fun setUp() {
        server.pointApp(app)
        forgetShownSnackbars()
    }

    @After
    fun tearDown() = server.close()

    /** A signed-in user as the app starts for them: the account kept, and the start's hello opens the session. */
    private fun signIn() {
        // The server must know the phone, and the account must be stored, before hello runs.
        server.signIn(phone)
        AuthDataRepository(app).authData = AuthData(user = User(phone = phone))
        // runBlocking returns only when hello has finished, so the session is open before any
        // screen launches.
        runBlocking { AppComponent.getInstance(app).authInteractor.hello() }
    }

    private fun launch() = Robolectric.buildActivity(MainActivityV2::class.java).setup().get()

    /**
     * At most 300 rounds, each advancing the looper 20 ms and sleeping 10 ms, so about 6 s of
     * looper time. After that the test fails, naming what it waited for.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        fail("never happened: $what")
    }

    private fun MainActivityV2.list() = findViewById<View>(R.id.recyclerView) as RecyclerView

    /** The titles of the rows on screen, top to bottom. */
    private fun MainActivityV2.titles() = list().let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
            .map { it.findViewById<TextView>(R.id.title).text.toString() }
    }

    /** The texts the user sees in the window. */
    private fun View.shownTexts(): List<String> = when {
        // A hidden view and everything under it add nothing.
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        // Children are visited in index order, so the list follows layout order, not screen
        // position.
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    /**
     * Every event in one gesture shares the same down time. x stays at 10 and only y changes.
     */
    private fun touch(view: View, action: Int, y: Float, down: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10f, y, 0))

    @Test
    fun signedInUserSeesTheirSavedFavourites() {
        // Each add takes the owner's phone, a name and the route points in order, so "Home" runs
        // from work to home.
        server.favorites.add(phone, "Home", work, home)
        server.favorites.add(phone, "Work", home, work)
        // A favourite belonging to another user, which must not show.
        server.favorites.add("+449999999999", "Someone else's", gym)
        signIn()

        val activity = launch()

        waitUntil("both favourites listed") { activity.titles() == listOf("Home", "Work") }
        // The row text joins the route addresses with an arrow, starting point first.
        assertTrue(activity.window.decorView.shownTexts().contains("Work, 9 Dock Rd → Home, 1 Elm St"))
    }

    @Test
    fun pullToRefreshShowsAFavouriteAddedOnTheServer() {
        server.favorites.add(phone, "Home", work, home)
        signIn()
        val activity = launch()
        waitUntil("the favourite listed") { activity.titles() == listOf("Home") }

        // Added after the first load, so only a refresh can show it.
        server.favorites.add(phone, "Gym", home, gym)
        val swipe = activity.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout
        val down = SystemClock.uptimeMillis()
        // A downward drag from y 10 to 1,200 in 60 px steps, all sharing one down time.
        touch(swipe, MotionEvent.ACTION_DOWN, 10f, down)
        for (y in 60..1200 step 60) touch(swipe, MotionEvent.ACTION_MOVE, y.toFloat(), down)
        touch(swipe, MotionEvent.ACTION_UP, 1200f, down)

        // Refreshing has already started at release, before the spinner animation ends.
        assertTrue(swipe.isRefreshing)
        // The layout reports the refresh when its spinner has settled, at the end of a view animation; Robolectric
        // does not draw, so the test ends that animation as drawing would.
        val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(swipe)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)

        // The new favourite is listed after Home, in the order the server keeps.
        waitUntil("the new favourite listed") { activity.titles() == listOf("Home", "Gym") }
    }

    @Test
    fun draggingAFavouriteBelowAnotherMovesItOnTheServer() {
        server.favorites.add(phone, "Home", work, home)
        server.favorites.add(phone, "Work", home, work)
        signIn()
        val activity = launch()
        waitUntil("both favourites listed") { activity.titles() == listOf("Home", "Work") }

        val list = activity.list()
        // The drag distance is measured in rows, so the gesture follows the row height of the
        // layout.
        val rowHeight = list.getChildAt(0).height.toFloat()
        val down = SystemClock.uptimeMillis()
        // Touches down in the middle of the first row.
        touch(list, MotionEvent.ACTION_DOWN, rowHeight / 2, down)
        // A long press picks the row up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // Ten moves of 0.15 rows each, 1.5 rows in all. Each is followed by 50 ms of looper time
        // so the drag can follow step by step.
        for (step in 1..10) {
            touch(list, MotionEvent.ACTION_MOVE, rowHeight / 2 + step * rowHeight * 0.15f, down)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Released two rows below the top, past the second row, so Home lands after Work.
        touch(list, MotionEvent.ACTION_UP, rowHeight * 2, down)

        // Both the order stored on the server and the order on screen must end up reversed.
        waitUntil("the move saved") { server.favorites.of(phone).map { it.name } == listOf("Work", "Home") }
        waitUntil("the list in the new order") { activity.titles() == listOf("Work", "Home") }
    }

    @Test
    fun clearHistoryAsksFirstAndClearsOnlyAfterYes() {
        server.favorites.add(phone, "Home", work, home)
        // History is a JSON list of route points under history_addresses in the favorites
        // preferences. It is committed before launch, and the list shows it after the favourites.
        app.getSharedPreferences("favorites", Context.MODE_PRIVATE).edit()
            .putString("history_addresses", Gson().toJson(listOf(gym))).commit()
        signIn()
        val activity = launch()
        waitUntil("favourite and history listed") { activity.titles() == listOf("Home", "Gym, 3 Hill Ln") }

        // Taps the clear button on the second row, which is the history row, and returns the
        // confirmation dialog it opened.
        fun askToClear(): AlertDialog {
            activity.list().getChildAt(1).findViewById<View>(R.id.clearButton).performClick()
            // Runs the posted work so the dialog is showing before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            return (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }
        }

        val first = askToClear()
        // Asking alone clears nothing.
        assertEquals(listOf("Home", "Gym, 3 Hill Ln"), activity.titles())
        // The negative button closes the dialog and leaves the history alone.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isShowing)
        assertEquals(listOf("Home", "Gym, 3 Hill Ln"), activity.titles())

        askToClear().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("history gone") { activity.titles() == listOf("Home") }
        // A new screen reads the stored history again, so an empty history there means the clear
        // was saved, not only hidden.
        val again = launch()
        waitUntil("history stays gone") { again.titles() == listOf("Home") }
    }

    @Test
    fun tappingAFavouriteStartsItsOrder() {
        server.favorites.add(phone, "Home", work, home)
        // Three points, so the order must also keep the middle stop.
        server.favorites.add(phone, "Work", home, gym, work)
        signIn()
        val activity = launch()
        waitUntil("both favourites listed") { activity.titles() == listOf("Home", "Work") }

        // The second row, Work.
        activity.list().getChildAt(1).findViewById<View>(R.id.content).performClick()

        // The new order is passed on through the app's memory cache under ORDER_OBJECT.
        val memory = AppComponent.getInstance(app).memoryCache
        waitUntil("the order made") { memory["ORDER_OBJECT"] != null }
        val order = memory["ORDER_OBJECT"] as Order
        // Addresses and latitudes must both follow the favourite's order: home, gym, work.
        assertEquals(listOf(home, gym, work).map { it.address }, order.route!!.map { it.address })
        assertEquals(listOf(home, gym, work).map { it.lat }, order.route!!.map { it.lat })
        // On a new screen the tapped favourite is marked as selected, and the other one is not.
        val again = launch()
        waitUntil("the tapped favourite marked") { again.list().getChildAt(1)?.findViewById<View>(R.id.content)?.isSelected == true }
        assertFalse(again.list().getChildAt(0).findViewById<View>(R.id.content).isSelected)
    }

    @Test
    fun specifyingAPointOfAFavouriteMarksThatFavourite() {
        server.favorites.add(phone, "Home", work, home)
        server.favorites.add(phone, "Work", home, work)
        // Party's first point is given only as a text.
        server.favorites.add(phone, "Party", RoutePoint("Somewhere near the park"), gym)
        signIn()
        val activity = launch()
        waitUntil("the favourites listed") { activity.titles() == listOf("Home", "Work", "Party") }

        // The action button of the third row, Party.
        activity.list().getChildAt(2).findViewById<View>(R.id.action).performClick()
        waitUntil("the point asked for") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Picking the first item in the dialog that asks for the point creates the order.
        waitUntil("the order made") { AppComponent.getInstance(app).memoryCache["ORDER_OBJECT"] != null }
        val again = launch()
        // Specifying the point still counts as using Party, so Party is the row marked.
        waitUntil("the favourite marked") { again.list().getChildAt(2)?.findViewById<View>(R.id.content)?.isSelected == true }
        assertFalse(again.list().getChildAt(0).findViewById<View>(R.id.content).isSelected)
    }

    @Test
    fun signedOutUserSeesThePlaceholderWhoseButtonOpensTemplates() {
        // No signIn here, so the screen starts signed out.
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.findViewById<View>(R.id.unauthorized).isShown)
        assertFalse(activity.findViewById<View>(R.id.swipeRefresh).isShown)
        assertTrue(activity.window.decorView.shownTexts().contains(app.getString(R.string.my_favorites_auth_text)))
        // While signed out, favourites are never requested.
        assertFalse(server.asked().contains("getFavorites"))

        activity.findViewById<View>(R.id.unauthorized).findViewById<View>(R.id.button).performClick()

        // The placeholder's button sends an intent asking the main screen to open the templates
        // section.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityHelper.ACTION_OPEN_SECTION, started.action)
        assertEquals("templates", started.getStringExtra("section"))
    }

    @Test
    fun serverErrorShowsTheGenericMessage() {
        signIn()
        // Replaces the getFavorites handler with one that throws. It is set after signIn, so the
        // session still opens normally.
        server.handlers["getFavorites"] = { throw IllegalStateException("database is down") }

        val activity = launch()

        val message = app.getString(R.string.ProgramErrorMsg)
        // The generic program-error text appears, not the exception's message.
        waitUntil("the error shown") { activity.window.decorView.shownTexts().contains(message) }
    }
}
