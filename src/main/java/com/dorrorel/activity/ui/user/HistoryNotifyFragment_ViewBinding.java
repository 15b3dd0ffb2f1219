/*
 * Assigns the four views HistoryNotifyFragment uses to its fields and routes clicks on the failure
 * layout to retryRefresh; unbind reverses this. Each lookup is required, so a layout missing any
 * of these ids fails at bind time rather than later.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class HistoryNotifyFragment_ViewBinding implements Unbinder {
    private HistoryNotifyFragment target;

    /**
     * Held only so unbind can remove the failure layout's listener.
     */
    private View view7f090729;

    public HistoryNotifyFragment_ViewBinding(final HistoryNotifyFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retryRefresh'");
        view7f090729 = view;
        // The debounced listener skips rapid repeat taps and wraps each handled one in
        // instrumentation enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.retryRefresh(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        HistoryNotifyFragment target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the bound views.
        target.mRefreshLayout = null;
        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;

        // Detaching the listener stops later taps from reaching the fragment now that target is
        // cleared.
        view7f090729.setOnClickListener(null);
        view7f090729 = null;
    }
}
