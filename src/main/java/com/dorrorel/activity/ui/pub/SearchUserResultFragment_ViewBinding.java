/*
 * Connects SearchUserResultFragment to its layout. The constructor looks up three views by ID,
 * stores them in the fragment's fields and routes taps on the failure layout to onRetryClick().
 * unbind() undoes all of this once.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class SearchUserResultFragment_ViewBinding implements Unbinder {
  private SearchUserResultFragment target;

  private View layoutFailure;

  public SearchUserResultFragment_ViewBinding(final SearchUserResultFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the given
    // field name appears in the message.
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv_user, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_user, "field 'mCl'", CoordinatorLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    layoutFailure = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap starts one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchUserResultFragment target = this.target;
    // A second unbind() fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;

    // Removes the listener so the failure layout no longer calls back into the fragment.
    layoutFailure.setOnClickListener(null);
    layoutFailure = null;
  }
}
