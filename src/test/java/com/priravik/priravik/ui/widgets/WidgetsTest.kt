/*
 * Exercises custom widgets placed in a bare Activity. The tests cover TextAccentButton's sections
 * and divider, its taps and actions, where TooltipPopup places its arrow, Snowflake's movement
 * bounds, and the empty view of RecyclerViewEmptySupport. `settle` advances the main looper by one
 * second so that layout, animations and posted work run. `twoSectionButton` builds the button from
 * an attribute set and sets it as the activity's content before each button test.
 */
package com.priravik.priravik.ui.widgets

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priravik.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun twoSectionButton(): TextAccentButton {
        // Two sections stacked vertically with a divider layout between them, where the first
        // section's text is "Order".
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.sectionCount, "2")
            .addAttribute(R.attr.sectionOrientation, "vertical")
            .addAttribute(R.attr.sectionDivider, "@layout/design_navigation_item_separator")
            .addAttribute(android.R.attr.text, "Order")
            .build()
        return TextAccentButton(activity, attrs).also {
            activity.setContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            settle()
        }
    }

    /**
     * Only children that are VISIBLE count; GONE and INVISIBLE children are left out.
     */
    private fun shown(container: LinearLayout) =
        (0 until container.childCount).map { container.getChildAt(it) }.filter { it.visibility == View.VISIBLE }

    @Test
    fun textAccentButtonShowsSectionsWithADividerThatFollowsTheirVisibility() {
        val button = twoSectionButton()
        button.setButtonText(1, "Later")
        val container = button.getChildAt(0) as LinearLayout

        val visible = shown(container)
        // The three visible children are section, divider and section, so the divider is at index
        // 1.
        assertEquals(3, visible.size)
        assertEquals("Order", (visible[0] as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
        assertEquals("Later", (visible[2] as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
        assertTrue(visible[1].height > 0)

        // `setSectionVisible` is private on SectionCardView, so it is reached through reflection
        // with a position and two flags.
        val setSectionVisible = SectionCardView::class.java.getDeclaredMethod(
            "setSectionVisible", Int::class.java, Boolean::class.java, Boolean::class.java
        ).apply { isAccessible = true }
        setSectionVisible.invoke(button, 0, false, true)
        settle()
        // Hiding section 0 also hides the divider, which leaves only the second section shown.
        assertEquals(listOf(container.getChildAt(2)), shown(container))

        setSectionVisible.invoke(button, 0, true, false)
        // All three children are visible at once, but section 0 has a height only after settling.
        assertEquals(3, shown(container).size)
        settle()
        assertTrue(container.getChildAt(0).height > 0)
    }

    @Test
    fun textAccentButtonReportsTapsAndActionsUntilDisabled() {
        val button = twoSectionButton()
        val events = mutableListOf<String>()
        button.setCallbacks(object : TextAccentButton.Callbacks {
            override fun onClick(position: Int) { events += "click $position" }
            override fun onAction(position: Int) { events += "action $position" }
        })
        // Index 2 is the second section, because index 1 is the divider.
        val second = (button.getChildAt(0) as LinearLayout).getChildAt(2)
        fun tap() {
            // The centre of the second section, in the container's coordinates; the container is
            // the button's first child.
            val x = second.left + second.width / 2f
            val y = second.top + second.height / 2f
            val time = SystemClock.uptimeMillis()
            button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            settle()
        }

        tap()
        button.performAction(0)
        // A tap on the second section reports both a click and an action for position 1, and
        // `performAction(0)` adds action 0.
        assertEquals(listOf("click 1", "action 1", "action 0"), events)

        button.isEnabled = false
        tap()
        // While the button is disabled, a tap adds no events.
        assertEquals(3, events.size)
    }

    @Test
    fun tooltipShowsTheMessageWithItsArrowAtTheEndOfTheText() {
        val edit = EditText(activity).apply { setText("12 Long Street, entrance 3, floor 5, apartment 54, code 1234, call on arrival") }
        activity.setContentView(LinearLayout(activity).apply { addView(edit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) })
        settle()

        val popup = TooltipPopup.createTooltip(edit, "Add the entrance")
        settle()

        assertTrue(popup.isShowing)
        val content = popup.contentView
        assertEquals("Add the entrance", content.findViewById<TextView>(R.id.text).text.toString())
        val arrow = content.findViewById<View>(R.id.arrow)
        val window = content.rootView.layoutParams as WindowManager.LayoutParams
        val anchor = IntArray(2).also { edit.getLocationInWindow(it) }
        // The end of the text is the anchor's x position in the window plus the measured width of
        // the whole text.
        val textEnd = anchor[0] + edit.paint.measureText(edit.text.toString())
        val arrowCenter = window.x + arrow.left + arrow.width / 2f
        // The arrow's centre must lie within half the arrow's width of the end of the text.
        assertTrue("arrow at $arrowCenter, text ends at $textEnd", abs(arrowCenter - textEnd) <= arrow.width / 2)
    }

    @Test
    fun snowflakeFallsAndWrapsAroundTheScreen() {
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        // The flake moves inside a 100 × 200 area.
        val flake = Snowflake(activity, 100f, 200f, parent)
        val image = parent.getChildAt(0) as ImageView
        assertTrue(image.drawable != null)

        var wrappedX = false
        var wrappedY = false
        repeat(200) {
            val x = image.translationX
            val y = image.translationY
            flake.move()
            // A drop in translation means the flake wrapped back to the start of its range.
            if (image.translationX < x) wrappedX = true
            if (image.translationY < y) wrappedY = true
            // After every move both translations stay within the 0–100 and 0–200 ranges.
            assertTrue(image.translationX in 0f..100f && image.translationY in 0f..200f)
        }
        assertTrue(wrappedX && wrappedY)
    }

    @Test
    fun emptyViewShowsUntilItemsArrive() {
        val items = mutableListOf<String>()
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = items[position]
            }
        }
        val empty = TextView(activity)
        val list = RecyclerViewEmptySupport(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list); addView(empty) })

        list.setEmptyView(empty, true)
        list.adapter = adapter
        // With zero items the empty view shows and the list is GONE.
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)

        items += "Home"
        adapter.notifyDataSetChanged()
        // The change is seen right after `notifyDataSetChanged`, with no settling, so the adapter
        // observer switches the views at once.
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
