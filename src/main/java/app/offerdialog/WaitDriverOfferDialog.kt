/*
 * Bottom sheet that shows a driver-wait offer's title, message and button text. newInstance puts
 * the trip id and the offer into the arguments. After the view is created, the sheet behavior is
 * configured and the offer is bound, and a missing offer or a setup failure dismisses the dialog.
 * The action button logs a click and hides the sheet, and the sheet callback turns any hidden
 * state into a dismissal. The analytics field must be assigned before the button is clicked or the
 * fragment is destroyed.
 */
package app.offerdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.WaitDriverOfferAnalytics
import app.databinding.DialogWaitDriverOfferBinding
import app.extensions.applyBackground
import app.fonts.FontUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priravik.base.R
import com.priravik.priravik.struct.WaitDriverOffer
import com.priravik.priravik.ui.widgets.TextAccentButton

class WaitDriverOfferDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: DialogWaitDriverOfferBinding
    lateinit var analytics: WaitDriverOfferAnalytics
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the custom bottom sheet
        // theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogWaitDriverOfferBinding.inflate(inflater, container, false)

        applyBackground(binding.header.handle)

        FontUtils.applyTitleFont(binding.tvTitle)
        FontUtils.applyTextFont(binding.tvMessage)
        binding.btnAction.setCallbacks(object : TextAccentButton.Callbacks {
            override fun onClick(position: Int) {
                val tripId = arguments?.getLong("extraTripId")
                analytics.trackButtonClick(tripId)
                // This only hides the sheet; the dismissal itself happens in sheetCallback.
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
            }

        })

        return binding.root
    }

    override fun onDestroy() {
        val tripId = arguments?.getLong("extraTripId")
        // Close is tracked on every destroy, including after the action button was used.
        analytics.trackClose(tripId)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        val offer = arguments?.getParcelable<WaitDriverOffer>("extraOffer")
        bindOffer(offer)
    }

    private fun setupBottomSheet() {
        try {
            // A failed cast or behavior lookup lands in the catch, which dismisses the dialog
            // instead of leaving an unconfigured sheet.
            val bottomSheetInternal = binding.root.parent as View
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            bottomSheetBehavior?.setFitToContents(true)
            // Skipping the collapsed state while staying hideable lets a hide go straight from
            // expanded to hidden.
            bottomSheetBehavior?.setSkipCollapsed(true)
            bottomSheetBehavior?.setHideable(true)
            bottomSheetBehavior?.addBottomSheetCallback(sheetCallback)

            // Expansion is posted 200 ms later and is skipped if the fragment is no longer alive
            // by then.
            binding.root.postDelayed({
                if (isAlive()) {
                    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }, 200)
        } catch (error: Throwable) {
            error.printStackTrace()
            dismissAllowingStateLoss()
        }
    }

    private fun bindOffer(offer: WaitDriverOffer?) {
        // Without an offer nothing is bound and the sheet is dismissed (a hidden state asked for
        // before the dialog shows would not reach sheetCallback).
        if (offer == null) {
            dismissAllowingStateLoss()
        } else {
            binding.tvTitle.text = offer.title
            binding.tvMessage.text = offer.message
            binding.btnAction.setButtonText(0, offer.buttonText)
        }
    }

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object Factory {

        /**
         * The trip id is stored only when it is not null; the offer is always stored.
         */
        fun newInstance(tripId: Long?, offer: WaitDriverOffer): WaitDriverOfferDialog {
            return WaitDriverOfferDialog().apply {
                arguments = Bundle().apply {
                    tripId?.let {
                        putLong("extraTripId", it)
                    }
                    putParcelable("extraOffer", offer)
                }
            }
        }

    }

}
