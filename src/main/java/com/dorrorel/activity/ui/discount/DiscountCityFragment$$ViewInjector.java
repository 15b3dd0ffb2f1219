/*
 * Binds the two RecyclerView fields of DiscountCityFragment from the views under source, and
 * clears them again on reset. findRequiredView fails when an id is missing, so the layout must
 * contain both recycler_view_province and recycler_view_city; castView then narrows each found
 * view to its field's type.
 */
package com.dorrorel.activity.ui.discount;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountCityFragment$$ViewInjector<T extends DiscountCityFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_province, "field 'mProvinceRecyclerView'");
        target.mProvinceRecyclerView = finder.castView(view, R.id.recycler_view_province, "field 'mProvinceRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_view_city, "field 'mCityRecyclerView'");
        target.mCityRecyclerView = finder.castView(view, R.id.recycler_view_city, "field 'mCityRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mProvinceRecyclerView = null;
        target.mCityRecyclerView = null;
    }
}
