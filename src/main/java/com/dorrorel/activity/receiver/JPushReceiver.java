/*
 * Sets up the JPush SDK and registers an alias and a fixed tag set for the device, then routes
 * JPush broadcasts to a PushInteractor that a subclass supplies. onReceive has the interactor
 * parse the extra JSON on every broadcast before it branches on the action. Received notifications
 * may ring and are passed to receivePush. Those of extra type 27 with a big picture also get a
 * custom RemoteViews notification that opens WebViewActivity. Opened notifications are reported
 * and passed to clickNotification. Registration broadcasts store the registration ID in the
 * tracker, the configuration and ZhugeSDK.
 */
package com.dorrorel.activity.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.internal.JConstants;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.WebViewActivity;
import com.dorrorel.activity.util.ConfigUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.configuration.XcarKt;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: JPush推送Receiver
 */
public abstract class JPushReceiver extends BroadcastReceiver{

    /**
     * Logger tag used by printBundle.
     */
    private static final String TAG = "push";

    private static final String PUSH_TEST_TAG = "test";
    //7.0以后的app token
    private static final String PUSH_7_TAG = "7.0";
    /**
     * These tags, together with the one from getVer, make up the set that setUidAndTags sends.
     */
    private static final String PUSH_XBB_TAG = "xbb";
    private static final String PUSH_LIVE_TAG = "live";
    private static final String PUSH_AUTO_TAG = "autoPush";
    //模拟测试AUTO推送Tag
    private static final String PUSH_AUTO_TEST_TAG = "testAutoPush";

    //跟进车型版本号设置推送tag
    private static final String PUSH_TRAVEL_TAG = "travel";
    //设置短视频推送tag
    private static final String PUSH_SHORT_VIDEO_TAG = "shortVideo";
    /**
     * 初始化极光推送
     */
    public static void initializeJPush(final Context context) {
        JConstants.CMD_TO_PRINT_ALL_LOG = false;

        // 关闭 SDK 调试日志的打印
        JCoreInterface.setDebugMode(false);

        JPushInterface.setDebugMode(false);//关闭Debug

        // The SDK is initialised here, before the auth flag and the alias/tag calls below that
        // depend on it.
        JPushInterface.init(context);

        // 设置是否处理并存储个人信息
        JCollectionAuth.setAuth(context, true);

        final LoginUtil loginUtil = LoginUtil.getInstance(context);
        final boolean hasLogin = loginUtil.checkLogin();

        //判断登录状态如果登录就设置userid不在登录就不设置userid
        if (hasLogin) {

            Log.d("极光推送初始化",loginUtil.getUid());
            // A Handler built with no Looper uses the calling thread's Looper, so this method must
            // run on a thread that has one, such as the main thread. The uid alias is set 10000 ms
            // later.
            new Handler().postDelayed(new Runnable() {

                //延迟10秒再设置uid
                @Override
                public void run() {
                    setUidAndTags(context, loginUtil.getUid(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {
                            Log.d("极光推送初始化回调的结果","iiiiiii===="+responseCode);
                        }
                    });
                }
            },10000);

        }else {
            // When no user is logged in, the alias is an empty string and no callback is passed.
            setUidAndTags(context,"",null);
        }
        Log.i("极光推送初始化push_id", "===" + JPushInterface.getRegistrationID(context));

        // This value is stored under the same key that onReceive writes again when a registration
        // broadcast arrives.
        XcarKt.sWithConfiguration("jpushRegistrationID",JPushInterface.getRegistrationID(context));
    }

    /**
     * 停止推送
     *
     * @param context context
     */
    public static void stopJPush(Context context) {
        // 已经停止推送
        if (isPushStopped(context)) {
            return;
        }

        // The guard above means stopPush is called only while push is running. resumeJPush mirrors
        // this and calls resumePush only while push is stopped.
        JPushInterface.stopPush(context);
    }

