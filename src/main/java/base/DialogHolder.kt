/*
 * Gives its fragments injected session and settings access, view-state checks, snackbar messages
 * and ActivityDialog building. showMessage calls showSnackbar, which calls makeSnackbar, so
 * overriding makeSnackbar changes every message, and a null from it silently drops the message.
 * buildDialog stores its data argument in alertData before it returns the dialog.
 */
package base

import app.images.PictureCache
import app.orders.SessionInteractor
import app.orders.SettingsInteractor
import com.google.android.material.snackbar.Snackbar
import com.priravik.priravik.feature.core.BaseViewFragment
import dialogs.ActivityDialog
import javax.inject.Inject
import settings.SettingsResponse

/** A fragment base that shows messages and app dialogs for its screen. */
abstract class DialogHolder : BaseViewFragment(), ActivityDialog.DialogHost {

    /**
     * Field-injected, so it stays unset until injection runs; reading it before then throws.
     */
    @Inject
    lateinit var session: SessionInteractor

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    /** The data of the alert last built, for the screen to act on when its dialog reports back. */
    protected var alertData: Any? = null

    protected val imageCache: PictureCache
        get() = pictureCache

    /** The server settings; empty ones until they are loaded. */
    fun settings(): SettingsResponse = settingsInteractor.getSettings() ?: SettingsResponse()

    /** True while the view exists, so that views can be updated. */
    fun isReady(): Boolean = isAdded && view != null

    /** True while the fragment is resumed and shown, so it may move focus or the keyboard. */
    fun hasFocus(): Boolean = isResumed && isVisible

    open fun initView() {}

    open fun initListeners() {}

    /**
     * By default the error, null included, goes to handleError; subclasses can override this to
     * handle it themselves.
     */
    open fun onError(e: Exception?) {
        handleError(e)
    }

    /** A snackbar on the fragment's view; null when there is no view. */
    open fun makeSnackbar(message: String?, duration: Int): Snackbar? =
        view?.let { Snackbar.make(it, message.orEmpty(), duration) }

    fun showSnackbar(message: String?, duration: Int) {
        makeSnackbar(message, duration)?.show()
    }

    fun showMessage(message: String?, duration: Int) {
        showSnackbar(message, duration)
    }

    /** A dialog whose buttons report to dialogHost; buttons false shows the text alone. */
    fun buildDialog(
        dialogHost: ActivityDialog.DialogHost?,
        activityText: String?,
        buttons: Boolean,
        allowText: String?,
        denyText: String?,
        alertData: Any?,
        messageId: Int
    ): ActivityDialog {
        // Overwrites any earlier value, so only the data of the last dialog built is kept.
        this.alertData = alertData
        // With buttons false, both button texts go in as null. For example, buildDialog(h,
        // "Saved", false, "OK", "Cancel", d, 3) passes null and null for the buttons and passes
        // messageId 3 through unchanged.
        val dialog = ActivityDialog.newInstance(
            null, activityText, true,
            if (buttons) allowText else null, if (buttons) denyText else null,
            null, messageId
        )
        // The host receives the button callbacks; a null dialogHost is passed on as null.
        dialog.setCallbacks(dialogHost)
        return dialog
    }
}
