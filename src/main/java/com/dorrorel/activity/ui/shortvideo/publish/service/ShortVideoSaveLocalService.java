/*
 * Saves a short video to the device gallery with the user's name overlaid as a watermark. start
 * packs a url and a name into an intent. onHandleIntent either watermarks a local path directly or
 * first downloads a remote url into the external cache. addWaterMark then renders the name to a
 * PNG and runs an asynchronous FFmpeg overlay into the app's Movies/Camera folder. When FFmpeg
 * succeeds, updateMedia inserts the result into MediaStore; the download-error, FFmpeg-finish and
 * FFmpeg-error paths each dismiss the progress dialog through EventBus, clear mRunning and stop
 * the service.
 */
package com.dorrorel.activity.ui.shortvideo.publish.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.BitmapUtils;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.core.utils.ToastUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoSaveLocalService extends IntentService {

    private static final String KEY_URL = "url";
    private static final String KEY_NAME = "name";
    /**
     * Static, so it is shared by every instance of the service. It stays true while the
     * asynchronous download and FFmpeg steps run, and is cleared when the job ends with success,
     * an error or an empty url.
     */
    public static boolean mRunning;
    private String mUrl = null;
    private String mUname;
    private String mDownPath;
    private PLShortVideoEditor mEditor;
    private PLVideoEditSetting mSetting;
    private static final String TAG = "SaveLocalService";


    public ShortVideoSaveLocalService() {
        super(TAG);
    }

    public ShortVideoSaveLocalService(String name) {
        super(name);
    }

    /**
     * A null url is dropped before any intent is built. An empty url still starts the service,
     * which then stops itself at once. The service is started through the application context.
     */
    public static void start(Context context, String url, String uname) {
        if (url == null) return;
        Intent starter = new Intent(context, ShortVideoSaveLocalService.class);
        starter.putExtra(KEY_URL, url);
        starter.putExtra(KEY_NAME, uname);
        context.getApplicationContext().startService(starter);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents that arrive while a save is in progress are dropped rather than queued. The
        // download and FFmpeg steps are asynchronous, so this method returns long before the flag
        // is cleared.
        if (mRunning) {
            return;
        }
        mRunning = true;
        if (intent != null) {
            mUrl = intent.getStringExtra(KEY_URL);
            mUname = intent.getStringExtra(KEY_NAME);
        }
        // Falls back to the logged-in user's name for the watermark text when the caller supplies
        // none.
        if (TextUtils.isEmpty(mUname)) {
            mUname = LoginUtil.getInstance().getUname();
        }
        if (TextUtils.isEmpty(mUrl)) {
            mRunning = false;
            this.stopSelf();
            return;
        }
        // A url containing neither "http" nor "ftp" is treated as a local file path. This is a
        // substring test, so a local path that contains "http" still takes the download branch.
        if (!mUrl.contains("http") && !mUrl.contains("ftp")) {
            addWaterMark(mUrl);
        } else {
            // The download goes to a timestamped mp4 under the external cache. Forced re-download
            // fetches a fresh copy even if the target already exists.
            FileDownloader.setup(getBaseContext());
            try {
                FileDownloader.getImpl().create(getDownloadUrl(mUrl)).setPath(getApplicationContext().getExternalCacheDir().toString() + "/Xcar/.nomedia/shortvideo/download/" + "xcar_" + System.currentTimeMillis() + ".mp4").setForceReDownload(true).setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The downloaded file's path becomes the FFmpeg input.
                        addWaterMark(task.getPath());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download ends the job without saving anything.
                        EventBus.getDefault().post(new EventDismissProgressDialog());
                        mRunning = false;
                        stopSelf();

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
                // This catches any exception while building the url or starting the download, for
                // example a final path segment with no dot. With what 0 the handler only dismisses
                // the dialog and does not touch the media store.
                handler.obtainMessage(0, "").sendToTarget();
                mRunning = false;
                stopSelf();
            }

        }

    }


    /**
     * Renders mUname into a 100x50 dp bitmap, writes it as a PNG to the cache, and overlays it on
     * the video at path. Completion is reported only through the FFmpeg listener.
     */
    private void addWaterMark(String path) {
        //添加水印
        View view = LayoutInflater.from(this).inflate(R.layout.layout_water_mark, null, false);
        TextView tvWaterMark = view.findViewById(R.id.tv_water_mark);
        tvWaterMark.setText(mUname);
        // The inflated view is never attached to a window, so it is measured and laid out by hand;
        // otherwise draw would have no size to work with.
        view.measure(DimenExtensionKt.dp2px(100), DimenExtensionKt.dp2px(50));
        view.layout(0, 0, DimenExtensionKt.dp2px(100), DimenExtensionKt.dp2px(50));

        // ARGB_4444 keeps transparency around the text at half the memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(DimenExtensionKt.dp2px(100), DimenExtensionKt.dp2px(50), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        File cacheDir = new File(getBaseContext().getExternalCacheDir(), "image");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        String imageName = System.currentTimeMillis() + ".png";
        File file = new File(cacheDir, imageName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            // A failed PNG write is only logged, and processing continues.
            e.printStackTrace();
        }

        // getExternalFilesDir creates the Movies directory itself, so mkdir only has to add the
        // Camera level.
        String outPath = getBaseContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "Camera" + File.separator;
        if (!new File(outPath).exists()) {
            new File(outPath).mkdir();
        }

        String svDstFilePath = outPath + System.currentTimeMillis() + "_xcar.mp4";
        File svDstFile = new File(svDstFilePath);
        // W and H are the video's size and w and h the overlay's, so the watermark's bottom-right
        // corner sits 12 px in from the video's corner. E.g. a 1080x1920 video with a 300x150
        // overlay gives x=768, y=1758.
        String watermarkFilePosition = "W-w-12:H-h-12:";
        // The main stream keeps its own size (iw:ih), and zero width and height on the overlay
        // input keep it at its rendered size. -y overwrites any existing output file.
        String command = "ffmpeg -y " + "-i " + path + " -i " + file.getAbsolutePath() + " -filter_complex [0:v]scale=iw:ih[outv0];[1:0]scale=0.0:0.0[outv1];[outv0][outv1]overlay=" + watermarkFilePosition + " -preset superfast " + svDstFilePath;

        RxFFmpegInvoke.IFFmpegListener ifFmpegListener = new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onProgress(int progress, long progressTime) {

            }

            @Override
            public void onFinish() {
                // On success the file is registered with the gallery before the flag is cleared
                // and the service stops.
                EventBus.getDefault().post(new EventDismissProgressDialog());
                updateMedia(getBaseContext(), svDstFilePath);
                mRunning = false;
                stopSelf();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                EventBus.getDefault().post(new EventDismissProgressDialog());
                mRunning = false;
                stopSelf();
            }
        };
        // The command is split on single spaces into arguments, so both input paths and the output
        // path must not contain spaces.
        String[] split = command.split(" ");
        RxFFmpegInvoke.getInstance().runCommandAsync(split, ifFmpegListener);
    }

    public static class EventDismissProgressDialog {

    }

    /**
     * Built while the service is constructed, so it is bound to the main looper. A message with
     * what 0 only dismisses the progress dialog; any other value also registers msg.obj as a saved
     * video path.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!TextUtils.isEmpty(mDownPath)) {
                if (ShortVideoPublishService.mRunning) {

                } else {

                }
            }
            EventBus.getDefault().post(new EventDismissProgressDialog());
            if (msg.what != 0) {
                updateMedia(getBaseContext(), msg.obj.toString());
            }
            return false;
        }
    });


    /**
     * Registers a finished video with MediaStore and announces it. On Android 10 and later the row
     * is placed under DCIM through RELATIVE_PATH; on older versions the row points at the existing
     * file through DATA.
     */
    public static void updateMedia(Context context, String path) {
        String title = new File(path).getName();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // setDataSource throws for an unreadable path, before any row is inserted.
        mmr.setDataSource(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Xcar");
        } else {
            values.put(MediaStore.MediaColumns.DATA, path);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.DURATION, mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only apps targeting Android 10 or later copy the bytes into the new content uri.
            // Otherwise the inserted row carries no file contents from here.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                try {
                    OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                    copyFile(path, outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        // Posted to the main looper because this method runs on FFmpeg or handler callbacks rather
        // than necessarily on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
    }


    /**
     * Builds an editor watermark sized relative to the video. It reads the video's dimensions from
     * mDownPath, converts a 150x50 dp view into fractions of the frame, and scales them by
     * getWaterMarkRatio.
     */
    private PLWatermarkSetting createWatermarkSetting() {
        PLWatermarkSetting plWatermarkSetting = new PLWatermarkSetting();

        LayoutInflater mInflater = LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.layout_water_mark, null, false);

        TextView tvWaterMark = view.findViewById(R.id.tv_water_mark);
        tvWaterMark.setText(mUname);

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(mDownPath);

        int videoWidth = 0;
        int videoHeight = 0;
        try {
            videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        } catch (Exception e) {

        }
        // Missing metadata makes parseInt throw and leaves zero, which falls back to a 1080x1920
        // portrait frame.
        if (videoWidth == 0) {
            videoWidth = 1080;
        }
        if (videoHeight == 0) {
            videoHeight = 1920;
        }

        float waterMarkRatio = getWaterMarkRatio(videoWidth, videoHeight);

        //水印的宽高换算成实际视频中要显示的宽高参数
        float wmWidth = DimenExtensionKt.dp2px(150) * 1.0f / videoWidth * waterMarkRatio;
        float wmHeight = DimenExtensionKt.dp2px(50) * 1.0f / videoHeight * waterMarkRatio;
        // The position is the top-left corner as a fraction of the frame, so the right and bottom
        // edges land at 95%. E.g. at density 3 with a 1080x1920 video and ratio 1, the width is
        // 450/1080 ≈ 0.417 and the height 150/1920 ≈ 0.078, so the position is ≈(0.533, 0.872).
        plWatermarkSetting.setPosition(0.95f - wmWidth, 0.95f - wmHeight);
        plWatermarkSetting.setAlpha(255);
        plWatermarkSetting.setSize(wmWidth, wmHeight);
        plWatermarkSetting.setBitmap(BitmapUtils.invisibleViewToBitmap(view, DimenExtensionKt.dp2px(150), DimenExtensionKt.dp2px(50)));
        return plWatermarkSetting;
    }

    /**
     * Converts between video and screen pixels. Videos at least as wide as they are tall scale by
     * width. Portrait videos scale by width when the screen is proportionally taller than the
     * video, and by height otherwise. Any zero dimension keeps 0.75. E.g. on a 1080x2340 screen
     * with a 720x1280 video, 2.17 > 1.78, so the ratio is 720/1080 ≈ 0.67.
     */
    private float getWaterMarkRatio(int videoWidth, int videoHeight) {
        int screenWidth = ContextExtensionKt.getScreenWidth(getBaseContext());
        int screenHeight = ContextExtensionKt.getScreenHeight(getBaseContext());
        //默认比例
        float wmarkRatio = 0.75f;
        if (videoWidth != 0 && videoHeight != 0 && screenWidth != 0 && screenHeight != 0) {
            if (videoWidth >= videoHeight) {
                //横屏视频，按宽度换算
                wmarkRatio = videoWidth * 1.0f / screenWidth;
            } else {
                float portraitRatio = 1.0f;
                float nv = videoHeight * 1.0f / videoWidth;
                float phoneV = screenHeight * 1.0f / screenWidth;
                float offset = phoneV - nv;
                if (offset > 0) {
                    portraitRatio = videoWidth * 1.0f / screenWidth;
                } else {
                    portraitRatio = videoHeight * 1.0f / screenHeight;
                }
                wmarkRatio = portraitRatio;
            }
        }
        return wmarkRatio;
    }

    /**
     * 获取可下载的mp4地址：非mp4结尾时，文件名经Base64解码并去掉shortVideo_前缀
     */
    private String getDownloadUrl(String mUrl) throws Exception {
        // Urls ending in mp4 pass through unchanged. Otherwise the last segment up to its final
        // dot is decoded, and replace strips every occurrence of the marker, not just a leading
        // one. A segment with no dot makes substring throw, which onHandleIntent catches.
        if (mUrl.endsWith("mp4")) {
            return mUrl;
        }
        int index = mUrl.lastIndexOf("/") + 1;
        String dirUrl = mUrl.substring(0, index);
        String encodedFileName = mUrl.substring(index);
        int dotIndex = encodedFileName.lastIndexOf(".");
        String encodedName = encodedFileName.substring(0, dotIndex);
        String fileName = new String(Base64.decode(encodedName, Base64.DEFAULT));
        if (fileName.contains("shortVideo_")) {
            fileName = fileName.replace("shortVideo_", "");
        }
        return dirUrl + fileName + ".mp4";
    }



    /**
     * Streams the file into the given output in 1444-byte chunks and closes both streams,
     * returning true. A missing source file or any exception returns false.
     */
    public static boolean copyFile(String SourceFile, OutputStream newOutputStream) {
        try {
            int byteRead = 0;
            File file = new File(SourceFile);
            if (file.exists()) {
                InputStream inStream = new FileInputStream(SourceFile);
                byte[] buffer = new byte[1444];
                while ((byteRead = inStream.read(buffer)) != -1) {
                    newOutputStream.write(buffer, 0, byteRead);
                }
                inStream.close();
                newOutputStream.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
