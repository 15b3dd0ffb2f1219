/*
 * Connects the six view fields of a ForumDetailsAdapter.ForumHolder to views inside its item
 * layout, and later lets them go. The constructor finds each field by id in source and casts it to
 * the declared class, and fails if a view is missing or has the wrong type. unbind drops every
 * reference and can succeed only once.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class ForumDetailsAdapter$ForumHolder_ViewBinding implements Unbinder {
  private ForumDetailsAdapter.ForumHolder target;

  public ForumDetailsAdapter$ForumHolder_ViewBinding(ForumDetailsAdapter.ForumHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, 2131297751, "field 'image'", SimpleDraweeView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.text_forum_name, "field 'tvForumName'", TextView.class);
    target.tvMainPostNum = Utils.findRequiredViewAsType(source, R.id.text_main_post_num, "field 'tvMainPostNum'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.text_post_num, "field 'tvPostName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'rv'", RecyclerView.class);
    // The title and the list share their ids with the sub-forum and related-forum holders, so all
    // three row layouts must use those same two ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumDetailsAdapter.ForumHolder target = this.target;
    // this.target is cleared before the fields, so a second call reaches this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvForumName = null;
    target.tvMainPostNum = null;
    target.tvPostName = null;
    target.rv = null;
    target.tvTitle = null;
  }
}
