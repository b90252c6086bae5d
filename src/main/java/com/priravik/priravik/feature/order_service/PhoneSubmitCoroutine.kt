package com.priravik.priravik.feature.order_service

import kotlinx.coroutines.CoroutineScope

class PhoneSubmitCoroutine(
    private val fragment: OrderServiceFragment,
    private val s: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.viewModel.onPhoneChanged(s)
    }
}
