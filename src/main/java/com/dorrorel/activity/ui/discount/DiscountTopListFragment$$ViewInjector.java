/*
 * Binds the views of a DiscountTopListFragment once its layout exists and unbinds them later.
 * inject first lets the parent injector bind the inherited fields. It then looks up each required
 * view by id through the ButterKnife Finder and stores it on the target, casting it where the
 * field has a narrower type. It also wires the three filter views to the fragment's chooser
 * methods through debounced click listeners. reset runs the parent reset and then nulls every
 * field that inject set, so the fragment keeps no view references after its view is gone.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.AbsFragment$$ViewInjector;

public class DiscountTopListFragment$$ViewInjector<T extends DiscountTopListFragment> extends AbsFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Fields declared by the parent fragment type are bound before this class's own ones.
        super.inject(finder, target, source);
        View view;
        // findRequiredView throws with this description when the id is absent, so every id used
        // here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.view_brands, "field 'mViewBrands' and method 'chooseBrands'");
        target.mViewBrands = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so rapid taps open a chooser only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBrands();
            }
        });
        view = finder.findRequiredView(source, R.id.view_city, "field 'mViewCity' and method 'chooseCity'");
        target.mViewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCity();
            }
        });
        view = finder.findRequiredView(source, R.id.view_sort, "field 'mViewSort' and method 'chooseSort'");
        target.mViewSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSort();
            }
        });
        // castView checks the view's type against the field and names the field on a mismatch; the
        // filter views and the pull-to-refresh layout are plain View fields and skip the cast.
        view = finder.findRequiredView(source, R.id.popup_menu, "field 'mPopupMenu'");
        target.mPopupMenu = finder.castView(view, R.id.popup_menu, "field 'mPopupMenu'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        target.mRefreshHeaderLayout = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        view = finder.findRequiredView(source, R.id.text_city, "field 'mTextCity'");
        target.mTextCity = finder.castView(view, R.id.text_city, "field 'mTextCity'");
        view = finder.findRequiredView(source, R.id.text_sort, "field 'mTextSort'");
        target.mTextSort = finder.castView(view, R.id.text_sort, "field 'mTextSort'");
        view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        target.mLayoutPullToRefresh = view;
        view = finder.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.text_empty, "field 'mTextEmpty'");
        view = finder.findRequiredView(source, R.id.text_no_city, "field 'mTextNoCity'");
        target.mTextNoCity = finder.castView(view, R.id.text_no_city, "field 'mTextNoCity'");
    }

    @Override
    public void reset(T target) {
        // Every field bound in inject is cleared here after the parent reset, so a field added to
        // inject needs a matching null here.
        super.reset(target);
        target.mViewBrands = null;
        target.mViewCity = null;
        target.mViewSort = null;
        target.mPopupMenu = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRefreshHeaderLayout = null;
        target.mTextCity = null;
        target.mTextSort = null;
        target.mLayoutPullToRefresh = null;
        target.mTextEmpty = null;
        target.mTextNoCity = null;
    }
}
