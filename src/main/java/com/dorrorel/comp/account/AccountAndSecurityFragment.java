/*
 * Shows the signed-in account's phone, password and email rows, loads account data through the
 * presenter and sends row taps to the bind, change-bind, set-password, email or unbind pages.
 * onCreateView sets up the views and calls onRefresh, whose result arrives in onAccountSuccess or
 * onAccountFailure. A successful load fills the row texts and the isPhone, isEmail and
 * expressPhone state that onViewClicked later reads. Event-bus messages delivered between onStart
 * and onStop either reload the data or close the page. A row tap opens a page only while its row
 * text is non-empty; otherwise it just calls resume().
 */
package com.dorrorel.comp.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.account.internal.AccountListener;
import com.dorrorel.comp.account.presenter.AccountAndSecurityPresenter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.RefreshEvent;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.AccountInformation;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *    desc   : 账户与安全页面
 *
 */
@RequiresPresenter(AccountAndSecurityPresenter.class)
public class AccountAndSecurityFragment extends AbsFragment<AccountAndSecurityPresenter> implements AccountListener<AccountInformation> {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.cl)
    CoordinatorLayout mCl;
    @BindView(R2.id.item_content_1)
    TextView mItemPhone;
    @BindView(R2.id.item_content_2)
    TextView mItemPassword;
    @BindView(R2.id.item_content_3)
    TextView mItemEmail;
    /**
     * Description text whose link spans open a phone dialog with the tapped span's data (see
     * setUp).
     */
    @BindView(R2.id.item_describe)
    LinksClickableTextView mItemDescribe;
    @BindView(R2.id.item_container_1)
    RelativeLayout itemContainer1;
    @BindView(R2.id.item_container_2)
    RelativeLayout itemContainer2;
    @BindView(R2.id.item_container_3)
    RelativeLayout itemContainer3;
    @BindView(R2.id.item_container_4)
    RelativeLayout itemContainer4;

    /**
     * Created lazily by onShowProgress and set back to null on dismissal, so the first show after
     * a dismiss builds a new dialog on the current context.
     */
    private ProgressDialog mProgressDialog;

    /**
     * True only after onAccountSuccess saw a non-empty telephone; it decides which page the phone,
     * password and email rows open, and onDestroyView resets it.
     */
    private boolean isPhone;
    /**
     * Unmasked telephone from the last successful load, passed in bundles under "phone"; the row
     * itself only shows the masked form.
     */
    private String expressPhone;
    /**
     * True only after onAccountSuccess saw a non-empty email; it decides between verifying the
     * existing email and starting the binding flow.
     */
    private boolean isEmail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.AccountAndSecurityFragment",container);
        // setUp and onRefresh run after inflation because both write to the bound row views.
        View view = setContentView(R.layout.fragment_account_and_security, inflater, container);
        setUp();
        onRefresh();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.AccountAndSecurityFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.comp.account.AccountAndSecurityFragment", this);
        super.onStart();
        // Registration lasts from onStart to onStop, so RefreshEvent and AccountUnregister events
        // posted while the page is stopped are not delivered here.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountAndSecurityFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Dismisses any open dialog before the view goes, and clears the flags so a recreated view
        // counts as unbound until a new load succeeds.
        onDismissProgress();
        isPhone = false;
        isEmail = false;
        super.onDestroyView();
    }


    /**
     * Online, it asks the presenter to load account information, which ends in onAccountSuccess or
     * onAccountFailure. Offline, it shows the network-error tip through onAccountFailure(null) and
     * blanks the rows so taps are ignored.
     */
    public void onRefresh() {
        if (isConnected()) {
            getPresenter().getAccountInformation();
        } else {
            onAccountFailure(null);
            onClear();
        }
    }



    /**
     * Starts the account container activity with this fragment's class name, no arguments and the
     * value 1.
     */
    public static void open(ContextHelper contextHelper) {
        AccountContainerActivityKt.open(contextHelper, AccountAndSecurityFragment.class.getName(),null, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button closes the hosting activity, and the tracing exit hook runs
        // before either return.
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
        setTitle(R.string.account_text_setting_account_and_security);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        // Tapping a link span in the description opens a phone dialog with that span's data, then
        // resume() resumes the inherited click helper.
        mItemDescribe.setSpanClickListener(new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View view, int position, String data) {
                click(view);
                PhoneUtil.showPhoneDialog(getContext(), data);
                resume();
            }
        });
        // The unbind row stays visible unless the stored "sp_account_unregister" value is
        // something other than 1. A missing value counts as 1, and a null context hides the row.
        if (getContext() != null && SharePreferenceUtil.getIntValue(getContext(), "sp_account_unregister", 1) == 1) {
            itemContainer4.setVisibility(View.VISIBLE);
        } else {
            itemContainer4.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread and closes this page once an account-unregister event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unregisterAccount(LoginUtil.AccountUnregister event){
        finish();
    }



    /**
     * Any RefreshEvent reloads the account data and redraws the rows through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshlistener(RefreshEvent event) {
        onRefresh();
    }

    /**
     * Reuses the existing dialog and only updates its message if it is already showing; the user
     * cannot dismiss it by touching outside or pressing back.
     */
    public void onShowProgress(String msg) {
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
        mProgressDialog = null;
    }
    protected boolean isConnected() {
        return DeviceUtilKt.isNetworkAvailable(getContext());
    }


    public String getExpressPhone() {
        return expressPhone;
    }

    @Override
    public void onAccountFailure(String msg) {
        // The network-error text wins whenever the device is offline or msg is empty. For example,
        // onRefresh offline passes null and gets the error text, while a tip string passed while
        // online is shown as given.
        String tip = (!isConnected() || TextUtils.isEmpty(msg)) ? getString(R.string.basicui_text_net_error) : msg;
        UIUtilsKt.showSnackBar(mCl,tip);
    }

    @Override
    public void onAccountSuccess(AccountInformation info) {
        // A null result leaves the rows, the flags and the stored telephone untouched.
        if(info == null)
            return;

        String telephone = info.getTelephone();
        expressPhone = telephone;
        if (TextUtils.isEmpty(telephone)) {
            mItemPhone.setText(getString(R.string.account_text_setting_account_not_bind));
            isPhone = false;
        } else {
            // Masks the middle of the number, so 12345678901 shows as 123****8901: the first three
            // digits, four stars, then the last four digits.
            mItemPhone.setText(String.format("%1$s%2$s%3$s", telephone.substring(0, 3), "****",telephone.substring(expressPhone.length() - 4)));
            isPhone = true;
            // The raw number is also kept in LoginUtil, and the unbind row reads it back from
            // there.
            LoginUtil.getInstance().setTelephone(telephone);
        }

        // The password row always shows the modify text after a successful load, which is what
        // hasItemPassword checks.
        mItemPassword.setText(getString(R.string.account_text_setting_account_modify));

        String email = info.getEmail();
        if (TextUtils.isEmpty(email)){
            mItemEmail.setText(getString(R.string.account_text_setting_account_not_bind));
            isEmail = false;
        }else {
            mItemEmail.setText(email);
            isEmail = true;
        }

        // The shared login state gets both flags last, after the rows show the same values.
        LoginUtil.getInstance().setPhone(isPhone);
        LoginUtil.getInstance().setEmail(isEmail);
    }

    /**
     * Empty texts make every has-item check false, so row taps fall through to resume().
     */
    public void onClear() {
        mItemPhone.setText(null);
        mItemPassword.setText(null);
        mItemEmail.setText(null);
    }

    /**
     * mClickableUtil is inherited and may be null; this resumes it after a tap that opens no page
     * and after the phone dialog.
     */
    protected void resume() {
        if (mClickableUtil != null) {
            mClickableUtil.resume();
        }
    }

    @OnClick({4281, 4282, 4283, 4284})
    public void onViewClicked(View view) {
        // click(view) runs first for every tap, and branches that open no page call resume()
        // afterwards.
        click(view);
        Bundle bundle;
        int id = view.getId();
        // Phone row: with a bound phone it opens change-binding with the raw number and change
        // type "1"; otherwise it opens binding with verify type "1".
        if (id == R.id.item_container_1) {
            if (hasItemPhone()) {
                bundle = new Bundle();
                if (isPhone){
                    bundle.putString("phone", expressPhone);
                    bundle.putString("type_change_bind", "1");
                    AccountChangeBindFragment.open(this, bundle);
                }else {
                    bundle.putString("type_verify_code", "1");
                    AccountBindFragment.open(this, bundle);
                }
            } else {
                resume();
            }
        } else if (id == R.id.item_container_2) {
            // Password row: it needs loaded phone and password texts. Only an account with a bound
            // phone opens the set-password page with verify type "7"; otherwise it shows the
            // password tip, which appears as the network error when offline.
            if (hasItemPhone() && hasItemPassword()) {
                if (isPhone){
                    bundle = new Bundle();
                    bundle.putString("phone", getExpressPhone());
                    bundle.putString("type_verify_code", "7");
                    AccountSetPhoneFragment.open(this, bundle);
                }else {
                    onAccountFailure(getString(R.string.account_text_setting_account_password_tips));
                    resume();
                }
            } else {
                resume();
            }
        } else if (id == R.id.item_container_3) {
            // Email row: a bound phone plus a bound email goes to identity verification (verify
            // "8", change "2"), and a bound phone without an email starts email binding. With no
            // phone, it shows the same tip as the password row.
            if (hasItemPhone() && hasItemEmail()) {
                if (isPhone){
                    if (isEmail){
                        //验证码验证邮箱
                        bundle = new Bundle();
                        bundle.putString("phone", getExpressPhone());
                        bundle.putString("type_verify_code", "8");
                        bundle.putString("type_change_bind", "2");
                        AccountIdentityVerifyFragment.open(this, bundle);
                    }else {
                        //邮箱绑定过程
                        AccountEmailBindFragment.open(this);
                    }
                } else {
                    onAccountFailure(getString(R.string.account_text_setting_account_password_tips));
                    resume();
                }
            } else {
                resume();
            }
        } else if (id == R.id.item_container_4) {
            // Opens the unbind page with the Base64-encoded phone and uid
            String temId = Base64.encodeToString(LoginUtil.getInstance().getTelephone().getBytes(),Base64.NO_WRAP);
            // NO_WRAP keeps each Base64 value on one line for the query string; both values come
            // from LoginUtil rather than from this page's fields.
            String uid = Base64.encodeToString(LoginUtil.getInstance().getUid().getBytes(),Base64.NO_WRAP);
            String url = "https://a.autoportal.example/napp/index.php/login/bind/unbundling?id="+ temId+"&sign="+uid;
            WebPathsKt.toWebView(getContext(),url);
        }
    }
    /**
     * These checks read the visible, trimmed text, so a row counts only after onAccountSuccess has
     * written to it and not after onClear.
     */
    public final boolean hasItemPhone() {
        return !TextExtensionKt.isEmpty(mItemPhone.getText().toString().trim());
    }

    public final boolean hasItemPassword() {
        return !TextExtensionKt.isEmpty(mItemPassword.getText().toString().trim());
    }

    public final boolean hasItemEmail() {
        return !TextExtensionKt.isEmpty(mItemEmail.getText().toString().trim());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks bracket this and the following lifecycle calls around the super call.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.account.AccountAndSecurityFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.account.AccountAndSecurityFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
