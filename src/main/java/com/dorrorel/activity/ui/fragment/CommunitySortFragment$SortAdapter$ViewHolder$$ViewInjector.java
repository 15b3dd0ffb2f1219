/*
 * Binds a sort row holder to its row view and clears both fields on reset. It stores the name text
 * and the left indicator view, and keeps the indicator as a plain View with no cast.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunitySortFragment$SortAdapter$ViewHolder$$ViewInjector<T extends CommunitySortFragment.SortAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.left_indicator, "field 'mLeftIndicator'");
    target.mLeftIndicator = view;
  }

  @Override public void reset(T target) {
    target.mTextName = null;
    target.mLeftIndicator = null;
  }
}
