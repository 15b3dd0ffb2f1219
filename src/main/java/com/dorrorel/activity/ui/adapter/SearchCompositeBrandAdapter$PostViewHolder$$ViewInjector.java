/*
 * Binds the four post-row text views of a PostViewHolder: inject finds content, time, author and
 * count ids in the source and casts each into its field, and reset nulls all four so the holder
 * releases them.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchCompositeBrandAdapter$PostViewHolder$$ViewInjector<T extends SearchCompositeBrandAdapter.PostViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.post_content, "field 'mPostContent'");
        target.mPostContent = finder.castView(view, R.id.post_content, "field 'mPostContent'");
        view = finder.findRequiredView(source, R.id.post_time, "field 'mPostTime'");
        target.mPostTime = finder.castView(view, R.id.post_time, "field 'mPostTime'");
        view = finder.findRequiredView(source, R.id.post_author, "field 'mPostAuthor'");
        target.mPostAuthor = finder.castView(view, R.id.post_author, "field 'mPostAuthor'");
        // The post_number view goes into mCommentCount, which the adapter fills with the reply
        // count; a missing id fails the whole inject.
        view = finder.findRequiredView(source, R.id.post_number, "field 'mCommentCount'");
        target.mCommentCount = finder.castView(view, R.id.post_number, "field 'mCommentCount'");
    }

    @Override
    public void reset(T target) {
        target.mPostContent = null;
        target.mPostTime = null;
        target.mPostAuthor = null;
        target.mCommentCount = null;
    }
}
