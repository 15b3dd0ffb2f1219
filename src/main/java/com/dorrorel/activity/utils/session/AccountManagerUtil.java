/*
 * Keeps the stored login in step with the current user and tells the rest of the app when that
 * user changes. changeUserModel writes the new user into LoginUtil's preferences, or clears them
 * for null, and reports whether anything was replaced. notifyUserChanged then broadcasts the
 * change, registers the uid with ReleaseManager and sends the push setting to the server.
 * Push-setting requests are tagged with TAG, so cancel can drop any still pending.
 */
package com.dorrorel.activity.utils.session;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.LoginModel;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.preferences.SettingsUtil;

public class AccountManagerUtil {
    public static final String TAG = AccountManagerUtil.class.getSimpleName();

    /**
     * Returns true when stored state was replaced. A null user always clears the store and returns
     * true. A user whose uid equals the stored uid returns false and rewrites nothing, so a new
     * name or icon for the same uid is not saved here.
     */
    public static boolean changeUserModel(UserModel um) {
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        if (um == null) {
            loginUtil.clear();
            return true;
        } else {
            String oldId = loginUtil.getUid();
            String newId = um.getUid();
            if (!TextUtils.equals(oldId, newId)) {
                LoginModel loginModel = new LoginModel();
                loginModel.setUid(newId);
                loginModel.setCookie(um.getCookie());
                loginModel.setUname(um.getName());
                loginModel.setIcon(um.getIconUrl());
                loginModel.setAuth(um.getBbsAuth());
                loginUtil.set(loginModel);
                loginUtil.setGender(um.getGender());
                return true;
            }
        }
        return false;
    }

    /**
     * "login_out" is always broadcast first, so listeners reset even when one user replaces
     * another directly. "login_succeed" follows only for a non-null user, and a null user is
     * registered with an empty uid.
     */
    public static void notifyUserChanged(UserModel um) {
        Intent iLoginOut = new Intent("login_out");
        MyApplication.getContext().sendBroadcast(iLoginOut);
        if (um != null) {
            Intent iLoginSuccess = new Intent("login_succeed");
            MyApplication.getContext().sendBroadcast(iLoginSuccess);
        }
        ReleaseManager.setUidAndTags(MyApplication.getContext(), um == null ? "" : um.getUid(), null);
        if (um != null)
            setNoDisturbModel(um);
    }

    /**
     * Sends type "1" when push is enabled in SettingsUtil and "0" otherwise, along with the user's
     * uid.
     */
    private static void setNoDisturbModel(UserModel um) {
        SimpleRequest<SimpleModel> request = new SimpleRequest<>(
                "http://mi.sample-host.example/interface/mobileapp/setPushStatus.php", null, SimpleModel
                .class);
        String status;
        if (SettingsUtil.getInstance().isPush())
            status = "1";
        else
            status = "0";
        request.withUid(um.getUid()).withParam("type", status);
        RequestManager.executeRequest(request, TAG);
    }

    public static void cancel() {
        RequestManager.cancelAll(TAG);
    }
}
