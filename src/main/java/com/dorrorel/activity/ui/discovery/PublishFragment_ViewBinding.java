/*
 * Binds eleven PublishFragment fields to views found by id in the inflated source hierarchy and
 * clears them again in unbind. No click listeners are set, so unbind has nothing to detach beyond
 * the fields. After unbind, every one of these fields on the fragment is null, and a second call
 * throws.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.ui.discovery.view.PublishToolLayout;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  public PublishFragment_ViewBinding(PublishFragment target, View source) {
    this.target = target;

    // R in this file is comp.db.R, so mRv, mViewBottom and mToolLayout resolve through it. The
    // other ids come from the holder or activity R classes, written out in full.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mViewBottom'", LinearLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
    // Each lookup throws if the id is absent or the view's type does not match the declared class,
    // so the layout must contain all eleven views.
    target.mEk = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ek, "field 'mEk'", ExpressionKeyboard.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'mToolLayout'", PublishToolLayout.class);
    target.mEditorView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.editor_view, "field 'mEditorView'", FrameLayout.class);
    target.mEditor = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.editor, "field 'mEditor'", ExpressionEditText.class);
    // mFlProgress is bound to the fl_verify_progress id, so the field name and the id differ.
    target.mFlProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_verify_progress, "field 'mFlProgress'", FrameLayout.class);
    // The three pv_ ids fill the extend popup's list, container and title fields, which are used
    // together.
    target.mExtendPopRv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pv_rv_extend, "field 'mExtendPopRv'", RecyclerView.class);
    target.mExtendPopView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pv_extend, "field 'mExtendPopView'", PopupView.class);
    target.mExtendPopTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pv_extend_title, "field 'mExtendPopTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishFragment target = this.target;
    // target is nulled before the fields are cleared, so any repeated call fails here rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mViewBottom = null;
    target.mCl = null;
    target.mEk = null;
    target.mToolLayout = null;
    target.mEditorView = null;
    target.mEditor = null;
    target.mFlProgress = null;
    target.mExtendPopRv = null;
    target.mExtendPopView = null;
    target.mExtendPopTitle = null;
  }
}
