/*
 * Runs the app's start-up setup of libraries and SDKs, split by which process is starting. init
 * looks up the current process name with getProcessName. On Android 9 and later, a process whose
 * name differs from the package name gets its own WebView data directory suffix. Only the main
 * process, whose name equals the package name, goes on to register lifecycle callbacks and start
 * the NBSAppAgent monitoring agent. It then sets up FlutterBoost routing in initFlutterBoost,
 * fills and starts the trackers in initTracker, and initialises ARouter and UMConfigure, in that
 * order.
 */
package com.dorrorel.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calradex.lib.tracker.data.TrackerMode;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.meituan.android.walle.WalleChannelReader;
import com.networkbench.agent.impl.NBSAppAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dorrorel.activity.flutter.FlutterXcrActivity;
import com.dorrorel.activity.flutter.NativePageRouterKt;
import com.dorrorel.activity.flutter.trans.FlutterTransActivity;
import com.dorrorel.activity.tracker.AppITrackerHelperExtImpl;
import com.dorrorel.activity.tracker.ITrackerHelperExtImpl;
import com.dorrorel.activity.util.ConfigUtil;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.NotificationUtil;
import com.dorrorel.basic.utils.AppUtilsKt;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.flutter.streams_channel.StreamsChannelPlugin;
import com.dorrorel.core.lifecycle.ActivityLifecycleCallbacksImpl;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PreInitializeUtil {

    /**
     * Call once per process from application start-up, because every later step is chosen by the
     * process name found here.
     */
    public void init(Application application) {
        // A failed lookup comes back as an empty string rather than null, so it can never equal
        // the package name and the main-process block is skipped.
        String processName = getProcessName(application.getApplicationContext());
        // 如果进程名与包名不相等,则是一个新进程，
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9 a WebView data directory cannot be shared by several processes of one
            // app, so each secondary process takes its own suffix; the platform requires this
            // before the first WebView is created in that process.
            if (!application.getPackageName().equals(processName)) {
                // 获取当前进程的名字作为这个进程的专属的webView目录，
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Secondary processes stop here, so none of the SDKs below are started in them.
        if (processName != null && processName.equals(application.getPackageName())) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl());
            NBSAppAgent agent = NBSAppAgent.setLicenseKey("YOUR_TINGYUN_LICENSE_KEY").setRedirectHost("wkrd.tingyun.com").setStartOption(7);
            agent.setVersionName("11.1.4." + AppUtilsKt.getBuildVersion());
            agent.start(application.getApplicationContext());
            NBSAppAgent.setUserIdentifier(DeviceUtilKt.getDeviceId(application.getApplicationContext()));
            // If FlutterBoost setup throws, InitializeUtil.initialize() is skipped, but the
            // exception is only printed and tracker, router and analytics set-up still run.
            try {
                initFlutterBoost(application);
                InitializeUtil.initialize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            initTracker(application);
            ARouter.init(application);
            // Router logging and debug mode are switched on only in develop builds.
            if (XcarKt.sIsDevelop()) {
                ARouter.openLog();
                ARouter.openDebug();
            }
            // The distribution channel is read from the APK with WalleChannelReader, falling back
            // to "1" when the package carries none.
            UMConfigure.init(XcarKt.sGetApplicationContext(), "YOUR_UMENG_APP_KEY",
                    WalleChannelReader.getChannel(XcarKt.sGetApplicationContext(), "1"), UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    /**
     * Registers a delegate that decides how pushes requested from Flutter open pages, plus an
     * engine callback that adds a StreamsChannelPlugin to the engine.
     */
    private void initFlutterBoost(Application application) {
        FlutterBoost.instance().setup(
                application,
                new FlutterBoostDelegate() {

                    @Override
                    public void pushNativeRoute(String pageName, Map<String, Object> arguments) {
                        // The shared page identifier is cleared on every push, so a push whose
                        // arguments lack "pageIdentifier" does not reuse the previous push's
                        // value.
                        StreamsChannelPlugin.pageIdentifier = "";
                        if (arguments.containsKey("pageIdentifier")) {
                            StreamsChannelPlugin.pageIdentifier = arguments.get("pageIdentifier").toString();
                        }
                        // From a FlutterXcrActivity the native page is opened directly; from any
                        // other activity the page name and arguments go in a Bundle and
                        // FlutterTransActivity handles them.
                        if (FlutterBoost.instance().currentActivity() instanceof FlutterXcrActivity) {
                            NativePageRouterKt.toNativePage((FlutterXcrActivity) FlutterBoost.instance().currentActivity(), pageName, arguments);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("pageName", pageName);
                            bundle.putSerializable("arguments", (Serializable) arguments);
                            FlutterTransActivity.open(FlutterBoost.instance().currentActivity(), bundle);
                        }
                    }

                    @Override
                    public void pushFlutterRoute(String pageName, String uniqueId, Map<String, Object> arguments) {
                        // Uses the cached engine "flutter_boost_default_engine" with an opaque
                        // background, and keeps that engine alive when the activity is destroyed
                        // so later Flutter pages can reuse it.
                        FlutterBoostActivity.CachedEngineIntentBuilder intentBuilder = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterXcrActivity.class, "flutter_boost_default_engine")
                                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                                .destroyEngineWithActivity(false)
                                .url(pageName).urlParams(arguments);
                        // Both the intent and the launch use whatever activity FlutterBoost
                        // reports as current.
                        Intent intent = intentBuilder.build(FlutterBoost.instance().currentActivity());
                        FlutterBoost.instance().currentActivity().startActivity(intent);
                    }
                }, (FlutterEngine engine) -> engine.getPlugins().add(new StreamsChannelPlugin()));
    }

    /**
     * Adds the common tracker properties first, then the login uid and both helper extensions, and
     * calls the init methods last, only when the application is a MyApplication.
     */
    private void initTracker(Application application) {
        int channel = DebugUtil.getUmengChannel(application.getApplicationContext());
        // Flags are sent as "1" or "0" strings; the channel here comes from DebugUtil, separate
        // from the Walle channel passed to UMConfigure.
        TrackerUtil.INSTANCE.addProperty("app_vcode", String.valueOf(339));
        TrackerUtil.INSTANCE.addProperty("channel", String.valueOf(channel));
        TrackerUtil.INSTANCE.addProperty("uuid", DeviceUtilKt.getUUID(application.getApplicationContext()));
        TrackerUtil.INSTANCE.addProperty("push_enable", ConfigUtil.getInstance().isNewMsg() ? "1" : "0");
        TrackerUtil.INSTANCE.addProperty("cpu", Build.CPU_ABI);
        TrackerUtil.INSTANCE.addProperty("is_feature", DeviceUtilKt.isFeatures() ? "1" : "0");
        TrackerUtil.INSTANCE.addProperty("lightSensor_enable", DeviceUtilKt.hasLightSensorManager(application.getApplicationContext()) ? "1" : "0");
        TrackerUtil.INSTANCE.addProperty("sys_push_enable", NotificationUtil.isNotificationEnabled(application.getApplicationContext()) ? "1" : "0");
        TrackerUtil.INSTANCE.addProperty("push_enable", ConfigUtil.getInstance().isNewMsg() ? "1" : "0");
        TrackerUtil.INSTANCE.addProperty("app_version", "11.1.4");
        // A uid is attached only when a user is already logged in at start-up.
        if (LoginUtil.getInstance().checkLogin()) {
            TrackerUtil.INSTANCE.login(LoginUtil.getInstance().getUid());
        }
        TrackerUtil.INSTANCE.setTrackerHelperExt(new ITrackerHelperExtImpl());
        TrackerUtil.INSTANCE.setAppTrackerHelperExt(new AppITrackerHelperExtImpl());
        // For any other Application type the properties and helpers are set, but neither
        // TrackerUtil nor AppTracker is initialised.
        if (application instanceof MyApplication) {
            TrackerUtil.INSTANCE.init((MyApplication) application, TrackerMode.RELEASE);
            AppTracker.INSTANCE.init((MyApplication) application);
        }
    }

    /**
     * Finds this process's name by matching its pid in the running-process list; it returns an
     * empty string when the context, the service, or the list is null, or when no entry with a
     * name matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return "";
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps == null) return "";
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return "";
    }
}
