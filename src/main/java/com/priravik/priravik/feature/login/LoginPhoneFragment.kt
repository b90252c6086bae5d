/*
 * Runs the phone-number step of login: a country selector with a flag, a phone field, an optional
 * promo code and an animated continue button, all driven by LiveData from LoginPhoneViewModel.
 * onViewCreated wires listeners and observers, then launches loginViewModel.init; only when that
 * job completes are the text watchers attached and the current phone pushed to the view model. The
 * continue action asks the view model for a code, and codeResultLiveData carries the outcome to
 * LoginPhoneCallbacks.onCodeSent. The first codeSentLiveData emission opens the platform
 * phone-number hint picker, whose choice is written back into the phone field.
 */
package com.priravik.priravik.feature.login

import analytics.LoginAnalytics
import analytics.LoginPhoneAnalytics
import analytics.PromoCodeAnalytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.snackbar.Snackbar
import com.priravik.base.R
import com.priravik.priravik.extensions.hideSoftKeyboard
import com.priravik.priravik.extensions.showSoftKeyboard
import com.priravik.priravik.feature.phones.Phone
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.User
import com.priravik.priravik.ui.widgets.TextAccentButton
import com.priravik.tools.AbsTextWatcher
import databinding.FragmentLoginPhoneBinding
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import model.LoginPhoneData
import styles.ViewStyler
import text.ClickableMovementMethod
import listeners.ToolbarHost
import app.notification.AppUtils
import helpers.SnackbarHelper
import utils.dpToPx
import views.gone
import views.invisible
import views.isVisible
import views.visible

class LoginPhoneFragment : Hilt_LoginDialogFragment() {

    @Inject
    lateinit var viewModelFactory: AssistedViewModelFactory
    @Inject
    lateinit var loginAnalytics: LoginAnalytics
    @Inject
    lateinit var promoCodeAnalytics: PromoCodeAnalytics
    @Inject
    lateinit var loginPhoneAnalytics: LoginPhoneAnalytics
    @Inject
    lateinit var loginPhoneHelper: LoginPhoneHelper

