/*
 * Looks up the fragment's ViewPager and page indicator by id and stores them in its fields; unbind
 * clears both fields and throws if called a second time.
 */
package com.dorrorel.activity.ui.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;

public class GuidanceMapFragment_ViewBinding implements Unbinder {
  private GuidanceMapFragment target;

  @UiThread
  public GuidanceMapFragment_ViewBinding(GuidanceMapFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type, so the
    // fragment's layout must contain both views.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_guidance, "field 'mVp'", ViewPager.class);
    target.mVpi = Utils.findRequiredViewAsType(source, com.dorrorel.comp.newcommunity.R.id.vpi, "field 'mVpi'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mVpi = null;
  }
}
