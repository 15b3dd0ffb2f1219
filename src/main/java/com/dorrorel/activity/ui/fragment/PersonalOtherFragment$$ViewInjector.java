/*
 * Binds the fragment's views and listeners through the given finder. inject looks up each required
 * view by id and casts it into the matching field. It also sends list item clicks to onItemClick
 * with the row position, and sends clicks on the back area to back through a debouncing listener.
 * reset nulls the five view fields so the fragment stops holding those views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalOtherFragment$$ViewInjector<T extends PersonalOtherFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, and the finder uses it when the
    // required view cannot be found.
    view = finder.findRequiredView(source, R.id.swipe_list_view, "field 'mSwipeListView' and method 'onItemClick'");
    target.mSwipeListView = finder.castView(view, R.id.swipe_list_view, "field 'mSwipeListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the parent, the row view and the row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress'");
    target.mLayoutProgress = finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
    view = finder.findRequiredView(source, R.id.text_emtry, "field 'mTextEmpty'");
    target.mTextEmpty = finder.castView(view, R.id.text_emtry, "field 'mTextEmpty'");
    // The back area is looked up only to attach its listener and is stored in no field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mSwipeListView = null;
    target.mLayoutSnack = null;
    target.mTextTitle = null;
    target.mLayoutProgress = null;
    target.mTextEmpty = null;
  }
}
