package com.priravik.priravik.feature.payments.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.priravik.priravik.feature.core.BaseActivity2
import com.priravik.priravik.struct.PaymentMethod
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import payments.details.PaymentDetailsFragment

/**
 * The account screen: the details of the payment method in its intent ("payment_method"). What the details ask
 * for that is not part of this client (binding or adding a card, paying, payment and debt info) is handed on as
 * an intent of this app's package with the payment method.
 */
class AccountActivity : BaseActivity2<Any>(), GeneratedComponentManager<Any>, PaymentDetailsFragment.Callbacks {

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener {
            (generatedComponent() as AccountActivityInjector).injectAccountActivity(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @Suppress("DEPRECATION")
    private val paymentMethod: PaymentMethod?
        get() = intent.getParcelableExtra(EXTRA_PAYMENT_METHOD)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = paymentMethod?.title
        // A restored fragment keeps its arguments but not its callbacks.
        val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? PaymentDetailsFragment
        if (restored != null) {
            restored.setCallbacks(this)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PaymentDetailsFragment.newInstance(paymentMethod, this))
                .commit()
        }
    }

    override fun onBindCardRequested() = handOver(ACTION_BIND_CARD)

    override fun onCardDeleted() = handOver(ACTION_DELETE_CARDS)

    override fun onPaymentSelected(paymentId: Int) = handOver(ACTION_PAY, "paymentId" to paymentId)

    override fun onInfoRequested() = handOver(ACTION_PAYMENT_INFO)

    override fun onAddCardRequested() = handOver(ACTION_ADD_CARD)

    override fun onDebtDetailsRequested() = handOver(ACTION_DEBT_DETAILS)

    private fun handOver(action: String, vararg extras: Pair<String, Any?>) {
        val intent = Intent(action).setPackage(packageName)
            .putExtras(bundleOf(EXTRA_PAYMENT_METHOD to paymentMethod, *extras))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no screen for this request in the app
        }
    }

    companion object {
        const val EXTRA_PAYMENT_METHOD = "payment_method"
        const val ACTION_BIND_CARD = "com.priravik.action.BIND_CARD"
        const val ACTION_DELETE_CARDS = "com.priravik.action.DELETE_CARDS"
        const val ACTION_PAY = "com.priravik.action.PAY"
        const val ACTION_PAYMENT_INFO = "com.priravik.action.PAYMENT_INFO"
        const val ACTION_ADD_CARD = "com.priravik.action.ADD_CARD"
        const val ACTION_DEBT_DETAILS = "com.priravik.action.DEBT_DETAILS"
    }
}
