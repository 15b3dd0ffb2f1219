/*
 * Binds AuthorImagesFragment's views from the inflated layout by id and wires three clicks: the
 * top collapse icon calls onHideNotesClick, the bottom collapse icon calls onShowNotesClick and
 * the failure layout calls retry. Each handler runs inside a debounced listener and between NBS
 * click enter and exit calls. unbind clears every field, removes the three listeners and throws if
 * called twice.
 */
package com.dorrorel.activity.ui.images;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.club.R;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

public class AuthorImagesFragment_ViewBinding implements Unbinder {

    private AuthorImagesFragment target;

    /**
     * The three clickable views are held only so unbind can remove their listeners.
     */
    private View view2131298089;
    private View view2131297780;
    private View view2131297748;

    public AuthorImagesFragment_ViewBinding(final AuthorImagesFragment target, View source) {
        this.target = target;
        View view;
        target.mHvp = Utils.findRequiredViewAsType(source, R.id.hvp, "field 'mHvp'", HackyViewPager.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mNsvNotes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.nsv_notes, "field 'mNsvNotes'", NestedScrollView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_notes, "field 'mTvNotes'", TextView.class);
        // Plain findRequiredView is used where the field is a bare View, so no type check is
        // needed.
        target.mLayoutNotes = Utils.findRequiredView(source, com.dorrorel.activity.R.id.layout_notes, "field 'mLayoutNotes'");
        target.mLlCommentLayout = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_comment, "field 'mLlCommentLayout'", LinearLayout.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mPtv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ptv, "field 'mPtv'", ParticipateView.class);
        target.mSnackLayout = Utils.findRequiredView(source, com.dorrorel.activity.R.id.cl_snack_layout, "field 'mSnackLayout'");
        target.mLlBom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_bom, "field 'mLlBom'", LinearLayout.class);
        target.mFav = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fav, "field 'mFav'", FurtherActionView.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.btn_share, "field 'mBtnShare'", ImageView.class);
        // One lookup serves both the field and the click handler; castView checks the type and
        // throws if it does not match.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_collapse, "field 'mIvCollapse' and method 'onHideNotesClick'");
        target.mIvCollapse = Utils.castView(view, com.dorrorel.activity.R.id.iv_collapse, "field 'mIvCollapse'", ImageView.class);
        view2131297780 = view;
        // The anonymous listener captures the final target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onHideNotesClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Mirrors the top collapse binding but shows the notes instead of hiding them.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_bottom_collapse, "field 'mIvBottomCollapse' and method 'onShowNotesClick'");
        target.mIvBottomCollapse = Utils.castView(view, com.dorrorel.activity.R.id.iv_bottom_collapse, "field 'mIvBottomCollapse'", ImageView.class);
        view2131297748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onShowNotesClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mImageSetView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ic_image_set, "field 'mImageSetView'", ImageView.class);
        target.mViewDivider = Utils.findRequiredView(source, com.dorrorel.data.R.id.view_divider, "field 'mViewDivider'");
        // The failure layout gets only a click binding and no field, so its view is reachable only
        // through this binding.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        view2131298089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.retry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        AuthorImagesFragment target = this.target;
        // target is the only marker that binding is still live; a null value means unbind already
        // ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails fast instead of clearing again.
        this.target = null;

        target.mHvp = null;
        target.mMsv = null;
        target.mCl = null;
        target.mNsvNotes = null;
        target.mTvTitle = null;
        target.mTvNotes = null;
        target.mLayoutNotes = null;
        target.mLlCommentLayout = null;
        target.mTvCommentCount = null;
        target.mPtv = null;
        target.mSnackLayout = null;
        target.mLlBom = null;
        target.mFav = null;
        target.mBtnShare = null;
        target.mIvCollapse = null;
        target.mIvBottomCollapse = null;
        target.mImageSetView = null;
        target.mViewDivider = null;

        // Listeners are removed from the three stored views so the views no longer reference the
        // fragment after unbind.
        view2131297780.setOnClickListener(null);
        view2131297780 = null;
        view2131297748.setOnClickListener(null);
        view2131297748 = null;
        view2131298089.setOnClickListener(null);
        view2131298089 = null;
    }
}
