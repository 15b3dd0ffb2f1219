package com.dorrorel.comp.share.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds the corners of a bitmap. corners is a bit mask: 0x01 left top, 0x02 right top, 0x04 left
 * bottom, 0x08 right bottom (0x0F all, 0x03 the top two).
 */
public class BitmapFillet {

    public static final int LEFT_TOP = 0x01;
    public static final int RIGHT_TOP = 0x02;
    public static final int LEFT_BOTTOM = 0x04;
    public static final int RIGHT_BOTTOM = 0x08;

    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners left out of the mask are painted square again.
        if ((corners & LEFT_TOP) == 0) canvas.drawRect(0, 0, radius, radius, paint);
        if ((corners & RIGHT_TOP) == 0) canvas.drawRect(width - radius, 0, width, radius, paint);
        if ((corners & LEFT_BOTTOM) == 0) canvas.drawRect(0, height - radius, radius, height, paint);
        if ((corners & RIGHT_BOTTOM) == 0) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }
}
