/*
 * Plays one video full page with a cover image and adjusts playback when the network changes.
 * carsDetailVideoFragmentOpen bundles the url and thumbnail. onViewCreated reads them, creates the
 * network receiver and calls init, which sets up the player and starts it according to the
 * network. The receiver is registered when the page becomes visible or resumes, and unregistered
 * when it pauses or becomes invisible; while registered it feeds onStateChange. XPlayerManager
 * releases all videos in onDestroyView and again in onDestroy.
 */
package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.activity.CarsDetailVideoActivity
import com.dorrorel.comp.cars.presenter.CarsDetailPresenter
import com.dorrorel.comp.cars.service.CarsNetStateChangeReceiver
import com.dorrorel.comp.live.detail.interactor.CarsNetStateChangeInteractor
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.player.SimpleVideoPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.AbsFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarsDetailPresenter::class)
class CarsDetailVideoFragment : AbsFragment<CarsDetailPresenter>(), CarsNetStateChangeInteractor {

    /**
     * Empty when no url argument was passed.
     */
    private var mUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cars_fragment_video_detail, container, false)
        return setContentViewKt(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSwipeBackEnable(false)
        mUrl = arguments?.getString("cars_url") ?: ""
        // Read before init, which uses it as the cover image.
        thumbnail = arguments?.getString("cars_thumb") ?: ""
        // Created here. onSupportVisible and onResume create one only if this field is still null.
        mNetStateChangeReceiver = CarsNetStateChangeReceiver(context, this)
        init()
    }

    override fun onDestroyView() {
        // Videos are released before super, both here and in onDestroy.
        XPlayerManager.instance.releaseAllVideos()
        super.onDestroyView()
    }

    override fun onDestroy() {
        XPlayerManager.instance.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * Looked up in the current view on each access, so each access must come while the view
     * exists, because requireView throws before and after that.
     */
    private val mVideoPlayer
        get() = requireView().findViewById<SimpleVideoPlayer>(R.id.video_player)

    private var thumbnail: String = ""
    private fun init() {
        // Set up the url first, then the cover, then start.
        mVideoPlayer.setUp(mUrl)
        mVideoPlayer.setCoverImage(thumbnail)
        startVideo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // 监听网络变化
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = CarsNetStateChangeReceiver(context, this)
        }
        // Registered on both the visible and resume paths, and unregistered on both the invisible
        // and pause paths.
        mNetStateChangeReceiver?.register(context)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Playback pauses whenever the page is hidden.
        mVideoPlayer.pausePlay()
        mNetStateChangeReceiver?.unregister(context)
    }

    override fun onResume() {
        super.onResume()
        // 监听网络变化
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = CarsNetStateChangeReceiver(context, this)
        }
        mNetStateChangeReceiver?.register(context)
        // Playback resumes once the receiver is registered again.
        mVideoPlayer.resumePlay()
    }

    /**
     * Unmutes first. With no connection it shows an error. On Wi-Fi it plays. On another network
     * it shows the tips when needShowNetworkTip is set, and plays otherwise.
     */
    private fun startVideo() {

        XPlayerManager.instance.MUTE = false

        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                mVideoPlayer.startPlay()
            } else if (XPlayerUtils.needShowNetworkTip) {
                mVideoPlayer.showNetworkTips()
            } else {
                mVideoPlayer.startPlay()
            }
        } else {
            mVideoPlayer.showNetworkError()
        }
    }

    override fun onPause() {
        super.onPause()
        // 取消网络变化监听
        mNetStateChangeReceiver?.unregister(context)
        // The receiver is unregistered before playback pauses, so no network change can resume it
        // while paused.
        mVideoPlayer.pausePlay()
    }

    private var mNetStateChangeReceiver: CarsNetStateChangeReceiver? = null
    /**
     * No network or an unknown one changes nothing. Wi-Fi hides the tips and resumes unless
     * already playing. Any other type pauses and shows the tips when needShowNetworkTip is set,
     * and otherwise resumes unless already playing.
     */
    override fun onStateChange(type: NetworkUtils.NetworkType?) {
        when (type) {
            NetworkUtils.NetworkType.NETWORK_NO,
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> {

            }
            NetworkUtils.NetworkType.WIFI -> {
                mVideoPlayer.hideNetworkTips()
                if (mVideoPlayer.isPlaying()) return
                mVideoPlayer.resumePlay()
            }
            else -> {
                if (XPlayerUtils.needShowNetworkTip) {
                    if (mVideoPlayer.isPlaying()) mVideoPlayer.pausePlay()
                    mVideoPlayer.showNetworkTips()
                } else {
                    if (mVideoPlayer.isPlaying()) return
                    mVideoPlayer.resumePlay()
                }
            }
        }
    }
}

/**
 * The keys "cars_url" and "cars_thumb" must match the reads in onViewCreated.
 */
fun carsDetailVideoFragmentOpen(helper: ContextHelper, url: String, thumb: String) {
    val bundle = Bundle()
    bundle.putString("cars_url", url)
    bundle.putString("cars_thumb", thumb)
    AbsContainerActivity.open(helper, CarsDetailVideoFragment::class.java.name,
            CarsDetailVideoActivity::class.java, bundle, 1)
}
