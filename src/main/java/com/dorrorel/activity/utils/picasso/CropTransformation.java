/*
 * A Picasso transformation that cuts a rectangle out of the source bitmap and can optionally
 * mirror it left to right. The requested rectangle is clamped to the source first, and the source
 * is recycled when a new bitmap results. key() includes every setting, so crops with different
 * settings are cached separately.
 */
package com.dorrorel.activity.utils.picasso;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

/**
 * 从图片中裁出 (left, top, width, height) 区域，可选左右镜像。
 */
public class CropTransformation implements Transformation {

    private final int mLeft;
    private final int mTop;
    private final int mWidth;
    private final int mHeight;
    /**
     * Not final because mirror() sets it after construction.
     */
    private boolean mMirror;

    public CropTransformation(int left, int top, int width, int height) {
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
    }

    /**
     * 裁出的图片左右翻转。
     */
    public CropTransformation mirror() {
        mMirror = true;
        return this;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Clamping keeps the crop inside the bitmap and at least 1x1; on a 100x80 source, left 150
        // with width 40 becomes left 99 with width 1.
        int left = Math.max(0, Math.min(mLeft, source.getWidth() - 1));
        int top = Math.max(0, Math.min(mTop, source.getHeight() - 1));
        int width = Math.max(1, Math.min(mWidth, source.getWidth() - left));
        int height = Math.max(1, Math.min(mHeight, source.getHeight() - top));
        Matrix matrix = null;
        // Scaling x by -1 mirrors the cropped region; createBitmap applies the matrix while
        // copying it.
        if (mMirror) {
            matrix = new Matrix();
            matrix.postScale(-1, 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(source, left, top, width, height, matrix, true);
        // createBitmap can hand back the source itself when nothing changes, and recycling it then
        // would destroy the returned bitmap.
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "CropTransformation(left=" + mLeft + ", top=" + mTop + ", width=" + mWidth
                + ", height=" + mHeight + ", mirror=" + mMirror + ")";
    }
}
