/*
 * Checks that PushMessagesInteractor.sendEvent reports an action to the server with the message's
 * id and uuid. The stub TaxiServer answers on its own threads, so the test polls its recorded
 * actions for up to five seconds.
 */
package app.orders

import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.struct.PushMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class PushMessagesInteractorImplTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val server = TaxiServer().start()

    /** The interactor the app's component gives the screens. */
    private fun interactor(): PushMessagesInteractor =
        Robolectric.buildActivity(AboutActivity::class.java).create().get().pushMessagesInteractor

    @After
    fun tearDown() = server.close()

    @Test
    fun sendEventReportsTheActionAgainstTheMessage() {
        // The app must point at the stub server before the interactor makes its request.
        server.pointApp(app)
        val message = PushMessage(uuid = "u-1", id = "m-1", text = "Your driver is here")

        interactor().sendEvent(message, "CLICKED", "ACCEPT")

        val deadline = System.currentTimeMillis() + 5000
        while (server.pushActions.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // PushAction takes the message id first, then the uuid.
        assertEquals(listOf(TaxiServer.PushAction("m-1", "u-1", "CLICKED", "ACCEPT")), server.pushActions)
    }
}
