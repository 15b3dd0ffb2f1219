/*
 * Connects a header holder to its inflated row: the constructor looks up seven views by id, across
 * several modules' R classes, and stores them in the holder's fields. It throws, naming the field,
 * if a view is missing or of the wrong type. unbind clears those fields and the stored target.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.geo.R;

public class XcarNotifyMsgHeaderHolder_ViewBinding implements Unbinder {
    private XcarNotifyMsgHeaderHolder target;

    /**
     * Runs from ButterKnife.bind in the holder's constructor, so the fields are set before any
     * onBindView call.
     */
    public XcarNotifyMsgHeaderHolder_ViewBinding(XcarNotifyMsgHeaderHolder target, View source) {
        this.target = target;

        target.mSdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_user, "field 'mSdvIcon'", SimpleDraweeView.class);
        target.mViewBadge = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_badge, "field 'mViewBadge'");
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mLink = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_link, "field 'mLink'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        XcarNotifyMsgHeaderHolder target = this.target;
        // unbind works once; a second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvIcon = null;
        target.mViewBadge = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mSdv = null;
        target.mLink = null;
    }
}
