/*
 * Holds the number strings shown by NumberPicker and builds them from a numeric range. buildValues
 * replaces the item list and refreshes the whole list; a tap on a bound item passes its position
 * to the listener, which decides what selecting it means.
 */
package com.priravik.priravik.ui.widgets.number_picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R
import styles.TextStyles
import java.math.BigDecimal

internal class PickerAdapter(
    private var context: Context?,
    dataList: MutableList<String>?,
    private val listener: OnValueSelectedListener?)
    : RecyclerView.Adapter<PickerAdapter.NumberViewHolder>() {

    private var items: MutableList<String>? = dataList

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        holder.numberView.text = items?.getOrNull(position)
        // The position is captured at bind time; the refresh after buildValues rebinds views with
        // fresh listeners.
        holder.numberView.setOnClickListener { onItemClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_number_picker, parent, false)
        val holder = NumberViewHolder(view)
        TextStyles.applyTo(holder.numberView)
        return holder
    }

    fun buildValues(min: Double, max: Double, step: Double, value: Double): MutableList<String>? {
        // A null result leaves the current items unchanged.
        if (min > max || step == 0.0)
            return null

        val values = mutableListOf<String>()

        // Decimal steps, so a step such as 0.1 adds up to 0.3 and not 0.30000000000000004.
        var current = BigDecimal.valueOf(min)
        while (current <= BigDecimal.valueOf(max)) {
            // For min 0.5, max 1.5 and step 0.5 this adds 0.5, 1 and 1.5: stripTrailingZeros turns
            // 1.0 into 1, and toPlainString keeps 10 from printing as 1E+1.
            values.add(current.stripTrailingZeros().toPlainString())
            current += BigDecimal.valueOf(step)
        }

        // The returned list is the same instance the adapter now shows.
        this.items = values
        notifyDataSetChanged()

        return values
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    private fun onItemClick(position: Int, view: View) {
        listener?.onValueSelected(position)
    }

    internal interface OnValueSelectedListener {
        fun onValueSelected(index: Int)
    }

    internal inner class NumberViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val numberView: TextView = itemView.findViewById(R.id.number)
    }

}
