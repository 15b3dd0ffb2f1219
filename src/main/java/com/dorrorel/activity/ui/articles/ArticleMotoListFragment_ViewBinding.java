/*
 * Binds the moto list fragment's views onto its fields and routes clicks on the failure layout to
 * onRefreshClick; unbind releases them. Each lookup in the constructor throws if the id is absent
 * from source or, for typed fields, if the view has another class. The constructor must therefore
 * run on an inflated layout. unbind works once: it nulls the five view fields, clears the single
 * listener and leaves the binding unusable.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleMotoListFragment_ViewBinding implements Unbinder {
    private ArticleMotoListFragment target;

    private View view2131757050;

    public ArticleMotoListFragment_ViewBinding(final ArticleMotoListFragment target, View source) {
        this.target = target;

        target.mPrl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullRefreshLayout.class);
        // The msv id is cast to MultiStateLayout here. The layout's view class and this field's
        // type must change together, or the lookup throws.
        target.mMsl = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsl'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", LoadMoreRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        // Stored as a plain View with no cast, so any view class at that id satisfies the binding.
        target.mToolBar = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tool_bar_layout, "field 'mToolBar'");
        View view;
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
        view2131757050 = view;
        // DebouncingOnClickListener drops a click that comes while an earlier one is still pending
        // on the main thread. This keeps rapid taps from triggering several refreshes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRefreshClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleMotoListFragment target = this.target;
        // A null target means unbind already ran; throwing stops a second pass from dereferencing
        // the cleared click view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrl = null;
        target.mMsl = null;
        target.mRv = null;

        target.mCl = null;

        target.mToolBar = null;

        // Detaching the listener drops its hold on the fragment, since the anonymous class
        // captures target.
        view2131757050.setOnClickListener(null);
        view2131757050 = null;
    }
}
