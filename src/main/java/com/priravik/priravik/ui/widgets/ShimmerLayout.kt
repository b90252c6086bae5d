/*
 * Pulses one view's alpha from 1 to 0.4 and back, 800 ms each way, as long as the layout is
 * attached and shown. setColors and every lifecycle or visibility hook funnel into restart.
 * restart cancels any running animation, restores full alpha, then starts a fresh animation only
 * when both conditions hold.
 */
package com.priravik.priravik.ui.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Loading placeholder: while it is shown, its content view pulses.
 */
class ShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var target: View? = null
    private var animator: ValueAnimator? = null

    /**
     * color tints the placeholder content (0 keeps its own colors); view is the part that pulses,
     * the first child when null.
     */
    fun setColors(color: Int, view: View? = null) {
        // Until setColors runs, target is null and restart does nothing, so no child pulses.
        target = view ?: getChildAt(0)
        if (color != 0) target?.backgroundTintList = ColorStateList.valueOf(color)
        restart()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        restart()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        restart()
    }

    private fun restart() {
        animator?.cancel()
        animator = null
        val view = target ?: return
        // Resetting alpha first means a stopped pulse never leaves the view half faded.
        view.alpha = 1f
        if (isAttachedToWindow && isShown) {
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
                duration = 800
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }
}
