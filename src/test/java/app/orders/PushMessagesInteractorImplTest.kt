package app.orders

import app.debug.DebugManagerWrapper
import app.di.providers.NetworkModule
import app.remote.RemoteServiceSettings
import app.storage.PrefsLocalDataSource
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.api.ApiClient
import com.priravik.priravik.api.CertificateManager
import com.priravik.priravik.api.CookieHolder
import com.priravik.priravik.api.NetworkFactory
import com.priravik.priravik.struct.PushMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class PushMessagesInteractorImplTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val server = TaxiServer().start()

    private fun interactor(): PushMessagesInteractor = PushMessagesInteractorImpl(ApiClient(
        NetworkModule.provideOkHttpClient(NetworkFactory(app), CertificateManager(), CookieHolder(),
            NetworkModule.provideRemoteConfigManager(DebugManagerWrapper())),
        RemoteServiceSettings(app)), PrefsLocalDataSource(app))

    @After
    fun tearDown() = server.close()

    @Test
    fun sendEventReportsTheActionAgainstTheMessage() {
        server.pointApp(app)
        val message = PushMessage(uuid = "u-1", id = "m-1", text = "Your driver is here")

        interactor().sendEvent(message, "CLICKED", "ACCEPT")

        val deadline = System.currentTimeMillis() + 5000
        while (server.pushActions.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(TaxiServer.PushAction("m-1", "u-1", "CLICKED", "ACCEPT")), server.pushActions)
    }
}
