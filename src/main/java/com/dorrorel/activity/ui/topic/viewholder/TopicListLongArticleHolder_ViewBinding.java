/*
 * Finds the seven views of a long-article row by id and assigns them to the
 * TopicListLongArticleHolder fields, with Utils failing on a missing or mistyped view. unbind
 * nulls them all.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.club.R;

public class TopicListLongArticleHolder_ViewBinding implements Unbinder {
    private TopicListLongArticleHolder target;

    public TopicListLongArticleHolder_ViewBinding(TopicListLongArticleHolder target, View source) {
        this.target = target;

        // tv_section resolves through the imported com.dorrorel.comp.club.R, while the other ids
        // name com.dorrorel.activity.R explicitly.
        target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
        target.mTvSeeNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_see_num, "field 'mTvSeeNum'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.img, "field 'mImg'", SimpleDraweeView.class);
        // The separator is checked only for presence, as a plain View.
        target.mViewSeparate = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_separate, "field 'mViewSeparate'");
        target.mRoot = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mTvWellNumber = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_well_number, "field 'mTvWellNumber'", TextView.class);
        target.mTvTypeLabel = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_type_label, "field 'mTvTypeLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicListLongArticleHolder target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSection = null;
        target.mTvSeeNum = null;
        target.mImg = null;
        target.mViewSeparate = null;
        target.mRoot = null;
        target.mTvWellNumber = null;
        target.mTvTypeLabel = null;
    }
}
