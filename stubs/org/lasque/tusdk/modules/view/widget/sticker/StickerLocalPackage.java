// Stand-in for the TuSDK (not served): the sticker groups present on this device (those downloaded).
package org.lasque.tusdk.modules.view.widget.sticker;

import java.util.HashMap;
import java.util.Map;

public class StickerLocalPackage {
    private static final StickerLocalPackage SHARED = new StickerLocalPackage();
    private final Map<Long, StickerGroup> groups = new HashMap<>();

    public static StickerLocalPackage shared() {
        return SHARED;
    }

    public boolean containsGroupId(long groupId) {
        return groups.containsKey(groupId);
    }

    public StickerGroup getStickerGroup(long groupId) {
        return groups.get(groupId);
    }

    void add(StickerGroup group) {
        groups.put(group.groupId, group);
    }
}

