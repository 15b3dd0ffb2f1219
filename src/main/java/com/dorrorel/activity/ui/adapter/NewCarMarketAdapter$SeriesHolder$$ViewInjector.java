/*
 * Binds the six view fields of a NewCarMarketAdapter series row to the views with matching
 * resource IDs in an inflated row, and clears them again. inject must run before the holder's
 * fields are read, and reset undoes it.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class NewCarMarketAdapter$SeriesHolder$$ViewInjector<T extends NewCarMarketAdapter.SeriesHolder> implements ButterKnife.Injector<T> {
    /**
     * Each view lookup is required and is followed by a cast to the field's declared type. The
     * quoted string names the field, so an error for a missing or mistyped view says which field
     * failed.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_car_market, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.img_car_market, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.tv_car_series_name, "field 'mTvSeriesName'");
        target.mTvSeriesName = finder.castView(view, R.id.tv_car_series_name, "field 'mTvSeriesName'");
        view = finder.findRequiredView(source, R.id.tv_guide_price, "field 'mTvGuidePrice'");
        target.mTvGuidePrice = finder.castView(view, R.id.tv_guide_price, "field 'mTvGuidePrice'");
        // The divider field is declared as a plain View, so the view that was found is stored with
        // no cast.
        view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mViewDivider = view;
        view = finder.findRequiredView(source, R.id.tv_des_price, "field 'mTvDes'");
        target.mTvDes = finder.castView(view, R.id.tv_des_price, "field 'mTvDes'");
        view = finder.findRequiredView(source, R.id.item_car_market, "field 'mRLayout'");
        target.mRLayout = finder.castView(view, R.id.item_car_market, "field 'mRLayout'");
    }

    /**
     * Nulls every bound field so the holder no longer refers to its row's views.
     */
    @Override public void reset(T target) {
        target.mImageView = null;
        target.mTvSeriesName = null;
        target.mTvGuidePrice = null;
        target.mViewDivider = null;
        target.mTvDes = null;
        target.mRLayout = null;
    }
}
