/*
 * Connects AccountUNameLoginFragment to its inflated layout. The constructor looks up each
 * required view in source, casts and stores it into the fragment's fields, and attaches listeners
 * that forward to the fragment's handlers; unbind undoes all of this. Text watchers call the name
 * and password after-change handlers, and debounced click listeners call the click handlers, each
 * call wrapped in tracing enter and exit calls. Every view that receives a listener is also kept
 * in this object's own fields, so unbind can detach exactly those listeners later.
 */
package com.dorrorel.comp.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class AccountUNameLoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private AccountUNameLoginFragment target;

    /**
     * Each view field holds a view that received a listener, paired with its TextWatcher where one
     * was added, so unbind can remove the same watcher instance it attached.
     */
    private View view7f0b0114;
    private TextWatcher view7f0b0114TextWatcher;
    private View view7f0b03b1;
    private View view7f0b0115;
    private TextWatcher view7f0b0115TextWatcher;
    private View view7f0b035e;
    private View view7f0b03b0;
    private View view7f0b00bc;
    private View view7f0b0502;
    private View view7f0b0370;

    @UiThread
    public AccountUNameLoginFragment_ViewBinding(final AccountUNameLoginFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method this view serves; ButterKnife puts it
        // in the exception it throws when a required view is absent from source.
        view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'nameAfterTextChanged'");
        target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        view7f0b0114 = view;
        // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback
        // chosen in the fragment's annotation. The other two callbacks are deliberately empty.
        view7f0b0114TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
            public void afterTextChanged(Editable p0) {
                target.nameAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(view7f0b0114TextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'mIvClearName' and method 'clearName'");
        target.mIvClearName = Utils.castView(view, R.id.iv_clear_name, "field 'mIvClearName'", ImageView.class);
        view7f0b03b1 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // debounce is reset, so a rapid double tap reaches clearName once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tracing enter and exit calls bracket the handler with no finally block, so
                // the exit call does not run if the handler throws.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.clearName(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'pwdAfterTextChanged'");
        target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        view7f0b0115 = view;
        view7f0b0115TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
            public void afterTextChanged(Editable p0) {
                target.pwdAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(view7f0b0115TextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'showPwd'");
        target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
        view7f0b035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.showPwd(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clearPwd'");
        target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
        view7f0b03b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.clearPwd(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        view7f0b00bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.login(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These three views get no listener, so they are looked up and cast in one call and are
        // not kept here; unbind only nulls the fragment fields for them.
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        target.mAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mAgree'", CheckBox.class);
        target.mLctDeclatation = Utils.findRequiredViewAsType(source, R.id.lct_declaration, "field 'mLctDeclatation'", LinksClickableTextView.class);
        // tv_phone_login and tv_forget_pwd have no fragment field. Only a listener is attached,
        // and each view is kept solely so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'phoneLoginJumpEvent'");
        view7f0b0502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.phoneLoginJumpEvent(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'jumpToFindPassword'");
        view7f0b0370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.jumpToFindPassword(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the state check and the field
        // clearing below use the same reference.
        AccountUNameLoginFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls each bound view field on the fragment so it no longer holds views from this
        // binding.
        target.mEtName = null;
        target.mIvClearName = null;
        target.mEtPwd = null;
        target.mIvShowPwd = null;
        target.mIvClearPwd = null;
        target.mBtnLogin = null;
        target.mLl = null;
        target.mAgree = null;
        target.mLctDeclatation = null;

        ((TextView) view7f0b0114).removeTextChangedListener(view7f0b0114TextWatcher);
        // The watcher field is kept until after removal because removeTextChangedListener needs
        // the same instance that was added.
        view7f0b0114TextWatcher = null;
        view7f0b0114 = null;
        // Click listeners are removed by setting null, then each stored view reference is dropped.
        view7f0b03b1.setOnClickListener(null);
        view7f0b03b1 = null;
        ((TextView) view7f0b0115).removeTextChangedListener(view7f0b0115TextWatcher);
        view7f0b0115TextWatcher = null;
        view7f0b0115 = null;
        view7f0b035e.setOnClickListener(null);
        view7f0b035e = null;
        view7f0b03b0.setOnClickListener(null);
        view7f0b03b0 = null;
        view7f0b00bc.setOnClickListener(null);
        view7f0b00bc = null;
        view7f0b0502.setOnClickListener(null);
        view7f0b0502 = null;
        view7f0b0370.setOnClickListener(null);
        view7f0b0370 = null;
    }
}
