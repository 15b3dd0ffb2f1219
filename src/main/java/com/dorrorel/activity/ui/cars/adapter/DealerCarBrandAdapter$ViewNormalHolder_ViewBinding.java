/*
 * Binds the image view and the name text view of a brand row from its layout, and nulls both on
 * unbind. Each lookup is required and throws if the view is missing or has the wrong type. A
 * second unbind throws IllegalStateException.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class DealerCarBrandAdapter$ViewNormalHolder_ViewBinding implements Unbinder {
  private DealerCarBrandAdapter.ViewNormalHolder target;

  public DealerCarBrandAdapter$ViewNormalHolder_ViewBinding(DealerCarBrandAdapter.ViewNormalHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerCarBrandAdapter.ViewNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
    target.mTvName = null;
  }
}
