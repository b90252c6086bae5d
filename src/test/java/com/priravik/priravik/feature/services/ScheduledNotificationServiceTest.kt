/*
 * Checks the login reminder. `sendLoginReminder` schedules one JobScheduler job for
 * ScheduledNotificationService. Running that job shows a notification whose content intent asks to
 * open login, but only while the user has not signed in. `run` builds the service and calls
 * `onStartJob` with the job's id and extras, as the scheduler would when the job falls due.
 */
package com.priravik.priravik.feature.services

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import app.notification.settle
import app.storage.AuthData
import app.storage.AuthDataRepository
import app.storage.PrefsLocalDataSource
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.struct.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduledNotificationServiceTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** The login reminder's job as JobScheduler holds it. */
    private fun scheduleReminder(): JobInfo {
        app.notificationCenter.sendLoginReminder(app)
        // `single()` fails on zero or on several pending jobs, so scheduling the job twice would
        // also fail the test.
        return app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
    }

    /** Runs the job as JobScheduler would once its time has come. */
    private fun run(job: JobInfo) {
        val service = Robolectric.buildService(ScheduledNotificationService::class.java).create().get()
        // Only the job's id and extras carry data here; the remaining arguments are null, zero or
        // false.
        service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
    }

    @Test
    fun theLoginReminderIsScheduledForTomorrowAndItsJobShowsIt() {
        val job = scheduleReminder()
        assertEquals(ScheduledNotificationService::class.java.name, job.service.className)
        // The upper bound is 48 × 3 600 000 = 172 800 000 ms (two days), and the lower bound of 1
        // rules out a job with no delay.
        assertTrue(job.minLatencyMillis in 1..48 * 3600_000L)

        run(job)
        settle { notifications.size() == 1 }
        val reminder = notifications.allNotifications.single()
        assertEquals("Finish signing up to order a taxi", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(shadowOf(reminder.contentIntent).savedIntent.getBooleanExtra("open_login_if_needed", false))
    }

    @Test
    fun noReminderOnceTheUserHasSignedIn() {
        val job = scheduleReminder()
        // The user signs in after the job is scheduled but before it runs.
        AuthDataRepository(app).authData = AuthData(user = User(phone = "4915112345678"))

        run(job)
        // The test idles the looper instead of settling, because there is no notification to wait
        // for.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), PrefsLocalDataSource(app).getMessages())
        assertEquals(0, notifications.size())
    }
}
