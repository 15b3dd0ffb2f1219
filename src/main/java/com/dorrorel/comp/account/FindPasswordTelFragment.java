/*
 * Lets a user enter a phone number to start password recovery. Typing into the field enables the
 * confirm button and shows a clear icon. Tapping the button, or a send, done or go keyboard
 * action, shows a blocking progress dialog and passes the text to FindPasswordTelPresenter. The
 * result comes back through the Refresh callbacks: success opens FindPasswordVerifyFragment and
 * failure shows a snackbar. When that next screen returns result code 1013, the fragment passes
 * the same code to its activity and closes.
 */
package com.dorrorel.comp.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorrorel.comp.account.presenter.FindPasswordTelPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.VerifyStatusEntity;

import nucleus5.factory.RequiresPresenter;

/**
 * The nucleus5 factory uses this annotation to create the FindPasswordTelPresenter that
 * getPresenter() returns.
 */
@RequiresPresenter(FindPasswordTelPresenter.class)
public class FindPasswordTelFragment extends AbsFragment<FindPasswordTelPresenter> implements Refresh<VerifyStatusEntity> {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.et_phone)
    EditText mEt;
    @BindView(R2.id.btn_ok)
    Button mBt;

    @BindView(R2.id.cl_snack_layout)
    CoordinatorLayout mCl;
    @BindView(R2.id.iv_clear_phone)
    ImageView mIvClearPhone;

    /**
     * Holds the dialog from the latest onShowProgress call; onDismissProgress sets it back to
     * null.
     */
    private AlertDialog mProgressDialog;

    /**
     * Opens this fragment inside the account container activity. The value 1013 passed here is the
     * same number that onActivityResult checks as a result code.
     */
    public static void openForResult(@NonNull ContextHelper contextHelper) {
        AccountContainerActivityKt.openForResult(contextHelper,
                1013,
                FindPasswordTelFragment.class.getName(),
                null,
                1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens, so the
        // layout keeps its size while the phone field is in focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordTelFragment", container);
        View root = setContentView(R.layout.fragment_find_password_tel, inflater, container);
        // Without this call, onOptionsItemSelected would never receive the home item that closes
        // the screen.
        setHasOptionsMenu(true);
        setTitle(getResources().getString(R.string.account_text_find_password));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // initView reads the bound views mEt, mBt and mIvClearPhone, so it must run after
        // setContentView has inflated the layout.
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordTelFragment");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Tears down the PhoneUtil dialog before the view goes away, so it does not outlive the
        // fragment's window.
        PhoneUtil.destroyDialog();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // On the home (back arrow) item, the keyboard is hidden before the activity finishes. The
        // tracing exit call must be made before this return as well as the one below.
        if (item.getItemId() == android.R.id.home) {
            ViewExtensionKt.hideSoftInput(mEt);
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    @Override
    public void onRefreshSuccess(VerifyStatusEntity data) {
        // The verify screen gets the typed text trimmed, so " 138 " becomes "138", together with
        // the telephone value from the response entity.
        FindPasswordVerifyFragment.openForResult(this, mEt.getText().toString().trim(), data.getTelephone());
    }

    @Override
    public void onRefreshFailure(String message) {
        UIUtilsKt.showSnackBar(mCl, message);
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode, so any child that returns 1013 closes this
        // screen and forwards 1013 to the host activity.
        switch (resultCode) {
            case 1013:
                getActivity().setResult(1013);
                finish();
                break;
        }
    }

    @OnClick(R2.id.btn_ok)
    public void onButtonClick(View view) {
        onButtonClick();
    }

    /**
     * Shared by the button and the keyboard action. The dialog is shown before the request starts,
     * so the user cannot edit or submit again while it is pending.
     */
    private void onButtonClick() {
        onShowProgress();
        // Sends the untrimmed field text; trimming happens only when the verify screen is opened
        // on success.
        getPresenter().getVerifyStatusCode(mEt.getText().toString());
        ViewExtensionKt.hideSoftInput(mEt);
    }

    @OnClick(R2.id.view_service_number)
    public void onServiceNumClick(View view) {
        PhoneUtil.dialWithWarning(getContext(), getString(R.string.account_text_service_tel), false, null);
    }

    @OnClick(R2.id.iv_clear_phone)
    void onClearPhone(View view) {
        mEt.setText("");
    }

    /**
     * Runs after every edit, including the setText("") from onClearPhone. For example, typing "1"
     * enables the button and shows the clear icon, and clearing hides the icon and disables the
     * button again.
     */
    @OnTextChanged(value = R2.id.et_phone,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void pwdAfterTextChanged() {
        if (mEt.getText().toString().length() == 0) {
            mBt.setEnabled(false);
            mIvClearPhone.setVisibility(View.GONE);
        } else {
            mBt.setEnabled(true);
            mIvClearPhone.setVisibility(View.VISIBLE);
        }
    }

    public void onShowProgress() {
        // Each call builds a new dialog and replaces the reference; a dialog that is still showing
        // from an earlier call is not dismissed here.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(getString(R.string.account_text_loading_code));
        // Both flags make the dialog modal: neither an outside tap nor the back key closes it, so
        // only onDismissProgress removes it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onDismissProgress() {
        // The null and isShowing checks let this be called repeatedly, or before any dialog
        // exists, without error.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        mProgressDialog = null;
    }

    private void initView() {
        mIvClearPhone.setVisibility(View.GONE);
        mBt.setEnabled(false);
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submitting from the keyboard behaves like tapping the enabled button
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO) {
                    // Because mBt.isEnabled() is checked, an empty field never triggers a request
                    // from the keyboard.
                    if (mBt.isEnabled()) {
                        onButtonClick();
                    }
                }

                // Returning false leaves the event unconsumed, so the IME's default handling of
                // the action still runs.
                return false;
            }
        });
    }

    /**
     * The lifecycle overrides below wrap each superclass call in session-tracing hooks. Begin
     * hooks run before super and end hooks run after it.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordTelFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.FindPasswordTelFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.FindPasswordTelFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.FindPasswordTelFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
