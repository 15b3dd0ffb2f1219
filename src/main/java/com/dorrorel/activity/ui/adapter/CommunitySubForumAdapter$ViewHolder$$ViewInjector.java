/*
 * Binds the sub-forum row's single text_name view into ViewHolder.mTextName on inject, and clears
 * that reference on reset.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CommunitySubForumAdapter$ViewHolder$$ViewInjector<T extends CommunitySubForumAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override public void reset(T target) {
    target.mTextName = null;
  }
}
