/*
 * Connects a message-center holder to the views of an already inflated row. The constructor looks
 * up each view by resource ID under `source`, checks its type where one is given, and stores it in
 * a field of the holder. `unbind` later clears every one of those fields. The constructor runs
 * once per inflated row view, and `unbind` may run only once, because a second call throws.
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
import com.dorrorel.comp.chat.R;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public class MessageCenterHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is set to null by `unbind`, and that null is what marks the bindings
     * as cleared.
     */
    private MessageCenterHolder target;

    /**
     * IDs come from the R classes of several modules, but each must resolve to a view inside the
     * tree under `source`. A missing ID or a view of the wrong class makes the lookup throw here,
     * and the quoted string names the field in that error.
     */
    public MessageCenterHolder_ViewBinding(MessageCenterHolder target, View source) {
        this.target = target;

        // Each typed lookup casts the view to the class in its last argument, so the layout must
        // declare exactly that view type or a subclass of it.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        // The untyped lookup does no cast, because `mViewBadge` is a plain View and only needs to
        // exist.
        target.mViewBadge = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_badge, "field 'mViewBadge'");
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTvTime'", TextView.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        target.mIvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_focus, "field 'mIvFocus'", ImageView.class);
        target.mTvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        target.mLlFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_focus, "field 'mLlFocus'", FrameLayout.class);
        target.mBtnReply = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_reply, "field 'mBtnReply'", TextView.class);
        // The content view must be the custom `ExpandableTextView`; a plain TextView with this ID
        // would fail at bind time rather than later.
        target.mTvContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mTvContent'", ExpandableTextView.class);
        target.mExpandOrCollapse = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.expand_or_collapse, "field 'mExpandOrCollapse'", TextView.class);
        target.mContentSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mContentSdv'", SimpleDraweeView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mIvLocal = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_local, "field 'mIvLocal'", ImageView.class);
        // The view with this ID must be a FrameLayout, whatever its ID suggests.
        target.mFlImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mFlImage'", FrameLayout.class);
        target.mTvOriginContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_origin_content, "field 'mTvOriginContent'", ExpressionTextView.class);
        target.mLlOriginContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_origin_content, "field 'mLlOriginContent'", LinearLayout.class);
        target.mOriginTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mOriginTvTitle'", ExpressionTextView.class);
        target.mLlSwipe = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_swipe, "field 'mLlSwipe'", LinearLayout.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mImagesSdv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.images_sdv, "field 'mImagesSdv'", SimpleDraweeView.class);
        target.mFrameIamges = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.frame_iamges, "field 'mFrameIamges'", FrameLayout.class);
        target.mTvImageCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
        // Separator and line views are plain Views, so only their presence is checked.
        target.mViewSeperate = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_seperate, "field 'mViewSeperate'");
        target.mViewLine = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_line, "field 'mViewLine'");
        target.mRlFanFollowProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_fan_follow_progress, "field 'mRlFanFollowProgress'", RelativeLayout.class);
        target.mLinearClub = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.linear_club_op, "field 'mLinearClub'", LinearLayout.class);
        target.mTvIgnore = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
        target.mTvAgree = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_desc, "field 'mTvDesc'", ExpressionTextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first, so the holder's fields can still be cleared after the binding's
        // own reference is dropped.
        MessageCenterHolder target = this.target;
        // Makes `unbind` single-use: after the first call `target` is null, and any later call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the 33 fields assigned in the constructor is cleared here, so the holder stops
        // referencing the row's views. Any field added to the constructor needs a matching line
        // here.
        target.mAvatar = null;
        target.mIvVip = null;
        target.mViewBadge = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mLlHead = null;
        target.mIvFocus = null;
        target.mTvFocus = null;
        target.mLlFocus = null;
        target.mBtnReply = null;
        target.mTvContent = null;
        target.mExpandOrCollapse = null;
        target.mContentSdv = null;
        target.mIvPlay = null;
        target.mIvLocal = null;
        target.mFlImage = null;
        target.mTvOriginContent = null;
        target.mLlOriginContent = null;
        target.mOriginTvTitle = null;
        target.mLlSwipe = null;
        target.mBtnDelete = null;
        target.rlTitle = null;
        target.mImagesSdv = null;
        target.mFrameIamges = null;
        target.mTvImageCount = null;
        target.mViewSeperate = null;
        target.mViewLine = null;
        target.mRlFanFollowProgress = null;
        target.mLinearClub = null;
        target.mTvIgnore = null;
        target.mTvAgree = null;
        target.mTvStatus = null;
        target.mTvDesc = null;
    }
}
