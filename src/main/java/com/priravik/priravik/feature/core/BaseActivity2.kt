package com.priravik.priravik.feature.core

import alerts.SnackAlerts
import com.google.android.gms.common.api.ResolvableApiException
import com.priravik.priravik.struct.PushMessage
import kotlinx.coroutines.delay
import resolution.ResolutionResult

class ProcessPushMessageCoroutine(
    private val activity: BaseActivity,
    private val message: PushMessage
) {
    suspend operator fun invoke() {
        if (!activity.isLifecycleActive()) {
            return
        }
        val dataPush = message.uuid
        val pushId = message.id
        // Cleared before the uuid check, so the pending push is dropped even when it has no uuid.
        activity.pushMessage = null

        if (dataPush == null) {
            return
        }

        val localStorage = activity.getNewLocalDataSource()
        val deleted = dataPush.let { localStorage.removeByUuids(listOf(it)) }
        // Deleting by id is only a fallback when nothing matched the uuid and an id exists.
        if (!deleted && pushId != null && pushId.isNotEmpty()) {
            localStorage.removePushMessagesByIds(listOf(pushId))
        }
    }
}

class ResolutionResultHandler(private val result: ResolutionResult?, private val activity: BaseActivity) {
    suspend operator fun invoke() {
        when {
            result == null -> activity.onResolutionUnavailable()
            result.exception is ResolvableApiException -> {
                try {
                    when (val statusException = result.exception) {
                        is ResolvableApiException ->
                            statusException.startResolutionForResult(
                                activity,
                                BaseActivity.resolutionRequestCode()
                            )
                        else -> {}
                    }
                } catch (ex: Throwable) {
                    // A failed start is treated like a null or non-resolvable result: resolution
                    // is reported unavailable.
                    ex.printStackTrace()
                    activity.onResolutionUnavailable()
                }
            }
            else -> {
                activity.onResolutionUnavailable()
            }
        }
    }
}

class CustomPushDialogCoroutine(
    private val timeout: Int,
    private val activity: BaseActivity,
    private val dataPush: String,
    private val pushMessage: String
) {
    suspend operator fun invoke() {
        // Waits one second past timeout: a timeout of 3000 gives a 4000 ms delay.
        delay(timeout.toLong() + 1000)

        // The activity may have stopped during the delay, so nothing is dismissed or deleted then.
        if (!activity.isLifecycleActive()) {
            return
        }

        SnackAlerts.dismiss(activity.customSnackAlert)
        activity.customSnackAlert = null
        activity.pushMessage = null

        val localStorage = activity.getNewLocalDataSource()

        val deleted = dataPush.let { localStorage.removeByUuids(listOf(it)) }
        if (!deleted && pushMessage.isNotEmpty()) {
            localStorage.removePushMessagesByIds(listOf(pushMessage))
        }
        activity.removeCurrentPush()
    }
}
