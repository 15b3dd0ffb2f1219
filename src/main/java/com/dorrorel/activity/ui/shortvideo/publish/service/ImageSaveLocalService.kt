/*
 * Saves watermarked copies of a list of images to the device gallery. start stores the caller's
 * context and user name in companion state and launches the service with the image sources.
 * onHandleIntent starts one thread per source; each loads a bitmap through Glide and posts it to a
 * Handler, which passes it to addWaterMarkToImage. That method draws the user name from a layout
 * into a bitmap, scales it against the image, builds an icon sticker and an optional text sticker,
 * merges them onto the image and writes the result to the gallery on another thread.
 * createStickerResult turns the position options into normalized sticker rects, and the thread for
 * the last index posts the message that stops the service.
 */
package com.dorrorel.activity.ui.shortvideo.publish.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.BitmapUtils
import me.grantland.widget.AutofitTextView
import org.lasque.tusdkpulse.core.TuSdkContext
import org.lasque.tusdkpulse.core.struct.TuSdkSize
import org.lasque.tusdkpulse.core.utils.ContextUtils
import org.lasque.tusdkpulse.core.utils.FontUtils
import org.lasque.tusdkpulse.core.utils.StringHelper
import org.lasque.tusdkpulse.core.utils.TuSdkWaterMarkOption
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerData
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerFactory
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerResult
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerText

class ImageSaveLocalService : IntentService {

    constructor(name: String) : super(name)

    /**
     * Android instantiates services through the no-argument constructor; TAG becomes the worker
     * thread's name.
     */
    constructor() : super(TAG)

    companion object {
        private const val TAG = "ImageSaveLocalService"
        private const val IMAGES_URL = "imageUrls"
        // Set by start and read by the loading threads to build the Glide request; when it is null
        // a thread posts a null bitmap instead.
        var mContext: Context? = null

        private var mWaterMarkOption: TuSdkWaterMarkOption? = null
        // Replaced by each handled intent's list; onHandleIntent copies the reference into a local
        // before starting its threads.
        private var mPublishPicList = ArrayList<String>()
        // Written by start and read when the watermark layout is filled in, so bitmaps watermarked
        // after a later start call carry that call's name.
        private var userName = ""

        // Context and name are stored even for an empty list, which then returns without starting
        // the service; the application context is used to start it.
        fun start(context: Context, images: ArrayList<String>, userName: String) {

            mContext = context

            this.userName = userName

            if (images.size <= 0) return

            val intent = Intent(context, ImageSaveLocalService::class.java)

            intent.putStringArrayListExtra(IMAGES_URL, images)

            context.applicationContext.startService(intent)
        }
    }

    /**
     * Created while the service is constructed on the main thread, so it binds to the main looper
     * and inflation and drawing in addWaterMarkToImage run there. what 1 carries a loaded bitmap;
     * any other value stops the service. Returning false lets the Handler's own handleMessage run
     * as well.
     */
    private val mHandler = Handler { msg ->
        when (msg.what) {
            1 -> this@ImageSaveLocalService.addWaterMarkToImage(msg.obj as Bitmap)
            else -> this@ImageSaveLocalService.stopSelf()
        }
        false
    }

