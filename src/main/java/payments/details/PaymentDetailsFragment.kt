/*
 * Shows one payment method's details: its title, name, description, bound bank cards and a debt
 * panel, plus buttons to pay, add a card and bind a card. The view model publishes state through
 * LiveData that onViewCreated observes. Each payment method update runs bindPaymentMethod, which
 * rebuilds the screen and creates a new card adapter whose select and delete requests go back to
 * the view model. Button taps and menu choices are recorded in analytics and then reported to the
 * Callbacks object. Card lists, errors and delete results reach the shared adapter field so they
 * can clear its loading state.
 */
package payments.details

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.priravik.base.R
import com.priravik.priravik.feature.payments.account.details.PaymentDetailsBase
import com.priravik.priravik.feature.payments.account.details.PaymentDetailsViewModel
import com.priravik.priravik.struct.BankCard
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.tools.ViewExtension
import com.priravik.tools.remoteconfig.RemoteConfigManager
import helpers.PaymentFormatter
import helpers.SnackbarHelper
import dialogs.ActivityDialog
import decorations.ItemDividerDecoration
import payments.PaymentMethodState
import payments.PaymentResponse
import styles.ViewStyler
import utils.ValueUtils
import utils.ViewUtils
import com.priravik.priravik.feature.address_search.DebtInfoAnalytics
import analytics.PaymentsAnalytics
import cards.DebtCardsAdapter
import databinding.PaymentDetailsBinding

class PaymentDetailsFragment : PaymentDetailsBase() {
    /**
     * Assigned in onCreateView; bindPaymentMethod only runs from observers registered in
     * onViewCreated, so the binding already exists when it is used.
     */
    private lateinit var binding: PaymentDetailsBinding

    /**
     * Neither this field nor the two below is assigned in this class, and reading a lateinit
     * before assignment throws, so they must be set before the first tap or bind.
     */
    lateinit var paymentsAnalytics: PaymentsAnalytics

    lateinit var debtInfoAnalytics: DebtInfoAnalytics

    lateinit var remoteConfig: RemoteConfigManager

    /**
     * When null, taps are still tracked but nothing else happens.
     */
    private var callbacks: Callbacks? = null
    /**
     * The adapter most recently built by bindPaymentMethod, kept so result handlers can clear its
     * loading flag; null until the cards block has been shown once.
     */
    private var adapter: DebtCardsAdapter? = null
    private val viewModel: PaymentDetailsViewModel by viewModels()

    interface Callbacks {
        fun onBindCardRequested()
        fun onCardDeleted()
        fun onPaymentSelected(paymentId: Int)
        fun onInfoRequested()
        fun onAddCardRequested()
        fun onDebtDetailsRequested()
    }

    // region создание

    fun setCallbacks(callbacks: Callbacks?) {
        this.callbacks = callbacks
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, and viewModel.load receives it when there
         * is no saved state; callbacks are set directly and are not stored in the bundle.
         */
        fun newInstance(paymentMethod: PaymentMethod?, callbacks: Callbacks?): PaymentDetailsFragment {
            val fragment = PaymentDetailsFragment()
            fragment.setCallbacks(callbacks)
            fragment.arguments = bundleOf("payment_method" to paymentMethod)
            return fragment
        }
    }

    // endregion

    // region платежные средства

    private fun bindPaymentMethod(state: PaymentMethodState?) {
        // A null state gives a null method, which hides the add button and cards container,
        // deactivates the bind link and hides the debt panel.
        val paymentMethod = state?.paymentMethod

        binding.addCardButton.setOnClickListener(::onAddCardClick)
        // Re-set on every bind, so the pay button always uses the method from the latest state.
        binding.payButton.setOnClickListener { view -> onPayClick(paymentMethod, view) }
        binding.bindCardLink.setOnClickListener(::onBindCardClick)

        binding.cardsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)

