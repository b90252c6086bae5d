/*
 * Lays out a card as a row or column of equal-weight FrameLayout sections, built once from XML
 * attributes, with an optional divider view inflated between each pair. readAttributes must run
 * first in init because the section count, orientation, padding and divider are read into fields
 * that the build loop uses. Subclasses work with the protected sections list and call
 * setSectionVisible to show or hide a section, which then calls updateDividers so each divider
 * follows the section before it. Disabling the card swallows all touches.
 */
package com.priravik.priravik.ui.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.priravik.base.R
import utils.SimpleAnimatorListener
import utils.parse
import views.hide
import views.isVisible
import views.show

abstract class SectionCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    companion object

    /**
     * These are copied from attributes once in readAttributes; changing them later does not
     * rebuild the sections.
     */
    private var sectionCount: Int = 0
    private var sectionWrapContent: Boolean = false
    private var sectionDivider: Int = 0
    private var sectionPadding: Float = 0f

    private var orientation: Orientation = Orientation.HORIZONTAL

    private enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Holds the section frames in creation order, and this index is what setSectionVisible takes.
     * The container also holds dividers, so container child indices differ from these.
     */
    protected val sections: MutableList<View> = arrayListOf()

    private var touchEnabled: Boolean = true
    private var container: LinearLayout? = null

    init {
        readAttributes(context, attrs)

        container = LinearLayout(context).apply {

            orientation = when (this@SectionCardView.orientation) {
                Orientation.HORIZONTAL -> LinearLayout.HORIZONTAL

                Orientation.VERTICAL -> LinearLayout.VERTICAL
            }

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

        }

        // A count of 0 or less builds no sections and leaves an empty container.
        for (i in 1..sectionCount) {
            val section = FrameLayout(context)
            section.setPadding(sectionPadding.toInt(), 0, sectionPadding.toInt(), 0)

            when (orientation) {
                Orientation.HORIZONTAL -> {
                    // With wrap content off, the size along the orientation is 0 and each section
                    // has weight 100, so space is split by weight: three sections take a third
                    // each, and one animated down to weight 0 hands its share to the rest.
                    section.layoutParams = LinearLayout.LayoutParams(
                        if (sectionWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else 0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        100f
                    )
                }

                Orientation.VERTICAL -> {
                    section.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (sectionWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else 0,
                        100f
                    )
                }
            }

            sections.add(section)
            container?.addView(section)

            // Dividers go only between sections, so N sections give at most N-1 dividers, each
            // placed right after its section.
            if (i < sectionCount) {
                // If the divider layout is unset or cannot be inflated, runCatching yields null
                // and the sections sit side by side.
                val divider = runCatching {
                    LayoutInflater.from(context).inflate(sectionDivider, this, false)
                }.getOrNull()

                divider?.let {
                    container?.addView(it)
                }
            }
        }

        container?.let {
            addView(it)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true marks the event as handled without passing it on, so children get no
        // touches while disabled.
        if (!touchEnabled) return true

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Treats the child directly after each section in the container as its divider and gives it
     * the section's visibility; the last section has no child after it, so nothing changes there.
     * Errors from the lookup are swallowed by runCatching.
     */
    protected fun updateDividers() {
        sections.forEach { section ->
            val isShown = section.isVisible()

            container?.let { c ->
                val sectionIndex = c.indexOfChild(section)
                runCatching {
                    val divider = c.getChildAt(sectionIndex + 1)

                    divider?.let {
                        if (isShown) {
                            it.show()
                        } else {
                            it.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves a section between shown and hidden, and does nothing when it is already in the
     * requested state. An index outside sections gives a null section, and any exception inside is
     * swallowed by runCatching.
     */
    protected fun setSectionVisible(index: Int, isVisible: Boolean, animated: Boolean) {
        runCatching {
            val section = sections.getOrNull(index)

            if (animated) {
                if (isVisible && !section.isVisible()) {
                    // Grows the weight from its current value (0 after an animated hide) to 100
                    // over 200 ms, while alpha follows the animated fraction from 0 to 1.
                    val va = ValueAnimator.ofFloat(
                        (section?.layoutParams as? LinearLayout.LayoutParams)?.weight ?: 0f, 100f
                    )
                    va.duration = 200

                    va.addUpdateListener { valueAnimator ->
                        try {
                            val value = valueAnimator.animatedValue as? Float
                            if (value != null) {
                                (section?.layoutParams as? LinearLayout.LayoutParams)?.weight = value
                                section?.alpha = valueAnimator.animatedFraction
                                section?.requestLayout()
                                // Showing the section on each frame makes it visible from the
                                // first update, so its growth can be seen.
                                section.show()
                            }
                        } catch (e: Throwable) {
                            //ignore
                        }
                    }

                    // Both end callbacks do the same work: reset alpha and sync the dividers once
                    // the section is fully shown.
                    va.addListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            section?.alpha = 1f
                            updateDividers()
                        }

                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            section?.alpha = 1f
                            updateDividers()
                        }
                    })
                    va.start()
                } else if (!isVisible && section.isVisible()) {
                    // Shrinks the weight to 0 and fades alpha from 1 to 0; the section stays
                    // visible until the end so the shrink can be seen.
                    val va = ValueAnimator.ofFloat(
                        (section?.layoutParams as? LinearLayout.LayoutParams)?.weight ?: 0f, 0f
                    )
                    va.duration = 200

                    va.addUpdateListener { valueAnimator ->
                        try {
                            val value = valueAnimator.animatedValue as Float
                            (section?.layoutParams as? LinearLayout.LayoutParams)?.weight = value
                            section?.alpha = 1f - valueAnimator.animatedFraction
                            section?.requestLayout()
                        } catch (e: Throwable) {
                            //ignore
                        }
                    }

                    va.addListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Alpha goes back to 1 after hiding because the non-animated show
                            // branch never touches alpha.
                            section.hide()
                            section?.alpha = 1f
                            updateDividers()
                        }

                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            section.hide()
                            section?.alpha = 1f
                            updateDividers()
                        }
                    })
                    va.start()
                }
            } else {
                // Without animation, a shown section gets back the full weight an animated hide
                // may have taken to 0.
                if (isVisible && !section.isVisible()) {
                    (section?.layoutParams as? LinearLayout.LayoutParams)?.weight = 100f
                    section.show()
                    updateDividers()
                } else if (!isVisible && section.isVisible()) {
                    section.hide()
                    updateDividers()
                }
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeping touchEnabled in step with enabled lets dispatchTouchEvent block touches to the
        // children as well.
        touchEnabled = enabled
    }

    /**
     * Reads the SectionAccentButton styleable, which defaults to one section. An orientation value
     * of 1 means vertical and any other value horizontal, and sectionHorizontalPadding is applied
     * to the left and right of each section.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        context.theme.obtainStyledAttributes(attrs, R.styleable.SectionAccentButton, 0, 0).parse {
            sectionCount = getInt(R.styleable.SectionAccentButton_sectionCount, 1)
            orientation = getInt(R.styleable.SectionAccentButton_sectionOrientation, 0).let {
                if (it == 1) Orientation.VERTICAL else Orientation.HORIZONTAL
            }
            sectionDivider = getResourceId(R.styleable.SectionAccentButton_sectionDivider, 0)
            sectionWrapContent = getBoolean(R.styleable.SectionAccentButton_sectionWrapContent, false)
            sectionPadding = getDimension(R.styleable.SectionAccentButton_sectionHorizontalPadding, 0f)
        }
    }

}
