/*
 * Fills a post row's five view fields on a PostViewHolder: inject finds each id in source, casts
 * it to the field's type and assigns it, and reset sets all five back to null so the holder no
 * longer holds the row's views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeSeriesAdapter$PostViewHolder$$ViewInjector<T extends SearchCompositeSeriesAdapter.PostViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.post_content, "field 'mPostContent'");
        target.mPostContent = finder.castView(view, R.id.post_content, "field 'mPostContent'");
        view = finder.findRequiredView(source, R.id.post_time, "field 'mPostTime'");
        target.mPostTime = finder.castView(view, R.id.post_time, "field 'mPostTime'");
        view = finder.findRequiredView(source, R.id.post_author, "field 'mPostAuthor'");
        target.mPostAuthor = finder.castView(view, R.id.post_author, "field 'mPostAuthor'");
        // The post_number view goes into mCommentCount, where the adapter writes the reply count.
        view = finder.findRequiredView(source, R.id.post_number, "field 'mCommentCount'");
        target.mCommentCount = finder.castView(view, R.id.post_number, "field 'mCommentCount'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'mLine'");
        target.mLine = view;
    }

    /**
     * Every field assigned in inject is cleared here, so a new field needs a line in both methods.
     */
    @Override public void reset(T target) {
        target.mPostContent = null;
        target.mPostTime = null;
        target.mPostAuthor = null;
        target.mCommentCount = null;
        target.mLine = null;
    }
}
