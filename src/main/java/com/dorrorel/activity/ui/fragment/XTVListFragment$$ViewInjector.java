/*
 * Binds the layout_snack view into XTVListFragment.mLayoutSnack after the parent injector has
 * bound the inherited views, and reset clears that field the same way.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMoreLayout$$ViewInjector;
import com.dorrorel.activity.R;

public class XTVListFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.XTVListFragment> extends AbsFragmentRefreshAndLoadMoreLayout$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    // castView checks that the found view really is a RelativeLayout before the field is assigned;
    // findRequiredView fails when the id is absent.
    target.mLayoutSnack = (RelativeLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.mLayoutSnack = null;
  }
}
