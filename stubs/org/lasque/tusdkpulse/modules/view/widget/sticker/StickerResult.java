// Stand-in for the TuSDK (not served): a sticker placed on an image.
package org.lasque.tusdkpulse.modules.view.widget.sticker;

import android.graphics.RectF;

public class StickerResult {
    public StickerData item;
    public float degree;
    /** Centre (left, top) and centre + size (right, bottom), as fractions of the image. */
    public RectF center;
}

