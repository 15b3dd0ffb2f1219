/*
 * Screen that asks for an SMS code for the phone passed in its arguments and, once the code is
 * accepted, hands off to a screen for binding a new number. When the view is built it reads the
 * phone and code type, shows the masked phone in the description and at once asks the presenter
 * for a code. The presenter answers through onVerifySuccess or onVerifyFailed, and a successful
 * reply starts the 60-second resend countdown. Typing a code enables the OK button, whose click
 * sends the phone and code to the presenter, and onAccountSuccess then opens the reset-phone
 * screen. A clipboard listener and a keyboard listener together offer a one-tap paste of a
 * six-digit clipboard code, shown only while the keyboard is open.
 */
package com.dorrorel.comp.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.dorrorel.comp.account.event.CloseEvent;
import com.dorrorel.comp.account.internal.AccountListener;
import com.dorrorel.comp.account.presenter.AccountSetPhonePresenter;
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
 * 绑定手机号
 */
@RequiresPresenter(AccountSetPhonePresenter.class)
public class AccountSetPhoneFragment extends AbsFragment<AccountSetPhonePresenter> implements AccountListener<Response>, AccountListener.VerifyListener<VerifyStatusEntity> {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.item_describe)
    TextView mItemDescribe;
    @BindView(R.id.item_verification_code)
    EditText mItemVerificationCode;
    @BindView(R.id.item_clean_verification_code)
    ImageView mItemCleanVerificationCode;
    @BindView(R.id.item_btn_code)
    CountDownButton mItemBtnCode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.clipboard_view)
    LinearLayout mClipboardView;
    @BindView(R.id.verify_code_view)
    TextView mVerifyCodeView;
    /**
     * Created lazily by onShowProgress and set back to null by onDismissProgress.
     */
    private AlertDialog mProgressDialog;
    /**
     * True while the code field holds at least one character. Every text change recomputes it in
     * inspectionInputStatus.
     */
    private boolean hasVerifyCode;
    private String phone;
    private String verifyCodeType;
    /**
     * Last clipboard text that passed isVerifyCode, or null when nothing is on offer. The keyboard
     * listener shows the paste chip only while this is non-empty.
     */
    private String mVerifyCode = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountSetPhoneFragment", container);
        View view = setContentView(R.layout.fragment_account_set_password,inflater,container);
        // The arguments must be present. Phone and type_verify_code are read here because
        // obtainVerifyCode, called just below, passes them to the presenter.
        Bundle arguments = getArguments();
        phone = arguments.getString("phone");
        verifyCodeType = arguments.getString("type_verify_code");

        setUp();
        // A code is requested as soon as the view is built, without waiting for a tap on the code
        // button.
        obtainVerifyCode();
        setPhone(phone);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountSetPhoneFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //点击剪切板提示，填入验证码
        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mItemVerificationCode.setText(mVerifyCodeView.getText().toString());
                //验证码粘贴后自动消失
                clearVerifyCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //监听剪切板内容
        mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                dealTextFromClip(getContext());
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);
        // Keyboard tracking needs a host activity. Without one, mKeyboardShow stays false, so
        // dealTextFromClip never makes the chip visible.
        if (getActivity() == null) return;
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Stored so dealTextFromClip knows whether the keyboard is open when the clipboard
                // changes.
                mKeyboardShow = isOpen;
                if(isOpen){//监听到打开了键盘
                    Rect r = new Rect();
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight = getActivity().getWindow().getDecorView().getHeight();
                    //计算键盘的高度
                    int keyboardHeight = screenHeight - r.bottom;
                    //键盘的高度大于200时视为键盘已展开
                    if (keyboardHeight > 200 && !TextUtils.isEmpty(mVerifyCode)){
                        mVerifyCodeView.setText(mVerifyCode);
                        mClipboardView.setVisibility(View.VISIBLE);
                    }else {
                        mClipboardView.setVisibility(View.GONE);
                    }
                }else {
                    mClipboardView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Forgets the offered code and hides the chip. It runs after a paste and before each new code
     * request, so an older code is not offered again.
     */
    private void clearVerifyCode(){
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode = null;
    }
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;
    private boolean mKeyboardShow = false;

    /**
     * 系统获取剪切板内容
     */
    private void dealTextFromClip(Context context) {
        //从剪切板管理器获取数据
        if (mClipboardManager.hasPrimaryClip() && mClipboardView != null && mVerifyCodeView != null) {
            // The null checks on the views skip this work once unbind has cleared them. Only the
            // first clip item is read, and coerceToText turns it into text whatever its kind.
            ClipData primaryClip = mClipboardManager.getPrimaryClip();
            //判断ClipData内是否有数据
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item item = primaryClip.getItemAt(0);
                //获取数据
                CharSequence text = item.coerceToText(context);
                //将内容转为String
                String clipString = text.toString();
                //判断是否符合规定
                if (isVerifyCode(clipString)) {
                    // A matching code is kept even while the keyboard is closed, so the keyboard
                    // listener can offer it later. Non-matching text hides the chip but leaves any
                    // earlier mVerifyCode in place.
                    mVerifyCode = clipString;
                    mVerifyCodeView.setText(clipString);
                    if(mKeyboardShow == true)
                    mClipboardView.setVisibility(View.VISIBLE);
                    else
                        mClipboardView.setVisibility(View.GONE);
                } else {
                    mClipboardView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Accepts exactly six ASCII digits: "123456" passes, "12345" fails on length and "12345a"
     * fails in isNumeric.
     */
    private boolean isVerifyCode(String str) {
        return !TextUtils.isEmpty(str) && str.length() == 6 && isNumeric(str);
    }
    private boolean isNumeric(String str){
        // matches() requires the whole string to fit, so any non-digit fails. The empty string
        // would match, but isVerifyCode rejects it before this is reached.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountSetPhoneFragment", this);
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events reach the fragment only
        // while it is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountSetPhoneFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view goes away. Removing the clipboard listener here
        // pairs with adding it in onViewCreated.
        if (mItemBtnCode != null) {
            mItemBtnCode.stop();
        }
        if (mClipboardManager != null && mClipListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipListener);
            mClipListener = null;
        }
        // Closes any open progress dialog so it does not outlive the view.
        onDismissProgress();
        super.onDestroyView();
    }

    /**
     * Gives EventBus a subscriber method so that register in onStart succeeds. Every event
     * delivered here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listener(Object event) {

    }

    /**
     * 启动绑定手机号页
     *
     * @param helper contextHelper
     * @param bundle Bundle
     */
    public static void open(ContextHelper helper, Bundle bundle) {
        // Launches the account container with this fragment's class name and the given arguments,
        // which must carry phone and type_verify_code for onCreateView.
        AccountContainerActivityKt.open(
                helper, AccountSetPhoneFragment.class.getName(), bundle, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home arrow finishes the whole host activity.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(R.string.account_text_setting_account_verify_name);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // The countdown runs 60 steps of one second. Both buttons start disabled: the code button
        // stays off until a countdown finishes, and OK stays off until the field has text.
        mItemBtnCode.setPumpSeconds(60);
        mItemBtnCode.setPumpIntervalSeconds(1);
        mItemBtnCode.setEnabled(false);
        mBtnOk.setEnabled(false);
        mItemVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including programmatic ones from a paste or onClean, re-evaluates
                // the clear icon and the OK button.
                inspectionInputStatus();
            }
        });
    }

    /**
     * A single character is enough to enable OK. The six-character minimum is enforced only on
     * click, by inspectVerifyCode.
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
     * 显示浮层
     */
    public void onShowProgress(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }

        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);

        // Calling again while the dialog is showing only updates its message, so dialogs do not
        // stack.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏浮层
     */
    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Reset even when nothing was showing, so the next onShowProgress builds a new dialog.
        mProgressDialog = null;
    }

    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }

    @OnClick({R.id.item_btn_code, R.id.item_clean_verification_code, R.id.btn_ok, R.id.item_help})
    public void onViewClicked(View view) {
        // While offline, every handled click, including help and clear, only shows the network
        // error snackbar, because onShowFailed(null) falls back to that text.
        if (!isConnected()) {
            onShowFailed(null);
            return;
        }

        int id = view.getId();
        if (id == R.id.item_btn_code) {
            obtainVerifyCode();
        } else if (id == R.id.item_clean_verification_code) {
            onClean(mItemVerificationCode, mItemCleanVerificationCode);
        } else if (id == R.id.btn_ok) {
            boolean allow = inspectVerifyCode();
            if (allow) {
                onShowProgress(null);
                // Sends the unmasked phone from the arguments together with the typed code.
                getPresenter().setPassword("1", getPhone(), getVerifyCode(), null);
            }
        } else if (id == R.id.item_help) {
            AccountHelpFragment.open(this);
        }
    }

    protected void onClean(EditText et, ImageView iv) {
        if (et == null || iv == null) {
            return;
        }

        // Clearing the text fires the watcher, which also disables OK.
        et.setText(null);
        iv.setVisibility(View.GONE);
    }

    protected void obtainVerifyCode() {
        // The countdown listener is installed only once and reused by later requests. Its tick
        // text shows the remaining seconds, and onFinish re-enables the button.
        if (mItemBtnCode.getListener() == null) {
            mItemBtnCode.setListener(new CountDownButton.PumpListener() {
                @Override
                public void onStart() {
                    mItemBtnCode.setEnabled(false);
                }

                @Override
                public String onTick(int seconds) {
                    return getResources().getString(R.string.account_text_retry_after_seconds_mask, String.valueOf(seconds));
                }

                @Override
                public String onFinish() {
                    mItemBtnCode.setEnabled(true);
                    return getResources().getString(R.string.account_text_request_validator_code);
                }
            });
        }
        clearVerifyCode();
        ViewExtensionKt.hideSoftInput(mItemVerificationCode);

        // The countdown does not start here. It starts only in onVerifySuccess when the reply
        // reports success, so a failed request leaves the button as it was.
        onShowProgress(getString(R.string.account_text_loading_code));
        getPresenter().getVerifyStatusCode(getPhone(), getVerifyCodeType());
    }

    protected void onPump() {
        mItemBtnCode.pump();
    }

    /**
     * Rejects empty input and anything shorter than six characters with the same message. Longer
     * input such as "1234567" passes.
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

    @Deprecated
    protected boolean inspectPhone() {
        // An empty phone and a phone shorter than 11 characters get different messages.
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
    public void onVerifyFailed(String message) {
        onShowFailed(message);
    }

    @Override
    public void onVerifySuccess(VerifyStatusEntity verifyStatusEntity) {
        if (verifyStatusEntity == null) {
            return;
        }

        // A reply whose success() is true shows its message and starts the resend countdown.
        // Otherwise its message is shown as a failure, and a null entity is ignored.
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

    public String getVerifyCodeType() {
        return verifyCodeType;
    }

    protected String getPhone() {
        return phone;
    }

    protected void setPhone(String phone) {
        if (TextExtensionKt.isEmpty(phone)) {
            return;
        }

        //判断传入的手机号是否为正确的手机号，如果不是，则不继续
        if (phone.length() != 11) {
            return;
        }
        // For example, "13812345678" becomes "138****5678", which is put into the description and
        // highlighted in the theme's blue.
        String cipher = "****";
        String mobile = String.format("%1$s%2$s%3$s", phone.substring(0, 3), cipher, phone.substring(phone.length() - 4));
        String desc = String.format(getString(R.string.account_text_verify_describe_content), mobile);
        int color = ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal);
        mItemDescribe.setText(TextExtensionKt.highlightKeywords(desc, new String[]{mobile}, color));
    }

    @Override
    public void onAccountFailure(String message) {
        onShowFailed(message);
    }

    @Override
    public void onAccountSuccess(Response response) {
        if (response == null) {
            return;
        }

        // Shows the success message, posts a CloseEvent, opens the reset screen with the same
        // phone and then finishes this screen.
        onShowSuccess(response.getMessage());
        // 发送关闭页面事件
        CloseEvent.post();
        // 绑定新的手机号
        Bundle bundle = new Bundle();
        bundle.putString("phone", getPhone());
        AccountResetPhoneFragment.open(this, bundle);
        finish();
    }

    protected void onShowFailed(String message) {
        // An empty message or a lost network both fall back to the generic network error text, so
        // callers may pass null.
        if (!isConnected() || TextUtils.isEmpty(message)) {
            message = getString(R.string.basicui_text_net_error);
        }

        UIUtilsKt.showSnackBar(mCl, message);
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
                "com.dorrorel.comp.account.AccountSetPhoneFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountSetPhoneFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
