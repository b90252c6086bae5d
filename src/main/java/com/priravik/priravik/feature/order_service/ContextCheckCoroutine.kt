/*
 * Suspend lambda run against the fragment's view model. It always prepares the view model from the
 * fragment's context first. It asks for a price only when canCalculate holds.
 */
package com.priravik.priravik.feature.order_service

import extensions.isTrue
import kotlinx.coroutines.CoroutineScope

class ContextCheckCoroutine(private val fragment: OrderServiceFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.viewModel.prepare(fragment.requireContext())
        if (isTrue(fragment.viewModel.canCalculate.value)) {
            fragment.viewModel.calculatePrice(fragment.requireContext())
        }
    }
}
