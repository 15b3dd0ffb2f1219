/*
 * Binds the item fragment's progress bar, failure layout and image view, and wires the failure
 * layout's click to the fragment's retry. unbind clears the fields and the click listener, and a
 * second call throws.
 */
package com.dorrorel.lib.media;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class MediaBoxPreviewItemFragment_ViewBinding implements Unbinder {
  private MediaBoxPreviewItemFragment target;

  /**
   * Kept apart from the target so that unbind can remove the click listener after the target's
   * fields are cleared.
   */
  private View layoutFailureView;

  public MediaBoxPreviewItemFragment_ViewBinding(final MediaBoxPreviewItemFragment target,
                                                 View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_failure, "field 'mLayoutFailure' and method 'retry'");
    target.mLayoutFailure = view;
    layoutFailureView = view;
    // A debounced click listener; each accepted click calls retry between tracing enter and exit
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", PhotoDraweeView.class);
  }

  @Override
  public void unbind() {
    MediaBoxPreviewItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLayoutFailure = null;
    target.mSdv = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    layoutFailureView.setOnClickListener(null);
    layoutFailureView = null;
  }
}
