/*
 * Connects the rv and tvTitle fields of a ForumDetailsAdapter.SubForumHolder to views in the
 * sub-forum row layout, failing if either is absent or has the wrong type. unbind clears both
 * fields once, and any later call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class ForumDetailsAdapter$SubForumHolder_ViewBinding implements Unbinder {
  private ForumDetailsAdapter.SubForumHolder target;

  public ForumDetailsAdapter$SubForumHolder_ViewBinding(ForumDetailsAdapter.SubForumHolder target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumDetailsAdapter.SubForumHolder target = this.target;
    // A repeated unbind lands here, because this.target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;
  }
}
