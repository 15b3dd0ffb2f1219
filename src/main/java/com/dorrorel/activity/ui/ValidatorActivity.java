/*
 * Checks the user's session in a transparent screen and reports the outcome to whoever launched
 * it. The static check methods start it for result with request code 1017 from a BaseActivity or
 * BaseFragment, passing either credentials or the stored BBS auth, plus a caller flag. onCreate
 * then asks SessionValidator to log in with this activity as Listener. Each callback writes a
 * result code and the flag into the result intent and finishes, and the caller decodes that intent
 * with onValidateResult, so the flag makes a round trip and tells the caller which action to
 * resume.
 */
package com.dorrorel.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.SuspiciousFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.session.ContextUtil;
import com.dorrorel.activity.utils.session.Listener;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.utils.session.SessionValidator;

public class ValidatorActivity extends BaseActivity implements Listener {
    private static final String TAG = ValidatorActivity.class.getSimpleName();

    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_AUTH = "auth";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_ORIENTATION = "orientation";
    private static final String KEY_RESULT = "result";
    private static final String KEY_MESSAGE = "message";

    /**
     * Result codes stored under KEY_RESULT; they travel in the intent because every outcome,
     * cancel included, finishes with RESULT_OK.
     */
    private static final int SUCCESS = 1;
    private static final int FAILURE = 2;
    private static final int CANCEL = 3;

    /**
     * Read from the launch intent in onCreate and copied into every result intent; it stays 0 when
     * the intent has no extras.
     */
    private int mFlag;

    public interface ValidatorListener {
        void onSuccess(int flag);

        void onFailure(String message);

        void onCancel();
    }

    public static void check(Object object, String userName, String password) {
        // Credential checks always use the portrait screen.
        check(object, userName, password, 0);
    }

