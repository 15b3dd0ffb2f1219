// Stand-in for the TuSDK (not served): downloads sticker groups from the online store (none here: downloads fail).
package org.lasque.tusdk.core.secret;

import org.lasque.tusdk.core.type.DownloadTaskStatus;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage;

public class TuSDKOnlineStickerDownloader {
    public interface TuSDKOnlineStickerDownloaderDelegate {
        void onDownloadProgressChanged(long stickerGroupId, float progress, DownloadTaskStatus status);
    }

    private TuSDKOnlineStickerDownloaderDelegate delegate;

    public void setDelegate(TuSDKOnlineStickerDownloaderDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isDownloaded(long groupId) {
        return StickerLocalPackage.shared().containsGroupId(groupId);
    }

    public boolean containsTask(long groupId) {
        return false;
    }

    /** There is no sticker server here: the download fails at once. */
    public void downloadStickerGroup(StickerGroup group) {
        if (delegate != null) {
            delegate.onDownloadProgressChanged(group.groupId, 0f, DownloadTaskStatus.StatusDownFailed);
        }
    }
}

