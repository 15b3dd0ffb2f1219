/*
 * Binds a VideoHolder's fields from its row view and clears them in reset. The field names differ
 * from the ids they read: mTitle comes from text_title, mTime from text_date and mPlayCount from
 * text_number, and the news rows use these same ids under other field names.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AlbumListRecycleAdapter$VideoHolder$$ViewInjector<T extends AlbumListRecycleAdapter.VideoHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.text_date, "field 'mTime'");
    // text_number must be a TextView here as well, since castView checks the type and otherwise
    // fails with the quoted description.
    view = finder.findRequiredView(source, R.id.text_number, "field 'mPlayCount'");
    target.mPlayCount = finder.castView(view, R.id.text_number, "field 'mPlayCount'");
    view = finder.findRequiredView(source, R.id.divider_item, "field 'mDividerItem'");
    target.mDividerItem = view;
    view = finder.findRequiredView(source, R.id.top_divider_item, "field 'mTopDivider'");
    target.mTopDivider = view;
    // Missing v_line or iv_dot ids leave those two fields null rather than throwing.
    view = finder.findOptionalView(source, R.id.v_line, null);
    target.mVLine = view;
    view = finder.findOptionalView(source, R.id.iv_dot, null);
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTime = null;
    target.mPlayCount = null;
    target.mDividerItem = null;
    target.mTopDivider = null;
    target.mVLine = null;
    target.mIvDot = null;
  }
}
