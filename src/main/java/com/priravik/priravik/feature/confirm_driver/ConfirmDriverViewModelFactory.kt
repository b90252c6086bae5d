/*
 * Abstracts creation of ConfirmDriverViewModel so callers supply only the order id.
 */
package com.priravik.priravik.feature.confirm_driver

interface ConfirmDriverViewModelFactory {

    fun create(orderId: Long?): ConfirmDriverViewModel
}
