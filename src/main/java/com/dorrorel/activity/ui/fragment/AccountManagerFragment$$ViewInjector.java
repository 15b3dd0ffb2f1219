/*
 * Binds the account screen's views and clicks: inject finds each required view in source, casts it
 * into the target's field, and attaches debounced listeners that call addUser or back on the
 * target. reset clears the three view fields but leaves the listeners in place.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AccountManagerFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.AccountManagerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The same view is both stored in mButtonAddUser and given the click listener, so its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.button_add_user, "field 'mButtonAddUser' and method 'addUser'");
    target.mButtonAddUser = finder.castView(view, R.id.button_add_user, "field 'mButtonAddUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addUser();
        }
      });
    // view_back is only used for its click, so no field is assigned.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mRecyclerView = null;
    target.mButtonAddUser = null;
  }
}
