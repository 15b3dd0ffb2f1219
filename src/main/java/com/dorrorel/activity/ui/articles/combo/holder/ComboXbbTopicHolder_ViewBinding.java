/*
 * Connects ComboXbbTopicHolder's annotated fields to the views of its item layout: the constructor
 * looks up each id inside source and writes the result into the holder, and unbind drops those
 * references. ButterKnife.bind locates this class for the holder, so its ids and field names must
 * match the holder's @BindView annotations.
 */
package com.dorrorel.activity.ui.articles.combo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class ComboXbbTopicHolder_ViewBinding implements Unbinder {
    private ComboXbbTopicHolder target;

    public ComboXbbTopicHolder_ViewBinding(ComboXbbTopicHolder target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing from
        // source, so every one of these views must exist in the inflated layout.
        target.mLlHotTopic = Utils.findRequiredViewAsType(source, R.id.ll_hot_topic, "field 'mLlHotTopic'", LinearLayout.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", SimpleDraweeView.class);
        target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
        target.mTopicPoundLeft = Utils.findRequiredViewAsType(source, R.id.tv_topic_pound_left, "field 'mTopicPoundLeft'", TextView.class);
        target.mTopicPoundRight = Utils.findRequiredViewAsType(source, R.id.tv_topic_pound_right, "field 'mTopicPoundRight'", TextView.class);
        // These two views are kept as plain View, so no type check is made on them.
        target.mVNumPoundLeft = Utils.findRequiredView(source, R.id.v_num_pound_left, "field 'mVNumPoundLeft'");
        target.mVNumPoundRight = Utils.findRequiredView(source, R.id.v_num_pound_right, "field 'mVNumPoundRight'");
        target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.topic_num, "field 'mTopicNum'", TextView.class);
        target.mRlJoin = Utils.findRequiredViewAsType(source, R.id.rl_join, "field 'mRlJoin'", RelativeLayout.class);
        target.mTvJoinNum = Utils.findRequiredViewAsType(source, R.id.topic_join_num, "field 'mTvJoinNum'", TextView.class);
        target.mRlJoinHead = Utils.findRequiredViewAsType(source, R.id.rl_join_head, "field 'mRlJoinHead'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ComboXbbTopicHolder target = this.target;
        // Clearing works only once; a second unbind finds target null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the holder lives on; any later read
        // of these fields returns null.
        target.mLlHotTopic = null;
        target.mIvBg = null;
        target.mTopicTitle = null;
        target.mTopicPoundLeft = null;
        target.mTopicPoundRight = null;
        target.mVNumPoundLeft = null;
        target.mVNumPoundRight = null;
        target.mTopicNum = null;
        target.mRlJoin = null;
        target.mTvJoinNum = null;
        target.mRlJoinHead = null;
    }
}
