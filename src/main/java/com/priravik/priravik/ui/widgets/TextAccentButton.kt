/*
 * Fills each section of the card with a centred, accent-colored text view and wires its click to
 * the callbacks. A tap first reports onClick, then goes through performAction, which reports
 * onAction. Code that calls performAction directly therefore gets only the second callback. Texts
 * are kept in section order, so a section's index names its text in setButtonText.
 */
package com.priravik.priravik.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.priravik.base.R
import utils.parse

/**
 * A card whose every section is a text button. android:text gives the first section's text.
 */
class TextAccentButton(context: Context, attrs: AttributeSet?) : SectionCardView(context, attrs) {

    interface Callbacks {
        /** A tap on the section at position. */
        fun onClick(position: Int) {}

        /** The section's action ran, from a tap or from performAction. */
        fun onAction(position: Int) {}
    }

    private var callbacks: Callbacks? = null
    private val texts = ArrayList<TextView>()

    init {
        sections.forEachIndexed { position, section ->
            val text = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.Accent))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // 12 dp converted to pixels; at density 2.0 that is 24 px on every side.
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                )
            }
            (section as ViewGroup).addView(text)
            section.setOnClickListener {
                callbacks?.onClick(position)
                performAction(position)
            }
            texts.add(text)
        }
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).parse {
            // Applied after the loop, so texts already holds the first section's view.
            getText(0)?.let { setButtonText(0, it) }
        }
    }

    fun setCallbacks(callbacks: Callbacks?) {
        this.callbacks = callbacks
    }

    fun performAction(position: Int) {
        callbacks?.onAction(position)
    }

    fun setButtonText(index: Int, text: CharSequence?) {
        // An index with no section is ignored rather than throwing.
        texts.getOrNull(index)?.text = text
    }
}
