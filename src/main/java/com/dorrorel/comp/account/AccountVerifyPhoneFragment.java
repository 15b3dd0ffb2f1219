/*
 * Drives the phone verification screen: on opening it reads the phone number and type strings from
 * the arguments, masks the number into the description and at once asks the presenter to send a
 * code. Results come back through the two listener interfaces. A send success starts a 60-second
 * resend countdown, and a check success either hands the typed code back or moves on to the bind
 * screen. Alongside this, a clipboard listener and a keyboard listener share mVerifyCode and
 * mKeyboardShow to offer a copied 6-digit code as a tap-to-fill chip while the keyboard is open.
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.account.event.CloseEvent;
import com.dorrorel.comp.account.internal.AccountListener;
import com.dorrorel.comp.account.internal.VerifyPhoneListener;
import com.dorrorel.comp.account.presenter.AccountVerifyPhonePresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.UIUtilsKt;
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
 * 描述：手机号验证界面<p>
 */
@RequiresPresenter(AccountVerifyPhonePresenter.class)
public class AccountVerifyPhoneFragment extends AbsFragment<AccountVerifyPhonePresenter> implements AccountListener<Response>, AccountListener.VerifyListener<VerifyStatusEntity> {
    /**
     * Bound in onCreateView through setContentView and nulled again by the view binding's unbind,
     * so callbacks that can outlive the view check these fields for null.
     */
    @BindView(R.id.item_describe)       TextView mItemDescribe;
    @BindView(R.id.item_verification_code)  EditText mItemVerificationCode;
    @BindView(R.id.item_clean_verification_code)    ImageView mItemCleanVerificationCode;
    @BindView(R.id.item_btn_code)   CountDownButton mItemBtnCode;
    @BindView(R.id.btn_ok)  Button mBtnOk;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    @BindView(R.id.clipboard_view)
    LinearLayout mClipboardView;
    @BindView(R.id.verify_code_view)
    TextView mVerifyCodeView;
    @BindView(R.id.about_mark1)
    AppBarLayout mAppBar;

    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;
    /**
     * Last 6-digit code seen on the clipboard. It is null when there is none, and it is set only
     * by dealTextFromClip and cleared by clearVerifyCode.
     */
    private String mVerifyCode = null;

    private AlertDialog mProgressDialog;
    private String verifyCodeType;
    private String changeBindType;
    private String phone;

    /**
     * Written by the keyboard listener and read by the clipboard listener, so a code copied while
     * the keyboard is closed stays hidden until the keyboard opens.
     */
    private boolean mKeyboardShow = false;
    private boolean mHideToolbar=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = setContentView(R.layout.fragment_account_verify_phone, inflater, container);
        // Assumes arguments were set, as getInstance does; "type_verify_code" must be present
        // because onAccountSuccess calls equals on it.
        Bundle bundle = getArguments();
        this.phone = bundle.getString("phone");
        this.changeBindType = bundle.getString("type_change_bind");
        this.verifyCodeType = bundle.getString("type_verify_code");
        this.mHideToolbar = bundle.getBoolean("keyHideToolbar");

