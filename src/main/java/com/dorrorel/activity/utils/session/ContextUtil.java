/*
 * Opens the login and phone-binding screens and turns their activity results back into Listener
 * calls. Callers pass an Object that may be a BaseActivity, BaseFragment or BaseDialogFragment.
 * The public dispatchers cast it to the matching private overload, which starts LoginActivity with
 * request code 1016 or BindPhoneActivity with 1015. The host must forward its activity result to
 * onLoginResult, which maps it to onSuccess, onSuspicion or onCancel. An object of any other type
 * is ignored, so no screen opens and no callback ever fires.
 */
package com.dorrorel.activity.utils.session;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;

import com.dorrorel.activity.ui.BindPhoneActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseDialogFragment;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.ProgressLoadingDialog;

public class ContextUtil {
    private ProgressLoadingDialog mDialog;

    private ContextUtil() {
    }

    /**
     * Single shared instance, created by the nested Holder class the first time this is called.
     */
    public static ContextUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The first instanceof check that matches picks the overload; an object of none of the three
     * types does nothing.
     */
    public void login(Object object) {
        if (object instanceof BaseActivity)
            login(((BaseActivity) object));
        else if (object instanceof BaseFragment)
            login(((BaseFragment) object));
        else if (object instanceof BaseDialogFragment)
            login(((BaseDialogFragment) object));
    }

    // 1016: login request, 1015: bind telephone request
    public void onLoginResult(int requestCode, int resultCode, @NonNull Listener listener, Intent
            data) {
        // A login result calls onSuccess(true) for RESULT_OK and onCancel(true) for any other
        // result code, including the user backing out. Request codes other than 1016 and 1015
        // return without calling the listener.
        if (requestCode == 1016) {
            if (resultCode == Activity.RESULT_OK)
                listener.onSuccess(true);
            else
                listener.onCancel(true);
        } else if (requestCode == 1015)
            onConnectTelephoneCallBack(requestCode, data, listener);
    }

    private static void login(BaseActivity activity) {
        LoginActivity.startActivityRearrange(activity, 1016);
    }

    private static void login(BaseFragment fragment) {
        LoginActivity.startActivityRearrange(fragment, 1016);
    }

    private static void login(BaseDialogFragment dialogFragment) {
        LoginActivity.startActivityRearrange(dialogFragment, 1016);
    }

    /**
     * The user/password variant is what LoginStatusFetcher's credential path calls when the server
     * reports that no phone is bound.
     */
    public static void connectTelephone(Object object, String user, String password) {
        if (object instanceof BaseActivity)
            connectTelephone(((BaseActivity) object), user, password);
        else if (object instanceof BaseFragment)
            connectTelephone(((BaseFragment) object), user, password);
        else if (object instanceof BaseDialogFragment)
            connectTelephone(((BaseDialogFragment) object), user, password);
    }

    /**
     * The auth-only variant is used by LoginStatusFetcher's auth path, which refreshes a stored
     * session.
     */
    public static void connectTelephone(Object object, String auth) {
        if (object instanceof BaseActivity)
            connectTelephone(((BaseActivity) object), auth);
        else if (object instanceof BaseFragment)
            connectTelephone(((BaseFragment) object), auth);
        else if (object instanceof BaseDialogFragment)
            connectTelephone(((BaseDialogFragment) object), auth);
    }

    private static void connectTelephone(BaseActivity activity, String user, String password) {
        BindPhoneActivity.start(activity, user, password, 1015);
    }

    private static void connectTelephone(BaseFragment fragment, String user, String password) {
        BindPhoneActivity.start(fragment, user, password, 1015);
    }

    private static void connectTelephone(BaseDialogFragment dialogFragment, String user, String
            password) {
        BindPhoneActivity.start(dialogFragment, user, password, 1015);
    }

    private static void connectTelephone(BaseActivity activity, String auth) {
        BindPhoneActivity.start(activity, auth, 1015);
    }

    private static void connectTelephone(BaseFragment fragment, String auth) {
        BindPhoneActivity.start(fragment, auth, 1015);
    }

    private static void connectTelephone(BaseDialogFragment dialogFragment, String auth) {
        BindPhoneActivity.start(dialogFragment, auth, 1015);
    }

    /**
     * Success takes priority over suspicious, so with both extras set only onSuccess(false) fires.
     * A suspicious result passes the "telephone" extra to onSuspicion. A null Intent or a
     * different request code ends in onCancel(true). The false passed here, against true on the
     * login path, lets a listener tell a binding result from a login result.
     */
    public static void onConnectTelephoneCallBack(int requestCode, Intent data,
                                                  @NonNull Listener connectTelephoneListener) {

        if (requestCode == 1015 && data != null) {
            boolean success = data.getBooleanExtra("success", false);
            boolean suspicious = data.getBooleanExtra("suspicious", false);
            if (success)
                connectTelephoneListener.onSuccess(false);
            else if (suspicious) {
                String telephone = data.getStringExtra("telephone");
                connectTelephoneListener.onSuspicion(telephone);
            } else
                connectTelephoneListener.onCancel(true);
        } else
            connectTelephoneListener.onCancel(true);
    }

    private static class Holder {
        public static final ContextUtil INSTANCE = new ContextUtil();
    }
}
