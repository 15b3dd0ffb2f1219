/*
 * Connects a CarSubBrandFragment to its inflated layout and to its event handlers. inject looks up
 * each required view by id, casts it into the matching fragment field, and attaches listeners that
 * forward item clicks, debounced clicks and checked changes to the fragment's methods. Both radio
 * buttons route to one onCheckedChanged handler, and the sub-brand layout and the close text both
 * route to closeDrawer. reset undoes the field assignments. inject has to run before the fragment
 * reads any of these fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarSubBrandFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarSubBrandFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error if the id is not in the source. The description string
   * names the field or method that needed the view, so the error points at the failing binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClick'");
    target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on. The adapter view, the row view and the row id are
          // dropped, so the handler has to look the item up itself.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'clickToRefresh'");
    target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the refresh
    // area starts only one load.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickToRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_car_sub_brand, "field 'mLayoutCarSubBrand' and method 'closeDrawer'");
    target.mLayoutCarSubBrand = finder.castView(view, R.id.layout_car_sub_brand, "field 'mLayoutCarSubBrand'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDrawer();
        }
      });
    view = finder.findRequiredView(source, R.id.radio_in_sale, "field 'mRadioInSale' and method 'onCheckedChanged'");
    target.mRadioInSale = finder.castView(view, R.id.radio_in_sale, "field 'mRadioInSale'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // mViewTop is declared as a plain View, so it is assigned without a cast.
    target.mViewTop = view;
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    // radio_all has no field of its own. It is looked up only to attach the same checked-change
    // handler as radio_in_sale, and that handler tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.radio_all, "method 'onCheckedChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0, p1);
        }
      });
    // text_close is also bound only for its click, sharing closeDrawer with the sub-brand layout.
    view = finder.findRequiredView(source, R.id.text_close, "method 'closeDrawer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDrawer();
        }
      });
  }

  /**
   * Clears the nine fields that inject assigned. Listeners stay attached to the views, and
   * radio_all and text_close have no field to clear.
   */
  @Override public void reset(T target) {
    target.mAmazingListView = null;
    target.mLayoutClickToRefresh = null;
    target.mProgressBar = null;
    target.mLayoutSnack = null;
    target.mLayoutCarSubBrand = null;
    target.mRadioInSale = null;
    target.mViewTop = null;
    target.mTextHint = null;
    target.mTextTitle = null;
  }
}
