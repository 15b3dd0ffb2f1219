/*
 * Looks up ten views in an inflated item view by id and stores each in a field of an
 * ArticleRecommendXbbTopicHolder, then clears them again on unbind. The constructor does every
 * lookup at once, so the holder can use its fields right after construction. unbind() may run only
 * once, because a second call finds the target already cleared and throws.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class ArticleRecommendXbbTopicHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind() sets it to null to mark the bindings as cleared.
     */
    private ArticleRecommendXbbTopicHolder target;

    public ArticleRecommendXbbTopicHolder_ViewBinding(ArticleRecommendXbbTopicHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class, and the quoted field name goes into that error message.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.topic_title, "field 'mTvTitle'", TextView.class);
        target.mTvTopicNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.topic_num, "field 'mTvTopicNum'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvJoinNum = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvJoinNum'", TextView.class);
        target.mRlJoinHeader = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_join_head, "field 'mRlJoinHeader'", RelativeLayout.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mRlConfirmDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_confirm_delete, "field 'mRlConfirmDelete'", RelativeLayout.class);
        // The divider is looked up without a type, so any View subclass satisfies it.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
        ArticleRecommendXbbTopicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
        target.mTvTitle = null;
        target.mTvTopicNum = null;
        target.mTvLabel = null;
        target.mTvJoinNum = null;
        target.mRlJoinHeader = null;
        target.mRlBottom = null;
        target.mIvDelete = null;
        target.mRlConfirmDelete = null;
        target.mDivider = null;
    }
}
