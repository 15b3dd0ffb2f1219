// Stand-in for the TuSDK (not served): how a watermark looks and where it goes.
package org.lasque.tusdkpulse.core.utils;

import android.graphics.Bitmap;

public class TuSdkWaterMarkOption {
    public enum WaterMarkPosition { TopLeft, TopRight, BottomLeft, BottomRight, Center }

    public enum TextPosition { Left, Right }

    private Bitmap markImage;
    private String markText;
    private String markTextColor = "#FFFFFF";
    private float markTextSize = 24f;
    private String markTextShadowColor = "#000000";
    private float markTextPadding = 5f;
    private float markMargin = 6f;
    private WaterMarkPosition markPosition = WaterMarkPosition.BottomRight;
    private TextPosition markTextPosition = TextPosition.Right;

    public Bitmap getMarkImage() {
        return markImage;
    }

    public void setMarkImage(Bitmap markImage) {
        this.markImage = markImage;
    }

    public String getMarkText() {
        return markText;
    }

    public void setMarkText(String markText) {
        this.markText = markText;
    }

    public String getMarkTextColor() {
        return markTextColor;
    }

    public float getMarkTextSize() {
        return markTextSize;
    }

    public String getMarkTextShadowColor() {
        return markTextShadowColor;
    }

    public float getMarkTextPadding() {
        return markTextPadding;
    }

    public float getMarkMargin() {
        return markMargin;
    }

    public void setMarkMargin(float markMargin) {
        this.markMargin = markMargin;
    }

    public WaterMarkPosition getMarkPosition() {
        return markPosition;
    }

    public TextPosition getMarkTextPosition() {
        return markTextPosition;
    }

    /** A watermark needs an image or a text. */
    public boolean isValid() {
        return markImage != null || (markText != null && !markText.isEmpty());
    }
}

