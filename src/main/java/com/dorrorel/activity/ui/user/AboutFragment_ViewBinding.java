/*
 * Binds views in an AboutFragment layout to the fragment's fields and connects click and
 * long-click handlers to its methods. unbind undoes all of it. The constructor finds each view in
 * source by id, casts it, and assigns it to the target's field. Each view that gets a listener is
 * also kept in a field of this class so unbind can detach that listener later. Click handlers run
 * through debouncing listeners with instrumentation enter and exit calls around them. unbind must
 * be called at most once; a second call throws.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind, which uses that null to detect a second
   * call.
   */
  private AboutFragment target;

  /**
   * Each viewNNN field holds one clickable view only so unbind can remove its listener; views
   * bound without a handler (mTvVersion, mCl, mTvYear, mLinkTv) get no such field.
   */
  private View view2131299262;

  private View view2131299263;

  private View view2131299259;

  private View view2131299261;

  private View view2131297127;

  private View view2131297573;

  private View view2131301640;

  /**
   * Holds the logo view so unbind can clear its long-click listener.
   */
  private View publicView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_about_version, "field 'mLlVersion' and method 'onVersionClicked'");
    // castView checks the found view against LinearLayout before it is assigned, so a layout with
    // a different view type fails here rather than later.
    target.mLlVersion = Utils.castView(view, R.id.ll_about_version, "field 'mLlVersion'", LinearLayout.class);
    view2131299262 = view;
    // The debouncing listener drops rapid repeated clicks before doClick runs, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket each handler call so the instrumentation records the
        // click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onVersionClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'mLlcheckUpdate' and method 'onCheckUpdate'");
    target.mLlcheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'mLlcheckUpdate'", LinearLayout.class);
    view2131299263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCheckUpdate(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_right, "field 'mLlRight' and method 'onQualificationClicked'");
    target.mLlRight = Utils.castView(view, R.id.ll_about_right, "field 'mLlRight'", LinearLayout.class);
    view2131299259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onQualificationClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_xcar, "field 'mLlXcar' and method 'onXcarClicked'");
    target.mLlXcar = Utils.castView(view, R.id.ll_about_xcar, "field 'mLlXcar'", LinearLayout.class);
    view2131299261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onXcarClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; no listener is attached, so
    // no view field is kept.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'mTvVersion'", TextView.class);
    // This id comes from com.dorrorel.holder.R, not from this package's R.
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'mLlTest' and method 'onTestClick'");
    target.mLlTest = Utils.castView(view, R.id.ll_test, "field 'mLlTest'", LinearLayout.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onTestClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mLinkTv = Utils.findRequiredViewAsType(source, R.id.tv_check_privacy, "field 'mLinkTv'", LinksClickableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_icp, "field 'mTvIcp' and method 'onIcpClick'");
    target.mTvIcp = Utils.castView(view, R.id.tv_icp, "field 'mTvIcp'", TextView.class);
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onIcpClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This view has only a method binding, so there is no target field, only the field used for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view2131301640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.confirm(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'enableJsFirst'");
    publicView = view;
    // Plain long-click listener, with no debouncing. Android treats a true return as the long
    // press being consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        NBSActionInstrumentation.onLongClickEventEnter(p0, this);
        boolean enableJsFirst = target.enableJsFirst(p0);
        NBSActionInstrumentation.onLongClickEventExit();
        // Returns whatever enableJsFirst returns, so that method decides whether the long press is
        // consumed.
        return enableJsFirst;
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of the layout being torn down.
    target.mLlVersion = null;
    target.mLlcheckUpdate = null;
    target.mLlRight = null;
    target.mLlXcar = null;
    target.mTvVersion = null;
    target.mCl = null;
    target.mLlTest = null;
    target.mTvYear = null;
    target.mLinkTv = null;
    target.mTvIcp = null;

    // The listeners capture target, so clearing them stops these views from calling the fragment's
    // handlers after unbind.
    view2131299262.setOnClickListener(null);
    view2131299262 = null;
    view2131299263.setOnClickListener(null);
    view2131299263 = null;
    view2131299259.setOnClickListener(null);
    view2131299259 = null;
    view2131299261.setOnClickListener(null);
    view2131299261 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131301640.setOnClickListener(null);
    view2131301640 = null;
    publicView.setOnLongClickListener(null);
    publicView = null;
  }
}
