/*
 * Sends the login request and turns the server's status code into Listener outcomes. One entry
 * point salts and encrypts a password for credential login, and the other reuses a stored auth
 * value to refresh a session. Both cancel any earlier request, add the optional phone, binding
 * code and verification code through params, and tag the request with the singleton. Status 1
 * means success, 2 opens phone binding and 3 asks for further verification. The auth path also
 * treats 4 as a dead session and opens the login screen again.
 */
package com.dorrorel.activity.utils.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.LoginResultModel;
import com.dorrorel.activity.request.LoginRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import org.jetbrains.annotations.NotNull;

public class LoginStatusFetcher {
    /**
     * "mobile" is chosen by LoginValidator when the user name looks like a phone number; otherwise
     * the empty type is used.
     */
    protected static final String LOGIN_TYPE_MOBILE = "mobile";
    protected static final String LOGIN_TYPE_DEFAULT = "";

    private LoginStatusFetcher() {
    }

    public static LoginStatusFetcher getInstance() {
        return Holder.INSTANCE;
    }

    public void start(@NotNull final String userName, @NotNull final String password, @NotNull
                      String salt, @Nullable String telephone, @Nullable String connectCode,
                      @Nullable String
                              identifyingCode, @NotNull final Listener listener) {
        // Cancelling first means only the latest attempt can call back; a slower earlier reply
        // would otherwise reach the listener as well.
        stop();
        // Only the salted result from EncryptUtil goes into the request, built with the salt that
        // LoginSaltFetcher returned.
        String passwordWithSalt = EncryptUtil.encryptPassword(password, salt);

        LoginRequest loginRequest = new LoginRequest(userName, passwordWithSalt, new
                CallBack<LoginResultModel>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LoginStatusFetcher.this.error(listener, SnackUtil.convertErrorToMessage
                        (volleyError));
            }

            @Override
            public void onResponse(LoginResultModel loginResultModel) {
                // The model's isSuccess gates the reply, and status then picks the branch. For
                // example, status 2 opens BindPhoneActivity with the original user name and plain
                // password, and the listener hears nothing until that screen's result comes back
                // through ContextUtil.
                if (loginResultModel.isSuccess()) {
                    int status = loginResultModel.getStatus();
                    if (isSuccess(status)) {
                        // The credential path saves the whole result into LoginUtil before
                        // reporting success.
                        LoginUtil.getInstance(MyApplication.getContext()).set
                                (loginResultModel);
                        listener.onSuccess(false);
                    } else if (isTelephoneAbsent(status))
                        ContextUtil.connectTelephone(listener.getIContext(),
                                userName, password);
                    else if (isSuspicious(status)) {
                        // Passes the server's phone number to the caller; on this path status 4
                        // and unknown codes fall through to onFailure with the server message.
                        listener.onSuspicion(loginResultModel.getTelephone());
                    } else
                        error(listener, loginResultModel.getMessage());
                } else
                    error(listener, loginResultModel.getMessage());
            }
        });
        params(telephone, connectCode, identifyingCode, loginRequest);
        RequestManager.executeRequest(loginRequest, this);
    }

    public void start(@NotNull final String auth, @Nullable String telephone, @Nullable String
            connectCode, @Nullable String identifyingCode, @NonNull final Listener listener) {
        stop();
        LoginRequest loginRequest = new LoginRequest(auth, new CallBack<LoginResultModel>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LoginStatusFetcher.this.error(listener, SnackUtil.convertErrorToMessage
                        (volleyError));
            }

            @Override
            public void onResponse(LoginResultModel loginResultModel) {
                if (loginResultModel.isSuccess()) {
                    // Status 4 here means the stored auth no longer works, so the login screen
                    // opens instead of an error being reported; other unknown codes still reach
                    // onFailure.
                    int status = loginResultModel.getStatus();
                    if (isSuccess(status)) {
                        // The auth path keeps the stored session and only refreshes the saved
                        // phone.
                        setTelephone(loginResultModel);
                        listener.onSuccess(false);
                    } else if (isTelephoneAbsent(status))
                        ContextUtil.connectTelephone(listener.getIContext(), auth);
                    else if (isSuspicious(status))
                        listener.onSuspicion(loginResultModel.getTelephone());
                    else if (isFailure(status))
                        ContextUtil.getInstance().login(listener.getIContext());
                    else
                        error(listener, loginResultModel.getMessage());
                } else
                    error(listener, loginResultModel.getMessage());
            }
        });
        params(telephone, connectCode, identifyingCode, loginRequest);
        RequestManager.executeRequest(loginRequest, this);
    }

    /**
     * An empty reply phone leaves the stored value unchanged.
     */
    protected void setTelephone(LoginResultModel loginResultModel) {
        if (!TextUtil.isEmpty(loginResultModel.getTelephone()))
            LoginUtil.getInstance(MyApplication.getContext()).setTelephone(loginResultModel
                    .getTelephone());
    }

    /**
     * Each optional value is added only when non-empty. connectCode goes out as pincode and
     * identifyingCode as identicalCode.
     */
    protected void params(@Nullable String telephone, @Nullable String connectCode,
                                @Nullable String identifyingCode, LoginRequest loginRequest) {
        if (!TextUtil.isEmpty(telephone))
            loginRequest.telephone(telephone);
        if (!TextUtil.isEmpty(connectCode))
            loginRequest.pincode(connectCode);
        if (!TextUtil.isEmpty(identifyingCode))
            loginRequest.identicalCode(identifyingCode);
    }

    /**
     * Protected, so a subclass can change how failures reach the listener in one place.
     */
    protected void error(@NotNull Listener listener, String message) {
        listener.onFailure(message);
    }

    /**
     * The numbers match the constants in Status: 1 success, 2 phone absent, 3 suspicious, 4
     * failed.
     */
    protected boolean isSuspicious(int status) {
        return status == 3;
    }

    protected boolean isTelephoneAbsent(int status) {
        return status == 2;
    }

    protected boolean isSuccess(int status) {
        return status == 1;
    }

    protected boolean isFailure(int status) {
        return status == 4;
    }

    /**
     * One tag covers requests from both entry points.
     */
    public void stop() {
        RequestManager.cancelAll(this);
    }

    private static class Holder {
        public static final LoginStatusFetcher INSTANCE = new LoginStatusFetcher();
    }

}
