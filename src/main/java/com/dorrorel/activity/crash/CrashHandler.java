/*
 * Installs itself as the process-wide uncaught-exception handler and saves state when a crash
 * happens. It then passes the exception on to the handler that was present when the singleton was
 * built. On each crash it writes the draft and cancels all notifications. In debug builds it also
 * gathers version info into ERROR_LOGS and writes it, with the stack trace, to a file on external
 * storage. It then records a crash flag in shared preferences. init must run before any crash,
 * because the handler relies on the stored context.
 */
package com.dorrorel.activity.crash;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.dorrorel.activity.utils.DraftManager;
import com.dorrorel.activity.utils.ReleaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * Key/value pairs kept across collect calls and written first in the log; HashMap gives them
     * no fixed order.
     */
    private final Map<String, String> ERROR_LOGS = new HashMap<String, String>();

    /**
     * The time uses hyphens instead of colons, so the file name holds no ':'.
     */
    private final DateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

    private Context mContext;

    public static CrashHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Captured at construction, which always comes before init replaces the default, so chaining
     * reaches the previous handler rather than looping back to this one.
     */
    private CrashHandler() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void init(Context context) {
        mContext = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        //实时保存草稿
        DraftManager.getInstance().init(mContext).write();

        //清空通知
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();


        // Debug-only: release builds skip the version info and the log file but still save the
        // draft and set the flag.
        if (ReleaseManager.DEBUG) {
            collect(mContext);
            Log.v(TAG, "手机信息收集完毕！\n开始保存错误日志...");
            writeLogs(ex);
            Log.v(TAG, "错误日志保存完毕！");
        }

        // commit writes synchronously, so the flag is on disk before the crash is handed to the
        // previous handler.
        mContext.getSharedPreferences("CrashHandler", Context.MODE_PRIVATE).edit()
                .putBoolean("CrashHandler", true)
                .commit();

        // Delegating last lets the prior handler finish the crash after local state is saved.
        mDefaultHandler.uncaughtException(thread, ex);

    }
    //手机信息收集


    public void collect(Context mContext) {
        try {
            PackageManager pm = mContext.getPackageManager();
            // The lookup throws when the package is not found; such exceptions are printed and
            // swallowed, leaving ERROR_LOGS without version entries.
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi == null) {
                throw new UnknownError("无法获取设备信息！");
            }
            String versionName = pi.versionName;
            String versionCode = String.valueOf(pi.versionCode);
            ERROR_LOGS.put("versionName", versionName);
            ERROR_LOGS.put("versionCode", versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存错误信息到文件中
     */
    private String writeLogs(Throwable ex) {

        StringBuilder stringBuilder = new StringBuilder();

        for (Map.Entry<String, String> entry : ERROR_LOGS.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append(key + "=" + value + "\n");
        }

        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);

        // Walks the cause chain and prints each cause's trace as well.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        String result = info.toString();
        stringBuilder.append(result);

        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            String time = FORMATTER.format(new Date());
            // The name follows crash-<formatted time>-<epoch millis>.txt; the millisecond part
            // separates crashes that fall within the same second.
            fileName = "crash-" + time + "-" + timestamp + ".txt";
            // When storage is not mounted, nothing is written, yet the generated name is still
            // returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "logs_xcar" + File.separator;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(stringBuilder.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
            // A failed write returns null instead of a name.
            fileName = null;
        }
        return fileName;
    }

    private static class InstanceHolder {

        public static final CrashHandler INSTANCE = new CrashHandler();
    }

}
