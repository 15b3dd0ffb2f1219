/*
 * Logs a user in, either with a name and password or with a phone number and verification code, by
 * posting a form to the account service. It sorts the reply by login status: 1 succeeds, 2001 and
 * 2002 go to their own listener callbacks, and anything else fails with the server's message. On
 * success, an AsyncTask writes the account to the local database and then updates the shared
 * LoginUtil state before calling listener.onSuccess. The single instance is also the request tag,
 * so stop() cancels both this instance's pending requests and the last persistence task kept in
 * updateUseInfoTask.
 */
package com.dorrorel.comp.account.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.util.EncryptUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.AESUtils;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.LoginRegisterFragment;
import com.dorrorel.comp.account.data.remote.AccountAPIServiceKt;
import com.dorrorel.comp.account.event.CloseGuideEvent;
import com.dorrorel.comp.account.utils.AccountTrackerKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.TimeUtilKt;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.internal.Listener;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.data.entity.LoginEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One shared instance, reached through getInstance(); it serves as the tag for every request it
 * sends.
 */
public class LoginStatusFetcher {
    /**
     * <strong>普通登录</strong>
     */
    public static final String LOGIN_TYPE_DEFAULT = "";
    /**
     * <strong>手机快捷登录登录</strong>
     */
    public static final String LOGIN_TYPE_MOBILE = "mobile";
    /**
     * The last persistence task started by a successful login; each success replaces it, so stop()
     * can only cancel the newest one.
     */
    private UpdateUseInfoTask updateUseInfoTask;

    private LoginStatusFetcher() {
    }

    public static LoginStatusFetcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Required login fields go through here; text that TextExtensionKt.isEmpty reports as empty
     * throws, and the request is never built.
     */
    private static void checkNull(CharSequence text) {
        if (TextExtensionKt.isEmpty(text)) {
            throw new IllegalArgumentException("input CharSequence must not be null!");
        }
    }

    private static boolean notNull(CharSequence text) {
        return !TextExtensionKt.isEmpty(text);
    }

