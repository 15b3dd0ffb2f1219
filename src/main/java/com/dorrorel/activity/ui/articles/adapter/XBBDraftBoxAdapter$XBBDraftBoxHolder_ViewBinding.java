/*
 * Binds the draft row holder's eight view fields to views under the row's root, and clears them on
 * unbind. The constructor looks up each view by id and expected type. The ids come from three
 * different R classes, so the row layout must contain ids defined across those modules. unbind
 * works once: it drops the target first, so a second call throws instead of silently doing
 * nothing.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public class XBBDraftBoxAdapter$XBBDraftBoxHolder_ViewBinding implements Unbinder {
    public XBBDraftBoxAdapter.XBBDraftBoxHolder target;

    @UiThread
    public XBBDraftBoxAdapter$XBBDraftBoxHolder_ViewBinding(XBBDraftBoxAdapter.XBBDraftBoxHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has another type, and uses the
        // quoted field text in its error message.
        target.mBtnDelete = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", ExpressionTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // mContent is the container the holder uses for swiping and for item clicks, so it has to
        // be bound before the holder subscribes to clicks.
        target.mContent = Utils.findRequiredViewAsType(source, com.dorrorel.core.R.id.content, "field 'mContent'", RelativeLayout.class);
        target.mVideoMask = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.video_mask, "field 'mVideoMask'", FrameLayout.class);
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvFailure = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_failure, "field 'mTvFailure'", TextView.class);
        target.mTvFailureDebug = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_failure_debug, "field 'mTvFailureDebug'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XBBDraftBoxAdapter.XBBDraftBoxHolder target = this.target;
        // Because the field is cleared before the holder's fields are nulled, a repeated unbind
        // fails fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDelete = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mContent = null;
        target.mVideoMask = null;
        target.mSdv = null;
        target.mTvFailure = null;
        target.mTvFailureDebug = null;
    }
}
