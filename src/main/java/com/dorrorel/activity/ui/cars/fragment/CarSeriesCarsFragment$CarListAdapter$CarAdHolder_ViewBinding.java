/*
 * Connects a CarAdHolder to its inflated row view. The constructor finds the required
 * SimpleDraweeView with id sdv under source, checks its type and stores it in the holder's mSdv;
 * unbind drops that reference and may run only once.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class CarSeriesCarsFragment$CarListAdapter$CarAdHolder_ViewBinding implements Unbinder {
  private CarSeriesCarsFragment.CarListAdapter.CarAdHolder target;

  @UiThread
  public CarSeriesCarsFragment$CarListAdapter$CarAdHolder_ViewBinding(
      CarSeriesCarsFragment.CarListAdapter.CarAdHolder target, View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesCarsFragment.CarListAdapter.CarAdHolder target = this.target;
    // A null target means unbind already ran. Clearing it first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
  }
}
