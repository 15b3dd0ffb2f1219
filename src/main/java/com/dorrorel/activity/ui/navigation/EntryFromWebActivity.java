/*
 * Starts the app from a parameter string. open() puts the string into the "params" intent extra.
 * onCreate then shows a full-screen layout, starts NavigationActivity with a launcher-style
 * new-task intent, and copies page, label and type values from the string's query into
 * NavigationUtil's static fields. It also posts the same string as a sticky StartUpFromWebEvent on
 * EventBus. Because the event is sticky, subscribers that register later still receive it. The
 * lifecycle overrides wrap their super calls with NBS tracing markers.
 */
package com.dorrorel.activity.ui.navigation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.InitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.navigation.Event.NavigationJumpEvent;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EntryFromWebActivity extends BaseActivity {
    /**
     * Intent extra key written by open() and read back twice in onCreate.
     */
    private static final String KEY_PARAMS = "params";

    public interface WebStartupPermissionCheckedListener {
        void onPermissionCheckedWebStartup();
    }

    public NBSTraceUnit _nbs_trace;
    private Fragment mFragment;

    /**
     * A null param is stored as a null extra; navigation() then does nothing, and the posted event
     * carries null.
     */
    public static void open(ContextHelper contextHelper, String param) {
        Intent intent = new Intent(contextHelper.getContext(), EntryFromWebActivity.class);
        intent.putExtra(KEY_PARAMS, param);
        contextHelper.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any other work so the whole creation is timed;
        // activityCreateEndIns at the end of the method closes the measurement.
        NBSTraceEngine.startTracing(this.getClass().getName());
        setSwipeBackEnableSupport(false);
        // Window features must be requested before super.onCreate and setContentView, because they
        // can't be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the layout is attached, so the content is laid out
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.dorrorel.activity.R.layout.activity_entry);
        InitializeUtil.initZhuGe();
        // startActivity only queues the launch, so NavigationActivity is created after this method
        // returns and can already see the NavigationUtil values set below; this activity is not
        // finished here.
        startActivity(createOpenHomeIntent(this.getContext()));
        navigation(getIntent().getStringExtra(KEY_PARAMS));
        // Sticky posting keeps the event in EventBus, so a subscriber that registers after this
        // call still receives the raw string.
        EventBus.getDefault().postSticky(new NavigationJumpEvent.StartUpFromWebEvent(getIntent().getStringExtra(KEY_PARAMS)));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds an explicit intent for NavigationActivity with the action and category the launcher
     * uses, plus FLAG_ACTIVITY_NEW_TASK; onCreate uses it to open the home screen.
     */
    private Intent createOpenHomeIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NavigationActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void navigation(String str) {
        if (str != null && str.contains("navigation")) {
            String[] split = str.substring(str.indexOf("?") + 1).split("&");
            // With fewer than two pairs there is no page, and label and type are skipped as well.
            if (split.length > 1) {
                // Only the text between the first and second "=" is kept, so "page=a=b" gives "a".
                // A pair with no "=" leaves that NavigationUtil field unchanged.
                String[] split1 = split[1].split("=");
                if (split1.length > 1) {
                    Logger.t("webstartup").i("page>>>>" + split1[1]);
                    NavigationUtil.page = split1[1];
                }
                if (split.length > 2) {
                    split1 = split[2].split("=");
                    if (split1.length > 1) {
                        Logger.t("webstartup").i("label>>>>" + split1[1]);
                        NavigationUtil.label = split1[1];
                    }
                }
                if (split.length > 3) {
                    split1 = split[3].split("=");
                    if (split1.length > 1) {
                        Logger.t("webstartup").i("type>>>>" + split1[1]);
                        NavigationUtil.type = split1[1];
                    }
                }
            }
        }
    }

    /**
     * If the user is logged in but no telephone is stored, LoginUtil's data is cleared with
     * deleteAll and nothing is collected. If the user is logged in with a telephone, or not logged
     * in at all, ExposeUtil.collectInfo runs.
     */
    protected final void judgeLogin() {
        if (LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin()) {
            if (TextUtil.isEmpty(LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getTelephone())) {
                LoginUtil.getInstance(getContext()).deleteAll();
            } else {
                ExposeUtil.collectInfo();
            }
        } else {
            ExposeUtil.collectInfo();
        }
    }

    @Override
    public void attachTranslateOutAnimation(int animationLevel) {
        // Picks the exit transition by level. Levels 1 and 2 pair the alpha exit with the
        // horizontal or the vertical translate animation, and 3 pairs it with the out-alpha
        // animation. Level 4 passes zero resource ids, which turns animation off. Levels 0 and 6,
        // and any other value, keep the default transition.
        switch (animationLevel) {
            case 0:
                break;
            case 1:
                overridePendingTransition(com.dorrorel.activity.R.anim.activity_exit_alpha_anim, com.dorrorel.activity.R.anim.activity_exit_translate_horizontal_anim);
                break;
            case 2:
                overridePendingTransition(com.dorrorel.activity.R.anim.activity_exit_alpha_anim, com.dorrorel.activity.R.anim.activity_exit_translate_vertical_anim);
                break;
            case 3:
                overridePendingTransition(com.dorrorel.activity.R.anim.activity_exit_alpha_anim, com.dorrorel.activity.R.anim.activity_out_alpha_anim);
                break;
            case 4:
                //无动画
                overridePendingTransition(0,0);
                break;
            case 6:
                break;
        }
    }

    private void requestPermissions() {
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    //初始化定位
                    LocationUtil.get().initLocateIfNeed(EntryFromWebActivity.this);
                    //判断登录
                    judgeLogin();
                    startActivity(createOpenHomeIntent(getContext()));
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    private boolean guidance() {
        String lastVerName = SharePreferenceUtil.getStringValue(this, "entry_last_ver_name", "7.1.2");
        float oldVerName = getVerName(lastVerName);
        float currentVerName = getVerName("11.1.4");
        if (currentVerName > oldVerName) {
            SharePreferenceUtil.setValue(this, "entry_last_ver_name", "11.1.4");
            SharePreferenceUtil.setValue(this, "need_show_about_us_guidance", true);
        } else {
            if (!"11.1.4".equals(lastVerName)) {
                SharePreferenceUtil.setValue(this, "need_show_about_us_guidance", false);
            }
        }
        return currentVerName > oldVerName;
    }

    private float getVerName(String verName) {
        String[] split = verName.split("\\.");
        String result = split[0];
        if (split.length > 1) {
            String minor = null;
            if (split[1].length() > 2) {
                minor = split[1].substring(0, 2);
            } else {
                minor = split[1];
            }

            if (Pattern.compile("^[0-9]*$").matcher(minor).matches()) {
                result = result + "." + minor;
            } else {
                result = result + "." + minor.substring(0, 1);
            }
        }
        return Float.parseFloat(result);
    }

    private void guidanceChecked() {
        SharePreferenceUtil.setValue(EntryFromWebActivity.this, "version_code", 339);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override only brackets its super call with NBS begin and end markers so
        // the tracer can time that step.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, so the state monitor counts the activity as
        // started while the rest of the start work runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop runs, and no end marker is recorded for this
        // step.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
