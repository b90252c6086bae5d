package com.priravik.priravik.utils.applinks

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.storage.AuthData
import app.storage.AuthDataRepository
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.feature.confirm_driver.ConfirmDriverActivity
import com.priravik.priravik.feature.main.MainActivityV2
import com.priravik.priravik.feature.splash.SplashScreen
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.User
import helpers.NotificationActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class AppLinksTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Resolves a VIEW intent for [link] as Android does and starts the activity that takes it; returns what it started. */
    private fun open(link: String, action: String = Intent.ACTION_VIEW, explicit: Class<*>? = null): Pair<Any, Intent?> {
        // With CATEGORY_BROWSABLE, resolution matches only intent filters that accept browsable
        // links. The source extra is a marker for checking that extras reach the final screen.
        val intent = Intent(action, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).putExtra("source", "sms")
        // Without an explicit class, resolveActivity picks the activity whose manifest filter
        // takes the link, as the system would. The !! fails the test when nothing takes it.
        val target = explicit ?: Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(target as Class<android.app.Activity>, intent).setup().get()
        // A link activity does all its work during setup and finishes, so it never stays on
        // screen.
        assertTrue(activity.isFinishing)
        // nextStartedActivity removes and returns the oldest unread started intent, so each call
        // sees the next launch. It returns null when nothing more was started.
        return activity to shadowOf(app).nextStartedActivity
    }

    /**
     * Reads the enabled state of a launcher alias in the app's package. An alias that was never
     * switched reports COMPONENT_ENABLED_STATE_DEFAULT, not ENABLED or DISABLED.
     */
    private fun enabled(alias: String) = app.packageManager.getComponentEnabledSetting(
        ComponentName(app.packageName, "com.priravik.priravik.$alias")
    )

    @Test
    fun linksGoThroughTheSplashOnceThenToTheirScreen() {
        // The process's first launch: the splash gets the link, its supported action and extras.
        val splash = open("priravik://confirm_driver?id=7788", NotificationActions.OPEN_TRIP, AppLinkActivity::class.java).second
        assertEquals(SplashScreen::class.java.name, splash!!.component!!.className)
        assertEquals("priravik://confirm_driver?id=7788", splash.dataString)
        assertEquals(NotificationActions.OPEN_TRIP, splash.action)
        assertEquals("sms", splash.getStringExtra("source"))

        // For a signed-in user the splash opens the main screen, which opens the link's screen above it.
        TaxiServer().start().use { server ->
            server.pointApp(app)
            server.signIn("4915112345678")
            AuthDataRepository(app).authData = AuthData(user = User(phone = "4915112345678"))
            // Granting location and notification permissions in advance keeps a permission request
            // from holding up the launch path.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS)
            Robolectric.buildActivity(SplashScreen::class.java, splash).setup()
            var main: Intent? = null
            // The splash reaches the main screen only after asynchronous work, so the queue is
            // polled until an intent appears, and that intent is kept in main.
            waitUntil("the main screen opened") { shadowOf(app).nextStartedActivity?.also { main = it } != null }
            assertEquals(MainActivityV2::class.java.name, main!!.component!!.className)
            Robolectric.buildActivity(MainActivityV2::class.java, main).setup()
            val target = shadowOf(app).nextStartedActivity
            assertEquals(ConfirmDriverActivity::class.java.name, target.component!!.className)
            // The id from the link's query arrives as a long extra. A missing extra would give the
            // default 0.
            assertEquals(7788L, target.getLongExtra(ConfirmDriverActivity.EXTRA_ORDER_ID, 0))
            assertEquals("sms", target.getStringExtra("source"))
        }

        // With the first launch past, the link goes straight to its target screen without the
        // splash. Here the intent's action is not passed on.
        val (link, about) = open("priravik://about")
        assertTrue(link is AppLinkActivity)
        assertEquals(AboutActivity::class.java.name, about!!.component!!.className)
        assertEquals("sms", about.getStringExtra("source"))
        assertEquals(null, about.action)

        val confirm = open("priravik://confirm_driver?id=42").second!!
        assertEquals(ConfirmDriverActivity::class.java.name, confirm.component!!.className)
        assertEquals(42L, confirm.getLongExtra(ConfirmDriverActivity.EXTRA_ORDER_ID, 0))

        // A link the factory does not know (as a notification sends it) opens the main screen, without extras.
        val main = open("priravik://nowhere", NotificationActions.OPEN_CHAT, AppLinkActivity::class.java).second!!
        assertEquals(MainActivityV2::class.java.name, main.component!!.className)
        // Even the source extra is dropped for an unknown link.
        assertEquals(null, main.extras)
        // Analytics events are read from Robolectric's captured log under the Analytics tag, and
        // the opened event names the unknown path.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("app_link_opened") && "nowhere" in it.msg })
    }

    @Test
    fun iconLinksSwitchTheLauncherAlias() {
        // The code iconwinter enables the IconWinter alias and disables IconDefault, so only one
        // launcher entry stays enabled.
        open("priravik://icon?code=iconwinter")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled("IconWinter"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled("IconDefault"))
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "app_icon_changed {icon=IconWinter}" })

        // An unknown code changes nothing; no code brings the default back.
        open("priravik://icon?code=summer")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled("IconWinter"))
        open("priravik://icon")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled("IconDefault"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled("IconWinter"))

        // Without link data it only finishes.
        val plain = Robolectric.buildActivity(AppIconActivity::class.java).setup().get()
        assertTrue(plain.isFinishing)
    }
}
