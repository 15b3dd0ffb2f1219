/*
 * Looks up the fragment's views in an inflated layout, stores them in the fragment's fields, and
 * routes clicks on the failure layout to the fragment's retry handler. The constructor must be
 * given the fragment's inflated root view, and unbind then clears every reference it set. Unbind
 * works once per binding; a second call throws.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.view.ViewStub;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.view.TopRecommendToast;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

public class ArticleRecommendFragment_ViewBinding implements Unbinder {
    private ArticleRecommendFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View mLayoutFailure;

    public ArticleRecommendFragment_ViewBinding(final ArticleRecommendFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has another type; the quoted string
        // names the field in that error.
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.rv, "field 'mRv'", EndlessRecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mToast = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.toast, "field 'mToast'", TopRecommendToast.class);
        target.mFav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'mFav'", FurtherActionView.class);
        target.mSkyLightAd = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sky_light, "field 'mSkyLightAd'", SimpleDraweeView.class);
        target.mVs = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.vs_webview, "field 'mVs'", ViewStub.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'",PullRefreshLayout.class);

        // Held as a plain View because only a click listener is attached.
        mLayoutFailure = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryLoad'");
        // The debouncing listener drops rapid repeat clicks, so onRetryLoad is not run twice for
        // one tap.
        mLayoutFailure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit bracket the retry call for click instrumentation; exit is skipped
                // if onRetryLoad throws.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRetryLoad(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleRecommendFragment target = this.target;
        // A cleared target marks the binding as already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsv = null;
        target.mRv = null;
        target.mCl = null;
        target.mToast = null;
        target.mFav = null;
        target.mSkyLightAd = null;
        target.mVs = null;
        target.mRefreshLayout = null;

        // Detaching the listener stops the captured fragment from being reached through the view.
        mLayoutFailure.setOnClickListener(null);
        mLayoutFailure = null;
    }
}
