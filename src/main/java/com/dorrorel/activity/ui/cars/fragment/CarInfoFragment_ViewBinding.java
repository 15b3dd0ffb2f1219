/*
 * Binds the views of a car-information layout to fields of CarInfoFragment and routes clicks on
 * thirteen views to the fragment's handler methods. The constructor looks each view up by id under
 * the given source view, casts it where a field needs a specific widget type, and gives each
 * clickable view a debounced listener that calls the matching fragment method. Every clickable
 * view is also kept in a field of this binder, so that unbind can later detach its listener. The
 * constructor must run first, on the UI thread, and unbind may be called only once; a second call
 * throws.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every field and
 * listener it set up through the single unbind method.
 */
public class CarInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  public CarInfoFragment target;

  /**
   * Each view field below keeps a view that received a click listener, including views the
   * fragment has no field for, so that unbind can remove the listener. Without these fields, the
   * listeners, which capture the fragment, would stay attached to the views.
   */
  public View viewAddContrast;

  public View viewHeaderAskPrice;

  public View viewSortType;

  public View viewAskPriceBottom;

  public View viewShortVideo;

  public View viewImageMask;

  public View viewCalculator;

  public View viewParams;

  public View viewSelect4S;

  public View viewSelectAll;

  public View viewSelectDismiss;

  public View viewContrast;

  public View viewRetry;

  /**
   * Must be called on the UI thread with the fragment and the root of its inflated layout. A
   * lookup throws IllegalStateException if an id is not found under source or has the wrong type.
   * The message uses the quoted description naming the field or method, so the layout must contain
   * every id used here.
   */
  @UiThread
  public CarInfoFragment_ViewBinding(final CarInfoFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It is found, cast into a fragment field
    // where one exists, saved into its binder field and given a listener before being reassigned.
    View view;
    // Ids come from the R classes of several modules, but each must still resolve to a view inside
    // this one layout.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_car_name, "field 'mTvName'", TextView.class);
    target.mFbl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fbl, "field 'mFbl'", FlexboxLayout.class);
    target.mTvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_prices, "field 'mTvGuidePrice'", TextView.class);
    target.mTvLocalPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_local_price, "field 'mTvLocalPrice'", TextView.class);
    target.mIvSaving = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_price_issaving, "field 'mIvSaving'", ImageView.class);
    // A clickable view with a field is found once as a plain View and then cast, so one lookup
    // serves both the field and the listener. The description names both uses, so a failure
    // message points at each.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ib_add_contrast, "field 'mBtnAddContrast' and method 'addToContrast'");
    target.mBtnAddContrast = Utils.castView(view, com.dorrorel.activity.R.id.ib_add_contrast, "field 'mBtnAddContrast'", TextView.class);
    viewAddContrast = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks and passes the rest to
    // doClick. This anonymous class captures target, which is why unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls to NBSActionInstrumentation enter and exit bracket the fragment's handler. If the
        // handler throws, the exit call is skipped, because there is no finally block.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.addToContrast(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_header_ask_price, "field 'mBtnHeaderASkPrice' and method 'askPrice'");
    target.mBtnHeaderASkPrice = Utils.castView(view, R.id.btn_header_ask_price, "field 'mBtnHeaderASkPrice'", DrawableTextNewView.class);
    viewHeaderAskPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.askPrice(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_sort_type, "field 'mTvSortType' and method 'selectType'");
    target.mTvSortType = Utils.castView(view, com.dorrorel.activity.R.id.tv_sort_type, "field 'mTvSortType'", TextView.class);
    viewSortType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.selectType(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The pager must be a NoneSwipeViewPager. A plain ViewPager with this id would fail the type
    // check and throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mViewPager'", NoneSwipeViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_price_bottom, "field 'mBtnAskPriceBottom' and method 'askBottomPrice'");
    target.mBtnAskPriceBottom = Utils.castView(view, R.id.btn_ask_price_bottom, "field 'mBtnAskPriceBottom'", DrawableTextNewView.class);
    viewAskPriceBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.askBottomPrice(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This field and the ones after it, up to the short-video view, are bound by type alone, with
    // no click handling.
    target.mTvCtstCount = Utils.findRequiredViewAsType(source, R.id.tv_ctst_count, "field 'mTvCtstCount'", TextView.class);
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mViewBottom'", RelativeLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cLayout, "field 'mCl'", CoordinatorLayout.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", PopupView.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvImageCount'", TextView.class);
    target.mTvSecondPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_second_price, "field 'mTvSecondPrice'", TextView.class);
    target.mShareActionView = Utils.findRequiredViewAsType(source, R.id.fav_action_view, "field 'mShareActionView'", FurtherActionView.class);
    target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
    target.mPbFavorite = Utils.findRequiredViewAsType(source, R.id.pb_favorite, "field 'mPbFavorite'", ProgressBar.class);
    target.mTvLoanPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_loan_price, "field 'mTvLoanPrice'", TextView.class);
    target.mLinearSecondHand = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.linear_second_hand_price, "field 'mLinearSecondHand'", LinearLayout.class);
    target.mLinearLoan = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.linear_loan, "field 'mLinearLoan'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ib_short_video, "field 'mTvShortVideo' and method 'toShortVideo'");
    target.mTvShortVideo = Utils.castView(view, com.dorrorel.activity.R.id.ib_short_video, "field 'mTvShortVideo'", TextView.class);
    viewShortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toShortVideo(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // From here on, views are bound only for their click methods. The fragment gets no field for
    // them, so the binder field is the only reference kept here.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.fl_image_mask, "method 'toImageList'");
    viewImageMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toImageList(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ib_calculator, "method 'toCalculator'");
    viewCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toCalculator(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_params, "method 'toParams'");
    viewParams = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toParams(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The three dealer-selection views use ids from the shared lib R class. Each handler receives
    // the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.select_4s_dealer, "method 'select4S'");
    viewSelect4S = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.select4S(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_dealer, "method 'selectAll'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.selectAll(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_dismiss, "method 'selectDismiss'");
    viewSelectDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.selectDismiss(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contrast, "method 'toContrast'");
    viewContrast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toContrast(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Tapping the failure layout calls onRetryClick. Like every other lookup, this throws if that
    // layout is not under source when binding runs.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRetryClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoFragment target = this.target;
    // The field is read into a local and then nulled, which lets the method run only once; a
    // repeat call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 26 fragment fields set in the constructor, so the fragment no longer points at
    // views of a layout that is being released.
    target.mMsv = null;
    target.mSdv = null;
    target.mTvName = null;
    target.mFbl = null;
    target.mTvGuidePrice = null;
    target.mTvLocalPrice = null;
    target.mIvSaving = null;
    target.mBtnAddContrast = null;
    target.mBtnHeaderASkPrice = null;
    target.mStl = null;
    target.mTvSortType = null;
    target.mViewPager = null;
    target.mBtnAskPriceBottom = null;
    target.mTvCtstCount = null;
    target.mViewBottom = null;
    target.mCl = null;
    target.mPv = null;
    target.mTvImageCount = null;
    target.mTvSecondPrice = null;
    target.mShareActionView = null;
    target.mIvFavorite = null;
    target.mPbFavorite = null;
    target.mTvLoanPrice = null;
    target.mLinearSecondHand = null;
    target.mLinearLoan = null;
    target.mTvShortVideo = null;

    // Each stored clickable view has its listener removed before the reference is dropped. The
    // order matters, because once the field is null the view can no longer be reached to detach
    // the listener.
    viewAddContrast.setOnClickListener(null);
    viewAddContrast = null;
    viewHeaderAskPrice.setOnClickListener(null);
    viewHeaderAskPrice = null;
    viewSortType.setOnClickListener(null);
    viewSortType = null;
    viewAskPriceBottom.setOnClickListener(null);
    viewAskPriceBottom = null;
    viewShortVideo.setOnClickListener(null);
    viewShortVideo = null;
    viewImageMask.setOnClickListener(null);
    viewImageMask = null;
    viewCalculator.setOnClickListener(null);
    viewCalculator = null;
    viewParams.setOnClickListener(null);
    viewParams = null;
    viewSelect4S.setOnClickListener(null);
    viewSelect4S = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSelectDismiss.setOnClickListener(null);
    viewSelectDismiss = null;
    viewContrast.setOnClickListener(null);
    viewContrast = null;
    // The retry view is released last. After this the binder holds no views and no fragment.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
