/*
 * Binds the one "more" label of a HasMoreViewHolder: inject finds text_has_more in the source and
 * stores it in mHasMore, and reset sets that field back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeBrandAdapter$HasMoreViewHolder$$ViewInjector<T extends SearchCompositeBrandAdapter.HasMoreViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_has_more, "field 'mHasMore'");
        target.mHasMore = finder.castView(view, R.id.text_has_more, "field 'mHasMore'");
    }

    @Override
    public void reset(T target) {
        target.mHasMore = null;
    }
}
