/*
 * No-argument factory that builds a new PermissionViewModel on each invoke.
 */
package com.priravik.priravik.feature.splash

import com.priravik.priravik.feature.permission.PermissionViewModel

internal object PermissionViewModelFactory : () -> PermissionViewModel {
    override fun invoke(): PermissionViewModel = PermissionViewModel()
}
