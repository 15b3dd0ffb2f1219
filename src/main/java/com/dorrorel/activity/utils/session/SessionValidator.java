/*
 * Re-validates the stored session with the saved auth value instead of a password. login opens the
 * login screen when no uid is stored, and otherwise sends the auth through LoginStatusFetcher's
 * auth entry point. connectTelephone and valid resend the auth with a phone and either a binding
 * code or a verification code.
 */
package com.dorrorel.activity.utils.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrorel.activity.MyApplication;

public class SessionValidator {

    private SessionValidator() {
    }

    public static SessionValidator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A logged-out user gets no callback from this call; the result comes later through
     * ContextUtil.onLoginResult.
     */
    public void login(@NonNull Listener listener) {
        boolean loggedIn = LoginUtil.getInstance(MyApplication.getContext()).checkLogin();
        if (!loggedIn)
            ContextUtil.getInstance().login(listener.getIContext());
        else
            request(null, null, null, listener);
    }

    public void connectTelephone(@NonNull String telephone, @NonNull String connectCode,
                                 @NonNull Listener listener) {
        request(telephone, connectCode, null, listener);
    }

    public void valid(@NonNull String telephone, @NonNull String identifyCode,
                      @NonNull Listener listener) {
        request(telephone, null, identifyCode, listener);
    }

    private void request(@Nullable String telephone, @Nullable String connectCode,
                         @Nullable String identifyingCode,
                         @NonNull Listener listener) {
        LoginStatusFetcher.getInstance().start(getAuth(), telephone, connectCode,
                identifyingCode, listener);
    }

    /**
     * Read again for each request, so a session saved between calls is used.
     */
    private String getAuth() {
        return LoginUtil.getInstance(MyApplication.getContext()).getBbsAuth();
    }

    /**
     * Cancels pending requests in both fetchers.
     */
    public void stop() {
        LoginSaltFetcher.getInstance().stop();
        LoginStatusFetcher.getInstance().stop();
    }

    private static class Holder {
        public static final SessionValidator INSTANCE = new SessionValidator();
    }

}
