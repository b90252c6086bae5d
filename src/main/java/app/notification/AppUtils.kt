/*
 * Static helpers: a process-wide calculation switch, thread and ringer checks, dp conversion, HTML
 * agreement text and a link-handler check.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import androidx.core.text.HtmlCompat
import kotlin.math.roundToInt

object AppUtils {

    /** Switches price calculation off for the whole app. */
    @Volatile
    @JvmStatic
    var calculationDisabled = false

    @JvmStatic
    fun isCalculationDisabled() = calculationDisabled

    /**
     * True on any thread whose looper is not the main one, including threads without a looper.
     */
    @JvmStatic
    fun isBackgroundThread() = Looper.myLooper() != Looper.getMainLooper()

    /** True when the ringer is silent or on vibrate. */
    @JvmStatic
    fun isSilent(context: Context): Boolean =
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.ringerMode != AudioManager.RINGER_MODE_NORMAL

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, giving 8.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** The agreement text (HTML with links) ready for a TextView, or null when there is none. */
    @JvmStatic
    fun getAgreementText(context: Context, text: String?): CharSequence? =
        text?.takeIf { it.isNotBlank() }?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

    /** True when some app can open a web link. */
    @JvmStatic
    fun canOpenLinks(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://")).resolveActivity(context.packageManager) != null
}
