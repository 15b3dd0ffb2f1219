/*
 * Binds AddFriendFragment's refresh layout, list, state layout, snackbar parent, empty and content
 * views from the inflated layout, and routes btn_search clicks to openContacts through a
 * debounced, instrumented listener. unbind clears all of it once; a second call throws.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  private View view2131296438;

  public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
    this.target = target;

    View view;
    // The ids come from the comp.db R imported here, plus the holder and activity R classes named
    // in full.
    target.mPlRefresh = Utils.findRequiredViewAsType(source, R.id.pl_refresh, "field 'mPlRefresh'", PullRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMultiStateView'", MultiStateLayout.class);
    target.mSnackLayout = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mSnackLayout'", LinearLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_empty, "field 'mEmpty'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.ll_content, "field 'mContent'", LinearLayout.class);
    // This view has only a method binding, so only the listener field is kept, for cleanup in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'openContacts'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.openContacts(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlRefresh = null;
    target.mRv = null;
    target.mMultiStateView = null;
    target.mSnackLayout = null;
    target.mEmpty = null;
    target.mContent = null;

    // Clears the listener so this view no longer calls into the fragment after unbind.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
