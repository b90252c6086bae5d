/*
 * onCreate launches a coroutine in lifecycleScope that waits for the delay extra. It then starts
 * SplashScreen with a copy of this intent's extras minus the delay key, and finishes. If the
 * activity is destroyed during the wait, the coroutine is cancelled and SplashScreen is never
 * started.
 */
package com.priravik.priravik.feature.loader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.priravik.priravik.feature.splash.SplashScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Opened from a push button: waits the given delay (the app may still be starting), then hands
 * its extras on to the launch screen and closes.
 */
class LoaderActivity : Hilt_LoaderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // A missing extra reads as 0, so there is no wait.
            delay(intent.getLongExtra(EXTRA_DELAY, 0L))
            val next = Intent(this@LoaderActivity, SplashScreen::class.java)
            intent.extras?.let { next.putExtras(it) }
            // Extras {extraDelay=500, x=1} arrive at SplashScreen as {x=1}.
            next.removeExtra(EXTRA_DELAY)
            startActivity(next)
            finish()
        }
    }

    companion object {
        private const val EXTRA_DELAY = "extraDelay"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
         */
        @JvmStatic
        fun createIntent(context: Context, delay: Long): Intent =
            Intent(context, LoaderActivity::class.java)
                .putExtra(EXTRA_DELAY, delay)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
