/*
 * Wires the four view fields of CarConditionResultHolder and routes clicks on bt_cars to toCars.
 * The bt_cars view is looked up once and serves both as mTvCars and as the click source. It is
 * kept in mViewCars so unbind can take its listener off later. The listener is a
 * DebouncingOnClickListener, which drops clicks that follow too closely, and it wraps the call in
 * the instrumentation enter and exit hooks.
 */
package com.dorrorel.activity.ui.cars.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;

public class CarConditionResultHolder_ViewBinding implements Unbinder {
    private CarConditionResultHolder target;

    /**
     * Held only so unbind can remove the click listener; it is the same view as target.mTvCars.
     */
    private View mViewCars;

    public CarConditionResultHolder_ViewBinding(final CarConditionResultHolder target, View source) {
        this.target = target;

        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        View view;
        // findRequiredView followed by castView, rather than one typed lookup, keeps the plain
        // View for the listener while the field still gets its TextView type.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.bt_cars, "field 'mTvCars' and method 'toCars'");
        target.mTvCars = Utils.castView(view, com.dorrorel.activity.R.id.bt_cars, "field 'mTvCars'", TextView.class);
        mViewCars = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.toCars(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        CarConditionResultHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
        target.mTvCars = null;
        target.mTvTitle = null;
        target.mTvPrice = null;

        // The listener captures target, so leaving it set would keep the holder reachable from the
        // view after unbind.
        mViewCars.setOnClickListener(null);
        mViewCars = null;
    }
}
