/*
 * Binds GroupPictureHolder's title, count and divider views and its image array to a
 * group-pictures row, then clears them on reset.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$GroupPictureHolder$$ViewInjector<T extends ArticlesAdapter.GroupPictureHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
    view = finder.findRequiredView(source, R.id.divider_item, "field 'mDividerItem'");
    target.mDividerItem = view;
    // The three image ids become one array in the order image_1, image_2, image_3. bind relies on
    // this order and on the length of 3 when it fills slots from the front and empties the rest.
    // Each lookup still fails on a missing id.
    target.mImages = ButterKnife.Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.image_1, "field 'mImages'"), finder.<ImageView>findRequiredView(source, R.id.image_2, "field 'mImages'"), finder.<ImageView>findRequiredView(source, R.id.image_3, "field 'mImages'"));
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mTextCount = null;
    target.mDividerItem = null;
    target.mImages = null;
  }
}
