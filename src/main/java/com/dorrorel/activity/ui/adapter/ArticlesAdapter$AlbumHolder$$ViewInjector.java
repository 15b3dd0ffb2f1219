/*
 * Binds the four views of an album row to AlbumHolder's fields and clears them again. inject looks
 * up each id in source and fails if one is absent; reset nulls all four fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$AlbumHolder$$ViewInjector<T extends ArticlesAdapter.AlbumHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.v_label, "field 'mVLabel'");
    // The label is kept as a plain View, so no cast is needed; bind only sets its background.
    target.mVLabel = view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mVDivider = view;
  }

  @Override public void reset(T target) {
    target.mTvTitle = null;
    target.mVLabel = null;
    target.mIvImage = null;
    target.mVDivider = null;
  }
}
