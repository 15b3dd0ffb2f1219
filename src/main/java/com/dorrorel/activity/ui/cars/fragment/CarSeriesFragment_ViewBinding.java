/*
 * Wires a CarSeriesFragment to views in an already-inflated layout and routes their clicks back to
 * it. The constructor looks up required views under the given source view, stores them in the
 * fragment's fields, and attaches a click listener to fifteen of them. Each listener calls one
 * fragment method between NBSActionInstrumentation enter and exit calls. unbind undoes this once:
 * it clears the fragment's view fields, detaches every listener and drops the stored views, so the
 * binding cannot be reused afterwards.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.core.view.RatioImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

/**
 * Holds the fragment plus one View per click-bound view, so that unbind can detach exactly the
 * listeners the constructor attached.
 */
public class CarSeriesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect and reject a second
   * call.
   */
  public CarSeriesFragment target;

  /**
   * The image view whose clicks go to images; the fragment also keeps it as mSdv.
   */
  public View sdvView;

  public View askPriceView;

  public View adView;

  public View askPriceBottomView;

  public View forumsView;

  public View contrastView;

  public View shareView;

  public View retryView;

  /**
   * This and the later click-only views are not stored on the fragment, so this field is the only
   * reference unbind has for removing their listeners.
   */
  public View configurationView;

  public View imagesView;

  public View dealersView;

  public View depreciationView;

  public View articlesView;

  public View videosView;

  public View keepCarView;

  /**
   * Must run on the UI thread, and source must already contain every id looked up here, because a
   * missing view or a view of the wrong class fails the whole construction.
   */
  @UiThread
  public CarSeriesFragment_ViewBinding(final CarSeriesFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found, optionally cast into a
    // fragment field, saved to a binding field, then given its listener.
    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.sdv, "field 'mSdv' and method 'images'");
    target.mSdv = Utils.castView(view, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    sdvView = view;
    // DebouncingOnClickListener calls doClick rather than onClick and drops extra clicks that
    // arrive before its debounce resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The instrumentation enter call comes before the handler and the exit call after it, so
        // the tracking brackets the fragment method's run.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // images is reached from two views: this image and the tv_images text further down.
        target.images(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // These ids come from several modules' R classes, but all are looked up in the same source
    // tree, so a layout merging those modules must provide each one.
    target.mTvImageCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
    target.mTvLevelAndDisplacement = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_level_and_displacement, "field 'mTvLevelAndDisplacement'", TextView.class);
    target.mTvCarSeriesName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_series_name, "field 'mTvCarSeriesName'", TextView.class);
    // The id is a bare resource integer, so it must match the layout resources the fragment is
    // built with.
    view = Utils.findRequiredView(source, 2131296567, "field 'mBtnAskPrice' and method 'askPrice'");
    target.mBtnAskPrice = Utils.castView(view, 2131296567, "field 'mBtnAskPrice'", Button.class);
    askPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.askPrice(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // findRequiredViewAsType combines lookup and cast and throws if the found view is not a
    // TextView.
    target.mTvGuidePrice = Utils.findRequiredViewAsType(source, 2131299636, "field 'mTvGuidePrice'", TextView.class);
    target.mTvAd = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_ad, "field 'mTvAd'", TextView.class);
    // The LinearLayout is both stored as mViewAd and made clickable, so the whole ad row calls
    // advertisement.
    view = Utils.findRequiredView(source, 2131300278, "field 'mViewAd' and method 'advertisement'");
    target.mViewAd = Utils.castView(view, 2131300278, "field 'mViewAd'", LinearLayout.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.advertisement(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // From here to the next clickable view, views are only stored on the fragment and get no
    // listener from this binding.
    target.mStl = Utils.findRequiredViewAsType(source, 2131299112, "field 'mStl'", SmartTabLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
    target.mCcl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ccl, "field 'mCcl'", CompatCoordinatorLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // Kept as a plain View with no cast, so any view class is accepted for this id.
    target.mViewBottom = Utils.findRequiredView(source, 2131300301, "field 'mViewBottom'");
    target.mTvContrastCount = Utils.findRequiredViewAsType(source, 2131299478, "field 'mTvContrastCount'", TextView.class);
    // A second ask-price button, bound to the same askPrice handler as the first, so both buttons
    // behave identically.
    view = Utils.findRequiredView(source, 2131296568, "field 'mBtnAskPriceBottom' and method 'askPrice'");
    target.mBtnAskPriceBottom = Utils.castView(view, 2131296568, "field 'mBtnAskPriceBottom'", Button.class);
    askPriceBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.askPrice(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // The toolbar, the fake view and the spacer are stored only for the fragment's own use; this
    // binding never touches them again.
    target.mFakeToolBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fake_tool_bar, "field 'mFakeToolBar'", Toolbar.class);
    target.mFakeView = Utils.findRequiredView(source, com.dorrorel.activity.R.id.fake_view, "field 'mFakeView'");
    target.mViewSpace = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_space, "field 'mViewSpace'");
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.collapsing_layout, "field 'mCollapsingLayout'", RelativeLayout.class);
    target.mFav = Utils.findRequiredViewAsType(source, 2131297075, "field 'mFav'", FurtherActionView.class);
    // The forums text is both a fragment field and a click target routed to forum.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_forums, "field 'mTvForums' and method 'forum'");
    target.mTvForums = Utils.castView(view, com.dorrorel.activity.R.id.tv_forums, "field 'mTvForums'", TextView.class);
    forumsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.forum(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // Favorite image and progress bar are looked up but not made clickable here; clicks on the
    // wrapping mFav view, if any, are not wired by this binding.
    target.mIvFavorite = Utils.findRequiredViewAsType(source, 2131300211, "field 'mIvFavorite'", RatioImageView.class);
    target.mPbFavorite = Utils.findRequiredViewAsType(source, 2131298296, "field 'mPbFavorite'", ProgressBar.class);
    target.mAddOtherCarInfo = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.view_add_other_car_info, "field 'mAddOtherCarInfo'", LinearLayout.class);
    // The description contains only a method, because this view is bound for its click alone and
    // no fragment field receives it.
    view = Utils.findRequiredView(source, 2131300212, "method 'contrast'");
    contrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.contrast(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // The share view is click-only, so shareView is the sole reference kept to it.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.share(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // The failure layout's id comes from the data module's R; clicking it calls retry on the
    // fragment.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.retry(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_configuration, "method 'configuration'");
    configurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.configuration(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // Second route to images, so the image and this text trigger the same fragment method.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_images, "method 'images'");
    imagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.images(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_dealers, "method 'dealers'");
    dealersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.dealers(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_depreciation, "method 'depreciation'");
    depreciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.depreciation(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_articles, "method 'articles'");
    articlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.articles(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_videos, "method 'videos'");
    videosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.videos(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // The tv_expected view is routed to toKeepCar, so a change to that handler affects this view.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_expected, "method 'toKeepCar'");
    keepCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toKeepCar(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local because the field is set to null before the fragment's fields
    // are cleared.
    CarSeriesFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any other cleanup runs.
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment lives on, for
    // example across view re-creation.
    target.mSdv = null;
    target.mTvImageCount = null;
    target.mTvLevelAndDisplacement = null;
    target.mTvCarSeriesName = null;
    target.mBtnAskPrice = null;
    target.mTvGuidePrice = null;
    target.mTvAd = null;
    target.mViewAd = null;
    target.mStl = null;
    target.mCollapsingToolbar = null;
    target.mAppBar = null;
    target.mVp = null;
    target.mCcl = null;
    target.mMsv = null;
    target.mCl = null;
    target.mViewBottom = null;
    target.mTvContrastCount = null;
    target.mBtnAskPriceBottom = null;
    target.mFakeToolBar = null;
    target.mFakeView = null;
    target.mViewSpace = null;
    target.mCollapsingLayout = null;
    target.mFav = null;
    target.mTvForums = null;
    target.mIvFavorite = null;
    target.mPbFavorite = null;
    target.mAddOtherCarInfo = null;

    // Removing each listener breaks the view → listener → fragment chain, so a view that outlives
    // the binding no longer holds the fragment or calls its methods.
    sdvView.setOnClickListener(null);
    sdvView = null;
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    adView.setOnClickListener(null);
    adView = null;
    askPriceBottomView.setOnClickListener(null);
    askPriceBottomView = null;
    forumsView.setOnClickListener(null);
    forumsView = null;
    contrastView.setOnClickListener(null);
    contrastView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    configurationView.setOnClickListener(null);
    configurationView = null;
    imagesView.setOnClickListener(null);
    imagesView = null;
    dealersView.setOnClickListener(null);
    dealersView = null;
    depreciationView.setOnClickListener(null);
    depreciationView = null;
    articlesView.setOnClickListener(null);
    articlesView = null;
    videosView.setOnClickListener(null);
    videosView = null;
    // keepCarView is the last of the fifteen listener views; after this, the binding holds no
    // views and no fragment.
    keepCarView.setOnClickListener(null);
    keepCarView = null;
  }
}
