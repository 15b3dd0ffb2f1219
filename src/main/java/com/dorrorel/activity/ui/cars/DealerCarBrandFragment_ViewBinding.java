/*
 * Binds DealerCarBrandFragment's RecyclerView field from the inflated layout when constructed.
 * unbind nulls that field and throws if it is called a second time.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class DealerCarBrandFragment_ViewBinding implements Unbinder {
  private DealerCarBrandFragment target;

  public DealerCarBrandFragment_ViewBinding(DealerCarBrandFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealerCarBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call hits the check above.
    this.target = null;

    target.mRv = null;
  }
}
