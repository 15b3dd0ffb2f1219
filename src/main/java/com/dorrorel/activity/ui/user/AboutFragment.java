package com.dorrorel.activity.ui.user;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnable;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.TitledWebViewFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.ui.user.util.AutoSignUtil;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.VersionInfoResp;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class AboutFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_icp)
    TextView mTvIcp;
    @BindView(R.id.about_tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_about_xcar)
    LinearLayout mLlXcar;
    @BindView(R.id.ll_about_version)
    LinearLayout mLlVersion;
    @BindView(R.id.ll_check_update)
    LinearLayout mLlcheckUpdate;
    @BindView(R.id.tv_check_privacy)
    LinksClickableTextView mLinkTv;
    @BindView(R.id.ll_about_right)
    LinearLayout mLlRight;
    @BindView(R.id.ll_test)
    LinearLayout mLlTest;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    public static final String KEY_VERSION_INFO = "key_version_info";

    /**
     * Taps on the version text since the last reset; mRunnable sets it back to 0.
     */
    private int mCount;
    // Ten taps on the version text without a pause reveal the hidden debug entry
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getId() == R.id.about_tv_version) {
                mCount++;
                // The pending reset is cancelled before counting on, so only a gap of 3 seconds
                // after the latest tap clears the count.
                removeUIRunnable(mRunnable);
                // Example: taps 1 to 9 each re-post the reset. Tap 10 skips it, shows
                // view_invisible and attaches the long-press listener to tv_input_password. Later
                // taps keep the count at 10 or more and repeat that branch.
                if (mCount < 10) {
                    postDelay(mRunnable, 3000l);
                } else {
                    findViewById(R.id.view_invisible).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_input_password).setOnLongClickListener(mOnLongClickListener);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Attached only after the tenth tap. It hides the panel again, enables JS debug, calls
     * invalidateOptionsMenu so the menu is built again, and shows the tracker mode dialog.
     * Returning false leaves the long press unconsumed.
     */
    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            NBSActionInstrumentation.onLongClickEventEnter(v, this);
            if (v.getId() == R.id.tv_input_password) {
                findViewById(R.id.view_invisible).setVisibility(View.GONE);
                DebugUtil.setJsDebug(true);
                getActivity().invalidateOptionsMenu();
                DebugUtil.showTrackerModeDialog(getContext());
            }
            NBSActionInstrumentation.onLongClickEventExit();
            return false;
        }
    };

    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;

    // Resets the tap counter once the user stops tapping
    private UIRunnable mRunnable = new UIRunnableImpl() {
        @Override
        public void uiRun() {
            mCount = 0;
        }

        @Override
        public boolean isExpired() {
            return false;
        }
    };

    /**
     * Puts the version info under KEY_VERSION_INFO and starts this fragment inside
     * FragmentContainerActivity. The info may be null, which onCheckUpdate treats as no update.
     */
    public static void open(final ContextHelper contextHelper, VersionInfoResp info) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_VERSION_INFO, info);
        FragmentContainerActivity.open(contextHelper, AboutFragment.class.getName(), args, 1);
    }

    private VersionInfoResp versionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required: a fragment created without them throws here, while a missing
        // entry just leaves versionInfo null.
        versionInfo = bundle.getParcelable(KEY_VERSION_INFO);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.AboutFragment",
                container);
        final View view = setContentView(R.layout.fragment_about, inflater, container);
        setUp();
        ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.AboutFragment");
        return view;
    }

    /**
     * Gives the status bar a white colour with light icons when an activity is attached, enables
     * the options menu, sets the title and back icon, and fills the version and year labels. Taps
     * on a link span in the privacy text open that span in WebViewFragment.
     */
    private void setUp() {
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }
        setHasOptionsMenu(true);
        setTitle(R.string.text_setting_about);
        allowBack(true, ThemeUtil.getResourcesId(getContext(),
                R.drawable.ic_common_back_shadow_black,
                R.drawable.ic_common_back_shadow_black));
        mTvVersion.setText(getResources().getString(R.string.text_setting_version) + " 11.1.4");

        mLlTest.setVisibility(View.GONE);

        // The current year is formatted into text_about_comment2.
        mTvYear.setText(getString(R.string.text_about_comment2, TimeUtils.getCurrentYear()));
        mLinkTv.setSpanClickListener((view, position, span) -> WebViewFragment.open(this, span));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The up arrow finishes the whole hosting activity rather than popping the fragment; the
        // exit trace call is made on both return paths.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @OnClick(R.id.ll_about_version)
    public void onVersionClicked(View v) {
        // Logs a ver_intro_click event before opening the version intro screen.
        click(v);
        TrackCommonUtilsKt.trackAppClick(v, "ver_intro_click");
        VerIntroFragmentKt.open(this);
    }

    @OnClick(R.id.ll_check_update)
    public void onCheckUpdate(View v) {
        click(v);
        // The dialog appears only when info was passed in and isUpdate() is true. A null
        // versionInfo takes the else branch, which calls mClickableUtil.resume() at once and shows
        // the newest-version snackbar.
        if (versionInfo != null && versionInfo.isUpdate()) {
            showUpdateDialog(versionInfo.getVersionContent());
        } else {
            mClickableUtil.resume();
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_setting_newest_version));
        }
    }

    @OnClick(R.id.tv_icp)
    public void onIcpClick(View v) {
        click(v);
        WebViewFragment.open(this, "https://beian.miit.gov.cn");
    }

    @OnClick(R.id.ll_about_right)
    public void onQualificationClicked(View v) {
        click(v);
        // URL and page title both come from string resources.
        TitledWebViewFragment.open(this, getString(R.string.text_qualification_url),
                getString(R.string.text_about_right));
    }

    @OnClick(R.id.ll_about_xcar)
    public void onXcarClicked(View v) {
        click(v);
        TitledWebViewFragment.open(this, getString(R.string.text_xcar_url),
                getString(R.string.app_name));
    }

    /**
     * Kept so a later showUpdateDialog call can dismiss the dialog still showing before building a
     * new one.
     */
    private AlertDialog mDialogUpdate;

    /**
     * The positive button carries the cancel text and calls mClickableUtil.resume(); the negative
     * button carries the download text and calls goAppMarket. With setCancelable(false), back
     * presses and outside taps leave it open, so one of the two buttons must be pressed.
     */
    private void showUpdateDialog(String content) {
        if (mDialogUpdate != null && mDialogUpdate.isShowing()) {
            mDialogUpdate.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(content);
        builder.setPositiveButton(getText(R.string.self_media_text_cancel), (dialog, which) -> {
            mClickableUtil.resume();
        });
        builder.setNegativeButton(getText(R.string.text_download), (dialog, which) -> {
            goAppMarket();
        });
        builder.setCancelable(false);
        mDialogUpdate = builder.show();
    }

    /**
     * Opens a market details URI for this app's package in a new task. If no app handles the
     * scheme, the ActivityNotFoundException is printed and nothing else happens.
     */
    private void goAppMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once below API 23. Otherwise it launches a fixed component by explicit name, and
     * if starting it throws anything it falls back to the general android.settings.SETTINGS
     * screen, which is started without a catch of its own.
     */
    private void jumpHuawei() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            final Intent tmpIntent = new Intent("android.settings.SETTINGS");
            getContext().startActivity(tmpIntent);
        }
    }

    /**
     * Inflates dialog_chat_login into a new dialog. The confirm button skips blank or
     * whitespace-only input; any other text is passed untrimmed to Integer.parseInt and the number
     * opens that live detail page.
     */
    private void showChatDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = View.inflate(getContext(), R.layout.dialog_chat_login, null);
        dialog.setView(view);
        dialog.show();
        final EditText edit = view.findViewById(R.id.edit_chat);
        Button button = view.findViewById(R.id.btn_sure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!edit.getText().toString().trim().equals(""))
                    LivePathsKt.toLiveDetail(getContext(), Integer.parseInt(edit.getText().toString()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * First step of the hidden debug sequence. Taps on the version text are counted only after
     * this long press, and repeating it just sets the same listener again.
     */
    @OnLongClick(R.id.tv_about)
    public boolean enableJsFirst(View v) {
        findViewById(R.id.about_tv_version).setOnClickListener(mOnClickListener);
        return false;
    }

    @OnClick(R.id.view_sure)
    public void confirm(View view) {
        // Shows the text_please_input_sixteen_bits_password snackbar and reads no input.
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_input_sixteen_bits_password));
    }

    @OnClick(R.id.ll_test)
    public void onTestClick(View view) {
    }

    /**
     * Sets key_show_guide to true, deletes all rows through the action DAO and runs
     * AutoSignUtil.testFunc. It then sets the last sign day to -1 in LoginUtil and, for the
     * current uid, in AccountManager, and finally calls AutoSignUtil.sign with the activity.
     */
    private void test(){
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "key_show_guide", true);
        new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDb()).newSession().getActionDao().deleteAll();
        AutoSignUtil.INSTANCE.testFunc();
        LoginUtil.getInstance().setLastSignDay(-1);
        AccountManager.updateLastSignDay(-1, LoginUtil.getInstance().getUidLong());
        AutoSignUtil.INSTANCE.sign(getActivity());
    }

    @Override
    public void onPause() {
        // The session pause is recorded before super; onResume and onStart instead wrap super
        // between begin and end calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.AboutFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.AboutFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.AboutFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.AboutFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
