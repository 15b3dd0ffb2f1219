/*
 * Asks the user to confirm the phone number passed in the arguments by entering a verification
 * code. onCreateView reads the arguments, requests a code at once and shows the masked number. A
 * text watcher keeps the OK button and clear icon in step with the code field, and onViewClicked
 * checks connectivity before sending code requests, verification or help navigation on. Presenter
 * results return through the AccountListener and VerifyListener callbacks: a successful
 * VerifyStatusEntity starts the resend countdown, and a non-null Response opens
 * AccountEmailBindFragment and finishes. A clipboard listener and a keyboard listener share
 * mVerifyCode and mKeyboardShow, so a paste banner appears only while the keyboard is open and
 * after a six-digit code has been copied.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.account.internal.AccountListener;
import com.dorrorel.comp.account.presenter.AccountIdentityVerifyPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.VerifyStatusEntity;
import com.dorrorel.lib.widgets.view.CountDownButton;

import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(AccountIdentityVerifyPresenter.class)
public class AccountIdentityVerifyFragment extends AbsFragment<AccountIdentityVerifyPresenter>
        implements AccountListener<Response>, AccountListener.VerifyListener<VerifyStatusEntity> {
    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.ll_clipboard_verification_code)
    LinearLayout mClipboardView;
    @BindView(R2.id.tv_clipboard_code)
    TextView mVerifyCodeView;

    @BindView(R2.id.cl)
    CoordinatorLayout mCl;
    @BindView(R2.id.item_error)
    TextView mItemError;

    @BindView(R2.id.item_describe)
    TextView mItemDescribe;
    @BindView(R2.id.item_verification_code)
    EditText mItemVerificationCode;
    @BindView(R2.id.item_clean_verification_code)
    ImageView mItemCleanVerificationCode;
    @BindView(R2.id.item_btn_code)
    CountDownButton mItemBtnCode;
    @BindView(R2.id.btn_ok)
    Button mBtnOk;
    @BindView(R2.id.item_help)
    TextView mItemHelp;

    /**
     * Mirrors whether the code field is non-empty. inspectionInputStatus recomputes it on every
     * edit.
     */
    private boolean hasVerifyCode;// 验证码
    private boolean isNet;// 网络

    /**
     * onShowProgress creates this lazily and onDismissProgress sets it back to null, so a later
     * show builds a fresh dialog against the current context.
     */
    private AlertDialog mProgressDialog;
    private String phone; // 用户手机号
    private String verifyCodeType; // 验证码类型
    private String changeBindType; // 换绑类型
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;
    /**
     * Holds the last clipboard text that passed isVerifyCode, and is null after clearVerifyCode.
     * The keyboard listener reads it to refill the banner when the keyboard opens.
     */
    private String mVerifyCode = null;
    /**
     * The keyboard listener updates this and dealTextFromClip reads it, so a code copied while the
     * keyboard is hidden is stored but not yet offered.
     */
    private boolean mKeyboardShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountIdentityVerifyFragment", container);
        View view = setContentView(R.layout.fragment_account_identity_verify, inflater, container);
        setUp();

        // 接收参数
        Bundle intent = getArguments();
        // phone may be absent: setPhone then leaves the description unchanged, and inspectPhone
        // reports the empty number when a button is pressed.
        phone = intent.getString("phone");
        verifyCodeType = intent.getString("type_verify_code");
        // Missing or empty type arguments fall back to "8" here and "2" below. These values are
        // what the presenter receives through getVerifyCodeType and getChangeBindType.
        if (TextExtensionKt.isEmpty(verifyCodeType)) {
            verifyCodeType = "8";
        }
        changeBindType = intent.getString("type_change_bind");
        if (TextExtensionKt.isEmpty(changeBindType)) {
            changeBindType = "2";
        }

        // A code is requested as soon as the view is built, before the user taps anything. The
        // first call also installs the countdown listener.
        obtainVerifyCode();
        setPhone(phone);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountIdentityVerifyFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner copies the shown code into the field and then hides and forgets it, so the
        // same code is not offered again.
        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mItemVerificationCode.setText(mVerifyCodeView.getText().toString());
                clearVerifyCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Every clipboard change is inspected for a code while the view exists.
        mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                dealTextFromClip(getContext());
            }
        };
        // The listener is kept in a field so onDestroyView can remove this same instance.
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);

        if (getActivity() != null) {
            // The event only reports open or closed. The frame check below also confirms that the
            // keyboard covers enough of the screen before the banner is shown.
            KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    mKeyboardShow = isOpen;
                    if (isOpen) {
                        Rect r = new Rect();
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        final int rootViewHeight = getActivity().getWindow().getDecorView().getHeight();
                        // More than 200 pixels hidden below the visible frame counts as keyboard
                        // shown. With a 2000-pixel decor view and a visible bottom of 1200, 800
                        // exceeds 200 and any stored code is shown.
                        if (rootViewHeight - r.bottom > 200) {
                            if (!TextUtils.isEmpty(mVerifyCode)) {
                                mVerifyCodeView.setText(mVerifyCode);
                                mClipboardView.setVisibility(View.VISIBLE);
                            } else {
                                mClipboardView.setVisibility(View.GONE);
                            }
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
     * Runs before each new code request and after the banner is tapped, so the stored code is
     * dropped until the clipboard changes again.
     */
    private void clearVerifyCode() {
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode = null;
    }

    /**
     * Runs on each clipboard change. It returns early when there is no clip or the banner views
     * are null, and it checks only the first clip item.
     */
    private void dealTextFromClip(Context context) {
        if (!mClipboardManager.hasPrimaryClip())
            return;

        if (mClipboardView == null || mVerifyCodeView == null)
            return;

        ClipData clip = mClipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText turns non-text items such as URIs into text so they can be tested as
            // well.
            String tempStr = clip.getItemAt(0).coerceToText(context).toString();
            if (isVerifyCode(tempStr)) {
                mVerifyCode = tempStr;
                mVerifyCodeView.setText(tempStr);
                // A valid code copied while the keyboard is hidden stays in mVerifyCode and is
                // shown once the keyboard opens.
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

    private boolean isVerifyCode(String tempStr) {
        // Accepts exactly six digits: "123456" passes, while "12345" and "12345a" fail.
        return !TextUtils.isEmpty(tempStr) && tempStr.length() == 6 && isNumeric(tempStr);
    }

    private boolean isNumeric(String str){
        // The pattern also matches an empty string, so the length check in isVerifyCode is what
        // requires six digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountIdentityVerifyFragment",
                this);
        super.onStart();
        // Registration happens in onStart and is undone in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountIdentityVerifyFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listener(Object obj) {
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void onClear() {
    }

    /**
     * Teardown runs before super.onDestroyView, while the bound views are still set. It stops the
     * countdown, detaches the clipboard listener and dismisses the dialog.
     */
    @Override
    public void onDestroyView() {
        // 暂停验证码
        if (null != mItemBtnCode) {
            mItemBtnCode.stop();
        }
        // 重置网络
        isNet = false;
        if (mClipboardManager != null && mClipListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipListener);
            mClipListener = null;
        }
        // 隐藏提示
        onDismissProgress();
        super.onDestroyView();
    }

    /**
     * Both overloads open this screen in the account container with the value 1. Only the Bundle
     * overload supplies the phone and type arguments that onCreateView reads.
     */
    @Deprecated
    public static void open(ContextHelper startingActivity) {
        AccountContainerActivityKt.open(startingActivity, AccountIdentityVerifyFragment.class.getName(), null, 1);
    }

    public static void open(ContextHelper startingActivity, Bundle extras) {
        AccountContainerActivityKt.open(startingActivity, AccountIdentityVerifyFragment.class.getName(), extras, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow finishes the host activity, and every path calls
        // onOptionsItemSelectedExit.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    private void setUp() {
        // 右上角添加菜单
        setHasOptionsMenu(true);

        // 设置标题
        setTitle(R.string.account_text_setting_account_verify_name);

        //返回箭头
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        // The resend countdown runs for 60 seconds in one-second ticks. The code button stays
        // disabled until the countdown finishes, and OK stays disabled until a code is typed.
        mItemBtnCode.setPumpSeconds(60);
        mItemBtnCode.setPumpIntervalSeconds(1);
        mItemBtnCode.setEnabled(false);
        mBtnOk.setEnabled(false);
        // Only afterTextChanged is used, so every edit re-runs inspectionInputStatus, including
        // setText from the banner or onClean.
        mItemVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inspectionInputStatus();
            }
        });
    }

    /**
     * Any non-empty text shows the clear icon and enables OK. The six-digit rule is left to
     * inspectVerifyCode when OK is pressed.
     */
    protected void inspectionInputStatus() {
        if (getVerifyCode().length() > 0) {
            hasVerifyCode = true;
        } else {
            hasVerifyCode = false;
        }

        if (hasVerifyCode) {
            mItemCleanVerificationCode.setVisibility(View.VISIBLE);
        } else {
            mItemCleanVerificationCode.setVisibility(View.GONE);
        }

        if (hasVerifyCode) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    /**
     * The dialog cannot be cancelled by the back key or outside touches, so it stays until
     * onDismissProgress runs. Repeated calls only update the message.
     */
    public void onShowProgress(String message) {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }

    public void onDismissProgress() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        mProgressDialog = null;
    }

    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }

    @OnClick({R2.id.item_btn_code, R2.id.item_clean_verification_code, R2.id.btn_ok, R2.id.item_help})
    public void onViewClicked(View view) {
        //无网络
        if (!isConnected()) {
            onShowFailed(null);
        } else {
            //有网络
            int id = view.getId();
            if (id == R.id.item_btn_code) {
                if (inspectPhone()) {
                    obtainVerifyCode();
                }
            } else if (id == R.id.item_clean_verification_code) {
                //清除验证码
                onClean(mItemVerificationCode, mItemCleanVerificationCode);
            } else if (id == R.id.btn_ok) {
                // 网络请求验证结果
                if (inspectPhone() && inspectVerifyCode()) {
                    // Verification is sent only when the phone has at least 11 characters and the
                    // code at least 6.
                    getPresenter().getVerifyStatus(getPhone(), getVerifyCode(), getChangeBindType());
                }
            } else if (id == R.id.item_help) {
                AccountHelpFragment.open(this);
            }
        }

    }

    protected void onClean(EditText text, ImageView image) {
        if (null != text && null != image) {
            text.setText(null);
            image.setVisibility(View.GONE);
        }
    }

    /**
     * The countdown listener is installed once and reused. onStart disables the button for the
     * run, onTick shows the remaining seconds, and onFinish re-enables the button with the request
     * label. The countdown itself is started by onPump, not here.
     */
    protected void obtainVerifyCode() {
        // 验证码倒计时
        if (null == mItemBtnCode.getListener()) {
            mItemBtnCode.setListener(new CountDownButton.PumpListener() {
                @Override
                public void onStart() {
                    mItemBtnCode.setEnabled(false);
                }

                @Override
                public String onTick(int tick) {
                    return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf(tick));
                }

                @Override
                public String onFinish() {
                    mItemBtnCode.setEnabled(true);
                    return getResources().getString(R.string.account_text_request_validator_code);
                }
            });
        }
        // 清除旧验证码
        clearVerifyCode();
        // Hiding the keyboard also makes the keyboard listener hide the banner, if the keyboard
        // was open.
        ViewExtensionKt.hideSoftInput(mItemVerificationCode);
        // 显示加载提示
        onShowProgress(getString(R.string.account_text_loading_code));
        // 网络请求验证码
        getPresenter().getVerifyStatusCode(getPhone(), getVerifyCodeType());
    }

    /**
     * onVerifySuccess calls this when the entity reports success, which starts the countdown.
     */
    protected void onPump() {
        mItemBtnCode.pump();
    }

    /**
     * An empty code and a code shorter than six characters fail with the same message; longer
     * codes pass here.
     */
    protected boolean inspectVerifyCode() {
        // 验证码为空验证
        if (TextExtensionKt.isEmpty(getVerifyCode())) {
            onShowFailed(getString(R.string.account_text_setting_account_verify_code_error));
            return false;
        } else if (getVerifyCode().length() < 6) {
            // 位数验证
            onShowFailed(getString(R.string.account_text_setting_account_verify_code_error));
            return false;
        }

        return true;
    }

    /**
     * An empty phone shows the input prompt, "1234567890" shows the format error, and any value of
     * 11 or more characters passes.
     */
    protected boolean inspectPhone() {
        if (TextExtensionKt.isEmpty(getPhone())) {
            // 电话为空验证
            onShowFailed(getString(R.string.account_text_please_input_telephone));
            return false;
        } else if (getPhone().length() < 11) {
            // 位数验证
            onShowFailed(getString(R.string.account_text_setting_account_format_error));
            return false;
        }
        return true;
    }

    @Override
    public void onVerifyFailed(String error) {
        // 验证码错误
        onShowFailed(error);
    }

    /**
     * A null entity is ignored. On success the message is shown and the countdown starts;
     * otherwise the message is shown as a failure.
     */
    @Override
    public void onVerifySuccess(VerifyStatusEntity verifyStatusEntity) {
        if (verifyStatusEntity == null) return;

        if (verifyStatusEntity.success()) {
            onShowSuccess(verifyStatusEntity.getVerifyMsg());
            onPump();
        } else {
            onShowFailed(verifyStatusEntity.getVerifyMsg());
        }
    }


    @Override
    public String getVerifyCode() {
        return mItemVerificationCode.getText().toString();
    }


    protected String getPhone() {
        return phone;
    }


    /**
     * Only an 11-character phone is masked: 12345678901 gives 123****8901, which is inserted into
     * the description and highlighted in the theme's blue. Any other length leaves the description
     * unchanged.
     */
    protected void setPhone(String phone) {
        if (TextExtensionKt.isEmpty(phone)) return;

        if (phone.length() != 11) return;

        String prefix = phone.substring(0, 3);
        String suffix = phone.substring(phone.length() - 4);

        String hintText = String.format("%1$s%2$s%3$s", prefix, "****", suffix);
        String describe = String.format(getString(R.string.account_text_verify_describe_content), hintText);

        int blueColor = ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal);
        mItemDescribe.setText(TextExtensionKt.highlightKeywords(describe, new String[]{hintText}, blueColor));
    }

    public String getVerifyCodeType() {
        return verifyCodeType;
    }

    public String getChangeBindType() {
        return changeBindType;
    }

    @Override
    public void onAccountFailure(String error) {
        // 失败
        onShowFailed(error);
    }

    /**
     * A null response is ignored. Otherwise the message is shown, AccountEmailBindFragment is
     * opened, and then this screen finishes.
     */
    @Override
    public void onAccountSuccess(Response response) {
        if (response == null)
            return;

        // 成功
        onShowSuccess(response.getMessage());
        // 进入下一步
        AccountEmailBindFragment.open(this);
        // 关闭Activity
        finish();
    }

    /**
     * A null or empty message, or no network, is replaced by the generic network error, so
     * onShowFailed(null) acts as the offline signal.
     */
    protected void onShowFailed(String message) {
        if (!isConnected() || TextUtils.isEmpty(message)) {
            message = getString(R.string.basicui_text_net_error);
        }
        UIUtilsKt.showSnackBar(mCl, message);
    }

    /**
     * Empty success messages are skipped rather than replaced with a fallback the way onShowFailed
     * does.
     */
    protected void onShowSuccess(String message) {
        if (TextExtensionKt.isEmpty(message)) return;

        UIUtilsKt.showSnackBar(mCl, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass work is inside the trace.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountIdentityVerifyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountIdentityVerifyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
