/*
 * Binds a PostMoveTargetFragment's views to its fields and links its failure layout's click to the
 * fragment's retry method. The constructor looks up each view by id in the already inflated source
 * hierarchy and assigns it straight into the fragment. unbind then clears those fields and the
 * click listener, and it may be called only once for each binding.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class PostMoveTargetFragment_ViewBinding implements Unbinder {
    private PostMoveTargetFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View view7f090729;

    public PostMoveTargetFragment_ViewBinding(final PostMoveTargetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted string names the field in that error message.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.lib.R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mToolBarLayout = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tool_bar_layout, "field 'mToolBarLayout'");
        target.mContent = Utils.findRequiredViewAsType(source, com.app.xcar.R.id.content, "field 'mContent'", ViewGroup.class);
        target.mIndexer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fi_indexer, "field 'mIndexer'", FancyIndexer.class);
        // The quoted text names the retry method as the reason this view is required, so a missing
        // failure layout fails the whole binding.
        view7f090729 = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
        // DebouncingOnClickListener drops clicks that arrive just after an accepted one, so a
        // quick double tap calls retry only once.
        view7f090729.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket retry so that it is recorded as a single click
                // event.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.retry();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        PostMoveTargetFragment target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCl = null;
        target.mMsv = null;
        target.mRv = null;
        target.mToolBarLayout = null;
        target.mContent = null;
        target.mIndexer = null;

        // Removing the listener also drops the anonymous listener's reference to the fragment.
        view7f090729.setOnClickListener(null);
        view7f090729 = null;
    }
}
