/*
 * Fills a PostHolder's fields from its inflated row and clears them in reset. The field names
 * differ from the ids here: mTextForum comes from tv_discovery, and mDivider from the plain
 * divider id rather than divider_item.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AlbumListRecycleAdapter$PostHolder$$ViewInjector<T extends AlbumListRecycleAdapter.PostHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_reply_count, "field 'mTextReplyCount'");
    target.mTextReplyCount = finder.castView(view, R.id.text_reply_count, "field 'mTextReplyCount'");
    // The forum text is read from the tv_discovery id, so renaming that id in the post layouts
    // breaks this lookup.
    view = finder.findRequiredView(source, R.id.tv_discovery, "field 'mTextForum'");
    target.mTextForum = finder.castView(view, R.id.tv_discovery, "field 'mTextForum'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.top_divider_item, "field 'mTopDivider'");
    target.mTopDivider = view;
    // Only the vertical line and the dot may be missing, and with a layout lacking them these
    // fields are set to null.
    view = finder.findOptionalView(source, R.id.v_line, null);
    target.mVLine = view;
    view = finder.findOptionalView(source, R.id.iv_dot, null);
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextReplyCount = null;
    target.mTextForum = null;
    target.mDivider = null;
    target.mTopDivider = null;
    target.mVLine = null;
    target.mIvDot = null;
  }
}
