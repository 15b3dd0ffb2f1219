/*
 * Fills and clears the view fields of NewPostRecommendUserItemHolder for ButterKnife. The
 * constructor looks up ten views inside the row's root view and stores each in the matching holder
 * field, and unbind sets the same ten fields back to null. The ids come from several modules' R
 * classes, so each one must exist in the inflated layout with the stated widget type.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.geo.R;

public class NewPostRecommendUserItemHolder_ViewBinding
        implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private NewPostRecommendUserItemHolder target;

    public NewPostRecommendUserItemHolder_ViewBinding(NewPostRecommendUserItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so a layout mismatch surfaces at bind time rather than as a later null.
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.sdv_user, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvFocus = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_focus, "field 'mIvFocus'", ImageView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mLlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
        target.mRlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_follow, "field 'mRlFollow'", RelativeLayout.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mTvRecommend = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        target.mTvPostCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_post_count, "field 'mTvPostCount'", TextView.class);
    }

    @Override
    public void unbind() {
        NewPostRecommendUserItemHolder target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any holder code that touches a view field hits a
        // NullPointerException, so unbind must come after the row's last use.
        target.mSdv = null;
        target.mTvName = null;
        target.mIvFocus = null;
        target.mProgress = null;
        target.mLlFollow = null;
        target.mRlFollow = null;
        target.mIvVip = null;
        target.mRlContent = null;
        target.mTvRecommend = null;
        target.mTvPostCount = null;
    }
}
