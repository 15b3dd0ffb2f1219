/*
 * Binds MessageXStandPointHolder's view fields to views found in its inflated row. The constructor
 * looks up each view by id, checks its type and assigns it to the matching holder field; unbind
 * releases them all and may run only once. The required lookups throw when a view is missing or
 * has the wrong type, and the string passed with each lookup names the field in that error, so the
 * layout must contain every one of these ids.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public class MessageXStandPointHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; non-null while bindings are live and cleared by unbind.
     */
    private MessageXStandPointHolder target;

    /**
     * Runs with the holder and its item view as source; all 27 annotated fields are assigned, so
     * the holder can use any of them once construction returns.
     */
    public MessageXStandPointHolder_ViewBinding(MessageXStandPointHolder target, View source) {
        this.target = target;

        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        // Some ids come from other packages' R classes; lookup is by integer id, so only the
        // presence of a matching view in the inflated layout matters.
        target.mAvatar = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        // Plain View fields need no cast, so the untyped lookup is used.
        target.mViewBadge = Utils.findRequiredView(source, R.id.view_badge, "field 'mViewBadge'");
        target.mFrame = Utils.findRequiredViewAsType(source, cn.jpush.client.android.R.id.frame, "field 'mFrame'", FrameLayout.class);
        target.mName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.name, "field 'mName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        target.mIvFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'mIvFocus'", ImageView.class);
        target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        target.mRlFanFollowProgress = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow_progress, "field 'mRlFanFollowProgress'", RelativeLayout.class);
        target.mLlFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'mLlFocus'", FrameLayout.class);
        target.mBtnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'mBtnReply'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mContent'", ExpandableTextView.class);
        target.mExpandOrCollapse = Utils.findRequiredViewAsType(source, R.id.expand_or_collapse, "field 'mExpandOrCollapse'", TextView.class);
        target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        target.mViewSeperate = Utils.findRequiredView(source, R.id.view_seperate, "field 'mViewSeperate'");
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTvOriginContent = Utils.findRequiredViewAsType(source, R.id.tv_origin_content, "field 'mTvOriginContent'", ExpressionTextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mIvLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'mIvLocal'", ImageView.class);
        target.mFlImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'mFlImage'", FrameLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", ExpressionTextView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mLlOriginContent = Utils.findRequiredViewAsType(source, R.id.ll_origin_content, "field 'mLlOriginContent'", LinearLayout.class);
        target.mLlSwipe = Utils.findRequiredViewAsType(source, R.id.ll_swipe, "field 'mLlSwipe'", LinearLayout.class);
    }

    /**
     * Drops every view reference held by the holder.
     */
    @Override
    public void unbind() {
        MessageXStandPointHolder target = this.target;
        // A second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call fails at the check above.
        this.target = null;

        // After this the holder's view fields are null and any code that touches them will fail.
        target.mBtnDelete = null;
        target.mAvatar = null;
        target.mIvVip = null;
        target.mViewBadge = null;
        target.mFrame = null;
        target.mName = null;
        target.mTime = null;
        target.mLlHead = null;
        target.mIvFocus = null;
        target.mTvFocus = null;
        target.mRlFanFollowProgress = null;
        target.mLlFocus = null;
        target.mBtnReply = null;
        target.mContent = null;
        target.mExpandOrCollapse = null;
        target.mIvPraise = null;
        target.mViewSeperate = null;
        target.mViewLine = null;
        target.mTvOriginContent = null;
        target.mSdv = null;
        target.mIvPlay = null;
        target.mIvLocal = null;
        target.mFlImage = null;
        target.mTvTitle = null;
        target.mRlTitle = null;
        target.mLlOriginContent = null;
        target.mLlSwipe = null;
    }
}
