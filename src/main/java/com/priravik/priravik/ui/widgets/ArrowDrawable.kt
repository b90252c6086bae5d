/*
 * Draws one anti-aliased filled triangle in a single color. The path is rebuilt from the current
 * bounds on every draw, so the triangle follows any bounds change. Alpha and color filter go to
 * the shared paint and request a redraw.
 */
package com.priravik.priravik.ui.widgets

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A filled triangle pointing up, filling its bounds. */
class ArrowDrawable(color: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Reset before each rebuild, else the new triangle would be appended to the previous one.
        path.reset()
        path.moveTo(b.left.toFloat(), b.bottom.toFloat())
        path.lineTo(b.exactCenterX(), b.top.toFloat())
        path.lineTo(b.right.toFloat(), b.bottom.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
