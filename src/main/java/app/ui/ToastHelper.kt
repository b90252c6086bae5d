/*
 * Shows a toast from a string resource, long when the flag is true and short otherwise.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastHelper {

    @JvmStatic
    fun show(context: Context, @StringRes resId: Int, long: Boolean) {
        Toast.makeText(context, resId, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
