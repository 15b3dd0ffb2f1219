/*
 * A Picasso transformation that draws the source through a clamped bitmap shader into a same-size
 * ARGB bitmap, clipped to a rounded rectangle inset by the margin. The corners and the margin stay
 * transparent. The source is recycled afterwards, and key() encodes the radius and margin so
 * different settings are cached apart.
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
 * 圆角图片：四个角按 radius 裁圆，margin 为图片四周留出的透明边距。
 */
public class RadiusTransformation implements Transformation {

    private final int mRadius;
    private final int mMargin;

    public RadiusTransformation(int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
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
        // The shader keeps pixels at their original positions, so the margin crops the image edges
        // rather than shrinking it; margin 5 on a 100x100 image shows pixels 5 to 95.
        canvas.drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), mRadius, mRadius, paint);
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "RadiusTransformation(radius=" + mRadius + ", margin=" + mMargin + ")";
    }
}
