/*
 * Binds the brand list's section-header holder: the required text_pinner view becomes mTextPinner,
 * which onBindViewHolder fills with the header text; reset sets it back to null.
 */
package com.dorrorel.activity.ui.discount;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class DiscountBrandFragment$BrandAdapter$HeaderHolder$$ViewInjector<T extends DiscountBrandFragment.BrandAdapter.HeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_pinner, "field 'mTextPinner'");
    target.mTextPinner = finder.castView(view, R.id.text_pinner, "field 'mTextPinner'");
  }

  @Override public void reset(T target) {
    target.mTextPinner = null;
  }
}
