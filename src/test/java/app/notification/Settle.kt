/*
 * Polls the main looper for tests that wait on real background work.
 */
package app.notification

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] or [millis] ms have passed: NotificationCenter rebuilds its
 * notifications on its own background scope, so a test waits for them in real time.
 */
fun settle(millis: Long = 10000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // The sleep gives background threads time to post. On timeout the function returns
        // quietly, and the caller's next assertion reports the failure.
        Thread.sleep(10)
    }
}
