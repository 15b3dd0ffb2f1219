/*
 * Wraps the Fresco image pipeline for the app. It builds Uris, prefetches and post-processes
 * images, supplies a custom crop scale type, and downloads images either as a Bitmap for a
 * callback or into the device gallery. Gallery downloads report through listeners kept in a map
 * keyed by caller-supplied tags, and the tag is looked up only when a result arrives. A tag that
 * was unregistered or garbage-collected by then receives nothing. The permission-checked download
 * first tries Fresco's encoded disk cache and falls back to the pipeline-fetching overload. The
 * single instance creates its two-thread executor supplier and its listener map lazily on first
 * use.
 */
package com.dorrorel.activity.util.fresco;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.configuration.XcarKt;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

/**
 * fresco工具类
 */
public class FrescoUtil {

    private static final String IMAGE_PATH = "xcar";
    /**
     * Created by the first download call and reused afterwards; its background executor runs every
     * data subscriber.
     */
    private DefaultExecutorSupplier mSupplier;
    /**
     * WeakHashMap holds tags weakly, so an entry disappears once its tag is otherwise unreachable,
     * while the listener value is held strongly.
     */
    private WeakHashMap<Object, PictureUtil.Listener> mListeners;

    /**
     * Holder idiom: the instance is built when getInstance first touches Holder, and class
     * initialization guarantees a single construction.
     */
    private static class Holder {
        static FrescoUtil sInstance = new FrescoUtil();
    }

    public static FrescoUtil getInstance() {
        return Holder.sInstance;
    }

    /**
     * The first listener registered for a tag wins. Later registrations under an equal tag are
     * ignored until unregisterListener removes it. Matching uses the tag's equals and hashCode.
     */
    public void registerListener(Object tag, PictureUtil.Listener listener){
        if (null == mListeners) {
            mListeners = new WeakHashMap<>();
        }

        if (!mListeners.containsKey(tag)) {
            mListeners.put(tag, listener);
        }
    }

    public void unregisterListener(Object tag){
        if (null != mListeners) {
            mListeners.remove(tag);
        }
    }

    /**
     * The listener registered on util under key, or null.
     */
    static PictureUtil.Listener getListenerOf(FrescoUtil util, Object key) {
        return util.mListeners == null ? null : util.mListeners.get(key);
    }

    /**
     * 获取R文件中资源图片对应的uri
     */
    public static Uri uri(int res) {
        return Uri.parse("res:///" + res);
    }