    /**
     * Cancels earlier work first, then encrypts the password according to loginType and
     * AES-encrypts the user name and telephone; pincodeTel and pincode are sent as given.
     */
    public void start(final String userName, final String password, final String loginType,
                      final String telephone, final String pincodeTel, final String pincode, final Listener listener) {
        stop();
        String encryptedPass = EncryptUtil.encryptPassword(password, loginType);
        // loginPost throws IllegalArgumentException when the encrypted user name or password is
        // empty, so in that case no request is made.
        Map<String, String> params = loginPost(AESUtils.encryptAES2Base64String(userName),
                encryptedPass, AESUtils.encryptAES2Base64String(telephone), pincodeTel, pincode);
        // 1: POST
        PrivacyRequest<LoginEntity> request = new PrivacyRequest<LoginEntity>(1,
                AccountAPIServiceKt.getLOGIN_URL(), LoginEntity.class, new CallBack<LoginEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener gets a readable message first; the tracker then records the
                // exception class name whenever the error has no message of its own.
                error(listener, RequestManager.convertErrorToMessage(listener.getContext(), error));
                AccountTrackerKt.trackNetWorkingError(AccountAPIServiceKt.getTEL_LOGIN_URL(), userName,
                        error.getMessage() == null ? error.getClass().toString()
                                : error.getMessage());
            }

            @Override
            public void onResponse(LoginEntity response) {
                if (response.isSuccess()) {
                    // The guide-close event depends only on isJump, so it is posted even when the
                    // status later turns out to be a failure.
                    if (response.getIsJump() == 0) {
                        CloseGuideEvent.post();
                    }
                    int status = response.getLoginStatus();
                    if (isSuccess(status)) {
                        // A new account, or a last login more than three months ago, opens the
                        // recommend page; this is posted before persistence starts.
                        if (response.isNew() || TimeUtilKt.isMoreThanThreeMonth(response.getLastLogin())) {
                            EventBus.getDefault().post(new LoginRegisterFragment.OpenRecommendPageEvent());
                        }
                        // onSuccess is not called here; UpdateUseInfoTask calls it after the
                        // database and LoginUtil are updated.
                        updateUseInfoTask = new UpdateUseInfoTask(listener, response);
                        updateUseInfoTask.execute();
                    } else if (isTelephoneAbsent(status)) {
                        if (response.isNew() || TimeUtilKt.isMoreThanThreeMonth(response.getLastLogin())) {
                            EventBus.getDefault().post(new LoginRegisterFragment.OpenRecommendPageEvent());
                        }
                        // The caller gets back the plain user name and password it passed in, not
                        // the encrypted values that were sent.
                        listener.onTelephoneAbsent(userName, password);
                    } else if (isSuspicious(status)) {
                        listener.onSuspicion(response.getTelephone());
                    } else {
                        error(listener, response.getLoginMsg());
                    }
                } else {
                    // An unsuccessful response envelope uses its general message, not loginMsg.
                    error(listener, response.getMessage());
                }
            }
        });
        request.converter(new UnzipConverter<LoginEntity>());
        // The cast goes through a raw Map because Map<String, String> is not a subtype of
        // Map<String, Object>.
        request.body((Map<String, Object>) (Map) params);
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        // Tagging with this lets stop() and the next start() cancel this request.
        RequestManager.executeRequest(request, this);
    }

    /**
     * 手机号验证码登录
     */
    public void start(final String telPhone, final String pincode, final Listener listener) {
        // 1: POST
        PrivacyRequest<LoginEntity> request = new PrivacyRequest<LoginEntity>(1,
                AccountAPIServiceKt.getTEL_LOGIN_URL(), LoginEntity.class, new CallBack<LoginEntity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error(listener, RequestManager.convertErrorToMessage(listener.getContext(), error));
                AccountTrackerKt.trackNetWorkingError(AccountAPIServiceKt.getTEL_LOGIN_URL(), telPhone,
                        error.getMessage() == null ? error.getClass().toString()
                                : error.getMessage());
            }

            @Override
            public void onResponse(LoginEntity response) {
                if (response.isSuccess()) {
                    // Unlike the password login, this path does not call stop() first and has no
                    // 2001 or 2002 branches; every status other than 1 fails with loginMsg.
                    int status = response.getLoginStatus();
                    if (isSuccess(status)) {
                        // New accounts are tracked as a telephone registration, while returning
                        // users are tracked as a login and open the recommend page only after
                        // three months.
                        if (response.isNew()) {
                            EventBus.getDefault().post(new LoginRegisterFragment.OpenRecommendPageEvent());
                            AccountSensorUtilKt.trackRegister("telephone", "personal");
                            AccountTrackerKt.registerTracker("telephone");
                        } else {
                            if (TimeUtilKt.isMoreThanThreeMonth(response.getLastLogin())) {
                                EventBus.getDefault().post(new LoginRegisterFragment.OpenRecommendPageEvent());
                            }
                            AccountTrackerKt.loginTracker("2", "telephone", null);
                        }
                        updateUseInfoTask = new UpdateUseInfoTask(listener, response);
                        updateUseInfoTask.execute();
                    } else {
                        error(listener, response.getLoginMsg());
                    }
                } else {
                    error(listener, response.getMessage());
                }
            }
        });
        request.converter(new UnzipConverter<LoginEntity>());
        // The phone and code go as plain body fields, with no encryption and no extra headers.
        request.body("pincode", pincode);
        request.body("telephone", telPhone);
        RequestManager.executeRequest(request, this);
    }


    protected void error(final Listener listener, final String msg) {
        listener.onFailure(msg);
    }

    /**
     * Login status codes: 1 is success, 2001 means the telephone is missing, and 2002 means the
     * login is suspicious.
     */
    protected boolean isSuccess(int code) {
        return code == 1;
    }

    protected boolean isTelephoneAbsent(int code) {
        return code == 2001;
    }

    protected boolean isSuspicious(int code) {
        return code == 2002;
    }

    /**
     * cancel(false) does not interrupt a database write that is already running, but the task's
     * onPostExecute then skips the listener.
     */
    public void stop() {
        RequestManager.cancelAll(this);
        if (updateUseInfoTask != null) {
            updateUseInfoTask.cancel(false);
        }
    }

    /**
     * uname and password are always present; each optional field is added only when non-empty, so
     * a telephone of "" adds no telephone key.
     */
    public Map<String, String> loginPost(String username, String password, String telephone,
                                         String pincodeTel, String pincode) {
        checkNull(username);
        checkNull(password);
        Map<String, String> params = new HashMap<>();
        params.put("uname", username);
        params.put("password", password);
        if (notNull(telephone)) {
            params.put("telephone", telephone);
        }
        if (notNull(pincodeTel)) {
            params.put("pincodeTel", pincodeTel);
        }
        if (notNull(pincode)) {
            params.put("pincode", pincode);
        }
        return params;
    }

    /**
     * A uid that does not parse, such as "abc", is stored as 0; the other two numeric fields are
     * always 0L and 0.
     */
    private Account getLoginEntity(LoginEntity entity) {
        long uid;
        try {
            uid = Long.parseLong(entity.getUid());
        } catch (Exception ignore) {
            uid = 0L;
        }
        Account loginEntity = new Account(uid, entity.getUname(), entity.getIcon(),
                entity.getCookie(), entity.getAuth(), entity.getTelephone(), 0L,
                entity.getVipStatus(), entity.getInsiderStatus(), 0, entity.getSelfMediaLevel());
        return loginEntity;
    }

    /**
     * Acts only when uid is non-empty and matches the stored login; it changes the stored entity
     * in place and then persists it.
     */
    public void updateUserInfo2(String uid, String uname, String icon) {
        LoginUtil loginUtil = LoginUtil.getInstance();
        LoginEntity loginEntity = loginUtil.getLoginEntity();
        if (!TextUtils.isEmpty(uid) && uid.equals(loginEntity.getUid())) {
            loginEntity.setUname(uname);
            loginEntity.setIcon(icon);
            new UpdateUserInfoTask2(loginEntity).execute();
        }
    }

    /**
     * The JVM creates INSTANCE once, on the first getInstance() call, and class initialisation
     * keeps this thread-safe.
     */
    private static class Holder {
        public static final LoginStatusFetcher INSTANCE = new LoginStatusFetcher();
    }

    /**
     * This is an inner class so that it can use the outer getLoginEntity mapping.
     */
    private class UpdateUseInfoTask extends AsyncTask<Void, Void, Void> {
        private Listener listener;
        private LoginEntity loginEntity;

        private UpdateUseInfoTask(Listener listener, LoginEntity loginEntity) {
            this.listener = listener;
            this.loginEntity = loginEntity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The database row is written before LoginUtil changes, so the stored account exists
            // by the time the login state switches.
            AccountManager.add(new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase())
                    .newSession(), getLoginEntity(loginEntity));
            LoginUtil loginUtil = LoginUtil.getInstance();
            // If another uid is logged in, the account is switched; the same uid only gets its
            // entity replaced; with no login, a fresh login is started.
            if (loginUtil.checkLogin()) {
                if (!loginUtil.getUid().equals(loginEntity.getUid())) {
                    loginUtil.switchAccount(loginEntity);
                } else {
                    loginUtil.setLoginEntity(loginEntity);
                }
            } else {
                loginUtil.loginIn(loginEntity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A task cancelled through stop() leaves the listener uncalled.
            if (isCancelled()) {
                return;
            }
            if (listener != null) {
                listener.onSuccess(false);
            }
        }

    }

    /**
     * This task is not stored in a field, so stop() cannot cancel it, and it reports to no
     * listener.
     */
    private class UpdateUserInfoTask2 extends AsyncTask<Void, Void, Void> {
        private LoginEntity loginEntity;

        private UpdateUserInfoTask2(LoginEntity loginEntity) {
            this.loginEntity = loginEntity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            AccountManager.add(new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase()).newSession(), getLoginEntity(loginEntity));
            // The partial update runs only after the full account row has been rewritten.
            LoginUtil.getInstance().updatePartInfo(loginEntity);
            return null;
        }
    }
}
