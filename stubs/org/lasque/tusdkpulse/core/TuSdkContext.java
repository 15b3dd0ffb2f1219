// Stand-in for the TuSDK (not served): the SDK context.
package org.lasque.tusdkpulse.core;

import android.content.Context;
import android.content.res.Resources;

public class TuSdkContext {
    private static TuSdkContext instance;
    private final Context context;

    private TuSdkContext(Context context) {
        this.context = context;
    }

    /** The SDK's context: the application. */
    public static TuSdkContext ins() {
        if (instance == null) {
            instance = new TuSdkContext(currentApplication());
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Context getContext() {
        return context;
    }

    public static int dip2px(float dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }
}

