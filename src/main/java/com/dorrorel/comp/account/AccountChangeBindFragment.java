/*
 * Shows the user's bound phone number in masked form. When the change button is pressed, it opens
 * the phone verification screen with that number, the change-bind type and a verification-code
 * type of "6". onCreateView reads "phone" and "type_change_bind" from the arguments, sets the type
 * to "1" when it is empty, and then renders the number. The fragment listens on the default
 * EventBus only between onStart and onStop, and a CloseEvent in that window finishes it. The
 * lifecycle overrides wrap their super calls in performance-tracing hooks that leave the
 * fragment's behaviour unchanged.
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
import android.widget.TextView;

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
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.UIUtilsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountChangeBindFragment extends AbsFragment {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.item_phone)
    TextView mItemPhone;
    @BindView(R2.id.btn_change)
    Button mBtnChange;
    /**
     * Raw phone number taken from the arguments. It is kept unmasked so the click handler can
     * forward the real number.
     */
    private String phone;
    @BindView(R2.id.cl)
    CoordinatorLayout mCl;
    private AlertDialog mProgressDialog;
    /**
     * Change-bind type passed on to the verification screen. It is never empty after onCreateView,
     * because an empty value is replaced by "1".
     */
    private String changeBindType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountChangeBindFragment", container);
        View v = setContentView(R.layout.fragment_account_change_bind_phone, inflater, container);
        setUp();
        // getArguments is used without a null check, so the fragment expects to be opened with a
        // bundle, as open supplies.
        Bundle arg = getArguments();
        phone = arg.getString("phone");
        changeBindType = arg.getString("type_change_bind");
        if(TextExtensionKt.isEmpty(changeBindType)) {
            changeBindType = "1";
        }
        // setPhone writes to mItemPhone, so the layout views must already be bound when this runs.
        setPhone(phone);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountChangeBindFragment");
        return v;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountChangeBindFragment", this);
        super.onStart();
        // Registering here and unregistering in onStop keeps closeListener live only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountChangeBindFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public static void open(ContextHelper contextHelper, Bundle bundle) {
        // Launches this fragment by class name inside the account container activity and passes
        // the caller's bundle through.
        AccountContainerActivityKt.open(contextHelper, AccountChangeBindFragment.class.getName(), bundle, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home arrow finishes the whole hosting activity rather than just this
        // fragment.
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
        setTitle(R.string.account_text_change_bound_telephone);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeListener(CloseEvent event) {
        // Delivered on the main thread, so finish can act on the UI directly.
        finish();
    }

    public void onShowProgress(String message) {
        // Each call builds a new non-cancellable dialog and stores it, so onDismissProgress can
        // close it later.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onDismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The field is cleared whether or not the dialog was showing, so it never keeps a
        // dismissed dialog.
        mProgressDialog = null;
    }

    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }

    @OnClick(R2.id.btn_change)
    public void onViewClicked(View view) {
        click(view);
        Bundle bundle = new Bundle();
        // The raw number is sent, not the masked text shown in mItemPhone.
        bundle.putString("phone", getPhone());
        bundle.putString("type_change_bind", getChangeBindType());
        bundle.putString("type_verify_code", "6");
        AccountVerifyPhoneFragment.open(this, bundle);
    }

    // Shows an 11-digit number with its middle four digits masked
    protected void setPhone(String phone) {
        // If the number is null, empty, or any length other than 11, mItemPhone is left as the
        // layout set it.
        if (TextExtensionKt.isEmpty(phone)) return;
        if(phone.length() != 11) return;
        // For example, "12345678901" keeps "123", adds "****" and appends the last four digits
        // "8901", giving "123****8901".
        mItemPhone.setText(String.format("%1$s%2$s%3$s", phone.substring(0, 3), "****", phone.substring(phone.length() - 4)));
    }

    protected String getPhone() {
        return phone;
    }

    protected void onShowFailed(String message) {
        // The given message is replaced by the generic network error string when the device is
        // offline or the message is empty. A server message therefore appears only while
        // connected.
        if (!isConnected() || TextUtils.isEmpty(message)) {
            message = getString(R.string.basicui_text_net_error);
        }
        UIUtilsKt.showSnackBar(mCl, message);
    }

    protected void onShowSuccess(String message) {
        // An empty success message produces no snackbar.
        if (TextExtensionKt.isEmpty(message)) return;
        UIUtilsKt.showSnackBar(mCl, message);
    }

    public String getChangeBindType() {
        return changeBindType;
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
                "com.dorrorel.comp.account.AccountChangeBindFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountChangeBindFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
