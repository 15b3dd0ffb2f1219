/*
 * Binds the second-level row holder's text view by id at construction, and reset drops the
 * reference. Each inflated row must contain text_name, or the required lookup fails when the
 * holder is built.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AddEssenceTwoFragment$EssenceTwoAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.AddEssenceTwoFragment.EssenceTwoAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override public void reset(T target) {
    target.mTextName = null;
  }
}
