/*
 * Binds the comparison item row's views for ButterKnife: the title area, its text and the
 * container that holds the value children, each looked up by id and cast where a field needs a
 * specific type. reset clears all three fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarCompareSectionAdapter$ItemHolder$$ViewInjector<T extends CarCompareSectionAdapter.ItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mVTitle'");
    target.mVTitle = view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTvTitle'");
    // castView checks the view against the field's declared type and reports the quoted
    // description on a mismatch.
    target.mTvTitle = finder.castView(view, R.id.text_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override public void reset(T target) {
    target.mVTitle = null;
    target.mTvTitle = null;
    target.mContainer = null;
  }
}
