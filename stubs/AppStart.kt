// Starts the app here, where Robolectric is its host (README, "Start the app"): the taxi server's stand-in, then the
// application and its launcher screen SplashScreen, going on from screen to screen as a user would (the user allows
// what the system asks), and prints what each screen shows. It is not a test: `mvn test` runs it only when named.
package stubs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.priravik.priravik.feature.splash.SplashScreen
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStart {

    private val app = RuntimeEnvironment.getApplication()
    private val asked = HashSet<Any>()

    @Test
    fun start() = TaxiServer().start().use { server ->
        server.pointApp(app)
        println("Server stand-in: ${server.url}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashScreen::class.java)
        // The screens from the first one up: a screen started for a result gets it back when it finishes.
        val screens = ArrayList<Activity>()
        var intent: Intent? = launch
        while (intent != null) {
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            screens += screen
            settle()
            show(screen)
            intent = next(screens)
        }
        println("\n== The app waits for the user on ${screens.last().javaClass.simpleName}.")
    }

    /**
     * The next screen started, handing finished screens' results back and answering the system's permission
     * requests as the user would (allow) on the way; null when the app waits for the user.
     */
    private fun next(screens: ArrayList<Activity>): Intent? {
        repeat(40) {
            // The system's permission screen has no component here: the request is answered below.
            shadowOf(app).nextStartedActivity?.let { if (it.component != null) return it }
            val top = screens.last()
            val request = shadowOf(top).lastRequestedPermission
            if (request != null && asked.add(request)) {
                println("\n== System asks: allow ${request.requestedPermissions.joinToString { it.substringAfterLast('.') }}? The user allows.")
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            }
            if (top.isFinishing && screens.size > 1) {
                screens.remove(top)
                shadowOf(screens.last()).receiveResult(top.intent, shadowOf(top).resultCode, shadowOf(top).resultIntent)
            }
            settle()
        }
        return null
    }

    /** Runs the main looper and its clock a little; the server answers on other threads. */
    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun show(screen: Activity) {
        println("\n== ${screen.javaClass.simpleName}: ${screen.title}")
        texts(screen.window.decorView).forEach { println("   $it") }
    }

    /** The texts a user sees: shown text views, and the hints of empty fields. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
