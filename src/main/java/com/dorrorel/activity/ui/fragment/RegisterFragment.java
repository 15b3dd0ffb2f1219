/*
 * Runs the registration screen. Four text fields feed cached strings that decide whether the
 * send-code button and the register layout are enabled. The clear buttons and validity icons on
 * the name, password and phone rows swap visibility as text and focus change. Requesting a code
 * starts a one-second Timer countdown and posts a verify request; registering posts a reg request
 * to the same endpoint. A CallBack tagged with the request id routes the parsed RegisterModel to
 * the matching handler. A successful registration stores the returned session through LoginUtil,
 * broadcasts a login action and finishes the activity with RESULT_OK.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.job.AccountManagerJob;
import com.dorrorel.activity.job.util.UnConcernedJobUtil;
import com.dorrorel.activity.model.LoginModel;
import com.dorrorel.activity.model.RegisterModel;
import com.dorrorel.activity.request.RegisterRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on inherited setContentView, executeRequest, cancelAllRequests and umengClick for
 * inflation, requests and event reporting.
 */
public class RegisterFragment extends BaseFragment {
    public static final String TAG = "RegisterFragment";

    /**
     * Countdown length in ticks. With COUNT_DOWN_DELAY at 1000 ms, each tick is one second.
     */
    private static final int COUNT_DOWN_SECONDS = 60;
    private static final int COUNT_DOWN_DELAY = 1000;
    private static final int INVALID_CODE = -1;

    /**
     * Remaining seconds shown on the verification button. ClockTask decrements it and resets it to
     * COUNT_DOWN_SECONDS once it reaches 0.
     */
    private int mCountDownSeconds = COUNT_DOWN_SECONDS;

    /**
     * True from the first tick until the count runs out. While it is set, edits to the phone field
     * leave the send-code button disabled.
     */
    private boolean isCounting;
    /**
     * Set between onPause and onResume. Ticks keep counting while paused but skip the button, and
     * onResume redraws it.
     */
    private boolean isPaused;

    /**
     * Cached copies of the field texts, written by processTextChanged. They start null, and the
     * enable checks treat null the same as empty.
     */
    private String mPwdStr;
    private String mUserNameStr;
    private String mCellPhoneStr;
    private String mVerificationStr;
    /**
     * Phone number sent with the last request, kept so a successful registration can store it with
     * the session.
     */
    private String telephone;

    /**
     * Message tables loaded in setupResources. The state codes returned in RegisterModel index
     * them as state minus 1.
     */
    private String[] mStrFailUsername;
    private String[] mStrFailPassword;
    private String[] mStrFailPhone;
    private String[] mStrFailVerification;
    private String[] mStrFailIllegal;

    private Timer mTimer;

    /**
     * Themed drawables used as the snackbar background for error and success messages.
     */
    private int mErrorResId;
    private int mSucceedResId;

    /**
     * The latest request. Sending a new one cancels it first if it is still pending.
     */
    private RegisterRequest mRegisterRequest;
    private SnackUtil mSnackUtil;

