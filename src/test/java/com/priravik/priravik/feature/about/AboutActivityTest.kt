package com.priravik.priravik.feature.about

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheAppsVersionName() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val content: ViewGroup = about.findViewById(android.R.id.content)
        assertEquals("0.1", (content.getChildAt(0) as TextView).text.toString())
    }
}