    /**
     * Validate the session with the given user name and password.
     *
     * @param userName Given id.
     * @param flag     which we used to know which action do user try before validating.
     */
    public static void check(Object object, String userName, String password, int flag) {
        // Objects that are neither a BaseActivity nor a BaseFragment are ignored, so nothing
        // starts and no result comes back.
        if (object instanceof BaseActivity) {
            Intent intent = createIntent((BaseActivity) object, userName, password,
                    null, flag, true);
            ((BaseActivity) object).startActivityForResult(intent, 1017);
            ((BaseActivity) object).overridePendingTransition(0, 0);
        } else if (object instanceof BaseFragment) {
            Intent intent = createIntent(((BaseFragment) object).getContext(), userName, password,
                    null, flag, true);
            ((BaseFragment) object).startActivityForResult(intent,
                    1017);
            ((BaseFragment) object).getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Uses flag 0 and, through check(object, flag), portrait orientation.
     */
    public static void check(Object object) {
        check(object, 0);
    }

    /**
     * Validate if current user is BBS login.
     *
     * @param flag which we used to know which action do user
     *             try before validating.
     */
    public static void check(Object object, int flag) {
        check(object, flag, true);
    }

    /**
     * Validate if current user is BBS login.
     *
     * @param flag which we used to know which action do user
     *             try before validating.
     */
    public static void check(Object object, int flag, boolean orientation) {
        // The stored BBS auth is read here and added only if non-empty; user name and password are
        // left out.
        String auth = LoginUtil.getInstance(MyApplication.getContext()).getBbsAuth();
        if (object instanceof BaseActivity) {
            Intent intent = createIntent((BaseActivity) object, null, null,
                    auth, flag, orientation);
            ((BaseActivity) object).startActivityForResult(intent, 1017);
            ((BaseActivity) object).overridePendingTransition(0, 0);
        } else if (object instanceof BaseFragment) {
            Intent intent = createIntent(((BaseFragment) object).getContext(), null, null,
                    auth, flag, orientation);
            intent.putExtra(KEY_ORIENTATION, orientation);
            ((BaseFragment) object).startActivityForResult(intent,
                    1017);
            ((BaseFragment) object).getActivity().overridePendingTransition(0, 0);
        }
    }

    private static Intent createIntent(Context context, String userName, String password,
                                       String auth, int flag, boolean orientation) {
        // orientation true picks this class and false picks LandscapeValidatorActivity; onCreate
        // reads the same extra to lock portrait or landscape.
        Intent intent = new Intent(context,
                orientation ? ValidatorActivity.class : LandscapeValidatorActivity.class);
        Bundle args = new Bundle();
        // Null or empty strings are left out of the extras, while flag and orientation are always
        // set.
        if (!TextUtil.isEmpty(userName)) {
            args.putString(KEY_USER_NAME, userName);
        }
        if (!TextUtil.isEmpty(password)) {
            args.putString(KEY_PASSWORD, password);
        }
        if (!TextUtil.isEmpty(auth)) {
            args.putString(KEY_AUTH, auth);
        }
        args.putInt(KEY_FLAG, flag);
        args.putBoolean(KEY_ORIENTATION, orientation);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WhiteThemeBase_TransparentTheme);
        setContentView(R.layout.validator_activity);

        Bundle args = getIntent().getExtras();
        // Without extras the flag stays 0 and the requested orientation is left as it was.
        if (args != null) {
            mFlag = args.getInt(KEY_FLAG);
            boolean orientation = args.getBoolean(KEY_ORIENTATION);
            if (orientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        // Starts validation; SessionValidator reports back through the Listener methods below, and
        // onDestroy calls stop when the screen goes away.
        SessionValidator.getInstance().login(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionValidator.getInstance().stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started during login go to ContextUtil with this activity as
        // context.
        ContextUtil.getInstance().onLoginResult(requestCode, resultCode, this, data);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onSuccess(boolean delay) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = createIntent();
                intent.putExtra(KEY_RESULT, SUCCESS);
                intent.putExtra(KEY_FLAG, mFlag);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // With delay true the finish waits config_shortAnimTime milliseconds; otherwise it is
        // posted with no delay.
        postDelay(runnable, delay ? getResources().getInteger(android.R.integer.config_shortAnimTime) : 0L);
    }

    @Override
    public void onFailure(String message) {
        // Failure finishes at once and carries the message for the caller's onFailure.
        Intent intent = createIntent();
        intent.putExtra(KEY_RESULT, FAILURE);
        intent.putExtra(KEY_MESSAGE, message);
        intent.putExtra(KEY_FLAG, mFlag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuspicion(String telephone) {
        // The suspicion dialog decides the outcome: confirm counts as success and cancel as
        // cancel, both without delay. show is told whether instance state has already been saved,
        // and the Runnable it returns is handed to addRunnable.
        Runnable runnable = SuspiciousFragment.show(getSupportFragmentManager(), telephone,
                isOnSaveInstanceStateCalled(), new SuspiciousFragment.ListenerAdapter() {
                    @Override
                    public void onConfirm() {
                        onSuccess(false);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        ValidatorActivity.this.onCancel(false);
                    }
                });
        addRunnable(runnable);
    }

    @Override
    public void onCancel(boolean delay) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = createIntent();
                intent.putExtra(KEY_RESULT, CANCEL);
                intent.putExtra(KEY_FLAG, mFlag);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        postDelay(runnable, delay ? getResources().getInteger(android.R.integer.config_shortAnimTime) : 0L);
    }

    /**
     * Hands this activity to the session helpers as their context object.
     */
    @Override
    public Object getIContext() {
        return this;
    }

    private Intent createIntent() {
        return new Intent();
    }

    public static void onValidateResult(int requestCode, Intent data, @NonNull ValidatorListener listener) {
        // Other request codes and a null data intent, as when the screen closes without setting a
        // result, call no listener method.
        if (requestCode == 1017 && data != null) {
            // A missing result reads as CANCEL and a missing flag as 0. For example, result 2 with
            // message "x" calls onFailure("x"), while result 3, 7 or none calls onCancel.
            int result = data.getIntExtra(KEY_RESULT, CANCEL);
            String message = data.getStringExtra(KEY_MESSAGE);
            int flag = data.getIntExtra(KEY_FLAG, 0);
            if (result == SUCCESS) {
                listener.onSuccess(flag);
            } else if (result == FAILURE) {
                listener.onFailure(message);
            } else {
                listener.onCancel();
            }
        }
    }

}
