/*
 * Declares the contract for an upload step that yields a T. transfer performs the upload and
 * returns the parsed result, and convert turns the server's JSON text into T. The static helpers
 * build upload names that keep the file's last dot-separated piece, lowercased, as the extension.
 */
package com.dorrorel.activity.util.media;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public interface Pipeline<T> {

    T transfer() throws IOException;

    T convert(String json) throws IOException;

    void setConverter(Converter<T> converter);

    void setProgressListener(ProgressListener listener);

    static String name(File file) {
        String name = file.getName();
        // The suffix is whatever follows the last dot. "a.b.JPG" gives "jpg", and a name without a
        // dot yields the whole name as its suffix.
        String[] strs = name.split("\\.");
        String suffix = strs.length > 0 ? strs[strs.length - 1] : "";

        // The result has the shape "xbb/app/yyyy/MM/dd/yyyyMMdd/<millis>_<name hash>_<random
        // int>_Android.<ext>", with the dates and millis taken from the current time.
        String path = "xbb/app/" + new SimpleDateFormat("yyyy/MM/dd/", Locale.getDefault()).format(System.currentTimeMillis())
                + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis())
                + "/" + System.currentTimeMillis() + "_" + name.hashCode() + "_" + new Random(Integer.MAX_VALUE).nextInt()
                + "_" + "Android" + (suffix != null ? ("." + suffix).toLowerCase() : "");
        return path;
    }

    static String rename(File file) {
        String name = file.getName();
        String[] strs = name.split("\\.");
        String suffix = strs.length > 0 ? strs[strs.length - 1] : "";

        // For example, "IMG.JPG" becomes "app_android_<current millis>_<hashCode of
        // "IMG.JPG">.jpg".
        return "app_android_" + System.currentTimeMillis() + "_" + name.hashCode() + (suffix != null ? ("." + suffix).toLowerCase() : "");
    }

    /**
     * The base name comes from the caller; only the lowercased extension of the file is appended.
     */
    static String renameByInterface(File file, String name) {
        String[] strs = file.getName().split("\\.");
        String suffix = strs.length > 0 ? strs[strs.length - 1] : "";

        String path = name + (suffix != null ? ("." + suffix).toLowerCase() : "");
        return path;
    }
}
