/*
 * Lets the user type a new password twice and submit it with the phone number taken from the
 * fragment arguments under "phone". Two text watchers keep the clear icons and the OK button in
 * step with the fields. Clicks go through onViewClicked, which checks connectivity and then
 * toggles visibility, clears a field, or, for OK, compares the two entries and calls the
 * presenter. The AccountListener callbacks show the outcome in a snackbar, and success finishes
 * the screen after 500 ms. A CloseEvent posted on EventBus while the fragment is started also
 * finishes it, and the progress dialog is dismissed when the view is destroyed.
 */
package com.dorrorel.comp.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;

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
import com.dorrorel.comp.account.presenter.AccountResetPhonePresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Response;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * nucleus creates an AccountResetPhonePresenter for this fragment, reached through getPresenter().
 */
@RequiresPresenter(AccountResetPhonePresenter.class)
public class AccountResetPhoneFragment extends AbsFragment<AccountResetPhonePresenter> implements AccountListener<Response> {
    /**
     * Passed to addRule to remove a rule; the toLeftOf methods use it to drop ALIGN_PARENT_RIGHT.
     */
    public static final int FALSE = 0;
    public NBSTraceUnit _nbs_trace;
    /**
     * Read from the arguments in onCreateView and sent with the new password; getString gives null
     * if the key is absent.
     */
    private  String phone;
    @BindView(R2.id.cl)
    CoordinatorLayout mCl;
    @BindView(R2.id.btn_ok)
    Button mBtnOk;
    @BindView(R2.id.item_clean_new)
    ImageView mItemCleanNew;
    @BindView(R2.id.item_clean_confirm)
    ImageView mItemCleanConfirm;
    @BindView(R2.id.item_new_status)
    ImageView mItemNewStatus;
    @BindView(R2.id.item_confirm_status)
    ImageView mItemConfirmStatus;
    @BindView(R2.id.item_new)
    EditText mItemNew;
    @BindView(R2.id.item_confirm)
    EditText mItemConfirm;

