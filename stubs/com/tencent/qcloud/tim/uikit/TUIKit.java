// Stand-in for Tencent TUIKit's TUIKit (com.tencent.qcloud.tim.uikit, not served): sets up the served IM SDK
// (com.tencent.imsdk) and passes its login, new-message and force-offline events to the app.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TUIKit {
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();
    private static final List<IMEventListener> sListeners = new CopyOnWriteArrayList<>();
    private static Context sAppContext;

    private TUIKit() {
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        TIMSdkConfig sdkConfig = configs.getSdkConfig() != null ? configs.getSdkConfig() : new TIMSdkConfig(sdkAppId);
        TIMManager.getInstance().init(sAppContext, sdkConfig);
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                for (IMEventListener listener : sListeners) {
                    listener.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        TIMManager.getInstance().setUserConfig(userConfig);
        TIMManager.getInstance().addMessageListener(msgs -> {
            for (IMEventListener listener : sListeners) {
                listener.onNewMessages(msgs);
            }
            return false;
        });
    }

    /** The context given to init; before init, the running Application. */
    public static Context getAppContext() {
        if (sAppContext == null) {
            try {
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return sAppContext;
    }

    /**
     * Returns the kit's own configs object, not the one passed to init, which this stub reads only
     * for its SDK config; TUIKit keeps and returns the configs given to init.
     */
    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sListeners.remove(listener);
    }
}
