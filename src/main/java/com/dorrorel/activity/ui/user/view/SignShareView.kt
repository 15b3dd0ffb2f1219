/*
 * Builds a shareable card image for one day's entry and tells a listener whether it was produced.
 * startDownload shows a progress dialog, arms a three-second timeout, and on an IO-thread
 * Observable inflates one of two layouts into this view, fills its texts from a DayItem or its ad,
 * and fetches the card image through Fresco's pipeline. When the bitmap arrives it becomes the
 * image view's background, the whole view is drawn into a bitmap and saved, and a path string is
 * emitted, with an empty string meaning failure. The timeout runnable and the main-thread
 * subscriber share the loadImagesSuccess and loadFailByTimeout flags, so a result arriving after
 * the timeout is not reported as success.
 */
package com.dorrorel.activity.ui.user.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.BitmapUtils
import com.dorrorel.data.entity.DayItem
import com.dorrorel.lib.widgets.view.ToastDialog
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class SignShareView : RelativeLayout {

    /**
     * Subscription of the current generation run, kept so the next run or an outside caller can
     * dispose it.
     */
    private var mDisposable: Disposable? = null
    private var mRootView: View? = null
    private val mSdv by bindView<SimpleDraweeView>(R.id.sd)
    private val mTvData by bindView<TextView>(R.id.tv_data)
    private val mTvDay by bindView<TextView>(R.id.tv_day)
    private val mTvCardContent by bindView<TextView>(R.id.tv_card_content)
    private val mTvCardContentAuthor by bindView<TextView>(R.id.tv_card_content_author)
    private val mViewLine by bindView<View>(R.id.view_line)
    private val mTvImgAuthor by bindView<TextView>(R.id.tv_img_author)
    private val mTvImgAd by bindView<TextView>(R.id.tv_img_ad)
    private var mDialog: ToastDialog? = null
    /**
     * Screen size, read once on first use and then used as the layout bounds for the snapshot.
     */
    private val mViewWidth by lazy { getScreenWidth(context) }
    private val mViewHeight by lazy { getScreenHeight(context) }
    /**
     * Milliseconds the timeout runnable waits before reporting failure.
     */
    private val timeOut = 3000

    /**
     * Set only by the image callback once a bitmap is applied; the timeout runnable reads it to
     * decide between silent dismissal and onFail.
     */
    private var loadImagesSuccess = false
    /**
     * Set when the timeout fired first; both the image callback and the subscriber check it so a
     * late image neither gets saved nor triggers onSuccess.
     */
    private var loadFailByTimeout = false
    private val mTimeoutHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    fun downloadDispose() {
        // After disposal, values the emitter still sends are dropped, so no listener call comes
        // from that run.
        if (mDisposable?.isDisposed == false) mDisposable!!.dispose()
    }

    fun startDownload(dayItem: DayItem, year: Int, month: Int, listener: DownLoadListener?) {
        showDialog("图片生成中")

        // Report failure if the image has not been loaded before the timeout
        mTimeoutHandler.removeCallbacksAndMessages(null)
        loadImagesSuccess = false
        loadFailByTimeout = false
        // Example: the image arrives after 1 s, so the success flag is set and the subscriber
        // reports onSuccess; at 3 s this runnable only hides the dialog. If the image arrives at 4
        // s, this runnable has already set the timeout flag and called onFail, and the late
        // callback emits an empty string that the subscriber ignores.
        mTimeoutHandler.postDelayed({
            hideDialog()
            if (loadImagesSuccess) {
                loadFailByTimeout = false
            } else {
                loadFailByTimeout = true
                listener?.onFail()
            }
        }, timeOut.toLong())

        // Disposes any earlier run before starting a new one, so only the latest run's emissions
        // reach the listener.
        downloadDispose()
        mDisposable = Observable.create<String> { e ->
            drawDownloadView(dayItem, year, month, e)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideDialog()
                    if (!loadFailByTimeout) {
                        // An empty string is how each failure path inside the stream reports
                        // itself; a non-empty value is the snapshot path.
                        if (it.isNullOrEmpty()) {
                            listener?.onFail()
                        } else {
                            listener?.onSuccess()
                        }
                    }
                }, { listener?.onFail() })
    }

    /**
     * Emits nothing when mRootView is null. View.inflate with this as root returns this view, so
     * the measured sizes used here belong to the same view being drawn. The width is fixed to the
     * screen width, while the height may grow up to a large AT_MOST bound so that tall content is
     * not cut off before drawing.
     */
    private fun takeScreenShot(e: Emitter<String>) {
        mRootView?.let {
            it.layout(0, 0, mViewWidth, mViewHeight)
            it.measure(View.MeasureSpec.makeMeasureSpec(mViewWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0x1FFFFFFF, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, measuredWidth, measuredHeight)

            val viewBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(viewBitmap)
            it.draw(canvas)

            // The emitted path is built from the external DCIM directories and the current time in
            // milliseconds; the bitmap itself is written by saveImageToGallery.
            val rootPath = context.getExternalFilesDirs(
                    Environment.DIRECTORY_DCIM).toString()
            val fileName: String = System.currentTimeMillis().toString()
            val file = File(rootPath, "$fileName.jpg")
            try {
                BitmapUtils.saveImageToGallery(context, viewBitmap)
                e.onNext(file.absolutePath)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A failed save is reported as an empty string rather than a stream error, so the
                // subscriber turns it into onFail.
                e.onNext("")
            }
        }
    }

    /**
     * The message and flags are applied only when the dialog is first created; later calls reuse
     * that dialog with its original message.
     */
    fun showDialog(message: String) {
        hideDialog()
        if (null == mDialog) {
            val dialog = ToastDialog(context)
            dialog.run {
                setProgress(true)
                setMessage(message)
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            mDialog = dialog

        }
        mDialog?.show()
    }

    private fun hideDialog() {
        mDialog?.run {
            if (isShowing) {
                cancel()
            }
        }
    }

    /**
     * An imgStatus of 1 selects the old layout and always takes the card branch; any other value
     * uses the new layout and shows the ad only when adInfo has a non-empty first image URL. The
     * returned view is not used by startDownload.
     */
    private fun drawDownloadView(item: DayItem, year: Int, month: Int, e: Emitter<String>): View {
        val imgStatus = item.imgStatus
        mRootView = if (imgStatus == 1) {
            inflate(context, R.layout.layout_sign_share_old, this)
        } else {
            inflate(context, R.layout.layout_sign_share_new, this)
        }

        mTvData.text = generateDataTitle(year, month)
        mTvDay.text = item.stringDay

        var url: String?

        val adInfo = item.adInfo
        if (imgStatus != 1 && null != adInfo && !TextUtils.isEmpty(getImageUrl(adInfo.imageUrlList))) {
            url = getImageUrl(adInfo.imageUrlList)
            mTvImgAd.visibility = View.VISIBLE
            mTvImgAuthor.visibility = View.GONE
            mTvCardContent.text = adInfo.content

            mTvCardContentAuthor.visibility = View.GONE
            mViewLine.visibility = View.GONE
        } else {
            url = item.getsCardImgUrl()
            val author = item.imgAuthor

            // When the author is empty, the text view keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(author)) mTvImgAuthor.text = context
                    .getString(R.string.text_img_author, author)
            mTvCardContent.text = item.cardContent

            val cardAuthor = item.contentAuthor
            if (!TextUtils.isEmpty(cardAuthor)) {
                mTvCardContentAuthor.text = cardAuthor
            } else {
                // INVISIBLE keeps the line's space in the layout, unlike the GONE used in the ad
                // branch.
                mViewLine.visibility = View.INVISIBLE
            }
        }

        downloadAndDrawImageView(mSdv, url, e)

        return rootView

    }

    /**
     * Month decides the format string: 3 selects text_data_title_1 and 11 selects
     * text_data_title_2, each given year and month.
     */
    private fun generateDataTitle(year: Int, month: Int): String {
        return if (month < 10) {
            sGetApplicationContext().getString(R.string.text_data_title_1, year, month)
        } else {
            sGetApplicationContext().getString(R.string.text_data_title_2, year, month)
        }
    }

    /**
     * Returns the first entry, or null for a null or empty list, which the caller treats the same
     * as an empty URL.
     */
    private fun getImageUrl(imageUrlList: List<String>?): String? {
        return if (null != imageUrlList && imageUrlList.isNotEmpty()) imageUrlList[0] else null
    }

    private fun downloadAndDrawImageView(imageView: ImageView, uriPath: String?, e: Emitter<String>) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriPath))
                .setProgressiveRenderingEnabled(true)
                .build()

        val imagePipeline = Fresco.getImagePipeline()
        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, this)
        // CallerThreadExecutor runs these callbacks on whatever thread delivers the result, so
        // layout, drawing and saving happen on that thread.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                e.onNext("")
            }

            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (null == bitmap) {
                    e.onNext("")
                } else {
                    if (!loadFailByTimeout) {
                        val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
                        imageView.background = bitmapDrawable
                        loadImagesSuccess = true
                        // The success flag is set before the snapshot, so a timeout firing during
                        // the save still counts this run as loaded.
                        takeScreenShot(e)
                    } else {
                        e.onNext("")
                    }
                }
            }
        }, CallerThreadExecutor.getInstance())

        // The hierarchy, holder and controller built from here on use the same request but are not
        // attached to imageView.
        val placeholder = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE

        val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(context.resources)
                .setFadeDuration(300)
                .setProgressBarImage(ProgressBarDrawable())
                .build()
        val draweeHolder = DraweeHolder.create(hierarchy, context)
        val mDraweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeHolder.controller)
                .setImageRequest(imageRequest)
                .build()

        mDraweeController.onClick()
    }

    interface DownLoadListener {
        fun onSuccess()
        fun onFail()
    }

}
