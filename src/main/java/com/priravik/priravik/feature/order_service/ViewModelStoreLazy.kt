/*
 * Returns the view model store of the owner behind lazyOwner, which is resolved on the first
 * invoke.
 */
package com.priravik.priravik.feature.order_service

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreLazy(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return lazyOwner.value.viewModelStore
    }
}
