/*
 * Connects a DiscoveryPostItem to its layout. inject finds five required views by id: the image,
 * count, title, dot and content container. It casts each view into its field, except v_content,
 * which is stored as a plain View without a cast. reset nulls all five fields, for example when
 * the holder's views are released.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscoveryPostItem$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.item.DiscoveryPostItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_dot, "field 'mIvDot'");
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
    view = finder.findRequiredView(source, R.id.v_content, "field 'mVContent'");
    target.mVContent = view;
  }

  @Override public void reset(T target) {
    target.mIvImage = null;
    target.mTvCount = null;
    target.mTvTitle = null;
    target.mIvDot = null;
    target.mVContent = null;
  }
}
