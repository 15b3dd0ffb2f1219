/*
 * Groups compile-time release switches with JPush calls and the new-version dialog. Each push
 * method hands JPushInterface the application context rather than the caller's context.
 * manageUpdateForApp reads the download address and the update text from SettingsUtil, stores the
 * version code, then shows the dialog.
 */
package com.dorrorel.activity.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrorel.activity.BuildConfig;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.preferences.SettingsUtil;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 发布相关的开关，以及推送（JPush）和版本更新提示。
 */
public class ReleaseManager {

    /** 调试输出 */
    public static final boolean DEBUG = BuildConfig.DEBUG;
    /** 首发渠道包：不请求、不显示启动广告 */
    public static final boolean FIRST_ISSUE = false;
    /** 网页开启加速代理（麦田）注入 */
    public static final boolean MAA_START = true;
    /** 卸载统计（需要本地库 ObserverUninstall，本构建不带） */
    public static final boolean USE_UNINSTALL_MONITOR = false;

    /**
     * 推送以用户 uid 为别名，并设置标签。
     */
    public static void setUidAndTags(Context context, String uid, Set<String> tags) {
        // The last argument is the result callback; it is null, so the outcome of setting the
        // alias and tags is not observed.
        JPushInterface.setAliasAndTags(context.getApplicationContext(), uid, tags, null);
    }

    public static void stopJPush(Context context) {
        JPushInterface.stopPush(context.getApplicationContext());
    }

    public static void resumeJPush(Context context) {
        JPushInterface.resumePush(context.getApplicationContext());
    }

    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context.getApplicationContext());
    }

    /**
     * 有新版本时提示更新：确定打开下载地址。无论选择哪一项都记下该版本号，同一版本只提示一次。
     */
    public static void manageUpdateForApp(final Context context, final SettingsUtil settings, final int versionCode) {
        // A finishing activity is not used to host a dialog: nothing is shown and the version code
        // is not stored either, so the prompt can come again later.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Read once, before the dialog, so the click uses the address as it was when the dialog
        // was built.
        final String url = settings.getUrlVersion();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.text_about_version_has_new)
                .setMessage(settings.getUpdateContentVersion())
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null or empty address, confirm just closes the dialog.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // Needed when context is not an Activity, since starting an activity
                            // from another kind of context requires a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                })
                .setNegativeButton(R.string.text_cancel, null);
        // Stored before show(), so the version counts as prompted even if the dialog is dismissed
        // by back or an outside tap.
        settings.setCodeVersion(versionCode);
        builder.show();
    }
}
