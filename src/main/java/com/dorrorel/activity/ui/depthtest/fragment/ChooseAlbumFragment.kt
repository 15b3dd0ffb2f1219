/*
 * Lets the user pick either images or one video from a two-tab album and hands the choice back to
 * the host activity as a result bundle. The Next button reads the current tab. Selected images are
 * wrapped as MediaInfo and returned at once with type 1. A video first gets a JPEG cover, zipped
 * with a second cover stream, and only when both yield non-empty paths is the type 0 result with a
 * "cover" entry set and the fragment finished. A separate chain compresses oversized videos one at
 * a time on worker threads, routes each outcome through mCompressHandler back into compressNext,
 * and then composes the results into one video whose progress and outcome are tracked in
 * mSaveStatus, mComposeType and mLastPercent.
 */
package com.dorrorel.activity.ui.depthtest.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.depthtest.model.MediaInfo
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.edit.VideoCropFragment
import com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment
import com.dorrorel.activity.ui.shortvideo.media.image.ImageAlbumFragment
import com.dorrorel.activity.ui.shortvideo.media.video.MovieInfo
import com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.core.rx.async
import com.dorrorel.core.utils.FileUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.io.FileOutputStream

import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.lasque.tusdk.core.common.TuSDKMediaDataSource
import org.lasque.tusdk.core.common.TuSDKMediaUtils
import org.lasque.tusdk.core.media.codec.video.TuSdkVideoInfo

