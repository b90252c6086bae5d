package app.actions

import android.app.PendingIntent

/** A button of a notification: icon, title and what it opens. */
class ActionButton(
    val icon: Int,
    val title: String?,
    val intent: PendingIntent?,
)
