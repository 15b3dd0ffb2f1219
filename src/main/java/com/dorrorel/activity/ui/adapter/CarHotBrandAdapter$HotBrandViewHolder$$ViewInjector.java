/*
 * Binds the hot-brand cell holder's icon image and name text to views found by id in a source
 * object, and reset nulls both fields again. Each lookup is required and is cast to the field's
 * type.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarHotBrandAdapter$HotBrandViewHolder$$ViewInjector<T extends CarHotBrandAdapter.HotBrandViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing view or a wrong view type fails here, with a message naming the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_icon, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.image_icon, "field 'mImageView'");
    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.text_name, "field 'mTvName'");
  }

  @Override public void reset(T target) {
    target.mImageView = null;
    target.mTvName = null;
  }
}
