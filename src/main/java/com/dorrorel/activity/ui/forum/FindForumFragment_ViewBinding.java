/*
 * Binds the fragment's three view fields: the constructor looks each id up in source, casts it to
 * the field's type, fails if the view is missing, and stores it on the target; unbind clears those
 * fields again.
 */
package com.dorrorel.activity.ui.forum;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.holder.R;

public class FindForumFragment_ViewBinding implements Unbinder {
  private FindForumFragment target;

  public FindForumFragment_ViewBinding(FindForumFragment target, View source) {
    this.target = target;

    target.mStl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.stl, "field 'mStl'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FindForumFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mVp = null;
    target.mSearchLayout = null;
  }
}