        // setUp must run before obtainVerifyCode, because it configures the countdown button and
        // disables it before the first send request.
        setUp();
        obtainVerifyCode();
        setPhone(phone);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the chip copies the offered code into the input, which fires the TextWatcher and
        // enables OK, then hides the chip and forgets the code so it is not offered twice.
        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemVerificationCode.setText(mVerifyCodeView.getText().toString());
                clearVerifyCode();
            }
        });

        mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // Each clipboard change is checked straight away; the listener stays registered
                // until onDestroyView removes it.
                dealTextFromClip(getContext());
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);

        if(getActivity() != null)
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // The keyboard callback is tied to the activity and can fire after unbind has
                // nulled the views, so it returns quietly in that case.
                if (mClipboardView == null) {
                    return;
                }
                mKeyboardShow = isOpen;
                if(isOpen) {
                    Rect r = new Rect();
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // Keyboard height is estimated as the decor view height minus the bottom of
                    // the visible frame. For example, 2000 - 1200 = 800 is above 200, so the chip
                    // shows when a code is held; a gap of 0 hides it.
                    int heightDiff = getActivity().getWindow().getDecorView().getHeight() - r.bottom;
                    if (heightDiff > 200 && !TextUtils.isEmpty(mVerifyCode)) {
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

    private void clearVerifyCode() {
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode = null;
    }

    /**
     * Takes only the first clip item, as text. A 6-digit value replaces mVerifyCode and shows the
     * chip only while the keyboard is up; any other text hides the chip but keeps the code held
     * before.
     */
    private void dealTextFromClip(Context context) {
        if (!mClipboardManager.hasPrimaryClip() || mClipboardView == null || mVerifyCodeView == null) {
            return;
        }
        ClipData data = mClipboardManager.getPrimaryClip();
        if (data != null && data.getItemCount() > 0) {
            String clip = data.getItemAt(0).coerceToText(context).toString();
            if (isVerifyCode(clip)) {
                mVerifyCode = clip;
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

    /**
     * Accepts exactly six ASCII digits: "123456" passes, while "12345" and "12a456" fail. The
     * length check comes first because the digit pattern alone also matches an empty string.
     */
    private boolean isVerifyCode(String msg) {
        if (TextUtils.isEmpty(msg) || msg.length() != 6) {
            return false;
        }
        if (!isNumeric(msg)) {
            return false;
        }
        return true;
    }

    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; the empty subscriber at the end gives
        // EventBus a method to find when register is called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown, detaches the clipboard listener and closes the dialog before super
        // tears the view down, so no timer or listener touches views once they are gone.
        if (mItemBtnCode != null) mItemBtnCode.stop();
        if (mClipboardManager != null && mClipListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipListener);
            mClipListener = null;
        }
        onDismissProgress();
        super.onDestroyView();
    }

    public static void open(ContextHelper helper, Bundle bundle) {
        AccountContainerActivityKt.open(helper, AccountVerifyPhoneFragment.class.getName(), bundle, 1);
    }

    public static void openForResult(ContextHelper contextHelper, Bundle bundle, int requestCode) {
        AccountContainerActivityKt.openForResult(contextHelper, requestCode, AccountVerifyPhoneFragment.class.getName(), bundle, 1);
    }

    public static AccountVerifyPhoneFragment getInstance(Bundle bundle) {
        AccountVerifyPhoneFragment fragment = new AccountVerifyPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUp() {
        setHasOptionsMenu(true);
        if(mHideToolbar){
            mAppBar.setVisibility(View.GONE);
        }
        setTitle(R.string.account_text_setting_account_verify_name);
        // Uses the theme's back icon attribute, falling back to the plain drawable.
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // Countdown runs 60 seconds in 1-second steps; the button stays disabled until onFinish,
        // so a resend only becomes possible once the countdown ends.
        mItemBtnCode.setPumpSeconds(60);
        mItemBtnCode.setPumpIntervalSeconds(1);
        mItemBtnCode.setEnabled(false);
        mBtnOk.setEnabled(false);
        mItemVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                inspectionInputStatus();
            }
        });
    }

    /**
     * Any text at all shows the clear icon and enables OK; the length rule is enforced only on
     * submit by inspectVerifyCode.
     */
    protected void inspectionInputStatus() {
        final boolean hasInput = getVerifyCode().length() > 0;
        if (hasInput) {
            mItemCleanVerificationCode.setVisibility(View.VISIBLE);
        } else {
            mItemCleanVerificationCode.setVisibility(View.GONE);
        }

        if (hasInput) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    public void onShowProgress(String msg) {
        // Reuses one dialog while it exists and shows it only if it is hidden. A null msg, as sent
        // by the OK click, shows a dialog with no text.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setMessage(msg);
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
        // Always drops the reference, so the next onShowProgress builds a fresh dialog from the
        // current context.
        mProgressDialog = null;
    }

    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }

    @OnClick({R.id.item_btn_code, R.id.item_clean_verification_code, R.id.btn_ok, R.id.item_help})
    public void onViewClicked(View view) {
        // When ClickUtilsKt.click returns null, the click is dropped before any network check or
        // handling.
        final View clickView = ClickUtilsKt.click(view);
        if(clickView == null){
            return;
        }

        // Every click, including clear and help, is blocked while offline, and passing null makes
        // onShowFailed show the network error message.
        if (!isConnected()) {
            onShowFailed(null);
            return;
        }

        int id = view.getId();
        if (id == R.id.item_btn_code) { // 获取验证码
            obtainVerifyCode();
        } else if (id == R.id.item_clean_verification_code) { // 清除验证码框
            onClean(mItemVerificationCode, mItemCleanVerificationCode);
        } else if (id == R.id.btn_ok) {
            if (inspectVerifyCode()) {
                onShowProgress(null);
                getPresenter().getVerifyStatus(getPhone(), getVerifyCode(), getChangeBindType());
            }
        } else if (id == R.id.item_help) {
            AccountHelpFragment.open(this);
        }
    }

    protected void onClean(EditText input, ImageView clean) {
        if (input == null || clean == null) {
            return;
        }
        input.setText(null);
        clean.setVisibility(View.GONE);
    }

    protected void obtainVerifyCode() {
        // The countdown listener is attached only once, however many times a code is requested,
        // and the countdown itself starts later in onPump after a send succeeds.
        if (mItemBtnCode.getListener() == null) {
            mItemBtnCode.setListener(new CountDownButton.PumpListener() {
                @Override
                public void onStart() {
                    mItemBtnCode.setEnabled(false);
                }

                @Override
                public String onTick(int remainingSeconds) {
                    return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf(remainingSeconds));
                }

                @Override
                public String onFinish() {
                    mItemBtnCode.setEnabled(true);
                    return getResources().getString(R.string.account_text_request_validator_code);
                }
            });
        }

        // Clears any offered clipboard code and hides the keyboard before the request, so a code
        // from an earlier send is not offered again.
        clearVerifyCode();
        ViewExtensionKt.hideSoftInput(mItemVerificationCode);
        onShowProgress(getString(R.string.account_text_loading_code));
        getPresenter().getVerifyStatusCode(getPhone(), getVerifyCodeType());
    }

    protected void onPump() {
        mItemBtnCode.pump();
    }

    protected boolean inspectVerifyCode() {
        // Rejects empty input or fewer than 6 characters with the same message; longer input
        // passes this check.
        if (TextExtensionKt.isEmpty(getVerifyCode())) {
            onShowFailed(getString(R.string.account_text_setting_account_verify_code_error));
            return false;
        }
        if (getVerifyCode().length() < 6) {
            onShowFailed(getString(R.string.account_text_setting_account_verify_code_error));
            return false;
        }
        return true;
    }

    @Deprecated
    protected boolean inspectPhone() {
        if (TextExtensionKt.isEmpty(getPhone())) {
            onShowFailed(getString(R.string.account_text_please_input_telephone));
            return false;
        }
        // An empty phone or one shorter than 11 characters is rejected with a separate message for
        // each case.
        if (getPhone().length() < 11) {
            onShowFailed(getString(R.string.account_text_setting_account_format_error));
            return false;
        }
        return true;
    }

    @Override
    public void onVerifyFailed(String msg) {
        onShowFailed(msg);
    }

    @Override
    public void onVerifySuccess(VerifyStatusEntity status) {
        // A null status is ignored. On success the resend countdown starts, and on failure the
        // status message is shown instead.
        if (status == null) return;

        if (status.success()) {
            onShowSuccess(status.getVerifyMsg());
            onPump();
        } else {
            onShowFailed(status.getVerifyMsg());
        }
    }

    @Override
    public String getVerifyCode() {
        return mItemVerificationCode.getText().toString();
    }

    public String getVerifyCodeType() {
        return verifyCodeType;
    }

    public String getChangeBindType() {
        return changeBindType;
    }

    protected String getPhone() {
        return phone;
    }

    protected void setPhone(String phone) {
        // Only an 11-character number is shown. For example, "12345678901" becomes "123****8901"
        // and is highlighted inside the description text; any other length leaves the description
        // unchanged.
        if (TextExtensionKt.isEmpty(phone)) return;

        if (phone.length() != 11) return;

        // 中间四位以 **** 遮挡
        phone = String.format("%1$s%2$s%3$s",
                phone.substring(0, 3),
                "****",
                phone.substring(phone.length() - 4));

        String text = String.format(getString(R.string.account_text_verify_describe_content), phone);
        int color = ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal);
        mItemDescribe.setText(TextExtensionKt.highlightKeywords(text, new String[]{phone}, color));
    }

    @Override
    public void onAccountFailure(String msg) {
        onShowFailed(msg);
    }

    @Override
    public void onAccountSuccess(Response result) {
        if (result == null) return;

        onShowSuccess(result.getMessage());

        // Type "11" returns the typed code: to a parent fragment that implements
        // VerifyPhoneListener, otherwise as the "pincode" extra with RESULT_OK before finishing.
        // Every other type posts CloseEvent, opens the bind screen with type "1" and finishes.
        if (verifyCodeType.equals("11")) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof VerifyPhoneListener) {
                ((VerifyPhoneListener) fragment).onVerifyPhone(getVerifyCode());
            } else {
                Intent intent = new Intent();
                intent.putExtra("pincode",getVerifyCode());
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            CloseEvent.post();
            Bundle bundle = new Bundle();
            bundle.putString("type_verify_code", "1");
            AccountBindFragment.open(this, bundle);
            finish();
        }
    }

    protected void onShowFailed(String msg) {
        boolean connected = isConnected();
        // Offline, or with no message, the generic network error is shown instead of msg.
        if (!connected || TextUtils.isEmpty(msg)) {
            msg = getString(R.string.basicui_text_net_error);
        }
        UIUtilsKt.showSnackBar(mCl, msg);
    }

    protected void onShowSuccess(String msg) {
        // Empty success messages are skipped rather than shown as a blank snackbar.
        if (TextExtensionKt.isEmpty(msg)) return;
        UIUtilsKt.showSnackBar(mCl, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listener(Object object) {

    }
}
