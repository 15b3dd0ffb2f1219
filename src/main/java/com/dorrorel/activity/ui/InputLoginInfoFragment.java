/*
 * Lets a user enter a username, password, repeated password, phone number and SMS code, request
 * that code from the server, and submit the whole form. Text watchers and focus listeners keep at
 * most one clear icon visible, for the focused field. They enable the submit layout only when all
 * five fields hold text. The phone watcher also copies the number into mTelephone and enables the
 * code button for a valid 11-digit number. Submitting goes through a CommRequestPresenter whose
 * callbacks either save the returned login data, queue an AccountManagerJob and finish the
 * activity, or point the user at the first field the server rejected. Asking for a code starts a
 * 60-second Timer countdown on the button; button redraws are skipped while the fragment is
 * paused, and onDestroyView cancels the requests and the timer.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jaldanex.helpers.UIHelper;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.commrequest.CommRequestPresenter;
import com.jaldanex.netrequest.commrequest.CommRequestPresenterImpl;
import com.jaldanex.netrequest.commrequest.SimpleCommRequestView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.path.android.jobqueue.JobManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.job.AccountManagerJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.EventDetailVerifyModel;
import com.dorrorel.activity.model.InputLoginInfoMode;
import com.dorrorel.activity.model.LoginModel;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.request.EventDetailVerifyRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.TextWatcherAdapter;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click and focus listener. onClick and onFocusChange tell the views apart by
 * comparing references.
 */
