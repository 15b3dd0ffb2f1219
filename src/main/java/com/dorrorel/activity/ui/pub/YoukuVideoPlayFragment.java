/*
 * Plays the video whose id arrives under the "key_vid" argument in a player view, with a mask view
 * that listens to the player's state and shares the fragment's toolbar. onCreate reads the id and
 * builds a network-change receiver. onCreateView wires the player, mask and toolbar, starts
 * playback, registers that receiver, and pins the screen to portrait for a moment before letting
 * the user rotate. Each orientation goes through attachScreenOrientation, which shows the toolbar
 * in portrait and the player's own back button in landscape. Resume, pause and destroy are passed
 * on to the player, and the NBS calls bracket each callback for tracing.
 */
package com.dorrorel.activity.ui.pub;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.view.video.IVideoPlayer;
import com.dorrorel.activity.view.video.IVideoPlayerMaskUIImpl;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.core.receiver.NetStateReceiver;

public class YoukuVideoPlayFragment extends BaseFragment{
    @BindView(R.id.youku_player)
    IVideoPlayer mYoukuPlayer;
    @BindView(R.id.player_mask_ui)
    IVideoPlayerMaskUIImpl mPlayerMaskUI;

    private String mVideoId;

    private NetChangeReceiver mNetListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments to be set; the id is read once here and later handed unchanged to
        // setVideoUrl.
        mVideoId = bundle.getString("key_vid");
        // The receiver is only created here; it is registered in onCreateView and unregistered in
        // onDestroyView, so each view registers it once.
        mNetListener = new NetChangeReceiver();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName() , "com.dorrorel.activity.ui.pub.YoukuVideoPlayFragment", container);
        View view = inflater.inflate(R.layout.fragment_youku_video_play_view, container, false);
        setContentView(view);

        mYoukuPlayer.setStateListener(mPlayerMaskUI);

        mYoukuPlayer.attachActivity(getActivity());
        mYoukuPlayer.setShowBackBtn(false);     // 竖屏情况下不显示后退按钮
        mYoukuPlayer.setVideoUrl(mVideoId);
        mNetListener.register(getContext());
        setHasOptionsMenu(true);
        allowTitle(false);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // The toolbar is handed to the mask first, and lockToolbarWhenPortrait runs after it with
        // the activity.
        if (mPlayerMaskUI != null) {
            mPlayerMaskUI.setToolbar(getToolBar());
            mPlayerMaskUI.lockToolbarWhenPortrait(getActivity());
        }

        getToolBar().setBackgroundColor(Color.BLACK);

        mYoukuPlayer.startPlay(false);
        // Forces portrait now, then after 1000 ms hands orientation back to the user's setting, so
        // the player opens in portrait even if the device is held sideways.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }, 1000);

        // Applies the toolbar and back-button layout for the orientation in force now, because
        // onConfigurationChanged only reports later changes.
        attachScreenOrientation(getResources().getConfiguration());

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName() , "com.dorrorel.activity.ui.pub.YoukuVideoPlayFragment");
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the portrait/landscape swap on each configuration change the fragment receives.
        attachScreenOrientation(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item first offers the press to the player through onBackPressedSupport; only if
        // the player does not consume it does the activity finish. Either way the item counts as
        // handled.
        if (item.getItemId() == android.R.id.home){
            if (!onBackPressedSupport()){
                getActivity().finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        // Any other menu item is reported as not handled.
        return false;
    }


    @Override
    public void onResume() {

        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName() , "com.dorrorel.activity.ui.pub.YoukuVideoPlayFragment");
        super.onResume();
        mYoukuPlayer.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName() , "com.dorrorel.activity.ui.pub.YoukuVideoPlayFragment");
    }

    @Override
    public void onPause() {

        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
        mYoukuPlayer.onPause();
    }

    @Override
    public void onDestroyView() {
        // The player is destroyed before the base view teardown, and the network receiver is
        // unregistered last.
        mYoukuPlayer.onDestroy();
        super.onDestroyView();
        mNetListener.unregister(getContext());
    }

    @Override
    public boolean onBackPressedSupport() {
        // The player's answer decides whether the home item finishes the activity.
        return mYoukuPlayer.onBackPressed();
    }

    /**
     * Portrait shows the fragment toolbar and hides the player's back button; landscape does the
     * reverse. Any other orientation value leaves both as they are.
     */
    private void attachScreenOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            mYoukuPlayer.setShowBackBtn(false);
            mYoukuPlayer.showToolbar(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            mYoukuPlayer.showToolbar(false);
            mYoukuPlayer.setShowBackBtn(true);
        }
    }

    /**
     * Turns network type changes into netTypeChange codes for the player: WIFI passes 1,
     * NETWORK_NO passes 5, and every other type passes 4.
     */
    private class NetChangeReceiver extends NetStateReceiver{
        @Override
        public void onNetStatChange(NetworkUtils.NetworkType type) {
            // Skips the callback when the bound player field is null, as it is after unbind.
            if (mYoukuPlayer == null){
                return;
            }

            if (type == NetworkUtils.NetworkType.WIFI){
                mYoukuPlayer.netTypeChange(1);
            }else if (type == NetworkUtils.NetworkType.NETWORK_NO){
                mYoukuPlayer.netTypeChange(5);
            }else {
                mYoukuPlayer.netTypeChange(4);
            }
        }

        /**
         * Default and airplane-mode notifications are ignored; only onNetStatChange reaches the
         * player.
         */
        @Override
        public void onDefault() {

        }

        @Override
        public void onAirMode() {

        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.pub.YoukuVideoPlayFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName() , "com.dorrorel.activity.ui.pub.YoukuVideoPlayFragment");
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
    }
}
