package app.location

/** Waits for the first known location. */
interface FirstLocationReceiver

/** Waits for the first location from [locationCenter] for at most [timeoutMs]. */
class TimedFirstLocationReceiver(
    private val locationCenter: LocationCenter,
    private val timeoutMs: Long
) : FirstLocationReceiver
