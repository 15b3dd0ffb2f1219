/*
 * Plays one video, whose URL comes from the "key_vid" argument, in a SimpleVideoPlayer and adjusts
 * playback to the network type. The player is set up when the view is created. After 500 ms it
 * starts, shows a network tip or shows an error, depending on connectivity. A NetChangeReceiver,
 * registered with the view and unregistered in onDestroyView, reacts to later network changes, and
 * resume and pause follow the fragment lifecycle. The NBS calls wrap each lifecycle step for
 * tracing.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.club.R;
import com.dorrorel.comp.player.SimpleVideoPlayer;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.player.XPlayerUtils;
import com.dorrorel.core.receiver.NetStateReceiver;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

public class CommonVideoPlayFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.video_player) SimpleVideoPlayer mVideoPlayer;
    private String mVideoUrl;
    /**
     * Created once in onCreate but registered in onCreateView and unregistered in onDestroyView,
     * so each registration matches one view lifetime.
     */
    private NetChangeReceiver mNetListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing "key_vid" leaves mVideoUrl null.
        mVideoUrl = getArguments().getString("key_vid");
        mNetListener = new NetChangeReceiver();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CommonVideoPlayFragment", container);
        View view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_common_video_play_view, container, false);
        setContentView(view);
        mNetListener.register(getContext());
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CommonVideoPlayFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVideoPlayer.setUp(mVideoUrl);
        // Runs 500 ms after setUp and unmutes the player before choosing what to do. For example,
        // on mobile data with needShowNetworkTip true, the tip shows instead of playback; with it
        // false, playback starts just as on Wi-Fi.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                XPlayerManager.Companion.getInstance().setMUTE(false);

                // With no connection, the network error is shown and no playback is attempted.
                if (NetworkUtils.isConnected()) {
                    if (NetworkUtils.isWifiConnected()) {
                        mVideoPlayer.startPlay();
                    } else if (XPlayerUtils.needShowNetworkTip) {
                        mVideoPlayer.showNetworkTips();
                    } else {
                        mVideoPlayer.startPlay();
                    }
                } else {
                    mVideoPlayer.showNetworkError();
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CommonVideoPlayFragment");
        super.onResume();
        // Pairs with pausePlay in onPause, so playback follows the fragment in and out of the
        // foreground.
        mVideoPlayer.resumePlay();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.CommonVideoPlayFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // 暂停播放
        mVideoPlayer.pausePlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mNetListener.unregister(getContext());
        // Releases playback through the shared XPlayerManager instance once the view is gone.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    /**
     * Acts only in onNetStatChange; onAirMode and onDefault take no action.
     */
    private class NetChangeReceiver extends NetStateReceiver {

        @Override
        public void onAirMode() {

        }

        @Override
        public void onDefault() {

        }

        @Override
        public void onNetStatChange(NetworkUtils.NetworkType networkType) {
            // NETWORK_NO and NETWORK_UNKNOWN are ignored, so losing the network neither pauses nor
            // shows an error here. Wi-Fi hides the tip and resumes; other networks show the tip or
            // resume, depending on needShowNetworkTip.
            if (networkType != NetworkUtils.NetworkType.NETWORK_NO &&
                    networkType != NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                if (networkType == NetworkUtils.NetworkType.WIFI) {
                    onShowNotWifiTip(false);
                    mVideoPlayer.resumePlay();
                } else {
                    if (XPlayerUtils.needShowNetworkTip) {
                        onShowNotWifiTip(true);
                    } else {
                        mVideoPlayer.resumePlay();
                    }
                }
            }
        }
    }

    /**
     * Showing the tip first pauses a playing video so nothing plays behind it; hiding only removes
     * the tip and leaves playback to the caller.
     */
    private void onShowNotWifiTip(boolean show) {
        if (show) {
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pausePlay();
            }
            mVideoPlayer.showNetworkTips();
        } else {
            mVideoPlayer.hideNetworkTips();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.CommonVideoPlayFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.CommonVideoPlayFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
