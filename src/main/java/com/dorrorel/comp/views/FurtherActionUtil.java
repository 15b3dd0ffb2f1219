/*
 * Process-wide holder for two settings, a font size and an image mode, backed by a private
 * SharedPreferences file. getInstance loads both values from the file once, on first use. Later
 * setters and toggles change only the values in memory until save writes them back.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.content.SharedPreferences;

public class FurtherActionUtil {
    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_IMAGE_MODE = "image_mode";
    private int mFontSize;
    private int mImageMode;
    private boolean isInitialized = false;
    private static final String NAME = "FurtherActionUtil";

    private FurtherActionUtil() {
    }

    /**
     * The holder-class idiom creates the instance when getInstance first touches Holder.
     */
    private static class Holder {
        static FurtherActionUtil sInstance = new FurtherActionUtil();
    }

    public static FurtherActionUtil getInstance(Context context) {
        // Using the application context keeps the singleton from holding on to an activity.
        return Holder.sInstance.init(context.getApplicationContext());
    }

    public int getFontSize() {
        return mFontSize;
    }

    public void setFontSize(int fontSize) {
        mFontSize = fontSize;
    }

    /**
     * Toggles between 1 and 3: a value of 1 gives 3, and any other value gives 1.
     */
    public int changeFontSize() {
        if (mFontSize == 1) {
            mFontSize = 3;
        } else {
            mFontSize = 1;
        }
        return mFontSize;
    }

    public int getImageMode() {
        return mImageMode;
    }

    /**
     * Toggles between 1 and 2: a value of 1 gives 2, and any other value gives 1.
     */
    public int changeImageMode() {
        if (mImageMode == 1) {
            mImageMode = 2;
        } else {
            mImageMode = 1;
        }
        return mImageMode;
    }

    public String getImageModeText(Context context) {
        return context.getString(mImageMode == 1 ? R.string.fav_image_mode_large : R.string
                .fav_image_mode_small);
    }

    public void save(Context context) {
        create(context);
        // apply writes asynchronously and returns at once.
        mSp.edit().putInt(KEY_FONT_SIZE, mFontSize).putInt(KEY_IMAGE_MODE, mImageMode).apply();
    }

    private SharedPreferences mSp;


    private FurtherActionUtil init(Context context) {
        // Later calls skip the read, so values changed in memory are not overwritten from the
        // file.
        if (isInitialized) {
            return this;
        }

        create(context);
        mFontSize = mSp.getInt(KEY_FONT_SIZE, 1);
        mImageMode = mSp.getInt(KEY_IMAGE_MODE, 1);
        // A stored value of 2 is read back as 1 for both settings, so an image mode of 2 saved by
        // changeImageMode comes back as 1 in a new process.
        if (mImageMode == 2) mImageMode = 1;
        if (mFontSize == 2) {
            mFontSize = 1;
        }
        isInitialized = true;
        return this;
    }

    private SharedPreferences create(Context context) {
        if (mSp == null)
            mSp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return mSp;
    }

}
