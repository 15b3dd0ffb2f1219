/*
 * Launches the system camera for a photo and handles its result, and offers helpers for cache
 * directories, screen metrics and calls that take either an Activity or a Fragment. takePhoto asks
 * Dexter for read, write and camera permissions, creates an empty temporary JPEG and starts the
 * capture with TAKE_PHOTO_REQUEST_CODE. The caller keeps the File passed to onCameraSuccess and
 * hands it, with the request code, to takePhotoResult from its own result callback. Failures reach
 * the listener as one of the Error codes, which defaultTakePhotoError can show as a Snackbar.
 */
package com.dorrorel.lib.media.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.IntDef;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorrorel.lib.R;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class Utils {

    private static final String TAG = "Utils";
    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";
    /**
     * The same code is used to start the camera and to recognise its result in takePhotoResult.
     */
    public static final int TAKE_PHOTO_REQUEST_CODE = 1000;

    /**
     * Error codes passed to onTakePhotoFailure; only PERMISSION_DENIED, NO_AVAILABLE_CAMERA and
     * UNKNOW_ERROR are produced in this class.
     */
    public static final int PERMISSION_DENIED = 1;
    public static final int EXTERNAL_STORAGE_NOT_WRITABLE = 2;
    public static final int NO_FREE_SPACE = 3;
    public static final int UNKNOW_ERROR = 4;
    public static final int NO_AVAILABLE_CAMERA = 5;

    @IntDef(value = {PERMISSION_DENIED, EXTERNAL_STORAGE_NOT_WRITABLE
            , NO_FREE_SPACE, UNKNOW_ERROR, NO_AVAILABLE_CAMERA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Error {
    }

    /**
     * 调用系统照相示例
     *
     * @param obj      activity or fragment
     * @param listener receives the result of the camera request
     */
    public static void takePhoto(final Object obj, TakePhotoListener listener) {
        // The context is resolved before any permission check, so an object that is neither
        // Activity nor Fragment throws here.
        final Context context = Utils.getContext(obj);
        // While another Dexter request is running this call does nothing and the listener is never
        // called.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // If any of the three permissions is refused the failure is PERMISSION_DENIED.
                    if (report.areAllPermissionsGranted()) {
                        try {
                            // An empty file is made first so the camera has a target; its uri goes
                            // through a FileProvider whose authority is the package name plus
                            // ".provider" from Android N on, and a plain file uri before that.
                            File photoFile = createTmpFile(context);
                            // 使用FileProvider可以避免FileUriExposedException
                            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile) :
                                    Uri.fromFile(photoFile);
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With no app able to handle the capture intent the failure is
                            // NO_AVAILABLE_CAMERA.
                            if (Utils.resolveActivity(context, takePictureIntent) != null) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                Utils.startActivityForResult(obj, takePictureIntent, TAKE_PHOTO_REQUEST_CODE);
                                // This fires right after the camera is launched, before any photo
                                // is written; the caller must keep photoFile for takePhotoResult.
                                listener.onCameraSuccess(photoFile);
                            } else {
                                listener.onTakePhotoFailure(NO_AVAILABLE_CAMERA);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Failing to create the temporary file is reported as UNKNOW_ERROR.
                            listener.onTakePhotoFailure(UNKNOW_ERROR);
                        }
                    } else {
                        listener.onTakePhotoFailure(PERMISSION_DENIED);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // No rationale is shown; the system permission dialog is asked for straight
                    // away.
                    token.continuePermissionRequest();
                }
            }, READ_EXTERNAL_STORAGE(), EXTERNAL_STORAGE_PERMISSION, Manifest.permission.CAMERA);
        }
    }

    /**
     * Acts only on TAKE_PHOTO_REQUEST_CODE; any other request code is ignored.
     */
    public static void takePhotoResult(Context context, int resultCode, Intent data, File photoFile,
                                       TakePhotoListener listener, int requestCode) {
        if (requestCode == Utils.TAKE_PHOTO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onTakePhotoSuccess(photoFile.getPath());
                // The media scanner broadcast lets the new photo show up in MediaStore queries.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
            } else {
                // On cancel or failure the empty temporary file made by takePhoto is deleted.
                if (null != photoFile && photoFile.exists()) {
                    photoFile.delete();
                }
            }
        }
    }

    /**
     * Shows nothing when the layout is null; codes other than PERMISSION_DENIED and
     * NO_AVAILABLE_CAMERA all share the generic failure message.
     */
    public static void defaultTakePhotoError(CoordinatorLayout coordinatorLayout, @Error int type) {
        if (coordinatorLayout != null) {
            if (type == PERMISSION_DENIED) {
                Snackbar.make(coordinatorLayout, R.string.media_text_take_photo_request_permission,
                        Snackbar.LENGTH_SHORT).show();
            } else if (type == NO_AVAILABLE_CAMERA) {
                Snackbar.make(coordinatorLayout, R.string.media_text_no_available_camera,
                        Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(coordinatorLayout, R.string.media_text_take_photo_failure,
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tries the public DCIM folder, then DCIM/Camera if DCIM is missing, then the app cache
     * directory, which is also used when external storage is not mounted.
     */
    public static File createTmpFile(Context context) throws IOException {
        File tmpFile;
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            tmpFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!tmpFile.exists()) {
                tmpFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                if (!tmpFile.exists()) {
                    tmpFile = getCacheDirectory(context, true);
                }
            }
        } else {
            tmpFile = getCacheDirectory(context, true);
        }

        // createTempFile makes an empty file named "IMG_", a generated part and ".jpg", so
        // repeated calls do not overwrite each other.
        return File.createTempFile(JPEG_FILE_PREFIX, JPEG_FILE_SUFFIX, tmpFile);
    }

    // /sdcard/Android/data/<application package>/cache
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        // If reading the state throws, it stays an empty string and external storage is not used.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
        }

        File appCacheDir = null;
        // External storage is used only when preferred, mounted and the write permission is
        // granted; each later step fills in only when the previous one produced null.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(state)
                && hasExternalStoragePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // Last fallback: a path built from the package name under /data/data.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }

        return appCacheDir;
    }

    /**
     * @return the density of the system display.
     */
    public static float getDensity() {
        // Reads the system resources, so the density is that of the default display and no context
        // is needed.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dip2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dp * getDensity() + 0.5f);
    }

    /**
     * Returns the width in pixels of the default display of the window manager.
     */
    public static int getScreenWidth(Context context) {
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        d.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        d.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static ComponentName resolveActivity(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager());
    }

    private static boolean hasExternalStoragePermission(Context context) {
        // Checks both the calling process and this app for the write permission.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param context 上下文
     * @return 缓存目录
     */
    private static File getExternalCacheDir(Context context) {
        // Builds the app's folder under Android/data on external storage and returns null only
        // when it is missing and cannot be created.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                // A .nomedia file keeps the media scanner from indexing cached files; failure to
                // create it is ignored.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appCacheDir;
    }

    public static String READ_EXTERNAL_STORAGE() {
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Returns the Activity itself, or the Fragment's context, which is null when the fragment is
     * not attached; other objects throw IllegalArgumentException.
     */
    public static Context getContext(Object obj) {
        if (obj instanceof Activity) {
            return (Activity) obj;
        } else if (obj instanceof Fragment) {
            return ((Fragment) obj).getContext();
        }
        throw new IllegalArgumentException("目前仅支持Activity以及Fragment");
    }

    /**
     * Starting through the Fragment routes the result to that Fragment's onActivityResult rather
     * than the host Activity's.
     */
    public static void startActivityForResult(final Object obj, Intent intent, int requestCode) {
        if (obj instanceof Activity) {
            ((Activity) obj).startActivityForResult(intent, requestCode);
        } else if (obj instanceof Fragment) {
            ((Fragment) obj).startActivityForResult(intent, requestCode);
        } else {
            throw new IllegalArgumentException("目前仅支持Activity以及Fragment");
        }
    }

    public static void overridePendingTransition(Object obj, int enterAnim, int exitAnim) {
        if (obj instanceof Activity) {
            ((Activity) obj).overridePendingTransition(enterAnim, exitAnim);
        } else if (obj instanceof Fragment) {
            // A fragment not attached to an activity makes this call do nothing.
            FragmentActivity activity = ((Fragment) obj).getActivity();
            if (null != activity) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
        } else {
            throw new IllegalArgumentException("目前仅支持Activity以及Fragment");
        }
    }

    /**
     * onCameraSuccess is called once the camera starts, and onTakePhotoSuccess later through
     * takePhotoResult; onTakePhotoFailure is called instead of both when the camera cannot be
     * started.
     */
    public interface TakePhotoListener {
        /**
         * Called with the path of the photo when the camera returned successfully.
         *
         * @param url the path of the photo.
         */
        void onTakePhotoSuccess(String url);

        /**
         * Called with the error type when the photo could not be taken.
         *
         * @param error the error type.
         * @see Error
         */
        void onTakePhotoFailure(@Error int error);

        /**
         * Called when the camera was started, with the file the photo will be written to.
         *
         * @param photoFile the file of the photo
         */
        void onCameraSuccess(File photoFile);
    }
}
