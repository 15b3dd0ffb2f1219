/*
 * Drives one-to-one audio and video calls as a single shared controller, by exchanging small JSON
 * messages over the IM SDK and joining a TRTC room. Outgoing calls start in createVideoCallRequest
 * or createAudioCallRequest. Incoming actions arrive through onNewMessage into handleCallMessage,
 * and the user's choices return through acceptComingCall, rejectComingCall, cancelCall and hangup.
 * Each step appends a timestamped CallInfo to the current VideoCallRecord row in the local
 * database, and uploadCallRecords later sends the stored rows and deletes them once the upload
 * succeeds. The caller also reports call states to the server, filtered by shouldReportState, and
 * both sides may run a probe loop that ends a silent call.
 */
package com.dorrorel.comp.chat.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.Constents;
import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.chat.activity.ChatDetailActivity;
import com.dorrorel.comp.chat.data.CallInfo;
import com.dorrorel.comp.chat.eventbus.FloatWindowEvent;
import com.dorrorel.comp.chat.eventbus.RequestGroupEvent;
import com.dorrorel.comp.chat.eventbus.VideoRoomEvent;
import com.dorrorel.comp.chat.floatwindow.FloatVideoWindowService;
import com.dorrorel.comp.chat.utils.ChatPhoneSoundManager;
import com.dorrorel.comp.chat.utils.IMReportUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.VideoCallRecordDao;
import com.dorrorel.comp.db.data.VideoCallRecord;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.ChatInfo;
import com.dorrorel.data.entity.GroupInfoResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;
import static com.dorrorel.core.utils.TrackCommonUtilsKt.getImTrackId;

/**
 * 音视频聊天辅助类
 */
@NBSInstrumented
public class CustomAVCallUIController extends TRTCCloudListener {
    private static final String TAG = CustomAVCallUIController.class.getSimpleName();

    /**
     * Values of callUIType returned by getCallUIType: startOutgoingCall sets OUT, startIncomingUi
     * sets INCOME, and an answer on either side sets IN_CALL.
     */
    public static final int TYPE_CALL_UI_UNKNOW = 0;
    public static final int TYPE_CALL_UI_INCOME = 1;
    public static final int TYPE_CALL_UI_OUT = 2;
    public static final int TYPE_CALL_UI_IN_CALL = 3;//通话界面

    //当前解析了的message
    private CustomMessage callMessage;

    /**
     * Status of the one call this device tracks. Outgoing requests go straight to BUSY, an
     * incoming invite sets WAITING until acceptComingCall sets BUSY, and the end paths set it back
     * to FREE. In handleCallMessage, cases 1 to 5 act on the current call only while it is not
     * FREE, and cases 6 and 100 only while it is BUSY.
     */
    private int callStatus = VIDEO_CALL_STATUS_FREE;
    public static final int VIDEO_CALL_STATUS_FREE = 1;//空闲状态
    public static final int VIDEO_CALL_STATUS_BUSY = 2;//通话状态
    public static final int VIDEO_CALL_STATUS_WAITING = 3;//等待接听

    /**
     * True after this device placed the current call, set false when showIncomingCallUi runs. Only
     * the caller sends server reports and heartbeats, and onDraw picks its wording from it.
     */
    private boolean activeCaller = false;
    /**
     * Passed unchanged to every reportImState call; set by the two create request methods.
     */
    private int callType = 1;
    /**
     * Database row of the current call. initCallRecord inserts it, and each later event appends a
     * CallInfo to callInfoList, stores the whole list as JSON in the row and updates it; the
     * update relies on that earlier insert.
     */
    public VideoCallRecord callRecord;

    public ArrayList<CallInfo> callInfoList;
    /**
     * Wall-clock time of the answer in ms, 0 until then; sendVideoCallAction uses it to fill the
     * duration of action 5.
     */
    private long callStartTime;

    /**
     * True for video, false for audio; handed to the floating window service and set to false by
     * an audio switch from either side.
     */
    private boolean videoType = true;//是否是视频
    private DaoSession daoSession;
    private VideoCallRecordDao videoCallRecordDao;
    /**
     * Last state sent to the server for this call, 0 when none; shouldReportState uses it as a
     * gate.
     */
    private int reportState = 0;
    /**
     * Extra text sent with each state report; setStateReportExt also derives parentId from it.
     */
    public String stateReportExt = "";
    /**
     * Copied into the record's parent id at several steps, and only when it is not empty.
     */
    private String parentId = "";

    /**
     * The outgoing path and the state reports read the partner id from this layout, so setUISender
     * must have stored it before a call is placed.
     */
    private ChatLayout chatLayout;//当前正在打开的chatLayout
    private static CustomAVCallUIController instance;

    /**
     * Holds the one pending ring timeout: outgoingTimeoutTask for a caller or incomingTimeoutTask
     * for a callee. Each post is preceded by removeCallbacksAndMessages(null), so a new call drops
     * any older timer.
     */
    private Handler callHandler = new Handler();

    //获取当前呼叫状态 发起方和接收方取消后都回到空闲状态
    public int getCurrentVideoCallStatus() {
        return callStatus;
    }

    /**
     * Call states sent to the server and stored in each CallInfo. They are separate from the
     * action numbers in the messages: 0 invite, 1 cancel, 2 reject, 3 timeout, 4 accept, 5 hang
     * up, 6 busy, 100 switch to audio, 101 probe.
     */
    public static final int STATE_CALLING = 2;
    public static final int STATE_ANSWERED = 3;
    public static final int STATE_HUNG_UP = 4;
    public static final int STATE_CANCELLED = 5;
    public static final int STATE_REJECTED = 6;
    public static final int STATE_TIMEOUT = 7;
    public static final int STATE_HEARTBEAT = 9;
    public static final int STATE_BUSY = 8;

    /**
     * Push types given to sendPush: TYPE_IM from the audio request and TYPE_VIDEO from the video
     * request.
     */
    private static final int TYPE_IM = 24;
    private static final int TYPE_VIDEO = 25;

    /**
     * Creates the controller on first use and returns that same object afterwards, since nothing
     * in this class clears instance; creation runs the constructor, which hooks into TRTC.
     */
    public static CustomAVCallUIController getInstance() {
        if (instance == null) {
            instance = new CustomAVCallUIController();
        }
        return instance;
    }

    /**
     * Shared TRTC engine; every room exit and remote view in this class goes through it.
     */
    TRTCCloud trtcCloud;

    /**
     * Registers this object with TRTCListener and makes TRTCListener the engine's listener. Each
     * construction registers again, including one made outside getInstance.
     */
    public CustomAVCallUIController() {
        TRTCListener.getInstance().addTRTCCloudListener(this);
        trtcCloud = TRTCCloud.sharedInstance(sGetApplicationContext());
        trtcCloud.setListener(TRTCListener.getInstance());
    }

    /**
     * 如果打电话的时候切到后台，重播Activity的时候需要重新设置trtc的监听
     */
    public void onCreate() {
        // Makes this object the engine's direct listener in place of TRTCListener, so its
        // overrides receive callbacks after the call screen is recreated.
        trtcCloud = TRTCCloud.sharedInstance(sGetApplicationContext());
        trtcCloud.setListener(this);
    }

    /**
     * Seconds counted by the probe loop since the last message of action 100 or 101; see
     * probeHandler.
     */
    private int timeoutCount = 0;

