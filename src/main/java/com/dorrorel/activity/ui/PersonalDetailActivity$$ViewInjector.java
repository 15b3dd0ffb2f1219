/*
 * Binds the views of PersonalDetailActivity's layout to the activity's fields and sends taps on
 * six of those views to its single onClick method. inject looks up each id through the Finder on
 * the given source, casts the view to the field's declared type and stores it, reusing one local
 * variable for every view. The clickable views get a DebouncingOnClickListener that passes the
 * tapped view on, so onClick has to branch on the view id. inject must run after the layout is
 * inflated, because every lookup is required. reset undoes only the field assignments.
 */
package com.dorrorel.activity.ui;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * Typed on the concrete activity so that each assignment below can write the activity's fields
 * directly. Those fields therefore cannot be private and must stay visible within this package.
 */
public class PersonalDetailActivity$$ViewInjector<T extends com.dorrorel.activity.ui.PersonalDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, which throws if the id is not under source and puts the
   * description string in its message. The layout must therefore contain all of these ids. A
   * failure partway through leaves the earlier fields set and the later ones still null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler because this one view feeds both. If
    // the row is missing from the layout, that text is what the error shows.
    view = finder.findRequiredView(source, R.id.layout_uname, "field 'mLayoutUname' and method 'onClick'");
    target.mLayoutUname = finder.castView(view, R.id.layout_uname, "field 'mLayoutUname'");
    // The listener captures the final target, so taps always reach the activity that was injected.
    // The debouncing base class drops repeat taps that arrive in quick succession, which stops a
    // double tap on a row from opening two dialogs or pickers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_gender, "field 'mLayoutGender' and method 'onClick'");
    target.mLayoutGender = finder.castView(view, R.id.layout_gender, "field 'mLayoutGender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'onClick'");
    target.mLayoutCity = finder.castView(view, R.id.layout_city, "field 'mLayoutCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bday, "field 'mLayoutBday' and method 'onClick'");
    target.mLayoutBday = finder.castView(view, R.id.layout_bday, "field 'mLayoutBday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the views are only stored. The phone row and the edit layout get no listener,
    // so tapping them does nothing through this binder.
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
    view = finder.findRequiredView(source, R.id.layout_edit, "field 'mLayoutEdit'");
    target.mLayoutEdit = finder.castView(view, R.id.layout_edit, "field 'mLayoutEdit'");
    view = finder.findRequiredView(source, R.id.layout_mark_car, "field 'mLayoutMarkCar'");
    target.mLayoutMarkCar = finder.castView(view, R.id.layout_mark_car, "field 'mLayoutMarkCar'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
    target.mLayoutProgressBar = finder.castView(view, R.id.layout_progress_bar, "field 'mLayoutProgressBar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_gender, "field 'mTextGender'");
    target.mTextGender = finder.castView(view, R.id.text_gender, "field 'mTextGender'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'mTextCity'");
    target.mTextCity = finder.castView(view, R.id.text_city, "field 'mTextCity'");
    view = finder.findRequiredView(source, R.id.text_bday, "field 'mTextBday'");
    target.mTextBday = finder.castView(view, R.id.text_bday, "field 'mTextBday'");
    view = finder.findRequiredView(source, R.id.text_reg_date, "field 'mTextRegDate'");
    target.mTextRegDate = finder.castView(view, R.id.text_reg_date, "field 'mTextRegDate'");
    view = finder.findRequiredView(source, R.id.text_level, "field 'mTextLevel'");
    target.mTextLevel = finder.castView(view, R.id.text_level, "field 'mTextLevel'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'mTextPhone'");
    target.mTextPhone = finder.castView(view, R.id.text_phone, "field 'mTextPhone'");
    view = finder.findRequiredView(source, R.id.image_name_arrow, "field 'mImageNameArrow'");
    target.mImageNameArrow = finder.castView(view, R.id.image_name_arrow, "field 'mImageNameArrow'");
    view = finder.findRequiredView(source, R.id.image_gender_arrow, "field 'mImageGenderArrow'");
    target.mImageGenderArrow = finder.castView(view, R.id.image_gender_arrow, "field 'mImageGenderArrow'");
    view = finder.findRequiredView(source, R.id.image_city_arrow, "field 'mImageCityArrow'");
    target.mImageCityArrow = finder.castView(view, R.id.image_city_arrow, "field 'mImageCityArrow'");
    view = finder.findRequiredView(source, R.id.image_bday_arrow, "field 'mImageBdayArrow'");
    target.mImageBdayArrow = finder.castView(view, R.id.image_bday_arrow, "field 'mImageBdayArrow'");
    view = finder.findRequiredView(source, R.id.image_user_header, "field 'mImageUserHeader'");
    target.mImageUserHeader = finder.castView(view, R.id.image_user_header, "field 'mImageUserHeader'");
    view = finder.findRequiredView(source, R.id.layout_car_container, "field 'mLayoutCarContainer'");
    target.mLayoutCarContainer = finder.castView(view, R.id.layout_car_container, "field 'mLayoutCarContainer'");
    // The two divider views are stored as plain View, so no cast is needed. They are only shown or
    // hidden by the activity and never reach onClick.
    view = finder.findRequiredView(source, R.id.view_divider_phone_top, "field 'mViewPhoneTop'");
    target.mViewPhoneTop = view;
    view = finder.findRequiredView(source, R.id.view_divider_bday_top, "field 'mViewBdayTop'");
    target.mViewBdayTop = view;
    // The back row and the user icon get listeners but no field. The activity can only tell them
    // apart through the id of the View passed to onClick.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_user_icon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, the same 27 views. The click listeners stay attached
   * to their views and still hold a reference to the target.
   */
  @Override public void reset(T target) {
    target.mLayoutUname = null;
    target.mLayoutGender = null;
    target.mLayoutCity = null;
    target.mLayoutBday = null;
    target.mLayoutPhone = null;
    target.mLayoutEdit = null;
    target.mLayoutMarkCar = null;
    target.mDrawerRight = null;
    target.mDrawerLayout = null;
    target.mLayoutSnack = null;
    target.mLayoutProgressBar = null;
    target.mTextTitle = null;
    target.mTextName = null;
    target.mTextGender = null;
    target.mTextCity = null;
    target.mTextBday = null;
    target.mTextRegDate = null;
    target.mTextLevel = null;
    target.mTextPhone = null;
    target.mImageNameArrow = null;
    target.mImageGenderArrow = null;
    target.mImageCityArrow = null;
    target.mImageBdayArrow = null;
    target.mImageUserHeader = null;
    target.mLayoutCarContainer = null;
    target.mViewPhoneTop = null;
    target.mViewBdayTop = null;
  }
}
