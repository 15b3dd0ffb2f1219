/*
 * Helpers for the camera, the media store and bitmap sizing. takePicture checks for a camera and
 * for writable external storage, creates an empty JPEG in the public DCIM folder and starts the
 * capture intent with that file as its output. It returns the file so the caller can read it when
 * the activity result arrives. Other methods map media-store URIs or ids to ImageModel values,
 * compute fitted sizes and sample sizes, and re-encode bitmaps as JPEG to cut their size or their
 * pixel count.
 */
package com.dorrorel.activity.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * (作用)：图片的工具类<br>
 */
public class PictureUtil {
    public static final int KILO_BYTES = 1024;
    /**
     * Request code used by the two-argument takePicture overloads; the result arrives under this
     * code.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 9001;

    private static final boolean ISFASE = false;

    public static void takePicture(BaseActivity context, int orientation) {
        takePicture(context, REQUEST_IMAGE_CAPTURE, orientation);
    }

    public static void takePicture(BaseFragment fragment, int orientation) {
        takePicture(fragment, REQUEST_IMAGE_CAPTURE, orientation);
    }

    /**
     * Returns null and shows a toast when there is no camera or storage is not writable. It also
     * returns null when the file could not be created.
     */
    public static File takePicture(BaseActivity context, int requestCode, int orientation) {
        PackageManager packageManager = context.getPackageManager();
        if (hasCamera(packageManager)) {
            if (isExternalStorageWritable()) {
                return dispatchTakePictureIntent(context, packageManager, requestCode, orientation);
            } else {
                externalStorageAbsent(context);
            }
        } else {
            cameraAbsent(context);
        }

        return null;
    }

    public static File takePicture(BaseFragment fragment, int requestCode, int orientation) {
        // The fragment must be attached, since its activity supplies the PackageManager and the
        // toast context.
        PackageManager packageManager = fragment.getActivity().getPackageManager();
        if (hasCamera(packageManager)) {
            if (isExternalStorageWritable()) {
                return dispatchTakePictureIntent(fragment, packageManager, requestCode, orientation);
            } else {
                externalStorageAbsent(fragment.getActivity());
            }
        } else {
            cameraAbsent(fragment.getActivity());
        }

        return null;
    }

    /**
     * Asks the media scanner to index the image so that gallery apps list it.
     */
    public static void addPictureToGallery(Context context, Uri imageUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static void addPictureToGallery(Context context, String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    private static File dispatchTakePictureIntent(BaseActivity context, PackageManager packageManager, int requestCode, int orientation) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            // The camera app writes the full-size photo to this file rather than returning a
            // thumbnail in the result Intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            // When no app can handle the capture intent, nothing is started, yet the created file
            // is still returned.
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                context.startActivityForResult(takePictureIntent, requestCode, orientation);
            }
        }

