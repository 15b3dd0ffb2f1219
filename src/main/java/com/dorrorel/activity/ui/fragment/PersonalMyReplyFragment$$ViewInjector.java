/*
 * Binds PersonalMyReplyFragment's views after inflation. inject finds five required views by id,
 * casts each into its fragment field, and forwards item clicks on the list to the fragment's
 * onItemClick. reset sets those fields back to null, so released views are not held by the
 * fragment.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

/**
 * Finds and injects {@link View}s in {@link PersonalMyReplyFragment}.
 */
public class PersonalMyReplyFragment$$ViewInjector<T extends PersonalMyReplyFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup carries a text that names the field being filled, so an error for an absent id
     * or an unexpected view type identifies that field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        target.mRefreshHeaderLayout = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        // This description mentions onItemClick as well because the same list view gets the click
        // listener attached below.
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        // Of the four listener arguments, only the position reaches the fragment.
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        view = finder.findRequiredView(source, R.id.text_empty, "field 'mLayoutEmpty'");
        target.mLayoutEmpty = finder.castView(view, R.id.text_empty, "field 'mLayoutEmpty'");
    }

    /**
     * Nulls exactly the fields that inject filled.
     */
    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRefreshHeaderLayout = null;
        target.mListView = null;
        target.mLayoutPullToRefresh = null;
        target.mLayoutEmpty = null;
    }
}
