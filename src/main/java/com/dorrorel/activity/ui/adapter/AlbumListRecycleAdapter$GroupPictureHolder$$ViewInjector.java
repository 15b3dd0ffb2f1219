/*
 * Binds the views of one picture-group row into the fields of a GroupPictureHolder, and clears
 * them again in reset. inject looks up each id in source through the finder. The title, count,
 * both dividers and the three images are required. The vertical line and the dot may be absent,
 * and then their fields are left null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AlbumListRecycleAdapter$GroupPictureHolder$$ViewInjector<T extends AlbumListRecycleAdapter.GroupPictureHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
    view = finder.findRequiredView(source, R.id.divider_item, "field 'mDividerItem'");
    target.mDividerItem = view;
    view = finder.findRequiredView(source, R.id.top_divider_item, "field 'mTopDivider'");
    target.mTopDivider = view;
    // Optional lookups pass no description and return null when the layout lacks the id, so mVLine
    // and mIvDot stay null for layouts without them.
    view = finder.findOptionalView(source, R.id.v_line, null);
    target.mVLine = view;
    view = finder.findOptionalView(source, R.id.iv_dot, null);
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
    target.mImages = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.image_1, "field 'mImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.image_2, "field 'mImages'"), 
        finder.<ImageView>findRequiredView(source, R.id.image_3, "field 'mImages'")
    );
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mTextCount = null;
    target.mDividerItem = null;
    target.mTopDivider = null;
    target.mVLine = null;
    target.mIvDot = null;
    target.mImages = null;
  }
}
