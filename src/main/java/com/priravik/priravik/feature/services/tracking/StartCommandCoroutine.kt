/*
 * Keeps a service and an Intent so that run() later passes them to handleStartCommand.
 */
package com.priravik.priravik.feature.services.tracking

import android.content.Intent

internal class StartCommandCoroutine(
    private val service: TrackingService,
    private val intent: Intent
) {
    fun run() {
        service.handleStartCommand(intent)
    }
}