            // Added once, however often the payment method is bound.
            if (itemDecorationCount == 0) addItemDecoration(ItemDividerDecoration(context))
        }

        binding.titleText.text = paymentMethod?.title

        // The fields are nullable Booleans, so null counts as false here.
        if (paymentMethod != null && paymentMethod.enabled == true && ValueUtils.isTrue(state?.canAddCard)) {
            ViewExtension.setVisibility(binding.addCardButton, View.VISIBLE)
            val text = paymentMethod.name
            if (!text.isNullOrBlank()) {
                binding.nameText.setText(PaymentFormatter.formatText(requireContext(), text, 24), TextView.BufferType.SPANNABLE)

                val description = paymentMethod.description
                if (!description.isNullOrBlank()) {
                    // This writes back into the method object itself, so "A\r\nB" becomes
                    // "A<br/>B" and a later bind of the same object finds no "\r\n" left.
                    paymentMethod.description = description.replace("\r\n", "<br/>")

                    binding.descriptionText.setText(PaymentFormatter.formatText(requireContext(), paymentMethod.description ?: "", 16), TextView.BufferType.SPANNABLE)
                    ViewUtils.show(binding.descriptionText)
                } else {
                    binding.descriptionText.text = ""
                    ViewUtils.hide(binding.descriptionText)
                }
            } else {
                // The description view is left as it was in this branch.
                binding.nameText.text = ""
            }
        } else {
            // The name and description views are not changed when this condition fails.
            ViewUtils.hide(binding.addCardButton)
        }

        // OR-ing the flag makes repeated binds harmless.
        binding.bindCardLink.paintFlags = binding.bindCardLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ViewUtils.setActive(binding.bindCardLink, paymentMethod != null && paymentMethod.canBindCard == true && paymentMethod.enabled == true)

        if (paymentMethod != null && paymentMethod.cardsAvailable == true && paymentMethod.enabled == true) {
            // For example, with cardsEnabled false and one bound card the block shows; with
            // cardsEnabled false and no cards it is deactivated and no adapter is built.
            val showCardsBlock = ValueUtils.isTrue(state?.cardsEnabled) || !paymentMethod.cards.isNullOrEmpty()
            ViewUtils.setActive(binding.cardsContainer, showCardsBlock)
            if (showCardsBlock) {
                // A new adapter is built on each bind and replaces the field, so later loading
                // calls reach only the newest one.
                val adapter = DebtCardsAdapter(paymentMethod.cards, ValueUtils.isTrue(state?.cardsEnabled), object : DebtCardsAdapter.Listener {

                    override fun onDeleteRequested() {
                        paymentsAnalytics.trackCardsDeleted(paymentMethod.cards)
                        callbacks?.onCardDeleted()
                    }

                    override fun onCardDeleteRequested(bankCard: BankCard) {
                        val listener = object : ActivityDialog.ConfirmListener() {
                            override fun onPositiveClick(requestId: Int) {
                                // Runs only after the user confirms in the dialog; the outcome
                                // arrives through deleteResult and handleDeleteResult.
                                viewModel.removeCard(paymentMethod.id, ValueUtils.toLong(bankCard.id))
                            }
                        }

                        val message = String.format(getString(R.string.delete_bind_card), bankCard.title)
                        this@PaymentDetailsFragment.showDialog(listener, message, true, getString(R.string.Yes), getString(R.string.No), null, 0)
                    }

                    override fun onCardSelected(cardId: Long, selected: Boolean) {
                        // The loading flag stays set until setBankCards, showError or a failed
                        // delete clears it. A null method id is sent as 0, and deselecting sends a
                        // null card id.
                        this@PaymentDetailsFragment.adapter?.setLoading(true)
                        viewModel.setCardSelected(paymentMethod.id?.toInt() ?: 0, if (selected) cardId else null)
                    }
                })

                this.adapter = adapter

                binding.cardsRecycler.adapter = adapter
            }
        } else {
            ViewUtils.hide(binding.cardsContainer)
        }

        // Uses a plain let rather than ?.let, so a null debt still enters the block and
        // isNullOrBlank makes it false. With debt "500", a config of "No" lowercases to "no" and
        // hides the panel, while a missing config or "1" shows it.
        val showDebtInfo = paymentMethod?.debt.let {
            !it.isNullOrBlank() && remoteConfig
                .getCachedString("showDebtInfo")
                ?.lowercase()
                .let { config ->
                    config == null || (config !in listOf("0", "no", "false"))
                }
        }
        binding.debtPanel.visibility = if (showDebtInfo) View.VISIBLE else View.GONE
        binding.debtText.text = paymentMethod?.debt
        // Set even when the panel is gone, so it works as soon as a later bind shows the panel.
        binding.debtPanel.setOnClickListener(::onDebtInfoClick)
    }

    // endregion

    // region действия

    private fun onAddCardClick(view: View) {
        paymentsAnalytics.trackAddCard()
        callbacks?.onAddCardRequested()
    }

    private fun onPayClick(paymentMethod: PaymentMethod?, view: View) {
        paymentsAnalytics.trackPay()
        // With no method id, the pay tap is tracked but no callback is made.
        paymentMethod?.id?.let {
            callbacks?.onPaymentSelected(it.toInt())
        }
    }

    private fun onBindCardClick(view: View) {
        callbacks?.onBindCardRequested()
    }

    private fun onDebtInfoClick(view: View) {
        debtInfoAnalytics.trackDebtInfoClick()
        callbacks?.onDebtDetailsRequested()
    }

    // endregion

    // region data binding


    private fun handleDeleteResult(response: SuccessMessageResponse?) {
        // On success the loading flag is not cleared here; the refresh is requested instead. On
        // failure or a null response the flag is cleared.
        if (response != null && response.success) {
            showMessage(response.message, Snackbar.LENGTH_SHORT)
            refreshPaymentInfo()
        } else {
            adapter?.setLoading(false)
        }
    }

    private fun handleRequestResult(cardId: Long, response: PaymentResponse?) {
        // A null result does nothing, not even tracking.
        if (response == null) {
            return
        }

        if (!response.message.isNullOrBlank()) {
            showMessage(response.message, Snackbar.LENGTH_SHORT)
        }
        // A card id of -1 shows the message but skips result tracking.
        if (cardId != -1L) {
            paymentsAnalytics.trackPaymentResult()
        }
    }

    private fun setBankCards(cards: List<BankCard>) {
        adapter?.setLoading(false)
        // The adapter gets its own copy rather than the list held by the LiveData.
        adapter?.setItems(ArrayList(cards))
    }

    // endregion

    fun refreshPaymentInfo() {
        viewModel.refresh()
    }

    override fun showError(e: Exception?) {
        super.showError(e)
        adapter?.setLoading(false)
    }

    override fun makeSnackbar(text: String?, duration: Int): Snackbar {
        // Falls back to the base snackbar when the helper returns null.
        return SnackbarHelper.make(binding.cardsContainer, text, duration) ?: super.makeSnackbar(text, duration)
    }

    // region layout

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.payment_info_desription, menu)
        // Tints the icons of the inflated menu with the light icon color.
        PaymentFormatter.tintMenu(menu, ContextCompat.getColor(requireContext(), R.color.IconLight))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Analytics and the callback run first, then the value from super is returned for every
        // item.
        if (item.itemId == R.id.action_payment_info) {
            paymentsAnalytics.trackInfo()
            callbacks?.onInfoRequested()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Whatever the view model writes here comes back as savedInstanceState and is passed to
        // load.
        viewModel.save(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewStyler.applyStyles(
            binding.headerText,
            binding.titleText,
            binding.infoText,
            binding.nameText,
            binding.descriptionText,
            binding.captionText,
            binding.hintText,
            binding.bindCardLink
        )

        // The view model decides whether the options menu exists at all.
        viewModel.menuVisible.observe(viewLifecycleOwner) { setHasOptionsMenu(it) }
        viewModel.paymentMethod.observe(viewLifecycleOwner) { bindPaymentMethod(it) }
        viewModel.bankCards.observe(viewLifecycleOwner) { setBankCards(it) }
        viewModel.paymentResult.observe(viewLifecycleOwner) { handleRequestResult(it.first, it.second) }
        viewModel.deleteResult.observe(viewLifecycleOwner) { handleDeleteResult(it) }

        // Saved state wins over the newInstance arguments after recreation. The observers are
        // attached first, and LiveData also hands them the latest value.
        viewModel.load(savedInstanceState ?: arguments)
    }

    // endregion
}
