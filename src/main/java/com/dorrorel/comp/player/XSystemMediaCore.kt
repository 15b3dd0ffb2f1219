/*
 * Plays an XPlayer's data source through Android's MediaPlayer. prepare() starts a new
 * HandlerThread and posts work to it: player creation and setup, start, pause, seek, mute and
 * release. MediaPlayer callbacks are posted on to a handler made on the thread that called
 * prepare(), and from there they reach xPlayer. The first TextureView texture that becomes
 * available triggers prepare() and is kept in SAVED_SURFACE, so later textures can be swapped for
 * it. release() hands the old player and thread to a PlayerReleaseTask queued behind pending work.
 */
package com.dorrorel.comp.player

import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Surface

class XSystemMediaCore(player: XPlayer) : XMediaInterface(player), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created on the media thread in prepare() and set to null by release().
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Like duration and isPlaying, this reads the player on the calling thread instead of posting,
     * and gives 0 when there is no player.
     */
    override val currentPosition: Long get() {
        return mediaPlayer?.currentPosition?.toLong() ?: 0L
    }

    override val duration: Long get() {
        return mediaPlayer?.duration?.toLong() ?: 0L
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    override fun setMultiple(speed: Float) {
        // Pitch stays at 1.0 while speed changes, as in XExoPlayerCore.
        mediaPlayer?.playbackParams = PlaybackParams().setSpeed(speed).setPitch(1.0f)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        handler?.post {
            xPlayer?.setBufferProgress(percent)
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        handler?.post {
            xPlayer?.onCompletion()
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not follow it with
     * onCompletion.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        handler?.post {
            xPlayer?.onError(what, extra)
        }
        return true
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        handler?.post {
            Log.d(XPlayer.TAG, "onInfo what - $what extra - $extra")
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    Log.d(XPlayer.TAG, "MEDIA_INFO_BUFFERING_START")
                    // Saves the pre-buffering state so BUFFERING_END can restore it: from state 4,
                    // 4 is saved and state 3 is shown; at the end state 4 returns and the backup
                    // goes back to -1.
                    xPlayer?.backUpBufferState = xPlayer?.state ?: -1
                    xPlayer?.updateState(3)
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    Log.d(XPlayer.TAG, "MEDIA_INFO_BUFFERING_END")
                    if (xPlayer?.backUpBufferState != -1) {
                        xPlayer?.updateState(xPlayer?.backUpBufferState ?: -1)
                        xPlayer?.backUpBufferState = -1
                    }
                }
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    Log.d(XPlayer.TAG, "MEDIA_INFO_VIDEO_RENDERING_START")
                    // onStatePlaying is reported only from states 2, 3 or 4; in any other state
                    // the first rendered frame is ignored.
                    if (xPlayer?.state == 4
                        || xPlayer?.state == 2
                        || xPlayer?.state == 3
                    ) {
                        xPlayer?.onStatePlaying()
                    }
                }
            }
        }
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        handler?.post {
            xPlayer?.onPrepared()
        }
        // start() posts to the media thread, so playback is requested right after the prepared
        // callback is queued for xPlayer.
        start()
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        handler?.post {
            xPlayer?.onSeekComplete()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {

    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        // prepare() must run before the surface is stored, because its release() clears
        // SAVED_SURFACE and would wipe a value stored earlier.
        if (SAVED_SURFACE == null) {
            prepare()
            SAVED_SURFACE = surface
        } else {
            // A later texture is replaced by the saved one so the player keeps the surface it
            // already uses, and the volume is set again from the mute flag.
            xPlayer?.textureView?.setSurfaceTexture(SAVED_SURFACE)
            if (XPlayerManager.instance.MUTE) {
                mediaPlayer?.setVolume(0f, 0f)
            } else {
                mediaPlayer?.setVolume(1f, 1f)
            }
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        // False tells the TextureView not to release the texture, which lets SAVED_SURFACE be
        // attached again later.
        return false
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        handler?.post {
            xPlayer?.onVideoSizeChanged(width, height)
        }
    }

    override fun pause() {
        mMediaHandler?.post {
            mediaPlayer?.pause()
        }
    }

    override fun prepare() {
        // Tears down any previous player first, so each prepare() gets a new thread and player.
        release()
        mMediaHandlerThread = HandlerThread(XPlayer.TAG)
        mMediaHandlerThread?.start()
        mMediaHandler = Handler(mMediaHandlerThread?.looper)
        // Bound to the calling thread's Looper; listener callbacks are posted here.
        handler = Handler()
        mMediaHandler?.post {
            try {
                mediaPlayer = MediaPlayer()
                //设置声音效果
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                //设置是否循环播放
                mediaPlayer?.isLooping = xPlayer?.xDataSource?.looping ?: false
                //如果之前是调整到静音的，重新进去需要继续静音
                if (XPlayerManager.instance.MUTE) {
                    mediaPlayer?.setVolume(0f, 0f)
                } else {
                    mediaPlayer?.setVolume(1f, 1f)
                }
                //设置监听
                mediaPlayer?.setOnPreparedListener(this)
                mediaPlayer?.setOnCompletionListener(this)
                mediaPlayer?.setOnBufferingUpdateListener(this)
                mediaPlayer?.setScreenOnWhilePlaying(true)
                mediaPlayer?.setOnSeekCompleteListener(this)
                mediaPlayer?.setOnErrorListener(this)
                mediaPlayer?.setOnInfoListener(this)
                mediaPlayer?.setOnVideoSizeChangedListener(this)
                // Calls the setDataSource(String, Map) overload by reflection to pass the source's
                // header map along with the current URL.
                val mMethodSetHeader = MediaPlayer::class.java.getDeclaredMethod(
                    "setDataSource",
                    String::class.java, Map::class.java
                )
                mMethodSetHeader.invoke(
                    mediaPlayer,
                    xPlayer?.xDataSource?.getCurrentUrl().toString(),
                    xPlayer?.xDataSource?.headerMap
                )
                //设置准备播放
                mediaPlayer?.prepareAsync()
                if (xPlayer?.textureView != null) {
                    val surfaceTexture = xPlayer?.textureView?.surfaceTexture
                    if (surfaceTexture != null) {
                        mediaPlayer?.setSurface(Surface(surfaceTexture))
                    }
                }
            } catch (e: java.lang.Exception) {
                // A failure during setup is printed and swallowed.
                e.printStackTrace()
            }
        }
    }

    override fun release() {
        // The thread and player are captured before the field is cleared, so the queued task
        // releases exactly these.
        val handlerThread = mMediaHandlerThread
        val player = mediaPlayer
        SAVED_SURFACE = null
        // The task runs after earlier posted work; before the first prepare() there is no handler,
        // so nothing is posted.
        mMediaHandler?.post(PlayerReleaseTask(player, handlerThread))
        mediaPlayer = null
    }

    override fun seekTo(position: Long) {
        mMediaHandler?.post {
            try {
                // The Long is narrowed to Int for seekTo(int); the catch covers seeking in an
                // illegal player state.
                mediaPlayer?.seekTo(position.toInt())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun setMute(mute: Boolean) {
        mMediaHandler?.post {
            if (mute) {
                mediaPlayer?.setVolume(0f, 0f)
            } else {
                mediaPlayer?.setVolume(1f, 1f)
            }
        }
    }

    override fun setSurface(surface: Surface?) {
        mediaPlayer?.setSurface(surface)
    }

    override fun start() {
        mMediaHandler?.post { mediaPlayer?.start() }
    }

}
