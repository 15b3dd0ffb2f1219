/*
 * Binds PersonalNoLoginHeader's eight annotated fields to views under source. Taps on its four
 * login icons go through debouncing listeners to the header's single onClick method. The four icon
 * views are also held here so that unbind() can detach the listeners, which capture the header.
 * unbind() clears the header fields and the listeners, and it throws if it is called again.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;

public class PersonalNoLoginHeader_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A later unbind() call uses that null to detect that the bindings are
   * already cleared.
   */
  private PersonalNoLoginHeader target;

  /**
   * These views keep only the clickable icons, whose listeners must be removed in unbind(). ivBg
   * and the other plain fields need no entry here.
   */
  private View ivXcarView;

  private View ivWeiXinView;

  private View ivWeiBoView;

  private View ivQqView;

  /**
   * Every lookup is required. A missing id or a wrong view type throws IllegalStateException
   * naming the field. Only tv resolves through the imported lib R class; the other ids use
   * com.dorrorel.activity.R.
   */
  public PersonalNoLoginHeader_ViewBinding(final PersonalNoLoginHeader target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
    // The divider lines are declared as plain Views, so they are fetched without a type cast.
    target.lineRight = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line_right, "field 'lineRight'");
    target.lineLeft = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line_left, "field 'lineLeft'");
    View view;
    // Each icon is found, cast into its header field, stored for unbind(), and given its own
    // listener instance. All four listeners call the same onClick, which tells the icons apart by
    // view id.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_xcar, "field 'ivXcar' and method 'onClick'");
    target.ivXcar = Utils.castView(view, com.dorrorel.activity.R.id.iv_xcar, "field 'ivXcar'", ImageView.class);
    ivXcarView = view;
    // The ButterKnife debouncing base class ignores a repeat tap that arrives before the earlier
    // tap's reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation agent's enter and exit calls bracket the forwarded call. onClick
        // makes its own pair inside this one.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_weixin, "field 'ivWeiXin' and method 'onClick'");
    target.ivWeiXin = Utils.castView(view, com.dorrorel.activity.R.id.iv_weixin, "field 'ivWeiXin'", ImageView.class);
    ivWeiXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_weibo, "field 'ivWeiBo' and method 'onClick'");
    target.ivWeiBo = Utils.castView(view, com.dorrorel.activity.R.id.iv_weibo, "field 'ivWeiBo'", ImageView.class);
    ivWeiBoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_qq, "field 'ivQQ' and method 'onClick'");
    target.ivQQ = Utils.castView(view, com.dorrorel.activity.R.id.iv_qq, "field 'ivQQ'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ivBg has no click handler, so it is a plain typed lookup and is not stored in this binding.
    target.ivBg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before clearing. A second call therefore
    // throws instead of touching the header again.
    PersonalNoLoginHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight header fields assigned in the constructor are reset, so the header stops referring
    // to this layout's views.
    target.textView = null;
    target.lineRight = null;
    target.lineLeft = null;
    target.ivXcar = null;
    target.ivWeiXin = null;
    target.ivWeiBo = null;
    target.ivQQ = null;
    target.ivBg = null;

    // Detaching each listener releases the anonymous object that captured the header. The view
    // reference is then dropped, so the binding keeps no views.
    ivXcarView.setOnClickListener(null);
    ivXcarView = null;
    ivWeiXinView.setOnClickListener(null);
    ivWeiXinView = null;
    ivWeiBoView.setOnClickListener(null);
    ivWeiBoView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
  }
}
