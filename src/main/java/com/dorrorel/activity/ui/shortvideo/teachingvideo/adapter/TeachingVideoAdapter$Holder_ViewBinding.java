/*
 * Connects a teaching-video section holder to its row view by looking up the heading TextView and
 * the nested RecyclerView by id. unbind detaches them again.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeachingVideoAdapter$Holder_ViewBinding implements Unbinder {
  private TeachingVideoAdapter.Holder target;

  public TeachingVideoAdapter$Holder_ViewBinding(TeachingVideoAdapter.Holder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeachingVideoAdapter.Holder target = this.target;
    // A binding can be cleared only once, and a second unbind throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvList = null;
  }
}
