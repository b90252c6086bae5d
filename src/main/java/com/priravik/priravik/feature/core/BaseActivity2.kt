/*
 * Builds app dialogs for screens and holds the services each screen gets by injection, and also
 * defines three suspend callables that act on a BaseActivity. ProcessPushMessageCoroutine clears
 * the activity's pending push message and deletes its stored copy, first by uuid and then by id.
 * CustomPushDialogCoroutine does the same after a wait, and also dismisses the custom snack alert
 * and calls removeCurrentPush. ResolutionResultHandler either starts a Play services resolution or
 * tells the activity that none is available. Both push callables return early, and change nothing,
 * when the activity's lifecycle is not active.
 */
package com.priravik.priravik.feature.core

import alerts.SnackAlerts
import android.content.Context
import app.analytics.UniversalDialogAnalytics
import app.notification.SoundManager
import app.orders.PushMessagesInteractor
import com.google.android.gms.common.api.ResolvableApiException
import com.priravik.priravik.struct.PushMessage
import com.priravik.tools.remoteconfig.RemoteConfigManager
import dialogs.ActivityDialog
import geo.LocationTracker
import helpers.ActivityHelper
import interactors.ActivityInteractor
import javax.inject.Inject
import kotlinx.coroutines.delay
import resolution.ResolutionResult
import services.ActivityService

/**
 * The base of the Hilt screens; it hosts their app dialogs. A is the type of the data a screen
 * attaches to its alerts.
 */
abstract class BaseActivity2<A> : BaseActivity(), ActivityDialog.DialogHost {

    /**
     * These lateinit fields are set by injection, so reading any of them before injection has run
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityService: ActivityService

    @Inject
    lateinit var activityHelper: ActivityHelper

    @Inject
    lateinit var activityInteractor: ActivityInteractor

    @Inject
    lateinit var pushMessagesInteractor: PushMessagesInteractor

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    @Inject
    lateinit var soundManager: SoundManager

    @Inject
    lateinit var universalDialogAnalytics: UniversalDialogAnalytics

    /** The data of the alert last built, for the screen to act on when its dialog reports back. */
    protected var alertData: A? = null

    /** A dialog with the title and text; buttons false shows them without buttons. */
    fun buildDialog(
        context: Context,
        activityTitle: String?,
        activityText: String?,
        buttons: Boolean,
        allowText: String?,
        denyText: String?,
        alertData: A?,
        messageId: Int
    ): ActivityDialog {
        // This overwrites any earlier value, so only the data of the most recently built dialog is
        // kept.
        this.alertData = alertData
        // The first argument is always null and the third always true. When buttons is false, both
        // button texts become null, so buildDialog(ctx, "T", "X", false, "Yes", "No", d, 5) passes
        // null, null in their place.
        return ActivityDialog.newInstance(
            null, activityText, true,
            if (buttons) allowText else null, if (buttons) denyText else null,
            activityTitle, messageId
        )
    }
}

/** A screen that also follows the device's location. */
abstract class ScreenActivity : BaseActivity2<Any>() {

    @Inject
    lateinit var locationTracker: LocationTracker
}

class ProcessPushMessageCoroutine(
    private val activity: BaseActivity,
    private val message: PushMessage
) {
    suspend operator fun invoke() {
        // The return comes before pushMessage is cleared, so an inactive activity keeps its
        // pending message.
        if (!activity.isLifecycleActive()) {
            return
        }
        val uuid = message.uuid
        val pushId = message.id
        // This is cleared before the uuid check, so a message with no uuid is still dropped from
        // the activity, though nothing is removed from storage.
        activity.pushMessage = null

        if (uuid == null) {
            return
        }

        val localStorage = activity.getNewLocalDataSource()
        val deleted = uuid.let { localStorage.removeByUuids(listOf(it)) }
        // Deletion by id runs only when removal by uuid returned false and the id is neither null
        // nor empty.
        if (!deleted && pushId != null && pushId.isNotEmpty()) {
            localStorage.removePushMessagesByIds(listOf(pushId))
        }
    }
}

class ResolutionResultHandler(private val result: ResolutionResult?, private val activity: BaseActivity) {
    suspend operator fun invoke() {
        when {
            // A null result and any exception that is not a ResolvableApiException both end in
            // onResolutionUnavailable.
            result == null -> activity.onResolutionUnavailable()
            result.exception is ResolvableApiException -> {
                try {
                    // The inner type check lets the exception be used as a ResolvableApiException.
                    // The outcome is delivered to the activity under
                    // BaseActivity.resolutionRequestCode().
                    when (val statusException = result.exception) {
                        is ResolvableApiException ->
                            statusException.startResolutionForResult(
                                activity,
                                BaseActivity.resolutionRequestCode()
                            )
                        else -> {}
                    }
                } catch (ex: Throwable) {
                    // Any failure to start the resolution is printed and then handled as if no
                    // resolution were available.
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
    private val uuid: String,
    private val pushId: String
) {
    suspend operator fun invoke() {
        // This waits one second past the timeout in milliseconds, so a timeout of 3000 gives a
        // delay of 4000 ms.
        delay(timeout.toLong() + 1000)

        if (!activity.isLifecycleActive()) {
            return
        }

        // The alert is dismissed and both references are cleared before the storage cleanup.
        SnackAlerts.dismiss(activity.customSnackAlert)
        activity.customSnackAlert = null
        activity.pushMessage = null

        val localStorage = activity.getNewLocalDataSource()

        val deleted = uuid.let { localStorage.removeByUuids(listOf(it)) }
        // pushId is non-null here, so only emptiness decides whether the fallback deletion by id
        // runs.
        if (!deleted && pushId.isNotEmpty()) {
            localStorage.removePushMessagesByIds(listOf(pushId))
        }
        // removeCurrentPush runs last, after the stored copy has been removed.
        activity.removeCurrentPush()
    }
}
