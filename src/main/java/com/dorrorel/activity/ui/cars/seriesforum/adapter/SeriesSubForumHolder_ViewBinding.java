/*
 * Binds the holder's pager and indicator fields to the views found by id under the given root, and
 * clears them on unbind.
 */
package com.dorrorel.activity.ui.cars.seriesforum.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;

public class SeriesSubForumHolder_ViewBinding implements Unbinder {
  private SeriesSubForumHolder target;

  public SeriesSubForumHolder_ViewBinding(SeriesSubForumHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain both ids.
    target.vpSubForum = Utils.findRequiredViewAsType(source, R.id.vp_sub_forum, "field 'vpSubForum'", ViewPager.class);
    target.vpi = Utils.findRequiredViewAsType(source, com.dorrorel.comp.newcommunity.R.id.vpi, "field 'vpi'", ViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    SeriesSubForumHolder target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSubForum = null;
    target.vpi = null;
  }
}
