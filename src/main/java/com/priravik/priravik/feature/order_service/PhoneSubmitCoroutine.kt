/*
 * Suspend lambda that forwards the phone string fixed at construction to the view model's
 * onPhoneChanged each time it runs.
 */
package com.priravik.priravik.feature.order_service

import kotlinx.coroutines.CoroutineScope

class PhoneSubmitCoroutine(
    private val fragment: OrderServiceFragment,
    private val phone: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.viewModel.onPhoneChanged(phone)
    }
}
