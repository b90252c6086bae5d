/*
 * Suspend lambda that turns a returned activity result into a payment method and passes it to the
 * view model, together with the fragment's context.
 */
package com.priravik.priravik.feature.order_service

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.priravik.priravik.struct.PaymentMethod
import kotlinx.coroutines.CoroutineScope

class PaymentResultCoroutine(
    private val fragment: OrderServiceFragment,
    private val result: ActivityResult?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val context: Context = fragment.requireContext()
        // A null result, or one without data, yields a null intent, so the method below is null
        // too.
        val intent: Intent? = if (result != null) result.getData() else null
        val method: PaymentMethod? =
            if (intent != null) intent.getParcelableExtra("method") else null
        // setPaymentMethod runs on every invocation, receiving null whenever no parcel came back
        // under the "method" key.
        viewModel.setPaymentMethod(context, method)
    }
}
