/*
 * Finishes the splash background animation by giving the container the final color and hiding the
 * animated background layer.
 */
package com.priravik.priravik.feature.splash

import android.animation.Animator
import extensions.ViewExtensions
import kotlin.jvm.internal.Ref

class EndAnimatorListener(
    private val screen: SplashScreen,
    private val color: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    /**
     * color.element is read only when the animation ends, so the value in the shared IntRef at
     * that moment is what gets applied.
     */
    override fun onAnimationEnd(animation: Animator) {
        screen.binding.containerView.setBackgroundColor(color.element)
        ViewExtensions.hide(screen.binding.backgroundView)
    }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
