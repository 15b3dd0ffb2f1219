/*
 * Hosts the phone and user-name login pages in a pager and turns their EventBus events into
 * presenter calls. A phone event stores the phone and area code, shows a blocking progress dialog
 * and asks for a verify status. onCodeSuccess then stores the returned key and opens the code
 * screen. A user-name event stores the password and calls login. The public answer methods each
 * clear the presenter's login flag before acting. Success paths end in setResultAndFinish: a
 * direct success, the code screen's success event, or an OK result from the validation or bind
 * screen.
 */
package com.dorrorel.comp.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrorel.comp.account.event.PhoneLoginEvent;
import com.dorrorel.comp.account.event.UserNameLoginEvent;
import com.dorrorel.comp.account.presenter.LoginRegisterPresenter;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.VerifyStatusEntity;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import nucleus5.factory.RequiresPresenter;

/**
 * Phone (page 0) and user-name (page 1) login. The pages post their input as events; this screen
 * sends them through its presenter. The intent extra "position" picks the first page.
 */
@RequiresPresenter(LoginRegisterPresenter.class)
public class LoginRegisterFragment extends AbsFragment<LoginRegisterPresenter> {

    /**
     * Request codes for the phone-validation and bind-phone screens. An OK result from either
     * finishes the host activity in onActivityResult.
     */
    private static final int REQUEST_CODE_VALIDATE = 1001;
    private static final int REQUEST_CODE_BIND = 1002;

    CoordinatorLayout mCl;
    LinksClickableTextView mLctDeclatation;
    NoneSwipeViewPager mVp;

    private ProgressDialog mProgressDialog;
    /** Phone and area code of the last code request, handed to the code screen. */
    private String mPhone;
    /**
     * Kept as text because it is both sent to the presenter and passed on to the code screen.
     */
    private String mAreaCode;
    /** Password of the last login attempt, needed when the server asks to verify the phone. */
    private String mPwd;

    /**
     * Posted when a login should open the interest recommendation afterwards (new account or a long
     * absence).
     */
    public static class OpenRecommendPageEvent {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected before registering, since the event handlers call
        // getPresenter().
        injectorPresenter();
        // EventBus throws if a subscriber registers twice. Registration lasts until onDestroy, so
        // it spans any recreation of the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_account_login_register, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FragmentPagerAdapter on the child manager reuses page fragments it already holds, so
        // getItem runs only for pages not yet created.
        mVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? InputPhoneFragment.newInstance() : AccountUNameLoginFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The start page comes from the arguments' "position". With no arguments or no such key it
        // is 0, the phone page.
        int position = getArguments() == null ? 0 : getArguments().getInt("position", 0);
        mVp.setCurrentItem(position, false);
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog before the view goes, so no progress dialog stays on screen without
        // its page.
        onDismissProgress();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPhone(PhoneLoginEvent.SendPhoneEvent event) {
        mPhone = event.getPhone();
        mAreaCode = String.valueOf(event.getSelectAreaEntity().getCode());
        onShowProgress(getString(R.string.account_text_loading_code));
        // The presenter gets the area code and phone joined by a dash: area code 86 and phone
        // "12345" are sent as "86-12345".
        getPresenter().getVerifyStatusCode(mAreaCode + "-" + mPhone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNameLogin(UserNameLoginEvent.LoginEvent event) {
        // The password is kept because onSuspicion later passes it to the validation screen.
        mPwd = event.getPwd();
        getPresenter().login(getContext(), event.getName(), event.getPwd());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpUserName(PhoneLoginEvent.jumpUserNameLoginEvent event) {
        mVp.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpPhone(UserNameLoginEvent.JumpPhoneEvent event) {
        mVp.setCurrentItem(0);
    }

    /** The code screen logged in: this screen is done too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginSuccess(PhoneLoginEvent.LoginSuccessEvent event) {
        setResultAndFinish();
    }

    public void onCodeSuccess(VerifyStatusEntity response) {
        // The code's answer carries the key that the code page signs the entered code with.
        SharePreferenceUtil.setValue(getContext(), "app_praise_type", response.getKey());
        VerificationCodeLoginActivityKt.verificationCodeLoginOpen(this, mAreaCode, mPhone, response.msg());
    }

    public void onSuccess(boolean showPixel) {
        // A successful login also saves the presenter's user name under "sp_account" before
        // finishing.
        getPresenter().setLogin(false);
        SharePreferenceUtil.setValue(getActivity(), "sp_account", getPresenter().getUserName());
        setResultAndFinish();
    }

    public void onSuspicion(String telephone) {
        getPresenter().setLogin(false);
        // Uses mPwd from the latest user-name login event, so this path expects that event to have
        // come first.
        LoginValidatorFragment.openForResult(REQUEST_CODE_VALIDATE, this, telephone, getPresenter().getUserName(), mPwd);
    }

    public void onTelephoneAbsent(String userName, String password) {
        getPresenter().setLogin(false);
        BindPhoneActivity.openForResult(this, userName, password, REQUEST_CODE_BIND);
    }

    public void onCancel(boolean showPixel) {
        getPresenter().setLogin(false);
    }

    public void showErrorMessage(String message) {
        getPresenter().setLogin(false);
        UIUtilsKt.showSnackBar(mCl, message);
    }

    public void onShowProgress(String message) {
        // Any earlier dialog is dismissed first, so at most one is referenced. The new one cannot
        // be closed by back or by outside taps.
        onDismissProgress();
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
        // Cleared even when the dialog is not showing, so repeated calls do nothing.
        mProgressDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave this screen open.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_VALIDATE || requestCode == REQUEST_CODE_BIND)) {
            setResultAndFinish();
        }
    }

    private void setResultAndFinish() {
        // The activity is null when the fragment is detached; then nothing is set or finished.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /*
     * The WeChat, Weibo and QQ logins live on the login select screen that opened this one; these
     * buttons go back to it.
     */
    void weixinLogin(View view) {
        finish();
    }

    void weiboLogin(View view) {
        finish();
    }

    void qqLogin(View view) {
        finish();
    }

    void close(View view) {
        finish();
    }
}