    @InjectView(R.id.left_title_text_title)
    TextView mTvTitle;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.register_et_name)
    EditText mEtUserName;
    @InjectView(R.id.register_et_password)
    EditText mEtPwd;
    @InjectView(R.id.register_et_phone)
    EditText mEtCellPhone;
    @InjectView(R.id.register_et_verification)
    EditText mEtVerification;
    @InjectView(R.id.register_iv_name_close)
    ImageView mIvClearUserName;
    @InjectView(R.id.register_iv_password_close)
    ImageView mIvClearPwd;
    @InjectView(R.id.register_iv_phone_close)
    ImageView mIvClearCellPhone;
    @InjectView(R.id.register_iv_name_valid)
    ImageView mIvValidUserName;
    @InjectView(R.id.register_iv_password_valid)
    ImageView mIvValidPwd;
    @InjectView(R.id.register_iv_phone_valid)
    ImageView mIvValidCellPhone;
    @InjectView(R.id.register_btn_verification)
    Button mBtnVerification;
    @InjectView(R.id.register_ll_send_background)
    LinearLayout mLlSend;

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance(Bundle bundle) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_register, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs once the view exists, so the injected fields used by initView and setupResources
        // are already set.
        super.onViewCreated(view, savedInstanceState);
        initView();
        setupResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's requests so a late response does not drive views that are gone,
        // and stops the countdown. mTimer stays null if no code was ever requested.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        if (null != mTimer)
            mTimer.cancel();
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        isPaused = false;
        // Ticks skip the button while paused, so its state is rebuilt here. When idle, it shows
        // the send label and is re-enabled only for an 11-character phone; while counting, it
        // shows the remaining seconds and stays disabled.
        if (!isCounting && mBtnVerification != null) {
            mBtnVerification.setText(getString(R.string.text_registration_verification_send_name));
            if (isCellPhoneBtnEnable()) mBtnVerification.setEnabled(true);
        } else if (mBtnVerification != null) {
            mBtnVerification.setText(getString(R.string.text_registration_verification_count_down, String.valueOf(mCountDownSeconds)));
            mBtnVerification.setEnabled(false);
        }
        super.onResume();
    }

    private void initView() {
        mTvTitle.setText(getResources().getString(R.string.text_registration_send_name));
        mIvClearUserName.setVisibility(View.GONE);
        mIvClearPwd.setVisibility(View.GONE);
        mIvClearCellPhone.setVisibility(View.GONE);
        mIvValidUserName.setVisibility(View.GONE);
        mIvValidPwd.setVisibility(View.GONE);
        mIvValidCellPhone.setVisibility(View.GONE);
        // On a fresh view all cached strings are null, so the register layout starts disabled.
        mLlSend.setEnabled(isRegisterBtnEnabled());
    }

    private void setupResources() {
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        // mSnackUtil is created here, so any validation that shows a snackbar must run after
        // onViewCreated.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mStrFailUsername = getResources().getStringArray(R.array.texts_login_registration_result_username_value);
        mStrFailPassword = getResources().getStringArray(R.array.texts_login_registration_result_password_value);
        mStrFailPhone = getResources().getStringArray(R.array.texts_login_registration_result_phone_value);
        mStrFailVerification = getResources().getStringArray(R.array.texts_login_registration_result_verification_value);
        mStrFailIllegal = getResources().getStringArray(R.array.texts_login_registration_reg_illegal_Value);
    }

    @OnClick(R.id.left_title_view_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.register_btn_verification)
    public void clickGetVerification() {
        // The phone check itself shows an error snackbar when the number fails the pattern, and
        // returns false without a message when the field is empty.
        if (isCellPhoneNumberLegal()) {
            mTimer = new Timer();
            // The first tick runs at once, moving 60 to 59 and setting isCounting. The button is
            // disabled right here so it cannot be pressed again before that tick reaches the UI
            // thread.
            mTimer.schedule(new ClockTask(), 0, COUNT_DOWN_DELAY);
            mBtnVerification.setEnabled(false);

            // The countdown has already started when this is called, even if the connection check
            // inside then blocks the request.
            httpSendRegister(CallBack.ID_REGISTER_VERIFY_IN);
        }
    }

    @OnClick(R.id.register_ll_send_background)
    public void clickRegistration() {
        // No local validation happens here. A disabled layout does not perform clicks, so this
        // only runs once all four fields are non-empty.
        httpSendRegister(CallBack.ID_REGISTER_REG_IN);
    }

    @OnFocusChange({R.id.register_et_name, R.id.register_et_password, R.id.register_et_phone})
    public void foucusChangeIsShowClose(View v, boolean hasFocus) {
        if (v == mEtUserName) {
            if (hasFocus) {
                // getTextFromEditText may return null, which TextUtils.isEmpty treats as empty.
                String userNameStr = getTextFromEditText(mEtUserName);
                if (!TextUtils.isEmpty(userNameStr)) showClearBtn(mIvClearUserName);
            } else {
                hideClearBtn(mIvClearUserName);
            }
        } else if (v == mEtPwd) {
            if (hasFocus) {
                String pwd = getTextFromEditText(mEtPwd);
                if (!TextUtils.isEmpty(pwd)) showClearBtn(mIvClearPwd);
            } else {
                hideClearBtn(mIvClearPwd);
            }
        } else if (v == mEtCellPhone) {
            if (hasFocus) {
                String cellPhoneStr = getTextFromEditText(mEtCellPhone);
                if (!TextUtils.isEmpty(cellPhoneStr)) showClearBtn(mIvClearCellPhone);
            } else {
                boolean isLegalCellPhoneNumber = isCellPhoneNumberLegal();
                if (isLegalCellPhoneNumber) mIvValidCellPhone.setVisibility(View.VISIBLE);
                hideClearBtn(mIvClearCellPhone);
            }
        }
    }

    @OnTextChanged(value = R.id.register_et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedName(Editable s) {
        processTextChanged(s, mIvClearUserName);
    }

    @OnTextChanged(value = R.id.register_et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedPassword(Editable s) {
        processTextChanged(s, mIvClearPwd);
    }

    @OnTextChanged(value = R.id.register_et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangePhone(Editable s) {
        processTextChanged(s, mIvClearCellPhone);
    }

    @OnTextChanged(value = R.id.register_et_verification, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedVerification(Editable s) {
        // Passing null as the button is how processTextChanged recognises the verification field.
        processTextChanged(s, null);
    }

    @OnClick(R.id.register_iv_name_close)
    public void clickclearName() {
        mEtUserName.setText("");
    }

    @OnClick(R.id.register_iv_password_close)
    public void clickclearPassword() {
        mEtPwd.setText("");
    }

    @OnClick(R.id.register_iv_phone_close)
    public void clickclearphone() {
        mEtCellPhone.setText("");
    }

    // A null clear button stands for the verification code field, which has none.
    private void processTextChanged(Editable s, ImageView iv) {
        // Updates the clear button, caches the text for the field that owns iv, then re-evaluates
        // the register layout. The order matters, because isRegisterBtnEnabled reads the cache
        // just written.
        String info = s.toString();
        if (!TextUtils.isEmpty(info)) {
            // showClearBtn also hides the row's valid icon, so editing a validated field drops its
            // check mark.
            showClearBtn(iv);
        } else {
            hideClearBtn(iv);
        }

        if (iv == mIvClearUserName) {
            mUserNameStr = info;
        } else if (iv == mIvClearPwd) {
            mPwdStr = info;
        } else if (iv == mIvClearCellPhone) {
            mCellPhoneStr = info;
            // Typing the 11th character enables the send-code button, and deleting one disables it
            // again. During a countdown the button is left disabled.
            if (!isCounting) mBtnVerification.setEnabled(isCellPhoneBtnEnable());
        } else if (iv == null) {
            mVerificationStr = info;
        }

        mLlSend.setEnabled(isRegisterBtnEnabled());
    }

    /**
     * Returns null when the field or its text is missing.
     */
    private String getTextFromEditText(EditText et) {
        if (null != et) {
            Editable editable = et.getText();
            if (null != editable) {
                return editable.toString();
            }
        }
        return null;
    }

    /**
     * The clear button and the valid icon alternate on each row, so showing one hides the other.
     * The visibility check makes repeat calls do nothing.
     */
    private void showClearBtn(View iv) {
        if (iv != null && iv.getVisibility() != View.VISIBLE) {
            iv.setVisibility(View.VISIBLE);
            View validTag = null;
            if (iv == mIvClearUserName) {
                validTag = mIvValidUserName;
            } else if (iv == mIvClearPwd) {
                validTag = mIvValidPwd;
            } else if (iv == mIvClearCellPhone) {
                validTag = mIvValidCellPhone;
            }
            hideValidTag(validTag);
        }
    }

    /**
     * Mirrors showClearBtn: shows a row's valid icon and hides that row's clear button through
     * hideValidTag, which hides whatever view it is given.
     */
    private void showValidTag(View iv) {
        if (iv != null && iv.getVisibility() != View.VISIBLE) {
            iv.setVisibility(View.VISIBLE);
            View clearBtn = null;
            if (iv == mIvValidUserName) {
                clearBtn = mIvClearUserName;
            } else if (iv == mIvValidPwd) {
                clearBtn = mIvClearPwd;
            } else if (iv == mIvValidCellPhone) {
                clearBtn = mIvClearCellPhone;
            }
            hideValidTag(clearBtn);
        }
    }

    private void hideValidTag(View iv) {
        if (iv != null && iv.getVisibility() == View.VISIBLE) {
            iv.setVisibility(View.GONE);
        }
    }

    private void hideClearBtn(View iv) {
        if (iv != null && iv.getVisibility() == View.VISIBLE) {
            iv.setVisibility(View.GONE);
        }
    }

    private boolean isRegisterBtnEnabled() {
        // Checks only that all four cached strings are non-empty; no format is checked here.
        return !TextUtils.isEmpty(mUserNameStr) && !TextUtils.isEmpty(mPwdStr)
                && !TextUtils.isEmpty(mCellPhoneStr) && !TextUtils.isEmpty(mVerificationStr);
    }

    private boolean isRegisterLegal() {
        return isRegisterBtnEnabled() && isCellPhoneNumberLegal();
    }

    private boolean isCellPhoneNumberLegal() {
        // An empty number returns false with no message. A non-empty number that fails
        // CommonUtil.regPhoneStr shows entry 6 of mStrFailIllegal and returns false.
        if (!TextUtils.isEmpty(mCellPhoneStr)) {
            if (!CommonUtil.regPhoneStr(mCellPhoneStr)) {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(mStrFailIllegal[6]);
            } else {
                return true;
            }
        }
        return false;
    }

    private boolean isUserNameLegal() {
        if (!TextUtils.isEmpty(mUserNameStr)) {
            if (!TextUtils.isEmpty(mUserNameStr) && !CommonUtil.regUesrName(mUserNameStr)) {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(mStrFailIllegal[0]);
            } else {
                return true;
            }
        }
        return false;
    }

    private boolean isCellPhoneBtnEnable() {
        // Length-only gate for enabling the send-code button: exactly 11 characters. The pattern
        // is checked only on click and on focus loss.
        if (TextUtils.isEmpty(mCellPhoneStr) || mCellPhoneStr.length() != 11) return false;
        return true;
    }

    private void httpSendRegister(int id) {
        // Without a connection only a snackbar appears and no request is created.
        if (!NetUtils.checkConnection(getActivity())) {
            mSnackUtil.show(R.string.text_net_connect_error);
        } else {
            // Cancelling a pending request keeps its callback from firing, so only the newest
            // request's response is handled.
            if (mRegisterRequest != null && !mRegisterRequest.isCanceled()) mRegisterRequest.cancel();

            String type = "";
            String uname = "";
            String password = "";
            String pincode = "";
            switch (id) {
                case CallBack.ID_REGISTER_VERIFY_IN:
                    type = "verify";
                    break;
                case CallBack.ID_REGISTER_REG_IN:
                    type = "reg";
                    uname = mEtUserName.getText().toString();
                    password = mEtPwd.getText().toString();
                    pincode = mEtVerification.getText().toString();
                    break;
            }
            // The phone is read for both request types and kept in telephone for the success path.
            telephone = mEtCellPhone.getText().toString();

            mRegisterRequest = new RegisterRequest(Request.Method.POST, "https://mobile.example/interface/app/registerFromApp.php",
                    new CallBack(id));

            // The phone is sent both as typed and as returned by EncryptUtil.token. For a verify
            // request, uname, pwd and pincode go as empty strings.
            mRegisterRequest.withParam("uname", uname)
                    .withParam("pwd", password)
                    .withParam("telephone", telephone)
                    .withParam("encryptedTelephone", EncryptUtil.token(telephone))
                    .withParam("type", type).withParam("pincode", pincode).withVersion();
            // The fragment is passed here just as it is passed to cancelAllRequests in
            // onDestroyView.
            executeRequest(mRegisterRequest, this);
        }
    }

    private void processHttpGetVerification(RegisterModel data) {
        // Verification states 1 and 6 both count as success: the phone row gets its valid icon and
        // entry 5 of mStrFailVerification is shown.
        if (null != data && (data.getVerificationState() == 1 || data.getVerificationState() == 6)) {
            showValidTag(mIvValidCellPhone);
            mSnackUtil.setBackgroundResId(mSucceedResId);
            mSnackUtil.show(mStrFailVerification[5]);
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            // Trace of the failure message: state 7 with phone state 3 shows mStrFailPhone[2];
            // state 7 with phone state 1 or less shows mStrFailVerification[6]; another state
            // above 1, such as 4, shows mStrFailVerification[3]; a null model or a state below 1
            // shows mStrFailVerification[6].
            if (null != data && data.getVerificationState() > 1) {
                if (data.getVerificationState() == 7) {
                    if (data.getPhoneState() > 1) {
                        mSnackUtil.show(mStrFailPhone[data.getPhoneState() - 1]);
                    } else {
                        mSnackUtil.show(mStrFailVerification[6]);
                    }
                } else {
                    mSnackUtil.show(mStrFailVerification[data.getVerificationState() - 1]);
                }
            } else {
                mSnackUtil.show(mStrFailVerification[6]);
            }
        }
    }

    private void processHttpSendReg(RegisterModel data) {
        // Status 1 counts as success. It shows the server's message, or a default when that is
        // empty, then builds a LoginModel from the response fields.
        if (null != data && data.getStatus() == 1) {
            if (!TextUtils.isEmpty(data.getMsg())) {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                mSnackUtil.show(data.getMsg());
            } else {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                mSnackUtil.show(R.string.text_doing_apply_net_connect_success);
            }

            umengClick("zhucechenggong");
            LoginUtil loginUtil = LoginUtil.getInstance(getActivity());

            LoginModel loginModel = new LoginModel();
            loginModel.setUid(data.getUid());
            loginModel.setUname(data.getUname());
            loginModel.setCookie(data.getCookieId());
            loginModel.setIcon(data.getIcon());
            loginModel.setAuth(data.getBbsAuth());
            loginUtil.set(loginModel);
            loginUtil.setTelephone(telephone);

            // Queues an AccountManagerJob before broadcasting the login and finishing the activity
            // with RESULT_OK for its caller.
            UnConcernedJobUtil.getInstance().addJobInBackground(new AccountManagerJob(getActivity(), 2));
            loginSuccess();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (null != data) {
            // On failure, rows are checked in the order name, password, phone, verification. The
            // first failing row with a state above 1 supplies the message. States 1 and -1 mark
            // the name, password and phone rows valid.
            String info = null;
            mSnackUtil.setBackgroundResId(mErrorResId);

            int state = data.getUserNameState();
            if (state != 1 && state != -1) {
                // Using state - 1 here would index one past the end of the array, so this state is
                // shown with entry 6 instead.
                if (state == mStrFailUsername.length + 1) {
                    info = mStrFailUsername[6];
                } else if (state > 1) {
                    info = mStrFailUsername[state - 1];
                }
            } else {
                showValidTag(mIvValidUserName);
            }

            state = data.getPasswordState();
            if (state != 1 && state != -1) {
                // Any failing password state clears the field. Through its text watcher this also
                // clears mPwdStr and disables the register layout.
                mEtPwd.setText("");
                if (TextUtils.isEmpty(info) && state > 1) {
                    info = mStrFailPassword[state - 1];
                }
            } else {
                showValidTag(mIvValidPwd);
            }

            state = data.getPhoneState();
            if (state != 1 && state != -1) {
                if (TextUtils.isEmpty(info) && state > 1) {
                    info = mStrFailPhone[state - 1];
                }
            } else {
                showValidTag(mIvValidCellPhone);
            }

            state = data.getVerificationState();
            if (state != 1 && state != -1) {
                if (TextUtils.isEmpty(info) && state > 1) {
                    info = mStrFailVerification[state - 1];
                }
            }

            // If no row produced a message, nothing is shown, even though the background was
            // already set to error.
            if (!TextUtils.isEmpty(info)) {
                mSnackUtil.show(info);
            }
        } else {
            // A null model only shows the generic failure text.
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(R.string.text_doing_apply_net_connect_fail);
        }
    }

    private void loginSuccess() {
        Intent intent = new Intent();
        intent.setAction("login_succeed");
        getActivity().sendBroadcast(intent);
        RequestUtil.sync();
    }

    /**
     * Carries the request id given to RequestCallBack, so one class serves both request types. As
     * an inner class it can reach the fragment's handlers and snackbar.
     */
    class CallBack extends RequestCallBack<RegisterModel> {
        public static final int ID_REGISTER_VERIFY_IN = 1;
        public static final int ID_REGISTER_REG_IN = 2;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(RegisterModel data) {
            switch (id) {
                case ID_REGISTER_VERIFY_IN:
                    processHttpGetVerification(data);
                    break;
                case ID_REGISTER_REG_IN:
                    processHttpSendReg(data);
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Transport errors from either request go through the same snackbar with the error
            // background.
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
        }
    }

    // Ticks once per second on the UI thread until the code may be requested again.
    private class ClockTask extends TimerTask {
        @Override
        public void run() {
            // Timer runs this on its own thread, so the work is posted to the UI thread, where the
            // fields and views are touched; the inner TimerTask is used only as a Runnable.
            getActivity().runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    // Trace: 60 ticks count 60 down to 0. The next tick sees 0, resets to 60,
                    // re-enables the button and cancels the timer, about 60 seconds after the
                    // click.
                    if (mCountDownSeconds > 0) {
                        isCounting = true;
                        mCountDownSeconds--;
                        if (!isPaused && mBtnVerification != null){
                            mBtnVerification.setText(getString(R.string.text_registration_verification_count_down, String.valueOf(mCountDownSeconds)));
                        }
                    } else {
                        isCounting = false;
                        mCountDownSeconds = COUNT_DOWN_SECONDS;
                        if (!isPaused && mBtnVerification != null){
                            mBtnVerification.setText(getString(R.string.text_registration_verification_send_name));
                            mBtnVerification.setEnabled(true);
                        }
                        // Cancelling stops all further ticks. A later click creates a fresh Timer.
                        mTimer.cancel();
                    }
                }
            });
        }
    }
}
