/*
 * Binds the post fragment's header, sort controls and post-type filter rows onto its fields, and
 * wires eight of those views to click handlers. The constructor reuses one local view for every
 * view that is both a field and a click target. That view is looked up once, cast for the field
 * and stored in one of the eight view fields. Each of those fields has a matching listener reset
 * in unbind. Every lookup throws if the id is missing or the class does not match, so the layout
 * and the field types must agree. unbind nulls all twenty-six view fields on the fragment, clears
 * the eight listeners, and throws if called again.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.PopupView;

public class ArticlePostFragment_ViewBinding implements Unbinder {
    private ArticlePostFragment target;

    /**
     * Each of the eight fields holds exactly one clickable view and exists only so unbind can
     * reach it. Adding a click binding means adding a field here and a clearing pair in unbind.
     */
    private View view2131758028;
    private View view2131758031;
    private View view2131758020;
    private View view2131758022;
    private View view2131759819;
    private View view2131757653;
    private View view2131757654;
    private View view2131757655;

    public ArticlePostFragment_ViewBinding(final ArticlePostFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click. The description names the field and the
        // method, so a missing view reports both. castView then checks the class without searching
        // again.
        view = Utils.findRequiredView(source, R.id.rl_title, "field 'mRlForumTitle' and method 'onOpenForumInfo'");
        target.mRlForumTitle = Utils.castView(view, R.id.rl_title, "field 'mRlForumTitle'", RelativeLayout.class);
        view2131758028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // onOpenForumInfo, onOpenSortPopuview, onReplyClick and sortByPublish receive the
                // clicked view. The four type-row handlers below take no argument.
                target.onOpenForumInfo(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvForumName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvForumName'", TextView.class);
        target.mIvArrowInfo = Utils.findRequiredViewAsType(source, com.dorrorel.comp.articles.R.id.iv_arrow, "field 'mIvArrowInfo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'mTvSortBy' and method 'onOpenSortPopuview'");
        target.mTvSortBy = Utils.castView(view, R.id.tv_sort_type, "field 'mTvSortBy'", TextView.class);
        view2131758031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onOpenSortPopuview(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mVLine and, further down, mSortDivider and the four underline views are kept as plain
        // View, so their class in the layout is not checked.
        target.mVLine = Utils.findRequiredView(source, R.id._v_line, "field 'mVLine'");
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mPopupView = Utils.findRequiredViewAsType(source, R.id.popupview, "field 'mPopupView'", PopupView.class);
        target.mFrameForumInfo = Utils.findRequiredViewAsType(source, R.id.fragment_container_forum_info, "field 'mFrameForumInfo'", FrameLayout.class);
        target.mRlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mRlType'", RelativeLayout.class);
        target.mPvSortBy = Utils.findRequiredViewAsType(source, R.id.pv_sortby, "field 'mPvSortBy'", PopupView.class);
        target.mIvArrowSort = Utils.findRequiredViewAsType(source, R.id.iv_blue_arrow, "field 'mIvArrowSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'mTvreply' and method 'onReplyClick'");
        target.mTvreply = Utils.castView(view, R.id.tv_reply, "field 'mTvreply'", TextView.class);
        view2131758020 = view;
        // Like the sort-type view, tv_reply and tv_publish are both typed fields and click
        // targets. Each click goes to its own handler through a debounced listener, so a quick
        // double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onReplyClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvpublish' and method 'sortByPublish'");
        target.mTvpublish = Utils.castView(view, R.id.tv_publish, "field 'mTvpublish'", TextView.class);
        view2131758022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.sortByPublish(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSortDivider = Utils.findRequiredView(source, R.id.v_sort_divider, "field 'mSortDivider'");
        // The four type rows all, essence, vote and activity each have their own handler. The
        // handler tells them apart, since no view is passed to it.
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'mLLAll' and method 'typeAllClick'");
        target.mLLAll = Utils.castView(view, R.id.ll_all, "field 'mLLAll'", LinearLayout.class);
        view2131759819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.typeAllClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_essence, "field 'mLLEssence' and method 'typeEssenceClick'");
        target.mLLEssence = Utils.castView(view, R.id.ll_essence, "field 'mLLEssence'", LinearLayout.class);
        view2131757653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.typeEssenceClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vote, "field 'mLLVote' and method 'typeVoteClick'");
        target.mLLVote = Utils.castView(view, R.id.ll_vote, "field 'mLLVote'", LinearLayout.class);
        view2131757654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.typeVoteClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity, "field 'mLLActivity' and method 'typeActivityClick'");
        target.mLLActivity = Utils.castView(view, R.id.ll_activity, "field 'mLLActivity'", LinearLayout.class);
        view2131757655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.typeActivityClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The labels and underline views of the four type rows are bound for display only. Clicks
        // land on the enclosing rows above, not on these.
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
        target.mTvEssence = Utils.findRequiredViewAsType(source, R.id.tv_essence, "field 'mTvEssence'", TextView.class);
        target.mTvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'mTvVote'", TextView.class);
        target.mTvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
        target.mViewAll = Utils.findRequiredView(source, R.id.v_all, "field 'mViewAll'");
        target.mViewEssence = Utils.findRequiredView(source, R.id.v_essence, "field 'mViewEssence'");
        target.mViewVote = Utils.findRequiredView(source, R.id.v_vote, "field 'mViewVote'");
        target.mViewActivity = Utils.findRequiredView(source, R.id.v_activity, "field 'mViewActivity'");
    }

    @Override
    public void unbind() {
        ArticlePostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into an IllegalStateException, before any
        // field or listener is touched.
        this.target = null;

        // Field clearing covers all twenty-six fields the constructor set. A field added to the
        // constructor but left out here would still point at its view after unbind.
        target.mRlForumTitle = null;
        target.mTvForumName = null;
        target.mIvArrowInfo = null;
        target.mTvSortBy = null;
        target.mVLine = null;
        target.mCl = null;
        target.mPopupView = null;
        target.mFrameForumInfo = null;
        target.mRlType = null;
        target.mPvSortBy = null;
        target.mIvArrowSort = null;
        target.mTvreply = null;
        target.mTvpublish = null;
        target.mSortDivider = null;
        target.mLLAll = null;
        target.mLLEssence = null;
        target.mLLVote = null;
        target.mLLActivity = null;
        target.mTvAll = null;
        target.mTvEssence = null;
        target.mTvVote = null;
        target.mTvActivity = null;
        target.mViewAll = null;
        target.mViewEssence = null;
        target.mViewVote = null;
        target.mViewActivity = null;

        // Each reset removes a listener that captures the fragment. The view field is nulled
        // afterward, so this block cannot run twice without a NullPointerException; the target
        // check above prevents that.
        view2131758028.setOnClickListener(null);
        view2131758028 = null;
        view2131758031.setOnClickListener(null);
        view2131758031 = null;
        view2131758020.setOnClickListener(null);
        view2131758020 = null;
        view2131758022.setOnClickListener(null);
        view2131758022 = null;
        view2131759819.setOnClickListener(null);
        view2131759819 = null;
        view2131757653.setOnClickListener(null);
        view2131757653 = null;
        view2131757654.setOnClickListener(null);
        view2131757654 = null;
        view2131757655.setOnClickListener(null);
        view2131757655 = null;
    }
}
