/*
 * Runs a screen where the user enters a phone number and a verification code and binds that number
 * to an account. Typing in the phone field updates mTelephone and enables the code button only for
 * a valid number while no countdown is running. Pressing that button starts a one-second Timer
 * countdown and posts a code request, and the reply is shown in a snack bar. Pressing bind checks
 * the inputs again and then either passes them to LoginValidator or SessionValidator, returning
 * the outcome to the calling activity, or posts a tie request. isPaused, isCounting and
 * mCountDownSeconds are shared by the timer task, onResume and the text watcher so the button
 * label survives pause and resume.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.EventDetailVerifyModel;
import com.dorrorel.activity.model.TiedTelephoneModel;
import com.dorrorel.activity.request.EventDetailVerifyRequest;
import com.dorrorel.activity.request.TiedTelephoneRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.TextWatcherAdapter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginListenerAdapter;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.utils.session.LoginValidator;
import com.dorrorel.activity.utils.session.SessionValidator;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneFragment extends BaseFragment {
    public static final String TAG = BindPhoneFragment.class.getSimpleName();
    /**
     * Argument keys read in onCreate; callers put these into the Bundle they pass to newInstance.
     */
    public static final String KEY_LOGIN_VALID = "login_valid";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_AUTH = "auth";
    /**
     * These three keys name extras in the result Intent that connectTelephone's listener hands
     * back to the calling activity.
     */
    public static final String KEY_SUSPICIOUS = "suspicious";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_SUCCESS = "success";
    /**
     * When true, bindTelephone goes through connectTelephone instead of the tie request; it stays
     * false when no arguments were given.
     */
    private boolean mLoginValid;
    private String mUserName;
    private String mPassword;
    private String mAuth;

    @InjectView(R.id.et_bind_phone)
    EditText mEditPhone;
    @InjectView(R.id.et_bind_verify_code)
    EditText mEditVerify;
    @InjectView(R.id.btn_bind_phone_verify)
    Button mBtnVerify;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.bind_phone_image_clear_phone)
    ImageView mImageView;
    @InjectView(R.id.left_title_text_title)
    TextView mTextName;
    @InjectView(R.id.progress_bind_phone_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_bind_phone)
    RelativeLayout mLayoutPhone;

    private SnackUtil mSnackUtil;
    /**
     * Trimmed phone text kept current by MyTextChangeListener and read again in bindTelephone. The
     * validity checks and both requests read this field, not the EditText.
     */
    private String mTelephone = "";

    private EventDetailVerifyRequest bindPhoneVerifyRequest;
    private int mErrorResId;
    private int mSucceedResId;
    /**
     * While true, the timer task stops writing to the button; onResume then redraws the button
     * from isCounting and mCountDownSeconds.
     */
    private boolean isPaused = false;
    private boolean isCounting;
    private Timer mTimer;
    /**
     * With a 1000 ms period the button shows 60, 59 and so on down to 1 over 60 ticks. The 61st
     * tick resets the count to 60 and enables the button again, about a minute after the press.
     */
    private static final int COUNT_DOWN_SECONDS = 60;
    private int mCountDownSeconds = COUNT_DOWN_SECONDS;
    private static final int COUNT_DOWN_DELAY = 1000;
    private TiedTelephoneRequest tiedTelephoneRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: mLoginValid is false and the name,
        // password and auth are null.
        Bundle args = getArguments();
        if (args != null) {
            mLoginValid = args.getBoolean(KEY_LOGIN_VALID);
            mUserName = args.getString(KEY_USER_NAME);
            mPassword = args.getString(KEY_PASSWORD);
            mAuth = args.getString(KEY_AUTH);
        }
    }

    public static BindPhoneFragment newInstance(Bundle bundle) {
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        bindPhoneFragment.setArguments(bundle);
        return bindPhoneFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers on the bus each time a view is created; onDestroyView unregisters, so the two
        // calls stay paired for each view lifetime.
        BusProvider.getInstance().register(this);
        return setContentView(R.layout.fragment_bind_phone, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the listeners are added. It sets the title, the idle progress
        // state, the snack util and the themed backgrounds that connectFailure and both callbacks
        // use.
        initView();
        mEditPhone.addTextChangedListener(new MyTextChangeListener(mEditPhone));
        // Shows the clear icon only while the phone field has focus and non-blank text; losing
        // focus always hides it.
        mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == mEditPhone) {
                    if (!hasFocus) {
                        mImageView.setVisibility(View.INVISIBLE);
                    } else {
                        if (mEditPhone.getText().toString().trim().length() > 0) {
                            mImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        mTextName.setText(getString(R.string.text_bind_phone_title));
        resetViews();
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // The error and success backgrounds are resolved once here. They are swapped into the
        // shared snack util before each message because one util shows both kinds.
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);

        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
    }

    @OnClick(R.id.left_title_view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.bind_phone_image_clear_phone)
    public void clearTelephone() {
        mEditPhone.setText("");
    }

    @OnClick(R.id.btn_bind_phone_verify)
    public void getVerify() {
        // No connection is reported before any other check, so the countdown never starts offline.
        if (!NetUtils.checkConnection(getActivity())) {
            connectFailure(getString(R.string.text_net_connect_error));
            return;
        }
        // Checks mTelephone as last set by the text watcher, not a fresh read of the field.
        if (isCellPhoneNumberLegal()) {
            // Each valid press creates a new Timer whose first tick runs at once. The button is
            // disabled immediately so no second countdown can start while this one runs.
            mTimer = new Timer();
            mTimer.schedule(new ClockTask(), 0, COUNT_DOWN_DELAY);
            mBtnVerify.setEnabled(false);
            httpGetVerification();
        } else {
            showPhoneToast();
        }
    }

    private void httpGetVerification() {
        // Cancels a code request that is still pending, so only the newest reply reaches CallBack.
        if (bindPhoneVerifyRequest != null && !bindPhoneVerifyRequest.isCanceled()) {
            bindPhoneVerifyRequest.cancel();
        }
        int sendType = 2;
        bindPhoneVerifyRequest = new EventDetailVerifyRequest(Request.Method.POST,
                "https://api.example/interface/app/getVerifyCode.php", new CallBack());
        // The number is sent both as is and as EncryptUtil.token of it.
        bindPhoneVerifyRequest.withParam("type", "" + sendType)
                .withParam("telephone", mTelephone)
                .withParam("encryptedTelephone", EncryptUtil.token(mTelephone));
        executeRequest(bindPhoneVerifyRequest, this);
    }

    /**
     * Fires on the Timer thread each second and moves its work to the UI thread, so the count,
     * isCounting and the button are only changed on the main thread.
     */
    private class ClockTask extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    // While the count is positive, the tick shows the current value and then
                    // decrements it. The tick that finds zero restores the count, label and
                    // enabled state, then stops the timer.
                    if (mCountDownSeconds > 0) {
                        isCounting = true;
                        // The count still decreases while paused or without a view; only the label
                        // update is skipped.
                        if (!isPaused && mBtnVerify != null) {
                            mBtnVerify.setText(getString(R.string.text_identical_code_mask, String.valueOf(mCountDownSeconds)));
                        }
                        --mCountDownSeconds;
                    } else {
                        isCounting = false;
                        mCountDownSeconds = COUNT_DOWN_SECONDS;
                        if (!isPaused && mBtnVerify != null) {
                            mBtnVerify.setText(getString(R.string.text_event_detail_verify_code));
                            mBtnVerify.setEnabled(true);
                        }
                        mTimer.cancel();
                    }
                }
            });
        }
    }

    private void showPhoneToast() {
        connectFailure(getString(R.string.text_event_detail_input_correct_phone));
    }

    @OnClick(R.id.layout_bind_phone)
    public void bindTelephone() {
        // Reads the field again so the checks below use its current trimmed text.
        mTelephone = mEditPhone.getText().toString().trim();
        String verification = getVerifyCode();

        // Checks run from general to specific, and each failure shows one error snack and stops.
        // For example, "" fails here, "12345" fails the length check and "23456789012" fails the
        // first-digit check. The length check also guarantees the character that
        // isCellPhoneFirstLegal reads.
        if (TextUtil.isEmpty(mTelephone)) {
            connectFailure(getString(R.string.text_event_detail_input_phone));
            return;
        }
        if (mTelephone.length() != 11) {
            showPhoneToast();
            return;
        }
        if (!isCellPhoneFirstLegal()) {
            showPhoneToast();
            return;
        }
        if (!isCellPhoneNumberLegal()) {
            showPhoneToast();
            return;
        }

        if (TextUtil.isEmpty(verification)) {
            connectFailure(getString(R.string.text_event_detail_input_verification_code));
            return;
        }

        if (!NetUtils.checkConnection(getActivity())) {
            connectFailure(getString(R.string.text_net_connect_error));
            return;
        }

        // Shows progress and makes the bind layout unclickable until resetViews runs from a
        // callback or failure, so a second tap cannot send another bind.
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutPhone.setClickable(false);

        // A valid login binds through the session or login validator; otherwise the number is tied
        // to the stored uid with a direct request.
        if (mLoginValid) {
            connectTelephone();
        } else {
            // Cancels a tie request that is still pending, so only the newest reply reaches
            // TiedCallBack.
            if (tiedTelephoneRequest != null && !tiedTelephoneRequest.isCanceled()) {
                tiedTelephoneRequest.cancel();
            }
            tiedTelephoneRequest = new TiedTelephoneRequest(Request.Method.POST,
                    "https://api.example/interface/app/telephoneTied.php", new TiedCallBack());
            tiedTelephoneRequest.withParam(TiedTelephoneRequest.KEY_UID, LoginUtil.getInstance(getActivity()).getUid())
                    .withParam(TiedTelephoneRequest.KEY_TELEPHONE, mTelephone)
                    .withParam(TiedTelephoneRequest.KEY_ENCRYTYPEDTELEPHONE, EncryptUtil.token(mTelephone))
                    .withParam(TiedTelephoneRequest.KEY_VERIFYCODE, verification);
            executeRequest(tiedTelephoneRequest, this);
        }
    }

    @NonNull
    protected String getVerifyCode() {
        return mEditVerify.getText().toString().trim();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // With no countdown, restores the idle label and enables the button only when mTelephone
        // is a valid number. During a countdown, it shows the remaining seconds and keeps the
        // button disabled, because the task skipped label updates while paused.
        if (!isCounting && mBtnVerify != null) {
            mBtnVerify.setText(getString(R.string.text_event_detail_verify_code));
            if (!TextUtil.isEmpty(mTelephone)
                    && mTelephone.length() == 11
                    && isCellPhoneFirstLegal()
                    && isCellPhoneNumberLegal()
                    && !isCounting) {
                mBtnVerify.setEnabled(true);
            }
        } else if (mBtnVerify != null) {
            mBtnVerify.setText(getString(R.string.text_identical_code_mask, String.valueOf(mCountDownSeconds)));
            mBtnVerify.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        // Set before super so the timer task stops writing to the button from this point.
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests, the snack helper, the bus registration and any running timer are
        // released together when the view goes.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        BusProvider.getInstance().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Watches one EditText but acts only when it is mPhone's field. It keeps mTelephone in step
     * with the text and sets the button and the clear icon from it.
     */
    class MyTextChangeListener extends TextWatcherAdapter {
        EditText view;

        MyTextChangeListener(EditText v) {
            view = v;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view == mEditPhone) {
                mTelephone = view.getText().toString().trim();
                // Length is checked first so the first-digit check always has a character. An
                // 11-character text starting with 1 enables the button only if legalPhoneStr also
                // accepts it and no countdown runs.
                if (mTelephone.length() == 11 &&
                        isCellPhoneFirstLegal() &&
                        isCellPhoneNumberLegal() && !isCounting) {
                    mBtnVerify.setEnabled(true);
                } else {
                    mBtnVerify.setEnabled(false);
                }
            }
            // The clear icon follows the text only while the field has focus; the focus listener
            // covers the other case.
            if (view.hasFocus() && view == mEditPhone) {
                mImageView.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * The countdown started in getVerify keeps running whatever this reply says.
     */
    class CallBack extends RequestCallBack<EventDetailVerifyModel> {
        @Override
        public void onResponse(EventDetailVerifyModel response) {
            processHttpGetVerification(response);
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(volleyError);
        }
    }

    /**
     * Status 1 shows the server message on the success background and status 0 shows it on the
     * error background. A null reply or any other status shows the generic failure text.
     */
    private void processHttpGetVerification(EventDetailVerifyModel response) {
        if (response != null && response.getStatus() == 1) {
            mSnackUtil.setBackgroundResId(mSucceedResId);
            mSnackUtil.show(response.getMsg());
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            if (response != null && response.getStatus() == 0) {
                mSnackUtil.show(response.getMsg());
            } else {
                mSnackUtil.show(getString(R.string.text_request_verify_code_failure));
            }
        }
    }

    /**
     * Reads only the first character; bindTelephone, onResume and the text watcher check the
     * length before calling it.
     */
    private boolean isCellPhoneFirstLegal() {
        String firstNumber = mTelephone.substring(0, 1);
        return (firstNumber.equals("1"));
    }

    private boolean isCellPhoneNumberLegal() {
        return CommonUtil.legalPhoneStr(mTelephone);
    }

    /**
     * Hides the progress bar and makes the bind layout clickable again, undoing what bindTelephone
     * sets before a request.
     */
    protected void resetViews() {
        mProgressBar.setVisibility(View.GONE);
        mLayoutPhone.setClickable(true);
    }

    /**
     * Every local validation failure and validator failure ends here, so the bind layout is usable
     * again after any error.
     */
    protected void connectFailure(String msg) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(msg);
        resetViews();
    }

    private void connectTelephone() {
        LoginListenerAdapter loginListener = new LoginListenerAdapter() {
            @Override
            public void onSuccess(boolean suspect) {
                resetViews();
                Intent data = createIntent();
                data.putExtra(KEY_SUSPICIOUS, false);
                data.putExtra(KEY_SUCCESS, true);
                connectSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                connectFailure(msg);
            }

            // A suspicious bind still finishes with RESULT_OK, but it carries the telephone the
            // validator passed back and no success extra.
            @Override
            public void onSuspicion(String telephone) {
                resetViews();
                Intent data = createIntent();
                data.putExtra(KEY_SUSPICIOUS, true);
                data.putExtra(KEY_TELEPHONE, telephone);
                connectSuccess(data);
            }

            @Override
            public Object getIContext() {
                return BindPhoneFragment.this;
            }
        };

        String verifyCode = getVerifyCode();
        // With no auth value, the username and password from the arguments go to LoginValidator.
        // With one, SessionValidator gets only the number and code.
        if (TextUtil.isEmpty(mAuth)) {
            LoginValidator.getInstance().connectTelephone(mUserName, mPassword,
                    mTelephone, verifyCode, loginListener);
        } else {
            SessionValidator.getInstance().connectTelephone(mTelephone, verifyCode, loginListener);
        }
    }

    /**
     * Sets the result before finishing so the calling activity receives the extras.
     */
    private void connectSuccess(Intent data) {
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private Intent createIntent() {
        return new Intent();
    }

    /**
     * resetViews runs first so the bind layout is usable whatever the outcome. Status 1 stores the
     * number in LoginUtil, posts BindPhoneToPersonEvent and finishes without setting a result. Any
     * other status shows the server message, and a null reply only resets the views.
     */
    class TiedCallBack extends RequestCallBack<TiedTelephoneModel> {
        @Override
        public void onResponse(TiedTelephoneModel response) {
            super.onResponse(response);
            resetViews();
            if (response != null) {
                if (response.getStatus() == 1) {
                    LoginUtil.getInstance(getActivity()).setTelephone(mTelephone);
                    BusProvider.getInstance().post(new BindPhoneToPersonEvent());
                    getActivity().finish();
                } else {
                    connectFailure(response.getMsg());
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            super.onErrorResponse(volleyError);
            resetViews();
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(volleyError);
        }
    }

    /**
     * Carries no data; subscribers learn only that a number was tied.
     */
    public static class BindPhoneToPersonEvent {

    }
}
