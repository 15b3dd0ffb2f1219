/*
 * Attaches each ButterKnife field of a MessageCenterSmartFansHolder to its view in the row, and
 * later clears them again. The holder's constructor creates this by calling ButterKnife.bind with
 * itemView, and the lookups all happen in this constructor. unbind() releases one holder's
 * references once.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.chat.R;

public class MessageCenterSmartFansHolder_ViewBinding implements Unbinder {
    private MessageCenterSmartFansHolder target;

    /**
     * A missing view or one of the wrong class throws an IllegalStateException naming the quoted
     * field. Fields looked up before that failure stay assigned.
     */
    public MessageCenterSmartFansHolder_ViewBinding(MessageCenterSmartFansHolder target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mViewBadge = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_badge, "field 'mViewBadge'");
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mTvFansCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fans_count, "field 'mTvFansCount'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTvTime'", TextView.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_head, "field 'mLlHead'", RelativeLayout.class);
        target.mLlSwipe = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_swipe, "field 'mLlSwipe'", LinearLayout.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.mRlFansHeadPortrait = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_fans_head_portrait, "field 'mRlFansHeadPortrait'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MessageCenterSmartFansHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mIvVip = null;
        target.mViewBadge = null;
        target.mTvName = null;
        target.mTvFansCount = null;
        target.mTvTime = null;
        target.mLlHead = null;
        target.mLlSwipe = null;
        target.mBtnDelete = null;
        target.mRlFansHeadPortrait = null;
    }
}