    /**
     * Created lazily by onShowProgress and reset to null by onDismissProgress, so each show after
     * a dismiss builds a new dialog.
     */
    private AlertDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountResetPhoneFragment", container);
        // setUp uses the @BindView fields, which need the inflated layout, so it runs after
        // setContentView.
        View view = setContentView(R.layout.fragment_account_reset_phone, inflater, container);
        setUp();
        phone = getArguments().getString("phone");
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountResetPhoneFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountResetPhoneFragment", this);
        super.onStart();
        // Registration lasts from onStart to onStop, so CloseEvents posted while the fragment is
        // stopped do not reach closeListener.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountResetPhoneFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Closes any showing dialog and drops the reference before the view is torn down.
        onDismissProgress();
        super.onDestroyView();
    }

    public static void open(ContextHelper contextHelper, Bundle bundle) {
        // Opens the account container with this fragment's class name and bundle; onCreateView
        // later reads "phone" from the arguments.
        AccountContainerActivityKt.open(contextHelper, AccountResetPhoneFragment.class.getName(), bundle, 1);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button finishes the whole host activity rather than going back within
        // it.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(R.string.account_text_setting_account_reset_password_name);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // OK starts disabled; only inspectionInputStatus enables it, once both fields hold text
        // that is not blank after trimming.
        mBtnOk.setEnabled(false);
        mItemNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of either field so the clear icons and the OK button
                // follow the current text.
                inspectionInputStatus();
            }
        });
        mItemConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inspectionInputStatus();
            }
        });
    }

    /**
     * 默认显示状态
     */
    @Deprecated
    protected void defaultItemStatus() {
        // Puts both status icons back against the parent's right edge.
        reverseItemNewStatus();
        reverseItemConfirmStatus();
    }

    /**
     * Reverse Item Confirm Status
     */
    protected void reverseItemConfirmStatus() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mItemConfirmStatus.getLayoutParams();
        // Adding ALIGN_PARENT_RIGHT leaves any LEFT_OF rule set by toLeftOfItemConfirmStatus in
        // place.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mItemConfirmStatus.setLayoutParams(lp);
    }

    /**
     * Reverse Item New Status
     */
    protected void reverseItemNewStatus() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mItemNewStatus.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mItemNewStatus.setLayoutParams(lp);
    }


    /**
     * To  Left Of Item Confirm Status
     */
    protected void toLeftOfItemConfirmStatus() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mItemConfirmStatus.getLayoutParams();
        // FALSE (0) clears the right-edge alignment so LEFT_OF can place the icon just before the
        // clear icon.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, FALSE);
        lp.addRule(RelativeLayout.LEFT_OF, mItemCleanConfirm.getId());
        mItemConfirmStatus.setLayoutParams(lp);
    }

    /**
     * To Left Of Item New Status
     */
    protected void toLeftOfItemNewStatus() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mItemNewStatus.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, FALSE);
        lp.addRule(RelativeLayout.LEFT_OF, mItemCleanNew.getId());
        mItemNewStatus.setLayoutParams(lp);
    }

    /**
     * Inspection Input Status
     */
    protected void inspectionInputStatus() {
        // Lengths are of trimmed text, so a field holding only "  " counts as empty: its clear
        // icon is hidden and OK stays disabled.
        boolean itemNew = getItemNew().length() > 0;
        boolean itemConfirm = getItemConfirm().length() > 0;

        if (itemNew) {
            mItemCleanNew.setVisibility(View.VISIBLE);
        } else {
            mItemCleanNew.setVisibility(View.GONE);
        }

        if (itemConfirm) {
            mItemCleanConfirm.setVisibility(View.VISIBLE);
        } else {
            mItemCleanConfirm.setVisibility(View.GONE);
        }

        if (itemNew && itemConfirm) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    /**
     * Delivered on the main thread, so finish() runs where view work is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeListener(CloseEvent event) {
        finish();
    }

    public void onShowProgress(String msg) {
        // One dialog is reused while it exists; its message, including null, is replaced on each
        // call.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }

        mProgressDialog.setMessage(msg);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        // Prevents calling show() again when progress is requested while the dialog is already
        // visible.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Cleared even when not showing, so the next onShowProgress builds a dialog for the
        // current context.
        mProgressDialog = null;
    }

    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }

    public String getPhone() {
        return phone;
    }

    @OnClick({R2.id.item_new, R2.id.item_new_status, R2.id.item_clean_new,  R2.id.item_clean_confirm, R2.id.item_confirm_status, R2.id.item_confirm, R2.id.btn_ok})
    public void onViewClicked(final View v) {
        // Every click, including the visibility toggles and clear icons, stops here while offline;
        // onShowFailed(null) then shows the network error text.
        if (!isConnected()) {
            onShowFailed(null);
            return;
        }

        int id = v.getId();
        // Clicks on item_new and item_confirm are bound too but match no branch, so they do
        // nothing past the connectivity check.
        if (id == R.id.item_new_status) {
            toggle(mItemNew, mItemNewStatus);
        } else if (id == R.id.item_clean_new) {
            onClean(mItemNew, mItemCleanNew);
        } else if (id == R.id.item_confirm_status) {
            toggle(mItemConfirm, mItemConfirmStatus);
        }  else if (id == R.id.item_clean_confirm) {
            onClean(mItemConfirm, mItemCleanConfirm);
        } else if (id == R.id.btn_ok) {
            // After click(v), a mismatch calls resume() inside inspectUniformity, and a submit
            // leaves resume() to the listener callbacks.
            click(v);
            if (inspectUniformity()) {
                onShowProgress(null);
                ViewExtensionKt.hideSoftInput(mItemConfirm);
                // Sends the trimmed confirm text, which inspectUniformity has just shown equals
                // the new text, with the phone from the arguments.
                getPresenter().setPassword("2",getPhone(),null,getItemConfirm());

            }
        }

    }

    /**
     * On Clean
     *
     * @param editText  {@link EditText}
     * @param imageView {@link ImageView}
     */
    protected void onClean(EditText editText, ImageView imageView) {
        if (editText != null && imageView != null) {
            // Clearing the text also fires the watcher, which re-evaluates OK and the clear icon;
            // the icon is hidden here directly as well.
            editText.setText(null);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Item New Toggle（旧版）
     *
     * @see {@link #toggle(EditText, ImageView)}
     */
    @Deprecated
    private void itemNewToggle() {
        // Same swap as toggle, for the new field only and without moving the cursor.
        int inputType = mItemNew.getInputType();
        switch (inputType) {
            case 0x00000081://隐藏密码
                mItemNewStatus.setImageResource(getResourcesId(getContext(), R.attr.account_ic_password_show, R.drawable.account_ic_password_show));
                mItemNew.setInputType(0x00000091);
                break;
            case 0x00000091://可见密码
                mItemNewStatus.setImageResource(getResourcesId(getContext(), R.attr.account_ic_password_hide, R.drawable.account_ic_password_hide));
                mItemNew.setInputType(0x00000081);
                break;
        }
    }

    /**
     * Item Confirm Toggle（旧版）
     *
     * @see {@link #toggle(EditText, ImageView)}
     */
    @Deprecated
    private void itemConfirmToggle() {
        // Same swap as toggle, for the confirm field only and without moving the cursor.
        int inputType = mItemConfirm.getInputType();
        switch (inputType) {
            case 0x00000081://隐藏密码
                mItemConfirmStatus.setImageResource(getResourcesId(getContext(), R.attr.account_ic_password_show, R.drawable.account_ic_password_show));
                mItemConfirm.setInputType(0x00000091);
                break;
            case 0x00000091://可见密码
                mItemConfirmStatus.setImageResource(getResourcesId(getContext(), R.attr.account_ic_password_hide, R.drawable.account_ic_password_hide));
                mItemConfirm.setInputType(0x00000081);
                break;
        }
    }

    /**
     * Toggle
     *
     * @param editText  {@link EditText}
     * @param imageView {@link ImageView}
     */
    protected void toggle(EditText editText, ImageView imageView) {

        if (editText != null && imageView != null) {

            int inputType = editText.getInputType();

            // Only the two values named by the comments below are handled; a field with any other
            // input type is left unchanged.
            switch (inputType) {
                case 0x00000081://隐藏密码
                    imageView.setImageResource(getResourcesId(getContext(), R.attr.account_ic_password_show, R.drawable.account_ic_password_show));
                    editText.setInputType(0x00000091);
                    // Places the cursor at the end of the text after the input type changes.
                    editText.setSelection(editText.getText().length());
                    break;
                case 0x00000091://可见密码
                    imageView.setImageResource(getResourcesId(getContext(), R.attr.account_ic_password_hide, R.drawable.account_ic_password_hide));
                    editText.setInputType(0x00000081);
                    editText.setSelection(editText.getText().length());
                    break;
            }

        }
    }

    /**
     * inspect Uniformity
     */
    private boolean inspectUniformity() {
        // Compares trimmed strings, so "abc " and "abc" count as equal; on a mismatch resume()
        // runs and the mismatch message is shown.
        if (!getItemNew().equals(getItemConfirm())) {
            resume();
            onShowFailed(getString(R.string.account_text_setting_account_password_error));
            return false;
        }
        return true;
    }
    public String getItemNew() {
        return mItemNew.getText().toString().trim();
    }

    public String getItemConfirm() {
        return mItemConfirm.getText().toString().trim();
    }

    @Override
    public void onAccountFailure(String msg) {
        // resume() runs first on failure as on success, so mClickableUtil is resumed whatever the
        // outcome.
        resume();
        onShowFailed(msg);
    }
    @Override
    public void onAccountSuccess(Response response) {
        resume();
        // A null response still resumes but shows nothing and keeps the screen open.
        if (response == null) return;
        onShowSuccess(response.getMessage());
        // Finishing 500 ms later lets the success snackbar appear first.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                AccountResetPhoneFragment.this.finish();
            }
        }, 500L);
    }

    protected void onShowFailed(String msg) {
        // Offline always replaces msg with the network error string, as does a null or empty msg;
        // a server message is shown only when online.
        if (!isConnected() || TextUtils.isEmpty(msg)) {
            msg = getString(R.string.basicui_text_net_error);
        }
        UIUtilsKt.showSnackBar(mCl, msg);
    }

    protected void onShowSuccess(String msg) {
        // An empty message shows nothing, but onAccountSuccess still schedules the finish.
        if (TextExtensionKt.isEmpty(msg)) return;
        UIUtilsKt.showSnackBar(mCl, msg);
    }

    /**
     * Resume
     */
    protected void resume() {
        // Does nothing when mClickableUtil is null.
        if (mClickableUtil != null) {
            mClickableUtil.resume();
        }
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
                "com.dorrorel.comp.account.AccountResetPhoneFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountResetPhoneFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
