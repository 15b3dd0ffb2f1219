/*
 * Extends the base fragment binding with two more views of a video-list fragment: a further-action
 * view and a full-screen cover. Clicks on the cover are debounced and forwarded, together with the
 * clicked view, to onImageClick. The superclass binds its own views before this class binds its
 * views. Unbinding clears this class's fields and listener first and then calls the superclass.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.PreFragment_ViewBinding;
import com.dorrorel.comp.views.FurtherActionView;

public class XbbVideoListFragment_ViewBinding extends PreFragment_ViewBinding {
  /**
   * This class keeps its own target reference, separate from the superclass's, and uses it to
   * detect a second unbind.
   */
  private XbbVideoListFragment target;

  private View ivFullscreenCoverView;

  public XbbVideoListFragment_ViewBinding(final XbbVideoListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFurtherActionView = Utils.findRequiredViewAsType(source, R.id.further_action, "field 'mFurtherActionView'", FurtherActionView.class);
    view = Utils.findRequiredView(source, R.id.iv_fullscreen_cover, "field 'mIvFullscreenCover' and method 'onImageClick'");
    target.mIvFullscreenCover = Utils.castView(view, R.id.iv_fullscreen_cover, "field 'mIvFullscreenCover'", FrameLayout.class);
    ivFullscreenCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        // The clicked view itself is passed on, so the handler receives the cover view.
        target.onImageClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    XbbVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFurtherActionView = null;
    target.mIvFullscreenCover = null;

    ivFullscreenCoverView.setOnClickListener(null);
    ivFullscreenCoverView = null;

    // Called last, so the superclass's views are released only after this class has cleared its
    // own.
    super.unbind();
  }
}
