/*
 * Keeps an optional empty-state view in step with the adapter's item count. setAdapter gives the
 * adapter an observer, and every check compares itemCount with zero to toggle the empty view and,
 * if asked, the list.
 */
package com.priravik.priravik.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that shows emptyView while its adapter has no items.
 */
class RecyclerViewEmptySupport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var emptyView: View? = null
    private var hideWhenEmpty = false
    private val emptyObserver = EmptyObserver(this)

    fun checkIfEmpty() {
        // With no adapter set nothing is toggled, so the empty view keeps whatever visibility it
        // had.
        val adapter = adapter ?: return
        val empty = adapter.itemCount == 0
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        if (hideWhenEmpty) visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering from the old adapter first stops it from triggering checks for this list.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        checkIfEmpty()
    }

    /** hideWhenEmpty also hides the list itself while it is empty. */
    fun setEmptyView(emptyView: View?, hideWhenEmpty: Boolean = false) {
        this.emptyView = emptyView
        this.hideWhenEmpty = hideWhenEmpty
        checkIfEmpty()
    }
}
