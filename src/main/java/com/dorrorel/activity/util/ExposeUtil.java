/*
 * Reports information to the server through PrivacyRequest and RequestManager. collectInfo and
 * collectLoginInfo post to the same upload URL with type 1 or type 2. Only type 1 parses the
 * reply, as LauncherInformation, and uses it to bring a changed username into the stored login.
 * collectCallPhone posts a dealer call record to a separate statistics URL. Every request disables
 * response caching, and the upload requests send a cookie only while a user is logged in.
 */
package com.dorrorel.activity.util;

import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.converter.NoOpConverterImpl;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.data.entity.LauncherInformation;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.UserInformation;

public class ExposeUtil {

    private static final String TAG = "ExposeUtil";
    /**
     * Built from XcarKt.sHost() once, when the class is first initialised, so the host must
     * already be configured by then; host changes made after that are not picked up.
     */
    private static String CALL_PHONE_URL = XcarKt.sHost() + "ver821/Dealers/statistics"; // 购车拨打手机上传

    public static void collectInfo() {
        collectInfo(1, new CallBack<LauncherInformation>() {

            @Override
            public void onResponse(LauncherInformation launcherInformation) {
                // Ignores the reply unless a user is logged in and the response reports success.
                if (!LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin() ||
                        launcherInformation == null || !launcherInformation.isSuccess())
                    return;
                UserInformation userInformation = launcherInformation.getUserInfo();
                if(userInformation == null)
                    return;
                String uname = userInformation.getUsername();
                String uid = String.valueOf(userInformation.getUid());
                String lastUid = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
                String lastUname = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUname();
                // Updates only when the server's name is non-empty and differs from the stored
                // name while the uid equals the stored uid. For example, stored uid 42 named a and
                // a reply of uid 42 named b gives b, while a reply for uid 43 changes nothing.
                if ((!TextUtil.isEmpty(uname)) && !uname.equals(lastUname) && (!TextUtil.isEmpty(uid)) && uid.equals(lastUid)) {
                    LoginUtil.getInstance(XcarKt.sGetApplicationContext()).setUname(uname);
                    // The new name is stored first; AccountManager.update then runs in the
                    // AsyncTask's background work and reads the login entity after that change.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            AccountManager.update(LoginUtil.obtainAccount(LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getLoginEntity()));
                            return null;
                        }
                    }.execute();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public static void collectLoginInfo() {
        collectInfo(2);
    }

    /**
     * The reply is never used: the request uses EMPTY_CALLBACK and a no-op converter.
     */
    private static void collectInfo(int type) {
        PrivacyRequest request;
        request = new PrivacyRequest<>(API.UPLOAD_INFO_URL, Object.class,
                PrivacyRequest.EMPTY_CALLBACK);
        if (LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin()) {
            request.needCookie();
        }
        request.setShouldCache(false);
        request.converter(new NoOpConverterImpl<>());
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        request.body("type", type);
        RequestManager.executeRequest(request, XcarKt.sGetApplicationContext());
    }

    /**
     * Builds the same request as the type-only overload, but UnzipConverter parses the reply into
     * LauncherInformation and hands it to callBack.
     */
    private static void collectInfo(int type, CallBack<LauncherInformation> callBack) {
        PrivacyRequest request;
        request = new PrivacyRequest<>(API.UPLOAD_INFO_URL, LauncherInformation.class,
                callBack);
        if (LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin()) {
            request.needCookie();
        }
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        request.body("type", type);
        RequestManager.executeRequest(request, XcarKt.sGetApplicationContext());
    }

    /**
     * @param did       车商ID
     * @param seriesId  车系ID
     * @param mid       车型ID
     */
    public static void collectCallPhone(String telephone, long did, long seriesId, long mid) {
        // An id of 0 is left out of the body, so callers pass 0 for an unknown dealer, series or
        // model; telephone and osType are always sent. Unlike the upload requests, this one adds
        // no login cookie and no common headers.
        PrivacyRequest request = new PrivacyRequest<>(0, CALL_PHONE_URL, Response.class,
                new CallBack.EmptyCallBack());

        request.body("telephone", telephone);
        if (did != 0) {
            request.body("did", did);
        }
        if (seriesId != 0) {
            request.body("seriesId", seriesId);
        }
        if (mid != 0) {
            request.body("mid", mid);
        }
        request.body("osType", 2);

        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        RequestManager.executeRequest(request, new Object());

    }
}
