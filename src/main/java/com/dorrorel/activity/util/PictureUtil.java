/*
 * Hands the camera flow to the media library and adds saving to the gallery and uploading. Gallery
 * saves use newGalleryFile for a file in the public Pictures directory named by the current
 * milliseconds, fill it by copying or by a direct byte write, then call scan to broadcast a
 * media-scanner request. Uploads resolve the Uri to a file with toFile, compress it and post it as
 * a multipart form with OkHttp on the calling thread; uploadImage then converts the raw reply to
 * ImageResponse. Depending on the method, failures come back as a Listener error code, as null or
 * as an IOException.
 */
package com.dorrorel.activity.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calradex.volley.util.PrivacyUtil;
import com.dorrorel.activity.request.UnzipConverter;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.ImageResponse;
import com.dorrorel.lib.media.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 图片工具：拍照（交给 {@link Utils}）、存入相册、旋转角度、压缩后上传。
 * 失败码与 {@link Utils} 相同：1 没有权限，2 存储不可写，3 空间不足，4 其他错误。
 */
public class PictureUtil {

    /**
     * Fifteen seconds, applied to connect, read and write separately, not to the whole request.
     */
    private static final long UPLOAD_TIMEOUT = 15000L;

    /**
     * 存入相册等操作的结果。
     */
    public interface Listener {
        void onSuccess();

        void onFailure(int errorCode);
    }

    /**
     * 拍照的回调，见 {@link Utils.TakePhotoListener}。
     */
    public interface TakePhotoListener extends Utils.TakePhotoListener {
    }

    /**
     * 申请权限后打开系统相机。
     *
     * @param obj activity 或 fragment
     */
    public static void takePhoto(Object obj, TakePhotoListener listener) {
        Utils.takePhoto(obj, listener);
    }

    /**
     * 在 onActivityResult 中调用：拍照成功时回调照片路径。
     */
    public static void takePhotoResult(int requestCode, int resultCode, Intent data, File photoFile,
                                       TakePhotoListener listener) {
        // The application context is supplied here, and requestCode moves to the last argument of
        // the Utils call.
        Utils.takePhotoResult(XcarKt.sGetApplicationContext(), resultCode, data, photoFile, listener, requestCode);
    }

    public static void defaultTakePhotoError(CoordinatorLayout coordinatorLayout, int errorCode) {
        Utils.defaultTakePhotoError(coordinatorLayout, errorCode);
    }

