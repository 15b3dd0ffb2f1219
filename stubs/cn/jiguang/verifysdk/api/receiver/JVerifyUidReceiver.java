// Stand-in for JVerification's JVerifyUidReceiver (cn.jiguang.verifysdk, not served): passes the
// JCore uid to its callback when the uid broadcast arrives, and unregisters itself.
package cn.jiguang.verifysdk.api.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

public class JVerifyUidReceiver extends BroadcastReceiver {

    private final RequestCallback<Long> mCallback;
    private boolean mUnregistered;

    public JVerifyUidReceiver(RequestCallback<Long> callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback != null) {
            mCallback.onResult(0, JCoreInterface.getUid());
        }
    }

    public void unRegisterUidCallback(Context context) {
        if (!mUnregistered && context != null) {
            mUnregistered = true;
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException ignored) {
                // was not registered
            }
        }
    }
}
