/*
 * Runs the custom splash reveal once, after the first layout change, choosing the animation from
 * the settings' position. For top, the logo fades out and is removed before the custom image fades
 * in. For middle, the image view is sized to the leftover height and the logo slides up before the
 * image fades in. Both paths keep screen.isAnimating true until the image is shown, then reset
 * splashStartTime and run any action left in pendingAction; null settings or another position do
 * nothing.
 */
package com.priravik.priravik.feature.splash

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.priravik.priravik.struct.CustomSplashSettings
import extensions.ViewExtensions
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import utils.DisplayUtils

class SplashLayoutChangeListener(
    private val splash: Pair<Bitmap, CustomSplashSettings?>,
    private val screen: SplashScreen
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first so later layout passes, including the one requestLayout causes below, do
        // not start the animation again.
        v.removeOnLayoutChangeListener(this)
        when (splash.second?.position) {
            CustomSplashSettings.Position.top -> {
                screen.isAnimating = true
                screen.binding.logoView.animate()
                    .alpha(0.0f)
                    .setDuration(250L)
                    .withEndAction {
                        ViewExtensions.gone(screen.binding.logoView)
                        screen.binding.customSplashView.animate()
                            .alpha(1.0f)
                            .setDuration(250L)
                            .withEndAction {
                                screen.isAnimating = false
                                screen.splashStartTime = System.currentTimeMillis()
                                // An exit deferred during the animation runs now and is then
                                // cleared, so it runs only once from here.
                                val pendingAction = screen.pendingAction
                                if (pendingAction != null) {
                                    pendingAction.invoke()
                                    screen.pendingAction = null
                                }
                            }
                            .start()
                    }
                    .start()
            }
            CustomSplashSettings.Position.middle -> {
                screen.isAnimating = true
                val insets = ViewCompat.getRootWindowInsets(screen.binding.logoView)
                // With no root insets available, the top inset counts as zero.
                val statusTop = insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
                val params = screen.binding.customSplashView.layoutParams
                // Height left for the image: container minus logo, bottom view, top inset and the
                // 32 dp term, e.g. 2000 - 300 - 200 - 80 - 84 = 1336 px.
                params.height = screen.binding.containerView.measuredHeight - screen.binding.logoView.measuredHeight - screen.binding.bottomView.measuredHeight - statusTop - DisplayUtils.dpToPx(screen, 32)
                screen.binding.customSplashView.requestLayout()
                // Distance from the logo's top down to a 16 dp gap under the status bar, e.g. top
                // 400, gap 42, inset 80 gives 278.
                val spaceDiff = screen.binding.logoView.top - DisplayUtils.dpToPx(screen, 16) - statusTop
                var delta = -1.0f * spaceDiff
                // A negative delta moves the logo up by spaceDiff (278 gives -278); a logo already
                // at or above the target is clamped to 0 so it never moves down.
                if (delta >= 0.0f) {
                    delta = 0.0f
                }
                screen.binding.logoView.animate()
                    .translationY(delta)
                    .setStartDelay(200L)
                    .setDuration(450L)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .withEndAction {
                        screen.binding.customSplashView.animate()
                            .alpha(1.0f)
                            .setDuration(350L)
                            .withEndAction {
                                screen.isAnimating = false
                                screen.splashStartTime = System.currentTimeMillis()
                                val pendingAction = screen.pendingAction
                                if (pendingAction != null) {
                                    pendingAction.invoke()
                                    screen.pendingAction = null
                                }
                            }
                            .start()
                    }
                    .start()
            }
            else -> Unit
        }
    }
}
