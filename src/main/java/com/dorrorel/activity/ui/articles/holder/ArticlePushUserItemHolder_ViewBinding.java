/*
 * Connects ArticlePushUserItemHolder's twelve view fields to the views of an inflated row and
 * clears them in unbind. Lookups mix ids from this module's R with ids from other modules' R
 * classes. Each lookup must name the same id as the matching @BindView in the holder, or the wrong
 * view, or none, is found.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class ArticlePushUserItemHolder_ViewBinding implements Unbinder {

    private ArticlePushUserItemHolder target;

    public ArticlePushUserItemHolder_ViewBinding(ArticlePushUserItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from
        // source or the view is not of the given class, so construction fails on a layout lacking
        // any of these views.
        target.mRlParent = Utils.findRequiredViewAsType(source, R.id.push_user_parent, "field 'mRlParent'", RelativeLayout.class);
        target.mSdvIcon = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'mSdvIcon'", SimpleDraweeView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        // tv_name, tv_content and iv_close come from com.dorrorel.data.R, matching the R class the
        // holder imports.
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'mIvFocus'", ImageView.class);
        target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.iv_close, "field 'mIvClose'", ImageView.class);
        // rl_follow and ll_follow resolve through the holder and club modules' R classes, the same
        // ones the holder's annotations use.
        target.mRlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_follow, "field 'mRlFollow'", RelativeLayout.class);
        target.mLlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ArticlePushUserItemHolder target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder keeps no references to
        // the row's views.
        target.mRlParent = null;
        target.mSdvIcon = null;
        target.mIvVip = null;
        target.mTvName = null;
        target.mIvGender = null;
        target.mTvContent = null;
        target.mIvFocus = null;
        target.mTvFocus = null;
        target.mProgress = null;
        target.mIvClose = null;
        target.mRlFollow = null;
        target.mLlFollow = null;
    }
}
