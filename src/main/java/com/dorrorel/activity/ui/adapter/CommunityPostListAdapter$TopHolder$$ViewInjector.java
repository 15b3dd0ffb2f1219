/*
 * Binds the views of a pinned-post row to a TopHolder. inject looks up each required view by id in
 * source and assigns it to the holder field of the same name. reset clears those fields so the
 * holder stops referencing the row's views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunityPostListAdapter$TopHolder$$ViewInjector<T extends CommunityPostListAdapter.TopHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_tag, "field 'mTextTag'");
    target.mTextTag = finder.castView(view, R.id.text_tag, "field 'mTextTag'");
    view = finder.findRequiredView(source, R.id.text_author, "field 'mTextAuthor'");
    target.mTextAuthor = finder.castView(view, R.id.text_author, "field 'mTextAuthor'");
    // mDivider is declared as a plain View, so it is assigned without the castView step used for
    // the text fields.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.text_view_count, "field 'mTextViewCount'");
    target.mTextViewCount = finder.castView(view, R.id.text_view_count, "field 'mTextViewCount'");
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mTextTag = null;
    target.mTextAuthor = null;
    target.mDivider = null;
    target.mTextViewCount = null;
  }
}
