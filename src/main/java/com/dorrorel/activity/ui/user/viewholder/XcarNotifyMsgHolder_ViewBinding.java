/*
 * Connects a message holder to its inflated row: the constructor looks up seven views by id across
 * several modules' R classes and stores them in the holder's fields. It throws if a required view
 * is missing or of the wrong type. The delete button also gets a click listener that calls the
 * holder's deleteMsg between NBSActionInstrumentation enter and exit calls. unbind nulls the
 * fields and detaches that listener.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.geo.R;

public class XcarNotifyMsgHolder_ViewBinding implements Unbinder {
    private XcarNotifyMsgHolder target;

    /**
     * Keeps the delete button so unbind can remove the listener set on it.
     */
    private View view7f090188;

    public XcarNotifyMsgHolder_ViewBinding(final XcarNotifyMsgHolder target, View source) {
        this.target = target;

        target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv_user, "field 'sdv'", SimpleDraweeView.class);
        target.mViewBadge = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_badge, "field 'mViewBadge'");
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_msg, "field 'tvMsg'", TextView.class);
        View view;
        // Found once as a plain View, so one reference serves the field, the listener and the
        // stored view.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete' and method 'deleteMsg'");
        target.mBtnDelete = Utils.castView(view, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        view7f090188 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // deleteMsg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.deleteMsg(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRlUser = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_user, "field 'mRlUser'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        XcarNotifyMsgHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv = null;
        target.mViewBadge = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.tvMsg = null;
        target.mBtnDelete = null;
        target.mRlUser = null;

        // Clearing the listener drops its reference to the holder along with the fields.
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
    }
}
