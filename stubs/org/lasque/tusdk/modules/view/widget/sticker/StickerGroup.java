// Stand-in for the TuSDK (not served): a group of live stickers.
package org.lasque.tusdk.modules.view.widget.sticker;

import java.io.Serializable;

public class StickerGroup implements Serializable {
    public long groupId;
    public String name;
    public String previewName;
}

