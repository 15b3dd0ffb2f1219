/*
 * Connects the icon and title fields of XAttitudeDetailSectionHolder to views in the section
 * layout, checking each view's type, and sets both fields to null on unbind.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.lib.R;

public class XAttitudeDetailSectionHolder_ViewBinding implements Unbinder {
  private XAttitudeDetailSectionHolder target;

  public XAttitudeDetailSectionHolder_ViewBinding(XAttitudeDetailSectionHolder target,
      View source) {
    this.target = target;

    target.mIvHot = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvHot'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_section, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    XAttitudeDetailSectionHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHot = null;
    target.mTvTitle = null;
  }
}
