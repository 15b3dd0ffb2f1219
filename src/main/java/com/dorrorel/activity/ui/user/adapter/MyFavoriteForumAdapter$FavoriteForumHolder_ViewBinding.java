/*
 * Wires the seven view fields of a favorite-forum row holder to views in its inflated row layout,
 * and clears them again. The constructor must run before the holder touches any field. unbind then
 * drops the holder reference before nulling the fields.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;

public class MyFavoriteForumAdapter$FavoriteForumHolder_ViewBinding implements Unbinder {
  private MyFavoriteForumAdapter.FavoriteForumHolder target;

  /**
   * Each lookup searches under source for the id and casts the view to the field's type. Butter
   * Knife's required lookup throws if an id is missing, so the row layout must contain all seven
   * ids, even though they come from four different R classes.
   */
  public MyFavoriteForumAdapter$FavoriteForumHolder_ViewBinding(
      MyFavoriteForumAdapter.FavoriteForumHolder target, View source) {
    this.target = target;

    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_post_count, "field 'mTvPost'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'mTvReply'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFavoriteForumAdapter.FavoriteForumHolder target = this.target;
    // Because target is nulled just below, a second unbind call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContainer = null;
    target.mTvContent = null;
    target.mTvPost = null;
    target.mTvReply = null;
    target.mBtnDelete = null;
    target.mCrb = null;
    target.mRlContent = null;
  }
}
