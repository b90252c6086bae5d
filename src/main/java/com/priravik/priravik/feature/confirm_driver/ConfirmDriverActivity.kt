/*
 * Reads an optional trip id from the intent and builds the ViewModel through viewModelFactory with
 * that id. It then wires the layout's views to the ViewModel's LiveData. The button sends the
 * typed message to confirm(), and loading swaps the button for a spinner. A failed confirm shows a
 * toast, an order-not-found event closes the screen, and each notification tick calls
 * recheckOrder(). Callers supply the id through createIntent.
 */
package com.priravik.priravik.feature.confirm_driver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.priravik.base.R
import com.priravik.priravik.ui.widgets.TextAccentButton
import services.DriverService

/**
 * Asks the passenger to confirm that they saw their driver, for the trip whose id the intent holds.
 */
class ConfirmDriverActivity : HiltConfirmDriverActivity() {

    lateinit var driverService: DriverService

    lateinit var viewModelFactory: ConfirmDriverViewModelFactory

    /**
     * The factory runs lazily on first access, which happens in onCreate after super.onCreate, so
     * viewModelFactory has to be set by then. The trip id is read only once, when the ViewModel is
     * first created.
     */
    private val viewModel: ConfirmDriverViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(orderId()) as T
        }
    }

    /**
     * Returns null when the extra is absent, which keeps a missing id apart from a stored id of 0.
     */
    private fun orderId(): Long? =
        intent?.takeIf { it.hasExtra(EXTRA_ORDER_ID) }?.getLongExtra(EXTRA_ORDER_ID, 0L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_driver)

        // The Hilt base extends BaseActivity2 raw, so findViewById comes back as a plain View.
        val driver = findViewById<View>(R.id.tvDriver) as TextView
        val message = findViewById<View>(R.id.etMessage) as EditText
        val button = findViewById<View>(R.id.btnConfirm) as TextAccentButton
        val progress = findViewById<View>(R.id.progress) as ProgressBar

        button.setCallbacks(object : TextAccentButton.Callbacks {
            override fun onAction(position: Int) {
                viewModel.confirm(message.text?.toString().orEmpty())
            }
        })

        viewModel.order.observe(this) { trip ->
            driver.text = listOfNotNull(trip?.driverName, trip?.car).joinToString(" · ")
        }
        viewModel.loading.observe(this) { loading ->
            progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            // INVISIBLE, unlike GONE, keeps the button's space so the layout does not shift. A
            // null loading value counts as not loading.
            button.visibility = if (loading == true) View.INVISIBLE else View.VISIBLE
        }
        viewModel.confirmFailed.observe(this) {
            Toast.makeText(this, R.string.ProgramErrorMsg, Toast.LENGTH_SHORT).show()
        }
        viewModel.orderNotFound.observe(this) { finish() }
        // Every tick re-reads the trip, so a trip that is no longer waiting closes the screen.
        viewModel.notificationTick.observe(this) { viewModel.recheckOrder() }
    }

    companion object {
        const val EXTRA_ORDER_ID = "extraOrderId"

        @JvmStatic
        fun createIntent(context: Context, orderId: Long): Intent =
            Intent(context, ConfirmDriverActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId)
    }
}
