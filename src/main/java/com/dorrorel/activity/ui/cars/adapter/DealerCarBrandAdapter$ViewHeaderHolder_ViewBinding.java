/*
 * Binds the name text view of the brand list's header row from its layout, and nulls it on unbind.
 * The lookup is required, so a missing view or one of the wrong type throws, and unbind may run
 * only once.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class DealerCarBrandAdapter$ViewHeaderHolder_ViewBinding implements Unbinder {
  private DealerCarBrandAdapter.ViewHeaderHolder target;

  public DealerCarBrandAdapter$ViewHeaderHolder_ViewBinding(DealerCarBrandAdapter.ViewHeaderHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerCarBrandAdapter.ViewHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
