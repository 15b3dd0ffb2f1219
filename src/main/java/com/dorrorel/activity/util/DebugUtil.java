/*
 * Builds a debug options menu and holds a few debug switches. items appends a fixed series of
 * entries to a Menu. Most entries are added only when findItem reports no item with their id yet.
 * Each entry's click listener acts at once: logging out and recreating the host activity, clearing
 * the data or image cache, showing version and log-tag info, showing the current city, or toggling
 * the demotion flag. The JS debug flag lives in the shared configuration via XcarKt, while the
 * demotion flag lives in a private SharedPreferences file. showTrackerModeDialog switches the
 * Tracker mode from a four-item list.
 */
package com.dorrorel.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calradex.lib.tracker.Tracker;
import com.calradex.lib.tracker.data.TrackerMode;
import com.meituan.android.walle.WalleChannelReader;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.pub.x5.DebugWebViewFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.Forum;

import java.util.List;

public class DebugUtil {

    public static final boolean PUSH_DEBUG = false;

    /**
     * Reads the js_debug entry from the shared configuration; the cast unboxes it, so the stored
     * value must be a non-null Boolean or this call throws.
     */
    public static boolean isJsDebug() {
        return (boolean) XcarKt.sGetConfiguration("js_debug");
    }

    /**
     * Writes the flag under the same js_debug key that isJsDebug reads, so a following isJsDebug
     * returns the new value.
     */
    public static void setJsDebug(boolean debug) {
        XcarKt.sWithConfiguration("js_debug", debug);
    }

    /**
     * Parses the channel string from the APK's Walle channel info as an int. "1" is the default
     * channel string, so with no channel written the result is 1; a non-numeric channel such as
     * "abc" makes parseInt throw, and the catch turns any exception into -1.
     */
    public static int getUmengChannel(Context context) {
        int channelId;
        try {
            channelId = Integer.parseInt(WalleChannelReader.getChannel(
                    XcarKt.sGetApplicationContext(), "1"));
        } catch (Exception e) {
            e.printStackTrace();
            channelId = -1;
        }
        return channelId;
    }

    public static void addInvisibleForum(List<Forum> forum) {
    }

    public static void addDebugItems(ContextHelper helper,
                                     Menu menu) {

    }

    public static void prepareDebugItems(ActivityHelper helper, Menu menu) {

    }

    /**
     * Fills menu with the debug entries through items; helper supplies the ContextHelper and
     * Context that the entries' listeners capture.
     */
    public static void addDebugItems(Fragment fragment,
                                     ActivityHelper helper,
                                     Menu menu) {
        items(helper, menu);
    }

    /**
     * True when menu already has an item with this id; the add methods check it so that setting up
     * the same menu again does not add a second copy of an entry.
     */
    public static boolean findItem(Menu menu, int id) {
        return menu.findItem(id) != null;
    }

    public static void addWebViewDebug(final Menu menu,
                                       final ContextHelper fragment) {

    }

    private static boolean openDebugWebView(ContextHelper helper,
                                            MenuItem item) {
        DebugWebViewFragment.open(helper);
        return true;
    }

    private static void addChangeTheme(Menu menu, final ContextHelper helper) {
    }

    /**
     * Adds entries in a fixed order, all with group 0 and order 0, so they are listed in call
     * order; the city entry is the exception, because it is added later from an asynchronous
     * callback.
     */
    private static void items(ContextHelper helper, Menu menu) {
        addChangeTheme(menu, helper);
        addLogout(menu, helper);
        addClearCache(menu, helper.getContext());
        addClearImages(menu);
        addVersion(menu);
        addAppCity(menu, helper.getContext());
        addDemotionDebug(menu, helper.getContext());
    }

