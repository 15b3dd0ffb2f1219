/*
 * Runs the user settings screen: it binds the setting rows and switches, restores their state from
 * shared preferences and the app configuration, and sends each tap to a sub-screen, a preference
 * write or the presenter. Work that needs the presenter (working out the cache size, logging out,
 * switching the old/new version) goes through getPresenter(), and results come back through public
 * callbacks such as onCacheCalculateComplete and updateAbVersionChangeStatus. The fragment
 * registers with EventBus in setUp and unregisters in onDestroyView, so account-unregister and
 * feedback-success events only reach it while its view exists. The NBS calls wrap lifecycle
 * methods so that agent can time them.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.after.PersonalCenterAfter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.mall.MyAddressActivity;
import com.dorrorel.activity.ui.user.Event.SettingEvent;
import com.dorrorel.activity.ui.user.presenter.SettingPresenter;
import com.dorrorel.activity.util.CacheUtil;
import com.dorrorel.activity.util.HttpUrlUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.DayNightViewKt;
import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.comp.account.AccountAndSecurityFragment;
import com.dorrorel.comp.account.AccountFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingPrivacyZtActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingUniversalActivity;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.flutter.FlutterEventUtilKt;
import com.dorrorel.core.lifecycle.ActivityLifecycleCallbacksImplKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SPManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.data.entity.LoginEntity;
import com.dorrorel.data.entity.VersionInfoResp;

import java.util.HashMap;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件名：SettingFragment
 * <p>
 * 功能：设置界面
 */
