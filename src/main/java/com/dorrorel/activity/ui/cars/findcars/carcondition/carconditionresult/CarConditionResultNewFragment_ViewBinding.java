/*
 * Connects the fragment's views and its retry click in code: the constructor looks up each
 * required view in the inflated layout and writes it into the fragment's public fields, and unbind
 * clears them again. It must be built after the layout is inflated, and unbind may run only once.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
    public CarConditionResultNewFragment target;

    /**
     * Kept as a field so that unbind can detach the click listener it set.
     */
    public View failureView;

    @UiThread
    public CarConditionResultNewFragment_ViewBinding(final CarConditionResultNewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mConditionRv = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'mConditionRv'", RecyclerView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.llSortTab = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSortTab'", LimitedListView.class);
        failureView = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        // Taps are debounced so a rapid double tap starts only one retry; each tap goes to the
        // fragment's retry method.
        failureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.retry(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        CarConditionResultNewFragment target = this.target;
        // A second call fails here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mCl = null;
        target.mConditionRv = null;
        target.mRv = null;
        target.llSortTab = null;

        // The listener is removed so that the view no longer refers to the fragment after
        // unbinding.
        failureView.setOnClickListener(null);
        failureView = null;

    }
}
