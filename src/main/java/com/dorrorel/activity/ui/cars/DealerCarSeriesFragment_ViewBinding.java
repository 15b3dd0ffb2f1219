/*
 * Looks up the fragment's RecyclerView in the inflated view and clears it on unbind.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class DealerCarSeriesFragment_ViewBinding implements Unbinder {
  private DealerCarSeriesFragment target;

  public DealerCarSeriesFragment_ViewBinding(DealerCarSeriesFragment target, View source) {
    this.target = target;

    // Throws if the view has no R.id.rv or it is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealerCarSeriesFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
