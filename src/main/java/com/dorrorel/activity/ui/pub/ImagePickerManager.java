/*
 * Configures and launches an image picker through one shared instance, and turns the picker's
 * result intent into file paths plus width and height values. Callers get the instance from
 * create(), which resets part of the configuration, or from reuse(), which keeps all of it. They
 * then chain setters and call start(), which asks Dexter for storage permissions before opening
 * ImagePickerFragment. The instance also holds the image list that ImagePreviewFragment reads
 * through reuse().getImages().
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorrorel.activity.R;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.ImageMetrics;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerManager {


    /**
     * Created lazily by create() or reuse(); every setter changes this one object, so settings
     * stay visible to the next caller unless create() resets them.
     */
    private static ImagePickerManager sSelector;

    private boolean mCameraEnable;
    private int mRequestCode;          // 请求码默认为1017
    private int mMaxCount;          // 最大选择图片数目，默认为9
    private List<String> mOriginData = new ArrayList<>();
    /**
     * single() sets 0 and multi() sets 1; the value goes unchanged to ImagePickerFragment.
     */
    private int mRequestMode;          // 默认多选
    /**
     * -1 means no minimum; ImagePreviewFragment skips its width check when it receives -1.
     */
    private int mMinWidth;
    /**
     * Null until setImages() is first called; after that the same list object is cleared and
     * refilled rather than replaced.
     */
    private List<String> mImages;

    private ImagePickerManager() {
        mMaxCount = 9;
        mRequestMode = 1;
        mRequestCode = 1017;
        mCameraEnable = true;
        mMinWidth = -1;
    }

    /**
     * dispose() resets origin data, camera flag and minimum width and empties the image list, but
     * count, mode and request code keep whatever the last caller set.
     */
    public static ImagePickerManager create() {
        if (sSelector == null) {
            sSelector = new ImagePickerManager();
        }
        sSelector.dispose();
        return sSelector;
    }

    public static ImagePickerManager reuse() {
        if (sSelector == null) {
            sSelector = new ImagePickerManager();
        }
        return sSelector;
    }

    /**
     * Only result code 1018 is handled; any other code returns without calling the listener. An
     * absent or empty "extra_result" list still calls the listener, with two empty lists.
     */
    public static void onActivityResult(int resultCode, Intent data, ResultListener listener) {
        switch (resultCode) {
            case 1018:
                List<String> list = data.getStringArrayListExtra("extra_result");
                List<String> paths = new ArrayList<>();
                List<ImageMetrics> metrics = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    for (String path : list) {
                        Uri uri = Uri.parse("file://" + path);
                        paths.add(uri.getPath());
                        metrics.add(new ImageMetrics(getInt(uri, "width"), getInt(uri, "height")));
                    }
                }
                listener.onResult(paths, metrics);
                break;
        }
    }

    /**
     * Null returns null; if parsing throws, the input comes back unchanged; otherwise only the
     * path part is returned.
     */
    public static String getPath(String data) {
        if (data != null) {
            try {
                Uri uri = Uri.parse(data);
                data = uri.getPath();
            } catch (Exception e) {
            }
        }
        return data;
    }

    /**
     * A missing or non-numeric parameter makes parseInt throw, so the value falls back to 0.
     */
    private static int getInt(Uri uri, String key) {
        String query = uri.getQueryParameter(key);
        int value = 0;
        try {
            value = Integer.parseInt(query);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns the shared instance, the same object as this when obtained from create() or reuse(),
     * so calls chain before start().
     */
    public ImagePickerManager single() {
        mRequestMode = 0;
        return sSelector;
    }

    public ImagePickerManager multi() {
        mRequestMode = 1;
        return sSelector;
    }

    /**
     * Stored by reference; start() passes a copy to the picker.
     */
    public ImagePickerManager origin(List<String> images) {
        mOriginData = images;
        return sSelector;
    }

    public ImagePickerManager requestCode(int requestCode) {
        mRequestCode = requestCode;
        return sSelector;
    }

    public ImagePickerManager count(int count) {
        mMaxCount = count;
        return sSelector;
    }

    public ImagePickerManager camera(boolean enable) {
        mCameraEnable = enable;
        return this;
    }

    public ImagePickerManager minWidth(int minWidth) {
        this.mMinWidth = minWidth;
        return this;
    }

    public List<String> getImages() {
        return mImages;
    }

    /**
     * Null or empty input leaves the list empty but non-null.
     */
    public void setImages(List<String> images) {
        if (mImages == null) {
            mImages = new ArrayList<>();
        } else {
            mImages.clear();
        }
        if (images == null || images.isEmpty()) {
            return;
        }
        mImages.addAll(images);
    }

    /**
     * While another Dexter request is in progress this returns without calling error. Once both
     * storage permissions are granted, the picker opens with the current settings; if any
     * permission is denied, error receives a localized message.
     */
    public void start(final ContextHelper activity, final ImageSelectorError error) {
        final Context context = activity.getContext();
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        ImagePickerFragment.openForResult(activity, mMaxCount, mRequestMode, mCameraEnable, mMinWidth, mRequestCode, mOriginData == null ? null : new ArrayList<>(mOriginData));
                    } else {
                        error.error(context.getString(R.string.text_image_select_permission));
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                               PermissionToken token) {
                    // Continues the request without showing a rationale, so the system dialog
                    // appears directly.
                    token.continuePermissionRequest();
                }
            }, OSVersionUtilsKt.READ_EXTERNAL_STORAGE(), "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Clears mImages in place, so anyone holding that list sees it empty.
     */
    private void dispose() {
        mOriginData = new ArrayList<>();

        mCameraEnable = true;
        mMinWidth = -1;
        if (mImages != null) {
            mImages.clear();
        }
    }

    public interface ImageSelectorError {
        void error(String msg);
    }

    public interface ResultListener {
        void onResult(List<String> result, List<ImageMetrics> metrics);
    }

}
