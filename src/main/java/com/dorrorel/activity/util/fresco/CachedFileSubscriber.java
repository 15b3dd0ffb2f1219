/*
 * Copies an image that Fresco already holds in its main disk cache into the device gallery, then
 * reports the outcome as one of the owner's two marker objects. The URL is turned into an encoded
 * cache key, the cached file is located and its format is detected, and the file is handed to
 * PictureUtil.insertToGallery. Each path that returns normally emits one marker and then
 * completes, so the consumer sees a single result.
 */
package com.dorrorel.activity.util.fresco;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.configuration.XcarKt;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;

public class CachedFileSubscriber implements ObservableOnSubscribe<Object> {

    public final PermissionDownloadListener owner;

    public CachedFileSubscriber(PermissionDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
        ImageRequest imageRequest = ImageRequest.fromUri(owner.url);
        // The key is derived the same way the image pipeline derives its encoded keys, so the
        // lookup can find a file it stored for this URL.
        CacheKey cacheKey = DefaultCacheKeyFactory
                .getInstance()
                .getEncodedCacheKey(imageRequest, null);
        // On a cache miss the failure marker is emitted, so the consumer can fall back to a
        // download.
        if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
            BinaryResource resource = ImagePipelineFactory.getInstance()
                    .getMainFileCache()
                    .getResource(cacheKey);
            File cachedFile = ((FileBinaryResource) resource).getFile();
            // The key can be present while the file is null or gone; both cases report failure
            // instead of copying.
            if (cachedFile != null && cachedFile.exists()) {
                Object result;
                try {
                    ImageFormat format = ImageFormatChecker.getImageFormat(cachedFile.getAbsolutePath());
                    // Uses the application-wide context when the owner has none, and passes "jpeg"
                    // when the format is not recognised; for example, a recognised PNG passes its
                    // format name.
                    File newFile = PictureUtil.insertToGallery(
                            owner.context != null ? owner.context.getApplicationContext() : XcarKt.sGetApplicationContext(),
                            cachedFile,
                            format == ImageFormat.UNKNOWN ? "jpeg" : format.getName());
                    // A copy counts as success only when the returned file exists; an IOException
                    // while reading or copying is logged and becomes the failure marker instead of
                    // an error signal.
                    boolean success = newFile != null && newFile.exists();
                    result = success ? owner.successResult : owner.failureResult;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    result = owner.failureResult;
                }

                e.onNext(result);
            } else {
                e.onNext(owner.failureResult);
            }
        } else {
            e.onNext(owner.failureResult);
        }
        e.onComplete();
    }
}
