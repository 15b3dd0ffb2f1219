/*
 * Launches the uCrop image editor through CropImageActivity to crop, rotate, or both, and writes
 * the result as a PNG in the app cache directory. Each public entry builds a timestamped file name
 * and a mode number: 1 for crop, 2 for rotate, 3 for both. It hands these to startUCrop, which
 * sets the editor options and returns the output path. The path is returned at launch, before the
 * user finishes, so callers keep it and read the file only when the result for their request code
 * comes back.
 */
package com.dorrorel.activity.util;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.pub.CropImageActivity;
import com.dorrorel.comp.theme.ThemeUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class UCropUtil {
    public static final String KEY_DES_FILE = "key_des_file";

    /**
     * Overloads without needSupport pass false.
     */
    public static String startUCropForCrop(ActivityHelper activityHelper, Uri source, int requestCode, float x, float y) {
        return startUCropForCrop(activityHelper, source, requestCode, x, y, false);
    }

    public static String startUCropForCrop(ActivityHelper activityHelper, Uri source, int requestCode, float x, float y, boolean needSupport) {
        // The prefix plus the current time in milliseconds names the output file, as in
        // crop<millis>.png.
        String fileName = "crop" + System.currentTimeMillis() + ".png";
        return startUCrop(activityHelper, source, fileName, 1, requestCode, x, y, needSupport);
    }

    public static String startUCropForRotate(ActivityHelper activityHelper, Uri source, int requestCode, float x, float y) {
        return startUCropForRotate(activityHelper, source, requestCode, x, y, false);
    }

    public static String startUCropForRotate(ActivityHelper activityHelper, Uri source, int requestCode, float x, float y, boolean needSupport) {
        String fileName = "rotate" + System.currentTimeMillis() + ".png";
        return startUCrop(activityHelper, source, fileName, 2, requestCode, x, y, needSupport);
    }

    /**
     * Uses the rotate prefix like the rotate-only entry, but with mode 3, and needSupport fixed to
     * false.
     */
    public static String startUCropForCropAndRotate(ActivityHelper activityHelper, Uri source, int requestCode, float x, float y) {
        String fileName = "rotate" + System.currentTimeMillis() + ".png";
        return startUCrop(activityHelper, source, fileName, 3, requestCode, x, y, false);
    }

    public static String startUCropForCropAndRotate(ActivityHelper activityHelper, Uri source, int requestCode, float x, float y, boolean needSupport) {
        String fileName = "rotate" + System.currentTimeMillis() + ".png";
        return startUCrop(activityHelper, source, fileName, 3, requestCode, x, y, needSupport);
    }

    private static String startUCrop(ActivityHelper activityHelper, Uri source, String fileName, int mode, int requestCode, float x, float y, boolean needSupport) {
        // Returns null when the cache directory neither exists nor can be created. Callers must
        // handle a null path, and no editor is started in that case.
        File dir = activityHelper.getContext().getCacheDir();
        boolean success = dir.exists();
        if (!success) {
            success = dir.mkdirs();
        }
        if (!success) {
            return null;
        }
        File file = new File(dir + "/", fileName);
        String path = file.getAbsolutePath();

        // uCrop reads from source and writes to the file at the path this method returns.
        UCrop uCrop = UCrop.of(source, Uri.fromFile(file));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL
        );
        options.setHideBottomControls(false);

        options.setToolbarColor(ThemeUtil.getColor(activityHelper.getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
        options.setStatusBarColor(ThemeUtil.getColor(activityHelper.getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
        options.setToolbarTitle("");
        // With free-style cropping off, the crop frame keeps the x:y ratio set below; for example,
        // 1 and 1 give a square.
        options.setFreeStyleCropEnabled(false);
        options.setShowCropGrid(false);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(x, y);


        // The uCrop intent is not started directly. CropImageActivity receives it together with
        // mode and requestCode, and is itself opened for a result.
        Intent uCropIntent = uCrop.getIntent(activityHelper.getContext());
        CropImageActivity.openForResult(activityHelper, uCropIntent, mode, requestCode, needSupport);

        return path;
    }
}
