/*
 * Connects HotPictureHolder's image, title, spread icon and divider to the row's views and
 * releases them on reset. Type 3 uses the same layout as SubjectHolder, and SubjectHolder's
 * injector looks up the identical ids.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$HotPictureHolder$$ViewInjector<T extends ArticlesAdapter.HotPictureHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.image_spread, "field 'mImageSpread'");
    target.mImageSpread = finder.castView(view, R.id.image_spread, "field 'mImageSpread'");
    view = finder.findRequiredView(source, R.id.divider_item, "field 'mDividerItem'");
    // The divider only gets a themed background in bind, so it stays a plain View.
    target.mDividerItem = view;
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mTextTitle = null;
    target.mImageSpread = null;
    target.mDividerItem = null;
  }
}