public class InputLoginInfoFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Length of the code countdown: ClockTask shows 60 down to 1, then re-enables the button on
     * the following tick.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * Milliseconds between ClockTask ticks, so the count drops by one each second.
     */
    private static final int COUNT_DOWN_DELAY = 1000;

    public static final String KEY_UID = "key_uid";

    public static final String KEY_UNAME = "key_uname";

    @InjectView(R.id.et_uname)
    EditText mEtUname;

    @InjectView(R.id.et_password)
    EditText mEtPassword;

    @InjectView(R.id.et_password_repeat)
    EditText mEtPasswordRepeat;

    @InjectView(R.id.et_bind_phone)
    EditText mEtPhone;

    @InjectView(R.id.et_bind_phone_verify)
    EditText mEtPhoneVerify;

    @InjectView(R.id.btn_bind_phone_verify)
    Button mBtnVerify;

    @InjectView(R.id.bind_phone_image_clear_phone)
    ImageView mIVClearPhone;
    @InjectView(R.id.image_clear_uname)
    ImageView mIVClearUname;
    @InjectView(R.id.image_clear_password)
    ImageView mIVClearPassword;
    @InjectView(R.id.image_clear_repeat_password)
    ImageView mIVClearRepeatPassword;

    @InjectView(R.id.progress_bind_phone_bar)
    ProgressBar mProgressBar;

    @InjectView(R.id.layout_submit)
    RelativeLayout mLayoutSubmit;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.scroll_view)
    ScrollView mScrollView;

    private SnackUtil mSnackUtil;

    private int mErrorResId;

    private int mSucceedResId;

    private String mUid;

    private String mUname;

    private String mTelephone = "";

    /**
     * Tag built from the class name and this instance's hashCode. onDestroyView cancels the
     * presenter's submit by this tag.
     */
    private String mCancelTag = InputLoginInfoFragment.class.getName() + hashCode();

    private CommRequestPresenter mPresenter;

    /**
     * Latest code request, kept so that a new tap can cancel one that is still pending.
     */
    private EventDetailVerifyRequest bindPhoneVerifyRequest;

    /**
     * The four clear icons that setClearViewVisible walks through to hide all but one. The code
     * field has no icon.
     */
    private View[] mClearViews;

    /**
     * Moves the cursor to the end of the rejected field, then scrolls the ScrollView to the
     * field's window y plus half the content view's measured height. For example, a field at y 400
     * in a content view measuring 1200 gives scrollTo(0, 1000).
     */
    private void errorInput(EditText et) {
        et.setSelection(et.getText().length());

        int[] location = new int[2];
        et.getLocationInWindow(location);
        int y = location[1];
        int measuredHeight = getContentView().getMeasuredHeight();
        y = (int) (y + measuredHeight / 2.0f);
        mScrollView.scrollTo(0, y);
    }

    /**
     * Stores uid and uName as arguments so that onCreate can read them, including after the system
     * recreates the fragment.
     */
    public static InputLoginInfoFragment getInstance(String uid, String uName) {
        InputLoginInfoFragment fragmentInputLoginInfo = new InputLoginInfoFragment();

        Bundle args = new Bundle();
        args.putString(KEY_UID, uid);
        args.putString(KEY_UNAME, uName);
        fragmentInputLoginInfo.setArguments(args);

        return fragmentInputLoginInfo;
    }

    /**
     * Presenter callbacks for the submit request. Each checks a bound view for null first, so a
     * late response does nothing once the views are released.
     */
    private SimpleCommRequestView mSimpleRequestView = new SimpleCommRequestView() {
        @Override
        public void onShowNetProgress() {
            super.onShowNetProgress();
            if (null != mProgressBar) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideNetProgress() {
            super.onHideNetProgress();
            if (null != mProgressBar) {
                // Setting INVISIBLE is what allows submitting again, because onClick ignores
                // submit taps only while the bar is VISIBLE.
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onShowNetResult(NetResult result) {
            super.onShowNetResult(result);
            if (null == mEtUname) {
                return;
            }
            // The cast holds because onClick passes a new InputLoginInfoMode to requestNet as the
            // result object.
            InputLoginInfoMode inputLoginResult = (InputLoginInfoMode) result;

            if (null == inputLoginResult) {
                connectFailure(getResources().getString(R.string.text_input_login_info_error_unkown));
            } else {
                // On success, the server's auth, cookie, uid, name, icon and phone become the
                // stored login. An AccountManagerJob is then queued in the background, and the
                // activity closes.
                if (inputLoginResult.checkResult()) {
                    mSnackUtil.setBackgroundResId(mSucceedResId);
                    mSnackUtil.show(R.string.text_input_login_info_success);

                    {
                        LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
                        LoginModel model = new LoginModel();
                        model.setAuth(inputLoginResult.bbs_auth);
                        model.setCookie(inputLoginResult.CookieId);
                        model.setUid(String.valueOf(inputLoginResult.uid));
                        model.setUname(inputLoginResult.uname);
                        model.setIcon(inputLoginResult.icon);
                        model.setTelephone(inputLoginResult.telephone);
                        loginUtil.set(model);

                        JobManager jobManager = JobUtil.configureJobManager(this, getActivity());
                        jobManager.addJobInBackground(new AccountManagerJob(getActivity(), 4, UserModel.build()));

                        getActivity().finish();
                    }
                } else {
                    // All four checks run, but only the first non-empty message is shown, in the
                    // order username, password, phone, code. Its field is then scrolled to and
                    // given the keyboard. If none has a message, a generic unknown-error text
                    // appears.
                    String uNameResult = inputLoginResult.checkUserName(getActivity());
                    String passwordResult = inputLoginResult.checkPassword(getContext());
                    String phoneResult = inputLoginResult.checkPhone(getActivity());
                    String verifyResult = inputLoginResult.checkVerify(getActivity());

                    mSnackUtil.setBackgroundResId(mErrorResId);
                    if (!TextUtil.isEmpty(uNameResult)) {
                        mSnackUtil.show(uNameResult);
                        errorInput(mEtUname);
                        UIHelper.showKeyBoard(getActivity(), mEtUname);
                    } else if (!TextUtil.isEmpty(passwordResult)) {
                        mSnackUtil.show(passwordResult);
                        errorInput(mEtPassword);
                        UIHelper.showKeyBoard(getActivity(), mEtPassword);
                    } else if (!TextUtil.isEmpty(phoneResult)) {
                        mSnackUtil.show(phoneResult);
                        errorInput(mEtPhone);
                        UIHelper.showKeyBoard(getActivity(), mEtPhone);
                    } else if (!TextUtil.isEmpty(verifyResult)) {
                        mSnackUtil.show(verifyResult);
                        errorInput(mEtPhoneVerify);
                        UIHelper.showKeyBoard(getActivity(), mEtPhoneVerify);
                    } else {
                        mSnackUtil.show(R.string.text_input_login_info_error_unkown);
                    }
                }
            }
        }

        @Override
        public void onShowNetFail(NetFailedResult result) {
            super.onShowNetFail(result);
            if (null != mLayoutSnack) {
                // Only a CommFailedResult carries a VolleyError to show; other failure types leave
                // no message.
                if (result instanceof CommFailedResult) {
                    CommFailedResult commFailedResult = (CommFailedResult) result;
                    mSnackUtil.setBackgroundResId(mErrorResId);
                    mSnackUtil.show(commFailedResult.getVolleyError());
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back through mSimpleRequestView, so it must exist before any
        // submit.
        mPresenter = new CommRequestPresenterImpl(mSimpleRequestView);
        mUid = getArguments().getString(KEY_UID);
        mUname = getArguments().getString(KEY_UNAME);
        // With a missing or empty uid argument, the logged-in user's uid is used instead.
        if (TextUtil.isEmpty(mUid)) {
            mUid = LoginUtil.getInstance(getActivity()).getUid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.input_login_info_fragment, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutSubmit.setOnClickListener(this);
        mIVClearPhone.setOnClickListener(this);
        mBtnVerify.setOnClickListener(this);

        // initView must come before the listeners, since it creates mSnackUtil and the background
        // ids that every message relies on.
        initView();

        mClearViews = new View[]{mIVClearUname, mIVClearPassword, mIVClearRepeatPassword, mIVClearPhone};

        mEtPhone.addTextChangedListener(new MyTextChangeListener(mEtPhone));
        mEtPhone.setOnFocusChangeListener(this);

        mEtUname.addTextChangedListener(new MyTextChangeListener(mEtUname));
        mEtUname.setOnFocusChangeListener(this);

        mEtPassword.addTextChangedListener(new MyTextChangeListener(mEtPassword));
        mEtPassword.setOnFocusChangeListener(this);
        mEtPasswordRepeat.addTextChangedListener(new MyTextChangeListener(mEtPasswordRepeat));
        mEtPasswordRepeat.setOnFocusChangeListener(this);
        mEtPhoneVerify.addTextChangedListener(new MyTextChangeListener(mEtPhoneVerify));
        mEtPhoneVerify.setOnFocusChangeListener(this);
        // Submit starts disabled; changeSubmitState enables it once all five fields hold text.
        mLayoutSubmit.setEnabled(false);

        mIVClearUname.setOnClickListener(this);
        mIVClearPassword.setOnClickListener(this);
        mIVClearRepeatPassword.setOnClickListener(this);
        mIVClearPhone.setOnClickListener(this);

        mUname = "";
        if (!TextUtil.isEmpty(mUname)) {
            mEtUname.setText(mUname);
        }

    }

    /**
     * Runs on every text change in a focused field and on every focus change. It first
     * re-evaluates the submit state, then maps the field to its clear icon. Showing that icon
     * hides the other three; hiding it leaves the others as they are. The code field maps to no
     * icon, so for it only the submit state changes.
     */
    private void setClearViewVisible(View edit, boolean visible) {
        if (edit == null) {
            return;
        }

        changeSubmitState();

        View clearView = null;

        if (edit == mEtPhone) {
            clearView = mIVClearPhone;
        } else if (edit == mEtUname) {
            clearView = mIVClearUname;
        } else if (edit == mEtPassword) {
            clearView = mIVClearPassword;
        } else if (edit == mEtPasswordRepeat) {
            clearView = mIVClearRepeatPassword;
        }

        if (null != clearView) {
            if (visible) {
                for (View view : mClearViews) {
                    if (view == clearView) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                clearView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Also refreshes mTelephone from the phone field. Submit is enabled only when all five texts
     * are non-empty, so a filled form with an empty code field stays disabled. The content itself
     * is judged by the submit response.
     */
    private void changeSubmitState() {
        String mUname = mEtUname.getText().toString();
        String mPassword = mEtPassword.getText().toString();
        String mPasswordRepeat = mEtPasswordRepeat.getText().toString();
        mTelephone = mEtPhone.getText().toString();
        String mVerify = mEtPhoneVerify.getText().toString();

        if (TextUtil.isEmpty(mUname) || TextUtil.isEmpty(mPassword) || TextUtil.isEmpty(mPasswordRepeat)
                || TextUtil.isEmpty(mTelephone) || TextUtil.isEmpty(mVerify)) {
            mLayoutSubmit.setEnabled(false);
        } else {
            mLayoutSubmit.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Taps are ignored while the progress bar is VISIBLE, so a second submit cannot start
        // while one is running. The field texts go to Apis.getInputLoginInfoParam unchanged.
        if (view == mLayoutSubmit) {
            if (mProgressBar.getVisibility() != View.VISIBLE) {
                String url = "https://api.example/interface/app/perfectInfo.php";

                String uid = mUid;
                String uName = mEtUname.getText().toString();
                String password = mEtPassword.getText().toString();
                String passwordRepeat = mEtPasswordRepeat.getText().toString();
                String phone = mEtPhone.getText().toString();
                String verify = mEtPhoneVerify.getText().toString();

                Map<String, String> param = Apis.getInputLoginInfoParam(uid, uName, password, passwordRepeat, phone, verify);

                mPresenter.requestNet(url, param, mCancelTag, new InputLoginInfoMode(), false);
            }
        } else if (view == mBtnVerify) {
            // Without a connection nothing is sent. With a legal number, the timer's first tick
            // runs at once, and the button is disabled before the request so that further taps
            // cannot start a second countdown.
            if (!NetUtils.checkConnection(getActivity())) {
                connectFailure(getString(R.string.text_net_connect_error));
            } else if (isCellPhoneNumberLegal()) {
                mTimer = new Timer();
                mTimer.schedule(new ClockTask(), 0, COUNT_DOWN_DELAY);
                mBtnVerify.setEnabled(false);
                httpGetVerification();
            } else {
                showPhoneToast();
            }
        } else if (view == mIVClearUname) {
            mEtUname.setText("");
        } else if (view == mIVClearPassword) {
            mEtPassword.setText("");
        } else if (view == mIVClearRepeatPassword) {
            mEtPasswordRepeat.setText("");
        } else if (view == mIVClearPhone) {
            mEtPhone.setText("");
        }
    }

    @Override
    public void onResume() {
        // Repaints the code button, because ClockTask skips button updates while paused. When no
        // countdown is running, the button is enabled only for an 11-digit number starting with 1
        // that CommonUtil accepts. Otherwise the button shows the remaining seconds and stays
        // disabled.
        super.onResume();
        isPaused = false;
        if (!isCounting && mBtnVerify != null) {
            mBtnVerify.setText(getString(R.string.text_event_detail_verify_code));
            if (!TextUtil.isEmpty(mTelephone) && mTelephone.length() == 11) {
                if (isCellPhoneFirstLegal() && isCellPhoneNumberLegal() && !isCounting) {
                    mBtnVerify.setEnabled(true);
                }
            }
        } else {
            if (mBtnVerify != null) {
                mBtnVerify.setText(getString(R.string.text_identical_code_mask, String.valueOf(mCountDownSeconds)));
                mBtnVerify.setEnabled(false);
            }
        }
    }

    @Override
    public void onPause() {
        // Set before super so ClockTask stops updating the button from here on.
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaching the focus listeners first keeps focus changes during teardown from reaching
        // setClearViewVisible.
        mEtPhone.setOnFocusChangeListener(null);
        mEtUname.setOnFocusChangeListener(null);
        mEtPassword.setOnFocusChangeListener(null);
        mEtPasswordRepeat.setOnFocusChangeListener(null);
        mEtPhoneVerify.setOnFocusChangeListener(null);
        super.onDestroyView();
        // Cancels the code request through the base class, the presenter's submit by its tag, the
        // snack bar registered for this fragment, and any running countdown timer.
        cancelAllRequests(this);
        mPresenter.cancelNetRequest(mCancelTag);
        SnackHelper.getInstance().destroy(this);
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the field's icon; gaining focus shows it only when the field
        // already has text.
        if (v instanceof EditText) {
            EditText editText = (EditText) v;
            if (!hasFocus) {
                setClearViewVisible(v, false);
            } else {
                if (editText.getText().toString().length() > 0) {
                    setClearViewVisible(v, true);
                }
            }
        }
    }

    private void initView() {
        // GONE also counts as not VISIBLE, so submit taps are accepted from the start.
        mProgressBar.setVisibility(View.GONE);
        mLayoutSubmit.setClickable(true);
        // The error and success backgrounds come from the current theme's attributes, with the
        // white drawables as fallbacks. Each message sets one of them before showing.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
    }

    protected void connectFailure(String message) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(message);
    }

    /**
     * 向服务器发送获取验证码的请求
     */
    private void httpGetVerification() {
        // A still-pending earlier request is cancelled, so only the latest response reaches
        // CallBack. The number is sent both as typed and through EncryptUtil.token, along with
        // type 4.
        if (null != bindPhoneVerifyRequest && !bindPhoneVerifyRequest.isCanceled()) {
            bindPhoneVerifyRequest.cancel();
        }
        int sendType = 4;
        bindPhoneVerifyRequest = new EventDetailVerifyRequest(Request.Method.POST, "https://api.example/interface/app/getVerifyCode.php", new InputLoginInfoFragment.CallBack());
        bindPhoneVerifyRequest.withParam("type", "" + sendType)
                .withParam("telephone", mTelephone)
                .withParam("encryptedTelephone", EncryptUtil.token(mTelephone));
        executeRequest(bindPhoneVerifyRequest, this);
    }

    private void showPhoneToast() {
        connectFailure(getString(R.string.text_event_detail_input_correct_phone));
    }

    /**
     * Volley callback for the code request. It is an inner class so that it can use the fragment's
     * snack bar.
     */
    class CallBack extends RequestCallBack<EventDetailVerifyModel> {

        @Override
        public void onResponse(EventDetailVerifyModel response) {
            processHttpGetVerification(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
        }

    }

    /**
     * 处理服务器返回的获取验证码的结果
     *
     * @param verificationResponse 服务器返回的获取验证码的结果
     */
    private void processHttpGetVerification(EventDetailVerifyModel verificationResponse) {
        // Status 1 shows the server's message on the success background, and status 0 shows it on
        // the error background. A null response or any other status shows the generic failure
        // text.
        if (null != verificationResponse && verificationResponse.getStatus() == 1) {
            // success
            mSnackUtil.setBackgroundResId(mSucceedResId);
            mSnackUtil.show(verificationResponse.getMsg());
        } else {
            // failure
            mSnackUtil.setBackgroundResId(mErrorResId);
            if (null != verificationResponse && verificationResponse.getStatus() == 0) {
                mSnackUtil.show(verificationResponse.getMsg());
            } else {
                mSnackUtil.show(getString(R.string.text_request_verify_code_failure));
            }
        }
    }

    /**
     * A new Timer is created for each code request. It is cancelled either by ClockTask when the
     * count ends or by onDestroyView.
     */
    private Timer mTimer;

    /**
     * isCounting turns true on the first tick and false on the last. isPaused is maintained by
     * onPause and onResume.
     */
    private boolean isCounting;
    private boolean isPaused = false;
    private int mCountDownSeconds = COUNT_DOWN_SECONDS;

    /**
     * Runs on the Timer thread and hands each tick to the UI thread. Starting from 60, the ticks
     * at 0 s through 59 s show 60 down to 1. The tick at 60 s finds 0, resets the count to 60,
     * re-enables the button unless paused, and cancels the timer.
     */
    private class ClockTask extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(new TimerTask() {

                @Override
                public void run() {
                    if (mCountDownSeconds > 0) {
                        isCounting = true;
                        if (!isPaused && mBtnVerify != null) {
                            mBtnVerify.setText(getString(R.string.text_identical_code_mask, String.valueOf(mCountDownSeconds)));
                        }
                        mCountDownSeconds--;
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

    /**
     * One watcher per field, remembering which field it watches.
     */
    class MyTextChangeListener extends TextWatcherAdapter {
        EditText view;

        MyTextChangeListener(EditText view) {
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For the phone field, keeps mTelephone current. The code button is enabled only for
            // exactly 11 characters that start with 1, pass CommonUtil, and arrive while no
            // countdown runs. A 10-digit entry, for example, keeps the button disabled.
            if (view == mEtPhone) {
                mTelephone = view.getText().toString();
                if (mTelephone.length() == 11) {
                    if (isCellPhoneFirstLegal() && isCellPhoneNumberLegal() && !isCounting) {
                        mBtnVerify.setEnabled(true);
                    } else {
                        mBtnVerify.setEnabled(false);
                    }
                } else {
                    mBtnVerify.setEnabled(false);
                }
            }

            // Icons change only for the focused field, so text set on an unfocused field leaves
            // them alone.
            if (view.hasFocus()) {
                if (s.toString().length() > 0) {
                    setClearViewVisible(view, true);
                } else {
                    setClearViewVisible(view, false);
                }
            }
        }
    }

    /***
     *判断手机第一位是否合法
     ****/
    private boolean isCellPhoneFirstLegal() {
        // Reads the first character, so mTelephone must not be empty; both callers first check
        // that its length is 11.
        return (mTelephone.substring(0, 1)).equals("1") ? true : false;
    }

    /***
     *判断手机号码是否合法
     ****/
    private boolean isCellPhoneNumberLegal() {
        // Leaves the whole format check to CommonUtil.legalPhoneStr.
        return CommonUtil.legalPhoneStr(mTelephone);
    }
}
