/*
 * Connects QualificationFragment's three certification views to its click handlers. For each view,
 * the constructor finds it by id, keeps it in a field and sets a debounced listener that calls the
 * matching handler between click-trace calls. The fragment has no bound view fields, so unbind()
 * only removes the three listeners and drops the stored views.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class QualificationFragment_ViewBinding implements Unbinder {
  private QualificationFragment target;

  private View ivCertification1View;

  private View ivCertification2View;

  private View ivCertification3View;

  @UiThread
  public QualificationFragment_ViewBinding(final QualificationFragment target, View source) {
    this.target = target;

    View view;
    // The third argument names the handler in the error raised when source lacks this id. For
    // iv_certification1 the handler is onCertificationBClick.
    view = Utils.findRequiredView(source, R.id.iv_certification1, "method 'onCertificationBClick'");
    ivCertification1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCertificationBClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certification2, "method 'onCertificationAClick'");
    ivCertification2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCertificationAClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certification3, "method 'onCertificationCClick'");
    ivCertification3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCertificationCClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind() twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCertification1View.setOnClickListener(null);
    ivCertification1View = null;
    ivCertification2View.setOnClickListener(null);
    ivCertification2View = null;
    ivCertification3View.setOnClickListener(null);
    ivCertification3View = null;
  }
}
