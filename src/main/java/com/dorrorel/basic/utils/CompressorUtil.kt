/*
 * Bitmap helpers. init stores a working directory in DIR, calculateInSampleSize picks a decode
 * subsampling factor, getDegrees and rotate undo EXIF rotation, and compressBitmap and
 * convertToBytes lower JPEG quality toward a size target. Both compress functions recycle the
 * bitmap they are given, so callers must not use it afterwards.
 */
package com.dorrorel.basic.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils

import com.dorrorel.basic.KILO_BYTES

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

var DIR: String? = null
private val downSample = false

fun init(context: Context) {
    val applicationContext = context.applicationContext
    val cacheDir = applicationContext.cacheDir
    init(cacheDir.path)
}

fun init(dir: String?) {
    // Throws on null or empty input, so DIR is only ever set to a non-empty path.
    if (dir == null || TextUtils.isEmpty(dir)) {
        throw IllegalArgumentException("Dir path should not be null.")
    }
    DIR = dir
}

fun calculateInSampleSize(
    original_width: Int,
    original_height: Int,
    point_width: Int,
    point_height: Int
): Int {
    var inSampleSize = 1
    if (original_width <= point_width && original_height <= point_height) {
        return inSampleSize
    } else {
        val width_ratio = Math.round(original_width.toFloat() / point_width.toFloat())
        val height_ratio = Math.round(original_height.toFloat() / point_height.toFloat())
        // Takes the smaller rounded ratio. Example: 4000x3000 into 1000x1000 gives ratios 4 and 3,
        // so 3; 12,000,000/9 is under 2,000,000, so 3 is returned. A ratio that rounds to 0
        // divides to infinity in the loop and is raised to 1.
        inSampleSize = if (width_ratio > height_ratio) height_ratio else width_ratio
        val totalPixels = (original_width * original_height).toFloat()
        val totalReqPixelsCap = (point_width * point_height * 2).toFloat()
        // Grow the sample size until the decoded pixel count fits within twice the requested area
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            ++inSampleSize
        }
        return if (downSample && inSampleSize % 2 != 0) inSampleSize + 1 else inSampleSize
    }
}

fun getDegrees(path: String): Int {
    return try {
        val exifInterface = ExifInterface(path)
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        // Mirrored and transposed orientations also give 0, as does any read failure below.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }
}

/**
 * Returns a new bitmap when rotating and the same instance when degrees is 0; the source is not
 * recycled.
 */
fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
    if (degrees != 0) {
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true
        )
    }
    return bitmap
}

fun compressBitmap(bitmap: Bitmap, size: Int): Bitmap {
    val out = ByteArrayOutputStream()
    var options = 100
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    // Quality steps 100, 95, 90, 85 and stops at 85 even if the output is still too large. Size is
    // compared in whole KILO_BYTES units, rounded down.
    while (out.toByteArray().size / KILO_BYTES > size && options > 85) {
        out.reset()
        options -= 5
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, out)
    }
    val inputStream = ByteArrayInputStream(out.toByteArray())
    recycle(bitmap)
    return BitmapFactory.decodeStream(inputStream)
}

fun convertToBytes(bitmap: Bitmap, size: Int): ByteArray {
    val out = ByteArrayOutputStream()
    var options = 100
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    while (out.toByteArray().size / KILO_BYTES > size && options > 85) {
        out.reset()
        options -= 5
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, out)
    }
    recycle(bitmap)
    return out.toByteArray()
}

fun recycle(bitmap: Bitmap?) {
    if (bitmap != null && !bitmap.isRecycled) {
        bitmap.recycle()
    }
}
