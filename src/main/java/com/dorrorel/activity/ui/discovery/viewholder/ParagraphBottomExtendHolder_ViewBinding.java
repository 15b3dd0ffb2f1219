/*
 * Uses ButterKnife to bind the forum, topic and series labels, their arrows, the forum tip, the
 * padded parent layout and the topic row container into the bottom-row holder. Each lookup fails
 * at construction if the view is missing or has the wrong type. unbind clears every field so the
 * holder no longer refers to the views.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ParagraphBottomExtendHolder_ViewBinding implements Unbinder {
  private ParagraphBottomExtendHolder target;

  /**
   * All nine views are looked up in the inflated source view. The description string only labels
   * the field in the error message.
   */
  public ParagraphBottomExtendHolder_ViewBinding(ParagraphBottomExtendHolder target, View source) {
    this.target = target;

    target.mTvForum = Utils.findRequiredViewAsType(source, R.id.tv_forum, "field 'mTvForum'", TextView.class);
    target.mIvForumArrow = Utils.findRequiredViewAsType(source, R.id.iv_forum_arrow, "field 'mIvForumArrow'", ImageView.class);
    target.mTvForumTip = Utils.findRequiredViewAsType(source, R.id.tv_forum_tip, "field 'mTvForumTip'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mIvTopicArrow = Utils.findRequiredViewAsType(source, R.id.iv_topic_arrow, "field 'mIvTopicArrow'", ImageView.class);
    target.mTvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'mTvSeries'", TextView.class);
    target.mIvSeriesArrow = Utils.findRequiredViewAsType(source, R.id.iv_series_arrow, "field 'mIvSeriesArrow'", ImageView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mParent'", LinearLayout.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.rl_topic_extend, "field 'mTopicLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ParagraphBottomExtendHolder target = this.target;
    // unbind can be called once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled in the same order it was bound, so the holder's reference to every view
    // is released.
    target.mTvForum = null;
    target.mIvForumArrow = null;
    target.mTvForumTip = null;
    target.mTvTopic = null;
    target.mIvTopicArrow = null;
    target.mTvSeries = null;
    target.mIvSeriesArrow = null;
    target.mParent = null;
    target.mTopicLayout = null;
  }
}
