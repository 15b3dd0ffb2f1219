/*
 * Binds the views of an ordinary post row to a ViewHolder. inject finds each of the seven required
 * views by id in source and stores it in the holder field of the same name, cast to that field's
 * type. reset nulls all seven fields. The quoted field name passed with each id is the text
 * ButterKnife reports when a required view is missing.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunityPostListAdapter$ViewHolder$$ViewInjector<T extends CommunityPostListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids text_title, text_author, text_tag and divider are also required by the pinned-row
    // binder, so every layout bound by either holder must define them.
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
    target.mTextDate = finder.castView(view, R.id.text_date, "field 'mTextDate'");
    view = finder.findRequiredView(source, R.id.image_has_image, "field 'mImageHasImage'");
    target.mImageHasImage = finder.castView(view, R.id.image_has_image, "field 'mImageHasImage'");
    view = finder.findRequiredView(source, R.id.text_author, "field 'mTextAuthor'");
    target.mTextAuthor = finder.castView(view, R.id.text_author, "field 'mTextAuthor'");
    view = finder.findRequiredView(source, R.id.text_reply_count, "field 'mTextReplyCount'");
    target.mTextReplyCount = finder.castView(view, R.id.text_reply_count, "field 'mTextReplyCount'");
    view = finder.findRequiredView(source, R.id.text_tag, "field 'mTextTag'");
    target.mTextTag = finder.castView(view, R.id.text_tag, "field 'mTextTag'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mTextDate = null;
    target.mImageHasImage = null;
    target.mTextAuthor = null;
    target.mTextReplyCount = null;
    target.mTextTag = null;
    target.mDivider = null;
  }
}
