// Stand-in for the TuSDK (not served): a live sticker effect.
package org.lasque.tusdk.video.editor;

import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;

public class TuSdkMediaStickerEffectData extends TuSdkMediaEffectData {
    private final StickerGroup stickerGroup;

    public TuSdkMediaStickerEffectData(StickerGroup stickerGroup) {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSticker);
        this.stickerGroup = stickerGroup;
    }

    public StickerGroup getStickerGroup() {
        return stickerGroup;
    }
}
