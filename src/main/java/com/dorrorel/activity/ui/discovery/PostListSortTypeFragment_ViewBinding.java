/*
 * Binds the sort-option screen's views to PostListSortTypeFragment and sends clicks on its four
 * rows to the fragment's four click handlers. The constructor looks up each row, its
 * selection-mark image and its label in source. A missing id or a view of the wrong type throws
 * during construction. The four row views are also kept here so that unbind can detach their
 * listeners. unbind must run once after construction: it clears the fragment's twelve fields, the
 * stored rows and the listeners, and a second call throws.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class PostListSortTypeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private PostListSortTypeFragment target;

    /**
     * Row views are kept only so unbind can remove their click listeners after the fragment's
     * fields have been cleared.
     */
    private View rlActivityView;
    private View rlVoteView;
    private View rlEssenceView;
    private View rlAllView;

    public PostListSortTypeFragment_ViewBinding(final PostListSortTypeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error, and castView then checks the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_activity, "field 'mRlActivity' and method 'onActivityClick'");
        target.mRlActivity = Utils.castView(view, R.id.rl_activity, "field 'mRlActivity'", RelativeLayout.class);
        rlActivityView = view;
        // The debouncing listener drops repeated clicks that arrive before its reset reaches the
        // main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls bracket the handler; with no
                // try/finally, exit is skipped if the handler throws.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onActivityClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vote, "field 'mRlVote' and method 'onVoteClick'");
        target.mRlVote = Utils.castView(view, R.id.rl_vote, "field 'mRlVote'", RelativeLayout.class);
        rlVoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onVoteClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_essence, "field 'mRlEssence' and method 'onEssenceClick'");
        target.mRlEssence = Utils.castView(view, R.id.rl_essence, "field 'mRlEssence'", RelativeLayout.class);
        rlEssenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onEssenceClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_all, "field 'mRlAll' and method 'onAllClick'");
        target.mRlAll = Utils.castView(view, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
        rlAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onAllClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The selection images and labels get no listeners, so unbind only has to null their
        // fields and does not keep them.
        target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity_selected, "field 'mIvActivity'", ImageView.class);
        target.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote_selected, "field 'mIvVote'", ImageView.class);
        target.mIvEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence_selected, "field 'mIvEssence'", ImageView.class);
        target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all_selected, "field 'mIvAll'", ImageView.class);
        target.mTvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
        target.mTvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'mTvVote'", TextView.class);
        target.mTvEssence = Utils.findRequiredViewAsType(source, R.id.tv_essence, "field 'mTvEssence'", TextView.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field lets the rest of the method still
        // reach the fragment.
        PostListSortTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlActivity = null;
        target.mRlVote = null;
        target.mRlEssence = null;
        target.mRlAll = null;
        target.mIvActivity = null;
        target.mIvVote = null;
        target.mIvEssence = null;
        target.mIvAll = null;
        target.mTvActivity = null;
        target.mTvVote = null;
        target.mTvEssence = null;
        target.mTvAll = null;

        // Removing the listeners stops the row views from holding the anonymous listeners, which
        // capture the fragment.
        rlActivityView.setOnClickListener(null);
        rlActivityView = null;
        rlVoteView.setOnClickListener(null);
        rlVoteView = null;
        rlEssenceView.setOnClickListener(null);
        rlEssenceView = null;
        rlAllView.setOnClickListener(null);
        rlAllView = null;
    }
}
