/*
 * Connects the collection-row holder's four view fields to views inside its row view, and clears
 * them on unbind. Each lookup fails with a message naming the field when the view is absent or not
 * of the requested class. unbind is one-shot: after the first call the target reference is null
 * and any later call throws.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CarMaintainceHomeAdapter$CollectionHolder_ViewBinding implements Unbinder {
  private CarMaintainceHomeAdapter.CollectionHolder target;

  @UiThread
  public CarMaintainceHomeAdapter$CollectionHolder_ViewBinding(
      CarMaintainceHomeAdapter.CollectionHolder target, View source) {
    this.target = target;

    // The outer container comes first; CollectionHolder later sets its background color by adapter
    // type.
    target.mCollectionContainer = Utils.findRequiredViewAsType(source, R.id.rv_collection_container, "field 'mCollectionContainer'", RelativeLayout.class);
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'mCollection'", RelativeLayout.class);
    target.mCollectionName = Utils.findRequiredViewAsType(source, R.id.collection_name, "field 'mCollectionName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMaintainceHomeAdapter.CollectionHolder target = this.target;
    // A repeated unbind ends here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectionContainer = null;
    target.mCollection = null;
    target.mCollectionName = null;
    target.mProgressBar = null;
  }
}
