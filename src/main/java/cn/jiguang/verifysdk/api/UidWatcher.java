/*
 * Waits until the push core reports a nonzero uid after init, then gives the caller one result:
 * 8000 for success, 8004 for failure, or 8005 for a timeout. watch registers a broadcast receiver,
 * calls JCoreInterface.init, and reports at once if the uid is already known or init failed. If
 * init succeeded with uid 0, it arms a 10-second timeout on the main looper. Either the broadcast
 * path (onResult) or the timeout handler then reports the outcome and unregisters the receiver.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.receiver.JVerifyUidReceiver;

public class UidWatcher implements RequestCallback<Long> {

    public static final String TAG = "UidWatcher";
    public JVerifyUidReceiver receiver;
    public static final int MSG_TIMEOUT = 0;
    /**
     * 1000 * 10 = 10,000 ms, so a caller waits at most 10 seconds for the uid broadcast.
     */
    public static final int TIMEOUT = 1000 * 10;
    public UidTimeoutHandler handler;
    public Context context;
    public RequestCallback<String> callbackToUser;

    public static class UidTimeoutHandler extends Handler {
        public RequestCallback<String> callback;

        public UidTimeoutHandler(Looper looper, RequestCallback<String> callback) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The uid is checked again before the message type, so a uid that arrived just before
            // the timeout still counts as success.
            if (0 != JCoreInterface.getUid()) {
                callback.onResult(8000, "init success");
                return;
            }
            switch (msg.what) {
                case MSG_TIMEOUT:
                    callback.onResult(8005, "init timeout");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResult(int code, Long uid) {
        cn.jiguang.verifysdk.f.i.b(TAG, "[onReceive] broadcast received ");
        // Cancels the pending timeout so the caller does not also get 8005 after this broadcast
        // result.
        this.handler.removeMessages(MSG_TIMEOUT);
        // The broadcast's code is ignored; only the uid decides between 8000 and 8004.
        if (uid != null && 0 != uid && callbackToUser != null) {
            callbackToUser.onResult(8000, "init success");
        } else if (uid == null || 0 == uid) { // 不考虑code
            if (callbackToUser != null) {
                callbackToUser.onResult(8004, "init failed");
            }
        }
        cn.jiguang.verifysdk.f.i.b(TAG, "[onReceive] uid = " + JCoreInterface.getUid());
        if (this.receiver != null) {
            this.receiver.unRegisterUidCallback(context);
        }
    }

    public void watch(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            if (context == null) {
                cn.jiguang.verifysdk.f.i.h(TAG, "init failed. context is null");
                callback.onResult(8004, "init fail");
                return;
            }
            this.context = context;
            callbackToUser = callback;
            receiver = new JVerifyUidReceiver(this);
            // 注册广播
            IntentFilter filter = new IntentFilter("cn.jiguang.verify.intent.UID");
            // Adding the app's package name as a category limits the receiver to broadcasts tagged
            // for this app.
            filter.addCategory(context.getPackageName());
            context.registerReceiver(receiver, filter);
            boolean initResult = JCoreInterface.init(context, true);
            if (initResult && 0 != JCoreInterface.getUid()) {
                callback.onResult(8000, "init success");
            } else if (initResult && 0 == JCoreInterface.getUid()) {
                cn.jiguang.verifysdk.f.i.b(TAG, "[watch] uid is 0. begin to watch.");
                // The wrapper passes the handler's result to the caller and then unregisters the
                // receiver, so a late broadcast is not delivered after a timeout.
                handler = new UidTimeoutHandler(Looper.getMainLooper(), new RequestCallback<String>() {
                    @Override
                    public void onResult(int code, String content) {
                        callback.onResult(code, content);
                        if (receiver != null) {
                            receiver.unRegisterUidCallback(context);
                        }
                    }
                });
                // Returns without unregistering, because the receiver must stay registered to hear
                // the uid broadcast.
                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT);
                return;
            } else {
                callback.onResult(8004, "init fail");
            }
            // Reached after an immediate success or a failed init; in both cases the caller
            // already has its result and the receiver is no longer needed.
            this.receiver.unRegisterUidCallback(context);
        }
    }
}
