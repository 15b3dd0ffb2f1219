/*
 * Adapts a SimpleExoPlayer to the XMediaInterface contract that XPlayer drives. prepare() releases
 * any earlier player, then posts the build to mMediaHandler: it picks an HLS or progressive source
 * from the URL, applies looping and the global mute flag, and resumes from the manager's saved
 * position when the URL matches. ExoPlayer and load-control callbacks are re-posted through
 * `handler` to the thread that called prepare, and while buffering, BufferingUpdate polls the
 * buffered percentage every 300 ms. release() posts the player's release to mMediaHandler. The
 * static SAVED_SURFACE lets a recreated TextureView reuse the first texture instead of preparing
 * again.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Surface

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.dorrorel.comp.player.exoplayer2.SimpleLoadControl

class XExoPlayerCore(player: XPlayer) : XMediaInterface(player), Player.EventListener, VideoListener,
        SimpleLoadControl.LoadControlListener {

    /**
     * Holds the BufferingUpdate created in prepare. A buffering state that arrives before
     * prepare's posted task has set it throws a NullPointerException.
     */
    private var callback: Runnable? = null
    /**
     * The last seek target that has not been processed yet, or -1 when none is pending. seekTo
     * skips a repeat of the same target until onSeekProcessed clears it.
     */
    private var previousSeek: Long = -1
    private var simpleExoPlayer: SimpleExoPlayer? = null

    /**
     * Dropped when handler is null, that is, before the first prepare.
     */
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        handler?.post {
            xPlayer.onVideoSizeChanged(width, height)
        }
    }

    override fun start() {
        simpleExoPlayer?.playWhenReady = true
    }

    /**
     * The player is built inside a posted task, so simpleExoPlayer stays null right after this
     * returns, and start, seekTo and similar calls made before that task runs do nothing.
     */
    override fun prepare() {
        Log.e(XPlayer.TAG, "prepare")
        val context: Context = xPlayer.context
        //释放之前
        release()
        // release quits this thread, but the posted work runs on the context's main looper through
        // mMediaHandler, not on this thread.
        mMediaHandlerThread = HandlerThread(XPlayer.TAG)
        mMediaHandlerThread?.start()
        mMediaHandler = Handler(context.mainLooper) //主线程还是非主线程，这里写死了，可以自己修改

        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none, so prepare must be called from a looper thread.
        handler = Handler()

        mMediaHandler?.post {
            val loadControl = SimpleLoadControl()
            loadControl.setLoadControlListener(this)

            val videoTrackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
            val trackSelector: TrackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)
            val bandwidthMeterA = DefaultBandwidthMeter.Builder(context).build()
            val bandwidthMeter: BandwidthMeter = bandwidthMeterA

            //SimpleExoPlayer
            simpleExoPlayer = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(bandwidthMeter)
                    .build()
            val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, XPlayer.TAG))
            val url = xPlayer.xDataSource?.currentUrl.toString()
            // Matches ".m3u8" anywhere in the string, so both "a/live.m3u8?t=1" and "a/live.m3u8"
            // go to HLS, while "a/clip.mp4" is progressive.
            val mediaSource = if (url.contains(".m3u8"))
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
            else
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))

            simpleExoPlayer?.addVideoListener(this)
            Log.d(XPlayer.TAG, "URL Link = $url")

            //设置监听
            simpleExoPlayer?.addListener(this)

            if (xPlayer.xDataSource?.looping == true) {
                simpleExoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            } else {
                simpleExoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
            }
            // MUTE defaults to true in XPlayerManager, so a new player starts silent unless that
            // flag was cleared.
            if (XPlayerManager.instance.MUTE) {
                simpleExoPlayer?.volume = 0f
            } else {
                simpleExoPlayer?.volume = 1f
            }
            // Set before prepare, so playback begins as soon as the player reaches the ready
            // state.
            simpleExoPlayer?.playWhenReady = true

            // Compare the saved URL and the current one without their scheme prefix
            var lastUrl = XPlayerManager.instance.LAST_URL
            var currentUrl = url
            if (lastUrl.startsWith("https")) {
                lastUrl = lastUrl.replace("https", "")
            }
            if (lastUrl.startsWith("http")) {
                lastUrl = lastUrl.replace("http", "")
            }
            if (currentUrl.startsWith("https")) {
                currentUrl = currentUrl.replace("https", "")
            }
            if (currentUrl.startsWith("http")) {
                currentUrl = currentUrl.replace("http", "")
            }

            val last_position = XPlayerManager.instance.LAST_POSITION
            // The seek is made before prepare and kept by passing resetPosition false. The
            // one-argument prepare starts from the beginning.
            if (lastUrl == currentUrl && last_position > 0) {
                simpleExoPlayer?.seekTo(last_position)
                simpleExoPlayer?.prepare(mediaSource, false, false)
            } else {
                simpleExoPlayer?.prepare(mediaSource)
            }

            //重置进度
            XPlayerManager.instance.resetProgress()

            callback = BufferingUpdate()

            // Attaches the view's texture when it already exists. Otherwise setSurface or
            // onSurfaceTextureAvailable provides the surface later.
            if (xPlayer.textureView != null) {
                val surfaceTexture: SurfaceTexture? = xPlayer.textureView?.surfaceTexture
                if (surfaceTexture != null) {
                    simpleExoPlayer?.setVideoSurface(Surface(surfaceTexture))
                }
            }
        }
    }

    override fun pause() {
        simpleExoPlayer?.playWhenReady = false
    }

    override fun isPlaying(): Boolean {
        return simpleExoPlayer?.isPlaying == true
    }

    override fun seekTo(time: Long) {
        if (time != previousSeek) {
            simpleExoPlayer?.seekTo(time)
            previousSeek = time
        }
    }

    /**
     * previousSeek is cleared first so the same target can be requested again. XPlayer is told
     * only once handler exists.
     */
    override fun onSeekProcessed() {
        previousSeek = -1
        if (handler != null) {
            xPlayer.onSeekComplete()
        }
    }

    /**
     * The player and thread are copied into locals, so the posted task releases these old
     * instances even after the field is nulled and a following prepare installs new ones.
     */
    override fun release() {
        val mediaHandlerThread = mMediaHandlerThread
        val simpleExoPlayer = simpleExoPlayer
        callback?.let { handler?.removeCallbacks(it) }
        // Clearing the shared texture makes the next onSurfaceTextureAvailable call prepare again.
        XMediaInterface.SAVED_SURFACE = null
        mMediaHandler?.post {
            simpleExoPlayer?.release() //解除绑定 surface
            mediaHandlerThread?.quit()
        }
        this.simpleExoPlayer = null
    }

    override val currentPosition: Long get() {
        return simpleExoPlayer?.currentPosition ?: 0L
    }

    /**
     * ExoPlayer reports C.TIME_UNSET while the length is unknown, and 0 is returned when there is
     * no player.
     */
    override val duration: Long get() {
        return simpleExoPlayer?.duration ?: 0L
    }

    override fun setMute(mute: Boolean) {
        if (mute) {
            simpleExoPlayer?.volume = 0f
        } else {
            simpleExoPlayer?.volume = 1f
        }
    }

    override fun setSurface(surface: Surface?) {
        simpleExoPlayer?.setVideoSurface(surface)
    }

    /**
     * The speed is a factor and pitch stays at 1.0, so 2.0 plays twice as fast at the normal
     * pitch.
     */
    override fun setMultiple(speed: Float) {
        val playbackParameters = PlaybackParameters(speed, 1.0f)
        simpleExoPlayer?.playbackParameters = playbackParameters
    }

    /**
     * The first texture triggers prepare and is kept in the static field shared by every instance.
     * A later texture is replaced on the view by the saved one, so the player keeps its existing
     * surface, and mute is applied again.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (XMediaInterface.SAVED_SURFACE == null) {
            prepare()
            XMediaInterface.SAVED_SURFACE = surface
        } else {
            xPlayer.textureView?.setSurfaceTexture(XMediaInterface.SAVED_SURFACE ?: throw NullPointerException())
            if (XPlayerManager.instance.MUTE) {
                simpleExoPlayer?.volume = 0f
            } else {
                simpleExoPlayer?.volume = 1f
            }
        }
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself, which keeps
     * SAVED_SURFACE usable.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * STATE_READY reports playing only when playWhenReady is set, so a paused player that finishes
     * buffering stays silent. STATE_BUFFERING starts the buffer polling.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        handler?.post {
            when (playbackState) {
                Player.STATE_ENDED -> xPlayer.onCompletion() //播放结束
                Player.STATE_READY -> if (playWhenReady) xPlayer.onStatePlaying() // 这里是由上一个状态（缓冲中）跳转过来的，所以还要分开处理
                Player.STATE_BUFFERING ->
                    handler?.post(callback ?: throw NullPointerException()) //这时加载中；BufferingUpdate用于更新缓冲进度
                else -> {
                }
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // The ExoPlaybackException is discarded, and XPlayer always receives the fixed codes 1000,
        // 1000.
        handler?.post { xPlayer.onError(1000, 1000) }
    }

    /**
     * Arrives through SimpleLoadControl's listener, which prepare registers.
     */
    override fun onPrepared() {
        handler?.post { xPlayer.onPrepared() } //加载完成
    }


    //实时获取当前的缓冲进度
    inner class BufferingUpdate : Runnable {
        /**
         * Already runs on handler, then re-posts the value and reschedules itself. At 40 percent
         * it runs again after 300 ms, and at 100 it stops.
         */
        override fun run() {
            val bufferedPosition = simpleExoPlayer?.bufferedPercentage ?: 0
            handler?.post { xPlayer.setBufferProgress(bufferedPosition) }
            if (bufferedPosition < 100) {
                handler?.postDelayed(callback ?: throw NullPointerException(), 300)
            } else {
                handler?.removeCallbacks(callback ?: throw NullPointerException())
            }
        }
    }
}
