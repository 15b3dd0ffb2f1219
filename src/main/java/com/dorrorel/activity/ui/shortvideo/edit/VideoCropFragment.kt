/*
 * Lets the user cut a source video down to a range that fits the publishing length limit,
 * optionally at a changed speed, and then hands the result to the edit screen. The fragment builds
 * a PLShortVideoEditor on the GL preview in onViewCreated and plays it. A per-frame filter
 * callback keeps playback inside the selection by seeking back to its start, and moves the range
 * bar cursor. Thumbnails load on an Rx stream into the range bar. Range-bar callbacks update
 * mSelectedBegin/mSelectedEnd (measured against the capped length) and mCoverPersent (the scroll
 * offset), and setVideoRange turns them into source times for the editor. The save button either
 * opens the edit screen with a file directly or trims to mCropFiltPath, whose save listener opens
 * the edit screen. mVideoStatus and mSaveStatus decide whether a new trim is needed and whether
 * back may cancel one.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.shortvideo.component.view.RecordSpeedView
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoCropScrollCoverView
import com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment.PLShortVideoEditorStatus
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.RecordSettings
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVImageCacheUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.resetVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.toSaveStatus
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.rx.async
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.DecimalFormat
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity
import nucleus5.presenter.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Crop screen started through openCrop, which puts the source path into the arguments under
 * KEY_FILEPATH.
 */
