/*
 * Styles a drag handle with a rounded solid background.
 */
package app.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.priravik.base.R

/** Gives a bottom sheet's drag handle its rounded grey bar. */
fun applyBackground(handle: View) {
    handle.background = GradientDrawable().apply {
        // 2 dp converted to pixels; at density 3 the radius is 6 px.
        cornerRadius = 2 * handle.resources.displayMetrics.density
        setColor(ContextCompat.getColor(handle.context, R.color.IconSecondary))
    }
}
