/*
 * Binds the fragment's mRv field to the view with id rv when constructed, and clears it again in
 * unbind.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class DealerListItemFragment_ViewBinding implements Unbinder {
  private DealerListItemFragment target;

  @UiThread
  public DealerListItemFragment_ViewBinding(DealerListItemFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealerListItemFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
