/*
 * Turns an album selection into a short video and hands it to the next screen. The next button
 * reads the visible page. Selected images are composed into one video and opened for editing. A
 * selected video gets a cover JPEG and a GIF path from two zipped Rx sources; static publish
 * fields are then set and publishing opens. Joining several videos first compresses oversized
 * files one at a time on worker threads, chained through mCompressHandler, then composes them and
 * opens cropping. mComposeType, mSaveStatus and mLastPercent are shared by the composer listener,
 * back cancellation and the loading view.
 */
package com.dorrorel.activity.ui.shortvideo.media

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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLComposeItem
import com.qiniu.pili.droid.shortvideo.PLDisplayMode
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.edit.VideoCropFragment
import com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.media.image.ImageAlbumFragment
import com.dorrorel.activity.ui.shortvideo.media.image.ImageInfo
import com.dorrorel.activity.ui.shortvideo.media.video.MovieInfo
import com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment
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
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.io.FileOutputStream

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.lasque.tusdk.core.common.TuSDKMediaDataSource
import org.lasque.tusdk.core.common.TuSDKMediaUtils
import org.lasque.tusdk.core.media.codec.video.TuSdkVideoInfo

/**
 * Holds the album pager and one shared composer; compose, compress and cover jobs all report back
 * into this fragment's fields and its loading view.
 */
class MediaAlbumFragment : BaseFragment<Presenter<*>>() {

    private val TAG = "MediaAlbumFragment"

    private val mIvBack: ImageView by bindView(R.id.iv_back)
    private val mTvNext: TextView by bindView(R.id.tv_next)
    private val mStlMedia: SmartTabLayout by bindView(R.id.stl_media)
    private val mVpMedia: NoneSwipeViewPager by bindView(R.id.vp_media)
    /**
     * Also serves as the anchor view for every hint snackbar shown on this screen.
     */
    internal val mLlLoading: SVProgressLayout by bindView(R.id.ll_loading)

    /**
     * A single title, so the pager shows one tab; getCount and getPageTitle both read this array.
     */
    private val mTitles = arrayOf(sGetApplicationContext()
            .getString(R.string.series_video_text))

    private var mAdapter: MediaPageAdapter? = null
    /**
     * Updated by the tab listener and read by the next button to pick the visible page from the
     * adapter.
     */
    private var mCurrentPosition = 0

    /**
     * Created in onCreate with the fragment's context; image composition, video composition and
     * their cancellation all go through this instance.
     */
    private var mShortVideoComposer: PLShortVideoComposer? = null
    private var mVideoEncodeSetting: PLVideoEncodeSetting? = null
    private var mDisplayMode: PLDisplayMode? = null

    /**
     * The shared save listener branches on this value on success, and cancelSaveVideo uses it to
     * pick the cancel call; it is reset to OTHER after a success.
     */
    internal var mComposeType = ComposeType.OTHER
    /**
     * Set to SAVE_BEGIN when a composition starts and to a terminal value by the listener;
     * createCover moves it through the COVER_ states.
     */
    internal var mSaveStatus = SVSaveStatus.IDLE
    internal var mImageCoverPath = ""
    private var mGifCoverPath = ""
    /**
     * Highest percent shown so far; uploadLoading only pushes rises above it, and hideLoading
     * resets it to 0 for the next job.
     */
    internal var mLastPercent: Int = 0
    private var mGifLastPercent: Int = 0

    /**
     * Index of the next entry in mVideos to compress; CompressRunnable advances it before
     * signalling the handler, so compressNext reads the new value.
     */
    private var mVideoIndex: Int = 0
    private var mVideos: ArrayList<String>? = null

    private var mVideoWidth = 720
    private var mVideoHeight = 1280

