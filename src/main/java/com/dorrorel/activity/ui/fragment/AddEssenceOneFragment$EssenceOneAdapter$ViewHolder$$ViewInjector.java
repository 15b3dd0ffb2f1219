/*
 * Binds a first-level row holder's single text view by id when the holder is built, and reset
 * drops that reference. The row layout must contain text_name, or the required lookup fails.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AddEssenceOneFragment$EssenceOneAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.AddEssenceOneFragment.EssenceOneAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override public void reset(T target) {
    target.mTextName = null;
  }
}
