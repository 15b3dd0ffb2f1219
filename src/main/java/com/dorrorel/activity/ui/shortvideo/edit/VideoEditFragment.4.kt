package com.dorrorel.activity.ui.shortvideo.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoPlayerListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.music.MusicDownloader
import com.dorrorel.activity.ui.shortvideo.coverset.BitmapContainer
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVImageCacheUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.resetVideoStatus
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.core.rx.async
import com.dorrorel.lib.media.utils.Utils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity
import nucleus5.presenter.Presenter
import org.greenrobot.eventbus.EventBus

class VideoEditFragment : BaseFragment<Presenter<Any>>() {
    internal var mDuration: Long = 0

    /**
     * 设置剪切开始
     */
    internal var mCropBegin: Long = 0

    /**
     * 设置剪切结束
     */
    internal var mCropEnd: Long = 0

    internal val TAG = ""
    internal var mShortVideoEditor: PLShortVideoEditor? = null
    private var mShortVideoComposer: PLShortVideoComposer? = null

    private var mPLVideoEditSetting: PLVideoEditSetting? = null
    /**
     * 播放状态
     */
    internal var mShortVideoEditorStatus: PLShortVideoEditorStatus? = null

    private var mFilePath: String? = null
    private var mEditFilePath: String? = null
    private var mOrientation: Int? = null
    private var mScreenHeight: Int = 0
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0

    /**
     * gif 当前进度
     */
    private var mGifLastPercent: Int = 0

    /**
     * 转码状态
     */
    internal var mSaveStatus: SVSaveStatus? = null

    /**
     * 播放是否完成
     */
    internal var mVideoStatus: SVVideoStatus? = null
    internal var mTuSDKManager: TuSDKManager? = null
    /**
     * 视频预览回调
     */
    private val mPLVideoPlayerListener: PLVideoPlayerListener
    /**
     * 视频转码回调
     */
    private val mPLVideoSaveListener: PLVideoSaveListener
    /**
     * 某次是从草稿进来
     */
    private var mFromDraft = false
    internal var mFunType: FunType? = null
    private var screenHeight: Int = 0

    enum class PLShortVideoEditorStatus {
        Idle, Playing, Paused
    }

