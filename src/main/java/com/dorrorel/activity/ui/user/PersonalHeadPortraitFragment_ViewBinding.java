/*
 * Connects PersonalHeadPortraitFragment's fields and click handlers to the inflated layout. The
 * image, the change button and the cancel button each get a debouncing click listener that calls
 * the matching fragment method between tracing enter and exit calls. The clickable views are held
 * in fields so unbind can clear the fragment's view fields and detach every listener.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class PersonalHeadPortraitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private PersonalHeadPortraitFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131299792;

  private View view2131296638;

  private View view2131296630;

  @UiThread
  public PersonalHeadPortraitFragment_ViewBinding(final PersonalHeadPortraitFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is not in the layout. The same
    // view then serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.sdv_image, "field 'mSdvImage' and method 'onImageClick'");
    target.mSdvImage = Utils.castView(view, R.id.sdv_image, "field 'mSdvImage'", SimpleDraweeView.class);
    view2131299792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onImageClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_portrait, "field 'mBtn' and method 'onChangePortrait'");
    target.mBtn = Utils.castView(view, R.id.btn_change_portrait, "field 'mBtn'", Button.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onChangePortrait(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // mCl has no click handler, so no view field is kept for it.
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCancel(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalHeadPortraitFragment target = this.target;
    // A second unbind call throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvImage = null;
    target.mBtn = null;
    target.mCl = null;

    // Detaching listeners drops the anonymous classes' references to the fragment.
    view2131299792.setOnClickListener(null);
    view2131299792 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
  }
}
