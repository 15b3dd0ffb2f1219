/*
 * Looks up each view of the fragment's inflated layout by resource id and stores it straight into
 * the fragment's package-visible fields, then clears all of them again in unbind. The constructor
 * is the only place here that fills the fields and unbind the only place that empties them, so the
 * two lists must stay in step. A field added to one list and not the other either stays null or
 * keeps a detached view alive. The stored fragment reference doubles as the bound/unbound flag
 * that guards against a second unbind.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.holder.R;

/**
 * Serves one fragment: create it once per inflated view and call unbind once when that view goes
 * away.
 */
public class InformationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind and null afterwards, which is how unbind
     * detects a repeated call.
     */
    private InformationFragment target;

    /**
     * source is the root of the inflated layout and every lookup searches inside it, so the
     * fragment's fields only point into that one view tree.
     */
    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view found is not of the
        // given class; the quoted text names the field in that error. Ids come from several
        // modules' R classes, so a layout edit in any of those modules can break binding here at
        // runtime.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mRlMy = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_icon_my, "field 'mRlMy'", LinearLayout.class);
        target.mRlOther = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_icon_other, "field 'mRlOther'", LinearLayout.class);
        target.mRlGender = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_gender, "field 'mRlGender'", RelativeLayout.class);
        target.mRlLocation = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_location, "field 'mRlLocation'", RelativeLayout.class);
        target.mTvNameHead = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_name_head, "field 'mTvNameHead'", TextView.class);
        target.mSdvMy = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_my, "field 'mSdvMy'", SimpleDraweeView.class);
        target.mSdvOther = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sdv_other, "field 'mSdvOther'", SimpleDraweeView.class);
        // tv_name is resolved through the data module's R class, not the activity one, so it must
        // exist in this layout under that module's id.
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_gender, "field 'mTvGender'", TextView.class);
        // tv_location and, on the next line, tv_time come from two other modules' R classes;
        // renaming either id there breaks this lookup.
        target.mTvLocation = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPosition = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_position, "field 'mTvPosition'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mIvLocation = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        target.mRlName = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
        target.mPbUserIcon = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pb_user_icon, "field 'mPbUserIcon'", ProgressBar.class);
        // The field name and the id differ here (tv_edit), so search the layout by id, not by
        // field name.
        target.mTvEditImageTip = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_edit, "field 'mTvEditImageTip'", TextView.class);
        target.mRlTime = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
        target.mRlPosition = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_position, "field 'mRlPosition'", RelativeLayout.class);
        // mXBBInfo is bound to the id tv_xbblevel, another case where field and id names differ.
        target.mXBBInfo = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_xbblevel, "field 'mXBBInfo'", TextView.class);
        target.mRlXbb = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_xbb, "field 'mRlXbb'", RelativeLayout.class);
        target.mVipIcon = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVipIcon'", ImageView.class);
        target.mIvMyArrow = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_my_arrow, "field 'mIvMyArrow'", ImageView.class);
        // mIvNameArrow is bound to iv_name, not to an id with "arrow" in it.
        target.mIvNameArrow = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_name, "field 'mIvNameArrow'", ImageView.class);
        target.mIntroductionContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_introduction, "field 'mIntroductionContainer'", RelativeLayout.class);
        // The introduction text uses the data module's tv_content id, unlike the
        // other-introduction text two lines below.
        target.mTvIntroduction = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvIntroduction'", TextView.class);
        target.mOtherIntroductionContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_other_introduction, "field 'mOtherIntroductionContainer'", RelativeLayout.class);
        target.mTvOtherIntroduction = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_other_introduction, "field 'mTvOtherIntroduction'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the fields can still be cleared after the instance field is nulled.
        InformationFragment target = this.target;
        // A second unbind fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the field clears so this binding no longer references the fragment.
        this.target = null;

        // Every field assigned in the constructor is nulled so the fragment keeps no views of a
        // destroyed layout; code reading these fields after unbind gets null.
        target.mCl = null;
        target.mRlMy = null;
        target.mRlOther = null;
        target.mRlGender = null;
        target.mRlLocation = null;
        target.mTvNameHead = null;
        target.mSdvMy = null;
        target.mSdvOther = null;
        target.mTvName = null;
        target.mTvGender = null;
        target.mTvLocation = null;
        target.mTvTime = null;
        target.mTvPosition = null;
        target.mIvGender = null;
        target.mIvLocation = null;
        target.mRlName = null;
        target.mPbUserIcon = null;
        target.mTvEditImageTip = null;
        target.mRlTime = null;
        target.mRlPosition = null;
        target.mXBBInfo = null;
        target.mRlXbb = null;
        target.mVipIcon = null;
        target.mIvMyArrow = null;
        target.mIvNameArrow = null;
        target.mIntroductionContainer = null;
        target.mTvIntroduction = null;
        target.mOtherIntroductionContainer = null;
        target.mTvOtherIntroduction = null;
    }
}
