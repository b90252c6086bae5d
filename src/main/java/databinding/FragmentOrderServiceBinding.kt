/*
 * Binds the order service screen as a chain. The ScrollView root's binding holds the binding of
 * the content include, which in turn holds the binding of the contacts include. Each level finds
 * its include by id and binds that view. The phone input is therefore reached as
 * content.contacts.phoneInput and is looked up only inside the contacts include.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.priravik.base.R
import com.priravik.priravik.feature.order_service.RoutePointsView
import com.priravik.priravik.feature.phones.PhoneEditText
import com.priravik.priravik.ui.widgets.TextAccentButton

/**
 * View binding of fragment_order_service.
 */
class FragmentOrderServiceBinding private constructor(
    val root: ScrollView,
    val content: LayoutOrderServiceContentBinding,
    val tvPrice: TextView,
    val btnOrder: TextAccentButton
) {

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentOrderServiceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOrderServiceBinding {
            // The parent supplies layout params only; addView attaches when asked.
            val root = inflater.inflate(R.layout.fragment_order_service, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * Fails with ClassCastException unless the root is a ScrollView and each include's root
         * has the class its bind casts to.
         */
        @JvmStatic
        fun bind(view: View): FragmentOrderServiceBinding = FragmentOrderServiceBinding(
            view as ScrollView,
            LayoutOrderServiceContentBinding.bind(view.findViewById(R.id.content)),
            view.findViewById(R.id.tvPrice),
            view.findViewById(R.id.btnOrder)
        )
    }
}

/**
 * View binding of layout_order_service_content.
 */
class LayoutOrderServiceContentBinding private constructor(
    val root: LinearLayout,
    val routePoints: RoutePointsView,
    val contacts: LayoutOrderServiceContactsBinding
) {

    companion object {

        /**
         * The include's root must be a LinearLayout; routePoints is found under it.
         */
        @JvmStatic
        fun bind(view: View): LayoutOrderServiceContentBinding = LayoutOrderServiceContentBinding(
            view as LinearLayout,
            view.findViewById(R.id.routePoints),
            LayoutOrderServiceContactsBinding.bind(view.findViewById(R.id.contacts))
        )
    }
}

/**
 * View binding of layout_order_service_contacts.
 */
class LayoutOrderServiceContactsBinding private constructor(
    val root: FrameLayout,
    val phoneInput: PhoneEditText
) {

    companion object {

        /**
         * Searching only under the contacts root means a phoneInput id elsewhere in the screen is
         * never picked.
         */
        @JvmStatic
        fun bind(view: View): LayoutOrderServiceContactsBinding =
            LayoutOrderServiceContactsBinding(view as FrameLayout, view.findViewById(R.id.phoneInput))
    }
}
