/*
 * Binds an XbbSearchLocationHolder's three public view fields via ButterKnife by looking up
 * tv_section, tv_address and image_radio in the source view. Each lookup must find a view of the
 * given type, and the field names in the messages identify which field a failed lookup was for.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.club.R;

public class XbbSearchLocationHolder_ViewBinding implements Unbinder {
  private XbbSearchLocationHolder target;

  public XbbSearchLocationHolder_ViewBinding(XbbSearchLocationHolder target, View source) {
    this.target = target;

    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImvRadio = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.image_radio, "field 'mImvRadio'", ImageView.class);
  }

  @Override
  public void unbind() {
    XbbSearchLocationHolder target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSection = null;
    target.mTvAddress = null;
    target.mImvRadio = null;
  }
}
