/*
 * Binds the fragment's view fields to the views with matching ids in the inflated layout. It also
 * wires the done and preview views to the fragment's onFinishClick and onReviewClick through
 * debouncing click listeners. Those two views are kept in fields so unbind can remove their
 * listeners after clearing every bound field.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class ImagePickerFragment_ViewBinding implements Unbinder {
  private ImagePickerFragment target;

  private View view2131301640;

  private View view2131301259;

  /**
   * Each findRequired call throws if its id is missing or the view has the wrong type, and the
   * message names the field and the method it serves.
   */
  public ImagePickerFragment_ViewBinding(final ImagePickerFragment target, View source) {
    this.target = target;

    View view;
    target.mCategoryText = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategoryText'", TextView.class);
    target.mPopupAnchorView = Utils.findRequiredView(source, R.id.footer, "field 'mPopupAnchorView'");
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.arror_iv, "field 'mIvArrow'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_done, "field 'mViewDone' and method 'onFinishClick'");
    target.mViewDone = view;
    view2131301640 = view;
    // The debouncing listener drops taps that follow too soon after an accepted one, so a fast
    // double tap cannot finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onFinishClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'mSee' and method 'onReviewClick'");
    // The plain view is kept for the listener, while the field gets the TextView cast.
    target.mSee = Utils.castView(view, R.id.tv_see, "field 'mSee'", TextView.class);
    view2131301259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onReviewClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mVBlackMask = Utils.findRequiredView(source, R.id.v_mask, "field 'mVBlackMask'");
  }

  @Override
  public void unbind() {
    ImagePickerFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryText = null;
    target.mPopupAnchorView = null;
    target.mIvArrow = null;
    target.mRv = null;
    target.mTvNum = null;
    target.mTvFinish = null;
    target.mViewDone = null;
    target.mRlBottom = null;
    target.mSee = null;
    target.mCl = null;
    target.mVBlackMask = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view2131301640.setOnClickListener(null);
    view2131301640 = null;
    view2131301259.setOnClickListener(null);
    view2131301259 = null;
  }
}
