/*
 * Drives the phone-binding screen: the user types a phone number and a six-digit code, and the
 * screen sends them to a presenter. Text watchers enable the code and OK buttons. Asking for a
 * code first checks the phone, then requests it from the presenter, and a successful reply starts
 * a 60-second countdown on the button. OK checks both fields, then calls bindTelephone when a
 * username or password came in the arguments, or commit with the third-party fields otherwise. A
 * successful commit is turned into a login, and a successful login returns RESULT_OK after a 500
 * ms delay. Meanwhile a clipboard listener watches for a six-digit numeric clip and offers it in a
 * tappable chip while the keyboard is open.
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
import com.dorrorel.comp.account.presenter.BindPhonePresenter;
import com.dorrorel.comp.account.utils.RefreshEvent;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.Listener;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.RegisterEntity;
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

@RequiresPresenter(BindPhonePresenter.class)
public class BindPhoneFragment extends AbsFragment<BindPhonePresenter>
        implements Listener, AccountListener.VerifyListener<VerifyStatusEntity> {
    /**
     * Request codes for screens opened from here. A RESULT_OK from the validator finishes at once.
     * A RESULT_OK from a nested bind screen goes through onSuccess.
     */
    private static final int     REQUEST_VALIDATOR           = 1;
    private static final int     REQUEST_BIND_PHONE          = 2;
    public static final String   KEY_USER_NAME               = "user_name";
    public static final String   KEY_PASSWORD                = "password";
    public static final int     FROM_IMPROVE                = BindPhoneActivity.FROM_IMPROVE;
    public static final int     FROM_BIND                   = BindPhoneActivity.FROM_BIND;
    public static final String   KEY_TOKEN    = BindPhoneActivity.KEY_TOKEN;
    public static final String   KEY_TUID     = BindPhoneActivity.KEY_TUID;
    public static final String   KEY_TYPE     = BindPhoneActivity.KEY_TYPE;
    public static final String   KEY_NAME     = BindPhoneActivity.KEY_NAME;
    public static final String   KEY_AUID     = BindPhoneActivity.KEY_AUID;
    public static final String   KEY_FROM     = BindPhoneActivity.KEY_FROM;
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.item_clean_phone)
    ImageView    mItemCleanPhone;
    @BindView(R2.id.item_error)
    TextView     mItemError;
    @BindView(R2.id.item_btn_code)
    CountDownButton mItemBtnCode;
    @BindView(R2.id.item_phone)
    EditText     mItemPhone;
    @BindView(R2.id.item_verification_code)
    EditText     mItemVerificationCode;
    @BindView(R2.id.item_clean_verification_code)
    ImageView    mItemCleanVerificationCode;
    @BindView(R2.id.btn_ok)
    Button       mBtnOk;
    @BindView(R2.id.cl)
    CoordinatorLayout mCl;
    @BindView(R2.id.verify_code)
    TextView mVerifyCodeView;
    @BindView(R2.id.clipboard_view)
    LinearLayout mClipboardView;
    @BindView(R2.id.item_help)
    TextView mItemHelp;
    /**
     * hasPhone and hasVerifyCode mirror whether each field is non-empty, and inspectionInputStatus
     * recomputes them on every edit.
     */
    private boolean        hasPhone;
    private boolean        hasVerifyCode;
    /**
     * Cached result of the last isConnected call, reset to false in onDestroyView.
     */
    private boolean        isNet;
    private AlertDialog    mProgressDialog;
    private String mUserName;
    private String mPassword;
    private String mAUid;
    /**
     * Last six-digit code seen on the clipboard. The keyboard listener shows it in the chip, and
     * clearVerifyCode sets it back to null.
     */
    private String         mVerifyCode = null;

    private int mType;
    private String mToken;
    private String mTUid;
    private String mName;
    private int mFrom;
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipListener;
    /**
     * Updated by the keyboard visibility listener. dealTextFromClip reads it to decide whether the
     * chip may appear.
     */
    private boolean mKeyboardShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        Bundle arguments = getArguments();
        // Without arguments the strings stay null and type and from stay 0. isOrdinaryAccount is
        // then false, so OK takes the commit path.
        if (arguments != null) {
            mUserName = arguments.getString(KEY_USER_NAME);
            mPassword = arguments.getString(KEY_PASSWORD);
            mType = arguments.getInt(KEY_TYPE);
            mToken = arguments.getString(KEY_TOKEN);
            mTUid = arguments.getString(KEY_TUID);
            mName = arguments.getString(KEY_NAME);
            mAUid = arguments.getString(KEY_AUID);
            mFrom = arguments.getInt(KEY_FROM);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.BindPhoneFragment", container);
        // setUp touches the bound views, so it runs only after the layout is inflated.
        View view = setContentView(R.layout.fragment_bind_phone, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.BindPhoneFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClipboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Setting the field's text fires its watcher, so OK becomes enabled when a phone
                // is already present. The chip and stored code are then cleared so the same code
                // is not offered again.
                mItemVerificationCode.setText(mVerifyCodeView.getText().toString());
                clearVerifyCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Every primary clip change runs dealTextFromClip. The listener is removed and nulled in
        // onDestroyView.
        mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {

            @Override
            public void onPrimaryClipChanged() {
                dealTextFromClip(getContext());
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);

        if (getActivity() != null) {
            KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    mKeyboardShow = isOpen;
                    // An open keyboard only counts when the decor view is more than 200 px taller
                    // than the visible frame's bottom. For example, a height of 2000 and a bottom
                    // of 1200 give a gap of 800, so the chip shows if a stored code exists. A gap
                    // of 100 hides it.
                    if (isOpen) {
                        Rect r = new Rect();
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
                        if ((screenHeight - r.bottom > 200) && !TextUtils.isEmpty(mVerifyCode)) {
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
     * Used after the chip is tapped and before a new code is requested, so a stale code is never
     * offered.
     */
    private void clearVerifyCode() {
        mClipboardView.setVisibility(View.GONE);
        mVerifyCodeView.setText("");
        mVerifyCode = null;
    }

    private void dealTextFromClip(Context context) {
        // With no clip at all the method returns early and leaves the chip as it was.
        if (!mClipboardManager.hasPrimaryClip()) {
            return;
        }
        //获取ClipboardManager对象中的ClipData对象
        if (null != mClipboardView && null != mVerifyCodeView) {
            ClipData cData = null;
            cData = mClipboardManager.getPrimaryClip();
            // Only the first item is examined. coerceToText turns non-text items into text before
            // the check.
            if (null != cData && cData.getItemCount() > 0) {
                //获取item中的数据
                ClipData.Item item = cData.getItemAt(0);
                String clipText = item.coerceToText(context).toString();
                // "123456" is stored and shown. "12345" or "12a456" hides the chip but leaves any
                // earlier stored code in mVerifyCode.
                if (isVerifyCode(clipText)) {
                    mVerifyCode = clipText;
                    mVerifyCodeView.setText(clipText);
                    // The chip stays hidden while the keyboard is closed. The keyboard listener
                    // shows it later from mVerifyCode.
                    if (mKeyboardShow) {
                        mClipboardView.setVisibility(View.VISIBLE);
                    } else {
                        mClipboardView.setVisibility(View.GONE);
                    }
                }else {
                    mClipboardView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True only for exactly six characters that are all digits. The empty case is rejected before
     * the regex runs.
     */
    private boolean isVerifyCode(String s) {
        if (TextUtils.isEmpty(s))
            return false;
        else if (s.length() == 6 && isNumeric(s))
            return true;
        else
            return false;
    }

    private boolean isNumeric(String s) {
        // matches() must cover the whole string, so any non-digit fails. "[0-9]*" alone would also
        // accept an empty string.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(s);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.comp.account.BindPhoneFragment", this);
        super.onStart();
        // Registered here and unregistered in onStop, so events are received only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.BindPhoneFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listener(Object object) {}

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown and drops the clipboard listener so neither calls back into views
        // that are being destroyed. Any open progress dialog is dismissed.
        if (null != mItemBtnCode) {
            mItemBtnCode.stop();
        }
        if (null != mClipboardManager && null != mClipListener) {
            mClipboardManager.removePrimaryClipChangedListener(mClipListener);
            mClipListener = null;
        }
        isNet = false;
        onDismissProgress();
        super.onDestroyView();
    }

    private void setUp() {
        setHasOptionsMenu(true);

        setTitle(getResources().getString(R.string.account_bind_phone_text_bind));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        // The countdown runs for 60 seconds and ticks once per second. Each tick's label comes
        // from the PumpListener set on the first code request.
        mItemBtnCode.setPumpSeconds(60);
        mItemBtnCode.setPumpIntervalSeconds(1);

        // Both buttons start disabled, and inspectionInputStatus enables them once the fields have
        // text.
        mItemBtnCode.setEnabled(false);
        mBtnOk.setEnabled(false);
        mItemPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                inspectionInputStatus();
            }
        });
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
     * Only checks for non-empty text. The 11-character phone and 6-character code minimums are
     * enforced on click by inspectPhone and inspectVerifyCode.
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

        // While the countdown runs, edits leave the code button alone. Otherwise typing would
        // re-enable it before onFinish does.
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
     * The dialog is created lazily and reused, and cannot be dismissed by the user. The OK path
     * passes a null message.
     */
    public void onShowProgress(String message) {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        // The dialog is nulled even when it was not showing, so the next onShowProgress builds a
        // fresh one.
        mProgressDialog = null;
    }

    protected boolean isConnected() {
        isNet = DeviceUtilKt.isNetworkAvailable(getContext());
        return isNet;
    }

    @Override
    public void onCancel(boolean isChecked) {
    }

    @OnClick({R2.id.item_btn_code, R2.id.item_clean_phone, R2.id.item_clean_verification_code, R2.id.btn_ok,R2.id.item_help})
    public void onViewClicked(View view) {
        // Every listed button, including the clear and help buttons, needs network. Offline,
        // onShowFailed(null) shows the network error text.
        if (!isConnected()) {
            onShowFailed(null);
            return;
        }
        int id = view.getId();
        if (id == R.id.item_btn_code) {
            if (!inspectPhone()) {
                return;
            }
            // The listener is installed once, on the first code request, and reused by later
            // countdowns.
            if (mItemBtnCode.getListener() == null) {
                mItemBtnCode.setListener(new CountDownButton.PumpListener() {
                    @Override
                    public void onStart() {
                        mItemBtnCode.setEnabled(false);
                    }

                    @Override
                    public String onTick(int seconds) {
                        return getResources().getString(R.string.account_text_retry_after_seconds_mask,
                                String.valueOf(seconds));
                    }

                    @Override
                    public String onFinish() {
                        mItemBtnCode.setEnabled(true);
                        return getResources().getString(R.string.account_text_request_validator_code);
                    }
                });
            }
            clearVerifyCode();
            ViewExtensionKt.hideSoftInput(mItemPhone);
            onShowProgress(getString(R.string.account_text_loading_code));
            // The countdown does not start here. onVerifySuccess starts it through onPump only
            // when the presenter reports success.
            getPresenter().getVerifyStatusCode(getPhone(), getVerifyCodeType());

        } else if (id == R.id.item_clean_phone) {
            onClean(mItemPhone, mItemCleanPhone);
        } else if (id == R.id.item_clean_verification_code) {
            onClean(mItemVerificationCode, mItemCleanVerificationCode);
        } else if (id == R.id.btn_ok) {
            if (!inspectPhone()) {
                return;
            }
            if (!inspectVerifyCode()) {
                return;
            }
            onShowProgress(null);
            ViewExtensionKt.hideSoftInput(mItemVerificationCode);
            // The ordinary-account path sends the stored credentials. The other path sends the
            // third-party fields from the arguments along with the phone and code.
            if (isOrdinaryAccount()) {
                getPresenter().bindTelephone(getUserName(), getPassword(), getPhone(),
                        getVerifyCode());
            } else {
                getPresenter().commit(mAUid, getPhone(), getVerifyCode(), getName(), mType, mToken, mTUid,
                        mFrom);
            }
        } else if (id == R.id.item_help) {
            AccountHelpFragment.open(this);
        }
    }

    protected boolean isOrdinaryAccount() {
        // True when either the username or the password is non-empty. getVerifyCodeType uses the
        // same test.
        return !TextExtensionKt.isEmpty(getUserName()) || !TextExtensionKt.isEmpty(getPassword());
    }

    protected void onPump() {
        mItemBtnCode.pump();
    }

    protected void onClean(EditText editText, ImageView view) {
        if (editText == null || view == null) {
            return;
        }
        // Clearing the text also fires the field's watcher, which re-evaluates the buttons.
        editText.setText(null);
        view.setVisibility(View.GONE);
    }

    /**
     * Any code under six characters fails, for example "12345". Longer or non-numeric input passes
     * this check.
     */
    protected boolean inspectVerifyCode() {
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

    /**
     * Fewer than 11 characters fails with a format error, for example a 10-digit number. Longer
     * input and its content are not checked.
     */
    protected boolean inspectPhone() {
        if (TextExtensionKt.isEmpty(getPhone())) {
            onShowFailed(getString(R.string.account_text_please_input_telephone));
            return false;
        }

        if (getPhone().length() < 11) {
            onShowFailed(getString(R.string.account_text_setting_account_format_error));
            return false;
        }
        return true;
    }

    @Override
    public void onVerifyFailed(String message) {
        onShowFailed(message);
    }

    /**
     * A null entity is ignored. On success the message is shown and the countdown starts. On
     * failure only the message is shown.
     */
    @Override
    public void onVerifySuccess(VerifyStatusEntity entity) {
        if (entity == null)
            return;

        if (entity.success()) {
            onShowSuccess(entity.getVerifyMsg());
            onPump();
        } else {
            onShowFailed(entity.getVerifyMsg());
        }
    }

    protected String getPhone() {
        return mItemPhone.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return mItemVerificationCode.getText().toString();
    }

    /**
     * "1" for the ordinary-account path, "3" for the third-party path, and this is sent along with
     * the phone.
     */
    public String getVerifyCodeType() {
        if (isOrdinaryAccount()) {
            return "1";
        }
        return "3";
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public int getType() {
        return mType;
    }

    public String getToken() {
        return mToken;
    }

    public String getTUid() {
        return mTUid;
    }

    public String getName() {
        return mName;
    }

    public String getAUid() {
        return mAUid;
    }

    public int getFrom() {
        return mFrom;
    }

    @Deprecated
    public void onAccountFailure(String message) {
        onShowFailed(message);
    }

    /**
     * Shows the response message and posts a refresh event. After 500 ms it sets RESULT_OK and
     * finishes.
     */
    @Deprecated
    public void onAccountSuccess(Response response) {
        if (response == null)
            return;

        onShowSuccess(response.getMessage());
        RefreshEvent.post();
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getActivity().setResult(Activity.RESULT_OK);
                finish();
            }
        }, 500);
    }

    protected void onShowFailed(String message) {
        // Offline or with an empty message, the generic network error text is shown instead. This
        // call also refreshes isNet.
        if (!isConnected() || TextUtils.isEmpty(message)) {
            message = getString(R.string.basicui_text_net_error);
        }
        UIUtilsKt.showSnackBar(mCl, message);

    }

    /**
     * An empty message shows nothing.
     */
    protected void onShowSuccess(String message) {
        if (TextExtensionKt.isEmpty(message)) {
            return;
        }
        UIUtilsKt.showSnackBar(mCl, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // The toolbar home button closes the activity directly, without setting a result.
        if (id == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A validated login finishes at once with RESULT_OK. A nested bind screen's success goes
        // through onSuccess with its 500 ms delay.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_VALIDATOR) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BIND_PHONE) {
            onSuccess(false);
        }
    }

    @Override
    public void onSuccess(boolean isNew) {
        onShowSuccess("绑定成功");
        // The 500 ms delay leaves the success snackbar on screen before RESULT_OK is set and the
        // activity closes.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getActivity().setResult(Activity.RESULT_OK);
                finish();
            }
        }, 500);
    }

    @Override
    public void onFailure(String message) {
        onShowFailed(message);
    }

    @Override
    public void onSuspicion(String code) {
        // Passes the challenge code and the stored credentials to the validator. Its RESULT_OK
        // comes back through onActivityResult.
        LoginValidatorFragment.openForResult(REQUEST_VALIDATOR, this, code, mUserName, mPassword);
    }

    @Override
    public void onTelephoneAbsent(String token, String tuid) {
        // Opens a nested bind screen with only the stored username and password. The token and
        // tuid given here are not forwarded.
        BindPhoneActivity.openForResult(this, mUserName, mPassword, REQUEST_BIND_PHONE);
    }

    public void onCommitFailed(String message) {
        onShowFailed(message);
    }

    public void onCommitSuccess(RegisterEntity entity) {
        // Builds a login record from the registration reply with login status 1 and hands it to
        // the presenter's login. onLoginSuccess then finishes the screen.
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setLoginStatus(1);
        loginEntity.setLoginMsg(getString(R.string.account_text_login_success));
        loginEntity.setUid(entity.getUid());
        loginEntity.setUname(entity.getUname());
        loginEntity.setIcon(entity.getIcon());
        loginEntity.setCookie(entity.getCookieId());
        loginEntity.setAuth(entity.getBbs_auth());
        loginEntity.setTelephone(entity.getTelephone());
        getPresenter().login(loginEntity);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.account.BindPhoneFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.account.BindPhoneFragment");
    }

    public void onLoginSuccess() {
        // Dismisses the progress shown by the OK path, then returns RESULT_OK through onSuccess.
        onDismissProgress();
        onSuccess(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
