/*
 * Binds the views of a car home screen layout into the fragment's fields and attaches four click
 * handlers, following ButterKnife's Unbinder contract. The constructor looks each view up by id
 * under the source view, casting it to the declared type, and keeps the four clickable views in
 * its own fields. Each click handler calls the fragment method between NBSActionInstrumentation
 * enter and exit calls. unbind reverses this once: it clears the fragment's fields, removes the
 * listeners and drops the stored views, and a second call throws.
 */
package com.dorrorel.activity.ui.usecar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.comp.views.scroll.HeaderScrollView;
import com.dorrorel.holder.R;
import com.dorrorel.holder.view.ViewCustomizeLabel;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout;

public class UseCarHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private UseCarHomeFragment target;

  /**
   * Each of the four View fields holds a view that got a click listener, kept so unbind can detach
   * it even after the fragment's own field is cleared or when the fragment has no field for that
   * view.
   */
  private View view7f09016c;

  private View view7f09142a;

  private View view7f09125b;

  private View view7f090729;

  /**
   * The ids come from several modules' R classes, so every id must exist in the inflated layout
   * under source or the required lookup fails with an exception naming the field or method in the
   * description string.
   */
  public UseCarHomeFragment_ViewBinding(final UseCarHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", AppBarRefreshLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.topic_progress, "field 'mProgress'", ProgressBar.class);
    target.mRlUseCarTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_use_car_title, "field 'mRlUseCarTitle'", TextView.class);
    target.mRlUseCarWeatherUnit = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_use_car_weather_unit, "field 'mRlUseCarWeatherUnit'", TextView.class);
    target.mRlUseCarWeather = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_use_car_weather, "field 'mRlUseCarWeather'", RelativeLayout.class);
    // Fetched untyped first because the same view is needed both for the typed field and for the
    // listener; the description names both uses so a lookup error points at each.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_add_car, "field 'mBtnAddCar' and method 'onAddUseCar'");
    target.mBtnAddCar = Utils.castView(view, com.dorrorel.activity.R.id.btn_add_car, "field 'mBtnAddCar'", LinearLayout.class);
    view7f09016c = view;
    // ButterKnife's debouncing listener ignores a click that arrives before earlier debounced
    // clicks have been re-enabled on the main thread, so rapid taps do not queue several
    // onAddUseCar calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment call sits between the enter and exit calls; if it throws, the exit call is
        // skipped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onAddUseCar();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mBtnAddCarIcon = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_add_car_icon, "field 'mBtnAddCarIcon'", ImageView.class);
    target.mBtnAddCarText = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_add_car_text, "field 'mBtnAddCarText'", TextView.class);
    target.mRlWeather = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_weather, "field 'mRlWeather'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_use_car_city, "field 'mTvUseCarCity' and method 'tocity'");
    target.mTvUseCarCity = Utils.castView(view, com.dorrorel.activity.R.id.tv_use_car_city, "field 'mTvUseCarCity'", TextView.class);
    view7f09142a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Unlike onAddUseCar, tocity receives the clicked view.
        target.tocity(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvUseCarWeather = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_use_car_weather, "field 'mTvUseCarWeather'", TextView.class);
    target.mTvUseCarWeatherType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_use_car_weather_type, "field 'mTvUseCarWeatherType'", TextView.class);
    target.mLayoutManage = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.layout_manage_cars, "field 'mLayoutManage'", RelativeLayout.class);
    target.mLoopVpUseCar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.loop_vp_use_car, "field 'mLoopVpUseCar'", ViewPager.class);
    target.mVpi = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.vp_indicator_use_car, "field 'mVpi'", ViewPagerIndicator.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.dorrorel.comp.newcommunity.R.id.scroll_view, "field 'mScrollView'", HeaderScrollView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.view_label, "field 'mLabelView'", ViewCustomizeLabel.class);
    target.mNumRestrictionView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.number_restriction, "field 'mNumRestrictionView'", LinearLayout.class);
    target.mMsgUnread = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.badge_message, "field 'mMsgUnread'", TextView.class);
    target.mTvMsgPoint = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.badge_point, "field 'mTvMsgPoint'", TextView.class);
    target.mFlMessage = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_message, "field 'mFlMessage'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'mViewDot'");
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    // No fragment field exists for this view; it is looked up only to attach the listener and kept
    // in view7f09125b so unbind can remove it.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_manage_cars, "method 'onManageCarListClick'");
    view7f09125b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onManageCarListClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The failure layout comes from the data module's ids; retry gets the clicked view.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    view7f090729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.retry(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared while the fragment is still reachable for
    // nulling its fields.
    UseCarHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent, so any later unbind throws instead of
    // running twice.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // the released views; a field bound in the constructor but not listed here would stay set.
    target.mVp = null;
    target.mCl = null;
    target.mPrl = null;
    target.mStl = null;
    target.mMsv = null;
    target.mLoading = null;
    target.mProgress = null;
    target.mRlUseCarTitle = null;
    target.mRlUseCarWeatherUnit = null;
    target.mRlUseCarWeather = null;
    target.mBtnAddCar = null;
    target.mBtnAddCarIcon = null;
    target.mBtnAddCarText = null;
    target.mRlWeather = null;
    target.mTvUseCarCity = null;
    target.mTvUseCarWeather = null;
    target.mTvUseCarWeatherType = null;
    target.mLayoutManage = null;
    target.mLoopVpUseCar = null;
    target.mVpi = null;
    target.mScrollView = null;
    target.mLabelView = null;
    target.mNumRestrictionView = null;
    target.mMsgUnread = null;
    target.mTvMsgPoint = null;
    target.mFlMessage = null;
    target.mViewDot = null;
    target.mRlTitleBar = null;

    // Listeners are removed through the stored views because the fragment fields for the add-car
    // button and city text are already null and the other two views never had fragment fields.
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
    view7f09142a.setOnClickListener(null);
    view7f09142a = null;
    view7f09125b.setOnClickListener(null);
    view7f09125b = null;
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
