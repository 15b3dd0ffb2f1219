/*
 * Butter Knife view binding for SearchFilterPriceFragment. The constructor sets mRv to the
 * RecyclerView with id rv and throws if that view is absent or is not a RecyclerView; unbind
 * clears it again.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class SearchFilterPriceFragment_ViewBinding implements Unbinder {
  private SearchFilterPriceFragment target;

  public SearchFilterPriceFragment_ViewBinding(SearchFilterPriceFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFilterPriceFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
