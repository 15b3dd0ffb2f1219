/*
 * Connects a FavoriteBaseHolder to its row. The constructor looks up each view by id, casts it
 * into the holder's field and gives five of them a debouncing click listener. Each listener
 * forwards to the holder's handler between NBSActionInstrumentation enter and exit calls. The
 * container and content text both call itemClick, the avatar and name both call onUserIconClick,
 * and the delete button calls onDeleteClick. The five clickable views are kept in fields so unbind
 * can remove their listeners after clearing the holder's fields.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteBaseHolder_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, which makes a second unbind throw.
     */
    private com.dorrorel.activity.ui.user.viewholder.FavoriteBaseHolder target;

    /**
     * These are kept only so unbind can detach the click listeners set on these views.
     */
    private View btnDeleteView;
    private View rlContainerView;
    private View sdvUserView;
    private View tvNameView;
    private View tvContentView;

    /**
     * target is final because the anonymous listeners capture it. A bare R refers to the imported
     * R class, and ids from other modules use fully qualified names. findRequiredView throws if an
     * id is missing, and castView throws on a wrong type; both name the field and method in the
     * message.
     */
    public FavoriteBaseHolder_ViewBinding(final com.dorrorel.activity.ui.user.viewholder.FavoriteBaseHolder target,
                                          View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDeleteClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        btnDeleteView = view;
        // DebouncingOnClickListener ignores rapid repeated taps. The handler runs between the
        // instrumentation's enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onDeleteClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With this listener on the container, a tap anywhere on the row content runs itemClick.
        view = Utils.findRequiredView(source, R.id.content, "field 'mRlContainer' and method 'itemClick'");
        target.mRlContainer = Utils.castView(view, R.id.content, "field 'mRlContainer'", RelativeLayout.class);
        rlContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.itemClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.sv_avatar, "field 'mSdvUser' and method 'onUserIconClick'");
        target.mSdvUser = Utils.castView(view, com.dorrorel.activity.R.id.sv_avatar, "field 'mSdvUser'", SimpleDraweeView.class);
        sdvUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onUserIconClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The name reuses onUserIconClick, so it needs its own listener and its own stored view
        // for unbind.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName' and method 'onUserIconClick'");
        target.mTvName = Utils.castView(view, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onUserIconClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views without click handlers need only a typed lookup and no stored reference.
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvDeleted = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_deleted, "field 'mTvDeleted'", TextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sv_picture, "field 'mSdv'", SimpleDraweeView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent' and method 'itemClick'");
        target.mTvContent = Utils.castView(view, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", LinksClickableTextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.itemClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mIvVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'mIvVideoIcon'", ImageView.class);
        target.mIvLocal = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_local, "field 'mIvLocal'", ImageView.class);
        target.mRlPicture = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_picture, "field 'mRlPicture'", RelativeLayout.class);
        target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
    }

    @Override
    public void unbind() {
        com.dorrorel.activity.ui.user.viewholder.FavoriteBaseHolder target = this.target;
        // This guard makes unbind one-shot: a repeated call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDelete = null;
        target.mRlContainer = null;
        target.mSdvUser = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvDeleted = null;
        target.mSdv = null;
        target.mIvVip = null;
        target.mTvContent = null;
        target.mTvTag = null;
        target.mIvVideoIcon = null;
        target.mIvLocal = null;
        target.mRlPicture = null;
        target.mCrb = null;

        // These stored views cannot be null here, because the constructor either set all five or
        // threw. Removing the listeners drops their captured references to target.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        rlContainerView.setOnClickListener(null);
        rlContainerView = null;
        sdvUserView.setOnClickListener(null);
        sdvUserView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        tvContentView.setOnClickListener(null);
        tvContentView = null;
    }
}
