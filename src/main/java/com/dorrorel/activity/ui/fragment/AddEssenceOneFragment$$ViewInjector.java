/*
 * Binds the first-level fragment's views by resource id and wires its listeners. Item clicks on
 * the list reach onItemClick with only the position. Both the body layout and the close text view
 * call close through debouncing click listeners, which drop rapid repeat taps. inject has to run
 * after the fragment's layout exists, because every lookup is required and fails if the id is
 * missing. reset clears the four field references but leaves the listeners on the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AddEssenceOneFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.AddEssenceOneFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that depends on this id.
    view = finder.findRequiredView(source, R.id.add_essence_one_lv_type, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.add_essence_one_lv_type, "field 'mListView'");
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
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.add_essence_one_ll_body, "field 'mLayoutCommunityClub' and method 'close'");
    target.mLayoutCommunityClub = finder.castView(view, R.id.add_essence_one_ll_body, "field 'mLayoutCommunityClub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    // This view has no field and is looked up only so the close listener can be attached.
    view = finder.findRequiredView(source, R.id.add_essence_one_tv_close, "method 'close'");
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
    target.mListView = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
    target.mLayoutCommunityClub = null;
  }
}
