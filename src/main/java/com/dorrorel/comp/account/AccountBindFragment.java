/*
 * Runs a screen that binds a phone number to an account: the user types a phone number, requests a
 * six-digit code, types the code and submits both. Text watchers call inspectionInputStatus, which
 * turns the code and OK buttons and the clear icons on or off; onViewClicked checks the input and
 * shows a blocking progress dialog before each presenter call. Results come back through the
 * AccountListener and VerifyListener callbacks. A clipboard listener and a keyboard listener share
 * mVerifyCode and mKeyboardShow, so a six-digit code copied to the clipboard is offered as a
 * tap-to-fill shortcut only while the keyboard is open. Listeners, the countdown and the dialog
 * set up here are released in onDestroyView.
 */
package com.dorrorel.comp.account;

import android.app.Activity;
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
import com.dorrorel.comp.account.presenter.AccountBindPresenter;
import com.dorrorel.comp.account.utils.RefreshEvent;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.VerifyStatusEntity;
import com.dorrorel.lib.widgets.view.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getPresenter() returns the AccountBindPresenter named here. The two listener interfaces receive
 * Response results for the bind request and VerifyStatusEntity results for the code request.
 */
@RequiresPresenter(AccountBindPresenter.class)
public class AccountBindFragment extends AbsFragment<AccountBindPresenter> implements
        AccountListener<Response>, AccountListener.VerifyListener<VerifyStatusEntity> {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.item_phone)
    EditText mItemPhone;
    @BindView(R.id.item_clean_phone)
    ImageView mItemCleanPhone;
    @BindView(R.id.item_verification_code)
    EditText mItemVerificationCode;
    @BindView(R.id.item_clean_verification_code)
    ImageView mItemCleanVerificationCode;
    @BindView(R.id.item_btn_code)
    CountDownButton mItemBtnCode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.item_error)
    TextView mItemError;
    @BindView(R.id.item_help)
    TextView mItemHelp;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.clipboard_view)
    LinearLayout mClipboardView;
    @BindView(R.id.verify_code_view)
    TextView mVerifyCodeView;
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;
    /**
     * Holds the last six-digit code read from the clipboard. It is null when there is none or
     * after clearVerifyCode, and the keyboard listener reads it to decide whether to show the
     * shortcut.
     */
    private String mVerifyCode = null;
    private AlertDialog mProgressDialog;
    /**
     * Both flags are recomputed from the field lengths on every text change in
     * inspectionInputStatus.
     */
    private boolean hasPhone, hasVerifyCode;
    /**
     * Sent unchanged as the code type in getVerifyStatusCode.
     */
    private String verifyCodeType;
    private String uname;
    /**
     * Written by the keyboard listener and read by dealTextFromClip, so a code copied while the
     * keyboard is closed stays hidden until the keyboard opens.
     */
    private boolean mKeyboardShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountBindFragment", container);
        View view = setContentView(R.layout.fragment_account_bind_phone, inflater, container);
        setUp();
        Bundle arguments = getArguments();
        // Expects an arguments bundle carrying "type_verify_code" and "uname", as supplied through
        // open(helper, bundle) or openForResult.
        verifyCodeType = arguments.getString("type_verify_code");
        // A missing or empty type falls back to "1".
        if (TextExtensionKt.isEmpty(verifyCodeType)) {
            verifyCodeType = "1";
        }
        uname = arguments.getString("uname");
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountBindFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Filling the field fires its text watcher, which can enable OK. clearVerifyCode
                // then hides the shortcut so the same code is not offered twice.
                mItemVerificationCode.setText(mVerifyCodeView.getText().toString());
                clearVerifyCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                dealTextFromClip(getContext());
            }
        };
        // The listener is registered for the life of the view and removed in onDestroyView.
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);
        if (getActivity() != null) {
            KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    mKeyboardShow = isOpen;
                    if (isOpen) {
                        Rect r = new Rect();
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = getActivity().getWindow().getDecorView().getHeight(); //屏幕高度
                        // For example, a decor height of 2000 and a visible bottom of 1200 give
                        // 800, above the 200 threshold, so the keyboard counts as covering the
                        // screen. A gap of 200 or less does not.
                        int heightDifference = screenHeight - r.bottom;
                        // The shortcut appears only when the keyboard is judged open and a
                        // clipboard code is pending; otherwise it is hidden.
                        if (heightDifference > 200 && !TextUtils.isEmpty(mVerifyCode)) {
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
     * Hides the shortcut and forgets the pending code, so neither listener can show it again until
     * a new code is copied.
     */
    private void clearVerifyCode() {
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode = null;
    }

    private void dealTextFromClip(Context context) {
        // Runs on every clipboard change, and the view references are checked before use.
        if (mClipboardManager.hasPrimaryClip() && mClipboardView != null && mVerifyCodeView != null) {
            ClipData cd = mClipboardManager.getPrimaryClip();
            if (cd != null) {
                if (cd.getItemCount() > 0) {
                    ClipData.Item item = cd.getItemAt(0);
                    // Only the first clip item is examined. coerceToText turns non-text items such
                    // as URIs into text before the code check.
                    String content = item.coerceToText(context).toString();
                    if (isVerifyCode(content)) {
                        mVerifyCode = content;
                        mVerifyCodeView.setText(mVerifyCode);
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

    }

    private boolean isVerifyCode(String string) {
        // Accepts exactly six digits. For example, "048213" passes, while "48213" (five
        // characters) and "04821a" fail.
        return !TextUtils.isEmpty(string) && string.length() == 6 && isNumeric(string);
    }

    private boolean isNumeric(String str) {
        // With matches(), "[0-9]*" must cover the whole string. It also matches the empty string,
        // which the emptiness and length checks in isVerifyCode rule out.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.comp.account.AccountBindFragment", this);
        super.onStart();
        // Registration here is paired with unregister in onStop, so events are delivered only
        // while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountBindFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer updates a view that is going away.
        if (mItemBtnCode != null) {
            mItemBtnCode.stop();
        }
        // Removing the listener keeps clipboard changes from reaching this fragment after its view
        // is gone. Nulling it makes a second pass skip the removal.
        if (mClipboardManager != null && mClipListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipListener);
            mClipListener = null;
        }
        // Also nulls mProgressDialog, so a later onShowProgress builds a new dialog.
        onDismissProgress();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listener(Object event) {
    }

    @Deprecated
    public static void open(ContextHelper helper) {
        AccountContainerActivityKt.open(helper, AccountBindFragment.class.getName(), null, 1);
    }

    public static void open(ContextHelper helper, Bundle bundle) {
        AccountContainerActivityKt.open(helper, AccountBindFragment.class.getName(), bundle, 1);
    }

    /**
     * The host result is set to RESULT_OK in onAccountSuccess just before finishing, which is what
     * a caller using this method receives.
     */
    public static void openForResult(ContextHelper helper, Bundle bundle, int requestCode) {
        AccountContainerActivityKt.openForResult(helper, requestCode,
                AccountBindFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the whole host activity rather than popping the fragment.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Sets a 60-second countdown that steps once a second. Both buttons start disabled until
     * inspectionInputStatus sees input.
     */
    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(R.string.account_bind_phone_text_bind);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector,
                R.drawable.ic_back_selector));
        mItemBtnCode.setPumpSeconds(60);
        mItemBtnCode.setPumpIntervalSeconds(1);
        mItemBtnCode.setEnabled(false);
        mBtnOk.setEnabled(false);
        mItemPhone.addTextChangedListener(new TextWatcher() {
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
     * Checks only for non-empty fields. Length rules are enforced later, by inspectPhone and
     * inspectVerifyCode on click.
     */
    protected void inspectionInputStatus() {
        if (getPhone().length() > 0) {
            hasPhone = true;
        } else {
            hasPhone = false;
        }

        if (getVerifyCode().length() > 0) {
            hasVerifyCode = true;
        } else {
            hasVerifyCode = false;
        }

        // While the countdown runs, its own listener controls the code button, so typing a phone
        // number cannot re-enable it early.
        if (!mItemBtnCode.isStarted()) {
            mItemBtnCode.setEnabled(hasPhone);
        }

        if (hasPhone) {
            mItemCleanPhone.setVisibility(View.VISIBLE);
        } else {
            mItemCleanPhone.setVisibility(View.GONE);
        }

        if (hasVerifyCode) {
            mItemCleanVerificationCode.setVisibility(View.VISIBLE);
        } else {
            mItemCleanVerificationCode.setVisibility(View.GONE);
        }

        if (hasPhone && hasVerifyCode) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    /**
     * Reuses one dialog, and makes it non-cancelable so the user waits for the presenter's
     * callback. A null message, as from the OK button, shows the spinner without text.
     */
    public void onShowProgress(String message) {
        if (mProgressDialog == null) {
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
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }

    @OnClick({R.id.item_btn_code, R.id.item_clean_phone, R.id.item_clean_verification_code, R.id.btn_ok, R.id.item_help})
    public void onViewClicked(View view) {
        // When offline, onShowFailed(null) shows the network error message and no request is made.
        if (!isConnected()) {
            onShowFailed(null);
            return;
        }
        int id = view.getId();
        if (id == R.id.item_btn_code) {
            if (inspectPhone()) {
                // The countdown listener is attached once, on the first valid code request, and
                // reused afterwards.
                if (mItemBtnCode.getListener() == null) {
                    mItemBtnCode.setListener(new CountDownButton.PumpListener() {

                        @Override
                        public void onStart() {
                            mItemBtnCode.setEnabled(false);
                        }

                        @Override
                        public String onTick(int tick) {
                            // For example, tick 42 fills the retry-after mask with "42".
                            return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf(tick));
                        }

                        @Override
                        public String onFinish() {
                            // When the countdown ends, the code button is enabled again and its
                            // label goes back to the request text.
                            mItemBtnCode.setEnabled(true);
                            return getResources().getString(R.string.account_text_request_validator_code);
                        }

                    });
                }
                // Drops any earlier clipboard code so it is not offered for the new request.
                clearVerifyCode();
                ViewExtensionKt.hideSoftInput(mItemPhone);
                onShowProgress(getString(R.string.account_text_loading_code));
                // The countdown does not start here. onVerifySuccess calls onPump only when the
                // response reports success.
                getPresenter().getVerifyStatusCode(getPhone(), getVerifyCodeType());
            }
        } else if (id == R.id.item_clean_phone) {
            onClean(mItemPhone, mItemCleanPhone);
        } else if (id == R.id.item_clean_verification_code) {
            onClean(mItemVerificationCode, mItemCleanVerificationCode);
        } else if (id == R.id.btn_ok) {
            // Both fields must pass their checks before the bind request is sent with the uname
            // taken from the arguments.
            if (inspectPhone() && inspectVerifyCode()) {
                onShowProgress(null);
                getPresenter().getVerifyStatus(getPhone(), getVerifyCode(), getUname());
            }
        } else if (id == R.id.item_help) {
            AccountHelpFragment.open(this);
        }
    }

    protected void onPump() {
        mItemBtnCode.pump();
    }

    protected void onClean(EditText editText, ImageView imageView) {
        if (editText != null && imageView != null) {
            // Clearing the text also fires the field's watcher, which re-runs
            // inspectionInputStatus and disables the dependent buttons.
            editText.setText(null);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Rejects an empty code or one shorter than 6 characters. Longer input passes this check.
     */
    protected boolean inspectVerifyCode() {
        if (TextExtensionKt.isEmpty(getVerifyCode())) {
            onShowFailed(getString(R.string.account_text_setting_account_verify_code_error));
            return false;
        } else if (getVerifyCode().length() < 6) {
            onShowFailed(getString(R.string.account_text_setting_account_verify_code_error));
            return false;
        }

        return true;
    }

    /**
     * An empty phone asks for input; under 11 characters, such as "1380013800" with 10, reports a
     * format error. Neither length above 11 nor digits-only is checked here.
     */
    protected boolean inspectPhone() {
        if (TextExtensionKt.isEmpty(getPhone())) {
            onShowFailed(getString(R.string.account_text_please_input_telephone));
            return false;
        } else if (getPhone().length() < 11) {
            onShowFailed(getString(R.string.account_text_setting_account_format_error));
            return false;
        }

        return true;
    }

    @Override
    public void onVerifyFailed(String result) {
        onShowFailed(result);
    }


    @Override
    public void onVerifySuccess(VerifyStatusEntity data) {
        if (data == null) {
            return;
        }

        // Only a successful response starts the countdown. A failure shows the server message, or
        // the network error when that message is empty.
        if (data.success()) {
            onShowSuccess(data.getVerifyMsg());
            onPump();
        } else {
            onShowFailed(data.getVerifyMsg());
        }
    }

    @Override
    public String getVerifyCode() {
        return mItemVerificationCode.getText().toString();
    }

    protected String getPhone() {
        return mItemPhone.getText().toString();
    }

    public String getVerifyCodeType() {
        return verifyCodeType;
    }

    public String getUname() {
        return uname;
    }

    @Override
    public void onAccountFailure(String result) {
        onShowFailed(result);
    }

    @Override
    public void onAccountSuccess(Response data) {
        if (data == null) {
            return;
        }
        // Shows the message, posts a refresh event for other screens, then after 500 ms sets
        // RESULT_OK and finishes, giving the snackbar time to appear. Returns quietly when the
        // data is null.
        onShowSuccess(data.getMessage());
        RefreshEvent.post();
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getActivity().setResult(Activity.RESULT_OK);
                finish();
            }
        }, 500L);
    }

    protected void onShowFailed(String message) {
        // Falls back to the generic network error when offline or when the message is empty,
        // whatever the message says.
        String resultString = !isConnected() || TextUtils.isEmpty(message) ?
                getString(R.string.basicui_text_net_error) : message;
        UIUtilsKt.showSnackBar(mCl, resultString);
    }

    protected void onShowSuccess(String message) {
        // An empty success message shows nothing.
        if (TextExtensionKt.isEmpty(message)) {
            return;
        }

        UIUtilsKt.showSnackBar(mCl, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts tracing before super.onCreate and marks its end afterwards. The other lifecycle
        // overrides wrap their super calls the same way.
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
                "com.dorrorel.comp.account.AccountBindFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountBindFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
