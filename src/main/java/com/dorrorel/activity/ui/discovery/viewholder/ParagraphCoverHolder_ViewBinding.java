/*
 * Binds the views of a ParagraphCoverHolder from its item layout into the holder's fields, and
 * clears them again on unbind. The constructor looks up each view by id and stores it in the
 * matching field, and unbind sets those fields back to null and can run only once per binding.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;

public class ParagraphCoverHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. Unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private ParagraphCoverHolder target;

    public ParagraphCoverHolder_ViewBinding(ParagraphCoverHolder target, View source) {
        this.target = target;

        // The photo view id comes from the db module's R class, while every other id here comes
        // from the activity module's R.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTextReplace = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.text_replace, "field 'mTextReplace'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cover_view, "field 'mCoverView'", RelativeLayout.class);
        target.mCoverTips = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tips, "field 'mCoverTips'", TextView.class);
        target.mIvChooseCover = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_choose_cover, "field 'mIvChooseCover'", ImageView.class);
        target.mAddView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.add_view, "field 'mAddView'", RelativeLayout.class);
        // Shadow and dash are bound as plain Views, so no type check is made for them.
        target.mShadow = Utils.findRequiredView(source, com.dorrorel.activity.R.id.shadow, "field 'mShadow'");
        target.mDash = Utils.findRequiredView(source, com.dorrorel.activity.R.id.dash, "field 'mDash'");
    }

    @Override
    public void unbind() {
        ParagraphCoverHolder target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
        target.mTextReplace = null;
        target.mCoverView = null;
        target.mCoverTips = null;
        target.mIvChooseCover = null;
        target.mAddView = null;
        target.mShadow = null;
        target.mDash = null;
    }
}