@RequiresPresenter(SettingPresenter.class)
public class SettingFragment extends BaseFragment<SettingPresenter> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Sent as the "action_source" value when the exit row is tracked in onExitClicked.
     */
    private static final String TRACKE_EXIT = "setting_logout";

    /**
     * Stores the version info under "key_version_info", which onAboutClicked reads back later,
     * then opens this fragment inside FragmentContainerActivity, passing 1 as the last argument.
     */
    public static void open(ContextHelper helper, VersionInfoResp versionInfo) {
        Bundle data = new Bundle();
        data.putParcelable("key_version_info", versionInfo);
        FragmentContainerActivity.open(helper, SettingFragment.class.getName(), data, 1);
    }

    @BindView(R.id.tv_setting_cache)
    TextView mTvSettingCache;
    @BindView(R.id.switch_video_auto_play)
    CompatSwitch mSwitchVideoAutoPlay;
    @BindView(R.id.tv_version_change)
    TextView mTvVersionChange;

    @BindView(R.id.rl_setting_account_and_security)
    RelativeLayout mRlAccountAndSecurity;

    @BindView(R.id.fl_AB_version_change)
    FrameLayout mFLABVersionChange;
    @BindView(R.id.switch_AB_version_change)
    CompatSwitch mSwitchABVersionChange;
    @BindView(R.id.rl_setting_exit)
    RelativeLayout mRlExit;
    @BindView(R.id.rl_setting_change_net)
    RelativeLayout mRlChangeNet;

    /**
     * Comes from the holder module's R rather than the activity R; the cache and feedback snack
     * bars attach to it.
     */
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.switch_safe)
    CompatSwitch mSwitchSafe;
    @BindView(R.id.rl_yins_setting)
    RelativeLayout mYins;
    @BindView(R.id.rl_setting_tongz_msg)
    RelativeLayout mTonz;
    @BindView(R.id.rl_setting_address_manage)
    RelativeLayout mAddressManage;
    /**
     * Holds the proxy host. It is filled from "init_proxy_host" in setUp and saved back by
     * onBindingProxyHostClick.
     */
    @BindView(R.id.et_setting_proxy_host)
    EditText mEtPproxyHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.SettingFragment", container);
        // The layout resource comes from PersonalCenterAfter, so the same fragment can inflate
        // different layouts. setUp must run after this, because it reads the bound views.
        View inflate = setContentView(PersonalCenterAfter.INSTANCE.tabPersonSettingFragmentChange(), inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SettingFragment");
        return inflate;
    }

    private void setUp() {
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }
        // Turns on options-menu callbacks, so the toolbar's home button reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        setTitle(R.string.text_setting_name);
        allowBack(true, ThemeUtil.getResourcesId(getContext(),
                com.dorrorel.activity.R.drawable.ic_common_back_shadow_black, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));
        // EventBus throws if the same subscriber registers twice, so registration is guarded. This
        // matters because setUp runs on each view creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Defaults to true when the preference has never been written. The value is set before the
        // checked listener is attached, so restoring it does not trigger tracking or the Flutter
        // update.
        mSwitchVideoAutoPlay.setChecked(SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), "video_auto_play", true));
        // The switch shows on when the app is not on the "before" version, and the label below is
        // chosen from the same flag. Tapping the frame opens the restart confirmation instead of
        // toggling a preference directly.
        mSwitchABVersionChange.setChecked(!AfterChange.isBeforeVersion());
        mFLABVersionChange.setOnClickListener(v -> {
            showSettingsDialog();
        });

        if (AfterChange.isBeforeVersion()) {
            mTvVersionChange.setText("切换新版");
        } else {
            mTvVersionChange.setText("切换旧版");
        }
        // Sets the visibility of the account and exit rows now; onResume repeats this after
        // returning from account screens.
        isLogin();
        mSwitchVideoAutoPlay.setOnCheckedChangeListener(this);
        // Shows a placeholder string until the presenter's cache check reports a size through
        // onCacheCalculateComplete.
        mTvSettingCache.setText(getResources().getString(R.string.text_cache_convert));
        getPresenter().checkCache();
        // Both checks are needed because the configuration value may be absent (null) and is
        // unboxed by the cast. If it is absent or false, the switch keeps its layout default.
        if (XcarKt.sGetConfiguration("is_inSafeEye") != null && (boolean) XcarKt.sGetConfiguration("is_inSafeEye")) {
            mSwitchSafe.setChecked(true);
        }
        // Defaults to an empty string when no proxy host has been saved.
        mEtPproxyHost.setText(SPManager.get(getContext(), "init_proxy_host", "").toString());
        mYins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startActivity(new Intent(getContext(), PersonalSettingPrivacyZtActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mTonz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startActivity(new Intent(getContext(), PersonalSettingUniversalActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mAddressManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getContext(), MyAddressActivity.class);
                // Uses BaseFragment's two-argument startActivity with request code 1. The result
                // is handled by onActivityResult, which only looks at the result code.
                startActivity(intent, 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.SettingFragment");
        super.onResume();
        // Runs on each resume, so logging in or out on another screen updates the account rows
        // when the user comes back.
        isLogin();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SettingFragment");
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // After a theme change, the back icon is resolved from a theme attribute, with a drawable
        // fallback, instead of the fixed shadow icon set in setUp.
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home (up) button closes the hosting activity, not just this fragment. The
        // instrumentation exit call must come before each return.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null)
                getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @OnClick(R.id.rl_setting_account)
    public void onAccountClicked(View view) {
        click(view);
        AccountFragment.open(this);
    }

    @OnClick(R.id.rl_setting_account_and_security)
    public void onAccountAndSecurityClicked(View view) {
        click(view);
        AccountAndSecurityFragment.open(this);
    }

    @OnClick(R.id.rl_setting_cache)
    public void onCacheClicked(View view) {
        // Clears the image cache and resets the label to the placeholder string; it does not
        // re-run the presenter's size check.
        CacheUtil.clearImageCache();
        mTvSettingCache.setText(getResources().getString(R.string.text_cache_convert));
        UIUtils.showSuccessSnackBar(mCl, getResources().getString(R.string.text_setting_cache_done));
    }

    @OnClick(R.id.rl_setting_night)
    public void onNightClicked(View view) {
        click(view);
    }

    @OnClick(value = R.id.rl_setting_safe)
    public void onSafeClicked(View view) {
        click(view);
    }

    @OnClick(R.id.switch_safe)
    public void onSafeSwitchClicked() {
        // isChecked already reflects the new state when this click handler runs. It is written to
        // the runtime configuration, which setUp reads, and to shared preferences under the same
        // key.
        XcarKt.sWithConfiguration("is_inSafeEye", mSwitchSafe.isChecked());
        
        TrackUtilKt.trackAppClick(null, null, mSwitchSafe.isChecked() ? "darkOn" : "darkOff");

        SharePreferenceUtil.setValue(getContext(), "is_inSafeEye", mSwitchSafe.isChecked());

        Activity activity = getActivity();
        if (activity != null) {
            // Applies the day/night toggle to each reference returned by the lifecycle callbacks
            // helper, not only to this activity.
            DayNightViewKt.toggle(mSwitchSafe.isChecked(), ActivityLifecycleCallbacksImplKt.getRefs());
        }
    }

    /**
     * Delivered on the main thread. An account-unregister event from elsewhere runs the same exit
     * path as the confirm button of the exit dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unregisterAccount(LoginUtil.AccountUnregister event) {
        getPresenter().exitAccount();
    }

    @OnClick(R.id.rl_setting_feed_back)
    public void onFeedbackClicked(View view) {
        click(view);
        FeedbackFragment.open(this);
    }

    @OnClick(R.id.rl_setting_net_test)
    public void onNetTestClicked(View view) {
        click(view);
        NetworkTestFragment.open(this);
    }

    @OnClick(R.id.rl_setting_recommend)
    public void onRecommendClicked(View view) {
        click(view);
        RecommendFragment.open(this);
    }

    @OnClick(R.id.rl_setting_about)
    public void onAboutClicked(View view) {
        click(view);
        // Relies on arguments set by open(); the version info may be null if none was passed
        // there.
        AboutFragment.open(this, (VersionInfoResp) getArguments().getParcelable("key_version_info"));
    }

    /**
     * Built on the first exit click and reused afterwards; onDestroyView dismisses it if it is
     * still showing.
     */
    private Dialog mDialogExit;

    @OnClick(R.id.rl_setting_exit)
    public void onExitClicked(View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_source", TRACKE_EXIT);
        Tracker.INSTANCE.trackView(view, params);
        // Builder.show() already displays the dialog when it is first built; later clicks only
        // reach the show() call below.
        if (mDialogExit == null) {
            mDialogExit = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.text_alertdialog_exit))
                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming hands logout to the presenter; loginOut and
                            // updateComplete are public entry points on this fragment.
                            getPresenter().exitAccount();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), null)
                    .show();
        }
        mDialogExit.show();
    }

    @OnClick(R.id.rl_setting_msg_set)
    public void onPushMsgSetClick(View view) {
        click(view);
        MessageSettingActivity.open(this);
    }

    @OnClick(R.id.rl_setting_permission)
    public void onPermissionSetClick(View view) {
        click(view);
        PermissionSettingFragment.Companion.open(this);
    }

    @OnClick(R.id.bt_host_bindings)
    public void onBindingProxyHostClick(View view) {
        // The text is trimmed before saving, so an empty or blank field stores "" and sends an
        // empty host to Flutter with the current base URL.
        String host = mEtPproxyHost.getText().toString().trim();
        SPManager.put(getContext(), "init_proxy_host", host);
        FlutterEventUtilKt.updateHttpStatusToFlutter(HttpUrlUtil.getInstance().getBaseUrl(), host);
        ToastUtil.toastShortMessage("绑定成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked: 1002 from any launched screen closes this fragment,
        // whatever the request code.
        if (resultCode == 1002) {
            finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a still-open exit dialog before the view is gone, so it does not outlive its
        // window.
        if (mDialogExit != null && mDialogExit.isShowing()) {
            mDialogExit.dismiss();
        }
        // Paired with the registration in setUp. After this, events are no longer delivered to a
        // fragment without views.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedBackSuccessEvent(SettingEvent.FeedBackSuccessEvent event) {
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_feedback_submit_success));
    }

    public void updateComplete() {
        finish();
    }

    public void loginOut() {
        LoginUtil.getInstance(getActivity()).loginOut();
    }

    public void switchAccount(LoginEntity entry) {
        getPresenter().switchAccount(entry, LoginUtil.getInstance(getActivity()));
    }

    /**
     * Replaces the placeholder shown by setUp and onCacheClicked with the size string the caller
     * supplies.
     */
    public void onCacheCalculateComplete(String size) {
        mTvSettingCache.setText(size);
    }

    public void isLogin() {
        // Both rows are shown only for a logged-in user; otherwise they are GONE, so they take no
        // layout space.
        if (LoginUtil.getInstance(getContext()).checkLogin()) {
            mRlAccountAndSecurity.setVisibility(View.VISIBLE);
            mRlExit.setVisibility(View.VISIBLE);
        } else {
            mRlAccountAndSecurity.setVisibility(View.GONE);
            mRlExit.setVisibility(View.GONE);
        }
    }

    /**
     * Only the video auto-play switch has this listener in the shown code. Each change is tracked,
     * pushed to Flutter, and stored under "video_auto_play", the key setUp reads with a default of
     * true.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrackUtilKt.trackAppClick(null, null, isChecked ? "videoAutoOn" : "videoAutoOff");
        FlutterEventUtilKt.updateAutoPlayStatusToFlutter(isChecked);
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "video_auto_play", isChecked);
    }

    public void updateAbVersionChangeStatus() {
        mSwitchABVersionChange.setChecked(AfterChange.isBeforeVersion());
        // Restarts the app: it starts the package's launch intent with CLEAR_TOP, then kills the
        // current process, so nothing after this line runs.
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getActivity().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    protected Dialog mSettingsDialog;

    public void showSettingsDialog() {
        // The message is chosen on every call, but it is only applied when the dialog is first
        // built; later calls reuse the existing dialog.
        String content = "";
        if (AfterChange.isBeforeVersion()) {
            content = "确定重启APP，进入新版本";
        } else {
            content = "确定重启APP，进入旧版本";
        }

        if (mSettingsDialog == null) {
            mSettingsDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                    .setMessage(content)
                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The version flag is read again at click time to choose the tracked
                            // button name, before the presenter is asked to do the switch.
                            if (AfterChange.isBeforeVersion()) {
                                point("切换新版");
                            } else {
                                point("切换旧版");
                            }
                            getPresenter().requestABVersionListener();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(true).show();
        }

        // Prevents a second show(), for example on the first call, where the builder has already
        // shown the dialog.
        if (!mSettingsDialog.isShowing()) {
            mSettingsDialog.show();
        }
    }

    /**
     * Sends a "function_button_click" event whose map holds the button name passed in and a fixed
     * page name.
     */
    private void point(String buttonName) {
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get()
                .add("button_name", buttonName)
                .add("page_name", "设置主页")
                .build(), "function_button_click");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the agent covers the whole creation step.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.user.SettingFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SettingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Public so the NBS instrumentation can reach it; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;
}
