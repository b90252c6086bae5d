/*
 * When invoked, starts the permissions wizard through the screen's launcher and passes the
 * screen's permission arguments in the intent.
 */
package com.priravik.priravik.feature.splash

import com.priravik.priravik.feature.permission.PermissionsWizardActivity

internal class PermissionsLauncherAction(
    private val screen: SplashScreen
) : () -> Unit {
    override fun invoke() {
        screen.permissionsLauncher.launch(
            PermissionsWizardActivity.createIntent(screen, screen.permissionsArgs)
        )
    }
}
