/*
 * ButterKnife binding for the search-suggestion holder: the constructor looks up three required
 * views in the row and stores them on the holder, and unbind clears them, so the holder's views
 * are usable only between the two.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;

public class XbbSearchLocationAutoCompleteAdapter$AssociativeHolder_ViewBinding implements Unbinder {
  private XbbSearchLocationAutoCompleteAdapter.AssociativeHolder target;

  public XbbSearchLocationAutoCompleteAdapter$AssociativeHolder_ViewBinding(XbbSearchLocationAutoCompleteAdapter.AssociativeHolder target,
      View source) {
    this.target = target;

    // The section text id comes from another module's R class, while the other two ids come from
    // the activity module's R.
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImvRadio = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_radio, "field 'mImvRadio'", ImageView.class);
  }

  @Override
  public void unbind() {
    XbbSearchLocationAutoCompleteAdapter.AssociativeHolder target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSection = null;
    target.mTvAddress = null;
    target.mImvRadio = null;
  }
}
