/*
 * Connects a VerificationCodeLoginFragment to its layout. Each required view is looked up by id
 * and stored in the matching fragment field. The resend countdown and the close icon get debounced
 * click listeners that forward to onRetryClick and close. Only those two views are kept, so unbind
 * can detach their listeners after nulling the fragment fields; calling unbind twice throws.
 */
package com.dorrorel.comp.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.account.view.VerificationCodeView;
import com.dorrorel.lib.widgets.view.CountDownButton;

public class VerificationCodeLoginFragment_ViewBinding implements Unbinder {
    private VerificationCodeLoginFragment target;

    private View retryView;
    private View closeView;

    public VerificationCodeLoginFragment_ViewBinding(final VerificationCodeLoginFragment target, View source) {
        this.target = target;

        View view;
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cdb_code, "field 'mCdbGetCode' and method 'onRetryClick'");
        target.mCdbGetCode = Utils.castView(view, R.id.cdb_code, "field 'mCdbGetCode'", CountDownButton.class);
        retryView = view;
        // Rapid repeat clicks are suppressed, and the NBS calls record the click around
        // onRetryClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRetryClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'mInputCodeView'", VerificationCodeView.class);
        target.mClipboardView = Utils.findRequiredViewAsType(source, R.id.clipboard_view, "field 'mClipboardView'", LinearLayout.class);
        target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", TextView.class);
        // The close icon is not stored on the fragment; only its click handler is bound, and
        // closeView keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.close(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        VerificationCodeLoginFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.mCdbGetCode = null;
        target.mCl = null;
        target.mInputCodeView = null;
        target.mClipboardView = null;
        target.mVerifyCodeView = null;

        // Views kept only for their listeners get null listeners, detaching the fragment
        // callbacks.
        retryView.setOnClickListener(null);
        retryView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
