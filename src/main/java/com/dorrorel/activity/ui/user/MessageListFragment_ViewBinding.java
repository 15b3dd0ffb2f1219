/*
 * Binds a MessageListFragment's five view fields and one click handler from an inflated view tree,
 * and clears them in unbind. Ids come from several modules' R classes, but all are looked up in
 * the same source tree. The only click target, layout_failure, passes the tapped view to
 * onRefreshClick, wrapped in the NBS instrumentation hooks.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class MessageListFragment_ViewBinding implements Unbinder {

    private MessageListFragment target;

    /**
     * Kept only so unbind can detach its listener; the fragment has no field for this view.
     */
    private View failureView;

    public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source,
                R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source,
                R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                com.dorrorel.comp.db.R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source,
                R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        View view = Utils.findRequiredView(source,
                com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
        failureView = view;
        // Debouncing stops a quick double tap on the failure layout from calling onRefreshClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRefreshClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        MessageListFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mRefreshLayout = null;
        target.mMsv = null;
        target.mRecyclerView = null;
        target.mCl = null;

        // Detaching the listener releases the fragment captured by the anonymous class.
        failureView.setOnClickListener(null);
        failureView = null;
    }
}
