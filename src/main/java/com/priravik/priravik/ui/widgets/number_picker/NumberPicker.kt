/*
 * Shows a horizontal, snapping list of number strings between previous and next buttons, and
 * reports the one at the snap position. setRange has the adapter build the strings, copies them
 * into values, picks selectedIndex for the starting value and schedules a jump there. The layout
 * manager's selection callback keeps selectedIndex in step as the list scrolls. Item taps and the
 * two buttons only start a smooth scroll through snapHelper, so selectedIndex changes when the
 * layout manager reports the new item, not at click time.
 */
package com.priravik.priravik.ui.widgets.number_picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R
import databinding.ViewNumberPickerBinding
import extensions.setPaddingEnd
import extensions.setPaddingStart
import helpers.PickerSnapHelper

class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
): RelativeLayout(context, attrs, defStyleAttrs) {

    private lateinit var binding: ViewNumberPickerBinding

    private lateinit var pickerAdapter: PickerAdapter
    /**
     * A copy of the adapter's strings that getPickedValue reads; it stays empty until a setRange
     * call gets a non-null list.
     */
    private val values = mutableListOf<String>()
    private var selectedIndex = 0

    private val snapHelper = PickerSnapHelper()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val picker = View.inflate(context, R.layout.view_number_picker, null)
        binding = ViewNumberPickerBinding.bind(picker)

        with(binding.rvPicker) {
            snapHelper.attachToRecyclerView(this)

            // Padding of half the measured width on each side lets the first and last items reach
            // the snap position. It needs a measured width, so it runs before the first draw and
            // is skipped while the width is 0.
            doOnPreDraw {
                val width = measuredWidth
                if (width > 0) {
                    setPaddingStart(width / 2)
                    setPaddingEnd(width / 2)
                    snapHelper.scrollToPosition(this, selectedIndex)
                }
            }

            val layoutManager = PickerLayoutManager(context, RecyclerView.HORIZONTAL, false)
            layoutManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(view: View?) {
                    // A null view resets the selection to the first item.
                    selectedIndex = if (view == null) 0 else getChildAdapterPosition(view)
                }
            })
            this.layoutManager = layoutManager
            pickerAdapter = PickerAdapter(
                context,
                mutableListOf(),
                object : PickerAdapter.OnValueSelectedListener {
                    override fun onValueSelected(index: Int) {
                        snapHelper.smoothScrollToPosition(binding.rvPicker, index)
                    }
                }
            )
            adapter = pickerAdapter
        }

        binding.previous.setOnClickListener(this::onPreviousClick)
        binding.next.setOnClickListener(this::onNextClick)

        addView(picker)
    }

    private fun onPreviousClick(view: View) {
        if (selectedIndex > 0) {
            snapHelper.smoothScrollToPosition(binding.rvPicker, selectedIndex - 1)
        }
    }

    private fun onNextClick(view: View) {
        // With 5 items and selectedIndex 4 the check 4 < 4 fails, so nothing scrolls past the last
        // item; with no items itemCount - 1 is -1 and the button does nothing.
        if (selectedIndex < pickerAdapter.itemCount - 1) {
            snapHelper.smoothScrollToPosition(binding.rvPicker, selectedIndex + 1)
        }
    }

    fun getPickedValue(): String? {
        // Null when no range was set or selectedIndex lies past the list.
        return values.getOrNull(selectedIndex)
    }

    /**
     * Reads selectedIndex when it runs, not when posted, so it scrolls to the latest selection.
     */
    private class ScrollToPositionRunnable(private val picker: NumberPicker): Runnable {
        override fun run() {
            picker.snapHelper.scrollToPosition(picker.binding.rvPicker, picker.selectedIndex)
        }
    }

    fun setRange(min: Double, max: Double, step: Double, value: Double) {
        val values = pickerAdapter.buildValues(min, max, step, value)
        if (values != null) {
            this.values.clear()
            this.values.addAll(values)
            // For min 0, max 1, step 0.25 and value 0.5 the strings are 0, 0.25, 0.5, 0.75 and 1,
            // and index 2 is chosen; when no string parses to value, selectedIndex keeps its
            // earlier number.
            values.forEachIndexed { index: Int, s: String ->
                if (s.toDouble() == value) {
                    this.selectedIndex = index
                    return@forEachIndexed
                }
            }
        } else {
            selectedIndex = 0
        }
        // The jump is posted to the RecyclerView so it runs after this call returns; a detached
        // view waits for attach, and the listener removes itself so only that first attach posts
        // it.
        if (ViewCompat.isAttachedToWindow(this)) {
            binding.rvPicker.post(ScrollToPositionRunnable(this))
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    binding.rvPicker.post(ScrollToPositionRunnable(this@NumberPicker))
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

}
