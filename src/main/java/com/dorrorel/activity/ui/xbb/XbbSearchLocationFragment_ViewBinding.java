/*
 * Binds a search-location fragment's views and handlers from an inflated view hierarchy and
 * releases them again. The constructor looks up each required view and stores it in the fragment's
 * fields. It attaches debounced click listeners that forward to the fragment's clearEdit,
 * setFocus, toSetting, cancel and retry methods, and a text watcher that forwards edits to
 * afterTextChanged. The views that carry listeners are also kept in this object so unbind can
 * detach them. unbind clears everything and may run only once per binding.
 */
package com.dorrorel.activity.ui.xbb;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class XbbSearchLocationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private XbbSearchLocationFragment target;

  /**
   * Views with listeners are kept here as well as in the fragment, because unbind clears the
   * fragment's fields before it removes the listeners.
   */
  private View ivClearView;

  private View etSvContentView;

  /**
   * The same watcher instance must be handed to removeTextChangedListener in unbind; a new
   * instance would not match and the old one would stay attached.
   */
  private TextWatcher etSvContentTextWatcher;

  private View btnLocationView;

  private View cancelView;

  private View retryView;

  /**
   * Every lookup uses a findRequired call, so a missing id or a view of the wrong class fails
   * here, while the binding is built, instead of at a later click.
   */
  public XbbSearchLocationFragment_ViewBinding(final XbbSearchLocationFragment target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a fragment field and a listener.
    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    // The ids come from several R classes, but all of them must resolve to views inside the same
    // source hierarchy.
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.multi, "field 'mFlLayout'", FrameLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_sv_search, "field 'mIvSearch'", ImageView.class);
    // The description string names both the field and the method so that a failed lookup reports
    // which of them needed the view.
    view = Utils.findRequiredView(source, com.dorrorel.holder.R.id.iv_clear, "field 'mIvClear' and method 'clearEdit'");
    target.mIvClear = Utils.castView(view, com.dorrorel.holder.R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    // A debouncing listener calls doClick instead of onClick and ignores further clicks that
    // arrive in quick succession, so a double tap clears the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each fragment call is wrapped in an enter and exit pair of instrumentation calls, in
        // that order.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.clearEdit();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This EditText gets both a click listener and a text watcher, and unbind removes both of
    // them.
    view = Utils.findRequiredView(source, com.dorrorel.comp.club.R.id.et_sv_search, "field 'mEtSvContent', method 'setFocus', and method 'afterTextChanged'");
    target.mEtSvContent = Utils.castView(view, com.dorrorel.comp.club.R.id.et_sv_search, "field 'mEtSvContent'", EditText.class);
    etSvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.setFocus();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Only afterTextChanged forwards to the fragment, so the fragment is told once per edit, after
    // the text already holds its new value.
    etSvContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etSvContentTextWatcher);
    // Plain views with no handlers need only a typed lookup and a field assignment.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mLlPermission = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.lnl_permission, "field 'mLlPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_location, "field 'mBtnLocation' and method 'toSetting'");
    target.mBtnLocation = Utils.castView(view, com.dorrorel.activity.R.id.btn_location, "field 'mBtnLocation'", Button.class);
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.toSetting();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The cancel and retry views have no fragment field, so these binding fields are the only
    // references through which their listeners can be removed.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.text_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.cancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The whole failure layout is clickable and triggers retry.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.retry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target has been set to null.
    XbbSearchLocationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy.
    target.mRv = null;
    target.mMultiStateView = null;
    target.mFlLayout = null;
    target.mCl = null;
    target.mIvSearch = null;
    target.mIvClear = null;
    target.mEtSvContent = null;
    target.mRefreshLayout = null;
    target.mLlPermission = null;
    target.mBtnLocation = null;

    // Listeners capture the fragment, so they are removed before the views are released; otherwise
    // the views would keep the fragment reachable.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    // The watcher captured at bind time is removed first, and then both references are dropped.
    etSvContentView.setOnClickListener(null);
    ((TextView) etSvContentView).removeTextChangedListener(etSvContentTextWatcher);
    etSvContentTextWatcher = null;
    etSvContentView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
