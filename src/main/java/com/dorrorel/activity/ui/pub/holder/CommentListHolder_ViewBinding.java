/*
 * Assigns and clears the view fields of a CommentListHolder. The constructor finds each field's
 * view in the row by id, casting it where the field has a concrete type, and ButterKnife's Utils
 * throws if a required view is missing, so the layout must contain every id listed. The ids come
 * from several R classes, and each must match the one in the holder's @BindView annotation. unbind
 * nulls every field and the target reference.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.view.FloorsLayout;

public class CommentListHolder_ViewBinding implements Unbinder {
    private CommentListHolder target;

    public CommentListHolder_ViewBinding(CommentListHolder target, View source) {
        this.target = target;

        // The description string names the field in the error raised when its id is not found.
        target.mSdvPortrait = Utils.findRequiredViewAsType(source, R.id.sdv_portrait, "field 'mSdvPortrait'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mSdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'mSdvImage'", SimpleDraweeView.class);
        target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FloorsLayout.class);
        target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
        target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        // Fields declared as plain View use findRequiredView, with no cast.
        target.mViewPraise = Utils.findRequiredView(source, R.id.view_praise, "field 'mViewPraise'");
        target.mIvReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'mIvReply'", ImageView.class);
        target.mDivider = Utils.findRequiredView(source, com.dorrorel.comp.db.R.id.divider, "field 'mDivider'");
        target.mDividerSpace = Utils.findRequiredView(source, R.id.divider_space, "field 'mDividerSpace'");
        target.mLayoutOperation = Utils.findRequiredView(source, R.id.ll_operation, "field 'mLayoutOperation'");
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'mIvVip'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentListHolder target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes that check fire on any later call.
        this.target = null;

        target.mSdvPortrait = null;
        target.mTvName = null;
        target.mTvLabel = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mSdvImage = null;
        target.mFl = null;
        target.mTvPraiseCount = null;
        target.mIvPraise = null;
        target.mViewPraise = null;
        target.mIvReply = null;
        target.mDivider = null;
        target.mDividerSpace = null;
        target.mLayoutOperation = null;
        target.mIvVip = null;
    }
}
