/*
 * Binds the phone login screen by casting the root to CoordinatorLayout and looking up every other
 * view once by id. Arguments are positional, so reordering the constructor's parameters means
 * reordering bind's list too. Otherwise views of one type would land in the wrong field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.priravik.base.R
import com.priravik.priravik.feature.phones.PhoneEditText
import com.priravik.priravik.ui.widgets.TextAccentButton

/**
 * View binding of fragment_login_phone.
 */
class FragmentLoginPhoneBinding private constructor(
    val root: CoordinatorLayout,
    val coordinator: CoordinatorLayout,
    val scroll: ScrollView,
    val title: TextView,
    val subtitle: TextView,
    val countrySelect: TextView,
    val phoneLayout: TextInputLayout,
    val phoneInput: PhoneEditText,
    val promoLayout: TextInputLayout,
    val etPromoCode: TextInputEditText,
    val promoClear: ImageView,
    val agreement: TextView,
    val continueButton: TextAccentButton,
    val loadingView: ProgressBar,
    val buttonsLayout: LinearLayout
) {

    companion object {

        /**
         * With no parent, the layout_ attributes of the layout's root are not turned into layout
         * params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLoginPhoneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLoginPhoneBinding {
            // Inflated with attach false, so the parent only provides layout params; the optional
            // addView below does the attaching.
            val root = inflater.inflate(R.layout.fragment_login_phone, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            // Binding always runs on the new root, whether or not it was attached.
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentLoginPhoneBinding {
            // A root of any other class throws ClassCastException here.
            val root = view as CoordinatorLayout
            // root is passed twice, so coordinator and root are the same view.
            return FragmentLoginPhoneBinding(
                root,
                root,
                view.findViewById(R.id.scroll),
                view.findViewById(R.id.title),
                view.findViewById(R.id.subtitle),
                view.findViewById(R.id.countrySelect),
                view.findViewById(R.id.phoneLayout),
                view.findViewById(R.id.phoneInput),
                view.findViewById(R.id.promoLayout),
                view.findViewById(R.id.etPromoCode),
                view.findViewById(R.id.promoClear),
                view.findViewById(R.id.agreement),
                view.findViewById(R.id.continueButton),
                view.findViewById(R.id.loadingView),
                view.findViewById(R.id.buttonsLayout)
            )
        }
    }
}
