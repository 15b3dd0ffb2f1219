/*
 * ButterKnife binding for CompareResultFragment that copies nineteen views from the inflated
 * layout into the fragment's fields and wires six click targets to its handlers. Those targets
 * cover the diff-only toggle, close, go to comparison, directory, retry from the failure layout
 * and add cars. Each target view is also kept in a field here so that unbind can detach its
 * listener. unbind clears the fragment's fields, detaches every listener and throws if it is
 * called a second time.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.SingleOrientationView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class CompareResultFragment_ViewBinding implements Unbinder {
  public CompareResultFragment target;

  /**
   * These six fields exist only so that unbind can remove the listeners. Two of them, the failure
   * layout and add cars, have no fragment field at all.
   */
  public View viewDiffOnly;

  public View viewBtnClose;

  public View viewGoContrast;

  public View viewDiractory;

  public View viewLayoutFailure;

  public View viewAddCars;

  @UiThread
  public CompareResultFragment_ViewBinding(final CompareResultFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing, and the message names the field, so a
    // layout without any of these views fails at bind time.
    target.mRlCarList = Utils.findRequiredViewAsType(source, R.id.rl_car_list, "field 'mRlCarList'", RelativeLayout.class);
    target.mCbDiffOnly = Utils.findRequiredViewAsType(source, R.id.cb_diff_only, "field 'mCbDiffOnly'", CheckBox.class);
    target.mTvDiffOnly = Utils.findRequiredViewAsType(source, R.id.tv_diff_only, "field 'mTvDiffOnly'", TextView.class);
    // The diff-only row is bound both as a LinearLayout field and as the click target for
    // changeDiff.
    view = Utils.findRequiredView(source, R.id.view_diff_only, "field 'mViewDiffOnly' and method 'changeDiff'");
    target.mViewDiffOnly = Utils.castView(view, R.id.view_diff_only, "field 'mViewDiffOnly'", LinearLayout.class);
    viewDiffOnly = view;
    // Every listener here is debounced, so rapid repeat taps are dropped. Each handler call is
    // wrapped in NBS enter/exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.changeDiff(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'mRvCarList'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mRvTableHeader = Utils.findRequiredViewAsType(source, R.id.rv_table_header, "field 'mRvTableHeader'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
    target.mHsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'mHsv'", HorizontalScrollView.class);
    // The close button passes the clicked view to the fragment's close method.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'close'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.close(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mSov = Utils.findRequiredViewAsType(source, R.id.sov, "field 'mSov'", SingleOrientationView.class);
    target.mRlContrast = Utils.findRequiredViewAsType(source, R.id.rl_contrast_count, "field 'mRlContrast'", RelativeLayout.class);
    // goContrast is called without the clicked view, unlike most of the other handlers.
    view = Utils.findRequiredView(source, R.id.tv_go_contrast, "field 'mTvContrast' and method 'goContrast'");
    target.mTvContrast = Utils.castView(view, R.id.tv_go_contrast, "field 'mTvContrast'", TextView.class);
    viewGoContrast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.goContrast();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvContrastCount = Utils.findRequiredViewAsType(source, R.id.tv_contrast_count, "field 'mTvContrastCount'", TextView.class);
    // mViewAnimation is bound as a plain View, with no type cast.
    target.mViewAnimation = Utils.findRequiredView(source, R.id.view_animation, "field 'mViewAnimation'");
    // The directory text view opens the directory handler, which takes no arguments. mPvDiractory
    // and mRvDiractory below are only bound here, not given listeners.
    view = Utils.findRequiredView(source, R.id.tv_diractory, "field 'mTvDiractory' and method 'onClickDiractory'");
    target.mTvDiractory = Utils.castView(view, R.id.tv_diractory, "field 'mTvDiractory'", TextView.class);
    viewDiractory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickDiractory();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPvDiractory = Utils.findRequiredViewAsType(source, R.id.pv_diractory, "field 'mPvDiractory'", PopupView.class);
    target.mRvDiractory = Utils.findRequiredViewAsType(source, R.id.rv_diractory, "field 'mRvDiractory'", RecyclerView.class);
    // The failure layout has no field; it is only looked up so that tapping it calls retry.
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'retry'");
    viewLayoutFailure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.retry(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Like the failure layout, the add-cars view has no field and exists only to call addCars.
    view = Utils.findRequiredView(source, R.id.add_cars, "method 'addCars'");
    viewAddCars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.addCars(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareResultFragment target = this.target;
    // Clearing target first means a repeated unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to the destroyed view tree. The
    // fragment must not touch them after unbind.
    target.mRlCarList = null;
    target.mCbDiffOnly = null;
    target.mTvDiffOnly = null;
    target.mViewDiffOnly = null;
    target.mRvCarList = null;
    target.mRvContent = null;
    target.mRvTableHeader = null;
    target.mMsv = null;
    target.mHsv = null;
    target.mBtnClose = null;
    target.mCl = null;
    target.mSov = null;
    target.mRlContrast = null;
    target.mTvContrast = null;
    target.mTvContrastCount = null;
    target.mViewAnimation = null;
    target.mTvDiractory = null;
    target.mPvDiractory = null;
    target.mRvDiractory = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    viewDiffOnly.setOnClickListener(null);
    viewDiffOnly = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewGoContrast.setOnClickListener(null);
    viewGoContrast = null;
    viewDiractory.setOnClickListener(null);
    viewDiractory = null;
    viewLayoutFailure.setOnClickListener(null);
    viewLayoutFailure = null;
    viewAddCars.setOnClickListener(null);
    viewAddCars = null;
  }
}
