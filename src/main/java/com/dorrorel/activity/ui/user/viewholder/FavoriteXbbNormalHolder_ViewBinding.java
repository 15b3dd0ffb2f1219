/*
 * Connects a FavoriteXbbNormalHolder to its inflated layout. The constructor looks up each
 * required view by id into the holder's fields and attaches debounced listeners: delete button to
 * onDeleteClick, avatar and name to onUserIconClick, title area to onOriginalData, and rl_content
 * to itemClick. Five clickable views are kept so unbind can null the fields, detach each listener,
 * and throw if called a second time.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class FavoriteXbbNormalHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; nulled by unbind so a repeat call is detected.
     */
    private FavoriteXbbNormalHolder target;

    /**
     * Delete button, kept for removing its listener.
     */
    private View view2131296648;

    /**
     * Avatar image, kept for removing its listener.
     */
    private View view2131298394;

    /**
     * Name text, kept for removing its listener.
     */
    private View view2131298391;

    /**
     * Title area, kept for removing its listener.
     */
    private View view2131298835;

    /**
     * rl_content view, which has a listener but no holder field.
     */
    private View view2131299410;

    public FavoriteXbbNormalHolder_ViewBinding(final FavoriteXbbNormalHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method from this
        // string.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDeleteClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        view2131296648 = view;
        // Debounced so rapid repeat taps are ignored; the instrumentation calls bracket the
        // forwarded call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onDeleteClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRlContainer'", RelativeLayout.class);
        // Avatar and name share onUserIconClick, which reads the item from the tapped view's tag.
        view = Utils.findRequiredView(source, com.dorrorel.comp.geo.R.id.sdv_user, "field 'mSdvUser' and method 'onUserIconClick'");
        target.mSdvUser = Utils.castView(view, com.dorrorel.comp.geo.R.id.sdv_user, "field 'mSdvUser'", SimpleDraweeView.class);
        view2131298394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onUserIconClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.tv_name, "field 'mTvName' and method 'onUserIconClick'");
        target.mTvName = Utils.castView(view, com.dorrorel.data.R.id.tv_name, "field 'mTvName'", TextView.class);
        view2131298391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onUserIconClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTime = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mTvContent'", LinksClickableTextView.class);
        target.mTvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'mTvWhole'", TextView.class);
        // The title area is stored as mRlContent, which onOriginalData's tag lookup depends on.
        view = Utils.findRequiredView(source, R.id.rl_title, "field 'mRlContent' and method 'onOriginalData'");
        target.mRlContent = Utils.castView(view, R.id.rl_title, "field 'mRlContent'", RelativeLayout.class);
        view2131298835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onOriginalData(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mIvLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'mIvLocal'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mTvHasPic = Utils.findRequiredViewAsType(source, R.id.tv_has_pic, "field 'mTvHasPic'", LinksClickableTextView.class);
        target.mTvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'mTvTypeLabel'", TextView.class);
        target.mFlImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'mFlImage'", FrameLayout.class);
        target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
        // Only the method is named because rl_content is looked up for its listener alone.
        view = Utils.findRequiredView(source, R.id.rl_content, "method 'itemClick'");
        view2131299410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.itemClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        FavoriteXbbNormalHolder target = this.target;
        // Throws on a second call rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDelete = null;
        target.mRlContainer = null;
        target.mSdvUser = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvWhole = null;
        target.mRlContent = null;
        target.mSdv = null;
        target.mIvPlay = null;
        target.mIvLocal = null;
        target.mTvTitle = null;
        target.mIvVip = null;
        target.mTvHasPic = null;
        target.mTvTypeLabel = null;
        target.mFlImage = null;
        target.mCrb = null;

        // Removing each listener releases its captured reference to the holder.
        view2131296648.setOnClickListener(null);
        view2131296648 = null;
        view2131298394.setOnClickListener(null);
        view2131298394 = null;
        view2131298391.setOnClickListener(null);
        view2131298391 = null;
        view2131298835.setOnClickListener(null);
        view2131298835 = null;
        view2131299410.setOnClickListener(null);
        view2131299410 = null;
    }
}
