/*
 * Connects PostMoveReasonFragment's annotated fields and click handlers to its inflated layout.
 * The constructor looks up each required view in source, assigns it into the fragment, and
 * attaches debounced listeners that forward the commit button and the failure layout to the
 * fragment's handlers. unbind undoes this exactly once, clearing the fields and detaching both
 * listeners.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.ScrollEditText;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class PostMoveReasonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private PostMoveReasonFragment target;

  /**
   * Both view fields are kept only so unbind can remove their click listeners.
   */
  private View view7f090186;

  private View view7f090729;

  @UiThread
  public PostMoveReasonFragment_ViewBinding(final PostMoveReasonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of another type, and the message
    // names the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMsl = Utils.findRequiredViewAsType(source, com.dorrorel.comp.articles.R.id.msl, "field 'mMsl'", MultiStateLayout.class);
    target.mEtCustom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.et_custom, "field 'mEtCustom'", ScrollEditText.class);
    target.mRlCustom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_custom, "field 'mRlCustom'", RelativeLayout.class);
    // One lookup serves both the mRlCommit field and the onCustomCommitClick handler.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_custom_commit, "field 'mRlCommit' and method 'onCustomCommitClick'");
    target.mRlCommit = Utils.castView(view, com.dorrorel.activity.R.id.btn_custom_commit, "field 'mRlCommit'", Button.class);
    view7f090186 = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCustomCommitClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSnackLayout = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mSnackLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onFailureClick'");
    view7f090729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onFailureClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMoveReasonFragment target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMsl = null;
    target.mEtCustom = null;
    target.mRlCustom = null;
    target.mRlCommit = null;
    target.mSnackLayout = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
  }
}
