/*
 * Finds the required RecyclerView with id rv in the given view and assigns it to the fragment's
 * mRv, and unbind() clears that reference again. A second unbind() throws, because the first call
 * nulls the stored target.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class SearchAutoCompleteFragment_ViewBinding implements Unbinder {
  private SearchAutoCompleteFragment target;

  public SearchAutoCompleteFragment_ViewBinding(SearchAutoCompleteFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAutoCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
