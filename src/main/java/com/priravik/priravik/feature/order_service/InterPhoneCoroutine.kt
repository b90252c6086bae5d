package com.priravik.priravik.feature.order_service

import kotlinx.coroutines.CoroutineScope

class InterPhoneCoroutine(private val fragment: OrderServiceFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val interPhone = fragment.binding.content.contacts.phoneInput.getInterPhone()
        viewModel.onInterPhoneChanged(interPhone)
    }
}
