/*
 * Connects a ThirdImproveInfoFragment to the views of its inflated layout and later disconnects
 * it. The constructor looks up each required view by id and stores it in the matching fragment
 * field. It hooks the name, phone and code edit fields to text watchers, and the countdown, OK and
 * three clear icons to click listeners, each forwarding to a fragment method. The views that get
 * listeners, and the watcher objects, are kept in fields so unbind can detach exactly those
 * instances. The constructor must run first, and unbind may run only once.
 */
package com.dorrorel.comp.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.CountDownButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class ThirdImproveInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private ThirdImproveInfoFragment target;

    /**
     * Each view that gets a listener is kept beside its watcher so unbind can remove the same
     * watcher instance; views bound only as fields are not kept here.
     */
    private View nameView;
    private TextWatcher nameTextWatcher;
    private View phoneView;
    private TextWatcher phoneTextWatcher;
    private View codeView;
    private TextWatcher codeTextWatcher;
    private View retryView;
    private View okView;
    private View clearNameView;
    private View clearPhoneView;
    private View clearCodeView;

    /**
     * source is the root of the inflated layout; every id looked up below must exist in it,
     * otherwise the lookup fails with the quoted description naming the field and method.
     */
    public ThirdImproveInfoFragment_ViewBinding(final ThirdImproveInfoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'nameAfterTextChanged'");
        target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        nameView = view;
        // Only afterTextChanged forwards to the fragment, once per edit of the name field, when
        // the Editable already holds the new text; the other two callbacks are empty.
        nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.nameAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'phoneAfterTextChanged'");
        target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        phoneView = view;
        // Same pattern for the phone field: each completed edit calls phoneAfterTextChanged.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.phoneAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'codeAfterTextChanged'");
        target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
        codeView = view;
        // Code field watcher, forwarding each completed edit to codeAfterTextChanged.
        codeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.codeAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(codeTextWatcher);
        view = Utils.findRequiredView(source, R.id.cdb_code, "field 'mCdbGetCode' and method 'onRetryClick'");
        target.mCdbGetCode = Utils.castView(view, R.id.cdb_code, "field 'mCdbGetCode'", CountDownButton.class);
        retryView = view;
        // The debouncing listener suppresses rapid repeat clicks; doClick wraps the fragment call
        // in NBS enter and exit calls so the click is recorded around onRetryClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRetryClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtn' and method 'onCommitClick'");
        target.mBtn = Utils.castView(view, R.id.btn_ok, "field 'mBtn'", Button.class);
        okView = view;
        // OK button clicks forward to onCommitClick, bracketed the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCommitClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views with no listener are looked up and cast in one step and are not kept by the
        // binding.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mCl'", CoordinatorLayout.class);
        target.mLinkTextView = Utils.findRequiredViewAsType(source, R.id.lct_declaration, "field 'mLinkTextView'", LinksClickableTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'mIvClearName' and method 'onClearName'");
        target.mIvClearName = Utils.castView(view, R.id.iv_clear_name, "field 'mIvClearName'", ImageView.class);
        clearNameView = view;
        // Each clear icon forwards to its own fragment handler with the same debouncing and NBS
        // bracketing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClearName(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onClearPhone'");
        target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
        clearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClearPhone(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onClearCode'");
        target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
        clearCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClearCode(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
        target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
    }

    /**
     * Tears down in two stages: first the fragment fields are nulled, then listeners are detached
     * from the kept views and those references dropped, so the binding holds nothing afterwards.
     */
    @Override
    public void unbind() {
        ThirdImproveInfoFragment target = this.target;
        // A second call finds target already null and throws instead of detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mCdbGetCode = null;
        target.mBtn = null;
        target.mCl = null;
        target.mLinkTextView = null;
        target.mIvClearName = null;
        target.mIvClearPhone = null;
        target.mIvClearCode = null;
        target.mClipboardView = null;
        target.mVerifyCodeView = null;

        ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
        // The watcher was removed just above using the stored instance, which is why it had to be
        // kept; a newly built TextWatcher would not match the one that was added.
        nameTextWatcher = null;
        nameView = null;
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
        codeTextWatcher = null;
        codeView = null;
        // Click listeners are replaced with null, detaching the fragment callbacks from the
        // countdown, OK and clear views.
        retryView.setOnClickListener(null);
        retryView = null;
        okView.setOnClickListener(null);
        okView = null;
        clearNameView.setOnClickListener(null);
        clearNameView = null;
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        clearCodeView.setOnClickListener(null);
        clearCodeView = null;
    }
}
