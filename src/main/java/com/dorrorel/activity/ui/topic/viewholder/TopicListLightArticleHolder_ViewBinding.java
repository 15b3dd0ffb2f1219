/*
 * Finds the eleven views of a light-article row by id and assigns them to the
 * TopicListLightArticleHolder fields: the title, read count, three images, separator, root, well
 * number and three type labels. The lookups fail through Utils if a view is missing or has the
 * wrong type. unbind releases all of them.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.club.R;

public class TopicListLightArticleHolder_ViewBinding implements Unbinder {
    private TopicListLightArticleHolder target;

    public TopicListLightArticleHolder_ViewBinding(TopicListLightArticleHolder target, View source) {
        this.target = target;

        // R here is com.dorrorel.comp.club.R, so tv_section is taken from that class, while the
        // other ids name com.dorrorel.activity.R explicitly.
        target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
        target.mTvSeeNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_see_num, "field 'mTvSeeNum'", TextView.class);
        target.mImg1 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.img1, "field 'mImg1'", SimpleDraweeView.class);
        target.mImg2 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.img2, "field 'mImg2'", SimpleDraweeView.class);
        target.mImg3 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.img3, "field 'mImg3'", SimpleDraweeView.class);
        // The separator is looked up as a plain View, so its class is not checked.
        target.mViewSeparate = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_separate, "field 'mViewSeparate'");
        target.mRoot = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mTvWellNumber = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_well_number, "field 'mTvWellNumber'", TextView.class);
        // The three label views are bound here, although onBindView does not set them.
        target.mLabel1 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_type_label1, "field 'mLabel1'", TextView.class);
        target.mLabel2 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_type_label2, "field 'mLabel2'", TextView.class);
        target.mLabel3 = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_type_label3, "field 'mLabel3'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicListLightArticleHolder target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set back to null here.
        target.mTvSection = null;
        target.mTvSeeNum = null;
        target.mImg1 = null;
        target.mImg2 = null;
        target.mImg3 = null;
        target.mViewSeparate = null;
        target.mRoot = null;
        target.mTvWellNumber = null;
        target.mLabel1 = null;
        target.mLabel2 = null;
        target.mLabel3 = null;
    }
}
