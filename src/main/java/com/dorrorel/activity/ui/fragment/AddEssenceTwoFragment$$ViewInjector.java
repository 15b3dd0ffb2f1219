/*
 * Binds the second-level fragment's title, list and body layout by id, and routes its clicks. List
 * item clicks pass only the position to onItemClick, and the back row calls back. Both the body
 * layout and the close text view call close. Each click listener debounces rapid repeat taps, and
 * each lookup is required, so the layout must contain all six ids. reset clears the three fields
 * and leaves the listeners in place.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AddEssenceTwoFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.AddEssenceTwoFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_essence_two_tv_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.add_essence_two_tv_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.add_essence_two_lv_type, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.add_essence_two_lv_type, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    // A tap on the body that no child consumes, such as on its left indent, closes the whole
    // picker.
    view = finder.findRequiredView(source, R.id.add_essence_two_ll, "field 'mLlAddEssence' and method 'close'");
    target.mLlAddEssence = finder.castView(view, R.id.add_essence_two_ll, "field 'mLlAddEssence'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    // The back row and the close text view have no fields; they are fetched only so listeners can
    // be attached.
    view = finder.findRequiredView(source, R.id.add_essence_two_ll_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.add_essence_two_tv_close, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mListView = null;
    target.mLlAddEssence = null;
  }
}
