/*
 * Binds CommunityForumListFragment's state layout and endless list from source, and sends clicks
 * on the failure layout to retry through a debounced listener. The failure layout is kept in a
 * field only so that unbind can remove its listener. unbind clears both fragment fields and that
 * listener, and throws if it is called again.
 */
package com.dorrorel.activity.ui.community.forum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class CommunityForumListFragment_ViewBinding implements Unbinder {
    private CommunityForumListFragment target;

    private View view2131298089;

    public CommunityForumListFragment_ViewBinding(final CommunityForumListFragment target, View source) {
        this.target = target;

        View view;
        target.mMsl = Utils.findRequiredViewAsType(source, R.id.msl, "field 'mMsl'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        // layout_failure comes from another module's R class; if it is missing from source,
        // binding throws at once.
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
        CommunityForumListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsl = null;
        target.mRv = null;

        view2131298089.setOnClickListener(null);
        view2131298089 = null;
    }
}
