/*
 * Connects a PostListFragment to its inflated view tree, in the style of ButterKnife generated
 * bindings. The constructor looks up each required view under source, stores it in the fragment's
 * fields, and attaches debounced click listeners that forward to fragment methods between NBS
 * click enter and exit calls. It keeps its own references to every view given a listener so that
 * unbind can detach the listeners later. unbind must run once, after the constructor: it clears
 * the fragment's view fields and listeners, and a second call throws.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.holder.R;

public class PostListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the binding was
   * already cleared.
   */
  private PostListFragment target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove that
   * listener and drop the reference.
   */
  private View view2131301315;

  private View view2131297224;

  private View view2131300321;

  private View view2131301198;

  private View view2131301151;

  public PostListFragment_ViewBinding(final PostListFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from source or the view is of the wrong type,
    // so a layout missing any of these views fails at bind time rather than later.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mPopupView = Utils.findRequiredViewAsType(source, R.id.pv_publish, "field 'mPopupView'", PopupView.class);
    // Ids come from several modules' R classes, so each view must carry the id from the same
    // module that declares it.
    target.mFlForumInfoContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fragment_container_forum_info, "field 'mFlForumInfoContainer'", FrameLayout.class);
    target.mClSnackLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cl_snack_layout, "field 'mClSnackLayout'", CoordinatorLayout.class);
    // One lookup serves both the mTvSortBy field and its click handler; the description string
    // names both for the error message.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_sort_by, "field 'mTvSortBy' and method 'onOpenSortTypeMenu'");
    target.mTvSortBy = Utils.castView(view, com.dorrorel.activity.R.id.tv_sort_by, "field 'mTvSortBy'", TextView.class);
    view2131301315 = view;
    // Debouncing drops rapid repeat taps; the enter and exit calls bracket the fragment method so
    // the instrumentation records the click around it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenSortTypeMenu(p0);
          NBSActionInstrumentation.onClickEventExit();
       }
    });
    view = Utils.findRequiredView(source, R.id.fac, "field 'mFac' and method 'publish'");
    target.mFac = Utils.castView(view, R.id.fac, "field 'mFac'", FloatingActionButton.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.publish(p0);
          NBSActionInstrumentation.onClickEventExit();
       }
    });
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mPvSortBy = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pv_sortby, "field 'mPvSortBy'", PopupView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.articles.R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mLLTitle = Utils.findRequiredViewAsType(source, com.dorrorel.comp.live.R.id.ll_title, "field 'mLLTitle'", RelativeLayout.class);
    // The toolbar title, the reply sort row and the publish sort row are bound only for clicks;
    // the fragment gets no field for them.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tool_bar_title, "method 'onOpenForumInfo'");
    view2131300321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenForumInfo(p0);
          NBSActionInstrumentation.onClickEventExit();
       }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_reply, "method 'sortByReply'");
    view2131301198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.sortByReply(p0);
          NBSActionInstrumentation.onClickEventExit();
       }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_by_publish, "method 'sortByPublish'");
    view2131301151 = view;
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
    PostListFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that now belong to a later
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding holds no link to the fragment even if
    // a later step fails.
    this.target = null;

    target.mVp = null;
    target.mPopupView = null;
    target.mFlForumInfoContainer = null;
    target.mClSnackLayout = null;
    target.mTvSortBy = null;
    target.mFac = null;
    target.mStl = null;
    target.mPvSortBy = null;
    target.mIvArrow = null;
    target.mLLTitle = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture the fragment.
    view2131301315.setOnClickListener(null);
    view2131301315 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131300321.setOnClickListener(null);
    view2131300321 = null;
    view2131301198.setOnClickListener(null);
    view2131301198 = null;
    view2131301151.setOnClickListener(null);
    view2131301151 = null;
  }
}
