/*
 * Binds the five views of a motorcycle series row to the holder's fields, looking each id up in
 * the resource class of the module that declares it, and nulls the fields on unbind.
 */
package com.dorrorel.activity.ui.motorcycle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class MotoBrandsInfoAdapter$MotoBrandSeriesHolder_ViewBinding implements Unbinder {
    private MotoBrandsInfoAdapter.MotoBrandSeriesHolder target;

    public MotoBrandsInfoAdapter$MotoBrandSeriesHolder_ViewBinding(MotoBrandsInfoAdapter.MotoBrandSeriesHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvVR = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_vr, "field 'mTvVR'", TextView.class);
        target.mTvWholeInfo = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_whole_info, "field 'mTvWholeInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        MotoBrandsInfoAdapter.MotoBrandSeriesHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.mSdv = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvVR = null;
        target.mTvWholeInfo = null;
    }
}