    /**
     * Probe loop. Each tick sends action 101 to the peer and adds 5 to timeoutCount.
     * handleCallMessage sets the count back to 0 whenever a 100 or 101 arrives. If none arrives,
     * the ticks at 5, 10, 15, 20, 25 and 30 s send probes, and the tick at 35 s ends the call as
     * STATE_HUNG_UP.
     */
    private Handler probeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (timeoutCount < 30) {
                timeoutCount += 5;
                sendVideoCallAction(101, callMessage);
                Log.d(TAG, "timeoutCount: " + timeoutCount);
                probeHandler.sendEmptyMessageDelayed(0, 5000);
            } else {
                Log.d(TAG, "probe time out, finishVideo ");
                // Reset before the call ends, so a probe loop started for a later call counts from
                // 0.
                timeoutCount = 0;
                callStatus = VIDEO_CALL_STATUS_FREE;
                // Sent after the status goes FREE; because callMessage is passed, the message
                // carries the answered duration and the record's duration is saved first.
                sendVideoCallAction(5, callMessage);
                trtcCloud.exitRoom();
                releaseCallResources();
                probeHandler.removeCallbacksAndMessages(null);

                if (callRecord != null && callInfoList != null) {
                    CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_HUNG_UP);
                    callInfoList.add(callInfo);
                    Gson gson = new Gson();
                    String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                    callRecord.setCallInfo(callInfoListJson);
                    getVideoCallRecordDao().update(callRecord);
                }
                uploadCallRecords();
            }
        }
    };

    /**
     * Caller side, 60 s after dialling with no answer. It sends action 3 to the peer, leaves the
     * room and closes the record as STATE_TIMEOUT. onRemoteUserEnterRoom, an accept (case 4) and
     * releaseCallResources all clear callHandler, which cancels this task.
     */
    private Runnable outgoingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // 呼出超时，对方未接听
            Log.d(TAG, "time out, dismiss outgoing diaDemoLog");
            callStatus = VIDEO_CALL_STATUS_FREE;
            // Only the caller reports, and the gate lets STATE_TIMEOUT through at most once per
            // call.
            if (activeCaller && shouldReportState(STATE_TIMEOUT)) {
                reportState = STATE_TIMEOUT;
                IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(),
                        STATE_TIMEOUT, callType, callMessage.room_id, stateReportExt, new IMReportUtil.ReportImStateListener() {
                            @Override
                            public void onSuccess(@Nullable GroupInfoResp groupInfo) {
                                // 如果在群里直接打视频，更新其他群成员的群组窗口信息
                                if (chatLayout.getChatInfo().getFrom() == 1) {
                                    EventBus.getDefault().post(new RequestGroupEvent(groupInfo));
                                }
                            }
                        });
                Log.d(TAG, "呼出超时，上报信息： " + STATE_TIMEOUT + " >> mStateReportExt: " + stateReportExt);
            }
            sendVideoCallAction(3, callMessage);
            trtcCloud.exitRoom();
            releaseCallResources();

            if (callRecord != null && callInfoList != null) {
                CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_TIMEOUT);
                callInfoList.add(callInfo);
                Gson gson = new Gson();
                String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                callRecord.setCallInfo(callInfoListJson);
                callRecord.setEndStatus(STATE_TIMEOUT);
                if (!TextUtils.isEmpty(parentId)) {
                    callRecord.setParentId(parentId);
                }
                getVideoCallRecordDao().update(callRecord);
            }
            uploadCallRecords();
        }
    };


    /**
     * Callee side: posted by case 0 of handleCallMessage to stop ringing when the invite goes
     * unanswered. It sends nothing to the caller and adds no CallInfo; it only frees the status
     * and releases the ring, timers and screen.
     */
    private Runnable incomingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // 来电超时未接听
            Log.d(TAG, "time out, dismiss incoming diaDemoLog");
            callStatus = VIDEO_CALL_STATUS_FREE;
            releaseCallResources();
        }
    };

    //以下两个handler用于上报心跳
    private Handler heartbeatHandler = new Handler();
    /**
     * Reposts itself every 5 s only while this device placed the call, the status is BUSY and the
     * gate allows STATE_HEARTBEAT. Once any of these fails, the loop stops for good. It is first posted in
     * case 4, after STATE_ANSWERED is reported.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // The status must still be BUSY, so a hang-up that set FREE before this tick ends the
            // loop without another report.
            if (activeCaller && shouldReportState(STATE_HEARTBEAT) && callStatus == VIDEO_CALL_STATUS_BUSY) {
                reportState = STATE_HEARTBEAT;
                IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(),
                        STATE_HEARTBEAT, callType, callMessage.room_id, stateReportExt, null);
                heartbeatHandler.postDelayed(heartbeatTask, 5 * 1000);
                Log.d(TAG, "通话中，心跳，上报信息： " + STATE_HEARTBEAT + " >> mStateReportExt: " + stateReportExt);
            }
        }
    };

    /**
     * Floating window service while bound; set in onServiceConnected and cleared by
     * stopFloatService or a disconnect.
     */
    public FloatVideoWindowService floatService = null;
    /**
     * onServiceConnected pushes the current media type and connectState at once, and case 4 of
     * handleCallMessage pushes them again when the peer answers.
     */
    private ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatVideoWindowService.MyBinder binder = (FloatVideoWindowService.MyBinder) service;
            floatService = binder.getService();
            floatService.updateVideoCallStatus(videoType, connectState);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            floatService = null;
        }
    };

    /**
     * 处理新的消息
     */
    public void onNewMessage(List<TIMMessage> timMessageList) {
        // Returns null for messages that carry no call data, and those are ignored.
        CustomMessage message = CustomMessage.convert2VideoCallData(timMessageList);
        if (message == null) {
            return;
        }
        handleCallMessage(message);
    }

    /**
     * 绘制通话相关的自定义消息
     */
    public void onDraw(ICustomMessageViewGroup parent, CustomMessage data) {
        // Builds the chat bubble for a stored call message. Actions 0, 4, 6, 100 and 101 and
        // unknown actions draw no bubble; for actions 1, 2 and 5, mediaType 1 or 2 picks video or
        // audio wording and other values hide the bubble, except a rejection seen while
        // activeCaller is true.
        if (data == null) {
            Log.d(TAG, "onCalling null data");
            return;
        }
        String tip = "";
        Log.d(TAG, "onDraw action= " + data.action);
        boolean showTip = true;
        switch (data.action) {
            case 100:
            case 101:
            case 0:
            case 4:
            case 6:
                showTip = false;
                break;
            case 1:
            case 3:
                // The wording depends on activeCaller, the role in this device's latest call, not
                // on any field of data.
                if (activeCaller) {
                    if (data.mediaType == 1) {
                        tip = "已取消视频邀请";
                    } else if (data.mediaType == 2) {
                        tip = "已取消语音邀请";
                    } else {
                        showTip = false;
                    }
                } else {
                    if (data.mediaType == 1) {
                        tip = "对方已取消视频邀请";
                    } else if (data.mediaType == 2) {
                        tip = "对方已取消语音邀请";
                    } else {
                        showTip = false;
                    }
                }
                break;
            case 2:
                if (activeCaller) {
                    tip = "对方已拒绝";
                } else if (data.mediaType == 1) {
                    tip = "已拒绝视频邀请";
                } else if (data.mediaType == 2) {
                    tip = "已拒绝语音邀请";
                } else {
                    showTip = false;
                }
                break;
            case 5:
                // Sends a tracking event each time a hang-up bubble is drawn, with the duration
                // formatted by formatSeconds2.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("action_type", "im_video");
                map.put("action_content", DateTimeUtil.formatSeconds2((long) data.duration));
                TrackCommonUtilsKt.trackEvent("video", map);
                if (data.mediaType == 1) {
                    tip = "视频聊天时长" + DateTimeUtil.formatSeconds2((long) data.duration);
                } else if (data.mediaType == 2) {
                    tip = "语音聊天时长" + DateTimeUtil.formatSeconds2((long) data.duration);
                } else {
                    showTip = false;
                }
                break;
            default:
                Log.d(TAG, "unknown data.action: " + data.action);
                showTip = false;
                break;
        }
        // addMessageItemView(null) is the path for messages that show no bubble.
        if (showTip) {
            View view = LayoutInflater.from(sGetApplicationContext())
                    .inflate(R.layout.chat_test_custom_message_av_layout1, null, false);
            parent.addMessageContentView(view);
            ((TextView) view.findViewById(R.id.test_custom_message_tv)).setText(tip);
        } else {
            parent.addMessageItemView(null);
        }
    }

    /**
     * Applies one action received from the peer. Cases 1, 2, 4, 5, 6 and 100 change the current
     * call only when data.call_id equals callMessage.call_id; timeouts and answers for other calls
     * are kept as separate records. Cases 100 and 101 break out to the timeoutCount reset below,
     * every other case returns before it, and unknown actions are only logged.
     */
    private void handleCallMessage(final CustomMessage data) {
        Log.d(TAG, "onNewComingCall current state: " + callStatus + " call_id action: " + data.action + " coming call_id: " + data.call_id + " coming room_id: " + data.room_id + " current room_id: " + (callMessage == null ? null : callMessage.room_id));
        switch (data.action) {
            case 0://空闲状态 收到通知要去呼叫
                // An invite is taken only while idle; any other status gets the busy reply below.
                if (callStatus == VIDEO_CALL_STATUS_FREE) {
                    //离线消息过滤
                    long timeDifference = System.currentTimeMillis() / 1000 - data.msgTime;
                    if (timeDifference < 1 * 60) {
                        callStatus = VIDEO_CALL_STATUS_WAITING;
                        videoType = data.mediaType == 1;

                        initCallRecord(data, data.mediaType, data.x_name, data.x_avatar);
                        // Opens the chat with the caller; the incoming call screen opens later,
                        // from setUISender, once that chat's layout is handed in while the status
                        // is WAITING.
                        openC2CChat(data);
                        callHandler.removeCallbacksAndMessages(null);
                        callHandler.postDelayed(incomingTimeoutTask, (60 - timeDifference) * 1000);
                        if (callRecord != null && callInfoList != null) {
                            // The 2 marks an event received from the peer: every CallInfo here
                            // gets 1 for events this device produced and 2 for ones it received.
                            CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_CALLING);
                            callInfoList.add(callInfo);
                            Gson gson = new Gson();
                            String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                            callRecord.setCallInfo(callInfoListJson);
                            getVideoCallRecordDao().update(callRecord);

                        }
                        ChatPhoneSoundManager.getInstance().startMusics();
                    }
                } else {
                    // Already ringing or in a call. Reply busy with action 6 and save a separate
                    // STATE_BUSY record, without touching the current call's status or record.
                    sendVideoCallAction(6, data);
                    VideoCallRecord callRecord = new VideoCallRecord();
                    ArrayList<CallInfo> callInfoList = new ArrayList<>();
                    CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_BUSY);
                    callInfoList.add(callInfo);
                    Gson gson = new Gson();
                    String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                    callRecord.setCallInfo(callInfoListJson);
                    callRecord.setFromId(data.call_id);
                    callRecord.setToId(TIMManager.getInstance().getLoginUser());
                    callRecord.setFromType(data.fromType);
                    callRecord.setToType("1");
                    callRecord.setRoomId(String.valueOf(data.room_id));
                    callRecord.setStatisticalId(data.statisticalId);
                    callRecord.setEndStatus(STATE_BUSY);
                    getVideoCallRecordDao().insertOrReplace(callRecord);
                }
                return;
            case 2://拒绝
                // Caller side: the peer declined. The server report and the record close first,
                // then the prompt event is posted, and the room exit and release follow 1 s later,
                // so ACTION_FINISH comes after the prompt.
                if (callStatus != VIDEO_CALL_STATUS_FREE && TextUtils.equals(data.call_id, callMessage.call_id)) {
                    callStatus = VIDEO_CALL_STATUS_FREE;
                    if (activeCaller && shouldReportState(STATE_REJECTED)) {
                        reportState = STATE_REJECTED;
                        IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(),
                                STATE_REJECTED, callType, callMessage.room_id, stateReportExt, new IMReportUtil.ReportImStateListener() {
                                    @Override
                                    public void onSuccess(@Nullable GroupInfoResp groupInfo) {
                                        // 如果在群里直接打视频，更新其他群成员的群组窗口信息
                                        if (chatLayout.getChatInfo().getFrom() == 1) {
                                            EventBus.getDefault().post(new RequestGroupEvent(groupInfo));
                                        }
                                    }
                                });
                        Log.d(TAG, "未通话，被拒绝，上报信息： " + STATE_REJECTED + " >> mStateReportExt" + stateReportExt);
                    }

                    if (callRecord != null && callInfoList != null) {
                        CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_REJECTED);
                        callInfoList.add(callInfo);
                        Gson gson = new Gson();
                        String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                        callRecord.setCallInfo(callInfoListJson);
                        callRecord.setEndStatus(STATE_REJECTED);
                        callRecord.setFromType(data.fromType);
                        callRecord.setToType(data.toType);
                        if (!TextUtils.isEmpty(parentId)) {
                            callRecord.setParentId(parentId);
                        }
                        getVideoCallRecordDao().update(callRecord);
                    }
                    VideoRoomEvent event = new VideoRoomEvent();
                    event.setAction(VideoRoomEvent.ACTION_OUT_CALL_EXCEPTION_PROMTP);
                    event.setPrompt("对方已拒绝了你的视频咨询邀请");
                    EventBus.getDefault().post(event);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            trtcCloud.exitRoom();
                            releaseCallResources();
                        }
                    }, 1 * 1000);
                    uploadCallRecords();
                }
                return;
            case 1://取消
                // The peer withdrew its invite before an answer. No server report is made here;
                // the room exit and release stop the ring and post ACTION_FINISH, and the record
                // ends as STATE_CANCELLED.
                if (callStatus != VIDEO_CALL_STATUS_FREE && TextUtils.equals(data.call_id, callMessage.call_id)) {
                    trtcCloud.exitRoom();
                    releaseCallResources();
                    callStatus = VIDEO_CALL_STATUS_FREE;
                    if (callRecord != null && callInfoList != null) {
                        CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_CANCELLED);
                        callInfoList.add(callInfo);
                        Gson gson = new Gson();
                        String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                        callRecord.setFromType(data.fromType);
                        callRecord.setToType(data.toType);
                        callRecord.setCallInfo(callInfoListJson);
                        callRecord.setEndStatus(STATE_CANCELLED);
                        getVideoCallRecordDao().update(callRecord);
                    }
                    uploadCallRecords();
                }
                return;
            case 3://超时
                // A matching timeout from the peer frees this side at once; the record handling
                // below runs as a separate step.
                if (callStatus != VIDEO_CALL_STATUS_FREE && TextUtils.equals(data.call_id, callMessage.call_id)) {
                    trtcCloud.exitRoom();
                    releaseCallResources();
                    callStatus = VIDEO_CALL_STATUS_FREE;
                }
                // A timeout for the current call closes its record. One for any other call id is
                // saved as its own STATE_TIMEOUT record.
                if (data != null && callMessage != null &&
                        !TextUtils.isEmpty(data.call_id) && !TextUtils.isEmpty(callMessage.call_id) &&
                        TextUtils.equals(data.call_id, callMessage.call_id)) {

                    if (callRecord != null && callInfoList != null) {
                        CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_TIMEOUT);
                        callInfoList.add(callInfo);
                        Gson gson = new Gson();
                        String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                        callRecord.setCallInfo(callInfoListJson);
                        callRecord.setFromType(data.fromType);
                        callRecord.setToType(data.toType);
                        callRecord.setEndStatus(STATE_TIMEOUT);
                        getVideoCallRecordDao().update(callRecord);
                    }
                    uploadCallRecords();
                } else {
                    if (data != null) {
                        VideoCallRecord callRecord = new VideoCallRecord();
                        ArrayList<CallInfo> callInfoList = new ArrayList<>();
                        CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_TIMEOUT);
                        callInfoList.add(callInfo);
                        Gson gson = new Gson();
                        String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                        callRecord.setCallInfo(callInfoListJson);
                        callRecord.setFromId(data.call_id);
                        callRecord.setToId(TIMManager.getInstance().getLoginUser());
                        callRecord.setFromType(data.fromType);
                        callRecord.setToType("1");
                        callRecord.setRoomId(String.valueOf(data.room_id));
                        callRecord.setStatisticalId(data.statisticalId);
                        callRecord.setEndStatus(STATE_TIMEOUT);
                        getVideoCallRecordDao().insertOrReplace(callRecord);
                        uploadCallRecords();
                    }
                }
                return;
            case 4://接听
                // Caller side: the peer answered. Clearing callHandler cancels
                // outgoingTimeoutTask, and the call clock starts here, plus the probe loop when
                // both the local setting and the call's flag allow it.
                if (callStatus != VIDEO_CALL_STATUS_FREE && TextUtils.equals(data.call_id, callMessage.call_id)) {
                    // 启动通话计时
                    callHandler.removeCallbacksAndMessages(null);
                    callStartTime = System.currentTimeMillis();
                    startCallTimeCounter();
                    if (SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "probe_enable", false) && callMessage.isProbeEnable()) { // 开启探测
                        probeHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                    }
                    //此处自己判断切视频和音频
                    videoType = data.mediaType != 2;
                    callUIType = TYPE_CALL_UI_IN_CALL;
                    onVideoCallSwitch(data);
                    // connectState 1 marks the call as connected for the floating window; this is
                    // the only line that sets 1.
                    connectState = 1;
                    if (floatService != null) {
                        floatService.updateVideoCallStatus(videoType, connectState);
                    }
                    if (activeCaller && shouldReportState(STATE_ANSWERED)) {
                        reportState = STATE_ANSWERED;
                        IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(),
                                STATE_ANSWERED, callType, callMessage.room_id, stateReportExt, null);
                        heartbeatHandler.postDelayed(heartbeatTask, 5 * 1000);
                        Log.d(TAG, "通话被接听，上报信息： " + STATE_ANSWERED + " >> mStateReportExt" + stateReportExt);
                    }
                    // Later messages built from callMessage carry the callee's types and
                    // statistics id.
                    callMessage.fromType = data.fromType;
                    callMessage.toType = data.toType;
                    callMessage.statisticalId = data.statisticalId;

                    if (callRecord != null && callInfoList != null) {
                        CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_ANSWERED);
                        callInfoList.add(callInfo);
                        Gson gson = new Gson();
                        String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                        callRecord.setCallInfo(callInfoListJson);
                        if (!TextUtils.isEmpty(parentId)) {
                            callRecord.setParentId(parentId);
                        }
                        callRecord.setFromType(data.fromType);
                        callRecord.setToType(data.toType);
                        getVideoCallRecordDao().update(callRecord);
                    }
                    ChatPhoneSoundManager.getInstance().destroyMusics();
                }
                // An accept that arrives while nothing is active here gets a hang-up reply and a
                // separate STATE_HUNG_UP record.
                if (callStatus == VIDEO_CALL_STATUS_FREE && data != null) {
                    sendVideoCallAction(5, data);
                    VideoCallRecord callRecord = new VideoCallRecord();
                    ArrayList<CallInfo> callInfoList = new ArrayList<>();
                    CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_HUNG_UP);
                    callInfoList.add(callInfo);
                    Gson gson = new Gson();
                    String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                    callRecord.setCallInfo(callInfoListJson);
                    callRecord.setFromId(data.call_id);
                    callRecord.setToId(data.getPartner());
                    callRecord.setFromType(data.fromType);
                    callRecord.setToType(data.toType);
                    callRecord.setRoomId(String.valueOf(data.room_id));
                    callRecord.setStatisticalId(data.statisticalId);
                    callRecord.setEndStatus(STATE_HUNG_UP);
                    getVideoCallRecordDao().insertOrReplace(callRecord);
                }
                return;
            case 5://通话中被挂断
                // The peer hung up. The status goes FREE first, and the duration stored is the one
                // the peer computed and sent in data.duration.
                if (callStatus != VIDEO_CALL_STATUS_FREE && TextUtils.equals(data.call_id, callMessage.call_id)) {
                    callStatus = VIDEO_CALL_STATUS_FREE;
                    EventBus.getDefault().post(new FloatWindowEvent());
                    if (activeCaller && shouldReportState(STATE_HUNG_UP)) {
                        IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(),
                                STATE_HUNG_UP, callType, callMessage.room_id, stateReportExt, null);
                        reportState = STATE_HUNG_UP;
                        Log.d(TAG, "通话中，被挂断，上报信息： " + STATE_HUNG_UP + " >> mStateReportExt" + stateReportExt);
                    }
                    trtcCloud.exitRoom();
                    releaseCallResources();
                    probeHandler.removeCallbacksAndMessages(null);
                    if (callRecord != null && callInfoList != null) {
                        CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_HUNG_UP);
                        callInfoList.add(callInfo);
                        Gson gson = new Gson();
                        String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                        callRecord.setCallInfo(callInfoListJson);
                        callRecord.setEndStatus(STATE_HUNG_UP);
                        if (!TextUtils.isEmpty(parentId)) {
                            callRecord.setParentId(parentId);
                        }
                        callRecord.setFromType(data.fromType);
                        callRecord.setToType(data.toType);
                        callRecord.setDurationTime(String.valueOf(data.duration));
                        getVideoCallRecordDao().update(callRecord);
                    }
                    uploadCallRecords();
                }
                // Runs whatever the call id, so any hang-up message stops the heartbeat.
                heartbeatHandler.removeCallbacksAndMessages(null);
                return;
            case 6://忙线中
                // Only BUSY is checked, and on the caller it holds from the moment of dialling.
                // The prompt event is posted after 200 ms and the exit and release after 1 s, so
                // the prompt comes before ACTION_FINISH.
                if (callStatus == VIDEO_CALL_STATUS_BUSY && TextUtils.equals(data.call_id, callMessage.call_id)) {
                    if (activeCaller && shouldReportState(STATE_BUSY)) {
                        reportState = STATE_BUSY;
                        IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(),
                                chatLayout.getChatInfo().getId(),
                                STATE_BUSY, callType, callMessage.room_id, stateReportExt, null);
                        Log.d(TAG, "未通话，对方忙线，上报信息： " + STATE_BUSY + " >> mStateReportExt" + stateReportExt);
                    }
                    if (callRecord != null && callInfoList != null) {
                        CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 2, STATE_BUSY);
                        callInfoList.add(callInfo);
                        Gson gson = new Gson();
                        String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
                        callRecord.setCallInfo(callInfoListJson);
                        callRecord.setEndStatus(STATE_BUSY);
                        if (!TextUtils.isEmpty(parentId)) {
                            callRecord.setParentId(parentId);
                        }
                        callRecord.setFromType(data.fromType);
                        callRecord.setToType(data.toType);
                        callRecord.setEndStatus(STATE_BUSY);
                        getVideoCallRecordDao().update(callRecord);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VideoRoomEvent event = new VideoRoomEvent();
                            event.setAction(VideoRoomEvent.ACTION_OUT_CALL_EXCEPTION_PROMTP);
                            event.setPrompt("对方忙!");
                            EventBus.getDefault().post(event);
                        }
                    }, 200);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            trtcCloud.exitRoom();
                            releaseCallResources();
                        }
                    }, 1 * 1000);
                    uploadCallRecords();
                }
                return;
            case 100: //切换到音频
                // The peer switched to audio; onVideoCallSwitch posts the switch event because
                // sendVideo2AudioAction always sends mediaType 2.
                if (callStatus == VIDEO_CALL_STATUS_BUSY && TextUtils.equals(data.call_id, callMessage.call_id)) {
                    videoType = false;
                    getInstance().onVideoCallSwitch(data);
                }
                break;
            case 101://探测消息
                break;
            default:
                Log.d(TAG, "unknown data.action: " + data.action);
                return;
        }
        timeoutCount = 0;
    }

    public void onVideoCallSwitch(CustomMessage data) {
        // Posts ACTION_SWITCH_2_AUDIO only when mediaType is 2 and does nothing otherwise; called
        // for an audio answer in case 4 and for action 100.
        if (data.mediaType == 2) {
            VideoRoomEvent event = new VideoRoomEvent();
            event.setAction(VideoRoomEvent.ACTION_SWITCH_2_AUDIO);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 发起音频通话
     */
    public void createAudioCallRequest(int callType, String name, String avatar, Boolean needRing, String link, int webType) {
        // Only the BUSY status stops a new request. initCallRecord and the push read the partner
        // id from chatLayout, so setUISender must have stored a layout with chat info first.
        if (!NetworkUtils.isAvailable(sGetApplicationContext())) {
            ToastUtil.toastShortMessage("当前网络不可用");
            return;
        }
        if (callStatus == VIDEO_CALL_STATUS_BUSY) {
            Log.d(TAG, "状态正忙，拒绝申请，主要防止多次点击");
            return;
        }
        this.callType = callType;
        activeCaller = true;
        // The status goes BUSY before the invite is sent, so an early busy reply (action 6) from
        // the peer already matches case 6.
        callStatus = VIDEO_CALL_STATUS_BUSY;
        initCallRecord(null, 2, "", "");
        // The invite is built from the new callMessage, so the peer receives this device's login
        // id as call_id and a fresh random room_id.
        sendVideoCallAction(0, callMessage);
        callHandler.removeCallbacksAndMessages(null);
        callHandler.postDelayed(outgoingTimeoutTask, 60 * 1000);
        startOutgoingCall(callMessage.room_id, name, avatar, link, webType);
        IMReportUtil.INSTANCE.sendPush(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(), TYPE_IM, callMessage.room_id);
        if (needRing) {
            ChatPhoneSoundManager.getInstance().startMusics();//拨号状态
        }
    }

    /**
     * 发起视频通话
     */
    public void createVideoCallRequest(int callType, String name, String avatar, Boolean needRing, String link, int webType) {
        // Same sequence as createAudioCallRequest, with mediaType 1 in the record and TYPE_VIDEO
        // for the push.
        if (!NetworkUtils.isAvailable(sGetApplicationContext())) {
            ToastUtil.toastShortMessage("当前网络不可用");
            return;
        }
        if (callStatus == VIDEO_CALL_STATUS_BUSY) {
            Log.d(TAG, "状态正忙，拒绝申请，主要防止多次点击");
            return;
        }
        this.callType = callType;
        activeCaller = true;
        callStatus = VIDEO_CALL_STATUS_BUSY;
        initCallRecord(null, 1, "", "");
        sendVideoCallAction(0, callMessage);
        callHandler.removeCallbacksAndMessages(null);
        callHandler.postDelayed(outgoingTimeoutTask, 60 * 1000);
        startOutgoingCall(callMessage.room_id, name, avatar, link, webType);
        IMReportUtil.INSTANCE.sendPush(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(), TYPE_VIDEO, callMessage.room_id);
        if (needRing) {
            ChatPhoneSoundManager.getInstance().startMusics();//拨号状态
        }
    }

    /**
     * 拒绝视频通话
     */
    public void rejectComingCall() {
        // Callee declines: the ring timeout is cancelled, action 2 tells the caller, and the
        // record ends as STATE_REJECTED; no server report is made here.
        callHandler.removeCallbacksAndMessages(null);
        callStatus = VIDEO_CALL_STATUS_FREE;
        sendVideoCallAction(2, callMessage);
        releaseCallResources();
        if (callRecord != null && callInfoList != null) {
            CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_REJECTED);
            callInfoList.add(callInfo);
            Gson gson = new Gson();
            String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
            callRecord.setCallInfo(callInfoListJson);
            callRecord.setEndStatus(STATE_REJECTED);
            getVideoCallRecordDao().update(callRecord);
        }
        uploadCallRecords();
    }

    /**
     * 接听视频通话
     */
    public void acceptComingCall(boolean type) {
        // Callee answers; type true means video and false audio.
        this.videoType = type;
        callUIType = TYPE_CALL_UI_IN_CALL;
        // 启动通话计时
        callHandler.removeCallbacksAndMessages(null);
        callStartTime = System.currentTimeMillis();

        // mediaType is written into callMessage before action 4 is sent, because the caller's case
        // 4 reads it from that message to decide on audio.
        if (callMessage != null) {
            if (videoType) {
                callMessage.mediaType = 1;
            } else {
                callMessage.mediaType = 2;
            }
            // The probe runs only when this device's setting and the caller's probe flag in the
            // invite both allow it.
            if (SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "probe_enable", false) && callMessage.isProbeEnable()) { // 开启探测
                probeHandler.sendEmptyMessageDelayed(0, 5 * 1000);
            }
        }

        startCallTimeCounter();
        sendVideoCallAction(4, callMessage);                       // 告诉发送方已经接受这通电话,要求立即建立图像传输通道
        // The status becomes BUSY after action 4 is sent; the first clock tick, 1 s later, sees
        // BUSY and keeps counting.
        callStatus = VIDEO_CALL_STATUS_BUSY;
        if (callRecord != null && callInfoList != null) {
            CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_ANSWERED);
            callInfoList.add(callInfo);
            Gson gson = new Gson();
            String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
            callRecord.setCallInfo(callInfoListJson);
            getVideoCallRecordDao().update(callRecord);
        }

        ChatPhoneSoundManager.getInstance().destroyMusics();//消息提示音
    }

    /**
     * Sends action 100 with mediaType 2 as an online-only message, outside the chat layout. Local
     * videoType turns false here, while the peer switches in its own case 100; name, avatar and
     * probe flag are not copied.
     */
    public void sendVideo2AudioAction(CustomMessage data) {
        videoType = false;
        Gson gson = new Gson();
        CustomMessage myData = new CustomMessage();
        myData.version = 3;
        myData.call_id = data.call_id;
        myData.room_id = data.room_id;
        myData.action = 100;
        myData.invited_list = data.invited_list;
        myData.mediaType = 2;
        myData.fromType = data.fromType;
        myData.toType = data.toType;
        myData.statisticalId = data.statisticalId;
        MessageInfo info = MessageInfoUtil.buildCustomMessage(NBSGsonInstrumentation.toJson(gson, myData));
        TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C,    //会话类型：单聊
                        data.getPartner())              //会话对方用户帐号
                .sendOnlineMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() { //发送消息回调
                    @Override
                    public void onError(int code, String desc) {  //发送消息失败
                        //错误码 code 和错误描述 desc，可用于定位请求失败原因
                        //错误码 code 含义请参见错误码表
                        Log.d(TAG, "sendMessage fail:" + code + "=" + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {  //发送消息成功
                        TUIKitLog.i(TAG, "sendMessage onSuccess");
                    }
                });
    }

    public void switchVideo2Audio() {
        // Uses the current call's message, so a call must be in place.
        sendVideo2AudioAction(callMessage);
    }


    /**
     * 挂断当前通话
     */
    public void hangup() {
        // Local hang-up during a call. The status goes FREE first; action 5 then carries the
        // answered duration and writes it to the record before the hang-up entry is added.
        // releaseCallResources is not called here; onExitRoom calls it.
        Log.d(TAG, "hangup");
        callStatus = VIDEO_CALL_STATUS_FREE;
        trtcCloud.exitRoom();
        sendVideoCallAction(5, callMessage);
        callHandler.removeCallbacksAndMessages(null);
        heartbeatHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new FloatWindowEvent());
        probeHandler.removeCallbacksAndMessages(null);
        if (activeCaller && shouldReportState(STATE_HUNG_UP)) {
            reportState = STATE_HUNG_UP;
            IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(), STATE_HUNG_UP, callType, callMessage.room_id, stateReportExt, null);
            Log.d(TAG, "通话中，主动挂断，上报信息： " + STATE_HUNG_UP + " >> mStateReportExt" + stateReportExt);
        }
        if (callRecord != null && callInfoList != null) {
            CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_HUNG_UP);
            callInfoList.add(callInfo);
            Gson gson = new Gson();
            String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
            callRecord.setCallInfo(callInfoListJson);
            callRecord.setEndStatus(STATE_HUNG_UP);
            if (!TextUtils.isEmpty(parentId)) {
                callRecord.setParentId(parentId);
            }
            getVideoCallRecordDao().update(callRecord);
        }
        uploadCallRecords();
    }

    /**
     * 取消呼出
     */
    public void cancelCall() {
        // Caller gives up before an answer: action 1 goes to the peer and STATE_CANCELLED is recorded.
        callStatus = VIDEO_CALL_STATUS_FREE;
        trtcCloud.exitRoom();
        sendVideoCallAction(1, callMessage);
        callHandler.removeCallbacksAndMessages(null);
        if (activeCaller && shouldReportState(STATE_CANCELLED)) {
            reportState = STATE_CANCELLED;
            IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(), chatLayout.getChatInfo().getId(),
                    STATE_CANCELLED, callType, callMessage.room_id, stateReportExt, new IMReportUtil.ReportImStateListener() {
                        @Override
                        public void onSuccess(@Nullable GroupInfoResp groupInfo) {
                            // 如果在群里直接打视频，更新其他群成员的群组窗口信息
                            if (chatLayout.getChatInfo().getFrom() == 1) {
                                EventBus.getDefault().post(new RequestGroupEvent(groupInfo));
                            }
                        }
                    });
            Log.d(TAG, "未通话，主动取消，上报信息： " + STATE_CANCELLED + " >> mStateReportExt" + stateReportExt);
        }
        if (callRecord != null && callInfoList != null) {
            CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_CANCELLED);
            callInfoList.add(callInfo);
            Gson gson = new Gson();
            String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
            callRecord.setCallInfo(callInfoListJson);
            callRecord.setEndStatus(STATE_CANCELLED);
            if (!TextUtils.isEmpty(parentId)) {
                callRecord.setParentId(parentId);
            }
            getVideoCallRecordDao().update(callRecord);
        }
        uploadCallRecords();
    }

    /**
     * Builds a fresh version 3 message copying the routing and identity fields of roomInfo and
     * sends it to roomInfo's partner; a null roomInfo is only logged.
     */
    public void sendVideoCallAction(int action, CustomMessage roomInfo) {
        if (roomInfo == null) {
            Log.d(TAG, "sendVideoCallAction action: " + action + " roomInfo == null");
            return;
        }
        Log.d(TAG, "sendVideoCallAction action: " + action + " call_id: " + roomInfo.call_id + " room_id: " + roomInfo.room_id + " partner: " + roomInfo.getPartner());
        Gson gson = new Gson();
        CustomMessage data = new CustomMessage();
        data.version = 3;
        data.call_id = roomInfo.call_id;
        data.room_id = roomInfo.room_id;
        data.action = action;
        data.invited_list = roomInfo.invited_list;
        data.mediaType = roomInfo.mediaType;
        data.x_name = roomInfo.x_name;
        data.x_avatar = roomInfo.x_avatar;
        data.statisticalId = roomInfo.statisticalId;
        data.fromType = roomInfo.fromType;
        data.toType = roomInfo.toType;
        data.setProbeEnable(roomInfo.isProbeEnable());
        // For a hang-up of the current call (the same object as callMessage) after an answer, the
        // duration is rounded to whole seconds: 61,600 ms gives (61,600 + 500) / 1000 = 62 and
        // 61,400 ms gives 61. Otherwise duration is not set here.
        if (action == 5) {
            // 结束通话计时
            if (callStartTime > 0 && roomInfo == callMessage) {
                int remaining_ms = (int) (System.currentTimeMillis() - callStartTime + 500);
                data.duration = remaining_ms / 1000;
            }

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("action_source", "calling_waiting_page");
            map.put("action_type", "video");
            TrackCommonUtilsKt.trackEvent("Exposure", map);
            // The duration is saved to the record before the caller's own update adds the final
            // CallInfo.
            if (callRecord != null && roomInfo == callMessage) {
                callRecord.setDurationTime(String.valueOf(data.duration));
                getVideoCallRecordDao().update(callRecord);
            }
        }
        MessageInfo info = MessageInfoUtil.buildCustomMessage(NBSGsonInstrumentation.toJson(gson, data));
        // Probes go out as online-only messages with empty callbacks and never through chatLayout.
        if (action == 101) {
            TIMManager.getInstance().getConversation(
                            TIMConversationType.C2C,    //会话类型：单聊
                            roomInfo.getPartner())              //会话对方用户帐号
                    .sendOnlineMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() { //发送消息回调
                        @Override
                        public void onError(int code, String desc) {  //发送消息失败
                        }

                        @Override
                        public void onSuccess(TIMMessage msg) {  //发送消息成功
                        }
                    });
        } else if (chatLayout == null || chatLayout.getChatInfo() == null || callMessage == null
                || !TextUtils.equals(callMessage.getPartner(), roomInfo.getPartner())
                || !TextUtils.equals(chatLayout.getChatInfo().getId(), roomInfo.getPartner())) {
            // When no open chat matches both this call's partner and roomInfo's partner, the
            // message goes straight to the partner's one-to-one conversation.
            TIMManager.getInstance().getConversation(
                            TIMConversationType.C2C,    //会话类型：单聊
                            roomInfo.getPartner())              //会话对方用户帐号
                    .sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() { //发送消息回调
                        @Override
                        public void onError(int code, String desc) {  //发送消息失败
                            //错误码 code 和错误描述 desc，可用于定位请求失败原因
                            //错误码 code 含义请参见错误码表
                            Log.d(TAG, "sendMessage fail:" + code + "=" + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage msg) {  //发送消息成功
                            TUIKitLog.i(TAG, "sendMessage onSuccess");
                        }
                    });

        } else {
            // Otherwise the open chat layout sends it.
            chatLayout.sendMessage(info, false);
        }
    }

    public VideoCallRecordDao getVideoCallRecordDao() {
        // Opens a writable database session on first use and caches the session and DAO for every
        // later call.
        if (daoSession == null) {
            DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
        if (videoCallRecordDao == null) {
            videoCallRecordDao = daoSession.getVideoCallRecordDao();
        }
        return videoCallRecordDao;
    }


    /**
     * Call screen settings and partner details, read through the getters and set back to defaults
     * by resetCallState at the start of each incoming or outgoing screen.
     */
    private boolean fontCamera = true;
    private boolean cameraOpen = false;
    private boolean handsfreeMode = true;
    private boolean muteMode = false;
    private String partnerName = "";
    private String partnerAvatar = "";
    private String h5WebLink = "";
    private int h5WebType = 0;
    private int chatRoomId = 0;
    private long callDuration = 0;
    private boolean inRoom = false;
    private int callUIType = TYPE_CALL_UI_UNKNOW;

    /**
     * Tick length in ms of callTimeHandler.
     */
    private static final int TIME_INTERVAL = 1000;

    public void startFloatService() {
        Intent intent = new Intent(sGetApplicationContext(), FloatVideoWindowService.class);
        // floatServiceBound keeps bindService's result, so the stop methods unbind only after a
        // successful bind.
        floatServiceBound = sGetApplicationContext().bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void stopFloatService() {
        if (floatService != null) {
            floatService = null;
        }
        if (floatServiceBound) {
            sGetApplicationContext().unbindService(floatServiceConnection);
            floatServiceBound = false;
        }
        Constents.isShowFloatWindow = false;
        Constents.mRemoteVideoView = null;
        Constents.mLocalVideoView = null;
    }

    /**
     * Unbinds only; unlike stopFloatService it leaves floatService and the Constents flag and
     * views as they are.
     */
    public void stopFloatServiceSimple() {
        if (floatServiceBound) {
            sGetApplicationContext().unbindService(floatServiceConnection);
            floatServiceBound = false;
        }
    }

    public void resetReportState() {
        // Closes the report gate: with reportState 0, shouldReportState refuses everything until
        // the next startOutgoingCall.
        reportState = 0;
        stateReportExt = "";
        parentId = "";
    }

    /**
     * 重置通话状态
     */
    private void resetCallState() {
        fontCamera = true;
        cameraOpen = false;
        handsfreeMode = true;
        muteMode = false;
        chatRoomId = 0;
        partnerAvatar = "";
        partnerName = "";
        h5WebLink = "";
        h5WebType = 0;
        callDuration = 0;
        callUIType = TYPE_CALL_UI_UNKNOW;
        floatServiceBound = false;
        inRoom = false;
        // connectState returns to 0 here, so each new call screen starts unconnected.
        connectState = 0;
        Constents.isShowFloatWindow = false;
        Constents.mRemoteVideoView = null;
        Constents.mLocalVideoView = null;
    }

    private void openC2CChat(CustomMessage data) {
        Log.d(TAG, "startC2CConversation " + data.getPartner());
        // Started from the application context, hence FLAG_ACTIVITY_NEW_TASK; the ChatInfo under
        // key_info carries the caller's id, name and avatar.
        Intent intent = new Intent(sGetApplicationContext(), ChatDetailActivity.class);
        intent.putExtra("key_info", new ChatInfo(data.getPartner(), data.x_name, data.x_avatar));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sGetApplicationContext().startActivity(intent);
    }

    public boolean isFontCamera() {
        return fontCamera;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean open) {
        cameraOpen = open;
    }

    public boolean isHandsfreeMode() {
        return handsfreeMode;
    }

    public void setHandsfreeMode(boolean handsfreeMode) {
        this.handsfreeMode = handsfreeMode;
    }

    public boolean isMuteMode() {
        return muteMode;
    }

    public void setMuteMode(boolean muteMode) {
        this.muteMode = muteMode;
    }

    public void setFontCamera(boolean fontCamera) {
        this.fontCamera = fontCamera;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerAvatar() {
        return partnerAvatar;
    }

    public String getH5WebLink() {
        return h5WebLink;
    }

    public int getH5WebType() {
        return h5WebType;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public int getCallUIType() {
        return callUIType;
    }

    public boolean isActiveCaller() {
        return activeCaller;
    }

    public void setUISender(ChatLayout chatLayout) {
        // Stores the layout used for sending and for partner ids. If an invite is waiting and this
        // layout belongs to its caller, the incoming call screen opens now; this is how case 0
        // reaches the screen after openC2CChat.
        this.chatLayout = chatLayout;
        if (callStatus == VIDEO_CALL_STATUS_WAITING && chatLayout != null
                && chatLayout.getChatInfo() != null && callMessage != null &&
                TextUtils.equals(chatLayout.getChatInfo().getId(), callMessage.getPartner())) {
            showIncomingCallUi();
        }
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isVideoTyep() {
        return videoType;
    }

    /**
     * 被呼叫方显示来电界面
     */
    private void showIncomingCallUi() {
        // Marks this device as the callee for reports, heartbeat and onDraw wording before the
        // screen opens.
        activeCaller = false;
        startIncomingUi(callMessage.room_id, callMessage.x_name, callMessage.x_avatar);
    }

    /**
     * 0 before the peer answers and 1 after case 4; handed to the floating window.
     */
    private int connectState = 0;
    boolean floatServiceBound = false;

    @Override
    public void onEnterRoom(long elapsed) {
        Log.d(TAG, "onEnterRoom " + elapsed);
        inRoom = true;
    }

    @Override
    public void onExitRoom(int reason) {
        Log.d(TAG, "onExitRoom " + reason);
        // Each room exit that reaches this callback frees the status and releases the call
        // resources, including after hangup.
        callStatus = VIDEO_CALL_STATUS_FREE;
        inRoom = false;
        releaseCallResources();
    }

    /**
     * Counts call seconds. Each tick adds 1 to callDuration and reposts only while BUSY, so the
     * tick that first finds the call ended still adds its second and then stops.
     */
    private Handler callTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callStatus == VIDEO_CALL_STATUS_BUSY) {
                callTimeHandler.sendEmptyMessageDelayed(0, TIME_INTERVAL);
            }
            callDuration++;
        }
    };

    private void releaseCallResources() {
        // Stops the call clock and any ring timeout, posts ACTION_FINISH, stops the ring and
        // unbinds the floating window. The probe and heartbeat loops are not touched here; callers
        // that need them stopped clear them separately.
        callTimeHandler.removeCallbacksAndMessages(null);
        callHandler.removeCallbacksAndMessages(null);
        VideoRoomEvent event = new VideoRoomEvent();
        event.setAction(VideoRoomEvent.ACTION_FINISH);
        EventBus.getDefault().post(event);
        ChatPhoneSoundManager.getInstance().destroyMusics();//消息提示音
        stopFloatService();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Log.d(TAG, "trtc onError");
        // A TRTC error ends the call like a local hang-up: action 5 goes to the peer with the
        // duration, but no CallInfo is appended and no server report is made.
        callStatus = VIDEO_CALL_STATUS_FREE;
        sendVideoCallAction(5, callMessage);
        probeHandler.removeCallbacksAndMessages(null);

        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }
        releaseCallResources();
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        super.onRemoteUserEnterRoom(userId);
        // The peer joined the room, so the outgoing ring timeout is cancelled; a toast warns when
        // the network is not WiFi.
        warnNonWifi();
        if (callHandler != null) {
            callHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        super.onUserVideoAvailable(userId, available);
        Log.d(TAG, "onUserVideoAvailable " + userId + " " + available);
        // Remote video starts only once a view is in Constents.mRemoteVideoView; available false
        // leaves the current view as it is.
        if (Constents.mRemoteVideoView != null) {
            if (available) {
                trtcCloud.setRemoteViewFillMode(userId, 0);
                trtcCloud.startRemoteView(userId, Constents.mRemoteVideoView);
            }
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        super.onRemoteUserLeaveRoom(userId, reason);
        Log.d(TAG, "onRemoteUserLeaveRoom " + userId + " " + reason);
        // Only reason 1 ends the call here, by the same path as a local hang-up.
        if (reason == 1) {
            hangup();
            releaseCallResources();
            probeHandler.removeCallbacksAndMessages(null);
        }
    }

    private void startIncomingUi(int roomId, String uid, String avatar) {
        // Resets the screen state, then stores what the screen shows; showIncomingCallUi passes
        // the caller's x_name as uid, so it becomes partnerName.
        resetCallState();
        partnerAvatar = avatar;
        partnerName = uid;
        callUIType = TYPE_CALL_UI_INCOME;
        chatRoomId = roomId;
        Intent intent = new Intent(sGetApplicationContext(), TRTCActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sGetApplicationContext().startActivity(intent);
    }

    private void startOutgoingCall(int roomId, String uid, String avatar, String link, int type) {
        // Same reset and screen launch for the caller, plus the H5 link and type, followed by the
        // STATE_CALLING report and the first CallInfo.
        resetCallState();
        partnerAvatar = avatar;
        partnerName = uid;
        h5WebLink = link;
        h5WebType = type;
        chatRoomId = roomId;
        callUIType = TYPE_CALL_UI_OUT;
        Intent intent = new Intent(sGetApplicationContext(), TRTCActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sGetApplicationContext().startActivity(intent);
        // STATE_CALLING is reported without the gate. Setting reportState here is what lets every later
        // report of this call through shouldReportState.
        IMReportUtil.INSTANCE.reportImState(TIMManager.getInstance().getLoginUser(),
                chatLayout.getChatInfo().getId(),
                STATE_CALLING, callType, callMessage.room_id, stateReportExt, null);
        reportState = STATE_CALLING;
        Log.d(TAG, "未通话，主动呼出，上报信息： " + STATE_CALLING + " >> mStateReportExt: " + stateReportExt);
        if (callRecord != null && callInfoList != null) {
            CallInfo callInfo = new CallInfo((System.currentTimeMillis() / 1000), 1, STATE_CALLING);
            callInfoList.add(callInfo);
            Gson gson = new Gson();
            String callInfoListJson = NBSGsonInstrumentation.toJson(gson, callInfoList);
            callRecord.setCallInfo(callInfoListJson);
            if (!TextUtils.isEmpty(parentId)) {
                callRecord.setParentId(parentId);
            }
            getVideoCallRecordDao().update(callRecord);
        }
    }

    public void startCallTimeCounter() {
        // First tick after 1 s; the loop continues only while the status is BUSY.
        callTimeHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void warnNonWifi() {
        // Warns only when a network exists and WiFi does not.
        if (NetWorkUtils.IsNetWorkEnable(sGetApplicationContext())
                && !NetWorkUtils.isWifiAvailable(sGetApplicationContext())) {
            ToastUtil.toastShortMessage("您当前处于非WiFi状态，请注意流量消耗");
        }
    }

    private void initCallRecord(CustomMessage data, int mediaType, String x_name, String x_avatar) {
        // Starts a new call: fresh callMessage, record and CallInfo list, callStartTime 0, and the
        // record is inserted at once so later updates find the row. A null data means this device
        // is calling; otherwise the fields come from the received invite.
        callMessage = new CustomMessage();
        callRecord = new VideoCallRecord();
        callInfoList = new ArrayList<>();
        callStartTime = 0;
        if (data == null) {
            // As caller, call_id is this device's login id, the room id comes from Math.abs of a
            // random int, and the only invitee and partner is the open chat's id.
            callMessage.call_id = TIMManager.getInstance().getLoginUser();
            callMessage.room_id = Math.abs(new Random().nextInt());
            callMessage.invited_list = new String[]{chatLayout.getChatInfo().getId()};
            callMessage.setPartner(chatLayout.getChatInfo().getId());
            callMessage.mediaType = mediaType;
            // The name falls back from the login name to the saved im_user_name and then to a
            // generated default.
            if (!TextUtils.isEmpty(LoginUtil.getInstance().getIcon())) {
                callMessage.x_avatar = LoginUtil.getInstance().getIcon();
            } else {
                callMessage.x_avatar = "";
            }
            if (!TextUtils.isEmpty(LoginUtil.getInstance().getUname())) {
                callMessage.x_name = LoginUtil.getInstance().getUname();
            } else {
                callMessage.x_name = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "im_user_name", "示例用户" + TIMManager.getInstance().getLoginUser());
            }
            // fromType 1 and toType 0 for an outgoing call; an incoming one sets toType 1 and
            // takes fromType from the invite.
            callMessage.fromType = "1";
            callMessage.toType = "0";
            boolean probeEnable = SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "probe_enable", false); // 开启探测
            callMessage.setProbeEnable(probeEnable);
            // statisticalId comes from the saved click_id, or from a new track id when that is
            // empty.
            String getStringValue = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "click_id");
            if (TextUtils.isEmpty(getStringValue)) {
                getStringValue = getImTrackId("ChatDetail", "videoCall");
            }
            callMessage.statisticalId = getStringValue;
            callRecord.setFromId(callMessage.call_id);
            callRecord.setToId(chatLayout.getChatInfo().getId());
        } else {
            callMessage.call_id = data.call_id;
            callMessage.room_id = data.room_id;
            callMessage.invited_list = data.invited_list;
            callMessage.setPartner(data.getPartner());
            callMessage.mediaType = mediaType;
            callMessage.x_avatar = x_avatar;
            callMessage.x_name = x_name;
            callMessage.fromType = data.fromType;
            callMessage.toType = "1";
            callMessage.setProbeEnable(data.isProbeEnable());
            // The invite's id wins, then click_id, then a new track id.
            String statisticalId = data.statisticalId;
            if (TextUtils.isEmpty(statisticalId)) {
                statisticalId = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "click_id");
            }
            if (TextUtils.isEmpty(statisticalId)) {
                statisticalId = getImTrackId("ChatDetail", "videoCall");
            }
            callMessage.statisticalId = statisticalId;
            callRecord.setFromId(callMessage.call_id);
            callRecord.setToId(TIMManager.getInstance().getLoginUser());
        }
        if (!TextUtils.isEmpty(parentId)) {
            callRecord.setParentId(parentId);
        }
        callRecord.setFromType(callMessage.fromType);
        callRecord.setToType(callMessage.toType);
        callRecord.setCallTime(String.valueOf((System.currentTimeMillis() / 1000)));
        callRecord.setRoomId(String.valueOf(callMessage.room_id));
        callRecord.setStatisticalId(callMessage.statisticalId);

        // insertOrReplace lets a repeated key overwrite the older row instead of failing.
        getVideoCallRecordDao().insertOrReplace(callRecord);
    }

    private void uploadCallRecords() {
        // After 1 s on the main thread it starts a background thread that reads every stored
        // record, uploads them as one JSON array and, on success, deletes exactly the rows it
        // read. Rows from a failed upload stay and go out with the next upload.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<VideoCallRecord> callRecordList = getVideoCallRecordDao().queryBuilder().build().list();
                        if (callRecordList != null && callRecordList.size() > 0) {
                            Gson gson = new Gson();
                            String callRecordListStr = NBSGsonInstrumentation.toJson(gson, callRecordList);
                            IMReportUtil.INSTANCE.uploadCallInfo(callRecordListStr, new IMReportUtil.UploadCallInfoListener() {
                                @Override
                                public void onUploadCallInfoSuccess() {
                                    getVideoCallRecordDao().deleteInTx(callRecordList);
                                }
                            });
                        }
                    }
                }).start();
            }
        }, 1000);
    }

    /**
     * Gate for the server state reports. Nothing is reported while reportState is 0.
     * startOutgoingCall sets it to STATE_CALLING without asking this gate. After that, each state passes
     * once, except STATE_HEARTBEAT, which may repeat. Once any of STATE_HUNG_UP to STATE_BUSY has been stored,
     * every later call returns false. Example: 2, then 3 passes; 9 passes every time; 4 passes
     * once; a later 6 is refused.
     */
    private boolean shouldReportState(int state) {
        if (reportState == 0) {
            return false;
        } else {
            return (reportState != STATE_HUNG_UP && reportState != STATE_CANCELLED && reportState != STATE_REJECTED && reportState != STATE_TIMEOUT && reportState != STATE_BUSY) && (reportState != state || state == STATE_HEARTBEAT);
        }
    }

    public void setStateReportExt(String ext) {
        // parentId is the text from two characters after the first colon up to the last double
        // quote. Example: {"id":"p1"} gives p1. If that range is invalid the exception is
        // swallowed and parentId keeps its old value.
        stateReportExt = ext;
        if (!TextUtils.isEmpty(stateReportExt)) {
            try {
                parentId = stateReportExt.substring(stateReportExt.indexOf(":") + 2, stateReportExt.lastIndexOf("\""));
            } catch (Exception e) {
            }
        }
    }
}
