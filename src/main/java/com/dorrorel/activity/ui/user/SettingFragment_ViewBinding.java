/*
 * Wires the views of a settings screen into a SettingFragment, routes their clicks to the
 * fragment's handler methods, and undoes both on unbind. The constructor must run on the inflated
 * root before the fragment reads any of its view fields. Each lookup throws if the id is absent or
 * the view has the wrong type, so a layout missing one of these ids fails at bind time, not later.
 * The view fields here keep every view that was given a listener, and unbind clears the fragment's
 * fields and those listeners once.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CompatSwitch;

/**
 * Implements Unbinder so the owner can release the bindings; one instance serves one fragment and
 * one inflated view tree.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is how unbind detects a
     * second call.
     */
    private SettingFragment target;

    /**
     * Each of these fields holds a view that was given a click listener, so unbind can detach it;
     * views bound only as fragment fields are not kept here.
     */
    private View view7f090cf0;
    private View view7f090cf5;
    private View view7f090f14;
    private View view7f090cef;
    private View view7f090cf2;
    private View view7f090cfa;
    private View view7f090cff;
    private View view7f090cf6;
    private View view7f090cf9;
    private View view7f090cfe;
    private View view7f090cee;
    private View view7f090cfd;
    private View view7f090cfb;
    private View view7f0901a7;

    /**
     * The statements bind three groups in order: views that are both fields and click targets,
     * then field-only views, then click-only views. target is final because every anonymous
     * listener below captures it.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler so the exception raised for
        // a missing id says which binding failed.
        view = Utils.findRequiredView(source, R.id.rl_setting_account_and_security, "field 'mRlAccountAndSecurity' and method 'onAccountAndSecurityClicked'");
        // castView rejects a view that is not a RelativeLayout, so changing this element's type in
        // the layout needs a matching change to the fragment's field type.
        target.mRlAccountAndSecurity = Utils.castView(view, R.id.rl_setting_account_and_security, "field 'mRlAccountAndSecurity'", RelativeLayout.class);
        view7f090cf0 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap runs the handler once; the enter and exit calls bracket
        // the handler for the instrumentation hooks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onAccountAndSecurityClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_exit, "field 'mRlExit' and method 'onExitClicked'");
        target.mRlExit = Utils.castView(view, R.id.rl_setting_exit, "field 'mRlExit'", RelativeLayout.class);
        view7f090cf5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onExitClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The switch is found and cast like the rows above, but its handler takes no argument, so
        // the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.switch_safe, "field 'mSwitchSafe' and method 'onSafeSwitchClicked'");
        target.mSwitchSafe = Utils.castView(view, R.id.switch_safe, "field 'mSwitchSafe'", CompatSwitch.class);
        view7f090f14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onSafeSwitchClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These switches, labels and layouts are bound only as fields: this class attaches no
        // listener to them, and unbind only nulls the fragment's references.
        target.mSwitchVideoAutoPlay = Utils.findRequiredViewAsType(source, R.id.switch_video_auto_play, "field 'mSwitchVideoAutoPlay'", CompatSwitch.class);
        target.mSwitchABVersionChange = Utils.findRequiredViewAsType(source, R.id.switch_AB_version_change, "field 'mSwitchABVersionChange'", CompatSwitch.class);
        target.mFLABVersionChange = Utils.findRequiredViewAsType(source, R.id.fl_AB_version_change, "field 'mFLABVersionChange'", FrameLayout.class);
        target.mTvVersionChange = Utils.findRequiredViewAsType(source, R.id.tv_version_change, "field 'mTvVersionChange'", TextView.class);
        // mCl resolves its id from com.dorrorel.holder.R, not this module's R. The inflated layout
        // must still contain that id.
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mTvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'mTvSettingCache'", TextView.class);
        target.mRlChangeNet = Utils.findRequiredViewAsType(source, R.id.rl_setting_change_net, "field 'mRlChangeNet'", RelativeLayout.class);
        // Names such as mEtPproxyHost, mYins and mTonz are assigned directly, so they must match
        // the fragment's field declarations exactly, spelling included.
        target.mEtPproxyHost = Utils.findRequiredViewAsType(source, R.id.et_setting_proxy_host, "field 'mEtPproxyHost'", EditText.class);
        target.mYins = Utils.findRequiredViewAsType(source, R.id.rl_yins_setting, "field 'mYins'", RelativeLayout.class);
        target.mTonz = Utils.findRequiredViewAsType(source, R.id.rl_setting_tongz_msg, "field 'mTonz'", RelativeLayout.class);
        target.mAddressManage = Utils.findRequiredViewAsType(source, R.id.rl_setting_address_manage, "field 'mAddressManage'", RelativeLayout.class);
        // From here on, views are bound only for their click handler: the reference stays in this
        // class and the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.rl_setting_account, "method 'onAccountClicked'");
        view7f090cef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onAccountClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_cache, "method 'onCacheClicked'");
        view7f090cf2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onCacheClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_night, "method 'onNightClicked'");
        view7f090cfa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onNightClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_safe, "method 'onSafeClicked'");
        view7f090cff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onSafeClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_feedback, "method 'onFeedbackClicked'");
        view7f090cf6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onFeedbackClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_net_test, "method 'onNetTestClicked'");
        view7f090cf9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onNetTestClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_recommend, "method 'onRecommendClicked'");
        view7f090cfe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onRecommendClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_about, "method 'onAboutClicked'");
        view7f090cee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onAboutClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_push_msg, "method 'onPushMsgSetClick'");
        view7f090cfd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onPushMsgSetClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_permission, "method 'onPermissionSetClick'");
        view7f090cfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onPermissionSetClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The proxy host confirm button is the last click target; its handler receives only the
        // button, so any text it needs comes from the fragment's own mEtPproxyHost field.
        view = Utils.findRequiredView(source, R.id.btn_setting_proxy_host_confirm, "method 'onBindingProxyHostClick'");
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onBindingProxyHostClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the member be nulled first while the fragment's fields are still
        // cleared through the local reference.
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the clean-up marks the binding as spent, so a repeated unbind hits
        // the IllegalStateException instead of touching views again.
        this.target = null;

        // After this, fragment code that runs once its view is gone sees null in every one of
        // these fields and must check for it.
        target.mRlAccountAndSecurity = null;
        target.mRlExit = null;
        target.mSwitchSafe = null;
        target.mSwitchVideoAutoPlay = null;
        target.mSwitchABVersionChange = null;
        target.mFLABVersionChange = null;
        target.mTvVersionChange = null;
        target.mCl = null;
        target.mTvSettingCache = null;
        target.mRlChangeNet = null;
        target.mEtPproxyHost = null;
        target.mYins = null;
        target.mTonz = null;
        target.mAddressManage = null;

        // Removing each listener drops the anonymous instance that holds the fragment, and nulling
        // the field leaves this binding holding no views. Any click target added in the
        // constructor needs a matching pair of lines here, or its listener stays attached.
        view7f090cf0.setOnClickListener(null);
        view7f090cf0 = null;
        view7f090cf5.setOnClickListener(null);
        view7f090cf5 = null;
        view7f090f14.setOnClickListener(null);
        view7f090f14 = null;
        view7f090cef.setOnClickListener(null);
        view7f090cef = null;
        view7f090cf2.setOnClickListener(null);
        view7f090cf2 = null;
        view7f090cfa.setOnClickListener(null);
        view7f090cfa = null;
        view7f090cff.setOnClickListener(null);
        view7f090cff = null;
        view7f090cf6.setOnClickListener(null);
        view7f090cf6 = null;
        view7f090cf9.setOnClickListener(null);
        view7f090cf9 = null;
        view7f090cfe.setOnClickListener(null);
        view7f090cfe = null;
        view7f090cee.setOnClickListener(null);
        view7f090cee = null;
        view7f090cfd.setOnClickListener(null);
        view7f090cfd = null;
        view7f090cfb.setOnClickListener(null);
        view7f090cfb = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
    }
}
