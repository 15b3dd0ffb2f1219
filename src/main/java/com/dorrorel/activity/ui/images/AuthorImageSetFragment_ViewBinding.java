/*
 * Binds AuthorImageSetFragment's view fields from the inflated layout by id and routes clicks on
 * the failure layout to onRefreshClick. The constructor fills the fields and attaches a debounced
 * click listener; unbind nulls the fields, detaches the listener and can run only once per
 * binding.
 */
package com.dorrorel.activity.ui.images;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

public class AuthorImageSetFragment_ViewBinding implements Unbinder {

    private AuthorImageSetFragment target;

    /**
     * Kept so unbind can detach the click listener from the failure layout.
     */
    private View view2131298089;

    public AuthorImageSetFragment_ViewBinding(final AuthorImageSetFragment target, View source) {
        this.target = target;
        View view;
        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type; the quoted description names the field in that error.
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultiStateView'", MultiStateView.class);
        target.mImagesSetView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_images_set, "field 'mImagesSetView'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mAuthorSdv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.author_sdv, "field 'mAuthorSdv'", SimpleDraweeView.class);
        target.mIv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.author_iv_v, "field 'mIv'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mLlUser = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
        view2131298089 = view;
        // Butter Knife's debouncing listener drops rapid repeat taps; the NBS enter and exit calls
        // bracket the handler so each tap is recorded.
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
        AuthorImageSetFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultiStateView = null;
        target.mImagesSetView = null;
        target.mCl = null;
        target.mAuthorSdv = null;
        target.mIv = null;
        target.mTvName = null;
        target.mLlUser = null;

        // The listener is removed because it captures target and would otherwise keep the fragment
        // reachable through the view.
        view2131298089.setOnClickListener(null);
        view2131298089 = null;
    }
}
