/*
 * Lists the start-up permissions that are not granted yet. requiredPermissions builds the list for
 * the running Android version, and missingPermissions keeps the entries that checkSelfPermission
 * does not report as granted.
 */
package com.priravik.priravik.feature.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

/** Which of the permissions the app asks for at start are not granted yet. */
class PermissionViewModel : ViewModel() {

    fun missingPermissions(context: Context): ArrayList<String> =
        requiredPermissions().filterTo(ArrayList()) {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

    private fun requiredPermissions(): List<String> {
        val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // POST_NOTIFICATIONS exists as a runtime permission only from API 33, so older versions
        // never ask for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return permissions
    }
}
