/*
 * Runs a scheduled job that reads a PushMessage from the job's JSON extra with Gson and forwards
 * it by broadcast to ScheduledNotificationReceiver. The work is done synchronously, so the job is
 * finished at once and never rescheduled.
 */
package com.priravik.priravik.feature.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.google.gson.Gson
import com.priravik.priravik.feature.receivers.ScheduledNotificationReceiver
import com.priravik.priravik.struct.PushMessage

class ScheduledNotificationService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        try {
            val intent = Intent(this, ScheduledNotificationReceiver::class.java)
            // A missing string or bad JSON yields null here, and the broadcast is still sent,
            // carrying a null message.
            val pushMessage = runCatching {
                val pushMessageJson = params?.getExtras()?.getString("extraPushMessageJson")
                Gson().fromJson<PushMessage>(pushMessageJson, PushMessage::class.java)
            }.getOrNull()
            intent.putExtra("extraPushMessage", pushMessage)
            applicationContext.sendBroadcast(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        jobFinished(params, false)

        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    companion object {

    }
}
