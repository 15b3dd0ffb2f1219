/*
 * Binds the views of a phone-binding screen into BindPhoneFragment's fields and sends clicks from
 * five of them to its single onViewClicked handler, which tells the sources apart by the View
 * passed in. The constructor looks up each view in the given root and keeps the clickable ones in
 * private fields so that unbind can detach their listeners later. unbind clears every injected
 * field and listener, and it may run only once per instance because a second call throws.
 */
package com.dorrorel.comp.account;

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

public class BindPhoneFragment_ViewBinding implements Unbinder {
    private BindPhoneFragment target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. unbind nulls the
     * fragment's fields first, so these are the only handles left to the views at that point.
     */
    private View cleanPhoneView;
    private View cleanVerificationCodeView;
    private View btnCodeView;
    private View btnOkView;
    private View helpView;

    /**
     * Each required lookup throws if the layout lacks the id, and castView throws if the view has
     * another type, so a layout change shows up at bind time rather than at first use. The
     * description strings only feed those error messages.
     */
    public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
        this.target = target;

        View view;
        target.mItemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'mItemPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.item_clean_phone, "field 'mItemCleanPhone' and method 'onViewClicked'");
        target.mItemCleanPhone = Utils.castView(view, R.id.item_clean_phone, "field 'mItemCleanPhone'", ImageView.class);
        cleanPhoneView = view;
        // Each listener is debounced, so a rapid repeat tap is dropped. The handler call sits
        // between the instrumentation enter and exit calls, so the instrumentation sees the
        // handler's work in between.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                // All five listeners call the same method with the clicked view, so the fragment
                // must switch on the view's id to know which control fired.
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mItemVerificationCode = Utils.findRequiredViewAsType(source, R.id.item_verification_code, "field 'mItemVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode' and method 'onViewClicked'");
        target.mItemCleanVerificationCode = Utils.castView(view, R.id.item_clean_verification_code, "field 'mItemCleanVerificationCode'", ImageView.class);
        cleanVerificationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_code, "field 'mItemBtnCode' and method 'onViewClicked'");
        target.mItemBtnCode = Utils.castView(view, R.id.item_btn_code, "field 'mItemBtnCode'", CountDownButton.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The error text, the layout and the other display views are bound without listeners, so
        // unbind only has to null their fields.
        target.mItemError = Utils.findRequiredViewAsType(source, R.id.item_error, "field 'mItemError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_help, "field 'mItemHelp' and method 'onViewClicked'");
        target.mItemHelp = Utils.castView(view, R.id.item_help, "field 'mItemHelp'", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
        target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Target is copied to a local and cleared before any reset, so a repeat call hits the null
        // check and throws instead of touching views that were already released.
        BindPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemPhone = null;
        target.mItemCleanPhone = null;
        target.mItemVerificationCode = null;
        target.mItemCleanVerificationCode = null;
        target.mItemBtnCode = null;
        target.mBtnOk = null;
        target.mItemError = null;
        target.mItemHelp = null;
        target.mCl = null;
        target.mClipboardView = null;
        target.mVerifyCodeView = null;

        // The listeners capture the fragment. Removing them stops clicks on views that outlive the
        // binding from reaching a torn-down fragment and keeping it reachable.
        cleanPhoneView.setOnClickListener(null);
        cleanPhoneView = null;
        cleanVerificationCodeView.setOnClickListener(null);
        cleanVerificationCodeView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
