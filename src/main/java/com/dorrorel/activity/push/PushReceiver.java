/*
 * Handles broadcasts from the JPush SDK. Each onReceive logs the extras, which also caches them as
 * strings in the static msgMap. A new presenter then parses the JSON extra into the interactor's
 * fields and routes the broadcast by its action. For a received notification, the interactor
 * applies the settings gates, adjusts the stored unread count, plays its own sound and posts a
 * notification whose tap target depends on pushType and on the foreground activity. For a tap, it
 * builds the same target intent and either starts it as an activity or sends it as a broadcast.
 */
package com.dorrorel.activity.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.jaldanex.helpers.AppDebugLog;
import com.jaldanex.helpers.AppManager;
import com.jaldanex.helpers.OSVersionUtils;
import com.jaldanex.helpers.UIHelper;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.EntryActivity;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.MainExtraActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.HotPicFragment;
import com.dorrorel.activity.ui.fragment.MessageDetailFragment;
import com.dorrorel.activity.ui.fragment.MessageListFragment;
import com.dorrorel.activity.ui.fragment.PersonalCenterFragment;
import com.dorrorel.activity.ui.fragment.SignInFragment;
import com.dorrorel.activity.utils.AudioUtils;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.preferences.PersonalMsgUtil;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter and interactor are non-static inner classes, so they need an instance of this
 * receiver and call its checkIsNews, isPush and isPushNewMsg helpers.
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = PushReceiver.class.getSimpleName();
    /**
     * Shared by every receiver instance. printBundle replaces both on each onReceive and
     * checkIsNews reads msgMap afterwards, so msgMap is null until the first broadcast has been
     * logged.
     */
    private static StringBuilder sb = null;
    private static Map<String,String> msgMap = null;

    /**
     * 自定义一个极光的Notification
     */
    public static void customJPushNotification(Context context){
        //根据Android版本选择状态栏图标
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        // When OSVersionUtils.hasL() is true a different status-bar drawable is used; receivePush
        // repeats the same choice for its own notifications.
        if (OSVersionUtils.hasL()){
            builder.statusBarDrawable = R.drawable.ic_stat_notify_xcar;
        }else {
            builder.statusBarDrawable = R.drawable.ic_stat_notification;
        }
        // Registers the builder as the SDK-wide default, so it affects notifications the SDK
        // displays after this call.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * 用别的消息Notification进行通知
     */
    public static void customShowNotification(Context context,Intent intent){
        // The SDK's notification id is used both as the PendingIntent request code and as the
        // notify id. Each push id therefore gets its own tap intent, and posting again with the
        // same id replaces the earlier notification.
        int notificationId = intent.getExtras().getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);

        compatBuilder.setSmallIcon(R.drawable.ic_stat_notify_xcar);
        compatBuilder.setAutoCancel(true);

        // The tap re-broadcasts the original extras under ACTION_NOTIFICATION_OPENED, so it
        // arrives as an open-action broadcast carrying the same extras that clickPush reads.
        Intent openedIntent = new Intent();
        openedIntent.putExtras(intent.getExtras());
        openedIntent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // With FLAG_UPDATE_CURRENT, a repeat with the same id overwrites the extras of the
        // existing PendingIntent instead of keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, openedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        compatBuilder.setContentIntent(pendingIntent);

        Notification notification = compatBuilder.build();
        // The custom layout replaces the standard content view; the builder only contributes the
        // small icon, auto-cancel and the tap intent.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);

        String title = intent.getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
        // Formatted with the device's 12- or 24-hour preference, and taken from the moment of
        // display, not from any time in the push.
        String time = DateFormat.getTimeFormat(context).format(new Date(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.time, time);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text, content);
        remoteViews.setImageViewResource(R.id.icon,R.drawable.ic_launcher);
        notification.contentView = remoteViews;

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Lowers the stored unread count by one and broadcasts push_message so listeners refresh. A
     * stored 0 does nothing and sends no broadcast, and a negative count is reset to 0: 3 becomes
     * 2, while -2 becomes 0.
     */
    public static void changeMainPageNumber(Context context){
        int count = PersonalMsgUtil.getInstance(context).getData();
        int nowCount = 0;
        if (count != 0){
            if (count > 0) {
                nowCount = count - 1;
            }
            PersonalMsgUtil.getInstance(context).putData(nowCount);

            Intent pushIntent = new Intent();
            pushIntent.setAction("push_message");
            context.sendBroadcast(pushIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // printBundle runs inside this log argument and refills msgMap, which checkIsNews needs
        // later in the same broadcast, so this call has to stay before the presenter runs.
        Logger.t(TAG).d("onReceive - " + intent.getAction() + ", extras: " + printBundle(intent.getExtras()));
        // A fresh presenter and interactor for each broadcast keeps parsed fields such as pushType
        // from carrying over between broadcasts.
        PushReceiverPresenter presenter = new PushReceiverPresenterImpl(new PushReceiverInteractorImpl());
        presenter.onReceive(context,intent);
    }

    /**
     * 检查是否是新闻推送
     */
    private boolean checkIsNews() {
        // Looks up the raw extra JSON in msgMap by a case-insensitive key match. It reports news
        // only when that JSON parses and has a non-empty id; a missing entry, an empty string, an
        // absent id or unparsable JSON all give false.
        String string = "";
        Iterator<Map.Entry<String, String>> iter = msgMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            if (key.equalsIgnoreCase("cn.jpush.android.EXTRA")) {
                string = entry.getValue();
                break;
            }
        }
        if (!TextUtils.isEmpty(string)) {
            String idString = null;
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(string);
                // A null default turns a missing id into null so TextUtils.isEmpty catches it. For
                // example {"id":12} gives true and {"type":3} gives false.
                idString = obj.optString("id", null);
                if (!TextUtils.isEmpty(idString)) {
                    return true;
                } else {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds the log text and, as a side effect, rebuilds the static msgMap. The notification id
     * is stored as an int, so the log reads it with getInt, but msgMap uses getString for every
     * key, which yields null for values that are not strings.
     */
    private String printBundle(Bundle bundle) {
        sb =  new StringBuilder();
        msgMap = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
            msgMap.put(key,bundle.getString(key));
        }
        return sb.toString();
    }

    /**
     * Master switch read first by receivePush; when it is off, the push is dropped before any
     * count change, sound or display.
     */
    protected boolean isPushNewMsg() {
        SettingsUtil mSetDataUtils = SettingsUtil.getInstance();
        return mSetDataUtils.isNewMsg();
    }

    /**
     * Applies the time window only when the push setting is on; when the setting is off, the
     * method returns true without checking the time. The HHmm value is compared as an integer with
     * strict bounds: 0759 gives 759 (false), 0800 gives 800 (false), 0801 gives 801 (true), and
     * 2300 gives false.
     */
    @SuppressLint("SimpleDateFormat") private boolean isPush() {
        SettingsUtil mSetDataUtils = SettingsUtil.getInstance();
        if (mSetDataUtils.isPush()) {
            // 只在 8:00 到 23:00 之间推送
            String before = "800";
            String after = "2300";
            int startTime = Integer.valueOf(before);
            int endTime = Integer.valueOf(after);
            SimpleDateFormat df = new SimpleDateFormat("HHmm");
            String nowTime = df.format(new Date());
            int now = Integer.valueOf(nowTime);
            if (now > startTime && now < endTime) {
                return true;
            }
            return false;
        }

        return true;
    }

    public PersonalCenterFragment.PersonalEvent produceEvent(int category, Bundle data){
        return new PersonalCenterFragment.PersonalEvent(category,data);
    }

    /**
     * Routes a broadcast by its action. Only the notification-received and notification-opened
     * actions lead to further work; the other actions are just logged.
     */
    public class PushReceiverPresenterImpl implements PushReceiverPresenter{

        private PushReceiverInteractor mInteractor;
        public PushReceiverPresenterImpl(PushReceiverInteractor mInteractor) {
            this.mInteractor = mInteractor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            //push extra data,can get data
            String extraData = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Parsing happens before the action check so that receivePush and clickPush find
            // pushId, pushType, pubTime and link already set; for the other actions the parsed
            // values go unused.
            mInteractor.parseExtraData(extraData);
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.t(TAG).d("接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.t(TAG).d("接收到推送下来的自定义消息: "+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.t(TAG).d("收到了PUSH");
                mInteractor.receivePush(context, intent);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.t(TAG).d("点击了PUSH");
                mInteractor.clickPush(context, intent);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.t(TAG).d("用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.t(TAG).d("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.t(TAG).d("Unhandled intent - " + intent.getAction());
            }
        }
    }

    /**
     * Holds the fields parsed from the push's JSON extra and turns them into display and
     * navigation decisions. Types 1 to 5 map to specific screens. Any other value, including 0
     * when the extra is missing or malformed, takes the generic message path.
     */
    public class PushReceiverInteractorImpl implements PushReceiverInteractor{

        private static final String JSON_KEY_ID = "id";
        private static final String JSON_KEY_TYPE = "type";
        /**
         * The publish time arrives under the key ptF and is passed on unchanged to the news detail
         * screen.
         */
        private static final String JSON_KEY_PUB_TIME = "ptF";
        private static final String JSON_KEY_LINK = "link";
        private static final int TYPE_SPECIAL = 1;
        private static final int TYPE_INFORMATION = 2;
        private static final int TYPE_POST = 3;
        private static final int TYPE_HOT_PIC = 4;

        private static final int TYPE_SIGN = 5;

        //获得的Push返回的数据
        public int pushId = 0;
        /**
         * Stays 0 unless parseExtraData finds a type. Since 0 is not one of the handled types, it
         * falls into the default branches.
         */
        public int pushType = 0;
        public String pubTime;
        public String link;

        @Override
        public void receivePush(Context context, Intent intent) {
            Logger.t(TAG).d("接收到推送下来的通知");
            int notificationId = intent.getExtras().getInt(
                    JPushInterface.EXTRA_NOTIFICATION_ID);
            // The new-message switch is checked first, so turning it off returns before the unread
            // count changes or any sound plays.
            if (!isPushNewMsg()) {
                return;
            }
            // Non-news pushes must fall inside the isPush time window. News pushes skip that check
            // and instead either pass the sign-in checks (type 5) or raise the unread count.
            boolean isNews = checkIsNews();
            if (!isNews){
                if (!isPush()) {
                    return;
                }
            }else {
                // The literal 5 equals TYPE_SIGN. A sign-in push is removed from the tray when the
                // user is logged out or has sign-in pushes turned off.
                if (pushType == 5) {
                    //立即检查是否登陆
                    if (!LoginUtil.getInstance(context).checkLogin() || !SettingsUtil.getInstance().isSignPush()) {
                        //清除该通知,并Return
                        JPushInterface.clearNotificationById(context, notificationId);
                        return;
                    }
                } else {
                    //改变消息数目
                    PersonalMsgUtil mPersonalMsgUtil = PersonalMsgUtil
                            .getInstance(context);
                    int number = mPersonalMsgUtil.getData();
                    // Raised here and lowered again by changeMainPageNumber.
                    mPersonalMsgUtil.putData(number + 1);
                }
            }

            AudioManager audio =(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Runs only when the system stream is audible: the ringer is silenced so the system
            // tone does not sound, the app's own sound plays, then the ringer is set to normal.
            int current = audio.getStreamVolume( AudioManager.STREAM_SYSTEM);
            if (current > 0) {
                audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);//关闭系统的提示音
                AudioUtils mAudioUtils = new AudioUtils(context);
                mAudioUtils.PlayerAudio();
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);//打开系统的提示音
            }

            String title = intent.getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);

            // The tap target is decided now, from pushType and whichever activity is in front at
            // this moment.
            PendingIntent pendingIntent = createPendingIntent(context, intent,notificationId);
            //根据Android版本选择状态栏图标
            int statusBarDrawable;
            if (OSVersionUtils.hasL()){
                statusBarDrawable = R.drawable.ic_stat_notify_xcar;
            }else {
                statusBarDrawable = R.drawable.ic_stat_notification;
            }
            // Posted under the SDK's notification id, which createPendingIntent also used as the
            // request code.
            UIHelper.makeDefaultNotification(context, title, content,statusBarDrawable,R.drawable.ic_launcher,notificationId,pendingIntent);
            // push_message is sent after every notification this method shows, so listeners can
            // refresh after the count change.
            Intent pushIntent = new Intent();
            pushIntent.setAction("push_message");
            context.sendBroadcast(pushIntent);
            // Bus events go out only for types outside 1 to 5; they tell the message detail and
            // message list screens about the push.
            switch (pushType) {
                case TYPE_SPECIAL:
                case TYPE_INFORMATION:
                case TYPE_POST:
                case TYPE_HOT_PIC:
                case TYPE_SIGN:
                    break;
                default:
                    BusProvider.getInstance().post(
                            new MessageDetailFragment.MessageDetailEvent(MessageDetailFragment.MessageDetailEvent.ACTION_PUSH, null));
                    BusProvider.getInstance().post(new MessageListFragment.MessageEvent());
                    break;
            }
        }
        /**
         * Decides whether to launch an activity or send a broadcast. Types 1 to 5 always open an
         * activity. Any other type opens one unless the current activity is a BaseActivity
         * reporting isShowing, in which case the push_message broadcast is used.
         */
        private boolean openActivity(){

            boolean isOpenActivity = false;
            boolean isAppRunning = false;
            Activity lastActivity = null;
            BaseActivity baseActivity = null;
            AppManager mAppManager = AppManager.getAppManager();
            lastActivity = mAppManager.currentActivity();
            if (lastActivity instanceof BaseActivity){
                baseActivity = (BaseActivity) lastActivity;
            }
            if (lastActivity != null && lastActivity instanceof BaseActivity){
                isAppRunning = true;
            }
            switch (pushType){
                case TYPE_SPECIAL:
                case TYPE_INFORMATION:
                case TYPE_POST:
                case TYPE_HOT_PIC:
                case TYPE_SIGN:
                    isOpenActivity = true;
                    break;
                default:
                    if (isAppRunning && baseActivity != null && baseActivity.isShowing()){
                        isOpenActivity = false;
                    }else {
                        isOpenActivity = true;
                    }
                    break;
            }
            return isOpenActivity;
        }

        private PendingIntent createPendingIntent(Context context, Intent intent, int notificationId){
            int requestCode = notificationId;
            Intent pushIntent = createPushIntent(context,intent);
            PendingIntent pending;
            // This choice must agree with createPushIntent. For unknown types, that method builds
            // a component-less push_message intent under exactly the condition where openActivity
            // returns false, so that intent is only ever wrapped as a broadcast.
            boolean isOpenActivity = openActivity();
            if (isOpenActivity){
                //打开Activity
                pending = PendingIntent.getActivity(context, requestCode,
                        pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                //发送Broadcast
                pending = PendingIntent.getBroadcast(context, requestCode, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return pending;
        }


        /**
         * Builds the navigation intent for the current pushType. The alert text is reused as the
         * title handed to the target screen.
         */
        public Intent createPushIntent(Context context,Intent intent){
            Intent pushIntent = null;
            AppManager mAppManager = AppManager.getAppManager();
            Activity lastActivity = mAppManager.currentActivity();
            boolean isAppRunning = false;
            boolean isNotEntryActivity = true;
            if (lastActivity != null && lastActivity instanceof BaseActivity){
                isAppRunning = true;
            }

            String title = intent.getExtras().getString(JPushInterface.EXTRA_ALERT);
            switch (pushType){
                case TYPE_SPECIAL:
                    // A special push opens the web view on the pushed link, with empty image and
                    // target URLs and a flag marking it as opened by push.
                    pushIntent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_type", 2);
                    bundle.putString("url", link);
                    bundle.putString("title",title);
                    bundle.putString("img_url", "");
                    bundle.putString("target_url", "");
                    bundle.putBoolean("opened_by_push",true);
                    pushIntent.putExtras(bundle);
                    break;
                case TYPE_INFORMATION:
                    // The detail link embeds pushId and pubTime, so id 42 with time t produces
                    // newsid=42&put_time=t. The pushed link is passed separately as surl.
                    String newsLink = String.format("http://api.autonews.example/interface/6.0/getNewsDetails.php?newsid=%1$s&put_time=%2$s", pushId, pubTime);
                    String webLink = link;
                    AppDebugLog.e("","newsLinek："+newsLink);
                    AppDebugLog.e("","webLink："+webLink);
                    pushIntent = new Intent(context, NewsDetailActivity.class);
                    Bundle newsBundle = new Bundle();
                    newsBundle.putString("pubtime", pubTime);
                    newsBundle.putString("surl", webLink);
                    newsBundle.putInt("newsid", pushId);
                    newsBundle.putInt("type", pushType);
                    newsBundle.putString("newLink", newsLink);
                    newsBundle.putBoolean("page_type", false);
                    // Evaluates to true here, because the formatted link always contains that path
                    // segment.
                    newsBundle.putBoolean("_favorite_enable", newsLink != null && newsLink.contains("getNewsDetails"));
                    newsBundle.putBoolean("OPEN_BY_PUSH", true);
                    newsBundle.putString("newTitle", title);
                    newsBundle.putString("imageUrl", "");
                    newsBundle.putString("shareTitle", title);
                    pushIntent.putExtras(newsBundle);
                    break;
                case TYPE_POST:
                    //收到跳转命令
                    pushIntent = new Intent(context, PostDetailActivity.class);
                    Bundle postBundle = new Bundle();
                    // pushId is widened to long for the post id key.
                    postBundle.putLong("_post_id", pushId);
                    postBundle.putString("_post_title", title);
                    postBundle.putBoolean("key_choice",true);
                    postBundle.putBoolean("OPEN_BY_PUSH",true);
                    pushIntent.putExtras(postBundle);
                    break;
                case TYPE_HOT_PIC:
                    // Hot-pic and sign-in pushes both open the fragment container, which is told
                    // by class name which fragment to show; the hot-pic id is passed as a string.
                    pushIntent = new Intent(context,FragmentContainerActivity.class);
                    pushIntent.putExtra("class_name",
                            HotPicFragment.class.getName());
                    Bundle focusBundle = new Bundle();
                    focusBundle.putString("id",String.valueOf(pushId));
                    focusBundle.putBoolean("KEY_OPEN_BY_PUSH",
                            true);
                    pushIntent.putExtras(focusBundle);
                    break;
                case TYPE_SIGN:
                    pushIntent = new Intent(context,FragmentContainerActivity.class);
                    pushIntent.putExtra("class_name",
                            SignInFragment.class.getName());
                    Bundle signBundle = new Bundle();
                    signBundle.putBoolean("fromPush",true);
                    pushIntent.putExtras(signBundle);
                    break;
                default:
                    // Unknown types are handled in three ways. A showing BaseActivity gets only
                    // the push_message broadcast. A running but hidden app is brought back through
                    // a launcher-style intent to EntryActivity. With no BaseActivity in front,
                    // MainExtraActivity starts in a new task.
                    if (isAppRunning){
                        BaseActivity baseActivity = (BaseActivity)lastActivity;
                        if (baseActivity.isShowing()){
                            isNotEntryActivity = false;
                            pushIntent = new Intent();
                            pushIntent.setAction("push_message");
                        }else {
                            isNotEntryActivity = false;
                            pushIntent = new Intent(context,EntryActivity.class);
                            pushIntent.setAction(Intent.ACTION_MAIN);
                            pushIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        }
                    }else {
                        pushIntent = new Intent(context,MainExtraActivity.class);
                        pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    // Only the MainExtraActivity case reaches this point. The timestamp action
                    // makes each such intent differ from earlier ones under Intent.filterEquals.
                    if (isNotEntryActivity){
                        pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pushIntent.setAction(String.valueOf(System.currentTimeMillis()));
                    }
                    break;
            }
            return pushIntent;
        }

        @Override
        public void parseExtraData(String extraData) {
            // A null extra leaves the fields at their defaults, so pushType stays 0. Missing keys
            // become 0 or an empty string; malformed JSON throws before any field is set, and the
            // exception is ignored.
            if (extraData != null) {
                try {
                    AppDebugLog.e("","收到PUSH传递的额外数据："+extraData);
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extraData);
                    // For example {"id":42,"type":2,"ptF":"t","link":"u"} sets pushId to 42 and
                    // pushType to 2, which createPushIntent turns into the news detail screen.
                    pushId = jsonObject.optInt(JSON_KEY_ID);
                    pushType = jsonObject.optInt(JSON_KEY_TYPE);
                    pubTime = jsonObject.optString(JSON_KEY_PUB_TIME);
                    link = jsonObject.optString(JSON_KEY_LINK);
                } catch (JSONException e) {
                }
            }
        }

        @Override
        public void clickPush(Context context, Intent intent) {
            // Rebuilds the target from the same fields as receivePush, but uses the activity in
            // front at tap time, which may differ from when the notification was posted.
            Intent i = createPushIntent(context,intent);
            boolean isOpenActivity = openActivity();
            if (isOpenActivity){
                //打开Activity
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(String.valueOf(System.currentTimeMillis()));
                context.startActivity(i);
            }else {
                //发送Broadcast
                context.sendBroadcast(i);
            }
        }
    }
    //需要实现的接口
    public interface PushReceiverPresenter{
        /**
         * Implemented by PushReceiverPresenterImpl, which the receiver's onReceive hands every
         * broadcast to.
         */
        public void onReceive(Context context, Intent intent);
    }
    /**
     * parseExtraData is called before receivePush or clickPush, and both of them read the values
     * it stores.
     */
    public interface PushReceiverInteractor{
        public void receivePush(Context context, Intent intent);
        public void clickPush(Context context, Intent intent);
        public void parseExtraData(String extra_data);
    }

}
