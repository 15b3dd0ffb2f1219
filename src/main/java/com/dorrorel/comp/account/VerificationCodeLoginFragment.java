/*
 * Lets the user log in with a phone number and a verification code. onCreate reads the area code
 * and phone from the arguments. onViewCreated shows the masked number, starts a 60-second resend
 * countdown, and listens for a complete code, clipboard changes and keyboard visibility. A
 * complete code is hashed with the stored verify key and the app version digits and passed to the
 * presenter's phoneLogin; a resend goes through getVerifyStatusCode. A six-digit number copied to
 * the clipboard is offered as a one-tap fill while the keyboard is up.
 */
package com.dorrorel.comp.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.volley.util.EncryptUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.utils.AppUtilsKt;
import com.dorrorel.comp.account.presenter.VerificationCodeLoginPresenter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.view.VerificationCodeView;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.VerifyStatusEntity;
import com.dorrorel.lib.widgets.view.CountDownButton;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter named here supplies phoneLogin and getVerifyStatusCode; the public methods below
 * such as getCodeSuccess, onSuccess and onFailure update this screen.
 */
@RequiresPresenter(VerificationCodeLoginPresenter.class)
public class VerificationCodeLoginFragment extends AbsFragment<VerificationCodeLoginPresenter> {

    private static final String TAG = "VerificationCode";

    /**
     * Argument keys: phone number, area code, and an optional message shown in a snackbar when the
     * view is created.
     */
    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_AREA_CODE = "key_area_code";
    public static final String KEY_MESSAGE = "key_message";

    private static final String CN_CODE = "86";

