/*
 * Binds PostAdsPictureFragment's picture and skip button from the inflated layout and routes their
 * clicks to onOpenAds and onSkipAds. Each click is wrapped in tracing enter and exit calls. unbind
 * reverses all of this: it clears the fragment's fields and both listeners and leaves the binding
 * unusable.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;

public class PostAdsPictureFragment_ViewBinding implements Unbinder {
    private PostAdsPictureFragment target;
    private View viewSdv;
    private View viewBtnSkip;

    public PostAdsPictureFragment_ViewBinding(final PostAdsPictureFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id. The picture's id comes from com.dorrorel.comp.db.R.
        view = Utils.findRequiredView(source, R.id.sdv, "field 'mSdv' and method 'onOpenAds'");
        target.mSdv = Utils.castView(view, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        viewSdv = view;
        // Debouncing drops a click that arrives right after another, so a double tap does not open
        // the target twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onOpenAds(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Unlike the picture, the skip button's id comes from the activity module's R.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_skip,
                "field 'mBtnSkip' and method 'onSkipAds'");
        target.mBtnSkip = Utils.castView(view, com.dorrorel.activity.R.id.btn_skip, "field 'mBtnSkip'", Button.class);
        viewBtnSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSkipAds(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        PostAdsPictureFragment target = this.target;
        // A binding can be cleared only once. A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With the fields set to null, showAdsUI's null check returns early for callbacks that
        // arrive late.
        target.mSdv = null;
        target.mBtnSkip = null;

        viewSdv.setOnClickListener(null);
        viewSdv = null;
        viewBtnSkip.setOnClickListener(null);
        viewBtnSkip = null;
    }
}
