/*
 * Downloads each image URL passed through the intent, stamps it with a watermark made from the
 * current user name, and saves it to the gallery. The static start() stores the context and user
 * name in the companion and launches the service. onHandleIntent then starts one loader thread per
 * URL, and each thread posts its bitmap to mHandler. mHandler runs addWaterMarkToImage, which
 * sizes the watermark and lays out an image sticker and an optional text sticker through
 * createStickerResult, and then calls saveBitmap. The thread for the last index also posts message
 * 0, which stops the service.
 */
package com.dorrorel.core.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ui.R
import com.dorrorel.core.utils.BitmapUtils
import com.dorrorel.core.utils.ToastUtil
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

    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    constructor(name: String) : super(name)

    constructor() : super("ImageSaveLocalService")

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // The list is stored in the companion, so a null intent reuses the list from the
            // previous call. If the extra is missing, the !! throws.
            mPublishPicList = intent.getStringArrayListExtra(IMAGES_URL)!!
            if (mPublishPicList.size < 0)
                return
        }

        val picList = mPublishPicList
        for (i in 0..picList.size - 1) {
            val index = i
            // Each image gets its own thread, so onHandleIntent returns without waiting for any
            // download to finish.
            Thread {
                val bitmap = try {
                    mContext?.let {
                        // submit().get() blocks this loader thread until Glide finishes decoding.
                        // A failed load is caught and becomes null. A null mContext also gives
                        // null, so that URL posts no image message.
                        Glide.with(it).asBitmap().load(picList[index]).submit().get()
                    }
                } catch (e: Exception) {
                    null
                }
                if (bitmap != null) {
                    mHandler.obtainMessage(1, bitmap).sendToTarget()
                }

                // Only the thread for the last index posts the stop message, and it does so after
                // its own image message. A failed last image still posts it.
                if (index == picList.size - 1) {
                    mHandler.obtainMessage(0).sendToTarget()
                }
            }.start()
        }
    }

    // what == 1：加水印并保存；其他：结束服务
    private val mHandler = Handler(Handler.Callback {
        // The handler is created when the service object is constructed, so it is bound to that
        // thread's looper. Watermarking and saving run there, not on the loader threads. Returning
        // false lets Handler.handleMessage see the message as well.
        if (it.what == 1) {
            val bitmap = addWaterMarkToImage(it.obj as Bitmap)
            if (bitmap != null) {
                saveBitmap(bitmap)
            }
        } else {
            stopSelf()
        }
        false
    })


    /**
     * Called once per image that survives watermarking, so each saved image shows its own short
     * toast.
     */
    fun saveBitmap(bitmap: Bitmap) {
        BitmapUtils.saveImageToGallery(mContext, bitmap)
        ToastUtil.toastShortMessage("已经保存到系统相册")
    }


    fun addWaterMarkToImage(image: Bitmap?): Bitmap? {
        // A fresh option is built on every call and kept in the companion field, because
        // createStickerResult reads its margin and positions.
        mWaterMarkOption = TuSdkWaterMarkOption()
        val waterMarkLayout = LayoutInflater.from(this).inflate(R.layout.layout_water_mark, null, false)
        val tvWaterMark = waterMarkLayout.findViewById<AutofitTextView>(R.id.tv_water_mark)
        tvWaterMark.setText(userName)

        // The inflated layout is never attached to a window. It is rendered off-screen at 150 by
        // 50 dp to become the mark bitmap.
        val layoutBitmap = BitmapUtils.invisibleViewToBitmap(waterMarkLayout, 150.dp2px(), 50.dp2px())

        // 水印尺寸取底片最长边的20%，至少为200
        val srcSize = TuSdkSize.create(image)
        val markSize = TuSdkSize.create(layoutBitmap)
        var ratio: Float
        val space: Double = srcSize.maxSide() * 0.2
        // The target is 20% of the image's longer side, floored at 200, and is divided by the
        // mark's longer side. For a 4000x3000 image and a 450x150 mark: space is 800 and ratio is
        // 800/450, about 1.78. For an 800x600 image: space is 160, which is raised to 200, so the
        // ratio is about 0.44.
        ratio = (if (space < 200) {
            200.0
        } else {
            space
        }).div(markSize.maxSide()).toFloat()
        val bitmap = BitmapHelper.imageScale(layoutBitmap, ratio)  // 缩放水印图片


        mWaterMarkOption?.markImage = bitmap
        mWaterMarkOption?.markMargin = 6f

        var result: Bitmap? = null


        // With no image or an invalid option, the input is returned unchanged with no mark.
        if (image == null || mWaterMarkOption == null
                || mWaterMarkOption != null
                && !mWaterMarkOption!!.isValid) {
            result = image
        } else {
            val context = TuSdkContext.ins().context
            // Despite its name, this Rect holds the size of the whole watermark group. right is
            // the total width and bottom is the total height.
            val padding = Rect(0, 0, 0, 0)
            val markImage: Bitmap = mWaterMarkOption!!.markImage

            var imageSticker: StickerData? = null
            var textSticker: StickerData? = null

            imageSticker = StickerData()
            // createStickerResult treats type 1 as the image sticker and any other type as text.
            imageSticker.stickerType = 1
            imageSticker.stickerId = 0
            imageSticker.groupId = 0
            imageSticker.setImage(markImage)
            imageSticker.width = markImage.getWidth()
            imageSticker.height = markImage.getHeight()

            padding.right = imageSticker.width
            padding.bottom = imageSticker.height

            val text = mWaterMarkOption?.getMarkText()
            // A text sticker is added only when the option carries non-blank mark text.
            if (StringHelper.isNotEmpty(text) && StringHelper.isNotBlank(text)) {
                textSticker = StickerData()
                textSticker.stickerType = 2
                textSticker.stickerId = 0
                textSticker.groupId = 0

                val textData = StickerText()
                textData.content = text
                textData.color = mWaterMarkOption?.markTextColor
                textData.textSize = mWaterMarkOption?.markTextSize!!
                textData.shadowColor = mWaterMarkOption?.markTextShadowColor
                textData.alignment = 0
                textData.rectTop = 0f
                textData.rectLeft = 0f
                textData.rectWidth = 1f
                textData.rectHeight = 1f

                val textList = ArrayList<StickerText>()
                textList.add(textData)
                textSticker.texts = textList

                val box = FontUtils.getTextBounds(textData.content, textData.textSize.toFloat())
                textSticker.width = box.width()
                textSticker.height = box.height()

                // Text placed beside the image widens the group by the text width plus
                // markTextPadding converted from dp to px. The height becomes the taller of the
                // two.
                if (padding.right > 0) {
                    padding.right = padding.right + textSticker.width +
                            ContextUtils.dip2px(context, mWaterMarkOption?.markTextPadding!!)
                    padding.bottom = Math.max(padding.bottom, textSticker.height)
                } else {
                    padding.right = textSticker.width
                    padding.bottom = textSticker.height
                }
            }

            val stickerResults = ArrayList<StickerResult>()
            // Both stickers get Right as the default text position, so createStickerResult swaps
            // their sides only when the option's markTextPosition is something else.
            stickerResults.add(createStickerResult(imageSticker, image.width, image.height, padding, TuSdkWaterMarkOption.TextPosition.Right))

            if (textSticker != null) {
                stickerResults.add(createStickerResult(textSticker, image.width, image.height, padding, TuSdkWaterMarkOption.TextPosition.Right))
            }

            result = StickerFactory.megerStickers(image, stickerResults, null, false)
        }
        return result
    }

    // 按水印位置计算贴纸在底片上的相对中心与尺寸
    private fun createStickerResult(
            sticker: StickerData, imageWidth: Int, imageHeight: Int, totalSize: Rect,
            defaultTextPosition: TuSdkWaterMarkOption.TextPosition): StickerResult {

        val context = TuSdkContext.ins().context
        // markMargin is set to 6 dp above and is converted to pixels here.
        val margin = ContextUtils.dip2px(context, mWaterMarkOption!!.markMargin)

        // Until the end of this method, left and top hold the sticker's center as fractions of the
        // image, and right and bottom hold its relative width and height. The default puts the
        // sticker at the bottom-right corner, centred vertically on the whole group.
        val rect = RectF((imageWidth - sticker.width / 2f - margin) / imageWidth.toFloat(),
                (imageHeight - totalSize.bottom / 2f - margin) / imageHeight.toFloat(),
                sticker.width * 1.0f / imageWidth,
                sticker.height * 1.0f / imageHeight)

        val pos = mWaterMarkOption!!.markPosition

        // The image sticker sits at the group's leading edge. Its center is half its own width in
        // from wherever the group starts.
        if (sticker.stickerType == 1) {
            when (pos) {
                TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                    rect.left = (sticker.width / 2f + margin) / imageWidth.toFloat()
                    rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                }
                TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> rect.left = (sticker.width / 2f + margin) / imageWidth.toFloat()
                TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> {
                    rect.left = (imageWidth - totalSize.right + sticker.width / 2f - margin) / imageWidth.toFloat()
                    rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                }
                // Example: image 1000x800, margin 18 px, image sticker 300x100, no text. left is
                // (1000-300-18+150)/1000 = 0.832, which equals the default because the group is
                // just this sticker.
                TuSdkWaterMarkOption.WaterMarkPosition.BottomRight -> rect.left = (imageWidth - totalSize.right - margin + sticker.width / 2f) / imageWidth.toFloat()
                TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                    rect.left = (imageWidth / 2f - totalSize.right / 2f + sticker.width / 2f) / imageWidth.toFloat()
                    rect.top = 0.5f
                }
            }
        } else {
            // The text sticker sits at the group's trailing edge. For BottomRight that is the
            // default, which is right-aligned to the image minus the margin.
            when (pos) {
                // BottomRight keeps the position already set.
                TuSdkWaterMarkOption.WaterMarkPosition.BottomRight -> {}
                TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                    rect.left = (totalSize.right - sticker.width / 2f + margin) / imageWidth.toFloat()
                    rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                }
                TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> rect.left = (totalSize.right - sticker.width / 2f + margin) / imageWidth.toFloat()
                TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                    rect.left = (imageWidth / 2f + totalSize.right / 2f - sticker.width / 2f) / imageWidth.toFloat()
                    rect.top = 0.5f
                }
            }
        }

        // The group is wider than this sticker only when both stickers exist. In that case, a text
        // position other than Right swaps the sides, putting the image at the trailing end and the
        // text at the leading end.
        if (totalSize.right > sticker.width) {
            if (mWaterMarkOption!!.markTextPosition != defaultTextPosition) {
                // This sets a default of the group's left end. The text sticker keeps it for
                // BottomRight, and the image cases below overwrite it.
                rect.left = (imageWidth - totalSize.right + sticker.width / 2f - margin) / imageWidth.toFloat()
                if (sticker.stickerType == 1) {
                    when (pos) {
                        TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                            rect.left = (totalSize.right - sticker.width / 2f + margin) / imageWidth.toFloat()
                            rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> rect.left = (totalSize.right - sticker.width / 2f + margin) / imageWidth.toFloat()
                        TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> {
                            rect.left = (imageWidth - sticker.width / 2f - margin) / imageWidth.toFloat()
                            rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.BottomRight -> rect.left = (imageWidth - sticker.width / 2f - margin) / imageWidth.toFloat()
                        TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                            rect.left = (imageWidth / 2f + totalSize.right / 2f - sticker.width / 2f) / imageWidth.toFloat()
                            rect.top = 0.5f
                        }
                    }
                } else {
                    when (pos) {
                        // BottomRight keeps the position already set.
                        TuSdkWaterMarkOption.WaterMarkPosition.BottomRight -> {}
                        TuSdkWaterMarkOption.WaterMarkPosition.TopLeft -> {
                            rect.left = (sticker.width / 2f + margin) / imageWidth.toFloat()
                            rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                        }
                        TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft -> rect.left = (sticker.width / 2f + margin) / imageWidth.toFloat()
                        TuSdkWaterMarkOption.WaterMarkPosition.TopRight -> rect.top = (totalSize.bottom / 2f + margin) / imageHeight.toFloat()
                        TuSdkWaterMarkOption.WaterMarkPosition.Center -> {
                            rect.left = (imageWidth / 2f - totalSize.right / 2f + sticker.width / 2f) / imageWidth.toFloat()
                            rect.top = 0.5f
                        }
                    }
                }
            }
        }

        // Converts the size into an end point, so right and bottom become center plus size. In the
        // 1000x800 example, right is 0.832+0.3 = 1.132 and bottom is 0.915+0.125 = 1.04.
        rect.right = rect.left + rect.right
        rect.bottom = rect.top + rect.bottom

        val result = StickerResult()
        result.item = sticker.copy()
        result.item.setImage(sticker.image)
        result.degree = 0f
        result.center = RectF(rect)
        return result
    }

    companion object {

        private val TAG = ImageSaveLocalService::class.java.simpleName
        private const val IMAGES_URL = "imageUrls"
        /**
         * The companion fields are shared by every call and every service instance. A later
         * start() overwrites mContext and userName while earlier downloads may still be running.
         */
        private var mPublishPicList = ArrayList<String>()
        private var mWaterMarkOption: TuSdkWaterMarkOption? = null
        private var userName = ""
        var mContext: Context? = null

        /**
         * mContext and userName are assigned before the empty check, so they change even when no
         * service is started.
         */
        fun start(context: Context, images: ArrayList<String>, userName: String) {
            mContext = context
            this.userName = userName
            if (images.size <= 0) {
                return
            }

            val intent = Intent(context, ImageSaveLocalService::class.java).apply {
                putStringArrayListExtra(IMAGES_URL, images)
            }
            // The service is started through the application context. mContext still keeps
            // whatever context the caller passed in.
            context.applicationContext.startService(intent)
        }
    }

}
