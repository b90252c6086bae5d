/*
 * Builds ValueAnimators that drive a view's layoutParams height between two pixel values,
 * forwarding start, end and cancel events to optional callbacks. createLayoutChangeAnimator
 * measures the view's natural height before and after a caller-supplied layout change and animates
 * between the two. The returned animator is not started; the caller must start it.
 */
package app.notification

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

class HeightAnimator {

    companion object {

        fun createHeightAnimator(
            view: View,
            fromHeight: Int,
            toHeight: Int,
            duration: Long,
            onStart: (() -> Unit)? = null,
            onEnd: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): Animator {
            val anim = ValueAnimator.ofInt(fromHeight, toHeight)
            anim.duration = duration
            anim.addUpdateListener { updateHeight(anim, view, it) }
            anim.addListener(HeightAnimatorListener(onStart, onEnd, onCancel))
            return anim
        }

        fun createLayoutChangeAnimator(
            view: View,
            duration: Long,
            doLayoutChanges: () -> Unit,
            onStart: (() -> Unit)? = null,
            onEnd: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): Animator {
            // Measuring at the current measured width with an unspecified height yields the height
            // the content wants; the width comes from the last layout pass, so an unmeasured view
            // is measured at width 0.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            val startHeight = view.measuredHeight

            // For example, a start of 120 px and 300 px after doLayoutChanges reveals extra
            // content gives an animator running from 120 to 300.
            doLayoutChanges()

            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            val endHeight = view.measuredHeight

            return createHeightAnimator(
                view,
                startHeight,
                endHeight,
                duration,
                onStart,
                onEnd,
                onCancel
            )
        }

        private fun updateHeight(
            anim: ValueAnimator,
            targetView: View,
            valueAnimator: ValueAnimator
        ) {
            // Each frame writes the animated Int into layoutParams.height and requests layout;
            // runCatching discards failures such as a view without layoutParams.
            runCatching {
                targetView.layoutParams.height = valueAnimator.animatedValue as Int
                targetView.requestLayout()
            }
        }

        class HeightAnimatorListener(
            private val onStart: (() -> Unit)? = null,
            private val onEnd: (() -> Unit)? = null,
            private val onCancel: (() -> Unit)? = null
        ): Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                onCancel?.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }
        }
    }
}
