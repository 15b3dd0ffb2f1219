/*
 * Binds the preview activity's view fields to layout views by id and clears them again on unbind.
 * Lookups use the required variants, so a missing view or a wrong type fails at bind time with a
 * message naming the field.
 */
package com.dorrorel.lib.media;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.lib.R;
import com.dorrorel.lib.media.view.HackyViewPager;

public class MediaBoxPreviewActivity_ViewBinding implements Unbinder {
  private MediaBoxPreviewActivity target;

  public MediaBoxPreviewActivity_ViewBinding(MediaBoxPreviewActivity target) {
    // With no root given, views are looked up from the window's decor view, which covers the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public MediaBoxPreviewActivity_ViewBinding(MediaBoxPreviewActivity target, View source) {
    this.target = target;

    target.mHvp = Utils.findRequiredViewAsType(source, R.id.hvp, "field 'mHvp'", HackyViewPager.class);
    // The check view is bound as a plain View, so its type is not checked.
    target.mCheckView = Utils.findRequiredView(source, R.id.check_view, "field 'mCheckView'");
    target.mDoneView = Utils.findRequiredViewAsType(source, R.id.done_view, "field 'mDoneView'", TextView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", RelativeLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mToolBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: the target is cleared first, so a second call throws instead of
    // nulling the fields again. After it, every bound field is null and must not be used.
    MediaBoxPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHvp = null;
    target.mCheckView = null;
    target.mDoneView = null;
    target.mBottomView = null;
    target.mCl = null;
    target.mProgressBar = null;
    target.mRlContent = null;
    target.mToolBar = null;
    target.mToolBarTitle = null;
  }
}
