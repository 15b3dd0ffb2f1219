/*
 * Connects the rv and tvTitle fields of a ForumDetailsAdapter.RelatedForumHolder to views in its
 * row layout, and fails at once if either view is missing or has the wrong class. unbind nulls
 * both fields and may run only once per binding.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class ForumDetailsAdapter$RelatedForumHolder_ViewBinding implements Unbinder {
  private ForumDetailsAdapter.RelatedForumHolder target;

  public ForumDetailsAdapter$RelatedForumHolder_ViewBinding(
      ForumDetailsAdapter.RelatedForumHolder target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumDetailsAdapter.RelatedForumHolder target = this.target;
    // A null target means unbind already ran, because the step below clears it before the fields
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;
  }
}
