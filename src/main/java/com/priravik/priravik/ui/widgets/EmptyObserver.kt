/*
 * Relays only adapter onChanged notifications to RecyclerViewEmptySupport so it rechecks
 * emptiness.
 */
package com.priravik.priravik.ui.widgets

import androidx.recyclerview.widget.RecyclerView

class EmptyObserver(private val emptySupport: RecyclerViewEmptySupport) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        emptySupport.checkIfEmpty()
    }
}
