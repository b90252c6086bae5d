/*
 * Helpers for notifications: a context that reads resources in a chosen locale, and the
 * BlackDivider color.
 */
package notification

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.core.content.ContextCompat
import com.priravik.base.R
import java.util.Locale

object NotificationUtils {

    /** A context whose resources use the locale; a null locale keeps the context as it is. */
    @JvmStatic
    fun wrapContext(context: Context, locale: Locale?): Context {
        if (locale == null) return context
        // The configuration is copied, so the original context's configuration is left unchanged.
        // The returned context is a new one, and only its resources use the given locale.
        val config = Configuration(context.resources.configuration)
        config.setLocales(LocaleList(locale))
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun getNavBarShadowColor(context: Context): Int = ContextCompat.getColor(context, R.color.BlackDivider)
}
