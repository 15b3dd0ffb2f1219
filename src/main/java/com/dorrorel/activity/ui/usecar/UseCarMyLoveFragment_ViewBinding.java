/*
 * Connects UseCarMyLoveFragment's layout views to its eight fields and sends clicks on the number,
 * the status and the whole card to onNumClick, onStatusClick and onItemClick. Each view is found
 * by id under source and cast to its field's type. Each click runs through a ButterKnife
 * debouncing listener and is wrapped in NBSActionInstrumentation enter and exit calls. The three
 * clickable views are kept so that unbind can remove their listeners; unbind then sets every field
 * to null and throws if it is called again.
 */
package com.dorrorel.activity.ui.usecar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

import me.grantland.widget.AutofitTextView;

public class UseCarMyLoveFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is what the double-unbind guard checks.
     */
    private UseCarMyLoveFragment target;

    /**
     * These hold the clickable views only so unbind can clear their listeners.
     */
    private View view7f0b0569;
    private View view2131301325;
    private View view7f0b0418;

    public UseCarMyLoveFragment_ViewBinding(final UseCarMyLoveFragment target, View source) {
        this.target = target;

        View view;
        target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", SimpleDraweeView.class);
        target.mIconLoveNum = Utils.findRequiredViewAsType(source, R.id.icon_love_num, "field 'mIconLoveNum'", TextView.class);
        // The number view is both a field and the trigger for onNumClick, so one lookup serves
        // both and the description names both.
        view = Utils.findRequiredView(source, R.id.tv_love_num, "field 'mTvLoveNum' and method 'onNumClick'");
        target.mTvLoveNum = Utils.castView(view, R.id.tv_love_num, "field 'mTvLoveNum'", TextView.class);
        view7f0b0569 = view;
        // The debouncing listener drops repeat clicks until its re-enable step runs; this is
        // separate from the fragment's own shared-flag guard.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onNumClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The status view is both a field and the trigger for onStatusClick, which is the only tap
        // path without the fragment's shared flag.
        view = Utils.findRequiredView(source, R.id.tv_love_status, "field 'mTvLoveStatus' and method 'onStatusClick'");
        target.mTvLoveStatus = Utils.castView(view, R.id.tv_love_status, "field 'mTvLoveStatus'", TextView.class);
        view2131301325 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onStatusClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvLoveName = Utils.findRequiredViewAsType(source, R.id.tv_love_name, "field 'mTvLoveName'", TextView.class);
        target.mTvLoveContent = Utils.findRequiredViewAsType(source, R.id.tv_love_content, "field 'mTvLoveContent'", TextView.class);
        // The whole card is both the field setup shows or hides and the trigger for onItemClick.
        view = Utils.findRequiredView(source, R.id.rl_my_love, "field 'mRlMyLove' and method 'onItemClick'");
        target.mRlMyLove = Utils.castView(view, R.id.rl_my_love, "field 'mRlMyLove'", RelativeLayout.class);
        view7f0b0418 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onItemClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvNumStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_num_status, "field 'mTvNumStatus'", AutofitTextView.class);
    }

    @Override
    public void unbind() {
        UseCarMyLoveFragment target = this.target;
        // A second unbind would find the fields already null, so it throws here instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvThumb = null;
        target.mIconLoveNum = null;
        target.mTvLoveNum = null;
        target.mTvLoveStatus = null;
        target.mTvLoveName = null;
        target.mTvLoveContent = null;
        target.mRlMyLove = null;
        target.mTvNumStatus = null;

        // The listeners capture target, so clearing them stops the views from keeping the fragment
        // reachable after unbind.
        view7f0b0569.setOnClickListener(null);
        view7f0b0569 = null;
        view2131301325.setOnClickListener(null);
        view2131301325 = null;
        view7f0b0418.setOnClickListener(null);
        view7f0b0418 = null;
    }
}
