/*
 * Fills one video-card holder with its five views, the cover image, author avatar, title, author
 * name and count text, all looked up by id in the card view. The ids come partly from the club
 * component's R class and partly from the activity module's. unbind nulls the same five fields and
 * can run only once.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.club.R;

public class TeachingVideoItemAdapter$Holder_ViewBinding implements Unbinder {
  private TeachingVideoItemAdapter.Holder target;

  public TeachingVideoItemAdapter$Holder_ViewBinding(TeachingVideoItemAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not the
    // requested type, so a layout mismatch shows up as soon as the holder is built.
    target.svShortSdv = Utils.findRequiredViewAsType(source, R.id.short_sdv, "field 'svShortSdv'", SimpleDraweeView.class);
    target.svHeaderImg = Utils.findRequiredViewAsType(source, R.id.short_sdv_icon, "field 'svHeaderImg'", SimpleDraweeView.class);
    target.tvShortTitle = Utils.findRequiredViewAsType(source, R.id.tv_short_title, "field 'tvShortTitle'", TextView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.tvShortCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_short_count, "field 'tvShortCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachingVideoItemAdapter.Holder target = this.target;
    // Clearing twice is rejected because target was set to null by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svShortSdv = null;
    target.svHeaderImg = null;
    target.tvShortTitle = null;
    target.tvShortName = null;
    target.tvShortCount = null;
  }
}