        return file;
    }

    private static File dispatchTakePictureIntent(BaseFragment fragment, PackageManager packageManager, int requestCode, int orientation) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                fragment.startActivityForResult(takePictureIntent, requestCode, orientation);
            }
        }

        return file;
    }

    private static File createImageFile() throws IOException {
        // The name is "JPEG_" plus the current time plus "_"; createTempFile adds a unique number
        // and ".jpg", so two shots in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public static boolean hasCamera(PackageManager pm) {
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount counts as readable but not writable, so this is looser than
        // isExternalStorageWritable.
        return state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    private static void cameraAbsent(Context context) {
        UiUtils.toast(context, "相机不可用");
    }

    private static void externalStorageAbsent(Context context) {
        UiUtils.toast(context, "SD卡不可用");
    }

    /**
     * 当前ExternalStorage是否可用
     */
    public static boolean externalStorageEnable() {
        // Same test as isExternalStorageWritable: only MEDIA_MOUNTED passes.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static ImageModel getImageModelByPath(Context mContext, String uri) {
        ImageModel imageModel = new ImageModel();
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String uriString = baseUri.toString() + "/";
        String selecteImageId = uri.replace(uriString, "");
        ContentResolver mContentResolver = mContext.getContentResolver();

        // 查询的列
        String[] items = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};

        String selecteElement = MediaStore.Images.Media._ID + "=?";
        String[] selecteArgs = {
                selecteImageId
        };

        Cursor selectedCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items, selecteElement, selecteArgs, null);

        // Only the first matching row is read. When none matches, the returned ImageModel is new
        // and has none of its fields set, rather than being null.
        if (selectedCursor != null && selectedCursor.moveToNext()) {
            int imageId = selectedCursor.getInt(selectedCursor.getColumnIndex(MediaStore.Images.Media
                    ._ID));
            String bucketDisplayName = selectedCursor.getString(selectedCursor.getColumnIndex(MediaStore.Images
                    .Media.BUCKET_DISPLAY_NAME));

            String imagePath = selectedCursor.getString(selectedCursor.getColumnIndex(MediaStore.Images
                    .Media.DATA));

            imageModel.setImageId(imageId);
            imageModel.setBucketDisplayName(bucketDisplayName);
            imageModel.setImagePath(imagePath);

            selectedCursor.close();
        }
        return imageModel;
    }

    /**
     * uri build a ImageModel
     */
    public static ImageModel buildImageModelFromUri(Context mContext, Uri uri) {
        Cursor mCursor = null;
        ImageModel imageModel = null;

        try {
            // Content URIs wrapped inside another URI are first reduced to the media-store URI
            // they contain.
            Uri mImageUri = handleImageUri(uri);

            String[] imagesColumns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images
                    .Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};

            mCursor = mContext.getContentResolver().query(mImageUri,
                    imagesColumns, null, null, null);

            // Unlike getImageModelByPath, this returns null when the query yields no cursor or no
            // row, and also when anything throws.
            if (null == mCursor || !mCursor.moveToFirst()) {
                return imageModel;
            } else {
                imageModel = new ImageModel();

                int idColumn = mCursor.getColumnIndex(MediaStore.Images.Media._ID);
                int bucketDisplayNameColumn = mCursor.getColumnIndex(MediaStore.Images
                        .Media.BUCKET_DISPLAY_NAME);
                int imagePathColumn = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);

                int imageId = mCursor.getInt(idColumn);
                String bucketDisplayName = mCursor.getString(bucketDisplayNameColumn);
                String imagePath = mCursor.getString(imagePathColumn);

                imageModel.setImageId(imageId);
                imageModel.setBucketDisplayName(bucketDisplayName);
                imageModel.setImagePath(imagePath);
            }

        } catch (Exception e) {
            return null;
        } finally {
            // The cursor is closed on every path, including the early return and the exception
            // path.
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return imageModel;
    }

    //转换uri
    public static Uri handleImageUri(Uri uri) {
        try {
            // The greedy ".*\d" runs to the last digit it can still match. The suffix added below
            // anchors that match just before "/ACTUAL" or "/NO_TRANSFORM".
            StringBuilder pattern = new StringBuilder("(content://media/.*\\d)");

            if (uri.getPath().contains("ACTUAL")) {
                pattern.append("\\/ACTUAL");
            } else if (uri.getPath().contains("NO_TRANSFORM")) {
                pattern.append("\\/NO_TRANSFORM");
            }

            Pattern pa = Pattern.compile(pattern.toString());

            if (uri.getPath().contains("content")) {
                Matcher ma = pa.matcher(uri.getPath());
                if (ma.find()) {
                    uri = Uri.parse(ma.group(1));
                }
            }
        } catch (IllegalArgumentException e) {
            Logger.e(e, "处理Uri时出现异常");
            return uri;
        }

        return uri;
    }

    /**
     * Copies only the id and the path into the caller's model; the bucket name is left alone. The
     * first overload never returns null, so an unknown uri yields that overload's unset values.
     */
    public static void getImageModelByPath(Context mContext, String uri, ImageModel imageModel) {
        ImageModel tempModel = getImageModelByPath(mContext, uri);
        imageModel.setImageId(tempModel.getImageId());
        imageModel.setImagePath(tempModel.getImagePath());
    }

    /**
     * Scales down to fit inside maxWidth by maxHeigh and keeps the aspect ratio; sizes already
     * inside the box come back unchanged. It fits the width first and then the height: 800x2000 in
     * 1000x1000 stays 800x2000 after the width step, then the height ratio 2 gives 400x1000.
     */
    public static int[] calculateSize(int width, int heigh, int maxWidth, int maxHeigh) {
        if (width > maxWidth || heigh > maxHeigh) {
            int tempWidth, tempHeigh;

            if (width > maxWidth) {
                float radio = (float) width / maxWidth;
                tempWidth = maxWidth;
                // Casting to int truncates: 4000x3000 in 1000x1000 gives a ratio of 4.0 and a
                // height of 750, so 1000x750 is returned.
                tempHeigh = (int) (heigh / radio);
            } else {
                tempWidth = width;
                tempHeigh = heigh;
            }

            if (tempHeigh > maxHeigh) {
                float radio = (float) tempHeigh / maxHeigh;

                tempHeigh = maxHeigh;
                tempWidth = (int) (tempWidth / radio);
            }
            return new int[]{tempWidth, tempHeigh};
        }

        return new int[]{width, heigh};
    }

    //计算scale
    public static int calculateInSampleSize(int original_width, int original_heigh, int point_width, int
            point_heigh) {
        final float totalOriginalPixelsCap = original_width * original_heigh;
        // The doubled target lets the sampled image keep up to twice the requested pixel count.
        final float totalPointPixelsCap = point_width * point_heigh * 2;

        int inDensity = 1;

        if (original_width > point_width || original_heigh > point_heigh) {
            final float widthRatio = Math.round((float) original_width / point_width);
            final float heighRatio = Math.round((float) original_heigh / point_heigh);
            // Starts from the smaller of the two rounded ratios. A ratio that rounds to 0 makes
            // the float division below infinite, so the loop raises it to at least 1.
            inDensity = (int) (widthRatio > heighRatio ? heighRatio : widthRatio);

            // Example: 4000x3000 towards 1000x1000 starts at min(4, 3) = 3, and 12,000,000 / 9 ≈
            // 1,333,333 is within 2,000,000, so 3 is returned.
            while ((totalOriginalPixelsCap / (inDensity * inDensity)) > totalPointPixelsCap) {
                inDensity++;
            }
        }
        return inDensity;
    }

    //压缩Bitmap
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //写入输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // maxSize is in kilobytes, and the integer division rounds down, so 1,500 bytes count as 1
        // KB.
        while ((baos.toByteArray().length / KILO_BYTES) > maxSize) {
            // Quality steps down by 5 from 100 and stops at 85, so at most three re-encodes (95,
            // 90, 85) happen. The result can still be larger than maxSize.
            if (quality > 85) {
                baos.reset();
                quality -= 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else {
                break;
            }
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return NBSBitmapFactoryInstrumentation.decodeStream(bais);
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int wPx, int hPx) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //写入输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inJustDecodeBounds = true;

        // The sample size comes from the bitmap's own dimensions, so no bounds-only decode is
        // needed.
        int size = calculateInSampleSize(bitmap.getWidth(), bitmap.getHeight(), wPx, hPx);

        mOptions.inJustDecodeBounds = false;
        // Each side of the decoded bitmap is reduced by about this factor, which cuts its memory
        // roughly by the factor squared.
        mOptions.inSampleSize = size;
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return NBSBitmapFactoryInstrumentation.decodeStream(bais, null, mOptions);
    }

    public static boolean checkExists(String filePath) {
        boolean exists = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            exists = file.exists();
        } else {
            // A null or empty path counts as missing.
            return false;
        }
        return exists;
    }

    /**
     * ImageId构建出Uri
     */
    public static Uri getImageUri(int mImageId) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf
                (mImageId));
    }

    public static Uri getThumbnailUri(int mImageId) {
        // Appends the image id as it is to the thumbnails table URI.
        return Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, String
                .valueOf(mImageId));
    }
}
