/*
 * Handles the cache-copy marker on the main thread. The success marker, compared by identity,
 * notifies the registered listener; any other value falls back to a full download through the
 * owning FrescoUtil.
 */
package com.dorrorel.activity.util.fresco;

import com.dorrorel.activity.util.PictureUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class DownloadResultConsumer implements Consumer<Object> {

    public final PermissionDownloadListener owner;

    public DownloadResultConsumer(PermissionDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(@NonNull Object downloadResult) throws Exception {
        // The listener is looked up when the result arrives; if none is registered under the key,
        // nothing is reported and no download starts.
        PictureUtil.Listener downloadListener = FrescoUtil.getListenerOf(owner.util, owner.key);
        if (downloadResult == owner.successResult) {
            if (downloadListener != null) {
                downloadListener.onSuccess();
            }
        } else {
            if (downloadListener != null) {
                owner.util.downloadPicture(owner.url, owner.key);
            }
        }
    }
}
