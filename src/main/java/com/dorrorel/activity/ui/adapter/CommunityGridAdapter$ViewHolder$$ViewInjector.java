/*
 * Binds the single name field of CommunityGridAdapter.ViewHolder from the row's text_name view,
 * failing with the quoted field description if that view is absent. reset sets the field back to
 * null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunityGridAdapter$ViewHolder$$ViewInjector<T extends CommunityGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextLeft'");
    target.mTextLeft = finder.castView(view, R.id.text_name, "field 'mTextLeft'");
  }

  @Override public void reset(T target) {
    target.mTextLeft = null;
  }
}
