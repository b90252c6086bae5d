package com.priravik.priravik.feature.preferences

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** A launcher icon: an activity-alias of the manifest; key is the alias's simple name. */
class AppIcon(val key: String, val componentName: String)

/**
 * Switches the launcher icon by enabling one launcher activity-alias and disabling the others.
 */
class AppIconManager(private val context: Context) {

    /** The launcher aliases of the app, the default one first. */
    fun icons(): List<AppIcon> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        return context.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS)
            .mapNotNull { it.activityInfo }
            .filter { it.targetActivity != null }
            .map { AppIcon(it.name.substringAfterLast('.'), it.name) }
    }

    /** Applies icon, or the default icon when none is given. */
    fun applyIcon(activity: Activity, icon: AppIcon? = null) {
        val icons = icons()
        val selected = icon ?: icons.firstOrNull() ?: return
        icons.forEach {
            val state = if (it.componentName == selected.componentName) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            activity.packageManager.setComponentEnabledSetting(
                ComponentName(activity.packageName, it.componentName), state, PackageManager.DONT_KILL_APP
            )
        }
    }
}
