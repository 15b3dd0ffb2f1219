/*
 * Runs the full-screen screen for a one-to-one audio or video call. It reads the call type, room
 * id and optional web-page link from the CustomAVCallUIController singleton, shows one of the
 * incoming, calling-out, video in-call or audio in-call layouts, and joins the TRTC room through
 * TRTCCloud when the call is placed or accepted. Room callbacks arrive through a listener
 * registered on TRTCListener; they switch the screen to the in-call layout and attach remote
 * video. EventBus events close the screen, switch it to audio or show a calling-out error.
 * Pressing Home or the shrink button hands both video views to a floating-window service through
 * static fields on Constents, and onStart takes them back.
 */
package com.dorrorel.comp.chat.helper;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.renderer.TXCGLSurfaceView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.chat.Constents;
import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.chat.activity.ChatBaseActivity;
import com.dorrorel.comp.chat.eventbus.VideoRoomEvent;
import com.dorrorel.comp.chat.floatwindow.HomeWatcher;
import com.dorrorel.comp.chat.signature.GenerateTestUserSig;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.WebViewUtil;
import com.dorrorel.lib.widgets.view.webview.WrappedWebView;
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every button bound in initView sends its click to onClick. Call state such as camera, mute,
 * hands-free, front camera and duration is read from and written to the controller singleton
 * instead of being kept in this activity.
 */
public class TRTCActivity extends ChatBaseActivity implements View.OnClickListener {

    private static final String TAG = TRTCActivity.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    /**
     * Defaults to true, but initConfig overwrites it from the controller before any layout is
     * chosen. updateToAudio sets it to false so that later room callbacks pick the audio layout.
     */
    private boolean isVideoType = true;
    /**
     * Must be set by initConfig before onCreate builds mTRTCParams, because the params capture the
     * room id once.
     */
    private int roomId;
    private TRTCCloud mTRTCCloud;
    private TXCloudVideoView mSmallPreviewView;
    private TXCloudVideoView mBigPreViewView;
    private ImageView mSmallScreenIv;
    /**
     * Built once in onCreate and reused by every enterRoom call. The last two constructor strings
     * are passed empty.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;

    //收到视频通话请求布局
    private RelativeLayout mVideoComingLayout;
    private ImageView mVideoComingHangupIv;
    private ImageView mVideoComingAcceptIv;
    private ImageView mVideoComingSwitchAudioIv;
    private SimpleDraweeView mVideoComingUserAvatar;
    private TextView mVideoComingUserName;

    //视频呼叫中布局
    private RelativeLayout mVideoOutingLayout;
    private ImageView mVideoOutingHangupIv;
    private SimpleDraweeView mVideoOutingUserAvatar;
    private TextView mVideoOutingUserName;
    private TextView mCallOutingTips;
    private TextView mVideoOutingExceptionPrompt;

    //视频呼叫中内嵌 h5 布局
    private RelativeLayout mVideoOutingH5Layout;
    private LinearLayout mVideoOutingH5HangupLayout;
    private ImageView mVideoOutingH5HangupIv;
    private SimpleDraweeView mVideoOutingH5UserAvatar;
    private TextView mVideoOutingH5UserName;
    private WrappedWebView mWebView;
    private TextView mVideoOutingH5ExceptionPrompt;
    private RelativeLayout mVideoOutingH5_WV_Layout;
    private RelativeLayout mVideoOutingH5_WV_Container;
    private RelativeLayout mVideoOutingH5_WV_Container_Full;
    /**
     * A non-empty link makes showCallOutUI embed a web page in place of the plain calling-out
     * layout.
     */
    private String mH5WebLink = "";
    /**
     * A value of 0 puts the page in the partial container beside the hang-up row. Any other value
     * uses the full-screen container and hides the hang-up row.
     */
    private int mH5WebType = 0;

    //视频通话布局
    private RelativeLayout mVideoDoingLayout;
    private ImageView mVideoDoingHangupIv;
    private ImageView mVideoDoingSwitchCamera;
    private ImageView mVideoDoingSwitchAudioIv;
    private ImageView mVideoDoingOpenCamera;
    private TextView mVideoDoingTimeTv;
    private FrameLayout mBigVideoViewGone;

    //收到语音通话请求布局
    private RelativeLayout mAudioComingLayout;
    private ImageView mAudioComingHangupIv;
    private ImageView mAudioComingAcceptIv;
    private SimpleDraweeView mAudioComingUserAvatar;
    private TextView mAudioComingUserName;
    //语音通话布局
    private RelativeLayout mAudioDoingLayout;
    private ImageView mAudioDoingMuteIv;
    private ImageView mAudioHandsFreeIv;
    private ImageView mAudioDoingHangupIv;
    private TextView mAudioDoingTimeTv;
    private SimpleDraweeView mAudioDoingUserAvatar;
    private TextView mAudioDoingUserName;

