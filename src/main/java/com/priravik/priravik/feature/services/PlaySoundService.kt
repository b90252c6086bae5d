/*
 * Plays one sound type again and again on a 10-second cycle until it is told to stop. Callers use
 * the companion's playSound and stopSound, which only send start intents, and onStartCommand
 * decides whether to begin a new cycle, keep the current one or stop. Each cycle step is a
 * Runnable posted to a Handler that calls repeatSample, which plays currentSample and posts itself
 * again. currentSample lives in the companion, so every instance shares it, and only the private
 * stopSound clears it.
 */
package com.priravik.priravik.feature.services

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import app.notification.SoundManager

/**
 * Проигрывание звука с повтором каждые 10 секунд,
 * для остановки нужно вызвать stopSound
 *
 */


class PlaySoundService : BaseService() {

    /**
     * Never assigned in this class but read on every command and every repeat, so it must be set
     * before the first command or access throws UninitializedPropertyAccessException.
     */
    lateinit var soundManager: SoundManager

    private var handler:           Handler? = null
    private var repeatRunnable:    Runnable? = null
    companion object {
        // текущий проигрываемый звук
        private var currentSample: SoundManager.SoundType? = null

        /**
         * Запустит воспроизведение звука
         *
         * @param soundType {@link SoundManager.SoundType}
         */
        fun playSound(context : Context, soundType : SoundManager.SoundType ) {
            val intent = Intent(context, PlaySoundService::class.java)
            intent.putExtra("startPlay", true)
            intent.putExtra("extraSoundType", soundType)
            // Any exception from startService is swallowed, so the caller gets no sign that the
            // start failed.
            kotlin.runCatching { context.startService(intent) }
        }

        /**
         * Остановит воспроизводить звук
         */
        fun stopSound(context : Context) {
            val intent = Intent(context, PlaySoundService::class.java)
            intent.putExtra("stopPlay", true)
            // Stopping also goes through startService, so a service that is not running is created
            // just to stop.
            kotlin.runCatching { context.startService(intent) }
        }

        private fun repeatSample(service : PlaySoundService){

            // Checked on each tick, so clearing currentSample ends the loop at the next tick even
            // if the Runnable is still posted.
            if (null != currentSample) {

                service.soundManager.play(currentSample!!) // играем звук

                if (service.repeatRunnable != null && service.handler != null) {
                    // через 10 секунд повтор
                    service.handler!!.postDelayed(service.repeatRunnable!!, 10000)
                }
            }
        }
    }

    /**
     * Сбросить текущий звук и остановить сервис
     */
    private fun stopSound(){

        // обнуляем последнее проигрываемое
        currentSample = null

        // закрываем все бесконечные циклы
        if (repeatRunnable != null && handler != null) {
            handler!!.removeCallbacks(repeatRunnable!!)
        }

        stopSelf() // закрываем сервис
    }

    override fun onBind(intent: Intent): IBinder? {
        return null

    }

    override fun onCreate() {
        super.onCreate()

        // Handler() uses the looper of the thread that runs onCreate, which is the service's main
        // thread, so every repeat plays there.
        handler = Handler()
        repeatRunnable = Runnable { repeatSample(this@PlaySoundService) }
    }

    override fun onDestroy() {
        if (repeatRunnable != null && handler != null) {
            handler!!.removeCallbacks(repeatRunnable!!)
        }
        super.onDestroy()
    }

    /**
     * Example: playSound(A) while idle sets A, which first sounds after 10 s and then every 10 s.
     * A second playSound(A) changes nothing and keeps the timer. playSound(B) cancels the pending
     * tick and restarts the 10 s wait for B.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // если нет указаний - значит надо остановить проигрывание

        if (null == intent) {
            stopSound()
        }
        else {

            val startPlay = intent.getBooleanExtra("startPlay", false)
            val stopPlay = intent.getBooleanExtra("stopPlay", false)
            val soundType = (intent.getSerializableExtra("extraSoundType") as? SoundManager.SoundType)

            // звук ожидания водителя не перебиваем
            if (soundManager.currentSoundType() != SoundManager.SoundType.DRIVER_WAIT) {

                if (startPlay) {
                    // A start intent whose extra is missing or is not a SoundType ends the loop
                    // instead.
                    if (null != soundType) {
                        // новый звук для отыгрывания
                        if (currentSample != soundType) {
                            repeatRunnable?.also { r ->
                                handler?.removeCallbacks(r)
                            }
                            currentSample = soundType

                            // запускаем цикл: первое проигрывание через 10 секунд
                            repeatRunnable?.also { r ->
                                handler?.postDelayed(r, 10000)
                            }
                        }
                    }
                    else
                        stopSound()
                }
                // команда остановить проигрывание
                else {

                    if (stopPlay) {
                        repeatRunnable?.also { r ->
                            handler?.removeCallbacks(r)
                        }
                        // Only this path also halts the sound that is playing right now.
                        soundManager.stop()
                        stopSound()
                    }
                    else
                        stopSound()
                }
            }
            else
                stopSound()
        }

        return START_NOT_STICKY
    }
}
