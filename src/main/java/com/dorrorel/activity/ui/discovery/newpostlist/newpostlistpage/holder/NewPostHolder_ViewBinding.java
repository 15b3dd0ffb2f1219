/*
 * Looks up each required view of a NewPostHolder row by id and stores it in the holder's fields.
 * It wires the avatar frame and the author name to the holder's onOpenUserPage through debounced
 * click listeners wrapped in instrumentation enter and exit calls. The ids come from several
 * modules' R classes. If any view is missing from the inflated layout, the lookup throws and names
 * the field in the message. unbind undoes all of this: it nulls every field it set, detaches both
 * listeners and drops the holder. A second unbind throws.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;

public class NewPostHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null check makes a repeated unbind an error.
     */
    private NewPostHolder target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View flSdvClickView;
    private View authorNameClickView;

    public NewPostHolder_ViewBinding(final NewPostHolder target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        // Fetched as a plain View first, so the same reference serves both the typed field and the
        // click listener.
        flSdvClickView = Utils.findRequiredView(source, com.dorrorel.activity.R.id.fl_sdv, "field 'flSdv' and method 'onOpenUserPage'");
        target.flSdv = Utils.castView(flSdvClickView, com.dorrorel.activity.R.id.fl_sdv, "field 'flSdv'", RelativeLayout.class);
        // The debouncing listener suppresses rapid repeat clicks before calling doClick.
        flSdvClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler so the click is recorded. Exit runs
                // only when onOpenUserPage returns normally.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onOpenUserPage(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.authorIcon = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sd, "field 'authorIcon'", SimpleDraweeView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        authorNameClickView = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_name, "field 'authorName' and method 'onOpenUserPage'");
        target.authorName = Utils.castView(authorNameClickView, com.dorrorel.data.R.id.tv_name, "field 'authorName'", TextView.class);
        authorNameClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onOpenUserPage(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.postTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'postTitle'", TextView.class);
        target.postTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'postTime'", TextView.class);
        target.replyCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reply, "field 'replyCount'", TextView.class);
        target.imageFlag = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageFlag'", ImageView.class);
        target.postType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_post_title, "field 'postType'", TextView.class);
        // Both dividers are stored as plain Views, so no cast is needed.
        target.line = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line, "field 'line'");
        target.lineWithMarginLeft = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line_margin_left, "field 'lineWithMarginLeft'");
        target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Local copy, so the field can be cleared before the holder's fields are nulled.
        NewPostHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rootLayout = null;
        target.flSdv = null;
        target.authorIcon = null;
        target.mSdv = null;
        target.authorName = null;
        target.postTitle = null;
        target.postTime = null;
        target.replyCount = null;
        target.imageFlag = null;
        target.postType = null;
        target.line = null;
        target.lineWithMarginLeft = null;
        target.mVip = null;

        // The anonymous listeners capture the holder, so removing them stops the click views from
        // keeping it reachable.
        flSdvClickView.setOnClickListener(null);
        flSdvClickView = null;
        authorNameClickView.setOnClickListener(null);
        authorNameClickView = null;
    }
}
