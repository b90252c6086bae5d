/*
 * Binds the number picker layout: a LinearLayout root holding previous and next images and the
 * picker RecyclerView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R

/**
 * View binding of view_number_picker.
 */
class ViewNumberPickerBinding private constructor(
    val root: LinearLayout,
    val previous: ImageView,
    val rvPicker: RecyclerView,
    val next: ImageView
) {

    companion object {

        /**
         * The one-argument form inflates with no parent and does not attach.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewNumberPickerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewNumberPickerBinding {
            // The parent supplies layout params only; addView attaches when asked.
            val root = inflater.inflate(R.layout.view_number_picker, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * A root of another class fails the cast; the children are then looked up by id under it.
         */
        @JvmStatic
        fun bind(view: View): ViewNumberPickerBinding = ViewNumberPickerBinding(
            view as LinearLayout,
            view.findViewById(R.id.previous),
            view.findViewById(R.id.rvPicker),
            view.findViewById(R.id.next)
        )
    }
}
