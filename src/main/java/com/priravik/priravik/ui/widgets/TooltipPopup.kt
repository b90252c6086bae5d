/*
 * Builds an accent-tinted tooltip popup with an arrow and shows it below an EditText, aligning the
 * arrow with the end of the typed text. The anchor must already be measured, since its width caps
 * the tooltip and drives the placement. The popup view is measured off screen, and then the pixel
 * width of the anchor's text picks one of three cases for each layout direction. Each case sets
 * the arrow margin through setClampedMargin and yields an x offset for showAsDropDown. The
 * returned window is already showing.
 */
package com.priravik.priravik.ui.widgets

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.core.widget.TextViewCompat
import com.priravik.base.R
import styling.ResourceAdjuster
import utils.dpToPx

object TooltipPopup {

    private fun isRtl(view: View) = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    fun createTooltip(anchor: EditText, message: String): PopupWindow {
        val ctx = anchor.context

        val accentColor = ContextCompat.getColor(ctx, R.color.Accent)

        val popupView = LayoutInflater.from(ctx).inflate(R.layout.view_popup_text, null)
        val arrow = popupView.findViewById<ImageView>(R.id.arrow)

        arrow.setImageDrawable(ArrowDrawable(accentColor))

        val textView = popupView.findViewById<TextView>(R.id.text).also {
            // Capping the width at the anchor's keeps the tooltip no wider than the field.
            it.maxWidth = anchor.measuredWidth
            it.text = message
        }

        // API 29 and up use BlendModeColorFilter; older versions use the PorterDuff form of
        // setColorFilter for the same SRC_IN tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textView.background?.also {
                it.colorFilter = BlendModeColorFilter(accentColor, BlendMode.SRC_IN)
            }
        } else {
            textView.background?.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        }

        ResourceAdjuster.adjustResources(textView)

        // Measuring with UNSPECIFIED specs gives the popup's natural size, so the widths used
        // below are known before the window exists.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val params = (arrow.layoutParams as LinearLayout.LayoutParams)

        // This is the pixel width of the current text in the anchor's paint, used as the cursor
        // position; it does not include the anchor's padding.
        val editTextLength = anchor.paint.measureText(anchor.text.toString()).toInt()

        val textMinXOffset = textView.measuredWidth / 2 // offset, when arrow is directly near x = 0 (cursor super left)
        val arrowHalfWidth = arrow.measuredWidth / 2 // offset, when arrow is directly near cursor

        // right offset when cursor is super right
        val textMaxXOffset = anchor.measuredWidth - textMinXOffset

        val defaultTextPadding = anchor.context.dpToPx(5)
        // This is the largest arrow margin that keeps the arrow and the 5 dp padding inside the
        // tooltip: a 200 px tooltip, a 20 px arrow and 10 px of padding give 170.
        val maxArrowMarginStart = textView.measuredWidth - defaultTextPadding - arrow.measuredWidth

        // Sums the widths and padding of the anchor's compound drawables plus
        // compoundDrawablePadding; any failure counts as 0.
        val totalIconWidth = runCatching {
            TextViewCompat.getCompoundDrawablesRelative(anchor).sumBy { drawable: Drawable? ->
                val width = drawable?.bounds?.width() ?: 0
                val rect = Rect()
                val paddingWidth = if (drawable?.getPadding(rect) == true) {
                    rect.left + rect.right
                } else {
                    0
                }

                width + paddingWidth
            } + anchor.compoundDrawablePadding
        }.getOrDefault(0)

        // Narrows the arrow margin limit by the width the icons take up.
        val maxArrowMarginEnd = maxArrowMarginStart - totalIconWidth

        // right offset for text
        var rightOffset = when {
            isRtl(anchor) -> {
                // Mirrors the left-to-right cases below, using the space after the text (anchor
                // width minus text width) where those use the text width.
                when {
                    (textMinXOffset <= editTextLength) && (editTextLength <= textMaxXOffset) -> {
                        val arrowOffset = textMinXOffset - arrowHalfWidth
                        setClampedMargin(
                            rtl = isRtl(anchor),
                            p = params,
                            margin = arrowOffset,
                            minMargin = defaultTextPadding,
                            maxMargin = maxArrowMarginEnd
                        )

                        0 + (anchor.measuredWidth - editTextLength) - arrowOffset - anchor.context.dpToPx(5)
                    }
                    editTextLength < textMinXOffset -> {
                        setClampedMargin(
                            rtl = isRtl(anchor),
                            p = params,
                            margin = editTextLength + anchor.context.dpToPx(5),
                            minMargin = defaultTextPadding,
                            maxMargin = maxArrowMarginEnd
                        )

                        val cursorTextXOffset =
                            anchor.measuredWidth - textView.measuredWidth + anchor.context.dpToPx(10)

                        0 + cursorTextXOffset
                    }
                    else -> {
                        // right arrow offset when cursor is super right
                        val cursorArrowXOffset =
                            textMinXOffset + (anchor.measuredWidth - textMaxXOffset) -
                                (anchor.measuredWidth - editTextLength).coerceAtLeast(0) - arrowHalfWidth - anchor.context.dpToPx(
                                10
                            )

                        setClampedMargin(
                            rtl = isRtl(anchor),
                            p = params,
                            margin = cursorArrowXOffset,
                            minMargin = defaultTextPadding,
                            maxMargin = maxArrowMarginEnd
                        )

                        val cursorTextXOffset = 0 - anchor.context.dpToPx(10)

                        0 + cursorTextXOffset
                    }
                }
            }
            else -> {
                // In the middle case the text end is far enough from both edges for the tooltip to
                // centre over it. In the short case the tooltip starts at the field's start and
                // only the arrow moves. Otherwise the tooltip is pinned at the field's end.
                when {
                    (textMinXOffset <= editTextLength) && (editTextLength <= textMaxXOffset) -> {
                        val arrowOffset = textMinXOffset - arrowHalfWidth
                        setClampedMargin(
                            rtl = isRtl(anchor),
                            p = params,
                            margin = arrowOffset,
                            minMargin = defaultTextPadding,
                            maxMargin = maxArrowMarginEnd
                        )

                        // With a 200 px tooltip, a 20 px arrow, 150 px of text and 5 dp as 10 px,
                        // arrowOffset is 90 and the offset is 150 - 90 - 10 = 50. That puts the
                        // arrow centre at 50 + 90 + 10 = 150, the text end.
                        val cursorTextXOffset =
                            0 + (editTextLength - arrowOffset) - anchor.context.dpToPx(5)

                        0 + cursorTextXOffset
                    }
                    editTextLength < textMinXOffset -> {
                        // The arrow margin equals the text width here, clamped to at least the 5
                        // dp padding; 30 px of text gives a margin of 30.
                        setClampedMargin(
                            rtl = isRtl(anchor),
                            p = params,
                            margin = editTextLength,
                            minMargin = defaultTextPadding,
                            maxMargin = maxArrowMarginEnd
                        )

                        val cursorTextXOffset =
                            0 - anchor.context.dpToPx(5)

                        0 + cursorTextXOffset
                    }
                    else -> {

                        // right arrow offset when cursor is super right
                        val cursorArrowXOffset =
                            textMinXOffset + (anchor.measuredWidth - textMaxXOffset) -
                                (anchor.measuredWidth - editTextLength).coerceAtLeast(0) - arrowHalfWidth - anchor.context.dpToPx(
                                10
                            )

                        // The margin is about the tooltip width minus the space left after the
                        // text, minus half the arrow and 10 dp, so it grows as the text nears the
                        // end. coerceAtLeast stops text wider than the field from pushing it
                        // further.
                        setClampedMargin(
                            rtl = isRtl(anchor),
                            p = params,
                            margin = cursorArrowXOffset,
                            minMargin = defaultTextPadding,
                            maxMargin = maxArrowMarginEnd
                        )

                        val cursorTextXOffset =
                            anchor.measuredWidth - textView.measuredWidth + anchor.context.dpToPx(10)

                        0 + cursorTextXOffset
                    }
                }
            }
        }

        // The popup is not focusable, so the EditText keeps input focus while the tooltip shows.
        return PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).also {
            PopupWindowCompat.showAsDropDown(
                it,
                anchor,
                rightOffset,
                0,
                Gravity.CENTER
            )
        }
    }

    /**
     * Clamps margin into [minMargin, maxMargin], checking the minimum first so it wins if the
     * bounds cross; a margin of 3 with a minimum of 10 gives 10. It then writes the result to the
     * right margin in RTL and the left margin otherwise.
     */
    private fun setClampedMargin(
        rtl: Boolean,
        p: LinearLayout.LayoutParams,
        margin: Int,
        minMargin: Int,
        maxMargin: Int
    ) {
        val marginValue = when {
            margin <= minMargin -> minMargin
            margin >= maxMargin -> maxMargin
            else -> margin
        }

        if (rtl) {
            p.rightMargin = marginValue
        } else {
            p.leftMargin = marginValue
        }
    }
}