class VideoCropFragment : BaseFragment<Presenter<Any>>() {
    internal val TAG = "VideoCropFragment"
    private val mCropLayout: LinearLayout by bindView(R.id.crop_layout)
    private val mPreviewView: GLSurfaceView by bindView(R.id.glsv_preview)
    private val mFlContainer: FrameLayout by bindView(R.id.fl_container)
    private val mSpeedLayout: RecordSpeedView by bindView(R.id.rsv_edit_speed)
    private val mCropRangBar: VideoCropScrollCoverView by bindView(R.id.crop_rang_bar)
    private val mTvBottom: TextView by bindView(R.id.tv_bottom)
    private val mIvClose: ImageView by bindView(com.dorrorel.data.R.id.iv_close)
    private val mTvSave: TextView by bindView(R.id.tv_save)
    private val mLlLoading: SVProgressLayout by bindView(R.id.ll_loading)
    private val mIvPlay: ImageView by bindView(R.id.iv_play)
    /**
     * Starts at the third entry of RecordSettings.RECORD_SPEED_ARRAY; every duration and range
     * conversion below divides or multiplies by this value.
     */
    private var mEditSpeed: Double = RecordSettings.RECORD_SPEED_ARRAY[2]
    /**
     * 视频的实时时长
     */
    private var mDuration: Long = 0
    /**
     * 选择的开始时间
     */
    private var mSelectedBegin: Long = 0
    /**
     * 选择的结束时间
     */
    private var mSelectedEnd: Long = 0
    /**
     * Source video path read from the arguments in onCreate; it is null if the caller passed none.
     */
    private var mFilePath: String? = null
    private var mShortVideoEditor: PLShortVideoEditor? = null
    private var mPLVideoEditSetting: PLVideoEditSetting? = null
    /**
     * Mirrors the editor's play state so startPlayback can choose between starting with the filter
     * listener and resuming.
     */
    private var mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    /**
     * Last progress percent sent to the loading view; hideLoading resets it to 0 so the next save
     * reports from the start.
     */
    private var mLastPercent: Int = 0
    /**
     * Destination of the trimmed save, assigned in initShortVideoEditor and reused by the save
     * button when its file exists.
     */
    internal var mCropFiltPath = ""
    /**
     * Compared by enum order in cancelSaveVideo, so only states declared before SAVE_END lead to
     * cancelSave.
     */
    internal var mSaveStatus = SVSaveStatus.IDLE
    /**
     * Starts as ENTER_IDLE and becomes BACK_IDLE once the save button has been used; the range,
     * cover and speed callbacks move it through toSaveStatus.
     */
    private var mVideoStatus = SVVideoStatus.ENTER_IDLE
    /**
     * 裁剪视频的保存回调，保存成功后以 mCropFiltPath 打开编辑页
     */
    private val mPLVideoSaveListener = object : PLVideoSaveListener {
        // Opens the edit screen with mCropFiltPath, the destination set on mPLVideoEditSetting,
        // rather than with the filePath argument.
        override fun onSaveVideoSuccess(filePath: String) {
            Logger.t(TAG).d("mTrimVideoListener onSaveVideoSuccess $filePath $mCropFiltPath")
            mSaveStatus = SVSaveStatus.SAVE_END
            post(Runnable { hideLoading() })
            VideoEditFragment.openEdit(this@VideoCropFragment, mCropFiltPath)
        }

        // mVideoStatus stays BACK_IDLE after a failure, so the next tap on save opens the source
        // file if no trimmed file exists at mCropFiltPath.
        override fun onSaveVideoFailed(errorCode: Int) {
            mSaveStatus = SVSaveStatus.SAVE_FAIL
            post(Runnable {
                hideLoading()
                UIUtils.toast(getString(R.string.text_sv_crop_video_fail))
            })
            Logger.t(TAG).d("mTrimVideoListener onSaveVideoFailed $errorCode")

        }

        override fun onSaveVideoCanceled() {
            mSaveStatus = SVSaveStatus.SAVE_CANCEL
            Logger.t(TAG).d("mTrimVideoListener onSaveVideoCanceled")
            post(Runnable { hideLoading() })
        }

        // percent is a 0..1 fraction; uploadLoading scales it to 0..100.
        override fun onProgressUpdate(percent: Float) {
            uploadLoading(percent)
        }
    }
    /**
     * Preview filter that returns each texture unchanged; it is used only as a per-frame hook to
     * clamp playback and move the cursor.
     */
    private val mVideoPlayFilterListener = object : PLVideoFilterListener {
        override fun onSurfaceCreated() {
            Logger.t(TAG).e("mVideoPlayFilterListener onSurfaceCreated")
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            Logger.t(TAG).e("mVideoPlayFilterListener onSurfaceChanged ")
        }

        override fun onSurfaceDestroy() {
            Logger.t(TAG).e("mVideoPlayFilterListener onSurfaceDestroy ")
        }

        override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray): Int {
            // Playback position in ms, or 0 when no editor exists.
            val curPos = mShortVideoEditor?.currentPosition ?: 0
            rangPlayer(curPos)
            // Caps the bar length at durationNum seconds, e.g. mDuration 40000 with durationNum 15
            // gives 15000, so curPos 6000 maps to cursor 0.4.
            val duration = if (mDuration > ShortVideoPublishReq.durationNum * 1000) ShortVideoPublishReq.durationNum * 1000L else mDuration
            // Clamps the position to the selection so the cursor stays inside the selected window
            // while rangPlayer's seek takes effect.
            val position = (if (curPos < mSelectedBegin)
                mSelectedBegin.toFloat()
            else if (curPos > mSelectedEnd)
                mSelectedEnd.toFloat()
            else
                curPos.toFloat()) / duration
            mCropRangBar.setPercent(position)
            return texId
        }
    }
    /**
     * Formats second values with two decimals for the time label.
     */
    private val floatFormat = DecimalFormat("0.00")
    /**
     * Returns false to reject a speed whose resulting length would be under 3000 ms, e.g. 5000 ms
     * at speed 2 gives 2500 and shows the prompt.
     */
    private val mSpeedClickListener = object : RecordSpeedView.OnSpeedClickListener {
        override fun onSpeedClick(speed: Double): Boolean {
            if (mDuration / speed < 3000) {
                Toast.makeText(context, getString(R.string.text_sv_duration_prompt), Toast.LENGTH_SHORT).show()
                return false
            }
            // Thumbnails are reloaded first because their count depends on the speed-scaled
            // length.
            loadVideoThumbList(speed)
            mEditSpeed = speed
            // setSelectRange reads mEditSpeed, so the new speed must be stored before it runs.
            setSelectRange()
            mShortVideoEditor?.setSpeed(speed, true)
            Logger.t(TAG).d("onSpeedClick $speed ${mShortVideoEditor?.durationMs}")
            // Resets the bars to full width, the cover offset to 0 and the selection to the full
            // capped length before the new range is applied.
            refreshTimeViews(0f, 1f)
            mCropRangBar.setLeftBarPosition(0f)
            mCropRangBar.setRightBarPosition(1f)
            mCoverPersent = 0f
            mSelectedBegin = 0
            mSelectedEnd = getSelectedEnd()
            // Applies the reset range to the editor before seeking to 0 and restarting, so
            // playback starts in the new window.
            setVideoRange(mCoverPersent)
            mShortVideoEditor?.seekTo(0)
            startPlayback()
            // Moves the status on so the next save runs a new trim at this speed.
            mVideoStatus = mVideoStatus.toSaveStatus()
            return true
        }
    }
    /**
     * Thumbnail subscription; disposed before each reload and in onDestroyView.
     */
    private var mLoadVideoThumbDis: Disposable? = null
    /**
     * Scroll offset of the range bar as a fraction of the source duration, added to both ends in
     * setVideoRange.
     */
    private var mCoverPersent: Float = 0.toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Swipe-back is turned off when the host activity supports it.
        if (activity is SwipeBackActivity) {
            (activity as SwipeBackActivity).setSwipeBackEnable(false)
        }
        super.onCreate(savedInstanceState)
        mFilePath = arguments?.getString(KEY_FILEPATH)
        // Receives CloseRecordAndEditEvent through onCoseEdit; unregistered in onDestroyView.
        EventBus.getDefault().register(this)
    }

    /**
     * Must run before initView, which reads durationMs from the editor created here.
     */
    private fun initShortVideoEditor() {
        // A crop destination path is fetched from SVFileUtils each time the editor is set up.
        mCropFiltPath = SVFileUtils.INSTANCE.getCropPath()
        mPLVideoEditSetting = PLVideoEditSetting()
        mPLVideoEditSetting!!.setSourceFilepath(mFilePath)
        mPLVideoEditSetting!!.setDestFilepath(mCropFiltPath)
        Logger.t(TAG).d("initShortVideoEditor $mFilePath $mCropFiltPath")
        // Posted so the container has been measured before the preview is resized.
        mFlContainer.post { adjustVideoSize(mFlContainer.measuredWidth, mFlContainer.measuredHeight) }
        mShortVideoEditor = PLShortVideoEditor(mPreviewView)
        mShortVideoEditor?.setVideoEditSetting(mPLVideoEditSetting)
        mShortVideoEditor?.setVideoSaveListener(mPLVideoSaveListener)
        // Status is Idle at this point, so this starts playback with mVideoPlayFilterListener.
        startPlayback()
    }

    /**
     * Does nothing to the editor when already Playing, but always hides the play icon.
     */
    private fun startPlayback() {
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor?.startPlayback(mVideoPlayFilterListener)
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor?.resumePlayback()
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        }
        mIvPlay.visibility = View.GONE
    }

    private fun pausePlayback() {
        mShortVideoEditor?.pausePlayback()
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused
        mIvPlay.visibility = View.VISIBLE
    }

    /**
     * Resets status to Idle so the next startPlayback starts playback again with the filter
     * listener instead of resuming.
     */
    private fun stopPlayback() {
        mShortVideoEditor?.stopPlayback()
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
        mIvPlay.visibility = View.VISIBLE
    }

    /**
     * Seeks to the selection start when the position is before it (only if begin > 0) or past the
     * end (only if end >= 1), so both cases restart the selection.
     */
    private fun rangPlayer(curPos: Int) {
        if (mSelectedBegin > 0 && mSelectedBegin > curPos) {
            mShortVideoEditor?.seekTo(mSelectedBegin.toInt())
        } else if (1 <= mSelectedEnd && curPos > mSelectedEnd) {
            mShortVideoEditor?.seekTo(mSelectedBegin.toInt())
        }
    }

    private fun showLoading(msg: String) {
        mLlLoading.showLoading(msg)
    }

    /**
     * E.g. percent 0.426 becomes 42; only larger values are posted, so repeated or lower progress
     * does not redraw.
     */
    internal fun uploadLoading(percent: Float) {
        val newPercent = (percent * 100).toInt().coerceIn(0, 100)
        if (newPercent - mLastPercent > 0) {
            mLastPercent = newPercent
            post(Runnable { mLlLoading.uploadLoading(mLastPercent) })
        }
    }

    internal fun hideLoading() {
        mLlLoading.hideLoading()
        mLastPercent = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_video_crop, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShortVideoEditor()
        initView()
        loadVideoThumbList(mEditSpeed)
    }


    /**
     * Fits the preview into the container while keeping the video's aspect ratio; the media file
     * is opened only to read dimensions and is released at once.
     */
    private fun adjustVideoSize(parentWidth: Int, parentHeight: Int) {
        val mppf = PLMediaFile(mFilePath)
        val videoWidth = mppf.videoWidth
        val videoHeight = mppf.videoHeight
        mppf.release()
        Logger.t(TAG).d("adjustVideoSize videoWidth= $videoWidth videoHeight= $videoHeight" + " windowWidth= $parentWidth windowHeight= $parentHeight")
        val layoutParams = mPreviewView.layoutParams
        val targetS = videoHeight.toDouble() / videoWidth
        val peW = parentHeight / parentWidth.toDouble()
        var windowWidth = parentWidth
        var windowHeight = parentHeight
        // E.g. container 1080x1920 (ratio 1.78) and video 1280x720 (ratio 0.5625): the container
        // is taller, so height becomes 1080*0.5625 = 607 and width stays 1080; equal ratios keep
        // the container size.
        if (peW > targetS) {
            windowHeight = (parentWidth * targetS).toInt()
        } else if (peW < targetS) {
            windowWidth = (parentHeight / targetS).toInt()
        }
        Logger.t(TAG).d("adjustVideoSize windowWidth= $windowWidth windowHeight= $windowHeight")
        layoutParams.height = windowHeight
        layoutParams.width = windowWidth
        mPreviewView.layoutParams = layoutParams
    }

    /**
     * Returning after a successful save resets the save status, passes the video status through
     * resetVideoStatus and restarts the preview.
     */
    override fun onResume() {
        super.onResume()
        if (mSaveStatus == SVSaveStatus.SAVE_END) mSaveStatus = SVSaveStatus.IDLE
        mVideoStatus = mVideoStatus.resetVideoStatus()
        startPlayback()
    }

    /**
     * Stops rather than pauses, so onResume starts playback again through the Idle branch.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * Disposes the thumbnail stream, which writes into the range bar, before the image cache is
     * cleaned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopLoadVideoThumbList()
        EventBus.getDefault().unregister(this)
        SVImageCacheUtils.clean()
    }

    /**
     * Any running save is cancelled before the normal back handling.
     */
    override fun onBackPressedSupport(): Boolean {
        cancelSaveVideo()
        return super.onBackPressedSupport()
    }

    private fun cancelSaveVideo() {
        if (mSaveStatus < SVSaveStatus.SAVE_END) mShortVideoEditor?.cancelSave()
    }

    /**
     * Needs the editor from initShortVideoEditor; mDuration is the source length in ms and is not
     * scaled by speed.
     */
    private fun initView() {
        mDuration = mShortVideoEditor?.durationMs ?: 0
        mSelectedEnd = getSelectedEnd()
        Logger.t(TAG).d("initShortVideoEditor $mDuration")
        refreshTimeViews(0f, 1f)
        setVideoRange(0f)
        mSpeedLayout.setOnSpeedClickListener(mSpeedClickListener)
        // Touching a bar re-applies the range with the current cover offset; the new bounds come
        // from the range-changed listener.
        mCropRangBar.setOnTouchSelectBarListener { leftPercent, rightPercent, type ->
            mVideoStatus = mVideoStatus.toSaveStatus()
            Logger.t(TAG).d("onTouchBar $leftPercent $rightPercent mVideoStatus= ${mVideoStatus.toString()}")
            setVideoRange(mCoverPersent)
        }
        mCropRangBar.setSelectRangeChangedListener { leftPercent, rightPercent, type ->
            val duration = if (mDuration / mEditSpeed > (ShortVideoPublishReq.durationNum * 1000)) ShortVideoPublishReq.durationNum * 1000L else mDuration
            mSelectedBegin = (duration * leftPercent).toLong()
            mSelectedEnd = (duration * rightPercent).toLong()
            refreshTimeViews(leftPercent, rightPercent)
        }
        mCropRangBar.setOnCursorChangeListener(object : VideoCropScrollCoverView.OnCursorChangeListener {
            override fun onBeginChange() {}
            override fun onEndChange() {}
            override fun onCursorChange(percent: Float) {
                // The cursor percent is mapped over the full source duration, not over the capped
                // length.
                mShortVideoEditor?.seekTo((mDuration * percent).toInt())
            }
        })
        mCropRangBar.setOnCoverChangeListener(object : VideoCropScrollCoverView.OnCoverChangeListener {
            override fun onCoverChange(percent: Float) {
                Logger.t(TAG).d("onCoverChange $percent")
                // Stored so later bar touches and speed changes reuse the same offset.
                mCoverPersent = percent
                setVideoRange(percent)
                mVideoStatus = mVideoStatus.toSaveStatus()
            }
        })
        // Runs after mDuration is set because the minimum width is derived from it.
        setSelectRange()
        mPreviewView.setOnClick {
            if (mShortVideoEditorStatus != PLShortVideoEditorStatus.Playing) startPlayback() else pausePlayback()
        }
        mLlLoading.setOnClick(1000) { }
        mCropLayout.setOnClick(1000) { }
        mIvClose.setOnClick(100) {
            finish()
        }
        mTvSave.setOnClick(500) {
            // An untouched source already within the limit is edited directly without trimming;
            // nothing happens if mFilePath is null.
            if (mVideoStatus == SVVideoStatus.ENTER_IDLE && mDuration <= (ShortVideoPublishReq.durationNum * 1000)) {
                //如果第一次时长小于最大时长
                mFilePath?.let {
                    mVideoStatus = SVVideoStatus.BACK_IDLE
                    VideoEditFragment.openEdit(this, it)
                }
            } else if (mVideoStatus == SVVideoStatus.BACK_IDLE) {
                if (!File(mCropFiltPath).exists()) {
                    mFilePath?.let { VideoEditFragment.openEdit(this, it) }
                } else {
                    VideoEditFragment.openEdit(this, mCropFiltPath)
                }
            } else {
                // Any other case trims anew: earlier saves are cancelled first, and the save
                // filter returns frames unchanged.
                mVideoStatus = SVVideoStatus.BACK_IDLE
                showLoading(getString(R.string.text_video_synthesizing))
                pausePlayback()
                mSaveStatus = SVSaveStatus.SAVE_BEGIN
                mShortVideoEditor?.cancelSave()
                mShortVideoEditor?.save(object : PLVideoFilterListener {
                    override fun onSurfaceCreated() {}
                    override fun onSurfaceChanged(width: Int, height: Int) {}
                    override fun onSurfaceDestroy() {}
                    override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray): Int {
                        return texId
                    }

                })
            }
        }
    }

    /**
     * Converts the selection plus cover offset into source-video times for the editor, with one
     * formula per speed case.
     */
    private fun setVideoRange(coverPercent: Float) {
        //按变速和封面偏移换算出原视频中的开始和结束时间
        var begin = 0L
        var end = 0L
        if (mEditSpeed > 1.0) {
            // When the sped-up length is over the limit, both ends are scaled by speed, e.g. speed
            // 2, mDuration 40000, selection 0..15000 and cover 0.25 give 10000..40000.
            if (mDuration / mEditSpeed > (ShortVideoPublishReq.durationNum * 1000)) {
                begin = (mSelectedBegin * mEditSpeed + mDuration * coverPercent).toLong()
                end = (mSelectedEnd * mEditSpeed + mDuration * coverPercent).toLong()
            } else {
                // Begin stays 0 when the selection starts at 0, and an end equal to mDuration is
                // kept as mDuration.
                if (mSelectedBegin != 0L) begin = (mSelectedBegin + mDuration * coverPercent).toLong()
                end = if (mSelectedEnd == mDuration) mDuration else (mSelectedEnd + mDuration * coverPercent).toLong()
            }
        } else if (mEditSpeed < 1.0) {
            begin = (mSelectedBegin * mEditSpeed + mDuration * coverPercent).toLong()
            end = if (mSelectedEnd == mDuration) mDuration else (mSelectedEnd * mEditSpeed + mDuration * coverPercent).toLong()
        } else {
            // Speed 1, e.g. mDuration 40000, cover 0.25 and selection 3000..12000 give
            // 13000..22000.
            begin = (mSelectedBegin + mDuration * coverPercent).toLong()
            end = (mSelectedEnd + mDuration * coverPercent).toLong()
        }
        Logger.t(TAG).d("setVideoRange begin= $begin end= $end mSelectedBegin= $mSelectedBegin mSelectedEnd= $mSelectedEnd mEditSpeed= $mEditSpeed coverPercent= $coverPercent")
        mShortVideoEditor?.setVideoRange(begin, end)
    }

    /**
     * The minimum bar width is 3050 ms over the shown length, e.g. 10000 ms gives 0.305; a
     * negative or over-limit length uses the limit instead (3050/15000 ≈ 0.203 for 15 seconds).
     */
    private fun setSelectRange() {
        val newDuration = (mDuration / mEditSpeed).toInt()
        Logger.t(TAG).d("setSelectRange mDuration= $mDuration newDuration= $newDuration")
        val maxDuration = ShortVideoPublishReq.durationNum * 1000
        if (newDuration < 0 || maxDuration < newDuration) {
            mCropRangBar.setMinWidth(3050f / (ShortVideoPublishReq.durationNum * 1000))
        } else {
            mCropRangBar.setMinWidth(3050f / newDuration)
        }
        mCropRangBar.setMaxWidth(1f)
    }

    /**
     * 录制检测录制时长是否规范
     */
    private fun checkVideoDuration(_videoDuration: Long): Boolean {
        var videoDuration = _videoDuration
        videoDuration = if (mEditSpeed > 1) (videoDuration / mEditSpeed).toLong() else videoDuration
        if (videoDuration < 3000) {
            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_sv_duration_prompt))
            return false
        } else if (videoDuration > (ShortVideoPublishReq.durationNum * 1000 + 500)) {
            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_sv_max_duration_prompt_customize, ShortVideoPublishReq.durationNum))
            return false
        }
        return true
    }

    /**
     * The first value is always the full speed-scaled length; the second is the selected width
     * times the capped length, e.g. mDuration 40000, speed 1, limit 15000 and bars 0.2..0.8 show
     * 40.00 and 9.00.
     */
    private fun refreshTimeViews(leftPercent: Float, rightPercent: Float) {
        Logger.t(TAG).d("refreshTimeViews $leftPercent $rightPercent")
        mTvBottom.text = getString(R.string.text_sv_bottom_time, formatTime(1f), formatSelectedTime(rightPercent - leftPercent))
    }

    private fun formatTime(percent: Float): String {
        // A negative percent shows 0.
        return floatFormat.format(if (percent < 0) 0 else percent * mDuration / mEditSpeed / 1000)
    }

    private fun formatSelectedTime(percent: Float): String {
        val duration = if (mDuration / mEditSpeed > ShortVideoPublishReq.durationNum * 1000) ShortVideoPublishReq.durationNum * 1000L else (mDuration / mEditSpeed).toLong()
        return floatFormat.format(if (percent < 0) 0 else percent * duration / 1000)
    }

    /**
     * Returns the limit in ms when the sped-up length exceeds it; otherwise it returns the raw
     * mDuration, e.g. speed 2 and mDuration 20000 return 20000.
     */
    private fun getSelectedEnd(): Long {
        return if (mDuration / mEditSpeed > ShortVideoPublishReq.durationNum * 1000) ShortVideoPublishReq.durationNum * 1000L else mDuration
    }

    /**
     * Frame count is 10 up to the limit and grows beyond it, e.g. with a 15000 ms limit the step
     * is 1500, so a 40000 ms length gives ceil(26.67) = 27 frames, spread evenly over the unscaled
     * source duration.
     */
    private fun loadVideoThumbList(speed: Double) {
        stopLoadVideoThumbList()
        mCropRangBar.scrollToFirst()
        val observable = Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            val file = PLMediaFile(mFilePath)
            val videoDuration = (file.durationMs / speed).toLong()
            //最长时长内加载10帧缩略图，超过最长时长时按比例增加帧数
            val maxFrame = if (videoDuration > ShortVideoPublishReq.durationNum * 1000) Math.ceil((videoDuration.toDouble() / (ShortVideoPublishReq.durationNum * 1000 / 10))).toInt() else 10
            //设置缩略图分隔个数
            mCropRangBar.setCoverSize(maxFrame)
            val bitmapInterval = file.durationMs / maxFrame
            for (i in 0 until maxFrame) {
                val times = (i * bitmapInterval).toLong()
                val key = mFilePath + times
                // Frames are cached by path plus time, so reloading for another speed reuses
                // matching times; frames that cannot be read are skipped, so fewer than maxFrame
                // bitmaps may arrive.
                val cacheBitmap = SVImageCacheUtils.get(key)
                if (cacheBitmap != null) {
                    emitter.onNext(cacheBitmap)
                } else {
                    val frame = file.getVideoFrameByTime(times, true, 50, 80)
                    if (frame != null) {
                        val frameImage = frame.toBitmap()
                        SVImageCacheUtils.put(mFilePath + times, frameImage)
                        emitter.onNext(frameImage)
                    }
                }

            }
            // The media file is released before completion is signalled.
            file.release()
            emitter.onComplete()
        })
        // Bitmaps are appended to the bar in arrival order; errors are only logged.
        mLoadVideoThumbDis = observable.async().subscribe({ bitmap -> mCropRangBar.addBitmap(bitmap) }, { throwable ->
            Logger.t(TAG).d("loadVideoThumbList err ${throwable.message}")
        }) { }
    }

    /**
     * Disposes only a live subscription; the field keeps the disposed instance.
     */
    private fun stopLoadVideoThumbList() {
        if (mLoadVideoThumbDis != null && !mLoadVideoThumbDis!!.isDisposed) {
            mLoadVideoThumbDis?.dispose()
        }
    }

    /**
     * Closes the crop screen when the record-and-edit flow is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoseEdit(event: CloseRecordAndEditEvent) {
        finish()
    }

    companion object {
        const val KEY_FILEPATH = "filePath"
        /**
         * Opens the crop screen with filePath in a Bundle, only when the helper has a context.
         */
        fun openCrop(helper: ContextHelper, filePath: String?) {
            val bundle = Bundle().apply {
                putString(KEY_FILEPATH, filePath)
            }
            helper.context?.let { FragmentContainerActivity.open(helper, VideoCropFragment::class.java.name, bundle, 1) }
        }
    }
}
