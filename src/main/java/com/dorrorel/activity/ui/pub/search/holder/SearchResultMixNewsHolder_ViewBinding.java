/*
 * Looks up all seventeen view fields of SearchResultMixNewsHolder under the given root and clears
 * them on unbind, covering both the picture layout and the text-only layout. Because every lookup
 * is required, both layouts' views must exist in source even though onBindView shows only one of
 * them per item.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class SearchResultMixNewsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a repeated call is
   * detected.
   */
  private SearchResultMixNewsHolder target;

  public SearchResultMixNewsHolder_ViewBinding(SearchResultMixNewsHolder target, View source) {
    this.target = target;

    // Unqualified R in this file is com.dorrorel.data.R. Each id must resolve to the same value as the
    // one named by the holder's @BindView annotation.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view is not of the given class, so a layout change that drops or retypes any
    // of these views fails here at construction.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.image, "field 'image'", SimpleDraweeView.class);
    target.rlSdv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_sdv, "field 'rlSdv'", RelativeLayout.class);
    target.sdvPortrait = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_portrait, "field 'sdvPortrait'", SimpleDraweeView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);
    // The two root layouts are bound side by side; which one is visible is decided per item in
    // onBindView.
    target.llRootViewNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_root_view_no_pic, "field 'llRootViewNoPic'", RelativeLayout.class);
    target.mTvTitleNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_title_no_pic, "field 'mTvTitleNoPic'", TextView.class);
    target.mTvLabelNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label_no_pic, "field 'mTvLabelNoPic'", TextView.class);
    target.mTvDateNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_date_no_pic, "field 'mTvDateNoPic'", TextView.class);
    target.rlSdvNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_sdv_no_pic, "field 'rlSdvNoPic'", RelativeLayout.class);
    target.sdvPortraitNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_portrait_no_pic, "field 'sdvPortraitNoPic'", SimpleDraweeView.class);
    target.ivIconNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_icon_no_pic, "field 'ivIconNoPic'", ImageView.class);
    target.userNameNoPic = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_name_no_pic, "field 'userNameNoPic'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultMixNewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second unbind throws instead of nulling the
    // fields twice.
    this.target = null;

    // Every field set in the constructor is nulled here, dropping the holder's view references;
    // onBindView must not run afterwards, as it dereferences these fields.
    target.tvTitle = null;
    target.tvDate = null;
    target.tvLabel = null;
    target.image = null;
    target.rlSdv = null;
    target.sdvPortrait = null;
    target.ivIcon = null;
    target.userName = null;
    target.llRootView = null;
    target.llRootViewNoPic = null;
    target.mTvTitleNoPic = null;
    target.mTvLabelNoPic = null;
    target.mTvDateNoPic = null;
    target.rlSdvNoPic = null;
    target.sdvPortraitNoPic = null;
    target.ivIconNoPic = null;
    target.userNameNoPic = null;
  }
}
