/*
 * Connects a ContrastResultFragment to its inflated layout. The constructor looks up views in
 * source by id and assigns ten of them to the fragment's fields. It also attaches debounced click
 * listeners that forward to the fragment's changeDiff, close and retry methods. The three
 * clickable views are kept in private fields so that unbind can detach their listeners later.
 * unbind nulls every field it set and may run only once, because target is cleared on the first
 * call.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.SingleOrientationView;
import com.dorrorel.lib.R;

public class ContrastResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, and that null is how a second unbind is detected.
   */
  private ContrastResultFragment target;

  /**
   * Kept only so that unbind can remove the listener the constructor attaches here.
   */
  private View mDiffOnlyView;

  private View mCloseView;

  private View mRetryView;

  public ContrastResultFragment_ViewBinding(final ContrastResultFragment target, View source) {
    this.target = target;

    target.mCbDiffOnly = Utils.findRequiredViewAsType(source, R.id.cb_diff_only, "field 'mCbDiffOnly'", CheckBox.class);
    View view;
    // The view is fetched untyped because the same view both fills a field and receives a click
    // listener. The description names both bindings, so a missing id reports which one failed.
    view = Utils.findRequiredView(source, R.id.view_diff_only, "field 'mViewDiffOnly' and method 'changeDiff'");
    target.mViewDiffOnly = Utils.castView(view, R.id.view_diff_only, "field 'mViewDiffOnly'", LinearLayout.class);
    mDiffOnlyView = view;
    // doClick wraps the call into the fragment between instrumentation enter and exit calls. The
    // fragment method therefore runs inside a recorded click event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.changeDiff(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'mRvCarList'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mRvTableHeader = Utils.findRequiredViewAsType(source, R.id.rv_table_header, "field 'mRvTableHeader'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
    target.mHsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'mHsv'", HorizontalScrollView.class);
    // This id and the CoordinatorLayout id below come from the holder module's R class, not from
    // the lib R class used for the other views.
    view = Utils.findRequiredView(source, com.dorrorel.holder.R.id.btn_close, "field 'mBtnClose' and method 'close'");
    target.mBtnClose = Utils.castView(view, com.dorrorel.holder.R.id.btn_close, "field 'mBtnClose'", Button.class);
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.close(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mSov = Utils.findRequiredViewAsType(source, R.id.sov, "field 'mSov'", SingleOrientationView.class);
    // This view is bound only for its retry click and has no field on the fragment. For that
    // reason unbind clears only its listener and the private reference.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    mRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.retry(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ContrastResultFragment target = this.target;
    // A repeat call fails here instead of dereferencing the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even a partly finished unbind counts as
    // done.
    this.target = null;

    target.mCbDiffOnly = null;
    target.mViewDiffOnly = null;
    target.mRvCarList = null;
    target.mRvContent = null;
    target.mRvTableHeader = null;
    target.mMsv = null;
    target.mHsv = null;
    target.mBtnClose = null;
    target.mCl = null;
    target.mSov = null;

    // The listeners are removed because each one captures target. Leaving them on the views would
    // keep the fragment reachable from its old layout.
    mDiffOnlyView.setOnClickListener(null);
    mDiffOnlyView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mRetryView.setOnClickListener(null);
    mRetryView = null;
  }
}
