/*
 * Shows a full-screen dialog that asks for a code sent to a telephone number and validates it
 * before telling a caller to go on. A caller uses a static show, which builds the fragment through
 * newInstance with arguments and a Listener, or gets back a Runnable to call later when state has
 * already been saved. onCreate reads the arguments, and onCreateView binds the views and sets up
 * the snack bar and the countdown button. getIdenticalCode requests a code, and confirm sends the
 * typed code to SessionValidator when an auth value is present or to LoginValidator otherwise. The
 * outcome reaches the Listener as onConfirm or onCancel.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.BaseGsonModel;
import com.dorrorel.activity.request.VerifyCodeRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.ui.base.BaseDialogFragment;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginListenerAdapter;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.utils.session.LoginValidator;
import com.dorrorel.activity.utils.session.SessionValidator;
import com.dorrorel.activity.widget.PumpButton;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class SuspiciousFragment extends BaseDialogFragment implements PumpButton.PumpListener {

    /**
     * Argument keys. The two newInstance overloads fill different subsets and onCreate reads all
     * four, so a key that was never put comes back as null.
     */
    private static final String KEY_USER_NAME = "user_name";

    private static final String KEY_PASSWORD = "password";

    private static final String KEY_TELEPHONE = "telephone";

    private static final String KEY_AUTH = "auth";

    private static final String TAG = SuspiciousFragment.class.getSimpleName();

    @InjectView(R.id.tv_telephone)
    TextView mTvTelephone;
    @InjectView(R.id.et_identical_code)
    EditText mEtIdenticalCode;
    @InjectView(R.id.btn_get_identical_code)
    PumpButton mBtnGetIdenticalCode;
    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private String mUserName;
    private String mPassword;
    private String mTelephone;
    private String mAuth;
    private Listener mListener;
    private SnackUtil mSnackUtil;

    /**
     * Shows the dialog and returns null when onSavedInstanceStateCalled is false. When it is true
     * nothing is shown, and the returned Runnable repeats this call with the flag false, so the
     * caller must keep it and run it later.
     */
    public static Runnable show(FragmentManager fm, String userName, String password,
                                String telephone, boolean onSavedInstanceStateCalled,
                                @NonNull Listener listener) {
        Runnable runnable = null;
        if (!onSavedInstanceStateCalled) {
            SuspiciousFragment fragment = newInstance(userName, password, telephone, listener);
            fragment.show(fm, TAG);
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    show(fm, userName, password, telephone, false, listener);
                }
            };
        }
        return runnable;
    }

    public static Runnable show(FragmentManager fm, String telephone,
                                boolean onSavedInstanceStateCalled,
                                @NonNull Listener listener) {
        LoginUtil instance = LoginUtil.getInstance(MyApplication.getContext());
        // The auth value is read each time this overload runs, so a deferred Runnable picks up the
        // value current when it runs, not when it was created.
        String auth = instance.getBbsAuth();
        Runnable runnable = null;
        if (!onSavedInstanceStateCalled) {
            SuspiciousFragment fragment = newInstance(auth, telephone, listener);
            fragment.show(fm, TAG);
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    show(fm, telephone, false, listener);
                }
            };
        }
        return runnable;
    }

    /**
     * Credential variant: KEY_AUTH stays unset, so isAuth is false and confirm goes to
     * LoginValidator with this user name and password.
     */
    public static SuspiciousFragment newInstance(String userName, String password, String telephone, @NonNull Listener listener) {
        SuspiciousFragment fragment = new SuspiciousFragment();
        Bundle args = new Bundle();
        args.putString(KEY_USER_NAME, userName);
        args.putString(KEY_PASSWORD, password);
        args.putString(KEY_TELEPHONE, telephone);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Auth variant: the user name and password stay null, and a non-empty auth makes confirm use
     * SessionValidator.
     */
    public static SuspiciousFragment newInstance(String auth, String telephone, @NonNull Listener listener) {
        SuspiciousFragment fragment = new SuspiciousFragment();
        Bundle args = new Bundle();
        args.putString(KEY_AUTH, auth);
        args.putString(KEY_TELEPHONE, telephone);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MissionFragmentStyle);

        Bundle args = getArguments();
        // A fragment built without arguments keeps all four strings null.
        if (args != null) {
            mUserName = args.getString(KEY_USER_NAME);
            mPassword = args.getString(KEY_PASSWORD);
            mTelephone = args.getString(KEY_TELEPHONE);
            mAuth = args.getString(KEY_AUTH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identical_fragment, container, false);
        ButterKnife.inject(this, view);
        // Only the displayed number is masked through PhoneUtils.mask; the code request and the
        // validators still receive the raw mTelephone.
        mTvTelephone.setText(getString(R.string.text_identical_telephone_mask, PhoneUtils.mask(mTelephone)));

        // One listener cancels the dialog, so onCancel runs and notifies the Listener. It is set
        // on the root view as well as the cancel button, so a tap that no child view handles also
        // closes the dialog.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                getDialog().cancel();
            }
        };
        view.setOnClickListener(clickListener);
        mBtnCancel.setOnClickListener(clickListener);
        // The snack bar shows inside mLayoutSnack and is registered under this fragment, which
        // onDestroyView uses to release it.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // The button asks this fragment for its label text through onTick and onFinish during a
        // countdown.
        mBtnGetIdenticalCode.setListener(this);

        resetViews();

        return view;
    }

    /**
     * The empty RelativeLayout is only the first content; DialogFragment later sets the view
     * returned by onCreateView as the dialog's content. The transparent background and the
     * MATCH_PARENT window let the inflated layout fill the screen.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(UiUtils.getColor(getActivity(), R.color.color_transparent)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown and cancels pending requests tagged with this fragment before
        // ButterKnife.reset clears the bound fields, so no timer tick or network callback reaches
        // a null view.
        mBtnGetIdenticalCode.stop();
        SnackHelper.getInstance().destroy(this);
        RequestManager.cancelAll(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached by back press, outside tap or the cancel button, but not by dismiss(). mListener
        // is set only through newInstance, so a dialog recreated by the system has none.
        if (mListener != null) mListener.onCancel();
    }

    @OnClick(R.id.btn_get_identical_code)
    public void getIdenticalCode() {
        // executeRequest tags the request with this fragment, which lets onDestroyView cancel it.
        // Network errors and unsuccessful responses both end in the failure snack: the error's
        // text comes from SnackUtil.convertErrorToMessage, and the other text from the response
        // message.
        VerifyCodeRequest request = new VerifyCodeRequest(3, mTelephone,
                new CallBack<BaseGsonModel>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestCodeFailure(SnackUtil.convertErrorToMessage(error));
            }

            @Override
            public void onResponse(BaseGsonModel response) {
                if (response.isSuccess())
                    requestCodeSuccess(getString(R.string.text_request_verify_code_success));
                else
                    requestCodeFailure(response.getMessage());
            }
        });
        RequestManager.executeRequest(request, this);

        // The countdown starts as soon as the request is sent, whatever the response turns out to
        // be.
        mBtnGetIdenticalCode.pump();
    }

    @NonNull
    @Override
    public String onTick(int secondsUntilFinished) {
        // Label while the countdown runs: with 42 seconds left, text_identical_code_mask is
        // formatted with "42".
        return getString(R.string.text_identical_code_mask, String.valueOf(secondsUntilFinished));
    }

    @NonNull
    @Override
    public String onFinish() {
        // Label once the countdown ends, giving the button its normal text back.
        return getString(R.string.text_identical_code);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // An empty code shows the prompt as a failure snack and returns before any validator is
        // called or the progress bar appears.
        if (TextUtil.isEmpty(getCode())) {
            requestCodeFailure(getString(R.string.text_event_detail_input_verification_code));
            return;
        }
        LoginListenerAdapter listenerAdapter = new LoginListenerAdapter() {

            @Override
            public void onSuccess(boolean login) {
                // dismiss does not run onCancel, so on success the Listener hears only onConfirm.
                dismiss();
                resetViews();
                if (mListener != null) mListener.onConfirm();
            }

            @Override
            public void onFailure(String message) {
                // An empty validator message is replaced by the text asking for a correct code.
                if (TextUtil.isEmpty(message))
                    requestCodeFailure(getString(R.string.text_event_detail_input_correct_legal_code));
                else
                    requestCodeFailure(message);
                resetViews();
            }

            @Override
            public Object getIContext() {
                return SuspiciousFragment.this;
            }
        };
        // isAuth picks the path. A non-empty mAuth sends only the telephone and the code to
        // SessionValidator. Otherwise the user name, password, telephone and code go to
        // LoginValidator.
        if (isAuth()) {
            SessionValidator.getInstance().valid(mTelephone, getCode(), listenerAdapter);
        } else {
            LoginValidator.getInstance().valid(mUserName, mPassword, mTelephone, getCode(), listenerAdapter);
        }
        // The progress bar is shown after validation starts; onSuccess and onFailure hide it again
        // through resetViews.
        disableViews();
    }

    /**
     * Reads the field afresh on each call, so confirm's two calls see the text as typed at that
     * moment.
     */
    private String getCode() {
        return mEtIdenticalCode.getText().toString();
    }

    private void setListener(@NonNull Listener listener) {
        mListener = listener;
    }

    private void disableViews() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE hides the bar but keeps its layout space, so the dialog does not shift when it
     * appears.
     */
    private void resetViews() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private void requestCodeSuccess(String message) {
        mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white));
        mSnackUtil.show(message);
    }

    private void requestCodeFailure(String message) {
        mSnackUtil.setBackgroundResId(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white));
        // Same snack as requestCodeSuccess but with the error background. It is used for network
        // errors, validator messages and the empty-code prompt alike.
        mSnackUtil.show(message);
    }

    private boolean isAuth() {
        return !TextUtil.isEmpty(mAuth);
    }

    /**
     * Callbacks for the caller: onConfirm after a successful validation, onCancel when the dialog
     * is cancelled.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * No-op base class, so a caller can override only the callback it needs.
     */
    public static abstract class ListenerAdapter implements Listener {

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }
}
