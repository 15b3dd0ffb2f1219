/*
 * Binds PostHolder's image, title, reply count, forum label and divider to a post row and clears
 * them in reset. The forum field is read from the tv_discovery id, so a rename on either side
 * means editing the holder's annotation to match.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$PostHolder$$ViewInjector<T extends ArticlesAdapter.PostHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_reply_count, "field 'mTextReplyCount'");
    // Cast to TextView because bind passes it, together with the post's click count, to
    // CommonUtil.showViewClickNumber.
    target.mTextReplyCount = finder.castView(view, R.id.text_reply_count, "field 'mTextReplyCount'");
    view = finder.findRequiredView(source, R.id.tv_discovery, "field 'mTextForum'");
    target.mTextForum = finder.castView(view, R.id.tv_discovery, "field 'mTextForum'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextReplyCount = null;
    target.mTextForum = null;
    target.mDivider = null;
  }
}
