/*
 * Fills the four view fields of a news row on a NewsViewHolder from source, and clears them again
 * in reset. Each view is found by its own id, so the lookup order does not change the result.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeSeriesAdapter$NewsViewHolder$$ViewInjector<T extends SearchCompositeSeriesAdapter.NewsViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_content, "field 'mNewsContent'");
        target.mNewsContent = finder.castView(view, R.id.news_content, "field 'mNewsContent'");
        view = finder.findRequiredView(source, R.id.news_time, "field 'mNewsTime'");
        target.mNewsTime = finder.castView(view, R.id.news_time, "field 'mNewsTime'");
        view = finder.findRequiredView(source, R.id.news_type, "field 'mNewsType'");
        target.mNewsType = finder.castView(view, R.id.news_type, "field 'mNewsType'");
        // The divider is stored as a plain View, so no cast is needed; the adapter only toggles
        // its visibility.
        view = finder.findRequiredView(source, R.id.v_line, "field 'mLine'");
        target.mLine = view;
    }

    @Override public void reset(T target) {
        target.mNewsContent = null;
        target.mNewsTime = null;
        target.mNewsType = null;
        target.mLine = null;
    }
}
