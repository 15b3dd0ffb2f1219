/*
 * Looks up the fragment's three views in the inflated layout and stores them in its fields, then
 * clears those fields again when unbind is called.
 */
package com.dorrorel.activity.ui.discovery.forum;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class ForumDetailsFragment_ViewBinding implements Unbinder {
  private ForumDetailsFragment target;

  /**
   * Each findRequiredViewAsType call fails at once if the id is missing from the layout or has the
   * wrong view type; the string names the field in that error.
   */
  public ForumDetailsFragment_ViewBinding(ForumDetailsFragment target, View source) {
    this.target = target;

    // R here is com.dorrorel.comp.db.R, so rv resolves from that module. The other ids use fully
    // qualified R classes.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mClSnackLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cl_snack_layout, "field 'mClSnackLayout'", CoordinatorLayout.class);
    target.mMsl = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsl'", MultiStateLayout.class);
  }

  @Override
  public void unbind() {
    ForumDetailsFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.mRv = null;
    target.mClSnackLayout = null;
    target.mMsl = null;
  }
}
