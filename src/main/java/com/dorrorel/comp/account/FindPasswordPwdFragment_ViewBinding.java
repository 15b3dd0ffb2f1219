/*
 * Wires FindPasswordPwdFragment's fields to views under a given root and connects its handlers.
 * Text watchers on both password fields forward each afterTextChanged to the fragment's fill
 * checks. Debounced click listeners send taps on the OK button and the two eye icons to their
 * methods. Every view that gets a listener is kept privately, along with both watchers, so unbind
 * can detach exactly what was attached; unbind may be called at most once and leaves the
 * fragment's bound fields null.
 */
package com.dorrorel.comp.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FindPasswordPwdFragment_ViewBinding implements Unbinder {
    private FindPasswordPwdFragment target;

    /**
     * The watcher instances are kept because removeTextChangedListener needs the same object that
     * was added. Without these references the watchers could not be detached.
     */
    private View etPwdView;
    private TextWatcher pwdTextWatcher;
    private View etPwdRepeatView;
    private TextWatcher pwdRepeatTextWatcher;
    private View btnOkView;
    private View showNewPwdView;
    private View showConfirmPwdView;

    public FindPasswordPwdFragment_ViewBinding(final FindPasswordPwdFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a missing et_pwd id gives an
        // error message that points at both.
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEt' and method 'pwdAfterTextChanged'");
        target.mEt = Utils.castView(view, R.id.et_pwd, "field 'mEt'", EditText.class);
        etPwdView = view;
        // Only afterTextChanged does work. It fires once the field's content has been updated, so
        // the fragment reads the new text.
        pwdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.pwdAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(pwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_pwd_repeat, "field 'mEtRepeat' and method 'pwdRepeatAfterTextChanged'");
        target.mEtRepeat = Utils.castView(view, R.id.et_pwd_repeat, "field 'mEtRepeat'", EditText.class);
        etPwdRepeatView = view;
        pwdRepeatTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.pwdRepeatAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(pwdRepeatTextWatcher);
        // Clicks on OK go to the public onButtonClick(View), which hands off to the fragment's
        // private overload that does the comparison.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBt' and method 'onButtonClick'");
        target.mBt = Utils.castView(view, R.id.btn_ok, "field 'mBt'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onButtonClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The snackbar container gets no listener, so it is not kept for unbind.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mCl'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_show_new_pwd, "field 'mIvShowNewPwd' and method 'showNewPwd'");
        target.mIvShowNewPwd = Utils.castView(view, R.id.iv_show_new_pwd, "field 'mIvShowNewPwd'", ImageView.class);
        showNewPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.showNewPwd(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_confirm_pwd, "field 'mIvShowConfirmPwd' and method 'showConfirmPwd'");
        target.mIvShowConfirmPwd = Utils.castView(view, R.id.iv_show_confirm_pwd, "field 'mIvShowConfirmPwd'", ImageView.class);
        showConfirmPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.showConfirmPwd(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw at the
        // check.
        FindPasswordPwdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt = null;
        target.mEtRepeat = null;
        target.mBt = null;
        target.mCl = null;
        target.mIvShowNewPwd = null;
        target.mIvShowConfirmPwd = null;

        ((TextView) etPwdView).removeTextChangedListener(pwdTextWatcher);
        // Each watcher is removed from the same view it was added to before both references are
        // dropped, so later edits no longer call into the fragment.
        pwdTextWatcher = null;
        etPwdView = null;
        ((TextView) etPwdRepeatView).removeTextChangedListener(pwdRepeatTextWatcher);
        pwdRepeatTextWatcher = null;
        etPwdRepeatView = null;
        // Click listeners are cleared for the same reason, since each one captures the fragment.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        showNewPwdView.setOnClickListener(null);
        showNewPwdView = null;
        showConfirmPwdView.setOnClickListener(null);
        showConfirmPwdView = null;
    }
}
