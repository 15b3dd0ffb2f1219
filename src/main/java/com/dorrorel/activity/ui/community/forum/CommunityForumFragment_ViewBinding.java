/*
 * Wires a CommunityForumFragment to its inflated layout. The constructor looks up each required
 * view under source and stores eight of them in the fragment's fields. It also installs debounced
 * click listeners on eight views, and each listener forwards to a fragment handler. The binding
 * keeps its own reference to every clickable view so that unbind can later detach those listeners.
 * Create one binding per inflated view and call unbind once when that view goes away; a second
 * call throws.
 */
package com.dorrorel.activity.ui.community.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.comp.views.scroll.HeaderScrollView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class CommunityForumFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bindings; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private CommunityForumFragment target;

    /**
     * Each of these eight fields holds one clickable view from the constructor so unbind can
     * remove its listener; all are non-null from construction until unbind.
     */
    private View view2131300610;
    private View view2131300825;
    private View view2131300765;
    private View view2131299449;
    private View view2131299453;
    private View view2131299452;
    private View view2131300598;
    private View view2131297782;

    public CommunityForumFragment_ViewBinding(final CommunityForumFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that message, so a layout missing this view fails at bind
        // time instead of on first use.
        view = Utils.findRequiredView(source, R.id.tv_community_select, "field 'mTvCommunitySelect' and method 'onCommunitySelectClick'");
        // castView checks that the found view really is a TextView before assigning it, so a
        // layout that uses another widget type for this id also fails here.
        target.mTvCommunitySelect = Utils.castView(view, R.id.tv_community_select, "field 'mTvCommunitySelect'", TextView.class);
        view2131300610 = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so rapid taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls bracket the handler so that the click
                // is recorded around the fragment's own work; every listener below follows the
                // same pattern.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCommunitySelectClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_post, "field 'mTvHotPost' and method 'onHotPostClick'");
        target.mTvHotPost = Utils.castView(view, R.id.tv_hot_post, "field 'mTvHotPost'", TextView.class);
        view2131300825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onHotPostClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filtered, "field 'mTvFiltered' and method 'onFilteredClick'");
        target.mTvFiltered = Utils.castView(view, R.id.tv_filtered, "field 'mTvFiltered'", TextView.class);
        view2131300765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onFilteredClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These five views are bound for field access only and get no listener, so unbind just
        // nulls them. The scroll view's id comes from a different module's R class, but the lookup
        // still searches the same source view.
        target.mScollView = Utils.findRequiredViewAsType(source, com.dorrorel.comp.newcommunity.R.id.scroll_view, "field 'mScollView'", HeaderScrollView.class);
        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container_community, "field 'mFrameLayout'", FrameLayout.class);
        target.mRvForum = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'mRvForum'", RecyclerView.class);
        target.mTvForumTitle = Utils.findRequiredViewAsType(source, R.id.tv_forum_title, "field 'mTvForumTitle'", TextView.class);
        // This view is bound only for its click; the fragment has no field for it, so the
        // binding's own field is the only reference unbind can use to remove the listener.
        view = Utils.findRequiredView(source, R.id.rl_forum_car_model, "method 'onForumCarModelClick'");
        view2131299449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onForumCarModelClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forum_region, "method 'onForumRegionClick'");
        view2131299453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onForumRegionClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forum_interest, "method 'onForumInterestClick'");
        view2131299452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onForumInterestClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The collection text and the collection icon both call the same no-argument
        // onCollectionClick, so tapping either one behaves identically and the clicked view is not
        // passed on.
        view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onCollectionClick'");
        view2131300598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCollectionClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collection, "method 'onCollectionClick'");
        view2131297782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCollectionClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind throws
        // instead of clearing an already released fragment.
        CommunityForumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its hold on the torn-down hierarchy, and any
        // later access to them from the fragment sees null.
        target.mTvCommunitySelect = null;
        target.mTvHotPost = null;
        target.mTvFiltered = null;
        target.mScollView = null;
        target.mPrl = null;
        target.mFrameLayout = null;
        target.mRvForum = null;
        target.mTvForumTitle = null;

        // Each listener is removed before its reference is dropped so the views stop calling back
        // into the fragment. This relies on the constructor having set every view field.
        view2131300610.setOnClickListener(null);
        view2131300610 = null;
        view2131300825.setOnClickListener(null);
        view2131300825 = null;
        view2131300765.setOnClickListener(null);
        view2131300765 = null;
        view2131299449.setOnClickListener(null);
        view2131299449 = null;
        view2131299453.setOnClickListener(null);
        view2131299453 = null;
        view2131299452.setOnClickListener(null);
        view2131299452 = null;
        view2131300598.setOnClickListener(null);
        view2131300598 = null;
        view2131297782.setOnClickListener(null);
        view2131297782 = null;
    }
}
