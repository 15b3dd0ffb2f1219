/*
 * Renders one brush dab per call onto the inherited smudge canvas, choosing among erasing,
 * pixelating and colour stamping by the brush type. Stamps take their tint from the original
 * snapshot's pixel under the dab and may get random rotation, offset and size. For mosaic brushes,
 * setBrush builds a downscaled copy of the original and a canvas over the brush bitmap, so
 * setBrush must run before mosaic dabs are drawn.
 */
package org.lasque.tusdkpulse.impl.components.widget.smudge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.modules.view.widget.smudge.BrushData;

/**
 * 涂抹笔刷渲染逻辑
 */
public final class SmudgeProcessor extends SimpleProcessor
{
    /**
     * 马赛克像素单位（像素）
     */
    private static final int TILE_SIZE = 30;

    /**
     * Original snapshot shrunk by TILE_SIZE on each side; scaling it back up yields the blocky
     * tiles.
     */
    private Bitmap mosaicImage;
    /**
     * Draws straight into brushSnap, so each mosaic dab overwrites the brush bitmap's colour.
     */
    private Canvas mosaicCanvas;

    @Override
    protected void setBrush(BrushData brush)
    {
        // A null brush leaves the current brush and mosaic state unchanged.
        if (brush == null)
        {
            return;
        }

        super.setBrush(brush);

        // Initialize the mosaic canvas
        BitmapHelper.recycled(mosaicImage);
        if (brush.getType() == BrushData.BrushType.TypeMosaic && originalSnap != null)
        {
            mosaicCanvas = new Canvas(brushSnap);
            mosaicImage = generateMosaicImage(originalSnap);
        }
    }

    @Override
    protected final void drawAtPoint(float x, float y, float sc, float ro, float ps)
    {
        // Opacity grows with ps relative to mBrushScale: ps of 0 gives 0.5, ps equal to
        // mBrushScale gives 0.75, and larger values approach 1.
        double alpha = 1.0f - (0.5f / ((ps / mBrushScale) + 1.0f));
        if (!(x >= 0 && x < getImageWidth() && y >= 0 && y < getImageHeight())) return;

        BrushData.BrushType type = getBrush().getType();

        if (type == BrushData.BrushType.TypeEraser)
        {
            eraserAt(x, y, sc);
        }
        else if (type == BrushData.BrushType.TypeMosaic)
        {
            mosaicAt(x, y, sc);
        }
        else
        {
            drawStamp(x, y, sc, alpha, ro);
        }
    }

    /**
     * 在指定位置绘制马赛克
     *
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     * @param size
     *            笔刷大小
     */
    private void mosaicAt(float x, float y, float size)
    {
        int w = originalSnap.getWidth();
        int h = originalSnap.getHeight();

        if (!(x >= 0 && x < w && y >= 0 && y < h)) return;

        x = Math.round(x);
        y = Math.round(y);
        float bs = brushSnap.getWidth() * size;

        // Tile counts across and down; for a 300-pixel-wide image dw is 10.
        int dw = w / TILE_SIZE;
        int dh = h / TILE_SIZE;

        Matrix mosaicTrans = new Matrix();
        // Enlarges the thumbnail to about full image size, divided by size because brushSnap is
        // later drawn scaled by size; with w 300 and size 1 the factor is 30.1.
        mosaicTrans.postScale(((float) w + 1) / dw / size, ((float) h + 1) / dh / size);
        // Shifts the thumbnail so the area around (x, y) sits under the brush bitmap, in the
        // brush's unscaled coordinates.
        mosaicTrans.postTranslate((bs / 2 - x) / size, (bs / 2 - y) / size);

        Paint maskPaint = new Paint();
        // SRC_IN keeps mosaic colour only where brushSnap has alpha, clipping the tiles to the
        // brush shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mosaicCanvas.drawBitmap(mosaicImage, mosaicTrans, maskPaint);

        Matrix oldImageTrans = new Matrix();
        oldImageTrans.postScale(size, size);
        oldImageTrans.postTranslate(x - (bs / 2), y - (bs / 2));

        Paint drawPaint = new Paint();

        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // The masked brush is then composited over the smudge layer, centred on the dab point.
        smudgeCanvas.drawBitmap(brushSnap, oldImageTrans, drawPaint);
    }

