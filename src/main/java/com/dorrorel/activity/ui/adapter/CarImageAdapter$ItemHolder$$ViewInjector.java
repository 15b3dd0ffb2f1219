/*
 * Binds the image grid item holder's single image field to the view with the matching id in a
 * source object, and reset nulls it. The lookup is required and is cast to ImageView.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarImageAdapter$ItemHolder$$ViewInjector<T extends CarImageAdapter.ItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (ImageView) finder.castView(view, R.id.image, "field 'mImage'");
  }

  @Override public void reset(T target) {
    target.mImage = null;
  }
}