    /**
     * The factory ignores modelClass and always builds through the assisted factory from the
     * fragment arguments, or an empty Bundle when there are none, so the unchecked cast holds only
     * while this delegate asks for LoginPhoneViewModel.
     */
    private val loginViewModel: LoginPhoneViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelFactory.create(arguments ?: Bundle()) as T
            }
        }
    }

    /**
     * Kept only in memory, never in the arguments, so a fragment recreated from saved state has no
     * callbacks until setCallbacks is called again; cleared in onDetach.
     */
    private var callbacks: LoginPhoneCallbacks? = null
    private lateinit var binding: FragmentLoginPhoneBinding

    private var credentialLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * True until the first code-sent event; after that, later events only refocus the phone field
     * instead of opening the picker again.
     */
    private var shouldRequestHint: Boolean = true

    fun setCallbacks(callbacks: LoginPhoneCallbacks?) {
        this.callbacks = callbacks
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Result launchers must be registered before the fragment reaches STARTED, so onAttach is
        // early enough; the launcher is unregistered in onDetach.
        credentialLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onCredentialResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = FragmentLoginPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        callbacks = null
        credentialLauncher?.unregister()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every scroll change reports a 0..1 offset to the hosting toolbar; see onScrollChanged.
        binding.scroll.setOnScrollChangeListener { _, _, _, _, _ -> onScrollChanged() }
        val termsText = AppUtils.getAgreementText(requireContext(), settings().agreementText())
        if (termsText != null) {
            binding.agreement.text = termsText
            if (AppUtils.canOpenLinks(requireContext())) {
                binding.agreement.movementMethod = ClickableMovementMethod.getInstance()
            }
            binding.agreement.visible()
        } else {
            binding.agreement.gone()
        }
        binding.countrySelect.setOnClickListener {
            onContinueClick()
        }
        binding.phoneLayout.setEndIconOnClickListener {
            onEndIconClick()
        }
        // One listener is shared by the phone and promo fields, so pressing Next in either behaves
        // the same way.
        val actionListener = TextView.OnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        binding.phoneInput.setOnEditorActionListener(actionListener)
        binding.etPromoCode.setOnEditorActionListener(actionListener)
        // AllCaps is appended to the field's existing filters rather than replacing them, so any
        // length or character filters stay in force.
        binding.etPromoCode.filters = binding.etPromoCode.filters.plus(InputFilter.AllCaps())
        binding.continueButton.setCallbacks(object : TextAccentButton.Callbacks {
            override fun onAction(position: Int) {
                clearPhoneError()
                // The international form of the phone is sent; an empty promo field gives "" and
                // only a null Editable gives null.
                loginViewModel.getCode(requireContext(), binding.phoneInput.getInterPhone(), binding.etPromoCode.text?.toString())
            }
        })
        val styledViews = arrayOf<View>(
            binding.phoneLayout,
            binding.countrySelect,
            binding.promoLayout,
            binding.phoneInput,
            binding.promoClear,
            binding.etPromoCode,
            binding.subtitle,
            binding.agreement
        )
        ViewStyler.styleViews(styledViews)
        ViewStyler.styleTextViews(arrayOf<TextView>(binding.title))

        // distinctUntilChanged on this and the other flag streams stops a repeated equal value
        // from cancelling and restarting the same animation.
        loginViewModel.codeSendEnabledLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            onButtonsVisibility(it)
        })
        loginViewModel.selectedCountryLiveData.observe(viewLifecycleOwner, Observer {
            showCountryFlag(it)
        })
        loginViewModel.phoneAndValidatorLiveData.observe(viewLifecycleOwner, Observer {
            setPhoneInput(it.first, it.second)
        })
        // The pair's second value picks the branch: true writes the first value into the promo
        // field and shows the clear icon, false empties the field and hides the icon.
        loginViewModel.promoCodeStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it.second) {
                setPromoCodeText(it.first)
            } else {
                clearPromoCode()
            }
        })
        loginViewModel.codeSentLiveData.observe(viewLifecycleOwner, Observer {
            this.requestCredentialHint()
        })
        loginViewModel.progressVisibleLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer { progressVisible ->
            onKeyboardVisibility(progressVisible)
        })
        loginViewModel.phoneValidLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            onPromoVisibility(it)
        })
        loginViewModel.requestInProgressLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            onLoadingChanged(it)
        })
        loginViewModel.serverErrorLiveData.observe(viewLifecycleOwner, Observer {
            showPromoError(it)
        })
        loginViewModel.phoneErrorLiveData.observe(viewLifecycleOwner, Observer {
            showMessage(it)
        })
        loginViewModel.codeResultLiveData.observe(viewLifecycleOwner, Observer {
            applyLoginData(it)
        })
        // Job.invokeOnCompletion runs whether init finishes normally, fails or is cancelled; the
        // watchers are added only here, so text set by observers during init fires neither
        // analytics nor onPhoneChanged, and the explicit onPhoneChanged call then syncs the view
        // model once.
        launch { loginViewModel.init(requireContext()) }.invokeOnCompletion {
            loginAnalytics.onScreenShown(loginViewModel.selectedCountryLiveData.value)
            loginPhoneAnalytics.onScreenShown(binding.phoneInput.phone)
            binding.phoneInput.addTextChangedListener(PhoneTextWatcher())
            binding.etPromoCode.addTextChangedListener(PromoTextWatcher())
            loginViewModel.onPhoneChanged(requireContext(), binding.phoneInput.phone)
        }
    }

    /**
     * Reports a promo code as entered only when the field goes from blank to having inserted
     * characters: "" to "A" logs, "A" to "AB" does not, and clearing then typing again logs a
     * second time; programmatic setText counts too.
     */
    inner class PromoTextWatcher : AbsTextWatcher() {

        private var previousText: String? = ""

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if ((previousText.isNullOrBlank()) && count > 0) {
                promoCodeAnalytics.onPromoCodeEntered(requireActivity().javaClass.simpleName)
            }
            this.previousText = s?.toString()
        }

    }

    /**
     * Reads the selected country before and after onPhoneChanged so analytics receives both,
     * letting it see a country change the view model makes from the typed number.
     */
    inner class PhoneTextWatcher : AbsTextWatcher() {

        override fun afterTextChanged(s: Editable) {
            val prevCountry = loginViewModel.selectedCountryLiveData.value
            loginViewModel.onPhoneChanged(requireContext(), binding.phoneInput.phone)
            loginPhoneAnalytics.onPhoneChanged(binding.phoneInput.phone, prevCountry, loginViewModel.selectedCountryLiveData.value)
            clearPhoneError()
        }

    }

    /**
     * A blank code counts as no country; otherwise the asset name is the lowercased code, e.g.
     * "DE" becomes countries/de.png, decoded and scaled to a 28dp square without filtering. A
     * missing or undecodable asset is logged and yields null, which removes the start icon; the
     * label falls back to the PickCountry string.
     */
    private fun showCountryFlag(countryInfo: CountryInfo?) {
        val countryCode = countryInfo?.code?.takeIf { it.isNotBlank() }
        val bitmap: Bitmap? = if (countryCode != null) {
            try {
                val iconSize = dpToPx(requireContext(), 28)
                val inputStream = resources.assets.open("countries/" + countryCode.lowercase(Locale.ROOT) + ".png")
                inputStream.use {
                    BitmapFactory.decodeStream(it)?.let { bitmap -> Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, false) }
                }
            } catch (t: Throwable) {
                Logger.error(t)
                null
            }
        } else {
            null
        }
        binding.countrySelect.text = countryInfo?.name ?: getString(R.string.PickCountry)
        binding.phoneLayout.setStartIconDrawable(bitmap?.let { BitmapDrawable(resources, it) })
    }

    /**
     * The flag is cleared before the launch, so a failure caught by runCatching, or a null
     * launcher, is not retried on a later code-sent event.
     */
    private fun requestCredentialHint() {
        if (shouldRequestHint) {
            shouldRequestHint = false
            runCatching {
                credentialLauncher?.let { launcher ->
                    val hintPickerIntent = Credentials.getClient(requireContext()).getHintPickerIntent(
                        HintRequest.Builder()
                            .setHintPickerConfig(
                                CredentialPickerConfig.Builder()
                                    .setPrompt(CredentialPickerConfig.Prompt.SIGN_IN)
                                    .setShowCancelButton(false)
                                    .build()
                            )
                            .setPhoneNumberIdentifierSupported(true)
                            .build()
                    )
                    launcher.launch(IntentSenderRequest.Builder(hintPickerIntent).build())
                }
            }
        } else {
            focusPhoneField()
        }
    }

    /**
     * Only RESULT_OK with a Credential extra fills the field; cancellation or a missing credential
     * just focuses the phone field. The credential id goes in without Phone info, and since the
     * watcher is attached by then it updates the view model.
     */
    private fun onCredentialResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val credential: Credential? = result.data?.getParcelableExtra(Credential.EXTRA_KEY)
            if (credential != null) {
                loginPhoneAnalytics.onHintSelected()
                setPhoneInput(credential.id)
            } else {
                focusPhoneField()
            }
        } else {
            focusPhoneField()
        }
    }

    /**
     * Does nothing unless hasFocus() is true, so no keyboard is raised for this fragment
     * otherwise.
     */
    private fun focusPhoneField() {
        if (!hasFocus()) {
            return
        }
        binding.phoneInput.requestFocus()
        showSoftKeyboard(binding.phoneInput)
    }

    private fun setPromoCodeText(code: String) {
        binding.etPromoCode.setText(code)
        binding.promoClear.visible()
    }

    /**
     * When given, the Phone info is applied before the text so the text lands in an already
     * updated field; the cursor is then moved to the end, and any exception from setSelection is
     * discarded.
     */
    private fun setPhoneInput(phone: String, phoneInfo: Phone? = null) {
        if (phoneInfo != null) {
            binding.phoneInput.updatePhone(phoneInfo)
        }
        binding.phoneInput.setText(phone)
        runCatching {
            binding.phoneInput.setSelection(binding.phoneInput.length())
        }
    }

    private fun showPromoError(error: String) {
        binding.promoLayout.error = error
    }

    /**
     * Prefers a snackbar anchored to the fragment's coordinator layout and uses the base
     * implementation only when the helper returns null.
     */
    override fun makeSnackbar(message: String?, duration: Int): Snackbar? {
        return SnackbarHelper.make(binding.coordinator, message, duration) ?: super.makeSnackbar(message, duration)
    }

    /**
     * Driven by progressVisibleLiveData: true focuses the phone field and raises the keyboard,
     * false hides it; both do nothing unless hasFocus() is true.
     */
    private fun onKeyboardVisibility(isVisible: Boolean) {
        if (isVisible) {
            focusPhoneField()
        } else {
            hideKeyboard()
        }
    }

    /**
     * Driven by phoneValidLiveData: a valid phone brings the continue button in, an invalid one
     * fades it out.
     */
    private fun onPromoVisibility(isVisible: Boolean) {
        if (isVisible) {
            showContinueButton()
        } else {
            hideButtonAnimated()
        }
    }

    /**
     * Driven by codeSendEnabledLiveData: true runs hideContinueButton, which blanks and locks the
     * inputs and shows buttonsLayout; false runs showButtons, which restores them and hides
     * buttonsLayout.
     */
    private fun onButtonsVisibility(isVisible: Boolean) {
        if (isVisible) {
            hideContinueButton()
        } else {
            showButtons()
        }
    }

    private fun onLoadingChanged(isVisible: Boolean) {
        if (isVisible) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Pending fades are cancelled first so a half-finished fade-out cannot overwrite this 200 ms
     * fade back to full alpha.
     */
    private fun showButtons() {
        binding.phoneLayout.animate().cancel()
        binding.promoLayout.animate().cancel()
        binding.phoneLayout.animate().alpha(1f).setDuration(200).start()
        binding.promoLayout.animate().alpha(1f).setDuration(200).start()
        binding.countrySelect.isEnabled = true
        binding.promoLayout.isEnabled = true
        binding.buttonsLayout.gone()
    }

    /**
     * Animates only from the resting state (alpha 1, no offset): fade out while sliding 16dp down
     * over 200 ms, then go gone and reset alpha and offset so the next show starts from rest. A
     * button caught mid-animation is simply made gone.
     */
    private fun hideButtonAnimated() {
        if (binding.continueButton.isVisible()) {
            if (binding.continueButton.alpha == 1f && binding.continueButton.translationY == 0f) {
                binding.continueButton.animate().cancel()
                binding.continueButton.animate().alpha(0f).translationY(dpToPx(requireContext(), 16).toFloat()).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.continueButton.gone()
                        binding.continueButton.alpha = 1f
                        binding.continueButton.translationY = 0f
                    }
                }).start()
            } else {
                binding.continueButton.gone()
            }
        }
        // Tag 4 marks the button as hidden, so showContinueButton shows it again
        binding.continueButton.tag = 4
    }

    /**
     * Alpha is set at once, not animated, and country and promo are disabled so the faded-out
     * controls cannot be used while buttonsLayout is shown.
     */
    private fun hideContinueButton() {
        binding.phoneLayout.animate().cancel()
        binding.promoLayout.animate().cancel()
        binding.phoneLayout.alpha = 0f
        binding.promoLayout.alpha = 0f
        binding.countrySelect.isEnabled = false
        binding.promoLayout.isEnabled = false
        binding.buttonsLayout.visible()
    }

    /**
     * Runs when the button is not visible or is tagged hidden, which covers a fade-out still
     * running while the view is VISIBLE; each such run reports the phone as valid to analytics.
     */
    private fun showContinueButton() {
        if (!binding.continueButton.isVisible() || binding.continueButton.tag == 4) {
            loginPhoneAnalytics.onPhoneValid(loginViewModel.selectedCountryLiveData.value, binding.phoneInput.phone)
            binding.continueButton.animate().cancel()
            // From rest, the button starts transparent and 16dp low, then rises and fades in over
            // 200 ms; a button left mid-animation is just made visible at its current alpha and
            // offset.
            if (binding.continueButton.alpha == 1f && binding.continueButton.translationY == 0f) {
                binding.continueButton.alpha = 0f
                binding.continueButton.translationY = dpToPx(requireContext(), 16).toFloat()
                binding.continueButton.visible()
                binding.continueButton.animate().cancel()
                // ViewPropertyAnimator keeps its listener across animations, so clearing it stops
                // the hide listener from making the button gone when this show animation ends.
                binding.continueButton.animate().alpha(1f).translationY(0f).setDuration(200).setListener(null).start()
            } else {
                binding.continueButton.visible()
            }
        }
        // Tag 0 marks the button as shown, so a later call with the button visible does nothing.
        binding.continueButton.tag = 0
    }

    /**
     * Inputs are disabled and the button made invisible rather than gone, so its space in the
     * layout stays reserved while the spinner shows. The spinner grows from zero scale over 200 ms
     * only if not already visible.
     */
    private fun showLoading() {
        binding.countrySelect.isEnabled = false
        binding.countrySelect.isClickable = false
        binding.countrySelect.isFocusable = false
        binding.phoneInput.isEnabled = false
        binding.etPromoCode.isEnabled = false
        binding.continueButton.invisible()
        if (!binding.loadingView.isVisible()) {
            binding.loadingView.animate().cancel()
            binding.loadingView.scaleX = 0f
            binding.loadingView.scaleY = 0f
            binding.loadingView.visible()
            binding.loadingView.animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null).start()
        }
    }

    /**
     * Re-enables the inputs, then shrinks a visible spinner to zero before showing the continue
     * button, so the two do not overlap; with no spinner the button is shown at once.
     */
    private fun hideLoading() {
        binding.countrySelect.isEnabled = true
        binding.countrySelect.isClickable = true
        binding.countrySelect.isFocusable = true
        binding.phoneInput.isEnabled = true
        binding.etPromoCode.isEnabled = true
        if (binding.loadingView.isVisible()) {
            binding.loadingView.animate().cancel()
            binding.loadingView.animate().scaleX(0f).scaleY(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.loadingView.invisible()
                    showContinueButton()
                }
            }).start()
        } else {
            showContinueButton()
        }
    }

    /**
     * Only IME_ACTION_NEXT is consumed: a visible continue button gets performAction(0), whose
     * Callbacks were set in onViewCreated, and otherwise the phone field shows the
     * CheckPhoneNumber error. Other actions return false and keep default handling.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (binding.continueButton.isVisible()) {
                binding.continueButton.performAction(0)
            } else {
                binding.phoneInput.error = getString(R.string.CheckPhoneNumber)
            }
            true
        } else {
            false
        }
    }

    /**
     * A country selector tap reports the current country, then hands the phone to the callbacks
     * with submitFromButton false.
     */
    private fun onContinueClick() {
        loginAnalytics.onCountryClick(loginViewModel.selectedCountryLiveData.value)
        submitPhone(false)
    }

    /**
     * Delegates to the country selector's click listener so the end icon behaves like tapping the
     * selector.
     */
    private fun onEndIconClick() {
        binding.countrySelect.performClick()
    }

    /**
     * Does nothing when no callbacks are set; otherwise passes every field of the view model's
     * result on.
     */
    private fun applyLoginData(data: LoginPhoneData) {
        callbacks?.onCodeSent(
            data.firstCountry,
            data.countryInfo,
            data.showPromo,
            data.originalPhone,
            data.phone,
            data.sendCodeTypes,
            data.lastFirebaseException,
            data.promoCode
        )
    }

    private fun submitPhone(submitFromButton: Boolean) {
        callbacks?.onPhoneSubmit(
            submitFromButton,
            binding.phoneInput.getInterPhone(),
            binding.phoneInput.getPhonePrefix(),
            binding.etPromoCode.text?.toString()
        )
    }

    private fun hideKeyboard() {
        if (!hasFocus()) {
            return
        }
        hideSoftKeyboard(binding.phoneInput)
    }

    private fun showMessage(message: String) {
        showSnackbar(message, Snackbar.LENGTH_LONG)
    }

    private fun clearPromoCode() {
        binding.etPromoCode.setText("")
        binding.promoClear.gone()
    }

    /**
     * Clears the error on the promo layout, the same place showPromoError writes server errors.
     */
    private fun clearPhoneError() {
        binding.promoLayout.error = null
    }

    /**
     * Offset is scrollY divided by the host's threshold, capped at 1: with threshold 200, scrollY
     * 50 gives 0.25 and scrollY 300 gives 1. A threshold of 0, or a host that is not a
     * ToolbarHost, makes the check fail and gives 1 without dividing; in the latter case nothing
     * is reported.
     */
    private fun onScrollChanged() {
        val maxScroll = (activity as? ToolbarHost)?.getScrollThreshold() ?: 0
        val offset = if (binding.scroll.scrollY < maxScroll) {
            binding.scroll.scrollY.toFloat() / maxScroll
        } else {
            1f
        }
        (activity as? ToolbarHost)?.onContentScrolled(offset)
    }

    companion object {

        /**
         * Only non-null values are written to the arguments, so the view model can tell an absent
         * value from a given one; extraFirstCountry is stored only together with a country.
         * Callbacks are set directly on the instance and are not saved in the arguments.
         */
        fun createInstance(
            user: User?,
            countryInfo: CountryInfo?,
            countryInit: Boolean,
            phone: String?,
            sendCodeTypes: List<SendCodeType>?,
            lastFirebaseException: Exception?,
            needShowPromo: Boolean?,
            promoCode: String?,
            callbacks: LoginPhoneCallbacks?
        ): LoginPhoneFragment {
            val bundle = Bundle()
            if (user != null) {
                bundle.putParcelable("extraUser", user)
            }
            if (countryInfo != null) {
                bundle.putParcelable("extraCountry", countryInfo)
                bundle.putBoolean("extraFirstCountry", countryInit)
            }
            if (phone != null) {
                bundle.putString("extraPhone", phone)
            }
            if (sendCodeTypes != null) {
                bundle.putParcelableArrayList("extraSendCodeTypes", ArrayList(sendCodeTypes))
            }
            if (needShowPromo != null) {
                bundle.putBoolean("extraNeedShowPromo", needShowPromo)
            }
            if (promoCode != null) {
                bundle.putString("extraPromoCode", promoCode)
            }
            if (lastFirebaseException != null) {
                bundle.putSerializable("extraLastFirebaseError", lastFirebaseException)
            }
            val f = LoginPhoneFragment()
            f.arguments = bundle
            if (callbacks != null) {
                f.setCallbacks(callbacks)
            }
            return f
        }

    }

}
