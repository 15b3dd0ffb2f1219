/*
 * Binds the index row's views for ButterKnife: it looks up the row, checkbox and text by id into
 * the holder's fields, and sends clicks on the row to the holder's click method through a
 * debouncing listener.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarCompareIndexAdapter$ViewHolder$$ViewInjector<T extends CarCompareIndexAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.view_item, "field 'mViewItem' and method 'click'");
    target.mViewItem = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.mViewItem = null;
    target.checkBox = null;
    target.text = null;
  }
}
