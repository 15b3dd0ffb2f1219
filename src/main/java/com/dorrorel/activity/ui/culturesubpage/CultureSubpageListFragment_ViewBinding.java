/*
 * Binds the list page's refresh layout, state layout, recycler view and coordinator layout from
 * its inflated view. It also wires the failure layout so a click calls the fragment's
 * onRefreshClick. unbind reverses both steps: it nulls the four fields and detaches that click
 * listener. A second unbind call throws, because target is cleared on the first one.
 */
package com.dorrorel.activity.ui.culturesubpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class CultureSubpageListFragment_ViewBinding implements Unbinder {
    private CultureSubpageListFragment target;

    /**
     * Kept so unbind can remove the listener it installed on this exact view.
     */
    private View layoutFailureView;

    @UiThread
    public CultureSubpageListFragment_ViewBinding(final CultureSubpageListFragment target, View source) {
        this.target = target;

        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
        target.mMsl = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsl'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
        layoutFailureView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives right after one
        // already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls bracket the handler and must stay
                // paired around it.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRefreshClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CultureSubpageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrl = null;
        target.mMsl = null;
        target.mRv = null;
        target.mCl = null;

        // The anonymous listener captures the fragment, so clearing it stops the view from holding
        // the fragment after unbind.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
