/*
 * Follows SplashScreen from launch to the screen it hands over to, with a TaxiServer stub
 * answering hello and getSettings on other threads. `waitFor` polls a value while moving the main
 * looper's clock forward. `nextScreen` skips the permissions wizard to find the login or main
 * screen. The cases are: a new user passes the wizard and lands on login with objects shared from
 * the application, a signed-in user lands on main, and stored auth the server does not know is
 * cleared and leads to login. The last two cases check timing: a paused splash holds its exit
 * until resume, and a custom picture holds the exit for the splash duration after its animation.
 */
package com.priravik.priravik.feature.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.storage.AuthData
import app.storage.AuthDataRepository
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.login.LoginActivity
import com.priravik.priravik.feature.main.MainActivityV2
import com.priravik.priravik.feature.permission.PermissionsWizardActivity
import com.priravik.priravik.struct.CustomSplashSettings
import com.priravik.priravik.struct.User
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsResponse
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val server = TaxiServer().start().also { it.pointApp(app) }

    @After
    fun stop() = server.close()

    /** Runs the main looper and its clock until [value] gives something; the server answers on other threads. */
    private fun <T> waitFor(value: () -> T?): T {
        // 300 rounds of 50 ms simulated plus 10 ms real time give about 15 s on the looper clock
        // and 3 s of real time before the timeout.
        repeat(300) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep lets the server threads answer, because `idleFor` moves only the
            // simulated clock.
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The sign-in or main screen the splash started, if any. */
    private fun nextScreen(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className != PermissionsWizardActivity::class.java.name }

    /**
     * With these permissions granted the splash goes on without starting the wizard, which the
     * later tests rely on.
     */
    private fun grantPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)

    @Test
    fun newUserPassesThePermissionsWizardAndEndsOnLogin() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val wizard = waitFor { shadowOf(splash).nextStartedActivityForResult }
        assertEquals(PermissionsWizardActivity::class.java.name, wizard.intent.component?.className)
        // Nothing beyond the wizard may start before the wizard returns its result.
        assertNull(nextScreen())

        shadowOf(splash).receiveResult(wizard.intent, Activity.RESULT_OK, null)
        val next = waitFor { nextScreen() }
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        assertTrue(server.asked().containsAll(listOf("hello", "getSettings")))

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // Reading the properties is itself the check: the test fails if reading them throws.
        login.loginAnalytics
        // The login screen must get the same instances that the application and the splash hold.
        assertSame(app.notificationCenter, login.mNotificationCenter)
        assertSame(splash.apiClient, login.apiClient)
        assertSame(app.remoteConfig, login.remoteConfig)
    }

    @Test
    fun signedInUserEndsOnMain() {
        grantPermissions()
        server.signIn("4915112345678")
        AuthDataRepository(app).authData = AuthData(user = User(phone = "4915112345678"))

        Robolectric.buildActivity(SplashScreen::class.java).setup()
        val next = waitFor { nextScreen() }
        assertEquals(MainActivityV2::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivityV2::class.java, next).setup().get()
        main.mainAnalytics
        main.mainActivityHelper
        // The favorites fragment must share the application's session object.
        assertSame(app.session, (main.supportFragmentManager.findFragmentByTag("favorites") as base.DialogHolder).session)
    }

    @Test
    fun sessionTheServerNoLongerKnowsEndsOnLogin() {
        grantPermissions()
        // Auth is stored locally, but the server never signed this phone in, so the session is
        // rejected and the stored auth cleared.
        AuthDataRepository(app).authData = AuthData(user = User(phone = "4915112345678"))

        Robolectric.buildActivity(SplashScreen::class.java).setup()
        assertEquals(LoginActivity::class.java.name, waitFor { nextScreen() }.component?.className)
        assertNull(AuthDataRepository(app).authData)
    }

    @Test
    fun pausedSplashExitsOnResumeNotBefore() {
        grantPermissions()
        val controller = Robolectric.buildActivity(SplashScreen::class.java).setup().pause()
        // This waits until the splash has decided where to go while it is paused.
        waitFor { controller.get().pendingAction }
        // Five more seconds without an exit show that the splash waits for resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(nextScreen())

        controller.resume()
        // The exit happens during `resume` itself, with no further idling.
        assertEquals(LoginActivity::class.java.name, nextScreen()?.component?.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aCustomSplashStaysTheSplashDurationAfterItsAnimation() {
        grantPermissions()
        val picture = File.createTempFile("splash", ".png").apply { deleteOnExit() }
        // An 8×8 PNG is written so that the custom splash loads a real image file.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
        server.settings = SettingsResponse(customSplash = CustomSplashSettings(CustomSplashSettings.Position.middle, picture.toURI().toString()))
        // The settings take most of the splash duration, so its exit falls due while the picture animates in.
        val settings = server.handlers.getValue("getSettings")
        // Each getSettings answer is delayed by 800 ms of real time before the original handler
        // replies.
        server.handlers["getSettings"] = { Thread.sleep(800); settings(it) }
        val looper = shadowOf(Looper.getMainLooper())
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()

        // The clock moves only with the animation's frames until the picture is fully shown.
        repeat(500) { if (splash.binding.customSplashView.alpha < 1f) { looper.idle(); Thread.sleep(10) } }
        assertEquals(1f, splash.binding.customSplashView.alpha)
        assertNull(nextScreen())
        // With 1400 ms after the animation there is no exit, and with 200 ms more (1600 ms) the
        // splash hands over to login.
        looper.idleFor(Duration.ofMillis(1400))
        assertNull(nextScreen())
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(LoginActivity::class.java.name, nextScreen()?.component?.className)
    }
}
