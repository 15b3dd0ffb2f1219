/*
 * Receives the result of a Weibo share and reports it to the rest of the app. onCreate hands the
 * launching intent and this activity to the Weibo helper; onResponse maps the response code to a
 * ResponseEvent posted on the app's event bus, then closes the screen. onNewIntent and
 * onActivityResult only log what they receive.
 */
package com.dorrorel.activity.weibo;

import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.dorrorel.activity.ui.SinaWeiboActivity;
import com.dorrorel.activity.utils.BusProvider;

public class WeiboResponseActivity extends SinaWeiboActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log(getIntent(), "onCreate");
        // Passes this activity, which implements onResponse, along with the intent that launched
        // it.
        getWeiboUtil().setWeiboShareResponse(getIntent(), this);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        log(intent, "onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log(data, "onActivityResult");
    }

    /**
     * Uses prefix as the logger tag; extras may be null when the intent carries none.
     */
    private void log(final Intent intent, final String prefix) {
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            Logger.t(prefix).i("intent = " + intent + ",extras = " + extras);
        } else {
            Logger.t(prefix).i("intent is null");
        }
    }

    @Override
    public void onResponse(final BaseResponse baseResponse) {
        // 0 = success, 1 = cancelled, 2 = failed
        switch (baseResponse.errCode) {
            case 0:
                Logger.t("WeiboResponseActivity").i("succeed!");
                BusProvider.getInstance().post(new ResponseEvent(0));
                break;
            case 1:
                Logger.t("WeiboResponseActivity").i("user cancelled");
                BusProvider.getInstance().post(new ResponseEvent(1));
                break;
            case 2:
                Logger.t("WeiboResponseActivity").i("failed. error message = " + baseResponse.errMsg);
                BusProvider.getInstance().post(new ResponseEvent(2));

                break;
        }
        finish();
    }

    public interface ResponseListener {
        void onResponse(boolean success, String error);
    }

    /**
     * Posted on the event bus; responseCode holds the response's errCode, 0, 1 or 2 as mapped in
     * onResponse.
     */
    public static class ResponseEvent {

        public int responseCode = 0;

        public ResponseEvent(int errorcode) {
            responseCode = errorcode;
        }
    }
}
