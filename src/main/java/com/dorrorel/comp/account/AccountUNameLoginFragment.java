/*
 * Username-and-password login screen whose outward actions are an EventBus login request, an
 * EventBus request to switch to phone login, a web view for a tapped declaration link, and the
 * find-password screen. The agreement flag isAgreed is shared state: the checkbox listener and
 * setAgreed write it, and both login and the forgot-password action stop at a toast until it is
 * true. The bound text watchers call the after-change handlers, which enable the login button only
 * when both inputs are non-empty and show each clear icon only when its field has text. Each
 * lifecycle override brackets its superclass call with tracing-session hooks.
 */
package com.dorrorel.comp.account;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.event.UserNameLoginEvent;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.NavigatorKt;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import org.greenrobot.eventbus.EventBus;

public class AccountUNameLoginFragment extends AbsFragment {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.iv_clear_name)
    ImageView mIvClearName;
    @BindView(R2.id.et_pwd)
    EditText mEtPwd;
    @BindView(R2.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R2.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R2.id.btn_login)
    Button mBtnLogin;
    @BindView(R2.id.ll)
    LinearLayout mLl;
    @BindView(R2.id.cb_agree)
    CheckBox mAgree;
    @BindView(R2.id.lct_declaration)
    LinksClickableTextView mLctDeclatation;

    /**
     * Cleared by the span click listener when a link opens and set back to true in onResume, so
     * repeated taps before returning open at most one page.
     */
    private boolean mLinksClickable = true;

    public static AccountUNameLoginFragment newInstance() {
        return new AccountUNameLoginFragment();
    }

    /**
     * Only sets the flag and does not tick the checkbox, so the flag and the box can differ until
     * the box is next toggled.
     */
    public void setAgreed(boolean agree){
        isAgreed = agree;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountUNameLoginFragment", container);
        View contentView = setContentView(R.layout.fragment_account_login, inflater, container);

        mLctDeclatation.setSpanClickListener(new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View view, int position, String content) {
                // only one link may be opened until the fragment is resumed again
                if (mLinksClickable) {
                    mLinksClickable = false;
                    // The clicked span's content string is handed to the web-view navigator
                    // together with this fragment.
                    NavigatorKt.navigateToWebView(AccountUNameLoginFragment.this, content, false);
                }
            }
        });

        mAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle overwrites whatever value setAgreed stored earlier.
                isAgreed = b;
            }
        });

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountUNameLoginFragment");
        return contentView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here: the logged-in user's name is written first and then replaced by any
        // non-empty saved account name, so the saved value wins when both exist. Each setText also
        // fires nameAfterTextChanged through the bound watcher, so the clear icon and button state
        // follow the prefilled text.
        if(LoginUtil.getInstance().checkLogin()) {
            mEtName.setText(LoginUtil.getInstance().getUname());
        }
        String name = SharePreferenceUtil.getStringValue(getActivity(), "sp_account");
        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
            // Moves the caret to the end of the prefilled name, e.g. to index 5 for a
            // five-character name.
            mEtName.setSelection(name.length());
        }
    }

    @OnClick(R2.id.btn_login)
    void login(View view) {
        // The checks run in a fixed order: the keyboard is hidden, then the agreement gate shows a
        // long toast centred horizontally and offset 200 pixels vertically, then the network check
        // runs, and only after both pass is anything posted.
        hideKeyboard();
        if (!isAgreed){
            Toast toast = Toast.makeText(getContext(), "请勾选《用户协议》和《隐私政策》", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL,0,200);
            toast.show();
            return;
        }
        // An offline attempt shows a snackbar anchored on mLl and posts nothing.
        if (!NetworkUtils.isConnected()) {
            UIUtilsKt.showSnackBar(mLl, getString(R.string.account_text_net_error));
            return;
        }
        // The login itself is performed by whichever EventBus subscriber handles LoginEvent. The
        // raw field texts are sent untrimmed.
        EventBus.getDefault().post(new UserNameLoginEvent.LoginEvent(getUseName(), getPassword()));
    }

    @OnClick(R2.id.iv_show_pwd)
    void showPwd(View view) {
        // The icon's selected state records visibility, and unselected means masked. After each
        // input-type switch, setSelection puts the caret back at the end of the text.
        if (!mIvShowPwd.isSelected()) {
            mIvShowPwd.setSelected(true);
            mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
        } else {
            mIvShowPwd.setSelected(false);
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
        }
    }

    @OnClick(R2.id.iv_clear_name)
    void clearName(View view) {
        // Clearing the name also empties the saved account preference. Because an empty value
        // fails the isEmpty check, onViewCreated will not prefill it next time.
        SharePreferenceUtil.setValue(getActivity(), "sp_account", "");
        mEtName.setText("");
    }

    @OnClick(R2.id.iv_clear_pwd)
    void clearPwd(View view) {
        mEtPwd.setText("");
    }

    @OnClick(R2.id.tv_phone_login)
    void phoneLoginJumpEvent(View view) {
        // This fragment only posts the event; the switch to phone login is left to its subscriber.
        EventBus.getDefault().post(new UserNameLoginEvent.JumpPhoneEvent());
    }

    @OnTextChanged(value = R2.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void nameAfterTextChanged() {
        changeLoginButtonState();
        // The clear icon is GONE for an empty name, so it takes no layout space.
        mIvClearName.setVisibility(TextUtils.isEmpty(getUseName()) ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R2.id.et_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void pwdAfterTextChanged() {
        changeLoginButtonState();
        mIvClearPwd.setVisibility(TextUtils.isEmpty(getPassword()) ? View.GONE : View.VISIBLE);
    }

    private void changeLoginButtonState() {
        // The button is enabled only when neither text counts as empty by TextExtensionKt.isEmpty.
        // It is re-evaluated after every edit of either field.
        if (TextExtensionKt.isEmpty(getUseName()) || TextExtensionKt.isEmpty(getPassword())) {
            mBtnLogin.setEnabled(false);
        } else {
            mBtnLogin.setEnabled(true);
        }
    }

    private void hideKeyboard() {
        // getActivity is null when the fragment is detached, and getCurrentFocus is null when no
        // view has focus; in either case hiding is skipped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View rootView = activity.getCurrentFocus();
            if (rootView != null) ViewExtensionKt.hideSoftInput(rootView);
        }
    }

    private String getUseName() {
        return mEtName.getText().toString();
    }

    private String getPassword() {
        return mEtPwd.getText().toString();
    }

    /**
     * Starts false, so login and find-password are blocked until the checkbox is ticked or
     * setAgreed(true) is called.
     */
    private boolean isAgreed;

    @OnClick(R2.id.tv_forget_pwd)
    void jumpToFindPassword(View view) {
        // This is the same agreement gate and toast as in login. It runs before the click is
        // recorded or the find-password screen opens.
        if (!isAgreed){
            Toast toast = Toast.makeText(getContext(), "请勾选《用户协议》和《隐私政策》", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL,0,200);
            toast.show();
            return;
        }
        click(view);
        // Opens the find-password flow with this fragment as the result target.
        FindPasswordTelFragment.openForResult(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.comp.account.AccountUNameLoginFragment");
        super.onResume();
        // Re-enables the declaration links on every resume, e.g. after returning from the web view
        // a link opened.
        mLinksClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.comp.account.AccountUNameLoginFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end hook follows it, so the traced
        // span covers the superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported to the tracing session before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        // The started and start-end hooks wrap super.onStart in the same way the create and resume
        // hooks wrap their calls.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountUNameLoginFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountUNameLoginFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The new visibility is reported to the tracing session before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
