/*
 * Renders a two-line text bitmap: a bold title and a smaller subtitle, both centred horizontally
 * on white.
 */
package app.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

object NotificationImages {
    /**
     * Draws a push header without a picture: the title in bold above the subtitle, centred on a
     * white background of width x height px.
     */
    @JvmStatic
    fun createHeaderBitmap(context: Context, title: String, subtitle: String, textSize: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
            this.textSize = textSize * 1.5f
            typeface = Typeface.DEFAULT_BOLD
        }
        // The y arguments are baselines: with height 200 and textSize 20, the 30-px title sits on
        // y 90 and the 20-px subtitle on y 130.
        canvas.drawText(title, width / 2f, height / 2f - textSize / 2f, paint)
        // The paint is reused, so size and typeface are reset for the subtitle.
        paint.textSize = textSize.toFloat()
        paint.typeface = Typeface.DEFAULT
        canvas.drawText(subtitle, width / 2f, height / 2f + textSize * 1.5f, paint)
        return bitmap
    }
}