    enum class FunType {
        CROP, FILTER, MUSIC, EFFECT, LETTER, OTHER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this@VideoEditFragment.javaClass.name)

        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        (activity as? SwipeBackActivity)?.setSwipeBackEnable(false)
        // The window is not resized when the soft keyboard opens, so the preview layout stays put.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        mFilePath = arguments?.getString("filePath")
        // getInt returns 0 for a missing key, so this is null only when there are no arguments.
        mOrientation = arguments?.getInt("orientation")
        mScreenHeight = Utils.getScreenHeight(context)
        // Only the presence of the "draft" key matters; its value is ignored.
        mFromDraft = arguments?.containsKey("draft") ?: false
        NBSFragmentSession.fragmentOnCreateEnd(this@VideoEditFragment.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment", container)

        val view = setContentViewKt(R.layout.fragment_video_edit, inflater, container)

        NBSFragmentSession.fragmentOnCreateViewEnd(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        loadVideoThumbList()

        initShortVideoEditor()

        initTuSdk()

        mShortVideoComposer = PLShortVideoComposer(context)
        // 1920 is used when there is no context.
        screenHeight = context?.getScreenHeight() ?: 1920
    }

    private fun initTuSdk() {
        context?.let {
            mTuSDKManager = TuSDKManager(it)
            prepareCropViews()
            prepareSceneEffectViews()
            prepareFilterViews()
            prepareMusicViews()
            prepareLetterViews()
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")

        super.onResume()
        // Coming back after the cover step resets the save state to IDLE. Other save states
        // survive a resume.
        if (mSaveStatus == SVSaveStatus.COVER_END) {
            mSaveStatus = SVSaveStatus.IDLE
        }
        mVideoStatus = resetVideoStatus(mVideoStatus)
        // Playback restarts on every resume and stops in onPause. The preview only runs while the
        // fragment is visible.
        startPlayback()

        NBSFragmentSession.fragmentSessionResumeEnd(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this@VideoEditFragment.javaClass.name, this)

        super.onPause()
        stopPlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        stopLoadVideoThumbList()
        disposeShowFilterName()

        // The downloader's listener is static, so it is cleared here to stop it calling back into
        // a destroyed view.
        MusicDownloader.onMusicDownloadListener = null

        SVImageCacheUtils.clean()
    }

    /**
     * 加载视频缩略图显示
     */
    private var mLoadVideoThumbDis: Disposable? = null

    private fun loadVideoThumbList(begin: Long = 0, end: Long = 0) {
        // Any earlier load is cancelled first, so two loads never feed the same bars at once.
        stopLoadVideoThumbList()

        mLoadVideoThumbDis = Observable.create(ObservableOnSubscribe<BitmapContainer> { emitter ->
            val file = PLMediaFile(mFilePath)
            // Thumbnails sample ten evenly spaced times. For a 15000 ms video the step is 1500 ms,
            // giving 0, 1500, … 13500, so the final frame is never sampled. With a range, the step
            // is (end - begin) / 10, counted from begin.
            var tmp = file.durationMs / 10
            if (end > 0)
                tmp = (end - begin) / 10

            for (i in 0..9) {
                val timeMs = begin + i * tmp

                // The cache key is the file path joined with the time in ms. Range reloads at the
                // same offsets reuse bitmaps from earlier loads.
                val bitmap = SVImageCacheUtils.get("$mFilePath$timeMs")

                if (bitmap != null) {
                    // The same BitmapContainer object is filled and emitted for every frame. The
                    // index sent with it is what places the bitmap in its slot.
                    BitmapContainer.setValue(bitmap, i)
                    emitter.onNext(BitmapContainer)
                } else {
                    // This asks for a small 40 x 60 frame at the given time. A null frame is
                    // skipped, so fewer than ten thumbnails can arrive.
                    val rawFrame = file.getVideoFrameByTime(timeMs, true, 40, 60)
                    Logger.t(TAG).d("loadVideoThumbList ${rawFrame == null}")
                    if (rawFrame != null) {
                        val bmp = rawFrame.toBitmap()
                        SVImageCacheUtils.put("$mFilePath$timeMs", bmp)
                        BitmapContainer.setValue(bmp, i)
                        emitter.onNext(BitmapContainer)
                    }
                }
            }
        })
                .async()
                .subscribe(Consumer<BitmapContainer> { bitmapContainer ->
                    val bitmap = bitmapContainer.bitmap
                    if (bitmap != null) {
                        // A range reload (end > 0) replaces existing slots by index in the letter,
                        // effect and filter bars. The crop bar keeps its whole-video thumbnails.
                        // The first load (end == 0) appends to all four bars.
                        if (end > 0) {
                            mLetterRangBar.updateBitmap(bitmapContainer.index, bitmap)
                            mEffectRangBar.updateBitmap(bitmapContainer.index, bitmap)
                            mFilterRangBar.updateBitmap(bitmapContainer.index, bitmap)
                        } else {
                            mCropRangBar.addBitmap(bitmap)
                            mFilterRangBar.addBitmap(bitmap)
                            mLetterRangBar.addBitmap(bitmap)
                            mEffectRangBar.addBitmap(bitmap)
                        }
                    }
                }, Consumer<Throwable> { throwable -> Logger.t(TAG).d("loadVideoThumbList err " + throwable.message) }, Action { })
    }

    private fun stopLoadVideoThumbList() {
        // Dispose only a live subscription; a finished or null one needs nothing.
        if (mLoadVideoThumbDis != null && !mLoadVideoThumbDis!!.isDisposed) {
            mLoadVideoThumbDis?.dispose()
        }
    }

    private fun initShortVideoEditor() {
        mEditFilePath = SVFileUtils.INSTANCE.getEditPath()

        mPLVideoEditSetting = PLVideoEditSetting()
        mPLVideoEditSetting?.sourceFilepath = mFilePath
        mPLVideoEditSetting?.destFilepath = mEditFilePath
        mPLVideoEditSetting?.isGifPreviewEnabled = true

        Logger.t(TAG).d("initShortVideoEditor mFilePath= $mFilePath mEditFilePath= $mEditFilePath")

        mShortVideoEditor = PLShortVideoEditor(mPreviewView)
        mShortVideoEditor?.setVideoEditSetting(mPLVideoEditSetting)
        mShortVideoEditor?.setVideoSaveListener(mPLVideoSaveListener)
        mShortVideoEditor?.setVideoPlayerListener(mPLVideoPlayerListener)

        // This is 0 when the editor is null. The thumbnail step and crop end then become 0 as
        // well.
        mDuration = mShortVideoEditor?.durationMs ?: 0
        Logger.t(TAG).d("initShortVideoEditor $mDuration")
        // The crop end is capped at ShortVideoPublishReq.getDurationNum() seconds. If that returns
        // 15, a 20000 ms video gets mCropEnd = 15000; a 9000 ms video keeps 9000.
        mCropEnd = if (mDuration > ShortVideoPublishReq.getDurationNum() * 1000) ShortVideoPublishReq.getDurationNum() * 1000L else mDuration

        val file = PLMediaFile(mFilePath)
        mVideoWidth = file.videoWidth//原始视频的宽
        mVideoHeight = file.videoHeight
        Logger.t(TAG).d("initShortVideoEditor width= $mVideoWidth height= $mVideoHeight")

        startPlayback()
    }

    private fun adjustVideoSize(windowWidth: Int, windowHeight: Int) {
        val mediaFile = PLMediaFile(mFilePath)
        val videoWidth = mediaFile.videoWidth
        val videoHeight = mediaFile.videoHeight
        // The size is read into locals first, so releasing the file here does not affect the math
        // below.
        mediaFile.release()
        Logger.t(TAG).d("adjustVideoSize videoWidth= $videoWidth videoHeight= $videoHeight windowWidth= $windowWidth windowHeight= $windowHeight")
        var newWidth = windowWidth// 默认宽
        var newHeight = windowHeight// 默认高
        val layoutParams = mPreviewView.layoutParams

        // This fits the preview to the video's aspect ratio inside the window. A 1080 x 1920
        // window (1.78) with a 1080 x 1080 video (1.0) is taller than needed, so the height
        // becomes 1.0 * 1080 = 1080. A wider video keeps the width and shrinks the height; a
        // taller video keeps the height and shrinks the width.
        if (windowHeight.toDouble() / windowWidth.toDouble() > videoHeight.toDouble() / videoWidth) {
            // too height ,adjust height
            newHeight = (videoHeight.toDouble() / videoWidth.toDouble() * windowWidth.toDouble()).toInt()
        } else if (windowHeight.toDouble() / windowWidth.toDouble() < videoHeight.toDouble() / videoWidth) {
            // too wide ,adjust width
            newWidth = (windowHeight.toDouble() / (videoHeight.toDouble() / videoWidth)).toInt()
        }

        Logger.t(TAG).d("adjustVideoSize windowWidth= $newWidth windowHeight= $newHeight")

        layoutParams.height = newHeight
        layoutParams.width = newWidth
        mPreviewView.layoutParams = layoutParams
    }

}
