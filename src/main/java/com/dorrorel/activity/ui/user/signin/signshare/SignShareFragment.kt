/*
 * Shows a sign-in day card built from a DayItem, year and month passed in by open(), and lets the
 * user share a screenshot of it as a JPEG. initView fills the card and starts downLoadImage, which
 * fetches the card image through the Fresco pipeline while a 3000 ms main-thread check decides
 * whether the fetch finished in time. A share click reuses the file at mPath when it exists;
 * otherwise prepareShare either fetches the image again after a timeout or calls saveToDisk.
 * saveToDisk draws mRlScreenLayout to a bitmap, writes it on an io thread and hands the path to
 * toShare. The flags loadImagesSuccess, loadFailByTimeout and mShareType link these steps, and the
 * shared listener finishes each share by calling FissionShareTaskUtil.
 */
package com.dorrorel.activity.ui.user.signin.signshare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.RadiuImageView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.FileUtil
import com.dorrorel.core.utils.FissionShareTaskUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.DayItem
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.widgets.view.ToastDialog

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SignShareFragment : BaseFragment<BasePresenter<*>>() {
    /**
     * Root layout, used as the anchor for every snackbar in this fragment.
     */
    val mCl: LinearLayout by bindView(R.id.cl)
    val mSdv: SimpleDraweeView by bindView(R.id.sd)
    val mTvDate: TextView by bindView(R.id.tv_date)
    val mTvYear: TextView by bindView(R.id.tv_year)
    val mTvMonth: TextView by bindView(R.id.tv_month)
    val mTvWeek: TextView by bindView(R.id.tv_week)
    val mTvCardContent: TextView by bindView(R.id.tv_card_content)
    val mTvCardContentAuthor: TextView by bindView(R.id.tv_card_content_author)
    val mViewLine: View by bindView(R.id.view_line)
    /**
     * The area drawn into the shared bitmap by takeScreenShot; its current width and height set
     * the bitmap size.
     */
    val mRlScreenLayout: RelativeLayout by bindView(R.id.rl_screen_layout)
    val mTvImgAuthor: TextView by bindView(R.id.tv_img_author)
    val mTvImgAd: TextView by bindView(R.id.tv_img_ad)
    val mRlShare: RelativeLayout by bindView(R.id.rl_share)
    val mIvTop: ImageView by bindView(R.id.iv_top)
    val mLlDate: LinearLayout by bindView(R.id.ll_date)
    val mIvBg: RadiuImageView by bindView(R.id.iv_bg)
    val mRlPhoto: RelativeLayout by bindView(R.id.rl_photo)
    /**
     * URL of the card image that downLoadImage fetches, set in initView from the ad's first image
     * or the day's card image; when it is null or empty no fetch starts.
     */
    private var mImageUriString: String? = ""
    /**
     * Path of the last saved screenshot, set only in toShare, so once a save succeeds, later share
     * clicks reuse that file instead of drawing a new one.
     */
    private var mPath: String? = null
    /**
     * The save job started by saveToDisk; it is disposed before a new save starts and in
     * onDestroyView.
     */
    private var mDisposable: Disposable? = null

    /**
     * Set when the timeout check found the image not yet loaded; prepareShare then fetches again
     * instead of saving, and the next timeout check saves with mShareType once the image has
     * arrived.
     */
    private var loadFailByTimeout = false
    /**
     * Written by the Fresco subscriber and read by the timeout check and by saveToDisk, which will
     * not save while it is false.
     */
    private var loadImagesSuccess = false
    /**
     * Delay in milliseconds between starting a fetch and checking its result.
     */
    private val timeOut = 3000
    /**
     * Share target code from the last prepareShare call: 1 shareWeChat, 2 shareMoment, 3 shareQQ,
     * 4 shareQZone, 5 shareWeibo, as mapped in toShare.
     */
    private var mShareType: Int = 0

    private var mDialog: ToastDialog? = null

    private var mDayItem: DayItem? = null
    private var mYear: Int = 0
    private var mMonth: Int = 0

    /**
     * Hides any dialog already showing, builds the progress dialog once if a context is attached,
     * and shows it; later calls reuse the same instance, and since it cannot be dismissed by touch
     * or back, only hideDialog closes it.
     */
    fun showDialog() {
        hideDialog()
        if (null == mDialog && context != null) {
            mDialog = ToastDialog(requireContext())
            mDialog!!.setProgress(true)
            mDialog!!.setMessage("图片生成中")
            mDialog!!.setCanceledOnTouchOutside(false)
            mDialog!!.setCancelable(false)
        }
        if (mDialog != null) {
            mDialog!!.show()
        }
    }

    /**
     * Cancels the dialog only when it is showing, so it can be called before showDialog or twice.
     */
    private fun hideDialog() {
        if (null != mDialog) {
            if (mDialog!!.isShowing) mDialog!!.cancel()
        }
    }

    /**
     * Reads the values open() put in the bundle; if they are absent, mDayItem stays null and year
     * and month stay 0, while initView needs mDayItem to be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            mDayItem = arguments.getParcelable(KEY_DAYITEM)
            mYear = arguments.getInt(KEY_YEAR)
            mMonth = arguments.getInt(KEY_MONTH)
        }
    }

    /**
     * Sets a white, light-style status bar on the host activity before inflating the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity, R.color.white)
            StatusBarUtil.setLightStatusBar(activity, true, false)
        }
        return setContentView(R.layout.fragment_sign_share, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // A poster image replaces the background and hides the top image, share bar and date
        // block; otherwise the bundled background drawable is used.
        if (mDayItem!!.posterImgUrl != null && mDayItem!!.posterImgUrl.isNotEmpty()) {
            Glide.with(mIvBg).load(mDayItem!!.posterImgUrl).into(mIvBg)
            mIvTop.visibility = View.GONE
            mRlShare.visibility = View.GONE
            mLlDate.visibility = View.GONE
        } else {
            Glide.with(mIvBg).load(R.drawable.bg_sign_share).into(mIvBg)
        }

        val cardContent: String?
        val contentAuthor: String?
        mTvDate.text = mDayItem!!.stringDay
        // Month and year come from the bundle and the day number from the DayItem;
        // DateTimeUtil.getWeek combines all three for the weekday label.
        mTvMonth.text = getMothStr(mMonth)
        mTvYear.text = mYear.toString()
        mTvWeek.text = DateTimeUtil.getWeek(mYear, mMonth, mDayItem!!.day)
        val imgStatus = mDayItem!!.imgStatus
        val adInfo = mDayItem!!.adInfo
        // The ad branch is taken only when imgStatus is not 1, an ad is attached and its first
        // image URL is non-empty; it shows the ad image and text and hides both author views and
        // the divider. Any other case uses the day's own card image, text and authors.
        if (imgStatus != 1 && adInfo != null && !TextUtils.isEmpty(imageUrl(adInfo.imageUrlList))) {
            mImageUriString = imageUrl(adInfo.imageUrlList)

            // Glide only displays the image; the separate Fresco fetch started here is what sets
            // loadImagesSuccess, which sharing depends on.
            downLoadImage()
            Glide.with(mSdv).load(mImageUriString).into(mSdv)

            mTvImgAd.visibility = View.VISIBLE
            mTvImgAuthor.visibility = View.GONE
            cardContent = adInfo.content
            mTvCardContent.text = cardContent
            mTvCardContentAuthor.visibility = View.GONE
            mViewLine.visibility = View.GONE
        } else {
            mImageUriString = mDayItem!!.getsCardImgUrl()
            downLoadImage()
            Glide.with(mSdv).load(mImageUriString).into(mSdv)
            val imgAuthor = mDayItem!!.imgAuthor
            // When imgAuthor is empty the label keeps the text it already has from the layout.
            if (!TextUtils.isEmpty(imgAuthor)) {
                mTvImgAuthor.text = getString(R.string.text_img_author, imgAuthor)
            }
            cardContent = mDayItem!!.cardContent
            mTvCardContent.text = cardContent
            contentAuthor = mDayItem!!.contentAuthor
            if (!TextUtils.isEmpty(contentAuthor)) {
                mTvCardContentAuthor.text = contentAuthor
            } else {
                // With no content author the divider becomes invisible rather than gone, so it
                // still takes up its space.
                mViewLine.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Starts a timeout check and a Fresco fetch for mImageUriString. With an empty URL it only
     * clears loadImagesSuccess and returns, so no timeout check runs and any later save shows the
     * failure snackbar.
     */
    private fun downLoadImage() {
        if (TextUtils.isEmpty(mImageUriString)) {
            loadImagesSuccess = false
            return
        } else {
            // After timeOut ms on the main thread, the dialog is hidden and mClickableUtil.resume
            // is called. If the image loaded and an earlier check had timed out, the deferred save
            // runs with mShareType and the flag is cleared; if it has not loaded, the flag is set
            // and a retry snackbar shows. Example: a fetch ending after 4000 ms sets the flag at
            // 3000 ms; the next share click fetches again and its check, 3000 ms later, saves.
            Handler(Looper.getMainLooper()).postDelayed({
                //超时后检查图片是否已加载完成
                hideDialog()
                mClickableUtil.resume()
                if (loadImagesSuccess) {
                    if (loadFailByTimeout) {
                        saveToDisk(mShareType)
                    }
                    loadFailByTimeout = false
                } else {
                    loadFailByTimeout = true
                    showSnackBar(mCl, "图片生成失败，请重试")
                }
            }, timeOut.toLong())
        }

        // The decoded image is requested with automatic rotation, but the result only sets the
        // success flag; the bitmap is not kept.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mImageUriString))
                .setRotationOptions(RotationOptions.autoRotate())
                .build()
        val dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(request, context)
        // CallerThreadExecutor delivers the callbacks on the thread that produced the result
        // rather than switching threads.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            // A null bitmap counts as failure, the same as onFailureImpl.
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (bitmap != null) {
                    loadImagesSuccess = true
                } else {
                    loadImagesSuccess = false
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                loadImagesSuccess = false
            }
        }, CallerThreadExecutor.getInstance())

    }

    /**
     * Zero-pads single-digit months; initView passes mMonth, so 3 gives "03" and 11 gives "11".
     */
    private fun getMothStr(month: Int): String {

        return if (month < 10) {
            "0$mMonth"
        } else "" + month

    }


    @OnClick(R.id.tv_back)
    fun onBackClick() {
        finish(1)
    }

    /**
     * Each share button works the same way: click(v) first, then share the file at mPath if it
     * exists, otherwise go through prepareShare with the button's type code, 1 here.
     */
    @OnClick(R.id.rl_share_wechat)
    fun onShareChatClick(v: View) {
        click(v)
        if (!FileUtil.checkFileExists(mPath)) {
            prepareShare(1)
        } else {
            trackAppClick("wechat", null, "signIn_share")
            ShareUtil.shareWeChat(2, "", "", "", mPath, listener)
        }
    }

    /**
     * Type 2, which toShare maps to shareMoment.
     */
    @OnClick(R.id.rl_share_wechat_circle)
    fun onShareChatCircleClick(v: View) {
        click(v)

        if (!FileUtil.checkFileExists(mPath)) {
            prepareShare(2)
        } else {
            trackAppClick("moments", null, "signIn_share")
            ShareUtil.shareMoment(2, "", "", "", mPath, listener)
        }
    }

    /**
     * Type 5; shareWeibo takes a title string in place of the empty fields the other targets pass.
     */
    @OnClick(R.id.rl_share_weibo)
    fun onShareWeiboClick(v: View) {
        click(v)
        if (!FileUtil.checkFileExists(mPath)) {
            prepareShare(5)
        } else {
            trackAppClick("webo", null, "signIn_share")
            ShareUtil.shareWeibo(1, getString(R.string.text_https_sign_weibo_share_title), mPath, listener)
        }
    }

    /**
     * Type 3, shareQQ.
     */
    @OnClick(R.id.rl_share_qq)
    fun onShareQQClick(v: View) {
        click(v)
        if (!FileUtil.checkFileExists(mPath)) {
            prepareShare(3)
        } else {
            trackAppClick("qq", null, "signIn_share")
            ShareUtil.shareQQ(2, "", "", "", mPath, listener)
        }

    }

    /**
     * Type 4, shareQZone.
     */
    @OnClick(R.id.rl_share_qzone)
    fun onShareQzoneClick(v: View) {
        click(v)
        if (!FileUtil.checkFileExists(mPath)) {
            prepareShare(4)
        } else {
            trackAppClick("qqzone", null, "signIn_share")
            ShareUtil.shareQZone(2, "", "", "", mPath, listener)
        }
    }

    /**
     * Draws the current state of mRlScreenLayout into a new ARGB_4444 bitmap at two bytes per
     * pixel; the layout must already be measured, since Bitmap.createBitmap rejects a zero width
     * or height.
     */
    private fun takeScreenShot(): Bitmap {
        val bitmap = Bitmap.createBitmap(mRlScreenLayout.width, mRlScreenLayout.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        mRlScreenLayout.draw(canvas)
        return bitmap
    }

    /**
     * 准备分享，超时未加载完成时重新加载图片
     */
    private fun prepareShare(type: Int) {
        // The type is stored first so that a save deferred to the timeout check in downLoadImage
        // still knows its target.
        mShareType = type
        // After a timeout the image is fetched again behind the blocking dialog and the save waits
        // for the next check; otherwise saving starts now.
        if (loadFailByTimeout) {
            showDialog()
            downLoadImage()
        } else {
            saveToDisk(type)
        }
    }


    /**
     * 保存图片
     */
    private fun saveToDisk(type: Int) {
        // Without a loaded image nothing is drawn; mClickableUtil.resume is called and a retry
        // snackbar is shown.
        if (!loadImagesSuccess) {
            mClickableUtil.resume()
            showSnackBar(mCl, "图片生成失败，请重试")
            return
        }

        // The screenshot is taken on the main thread before the job starts; only the file writing
        // moves to the io scheduler.
        val bitmap = takeScreenShot()
        // A save still running is disposed so that only the latest one reaches toShare.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
        mDisposable = Observable.create(ObservableOnSubscribe
        { e: ObservableEmitter<String> ->
            val externalCacheDir = sGetApplicationContext().externalCacheDir
            val savePath = externalCacheDir!!.absolutePath
            val filePic: File

            val savePit = File(savePath)
            if (!savePit.exists()) {
                savePit.mkdir()
            }
            // The file name is the current time in milliseconds plus .jpg, and the same value
            // rebuilds the emitted path, so the path and the written file match.
            val timestamp = System.currentTimeMillis()
            try {
                val fileName = "$timestamp.jpg"
                filePic = File(savePit, fileName)

                val fos = FileOutputStream(filePic)
                // JPEG at quality 90; JPEG keeps no alpha channel from the bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
                fos.close()
            } catch (ignored: IOException) {
            }

            // The path is emitted whether or not the write worked, which is why the subscriber
            // checks that the file exists before sharing.
            e.onNext(sGetApplicationContext().externalCacheDir!!.absolutePath + "/" + "$timestamp.jpg")
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s: String ->
                    if (FileUtil.checkFileExists(s)) {
                        toShare(s, type)
                    } else {
                        ToastUtil.toastShortMessage("图片保存失败，请重试")
                    }
                    // The bitmap is recycled once the share call has been made, after which it
                    // cannot be drawn again.
                    bitmap.recycle()
                }

    }


    /**
     * Stores the path in mPath so later clicks skip saving, then calls the share method for the
     * type code; an unknown code does nothing.
     */
    private fun toShare(imgPath: String, type: Int) {
        //截图成功
        mPath = imgPath
        when (type) {
            1 -> ShareUtil.shareWeChat(2, "", "", "", mPath, listener)
            2 -> ShareUtil.shareMoment(2, "", "", "", mPath, listener)
            3 -> ShareUtil.shareQQ(2, "", "", "", imgPath, listener)
            4 -> ShareUtil.shareQZone(2, "", "", "", imgPath, listener)
            5 -> ShareUtil.shareWeibo(1, getString(R.string.text_https_sign_weibo_share_title), mPath, listener)
            else -> {
            }
        }
    }

    /**
     * Disposes an unfinished save so its result does not arrive after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }

    /**
     * Returns the first URL in the list, or null for a null or empty list.
     */
    private fun imageUrl(urlList: List<String>?): String? {
        return if (urlList != null && !urlList.isEmpty()) {
            urlList[0]
        } else null
    }

    companion object {
        private const val KEY_DAYITEM = "dayItem"
        private const val KEY_YEAR = "year"
        private const val KEY_MONTH = "month"

        /**
         * 打开签到分享页
         */
        fun open(activityHelper: ContextHelper, bean: DayItem, year: Int, month: Int) {
            // Packs the day, year and month under the keys that onCreate reads back, then opens
            // this fragment by class name inside FragmentContainerActivity.
            val bundle = Bundle()
            bundle.putParcelable(KEY_DAYITEM, bean)
            bundle.putInt(KEY_YEAR, year)
            bundle.putInt(KEY_MONTH, month)
            FragmentContainerActivity.open(activityHelper,
                    SignShareFragment::class.java.name, bundle, 1)
        }

    }

    /**
     * Shared by every share call. Whatever the result, onResult reports the share to
     * FissionShareTaskUtil as an auto-sign task, shows that task's message if it has one or else
     * the share message, and calls mClickableUtil.resume; onCancel does nothing, so resume is not
     * called on cancel.
     */
    private val listener = object : ShareActionListener {
        override fun onResult(result: Boolean, message: String) {
            FissionShareTaskUtil.shareTaks(0, FissionShareTaskUtil.TYPE_FISSION_SHARE_TASK_AUTO_SIGN, object : FissionShareTaskUtil.FissionTaskListener {
                override fun onSuccess(resultMessage: String?) {
                    if (!TextUtils.isEmpty(resultMessage)) {
                        showSnackBar(mCl, resultMessage)
                    } else {
                        UIUtils.showSuccessSnackBar(mCl, message)
                    }
                    mClickableUtil.resume()
                }

                override fun onFailure() {
                    UIUtils.showSuccessSnackBar(mCl, message)
                    mClickableUtil.resume()
                }
            })
        }

        override fun onCancel() {

        }
    }
}
