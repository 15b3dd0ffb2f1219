/*
 * Connects DealerMapFragment's view fields and click handlers to views in an inflated layout, and
 * undoes the connection in unbind. The constructor looks up each required view by id and assigns
 * it to the fragment's package-visible fields. It also attaches debouncing listeners that send
 * taps on the location icon to toMyLocate and taps on the navigation button to toNavigation.
 * unbind clears the same fields and listeners and can run only once.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class DealerMapFragment_ViewBinding implements Unbinder {

    private DealerMapFragment target;

    /**
     * Kept so that unbind can detach the listeners it set.
     */
    private View ivLocationView;
    private View btnNavigationView;

    public DealerMapFragment_ViewBinding(final DealerMapFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description when the id is missing or the
        // view has a different type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);

        target.mDealerLayout = Utils.findRequiredViewAsType(source, R.id.layout_dealer, "field 'mDealerLayout'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvName'", TextView.class);
        target.mTvMiles = Utils.findRequiredViewAsType(source, R.id.tv_miles, "field 'mTvMiles'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealer_address, "field 'mTvAddress'", TextView.class);

        // mCl's id comes from the holder module's R, matching the id in the fragment's annotation.
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);


        ivLocationView = Utils.findRequiredView(source, R.id.iv_location, "method 'toMyLocate'");
        // After a click, DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on the next main-thread pass.
        ivLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.toMyLocate(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btnNavigationView = Utils.findRequiredView(source, R.id.btn_navigation, "method 'toNavigation'");
        btnNavigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.toNavigation(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        DealerMapFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mDealerLayout = null;
        target.mTvName = null;
        target.mTvMiles = null;
        target.mTvAddress = null;
        target.mCl = null;

        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        btnNavigationView.setOnClickListener(null);
        btnNavigationView = null;
    }
}
