package com.jaldanex.helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Process;
import android.os.UserManager;
import android.provider.Settings;

public class AndroidHelper {

    /**
     * The page of the system settings where location (GPS) is switched on.
     */
    public static Intent createOpenGPSSetPageIntent() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The serial number of the user the app runs as.
     */
    public static String getUserSerial(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null ? null
                : String.valueOf(userManager.getSerialNumberForUser(Process.myUserHandle()));
    }

    /**
     * The largest text size up to {@code maxTextSize} at which {@code text} fits in {@code width}
     * pixels. A null paint measures with a new one.
     */
    public static float computeTextSizeByWidth(Paint paint, String text, float maxTextSize, int width) {
        Paint measure = paint == null ? new Paint() : new Paint(paint);
        float size = maxTextSize;
        measure.setTextSize(size);
        while (size > 1 && measure.measureText(text) > width) {
            size--;
            measure.setTextSize(size);
        }
        return size;
    }
}
