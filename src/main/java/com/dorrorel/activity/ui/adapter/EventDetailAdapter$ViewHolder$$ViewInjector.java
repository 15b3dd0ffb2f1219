/*
 * Fills the eight view fields of a dealer row holder from the inflated row. inject looks up each
 * id in source with findRequiredView, which fails with the quoted field name if the view is
 * absent, casts the view to the field's declared type and assigns it. reset sets the same fields
 * back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class EventDetailAdapter$ViewHolder$$ViewInjector<T extends EventDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_dealer_type, "field 'mTvDealerType'");
        target.mTvDealerType = finder.castView(view, R.id.tv_dealer_type, "field 'mTvDealerType'");
        view = finder.findRequiredView(source, R.id.tv_dealer_name, "field 'mTvDealerName'");
        target.mTvDealerName = finder.castView(view, R.id.tv_dealer_name, "field 'mTvDealerName'");
        view = finder.findRequiredView(source, R.id.tv_check_map, "field 'mTvCheckMap'");
        target.mTvCheckMap = finder.castView(view, R.id.tv_check_map, "field 'mTvCheckMap'");
        view = finder.findRequiredView(source, R.id.tv_dealer_address, "field 'mTvDealerAddress'");
        target.mTvDealerAddress = finder.castView(view, R.id.tv_dealer_address, "field 'mTvDealerAddress'");
        view = finder.findRequiredView(source, R.id.ll_detail_event, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.ll_detail_event, "field 'mLinearLayout'");
        // Both dividers are declared as plain View fields, so the found view is stored directly
        // without a castView step.
        view = finder.findRequiredView(source, R.id.event_divider_right, "field 'mDividerRight'");
        target.mDividerRight = view;
        view = finder.findRequiredView(source, R.id.event_divider_left, "field 'mDividerLeft'");
        target.mDividerLeft = view;
        view = finder.findRequiredView(source, R.id.ll_check_map, "field 'mMapLayout'");
        target.mMapLayout = finder.castView(view, R.id.ll_check_map, "field 'mMapLayout'");
    }

    /**
     * Clears every field that inject assigned, all eight, so the holder keeps no reference to the
     * row's views.
     */
    @Override
    public void reset(T target) {
        target.mTvDealerType = null;
        target.mTvDealerName = null;
        target.mTvCheckMap = null;
        target.mTvDealerAddress = null;
        target.mLinearLayout = null;
        target.mDividerRight = null;
        target.mDividerLeft = null;
        target.mMapLayout = null;
    }
}
