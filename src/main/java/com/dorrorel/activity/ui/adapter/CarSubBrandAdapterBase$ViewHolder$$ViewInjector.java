/*
 * Fills the nine view fields of a CarSubBrandAdapterBase.ViewHolder from a row view, and clears
 * them again. inject looks up each field's view by resource id through the ButterKnife Finder.
 * reset sets every field back to null so the holder no longer refers to the row's views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSubBrandAdapterBase$ViewHolder$$ViewInjector<T extends CarSubBrandAdapterBase.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent from source, so every one of these ids must exist in the inflated row layout.
    view = (View) finder.findRequiredView(source, R.id.layout_pinner, "field 'mLayoutPinner'");
    // castView converts the found view to the declared field type, here LinearLayout, and names
    // the field if the types do not match.
    target.mLayoutPinner = finder.castView(view, R.id.layout_pinner, "field 'mLayoutPinner'");
    view = (View) finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
    target.mTextPinner = finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
    view = (View) finder.findRequiredView(source, R.id.divider_pinner, "field 'mDividerPinner'");
    // mDividerPinner and mDivider are declared as plain View, so the found view is assigned
    // without a cast.
    target.mDividerPinner = view;
    view = (View) finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = (View) finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = (View) finder.findRequiredView(source, R.id.text_hot_number, "field 'mTextHotNumber'");
    target.mTextHotNumber = finder.castView(view, R.id.text_hot_number, "field 'mTextHotNumber'");
    view = (View) finder.findRequiredView(source, R.id.layout_item_car_sub_brand, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.layout_item_car_sub_brand, "field 'mItem'");
  }

  @Override
  public void reset(T target) {
    target.mLayoutPinner = null;
    target.mTextPinner = null;
    target.mDividerPinner = null;
    target.mDivider = null;
    target.mImage = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mTextHotNumber = null;
    target.mItem = null;
  }
}