    private static void addLogout(final Menu menu, final ContextHelper helper) {
        if (!findItem(menu, R.id.menu_quick_logout)) {
            menu.add(0, R.id.menu_quick_logout, 0, "快速退出登录(会重建页面)")
                    .setShowAsActionFlags(0).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Logs out before the host is recreated, so the page is rebuilt only
                            // after the logout call has run.
                            LoginUtil.getInstance(XcarKt.sGetApplicationContext()).loginOut();
                            // The host activity is the helper itself when it is an Activity, or
                            // the hosting activity when it is a Fragment. Otherwise, or when a
                            // detached fragment's getActivity returns null, the logout still
                            // happens but nothing is recreated.
                            Activity activity;
                            if (helper instanceof Activity) {
                                activity = (Activity) helper;
                            } else if (helper instanceof Fragment) {
                                activity = ((Fragment) helper).getActivity();
                            } else {
                                activity = null;
                            }
                            if (activity != null) {
                                activity.recreate();
                            }
                            // Returning true tells the menu the click was handled.
                            return true;
                        }

                    });
        }
    }

    private static void addClearCache(final Menu menu, final Context context) {
        if (!findItem(menu, R.id.menu_clear_cache)) {
            menu.add(0, R.id.menu_clear_cache, 0, "清除数据缓存")
                    .setShowAsActionFlags(0).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // The toast sits inside the Runnable handed to CacheUtil, so it
                            // appears when CacheUtil runs that callback, not straight after this
                            // call returns.
                            CacheUtil.clearDataCache(context, new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(context, "清理数据完成",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                            return true;
                        }

                    });
        }
    }

    private static void addClearImages(final Menu menu) {
        if (!findItem(menu, R.id.menu_clear_images)) {
            menu.add(0, R.id.menu_clear_images, 0, "清除图片缓存")
                    .setShowAsActionFlags(0).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            CacheUtil.clearImageCache();
                            return true;
                        }

                    });
        }
    }

    private static void addVersion(final Menu menu) {
        if (!findItem(menu, R.id.menu_version_info)) {
            // The title holds the version name and code as literals; the click toast repeats them
            // and appends the current log tag from XcarKt.sTag().
            menu.add(0, R.id.menu_version_info, 0,
                    "版本名:11.1.4\n版本号:339")
                    .setShowAsActionFlags(0).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            Toast.makeText(
                                    XcarKt.sGetApplicationContext(),
                                    "版本名:11.1.4\n版本号:339"
                                            + "\n日志TAG:" + XcarKt.sTag(), Toast.LENGTH_LONG).show();
                            return true;
                        }

                    });
        }
    }

    private static void addAppCity(final Menu menu, final Context context) {
        if (!findItem(menu, R.id.menu_app_city)) {
            // The presence check runs before the city request, and the item is added only inside
            // onSuccess. The entry therefore exists only once that callback runs, which may be
            // after the menu is already shown.
            LocationUtil.get().requestCityByUsed(context,
                    new LocationUtil.OnCityByUsedListener() {
                        @Override
                        public void onSuccess(CurrentCity currentCity) {

                            // The text is captured as a final local so the toast repeats exactly
                            // the title that was built from the resolved city name.
                            final String text = "城市:" + currentCity.getName();
                            menu.add(0, R.id.menu_app_city, 0, text).setShowAsActionFlags(0)
                                    .setOnMenuItemClickListener(
                                            item -> {

                                                Toast.makeText(XcarKt.sGetApplicationContext(), text,
                                                        Toast.LENGTH_LONG).show();
                                                return true;
                                            });
                        }
                    });
        }
    }

    private static void addJsDebug(Menu menu, final Context context) {
        MenuItem result = menu.findItem(R.id.menu_debug_js);
        if (result == null) {
            result = menu.add(0, R.id.menu_debug_js, 0, "开启JS调试")
                    .setShowAsActionFlags(0).setCheckable(true).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            setJsDebug(!isJsDebug());
                            item.setChecked(isJsDebug());
                            return true;
                        }
                    });
        }
        result.setChecked(isJsDebug());
    }

    private static void addDemotionDebug(Menu menu, final Context context) {

        MenuItem item = menu.findItem(R.id.menu_debug_maa);
        if (item == null) {
            item = menu.add(0, R.id.menu_debug_demotion, 0, "降级判断").setShowAsActionFlags(0)
                    .setCheckable(true).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // The new flag is the inverse of the item's current checked state; the
                            // toast says the change only takes effect after the app is fully
                            // restarted.
                            configDemotion(context, !menuItem.isChecked());
                            Toast.makeText(context, "重启应用方可生效，需要使用多任务关闭app，然后再开启app", Toast.LENGTH_LONG).show();
                            return true;
                        }
                    });
        }

        item.setChecked(isDemotionEnable(context));
    }

    /**
     * Reads is_demotion from the private demotion_debug_enable preferences file; when the key was
     * never written the result is true, so demotion counts as enabled by default.
     */
    private static boolean isDemotionEnable(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("demotion_debug_enable", Context.MODE_PRIVATE);
        return preferences.getBoolean("is_demotion", true);
    }

    /**
     * Uses the same file and key that isDemotionEnable reads. apply updates the in-memory
     * preferences at once and writes to disk in the background, so an immediate isDemotionEnable
     * already sees the new value.
     */
    private static void configDemotion(Context context, boolean enable) {
        SharedPreferences preferences = context.getSharedPreferences("demotion_debug_enable", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("is_demotion", enable).apply();
    }

    /**
     * List positions map to Tracker modes: 0 is DEBUG_ONLY, 1 is DEBUG_TRACK, 2 is RELEASE, and
     * any other index, which here is 3, is DISABLE. Each choice sets the mode on the Tracker
     * singleton and then shows a short toast.
     */
    public static void showTrackerModeDialog(Context context) {
        //弹出pick列表框
        new AlertDialog.Builder(context)
                .setItems(
                        new String[]{"DEBUG_ONLY（仅输出日志）", "DEBUG_TRACK（即时上传并输出日志）", "RELEASE（按策略上传，不输出日志）", "DISABLE（禁用）"},
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (which == 0) {

                                    Tracker.INSTANCE.setMode(TrackerMode.DEBUG_ONLY);

                                } else if (which == 1) {

                                    Tracker.INSTANCE.setMode(TrackerMode.DEBUG_TRACK);

                                } else if (which == 2) {
                                    Tracker.INSTANCE.setMode(TrackerMode.RELEASE);
                                } else {
                                    Tracker.INSTANCE.setMode(TrackerMode.DISABLE);
                                }
                                Toast.makeText(
                                        context,
                                        "选择新的模式后即时生效，不需要重启",
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }).create().show();
    }

}
