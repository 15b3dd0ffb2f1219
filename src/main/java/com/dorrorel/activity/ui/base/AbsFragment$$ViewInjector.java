/*
 * Binds the optional snack container of an AbsFragment and clears it again on reset.
 */
package com.dorrorel.activity.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class AbsFragment$$ViewInjector<T extends AbsFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing view gives null rather than an error, which matches the field's optional binding.
    view = finder.findOptionalView(source, R.id.layout_snack, null);
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
  }

  @Override
  public void reset(T target) {
    target.mLayoutSnack = null;
  }
}
