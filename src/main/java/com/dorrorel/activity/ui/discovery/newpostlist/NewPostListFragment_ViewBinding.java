/*
 * Wires the fragment's view fields to the views found by id under the inflated layout root, and
 * routes clicks on ten of those views to the fragment's handler methods. The constructor does all
 * lookups at once, so the layout passed in must already contain every id used here. Each click
 * handler wraps the fragment call between NBSActionInstrumentation enter and exit calls. The views
 * that got listeners are kept in fields so that unbind can detach them later. unbind then nulls
 * every fragment field and this binder's own references.
 */
package com.dorrorel.activity.ui.discovery.newpostlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.xbb.view.PublishPopView;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.comp.views.scroll.HeaderScrollView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

/**
 * One instance serves one fragment view; it is built with the fragment and its root view, and is
 * spent after a single unbind.
 */
public class NewPostListFragment_ViewBinding implements Unbinder {
  /**
   * Points at the fragment until unbind sets it to null; unbind uses that null to refuse a second
   * call.
   */
  private NewPostListFragment target;

  /**
   * These ten fields hold only the views that received a click listener, so unbind can remove each
   * listener; views bound without a handler are not kept here.
   */
  private View rlMoreView;
  private View facView;
  private View tvSortByView;
  private View askPriceView;
  private View evaluateCloseView;
  private View failureView;
  private View forumDetailsView;
  private View toolBarTitleView;
  private View replyView;
  private View sortByPublishView;

  /**
   * A missing id or a view of the wrong class makes ButterKnife throw IllegalStateException here,
   * naming the field or method from the description string, so renaming ids or changing view types
   * in the layout must be matched in this constructor.
   */
  public NewPostListFragment_ViewBinding(final NewPostListFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'image'", SimpleDraweeView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.text_col_name, "field 'tvForumName'", TextView.class);
    target.tvMainPostNum = Utils.findRequiredViewAsType(source, R.id.text_main_post_num, "field 'tvMainPostNum'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.text_post_num, "field 'tvPostName'", TextView.class);
    target.llvModeratorImg = Utils.findRequiredViewAsType(source, R.id.llv_moderator_img, "field 'llvModeratorImg'", LimitedListView.class);
    target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
    target.tvHasMore = Utils.findRequiredViewAsType(source, R.id.tv_has_more, "field 'tvHasMore'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Looked up as a plain View first and cast afterwards, because the uncast view is also stored
    // in rlMoreView and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onTopPostMore'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow one another too quickly,
    // so a rapid double tap reaches onTopPostMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter call comes before the fragment handler and the exit call after it, so the
        // tracked span covers only the handler's work.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onTopPostMore(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mClSnackLayout = Utils.findRequiredViewAsType(source, R.id.cl_snack_layout, "field 'mClSnackLayout'", CoordinatorLayout.class);
    // Bound to the field mFac, and its clicks call publish on the fragment.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFac' and method 'publish'");
    target.mFac = Utils.castView(view, R.id.fab, "field 'mFac'", FloatingActionButton.class);
    facView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.publish(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPvSortBy = Utils.findRequiredViewAsType(source, R.id.pv_sortby, "field 'mPvSortBy'", PopupView.class);
    // The same sort label view is both stored in the field mTvSortBy and given the handler that
    // opens the sort menu.
    view = Utils.findRequiredView(source, R.id.tv_sort_by, "field 'mTvSortBy' and method 'onOpenSortTypeMenu'");
    target.mTvSortBy = Utils.castView(view, R.id.tv_sort_by, "field 'mTvSortBy'", TextView.class);
    tvSortByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenSortTypeMenu(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.vpSubForum = Utils.findRequiredViewAsType(source, R.id.vp_sub_forum, "field 'vpSubForum'", ViewPager.class);
    target.vpi = Utils.findRequiredViewAsType(source, R.id.vpi, "field 'vpi'", ViewPagerIndicator.class);
    target.rlSubForm = Utils.findRequiredViewAsType(source, R.id.rl_sub_form, "field 'rlSubForm'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", HeaderScrollView.class);
    target.mMsl = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsl'", MultiStateLayout.class);
    target.tvNotModerator = Utils.findRequiredViewAsType(source, R.id.tv_not_moderator, "field 'tvNotModerator'", TextView.class);
    // Kept as a plain View with no cast, so any view class under this id satisfies the binding.
    target.rlMoreLine = Utils.findRequiredView(source, R.id.rl_more_line, "field 'rlMoreLine'");
    target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_header_view, "field 'llHeaderView'", LinearLayout.class);
    // The ask price view is cast to ImageView, so the layout must keep an ImageView or one of its
    // subclasses under this id.
    view = Utils.findRequiredView(source, R.id.fac_ask_price, "field 'mIvAskPrice' and method 'onEvaluateCarClick'");
    target.mIvAskPrice = Utils.castView(view, R.id.fac_ask_price, "field 'mIvAskPrice'", ImageView.class);
    askPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onEvaluateCarClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRlEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'mRlEvaluateLayout'", RelativeLayout.class);
    target.mPublishView = Utils.findRequiredViewAsType(source, R.id.publish_post_view, "field 'mPublishView'", PublishPopView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.publish_post_pb, "field 'mProgress'", ProgressBar.class);
    // From here on, views get a click handler but no fragment field, which is why the description
    // string names only the method.
    view = Utils.findRequiredView(source, R.id.iv_evaluate_close, "method 'onEvaluateClose'");
    evaluateCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onEvaluateClose(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Clicks on the failure layout go to onRefreshClick.
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'onRefreshClick'");
    failureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRefreshClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forum_details, "method 'onForumDetailsClick'");
    forumDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onForumDetailsClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_title, "method 'onOpenForumInfo'");
    toolBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenForumInfo(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The reply and publish views call separate handlers, sortByReply and sortByPublish.
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'sortByReply'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.sortByReply(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'sortByPublish'");
    sortByPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.sortByPublish(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    NewPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be released even while the fragment object
    // itself is still alive.
    target.image = null;
    target.tvForumName = null;
    target.tvMainPostNum = null;
    target.tvPostName = null;
    target.llvModeratorImg = null;
    target.rvPost = null;
    target.tvHasMore = null;
    target.ivArrow = null;
    target.rlMore = null;
    target.mClSnackLayout = null;
    target.mFac = null;
    target.mPvSortBy = null;
    target.mTvSortBy = null;
    target.vpSubForum = null;
    target.vpi = null;
    target.rlSubForm = null;
    target.mVp = null;
    target.mStl = null;
    target.mScrollView = null;
    target.mMsl = null;
    target.tvNotModerator = null;
    target.rlMoreLine = null;
    target.llHeaderView = null;
    target.mIvAskPrice = null;
    target.mRlEvaluateLayout = null;
    target.mPublishView = null;
    target.mProgress = null;

    // Removing each listener drops the anonymous class, which holds a reference to the fragment,
    // so a view that outlives the fragment does not keep it in memory.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    facView.setOnClickListener(null);
    facView = null;
    tvSortByView.setOnClickListener(null);
    tvSortByView = null;
    askPriceView.setOnClickListener(null);
    askPriceView = null;
    evaluateCloseView.setOnClickListener(null);
    evaluateCloseView = null;
    failureView.setOnClickListener(null);
    failureView = null;
    forumDetailsView.setOnClickListener(null);
    forumDetailsView = null;
    toolBarTitleView.setOnClickListener(null);
    toolBarTitleView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    sortByPublishView.setOnClickListener(null);
    sortByPublishView = null;
  }
}
