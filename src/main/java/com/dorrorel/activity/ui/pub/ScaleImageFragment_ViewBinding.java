/*
 * Connects ScaleImageFragment's view fields to the views of its layout and routes three of them to
 * its handlers: a click on the failure layout to retry, a long press on the image to onLongClick
 * and a click on the original-image button to loadRawImg. Each handler call is wrapped in
 * instrumentation enter and exit calls. unbind undoes the fields and listeners.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class ScaleImageFragment_ViewBinding implements Unbinder {
  private ScaleImageFragment target;

  /**
   * The views that carry listeners are kept so unbind can detach those listeners after the
   * fragment's fields are cleared.
   */
  private View view7f090729;

  private View view7f090dae;

  private View view7f0904ce;

  public ScaleImageFragment_ViewBinding(final ScaleImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so every id bound here must
    // exist in the inflated view.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "field 'mLayoutFailure' and method 'retry'");
    target.mLayoutFailure = view;
    view7f090729 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.retry(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv' and method 'onLongClick'");
    target.mSdv = Utils.castView(view, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", PhotoDraweeView.class);
    view7f090dae = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        NBSActionInstrumentation.onLongClickEventEnter(p0, this);
        // The fragment's return value decides whether the long press is consumed.
        boolean handled = target.onLongClick();
        NBSActionInstrumentation.onLongClickEventExit();
        return handled;
      }
    });
    view = Utils.findRequiredView(source, R.id.high_resolution, "field 'highResolution' and method 'loadRawImg'");
    target.highResolution = Utils.castView(view, R.id.high_resolution, "field 'highResolution'", TextView.class);
    view7f0904ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.loadRawImg(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.progressHorizontalBar = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressHorizontalBar'", ProgressBar.class);
    target.proTxt = Utils.findRequiredViewAsType(source, R.id.pro_txt, "field 'proTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ScaleImageFragment target = this.target;
    // A second unbind throws; target is set to null right after the check so a repeat call fails
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it holds no references to the destroyed view.
    target.mProgressBar = null;
    target.mLayoutFailure = null;
    target.mSdv = null;
    target.highResolution = null;
    target.progressHorizontalBar = null;
    target.proTxt = null;

    view7f090729.setOnClickListener(null);
    view7f090729 = null;
    view7f090dae.setOnLongClickListener(null);
    view7f090dae = null;
    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;
  }
}
