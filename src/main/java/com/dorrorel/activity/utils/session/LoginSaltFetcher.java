/*
 * Fetches the per-user salt that a password login needs before it can be sent. start posts the
 * user name, an EncryptUtil token and the login type, then parses the reply as a SaltModel. It
 * reports either the salt or an error to the nested Listener. Requests are tagged with the
 * singleton itself, so stop cancels every salt request in flight.
 */
package com.dorrorel.activity.utils.session;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.SaltModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.utils.encryp.EncryptUtil;

public class LoginSaltFetcher {
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_TYPE = "login_type";

    private LoginSaltFetcher() {
    }

    public static LoginSaltFetcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A reply with status 0 is a failure carrying the server message, and any other status counts
     * as success and hands over getSalt. Transport errors pass the raw VolleyError, so onFailure
     * may receive a String or a VolleyError.
     */
    public void start(@NonNull final String userName, @NonNull String loginType, @NonNull final
    Listener listener) {

        GsonRequest<SaltModel> request = new GsonRequest<>(
                "http://mi.sample-host.example/interface/mobileapp/getSalt.php", new RequestCallBack<SaltModel>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onFailure(volleyError);
            }

            @Override
            public void onResponse(SaltModel saltModel) {
                if (saltModel.getStatus() == 0) {
                    listener.onFailure(saltModel.getMessage());
                } else {
                    listener.onSuccess(saltModel.getSalt());
                }
            }
        });
        request.withParam(KEY_USER_NAME, userName)
                .withParam(KEY_TOKEN, EncryptUtil.token(userName))
                .withParam(KEY_LOGIN_TYPE, loginType)
                .setAnalyst(new SimpleAnalyst<>(SaltModel.class));
        // The tag is this singleton, which is the same object that stop passes to cancelAll.
        RequestManager.executeRequest(request, this);
    }

    public void stop() {
        RequestManager.cancelAll(this);
    }

    public interface Listener {

        void onSuccess(@NonNull String salt);

        void onFailure(@NonNull Object errorOrMessage);

    }

    private static class Holder {
        public static final LoginSaltFetcher INSTANCE = new LoginSaltFetcher();
    }
}
