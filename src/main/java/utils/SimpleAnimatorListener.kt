/*
 * A subclass that overrides only onAnimationEnd also hears cancelled animations, since Animator
 * calls end after cancel.
 */
package utils

import android.animation.Animator

/** AnimatorListener with empty callbacks, so subclasses override only what they need. */
abstract class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
