/*
 * Looks up the icon and name views of one list row and stores them in the row's holder; reset
 * nulls both again.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AddresseeFragment$AddresseeAdapter$ViewHolder$$ViewInjector<T extends AddresseeFragment.AddresseeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the row layout lacks either id, so item_add_addressee must
    // contain both image_icon and text_name.
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
    target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override public void reset(T target) {
    target.mImageIcon = null;
    target.mTextName = null;
  }
}