    /**
     * 链接地址转Uri
     *
     * @param path String
     * @return Uri
     */
    public static Uri uri(String path) {
        // A null path is parsed as an empty string, and if parsing throws, null is returned.
        Uri uri = null;
        try {
            uri = Uri.parse(path == null ? "" : path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /*
    预加载图片
     */
    public static void prefetch(Context context, Uri uri, int largeWidthPx, int largeHeightPx) {
        // Decodes the image resized toward largeWidthPx by largeHeightPx, with auto-rotation, into
        // the bitmap cache only; nothing is displayed or returned. FULL_FETCH lets the request go
        // to disk or network when the image is not cached.
        ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder().build();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageDecodeOptions(imageDecodeOptions)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .setResizeOptions(new ResizeOptions(largeWidthPx, largeHeightPx))
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.prefetchToBitmapCache(request, context);
    }

    /**
     * 镜像处理
     */
    public static Postprocessor mirrorPostProcessor() {
        return new BasePostprocessor() {
            @Override
            public String getName() {
                return "mirrorPostprocessor";
            }

            @Override
            public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
                // Writes each source pixel to the mirrored column of the destination while keeping
                // rows in place. The loops iterate over the destination's size, so with width 4,
                // column 0 lands in column 3 and column 3 in column 0.
                for (int i = 0; i < destBitmap.getWidth(); ++i) {
                    for (int j = 0; j < destBitmap.getHeight(); ++j) {
                        destBitmap.setPixel(destBitmap.getWidth() - 1 - i, j, sourceBitmap.getPixel(i, j));
                    }
                }
            }
        };
    }

    /**
     * 水平高度超级裁剪居中处理
     */
    public static ScalingUtils.ScaleType superFocusCrop(int basisOfWidth, int basisOfHeight) {
        return new ScalingUtils.AbstractScaleType() {

            @Override
            public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                         float focusX, float focusY, float scaleX, float scaleY) {
                // 宽或高为 -1 时不缩放
                int sourceWidth, sourceHeight;
                // When both bases are given, the matrix scales the child to the basis size; a
                // basis of 200 over a child width of 100 gives scale 2.0. The basis then replaces
                // the child size for the translation below. If either basis is -1, no scale is set
                // and the child size is used as is.
                if (-1 != basisOfWidth && -1 != basisOfHeight) {
                    sourceWidth = basisOfWidth;
                    sourceHeight = basisOfHeight;

                    // 以目标图片的宽高求缩放尺寸
                    float scaleWidth = sourceWidth * 1.0f / childWidth;
                    float scaleHeight = sourceHeight * 1.0f / childHeight;

                    Log.e("FrescoUtil", "scaleX: " + scaleWidth + "  scaleY: " + scaleHeight + "  ");

                    // 设置缩放
                    outTransform.setScale(scaleWidth, scaleHeight);

                    // 以目标宽高计算平移
                    childWidth = basisOfWidth;
                    childHeight = basisOfHeight;
                }

                // 水平高度超级裁剪居中处理
                float dx;
                // Puts the focus point at the parent's center, then clamps so a wider image shows
                // no gap at either edge. Parent 100, child 200, focusX 0.5: val = 50 - 100 = -50,
                // min with 0 keeps -50, and max with 100 - 200 = -100 keeps -50. With focusX 0,
                // val is 50 and is clamped to 0.
                float mostWidth = parentRect.width() * 0.5F;
                float val = mostWidth - childWidth * focusX;

                // 水平居中
                dx = Math.max(Math.min(val, 0.0F), parentRect.width() - childWidth);

                float dy;

                // 垂直居中
                float mostHeight = parentRect.height() * 0.5F;
                float heightVal = mostHeight - childHeight * focusY;
                // The same clamping applies vertically, using focusY and the parent's height.
                dy = Math.max(Math.min(heightVal, 0.0F), parentRect.height() - childHeight);

                // 设置平移，并加上父部件的坐标
                outTransform.postTranslate((int) (parentRect.left + dx + 0.5F), (int) (parentRect.top + dy + 0.5F));
            }
        };
    }

    /**
     * Receives the decoded Bitmap, or null when fetching or decoding fails.
     */
    public interface BitmapCallback {
        void callback(Bitmap bitmap);
    }

    /**
     * 将actualImageURL对应的图片下载下来并存入相册，通过tag对应的listener监听结果
     *
     * @param actualImageURL
     * @param tag            tag to identify the download listener
     */
    public void downloadPicture(final String actualImageURL, final Object tag) {
        // Fetches the encoded bytes without decoding, copies them into memory and hands them to
        // PictureUtil.insertToGallery. The wrapper listener looks tag up at each callback, so only
        // the listener registered at that moment is told. Failure code 4 covers both read errors
        // and a failed fetch.
        if (mSupplier == null) {
            mSupplier = new DefaultExecutorSupplier(2);
        }
        final PictureUtil.Listener insertImageListener = new PictureUtil.Listener() {
            @Override
            public void onSuccess() {
                PictureUtil.Listener listener = getListener(tag);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(int reason) {
                PictureUtil.Listener listener = getListener(tag);
                if (listener != null) {
                    listener.onFailure(reason);
                }
            }
        };

        ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder().build();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri(actualImageURL))
                .setImageDecodeOptions(imageDecodeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<PooledByteBuffer>> dataSource
                = imagePipeline.fetchEncodedImage(request, XcarKt.sGetApplicationContext());
        // Subscriber callbacks run on the supplier's background executor, not the main thread.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>>
                                                   dataSource) {
                // Intermediate results are skipped, and only the final result is copied.
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                if (imageReference != null) {
                    try {
                        PooledByteBuffer result = imageReference.get();
                        InputStream is = new PooledByteBufferInputStream(result);
                        byte[] byt = new byte[1024];
                        int readcount = -1;
                        // Reads the pooled buffer in 1024-byte chunks into a growable array, so
                        // the whole image is in memory before insertion.
                        ByteArrayOutputStream baot = new ByteArrayOutputStream(1024);
                        while ((readcount = is.read(byt)) != -1) {
                            baot.write(byt, 0, readcount);
                        }
                        is.close();
                        baot.close();
                        PictureUtil.insertToGallery(XcarKt.sGetApplicationContext(), baot.toByteArray(), insertImageListener);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        insertImageListener.onFailure(4);
                    } finally {
                        // Releases the pooled buffer reference whether or not the copy succeeded.
                        CloseableReference.closeSafely(imageReference);
                    }
                }
            }

            @Override
            protected void onFailureImpl
                    (DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                insertImageListener.onFailure(4);
            }
        }, mSupplier.forBackgroundTasks());
    }

    /**
     * Performs the same encoded fetch as the tag overload, but decodes the bytes into a Bitmap.
     * The callback runs on the background executor and gets null for a null result, a thrown
     * exception or a failed fetch. Intermediate results produce no callback.
     */
    public void downloadPicture(String actualImageURL, final BitmapCallback callback) {
        if (mSupplier == null) {
            mSupplier = new DefaultExecutorSupplier(2);
        }

        ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder().build();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri(actualImageURL))
                .setImageDecodeOptions(imageDecodeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<PooledByteBuffer>> dataSource
                = imagePipeline.fetchEncodedImage(request, XcarKt.sGetApplicationContext());
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                if (imageReference != null) {
                    try {
                        PooledByteBuffer result = imageReference.get();
                        InputStream is = new PooledByteBufferInputStream(result);
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
                        is.close();
                        callback.callback(bitmap);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        callback.callback(null);
                    } finally {
                        CloseableReference.closeSafely(imageReference);
                    }
                } else {
                    callback.callback(null);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.callback(null);
            }
        }, mSupplier.forBackgroundTasks());
    }

    /**
     * Requires WRITE_EXTERNAL_STORAGE through Dexter and returns with no callback while another
     * Dexter request is ongoing. On grant, an IO thread tries to copy the image straight from
     * Fresco's main disk cache, and the result is handled on the main thread. A cache miss,
     * missing file, insertion error or stream error falls back to the network overload, but only
     * while a listener is registered for tag. Denial reports failure code 1.
     */
    public void downloadPicture(final Context context, final String uri,
                                final Object tag) {

        if (Dexter.isRequestOngoing()) {
            return;
        }

        Dexter.checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {

                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        Object result;
                        ImageRequest imageRequest = ImageRequest.fromUri(uri);
                        // The key is built from the request's Uri in the same way the pipeline
                        // keys encoded images, so a hit means those bytes are already on disk.
                        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
                        if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                            FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                            File imageFile = resource.getFile();
                            if (imageFile != null && imageFile.exists()) {
                                try {
                                    ImageFormat formatType = ImageFormatChecker.getImageFormat(imageFile.getAbsolutePath());
                                    // An unrecognized format is saved as "jpeg"; otherwise the
                                    // detected format's name is passed on. The given context's
                                    // application context is preferred, with
                                    // XcarKt.sGetApplicationContext() used when context is null.
                                    File imageCacheFile = PictureUtil.insertToGallery(context != null ? context.getApplicationContext() : XcarKt.sGetApplicationContext(), imageFile,
                                            formatType == ImageFormat.UNKNOWN ? "jpeg" : formatType.getName());
                                    // Success requires the gallery copy to exist on disk
                                    // afterwards.
                                    result = imageCacheFile != null && imageCacheFile.exists() ? "SUCCESS" : "FAILURE";
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    result = "FAILURE";
                                }
                            } else {
                                result = "FAILURE";
                            }
                            e.onNext(result);
                            e.onComplete();
                        } else {
                            e.onNext("FAILURE");
                            e.onComplete();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                PictureUtil.Listener listener = getListener(tag);
                                if (o == "SUCCESS") {
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                } else {
                                    if (listener != null) {
                                        downloadPicture(uri, tag);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                if (getListener(tag) != null) {
                                    downloadPicture(uri, tag);
                                }
                            }
                        });
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                PictureUtil.Listener listener = getListener(tag);
                if (listener != null) {
                    listener.onFailure(1);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues the request without showing any rationale to the user.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns null when no map exists yet or the tag has no entry.
     */
    private PictureUtil.Listener getListener(Object tag) {
        if (null != mListeners && mListeners.containsKey(tag)) {
            return mListeners.get(tag);
        }

        return null;
    }
}
