/*
 * Butterknife binding for CarImageListFragment: the constructor finds the three required views in
 * the inflated layout and stores them in the fragment's fields. It also wires the failure layout's
 * clicks to onRefreshClick. unbind reverses both steps and may run only once.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CarImageListFragment_ViewBinding implements Unbinder {
    private CarImageListFragment target;

    private View layoutFailureView;

    /**
     * findRequiredView fails when the layout lacks an id, so each of these ids must exist in the
     * fragment's layout.
     */
    public CarImageListFragment_ViewBinding(final CarImageListFragment target, View source) {
        this.target = target;

        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
        layoutFailureView = view;
        // DebouncingOnClickListener ignores clicks that come too fast after one another. Each
        // click that gets through is wrapped in the networkbench enter/exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRefreshClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CarImageListFragment target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;

        // Removing the listener keeps the view from holding on to the fragment after unbinding.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
