/*
 * Binds the views of a HomePageFragment layout to the fragment's fields and routes clicks on
 * eleven views to the fragment's handler methods, then undoes this on request. The constructor
 * looks up each view in the given source view by resource id, casts it to the field's declared
 * type and assigns it. For each clickable view it also installs a debouncing listener that calls
 * the matching fragment method between instrumentation enter and exit calls. Every clickable view
 * is kept in a private field so that unbind can later detach its listener. unbind may run only
 * once; it clears the fragment's fields and listeners and drops the fragment reference.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, and a null value is also how a
   * second unbind call is detected.
   */
  private HomePageFragment target;

  /**
   * Each of these views carries a click listener and is kept only so that unbind can remove it.
   * Every one except the fans and follow rows is also assigned to a fragment field.
   */
  private View mSdvClickView;
  private View mTvContentClickView;
  private View mTvMessageClickView;
  private View mRlFocusClickView;
  private View mRlFocusTitleClickView;
  private View mLlAllClickView;
  private View mLlSelfMediaClickView;
  private View mLlShortVideoClickView;
  private View mLlCommunityClickView;
  /**
   * The fans and follow rows are bound only for clicks. The fragment has no field for them, so
   * unbind clears only their listeners.
   */
  private View mLlFansView;
  private View mLlFollowView;

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is missing
   * from source, and the message names the field or method given in the description string.
   * castView likewise fails when the found view is not the requested class. A layout that lacks
   * any of these ids therefore fails here instead of leaving a null field.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view between lookup, field assignment and listener
    // registration.
    View view;
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", AppBarRefreshLayout.class);
    target.mCcl = Utils.findRequiredViewAsType(source, R.id.ccl, "field 'mCcl'", CompatCoordinatorLayout.class);
    target.mAl = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAl'", AppBarLayout.class);
    target.mSdvBg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'mSdvBg'", SimpleDraweeView.class);
    // A view that is both a field and a click target is first looked up untyped. The same instance
    // then serves the listener, the cast field and the reference saved for unbind.
    view = Utils.findRequiredView(source, R.id.sdv, "field 'mSdv' and method 'onSdvClick'");
    target.mSdv = Utils.castView(view, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    mSdvClickView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap on this view calls onSdvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler call sits between the instrumentation enter and exit calls, and every
        // listener below follows the same pattern.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSdvClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvFlagV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'mIvFlagV'", ImageView.class);
    // The name, content and loading ids come from com.dorrorel.data.R, not from this module's R.
    // Renaming them in that module's resources changes these lookups.
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    // This click goes to onLocationClick, which takes no argument, while handlers such as
    // onSdvClick receive the clicked view. If a handler's signature changes, the call here must
    // change to match.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent' and method 'onLocationClick'");
    target.mTvContent = Utils.castView(view, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
    mTvContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLocationClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onMessageClick'");
    target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    mTvMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMessageClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The focus row and its text and progress bar are bound separately. The listener is attached
    // to the row, so a tap on the inner text also reaches onFocusClick.
    view = Utils.findRequiredView(source, R.id.rl_focus, "field 'mRlFocus' and method 'onFocusClick'");
    target.mRlFocus = Utils.castView(view, R.id.rl_focus, "field 'mRlFocus'", RelativeLayout.class);
    mRlFocusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onFocusClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_focus, "field 'mPb'", ProgressBar.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mSdvSmallIcon = Utils.findRequiredViewAsType(source, R.id.sdv_small, "field 'mSdvSmallIcon'", SimpleDraweeView.class);
    target.mIvFlagVTitle = Utils.findRequiredViewAsType(source, R.id.iv_v_title, "field 'mIvFlagVTitle'", ImageView.class);
    // The title-bar focus row calls the same onFocusClick as rl_focus. The handler receives
    // whichever row was clicked as its argument.
    view = Utils.findRequiredView(source, R.id.rl_focus_title, "field 'mRlFocusTitle' and method 'onFocusClick'");
    target.mRlFocusTitle = Utils.castView(view, R.id.rl_focus_title, "field 'mRlFocusTitle'", RelativeLayout.class);
    mRlFocusTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onFocusClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvFocusTitle = Utils.findRequiredViewAsType(source, R.id.tv_focus_title, "field 'mTvFocusTitle'", TextView.class);
    target.mPbTitle = Utils.findRequiredViewAsType(source, R.id.pb_focus_title, "field 'mPbTitle'", ProgressBar.class);
    target.mFavMenu = Utils.findRequiredViewAsType(source, R.id.fav, "field 'mFavMenu'", FurtherActionView.class);
    target.mFavShare = Utils.findRequiredViewAsType(source, R.id.fav_share, "field 'mFavShare'", FurtherActionView.class);
    // The coordinator, short-video label and pager ids are resolved through com.dorrorel.holder.R.
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.loading, "field 'mLoading'", ProgressBar.class);
    // The four tab rows (all, self media, short video and community) each call their own handler
    // with no argument.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'onAllClick'");
    target.mLlAll = Utils.castView(view, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    mLlAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onAllClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    // The views under each tab label are bound as plain View, so no type cast is checked for them.
    target.mViewAll = Utils.findRequiredView(source, R.id.v_all, "field 'mViewAll'");
    view = Utils.findRequiredView(source, R.id.ll_self_media, "field 'mLlSelfMedia' and method 'onSelfMediaClick'");
    target.mLlSelfMedia = Utils.castView(view, R.id.ll_self_media, "field 'mLlSelfMedia'", LinearLayout.class);
    mLlSelfMediaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSelfMediaClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvSelfMedia = Utils.findRequiredViewAsType(source, R.id.tv_self_media, "field 'mTvSelfMedia'", TextView.class);
    target.mViewSelfMedia = Utils.findRequiredView(source, R.id.v_self_media, "field 'mViewSelfMedia'");
    view = Utils.findRequiredView(source, R.id.ll_short_video, "field 'mLlShortVideo' and method 'onShortVideoClick'");
    target.mLlShortVideo = Utils.castView(view, R.id.ll_short_video, "field 'mLlShortVideo'", LinearLayout.class);
    mLlShortVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onShortVideoClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvShortVideo = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_short_video, "field 'mTvShortVideo'", TextView.class);
    target.mViewShortVideo = Utils.findRequiredView(source, R.id.v_short_video, "field 'mViewShortVideo'");
    view = Utils.findRequiredView(source, R.id.ll_community, "field 'mLlCommunity' and method 'onCommunityClick'");
    target.mLlCommunity = Utils.castView(view, R.id.ll_community, "field 'mLlCommunity'", LinearLayout.class);
    mLlCommunityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCommunityClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    target.mViewCommunity = Utils.findRequiredView(source, R.id.v_community, "field 'mViewCommunity'");
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    // The pager is typed as NoneSwipeViewPager; a layout that declares another class for this id
    // fails the cast.
    target.mVp = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'fans'");
    mLlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.fans(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The follow row id is taken from com.dorrorel.comp.club.R.
    view = Utils.findRequiredView(source, com.dorrorel.comp.club.R.id.ll_follow, "method 'follow'");
    mLlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.follow(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * The method works on a local copy of target so that the field can be nulled before the
   * fragment's fields are cleared. A second call finds the field null and throws.
   */
  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's hold on the views. Any later use of these
    // fields in the fragment sees null.
    target.mPrl = null;
    target.mCcl = null;
    target.mAl = null;
    target.mSdvBg = null;
    target.mSdv = null;
    target.mIvFlagV = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvContent = null;
    target.mTvFansCount = null;
    target.mTvFollowCount = null;
    target.mTvMessage = null;
    target.mRlFocus = null;
    target.mTvFocus = null;
    target.mPb = null;
    target.mTvEdit = null;
    target.mSdvSmallIcon = null;
    target.mIvFlagVTitle = null;
    target.mRlFocusTitle = null;
    target.mTvFocusTitle = null;
    target.mPbTitle = null;
    target.mFavMenu = null;
    target.mFavShare = null;
    target.mCl = null;
    target.mLoading = null;
    target.mLlAll = null;
    target.mTvAll = null;
    target.mViewAll = null;
    target.mLlSelfMedia = null;
    target.mTvSelfMedia = null;
    target.mViewSelfMedia = null;
    target.mLlShortVideo = null;
    target.mTvShortVideo = null;
    target.mViewShortVideo = null;
    target.mLlCommunity = null;
    target.mTvCommunity = null;
    target.mViewCommunity = null;
    target.mIvGender = null;
    target.mVp = null;

    // Each listener captured the fragment, so clearing the listeners removes the views' references
    // to it. The saved view references are then dropped as well.
    mSdvClickView.setOnClickListener(null);
    mSdvClickView = null;
    mTvContentClickView.setOnClickListener(null);
    mTvContentClickView = null;
    mTvMessageClickView.setOnClickListener(null);
    mTvMessageClickView = null;
    mRlFocusClickView.setOnClickListener(null);
    mRlFocusClickView = null;
    mRlFocusTitleClickView.setOnClickListener(null);
    mRlFocusTitleClickView = null;
    mLlAllClickView.setOnClickListener(null);
    mLlAllClickView = null;
    mLlSelfMediaClickView.setOnClickListener(null);
    mLlSelfMediaClickView = null;
    mLlShortVideoClickView.setOnClickListener(null);
    mLlShortVideoClickView = null;
    mLlCommunityClickView.setOnClickListener(null);
    mLlCommunityClickView = null;
    // The fans and follow rows are cleared like the others, even though their views were never
    // assigned to the fragment.
    mLlFansView.setOnClickListener(null);
    mLlFansView = null;
    mLlFollowView.setOnClickListener(null);
    mLlFollowView = null;
  }
}
