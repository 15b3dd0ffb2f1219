/*
 * Fills each annotated view field of XbbRecommendVideoHolder from its item view and clears them
 * all again on unbind. The constructor resolves every view by id and checks its type, storing the
 * result straight into the holder's package-visible fields. unbind may run only once per binding:
 * it drops its holder reference first and then nulls each field.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.club.R;
import com.dorrorel.comp.player.VideoListPlayer2;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class XbbRecommendVideoHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; set to null by unbind to mark the binding as cleared.
     */
    private XbbRecommendVideoHolder target;

    public XbbRecommendVideoHolder_ViewBinding(XbbRecommendVideoHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or a view of another class makes the lookup
        // throw, with the quoted field name included in the error message.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoListPlayer2.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", LinksClickableTextView.class);
        // The name text field is looked up under the play-count id, matching the annotation on
        // mTvUname.
        target.mTvUname = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_play_count, "field 'mTvUname'", TextView.class);
        target.mIvComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_comment, "field 'mIvComment'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mLlComment = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, com.dorrorel.comp.chat.R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mIvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_praise, "field 'mTvPraise'", TextView.class);
        target.mLlPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_more, "field 'mIvMore'", ImageView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mBottomeLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.bottom_layout, "field 'mBottomeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        XbbRecommendVideoHolder target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field releases the view references the holder still keeps.
        target.mVideoPlayer = null;
        target.mTvTitle = null;
        target.mTvUname = null;
        target.mIvComment = null;
        target.mTvComment = null;
        target.mLlComment = null;
        target.mIvCover = null;
        target.mAvatar = null;
        target.mIvPraise = null;
        target.mTvPraise = null;
        target.mLlPraise = null;
        target.mIvMore = null;
        target.mIvIcon = null;
        target.mBottomeLayout = null;
    }
}
