/*
 * Generated-style ButterKnife binder that points FragmentContainerActivity.mContainer at its
 * fragment_container view. unbind clears that field, and calling it a second time throws
 * IllegalStateException.
 */
package com.dorrorel.activity.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class FragmentContainerActivity_ViewBinding implements Unbinder {
  private FragmentContainerActivity target;

  public FragmentContainerActivity_ViewBinding(FragmentContainerActivity target) {
    // Searches the window's decor view, which contains the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public FragmentContainerActivity_ViewBinding(FragmentContainerActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FrameLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FragmentContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, so a repeat unbind throws.
    this.target = null;

    target.mContainer = null;
  }
}
