/*
 * Fills the name text field of a moderator row holder from the row view that ModeratorAdapter
 * inflates, and clears it again on reset.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunityModeratorsFragment$ModeratorAdapter$ViewHolder$$ViewInjector<T extends CommunityModeratorsFragment.ModeratorAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    // castView casts to the field's type and fails with the field description if the view is of
    // another type.
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override public void reset(T target) {
    target.mTextName = null;
  }
}
