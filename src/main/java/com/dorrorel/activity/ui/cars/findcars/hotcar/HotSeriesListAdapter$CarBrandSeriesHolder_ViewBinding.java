/*
 * Wires a CarBrandSeriesHolder to its row views and releases them again. The constructor looks up
 * the image, name, price and order views in the inflated row and stores them in the holder's
 * fields, and unbind clears those fields.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class HotSeriesListAdapter$CarBrandSeriesHolder_ViewBinding implements Unbinder {
    private HotSeriesListAdapter.CarBrandSeriesHolder target;

    public HotSeriesListAdapter$CarBrandSeriesHolder_ViewBinding(HotSeriesListAdapter.CarBrandSeriesHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent from source or the view has
        // another type, and the quoted string names the field in that message.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mOrder = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.order, "field 'mOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        HotSeriesListAdapter.CarBrandSeriesHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mOrder = null;
    }
}
