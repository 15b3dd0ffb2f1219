/*
 * Wires the news search result fragment to its inflated layout. The constructor looks up three
 * required views by id, casts them into the target's fields, and puts a debounced click listener
 * on the failure layout. That listener calls the fragment's no-argument onRetryClick between click
 * instrumentation enter and exit calls. unbind clears the fields and the listener exactly once.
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

public class SearchNewsResultFragment_ViewBinding implements Unbinder {
  private SearchNewsResultFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131298089;

  public SearchNewsResultFragment_ViewBinding(final SearchNewsResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv_news, "field 'mMsv'", MultiStateLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRv'", EndlessRecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_news, "field 'mCl'", CoordinatorLayout.class);
    // The failure layout id comes from the data module's R class; it is bound here under this
    // fragment's @OnClick.
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRetryClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchNewsResultFragment target = this.target;
    // Unbinding again throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsv = null;
    target.mRv = null;
    target.mCl = null;

    // Removing the listener drops the anonymous class's reference to the fragment after unbinding.
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
  }
}
