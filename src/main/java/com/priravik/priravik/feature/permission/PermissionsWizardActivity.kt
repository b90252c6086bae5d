package com.priravik.priravik.feature.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/** Asks the user for the given permissions and finishes with RESULT_OK, whatever the answers. */
class PermissionsWizardActivity : AppCompatActivity() {

    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the request already running delivers its result to the launcher.
        if (savedInstanceState != null) return
        val permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS).orEmpty()
        if (permissions.isEmpty()) {
            setResult(RESULT_OK)
            finish()
        } else {
            permissionsLauncher.launch(permissions.toTypedArray())
        }
    }

    companion object {
        private const val EXTRA_PERMISSIONS = "extraPermissions"

        fun createIntent(context: Context, permissions: ArrayList<String>): Intent =
            Intent(context, PermissionsWizardActivity::class.java).putStringArrayListExtra(EXTRA_PERMISSIONS, permissions)
    }
}
