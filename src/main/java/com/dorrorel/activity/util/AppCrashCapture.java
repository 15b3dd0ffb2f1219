/*
 * Handles uncaught exceptions by writing a crash report and showing it in CrashCaptureActivity
 * before ending the process. On each crash the handler prints the stack trace and builds a text
 * report with version numbers, OS, device and the stack frames. It writes the report to a
 * timestamped file under the external cache's _log directory and starts the activity with both the
 * file path and the report text. It then kills its own process. If handling returns false, the
 * exception is passed to mDefaultHandler when that is non-null.
 */
package com.dorrorel.activity.util;

import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.dorrorel.activity.ui.CrashCaptureActivity;

import de.greenrobot.common.io.IoUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;

public class AppCrashCapture implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public AppCrashCapture() {
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        // handleException returns false for a null throwable or when any step throws, which is
        // when the default handler gets the exception.
        boolean handleSelf = handleException(e);
        if (!handleSelf && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }

    public void init() {
    }

    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        try {
            String dump = buildReport(throwable);
            String outputPath = dump(dump);
            Intent intent = new Intent(sGetApplicationContext(), CrashCaptureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The path may be null when dump could not write a new file; the report text is still
            // passed.
            intent.putExtra("output_path", outputPath);//报告的路径
            intent.putExtra("stack_trace", dump);//报告内容
            sGetApplicationContext().startActivity(intent);
            // The process ends right after starting the activity, so the report screen comes up in
            // a fresh process.
            Process.killProcess(Process.myPid());
            System.exit(1);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    private String buildReport(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        // Version name and code are fixed literals in the report, not read from the package.
        sb.append(String.format("VersionName:%1$s\n", "11.1.4"));
        sb.append(String.format(Locale.getDefault(), "VersionCode:%1$d\n", 339));
        sb.append(String.format(Locale.getDefault(), "OS Version:%1$s , API %2$d\n", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        sb.append(String.format("Manufacturer:%1$s\n", Build.MANUFACTURER));
        sb.append(String.format("Model:%1$s\n", Build.MODEL));
        // Falls back from the localized message to the plain message, and then to
        // throwable.toString() when both are empty.
        String localizedMessage = throwable.getLocalizedMessage();
        if (TextUtil.isEmpty(localizedMessage)) {
            localizedMessage = throwable.getMessage();
        }
        sb.append(String.format("Exception:%1$s\n", TextUtil.isEmpty(localizedMessage) ? throwable.toString() : localizedMessage));
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        if (stackTraceElements != null) {
            // One frame per line, in the order getStackTrace returns them.
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                sb.append(stackTraceElement.toString());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    private String dump(String msg) {
        // Names are precise only to the minute, so a second crash within the same minute finds the
        // file already there and gets null back.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String date = sDateFormat.format(System.currentTimeMillis());
        String fileName = "carsh-" + date + ".log";
        File externalFilesDir = sGetApplicationContext().getExternalCacheDir();//获取app 包下路径
        File logDir = new File(externalFilesDir, "_log");
        if (!logDir.exists()) {
            // mkdir creates only the last level, so it relies on the cache directory already
            // existing.
            logDir.mkdir();
        }
        File file = new File(logDir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileWriter writer = new FileWriter(file);
                // Writes the whole report and closes the writer.
                IoUtils.writeAllCharsAndClose(writer, msg);
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
