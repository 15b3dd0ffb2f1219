/*
 * Binds the layout_snack RelativeLayout into CarEasilyFindFragment.mLayoutSnack after the parent
 * injector binds the inherited views. reset clears the field again after the parent's reset.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMoreLayout$$ViewInjector;
import com.dorrorel.activity.R;

public class CarEasilyFindFragment$$ViewInjector<T extends CarEasilyFindFragment> extends AbsFragmentRefreshAndLoadMoreLayout$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if layout_snack is absent from the source, and the description
    // string names the field in that message.
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.<RelativeLayout>castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mLayoutSnack = null;
  }
}
