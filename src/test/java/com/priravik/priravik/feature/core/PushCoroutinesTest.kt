/*
 * Runs the two push coroutines directly against an AboutActivity and the preference storage built
 * on it. Each coroutine must clear the activity's pending push and remove the right stored
 * message. Both are called as functions inside runBlocking, and the assertions follow each call.
 */
package com.priravik.priravik.feature.core

import app.storage.PrefsLocalDataSource
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.struct.PushMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushCoroutinesTest {

    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    /**
     * Storage on the same activity the coroutines receive, so whatever they remove is missing from
     * getMessages.
     */
    private val storage = PrefsLocalDataSource(activity)

    @Test
    fun theShownPushIsRemovedByUuidOrElseById() = runBlocking {
        val shown = PushMessage(uuid = "a", id = "1", text = "Your driver is here")
        storage.saveMessages(listOf(shown, PushMessage(uuid = "b", id = "2", text = "Trip receipt"), PushMessage(uuid = "c", id = "3", text = "Rate the trip")))
        activity.pushMessage = shown

        ProcessPushMessageCoroutine(activity, shown)()
        assertNull(activity.pushMessage)
        // The uuid "gone" matches no stored message, so removal falls back to id "2". Of the three
        // saved messages, only "c" is left.
        ProcessPushMessageCoroutine(activity, PushMessage(uuid = "gone", id = "2"))()
        assertEquals(listOf("c"), storage.getMessages().map { it.uuid })
    }

    @Test
    fun theCustomPushDialogRemovesItsPushAfterItsTimeout() = runBlocking {
        storage.saveMessages(listOf(PushMessage(uuid = "a", id = "1", text = "Your driver is here")))
        activity.pushMessage = storage.getMessages().single()

        // With 0 as the first argument, the call returns with the push already gone from both the
        // activity and the storage.
        CustomPushDialogCoroutine(0, activity, "a", "1")()
        assertNull(activity.pushMessage)
        assertEquals(emptyList<PushMessage>(), storage.getMessages())
    }
}
