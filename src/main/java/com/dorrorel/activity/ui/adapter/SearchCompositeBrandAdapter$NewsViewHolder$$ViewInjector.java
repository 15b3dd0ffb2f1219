/*
 * Binds the three news-row text views of a NewsViewHolder: inject looks up the content, time and
 * type ids in the source and casts each into its field, and reset clears all three so the holder
 * keeps no view references.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeBrandAdapter$NewsViewHolder$$ViewInjector<T extends SearchCompositeBrandAdapter.NewsViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing any of these ids makes inject fail, naming
        // the quoted field.
        view = finder.findRequiredView(source, R.id.news_content, "field 'mNewsContent'");
        target.mNewsContent = finder.castView(view, R.id.news_content, "field 'mNewsContent'");
        view = finder.findRequiredView(source, R.id.news_time, "field 'mNewsTime'");
        target.mNewsTime = finder.castView(view, R.id.news_time, "field 'mNewsTime'");
        view = finder.findRequiredView(source, R.id.news_type, "field 'mNewsType'");
        target.mNewsType = finder.castView(view, R.id.news_type, "field 'mNewsType'");
    }

    @Override
    public void reset(T target) {
        target.mNewsContent = null;
        target.mNewsTime = null;
        target.mNewsType = null;
    }
}
