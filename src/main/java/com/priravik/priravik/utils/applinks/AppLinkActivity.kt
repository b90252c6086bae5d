/*
 * Forwards an incoming link to the splash screen or to its deep-link target, then finishes. Both
 * paths record the intent through the view model before building the next intent.
 */
package com.priravik.priravik.utils.applinks

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.main.MainActivityV2
import com.priravik.priravik.feature.splash.SplashScreen
import helpers.NotificationActions

class AppLinkActivity : BaseComponentActivity() {
    companion object {
        /**
         * Shared by every instance for the whole process, so once set no later AppLinkActivity can
         * take the splash path.
         */
        private var launchHandled = false
    }

    private val viewModel: AppLinkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow(false)

        PriravikApplication.registerActivity(this)

        // The splash path needs this activity's name to be the last one PriravikApplication
        // reports and no earlier launch handled in this process.
        val fromLauncher = PriravikApplication.lastActivityName() == localClassName && !launchHandled
        launchHandled = true

        startActivity(if (fromLauncher) buildSplashIntent() else buildTargetIntent())
        finish()
    }

    private fun buildSplashIntent(): Intent {
        viewModel.trackIntent(intent, isSplash = true)
        return Intent(this, SplashScreen::class.java).apply {
            data = intent.data
            if (NotificationActions.Supported.actions().contains(intent.action)) {
                action = intent.action
            }
            putExtras(intent)
        }
    }

    fun buildTargetIntent(): Intent {
        viewModel.trackIntent(intent, isSplash = false)

        // A link without data, or one DeepLinkIntentFactory cannot map, falls back to
        // MainActivityV2 with no extras copied.
        val data = intent.data ?: return Intent(this, MainActivityV2::class.java)
        val targetIntent =
            DeepLinkIntentFactory.create(context = this, uri = data) ?: return Intent(this, MainActivityV2::class.java)

        return targetIntent.apply {
            this.data = data

            if (NotificationActions.Supported.actions().contains(this@AppLinkActivity.intent.action)) {
                action = this@AppLinkActivity.intent.action
            }
            putExtras(this@AppLinkActivity.intent)
        }
    }
}
