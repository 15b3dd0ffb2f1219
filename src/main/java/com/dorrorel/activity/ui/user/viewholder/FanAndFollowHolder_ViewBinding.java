/*
 * ButterKnife binder for FanAndFollowHolder. The constructor finds the nine annotated views in the
 * row and assigns them to the holder's fields. Unbind sets those fields to null so the holder
 * stops referencing the views.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class FanAndFollowHolder_ViewBinding implements Unbinder {
    private FanAndFollowHolder target;

    public FanAndFollowHolder_ViewBinding(FanAndFollowHolder target, View source) {
        this.target = target;

        target.mSd = Utils.findRequiredViewAsType(source, R.id.sd_fan_follow, "field 'mSd'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_fan_follow, "field 'mTvName'", TextView.class);
        target.mTvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_fan_count, "field 'mTvFanCount'", TextView.class);
        // The follow-count field is bound to tv_article_count, the same id the holder's annotation
        // uses.
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'mTvFollowCount'", TextView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_fan_follow, "field 'mLl'", LinearLayout.class);
        target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_follow_icon, "field 'mTvBtn'", TextView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow_progress, "field 'mRlProgress'", RelativeLayout.class);
        target.mRlFanFollow = Utils.findRequiredViewAsType(source, R.id.rl_fan_follow, "field 'mRlFanFollow'", RelativeLayout.class);
        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so layout mismatches show up as soon as the holder is created.
        target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
    }

    @Override
    public void unbind() {
        FanAndFollowHolder target = this.target;
        // Single use: after the first unbind, target is null and any repeated call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSd = null;
        target.mTvName = null;
        target.mTvFanCount = null;
        target.mTvFollowCount = null;
        target.mLl = null;
        target.mTvBtn = null;
        target.mRlProgress = null;
        target.mRlFanFollow = null;
        target.mVip = null;
    }
}
