/*
 * Registers an observer that runs the action on every matching event. The observer is never
 * removed, so it stays registered as long as the lifecycle.
 */
package com.priravik.priravik.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs action every time the owner's lifecycle reaches event.
 */
fun LifecycleOwner.doOnLifecycleEvent(event: Lifecycle.Event, action: () -> Unit) {
    lifecycle.addObserver(LifecycleEventObserver { _, e ->
        if (e == event) action()
    })
}
