/*
 * Connects SignInFragment's layout to its fields and click handlers, and later undoes that
 * connection. The constructor looks up each view in source by resource id and stores it in the
 * matching fragment field, cast to that field's class where a class is given. Eight views get a
 * debounced listener that forwards the click to a fragment method, wrapped in instrumentation
 * enter/exit calls. Those eight views are also kept in private fields so unbind can remove their
 * listeners. The constructor must finish before unbind is called, and unbind may be called only
 * once.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.widget.CompatSwitch;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and treats that null as the
   * sign that bindings were already cleared.
   */
  private SignInFragment target;

  /**
   * Each clickable view is held here as well as in any fragment field. tv_tip and layout_failure
   * have no fragment field at all, yet unbind still has to reach them to clear their listeners.
   */
  private View view2131301591;

  private View view2131301592;

  private View view2131301050;

  private View view2131301446;

  private View view2131301332;

  private View view2131301386;

  private View view2131300293;

  private View view2131301071;

  /**
   * Every lookup is required. If source lacks a listed id, or a view is not of the named class,
   * the ButterKnife Utils helpers throw IllegalStateException quoting the description string. The
   * constructor then stops part way, leaving the earlier fields already set.
   */
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, saved for
    // unbind, then given its listener.
    View view;
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mCl'", CoordinatorLayout.class);
    target.mRlTopDate = Utils.findRequiredViewAsType(source, R.id.rl_date_layout, "field 'mRlTopDate'", RelativeLayout.class);
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMsv'", MultiStateView.class);
    target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_rootLayout, "field 'mLlScreen'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // Bound without a class argument, so any View at tool_bar is accepted; the same holds for
    // v_line_bom and in_sign_fail.
    target.mToolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mRlQr = Utils.findRequiredViewAsType(source, R.id.rl_qr, "field 'mRlQr'", RelativeLayout.class);
    // The description names both the field and the handler, so a missing-id error points to both
    // uses of iv_left.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mImageLeft' and method 'preMonth'");
    target.mImageLeft = Utils.castView(view, R.id.iv_left, "field 'mImageLeft'", ImageView.class);
    view2131301591 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs preMonth once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit wrap only the fragment call, so the instrumentation measures just the
        // handler itself.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.preMonth(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mImageRight' and method 'nextMonth'");
    target.mImageRight = Utils.castView(view, R.id.iv_right, "field 'mImageRight'", ImageView.class);
    view2131301592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.nextMonth(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvSignedIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignedIn'", TextView.class);
    target.mTotalImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mTotalImage'", SimpleDraweeView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
    target.mVBomLine = Utils.findRequiredView(source, R.id.v_line_bom, "field 'mVBomLine'");
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mBtnDownload' and method 'downloadImage'");
    target.mBtnDownload = Utils.castView(view, R.id.btn_download, "field 'mBtnDownload'", Button.class);
    view2131301050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.downloadImage(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRlCalendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'mRlCalendar'", RelativeLayout.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    // Stored without castView, so the view at in_sign_fail keeps its plain View type and is still
    // clickable.
    view = Utils.findRequiredView(source, R.id.in_sign_fail, "field 'mVSignLayoutFailLayout' and method 'clickSignFailLayout'");
    target.mVSignLayoutFailLayout = view;
    view2131301446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickSignFailLayout(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlContinuity = Utils.findRequiredViewAsType(source, R.id.ll_continuity, "field 'mLlContinuity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'mTvMall' and method 'clickGoMall'");
    target.mTvMall = Utils.castView(view, R.id.tv_mall, "field 'mTvMall'", TextView.class);
    view2131301332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickGoMall(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSignNotice = Utils.findRequiredViewAsType(source, R.id.switch_sign_notice, "field 'mSignNotice'", CompatSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_close_auto_sign_hint, "field 'mTvCloseAutoSignHint' and method 'clickCloseAutoSignHint'");
    target.mTvCloseAutoSignHint = Utils.castView(view, R.id.tv_close_auto_sign_hint, "field 'mTvCloseAutoSignHint'", TextView.class);
    view2131301386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // Unlike the other handlers here, clickCloseAutoSignHint takes no argument, so the clicked
        // view is not passed on.
        target.clickCloseAutoSignHint();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tv_tip has no fragment field; it is looked up only to attach onOpenSignRule and is kept
    // solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onOpenSignRule'");
    view2131300293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onOpenSignRule(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // layout_failure, like tv_tip, is bound only for its click handler and is held only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_failure, "method 'clickCurrentFailLayout'");
    view2131301071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickCurrentFailLayout(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // Because target is cleared on the next line, a second unbind reaches this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping references
    // to the old views.
    target.mCl = null;
    target.mRlTopDate = null;
    target.mMsv = null;
    target.mLlScreen = null;
    target.mScrollView = null;
    target.mToolBar = null;
    target.mRlQr = null;
    target.mImageLeft = null;
    target.mTextDate = null;
    target.mImageRight = null;
    target.mTvSignedIn = null;
    target.mTotalImage = null;
    target.mGridLayout = null;
    target.mVBomLine = null;
    target.mBtnDownload = null;
    target.mRlCalendar = null;
    target.mPb = null;
    target.mVSignLayoutFailLayout = null;
    target.mTvDay = null;
    target.mTvRemind = null;
    target.mRv = null;
    target.mLlContinuity = null;
    target.mTvMall = null;
    target.mSignNotice = null;
    target.mTvCloseAutoSignHint = null;

    // Each anonymous listener captures target, so a view that kept its listener would keep the
    // fragment reachable. These fields are non-null whenever the constructor completed.
    view2131301591.setOnClickListener(null);
    view2131301591 = null;
    view2131301592.setOnClickListener(null);
    view2131301592 = null;
    view2131301050.setOnClickListener(null);
    view2131301050 = null;
    view2131301446.setOnClickListener(null);
    view2131301446 = null;
    view2131301332.setOnClickListener(null);
    view2131301332 = null;
    view2131301386.setOnClickListener(null);
    view2131301386 = null;
    view2131300293.setOnClickListener(null);
    view2131300293 = null;
    view2131301071.setOnClickListener(null);
    view2131301071 = null;
  }
}
