/*
 * Binds a MessageIndexFragment's view fields and five click handlers against an inflated view
 * tree, and undoes both in unbind. The constructor looks up each required view in source and
 * writes it straight into the fragment's fields, so they are set before any handler can fire. Each
 * listener forwards to one fragment method between the NBS instrumentation enter and exit hooks.
 * unbind may run only once, and a second call throws.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.holder.R;

public class MessageIndexFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private MessageIndexFragment target;

    /**
     * Held only so unbind can detach their listeners. Of these five views, only ll_private also
     * reaches the fragment, through mLlPrivate.
     */
    private View privateClickView;
    private View notifyClickView;
    private View systemClickView;
    private View openNotificationView;
    private View neglectNotificationView;

    public MessageIndexFragment_ViewBinding(final MessageIndexFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent from source. The AsType form also fails if the view is not of the given class, so
        // a layout that drops or retypes a view fails here rather than later as a null field.
        target.mVp = Utils.findRequiredViewAsType(source,
                R.id.vp, "field 'mVp'", ViewPager.class);
        target.mTvNotify = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.tv_notify, "field 'mTvNotify'", TextView.class);
        target.mTvSystem = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.tv_system, "field 'mTvSystem'", TextView.class);
        target.mTvPrivate = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.tv_private, "field 'mTvPrivate'", TextView.class);
        target.mMsgBadge = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.badge_notify, "field 'mMsgBadge'", TextView.class);
        target.mPrivateMsgBadge = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.badge_private, "field 'mPrivateMsgBadge'", TextView.class);
        target.mSystemBadge = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.badge_system, "field 'mSystemBadge'", TextView.class);
        target.mViewNotify = Utils.findRequiredView(source,
                com.dorrorel.activity.R.id.v_notify, "field 'mViewNotify'");
        target.mViewSystem = Utils.findRequiredView(source,
                com.dorrorel.activity.R.id.v_system, "field 'mViewSystem'");
        target.mViewPrivate = Utils.findRequiredView(source,
                com.dorrorel.activity.R.id.v_private, "field 'mViewPrivate'");
        target.mRlType = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.rl_type, "field 'mRlType'", RelativeLayout.class);
        target.mLlNotification = Utils.findRequiredViewAsType(source,
                com.dorrorel.activity.R.id.ll_notification, "field 'mLlNotification'", LinearLayout.class);
        // ll_private is both a field and a click target, so it is found once as a plain View. It
        // is then cast for mLlPrivate and reused for the listener.
        View view = Utils.findRequiredView(source,
                com.dorrorel.activity.R.id.ll_private, "field 'mLlPrivate' and method 'privateClick'");
        target.mLlPrivate = Utils.castView(view,
                com.dorrorel.activity.R.id.ll_private, "field 'mLlPrivate'", LinearLayout.class);
        privateClickView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // rapid double tap calls privateClick once. The anonymous class captures target, which is
        // why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit wrap each forwarded call for the instrumentation's click
                // tracking.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.privateClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // ll_notify, ll_system, tv_open and tv_neglect are click-only: no fragment field receives
        // them.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ll_notify, "method 'notifyClick'");
        notifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.notifyClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ll_system, "method 'systemClick'");
        systemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.systemClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_open, "method 'openNotification'");
        openNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.openNotification();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source,
                com.dorrorel.activity.R.id.tv_neglect, "method 'neglectNotification'");
        neglectNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.neglectNotification();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of clearing twice.
        MessageIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field on the fragment is null, so the fragment must not use
        // them once unbind has run.
        target.mVp = null;
        target.mTvNotify = null;
        target.mTvSystem = null;
        target.mTvPrivate = null;
        target.mMsgBadge = null;
        target.mPrivateMsgBadge = null;
        target.mSystemBadge = null;
        target.mViewNotify = null;
        target.mViewSystem = null;
        target.mViewPrivate = null;
        target.mRlType = null;
        target.mLlNotification = null;
        target.mLlPrivate = null;

        // Removing each listener drops the anonymous class's hold on the fragment from a view that
        // may outlive it. The stored reference is then cleared.
        privateClickView.setOnClickListener(null);
        privateClickView = null;
        notifyClickView.setOnClickListener(null);
        notifyClickView = null;
        systemClickView.setOnClickListener(null);
        systemClickView = null;
        openNotificationView.setOnClickListener(null);
        openNotificationView = null;
        neglectNotificationView.setOnClickListener(null);
        neglectNotificationView = null;
    }
}
