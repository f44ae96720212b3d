/*
 * Previews music with one MediaPlayer at a time. Clients bind, get a MusicServiceBinder and
 * register listeners; addPlayList appends a track and starts it, replacing any player already
 * running. Sound begins only after asynchronous preparation, which sets prepared, records the
 * current track, calls onPlay and posts the progress runnable on the main handler. playOrPause
 * toggles a prepared player and restarts the progress reports on resume.
 */
package com.dalrivio.veeditor.edit.cut.audio.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.io.IOException

/**
 * Plays music previews: a track added to the play list starts at once; listeners hear of play,
 * pause and the progress (ms) every half second while playing.
 */
class MusicService : Service() {

    interface OnStateChangeListenr {
        fun onPlayProgressChange(played: Long, duration: Long)
        fun onPlay(item: Music)
        fun onPause()
    }

    private val playList = ArrayList<Music>()
    private val listeners = ArrayList<OnStateChangeListenr>()
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var current: Music? = null
    /**
     * Set only in the prepared callback and cleared whenever play replaces the player, so
     * playOrPause ignores a player that is still preparing.
     */
    private var prepared = false

    /**
     * Reposts itself every 500 ms while playing and stops on its own once paused; playOrPause
     * posts it again on resume.
     */
    private val progress = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.isPlaying) {
                // Loops over a copy so a listener may unregister itself from inside its callback
                // without breaking the iteration.
                listeners.toList().forEach { it.onPlayProgressChange(p.currentPosition.toLong(), p.duration.toLong()) }
                handler.postDelayed(this, 500)
            }
        }
    }

    inner class MusicServiceBinder : Binder() {
        fun addPlayList(music: Music) {
            playList.add(music)
            play(music)
        }

        fun playOrPause() {
            val p = player?.takeIf { prepared } ?: return
            if (p.isPlaying) {
                p.pause()
                listeners.toList().forEach { it.onPause() }
            } else {
                p.start()
                current?.let { m -> listeners.toList().forEach { it.onPlay(m) } }
                handler.post(progress)
            }
        }

        fun registerOnStateChangeListener(listener: OnStateChangeListenr) {
            listeners.add(listener)
        }

        fun unregisterOnStateChangeListener(listener: OnStateChangeListenr) {
            listeners.remove(listener)
        }
    }

    private fun play(music: Music) {
        // The old player is released before a new one is built, so only one track sounds at a
        // time.
        player?.release()
        player = null
        prepared = false
        // A track without a path leaves no player, so later playOrPause calls do nothing.
        val path = music.path ?: return
        player = MediaPlayer().apply {
            try {
                setDataSource(path)
            } catch (e: IOException) {
                release()
                // This return leaves play before the assignment, so player stays null after a bad
                // data source.
                return
            }
            setOnPreparedListener {
                prepared = true
                it.start()
                current = music
                listeners.toList().forEach { l -> l.onPlay(music) }
                handler.post(progress)
            }
            prepareAsync()
        }
    }

    /**
     * Each bind gets a new binder, but all of them act on this service's shared player and lists.
     */
    override fun onBind(intent: Intent?): IBinder = MusicServiceBinder()

    override fun onDestroy() {
        // Pending progress reports are removed before the player they read is released.
        handler.removeCallbacks(progress)
        player?.release()
        player = null
        super.onDestroy()
    }
}
