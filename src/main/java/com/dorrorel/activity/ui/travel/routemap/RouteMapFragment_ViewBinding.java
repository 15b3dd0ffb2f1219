/*
 * Binds the fragment's four view fields by id from the inflated layout. Clicks on the failure
 * layout are routed to retry through butterknife's debouncing listener, which drops rapid repeat
 * taps. unbind reverses this by clearing the fields and detaching the listener.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class RouteMapFragment_ViewBinding implements Unbinder {
    private RouteMapFragment target;

    private View layoutFailureView;

    public RouteMapFragment_ViewBinding(RouteMapFragment target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
        // The findRequired methods throw when the id is missing from the layout, naming the field
        // or method in the message.
        layoutFailureView = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        layoutFailureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.retry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        RouteMapFragment target = this.target;
        // A second unbind throws, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.mMsv = null;
        target.mCl = null;
        target.mRvTab = null;

        // Detaching the listener means the view no longer holds a reference to this binding, and
        // through it to the fragment.
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}
