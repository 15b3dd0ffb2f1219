/*
 * Wires the views of a CommunityIndexFragment layout into that fragment's fields and routes clicks
 * on the search icon to its onSearchClick handler, following ButterKnife's Unbinder contract. The
 * constructor looks up each required view under the given root and casts it to the field's type.
 * It keeps the search view so that unbind can detach the listener it set. unbind may run only
 * once: it clears the target's fields and the listener, and a second call throws.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;
import android.widget.EditText;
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
import com.dorrorel.holder.R;

public class CommunityIndexFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private CommunityIndexFragment target;

  /**
   * The search icon view, kept only so unbind can remove the click listener set on it.
   */
  private View view7f0904fd;

  public CommunityIndexFragment_ViewBinding(final CommunityIndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class, and the quoted text names the field in that error.
    target.mStl = Utils.findRequiredViewAsType(source, 2131300073, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress, "field 'mProgress'", ProgressBar.class);
    // The search view is fetched once as a plain View and then cast, because the same instance
    // serves both as a field and as a click target.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ic_xbb_search, "field 'mIvSearch' and method 'onSearchClick'");
    target.mIvSearch = Utils.castView(view, com.dorrorel.activity.R.id.ic_xbb_search, "field 'mIvSearch'", ImageView.class);
    view7f0904fd = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a burst
    // of taps reaches onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The instrumentation enter and exit hooks bracket the handler call, so the whole click is
        // recorded.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSearchClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mMsgUnread = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.badge_message, "field 'mMsgUnread'", TextView.class);
    target.mFlMessage = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_message, "field 'mFlMessage'", FrameLayout.class);
    target.mIvPublish = Utils.findRequiredViewAsType(source, 2131297936, "field 'mIvPublish'", ImageView.class);
    target.mTvMsgPoint = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.badge_point, "field 'mTvMsgPoint'", TextView.class);
    target.mEt = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et, "field 'mEt'", EditText.class);
    target.mTvWeb = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_web, "field 'mTvWeb'", TextView.class);
    target.mLinearTest = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.linear_test, "field 'mLinearTest'", LinearLayout.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommunityIndexFragment target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of clearing a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mVp = null;
    target.mCl = null;
    target.mProgress = null;
    target.mIvSearch = null;
    target.mMsgUnread = null;
    target.mFlMessage = null;
    target.mIvPublish = null;
    target.mTvMsgPoint = null;
    target.mEt = null;
    target.mTvWeb = null;
    target.mLinearTest = null;
    target.mRlTitleBar = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which it
    // captured as a final parameter.
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
  }
}
