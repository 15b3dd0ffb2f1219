/*
 * Wires the multi-result search fragment to its inflated layout. The constructor looks up three
 * required views by id, casts each to the target field's type and stores it there, then puts a
 * debounced click listener on the failure layout. That listener calls the fragment's onRetryClick
 * with the clicked view, between click instrumentation enter and exit calls. unbind undoes all of
 * this once.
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

public class SearchMultiResultFragment_ViewBinding implements Unbinder {
  private SearchMultiResultFragment target;

  /**
   * Keeps the failure view so that unbind can remove the click listener it was given.
   */
  private View view2131298089;

  public SearchMultiResultFragment_ViewBinding(final SearchMultiResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv_multi, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_multi, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_multi, "field 'mCl'", CoordinatorLayout.class);
    // The failure layout id comes from the data module's R class, not this module's, so that
    // layout must be inside the fragment's view tree.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    view2131298089 = view;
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
    SearchMultiResultFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;

    // Removing the listener drops the anonymous class's reference to the old fragment.
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
