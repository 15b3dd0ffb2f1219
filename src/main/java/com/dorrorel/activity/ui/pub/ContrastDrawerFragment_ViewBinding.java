/*
 * Binds the required rv and msv views from source into mRv and mMsv; each lookup throws if the
 * view is missing or not of the expected type. unbind clears both fields and can run only once,
 * since a second call throws IllegalStateException.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.R;

public class ContrastDrawerFragment_ViewBinding implements Unbinder {
  private ContrastDrawerFragment target;

  public ContrastDrawerFragment_ViewBinding(ContrastDrawerFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    ContrastDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mMsv = null;
  }
}
