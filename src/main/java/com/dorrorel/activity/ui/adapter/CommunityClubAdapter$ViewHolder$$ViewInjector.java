/*
 * Binds the seven view fields of a CommunityClubAdapter.ViewHolder from an inflated row and clears
 * them again. inject looks up each id in the source through the ButterKnife finder and casts the
 * view to the field's declared type. reset sets every field back to null, so the holder no longer
 * refers to the row's views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunityClubAdapter$ViewHolder$$ViewInjector<T extends CommunityClubAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // listed here must exist in the item_community_club layout that the adapter inflates.
    view = finder.findRequiredView(source, R.id.layout_pinner, "field 'mLayoutPinner'");
    target.mLayoutPinner = finder.castView(view, R.id.layout_pinner, "field 'mLayoutPinner'");
    view = finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
    target.mTextPinner = finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
    view = finder.findRequiredView(source, R.id.divider_pinner, "field 'mDividerPinner'");
    // Plain View fields take the found view directly, with no cast.
    target.mDividerPinner = view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.image_brands, "field 'mImageBrands'");
    target.mImageBrands = finder.castView(view, R.id.image_brands, "field 'mImageBrands'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.layout_item_community_club, "field 'mLayoutItem'");
    target.mLayoutItem = finder.castView(view, R.id.layout_item_community_club, "field 'mLayoutItem'");
  }

  @Override public void reset(T target) {
    target.mLayoutPinner = null;
    target.mTextPinner = null;
    target.mDividerPinner = null;
    target.mTextName = null;
    target.mImageBrands = null;
    target.mDivider = null;
    target.mLayoutItem = null;
  }
}
