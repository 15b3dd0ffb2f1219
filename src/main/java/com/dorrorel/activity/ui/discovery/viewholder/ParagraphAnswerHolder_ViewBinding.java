/*
 * Uses ButterKnife to bind the answer holder's type label, reward label and delete frame to its
 * fields, failing at construction if any view is missing or has the wrong type; unbind sets them
 * back to null.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ParagraphAnswerHolder_ViewBinding implements Unbinder {
  private ParagraphAnswerHolder target;

  public ParagraphAnswerHolder_ViewBinding(ParagraphAnswerHolder target, View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_answer_type, "field 'mTvType'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_answer_reward, "field 'mTvReward'", TextView.class);
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'mDeleteButton'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ParagraphAnswerHolder target = this.target;
    // unbind is one-shot: a second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvReward = null;
    target.mDeleteButton = null;
  }
}
