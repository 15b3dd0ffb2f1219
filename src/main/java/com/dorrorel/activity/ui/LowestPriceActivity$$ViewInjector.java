/*
 * Binds the views of LowestPriceActivity's layout to its annotated fields and routes their clicks
 * to its single onClick method. inject looks up each id in the given source through the Finder,
 * casts the view to the field's declared type and stores it on the target. Five of those views
 * also get a click listener, and layout_back gets a listener with no field. reset nulls the same
 * nineteen fields so the activity no longer holds those views.
 */
package com.dorrorel.activity.ui;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;

public class LowestPriceActivity$$ViewInjector<T extends LowestPriceActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
    target.mEditName = (EditText) finder.castView(view, R.id.edit_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edit_number, "field 'mEditNumber'");
    target.mEditNumber = (EditText) finder.castView(view, R.id.edit_number, "field 'mEditNumber'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
    target.mTextCarName = (TextView) finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
    // The description names both the field and onClick because this one view serves both; the same
    // view reference is then reused to attach the listener.
    view = finder.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'onClick'");
    target.mImageClear = (ImageView) finder.castView(view, R.id.image_clear, "field 'mImageClear'");
    // A debouncing listener drops clicks that follow too soon after an accepted one, so a quick
    // double tap reaches onClick once; every listener here forwards the clicked view so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'onClick'");
    target.mLayoutCity = (LinearLayout) finder.castView(view, R.id.layout_city, "field 'mLayoutCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_city_name, "field 'mTextCityName'");
    target.mTextCityName = (TextView) finder.castView(view, R.id.text_city_name, "field 'mTextCityName'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = (RelativeLayout) finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'mLayoutSubmit' and method 'onClick'");
    target.mLayoutSubmit = (RelativeLayout) finder.castView(view, R.id.layout_submit, "field 'mLayoutSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_phone_clear, "field 'mImagePhoneClear' and method 'onClick'");
    target.mImagePhoneClear = (ImageView) finder.castView(view, R.id.image_phone_clear, "field 'mImagePhoneClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mKeyboardLayout'");
    target.mKeyboardLayout = (KeyboardRelativeLayout) finder.castView(view, R.id.layout_keyboard, "field 'mKeyboardLayout'");
    // These three fields are plain View, so the found view is stored with no cast and any view
    // type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.tv_section_dealer, "field 'mDealerShowView'");
    target.mDealerShowView = view;
    view = finder.findRequiredView(source, R.id.v_dealer_top_line, "field 'mDealerLine'");
    target.mDealerLine = view;
    view = finder.findRequiredView(source, R.id.v_dealer_top_line_, "field 'mDealerLineUp'");
    target.mDealerLineUp = view;
    view = finder.findRequiredView(source, R.id.list_dealer, "field 'mDealerListView'");
    target.mDealerListView = (ListView) finder.castView(view, R.id.list_dealer, "field 'mDealerListView'");
    // layout_back is bound only for its click, with no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mEditName = null;
    target.mEditNumber = null;
    target.mLayoutSnack = null;
    target.mTextCarName = null;
    target.mImageClear = null;
    target.mLayoutCity = null;
    target.mTextCityName = null;
    target.mDrawerRight = null;
    target.mDrawerLayout = null;
    target.mProgressBar = null;
    target.mLayoutSubmit = null;
    target.mImagePhoneClear = null;
    target.mTvSubmit = null;
    target.mKeyboardLayout = null;
    target.mDealerShowView = null;
    target.mDealerLine = null;
    target.mDealerLineUp = null;
    target.mDealerListView = null;
  }
}
