/*
 * Reads the app's own PackageInfo through the application context. A missing versionName becomes
 * an empty string.
 */
package com.priravik.priravik.feature.about

import com.priravik.priravik.PriravikApplication

object AboutModule {

    /** The installed version name of the app. */
    @JvmStatic
    fun provideVersion(): String {
        val context = PriravikApplication.getAppContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
}
