/*
 * Connects CarSubBrandsFragment's view fields and its retry handler to views in the inflated
 * layout, and clears them again in unbind. The constructor sets every field and installs the click
 * listener on the failure view; unbind reverses each step and can run only once.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CarSubBrandsFragment_ViewBinding implements Unbinder {

    private CarSubBrandsFragment target;

    private View view7f090729;

    /**
     * Each required lookup throws if the view is missing or has the wrong type, so the layout must
     * contain all six ids.
     */
    public CarSubBrandsFragment_ViewBinding(CarSubBrandsFragment target, View source) {
        this.target = target;

        target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field \'mStl\'", SmartTabLayout.class);
        target.mNsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field \'mNsvp\'", NoneSwipeViewPager.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field \'mCl\'", CoordinatorLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field \'mMsv\'", MultiStateLayout.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_tab, "field \'mLlTab\'", LinearLayout.class);
        view7f090729 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method \'retry\'");
        // The debouncing listener drops clicks that follow too quickly, so repeated taps do not
        // start several loads.
        view7f090729.setOnClickListener(new DebouncingOnClickListener() {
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
        CarSubBrandsFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStl = null;
        target.mNsvp = null;
        target.mCl = null;
        target.mMsv = null;
        target.mLlTab = null;

        // Removing the listener keeps the failure view from holding a reference to the fragment
        // after unbind.
        view7f090729.setOnClickListener(null);
        view7f090729 = null;
    }
}
