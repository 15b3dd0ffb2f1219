/*
 * Binds the fragment's layout views to its fields and routes clicks on the failure layout to
 * onRetry; unbind reverses this. Each lookup is required, so a layout missing one of these ids
 * fails at bind time.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;

public class GeneralWebHelpFragment_ViewBinding implements Unbinder {
    private GeneralWebHelpFragment target;

    /**
     * Kept so unbind can detach the click listener from the failure layout.
     */
    private View view7f090729;

    public GeneralWebHelpFragment_ViewBinding(final GeneralWebHelpFragment target, View source) {
        this.target = target;

        View view;
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mPb = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pb, "field 'mPb'", ProgressBar.class);
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetry'");
        view7f090729 = view;
        // Debouncing drops rapid repeat taps, and each handled tap is wrapped in instrumentation
        // enter and exit calls around onRetry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRetry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        GeneralWebHelpFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mFlContainer = null;
        // Nulling mPb is what makes ShopChromeClient's null check skip late progress updates.
        target.mPb = null;

        view7f090729.setOnClickListener(null);
        view7f090729 = null;
    }
}
