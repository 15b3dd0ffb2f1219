// Stand-in for the TuSDK (not served): merges stickers onto an image (drawn with Canvas).
package org.lasque.tusdkpulse.modules.view.widget.sticker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.lasque.tusdkpulse.core.struct.TuSdkSize;

import java.util.List;

public class StickerFactory {
    /** Draws each sticker (its image, else its texts) onto a copy of image. */
    public static Bitmap megerStickers(Bitmap image, List<StickerResult> results, TuSdkSize cutSize, boolean recycle) {
        if (image == null || results == null || results.isEmpty()) {
            return image;
        }
        Bitmap output = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        for (StickerResult result : results) {
            if (result == null || result.item == null || result.center == null) {
                continue;
            }
            float cx = result.center.left * output.getWidth();
            float cy = result.center.top * output.getHeight();
            float w = (result.center.right - result.center.left) * output.getWidth();
            float h = (result.center.bottom - result.center.top) * output.getHeight();
            RectF dst = new RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
            canvas.save();
            canvas.rotate(result.degree, cx, cy);
            if (result.item.getImage() != null) {
                canvas.drawBitmap(result.item.getImage(), null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
            } else if (result.item.texts != null) {
                for (StickerText text : result.item.texts) {
                    drawText(canvas, text, dst);
                }
            }
            canvas.restore();
        }
        if (recycle) {
            image.recycle();
        }
        return output;
    }

    private static void drawText(Canvas canvas, StickerText text, RectF box) {
        if (text.content == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(text.textSize * Resources.getSystem().getDisplayMetrics().scaledDensity);
        paint.setColor(text.color == null ? Color.WHITE : Color.parseColor(text.color));
        if (text.shadowColor != null) {
            paint.setShadowLayer(1f, 1f, 1f, Color.parseColor(text.shadowColor));
        }
        float left = box.left + text.rectLeft * box.width();
        float top = box.top + text.rectTop * box.height();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text.content, left, top - metrics.ascent, paint);
    }
}

