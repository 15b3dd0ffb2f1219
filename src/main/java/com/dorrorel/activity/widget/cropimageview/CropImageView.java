/*
 * Shows a picture scaled with FIT_CENTER, darkens everything outside a crop window, and cuts that
 * window out of the picture on request. cropRect computes the window in picture pixels.
 * getCroppedImage uses that rectangle as it is, and onDraw maps it through the image matrix and
 * padding into view coordinates, so both work on the same area. Only a bitmap given through
 * setImageBitmap is kept for cropping. A resource image clears it, which turns off both the
 * overlay and cropping.
 */
package com.dorrorel.activity.widget.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture fitted into the view with a crop window over it: the largest centred area of
 * the chosen aspect ratio (or the whole picture when the ratio is not fixed). getCroppedImage cuts
 * that area out of the picture.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Black at alpha 0x88, painted over the four strips outside the window.
     */
    private final Paint mOverlayPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private boolean mOverlayEnable = true;
    private boolean mFixedAspectRatio;
    /**
     * Ratio parts 1:1 by default; they take effect only when the ratio is fixed.
     */
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the image matrix a scale plus an offset, so the mapped window stays an
        // upright rectangle.
        setScaleType(ScaleType.FIT_CENTER);
        mOverlayPaint.setColor(Color.argb(0x88, 0, 0, 0));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        // A 2 dp stroke converted to pixels by the display density.
        mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        // A drawable from a resource is not kept, so isBitmapInit turns false and nothing can be
        // cropped.
        mBitmap = null;
        super.setImageResource(resId);
    }

    /**
     * Whether a picture to crop has been set (a placeholder resource does not count).
     */
    public boolean isBitmapInit() {
        return mBitmap != null;
    }

    public void setCropOverlayEnable(boolean enable) {
        mOverlayEnable = enable;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        mFixedAspectRatio = fixed;
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        invalidate();
    }

    /**
     * The crop window in picture coordinates.
     */
    private Rect cropRect() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // Ratio parts of zero or below fall back to the whole picture, which also keeps the
        // divisions below from dividing by zero.
        if (!mFixedAspectRatio || mAspectRatioX <= 0 || mAspectRatioY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        // Full width is tried first and height is fitted only if it overflows. Example: 400x300 at
        // 16:9 gives 400x225 at top 37; at 1:1 it gives 300x300 at left 50.
        int cropHeight = width * mAspectRatioY / mAspectRatioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * mAspectRatioX / mAspectRatioY;
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    public Bitmap getCroppedImage() {
        if (mBitmap == null) return null;
        Rect rect = cropRect();
        // Cuts the area into a new bitmap in picture pixels, independent of the view size.
        return Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mOverlayEnable || mBitmap == null) return;
        RectF window = new RectF(cropRect());
        // The image matrix maps picture pixels into the view but leaves out padding, hence the
        // offset that follows.
        getImageMatrix().mapRect(window);
        window.offset(getPaddingLeft(), getPaddingTop());
        // Four strips (above, below, left, right) dim everything except the window itself.
        canvas.drawRect(0, 0, getWidth(), window.top, mOverlayPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), mOverlayPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, mOverlayPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, mOverlayPaint);
        canvas.drawRect(window, mBorderPaint);
    }
}
