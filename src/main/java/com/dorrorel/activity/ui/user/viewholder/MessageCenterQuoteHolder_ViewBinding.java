/*
 * Attaches each view field of a MessageCenterQuoteHolder to the view with the matching id inside a
 * row's root view, and later detaches them all. The constructor does every lookup at once, and
 * unbind() reverses it for one holder. The ids come from several R classes, so each must exist in
 * whichever layout the holder inflates. Otherwise ButterKnife's required-view lookup throws when
 * binding.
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
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;

public class MessageCenterQuoteHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is set to null by unbind(), and that null is how a second
     * unbind() call is detected.
     */
    private MessageCenterQuoteHolder target;

    /**
     * Lookups run in field order. If a view is missing or has the wrong class, ButterKnife throws
     * an IllegalStateException naming the quoted field, and the fields already assigned stay set.
     */
    public MessageCenterQuoteHolder_ViewBinding(MessageCenterQuoteHolder target, View source) {
        this.target = target;

        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", LinearLayout.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.mSdvUser = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.sdv_user, "field 'mSdvUser'", SimpleDraweeView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        // Only findRequiredView is used here and for mBottomDivider, so these two fields accept
        // any View subclass without a type check.
        target.mViewBadge = Utils.findRequiredView(source, R.id.view_badge, "field 'mViewBadge'");
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", LinksClickableTextView.class);
        target.mBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'mBottomDivider'");
        target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", ExpandableTextView.class);
        target.mTvPcontent = Utils.findRequiredViewAsType(source, R.id.tv_pcontent, "field 'mTvPcontent'", LinksClickableTextView.class);
        target.mIvLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'mIvLocal'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        target.mRlBottomContent = Utils.findRequiredViewAsType(source, R.id.rl_bottom_content, "field 'mRlBottomContent'", RelativeLayout.class);
        target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
        target.mExpandOrCollapse = Utils.findRequiredViewAsType(source, R.id.expand_or_collapse, "field 'mExpandOrCollapse'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MessageCenterQuoteHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlContainer = null;
        target.mBtnDelete = null;
        target.mSdvUser = null;
        target.mIvVip = null;
        target.mViewBadge = null;
        target.mTvName = null;
        target.mSdv = null;
        target.mTvDesc = null;
        target.mBottomDivider = null;
        target.mTvContent = null;
        target.mTvPcontent = null;
        target.mIvLocal = null;
        target.mTvTime = null;
        target.mTvReply = null;
        target.mRlBottomContent = null;
        target.mRlImage = null;
        target.mExpandOrCollapse = null;
        target.mIvPlay = null;
        target.mRlBottom = null;
    }
}
