/*
 * Declares the wearable link: adding and removing listeners and requesting permissions suspend,
 * while a trip list update is pushed without suspending.
 */
package app.wear

import com.priravik.feature.wear.models.WearTrip

/** Talks to a wearable: sends it the trips and hears its messages. */
interface WearManager {

    suspend fun addMessageListener(messageReceiver: MessageReceiver)

    fun updateTrips(trips: List<WearTrip>)

    suspend fun requestPermissions()

    suspend fun removeMessageListener(messageReceiver: MessageReceiver)
}

/** Receives the messages of a wearable. */
interface MessageReceiver
