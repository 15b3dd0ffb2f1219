/*
 * Binds the hot-post list fragment's views onto its fields and sends clicks on the failure layout
 * to onFailureRetry; unbind undoes both. The constructor looks up every view in source straight
 * away, so the layout must already be inflated and hold each id. A missing view or a wrong type
 * throws at once. After unbind the four view fields are null, and a second unbind throws.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleHotPostListFragment_ViewBinding implements Unbinder {
    private ArticleHotPostListFragment target;
    /**
     * Kept only so unbind can detach the listener. The anonymous listener holds the fragment, so a
     * view that outlives it would keep it reachable.
     */
    private View view2131759807;

    public ArticleHotPostListFragment_ViewBinding(final ArticleHotPostListFragment target, View source) {
        this.target = target;

        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateView.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        // Looked up without a cast, because only its click matters.
        view2131759807 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onFailureRetry'");
        view2131759807.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onFailureRetry(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleHotPostListFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here, instead of
        // touching listeners already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrl = null;
        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;

        view2131759807.setOnClickListener(null);
        view2131759807 = null;
    }
}
