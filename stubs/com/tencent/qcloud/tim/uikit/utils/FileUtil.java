// Stand-in for TUIKit's FileUtil (com.tencent.qcloud.tim.uikit, not served): the kit's file folder (the
// configured app cache dir, else the app's files dir) and bitmaps saved into it.
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Bitmap;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static void initPath() {
        imageDir().mkdirs();
    }

    /** Saves the bitmap as a JPEG named after name and the time; returns its path, or null if it fails. */
    public static String saveBitmap(String name, Bitmap bitmap) {
        File dir = imageDir();
        dir.mkdirs();
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static File imageDir() {
        String base = TUIKit.getConfigs().getGeneralConfig().getAppCacheDir();
        if (base == null) {
            base = TUIKit.getAppContext().getFilesDir().getPath();
        }
        return new File(base, "image");
    }
}
