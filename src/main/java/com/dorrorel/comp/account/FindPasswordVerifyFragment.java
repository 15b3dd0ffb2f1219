/*
 * Second step of password recovery: shows the masked phone number, lets the user request a
 * verification code for the stored number, and submits the typed code to the presenter. The
 * presenter reports back through onRefreshSuccess or onRefreshFailure after a code request, and
 * through onVerifySuccess or onVerifyFailed after a check; success opens the new-password screen
 * with the unmasked number. A clipboard listener and a keyboard-visibility listener share
 * mVerifyCode and mKeyboardShow, so a copied six-digit code is offered as a tap-to-fill suggestion
 * only while the keyboard is open. A result code of 1013 from the next screen is passed up and
 * closes this one.
 */
package com.dorrorel.comp.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.account.presenter.FindPasswordVerifyPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.VerifyStatusEntity;
import com.dorrorel.lib.widgets.view.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

/**
 * Fragment whose presenter is created from the annotation; it receives the phone number and masked
 * number as arguments and implements Refresh so the presenter can report the outcome of a code
 * request.
 */
@RequiresPresenter(FindPasswordVerifyPresenter.class)
public class FindPasswordVerifyFragment extends AbsFragment<FindPasswordVerifyPresenter>
        implements Refresh<VerifyStatusEntity> {
    /**
     * Argument keys written by openForResult and read back in onCreate; both values must be
     * present or the labels and requests get null.
     */
    public final static String KEY_TEL = "tel";
    public final static String KEY_MASKED_TEL = "masked_tel";
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.tv_tel)
    TextView mTvTel;
    @BindView(R2.id.et_code)
    EditText mEt;
    @BindView(R2.id.btn_ok)
    Button mBt;
    @BindView(R2.id.cl_snack_layout)
    CoordinatorLayout mCl;
    @BindView(R2.id.cdb_code)
    CountDownButton mCdbGetCode;
    @BindView(R2.id.iv_clear_code)
    ImageView mIvClearCode;
    @BindView(R2.id.clipboard_view)
    LinearLayout mClipboardView;
    @BindView(R2.id.verify_code_view)
    TextView mVerifyCodeView;

    /**
     * Holds the dialog from the latest onShowProgress call; onDismissProgress closes it and resets
     * this to null.
     */
    private AlertDialog mProgressDialog;
    private String mTel, mMaskedTel;
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;
    /**
     * Last clipboard text that passed isVerifyCode, kept so the keyboard listener can show it
     * later; null or empty means there is nothing to suggest.
     */
    private String mVerifyCode = null;
    /**
     * Updated by the keyboard listener and read by dealTextFromClip, so a code copied while the
     * keyboard is hidden is stored but not shown.
     */
    private boolean mKeyboardShow = false;

    public static void openForResult(ContextHelper contextHelper, String tel, String maskedTel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEL, tel);
        bundle.putString(KEY_MASKED_TEL, maskedTel);
        // The 1013 passed here is the same value onActivityResult checks as the result code that
        // closes this screen.
        AccountContainerActivityKt.openForResult(contextHelper, 1013, FindPasswordVerifyFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be opened through openForResult;
        // otherwise these calls throw NullPointerException.
        mTel = getArguments().getString(KEY_TEL);
        mMaskedTel = getArguments().getString(KEY_MASKED_TEL);
        // Pan mode keeps the decor view's full height while the keyboard is open, which the
        // heightDiff check in onViewCreated compares against the visible frame.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.FindPasswordVerifyFragment", container);
        View view = setContentView(R.layout.fragment_find_password_verify, inflater, container);

        setHasOptionsMenu(true);
        setTitle(getResources().getString(R.string.account_text_find_password));
        allowBack(true, getResourcesId(getContext(),R.attr.ic_back_selector,R.drawable.ic_back_selector));

        // Has to run after setContentView, since initView reads the bound view fields.
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.FindPasswordVerifyFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the suggestion copies the shown code into the input field, then clears the
        // stored code so it is not offered again until the clipboard changes.
        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mEt.setText(mVerifyCodeView.getText().toString());
                clearVerifyCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The clipboard listener added here is removed in onDestroyView; the two calls must stay
        // paired so no callback reaches a destroyed view.
        mClipboardManager = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        mClipListener =
                new ClipboardManager.OnPrimaryClipChangedListener() {
                    @Override public void onPrimaryClipChanged() {
                        dealTextFromClip(getContext());
                    }
                };
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);
        if (getActivity() != null) {
            KeyboardVisibilityEvent.setEventListener(getActivity(),
                    new KeyboardVisibilityEventListener() {
                        @Override
                        public void onVisibilityChanged(boolean isOpen) {
                            mKeyboardShow = isOpen;
                            if (isOpen) {
                                Rect r = new Rect();
                                // r will be populated with the coordinates of your view that area still visible.
                                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                                // Approximates the keyboard height: with a decor height of 2000
                                // and a visible bottom of 1200 the difference is 800, above the
                                // 200 threshold, so a stored code is shown; a difference of 150 or
                                // an empty mVerifyCode hides the suggestion.
                                int heightDiff = getActivity().getWindow().getDecorView().getHeight() - r.bottom;
                                //根据虚拟键盘的高度遮罩层高度大于200y
                                if (heightDiff>200 && !TextUtils.isEmpty(mVerifyCode)) {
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
    }

    /**
     * Hides the suggestion and forgets the stored code; called after the code is pasted and before
     * a new one is requested, so an old code is not offered again.
     */
    private void clearVerifyCode() {
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode=null;
    }

    /**
     * 处理从剪切板获取的验证码文本
     */
    private void dealTextFromClip(Context context) {
        // Returns early when the clipboard has no primary clip or the bound views have already
        // been cleared.
        if (!mClipboardManager.hasPrimaryClip() || mClipboardView == null
                || mVerifyCodeView == null) {
            return;
        }
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            //coerceToText方法内部判断mText是否为空，
            //如果为空，从mIntent，mHtmlText，mUri进行赋值
            String text = clipData.getItemAt(0).coerceToText(context).toString();
            // Only the first clip item is checked: "123456" is stored and shown if the keyboard is
            // open, while "12345a" or "1234567" hide the suggestion without replacing the stored
            // code.
            if (isVerifyCode(text)) {
                mVerifyCode=text;
                mVerifyCodeView.setText(text);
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

    /**
     * 判断验证码是否符合规则
     */
    private boolean isVerifyCode(String str) {
        // The length check excludes the empty string, which the digit pattern alone would accept;
        // e.g. "004217" passes and "42 17" fails.
        return !TextUtils.isEmpty(str) && str.length() == 6 && isNumeric(str);
    }

    /**
     * 校验字符串是否是全数字
     */
    private boolean isNumeric(String str) {
        // matches() requires the whole string to consist of ASCII digits, not just part of it.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown ticks and detaches the clipboard listener before
        // super.onDestroyView, while the bound views still exist.
        mCdbGetCode.stop();
        mClipboardManager.removePrimaryClipChangedListener(mClipListener);
        PhoneUtil.destroyDialog();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar back arrow hides the keyboard and finishes the whole host activity, not just
        // this fragment.
        if (item.getItemId() == android.R.id.home) {
            ViewExtensionKt.hideSoftInput(mEt);
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(VerifyStatusEntity data) {
        // A code request succeeded, so the countdown restarts and disables the button for another
        // 60 seconds.
        mCdbGetCode.pump();
    }

    @Override
    public void onRefreshFailure(String failureMsg) {
        // Errors are shown as a snackbar in the coordinator layout; no dialog is dismissed here.
        UIUtilsKt.showSnackBar(mCl,failureMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1013 comes back from the new-password screen; setting it on this activity passes the
        // same result to whoever opened it, and then this screen closes.
        if (resultCode == 1013) {
            getActivity().setResult(1013);
            finish();
        }
    }

    public void onVerifyFailed(String msg) {
        UIUtilsKt.showSnackBar(mCl,msg);
    }

    public void onVerifySuccess() {
        // Passes the full number, not the masked one, which the next screen needs for its request.
        FindPasswordPwdFragment.openForResult(this, mTel);
    }


    @OnClick(R2.id.btn_ok)
    public void onButtonClick(View view) {
        onButtonClick();
    }

    private void onButtonClick() {
        ViewExtensionKt.hideSoftInput(mEt);
        onShowProgress(getString(R.string.account_text_doing_validate));
        // Sends the raw field text with the stored number; the button is enabled only when the
        // text is non-empty.
        getPresenter().verifyStatusCode(mTel, mEt.getText().toString());
    }

    @OnClick(R2.id.cdb_code)
    public void onCountDownClick(View view) {
        // Clears any pending clipboard suggestion so a code from an earlier request is not offered
        // for the new one.
        clearVerifyCode();
        ViewExtensionKt.hideSoftInput(mEt);
        onShowProgress(getString(R.string.account_text_loading_code));
        getPresenter().getVerifyStatusCode(mTel);
    }

    @OnClick(R2.id.view_service_number)
    public void onServiceNumClick(View view) {
        // Shows a warning before dialing the service number; the dialog is released in
        // onDestroyView through PhoneUtil.destroyDialog.
        PhoneUtil.dialWithWarning(getContext(), getString(R.string.account_text_service_tel), false, null);
    }

    @OnClick(R2.id.iv_clear_code)
    void onClearCode(View view) {
        mEt.setText("");
    }

    @OnTextChanged(value = R2.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void pwdAfterTextChanged() {
        // Runs after every edit, so the submit button and clear icon appear only while the field
        // holds at least one character.
        if (mEt.getText().toString().length() == 0) {
            mBt.setEnabled(false);
            mIvClearCode.setVisibility(View.GONE);
        } else {
            mBt.setEnabled(true);
            mIvClearCode.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mIvClearCode.setVisibility(View.GONE);
        mTvTel.setText(getString(R.string.account_text_has_been_send_to_tel_mask, mMaskedTel));
        mBt.setEnabled(false);
        // Send, Done and Go on the keyboard submit the same way as the button, but only while the
        // button is enabled; returning false leaves the keyboard's default handling in place.
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    if (mBt.isEnabled()) {
                        onButtonClick();
                    }
                }
                return false;
            }
        });
        // Counts 60 seconds in 1-second steps: onTick supplies the remaining-seconds label, and
        // onFinish re-enables the button with the request label.
        mCdbGetCode.setPumpSeconds(60);
        mCdbGetCode.setPumpIntervalSeconds(1);
        mCdbGetCode.setListener(new CountDownButton.PumpListener() {
            @Override
            public void onStart() {
                mCdbGetCode.setEnabled(false);
            }

            @Override
            public String onFinish() {
                mCdbGetCode.setEnabled(true);
                return getResources().getString(R.string.account_text_request_validator_code);
            }

            @Override
            public String onTick(int seconds) {
                return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf(seconds));
            }
        });
        // The countdown starts as soon as the view is built, without a request from this screen,
        // so the request button is disabled for the first 60 seconds.
        mCdbGetCode.pump();
    }

    public void onShowProgress(String strMessage) {
        // Non-cancelable and not closed by outside touches, so the user has to wait until
        // onDismissProgress is called.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(strMessage);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onDismissProgress() {
        // Safe to call with no dialog open; the field is reset either way.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    public void onPause() {
        // Each lifecycle override wraps the super call in performance-tracing hooks and has no
        // other behavior.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.account.FindPasswordVerifyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.account.FindPasswordVerifyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.FindPasswordVerifyFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.FindPasswordVerifyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
