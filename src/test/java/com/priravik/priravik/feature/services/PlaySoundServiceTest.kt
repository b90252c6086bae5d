/*
 * Drives PlaySoundService through its start commands while moving the main looper's clock by hand,
 * and counts each MediaPlayer created as one play. A MESSAGE sound first plays after ten seconds
 * and then repeats every ten seconds until stopSound, after which the service stops itself. A
 * DRIVER_WAIT sound that is already playing is not replaced by a MESSAGE. The listeners are set in
 * `init` so that they are in place before any player exists.
 */
package com.priravik.priravik.feature.services

import android.os.Looper
import app.notification.SoundManager.SoundType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaySoundServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private var plays = 0
    private val controller = Robolectric.buildService(PlaySoundService::class.java)

    init {
        // Every media source reports a 60 000 ms duration and a zero preparation delay, so players
        // prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, _ -> plays++ }
    }

    /** Hands the service the command that PlaySoundService.playSound or stopSound started it with. */
    private fun command(send: () -> Unit) {
        send()
        // `startService` is only recorded by Robolectric, so the recorded intent is handed to the
        // one service instance that the controller created.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 0)
    }

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theSoundRepeatsEveryTenSecondsUntilStopped() {
        controller.create()
        command { PlaySoundService.playSound(app, SoundType.MESSAGE) }
        // After 9 s there have been no plays, the 10th second brings the first, and 10 s more
        // bring the second.
        pass(9)
        assertEquals(0, plays)
        pass(1)
        assertEquals(1, plays)
        pass(10)
        assertEquals(2, plays)

        command { PlaySoundService.stopSound(app) }
        // After stopping, 30 more seconds must add no plays.
        pass(30)
        assertEquals(2, plays)
        assertEquals(null, controller.get().soundManager.currentSoundType())
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun theDriverWaitSoundIsNotCut() {
        val soundManager = controller.create().get().soundManager
        soundManager.play(SoundType.DRIVER_WAIT)

        command { PlaySoundService.playSound(app, SoundType.MESSAGE) }
        pass(30)
        // The single play is the DRIVER_WAIT sound itself, so the MESSAGE never created a player.
        assertEquals(1, plays)
        assertEquals(SoundType.DRIVER_WAIT, soundManager.currentSoundType())
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