    /**
     * 综合由橡皮的大小和透明度决定最终擦出位置的透明度
     *
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     * @param size
     *            笔刷大小
     */
    private void eraserAt(float x, float y, float size)
    {
        int w = originalSnap.getWidth();
        int h = originalSnap.getHeight();

        if (!(x >= 0 && x < w && y >= 0 && y < h)) return;

        int bs = (int) (brushSnap.getWidth() * size);

        Matrix oldImageTrans = new Matrix();
        oldImageTrans.postScale(size, size);
        oldImageTrans.postTranslate(x - (bs / 2), y - (bs / 2));

        Paint eraserPaint = new Paint();
        // DST_OUT removes smudge-layer alpha in proportion to the brush's alpha, exposing what
        // lies beneath.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        smudgeCanvas.drawBitmap(brushSnap, oldImageTrans, eraserPaint);
    }

    /**
     * 绘制印章
     *
     * @param x_
     *            x坐标
     * @param y_
     *            y坐标
     * @param scale
     *            笔刷大小
     * @param alpha
     *            透明度
     * @param rotate
     *            旋转角度
     */
    private void drawStamp(double x_, double y_, double scale, double alpha, double rotate)
    {
        BrushData brush = getBrush();
        BrushData.RotateType rotateType = brush.getRotateType();
        if (rotateType == BrushData.RotateType.RotateRandom)
        {
            // Random mode picks a fresh angle in [0, 360); limited mode jitters the given angle by
            // up to 30 degrees either way; other rotate types keep the passed angle.
            rotate = Math.random() * 360;
        }
        else if (rotateType == BrushData.RotateType.RotateLimitRandom)
        {
            rotate += (Math.random() - 0.5) * 2.0 * 30;
        }
        else if (rotateType == BrushData.RotateType.RotateNone)
        {
            rotate = 0;
        }

        // Handle positions
        BrushData.PositionType positionType = brush.getPositionType();
        if (positionType == BrushData.PositionType.PositionRandom)
        {
            // Offsets fall within half the scaled brush width on each axis.
            double s = brushSnap.getWidth() * scale;
            double disx = (Math.random() - 0.5) * s;
            double disy = (Math.random() - 0.5) * s;
            x_ += disx;
            y_ += disy;

        }

        // Handle size: one random value drives both alpha and scale
        BrushData.SizeType sizeType = brush.getSizeType();
        if (sizeType == BrushData.SizeType.SizeRandom)
        {
            // With random 0.4, scale becomes 0.4 times and alpha 0.9 times their values, so
            // smaller stamps are also slightly fainter.
            double random = Math.random();
            double scaleR = 1.0 - random * 0.25;
            alpha *= scaleR;
            scale *= random;
        }

        drawStempAt(x_, y_, scale, rotate, alpha);
    }

    /**
     * 在指定位置绘制印章，颜色取自原图对应位置的像素
     *
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     * @param size
     *            笔刷大小
     * @param angle
     *            旋转角度
     * @param alpha
     *            透明度
     */
    private void drawStempAt(double x, double y, double size, double angle, double alpha)
    {
        int w = originalSnap.getWidth();
        int h = originalSnap.getHeight();

        // Checked after jitter, so stamps pushed outside the image are dropped.
        if (!(x >= 0 && x < w && y >= 0 && y < h)) return;

        int bs = (int) (brushSnap.getWidth() * size);

        int color = originalSnap.getPixel((int) x, (int) y);

        Matrix oldImageTrans = new Matrix();
        oldImageTrans.postScale((float) size, (float) size);
        // Centres the scaled brush on the origin so the rotation turns it about its own middle
        // before moving it to (x, y).
        oldImageTrans.postTranslate(-bs / 2, -bs / 2);
        oldImageTrans.postRotate((float) angle);
        oldImageTrans.postTranslate((float) x, (float) y);

        Paint stampPaint = new Paint();
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color,
                PorterDuff.Mode.SRC_ATOP);
        // Alpha 0.75 becomes paint alpha 191.
        stampPaint.setAlpha((int) (alpha * 255));
        stampPaint.setColorFilter(colorFilter);
        stampPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        smudgeCanvas.drawBitmap(brushSnap, oldImageTrans, stampPaint);
    }

    /**
     * 生成马赛克缩略图
     */
    private Bitmap generateMosaicImage(Bitmap originalBitmap)
    {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // Filtered downscaling blends each roughly 30 by 30 block into one pixel; a 600 by 400
        // image gives 20 by 13.
        Bitmap mosaicImage = Bitmap.createScaledBitmap(originalBitmap, width / TILE_SIZE, height
                / TILE_SIZE, true);

        return mosaicImage;
    }

    @Override
    public void destroy()
    {
        super.destroy();

        // Releases the thumbnail after the base class has done its own teardown.
        BitmapHelper.recycled(mosaicImage);
    }
}
