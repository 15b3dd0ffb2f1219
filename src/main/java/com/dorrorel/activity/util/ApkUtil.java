/*
 * Downloads an update APK into the app's external cache, shows its progress in a notification and
 * then hands the file to the system package installer. One shared instance, created when
 * HolderClass is first loaded, holds the notification manager and builder that the download
 * listener's callbacks share. pending creates the channel and the notification, progress rewrites
 * it, and completed removes it and starts the install. downloadUrl is only stored, read and reset
 * to an empty string on completion; the download itself uses the url passed to downloadAndInstall.
 */
package com.dorrorel.activity.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.core.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;

public class ApkUtil {

    /**
     * Set in initNotification and reused by updateNotification and by the completed callback.
     */
    private NotificationManager notificationManager;
    /**
     * Stays null until initNotification gets past its assignment; updateNotification checks it so
     * progress before pending does nothing.
     */
    private NotificationCompat.Builder builder;
    private String downloadUrl;

    private ApkUtil() {
    }

    public static ApkUtil getInstance() {
        return HolderClass.INSTANCE;
    }

    public void downloadAndInstall(String url) {
        // When storage is not both writable and readable the method returns without downloading
        // and without any callback.
        if (FileUtil.isExternalStorageWritable() && FileUtil.isExternalStorageReadable()) {
            final Context context = sGetApplicationContext();
            // getExternalCacheDir is concatenated as its path string, giving a directory that
            // mkdirs creates with all missing parents.
            String fileUrl = context.getExternalCacheDir() + "/Xcar/apk/";
            File file = new File(fileUrl);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name carries only the day, so downloads on the same day share one path;
            // setForceReDownload(true) makes the downloader fetch it again instead of reusing that
            // file.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date = sDateFormat.format(System.currentTimeMillis());
            // setup must run with a context before getImpl is used to create the task.
            FileDownloader.setup(context);
            FileDownloader.getImpl().create(url)
                    .setPath(fileUrl + "xcar_update_" + date + ".apk")
                    .setForceReDownload(true)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            initNotification();
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // Percent is computed in double before the cast, e.g. 512 of 2048
                            // bytes gives 0.25 * 100 = 25.
                            updateNotification((int) ((double) soFarBytes / totalBytes * 100));
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // cancelAll removes every notification this app posted, not only the
                            // progress one with id 100.
                            notificationManager.cancelAll();
                            downloadUrl = "";
                            // Runs with the path the task was given, i.e. the dated file built
                            // above.
                            installApk(context, task.getPath());
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {

                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    })
                    .start();
        }
    }

    /**
     * 安装
     *
     * @param context 上下文
     * @param apkPath apk文件地址
     */
    private void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkPath);
        // The content URI's authority is the package name plus ".apkprovider".
        Uri uri = ApkFileProvider.getUriForFile(context, context.getPackageName() + ".apkprovider", file);
        // Lets the installer read the file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Any exception is swallowed here; if it happens before builder is assigned, later progress
     * updates are skipped by the null check in updateNotification.
     */
    private void initNotification() {
        try {
            notificationManager = (NotificationManager) sGetApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Sound, lights and vibration are all turned off so frequent progress updates stay
            // silent.
            NotificationChannel mChannel = new NotificationChannel("download_channel",
                    "下载", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(sGetApplicationContext(), "download_channel");
            builder.setContentTitle("已下载(0%)")
                    .setSmallIcon(sGetApplicationContext().getApplicationInfo().icon)
                    .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(sGetApplicationContext().getResources(), sGetApplicationContext().getApplicationInfo().icon))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setSound(null)
                    .setContentText("正在下载")
                    .setProgress(100, 0, false)
                    .setContentIntent(createIntent());
            // Id 100 is reused by updateNotification, so each update replaces this notification
            // rather than adding a new one.
            notificationManager.notify(100, builder.build());
        } catch (Exception e) {

        }
    }

    private void updateNotification(int progress) {
        if (builder == null) return;
        // A negative value keeps the old title and bar but still reposts the notification.
        if (progress >= 0) {
            builder.setContentTitle("已下载(" + progress + "%)");
            builder.setProgress(100, progress, false);
        }
        notificationManager.notify(100, builder.build());
    }

    private PendingIntent createIntent() {
        // Tapping sends a broadcast whose action is the package name plus ".upgrade.notification";
        // setPackage limits delivery to this app.
        Intent intent = new Intent(sGetApplicationContext().getPackageName() + ".upgrade.notification");
        intent.setPackage(sGetApplicationContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT with request code 0 makes repeated calls reuse one PendingIntent and
        // refresh its intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(sGetApplicationContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * The JVM loads this nested class only on first use, so INSTANCE is created lazily and exactly
     * once.
     */
    private static final class HolderClass {
        private static final ApkUtil INSTANCE = new ApkUtil();
    }

}
