/*
 * Binds the five views of ProvinceAdapter.ViewHolder the same way the location holder's injector
 * binds its six, with a name text in place of the location text and progress bar. inject casts the
 * typed fields through castView and stores both dividers as plain Views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ProvinceAdapter$ViewHolder$$ViewInjector<T extends ProvinceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Clears the same five fields that inject assigned, leaving the holder without view references.
   */
  @Override public void reset(T target) {
    target.mLayoutPinner = null;
    target.mTextPinner = null;
    target.mDividerPinner = null;
    target.mTextName = null;
    target.mDivider = null;
  }
}
