/*
 * Attaches the compare-result holder's container, multi-column text view and play icon to views
 * that are looked up by id in the given root. Unbind nulls all three fields and throws
 * IllegalStateException if it is called again.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.core.view.MultiItemTextColorView;

public class CompareResultAdapter$CompareResultHolder_ViewBinding implements Unbinder
{
  private CompareResultAdapter.CompareResultHolder target;

  public CompareResultAdapter$CompareResultHolder_ViewBinding(CompareResultAdapter.CompareResultHolder target, View source)
  {
    this.target = target;

    // The container is bound as a plain View, so unlike the two typed lookups below its class is
    // not checked.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mMitv = Utils.findRequiredViewAsType(source, R.id.mitv, "field 'mMitv'", MultiItemTextColorView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    CompareResultAdapter.CompareResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mMitv = null;
    target.mIvPlay = null;
  }
}
