/*
 * Runs a credential login as two chained network steps: fetch the salt for the user name, then
 * send the salted password through LoginStatusFetcher. login, connectTelephone and valid differ
 * only in the extras they add: nothing, a phone with a binding code, or a phone with a
 * verification code. Every outcome reaches the caller's Listener, and salt errors are turned into
 * text first.
 */
package com.dorrorel.activity.utils.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class LoginValidator {

    private LoginValidator() {
    }

    public static LoginValidator getInstance() {
        return Holder.INSTANCE;
    }

    public void login(@NonNull String user, @NonNull String password, @NonNull Listener
            loginListener) {
        request(user, password, null, null, null, loginListener);
    }

    public void connectTelephone(@NonNull String user, @NonNull String password, @NonNull
                                         String telephone, @NonNull String connectCode, @NonNull
                                         Listener loginListener) {
        request(user, password, telephone, connectCode, null, loginListener);
    }

    public void valid(@NonNull String user, @NonNull String password, @NonNull String telephone,
                      @NonNull String identifyCode, @NonNull Listener loginListener) {
        request(user, password, telephone, null, identifyCode, loginListener);
    }

    private void request(@NonNull final String user, @NonNull final String password, @Nullable
    final String telephone, @Nullable final String connectCode, @Nullable final String
                                 identifyingCode,
                         @NonNull final Listener loginListener) {

        // The login type is decided from the user name and sent only with the salt request.
        String loginType = loginType(user);
        LoginSaltFetcher.getInstance().start(user, loginType, new LoginSaltFetcher.Listener() {
            @Override
            public void onSuccess(@NonNull String salt) {
                LoginStatusFetcher.getInstance().start(user, password, salt,
                        telephone, connectCode, identifyingCode, loginListener);
            }

            @Override
            public void onFailure(@NonNull Object error) {
                loginListener.onFailure(convertErrorToText(error));
            }
        });
    }

    /**
     * Returns "mobile" when CommonUtil.regPhoneStr accepts the name and the empty type otherwise.
     */
    public String loginType(String user) {
        String loginType;
        if (CommonUtil.regPhoneStr(user))
            loginType = LoginStatusFetcher.LOGIN_TYPE_MOBILE;
        else
            loginType = LoginStatusFetcher.LOGIN_TYPE_DEFAULT;
        return loginType;
    }

    /**
     * Stopping both fetchers cancels a login at either step; the last call cancels requests tagged
     * with this validator.
     */
    public void destroy() {
        LoginSaltFetcher.getInstance().stop();
        LoginStatusFetcher.getInstance().stop();
        RequestManager.cancelAll(this);
    }

    /**
     * A VolleyError becomes SnackUtil's message, a String passes through, null stays null, and
     * anything else uses toString.
     */
    private String convertErrorToText(Object error) {
        return error instanceof VolleyError ? SnackUtil.convertErrorToMessage((VolleyError) error) :
                error instanceof String ? (String) error : error == null ? null : error.toString();
    }

    private static class Holder {
        public static final LoginValidator INSTANCE = new LoginValidator();
    }
}
