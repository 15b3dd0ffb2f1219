/*
 * Connects a PostHolder to its inflated row. The constructor finds each required view by id, casts
 * it to the expected type and stores it in the matching holder field. It also wires the avatar
 * container and the name text to onOpenUserPage. unbind undoes all of this, clearing every field
 * and both click listeners, and can succeed only once.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;

public class PostHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind sees null and throws.
     */
    private PostHolder target;

    /**
     * Kept so that unbind can detach the click listeners set on these views.
     */
    private View flSdvView;
    private View authorNameView;

    @UiThread
    public PostHolder_ViewBinding(final PostHolder target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        View view;
        // findRequiredView throws an exception that includes this description string when the
        // layout has no view with the id.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.fl_sdv, "field 'flSdv' and method 'onOpenUserPage'");
        target.flSdv = Utils.castView(view, com.dorrorel.activity.R.id.fl_sdv, "field 'flSdv'", RelativeLayout.class);
        flSdvView = view;
        // The debouncing listener drops repeat clicks that arrive before the current one is
        // handled. The instrumentation enter and exit calls wrap the call to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);  
                target.onOpenUserPage(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.authorIcon = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sd, "field 'authorIcon'", SimpleDraweeView.class);
        // The name view gets the same handler as the avatar, so both open the author's page.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_name, "field 'authorName' and method 'onOpenUserPage'");
        target.authorName = Utils.castView(view, com.dorrorel.data.R.id.tv_name, "field 'authorName'", TextView.class);
        authorNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);  
                target.onOpenUserPage(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.postTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'postTitle'", TextView.class);
        target.postTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'postTime'", TextView.class);
        target.replyCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reply, "field 'replyCount'", TextView.class);
        target.imageFlag = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageFlag'", ImageView.class);
        target.postType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_post_type, "field 'postType'", TextView.class);
        // Both dividers are bound as plain Views, and PostHolder chooses which one to show.
        target.line = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line, "field 'line'");
        target.lineWithMarginLeft = Utils.findRequiredView(source, com.dorrorel.activity.R.id.v_line_margin_left, "field 'lineWithMarginLeft'");
        target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.rootLayout = null;
        target.flSdv = null;
        target.authorIcon = null;
        target.authorName = null;
        target.postTitle = null;
        target.postTime = null;
        target.replyCount = null;
        target.imageFlag = null;
        target.postType = null;
        target.line = null;
        target.lineWithMarginLeft = null;
        target.mVip = null;

        // The listeners are removed through the stored views because the holder fields are already
        // null at this point.
        flSdvView.setOnClickListener(null);
        flSdvView = null;
        authorNameView.setOnClickListener(null);
        authorNameView = null;
    }
}
