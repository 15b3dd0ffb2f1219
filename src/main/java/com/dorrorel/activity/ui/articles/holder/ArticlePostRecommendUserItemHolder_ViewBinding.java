/*
 * Connects ArticlePostRecommendUserItemHolder's view fields to the views of an inflated row and
 * releases them again. The constructor looks up each of the ten views by id in source and assigns
 * it to the matching holder field. unbind clears the holder reference and nulls those same fields.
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

public class ArticlePostRecommendUserItemHolder_ViewBinding implements Unbinder {

    private ArticlePostRecommendUserItemHolder target;

    public ArticlePostRecommendUserItemHolder_ViewBinding(ArticlePostRecommendUserItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from
        // source or the view has another type, so a layout lacking any of these views fails here.
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        // Ids come from several modules' R classes and must be the same ones named in the holder's
        // @BindView annotations.
        target.mLlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.sdv_user, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'mIvFocus'", ImageView.class);
        target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        target.mRlFollow = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_follow, "field 'mRlFollow'", RelativeLayout.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticlePostRecommendUserItemHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field set in the constructor leaves the holder with no references to the
        // row's views.
        target.mProgress = null;
        target.mLlFollow = null;
        target.mSdv = null;
        target.mTvName = null;
        target.mIvFocus = null;
        target.mTvFocus = null;
        target.mRlFollow = null;
        target.mIvVip = null;
        target.mRlContent = null;
        target.mTvRecommend = null;
    }
}
