package com.priravik.priravik.feature.order_service

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelCreationExtrasLazy(
    private val ownerProducer: Function0<CreationExtras>?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        ownerProducer?.invoke()?.let { return it }
        val owner = lazyOwner.value
        val owner1 = owner as? HasDefaultViewModelProviderFactory
        return owner1?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
