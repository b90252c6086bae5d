/*
 * Factory functions that build the first-location receiver, the combined wear manager and the
 * mobile cell helper. Each call returns a new object.
 */
package app.di.providers

import android.content.Context
import app.location.FirstLocationReceiver
import app.location.LocationCenter
import app.location.TimedFirstLocationReceiver
import app.wear.WearManager
import com.priravik.tools.MobileCellHelper
import java.util.concurrent.TimeUnit

object ProvidesModule {
    fun provideFirstLocationReceiver(
        locationCenter: LocationCenter
    ): FirstLocationReceiver = TimedFirstLocationReceiver(
        locationCenter,
        TimeUnit.MINUTES.toMillis(3)
    )

    fun provideWearManager(managers: Set<@JvmSuppressWildcards WearManager>): WearManager {
        return CompositeWearManager(managers)
    }

    fun provideMobileCellHelper(
        context: Context
    ): MobileCellHelper = MobileCellHelper(context)
}
