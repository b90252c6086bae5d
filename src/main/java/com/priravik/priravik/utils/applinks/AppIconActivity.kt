/*
 * Switches the app icon from a link and finishes at once without showing anything.
 */
package com.priravik.priravik.utils.applinks

import analytics.AppIconAnalytics
import android.os.Bundle
import com.priravik.priravik.feature.preferences.AppIconManager

class AppIconActivity : BaseActivity() {

    lateinit var appIconManager: AppIconManager

    lateinit var appIconAnalytics: AppIconAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            // A code parameter picks the icon whose key matches it ignoring case, and an unknown
            // code changes nothing; without the parameter the no-argument applyIcon is used. A
            // link with no data does nothing.
            if (it.queryParameterNames.contains("code")) {
                val key = it.getQueryParameter("code")
                appIconManager.icons().firstOrNull { icon -> icon.key.equals(key, ignoreCase = true) }?.let {
                    appIconManager.applyIcon(this, it)
                    appIconAnalytics.trackIconChange(it)
                }
            } else {
                appIconManager.applyIcon(this)
                appIconAnalytics.trackIconChange()
            }
        }

        finish()
    }

}
