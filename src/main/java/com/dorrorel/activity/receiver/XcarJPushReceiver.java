/*
 * Receives push callbacks, turns the JSON extras into a PushEntity, counts arriving pushes and
 * routes a tapped notification to a screen. parseExtraData must run first, because receivePush and
 * clickNotification both return at once while pushEntity is null. receivePush tracks the push,
 * raises one of three per-instance counters and tells every live PushListener. clickNotification
 * brings NavigationActivity up and then opens the target about 700 ms later, either through a
 * posted Runnable or through DelayedActivityHelper, which delays its own starts. Listener lists
 * and pushType are static, so all receiver instances share them, and registration is checked to
 * run on the main thread.
 */
package com.dorrorel.activity.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calradex.lib.tracker.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.discovery.PostDetailFragmentNew;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.images.CommentImagesFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.ui.user.signin.SignInNewFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.IPendingActivityLauncher;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.data.entity.ChatInfo;
import com.dorrorel.data.entity.PushEntity;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own PushInteractor, so the parent receiver hands each callback straight back to this
 * instance.
 */
@NBSInstrumented
public class XcarJPushReceiver extends JPushReceiver implements JPushReceiver.PushInteractor {

    /**
     * Created on the first click and then reused; each later click only swaps in the new Context.
     */
    public DelayedActivityHelper activityHelper;
    /**
     * Holds the last entity that parsed. A null extras string or a JSON syntax error leaves the
     * previous value in place, so a later click can act on an older push.
     */
    public PushEntity pushEntity;
    /**
     * Set from the entity type on every click and set back to 0 by PushActivityHelperImpl once the
     * deferred intent has fired.
     */
    public static int pushType = 0;

    /**
     * These three counters belong to this instance. receivePush raises them and only the clear
     * methods reset them.
     */
    public int replyCount = 0;
    public int messageCount = 0;
    public int xcarNotifyCount = 0;

    /**
     * Listeners are held weakly, so a listener that is never unregistered can still be collected.
     * Each WeakReference is tied to the queue, so once its referent is cleared it can be found and
     * removed in bulk.
     */
    public static List<WeakReference<PushListener>> pushListeners = new ArrayList<>();
    public static ReferenceQueue<PushListener> pushListenerQueue = new ReferenceQueue<>();
    public static List<WeakReference<MessageReceiveListener>> messageListeners = new ArrayList<>();
    public static ReferenceQueue<MessageReceiveListener> messageListenerQueue = new ReferenceQueue<>();

    /**
     * Static accessor that the anonymous Runnables in clickNotification use to read the helper at
     * the time they run.
     */
    public static DelayedActivityHelper getActivityHelper(XcarJPushReceiver receiver) {
        return receiver.activityHelper;
    }

    public static PushEntity getPushEntity(XcarJPushReceiver receiver) {
        return receiver.pushEntity;
    }

    /**
     * Returns the value it stores, so a call can sit inside an expression.
     */
    public static int setPushType(int type) {
        pushType = type;
        return type;
    }

    /**
     * No duplicate check is made: a listener registered twice gets every update twice until it is
     * unregistered.
     */
    public static void registerListener(PushListener listener) {
        UIUtils.checkMainThread("");
        pushListeners.add(new WeakReference<PushListener>(listener, pushListenerQueue));
    }

    /**
     * Drops cleared references first, then removes every entry whose referent is the same object,
     * so duplicate registrations all go.
     */
    public static void unRegisterListener(PushListener listener) {
        UIUtils.checkMainThread("");
        expungeStalePushListeners();
        Iterator<WeakReference<PushListener>> iterator = pushListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == listener) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes each reference the collector has put on the queue. WeakReference keeps identity
     * equality, so remove() takes out exactly that entry.
     */
    public static void expungeStalePushListeners() {
        Reference<? extends PushListener> refWillBeRemoved = null;
        while ((refWillBeRemoved = pushListenerQueue.poll()) != null) {
            pushListeners.remove(refWillBeRemoved);
        }
    }
    /**
     * Same scheme as registerListener, kept in a separate list and queue for message-screen
     * routing.
     */
    public static void registerMsgListener(MessageReceiveListener listener) {
        UIUtils.checkMainThread("");
        messageListeners.add(new WeakReference<MessageReceiveListener>(listener, messageListenerQueue));
    }

