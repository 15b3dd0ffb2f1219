/*
 * Fills the fragment's mRv field from the inflated view and clears it again on unbind. The
 * constructor fails if R.id.rv is missing or is not a RecyclerView. unbind works only once: a
 * second call throws IllegalStateException because target is already null.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class AddOrRemoveEssenceCategoryFragment_ViewBinding implements Unbinder {
  private AddOrRemoveEssenceCategoryFragment target;

  public AddOrRemoveEssenceCategoryFragment_ViewBinding(
      AddOrRemoveEssenceCategoryFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddOrRemoveEssenceCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
