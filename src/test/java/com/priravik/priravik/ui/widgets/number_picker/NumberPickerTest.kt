/*
 * Tests the NumberPicker widget inside a Robolectric activity. setRange lays out its RecyclerView
 * with one text per step from min to max. The previous and next buttons, or a tap on a shown
 * value, move the pick, and getPickedValue returns it as text. Each step lets the main looper run
 * before the check that follows it.
 */
package com.priravik.priravik.ui.widgets.number_picker

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NumberPickerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val picker = NumberPicker(activity).also { activity.setContentView(it) }
    private val list get() = picker.findViewById<RecyclerView>(R.id.rvPicker)

    /**
     * Advances the paused main looper by two seconds, so posted layout, scrolling and click work
     * has run before the next assertion.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The values on screen, each within the list's visible width. */
    private fun shown(): List<TextView> = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        .filter { it.right > 0 && it.left < list.width }

    private fun click(view: View) {
        view.performClick()
        settle()
    }

    @Test
    fun pickerShowsTheStepsAndPreviousNextMoveTheValueWithinBounds() {
        picker.setRange(1.0, 3.0, 0.5, 2.0)
        settle()
        assertEquals(listOf("1", "1.5", "2", "2.5", "3"), shown().map { it.text.toString() })
        assertEquals("2", picker.getPickedValue())

        click(picker.findViewById(R.id.next))
        assertEquals("2.5", picker.getPickedValue())
        repeat(2) { click(picker.findViewById(R.id.next)) }
        assertEquals("3", picker.getPickedValue())
        // Four steps of 0.5 bring 3 down to 1, so the fifth click checks that previous stops at
        // the min.
        repeat(5) { click(picker.findViewById(R.id.previous)) }
        assertEquals("1", picker.getPickedValue())

        click(shown().first { it.text == "1.5" })
        assertEquals("1.5", picker.getPickedValue())
    }

    @Test
    fun aTenthStepGivesWholeTenthsUpToTheMax() {
        picker.setRange(0.0, 1.0, 0.1, 0.3)
        settle()
        assertEquals("0.3", picker.getPickedValue())
        // Seven steps of 0.1 from 0.3 land on the max, and the text must read "1" even though
        // repeatedly adding 0.1 in doubles drifts.
        repeat(7) { click(picker.findViewById(R.id.next)) }
        assertEquals("1", picker.getPickedValue())
    }

    @Test
    fun rangeWithMinAboveMaxShowsNothing() {
        // A min above the max gives no values, so nothing is shown and no value is picked,
        // whatever the start value.
        picker.setRange(3.0, 1.0, 0.5, 2.0)
        settle()
        assertEquals(emptyList<TextView>(), shown())
        assertNull(picker.getPickedValue())
    }
}
