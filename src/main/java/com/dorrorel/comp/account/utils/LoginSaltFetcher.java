/*
 * Fetches a per-login salt from the server. start POSTs the user name, AES-encrypted and
 * Base64-encoded, and passes the response's random code to a Listener, or an error or server
 * message on failure. Every request is tagged with the one shared instance, so stop cancels all
 * pending salt requests at once.
 */
package com.dorrorel.comp.account.utils;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.data.entity.LoginRandomCode;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LoginSaltFetcher {

    private LoginSaltFetcher() {
    }

    public static LoginSaltFetcher getInstance() {
        return Holder.INSTANCE;
    }

    public void start(String userName, final Listener listener) {

        Map<String, Object> body = loginPost(userName);
        // 1 = POST
        PrivacyRequest<LoginRandomCode> request = new PrivacyRequest<LoginRandomCode>(1, AccountAPIServiceKt.getGET_SALT(),
                LoginRandomCode.class, new CallBack<LoginRandomCode>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(error);
            }

            @Override
            public void onResponse(LoginRandomCode response) {
                // A reply that arrives but reports failure goes to onFailure with the server's
                // message as a String, while transport errors arrive as a VolleyError; this is why
                // the listener takes Object.
                if (response.isSuccess())
                    listener.onSuccess(response.getRandomCode());
                else
                    listener.onFailure(response.getMessage());
            }
        });
        request.converter(new UnzipConverter<LoginRandomCode>());
        request.body(body);
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        // Tagging the request with this singleton is what lets stop cancel it through
        // RequestManager.cancelAll.
        RequestManager.executeRequest(request, this);
    }

    private Map loginPost(String userName) {
        Map map = new HashMap<String, Object>();
        // Only the encrypted form of the name is sent, under the uname key.
        String uname = AESUtils.encryptAES2Base64String(userName);
        map.put("uname", uname);
        return map;
    }


    private String getNewUserName(String userName) {
        String newUserName = null;
        newUserName = URLEncoder.encode(userName);
        return newUserName;
    }

    public void stop() {
        RequestManager.cancelAll(this);
    }

    /**
     * Callback for start; onSuccess gets the salt text, and onFailure gets either a VolleyError or
     * the server's message String.
     */
    public interface Listener {
        void onSuccess(String salt);

        void onFailure(Object error);
    }

    private static class Holder {
        public static final LoginSaltFetcher INSTANCE = new LoginSaltFetcher();
    }
}
