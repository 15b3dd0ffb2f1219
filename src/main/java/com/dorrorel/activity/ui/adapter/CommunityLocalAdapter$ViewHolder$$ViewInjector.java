/*
 * Binds the five view fields of CommunityLocalAdapter.ViewHolder from an inflated row through the
 * ButterKnife finder and clears them in reset. Each required lookup fails with the quoted field
 * description when its id is missing. The typed fields are cast, while the two divider fields take
 * the plain View.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunityLocalAdapter$ViewHolder$$ViewInjector<T extends CommunityLocalAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_pinner, "field 'mLayoutPinner'");
    target.mLayoutPinner = finder.castView(view, R.id.layout_pinner, "field 'mLayoutPinner'");
    view = finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
    target.mTextPinner = finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
    view = finder.findRequiredView(source, R.id.divider_pinner, "field 'mDividerPinner'");
    target.mDividerPinner = view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * Setting every field to null stops the holder from referring to the row's views.
   */
  @Override public void reset(T target) {
    target.mLayoutPinner = null;
    target.mTextPinner = null;
    target.mDividerPinner = null;
    target.mTextName = null;
    target.mDivider = null;
  }
}
