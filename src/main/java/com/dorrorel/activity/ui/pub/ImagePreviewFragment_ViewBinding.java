/*
 * Finds the preview fragment's views by id and stores them in its fields. It hooks the done view
 * to onFinishClick and the select icon to onImageSelect, wrapping each call in tracing enter and
 * exit calls. unbind() sets those fields back to null and removes both listeners; it can run only
 * once per binding.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.club.R;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

public class ImagePreviewFragment_ViewBinding implements Unbinder {
  private ImagePreviewFragment target;

  private View viewDoneClick;

  private View imageSelectClick;

  public ImagePreviewFragment_ViewBinding(final ImagePreviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing from the layout or has a different
    // type, so a layout change surfaces here.
    target.mHvp = Utils.findRequiredViewAsType(source, R.id.hvp, "field 'mHvp'", HackyViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    // The done view is kept in viewDoneClick as well, so unbind() can detach its listener after
    // the fragment's field is cleared.
    view = Utils.findRequiredView(source, R.id.view_done, "field 'mViewDone' and method 'onFinishClick'");
    target.mViewDone = view;
    viewDoneClick = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onFinishClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.image_select, "field 'mImageSelect' and method 'onImageSelect'");
    // castView checks the type separately because the same view was first found as a plain View
    // for its click listener.
    target.mImageSelect = Utils.castView(view, com.dorrorel.activity.R.id.image_select, "field 'mImageSelect'", ImageView.class);
    imageSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onImageSelect(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ImagePreviewFragment target = this.target;
    // A second unbind() throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHvp = null;
    target.mCl = null;
    target.mRlBottom = null;
    target.mTvNum = null;
    target.mTvFinish = null;
    target.mViewDone = null;
    target.mImageSelect = null;

    // Detaching the listeners drops their references to the fragment.
    viewDoneClick.setOnClickListener(null);
    viewDoneClick = null;
    imageSelectClick.setOnClickListener(null);
    imageSelectClick = null;
  }
}
