/*
 * Context-level helpers: locale wrapping, sign-in and foreground checks, and notifications delayed
 * through JobScheduler. scheduleNotification stores the PushMessage as JSON in the job extras
 * under one id, and cancelNotification uses that same id both to drop the pending job and to
 * remove a notification already shown.
 */
package app.notification

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.os.PersistableBundle
import android.os.Process
import androidx.core.app.NotificationManagerCompat
import app.storage.AuthDataRepository
import com.google.gson.Gson
import com.priravik.priravik.feature.services.ScheduledNotificationService
import com.priravik.priravik.struct.PushMessage
import java.util.Locale

object ContextUtils {

    /** The context with its resources in the given locale (unchanged for null). */
    @JvmStatic
    fun wrapContext(context: Context, locale: Locale?): Context {
        locale ?: return context
        // Copies the configuration so the original context's resources are not changed.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /** True while the data of a signed-in account is stored. */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = AuthDataRepository(context).authData != null

    /** True while the app is not in front of the user, who then can't see its in-app messages. */
    @JvmStatic
    fun isBusy(context: Context): Boolean {
        // Any missing information counts as busy, so messages are not assumed visible.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
        val process = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() } ?: return true
        // Visible but not foreground states, such as IMPORTANCE_VISIBLE, also count as busy.
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /** Has ScheduledNotificationService hand the message on after delayMillis (job id: id). */
    @JvmStatic
    fun scheduleNotification(context: Context, id: Int, pushMessage: PushMessage, delayMillis: Long) {
        val extras = PersistableBundle()
        // JobInfo extras only hold simple types, so the message travels as a JSON string.
        extras.putString("extraPushMessageJson", Gson().toJson(pushMessage))
        // Reusing an id replaces the job already scheduled under it; a negative delay is treated
        // as zero.
        val job = JobInfo.Builder(id, ComponentName(context, ScheduledNotificationService::class.java))
            .setMinimumLatency(delayMillis.coerceAtLeast(0))
            .setExtras(extras)
            .build()
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
    }

    /** Cancels the scheduled notification and the one shown under id. */
    @JvmStatic
    fun cancelNotification(context: Context, id: Int) {
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(id)
        NotificationManagerCompat.from(context).cancel(id)
    }
}
