/*
 * Binds CarConditionResultNewFragment's five view fields to views found by id in the given source
 * tree, and routes clicks on the failure layout to the fragment's retry, passing the tapped view.
 * unbind nulls those fields, removes that listener and clears the target, so it works once; a
 * second call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CarConditionResultNewFragment_ViewBinding implements Unbinder {
    private CarConditionResultNewFragment target;

    /**
     * Held only so unbind can detach the retry listener.
     */
    private View layoutFailureView;

    public CarConditionResultNewFragment_ViewBinding(final CarConditionResultNewFragment target,
            View source) {
        this.target = target;

        View view;
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mConditionRv = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'mConditionRv'", RecyclerView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.llSortTab = Utils.findRequiredViewAsType(source, R.id.llSortTab, "field 'llSortTab'", LimitedListView.class);
        // The description names method 'retry', so a missing failure layout is reported against
        // that handler rather than a field.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        layoutFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.retry(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CarConditionResultNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind fail the check above instead of
        // touching already-cleared views.
        this.target = null;

        target.mMsv = null;
        target.mCl = null;
        target.mConditionRv = null;
        target.mRv = null;
        target.llSortTab = null;

        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
