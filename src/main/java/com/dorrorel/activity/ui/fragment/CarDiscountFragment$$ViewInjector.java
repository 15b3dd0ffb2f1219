/*
 * Binds the views of a CarDiscountFragment's layout to its fields and attaches two click handlers.
 * Each view is looked up by its resource id in the source and cast to the field's type. reset
 * clears the same seven fields afterwards.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarDiscountFragment$$ViewInjector<T extends CarDiscountFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // when the layout lacks that id, so removing a view from the layout breaks injection here.
        View view;
        view = finder.findRequiredView(source, R.id.text_city, "field 'mTextCity'");
        target.mTextCity = finder.castView(view, R.id.text_city, "field 'mTextCity'");
        view = (View) finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeader'");
        target.mRefreshHeader = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeader'");
        view = (View) finder.findRequiredView(source, R.id.apl_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.apl_refresh_layout, "field 'mRefreshLayout'");
        // This one lookup serves both the field and the item-click listener. The listener passes
        // only the position (p2) to the fragment's onItemClick and drops the parent, row view and
        // id.
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        ((android.widget.AdapterView<?>)view).setOnItemClickListener(
            new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(
                    android.widget.AdapterView<?> p0,
                    android.view.View p1,
                    int p2,
                    long p3)
                {
                    target.onItemClick(p2);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
        target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
        view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = (View) finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        // view_city has no field; it is looked up only to attach a debounced click listener, so
        // rapid repeated taps reach chooseCity once.
        view = (View) finder.findRequiredView(source, R.id.view_city, "method 'chooseCity'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0)
                {
                    target.chooseCity();
                }
            });
    }

    /**
     * Nulls exactly the fields that inject sets; the two click listeners are not removed here.
     */
    @Override
    public void reset(T target) {
        target.mTextCity = null;
        target.mRefreshHeader = null;
        target.mRefreshLayout = null;
        target.mListView = null;
        target.mTextHint = null;
        target.mLayoutSnack = null;
        target.mLayoutPullToRefresh = null;
    }
}
