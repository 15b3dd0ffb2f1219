/*
 * Binds the add area and the empty-text view of the placeholder row in the comparison result list,
 * and nulls them on unbind. Like the car row binding, each lookup is required, and unbind may run
 * only once.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.articles.R;

public class ContrastResultCarsAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private ContrastResultCarsAdapter.EmptyHolder target;

  public ContrastResultCarsAdapter$EmptyHolder_ViewBinding(ContrastResultCarsAdapter.EmptyHolder target, View source) {
    this.target = target;

    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ContrastResultCarsAdapter.EmptyHolder target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAdd = null;
    target.mTvEmpty = null;
  }
}
