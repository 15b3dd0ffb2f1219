/*
 * Binds the drawer fragment's views and handlers through ButterKnife's Finder. `inject` finds the
 * drawer layout, title text and list by id, casts them and stores them in the target's fields. It
 * wires clicks on the drawer layout and on the close text to `target.close()`, and list item
 * clicks to `target.onItemClick` with the tapped position. The debouncing listeners drop rapid
 * repeat clicks. A missing required id makes `findRequiredView` fail with a message naming the
 * quoted field or method. `reset` nulls the three fields but leaves the listeners on their views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CalculatorDrawerFragment$$ViewInjector<T extends CalculatorDrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_calculator_drawer, "field 'mLayoutCalculatorDrawer' and method 'close'");
    target.mLayoutCalculatorDrawer = finder.castView(view, R.id.layout_calculator_drawer, "field 'mLayoutCalculatorDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the parent view, row view and row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.close();
      }
    });
  }

  @Override public void reset(T target) {
    target.mLayoutCalculatorDrawer = null;
    target.mTextTitle = null;
    target.mListView = null;
  }
}
