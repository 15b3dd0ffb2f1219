/*
 * Fills a ClubAdapter row holder from an inflated row view. text_name is cast to the field's
 * TextView type, divider is stored as a plain View, and reset clears both references.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class CommunityClubSubFragment$ClubAdapter$ViewHolder$$ViewInjector<T extends CommunityClubSubFragment.ClubAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void reset(T target) {
    target.mTextName = null;
    target.mDivider = null;
  }
}
