/*
 * Suspend lambda that reads the international phone value from the contacts phone input in the
 * fragment's layout and hands it to the view model's onInterPhoneChanged.
 */
package com.priravik.priravik.feature.order_service

import kotlinx.coroutines.CoroutineScope

class InterPhoneCoroutine(private val fragment: OrderServiceFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.viewModel.onInterPhoneChanged(fragment.binding.content.contacts.phoneInput.getInterPhone())
    }
}
