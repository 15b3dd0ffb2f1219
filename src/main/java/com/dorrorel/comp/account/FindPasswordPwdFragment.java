/*
 * Runs the password-recovery step where the user types a new password twice for a phone number
 * handed in by the caller. The OK button stays disabled until both fields are non-empty, which two
 * flags track from text-change callbacks. Pressing OK, or a send/done/go action in the second
 * field, compares the fields; if they match, it shows a blocking progress dialog and passes the
 * number and password to the presenter's verifyStatusCode. The Refresh callbacks carry the
 * outcome: on success the fragment hides the keyboard, sets result code 1013 on the host activity
 * and finishes; on failure it shows the message in a snackbar. Lifecycle overrides report to the
 * NBS instrumentation around each super call.
 */
package com.dorrorel.comp.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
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
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.account.presenter.FindPasswordPwdPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.FindPasswordEntity;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(FindPasswordPwdPresenter.class)
public class FindPasswordPwdFragment extends AbsFragment<FindPasswordPwdPresenter> implements Refresh<FindPasswordEntity> {
    /**
     * This is the argument key for the phone number: openForResult writes it and onCreate reads it
     * back.
     */
    public static final String KEY_TEL = "tel";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.et_pwd)
    EditText mEt;
    @BindView(R.id.et_pwd_repeat)
    EditText mEtRepeat;
    @BindView(R.id.btn_ok)
    Button mBt;
    @BindView(R.id.cl_snack_layout)
    CoordinatorLayout mCl;
    @BindView(R.id.iv_show_new_pwd)
    ImageView mIvShowNewPwd;
    @BindView(R.id.iv_show_confirm_pwd)
    ImageView mIvShowConfirmPwd;
    private String mTel;
    private AlertDialog mProgressDialog;
    /**
     * Both flags start false, and both must be true for the OK button to be enabled. Each flag is
     * updated only by its own field's text callback.
     */
    private boolean isEtFilled;
    private boolean isEtRepeatFilled;

    public FindPasswordPwdFragment() {
    }

    /**
     * Launches this fragment in the account container with request code 1013, the same code
     * onRefreshSuccess sets as the activity result, so callers can match the two. tel is stored in
     * the Bundle as given.
     */
    public static void openForResult(ContextHelper contextHelper, String tel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEL, tel);
        AccountContainerActivityKt.openForResult(contextHelper, 1013, FindPasswordPwdFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // getArguments() must return a Bundle here, so the fragment has to be created through
        // openForResult or another path that sets arguments.
        mTel = getArguments().getString(KEY_TEL);
        // Adjust-pan shifts the window instead of resizing it, which keeps the focused password
        // field visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordPwdFragment", container);
        View view = setContentView(R.layout.fragment_find_password_pwd, inflater, container);
        setHasOptionsMenu(true);
        setTitle(getResources().getString(R.string.account_text_set_new_pwd));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        // initView touches mBt, mEt and mEtRepeat, so it must run after the layout is inflated and
        // those fields are set.
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordPwdFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow hides the keyboard for both fields before finishing, so the keyboard is
        // not left over the previous screen. The instrumentation exit call runs before each
        // return.
        if (item.getItemId() == android.R.id.home) {
            ViewExtensionKt.hideSoftInput(mEtRepeat);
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
    public void onRefreshSuccess(FindPasswordEntity result) {
        // The keyboard is hidden before finish so it is not left open once the screen closes.
        ViewExtensionKt.hideSoftInput(mEtRepeat);
        ViewExtensionKt.hideSoftInput(mEt);
        getActivity().setResult(1013);
        finish();
    }

    @Override
    public void onRefreshFailure(String message) {
        UIUtilsKt.showSnackBar(mCl, message);
    }

    @OnClick(R.id.btn_ok)
    public void onButtonClick(View view) {
        onButtonClick();
    }

    /**
     * The two fields must match exactly, case and whitespace included: "abc" and "abc " differ and
     * only trigger the mismatch snackbar. Only the first field's text is sent, and at that point
     * it equals the second.
     */
    private void onButtonClick() {
        if (!mEtRepeat.getText().toString().equals(mEt.getText().toString())) {
            UIUtilsKt.showSnackBar(mCl, getString(R.string.account_text_pwd_is_not_consistent));
        } else {
            // The dialog cannot be cancelled by back or an outside touch, so the user waits while
            // the request runs. onDismissProgress is the method that closes it.
            onShowProgress(getString(R.string.account_text_new_pwd_is_being_set));
            getPresenter().verifyStatusCode(mTel, mEt.getText().toString());
        }
    }

    /**
     * Runs after every edit of the first field. For example, typing "a" while the repeat field is
     * empty sets isEtFilled true but leaves the button disabled, and clearing either field
     * disables the button again.
     */
    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void pwdAfterTextChanged() {
        if (mEt.getText().toString().length() == 0) isEtFilled = false;
        else isEtFilled = true;
        mBt.setEnabled(isEtFilled && isEtRepeatFilled);
    }

    @OnTextChanged(value = R.id.et_pwd_repeat, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void pwdRepeatAfterTextChanged() {
        if (mEtRepeat.getText().toString().length() == 0) isEtRepeatFilled = false;
        else isEtRepeatFilled = true;
        mBt.setEnabled(isEtFilled && isEtRepeatFilled);
    }

    private void initView() {
        mBt.setEnabled(false);
        // Send, done or go in the repeat field submits only when the button is enabled, so the
        // keyboard cannot bypass the non-empty check. Returning false lets the IME's default
        // handling of the action go on.
        mEtRepeat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    if (mBt.isEnabled()) onButtonClick();
                }
                return false;
            }
        });
        // Returning true consumes every action, so the IME's own default handling never applies to
        // this field. Focus moves only for the four listed actions.
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Move focus on to the repeat field
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Focusability is set explicitly so requestFocus can succeed even if the field
                    // had been made unfocusable.
                    mEtRepeat.setFocusable(true);
                    mEtRepeat.setFocusableInTouchMode(true);
                    mEtRepeat.requestFocus();

                }
                return true;
            }
        });
    }

    public void onShowProgress(String content) {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(content);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * This works when no dialog exists or the dialog is already hidden. The reference is cleared
     * either way, so a repeat call does nothing.
     */
    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @OnClick(R.id.iv_show_new_pwd)
    void showNewPwd(View view) {
        // The icon's selected state drives the toggle. An unselected icon means the text is
        // masked, so a click reveals the text and selects the icon, and a second click masks it
        // again. The selection is then moved to the end so the cursor sits after the last
        // character under the new input type.
        if (!mIvShowNewPwd.isSelected()) {
            mIvShowNewPwd.setSelected(true);
            mEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEt.setSelection(mEt.getText().toString().length());
        } else {
            mIvShowNewPwd.setSelected(false);
            mEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEt.setSelection(mEt.getText().toString().length());
        }
    }

    @OnClick(R.id.iv_show_confirm_pwd)
    void showConfirmPwd(View view) {
        // This is the same toggle as showNewPwd, applied to the repeat field and its own icon.
        if (!mIvShowConfirmPwd.isSelected()) {
            mIvShowConfirmPwd.setSelected(true);
            mEtRepeat.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtRepeat.setSelection(mEtRepeat.getText().toString().length());
        } else {
            mIvShowConfirmPwd.setSelected(false);
            mEtRepeat.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtRepeat.setSelection(mEtRepeat.getText().toString().length());
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume, just as onStart brackets super.onStart,
        // so the instrumentation covers the framework's work between them.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordPwdFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordPwdFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.FindPasswordPwdFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.FindPasswordPwdFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
