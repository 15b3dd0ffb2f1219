/*
 * Assigns the ten annotated view fields of SearchResultMixVideoHolder from the inflated row and
 * clears them all on unbind. Binding happens once in the constructor; unbind may run only once.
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

public class SearchResultMixVideoHolder_ViewBinding implements Unbinder {
  private SearchResultMixVideoHolder target;

  public SearchResultMixVideoHolder_ViewBinding(SearchResultMixVideoHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view type differs, so the video layout must
    // provide all ten views with exactly these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_xtv_author, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'tvTime'", TextView.class);
    // The cover and the portrait must both be SimpleDraweeView instances in the layout, or the
    // cast check fails here.
    target.image = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.image, "field 'image'", SimpleDraweeView.class);
    target.rlSdv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_sdv, "field 'rlSdv'", RelativeLayout.class);
    target.sdvPortrait = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_portrait, "field 'sdvPortrait'", SimpleDraweeView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
    // The root container is checked as a RelativeLayout, the same type the holder field declares.
    target.llRootView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultMixVideoHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that later calls fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvTime = null;
    target.image = null;
    target.rlSdv = null;
    target.sdvPortrait = null;
    target.ivIcon = null;
    target.userName = null;
    target.llRootView = null;
  }
}