    //最长边超过此值的视频需要压缩
    private val MAX_SIZE = 3655

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing calls bracket each lifecycle callback: the start call comes before super and
        // the end call after it.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        SVFileUtils.INSTANCE.createFolder2()
        // Registered for CloseRecordAndEditEvent; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this)
        mShortVideoComposer = PLShortVideoComposer(context)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment", container)
        val v = setContentViewKt(R.layout.fragment_media_album, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment")
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * Cancels a running composition before normal back handling, so the listener reports the
     * cancel and hides the loading view.
     */
    override fun onBackPressedSupport(): Boolean {
        cancelSaveVideo()
        return super.onBackPressedSupport()
    }

    private fun cancelSaveVideo() {
        if (mSaveStatus < SVSaveStatus.SAVE_END) { //< end都可以取消
            if (mComposeType == ComposeType.IMAGES) {
                mShortVideoComposer?.cancelComposeImages()
            } else if (mComposeType == ComposeType.VIDEOS) {
                mShortVideoComposer?.cancelComposeVideos()
            }
        }
    }

    /**
     * Also disposes the cover pipeline, so its subscriber stops receiving results after the view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        disposeCoverZip()
    }

    private fun initView() {
        mAdapter = MediaPageAdapter(childFragmentManager)
        mVpMedia.adapter = mAdapter

        val inflater = LayoutInflater.from(context)
        // Each tab is inflated from item_preview_label and labelled with the adapter's title for
        // that position.
        mStlMedia.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(group: ViewGroup?, position: Int, adapter: PagerAdapter?): TextView {
                val view = inflater.inflate(R.layout.item_preview_label, group, false) as TextView
                view.text = adapter?.getPageTitle(position)
                return view
            }
        })
        mStlMedia.setViewPager(mVpMedia)
        mStlMedia.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                mCurrentPosition = position
                NBSActionInstrumentation.onPageSelectedExit()
            }
        })

        setOnClick(mTvNext, 100) {
            mAdapter?.let {
                // Dispatches on the type of the visible page. Images go to composition. For
                // videos, only the first selected item is used to build the cover and the publish
                // request.
                val fragment = it.getPage(mCurrentPosition)
                when (fragment) {
                    is ImageAlbumFragment -> {
                        startImagesToVideo(fragment.getSelectedData())
                    }
                    is VideoAlbumFragment -> {
                        // An empty selection shows a hint snackbar instead of starting any work.
                        if (fragment.getSelectedData().isEmpty()) {
                            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_select_video_hint))
                        } else {
                            showLoading("加载中。。。")
                            val path = fragment.getSelectedData()[0].path
                            createCover(path)
                        }
                    }
                }
            }
        }

        setOnClick(mIvBack, 100) { finish() }
    }

    /**
     * Needs at least two images. Each image becomes a 1500 ms compose item, so 4 images give a
     * 6000 ms video. Type and status are set before composeImages, so the listener and back
     * cancellation see an IMAGES job in progress.
     */
    private fun startImagesToVideo(datas: List<ImageInfo>) {
        Logger.t("albumFragment").d("startImageToVideo")
        if (datas.size < 2) {
            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_min_image_hint))
            return
        }
        mLlLoading.showLoading(getString(R.string.text_video_synthesizing))
        val pLComposeItems: MutableList<PLComposeItem> = ArrayList()
        datas.forEach {
            val item = PLComposeItem(it.path)
            item.setDurationMs(1500)
            pLComposeItems.add(item)
        }
        mComposeType = ComposeType.IMAGES
        mSaveStatus = SVSaveStatus.SAVE_BEGIN
        mShortVideoComposer?.composeImages(pLComposeItems, SVFileUtils.INSTANCE.getImagesToVideoPath(), mVideoEncodeSetting, mVideoSaveListener)
    }

    /**
     * Sums clip durations in milliseconds and refuses totals under 3000; for example, 1200 + 1500
     * = 2700 shows the minimum-time hint. The empty check also keeps transCodeVideos from indexing
     * an empty list.
     */
    private fun startVideosToVideo(datas: List<MovieInfo>) {
        if (datas.isEmpty()) {
            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_select_video_hint))
            return
        }
        var duration = 0
        datas.forEach { duration += it.duration }
        if (duration < 3 * 1000) {
            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_min_video_time))
            return
        }
        mLlLoading.showLoading(getString(R.string.text_videos_to_video))
        val paths = ArrayList<String>()
        datas.forEach {
            paths.add(it.path)
        }
        mComposeType = ComposeType.VIDEOS
        mSaveStatus = SVSaveStatus.SAVE_BEGIN

        transCodeVideos(paths)
    }

    /**
     * Shared by composeImages and composeVideos. UI work in these callbacks is posted to the
     * fragment instead of touching views directly.
     */
    private val mVideoSaveListener = object : PLVideoSaveListener {
        override fun onSaveVideoCanceled() {
            mSaveStatus = SVSaveStatus.SAVE_CANCEL
            this@MediaAlbumFragment.post(Runnable { hideLoading() })
        }

        // Forwarded to uploadLoading, which clamps and throttles the value before touching the
        // view.
        override fun onProgressUpdate(percent: Float) {
            uploadLoading(percent)
        }

        // Routes the output by mComposeType. Image output opens the editor, joined video output
        // opens the cropper, and any other type only hides loading.
        override fun onSaveVideoSuccess(path: String?) {
            mSaveStatus = SVSaveStatus.SAVE_END
            Logger.t("albumfragment").d("onSaveVideoSuccess ${mComposeType.toString()} path= $path")
            when (mComposeType) {
                ComposeType.IMAGES -> {
                    VideoEditFragment.openEdit(this@MediaAlbumFragment, path)
                }
                ComposeType.VIDEOS -> {
                    VideoCropFragment.openCrop(this@MediaAlbumFragment, path)
                }
                else -> {
                }
            }
            mComposeType = ComposeType.OTHER
            this@MediaAlbumFragment.post(Runnable { hideLoading() })
        }

        override fun onSaveVideoFailed(errorCode: Int) {
            mSaveStatus = SVSaveStatus.SAVE_FAIL
            this@MediaAlbumFragment.post(Runnable { hideLoading() })
        }
    }

    //判断视频是否需要压缩（尺寸不被支持或最长边过大）
    private fun check4K(path: String): Boolean {
        // Returns true when the size is unsupported for the video's MIME type or the longest side
        // exceeds MAX_SIZE. A file with no readable video format returns false and is used as is.
        val mediaExtractor = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
        if (mediaExtractor != null) {
            val videoInfo = TuSdkVideoInfo(mediaExtractor)
            return !TuSDKMediaUtils.isVideoSizeSupported(videoInfo.size, mediaExtractor.getString(MediaFormat.KEY_MIME))
                    || videoInfo.size.maxSide() > MAX_SIZE
        }
        return false
    }

    /**
     * Message what 0 marks a failed transcode and shows a toast. In either case the chain moves on
     * to the next video or to composition.
     */
    internal var mCompressHandler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 0) {
                ToastUtil.toastShortMessage("设置视频解码器失败，压缩失败")
            }
            compressNext()
            return false
        }
    })

    /**
     * Paths to compose: originals that needed no compression plus transcoded outputs; failed
     * transcodes add nothing.
     */
    internal var mCompressVideosList = ArrayList<String>()

    /**
     * Processes one video on its own thread and reports through mCompressHandler, with message 1
     * for a usable path and 0 for a failure.
     */
    private inner class CompressRunnable constructor(var path: String) : Runnable {
        override fun run() {
            // No compression needed, so the original path is kept and the chain moves on.
            if (!check4K(path)) {
                mVideoIndex++
                if (sIsDevelop()) println("CompressRunnable.run---not4k---path---$path")
                mCompressVideosList.add(path)
                mCompressHandler.obtainMessage(1).sendToTarget()
                return
            }


            val mediaExtractor = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
            val videoInfo = TuSdkVideoInfo(mediaExtractor)
            val saveFile = FileUtil.getCacheDirectory(sGetApplicationContext())
            // Output goes to the cache directory with a millisecond timestamp in the file name.
            val outputPath = saveFile.path + "/xcar_video_" + System.currentTimeMillis() + ".mp4"

            val transcoder = PLShortVideoTranscoder(sGetApplicationContext(), path, outputPath)

            // Halves each dimension, so 3840x2160 becomes 1920x1080; a reported size of zero or
            // less falls back to 1920x1080.
            val video_width = if (videoInfo.size.width > 0) videoInfo.size.width / 2 else 1920
            val video_height = if (videoInfo.size.height > 0) videoInfo.size.height / 2 else 1080

            // Uses a third of the source bitrate, so 30,000,000 becomes 10,000,000; an unknown
            // bitrate falls back to 1,000,000.
            val videoTargetBitrate = if (transcoder.srcBitrate > 0) transcoder.srcBitrate / 3 else 1000 * 1000

            transcoder.transcode(video_width, video_height, videoTargetBitrate, object : PLVideoSaveListener {
                override fun onSaveVideoSuccess(savedPath: String?) {
                    if (sIsDevelop()) println("CompressRunnable.run---is4k---path---$savedPath")
                    mVideoIndex++
                    mCompressVideosList.add(savedPath ?: "")
                    mCompressHandler.obtainMessage(1).sendToTarget()
                }

                // The failed video is skipped: the index still advances, but nothing is added to
                // mCompressVideosList.
                override fun onSaveVideoFailed(errorCode: Int) {
                    mVideoIndex++
                    mCompressHandler.obtainMessage(0).sendToTarget()
                }

                override fun onProgressUpdate(progress: Float) {
                    if (sIsDevelop()) println("CompressRunnable.run---is4k---progress---$progress")
                }

                override fun onSaveVideoCanceled() {
                }

            })

        }

    }

    /**
     * Starts the next CompressRunnable while videos remain. Once the index reaches the list size,
     * or the list is null, composition begins.
     */
    private fun compressNext() {
        if (mVideoIndex < (mVideos?.size ?: 0)) {
            val path = mVideos?.get(mVideoIndex) ?: ""
            val cupb = CompressRunnable(path)
            val thread = Thread(cupb)
            thread.start()
        } else {
            goComposeVideos()
        }
    }

    private fun goComposeVideos() {
        // If no path made it through compression, there is nothing to join, so only the loading
        // view is closed.
        if (mCompressVideosList.isNullOrEmpty()) {
            hideLoading()
            return
        }
        // The joined result comes back through mVideoSaveListener, which opens the cropper for a
        // VIDEOS job.
        mShortVideoComposer?.composeVideos(mCompressVideosList, SVFileUtils.INSTANCE.getVideosToVideoPath(), mVideoEncodeSetting, mVideoSaveListener)
    }

    //1、逐段压缩视频 2、合成压缩后的视频列表
    private fun transCodeVideos(paths: ArrayList<String>?) {
        // Resets the chain, then starts the first path; compressNext starts each later file after
        // the previous one finishes, so only one transcode runs at a time. A null list starts
        // nothing.
        mCompressVideosList.clear()
        mVideoIndex = 0
        mVideos = paths
        mVideos?.let {
            val path = it[mVideoIndex]
            val cupb = CompressRunnable(path)
            val thread = Thread(cupb)
            thread.start()
        }
    }


    internal fun uploadLoading(percent: Float) {
        // Maps a 0..1 fraction to 0..100 and clamps it, so 0.456 gives 45 and 1.2 gives 100. Only
        // a rise over mLastPercent is posted; repeated or falling values are dropped.
        var per = (percent * 100).toInt()
        if (per > 100) per = 100
        if (per < 0) per = 0

        if (per - mLastPercent > 0) {
            mLastPercent = per
            this@MediaAlbumFragment.post { mLlLoading.uploadLoading(mLastPercent) }
        }
    }

    /**
     * Resetting mLastPercent lets the next job's progress start again from 0.
     */
    internal fun hideLoading() {
        mLlLoading.hideLoading()
        mLastPercent = 0
    }

    /**
     * Closes this screen when the record-and-edit flow posts its close event; the event is
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoseEdit(event: CloseRecordAndEditEvent) {
        finish()
    }

    /**
     * The running cover pipeline, kept so that a new createCover call or onDestroyView can dispose
     * it.
     */
    private var mCoverZipDis: Disposable? = null
    /**
     * Set by createGif on the first run; after that, the GIF source reuses mGifCoverPath instead
     * of creating it again.
     */
    private var hasGif: Boolean = false

    //生成封面图和动图
    private fun createCover(filePath: String) {
        // Zips two single-value sources. The combiner yields true only when both paths are
        // non-empty; on true, publish fields are filled from the video and the publish screen
        // opens.
        Logger.t(TAG).d("createCover begin $filePath")

        val imageCoverDis = Observable.create(ObservableOnSubscribe<String> { v ->
            val plMediaFile = PLMediaFile(filePath)
            // Frame time depends on whether the path carries the images-to-video suffix: 1000 ms
            // for those, 600 ms for other videos.
            val timeMs = if (filePath.contains(SVFileUtils.INSTANCE.IMAGES_TO_VIDEO_PATH_SUFFIX)) //静态图
                1000L
            else
                600L
            // Progress shown once the frame is saved: 100 when the GIF already exists, otherwise
            // 90.
            mLastPercent = if (hasGif) 100 else 90
            // Grabs a frame at the video's own width and height, then writes it as a JPEG at
            // quality 80 to a fresh cover path.
            val videoFrame = plMediaFile.getVideoFrameByTime(timeMs, true, plMediaFile.videoWidth, plMediaFile.videoHeight)
            mImageCoverPath = SVFileUtils.INSTANCE.getCoverImagePath()
            val fos = FileOutputStream(mImageCoverPath)
            videoFrame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            this@MediaAlbumFragment.post(Runnable { mLlLoading.uploadLoading(mLastPercent) })
            v.onNext(mImageCoverPath)
            v.onComplete()
            plMediaFile.release()
            Logger.t(TAG).d("imageCoverDis end")
        })

        // zip subscribes to its sources in order, and both create blocks emit synchronously, so
        // the image source has already set mImageCoverPath when createGif copies it. On later
        // runs, the stored GIF path is emitted after a 100 ms sleep.
        val gifCoverDis = Observable.create(ObservableOnSubscribe<String> { v ->
            if (hasGif) {
                Thread.sleep(100)
                v.onNext(mGifCoverPath)
                v.onComplete()
                Logger.t(TAG).d("gifCoverDis has end")
            } else createGif(v, filePath)
        })

        mSaveStatus = SVSaveStatus.COVER_BEGIN
        disposeCoverZip()

        mCoverZipDis = Observable.zip(imageCoverDis, gifCoverDis, BiFunction<String, String, Boolean> { t1, t2 -> t1.isNotEmpty() && t2.isNotEmpty() })
                .async()
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(t: Boolean?) {
                        Logger.t(TAG).d("createCover $t")
                        hideLoading()
                        if (t == true) { //封面和gif已经生成， 在这里跳转发表
                            val plMediaFile = PLMediaFile(filePath)
                            // ShortVideoPublishReq is filled through static fields before the
                            // publish screen opens. Duration is in whole seconds, so 15600 ms
                            // becomes 15.
                            ShortVideoPublishReq.videoPath = filePath
                            ShortVideoPublishReq.coverWidth = plMediaFile.videoWidth
                            ShortVideoPublishReq.coverHeight = plMediaFile.videoHeight
                            ShortVideoPublishReq.width = plMediaFile.videoWidth
                            ShortVideoPublishReq.height = plMediaFile.videoHeight
                            ShortVideoPublishReq.duration = plMediaFile.durationMs / 1000
                            plMediaFile.release()
                            ShortVideoPublishReq.coverImg = mImageCoverPath
                            ShortVideoPublishReq.coverGif = mGifCoverPath
                            ShortVideoPublishFragment.open(this@MediaAlbumFragment)
                        } else {
                            ToastUtil.toastLongMessage("视频合成失败，请重试")
                        }
                    }
                }, Consumer<Throwable> {
                    mSaveStatus = SVSaveStatus.COVER_ERROR
                    hideLoading()
                    Logger.t(TAG).d("createCover err ${it.message}")
                    ToastUtil.toastLongMessage("视频合成失败，请重试")
                }, Action {
                    // Completion follows the single zipped value and records COVER_END.
                    mSaveStatus = SVSaveStatus.COVER_END
                    hideLoading()
                    Logger.t(TAG).d("coverZip  end")
                })
    }

    private fun disposeCoverZip() {
        // Skips a null or already disposed subscription.
        mCoverZipDis?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    //动图直接使用封面图
    private fun createGif(v: ObservableEmitter<String>?, filePath: String?) {
        // Completes the GIF source with the cover image path and sets hasGif, so later runs reuse
        // that path.
        Logger.t(TAG).d("createGif onSaveVideoSuccess end ")
        hasGif = true
        mGifCoverPath = mImageCoverPath
        v?.onNext(mGifCoverPath)
        v?.onComplete()
    }

    private fun updateGifLoading(percent: Float) {
        // Maps the fraction to 0..10 steps and posts only when it rises by more than one step,
        // adding the steps to mLastPercent; for example, 90 plus 7 shows 97.
        var per = (percent * 10).toInt()
        if (per > 10) per = 10
        if (per < 0) per = 0

        if (per - mGifLastPercent > 1) {
            mGifLastPercent = per
            this@MediaAlbumFragment.post { mLlLoading.uploadLoading(mLastPercent + mGifLastPercent) }
        }
    }

    private fun showLoading(msg: String) {
        mLlLoading.showLoading(msg)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
    
    enum class ComposeType {
        IMAGES, VIDEOS, MIX, OTHER
    }

    /**
     * Every position builds a new VideoAlbumFragment; POSITION_NONE makes the pager recreate its
     * pages whenever the adapter reports a change.
     */
    private inner class MediaPageAdapter(fm: FragmentManager) : NavAdapter(fm) {
        override fun getItem(position: Int): Fragment = VideoAlbumFragment()

        override fun getCount() = mTitles.size

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }


    companion object {
        /**
         * Launches this fragment inside FragmentContainerActivity by its class name, with an empty
         * bundle.
         */
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            FragmentContainerActivity.open(helper, MediaAlbumFragment::class.java.name, bundle, 2)
        }
    }
}
