/*
 * Binds the section header's text view by id for ButterKnife on inject and clears it on reset; a
 * missing id makes findRequiredView fail with the quoted field description.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarCompareSectionAdapter$SectionHolder$$ViewInjector<T extends CarCompareSectionAdapter.SectionHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_pinner, "field 'mTvPinner'");
    target.mTvPinner = finder.castView(view, R.id.text_pinner, "field 'mTvPinner'");
  }

  @Override public void reset(T target) {
    target.mTvPinner = null;
  }
}