    /**
     * Clears stale entries, then removes every reference identical to the given listener.
     */
    public static void unRegisterMsgListener(MessageReceiveListener listener) {
        UIUtils.checkMainThread("");
        expungeStaleMessageListeners();
        Iterator<WeakReference<MessageReceiveListener>> iterator = messageListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == listener) {
                iterator.remove();
            }
        }
    }
    /**
     * Drains messageListenerQueue and removes each cleared reference from messageListeners.
     */
    public static void expungeStaleMessageListeners() {
        Reference<? extends MessageReceiveListener> refWillBeRemoved = null;
        while ((refWillBeRemoved = messageListenerQueue.poll()) != null) {
            messageListeners.remove(refWillBeRemoved);
        }
    }

    /**
     * Entries whose referent has been collected are skipped instead of removed; they stay in the
     * list until an unregister call purges the queue.
     */
    private void notifyReplyMessageCount(int count) {
        for (WeakReference<PushListener> weakRef : pushListeners) {
            if (weakRef.get() != null) {
                weakRef.get().updateReplyMessageCount(this, count);
            }
        }
    }

    /**
     * Sends the private-message count to every live PushListener.
     */
    private void notifyMessageCount(int count) {
        for (WeakReference<PushListener> weakRef : pushListeners) {
            if (weakRef.get() != null) {
                weakRef.get().updateMessageCount(this, count);
            }
        }
    }

    /**
     * Sends the system-notification count to every live PushListener.
     */
    private void notifyXcarNotifyCount(int count) {
        for (WeakReference<PushListener> weakRef : pushListeners) {
            if (weakRef.get() != null) {
                weakRef.get().updateXcarNotifyCount(this, count);
            }
        }
    }

    /**
     * Must run on the main thread. Only the counter is reset and no listener is told of the new
     * value.
     */
    public void clearReplyCount() {
        UIUtils.checkMainThread("clearReplyCount()");
        replyCount = 0;
    }

    /**
     * The position passed in is the push type: 8, 9 or 10 from clickNotification. No thread check
     * is made here, but those callers post it on the main looper.
     */
    public static void postToXcarMsg(int position) {
        for (WeakReference<MessageReceiveListener> weakRef : messageListeners) {
            if (weakRef.get() != null) {
                weakRef.get().toMessageFragment(position);
            }
        }
    }

    /**
     * Main-thread only; resets the private-message counter without notifying anyone.
     */
    public void clearMessageCount() {
        UIUtils.checkMainThread("clearMessageCount()");
        messageCount = 0;
    }

    /**
     * Main-thread only; resets the system-notification counter without notifying anyone.
     */
    public void clearXcarNotifyCount() {
        UIUtils.checkMainThread("clearXcarNotifyCount()");
        xcarNotifyCount = 0;
    }

    /**
     * Fills pushEntity from the raw extras JSON through Gson. Only JsonSyntaxException is caught;
     * a null input is ignored.
     */
    @Override
    public void parseExtraData(String extras) {
        if (extras == null) {
            return;
        }

        try {
            log("收到PUSH传递的额外数据：" + extras);
            // A plain Gson built with default settings, so the JSON keys must match the PushEntity
            // field names.
            Gson gson = new GsonBuilder().create();
            pushEntity = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, extras, PushEntity.class) : gson.fromJson(extras, PushEntity.class);
        } catch (JsonSyntaxException e) {
            log("解析push中的extraData失败");
        }
    }

    private boolean hasPushEntity() {
        return pushEntity != null;
    }

    /**
     * notificationId is not used. Each push is tracked first, then types 9, 10 and 8 raise their
     * counter before notifying. For example, two type-10 pushes in a row send listeners 1 and then
     * 2; any other type is tracked only.
     */
    @Override
    public void receivePush(Context context, int notificationId) {
        Logger.t("push").d("receivePush ");
        if (!hasPushEntity()) {
            return;
        }
        trackPushTake(pushEntity);
        switch (pushEntity.getType()) {
            case 9:
                notifyReplyMessageCount(++replyCount);
                break;
            case 10:
                notifyMessageCount(++messageCount);
                break;
            case 8:
                notifyXcarNotifyCount(++xcarNotifyCount);
                break;
            default:
                break;
        }
    }

    /**
     * setFlags replaces any flags already on the intent. The PendingIntent stored under
     * "_delay_intent" is what PushActivityHelperImpl later reads and fires.
     */
    private void attachDelayIntent(Context context, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("_delay_intent", createNavigationPendingIntent(context));
    }

    /**
     * Routes a tapped notification by the entity type. Notifications are cleared and the helper is
     * prepared before the switch, since most branches open their screen through activityHelper.
     */
    @Override
    public void clickNotification(Context context) {
        Logger.t("push").d("clickNotification");
        if (!hasPushEntity()) {
            return;
        }
        if (pushEntity == null) {
            return;
        }
        clearAllNotifications(context);

        if (activityHelper == null) {
            activityHelper = new DelayedActivityHelper(context);
        } else {
            activityHelper.setContext(context);
        }

        // Stored in the static field so that code outside this instance can tell a launch came
        // from a push, until it is set back to 0.
        pushType = pushEntity.getType();
        if (pushEntity != null) {
            TrackUtilKt.trackerPushEvent(pushType, String.valueOf(pushEntity.getId()), String.valueOf(pushEntity.getPushId()), pushEntity.getLink());
        }

        // Branches follow three patterns. Some open a screen straight through activityHelper,
        // which starts it 700 ms later. Some start NavigationActivity with a deferred intent and
        // post the navigation after a delay. The rest only bring the launcher activity forward.
        // Types with no case are tracked and otherwise ignored.
        switch (pushType) {
            case 1:
                AppUtil.clickEvent("7push", "专题");
                WebViewFragment.open(activityHelper, pushEntity.getLink(), true);
                break;
            case 2:
                AppUtil.clickEvent("7push", "新闻");
                AppUtil.clickEvent("7jinzixunxiangqingye", "push");
                // This branch uses the plain launcher intent, with no deferred PendingIntent,
                // before the article opens.
                startLauncherActivity(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the helper and entity when the Runnable runs, not when it is
                        // posted, so a click inside the 700 ms window can change which article
                        // opens.
                        ArticlePathsKt.toArticleDetail(getActivityHelper(XcarJPushReceiver.this).getContext(), getPushEntity(XcarJPushReceiver.this).getId());
                    }
                }, 700);
                break;
            case 3:
                AppUtil.clickEvent("7push", "帖子");
                startNavigationWithDelay(context);
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                        PostDetailFragmentNew.Companion.open(activityHelper, pushEntity.getId(), 0), 700);
                break;
            case 8:
                AppUtil.clickEvent("7push", "系统通知");
                // Types 8, 10 and 9 need a signed-in user; otherwise the app is only brought
                // forward and no message screen opens.
                if (LoginUtil.getInstance(context).checkLogin()) {
                    startNavigationWithDelay(context);
                    // Message listeners get the type as the position to show, once
                    // NavigationActivity has had time to register them.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> postToXcarMsg(8), 700);
                } else {
                    startLauncherActivity(context);
                }
                break;
            case 10:
                AppUtil.clickEvent("7push", "私信");
                if (LoginUtil.getInstance(context).checkLogin()) {
                    startNavigationWithDelay(context);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> postToXcarMsg(10), 700);
                } else {
                    startLauncherActivity(context);
                }
                break;
            case 9:
                // Same flow as types 8 and 10, but no click event is recorded for replies.
                if (LoginUtil.getInstance(context).checkLogin()) {
                    startNavigationWithDelay(context);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> postToXcarMsg(9), 700);
                } else {
                    startLauncherActivity(context);
                }
                break;
            case 5:
                AppUtil.clickEvent("7push", "未签到提醒");
                if (LoginUtil.getInstance(context).checkLogin()) {
                    // Opened through the helper, so the start is still delayed by 700 ms.
                    SignInNewFragment.open(activityHelper);
                }else {
                    startLauncherActivity(context);
                }
                break;
            case 7:
                AppUtil.clickEvent("7jinshipinxiangqingye", "push");
                // The long id is narrowed to int; ids above Integer.MAX_VALUE would wrap.
                XTVInfoVideoListFragment.open(activityHelper, (int) pushEntity.getId());
                break;
            case 12:
                long xid = pushEntity.getId();
                // An id of 0 means nothing is opened. The push was still tracked above and
                // pushType is still set.
                if (xid != 0) {
                    AppUtil.clickEvent("7push", "X立场");
                    ArticleXAttitudeDetailFragment.open(activityHelper, xid);
                }
                break;
            case 11:
                AppUtil.clickEvent("7push", "文章组图");
                CommentImagesFragment.open(activityHelper, pushEntity.getId(), null, 1, true);
                break;
            case 4:
                AuthorImagesFragment.open(activityHelper, pushEntity.getId(), null, 2);
                break;
            case 14:
                long topicId = pushEntity.getId();
                if (topicId != 0) {
                    AppUtil.clickEvent("7push", "话题");
                    TrackUtilKt.trackClickPushEvent("topic", topicId);
                    TopicHomeFragment.open(activityHelper, String.valueOf(topicId));
                }
                break;
            case 15:
                // Narrowed to int and declared final so the anonymous Runnable can capture it. An
                // id of 0 skips both tracking and navigation.
                final int liveId = (int) pushEntity.getId();
                if (liveId != 0) {
                    TrackUtilKt.trackClickPushEvent("live", liveId);
                    startNavigationWithDelay(context);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LivePathsKt.toLiveDetail(getActivityHelper(XcarJPushReceiver.this).getContext(), liveId);
                        }
                    }, 700);
                }

                break;
            case 16:
                final int mediaId = (int) pushEntity.getId();
                if (mediaId != 0) {
                    TrackUtilKt.trackClickPushEvent("self_media", mediaId);
                    startNavigationWithDelay(context);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Records a footprint under key 17 before navigating, so it is written
                            // only when the delayed task actually runs.
                            FootprintManager.INSTANCE.put(17, mediaId);
                            SelfMediaPathsKt.toSelfMediaDetail(getActivityHelper(XcarJPushReceiver.this).getContext(), mediaId);
                        }
                    }, 700);
                }
                break;
            case 19:
                final int videoId = (int) pushEntity.getId();
                if (videoId != 0) {
                    TrackUtilKt.trackClickPushEvent("self_media_video", videoId);
                    startNavigationWithDelay(context);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FootprintManager.INSTANCE.put(19, videoId);
                            // The same number, 19, is used as the footprint key and is passed as
                            // an argument to the video detail route.
                            VideoDetailPathsKt.toVideoDetail(getActivityHelper(XcarJPushReceiver.this).getContext(), videoId, 19, false);
                        }
                    }, 700);
                }
                break;
            case 21:
                // Unlike types 15, 16 and 19, this branch has no zero-id check, so an id of 0
                // still navigates.
                long shortVideoId = pushEntity.getId();
                startNavigationWithDelay(context);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    FootprintManager.INSTANCE.put(21, shortVideoId);
                    ShortVideoDetailsFragment.Companion.open(activityHelper, (int) shortVideoId);
                }, 700);
                break;
            case 22:
                // pushEntity was already found non-null at the top of the method, so this early
                // return does not fire here.
                if (pushEntity == null) return;
                long brandId = pushEntity.getId();
                startNavigationWithDelay(context);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    FootprintManager.INSTANCE.put(2, brandId);
                    // The lambda reads pushEntity again when it runs, while brandId was captured
                    // at click time; a new parse inside the 700 ms window makes them differ.
                    PostDetailFragmentNew.Companion.open(activityHelper, pushEntity.getId(), 1);
                }, 700);
                break;
            case 28:
                if (pushEntity == null) return;
                long motoId = pushEntity.getId();
                startNavigationWithDelay(context);
                // Reads the public context field of the helper directly, not getContext(); both
                // return the same value.
                new Handler(Looper.getMainLooper()).postDelayed(() -> AppPathsKt.toMotoDetail(activityHelper.context, motoId, 0L), 700);
                break;
            case 27:
                if (pushEntity == null) return;
                long carId = pushEntity.getId();
                startNavigationWithDelay(context);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    FootprintManager.INSTANCE.put(12, carId);
                    ImagePathsKt.toCarSeriesInfo(activityHelper.context, carId, "");
                }, 700);
                break;
            case 26:
                // The link is saved to preferences before any parameters are added. Parameters are
                // appended with no leading separator, so the link itself must end in the character
                // that starts the next query parameter.
                StringBuffer sb = new StringBuffer(pushEntity.getLink());
                startNavigationWithDelay(context);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    SharePreferenceUtil.setValue(activityHelper.getContext(), "push_sp_topic", sb.toString());
                    SharePreferenceUtil.setValue(activityHelper.getContext(), "activity_dialog_forbid_show", true);
                    sb.append("xcar_uid=");
                    sb.append(LoginUtil.getInstance().getUid());
                    sb.append("&xcar_imei=");
                    sb.append(DeviceUtilKt.getAndroidId(activityHelper.context));
                    sb.append("&xcar_cityid=");
                    // The saved city id is used, or 475 when none is stored.
                    sb.append(SharePreferenceUtil.getLongValue(context, "choose_city_id", 475L));
                    sb.append("&version=");
                    sb.append("10.5.6");
                    sb.append("&stamptime=");
                    sb.append(System.currentTimeMillis());
                    // Location is appended only when the hook provides it
                    IHook location = HookService.INSTANCE.get("hook_location");
                    if (location != null) {
                        double[] data = (double[]) location.onHook(null);
                        if (data != null) {
                            sb.append("&longitude=");
                            sb.append(data[0]);
                            sb.append("&latitude=");
                            sb.append(data[1]);
                        }
                    }
                    // Opens the page with the outer context captured at click time, not the
                    // helper's current one.
                    WebPathsKt.toWebView(context, sb.toString());
                }, 800);
                break;
            case 23:
                // Chat opens after a 2500 ms wait behind the plain launcher intent, with the
                // sender id, name and icon taken from the entity when the task runs.
                if (pushEntity == null) return;
                startLauncherActivity(context);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ChatInfo chatInfo = new ChatInfo(pushEntity.getFromId(), pushEntity.getUsername(), pushEntity.getIcon());
                    ChatPathsKt.toChatDetail(activityHelper.getContext(), chatInfo);
                }, 2500);
                break;
            case 24:
            case 25:
                try {
                    // The configuration value is cast and unboxed. A missing value or one of the
                    // wrong type throws, and the catch then just starts the launcher. When the app
                    // is booted and in the foreground, nothing happens.
                    if (!NavigationActivity.isBooted || (Boolean) XcarKt.sGetConfiguration("is_inBackGround")) {
                        startLauncherActivity(context);
                        new Handler(Looper.getMainLooper())
                                .postDelayed(() -> IMHandleUtil.INSTANCE.loginIM(), 1500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startLauncherActivity(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * MAIN plus LAUNCHER with NEW_TASK brings the app's existing task forward, or starts it if
     * none is running. No deferred intent is attached.
     */
    private void startLauncherActivity(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts NavigationActivity carrying the deferred PendingIntent, which will bring that same
     * activity back to the top later.
     */
    private void startNavigationWithDelay(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        attachDelayIntent(context, intent);
        context.startActivity(intent);
    }

    /**
     * The request code is random in 0..999. FLAG_UPDATE_CURRENT means two calls that draw the same
     * code share one token, and the later extras replace the earlier ones. FLAG_IMMUTABLE stops
     * the sender from changing the intent.
     */
    private PendingIntent createNavigationPendingIntent(Context context) {
        Intent startIntent = new Intent();
        startIntent.setClass(context, NavigationActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, new Random().nextInt(1000), startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns this instance, so the parse, receive and click callbacks all share its fields.
     */
    @Override
    public PushInteractor createInteractor() {
        return this;
    }

    /**
     * Implementers get the receiver plus the running count after each matching push.
     */
    public interface PushListener {

        void updateReplyMessageCount(XcarJPushReceiver receiver, int count);

        void updateMessageCount(XcarJPushReceiver receiver, int count);

        void updateXcarNotifyCount(XcarJPushReceiver receiver, int count);
    }

    /**
     * Implementers switch to the message screen for the given push type.
     */
    public interface MessageReceiveListener {

        void toMessageFragment(int position);
    }

    /**
     * An inner (non-static) class, so it can reach the receiver's private attachDelayIntent. Every
     * start is delayed, and finish calls do nothing because no activity is behind it.
     */
    public class DelayedActivityHelper implements com.dorrorel.activity.ui.base.util.ActivityHelper {
        public Context context;

        public DelayedActivityHelper(Context context) {
            this.context = context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        /**
         * The lambda reads the context field when it runs, so a setContext call within 700 ms
         * changes which Context starts the activity. The intent gets CLEAR_TOP and NEW_TASK, which
         * allows starting from a non-activity Context.
         */
        @Override
        public void startActivity(Intent intent) {
            delegateAttachDelayIntent(XcarJPushReceiver.this, getContext(), intent);
            new Handler(Looper.getMainLooper()).postDelayed(() -> context.startActivity(intent), 700);
        }

        /**
         * Flags, views and request codes are dropped in every overload, and no result is ever
         * delivered back.
         */
        @Override
        public void startActivity(Intent intent, int flags) {
            startActivity(intent);
        }

        @Override
        public void startActivity(Intent intent, View view, int flags) {
            startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode, int flags) {
            startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, View view, int requestCode, int flags) {
            startActivity(intent);
        }

        /**
         * Both finish overloads do nothing, since there is no activity to close.
         */
        @Override
        public void finish() {

        }

        @Override
        public void finish(int resultCode) {

        }
    }

    /**
     * Fires the deferred intent that startNavigationWithDelay or DelayedActivityHelper stored on
     * the launching intent.
     */
    public static final class PushActivityHelperImpl implements IPendingActivityLauncher {
        public final com.dorrorel.activity.ui.base.util.ActivityHelper helper;

        public PushActivityHelperImpl(com.dorrorel.activity.ui.base.util.ActivityHelper helper) {
            this.helper = helper;
        }

        @Override
        public void tryStartActivityWithFinish() {
            Intent intent = null;
            // The intent can only be read when the helper is itself an Activity; otherwise nothing
            // is fired and only pushType is reset.
            if (helper instanceof android.app.Activity) {
                intent = ((android.app.Activity) helper).getIntent();
            }

            // Fire the deferred intent stored on the launching intent
            if (null != intent) {
                PendingIntent pendingIntent = intent.getParcelableExtra("_delay_intent");
                if (null != pendingIntent) {
                    try {
                        // Sending the PendingIntent restarts NavigationActivity with CLEAR_TOP and
                        // SINGLE_TOP. A cancelled intent is only logged.
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs on every path, so the push flag is cleared even when no deferred intent was
            // found.
            setPushType(0);
        }

        @Override
        public void tryStartActivityWithFinish(int flags) {
            tryStartActivityWithFinish();
        }
    }

    /**
     * Static entry point that DelayedActivityHelper uses to reach the private attachDelayIntent of
     * a given receiver.
     */
    public static void delegateAttachDelayIntent(XcarJPushReceiver tar, Context context, Intent intent) {
        tar.attachDelayIntent(context, intent);
    }

    /**
     * Sends a "pushTake" event with the entity type and id. receivePush calls it for each push
     * that has an entity.
     */
    private void trackPushTake(PushEntity pushEntity) {
        if (pushEntity != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action_type", pushEntity.getType());
            map.put("action_id", pushEntity.getId());
            Tracker.INSTANCE.trackEvent("pushTake", map);
        }
    }
}
