/*
 * Binds MyFavoriteForumFragment's failure layout to retryClick through a debouncing listener,
 * wraps each click in instrumentation enter and exit calls, and chains to the base fragment's
 * binding.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.data.R;

public class MyFavoriteForumFragment_ViewBinding extends FavoriteBaseFragment_ViewBinding {
    private MyFavoriteForumFragment target;

    private View view7f090729;

    public MyFavoriteForumFragment_ViewBinding(final MyFavoriteForumFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_failure, "method 'retryClick'");
        view7f090729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.retryClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled by the first unbind, so a second call throws instead of clearing
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090729.setOnClickListener(null);
        view7f090729 = null;

        super.unbind();
    }
}
