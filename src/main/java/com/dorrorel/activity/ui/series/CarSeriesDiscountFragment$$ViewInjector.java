/*
 * Binds the fragment's city arrow, sort arrow and brand divider to its fields after the parent
 * binder has bound its own views, and clears all three on reset. findRequiredView fails, naming
 * the field in its message, when the layout lacks one of these ids.
 */
package com.dorrorel.activity.ui.series;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discount.DiscountTopListFragment$$ViewInjector;

public class CarSeriesDiscountFragment$$ViewInjector<T extends CarSeriesDiscountFragment>
        extends DiscountTopListFragment$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Runs first so the inherited fields are bound before the ones this fragment declares.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.view_arrow_city, "field \'mViewArrowCity\'");
        target.mViewArrowCity = view;
        view = finder.findRequiredView(source, R.id.view_arrow_sort, "field \'mViewArrowSort\'");
        target.mViewArrowSort = view;

        view = finder.findRequiredView(source, R.id.divider_brands, "field \'mDividerBrands\'");
        target.mDividerBrands = view;
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mViewArrowCity = null;
        target.mViewArrowSort = null;
        target.mDividerBrands = null;
    }
}