    /**
     * Area code from the arguments; it is joined with the phone as areaCode-phone for both
     * presenter requests, e.g. 86-12345678901.
     */
    private String mAreaCode;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.cdb_code)
    CountDownButton mCdbGetCode;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.ver_code)
    VerificationCodeView mInputCodeView;

    private ProgressDialog mProgressDialog;
    private String mPhone;

    @BindView(R.id.clipboard_view)
    LinearLayout mClipboardView;

    @BindView(R.id.verify_code_view)
    TextView mVerifyCodeView;

    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener;
    /**
     * Last six-digit code seen on the clipboard, or null once it is used or cleared; the keyboard
     * listener reads it.
     */
    private String mVerifyCode = null;
    /**
     * Starts true because onViewCreated opens the soft keyboard; the keyboard listener keeps it
     * current so clipboard changes know whether to show the suggestion.
     */
    private boolean mKeyboardShow = true;

    /**
     * 版本号去掉"."及 B/GM 后缀，不足4位时末尾补0
     */
    private String getVerN() {
        // Worked example: "1.2.3" becomes "123" and then "1230"; "2.10.5B1" becomes "2105B1", is
        // cut at B to "2105" and kept. A single "0" is appended when three or fewer characters
        // remain, and "B" is checked before "GM".
        String versionName = AppUtilsKt.getVersionName(getContext());
        versionName = versionName.replace(".", "");

        if (versionName.contains("B")) {
            versionName = versionName.split("B")[0];
        }else if (versionName.contains("GM")) {
            versionName = versionName.split("GM")[0];
        }

        return  versionName.length() <= 3 ? (versionName + 0) : versionName ;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The keyboard is opened first so typing can start immediately, matching mKeyboardShow's
        // initial true.
        mInputCodeView.showSoftInput(getActivity());
        // mPhone is set from KEY_PHONE in onCreate, so the arguments must carry it before this
        // view is created.
        String phone = mPhone;

        // Masks the middle four digits of an eleven-digit run, so 12345678901 shows as
        // 123****8901; a number without eleven consecutive digits is shown unchanged.
        mTvPhone.setText(MessageFormat.format(getString(R.string.account_ver_code_phone),
                mAreaCode, phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
        mInputCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete(String s) {
                mInputCodeView.hideSoftInput(getActivity());
                onShowProgress(getString(R.string.account_text_doing_validate));
                // "app_praise_type" holds the key of the last code sent (getCodeSuccess); without it no login request is sent.
                String apt = SharePreferenceUtil.getStringValue(getContext(), "app_praise_type", null);
                // Without a stored key no hash can be built, so the progress dialog is closed and
                // nothing is sent.
                if (apt != null) {
                    final String pid = s;
                    // The code itself is not sent: the request carries the MD5 of code + "1" +
                    // version digits + verify key. For example, code 123456 with version 1230
                    // hashes "1234561" + "1230" + key.
                    getPresenter().phoneLogin(mAreaCode + "-" + mPhone,
                            EncryptUtil.MD5(pid + "1" + getVerN() + LoginUtil.getInstance().getVerifyKey(apt)));
                } else {
                    onDismissProgress();
                }
            }

            @Override
            public void deleteContent() {
            }
        });

        // Counts down 60 seconds in one-second steps; the button stays disabled while counting,
        // and onFinish re-enables it with the send-again label.
        mCdbGetCode.setPumpSeconds(60);
        mCdbGetCode.setPumpIntervalSeconds(1);
        mCdbGetCode.setEnabled(false);
        mCdbGetCode.setListener(new CountDownButton.PumpListener() {
            @Override
            public void onStart() {
                mCdbGetCode.setEnabled(false);
            }

            @Override
            public String onTick(int second) {
                // Label shown on each tick, with the remaining seconds filled in.
                return getResources().getString(R.string.account_text_retry_after_seconds_mask_code, String.valueOf(second));
            }

            @Override
            public String onFinish() {
                mCdbGetCode.setEnabled(true);
                return getResources().getString(R.string.account_text_login_get_code_again_code);
            }
        });
        // Counting starts as soon as the view is created, so resending is blocked for the first 60
        // seconds.
        mCdbGetCode.pump();

        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tapping the suggestion copies the shown code into the code input, then hides and
                // forgets the suggestion.
                mInputCodeView.getEditText().setText(mVerifyCodeView.getText().toString());
                clearVerifyCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        mClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                dealTextFromClip(getContext());
            }
        };
        // The listener is removed in onDestroyView, so it fires only while this view exists.
        mClipboardManager.addPrimaryClipChangedListener(mClipChangedListener);

        if (getActivity() != null) {
            KeyboardVisibilityEvent.setEventListener(
                    getActivity(),
                    new KeyboardVisibilityEventListener() {
                        @Override
                        public void onVisibilityChanged(boolean isOpen) {
                            mKeyboardShow = isOpen;
                            if (isOpen) {
                                Rect r = new Rect();
                                getActivity().getWindow().getDecorView()
                                        .getWindowVisibleDisplayFrame(r);
                                int screenHeight = getActivity().getWindow()
                                        .getDecorView().getHeight();
                                // Keyboard height is the decor view height minus the bottom of the
                                // visible frame, e.g. 2000 − 1200 = 800 px. More than 200 counts
                                // as a real keyboard, and with a stored code the suggestion is
                                // shown.
                                int keyboardHeight = screenHeight - r.bottom;

                                if (keyboardHeight > 200 && !TextUtils.isEmpty(mVerifyCode)) {
                                    mVerifyCodeView.setText(mVerifyCode);
                                    mClipboardView.setVisibility(View.VISIBLE);
                                } else {
                                    mClipboardView.setVisibility(View.GONE);
                                }
                            } else {
                                mClipboardView.setVisibility(View.GONE);
                            }
                        }
                    });
        }

        if (getArguments() != null) {
            // Whenever arguments exist, shows KEY_MESSAGE, or a default code-sent message when
            // that key is absent.
            UIUtilsKt.showSnackBar(mCl, getArguments().getString(KEY_MESSAGE, getString(R.string.account_text_login_validator_code_post_success)));
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped and the clipboard listener removed before the views go, so
        // neither callback touches views after they are unbound.
        mCdbGetCode.stop();
        if (mClipboardManager != null && mClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
            mClipChangedListener = null;
        }
        super.onDestroyView();
    }

    private void dealTextFromClip(Context context) {
        // The view null checks let a clipboard change that arrives while the views are not bound
        // pass without effect.
        if (mClipboardManager.hasPrimaryClip() && mClipboardView != null && mVerifyCodeView != null) {
            ClipData clipData = mClipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first clip item is read, coerced to text so non-plain clips still yield
                // a string.
                CharSequence text = clipData.getItemAt(0).coerceToText(context);
                String clipTxt = text.toString();
                // A valid code is stored and shown at once, but the suggestion appears only while
                // the keyboard is up. Any other clip hides it without clearing the stored code.
                if (isVerifyCode(clipTxt)) {
                    mVerifyCode = clipTxt;
                    mVerifyCodeView.setText(clipTxt);
                    if (mKeyboardShow) {
                        mClipboardView.setVisibility(View.VISIBLE);
                    } else {
                        mClipboardView.setVisibility(View.GONE);
                    }
                } else {
                    mClipboardView.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isVerifyCode(String clipTxt) {
        // Accepts exactly six digits: 123456 passes, while 12345a and 1234567 fail. The empty
        // check runs first, so null never reaches the regex.
        return !TextUtils.isEmpty(clipTxt)
                && clipTxt.length() == 6
                && isNumeric(clipTxt);
    }

    private boolean isNumeric(String str) {
        // matches() needs the whole string to be digits; the star alone would accept an empty
        // string, which the length check above already excludes.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Hides the suggestion and forgets the code, so the keyboard listener cannot show it again.
     */
    private void clearVerifyCode() {
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode = null;
    }

    @OnClick(R.id.cdb_code)
    public void onRetryClick(View view) {
        // The old suggestion is dropped because a new code is about to be requested.
        clearVerifyCode();
        mInputCodeView.hideSoftInput(getActivity());
        onShowProgress(getString(R.string.account_text_loading_code));
        // The progress dialog shown above stays until onDismissProgress is called.
        getPresenter().getVerifyStatusCode(mAreaCode + "-" + mPhone);
    }

    @OnClick(R.id.iv_close)
    void close(View v) {
        finish();
    }

    public void getCodeSuccess(VerifyStatusEntity entity) {
        // Stores the key that inputComplete later reads from "app_praise_type" to build the login
        // hash, then restarts the countdown and reopens the keyboard.
        SharePreferenceUtil.setValue(getContext(), "app_praise_type", entity.getKey());
        mCdbGetCode.pump();
        mInputCodeView.showSoftInput(getActivity());
    }

    public void onCodeFailure(String msg) {
        UIUtilsKt.showSnackBar(mCl, msg);
    }

    public void onShowProgress(String msg) {
        // Any earlier dialog is dismissed first, so at most one is on screen; this one cannot be
        // cancelled by back or outside taps and stays until onDismissProgress.
        onDismissProgress();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Nulled even when not showing, so the next onShowProgress starts fresh.
        mProgressDialog = null;
    }

    public void onSuccess(boolean data) {
        // The phone saved under "sp_phone" is the space-stripped one from onCreate; the host
        // activity is then finished with RESULT_OK.
        SharePreferenceUtil.setValue(getActivity(), "sp_phone", mPhone);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    public void onFailure(String msg) {
        // The entered code is cleared so a new one can be typed after the error snackbar.
        mInputCodeView.clearCode();
        UIUtilsKt.showSnackBar(mCl, msg);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The NBS session is told about visibility before the super call.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onStart() {
        // Each lifecycle override brackets the super call with NBS session calls keyed by the
        // class name.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.comp.account.VerificationCodeLoginFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.comp.account.VerificationCodeLoginFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.comp.account.VerificationCodeLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.comp.account.VerificationCodeLoginFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Spaces are stripped from the phone, so "123 4567 8901" becomes "12345678901" before
        // masking and requests.
        if (getArguments() != null) {
            mAreaCode = getArguments().getString(KEY_AREA_CODE);
            mPhone = getArguments().getString(KEY_PHONE);
            if (!TextUtils.isEmpty(mPhone)) {
                mPhone = mPhone.replace(" ", "");
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.comp.account.VerificationCodeLoginFragment",viewGroup);
        View onCreateView = setContentView(R.layout.fragment_verification_code_login, layoutInflater, viewGroup);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.comp.account.VerificationCodeLoginFragment");
        return onCreateView;
    }
}
