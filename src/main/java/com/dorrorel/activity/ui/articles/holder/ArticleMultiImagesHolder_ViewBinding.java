/*
 * Looks up the multi-image article row's title, three images, count, label and time views, assigns
 * them to the holder and clears them on unbind.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class ArticleMultiImagesHolder_ViewBinding implements Unbinder {
  private ArticleMultiImagesHolder target;

  public ArticleMultiImagesHolder_ViewBinding(ArticleMultiImagesHolder target, View source) {
    this.target = target;

    // The ids come from the data, club and db modules' R classes; each must resolve in the
    // inflated layout to a view of the given class, or the lookup fails with the quoted field
    // name.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSdv1 = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.sdv1, "field 'mSdv1'", SimpleDraweeView.class);
    target.mSdv2 = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.sdv2, "field 'mSdv2'", SimpleDraweeView.class);
    target.mSdv3 = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.sdv3, "field 'mSdv3'", SimpleDraweeView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleMultiImagesHolder target = this.target;
    // Unbind works only once: target is nulled before the fields, so a repeated call throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSdv1 = null;
    target.mSdv2 = null;
    target.mSdv3 = null;
    target.mTvCount = null;
    target.mTvLabel = null;
    target.mTvTime = null;
  }
}
