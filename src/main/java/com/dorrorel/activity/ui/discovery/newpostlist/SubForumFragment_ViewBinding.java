/*
 * Connects a SubForumFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It also attaches debounced click listeners to the
 * two rows, which forward to onSubFormClick and onSubForm1Click between NBS click-enter and
 * click-exit calls. unbind reverses this by nulling the fields and detaching the listeners, and
 * may run only once.
 */
package com.dorrorel.activity.ui.discovery.newpostlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class SubForumFragment_ViewBinding implements Unbinder {
  private SubForumFragment target;

  /**
   * Kept so unbind can still reach the first row after the fragment's rlSubForm field has been
   * nulled.
   */
  private View rlSubFormView;

  private View rlSubForm1View;

  @UiThread
  public SubForumFragment_ViewBinding(final SubForumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_sub_form, "field 'rlSubForm' and method 'onSubFormClick'");
    target.rlSubForm = Utils.castView(view, R.id.rl_sub_form, "field 'rlSubForm'", RelativeLayout.class);
    rlSubFormView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, on top of the fragment's own isClickable guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onSubFormClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sub_form1, "field 'rlSubForm1' and method 'onSubForm1Click'");
    target.rlSubForm1 = Utils.castView(view, R.id.rl_sub_form1, "field 'rlSubForm1'", RelativeLayout.class);
    rlSubForm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onSubForm1Click(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", SimpleDraweeView.class);
    target.ivCar1 = Utils.findRequiredViewAsType(source, R.id.iv_car1, "field 'ivCar1'", SimpleDraweeView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    target.tvForumName1 = Utils.findRequiredViewAsType(source, R.id.tv_forum_name1, "field 'tvForumName1'", TextView.class);
    target.tvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'tvPostNum'", TextView.class);
    target.tvPostNum1 = Utils.findRequiredViewAsType(source, R.id.tv_post_num1, "field 'tvPostNum1'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubForumFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSubForm = null;
    target.rlSubForm1 = null;
    target.ivCar = null;
    target.ivCar1 = null;
    target.tvForumName = null;
    target.tvForumName1 = null;
    target.tvPostNum = null;
    target.tvPostNum1 = null;
    target.line = null;

    // Listeners are removed through the saved view references, because the target's fields were
    // already cleared above.
    rlSubFormView.setOnClickListener(null);
    rlSubFormView = null;
    rlSubForm1View.setOnClickListener(null);
    rlSubForm1View = null;
  }
}