    /**
     * Result code for the overlay-permission settings screen opened by showPermissionDialog;
     * onActivityResult only toasts the outcome.
     */
    public static final int REQ_PERMISSION_CODE = 0x1100;
    /**
     * Used for the runtime microphone and camera request made by requestPermissions; its denial
     * handling can reject the call.
     */
    public static final int REQ_PERMISSION_CODE_MEDIA = 0x1101;
    /**
     * Used when returning from the app details page after a permanent media denial;
     * onActivityResult runs requestPermissions again.
     */
    public static final int REQ_PERMISSION_CODE_MEDIA_HAND = 0x1102;
    public static final int REQ_PERMISSION_CODE_MEDIA_FOR_VIDEO = 0x1103;
    public static final int REQ_PERMISSION_CODE_MEDIA_FOR_VIDEO_HAND = 0x1104;
    public static final int REQ_PERMISSION_CODE_MEDIA_FOR_AUDIO = 0x1105;
    public static final int REQ_PERMISSION_CODE_MEDIA_FOR_AUDIO_HAND = 0x1106;
    /**
     * Used for the camera request made when the user turns the camera on during a video call.
     */
    public static final int REQ_PERMISSION_CODE_CAMERA = 0x1107;
    /**
     * Used when returning from the app details page after a permanent camera denial;
     * onActivityResult runs requestCameraPermission again.
     */
    public static final int REQ_PERMISSION_CODE_CAMERA_HAND = 0x1108;
    /**
     * Requested only when IMHandleUtil.isBUser() is true and the controller reports a video call;
     * otherwise only permissionsAudio is checked.
     */
    String permissionsAll[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    String permissionsAudio[] = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Scratch list reused by requestPermissions. It is cleared at the start of each run, so only
     * the permissions missing at that moment are requested.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Started in onResume and stopped in onPause and onStop, so Home presses are handled only
     * while the screen is in the foreground.
     */
    private HomeWatcher mHomeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens a tracing session and an analytics timed event named video_call. onDestroy ends
        // the same event with a behavior attribute.
        NBSTraceEngine.startTracing(this.getClass().getName());
        ZhugeSDK.getInstance().startTrack("video_call");
        super.onCreate(savedInstanceState);
        //禁用滑动返回
        setSwipeBackEnable(false);
        //设置 Activity 在锁定屏幕上显示并解锁，保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // This one layout holds every call layout; the show methods switch between them by setting
        // visibility.
        setContentView(R.layout.chat_trtc_activity);


        // 初始 activity 配置
        initConfig();
        // Views must be bound here, before the branches below use mAudioHandsFreeIv,
        // mCallOutingTips and the layouts.
        initView();

        // The signature is generated on the device from the current login user id, and combined
        // with the room id read in initConfig.
        int sdkAppId = GenerateTestUserSig.getSDKAppId();
        String userId = TIMManager.getInstance().getLoginUser();
        String userSig = GenerateTestUserSig.genTestUserSig(userId);
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, roomId, "", "");
        // Taking the shared instance does not attach a listener; enterRoom does that just before
        // joining.
        mTRTCCloud = TRTCCloud.sharedInstance(this); //获取 TRTCCloud 实例
        // Video calls start on the speaker and audio calls on the earpiece. enterRoom reads this
        // controller flag again to set the audio route when it joins, so the choice made here
        // decides that route.
        if (isVideoType) {
            CustomAVCallUIController.getInstance().setHandsfreeMode(true);
            mAudioHandsFreeIv.setBackgroundResource(R.drawable.ic_chat_audio_handsfree_open);
        } else {
            CustomAVCallUIController.getInstance().setHandsfreeMode(false);
            mAudioHandsFreeIv.setBackgroundResource(R.drawable.ic_chat_switch_handsfree_selector);
        }

