/*
 * Binds the sub-forum fragment's fields to views found in the inflated layout and routes taps on
 * the two card containers to its click handlers, each wrapped in NBS click tracing. unbind clears
 * every bound field and both click listeners, and a second unbind throws.
 */
package com.dorrorel.activity.ui.cars.seriesforum;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class SeriesSubForumFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SeriesSubForumFragment target;

  /**
   * Kept so unbind can remove the click listeners from the same views they were set on.
   */
  private View rlSubFormView;
  private View rlSubForm1View;

  public SeriesSubForumFragment_ViewBinding(final SeriesSubForumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_sub_form, "field 'rlSubForm' and method 'onSubFormClick'");
    target.rlSubForm = Utils.castView(view, R.id.rl_sub_form, "field 'rlSubForm'", RelativeLayout.class);
    rlSubFormView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. The Enter and Exit calls bracket the
    // handler call for the NBS click tracing.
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
    // The remaining views have no click handlers, so only the field is assigned.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", SimpleDraweeView.class);
    target.ivCar1 = Utils.findRequiredViewAsType(source, R.id.iv_car1, "field 'ivCar1'", SimpleDraweeView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    target.tvForumName1 = Utils.findRequiredViewAsType(source, R.id.tv_forum_name1, "field 'tvForumName1'", TextView.class);
    target.tvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'tvPostNum'", TextView.class);
    target.tvPostNum1 = Utils.findRequiredViewAsType(source, R.id.tv_post_num1, "field 'tvPostNum1'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SeriesSubForumFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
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

    // Removing the listeners drops the anonymous classes that capture target, so the detached
    // views no longer call into the fragment.
    rlSubFormView.setOnClickListener(null);
    rlSubFormView = null;
    rlSubForm1View.setOnClickListener(null);
    rlSubForm1View = null;
  }
}
