/*
 * Binds the payment details layout. The root is cast to NestedScrollView, and every other view is
 * found once by id and kept in a typed field. These include the debt panel, the card container
 * with its RecyclerView, and the add-card, bind-card and pay controls.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R

/**
 * View binding of layout/payment_details.xml.
 */
class PaymentDetailsBinding private constructor(
    val root: NestedScrollView,
    val headerText: TextView,
    val titleText: TextView,
    val infoText: TextView,
    val nameText: TextView,
    val descriptionText: TextView,
    val debtPanel: LinearLayout,
    val debtText: TextView,
    val cardsContainer: LinearLayout,
    val captionText: TextView,
    val cardsRecycler: RecyclerView,
    val addCardButton: Button,
    val bindCardLink: TextView,
    val hintText: TextView,
    val payButton: Button
) {
    companion object {
        /**
         * Without a parent, the root's layout_ attributes give no layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentDetailsBinding {
            // The parent only supplies layout params; addView does the attaching when asked.
            val root = inflater.inflate(R.layout.payment_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are positional, so the ids must stay in the constructor's parameter order.
         * Several are TextViews, so a swap would still compile.
         */
        @JvmStatic
        fun bind(view: View) = PaymentDetailsBinding(
            view as NestedScrollView,
            view.findViewById(R.id.headerText),
            view.findViewById(R.id.titleText),
            view.findViewById(R.id.infoText),
            view.findViewById(R.id.nameText),
            view.findViewById(R.id.descriptionText),
            view.findViewById(R.id.debtPanel),
            view.findViewById(R.id.debtText),
            view.findViewById(R.id.cardsContainer),
            view.findViewById(R.id.captionText),
            view.findViewById(R.id.cardsRecycler),
            view.findViewById(R.id.addCardButton),
            view.findViewById(R.id.bindCardLink),
            view.findViewById(R.id.hintText),
            view.findViewById(R.id.payButton)
        )
    }
}