        // UI type 1 is treated as an incoming call: an exposure event is tracked and the
        // accept/refuse layout is shown. The room is not joined until the user accepts.
        if (CustomAVCallUIController.getInstance().getCallUIType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("action_source", "calling_waiting_page");
            params.put("action_type", isVideoType ? "video" : "audio");
            TrackCommonUtilsKt.trackEvent("Exposure", params);

            if (isVideoType) {
                showVideoIncomingUI();
            } else {
                showAudioIncomingUI();
            }
        } else if (CustomAVCallUIController.getInstance().getCallUIType() == 2) {
            // UI type 2 is the caller's side: a waiting tip, the calling-out layout (plain or web
            // page), and a room join.
            if (isVideoType) {
                mCallOutingTips.setText("正在等待对方接受视频邀请…");
            } else {
                mCallOutingTips.setText("正在等待对方接受语音邀请…");
            }
            showCallOutUI();
            // The join is skipped when the controller already reports the user in the room, so
            // reopening this screen during a call does not enter twice.
            if (!CustomAVCallUIController.getInstance().isInRoom())
                enterRoom();
        } else if (CustomAVCallUIController.getInstance().getCallUIType() == 3) {
            // UI type 3 opens straight on the in-call layout, which also starts the timer. Any
            // other value leaves the layouts as the XML defines them.
            if (isVideoType) {
                showVideoDoingUI();
            } else {
                showAudioUIDoing();
            }
        }

        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                //home键
                if (!Constents.isShowFloatWindow) {
                    // Passes false, so the activity stays alive behind the floating window.
                    // Nothing happens if the floating window is already showing.
                    startVideoService(false);
                }
            }

            @Override
            public void onHomeLongPressed() {

            }
        });

        // Runs after the layout is chosen. A denial in the result handler can reject the incoming
        // call.
        requestPermissions();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initConfig() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // The video flag, room id and web link are all copied from the controller here. Later
        // changes to isVideoType stay local unless the controller is updated separately.
        isVideoType = CustomAVCallUIController.getInstance().isVideoTyep();
        roomId = CustomAVCallUIController.getInstance().getChatRoomId();
        mH5WebLink = CustomAVCallUIController.getInstance().getH5WebLink();
        mH5WebType = CustomAVCallUIController.getInstance().getH5WebType();
    }

    /**
     * Partner avatar and name are copied into each layout that shows them, so whichever layout
     * becomes visible already has them filled.
     */
    private void initView() {
        mSmallPreviewView = findViewById(R.id.small_video_preview);
        mBigPreViewView = findViewById(R.id.big_video_preview);
        mBigVideoViewGone = findViewById(R.id.big_video_no_view);

        //收到视频通话请求布局
        mVideoComingLayout = findViewById(R.id.layout_chat_call_video_coming);
        mVideoComingHangupIv = findViewById(R.id.call_video_coming_refuse);
        mVideoComingHangupIv.setOnClickListener(this);
        mVideoComingAcceptIv = findViewById(R.id.call_video_coming_accept);
        mVideoComingAcceptIv.setOnClickListener(this);
        mVideoComingSwitchAudioIv = findViewById(R.id.call_video_coming_switch_audio);
        mVideoComingSwitchAudioIv.setOnClickListener(this);
        mVideoComingUserAvatar = findViewById(R.id.call_video_coming_user_avatar);
        mVideoComingUserName = findViewById(R.id.call_video_coming_user_name);
        mVideoComingUserAvatar.setImageURI(CustomAVCallUIController.getInstance().getPartnerAvatar());
        mVideoComingUserName.setText(CustomAVCallUIController.getInstance().getPartnerName());

        //视频呼叫中布局
        mVideoOutingLayout = findViewById(R.id.layout_chat_call_video_outing);
        mVideoOutingHangupIv = findViewById(R.id.call_video_outing_cancel);
        mVideoOutingHangupIv.setOnClickListener(this);
        mVideoOutingUserAvatar = findViewById(R.id.call_video_outing_user_avatar);
        mVideoOutingUserName = findViewById(R.id.call_video_outing_user_name);
        mVideoOutingUserAvatar.setImageURI(CustomAVCallUIController.getInstance().getPartnerAvatar());
        mVideoOutingUserName.setText(CustomAVCallUIController.getInstance().getPartnerName());
        mVideoOutingExceptionPrompt = findViewById(R.id.call_video_outing_exception_prompt);

        //视频呼叫中内嵌 h5 布局
        mVideoOutingH5Layout = findViewById(R.id.layout_chat_call_video_outing_h5);
        mVideoOutingH5HangupLayout = findViewById(R.id.layout_outing_h5_refuse);
        mVideoOutingH5HangupIv = findViewById(R.id.call_video_outing_h5_cancel);
        mVideoOutingH5HangupIv.setOnClickListener(this);
        mVideoOutingH5UserAvatar = findViewById(R.id.call_video_outing_h5_user_avatar);
        mVideoOutingH5UserName = findViewById(R.id.call_video_outing_h5_user_name);
        mVideoOutingH5UserAvatar.setImageURI(CustomAVCallUIController.getInstance().getPartnerAvatar());
        mVideoOutingH5UserName.setText(CustomAVCallUIController.getInstance().getPartnerName());
        mVideoOutingH5ExceptionPrompt = findViewById(R.id.call_video_outing_h5_exception_prompt);
        mVideoOutingH5_WV_Layout = findViewById(R.id.call_video_outing_h5_wv_layout);
        mVideoOutingH5_WV_Container = findViewById(R.id.call_video_outing_h5_wv_container);
        mVideoOutingH5_WV_Container_Full = findViewById(R.id.call_video_outing_h5_wv_container_full);

        //视频通话布局
        mVideoDoingLayout = findViewById(R.id.layout_chat_call_video_doing);
        mVideoDoingHangupIv = findViewById(R.id.call_video_doing_hangup);
        mVideoDoingHangupIv.setOnClickListener(this);
        mVideoDoingSwitchCamera = findViewById(R.id.call_video_doing_switch_camera);
        mVideoDoingSwitchCamera.setOnClickListener(this);
        mVideoDoingSwitchAudioIv = findViewById(R.id.call_video_doing_switch_audio);
        mVideoDoingSwitchAudioIv.setOnClickListener(this);
        mVideoDoingOpenCamera = findViewById(R.id.call_video_doing_open_camera);
        mVideoDoingOpenCamera.setOnClickListener(this);
        mVideoDoingTimeTv = findViewById(R.id.call_video_doing_time);

        //收到语音通话请求布局
        mAudioComingLayout = findViewById(R.id.layout_chat_call_audio_coming);
        mAudioComingHangupIv = findViewById(R.id.call_audio_coming_refuse);
        mAudioComingHangupIv.setOnClickListener(this);
        mAudioComingAcceptIv = findViewById(R.id.call_audio_coming_accept);
        mAudioComingAcceptIv.setOnClickListener(this);
        mAudioComingUserAvatar = findViewById(R.id.call_audio_coming_user_avatar);
        mAudioComingUserName = findViewById(R.id.call_audio_coming_user_name);
        mAudioComingUserAvatar.setImageURI(CustomAVCallUIController.getInstance().getPartnerAvatar());
        mAudioComingUserName.setText(CustomAVCallUIController.getInstance().getPartnerName());

        //语音通话布局
        mAudioDoingLayout = findViewById(R.id.layout_chat_call_audio_doing);
        mAudioDoingUserAvatar = findViewById(R.id.call_audio_doing_user_avatar);
        mAudioDoingUserName = findViewById(R.id.call_audio_doing_user_name);
        mAudioDoingHangupIv = findViewById(R.id.call_audio_doing_hangup);
        mAudioDoingHangupIv.setOnClickListener(this);
        mAudioDoingMuteIv = findViewById(R.id.call_audio_doing_switch_mute);
        mAudioDoingMuteIv.setOnClickListener(this);
        mAudioHandsFreeIv = findViewById(R.id.call_audio_doing_switch_handsfree);
        mAudioHandsFreeIv.setOnClickListener(this);
        // The audio in-call avatar and name are filled only for UI types 1 and 2. For type 3 those
        // views keep whatever the layout defines.
        if (CustomAVCallUIController.getInstance().getCallUIType() == 1) {
            mAudioDoingUserAvatar.setImageURI(CustomAVCallUIController.getInstance().getPartnerAvatar());
            mAudioDoingUserName.setText(CustomAVCallUIController.getInstance().getPartnerName());
        } else if (CustomAVCallUIController.getInstance().getCallUIType() == 2) {
            mAudioDoingUserAvatar.setImageURI(CustomAVCallUIController.getInstance().getPartnerAvatar());
            mAudioDoingUserName.setText(CustomAVCallUIController.getInstance().getPartnerName());
        }
        mAudioDoingTimeTv = findViewById(R.id.call_audio_doing_time);

        // 点击切换视频到悬浮窗
        mSmallScreenIv = findViewById(R.id.small_screen);
        mSmallScreenIv.setOnClickListener(this);
        mCallOutingTips = findViewById(R.id.call_outing_tips);
    }

    private void enterRoom() {
        // The fragment listener is added to the TRTCListener dispatcher, and the dispatcher is
        // made the SDK listener. This way room callbacks reach mTRTCCloudListener from the moment
        // the room is entered. onDestroy removes it again.
        TRTCListener.getInstance().addTRTCCloudListener(mTRTCCloudListener);
        mTRTCCloud.setListener(TRTCListener.getInstance());

        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 62;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        encParam.videoFps = 15;
        encParam.videoBitrate=600;

        // Encoder settings are applied before entering the room: portrait mode, 15 frames per
        // second and a bitrate value of 600.
        mTRTCCloud.setVideoEncoderParam(encParam);
        // The microphone starts on every join. The camera depends on the branch below.
        mTRTCCloud.startLocalAudio();
        // Local preview starts at join only for a video call when IMHandleUtil.isBUser() is true.
        // In every other case the camera flag is cleared and the button shows the open-camera
        // icon.
        if (IMHandleUtil.INSTANCE.isBUser()) {
            if (isVideoType) {
                CustomAVCallUIController.getInstance().setCameraOpen(true);
                mVideoDoingOpenCamera.setBackgroundResource(R.drawable.ic_chat_close_camera);
                mTRTCCloud.startLocalPreview(true, mSmallPreviewView);
            } else {
                mVideoDoingOpenCamera.setBackgroundResource(R.drawable.ic_chat_open_camera_selector);
                CustomAVCallUIController.getInstance().setCameraOpen(false);
            }
        } else {
            mVideoDoingOpenCamera.setBackgroundResource(R.drawable.ic_chat_open_camera_selector);
            CustomAVCallUIController.getInstance().setCameraOpen(false);
        }
        // The audio route follows the controller flag set in onCreate or updateToAudio, so those
        // writes must happen before this method runs.
        enableAudioHandFree(CustomAVCallUIController.getInstance().isHandsfreeMode());
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Home presses are watched only while the screen is resumed; onPause and onStop stop the
        // watcher.
        mHomeWatcher.startWatch();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHomeWatcher.stopWatch();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        mHomeWatcher.stopWatch();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // When the screen returns from the floating window, the remote TextureView and local GL
        // surface are taken back from the window's containers and put into this screen's views.
        // The flag is then cleared.
        if (Constents.isShowFloatWindow) {
            if (Constents.mRemoteVideoView != null) {
                TextureView textureView = Constents.mRemoteVideoView.getVideoView();
                if (textureView != null) {
                    // A view is moved only if it is currently attached. It must be removed from
                    // its old parent first, because an Android View can have only one parent at a
                    // time.
                    if (textureView.getParent() != null) {
                        ((ViewGroup) textureView.getParent()).removeView(textureView);
                        mBigPreViewView.removeVideoView();
                        mBigPreViewView.addVideoView(textureView);
                    }
                }
            }
            if (Constents.mLocalVideoView != null) {
                TXCGLSurfaceView txcglSurfaceView = Constents.mLocalVideoView.getGLSurfaceView();
                if (txcglSurfaceView != null) {
                    if (txcglSurfaceView.getParent() != null) {
                        ((ViewGroup) txcglSurfaceView.getParent()).removeView(txcglSurfaceView);
                        mSmallPreviewView.removeVideoView();
                        mSmallPreviewView.addVideoView(txcglSurfaceView);
                    }
                }
            }
            Constents.isShowFloatWindow = false;
        }

        // The floating service is stopped each time the screen becomes visible, whether or not the
        // views were reclaimed.
        CustomAVCallUIController.getInstance().stopFloatServiceSimple();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onDestroy() {
        JSONObject attributes = new JSONObject();
        try {
            // The behavior attribute is 1 when the screen was opened as an incoming call (UI type
            // 1) and 2 otherwise.
            attributes.put("behavior", CustomAVCallUIController.getInstance().getCallUIType() == 1 ? 1 : 2);
            ZhugeSDK.getInstance().endTrack("video_call", attributes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Stops loading and releases the embedded page, if one was created for the calling-out
        // layout.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        // Reporting state, the EventBus registration and the room listener are all released here.
        // This stops events and room callbacks from reaching a destroyed activity.
        CustomAVCallUIController.getInstance().resetReportState();
        EventBus.getDefault().unregister(this);
        TRTCListener.getInstance().removeTRTCCloudListener(mTRTCCloudListener);
        // The timer Handler reposts itself every second, so removing its pending messages is the
        // only thing that ends that loop.
        mTimeHandler.removeCallbacksAndMessages(null);
    }

    //视频收到呼叫请求的UI
    private void showVideoIncomingUI() {
        // Only the video incoming layout stays visible; every other call layout, both the video
        // and audio ones, is hidden.
        mVideoComingLayout.setVisibility(View.VISIBLE);
        mVideoOutingLayout.setVisibility(View.GONE);
        mVideoOutingH5Layout.setVisibility(View.GONE);
        mVideoDoingLayout.setVisibility(View.GONE);

        //隐藏语音通话的UI
        mAudioComingLayout.setVisibility(View.GONE);
        mAudioDoingLayout.setVisibility(View.GONE);
    }

    //语音收到呼叫请求的UI
    private void showAudioIncomingUI() {
        // Only the audio incoming layout stays visible.
        mVideoComingLayout.setVisibility(View.GONE);
        mVideoOutingLayout.setVisibility(View.GONE);
        mVideoOutingH5Layout.setVisibility(View.GONE);
        mVideoDoingLayout.setVisibility(View.GONE);

        //显示语音呼叫接听的UI
        mAudioComingLayout.setVisibility(View.VISIBLE);
        mAudioDoingLayout.setVisibility(View.GONE);
    }

    //显示通话呼叫中的UI
    private void showCallOutUI() {
        // A null or empty link shows the plain calling-out layout. Otherwise a WebView is added to
        // one of two containers, chosen by mH5WebType.
        if (!TextUtils.isEmpty(mH5WebLink)) {
            mVideoOutingLayout.setVisibility(View.GONE);
            mVideoOutingH5Layout.setVisibility(View.VISIBLE);
            if (mH5WebType == 0) {
                mVideoOutingH5_WV_Container_Full.setVisibility(View.GONE);
                mVideoOutingH5_WV_Layout.setVisibility(View.VISIBLE);
                // The partial container wraps the page height and keeps the hang-up row visible.
                mWebView = WebViewUtil.addWebView(getContext(), mVideoOutingH5_WV_Container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mVideoOutingH5_WV_Container_Full.setVisibility(View.VISIBLE);
                mVideoOutingH5HangupLayout.setVisibility(View.GONE);
                mVideoOutingH5_WV_Container.setVisibility(View.GONE);
                // The full-screen container fills its parent. The page must then offer its own
                // hang-up, which loadH5 catches as an IMHangUp URL.
                mWebView = WebViewUtil.addWebView(getContext(), mVideoOutingH5_WV_Container_Full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Runs after mWebView is assigned; loadH5 does nothing when mWebView is null.
            loadH5();
        } else {
            mVideoOutingLayout.setVisibility(View.VISIBLE);
            mVideoOutingH5Layout.setVisibility(View.GONE);
        }
        mVideoComingLayout.setVisibility(View.GONE);
        mVideoDoingLayout.setVisibility(View.GONE);

        mAudioComingLayout.setVisibility(View.GONE);
        mAudioDoingLayout.setVisibility(View.GONE);
    }

    //显示视频通话中的UI
    private void showVideoDoingUI() {
        // Both the accept click and onRemoteUserEnterRoom can call this method. The flag makes
        // sure only one self-reposting timer loop starts. The first text is set at once so the
        // label is not blank for the first second.
        if (!mTimeCounterStarted) {
            mTimeCounterStarted = true;
            mVideoDoingTimeTv.setText(stringForTime(CustomAVCallUIController.getInstance().getCallDuration()));
            mTimeHandler.sendEmptyMessage(0);
        }

        // The embedded calling-out page is no longer needed once the call is connected.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }

        // The small local preview is shown only when the controller says the camera is on. For
        // example, for a non-B user it stays hidden until they open the camera.
        if (CustomAVCallUIController.getInstance().isCameraOpen()){
            mSmallPreviewView.setVisibility(View.VISIBLE);
        }else {
            mSmallPreviewView.setVisibility(View.GONE);
        }
        mVideoComingLayout.setVisibility(View.GONE);
        mVideoOutingLayout.setVisibility(View.GONE);
        mVideoOutingH5Layout.setVisibility(View.GONE);
        mVideoDoingLayout.setVisibility(View.VISIBLE);

        mAudioComingLayout.setVisibility(View.GONE);
        mAudioDoingLayout.setVisibility(View.GONE);
    }

    //显示语音通话中的UI
    private void showAudioUIDoing() {
        // Shares the timer flag with the video layout, so switching from video to audio keeps the
        // running loop instead of starting a new one.
        if (!mTimeCounterStarted) {
            mTimeCounterStarted = true;
            mAudioDoingTimeTv.setText(stringForTime(CustomAVCallUIController.getInstance().getCallDuration()));
            mTimeHandler.sendEmptyMessage(0);
        }

        // Releases the embedded calling-out page, as the video in-call layout does.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        mVideoComingLayout.setVisibility(View.GONE);
        mVideoOutingLayout.setVisibility(View.GONE);
        mVideoOutingH5Layout.setVisibility(View.GONE);
        mVideoDoingLayout.setVisibility(View.GONE);

        mAudioComingLayout.setVisibility(View.GONE);
        mAudioDoingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Tracing instrumentation brackets the whole click dispatch; the matching exit call is at
        // the end.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The shrink button works only when no floating window is showing. It passes true, so this
        // activity finishes after handing its video views to the service.
        if (id == R.id.small_screen) {
            if (!Constents.isShowFloatWindow) {
                TrackCommonUtilsKt.trackAppClick(null, "im_calling_v_scale");
                startVideoService(true);
            }
        } else if (id == R.id.call_video_coming_refuse) {
            //收到 C2C 视频请求，拒绝
            CustomAVCallUIController.getInstance().rejectComingCall();
        } else if (id == R.id.call_video_coming_accept) {
            //收到 C2C 视频请求，接通
            CustomAVCallUIController.getInstance().acceptComingCall(true);
            // On a video accept, the room is joined first and then the in-call layout is shown.
            // Room callbacks may show it again, and the timer flag prevents a second timer.
            enterRoom();
            showVideoDoingUI();
        } else if (id == R.id.call_video_coming_switch_audio) {
            //收到 C2C 视频请求，切换语音接听
            updateToAudio();
            // updateToAudio runs first, so isVideoType is false and the controller's hands-free
            // flag is false before enterRoom reads it. The call therefore joins on the earpiece
            // with no camera.
            CustomAVCallUIController.getInstance().acceptComingCall(false);
            enterRoom();
        } else if (id == R.id.call_video_outing_cancel || id == R.id.call_video_outing_h5_cancel) {
            //发起 C2C 视频请求，主动取消
            TrackCommonUtilsKt.trackAppClick(null, "online_video_cancel");
            // The activity is finished first, then the controller cancels the outgoing call. The
            // web page's IMHangUp link follows the same path.
            finish();
            CustomAVCallUIController.getInstance().cancelCall();
        } else if (id == R.id.call_video_doing_hangup) {
            finish();
            CustomAVCallUIController.getInstance().hangup();
        } else if (id == R.id.call_video_doing_switch_camera) {
            TrackCommonUtilsKt.trackAppClick(null, "im_calling_v_switch_cam");
            // The controller's front-camera flag is flipped together with the SDK camera switch,
            // so the two stay in step.
            CustomAVCallUIController.getInstance().setFontCamera(!CustomAVCallUIController.getInstance().isFontCamera());
            mTRTCCloud.switchCamera();
        } else if (id == R.id.call_video_doing_open_camera) {
            //开启/关闭摄像头
            if (CustomAVCallUIController.getInstance().isCameraOpen()) {
                // Turning the camera off hides the preview, stops capture, mutes the outgoing
                // video and flips the controller flag from true to false.
                mSmallPreviewView.setVisibility(View.GONE);
                mVideoDoingOpenCamera.setBackgroundResource(R.drawable.ic_chat_open_camera_selector);
                mTRTCCloud.stopLocalPreview();// 停止摄像头采集
                mTRTCCloud.muteLocalVideo(true);
                CustomAVCallUIController.getInstance().setCameraOpen(!CustomAVCallUIController.getInstance().isCameraOpen());
            } else {
                // Turning the camera on goes through the permission check. openCamera runs at once
                // if the permission is already granted, or later from onRequestPermissionsResult.
                requestCameraPermission();
            }
        } else if (id == R.id.call_video_doing_switch_audio) {
            //切换语音
            updateToAudio();
            TrackCommonUtilsKt.trackAppClick(null, "im_calling_v_switch_voice");
            // The local screen switches to audio first; the controller then handles the switch for
            // the call itself.
            CustomAVCallUIController.getInstance().switchVideo2Audio();
        } else if (id == R.id.call_audio_coming_refuse) {
            CustomAVCallUIController.getInstance().rejectComingCall();
        } else if (id == R.id.call_audio_coming_accept) {
            // Same order as accepting a video call as audio: switch to audio, accept without
            // video, then join the room.
            updateToAudio();
            CustomAVCallUIController.getInstance().acceptComingCall(false);
            enterRoom();
        } else if (id == R.id.call_audio_doing_hangup) {
            finish();
            CustomAVCallUIController.getInstance().hangup();
        } else if (id == R.id.call_audio_doing_switch_mute) {
            //切换静音
            mTRTCCloud.muteLocalAudio(!CustomAVCallUIController.getInstance().isMuteMode());
            // muteLocalAudio was given the negation of the old flag, and the flag is flipped to
            // that same value here. For example, when the flag was false, the mic is muted and the
            // flag becomes true. The icon then follows the new flag.
            CustomAVCallUIController.getInstance().setMuteMode(!CustomAVCallUIController.getInstance().isMuteMode());
            if (CustomAVCallUIController.getInstance().isMuteMode()) {
                mAudioDoingMuteIv.setBackgroundResource(R.drawable.ic_chat_audio_mute_open);
            } else {
                mAudioDoingMuteIv.setBackgroundResource(R.drawable.ic_chat_switch_mute_selector);
            }
        } else if (id == R.id.call_audio_doing_switch_handsfree) {
            //切换免提
            enableAudioHandFree(!CustomAVCallUIController.getInstance().isHandsfreeMode());
            // enableAudioHandFree was given the negated old flag, and the flag is stored flipped
            // here so the route and the flag match.
            CustomAVCallUIController.getInstance().setHandsfreeMode(!CustomAVCallUIController.getInstance().isHandsfreeMode());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Set by the first in-call layout shown and never reset, so one timer loop serves the whole
     * call.
     */
    private boolean mTimeCounterStarted = false;
    /**
     * Created on the main thread, so handleMessage runs there and can update the views directly.
     */
    private Handler mTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is scheduled before the views are updated. Both time labels are
            // written each second, whichever layout is visible, using the duration kept by the
            // controller.
            mTimeHandler.sendEmptyMessageDelayed(0, 1000);
            mAudioDoingTimeTv.setText(stringForTime(CustomAVCallUIController.getInstance().getCallDuration()));
            mVideoDoingTimeTv.setText(stringForTime(CustomAVCallUIController.getInstance().getCallDuration()));
        }
    };

    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // A remote user joining means the call is connected, so the in-call layout for the
            // current isVideoType is shown.
            super.onRemoteUserEnterRoom(userId);
            if (isVideoType) {
                showVideoDoingUI();
            } else {
                showAudioUIDoing();
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            // When a user's video becomes available, it is set to fill mode and rendered into the
            // big view.
            if (available) {
                mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                mTRTCCloud.startRemoteView(userId, mBigPreViewView);
            }
            if (available) {
                // The placeholder over the big view is hidden while the remote user's video is
                // available and shown when it stops. Events for the local login id do not change
                // it.
                if (!TextUtils.equals(userId, TIMManager.getInstance().getLoginUser())) {
                    mBigVideoViewGone.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.equals(userId, TIMManager.getInstance().getLoginUser())) {
                    mBigVideoViewGone.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 切换语音，关闭摄像头采集和免提
     */
    private void updateToAudio() {
        // Clearing the flag makes later onRemoteUserEnterRoom callbacks show the audio layout
        // instead of the video one.
        isVideoType = false;
        // The controller flag is set before enableAudioHandFree and before any following
        // enterRoom, so both route audio to the earpiece.
        CustomAVCallUIController.getInstance().setHandsfreeMode(false);
        mTRTCCloud.stopLocalPreview();// 停止摄像头采集
        mTRTCCloud.muteLocalVideo(false);
        // Stops camera capture and remote rendering, then shows the audio in-call layout.
        mTRTCCloud.stopAllRemoteView();
        enableAudioHandFree(false);
        showAudioUIDoing();
    }

    /**
     * 切换免提
     *
     * @param enable true: 打开免提; false: 关闭免提
     */
    public void enableAudioHandFree(boolean enable) {
        // Only the icon and the SDK audio route change here. Callers must update the controller's
        // hands-free flag themselves.
        if (enable) {
            mAudioHandsFreeIv.setBackgroundResource(R.drawable.ic_chat_audio_handsfree_open);
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mAudioHandsFreeIv.setBackgroundResource(R.drawable.ic_chat_switch_handsfree_selector);
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(VideoRoomEvent event) {
        // All three subscriber methods take VideoRoomEvent, so EventBus delivers every such event
        // to each of them; each one acts only on its own action.
        if (event.getAction() == VideoRoomEvent.ACTION_FINISH) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switch2Audio(VideoRoomEvent event) {
        if (event.getAction() == VideoRoomEvent.ACTION_SWITCH_2_AUDIO) {
            // Runs on the main thread because of ThreadMode.MAIN, so it can change views and SDK
            // state in the same way a click does.
            updateToAudio();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateExceptionPrompt(VideoRoomEvent event) {
        if (event.getAction() == VideoRoomEvent.ACTION_OUT_CALL_EXCEPTION_PROMTP) {
            // The prompt is written to both the plain and the web calling-out layouts, since
            // either one may be the visible one.
            mVideoOutingExceptionPrompt.setText(event.getPrompt());
            mVideoOutingExceptionPrompt.setVisibility(View.VISIBLE);
            mVideoOutingH5ExceptionPrompt.setText(event.getPrompt());
            mVideoOutingH5ExceptionPrompt.setVisibility(View.VISIBLE);
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog has only a positive button. It opens the system overlay-permission page for
        // this package, and the result comes back under REQ_PERMISSION_CODE.
        builder.setMessage("你的手机没有授权获得浮窗权限，视频通话最小化不能正常使用");
        builder.setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQ_PERMISSION_CODE);
            }
        });
        builder.create().show();
    }

    private void startVideoService(boolean isFinish) {
        // Without overlay permission, the user is sent to grant it and the floating window does
        // not start. A later Home press or shrink click tries again.
        if (!Settings.canDrawOverlays(this)) {
            showPermissionDialog();
        } else {
            if (isFinish) {
                // finish does not destroy the activity right away, so the views stored just below
                // are still valid when the service picks them up.
                finish();
            }
            // Static fields carry both video views to the floating service; onStart takes them
            // back from there when the screen returns.
            Constents.mRemoteVideoView = mBigPreViewView;
            Constents.mLocalVideoView = mSmallPreviewView;
            CustomAVCallUIController.getInstance().startFloatService();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An overlay result only shows a success or failure toast; it does not start the floating
        // window.
        if (requestCode == REQ_PERMISSION_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQ_PERMISSION_CODE_MEDIA_HAND) {
            // Returning from the app details page re-checks permissions. Anything still missing is
            // requested again and goes through the same denial handling.
            requestPermissions();
        } else if (requestCode == REQ_PERMISSION_CODE_CAMERA_HAND) {
            requestCameraPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The empty body means Back does nothing on this screen; the call is left through its buttons,
     * Home or events.
     */
    @Override
    public void onBackPressedSupport() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public static String stringForTime(long timeMs) {
        // The argument is split as whole seconds. For example, 125 gives 0 h, 2 min and 5 s, so
        // "02:05", and 3725 gives 1 h, 2 min and 5 s, so "01:02:05". Hours are not wrapped, so
        // 90000 gives "25:00:00".
        long totalSeconds = timeMs;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        String timeStr = null;
        // The formatter is created per call. The locale affects only how the zero-padded digits
        // are written.
        Formatter formatter = new Formatter(new StringBuilder(), Locale.CHINA);

        if (hours == 0) {
            timeStr = formatter.format("%02d:%02d", minutes, seconds).toString();
        } else {
            timeStr = formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return timeStr;
    }

    /**
     * 开启摄像头
     */
    private void openCamera() {
        // Reached only when the camera is off and the CAMERA permission is granted. It starts
        // front-camera preview into the small view, unmutes video and flips the controller flag
        // from false to true.
        TrackCommonUtilsKt.trackAppClick(null, "im_calling_v_open_cam");
        mVideoDoingOpenCamera.setBackgroundResource(R.drawable.ic_chat_close_camera);
        mTRTCCloud.startLocalPreview(true, mSmallPreviewView);
        mTRTCCloud.muteLocalVideo(false);
        mSmallPreviewView.setVisibility(View.VISIBLE);
        CustomAVCallUIController.getInstance().setCameraOpen(!CustomAVCallUIController.getInstance().isCameraOpen());
    }

    /**
     * Android 6.0 补充动态权限申请
     */
    private void requestCameraPermission() {
        // Checks only CAMERA. The result of a request arrives in onRequestPermissionsResult under
        // REQ_PERMISSION_CODE_CAMERA.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_PERMISSION_CODE_CAMERA);
        } else {
            openCamera();
        }
    }

    /**
     * Android 6.0 补充动态权限申请
     */
    private void requestPermissions() {
        // Uses the controller's video flag, not isVideoType, so the permission set does not change
        // after a local switch to audio.
        mPermissionList.clear();
        // A video call when IMHandleUtil.isBUser() is true checks camera and microphone; every
        // other case checks only the microphone.
        if (IMHandleUtil.INSTANCE.isBUser() && CustomAVCallUIController.getInstance().isVideoTyep()) {
            for (int i = 0; i < permissionsAll.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissionsAll[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissionsAll[i]);
                }
            }
        } else {
            for (int i = 0; i < permissionsAudio.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissionsAudio[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissionsAudio[i]);
                }
            }
        }
        // Nothing is requested when every needed permission is already granted, so no result
        // callback follows.
        if (!mPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]),
                    REQ_PERMISSION_CODE_MEDIA);
        }
    }

    /**
     * Android 6.0 补充动态权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Media result: denyTip records any denial. neverAskTip records a denial where the system
        // will not show the prompt again, and for that case the permission's label is appended to
        // the message. For example, a permanent camera denial with the microphone granted puts
        // only the camera label into the dialog text.
        if (requestCode == REQ_PERMISSION_CODE_MEDIA) {
            String denyPermissionMessage = "";
            boolean denyTip = false;
            boolean neverAskTip = false;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denyTip = true;
                    //拒绝且不再提示
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        neverAskTip = true;
                        if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
                            denyPermissionMessage += "【相机】";
                        } else if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permission)) {
                            denyPermissionMessage += "【录音】";
                        }
                    }
                }
            }

            // A permanent denial opens a dialog that cannot be dismissed. OK goes to the app
            // details page and re-runs requestPermissions on return; Cancel rejects the incoming
            // call.
            if (neverAskTip) {
                //引导用户去设置页开启权限
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("帮助");
                builder.setMessage(getString(R.string.chat_media_permission_tips, denyPermissionMessage))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                try {
                                    // Failure to open the settings page is only logged, and the
                                    // dialog stays as it is.
                                    startActivityForResult(intent, REQ_PERMISSION_CODE_MEDIA_HAND);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CustomAVCallUIController.getInstance().rejectComingCall();
                            }
                        }).setCancelable(false);

                builder.create();
                builder.show();
            } else if (denyTip) {
                //只是拒绝，没有勾选拒绝且不再提示。
                CustomAVCallUIController.getInstance().rejectComingCall();
            }

        } else if (requestCode == REQ_PERMISSION_CODE_CAMERA) {
            // Camera result uses the same classification, but with different outcomes. A plain
            // denial does nothing, a permanent denial offers the settings page, and a grant opens
            // the camera.
            String denyPermissionMessage = "";
            boolean denyTip = false;
            boolean neverAskTip = false;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denyTip = true;
                    //拒绝且不再提示
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        denyTip = true;
                        neverAskTip = true;
                        if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
                            denyPermissionMessage += "【相机】";
                        }
                    } else {
                        denyTip = true;
                    }
                }
            }

            // Cancel in this dialog only dismisses it; unlike the media case, the call is not
            // rejected.
            if (denyTip) {
                if (neverAskTip) {
                    //彻底拒绝
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("帮助");
                    builder.setMessage(getString(R.string.chat_media_permission_tips, denyPermissionMessage))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    try {
                                        // Returning from settings leads to onActivityResult, which
                                        // calls requestCameraPermission to check again.
                                        startActivityForResult(intent, REQ_PERMISSION_CODE_CAMERA_HAND);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(false);

                    builder.create();
                    builder.show();
                } else {
                    //如果拒绝了。没有勾选拒绝且不再提示。什么都不做
                }
            } else {
                //授予权限
                openCamera();
            }
        }
        // Called last so the base class still sees every result after this handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadH5() {
        // Does nothing if showCallOutUI did not create a WebView, that is, when the link was
        // empty.
        if (mWebView != null) {
            // Enables JavaScript, DOM storage, popups opened by script and geolocation for the
            // page, and turns off file and file-URL access.
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setGeolocationEnabled(true);


            mWebView.setWebViewClient(new WrappedWebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The partial container is revealed only after a page load that the wrapped
                    // client does not mark as failed, so a broken page stays hidden.
                    if (!isFailure()) {
                        mVideoOutingH5_WV_Container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A navigation whose URL contains IMHangUp acts as the cancel button.
                    // Returning true stops the WebView from loading that URL. Other URLs go to the
                    // wrapped client.
                    if (url != null && url.contains("IMHangUp")) {
                        //发起 C2C 视频请求，主动取消
                        TrackCommonUtilsKt.trackAppClick(null, "online_video_cancel");
                        finish();
                        CustomAVCallUIController.getInstance().cancelCall();
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // The device id header is added only when a context is available; otherwise the page
            // is loaded without extra headers.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            if (getContext() != null) {
                extraHeaders.put("device_id", DeviceUtilKt.getDeviceId(getContext()));
            }
            mWebView.loadUrl(mH5WebLink, extraHeaders);
        }
    }
}
