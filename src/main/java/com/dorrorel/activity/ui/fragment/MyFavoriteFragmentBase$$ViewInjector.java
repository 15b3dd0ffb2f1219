/*
 * Binds the shared favorites list layout's views to the fields of MyFavoriteFragmentBase. inject
 * looks up six required ids in the source, casting each into its field, and attaches no click
 * handlers. reset nulls those same six fields so the fragment keeps no views after its view is
 * destroyed.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class MyFavoriteFragmentBase$$ViewInjector<T extends MyFavoriteFragmentBase> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each label names the target field, so a missing or wrongly typed view is reported
        // against that field.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        target.mRefreshHeaderLayout = finder.castView(view, R.id.pull_refresh_header, "field 'mRefreshHeaderLayout'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
        target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
        view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        target.mLayoutPullToRefresh = finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutPullToRefresh'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    }

    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRefreshHeaderLayout = null;
        target.mListView = null;
        target.mTextHint = null;
        target.mLayoutPullToRefresh = null;
        target.mLayoutSnack = null;
    }
}
