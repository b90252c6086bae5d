/*
 * Binds the offer sheet's views to typed fields. inflate builds the view tree from the layout and
 * hands it to bind. bind looks up each child by id, including the nested header, which gets its
 * own binding.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.priravik.base.R
import com.priravik.priravik.ui.widgets.TextAccentButton

/**
 * View binding of dialog_wait_driver_offer.
 */
class DialogWaitDriverOfferBinding private constructor(
    val root: LinearLayout,
    val header: LayoutBottomSheetHeaderBinding,
    val tvTitle: TextView,
    val tvMessage: TextView,
    val btnAction: TextAccentButton
) {

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogWaitDriverOfferBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogWaitDriverOfferBinding {
            // Inflates without attaching, so that only attachToParent decides. The parent, when
            // given, still supplies the layout params.
            val root = inflater.inflate(R.layout.dialog_wait_driver_offer, parent, false)
            if (attachToParent) {
                // With attachToParent true but a null parent, the view stays unattached and is
                // still bound.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): DialogWaitDriverOfferBinding = DialogWaitDriverOfferBinding(
            view as LinearLayout,
            LayoutBottomSheetHeaderBinding.bind(view.findViewById(R.id.header)),
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.tvMessage),
            view.findViewById(R.id.btnAction)
        )
    }
}

/**
 * View binding of layout_bottom_sheet_header.
 */
class LayoutBottomSheetHeaderBinding private constructor(
    val root: FrameLayout,
    val handle: View
) {

    companion object {

        @JvmStatic
        fun bind(view: View): LayoutBottomSheetHeaderBinding =
            LayoutBottomSheetHeaderBinding(view as FrameLayout, view.findViewById(R.id.handle))
    }
}
