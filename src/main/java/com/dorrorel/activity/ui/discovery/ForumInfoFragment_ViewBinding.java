/*
 * Looks up the state view, list and snack layout by id into the fragment's fields and sends clicks
 * on the failure layout to onReload. Each click goes through a debouncing listener and is wrapped
 * in instrumentation enter and exit calls around the fragment's handler. unbind nulls the fields,
 * removes that click listener and throws if called a second time.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;

public class ForumInfoFragment_ViewBinding implements Unbinder {
  private ForumInfoFragment target;

  /**
   * Kept so unbind can remove the click listener it set, breaking the view's hold on the fragment.
   */
  private View view7f090729;

  public ForumInfoFragment_ViewBinding(final ForumInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mStateView'", MultiStateView.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSnackLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cl_snack_layout, "field 'mSnackLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onReload'");
    view7f090729 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap runs onReload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onReload(v);
        // The exit call runs after onReload returns so the instrumented span covers the whole
        // reload request.
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ForumInfoFragment target = this.target;
    // The target is nulled right after this check, so a second unbind fails here rather than
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mRv = null;
    target.mSnackLayout = null;

    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
