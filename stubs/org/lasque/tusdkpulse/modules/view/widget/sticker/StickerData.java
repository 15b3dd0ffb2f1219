// Stand-in for the TuSDK (not served): one sticker: an image or texts.
package org.lasque.tusdkpulse.modules.view.widget.sticker;

import android.graphics.Bitmap;

import java.util.List;

public class StickerData {
    public int stickerType;
    public long stickerId;
    public long groupId;
    public int width;
    public int height;
    public List<StickerText> texts;
    private Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public StickerData copy() {
        StickerData data = new StickerData();
        data.stickerType = stickerType;
        data.stickerId = stickerId;
        data.groupId = groupId;
        data.width = width;
        data.height = height;
        data.texts = texts;
        data.image = image;
        return data;
    }
}

