/*
 * Plays short notification sounds so that at most one MediaPlayer is alive: play stops and
 * releases the previous player before starting a new one, and completion releases it. All player
 * state changes happen under the instance lock.
 */
package app.notification

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.priravik.base.R

/**
 * Plays the app's sounds, one at a time.
 */
class SoundManager(private val context: Context) {

    enum class SoundType(val resId: Int) {
        MESSAGE(R.raw.message_new),
        DRIVER_WAIT(R.raw.message_new),
    }

    private var player: MediaPlayer? = null
    /**
     * Read with currentSoundType; cleared on stop or when its sound completes.
     */
    private var currentType: SoundType? = null

    /** The sound playing now, or null. */
    @Synchronized
    fun currentSoundType(): SoundType? = currentType

    /** Plays the sound unless the device is silent; with checkSilent false it plays anyway. */
    fun playSound(type: SoundType, checkSilent: Boolean = false) {
        if (checkSilent && AppUtils.isSilent(context)) return
        play(type)
    }

    /** Stops the current sound and plays this one. */
    @Synchronized
    fun play(type: SoundType) {
        stop()
        val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        // MediaPlayer.create returns null when the sound can't be prepared; then nothing plays,
        // and the state stays as stop cleared it.
        val mediaPlayer = MediaPlayer.create(context, type.resId, attributes, 0) ?: return
        mediaPlayer.setOnCompletionListener { onCompleted(it) }
        player = mediaPlayer
        currentType = type
        mediaPlayer.start()
    }

    @Synchronized
    fun stop() {
        player?.runCatching {
            stop()
            release()
        }
        player = null
        currentType = null
    }

    @Synchronized
    private fun onCompleted(mediaPlayer: MediaPlayer) {
        mediaPlayer.release()
        // A finished player that was already replaced leaves the newer player's state alone.
        if (player === mediaPlayer) {
            player = null
            currentType = null
        }
    }
}
