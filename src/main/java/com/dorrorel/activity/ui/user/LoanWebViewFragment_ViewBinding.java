/*
 * Binds the loan fragment's four view fields and its retry click by resource id, then releases
 * them in unbind. The constructor wires the failure layout's clicks to target.retry inside
 * instrumentation hooks and keeps that view so unbind can detach the listener. unbind clears the
 * fragment reference first, so a second call throws.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class LoanWebViewFragment_ViewBinding implements Unbinder {
    private LoanWebViewFragment target;

    /**
     * The failure-layout view whose listener unbind removes; kept here because the fragment has no
     * field for it.
     */
    private View view372f;

    public LoanWebViewFragment_ViewBinding(final LoanWebViewFragment target, View source) {
        this.target = target;

        View view;
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mWvContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.wv_container, "field 'mWvContainer'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        // Throws if the failure layout is absent, so every layout used with this fragment must
        // contain it.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        view372f = view;
        // The debouncing listener drops rapid repeated clicks, so a quick double tap triggers one
        // retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.retry(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        LoanWebViewFragment target = this.target;
        // A second unbind fails here instead of detaching twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mWvContainer = null;
        target.mProgressBar = null;
        target.mCl = null;

        // Detaches the listener so the failure view no longer references the fragment through the
        // retry callback.
        view372f.setOnClickListener(null);
        view372f = null;
    }
}
