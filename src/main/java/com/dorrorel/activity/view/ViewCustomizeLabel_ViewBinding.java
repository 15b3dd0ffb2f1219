/*
 * Fills and clears the two view fields of a ViewCustomizeLabel by looking them up by id. The
 * one-argument constructor searches within the label view itself. unbind nulls both fields and may
 * run only once per binding.
 */
package com.dorrorel.activity.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator;

public class ViewCustomizeLabel_ViewBinding implements Unbinder {
  public ViewCustomizeLabel target;

  @UiThread
  public ViewCustomizeLabel_ViewBinding(ViewCustomizeLabel target) {
    this(target, target);
  }

  @UiThread
  public ViewCustomizeLabel_ViewBinding(ViewCustomizeLabel target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so layout mismatches fail here at
    // bind time.
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
    target.mVpiLabel = Utils.findRequiredViewAsType(source, R.id.vpi_label, "field 'mVpiLabel'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCustomizeLabel target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpLabel = null;
    target.mVpiLabel = null;
  }
}
