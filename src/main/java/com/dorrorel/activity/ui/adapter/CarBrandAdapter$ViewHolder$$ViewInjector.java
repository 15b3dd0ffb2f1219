/*
 * Binds the eight view fields of a CarBrandAdapter.ViewHolder to views under a source by id, and
 * nulls them again on reset. These are the brand row's inline section header, icon, name, item
 * layout, divider and advert image. Typed fields are cast through the Finder, while the two
 * divider fields stay plain Views. A missing id makes inject fail at that field.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarBrandAdapter$ViewHolder$$ViewInjector<T extends CarBrandAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Reached from the ViewHolder constructor through ButterKnife.inject, with a row view inflated
   * from item_car_brand.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_pinner, "field 'mLayoutPinner'");
    target.mLayoutPinner = finder.castView(view, R.id.layout_pinner, "field 'mLayoutPinner'");
    view = finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
    target.mTextPinner = finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
    view = finder.findRequiredView(source, R.id.divider_pinner, "field 'mDividerPinner'");
    target.mDividerPinner = view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_item_car_brand, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.layout_item_car_brand, "field 'mItem'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.image_advert, "field 'mImageAdvert'");
    target.mImageAdvert = finder.castView(view, R.id.image_advert, "field 'mImageAdvert'");
  }

  /**
   * Must clear the same fields that inject sets, and stay in step with it.
   */
  @Override public void reset(T target) {
    target.mLayoutPinner = null;
    target.mTextPinner = null;
    target.mDividerPinner = null;
    target.mImage = null;
    target.mText = null;
    target.mItem = null;
    target.mDivider = null;
    target.mImageAdvert = null;
  }
}
