/*
 * Sets up Fresco image loading over the shared OkHttp client and adds a view extension that loads
 * an image URL with resizing. initFresco builds two disk caches under the app cache directory, a
 * memory trim callback, bitmap cache limits and a processor-sized executor, then hands them to
 * Fresco.initialize. setImageUrl gets its controller builder from Fresco, so initFresco must run
 * first.
 */
package com.dorrorel.core.utils.fresco

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry
import com.facebook.common.util.ByteConstants
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.core.network.OkHttpClientInstance

private val IMAGE_PIPELINE_CACHE_DIR = "image_cache"
private val IMAGE_PIPELINE_SMALL_CACHE_DIR = "image_small_cache"
/**
 * Caps for the small image disk cache: 50 MB normally and 30 MB when disk space is low; the main
 * cache keeps the builder's defaults.
 */
private val MAX_DISK_SMALL_CACHE_SIZE = 50 * ByteConstants.MB
private val MAX_DISK_SMALL_ONLOWDISKSPACE_CACHE_SIZE = 30 * ByteConstants.MB

fun initFresco(context: Context, debug: Boolean) {
    val okHttpBuilder = OkHttpClientInstance.getClient().newBuilder()
    val okHttpClient = okHttpBuilder.build()
    val configBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context,
            okHttpClient)

    val cacheDir = context.cacheDir
    val diskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryName(
            IMAGE_PIPELINE_CACHE_DIR).setBaseDirectoryPath(cacheDir)
            .build()
    val smallCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(cacheDir)
            .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
            .setMaxCacheSize(MAX_DISK_SMALL_CACHE_SIZE.toLong())
            .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_SMALL_ONLOWDISKSPACE_CACHE_SIZE.toLong())
            .build()

    val memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance()
    memoryTrimmableRegistry.registerMemoryTrimmable(MemoryTrimmable { trimType ->
        val trimRatio = trimType.suggestedTrimRatio
        if (debug) Log.e("XCAR_LOG", "Fresco onCreate suggestedTrimRatio = $trimRatio")
        // Matching is by suggested trim ratio, so any trim type whose ratio equals one of these
        // three also clears the memory caches; others only log when debug is on.
        if (MemoryTrimType.OnCloseToDalvikHeapLimit.suggestedTrimRatio == trimRatio || MemoryTrimType
                        .OnSystemLowMemoryWhileAppInBackground.suggestedTrimRatio == trimRatio || MemoryTrimType
                        .OnSystemLowMemoryWhileAppInForeground.suggestedTrimRatio == trimRatio) {
            Fresco.getImagePipeline().clearMemoryCaches()
        }
    })
    // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 bitmap holds 8,294,400 bytes; downsampling
    // lets the pipeline decode at reduced size when a resize is requested.
    configBuilder.setDownsampleEnabled(true)
            .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
            .setBitmapMemoryCacheParamsSupplier(
                    BitmapMemoryCacheParamsSupplier(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager))
            .setMainDiskCacheConfig(diskCacheConfig).setSmallImageDiskCacheConfig(smallCacheConfig)
            .setBitmapsConfig(Bitmap.Config.ARGB_8888)
    // The executor supplier is sized from the processor count reported at init time.
    val numCores = Runtime.getRuntime().availableProcessors()
    val pipelineConfig = configBuilder.setExecutorSupplier(DefaultExecutorSupplier(numCores)).build()
    val draweeConfig = DraweeConfig.newBuilder().setDrawDebugOverlay(false).build()
    Fresco.initialize(context, pipelineConfig, draweeConfig);
}

fun SimpleDraweeView.setImageUrl(uri: String, width: Int = -1, height: Int = -1) {
    var layoutWidth = width
    var layoutHeight = height
    // If either size is -1, both are taken from layoutParams, even a size that was passed in; with
    // no layoutParams both stay -1.
    if (layoutWidth == -1 || layoutHeight == -1) {
        layoutWidth = layoutParams?.width ?: -1
        layoutHeight = layoutParams?.height ?: -1
    }

    // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail this check, so only fixed sizes get a resize;
    // for example, layoutParams of 300x200 give ResizeOptions(300, 200).
    if (layoutWidth > 0 && layoutHeight > 0) {
        val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(uri))
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(ResizeOptions(layoutWidth, layoutHeight))
                .build()
        // Passing the current controller lets Fresco reuse it, and animated images do not start
        // playing on their own.
        val draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                .setOldController(controller)
                .setAutoPlayAnimations(false)
                .build()
        setController(draweeController)
    } else {
        // Without a positive size, this path sets no resize or rotation options.
        setImageURI(uri)
    }
}