class ChooseAlbumFragment :
    BaseFragment<Presenter<*>>() {
    private val mIvBack by bindView<ImageView>(
        com.dorrorel.holder.R.id.iv_back
    )
    private val mTvNext by bindView<TextView>(
        com.dorrorel.activity.R.id.tv_next
    )
    private val mStlMedia by bindView<SmartTabLayout>(
        com.dorrorel.activity.R.id.stl_media
    )
    private val mVpMedia by bindView<NoneSwipeViewPager>(
        com.dorrorel.activity.R.id.vp_media
    )
    private val mLlLoading by bindView<SVProgressLayout>(
        com.dorrorel.activity.R.id.ll_loading
    )

    /**
     * Set to true by createGif. After that, later cover jobs skip createGif, emit mGifCoverPath
     * after a 100 ms pause, and start the progress bar at 100 instead of 90.
     */
    private var hasGif = false
    private var mAdapter: MediaPageAdapter? = null
    /**
     * Subscription of the running cover zip. disposeCoverZip ends it before a new one starts, so
     * only the latest job reaches its subscriber.
     */
    private var mCoverZipDis: Disposable? = null
    /**
     * Selected tab index, updated by the page-change listener and used by the Next button to fetch
     * the matching page from the adapter.
     */
    private var mCurrentPosition = 0
    private var mShortVideoComposer: PLShortVideoComposer? = null
    private var mVideoEncodeSetting: PLVideoEncodeSetting? = null
    val TAG = "MediaAlbumFragment"
    private val mTitles = arrayOf(
        sGetApplicationContext().getString(
            com.dorrorel.activity.R.string.series_video_text
        ), sGetApplicationContext().getString(
            com.dorrorel.activity.R.string.text_images
        )
    )
    /**
     * Decides which cancel call cancelSaveVideo makes and which screen opens after a successful
     * compose. It is reset to OTHER after every successful save.
     */
    var mComposeType = ComposeType.OTHER
    /**
     * Its ordering against SAVE_END decides whether leaving the screen cancels composing. The save
     * listener and the cover chain overwrite it with their outcome.
     */
    var mSaveStatus = SVSaveStatus.IDLE
    var mImageCoverPath = ""
    private var mGifCoverPath = ""

    private var mVideoAlbumFragment = VideoAlbumFragment()
    private var mImageAlbumFragment = ImageAlbumFragment()
    /**
     * Highest percentage sent to the loading view so far. uploadLoading only moves it upward, and
     * hideLoading resets it to 0.
     */
    var mLastPercent = 0
    private val mGifLastPercent = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SVFileUtils.INSTANCE.createFolder2()
        // Created in onCreate, so the composer exists before any compose or cancel call made from
        // the view or back handling.
        mShortVideoComposer = PLShortVideoComposer(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(
            com.dorrorel.activity.R.layout.fragment_media_album, inflater, container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onBackPressedSupport(): Boolean {
        cancelSaveVideo()
        return super.onBackPressedSupport()
    }

    private fun cancelSaveVideo() {
        // Only statuses that compare below SAVE_END cancel anything. With compose type MIX or
        // OTHER, nothing is cancelled even then.
        if (mSaveStatus < SVSaveStatus.SAVE_END) {
            if (mComposeType == ComposeType.IMAGES) {
                mShortVideoComposer?.cancelComposeImages()
            } else if (mComposeType == ComposeType.VIDEOS) {
                mShortVideoComposer?.cancelComposeVideos()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        // Set before the adapter attaches the image tab, so it applies from the first display.
        mImageAlbumFragment.mSelectMax = 3
        mAdapter = MediaPageAdapter(childFragmentManager)
        mVpMedia.adapter = mAdapter
        val inflater = LayoutInflater.from(context)
        // Each tab is inflated from item_preview_label and labelled with the adapter's page title,
        // so the labels come from mTitles in page order.
        mStlMedia.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(
                container: ViewGroup,
                position: Int,
                adapter: PagerAdapter
            ): TextView {
                val tabView = inflater.inflate(
                    com.dorrorel.activity.R.layout.item_preview_label, container, false
                ) as TextView
                tabView.text = adapter.getPageTitle(position)
                return tabView
            }
        })
        mStlMedia.setViewPager(mVpMedia)
        mStlMedia.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
            }
        })
        // Next handler: the image tab returns immediately, while the video tab goes through cover
        // creation before any result is set.
        setOnClick(mTvNext, 100) {
            if (mAdapter != null) {
                val currentItem = mAdapter!!.getPage(mCurrentPosition)
                if (currentItem is ImageAlbumFragment) {
                    val data = currentItem.getSelectedData()
                    val mediaInfos = ArrayList<MediaInfo>()
                    for (info in data) {
                        // Every selected image becomes a MediaInfo with 0 and 1 as its first two
                        // arguments, then path, height and width. The list goes under "data" with
                        // "type" 1.
                        mediaInfos.add(MediaInfo(0, 1, info.path, info.height, info.width))
                    }
                    val bundle = Bundle()
                    val intent = Intent()
                    bundle.putParcelableArrayList("data", mediaInfos)
                    bundle.putInt("type", 1)
                    intent.putExtras(bundle)
                    if (activity != null) {
                        activity?.setResult(Activity.RESULT_OK, intent)
                    }
                    finish()
                } else if (currentItem is VideoAlbumFragment) {
                    val data = currentItem.getSelectedData()
                    // With no video selected, a snackbar asks for one and nothing else runs.
                    // Otherwise only the first selected video is used.
                    if (data.isEmpty()) {
                        UIUtils.showSuccessSnackBar(
                            mLlLoading, getString(com.dorrorel.activity.R.string.text_select_video_hint)
                        )
                    } else {

                        //加载
                        showLoading("加载中。。。")
                        val path = (data[0] as MovieInfo).path
                        createCover(path)
                    }
                }
            }
        }

        setOnClick(
            mIvBack, 100,
        ) { finish() }
    }

    /**
     * 判断是否为4k视频
     */
    private fun check4K(path: String): Boolean {
        val mediaFormat = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
         // A video whose format cannot be read counts as not oversized, so it is used untouched.
         mediaFormat?.let {
             val videoSrcInfo = TuSdkVideoInfo(mediaFormat)
             // True when the size is unsupported for the MIME type or the longer side exceeds
             // MAX_SIZE. For example, 3840x2160 has a longer side of 3840, which exceeds 3655, so
             // it returns true, while a supported 1920x1080 returns false.
             if (!TuSDKMediaUtils.isVideoSizeSupported(
                     videoSrcInfo.size, mediaFormat.getString(
                     MediaFormat.KEY_MIME
                 )
                 )
                 || videoSrcInfo.size.maxSide() > MAX_SIZE
             ) {
                 return true;
             }
         }
        return false;
    }
    /**
     * Paths ready for composing, either the original or the transcoded output, appended as each
     * video finishes. Videos whose transcoding failed are left out.
     */
    var mCompressVideosList: ArrayList<String> = arrayListOf()
    /**
     * Next position in mVideos. It is incremented once per finished video: when the video is not
     * oversized, after a transcode succeeds, or after one fails. A cancelled transcode neither
     * increments it nor sends a message, so the chain stops there.
     */
    var mVideoIndex =0
    /**
     * 是否支持4k
     */
    private val MAX_SIZE = 3655
    /**
     * Handles one video on a worker thread and always reports back through mCompressHandler rather
     * than calling compressNext directly.
     */
    private inner class CompressRunnable(var path: String) : Runnable {
        override fun run() {
            // Not oversized: the original path is kept and message 1 moves the chain on.
            if (!check4K(path)) {
                mVideoIndex++
                if (sIsDevelop()) {
                    println("CompressRunnable.run---not4k---path---$path")
                }
                mCompressVideosList.add(path)
                mCompressHandler.obtainMessage(1).sendToTarget()
                return
            }
            val mediaFormat = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
            val videoSrcInfo = TuSdkVideoInfo(mediaFormat)
            val cacheDirectory = FileUtil.getCacheDirectory(sGetApplicationContext())
            // The millisecond timestamp gives each transcoded file its own name in the cache
            // directory.
            val outputVideoFilePath =
                cacheDirectory.path + "/xcar_video_" + System.currentTimeMillis() + ".mp4"
            val videoTranscoder = PLShortVideoTranscoder(
                sGetApplicationContext(), path, outputVideoFilePath
            )
            // Halves each side and cuts the bitrate to a third, falling back to 1920, 1080 and
            // 1000000 when the source values are not positive. For example, 3840x2160 at 40000000
            // becomes 1920x1080 at 13333333.
            videoTranscoder.transcode(
                if (videoSrcInfo.size.width > 0) videoSrcInfo.size.width / 2 else 1920,
                if (videoSrcInfo.size.height > 0) videoSrcInfo.size.height / 2 else 1080,
                if (videoTranscoder.srcBitrate > 0) videoTranscoder.srcBitrate / 3 else 1000000,
                object : PLVideoSaveListener {
                    override fun onSaveVideoSuccess(s: String?) {
                        if (sIsDevelop()) {
                            println("CompressRunnable.run---is4k---path---$s")
                        }
                        mVideoIndex++
                        mCompressVideosList.add(s ?: "")
                        mCompressHandler.obtainMessage(1).sendToTarget()
                    }

                    override fun onSaveVideoFailed(i: Int) {
                        mVideoIndex++
                        mCompressHandler.obtainMessage(0).sendToTarget()
                    }

                    override fun onSaveVideoCanceled() {}
                    override fun onProgressUpdate(v: Float) {
                        if (sIsDevelop()) {
                            println("CompressRunnable.run---is4k---progress---$v")
                        }
                    }
                }
            )
        }

    }

    /**
     * 处理 4k 视频回调
     */
    var mCompressHandler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 0) {
                ToastUtil.toastShortMessage("设置视频解码器失败，压缩失败")
            }
            compressNext()
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false
        }
    })

    private fun compressNext() {
        // A null mVideos counts as size 0, which goes straight to composing.
        if (mVideoIndex < mVideos?.size ?: 0) {
            val videoPath = mVideos?.get(mVideoIndex) ?: ""
            val compressRunnable: Runnable = CompressRunnable(videoPath)
            // A fresh thread for each video. The next one only starts when the handler receives a
            // message, so videos are processed one after another.
            Thread(compressRunnable).start()
        } else {
            goComposeVideos()
        }
    }
    private var mVideos: ArrayList<String>? = null
    private fun goComposeVideos() {
        // Nothing survived compression: the loading view is hidden and no compose starts.
        if (mCompressVideosList.isEmpty()) {
            hideLoading()
            return
        }
        mShortVideoComposer?.composeVideos(
            mCompressVideosList,
            SVFileUtils.INSTANCE.getVideosToVideoPath(), mVideoEncodeSetting,
            mVideoSaveListener
        )
    }

    private val mVideoSaveListener: PLVideoSaveListener = object : PLVideoSaveListener {
        override fun onSaveVideoSuccess(path: String?) {
            mSaveStatus = SVSaveStatus.SAVE_END
            Logger.t("albumfragment")
                .d("onSaveVideoSuccess " + mComposeType + " path= " + path)
            // On success, IMAGES opens the editor and VIDEOS opens cropping on the output path.
            // MIX and OTHER only reset state.
            when (mComposeType) {
                ComposeType.IMAGES -> {
                    VideoEditFragment.openEdit(this@ChooseAlbumFragment, path)
                }
                ComposeType.VIDEOS -> {
                    VideoCropFragment.openCrop(this@ChooseAlbumFragment, path)
                }
                ComposeType.MIX, ComposeType.OTHER -> {
                }
            }
            mComposeType = ComposeType.OTHER
            // Hiding is posted, as in the failure and cancel branches, instead of being called
            // from the listener directly.
            post { hideLoading() }
        }

        override fun onSaveVideoFailed(status: Int) {
            mSaveStatus = SVSaveStatus.SAVE_FAIL
            post { hideLoading() }
        }

        override fun onSaveVideoCanceled() {
            mSaveStatus = SVSaveStatus.SAVE_CANCEL
            post { hideLoading() }
        }

        override fun onProgressUpdate(percentage: Float) {
            // Progress goes through uploadLoading, which clamps it and drops any value that does
            // not go up.
            uploadLoading(percentage)
        }
    }

    /**
     * 图片合成视频 看到的就是进度条
     */
    fun uploadLoading(percent: Float) {
        // Converts a 0–1 fraction to a clamped 0–100 integer. For example, 0.456 gives 45, and
        // with mLastPercent at 40 it becomes 45 and is posted. A later 0.44 gives 44, which is
        // ignored.
        val newPer = (percent * 100).toInt()
        var realPer = min(
            newPer,
            100
        )
        realPer = max(realPer, 0)
        if (realPer - mLastPercent > 0) {
            mLastPercent = realPer
            post {
                mLlLoading.uploadLoading(mLastPercent)
            }
        }
    }

    fun hideLoading() {
        mLlLoading.hideLoading()
        mLastPercent = 0
    }

    /**
     * 创建封面
     */
    private fun createCover(filePath: String) {

        // Builds two cover streams, zips them, and sets the result only when both produce
        // non-empty paths.
        Logger.t(TAG).d("createCover begin $filePath")
        val imageCoverDis = Observable.create<String> {
            val mediaFile = PLMediaFile(filePath)
            // Paths containing IMAGES_TO_VIDEO_PATH_SUFFIX take their frame at 1000 ms, and any
            // other video at 600 ms.
            val time = if (filePath.contains(SVFileUtils.INSTANCE.IMAGES_TO_VIDEO_PATH_SUFFIX)) 1000L else 600L
            mLastPercent = if (hasGif) 100 else 90
            val frame = mediaFile.getVideoFrameByTime(
                time, true, mediaFile.videoWidth, mediaFile.videoHeight
            )
            //持久化封面
            mImageCoverPath = SVFileUtils.INSTANCE.getCoverImagePath()
            val fileOutputStream = FileOutputStream(mImageCoverPath)
            // The frame is written as a JPEG at quality 80 to a fresh cover path.
            frame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            post { mLlLoading.uploadLoading(mLastPercent) }
            // The path is emitted only after the stream is flushed and closed, so the subscriber
            // always sees a complete file.
            it.onNext(mImageCoverPath)
            it.onComplete()
            mediaFile.release()

            Logger.t(TAG).d("imageCoverDis end")
        }

        val gifCoverDis = Observable.create<String> {
            // When hasGif is already true, the stored mGifCoverPath is emitted after a 100 ms
            // pause instead of calling createGif again.
            if (hasGif) {
                Thread.sleep(100)
                it.onNext(mGifCoverPath)
                it.onComplete()
                Logger.t(TAG).d("gifCoverDis has end")
            } else {
                createGif(it, filePath)
            }
        }
        mSaveStatus = SVSaveStatus.COVER_BEGIN
        disposeCoverZip()
        // Zip pairs the first path from each stream and yields true only if both are non-empty. An
        // error in either stream goes to the error callback.
        val coverZip = Observable.zip<String, String, Boolean>(imageCoverDis, gifCoverDis, BiFunction { imageCoverPath, gifCoverPath ->
            imageCoverPath.isNotEmpty() && gifCoverPath.isNotEmpty()
        })
        mCoverZipDis = coverZip.async()
            .subscribe(
                { coversReady ->
                    Logger.t(TAG).d("createCover $coversReady")
                    hideLoading()
                    if (coversReady) {
                        // The video is opened again to read its size and duration for
                        // ShortVideoPublishReq and the result bundle.
                        val mediaFile = PLMediaFile(filePath)
                        ShortVideoPublishReq.videoPath = filePath
                        ShortVideoPublishReq.coverWidth = mediaFile.videoWidth
                        ShortVideoPublishReq.coverHeight = mediaFile.videoHeight
                        ShortVideoPublishReq.width = mediaFile.videoWidth
                        ShortVideoPublishReq.height = mediaFile.videoHeight
                        // Integer division to whole seconds, so 15800 ms becomes 15.
                        ShortVideoPublishReq.duration = mediaFile.durationMs / 1000

                        val mediaInfos = ArrayList<MediaInfo>()
                        mediaInfos.add(
                            MediaInfo(
                                mediaFile.durationMs / 1000, 0,
                                filePath, mediaFile.videoHeight, mediaFile.videoWidth
                            )
                        )
                        val bundle = Bundle()
                        val intent = Intent()
                        // The cover entry reuses the video's height and width, with 0 and 0 as its
                        // first two arguments.
                        bundle.putParcelable(
                            "cover", MediaInfo(
                                0, 0,
                                mImageCoverPath, mediaFile.videoHeight, mediaFile.videoWidth
                            )
                        )
                        mediaFile.release()
                        bundle.putParcelableArrayList("data", mediaInfos)
                        bundle.putInt("type", 0)
                        intent.putExtras(bundle)
                        if (activity != null) {
                            activity?.setResult(Activity.RESULT_OK, intent)
                        }
                        finish()
                    } else {
                        // False means one of the paths was empty. A toast is shown and the
                        // fragment stays open.
                        ToastUtil.toastLongMessage("视频合成失败，请重试")
                    }
                }, {
                    // Any error from either cover stream marks COVER_ERROR, hides loading and
                    // shows the same failure toast.
                    mSaveStatus = SVSaveStatus.COVER_ERROR
                    hideLoading()
                    Logger.t(TAG).d("createCover err ${it.message}")
                    ToastUtil.toastLongMessage("视频合成失败，请重试")
                }
            ) {
                // Completion marks COVER_END and hides loading again, which also resets
                // mLastPercent.
                mSaveStatus = SVSaveStatus.COVER_END
                hideLoading()
                Logger.t(TAG).d("coverZip  end")
            }
    }

    private fun disposeCoverZip() {
        // Only an existing, undisposed subscription is disposed, so calling this twice or before
        // any cover job does nothing.
        if (mCoverZipDis != null && !mCoverZipDis!!.isDisposed) {
            mCoverZipDis!!.dispose()
        }
    }

    /**
     * 创建gif
     */
    private fun createGif(it: ObservableEmitter<String>?, path: String) {
        Logger.t(TAG).d("createGif onSaveVideoSuccess end ")
        // No GIF is encoded here. It marks hasGif and reuses mImageCoverPath as the GIF path, so
        // that path must already be set for zip to yield true.
        hasGif = true
        mGifCoverPath = mImageCoverPath
        it?.onNext(mGifCoverPath)
        it?.onComplete()
    }

    private fun showLoading(msg: String) {
        mLlLoading.showLoading(msg)
    }

    enum class ComposeType {
        IMAGES, VIDEOS, MIX,  //默认
        OTHER
    }

    /**
     * Tab 0 is the video album and every other position is the image album. The count comes from
     * mTitles, which holds two titles.
     */
    private inner class MediaPageAdapter(fm: FragmentManager) : NavAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return if (position == 0) mVideoAlbumFragment else mImageAlbumFragment
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the ViewPager treat every page as changed whenever the adapter
            // is notified, so pages are re-fetched from getItem.
            return PagerAdapter.POSITION_NONE
        }
    }

    companion object {
        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, count: Int) {
            val bundle = Bundle()
            bundle.putInt("count", count)
            FragmentContainerActivity
                .openForResult(
                    helper, requestCode, ChooseAlbumFragment::class.java.name,
                    bundle, 2
                )
        }
    }
}
