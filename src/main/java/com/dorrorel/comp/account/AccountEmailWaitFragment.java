/*
 * Shows a wait screen after an email bind, where the user either checks whether the email is
 * verified or resends the bind to the address passed in the "email" argument. Button taps arrive
 * through onViewClicked, which hands the work to the presenter. The presenter's results come back
 * through the EmailListener callbacks, which call resume() and then report through a snackbar on
 * the coordinator layout. A success posts a RefreshEvent and closes the screen after 500 ms, and a
 * CloseEvent posted while the fragment is started also closes it. The remaining lifecycle
 * overrides wrap their super calls in tracing begin and end calls.
 */
package com.dorrorel.comp.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
import com.dorrorel.comp.account.presenter.AccountEmailWaitPresenter;
import com.dorrorel.comp.account.utils.RefreshEvent;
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
 * <p>
 * 邮箱验证等待页面
 *
 */
@RequiresPresenter(AccountEmailWaitPresenter.class)
public class AccountEmailWaitFragment extends AbsFragment<AccountEmailWaitPresenter>
        implements AccountListener.EmailListener<Response> {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.btn_ok)
    Button mBtnOk;
    @BindView(R2.id.btn_retry)
    Button mBtnRetry;

    @BindView(R2.id.cl)
    CoordinatorLayout mCl;

    /**
     * Read from the arguments bundle in onCreateView and passed unchanged to rebindEmail; it is
     * null when the bundle has no "email" key.
     */
    private String email;
    /**
     * Created lazily by onShowProgress and set back to null by onDismissProgress, so the first
     * show after a dismiss builds a new dialog.
     */
    private AlertDialog mProgressDialog;

    /**
     * Opens the fragment inside the account container activity with args passed through, so the
     * caller must put the "email" string in them.
     */
    public static void open(ContextHelper contextHelper, Bundle args) {
        AccountContainerActivityKt.open(contextHelper, AccountEmailWaitFragment.class.getName(),
                args, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountEmailWaitFragment", container);
        View view = setContentView(R.layout.fragment_account_email_wait, inflater, container);
        setUp();

        // Requires the arguments to be set; a null bundle throws here.
        email = getArguments().getString("email");

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountEmailWaitFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountEmailWaitFragment", this);
        super.onStart();
        // Registered in onStart and removed in onStop, so closeListener only receives a CloseEvent
        // while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountEmailWaitFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog does not outlive the fragment's view.
        onDismissProgress();

        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up/Home closes the whole hosting activity, not just this fragment.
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeListener(CloseEvent event) {
        finish();
    }

    public void onShowProgress(String message) {
        if (mProgressDialog == null) {
            // ProgressDialog is an AlertDialog subclass, so it fits the field's declared type.
            mProgressDialog = new ProgressDialog(getContext());
        }


        mProgressDialog.setMessage(message);
        // Neither a touch outside nor the back key can dismiss it; only onDismissProgress removes
        // it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);

        // Calling again while the dialog is visible only updates the message and does not show it
        // a second time.
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();

        mProgressDialog = null;
    }

    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }

    @OnClick({R2.id.btn_ok,R2.id.btn_retry})
    public void onViewClicked(View view) {
        // Offline taps never reach the presenter, and onShowFailed(null) then shows the network
        // error text.
        if (!isConnected()) {
            onShowFailed(null);
            return;
        }

        // Runs only after the connectivity check has passed.
        click(view);

        int id = view.getId();
        if (id == R.id.btn_ok) {
            getPresenter().checkEmail();
        } else if (id == R.id.btn_retry) {
            // A null message shows a spinner with no text while the rebind request runs.
            onShowProgress(null);

            getPresenter().rebindEmail(getEmail());
        }
    }

    @Override
    public void onEmailFailure(String message) {
        resume();
        // A null or empty message, or a lost connection, becomes the generic network error text in
        // onShowFailed.
        onShowFailed(message);
    }

    @Override
    public void onEmailSuccess(Response response) {
        // resume() runs before the null check, so it happens even when the response is null.
        resume();

        // A null response ends here: no snackbar, no refresh event, and the screen stays open.
        if (response == null) return;

        onShowSuccess(response.getMessage());

        // Notifies other subscribers through the event bus before this screen closes.
        RefreshEvent.post();

        // The 500 ms delay keeps the success snackbar on screen briefly before finish().
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                AccountEmailWaitFragment.this.finish();
            }
        }, 500L);

    }

    @Override
    public void onEmailRetry(Response response) {
        resume();
        if (response == null) return;

        // Unlike onEmailSuccess, a retry only reports the message and keeps the screen open for
        // another check.
        onShowSuccess(response.getMessage());
    }

    protected void onShowFailed(String msg) {
        // For example, when offline with msg "timeout" this still shows the network error string,
        // because a lost connection overrides any message; when online with "" it also falls back
        // to that string.
        if (!isConnected() || TextUtils.isEmpty(msg)) msg = getString(R.string.basicui_text_net_error);

        UIUtilsKt.showSnackBar(mCl, msg);
    }

    protected void onShowSuccess(String message) {
        // An empty message shows nothing, so a success without text stays silent.
        if (TextExtensionKt.isEmpty(message)) return;
        UIUtilsKt.showSnackBar(mCl, message);
    }

    protected void resume() {
        // mClickableUtil comes from the base class and may be null, hence the check.
        if (mClickableUtil != null) mClickableUtil.resume();
    }

    public String getEmail() {
        return email;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the creation work falls inside the trace.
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
                "com.dorrorel.comp.account.AccountEmailWaitFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountEmailWaitFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
