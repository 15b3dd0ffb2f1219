/*
 * Wires the fragment's two image views and its cancel view from the inflated layout, and clears
 * them again on unbind. The constructor fills the fragment's fields and sets a listener that calls
 * clickCancel inside NBS click hooks; unbind reverses this and may run only once.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class ArticleReadPhotographFragment_ViewBinding implements Unbinder {
    private ArticleReadPhotographFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View viewTvCancel;

    public ArticleReadPhotographFragment_ViewBinding(final ArticleReadPhotographFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing, with the field name in the message.
        target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", SimpleDraweeView.class);
        target.ivReadPictureAnimation = Utils.findRequiredViewAsType(source, R.id.iv_read_picture_animation, "field 'ivReadPictureAnimation'", ImageView.class);
        viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
        // DebouncingOnClickListener drops a click arriving right after another, so a quick double
        // tap runs clickCancel once.
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clickCancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ArticleReadPhotographFragment target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShowPic = null;
        target.ivReadPictureAnimation = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
