// Stand-in for the TuSDK (not served): a text of a sticker.
package org.lasque.tusdkpulse.modules.view.widget.sticker;

public class StickerText {
    public String content;
    public String color;
    public float textSize;
    public String shadowColor;
    public int alignment;
    public float rectTop;
    public float rectLeft;
    public float rectWidth;
    public float rectHeight;
}

