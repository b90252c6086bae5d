/*
 * Checks that AboutActivity's entire content is one TextView showing the version name, which is
 * "0.1" in the test build.
 */
package com.priravik.priravik.feature.about

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheAppsVersionName() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The cast fails if the content view is anything other than a TextView.
        assertEquals("0.1", (shadowOf(about).contentView as TextView).text.toString())
    }
}
