/*
 * Connects the views of a CutPriceDetailFragment layout to the fragment's fields and sends four
 * clickable views to its handler methods, then undoes all of it on unbind. The constructor looks
 * up each required view by resource id, drawing ids from several R classes, and casts the view
 * where the field has a specific type. It keeps the four clickable views in its own fields so that
 * unbind can detach their listeners later. Call unbind at most once after construction; a second
 * call throws because target is already null by then.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;

public class CutPriceDetailFragment_ViewBinding implements Unbinder {
    public CutPriceDetailFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners; each field
     * is null after unbind.
     */
    public View rlCallView;
    public View layoutFailureView;
    public View addressView;
    public View askPriceView;

    @UiThread
    public CutPriceDetailFragment_ViewBinding(final CutPriceDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that includes the quoted description when the
        // id is missing or the view has the wrong type, so a layout change shows up here right
        // away.
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCutPercent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_cut_percent, "field 'mTvCutPercent'", TextView.class);
        target.mTvCutPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_cut_price, "field 'mTvCutPrice'", TextView.class);
        target.mTvCurrentPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_current_price, "field 'mTvCurrentPrice'", TextView.class);
        target.mTvGuidePrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_guide_price, "field 'mTvGuidePrice'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvShortName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_short_name, "field 'mTvShortName'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.map_view, "field 'mMapView'", MapView.class);
        target.mTvDial = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_dial, "field 'mTvDial'", TextView.class);
        // mViewHours is looked up without a cast, so any View subclass is accepted for this id.
        target.mViewHours = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_top_hours, "field 'mViewHours'");
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mTvCallFree = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_call_phone_free, "field 'mTvCallFree'", TextView.class);
        View view;
        // This view serves both the mRlCall field and the dial click handler, so it is found once
        // with a description naming both, then cast for the field.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_call, "field 'mRlCall' and method 'onDialClick'");
        target.mRlCall = Utils.castView(view, com.dorrorel.activity.R.id.rl_call, "field 'mRlCall'", RelativeLayout.class);
        rlCallView = view;
        // The debouncing listener ignores a click that arrives too soon after an earlier one, so a
        // double tap makes a single onDialClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls surround the handler so the instrumentation records the
                // click as one action that spans the fragment's method.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onDialClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // layout_failure has no matching field on the fragment; it is bound only to send taps to
        // onRetryClick.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
        layoutFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRetryClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_address, "method 'onAddressClick'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onAddressClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_ask_price, "method 'askPrice'");
        askPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.askPrice(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CutPriceDetailFragment target = this.target;
        // Nulling target on the first call makes this guard reject any later unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of the fragment before the fields are cleared, so this object no
        // longer holds it.
        this.target = null;

        target.mMsv = null;
        target.mSdv = null;
        target.mTvName = null;
        target.mTvCutPercent = null;
        target.mTvCutPrice = null;
        target.mTvCurrentPrice = null;
        target.mTvGuidePrice = null;
        target.mTvTag = null;
        target.mTvAddress = null;
        target.mTvShortName = null;
        target.mMapView = null;
        target.mTvDial = null;
        target.mViewHours = null;
        target.mCl = null;
        target.mTvCallFree = null;
        target.mRlCall = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable after unbind.
        rlCallView.setOnClickListener(null);
        rlCallView = null;
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        askPriceView.setOnClickListener(null);
        askPriceView = null;
    }
}
