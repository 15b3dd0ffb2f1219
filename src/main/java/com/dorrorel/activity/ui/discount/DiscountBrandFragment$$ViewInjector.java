/*
 * Binds DiscountBrandFragment's brand and series RecyclerViews from the source by id. Both lookups
 * are required, so a layout lacking either id fails when injection runs; reset clears both
 * references.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountBrandFragment$$ViewInjector<T extends DiscountBrandFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_brands, "field 'mBrandsRecyclerView'");
    target.mBrandsRecyclerView = finder.castView(view, R.id.recycler_view_brands, "field 'mBrandsRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_series, "field 'mSeriesRecyclerView'");
    target.mSeriesRecyclerView = finder.castView(view, R.id.recycler_view_series, "field 'mSeriesRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mBrandsRecyclerView = null;
    target.mSeriesRecyclerView = null;
  }
}
