// Stand-in for the MMA viewability SDK's Countly (cn.com.mma, not served): a tracking service with
// no backend here, so exposures and clicks are not reported anywhere.
package cn.com.mma.mobile.tracking.api;

import android.view.View;

import cn.com.mma.mobile.tracking.viewability.origin.CallBack;

public class Countly {

    private static final Countly INSTANCE = new Countly();

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public void onExpose(String url, View adView, int type, CallBack callBack) {
    }

    public void onClick(String url, CallBack callBack) {
    }
}
