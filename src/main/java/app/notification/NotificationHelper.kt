/*
 * Builds and posts notifications. build first makes sure the channel exists, then fills a
 * NotificationCompat builder with the caller's fields at high priority; show posts the result
 * under an id, and a later show with the same id replaces it.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.actions.ActionButton
import com.priravik.base.R

object NotificationHelper {

    /**
     * Builds a notification on channelId (created when missing, high importance). A null
     * autoCancel leaves the notification in the shade after a tap.
     */
    @JvmStatic
    fun build(
        context: Context,
        ongoing: Boolean,
        title: String?,
        text: String?,
        subText: String?,
        bigText: String?,
        color: Int?,
        smallIcon: Bitmap?,
        largeIcon: Bitmap?,
        contentIntent: PendingIntent?,
        fullScreenIntent: PendingIntent?,
        deleteIntent: PendingIntent?,
        actions: List<ActionButton>,
        channelId: String,
        sound: Uri?,
        group: String?,
        category: String?,
        onlyAlertOnce: Boolean,
        autoCancel: Boolean?,
        vibrate: LongArray?,
    ): Notification {
        // The channel must exist before posting on Android 8 and later, or the notification is not
        // shown.
        createChannel(context, channelId)
        // Without bigText, the expanded view repeats the short text.
        val builder = NotificationCompat.Builder(context, channelId)
            .setOngoing(ongoing)
            .setContentTitle(title)
            .setContentText(text)
            .setSubText(subText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText ?: text))
            .setLargeIcon(largeIcon)
            .setContentIntent(contentIntent)
            .setDeleteIntent(deleteIntent)
            .setGroup(group)
            .setCategory(category)
            .setOnlyAlertOnce(onlyAlertOnce)
            .setAutoCancel(autoCancel == true)
            .setVibrate(vibrate)
            .setSound(sound)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        // A bitmap icon is used when given; otherwise the app's default notification drawable is
        // used.
        if (smallIcon != null) builder.setSmallIcon(IconCompat.createWithBitmap(smallIcon)) else builder.setSmallIcon(R.drawable.ic_notification)
        color?.let { builder.setColor(it) }
        // The second argument marks the full-screen intent as high priority.
        fullScreenIntent?.let { builder.setFullScreenIntent(it, true) }
        // Each ActionButton becomes a button, in the order of the list.
        actions.forEach { builder.addAction(it.icon, it.title, it.intent) }
        return builder.build()
    }

    /** Shows the notification under id; without the permission to post it nothing is shown. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun show(context: Context, id: Int, notification: Notification) {
        // runCatching swallows failures such as a missing notification permission, so showing
        // never throws.
        runCatching { NotificationManagerCompat.from(context).notify(id, notification) }
    }

    private fun createChannel(context: Context, channelId: String) {
        // Channels only exist from Android 8; earlier versions use the priority set on the
        // builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // An existing channel is left as it is, so its importance and user settings are kept.
        if (manager.getNotificationChannel(channelId) != null) return
        val channel = NotificationChannel(channelId, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannel(channel)
    }
}
