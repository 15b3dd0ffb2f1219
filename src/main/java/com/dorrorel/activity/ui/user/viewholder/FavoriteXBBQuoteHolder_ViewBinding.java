/*
 * Connects FavoriteXBBQuoteHolder's annotated fields and click methods to views in the inflated
 * row, and reverses that in unbind. ButterKnife.bind in the holder's constructor creates it. The
 * constructor finds each id in source, casts the view and assigns the field. For each of the seven
 * clickable views it also keeps the view and installs a DebouncingOnClickListener. That listener
 * calls the holder method between NBSActionInstrumentation enter and exit calls.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteXBBQuoteHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the binding as already cleared.
     */
    private FavoriteXBBQuoteHolder target;

    /**
     * One field per clickable view, kept only so unbind can detach its listener.
     */
    private View view2131296648;
    private View view2131299408;
    private View view2131299836;
    private View view2131301013;
    private View view2131301160;
    private View view2131299410;
    private View view2131301371;

    public FavoriteXBBQuoteHolder_ViewBinding(final FavoriteXBBQuoteHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDeleteClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        view2131296648 = view;
        // ButterKnife's debouncing listener drops repeat clicks until the main thread re-enables
        // it, so a double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The exit call only runs after the holder method returns normally.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onDeleteClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The container and the quote description both route to itemClick.
        view = Utils.findRequiredView(source, R.id.rl_container, "field 'mRlContainer' and method 'itemClick'");
        target.mRlContainer = Utils.castView(view, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        view2131299408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.itemClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The user icon and the name both route to onUserIconClick.
        view = Utils.findRequiredView(source, R.id.sdv_user, "field 'mSdvUser' and method 'onUserIconClick'");
        target.mSdvUser = Utils.castView(view, R.id.sdv_user, "field 'mSdvUser'", SimpleDraweeView.class);
        view2131299836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onUserIconClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views without a click method are looked up and cast in one call, and no reference to
        // them is kept here.
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onUserIconClick'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        view2131301013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onUserIconClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_quote_desc, "field 'mTvQuoteDesc' and method 'itemClick'");
        target.mTvQuoteDesc = Utils.castView(view, R.id.tv_quote_desc, "field 'mTvQuoteDesc'", LinksClickableTextView.class);
        view2131301160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.itemClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'mTvWhole'", TextView.class);
        target.mTvXbbContent = Utils.findRequiredViewAsType(source, R.id.tv_xbb_content, "field 'mTvXbbContent'", LinksClickableTextView.class);
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'mTvTypeLabel'", TextView.class);
        // The title and the content container both route to onTitleClick.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onTitleClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", LinksClickableTextView.class);
        view2131301371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onTitleClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRlSdv = Utils.findRequiredViewAsType(source, R.id.rl_sdv, "field 'mRlSdv'", RelativeLayout.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mIvLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'mIvLocal'", ImageView.class);
        // mQuoteDivider is a plain View, so no cast is needed.
        target.mQuoteDivider = Utils.findRequiredView(source, R.id.quote_divider, "field 'mQuoteDivider'");
        view = Utils.findRequiredView(source, R.id.rl_content, "field 'mRlContent' and method 'onTitleClick'");
        target.mRlContent = Utils.castView(view, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        view2131299410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onTitleClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The radio button gets no listener here. Its state only changes through itemClick and
        // onBindView.
        target.mCrb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'mCrb'", CompatRadioButton.class);
    }

    @Override
    public void unbind() {
        FavoriteXBBQuoteHolder target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the object reads as unbound from here on.
        this.target = null;

        target.mBtnDelete = null;
        target.mRlContainer = null;
        target.mSdvUser = null;
        target.mIvVip = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvQuoteDesc = null;
        target.mTvWhole = null;
        target.mTvXbbContent = null;
        target.mSdv = null;
        target.mTvTypeLabel = null;
        target.mTvTitle = null;
        target.mRlSdv = null;
        target.mIvPlay = null;
        target.mIvLocal = null;
        target.mQuoteDivider = null;
        target.mRlContent = null;
        target.mCrb = null;

        // Each anonymous listener captures target, so it is removed before the views are released.
        view2131296648.setOnClickListener(null);
        view2131296648 = null;
        view2131299408.setOnClickListener(null);
        view2131299408 = null;
        view2131299836.setOnClickListener(null);
        view2131299836 = null;
        view2131301013.setOnClickListener(null);
        view2131301013 = null;
        view2131301160.setOnClickListener(null);
        view2131301160 = null;
        view2131301371.setOnClickListener(null);
        view2131301371 = null;
        view2131299410.setOnClickListener(null);
        view2131299410 = null;
    }
}
