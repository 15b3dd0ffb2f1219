/*
 * Wires SignCardDialogFragment's annotated fields and click handlers to views found under a given
 * root, and undoes all of it on unbind. The constructor looks up each view by id and throws if a
 * required view is missing or has the wrong type. It then sets debounced listeners that forward to
 * the fragment's handlers inside tracing hooks. The four clickable views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.dorrorel.activity.ui.user.signin.signshare;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class SignCardDialogFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, so a null target marks the binding as already released.
     */
    private SignCardDialogFragment target;

    private View closeView;
    private View shareView;
    private View outSideView;
    private View inSideView;

    public SignCardDialogFragment_ViewBinding(final SignCardDialogFragment target, View source) {
        this.target = target;

        // The description string appears only in the exception message raised when the view is
        // missing or has the wrong type.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sd, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_card_content, "field 'mTvCardContent'", TextView.class);
        target.mTvCardContentAuthor = Utils.findRequiredViewAsType(source, R.id.tv_card_content_author, "field 'mTvCardContentAuthor'", TextView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTvContinueDays = Utils.findRequiredViewAsType(source, R.id.tv_continue_days, "field 'mTvContinueDays'", TextView.class);
        target.mTvBottomData = Utils.findRequiredViewAsType(source, R.id.tv_bottom_data, "field 'mTvBottomData'", TextView.class);
        target.mTvImgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_img_author, "field 'mTvImgAuthor'", TextView.class);
        target.mTvImgAd = Utils.findRequiredViewAsType(source, R.id.tv_img_ad, "field 'mTvImgAd'", TextView.class);
        target.mCl = Utils.findRequiredView(source, com.dorrorel.holder.R.id.cl, "field 'mCl'");
        target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
        closeView = Utils.findRequiredView(source, com.dorrorel.data.R.id.iv_close, "method 'onCloseClick'");
        // The debouncing listener ignores a repeat tap that arrives before clicks are enabled
        // again on the main thread, so a fast double tap does not run the handler twice.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        shareView = Utils.findRequiredView(source, com.dorrorel.holder.R.id.iv_share, "method 'onShareClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onShareClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        outSideView = Utils.findRequiredView(source, R.id.ll_rootLayout, "method 'onOutSideClick'");
        outSideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onOutSideClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This is bound even though onInSideClick is empty, because the listener itself is what
        // makes the layout consume taps.
        inSideView = Utils.findRequiredView(source, R.id.rl_rootLayout, "method 'onInSideClick'");
        inSideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onInSideClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the fragment's fields can
        // still be cleared. A second unbind finds the field null and throws.
        SignCardDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSdv = null;
        target.mTvCardContent = null;
        target.mTvCardContentAuthor = null;
        target.mViewLine = null;
        target.mTvContinueDays = null;
        target.mTvBottomData = null;
        target.mTvImgAuthor = null;
        target.mTvImgAd = null;
        target.mCl = null;
        target.mRlShare = null;

        // The listeners are removed before the view references are dropped, so the views stop
        // holding callbacks into the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        outSideView.setOnClickListener(null);
        outSideView = null;
        inSideView.setOnClickListener(null);
        inSideView = null;
    }
}
