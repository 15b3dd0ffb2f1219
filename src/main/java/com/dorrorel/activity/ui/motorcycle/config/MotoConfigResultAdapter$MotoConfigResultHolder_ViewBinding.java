/*
 * Generated ButterKnife binding that looks up the holder's name and value TextViews from the
 * inflated row and assigns them to the holder. unbind clears them again.
 */
package com.dorrorel.activity.ui.motorcycle.config;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class MotoConfigResultAdapter$MotoConfigResultHolder_ViewBinding implements Unbinder {
  private MotoConfigResultAdapter.MotoConfigResultHolder target;

  public MotoConfigResultAdapter$MotoConfigResultHolder_ViewBinding(MotoConfigResultAdapter.MotoConfigResultHolder target,
      View source) {
    this.target = target;

    // The name view's ID comes from the data module's R class, while the value view's ID comes
    // from the activity module's R class. Both must exist in the inflated layout, or
    // findRequiredViewAsType throws.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MotoConfigResultAdapter.MotoConfigResultHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvValue = null;
  }
}
