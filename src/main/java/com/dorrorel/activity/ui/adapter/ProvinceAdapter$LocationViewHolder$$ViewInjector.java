/*
 * Connects the six view fields of ProvinceAdapter.LocationViewHolder to the views of an inflated
 * row and detaches them again. inject looks up each resource id through ButterKnife's Finder,
 * which reports the quoted field name when a required view is absent. reset drops the same six
 * references.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ProvinceAdapter$LocationViewHolder$$ViewInjector<T extends ProvinceAdapter.LocationViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_pinner, "field 'mLayoutPinner'");
    target.mLayoutPinner = finder.castView(view, R.id.layout_pinner, "field 'mLayoutPinner'");
    view = finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
    target.mTextPinner = finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
    // The divider field is declared as a plain View, so the found view is stored without the
    // castView step used for the typed fields.
    view = finder.findRequiredView(source, R.id.divider_pinner, "field 'mDividerPinner'");
    target.mDividerPinner = view;
    view = finder.findRequiredView(source, R.id.text_location, "field 'mTextLocation'");
    target.mTextLocation = finder.castView(view, R.id.text_location, "field 'mTextLocation'");
    view = finder.findRequiredView(source, R.id.progress_location, "field 'mProgressLocation'");
    target.mProgressLocation = finder.castView(view, R.id.progress_location, "field 'mProgressLocation'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * Nulls every field that inject set, so the holder no longer holds the row's views.
   */
  @Override public void reset(T target) {
    target.mLayoutPinner = null;
    target.mTextPinner = null;
    target.mDividerPinner = null;
    target.mTextLocation = null;
    target.mProgressLocation = null;
    target.mDivider = null;
  }
}
