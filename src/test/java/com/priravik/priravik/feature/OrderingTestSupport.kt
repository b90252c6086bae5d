/*
 * Helpers for Robolectric UI tests: waiting on the main looper while other threads work, clearing
 * Material's process-wide snackbar state, and reading or tapping views by their visible text.
 */
package com.priravik.priravik.feature

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until check holds (the server answers on other threads). */
fun waitUntil(what: String, check: () -> Boolean) {
    // Up to 300 rounds, each advancing the looper clock by 20 ms and sleeping 10 ms of real time,
    // which is about 6 s of looper time and 3 s of real time before the test fails.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        Thread.sleep(10)
    }
    fail("never happened: $what")
}

/**
 * Material keeps one SnackbarManager per process: a snackbar that an earlier test left showing holds a new one in its
 * queue until the old one, on a destroyed screen, is hidden. A test that waits for a snackbar starts without it.
 */
fun forgetShownSnackbars() = Class.forName("com.google.android.material.snackbar.SnackbarManager")
    .getDeclaredField("snackbarManager").run { isAccessible = true; set(null, null) }

/** The texts shown in this view, in layout order. */
fun View.shownTexts(): List<String> = when {
    // isShown also checks the ancestors, so a hidden parent ends the walk for its whole subtree.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    // Children are visited in index order, which gives the layout order.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** Taps the button section that shows text (a TextAccentButton's section is the text's parent). */
fun View.tap(text: String) {
    // single fails unless exactly one shown view carries the text.
    val views = ArrayList<View>()
    findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
    (views.single { it.isShown }.parent as View).performClick()
}