    /**
     * 重启推送
     *
     * @param context context
     */
    public static void resumeJPush(Context context) {
        // 未停止推送
        if (!isPushStopped(context)) {
            return;
        }

        JPushInterface.resumePush(context);
    }

    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context);
    }

    /**
     * 推送设置tag alias
     *
     * @param context  上下文
     * @param uid      作为别名的用户ID
     * @param callback AliasAndTags 回调接口
     */
    public static void setUidAndTags(Context context, String uid, TagAliasCallback callback) {
        // Seven tags are added, so the set grows past its initial capacity of 3; the capacity is
        // only a sizing hint.
        Set<String> tagSet = new HashSet<>(3);
        tagSet.add(PUSH_7_TAG);
        tagSet.add(PUSH_XBB_TAG);
        tagSet.add(PUSH_LIVE_TAG);
        tagSet.add(PUSH_AUTO_TAG);
        tagSet.add(getVer());
        tagSet.add(PUSH_TRAVEL_TAG);

        tagSet.add(PUSH_SHORT_VIDEO_TAG);

        // The alias and tags are sent in one call: uid becomes the alias, and the callback, which
        // may be null, receives the response code.
        JPushInterface.setAliasAndTags(context, uid, tagSet, callback);
    }

    private static String getVer() {
        // Dots are removed from the version string, so "11.1.4" gives "1114". Only a result of two
        // characters or fewer is padded, so "9.1" would give "910".
        String ver = "11.1.4".replace(".", "");
        if (ver.length() <= 2) {
            ver += "0";
        }
        return ver;
    }

    /**
     * 清空通知栏的消息
     */
    public static void clearAllNotifications(Context context) {
        JPushInterface.clearAllNotifications(context);
    }

    /**
     * The body is empty, so every log call in this class does nothing unless a subclass overrides
     * it.
     */
    protected void log(String msg) {

    }

    /**
     * Called once per broadcast; returning null makes onReceive ignore that broadcast.
     */
    public abstract PushInteractor createInteractor();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        PushInteractor interactor = createInteractor();
        if(interactor == null){
            log("[PushReceiver] onReceive - 交互器为空");
            return;
        }
        Bundle bundle = intent.getExtras();

        // Broadcasts without extras are dropped before the interactor sees any data.
        if (bundle == null) {
            return;
        }
        // The printBundle string is built even when log discards it.
        log("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

        // Runs for every action, and before receivePush or clickNotification, so the interactor
        // holds the parsed extra by the time those are called. The extra can be null.
        interactor.parseExtraData(extra);

        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            log("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // playRingIfNeed runs before the interactor is told about the notification.
            playRingIfNeed(context);

            interactor.receivePush(context, notifactionId);
            // The application context is passed because the Fresco callback may fire after this
            // receiver has returned.
            getBitmap(context.getApplicationContext(),bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Reports the open to JPush using the message ID from the broadcast before the click
            // is handed to the interactor.
            JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));

            clickPush(interactor,context);

        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            // The tracker and the configuration take the ID from getRegistrationID, while ZhugeSDK
            // below takes the one carried in the intent extras.
            TrackerUtil.INSTANCE.addProperty("jpush_id", JPushInterface.getRegistrationID(context));
            XcarKt.sWithConfiguration("jpushRegistrationID",JPushInterface.getRegistrationID(context));
            String registrationId = intent.getExtras().getString(JPushInterface.EXTRA_REGISTRATION_ID);

            //极光ID上传到 ZhugeSDK
            ZhugeSDK.getInstance().setThirdPartyPushUserId(ZhugeSDK.PushChannel.JPUSH, registrationId);
        } else {
            log("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    private void getBitmap(Context context, final Bundle bundle) {
        String extrajson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(extrajson))
            return;
        int type = -1;
        try {
            final JSONObject json = new JSONObject(extrajson);
            // getInt throws if "type" is missing or not a number, and that leaves the method
            // without showing anything.
            type = json.getInt("type");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        switch (type) {

            // Only type 27 builds the custom big-picture notification; every other type ends here.
            case 27:
                // 通知栏大图标
                String picUrl = bundle.getString(JPushInterface.EXTRA_BIG_PIC_PATH);
                if (TextUtils.isEmpty(picUrl))
                    return;
                try {
                    // An http(s) path is downloaded asynchronously and the notification is shown
                    // from the callback, and only when a bitmap arrives.
                    if (picUrl.startsWith("http")) {
                        FrescoUtil.getInstance().downloadPicture(picUrl, new FrescoUtil.BitmapCallback() {
                            @Override
                            public void callback(Bitmap bitmap) {
                                if (bitmap != null) {
                                    showNotifycationView(context.getApplicationContext(),bitmap,bundle);
                                }
                            }
                        });
                    } else if (picUrl.startsWith("/")) {
                        // A path starting with "/" is decoded synchronously from the file on this
                        // thread. Paths with any other prefix are ignored.
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(picUrl);
                        if (bitmap != null) {
                            showNotifycationView(context.getApplicationContext(),bitmap,bundle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    private void showNotifycationView(final Context context, Bitmap bitmap,Bundle bundle) {

        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String title=bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        if (TextUtils.isEmpty(extra))
            return;
        String link="";
        String max_dprice="";
        String min_price="";
        try {
            final JSONObject json = new JSONObject(extra);
            // "link" is required: without it getString throws and no notification is shown. The
            // price fields are optional and default to "".
            link = json.getString("link");

            max_dprice = json.optString("max_dprice", "");
            min_price = json.optString("min_price", "");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on API 26+ before each notify. Creating a channel with an ID that
        // already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "PUSH_NOTIFY_ID";
            String channelName = "PUSH_NOTIFY_NAME";
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH));
        }

        final Calendar c = Calendar.getInstance();

        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_xcar_notify_card_info);
        // Minute and second are not padded, so 5 minutes 7 seconds is shown as "爱卡汽车 5:7".
        remoteViews.setTextViewText(R.id.tv_xcar_title,"爱卡汽车 "+minute+":"+second);
        remoteViews.setTextViewText(com.dorrorel.data.R.id.tv_content, title);
        remoteViews.setTextViewText(com.dorrorel.comp.club.R.id.tv_price, content);
        remoteViews.setTextViewText(com.dorrorel.comp.club.R.id.tv_tag, "现金补贴");
        remoteViews.setImageViewBitmap(R.id.iv_logo, bitmap);
        Intent webIntent = new Intent(context, WebViewActivity.class);
        Bundle webBundle = new Bundle();
        webBundle.putBoolean("force_share_enabled", false);
        webBundle.putString("share_title", title);
        webBundle.putString("url", link);
        webIntent.putExtras(webBundle);
        webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 is used, and the flag is FLAG_IMMUTABLE on API 23+ and 0 below that.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, webIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        // The channel ID must match the one created above for the notification to post on API 26+.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PUSH_NOTIFY_ID");
        builder
                .setContentTitle("通知标题")
                .setContentIntent(pendingIntent)//点击意图
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)//通知的重要等级
                .setCustomContentView(remoteViews)//折叠的内容View
                .setCustomBigContentView(remoteViews)//展开时的内容View
                .setWhen(System.currentTimeMillis())//通知创建时间
                .setSmallIcon(R.mipmap.ic_launcher)//通知的小图标
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        Notification notification = builder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The notification ID is fixed at 81, so each new big-picture notification replaces the
        // previous one.
        notificationManager.notify(81, notification);

    }

    /**
     * 打印所有的 intent extra 数据
     */
    private static String printBundle(Bundle bundle) {
        // Returns "" for a null bundle or key set. Otherwise it builds one "\nkey:..., value:..."
        // line per key and reads each key with the getter that matches its type.
        if (bundle == null || bundle.keySet() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtil.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.t(TAG).d("This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level field of the extra JSON gets its own line. For example,
                    // {"type":27,"link":"a"} gives "value: [type - 27]" and "value: [link - a]". A
                    // parse error is logged and the loop moves on to the other keys.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:").append(key).append(", value: [")
                                .append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    Logger.t(TAG).d("Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void clickPush(PushInteractor interactor, Context context) {
        log("[MyReceiver] 用户点击打开了通知");
        interactor.clickNotification(context);
    }

    /**
     * Rings only when all three checks pass. First, the "is_inBackGround" configuration must not
     * be false; a null value counts as background. Second, the new-message setting must be on.
     * Third, the current time must be outside the quiet hours.
     */
    private void playRingIfNeed(Context context) {


        // 已知不在Background情况下，就不播放了
        if (XcarKt.sGetConfiguration("is_inBackGround") != null && !(Boolean)XcarKt.sGetConfiguration("is_inBackGround")) return;

        // 检查是否响铃
        if (!newMsgRing()) return;

        // 根据当前时间判断是否需要响铃
        if (inSleepTime()) return;

        // 响铃
        Ringtone r = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null, and then nothing is played.
        if (r != null) r.play();
    }

    /**
     * 检查是否响铃
     */
    private boolean newMsgRing() {

        return ConfigUtil.getInstance().isNewMsg();
    }

    /**
     * Quiet hours apply only when no-disturb is on. The current time in HHmm is compared as an
     * integer: 07:45 gives 745, which is at most 800, so it is quiet. 12:00 gives 1200, which is
     * not quiet. 23:00 gives 2300, which is quiet.
     */
    private boolean inSleepTime() {
        boolean boll = false;
        if (ConfigUtil.getInstance().isNoDisturb()) {
            int QUIET_start = Integer.valueOf("800");
            int QUIET_end = Integer.valueOf("2300");
            @SuppressWarnings("SimpleDateFormat")
            SimpleDateFormat ft = new SimpleDateFormat("HHmm");
            int nowTime = Integer.valueOf(ft.format(new Date()));
            boll = nowTime <= QUIET_start || nowTime >= QUIET_end;
        }
        return boll;
    }

    /**
     * Supplied by subclasses through createInteractor. For each broadcast with extras,
     * parseExtraData is called first, then receivePush or clickNotification, depending on the
     * action.
     */
    public interface PushInteractor {

        /**
         * 解析额外的信息
         *
         * @param extra 额外数据
         */
        void parseExtraData(String extra);

        /**
         * 接收到推送消息
         */
        void receivePush(Context context, int notifactionId);

        /**
         * 点击推送消息
         *
         * @param context 上下文
         */
        void clickNotification(Context context);
    }
}
