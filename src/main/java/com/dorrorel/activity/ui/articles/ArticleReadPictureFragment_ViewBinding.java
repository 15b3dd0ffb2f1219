/*
 * Butter Knife binding for ArticleReadPictureFragment: the constructor fills the two image fields
 * and attaches a debounced click listener to the cancel view, and unbind reverses all of it.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class ArticleReadPictureFragment_ViewBinding implements Unbinder {
  private ArticleReadPictureFragment target;

  /**
   * Kept so that unbind can remove the click listener from the cancel view.
   */
  private View tvCancelView;

  @UiThread
  public ArticleReadPictureFragment_ViewBinding(final ArticleReadPictureFragment target,
      View source) {
    this.target = target;

    target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", SimpleDraweeView.class);
    target.ivReadPictureAnimation = Utils.findRequiredViewAsType(source, R.id.iv_read_picture_animation, "field 'ivReadPictureAnimation'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    tvCancelView = view;
    // Calls clickCancel between the tracing agent's click enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clickCancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleReadPictureFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowPic = null;
    target.ivReadPictureAnimation = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
