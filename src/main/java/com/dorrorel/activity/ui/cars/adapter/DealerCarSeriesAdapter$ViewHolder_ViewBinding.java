/*
 * Fills the five view fields of a series row holder from its inflated view, taking ids from
 * several modules' R classes, and clears them in unbind. Each lookup is required, so a missing id
 * or a view of the wrong type makes construction throw.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class DealerCarSeriesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DealerCarSeriesAdapter.ViewHolder target;

    public DealerCarSeriesAdapter$ViewHolder_ViewBinding(DealerCarSeriesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // The field named mIvRank is looked up as a LinearLayout under ll_order; the holder only
        // ever hides it.
        target.mIvRank = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_order, "field 'mIvRank'", LinearLayout.class);
        target.mViewIndicator = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_indicator, "field 'mViewIndicator'");
    }

    @Override
    public void unbind() {
        DealerCarSeriesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above and throw.
        this.target = null;

        target.mSdv = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mIvRank = null;
        target.mViewIndicator = null;
    }
}