    /**
     * 图片按 EXIF 需要旋转的角度（0/90/180/270）。
     */
    public static int getDegrees(String path) {
        // A file that cannot be read ends in the catch and counts as no rotation.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Flipped and transposed orientations also land here, so only plain rotations
                    // are reported.
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isGif(byte[] bytes) {
        // Only the first four bytes are compared; null or shorter arrays are not a GIF.
        return bytes != null && bytes.length >= 4
                && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8';
    }

    /**
     * 把文件复制到相册目录并通知媒体库，format 为扩展名（如 jpeg、gif）。
     *
     * @return 相册中的文件
     */
    public static File insertToGallery(Context context, File file, String format) throws IOException {
        File target = newGalleryFile(format);
        InputStream in = new FileInputStream(file);
        try {
            // The copy finishes before the scan, so the gallery is asked to index only a complete
            // file; the input is closed even when copying throws.
            write(in, target);
        } finally {
            in.close();
        }
        scan(context, target);
        return target;
    }

    /**
     * 把图片数据存入相册，结果交给 listener。
     */
    public static void insertToGallery(Context context, byte[] bytes, Listener listener) {
        // Only the MEDIA_MOUNTED state counts as writable, so a read-only mount also fails here.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            listener.onFailure(Utils.EXTERNAL_STORAGE_NOT_WRITABLE);
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Space is checked only when the Pictures directory already exists; e.g. a 2 MB image with
        // 1 MB usable gives NO_FREE_SPACE.
        if (dir.exists() && dir.getUsableSpace() < bytes.length) {
            listener.onFailure(Utils.NO_FREE_SPACE);
            return;
        }
        try {
            // A GIF signature gives a .gif file; any other data is saved as .jpeg whatever its
            // real format.
            File target = newGalleryFile(isGif(bytes) ? "gif" : "jpeg");
            OutputStream out = new FileOutputStream(target);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            scan(context, target);
            listener.onSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            // Every I/O failure, including a Pictures directory that cannot be created, maps to
            // UNKNOW_ERROR.
            listener.onFailure(Utils.UNKNOW_ERROR);
        }
    }

    /**
     * 把图片文件登记到系统图库。
     *
     * @return 图库中的地址，失败为 null
     */
    public static String insertToDatabase(Context context, String path) {
        // A null context or empty path returns null without touching the media store.
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // The image is registered with the file name as its title and no description; the
            // address insertImage returns, or null, is handed back, and any exception also becomes
            // null.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), path,
                    new File(path).getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通知图库刷新 {@link #insertToDatabase} 登记的图片，结果交给 listener。
     */
    public static void rawInsertToGallery(Context context, String url, Listener listener) {
        // listener is called on every path, so it must not be null.
        if (context == null || TextUtils.isEmpty(url)) {
            listener.onFailure(Utils.UNKNOW_ERROR);
            return;
        }
        // Success is reported once the broadcast is sent; the scan itself is not waited for.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
        listener.onSuccess();
    }

    /**
     * 压缩（不超过 width x height、size KB）后以表单字段 userfile 上传，返回服务器的原始应答。
     *
     * @param headers 额外的请求头，可为 null
     * @return 应答内容，失败为 null
     */
    public static String rawUploadImage(String url, Uri uri, int width, int height, int size,
                                        Map<String, String> headers) {
        // Only IOException is caught; other exceptions, such as a malformed url rejected by
        // Request.Builder, reach the caller.
        try {
            File file = toFile(uri);
            // The whole compressed image is held in memory as one byte array and sent as a single
            // part.
            Response compressed = CompressorFactory.createBytesCompressor(file, width, height, size).compress();
            // The part is labelled image/jpeg whatever the compressed bytes are, and takes the
            // source file's name.
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userfile", file.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), compressed.getBytes()))
                    .build();
            // Every upload carries a token header made from the url by PrivacyUtil.sign; addHeader
            // adds rather than replaces, so a caller's own token header is sent alongside it.
            Request.Builder builder = new Request.Builder().url(url)
                    .addHeader("token", PrivacyUtil.sign(url));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Entries with an empty name or value are skipped silently.
                    if (!TextUtils.isEmpty(header.getKey()) && !TextUtils.isEmpty(header.getValue())) {
                        builder.addHeader(header.getKey(), header.getValue());
                    }
                }
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
            // execute() blocks the calling thread, so this must run off the main thread; network
            // failures come back as IOException and end in null.
            okhttp3.Response response = client.newCall(builder.post(body).build()).execute();
            // A non-2xx status also yields null, the same as a network failure; string() reads the
            // whole body.
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩后上传，返回解析后的应答，失败为 null。
     */
    public static ImageResponse uploadImage(String url, Uri uri, int width, int height, int size) {
        // Sent without extra headers; an empty or failed reply returns null before any conversion.
        String json = rawUploadImage(url, uri, width, height, size, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A conversion IOException becomes null, the same as a failed upload.
            return new UnzipConverter<ImageResponse>().convert(ImageResponse.class, json);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * file: 地址直接取文件；其他地址（content: 等）先读到缓存文件中。
     */
    private static File toFile(Uri uri) throws IOException {
        // A file: address, or one with no scheme, is used as a plain path, e.g. /sdcard/a.jpg;
        // whether that file exists is not checked here.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        Context context = XcarKt.sGetApplicationContext();
        // Other schemes such as content: are read through the ContentResolver; a null stream
        // becomes an IOException, which rawUploadImage turns into null.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        // The copy goes into the app cache, and its name only feeds the form part's file name.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            write(in, file);
        } finally {
            in.close();
        }
        return file;
    }

    private static File newGalleryFile(String format) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A failed mkdirs becomes an IOException, so callers report it like any other write error.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, System.currentTimeMillis() + "." + format);
    }

    private static void write(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            // Copies in 8 KB chunks until read returns -1; only the output is closed here, and the
            // caller closes the input.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }

    private static void scan(Context context, File file) {
        // Uri.fromFile gives a file: address for the scanner; rawInsertToGallery sends the same
        // broadcast with an address the caller supplies.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
