/*
 * Binds the discovery fragment's annotated view fields to views in its inflated layout, and clears
 * them again. inject looks up each required view by id in source through the Finder, casts it to
 * the field's declared type and stores it on target. reset nulls the same five fields so the
 * fragment keeps no references to a destroyed view hierarchy.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscoveryFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.DiscoveryFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, so every id here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.recycler_view_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view_refresh_layout_header, "field 'mHeaderLayout'");
        target.mHeaderLayout = finder.castView(view, R.id.recycler_view_refresh_layout_header, "field 'mHeaderLayout'");
        view = finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mVFailure'");
        // mVFailure is declared as a plain View, so no cast is needed.
        target.mVFailure = view;
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mHeaderLayout = null;
        target.mVFailure = null;
        target.mLayoutSnack = null;
    }
}
