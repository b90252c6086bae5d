/*
 * Draws dividers over the rows after they are drawn, one per gap between attached children.
 */
package decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R

/**
 * A one-pixel divider under every row but the last.
 */
class ItemDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.BlackDivider) }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount - 1 skips the last attached child; with zero or one child the range is empty.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Adding translationY keeps the divider under a row while it animates.
            val y = child.bottom + child.translationY
            c.drawRect(parent.paddingLeft.toFloat(), y - 1, (parent.width - parent.paddingRight).toFloat(), y, paint)
        }
    }
}
