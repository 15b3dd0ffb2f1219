/*
 * Lets the user enter an email address and ask for it to be bound to the account. A text watcher
 * shows the clear icon and enables the send button only while the trimmed input is non-empty. A
 * send click checks connectivity and the email, shows a progress dialog and passes the address to
 * the presenter's bindEmail. The outcome is handled by the AccountListener methods: both call
 * resume and show a snackbar, and success opens the email wait screen with the address and then
 * finishes. A CloseEvent on the default EventBus, received only between onStart and onStop, also
 * finishes the fragment.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.account.event.CloseEvent;
import com.dorrorel.comp.account.internal.AccountListener;
import com.dorrorel.comp.account.presenter.AccountEmailBindPresenter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.Response;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(AccountEmailBindPresenter.class)
public class AccountEmailBindFragment extends AbsFragment<AccountEmailBindPresenter> implements AccountListener<Response> {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.item_email)
    EditText mItemEmail;
    @BindView(R2.id.item_clean_email)
    ImageView mItemCleanEmail;
    @BindView(R2.id.btn_send)
    Button mBtnSend;
    @BindView(R2.id.cl)
    CoordinatorLayout mCl;
    private boolean isNet;
    /**
     * True while the trimmed email is non-empty; it is recomputed after every text change.
     */
    private boolean hasEmail;
    /**
     * Progress dialog that is reused while it exists and set to null by onDismissProgress.
     */
    private AlertDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountEmailBindFragment", container);
        View v = setContentView(R.layout.fragment_account_email_bind, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountEmailBindFragment");
        return v;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountEmailBindFragment", this);
        super.onStart();
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountEmailBindFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        isNet = false;
        // Dismissing here stops the progress dialog from staying on screen after the fragment's
        // views are destroyed.
        onDismissProgress();
        super.onDestroyView();
    }

    public static void open(ContextHelper contextHelper) {
        // The null bundle means this screen is opened without arguments.
        AccountContainerActivityKt.open(contextHelper, AccountEmailBindFragment.class.getName(), null, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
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
        setTitle(R.string.account_text_setting_account_email_bind_name);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // Send stays disabled until inspectionInputStatus sees a non-empty email.
        mBtnSend.setEnabled(false);
        mItemEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged reacts, so the final text of each edit is checked,
                // including programmatic edits such as onClean's setText(null).
                inspectionInputStatus();
            }
        });
    }

    protected void inspectionInputStatus() {
        // getEmail trims first, so input of only spaces counts as empty. For example, "  " gives
        // length 0, which hides the clear icon and disables send.
        if (getEmail().length() > 0) {
            hasEmail = true;
        } else {
            hasEmail = false;
        }
        if (hasEmail) {
            mItemCleanEmail.setVisibility(View.VISIBLE);
        } else {
            mItemCleanEmail.setVisibility(View.GONE);
        }
        if (hasEmail) {
            mBtnSend.setEnabled(true);
        } else {
            mBtnSend.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeListener(CloseEvent event) {
        finish();
    }

    public void onShowProgress(String message) {
        // An existing dialog is reused, so repeated calls only update the message and show the
        // dialog again if it is hidden.
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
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

    @OnClick({R2.id.btn_send, R2.id.item_clean_email})
    public void onViewClicked(View view) {
        // The connectivity check runs before click(view). When offline, onShowFailed(null) shows
        // the network error text and nothing else happens.
        if (!isConnected()) {
            onShowFailed(null);
            return;
        }
        click(view);
        int id = view.getId();
        if (id == R.id.btn_send) {
            if (inspectEmail()) {
                // The dialog is shown with a null message while bindEmail is requested.
                onShowProgress(null);
                getPresenter().bindEmail(getEmail());
            }
        } else if (id == R.id.item_clean_email) {
            onClean(mItemEmail, mItemCleanEmail);
            // Clearing sends no request, so resume is called at once instead of waiting for a
            // listener callback.
            resume();
        }
    }

    protected void onClean(EditText edEmail, ImageView itemClean) {
        if (edEmail == null || itemClean == null) return;
        // setText(null) empties the field and fires the watcher, which also disables the send
        // button.
        edEmail.setText(null);
        itemClean.setVisibility(View.GONE);
    }

    private boolean inspectEmail() {
        // Send is normally disabled for empty input, but this check still blocks the request,
        // calling resume before reporting the error.
        if (TextExtensionKt.isEmpty(getEmail())) {
            resume();
            onShowFailed(getString(R.string.account_text_setting_account_email_error));
            return false;
        }
        return true;
    }

    public String getEmail() {
        // The same trimmed text drives both the button state and the bind request.
        return this.mItemEmail.getText().toString().trim();
    }

    @Override
    public void onAccountFailure(String s) {
        // A null or empty failure text, or a lost connection, ends up shown as the network error
        // by onShowFailed.
        resume();
        onShowFailed(s);
    }

    @Override
    public void onAccountSuccess(Response history) {
        resume();
        // A null response returns here after resume and does not navigate.
        if (history == null) return;
        onShowSuccess(history.getMessage());
        Bundle bundle = new Bundle();
        // The email is read from the field before finish, so the wait screen receives the address
        // that was submitted.
        bundle.putString("email", getEmail());
        AccountEmailWaitFragment.open(this, bundle);
        finish();
    }

    protected void onShowFailed(String message) {
        // When offline, any message is replaced by the network error string, because a server
        // reply cannot be relied on then.
        if (!isConnected() || TextUtils.isEmpty(message)) {
            message = getString(R.string.basicui_text_net_error);
        }
        UIUtilsKt.showSnackBar(mCl, message);
    }

    protected void onShowSuccess(String message) {
        if (TextExtensionKt.isEmpty(message)) return;
        UIUtilsKt.showSnackBar(mCl, message);
    }

    protected void resume() {
        // mClickableUtil is not declared in this class and may be null, so it is checked before
        // use.
        if (mClickableUtil != null) {
            mClickableUtil.resume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the creation work falls inside the trace.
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
                "com.dorrorel.comp.account.AccountEmailBindFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountEmailBindFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to the tracing hooks before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
