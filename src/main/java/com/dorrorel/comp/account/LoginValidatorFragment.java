/*
 * Screen that confirms a login with a code sent to a phone number, taking the phone, user name and
 * password from its fragment arguments. Tapping the countdown button asks the presenter for a
 * code, and a reported success starts the countdown. The OK button and the keyboard's submit
 * actions both run check, which requires a non-empty code before passing all four values to the
 * presenter. Results come back through the public on* methods, which show snackbars or a blocking
 * progress dialog. A successful check ends the host activity with RESULT_OK, and tracing calls
 * wrap the lifecycle methods around their super calls.
 */
package com.dorrorel.comp.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.account.presenter.LoginValidatorPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.lib.widgets.view.CountDownButton;

import nucleus5.factory.RequiresPresenter;

/**
 * Tells the nucleus library which presenter class to attach; getPresenter() returns that instance
 * for the code request and the check.
 */
@RequiresPresenter(LoginValidatorPresenter.class)
public class LoginValidatorFragment extends AbsFragment<LoginValidatorPresenter> {

    /**
     * Bundle keys written by openForResult and read back in onCreate, so the strings must match on
     * both sides.
     */
    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_UNAME = "key_name";
    private static final String KEY_PWD = "key_pwd";
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.cdb_code)
    CountDownButton mCdbGetCode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.cl_snack_layout)
    CoordinatorLayout mSnackLayout;

    /**
     * Phone number used for the masked display, the code request and the check; onCreate replaces
     * an empty argument with a fixed number.
     */
    private String mPhoneNumber;
    /**
     * Holds the dialog from onShowProgress until onDismissProgress resets it to null.
     */
    private AlertDialog mProgressDialog;
    /**
     * User name and password are never shown on screen; they are only forwarded to the presenter's
     * checkCode.
     */
    private String mUseName;
    private String mPwd;

    /**
     * Packs the three values under the bundle keys and opens LoginValidatorActivity for a result
     * with requestCode; within this fragment, RESULT_OK is set only by onCheckSuccess.
     */
    public static void openForResult(int requestCode, ContextHelper helper, String phone, String userName, String pwd) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        bundle.putString(KEY_UNAME, userName);
        bundle.putString(KEY_PWD, pwd);
        LoginValidatorActivity.openForResult(helper, requestCode, bundle, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // getArguments() must be non-null here, so the fragment has to be created with a bundle
        // such as the one openForResult builds; a missing key just yields a null string.
        mPhoneNumber = getArguments().getString(KEY_PHONE);
        mUseName = getArguments().getString(KEY_UNAME);
        mPwd = getArguments().getString(KEY_PWD);
        // With an empty phone argument a fixed number is used, so encryptionPhone and the
        // presenter calls still receive a usable string.
        if (TextExtensionKt.isEmpty(mPhoneNumber)) mPhoneNumber = "12345678912";
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.LoginValidatorFragment", container);
        View view = setContentView(R.layout.fragment_login_validator, inflater, container);
        replaceActionBar(getToolBar());
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setHasOptionsMenu(true);

        // The phone field shows the number with its fourth to seventh characters masked, formatted
        // into a string resource, instead of the raw number.
        mEtPhone.setText(getResources().getString(R.string.account_text_login_validator_phone,
                encryptionPhone(mPhoneNumber)));

        // Sixty seconds counted in one-second steps; in this class only onGetCodeSuccess starts
        // it, through pump.
        mCdbGetCode.setPumpSeconds(60);
        mCdbGetCode.setPumpIntervalSeconds(1);
        mCdbGetCode.setListener(new CountDownButton.PumpListener() {
            @Override
            public void onStart() {
            }

            // Formats the remaining seconds into the "get code again" text; onFinish supplies the
            // text for requesting a code once the count ends.
            @Override
            public String onTick(int second) {
                return getResources().
                        getString(R.string.account_text_login_get_code_again, String.valueOf(second));
            }

            @Override
            public String onFinish() {
                return getResources().
                        getString(R.string.account_text_request_validator_code);
            }
        });

        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Send and Go all submit, so any of these three keyboard actions on the code
                // field runs the same check as the OK button.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_GO) {
                    check();
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs after check.
                return false;
            }
        });

        // Sets the clear icon's first visibility from the code field, because the text watcher
        // fires only on later edits.
        changeClearState();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.LoginValidatorFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the base class tears the view down, so no further tick
        // updates a button that is going away.
        mCdbGetCode.stop();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The up button hides the keyboard and finishes without setting a result, so the caller
        // does not receive RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            ViewExtensionKt.hideSoftInput(mEtCode);
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @OnClick(R.id.cdb_code)
    void onGetCode(View view) {
        // Only asks the presenter to send a code; the countdown waits until onGetCodeSuccess is
        // called.
        getPresenter().getCode(mPhoneNumber);
    }

    @OnClick(R.id.iv_clear)
    void onClearInput(View view) {
        mEtCode.setText("");
    }

    @OnClick(R.id.btn_ok)
    void onCheck(View view) {
        check();
    }

    /**
     * Shared by the OK button and the keyboard action: an empty code stops here with a prompt,
     * otherwise the keyboard is hidden and name, password, phone and typed code go to the
     * presenter in that order.
     */
    private void check() {
        if (changeOkBtnState()) {
            ViewExtensionKt.hideSoftInput(mEtCode);
            getPresenter().checkCode(mUseName, mPwd, mPhoneNumber, getCode());
        }
    }

    /**
     * Called after every edit of the code field by the text watcher that the view binding
     * registers, keeping the clear icon in step with the text.
     */
    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        changeClearState();
    }

    /**
     * Shows a dialog that neither the back key nor an outside touch can cancel, so only
     * onDismissProgress closes it.
     */
    public void onShowProgress(String text) {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(text);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Works when no dialog exists or it is already hidden; the reference is cleared either way.
     */
    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    /**
     * RESULT_OK is set just before the host activity finishes, and this is the only result this
     * fragment sets.
     */
    public void onCheckSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    public void onCheckFail(String message) {
        UIUtilsKt.showSnackBar(mSnackLayout, message);
    }

    /**
     * This overload shows a fixed send-failure text; the one below shows whatever message its
     * caller passes.
     */
    public void onGetCodeError() {
        UIUtilsKt.showSnackBar(mSnackLayout, getString(R.string.account_text_login_validator_code_post_fail));
    }

    public void onGetCodeError(String message) {
        UIUtilsKt.showSnackBar(mSnackLayout, message);
    }

    /**
     * Starts the countdown only once a send has succeeded, then confirms with a snackbar.
     */
    public void onGetCodeSuccess() {
        mCdbGetCode.pump();
        UIUtilsKt.showSnackBar(mSnackLayout, getResources().
                getString(R.string.account_text_login_validator_code_post_success));
    }

    /**
     * Validates without changing the button: an empty code shows a prompt and returns false, so
     * check skips the presenter call.
     */
    private boolean changeOkBtnState() {
        if (TextExtensionKt.isEmpty(getCode())) {
            UIUtilsKt.showSnackBar(mSnackLayout, getResources().
                    getString(R.string.account_text_login_validator_code_in));
            return false;
        }
        return true;
    }

    /**
     * Hides the clear icon for an empty code; with text it shows the icon only while the field has
     * focus and otherwise leaves its visibility as it was.
     */
    private void changeClearState() {
        if (TextExtensionKt.isEmpty(getCode())) {
            mIvClear.setVisibility(View.INVISIBLE);
        } else {
            if (mEtCode.isFocused())
                mIvClear.setVisibility(View.VISIBLE);
        }
    }

    private String getCode() {
        return mEtCode.getText().toString();
    }

    /**
     * Replaces the characters at indexes 3 to 6 with '*', e.g. "13812345678" becomes
     * "138****5678"; shorter strings are masked only as far as they reach, so "12345" becomes
     * "123**" and "123" is unchanged.
     */
    private String encryptionPhone(String phone) {
        char[] chars = phone.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if ((i == 3) || (i == 4) || (i == 5) || (i == 6)) {
                chars[i] = '*';
            }
        }
        return new String(chars);
    }


    public NBSTraceUnit _nbs_trace;
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.comp.account.LoginValidatorFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.LoginValidatorFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.LoginValidatorFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.LoginValidatorFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