    override fun onHandleIntent(intent: Intent?) {

        if (intent != null) {
            mPublishPicList = intent.getStringArrayListExtra(IMAGES_URL)!!
            if (mPublishPicList.size < 0) return
        }

        val picList = mPublishPicList
        // Each index gets its own thread, so loads run in parallel; submit().get() blocks that
        // thread until Glide delivers the bitmap or throws.
        for (i in 0 until picList.size) {

            Thread {
                try {
                    val bitmap = if (mContext != null) Glide.with(mContext!!).asBitmap()
                        .load(
                            picList[i]
                        ).submit().get() else null
                    // A load failure skips this post, but because the catch sits inside the thread
                    // the last-index check below still runs.
                    mHandler.obtainMessage(1, bitmap).sendToTarget()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The stop message comes from the thread that handled the last list entry, once
                // its own load has finished or failed.
                if (i == picList.size - 1) {
                    mHandler.obtainMessage(0).sendToTarget()
                }
            }.start()
        }

    }

    /**
     * Writes the bitmap on a new thread so the caller does not wait for the gallery write.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        try {
            Thread {
                BitmapUtils.saveImageToGallery(this@ImageSaveLocalService, bitmap)
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the merged bitmap, or the input unchanged when it is null or the option is not
     * valid. A fresh option object is built on every call, so no settings carry over between
     * images.
     */
    fun addWaterMarkToImage(image: Bitmap?): Bitmap? {

        mWaterMarkOption = TuSdkWaterMarkOption()

        val view = LayoutInflater.from(this).inflate(R.layout.layout_water_mark, null, false)

        view.findViewById<AutofitTextView>(R.id.tv_water_mark).text = userName

        // The filled-in layout is rendered offscreen at a fixed 150×50 dp and becomes the
        // watermark picture.
        val bitmap = com.dorrorel.activity.util.BitmapUtils.invisibleViewToBitmap(
            view,
            150.dp2px(),
            50.dp2px()
        )

        val tuSdkSize = TuSdkSize.create(image)
        val tuSdkWaterSize = TuSdkSize.create(bitmap)

        // The watermark's longer side targets 20% of the image's longer side, at least 200 px. For
        // a 4000×3000 image, scale is 800; with a 450×150 px watermark (density 3), scaleF is
        // 800/450 ≈ 1.78. For 800×600, 160 is raised to 200, giving about 0.44.
        var scale = tuSdkSize.maxSide() * 0.2

        if (scale < 200)
            scale = 200.0

        val scaleF = (scale / tuSdkWaterSize.maxSide()).toFloat()
        val markImage = BitmapHelper.imageScale(bitmap, scaleF)

        mWaterMarkOption?.markImage = markImage
        // Given in dp; createStickerResult converts it to pixels.
        mWaterMarkOption?.markMargin = 6f

        var result = image

        if (image != null && mWaterMarkOption != null && (mWaterMarkOption?.isValid == true)) {

            val context = TuSdkContext.ins().context

            var textStickerData: StickerData? = null
            // right holds the combined width and bottom the combined height of the icon plus
            // optional text; it starts at the icon's size.
            val totalSize = Rect(0, 0, 0, 0)

            val iconImage = mWaterMarkOption!!.markImage
            val iconSticker = StickerData()
            iconSticker.stickerType = 1
            iconSticker.stickerId = 0L
            iconSticker.groupId = 0
            iconSticker.image = iconImage
            iconSticker.width = iconImage.width
            iconSticker.height = iconImage.height
            totalSize.right = iconSticker.width
            totalSize.bottom = iconSticker.height

            val text = mWaterMarkOption?.markText
            // Text is added only when markText holds non-blank text; this method sets no markText
            // itself, so that depends on the option's defaults.
            val hasText = StringHelper.isNotEmpty(text) && StringHelper.isNotBlank(text)

            if (hasText) {
                textStickerData = StickerData()
                textStickerData.stickerType = 2
                textStickerData.stickerId = 0
                textStickerData.groupId = 0

                val stickerText = StickerText()
                stickerText.content = text
                stickerText.color = mWaterMarkOption?.markTextColor
                stickerText.textSize = mWaterMarkOption!!.markTextSize
                stickerText.shadowColor = mWaterMarkOption?.markTextShadowColor
                stickerText.alignment = 0
                stickerText.rectTop = 0f
                stickerText.rectLeft = 0f
                // The text area covers the whole text sticker in normalized coordinates.
                stickerText.rectWidth = 1.0f
                stickerText.rectHeight = 1.0f
                val texts = ArrayList<StickerText>()
                texts.add(stickerText)
                textStickerData.texts = texts

                val textBounds = FontUtils.getTextBounds(stickerText.content, stickerText.textSize)
                textStickerData.width = textBounds.width()
                textStickerData.height = textBounds.height()

                // Text sits beside the icon with padding between. Example: icon 300 px, text 200
                // px, 8 dp padding at density 3 gives right = 300 + 200 + 24 = 524; bottom is the
                // taller of the two.
                if (totalSize.right > 0) {
                    totalSize.right = totalSize.right + textStickerData.width + ContextUtils.dip2px(
                        context,
                        mWaterMarkOption!!.markTextPadding
                    )
                    totalSize.bottom = Math.max(totalSize.bottom, textStickerData.height)
                } else {
                    totalSize.right = textStickerData.width
                    totalSize.bottom = textStickerData.height
                }
            }

            // Icon first, then text; both are placed against the same totalSize, with Right passed
            // as the default text side.
            val results = ArrayList<StickerResult>()
            results.add(
                createStickerResult(
                    iconSticker,
                    image.width,
                    image.height,
                    totalSize,
                    TuSdkWaterMarkOption.TextPosition.Right
                )
            )
            if (textStickerData != null) {
                results.add(
                    createStickerResult(
                        textStickerData,
                        image.width,
                        image.height,
                        totalSize,
                        TuSdkWaterMarkOption.TextPosition.Right
                    )
                )
            }

            // Draws the sticker results onto the image to produce the returned bitmap.
            result = StickerFactory.megerStickers(image, results, null, false)

            // The gallery write runs on its own thread; the method returns without waiting for it.
            Thread {
                BitmapUtils.saveImageToGallery(this@ImageSaveLocalService, result)
            }.start()
        }

        return result
    }

    // Places the sticker on the image according to the watermark position, as a normalized center rect
    private fun createStickerResult(
        sticker: StickerData, imageWidth: Int, imageHeight: Int,
        totalSize: Rect, defaultTextPosition: TuSdkWaterMarkOption.TextPosition
    ): StickerResult {

        val context = TuSdkContext.ins().context
        val margin = ContextUtils.dip2px(context, mWaterMarkOption!!.markMargin).toFloat()
        val height = imageHeight.toFloat()
        val width = imageWidth.toFloat()
        // Fields are used as centerX, centerY, width fraction and height fraction until the end of
        // the method. The default is bottom right: for a 1000×800 image, a 200×100 icon,
        // totalSize.bottom 100 and an 18 px margin, the center is (882/1000, 732/800) = (0.882,
        // 0.915).
        val offset = RectF(
            (width - sticker.width / 2.0f - margin) / width,
            (height - totalSize.bottom / 2.0f - margin) / height, sticker.width * 1.0f / width,
            sticker.height * 1.0f / height
        )

        val position = mWaterMarkOption!!.markPosition

        // The icon fills the left end of the combined block: left positions put its center w/2 +
        // margin from the left edge, right positions put it at the block's start, width - total -
        // margin + w/2, and Center shifts it left of the middle by the block's half width.
        if (sticker.stickerType == 1) {
            if (position != null) {
                when (position) {
                    TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> offset.left =
                            (sticker.width / 2.0f + margin) / width
                    TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                        offset.left = (sticker.width / 2.0f + margin) / width
                        offset.top = (totalSize.bottom / 2.0f + margin) / height
                    }
                    TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                        offset.left =
                                (width / 2.0f - totalSize.right / 2.0f + sticker.width / 2.0f) / width
                        offset.top = 0.5f
                    }
                    TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> {
                        offset.left =
                                (width - totalSize.right - margin + sticker.width / 2.0f) / width
                        offset.top = (totalSize.bottom / 2.0f + margin) / height
                    }
                    TuSdkWaterMarkOption.WaterMarkPosition.BottomRight -> offset.left =
                            (width - totalSize.right - margin + sticker.width / 2.0f) / width
                }
            }
        } else {
            // The text fills the right end of the block: left positions put its center at total -
            // w/2 + margin, Center shifts it right of the middle, and BottomRight keeps the
            // default right-edge placement.
            if (position != null) {
                when (position) {
                    TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> offset.left =
                            (totalSize.right - sticker.width / 2.0f + margin) / width
                    TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                        offset.left = (totalSize.right - sticker.width / 2.0f + margin) / width
                        offset.top = (totalSize.bottom / 2.0f + margin) / height
                    }
                    TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> offset.top =
                            (totalSize.bottom / 2.0f + margin) / height
                    TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                        offset.left =
                                (width / 2.0f + totalSize.right / 2.0f - sticker.width / 2.0f) / width
                        offset.top = 0.5f
                    }
                    else -> {}
                }
            }
        }

        // When the block is wider than this sticker, as when both stickers exist, and the text is
        // not to the Right, the two swap ends: left is first reset to the block's left end at the
        // right edge, then the icon is moved to the block's right end and the text to its left
        // end.
        if (totalSize.right > sticker.width && mWaterMarkOption!!.markTextPosition !== defaultTextPosition) {
            offset.left = (imageWidth - totalSize.right + sticker.width / 2.0f - margin) / width
            if (sticker.stickerType == 1) {
                if (position != null) {
                    when (position) {
                        TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> offset.left =
                                (totalSize.right - sticker.width / 2.0f + margin) / width
                        TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                            offset.left = (totalSize.right - sticker.width / 2.0f + margin) / width
                            offset.top = (totalSize.bottom / 2.0f + margin) / height
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                            offset.left = (width / 2.0f + totalSize.right / 2.0f - sticker.width / 2.0f) / width
                            offset.top = 0.5f
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> {
                            offset.left = (width - sticker.width / 2.0f - margin) / width
                            offset.top = (totalSize.bottom / 2.0f + margin) / height
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.BottomRight -> offset.left =
                                (width - sticker.width / 2.0f - margin) / width
                    }
                }
            } else {
                if (position != null) {
                    when (position) {
                        TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> offset.left =
                                (sticker.width / 2.0f + margin) / width
                        TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                            offset.left = (sticker.width / 2.0f + margin) / width
                            offset.top = (totalSize.bottom / 2.0f + margin) / height
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                            offset.left =
                                    (width / 2.0f - totalSize.right / 2.0f + sticker.width / 2.0f) / width
                            offset.top = 0.5f
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> offset.top =
                                (totalSize.bottom / 2.0f + margin) / height
                        else -> {}
                    }
                }
            }
        }
        // Turns the width and height fractions into far edges, so right = centerX + widthFraction;
        // in the example above, 0.882 + 0.2 = 1.082.
        offset.right += offset.left
        offset.bottom += offset.top

        val result = StickerResult()
        // The copy leaves the caller's StickerData untouched; the bitmap is assigned to the copy
        // explicitly.
        result.item = sticker.copy()
        result.item.image = sticker.image
        result.degree = 0f
        result.center = RectF(offset)
        return result
    }
}
