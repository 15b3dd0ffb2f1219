/*
 * Extends the base PreFragment binding with views for XTVInfoVideoListFragment. The constructor
 * runs the parent binding first, then assigns the action view and the fullscreen cover, and makes
 * a click on the cover call onImageClick between NBS click hooks. unbind() clears these fields,
 * removes the click listener from the cover and then lets the parent unbind its own fields.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.PreFragment_ViewBinding;
import com.dorrorel.comp.views.FurtherActionView;

public class XTVInfoVideoListFragment_ViewBinding extends PreFragment_ViewBinding {
    private XTVInfoVideoListFragment target;

    /**
     * Holds the cover view so unbind() can detach its click listener after the fragment field has
     * been cleared.
     */
    private View fullscreenCoverView;

    public XTVInfoVideoListFragment_ViewBinding(final XTVInfoVideoListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mFurtherActionView = Utils.findRequiredViewAsType(source, R.id.recyclerview_further_action_view_recom, "field 'mFurtherActionView'", FurtherActionView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_fullscreen_cover, "field 'mIvFullscreenCover' and method 'onImageClick'");
        target.mIvFullscreenCover = Utils.castView(view, R.id.iv_fullscreen_cover, "field 'mIvFullscreenCover'", FrameLayout.class);
        fullscreenCoverView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // rapid double tap calls onImageClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onImageClick(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        XTVInfoVideoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFurtherActionView = null;
        target.mIvFullscreenCover = null;
        fullscreenCoverView.setOnClickListener(null);
        fullscreenCoverView = null;

        // The parent binding is unbound last, after this class's fields and listener are cleared.
        super.unbind();
    }
}
