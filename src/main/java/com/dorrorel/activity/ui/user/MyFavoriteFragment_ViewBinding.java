/*
 * Binds the fragment's views from the source view into its fields and routes taps on the
 * select-all and delete views to onSelectAll and onDelClick through debouncing click listeners.
 * All lookups happen once in the constructor, and each clickable view is also kept in a field so
 * unbind can remove its listener. unbind nulls the fragment's bound fields and the stored views,
 * and throws if it is called a second time.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.holder.R;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MyFavoriteFragment target;

  private View view2131298909;

  private View view2131301103;

  public MyFavoriteFragment_ViewBinding(final MyFavoriteFragment target, View source) {
    this.target = target;

    View view;
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the description text names the field
    // and method in the error raised when the view is absent.
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_select_all, "field 'mTvSelect' and method 'onSelectAll'");
    target.mTvSelect = Utils.castView(view, com.dorrorel.activity.R.id.tv_select_all, "field 'mTvSelect'", TextView.class);
    view2131298909 = view;
    // Taps go through a debouncing listener, and the tracing enter and exit calls bracket the
    // fragment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSelectAll(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDelClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view2131301103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onDelClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvEdit = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_edit, "field 'mTvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFavoriteFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mStl = null;
    target.mLlEdit = null;
    target.mTvSelect = null;
    target.mTvDelete = null;
    target.mTvEdit = null;

    // Listeners are removed so the detached views no longer reference the fragment.
    view2131298909.setOnClickListener(null);
    view2131298909 = null;
    view2131301103.setOnClickListener(null);
    view2131301103 = null;
  }
}
