/*
 * Connects TopicHomeFragment to its inflated view: it assigns seventeen view fields plus the
 * floating action button, and wires two click handlers. The floating action button calls
 * onFacClick, and the failure layout calls retry with the tapped view. Both click views are kept
 * so unbind can remove their listeners after nulling every field. Ids come from several modules' R
 * classes, and every lookup is required, so a missing view fails during construction.
 */
package com.dorrorel.activity.ui.topic;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.xbb.view.PublishPopView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;

public class TopicHomeFragment_ViewBinding implements Unbinder {
  private TopicHomeFragment target;

  /**
   * Kept only so unbind can detach the listener installed on the floating action button.
   */
  private View fabClickView;

  /**
   * Kept only so unbind can detach the listener on the failure layout.
   */
  private View retryClickView;

  public TopicHomeFragment_ViewBinding(final TopicHomeFragment target, View source) {
    this.target = target;

    // Scratch reference reused for the two views that get click handlers.
    View view;
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mCcl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ccl, "field 'mCcl'", CompatCoordinatorLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mAl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.app_bar, "field 'mAl'", AppBarLayout.class);
    target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", AppBarRefreshLayout.class);
    target.mFavMenu = Utils.findRequiredViewAsType(source, R.id.fav_menu, "field 'mFavMenu'", FurtherActionView.class);
    target.mFavShare = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fav_share, "field 'mFavShare'", FurtherActionView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_bg, "field 'mIvBg'", SimpleDraweeView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.topic, "field 'mTvTopic'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mContent'", ExpandableTextView.class);
    target.mTvCollapse = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_collapse, "field 'mTvCollapse'", TextView.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", AppCompatTextView.class);
    // Bound as a plain View, so no type check is applied to this field.
    target.mViewSep = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_sep, "field 'mViewSep'");
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.topic_progress, "field 'mProgress'", ProgressBar.class);
    // The view is found once and then cast, because the same view serves both the mFac field and
    // the click binding. The description string is what appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.fac, "field 'mFac' and method 'onFacClick'");
    target.mFac = Utils.castView(view, R.id.fac, "field 'mFac'", FloatingActionButton.class);
    fabClickView = view;
    // Butterknife's debouncing listener drops taps that follow another one too closely, so rapid
    // double taps do not call onFacClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls surround the handler so the monitoring agent records this
        // click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onFacClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPublishView = Utils.findRequiredViewAsType(source, R.id.publish_view, "field 'mPublishView'", PublishPopView.class);
    // The failure layout has no field, only a click binding, so it is looked up just to attach the
    // retry listener.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // retry receives the tapped view itself.
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    TopicHomeFragment target = this.target;
    // unbind may run once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mCcl = null;
    target.mCl = null;
    target.mAl = null;
    target.mPrl = null;
    target.mFavMenu = null;
    target.mFavShare = null;
    target.mIvBg = null;
    target.mTvTopic = null;
    target.mContent = null;
    target.mTvCollapse = null;
    target.mStl = null;
    target.mTvSort = null;
    target.mViewSep = null;
    target.mMsv = null;
    target.mLoading = null;
    target.mProgress = null;
    target.mFac = null;
    target.mPublishView = null;

    // The anonymous listeners capture the fragment through the constructor's final parameter.
    // Removing them here drops that hold on the fragment, which nulling the fields alone would
    // not.
    fabClickView.setOnClickListener(null);
    fabClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
