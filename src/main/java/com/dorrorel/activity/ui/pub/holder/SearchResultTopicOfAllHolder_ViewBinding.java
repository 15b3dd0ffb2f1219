/*
 * Assigns SearchResultTopicOfAllHolder's six view fields, including the image view, from the
 * inflated row and nulls them in unbind. Every id must be present when the constructor runs, since
 * each lookup is required. After one unbind the target is gone and a repeat call throws.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class SearchResultTopicOfAllHolder_ViewBinding implements Unbinder {
    private SearchResultTopicOfAllHolder target;

    public SearchResultTopicOfAllHolder_ViewBinding(SearchResultTopicOfAllHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The image id comes from the db module's R while the title and content ids use the data
        // module's; a layout lacking any of them fails here.
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultTopicOfAllHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mSdv = null;
        target.mTvTag = null;
        target.mTvCount = null;
        target.mTvPraise = null;
    }
}
