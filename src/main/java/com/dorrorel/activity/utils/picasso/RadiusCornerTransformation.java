/*
 * A Picasso transformation that paints the source through a bitmap shader onto a new same-size
 * ARGB bitmap, rounding only the corners that Corners names. For TOP, a rounded rectangle covers
 * the top strip and a plain rectangle covers the rest, so only the two top corners stay rounded.
 * The source is recycled after drawing, and key() includes the radius and side for caching.
 */
package com.dorrorel.activity.utils.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 只把指定一边的两个角裁圆的图片。
 */
public class RadiusCornerTransformation implements Transformation {

    public enum Corners {
        /** 上边的两个角 */
        TOP
    }

    private final int mRadius;
    private final Corners mCorners;

    public RadiusCornerTransformation(int radius, Corners corners) {
        mRadius = radius;
        mCorners = corners;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        switch (mCorners) {
            case TOP:
                // 圆角矩形画在上半部分，下方用直角矩形补齐
                canvas.drawRoundRect(new RectF(0, 0, width, Math.min(height, 2 * mRadius)), mRadius, mRadius, paint);
                canvas.drawRect(new RectF(0, Math.min(height, mRadius), width, height), paint);
                break;
            default:
                break;
        }
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "RadiusCornerTransformation(radius=" + mRadius + ", corners=" + mCorners + ")";
    }
}
