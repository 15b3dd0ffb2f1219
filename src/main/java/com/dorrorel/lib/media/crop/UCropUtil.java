/*
 * Launches an image crop or rotate screen built on the UCrop library and returns the file path its
 * result will be written to. Each public entry point fixes an output name prefix and a crop type
 * code (1, 2 or 3), then forwards to one of two private launchers. Those launchers resolve a
 * Context from an Activity or Fragment and place the output file in the app cache directory. They
 * then build a UCrop intent with fixed options, retarget it to CropImageActivity with extra flags,
 * and start it for a result. Callers keep the returned path and read the file once the result
 * arrives under their request code.
 */
package com.dorrorel.lib.media.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorrorel.lib.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class UCropUtil {
    public static final String KEY_DES_FILE = "key_des_file";

    /**
     * These are custom result codes, and 1021 and 1022 cannot clash with the platform's RESULT_OK
     * (-1) or RESULT_CANCELED (0).
     */
    public static final int UCROP_RESULT_DELETED = 1021;
    public static final int UCROP_RESULT_CANCEL = 1022;

    // 适用：裁剪-禁止删除-禁止旋转
    public static String startUCropForCrop(Object object, Uri sourceUri, int requestCode, float aspectRatioX, float aspectRatioY) {
        return startUCropForCrop(object, sourceUri, requestCode, aspectRatioX, aspectRatioY, false);
    }

    /**
     * Unlike the other entry points, this one goes through startUCropRotateEnable, which sends a
     * rotate flag instead of a delete flag; the crop type is 1, as for plain cropping.
     */
    public static String startUCropForCropRotate(Object object, Uri sourceUri, int requestCode,
                                                 float aspectRatioX, float aspectRatioY, boolean enableRotate) {
        // The output name is the prefix plus the current time in milliseconds; for example, a
        // clock reading of 5000 gives crop5000.png in the cache directory.
        return startUCropRotateEnable(object, sourceUri, "crop" + System.currentTimeMillis() + ".png", 1, requestCode, aspectRatioX, aspectRatioY, enableRotate);
    }

    // 适用：裁剪-可删除-禁止旋转
    public static String startUCropForCrop(Object object, Uri sourceUri, int requestCode, float aspectRatioX, float aspectRatioY, boolean enableDelete) {
        return startUCrop(object, sourceUri, "crop" + System.currentTimeMillis() + ".png", 1, requestCode, aspectRatioX, aspectRatioY, enableDelete);
    }

    // 适用：禁止裁剪-禁止删除-可旋转
    public static String startUCropForRotate(Object object, Uri sourceUri, int requestCode, float aspectRatioX, float aspectRatioY) {
        return startUCropForRotate(object, sourceUri, requestCode, aspectRatioX, aspectRatioY, false);
    }

    // 适用：禁止裁剪-可删除-可旋转
    public static String startUCropForRotate(Object object, Uri sourceUri, int requestCode, float aspectRatioX, float aspectRatioY, boolean enableDelete) {
        // Rotation-only launches use type 2 and the rotate prefix for the output name.
        return startUCrop(object, sourceUri, "rotate" + System.currentTimeMillis() + ".png", 2, requestCode, aspectRatioX, aspectRatioY, enableDelete);
    }

    // 适用：可裁剪-禁止删除-可旋转
    public static String startUCropForCropAndRotate(Object object, Uri sourceUri, int requestCode, float aspectRatioX, float aspectRatioY) {
        // Crop-and-rotate uses type 3 and, like rotation-only, the rotate prefix rather than crop.
        return startUCrop(object, sourceUri, "rotate" + System.currentTimeMillis() + ".png", 3, requestCode, aspectRatioX, aspectRatioY, false);
    }

    // 适用：可裁剪-可删除-可旋转
    public static String startUCropForCropAndRotate(Object object, Uri sourceUri, int requestCode, float aspectRatioX, float aspectRatioY, boolean enableDelete) {
        return startUCrop(object, sourceUri, "rotate" + System.currentTimeMillis() + ".png", 3, requestCode, aspectRatioX, aspectRatioY, enableDelete);
    }

    /**
     * This is the common launcher. object must be an Activity or an androidx Fragment, or a
     * RuntimeException is thrown. It returns null only if the cache directory is missing and
     * cannot be created, and in that case nothing is started.
     */
    private static String startUCrop(Object object, Uri sourceUri, String desName, int cropType, int requestCode,
                                     float aspectRatioX, float aspectRatioY, boolean enableDelete) {
        Context context;
        boolean fromActivity;
        if (object instanceof Activity) {
            context = (Context) object;
            fromActivity = true;
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getContext();
            fromActivity = false;
        } else {
            throw new RuntimeException("目前仅支持Activity与Fragment打开页面");
        }

        // The cache directory is app-private, so writing the output file needs no storage
        // permission.
        File desDir = context.getCacheDir();
        if (!desDir.exists()) {
            boolean b = desDir.mkdirs();
            if (!b)
                return null;
        }
        // The added slash does no harm, because File joins parent and child and normalizes the
        // separator.
        File desFile = new File(desDir + "/", desName);

        String desPath = desFile.getAbsolutePath();

        // UCrop writes its output to this file URI, and desPath above is the same location as a
        // plain path for the caller.
        Uri destUri = Uri.fromFile(desFile);
        UCrop uCrop = UCrop.of(sourceUri, destUri);
        UCrop.Options options = new UCrop.Options();
        // Every launch gets the same options: a blue toolbar and status bar, an empty title, a
        // fixed aspect ratio with free-style crop off, and no grid. Only the ratio passed by the
        // caller varies.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setHideBottomControls(false);
        options.setToolbarColor(ContextCompat.getColor(context, R.color.media_color_blue));
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.media_color_blue));
        options.setToolbarTitle("");
        options.setFreeStyleCropEnabled(false);
        options.setShowCropGrid(false);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(aspectRatioX, aspectRatioY);


        // getIntent builds UCrop's intent with the source, destination and options as extras.
        // setClass below keeps those extras but points the intent at CropImageActivity, which also
        // receives the crop type and the delete flag.
        Intent intent = uCrop.getIntent(context);
        intent.putExtra("key_crop_type", cropType);
        intent.putExtra("key_delete_enable", enableDelete);
        intent.setClass(context, CropImageActivity.class);
        // Starting from the Fragment when one was passed routes the result to that Fragment's
        // onActivityResult.
        if (fromActivity) {
            ((Activity) object).startActivityForResult(intent, requestCode);
        } else {
            ((Fragment) object).startActivityForResult(intent, requestCode);
        }
        return desPath;
    }

    /**
     * Performs the same steps as startUCrop, except that the boolean is sent under
     * key_rotate_enable and the intent carries no key_delete_enable extra.
     */
    private static String startUCropRotateEnable(Object object, Uri sourceUri, String desName, int cropType, int requestCode,
                                                 float aspectRatioX, float aspectRatioY, boolean enableRotate) {
        Context context;
        boolean fromActivity;
        if (object instanceof Activity) {
            context = (Context) object;
            fromActivity = true;
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getContext();
            fromActivity = false;
        } else {
            throw new RuntimeException("目前仅支持Activity与Fragment打开页面");
        }

        File desDir = context.getCacheDir();
        if (!desDir.exists()) {
            boolean b = desDir.mkdirs();
            if (!b)
                return null;
        }
        File desFile = new File(desDir + "/", desName);

        String desPath = desFile.getAbsolutePath();

        Uri destUri = Uri.fromFile(desFile);
        UCrop uCrop = UCrop.of(sourceUri, destUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setHideBottomControls(false);
        options.setToolbarColor(ContextCompat.getColor(context, R.color.media_color_blue));
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.media_color_blue));
        options.setToolbarTitle("");
        options.setFreeStyleCropEnabled(false);
        options.setShowCropGrid(false);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(aspectRatioX, aspectRatioY);


        Intent intent = uCrop.getIntent(context);
        intent.putExtra("key_crop_type", cropType);
        intent.putExtra("key_rotate_enable", enableRotate);
        intent.setClass(context, CropImageActivity.class);
        if (fromActivity) {
            ((Activity) object).startActivityForResult(intent, requestCode);
        } else {
            ((Fragment) object).startActivityForResult(intent, requestCode);
        }
        return desPath;
    }
}
