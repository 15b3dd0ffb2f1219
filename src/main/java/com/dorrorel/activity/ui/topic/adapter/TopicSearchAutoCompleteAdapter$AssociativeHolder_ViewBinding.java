/*
 * Wires an AssociativeHolder to its row layout: the constructor finds each required view by id in
 * the inflated row and stores it in the matching holder field, and unbind clears those fields
 * again. The ids come from the R classes of several modules, so each lookup must use the same id
 * as the layout.
 */
package com.dorrorel.activity.ui.topic.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.db.R;

public class TopicSearchAutoCompleteAdapter$AssociativeHolder_ViewBinding implements Unbinder {
  public TopicSearchAutoCompleteAdapter.AssociativeHolder target;

  @UiThread
  public TopicSearchAutoCompleteAdapter$AssociativeHolder_ViewBinding(TopicSearchAutoCompleteAdapter.AssociativeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the quoted field name
    // appears in the error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRlPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_price, "field 'mRlPrice'", LinearLayout.class);
    target.mViewLeft = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_left, "field 'mViewLeft'");
    target.mViewDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSearchAutoCompleteAdapter.AssociativeHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNum = null;
    target.mTvError = null;
    target.mTvContent = null;
    target.mRlPrice = null;
    target.mViewLeft = null;
    target.mViewDivider = null;
  }
}
