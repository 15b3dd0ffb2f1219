/*
 * Binds the fragment's RecyclerView into its mRv field on construction and clears it in unbind(),
 * which throws if it is called a second time.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class SectionDrawerFragment_ViewBinding implements Unbinder {
  private SectionDrawerFragment target;

  public SectionDrawerFragment_ViewBinding(SectionDrawerFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
