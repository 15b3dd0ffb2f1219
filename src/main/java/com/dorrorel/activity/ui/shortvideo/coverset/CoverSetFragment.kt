/*
 * Lets the user pick a cover frame from the short video being published and saves it as a JPEG. On
 * view creation it reads the video and default cover paths from ShortVideoPublishReq, fills
 * VideoCoverView with ten thumbnails on a background stream, and binds a PLShortVideoEditor to the
 * GLSurfaceView for preview. Moving the cover cursor stores a fraction in mCoverPercentTemp.
 * getCoverStartTime turns that fraction into a start time, which both the per-frame preview loop
 * and the saved frame use. Saving zips an image stream and a GIF stream, then writes both paths
 * back to ShortVideoPublishReq, posts ChangeCoverEvent and closes, while playback starts on resume
 * and stops on pause.
 */
package com.dorrorel.activity.ui.shortvideo.coverset

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewPropertyAnimatorCompat

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.newcommunity.event.ChangeCoverEvent
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoCoverView
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.RecordSettings
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.rx.async
import com.dorrorel.core.utils.FileUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.io.FileOutputStream
import java.text.DecimalFormat

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus

class CoverSetFragment : BaseFragment<Presenter<Any>>() {
    private val TAG = "CoverSetFragment"
    private val mTvCancel: TextView by bindView(R.id.tv_cancel)
    private val mTvSave: TextView by bindView(R.id.tv_save)
    private val mPreviewView: GLSurfaceView by bindView(R.id.glsv_preview)
    private val mCoverRangBar: VideoCoverView by bindView(R.id.cover_rang_bar)
    private val mCoverBegin: TextView by bindView(R.id.tv_cover_begin)
    private val mCoverEnd: TextView by bindView(R.id.tv_cover_end)
    private val mLlLoading: ProgressBar by bindView(R.id.loading)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    private var mPreviewAnimator: ViewPropertyAnimatorCompat? = null
    /**
     * Guards startPlayback so that a call while Playing does not start playback again;
     * stopPlayback resets it to Idle.
     */
    private var mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    private var mVideoWidth: Int = 720// 视频宽
    private var mVideoHeight: Int = 1280 // 视频高
    private var mFilePath: String? = null // 编辑文件的地址
    /**
     * Current playback position as a fraction of mDuration, updated on every drawn frame.
     */
    private var mPercent: Float = 0F
    /**
     * Cursor position from the cover bar as a fraction of the duration; the preview loop and the
     * saved frame both derive their time from it through getCoverStartTime.
     */
    private var mCoverPercentTemp: Float = 0F
    private val mMaxTime = "15.00"
    /**
     * Editor duration in milliseconds, or 0 when the editor is null; every fraction in this class
     * is multiplied or divided by it.
     */
    private var mDuration: Long = 0L
    private var mOrientation: Int? = 0
    /**
     * Divisor in formatTime that converts source time into time at the edit speed.
     */
    private var mEditSpeed: Double = RecordSettings.RECORD_SPEED_ARRAY[2] // 视频编辑倍速
    /**
     * Starts as the default cover from ShortVideoPublishReq; createCover replaces it with the path
     * of the new JPEG and reuses its directory when the path from SVFileUtils is relative.
     */
    private var mImageCoverPath: String = ""
    private var mGifCoverPath: String = ""
    private var isPlayCompleted = false
    internal var mShortVideoEditor: PLShortVideoEditor? = null // 视频编辑sdk
    private var mShortVideoComposer: PLShortVideoComposer? = null // 视频合成sdk
    private var mPLVideoEditSetting: PLVideoEditSetting? = null // 视频编辑设置
    private var mLoadVideoThumbDis: Disposable? = null//加载视频缩略图
    private var mLastPercent: Int = 0
    private var mSceneMagicEditing = false
    /**
     * Assigned on each save, so it exists only after createCover has run.
     */
    private lateinit var mCoverZipDis: Disposable
    private val floatFormat = DecimalFormat("0.00")


    enum class FunType {
        CROP, FILTER, COVER, MUSIC, EFFECT, LETTER, OTHER
    }

    companion object {
        /**
         * Opens this fragment inside FragmentContainerActivity with an empty bundle; the fragment
         * reads its inputs from ShortVideoPublishReq instead.
         */
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            FragmentContainerActivity.open(helper, CoverSetFragment::class.java.name, bundle, 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_cover_set, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFilePath = ShortVideoPublishReq.videoPath
        mImageCoverPath = ShortVideoPublishReq.coverImg//默认封面路径

        // A null path is checked as an empty string; a missing file shows a toast and finishes the
        // host.
        if (!FileUtil.checkFileExists(mFilePath ?: "")) {
            Toast.makeText(getContext(), "视频文件已经不存在", Toast.LENGTH_SHORT).show()
            finish()
        }
        initView()
        loadVideoThumbList()
        initShortVideoEditor()
        mShortVideoComposer = PLShortVideoComposer(getContext())

        mCoverRangBar.setOnCursorChangeListener(object : VideoCoverView.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                mCoverPercentTemp = percent
                // Seeks the preview to the raw cursor time, e.g. 0.5 of 12000 ms is 6000 ms; the
                // next drawn frame moves it to getCoverStartTime if it falls outside that window.
                mShortVideoEditor?.seekTo((mDuration * percent).toInt())
            }

            override fun onBeginChange() {

            }

            override fun onEndChange() {

            }
        })
    }

    private fun initView() {
        scalePreview()
        setOnClick(mTvCancel, {
            finish()
        })

        setOnClick(mTvSave, delay = 100, clickAction = {
            mFilePath?.let {
                // The loading bar stays visible until one of the three callbacks of the save
                // stream in createCover hides it.
                mLlLoading.visibility = View.VISIBLE
                createCover(it)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        startPlayback()
    }

    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * Extracts ten 100 by 200 frames spaced evenly over the video on a background stream and feeds
     * them into the cover bar by index; any extraction already running is disposed first.
     */
    private fun loadVideoThumbList() {
        stopLoadVideoThumbList()

        val originObservable: Observable<BitmapContainer> = Observable.create { e ->
            val plMediaFile = PLMediaFile(mFilePath)
            val duration = plMediaFile.durationMs
            // Step between samples, e.g. 15000 ms gives 1500 ms, with frames at 0, 1500, ...,
            // 13500 ms.
            val mItemDuration = duration / 10
            for (i in 0..9) {
                val frame = plMediaFile.getVideoFrameByTime(i * mItemDuration, true, 100, 200)
                // A null frame is skipped, and its slot keeps whatever bitmap it already shows.
                if (frame != null) {
                    e.onNext(BitmapContainer().apply { setValue(frame.toBitmap(), i) })
                }
            }
        }

        mLoadVideoThumbDis = originObservable.async().subscribe({
            val bitmap = it.bitmap
            val index = it.index
            // The first frame is added ten times so that every slot has a bitmap; later frames
            // replace their own slot by index.
            if (index == 0) {
                for (i in 0..9) {
                    mCoverRangBar.addBitmap(bitmap!!)
                }
            } else {
                mCoverRangBar.updateBitmap(index, bitmap!!)
            }
        }, {
            // An error restarts the whole extraction from the first frame.
            loadVideoThumbList()
            Logger.t(TAG).d("loadVideoThumbList err ${it.message}")
        }, {

        })
    }

    private fun stopLoadVideoThumbList() {
        if (mLoadVideoThumbDis != null && !mLoadVideoThumbDis!!.isDisposed) {
            mLoadVideoThumbDis?.dispose()
        }
    }


    /**
     * Source and destination both point at the edited video. The editor renders into mPreviewView
     * and supplies mDuration, while width and height come from PLMediaFile. Playback starts here,
     * so the onResume that follows finds the status Playing and does not start it again.
     */
    private fun initShortVideoEditor() {
        mPLVideoEditSetting = PLVideoEditSetting()
        mPLVideoEditSetting?.sourceFilepath = mFilePath
        mPLVideoEditSetting?.destFilepath = mFilePath

        mShortVideoEditor = PLShortVideoEditor(mPreviewView)
        mShortVideoEditor?.setVideoEditSetting(mPLVideoEditSetting)

        mDuration = mShortVideoEditor?.durationMs ?: 0L

        Logger.t(TAG).d("initShortVideoEditor $mDuration")
        val mediaFile = PLMediaFile(mFilePath)
        mVideoWidth = mediaFile.videoWidth
        mVideoHeight = mediaFile.videoHeight
        Logger.t(TAG).d("initShortVideoEditor width= $mVideoWidth height= $mVideoHeight")

        startPlayback()

    }

    /**
     * Converts a cursor fraction into seconds at the edit speed, to two decimals, capped at
     * ShortVideoPublishReq.durationNum; e.g. 0.5 of 10000 ms at speed 2.0 gives 2.50.
     */
    private fun formatTime(percent: Float): String {
        var times = floatFormat.format(percent * mDuration / mEditSpeed / 1000)
        if(times.toFloat() > ShortVideoPublishReq.durationNum){
            times = floatFormat.format(ShortVideoPublishReq.durationNum)
        }
        return times
    }

    /**
     * Builds the cover JPEG and the GIF path as two streams and zips them; the result is true only
     * when both paths are non-empty.
     */
    private fun createCover(filePath: String) {
        Logger.t(TAG).d("createCover begin $filePath")
        val imageCoverDis: Observable<String> = Observable.create { e ->
            val mediaFile = PLMediaFile(filePath)

            // Takes a full-resolution frame at the same start time the preview loops from.
            val bitmapFrame = mediaFile.getVideoFrameByTime(getCoverStartTime(mCoverPercentTemp), true, mediaFile.videoWidth, mediaFile.videoHeight)
            // A cover path beginning with /storage is used as is; otherwise it is appended to the
            // directory of the current cover, e.g. /a/b/old.jpg and new.jpg give /a/b/new.jpg.
            mImageCoverPath = if(SVFileUtils.INSTANCE.getCoverImagePath().startsWith("/storage")){
                SVFileUtils.INSTANCE.getCoverImagePath()
            } else mImageCoverPath.subSequence(0,mImageCoverPath.lastIndexOf("/") + 1).toString() + SVFileUtils.INSTANCE.getCoverImagePath()
            val mFileOutputStream = FileOutputStream(mImageCoverPath)
            bitmapFrame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 80, mFileOutputStream)
            mFileOutputStream.flush()
            mFileOutputStream.close()
            e.onNext(mImageCoverPath)
            e.onComplete()
            Logger.t(TAG).d("imageCoverDis end")
        }
        // zip subscribes to its sources in order, and Observable.create runs its body on
        // subscription, so the image branch has already set mImageCoverPath before createGif
        // copies it.
        val gifCoverDis: Observable<String> = Observable.create {
            createGif(it)
        }
        val coverZip: Observable<Boolean> = Observable.zip<String, String, Boolean>(imageCoverDis, gifCoverDis, BiFunction { image, gif -> !image.isNullOrEmpty() && !gif.isNullOrEmpty() })
        mCoverZipDis = coverZip.async().subscribe({
            Logger.t(TAG).d("createCover $it")
            mLlLoading.setVisibility(View.GONE)
            // On success the new paths are stored in ShortVideoPublishReq, and ChangeCoverEvent
            // carries the image path to listeners before the page closes.
            if (it) {
                ShortVideoPublishReq.coverImg = mImageCoverPath
                ShortVideoPublishReq.coverGif = mGifCoverPath
                EventBus.getDefault().post(ChangeCoverEvent(ShortVideoPublishReq.coverImg))
                finish()
            } else {
                showSnackBar(mCl, "视频合成失败，请重试")
            }
        }, {
            mLlLoading.setVisibility(View.GONE)
            Logger.t(TAG).d("createCover err ${it.message}")
            showSnackBar(mCl, "视频合成失败，请重试")
        }, {
            mLlLoading.setVisibility(View.GONE)
            Logger.t(TAG).d("coverZip  end")
        })

    }

    /**
     * Emits the image cover path as the GIF path and completes, so the GIF branch succeeds
     * whenever the image path is non-empty.
     */
    private fun createGif(e: ObservableEmitter<String>?) {
        Logger.t(TAG).d("createGif onSaveVideoSuccess end ")
        mGifCoverPath = mImageCoverPath
        e?.onNext(mGifCoverPath)
        e?.onComplete()
    }

    /**
     * Shifts the start back by the remaining time when fewer than 2000 ms remain after it: 0.9 of
     * 10000 ms is 9000, which becomes 9000 - 1000 = 8000, so the 2 s window ends at 10000. A start
     * of exactly 0 becomes 80 ms. For clips under 2000 ms the result can be negative, e.g. 0.2 of
     * 1500 ms gives 300 - 1200 = -900.
     */
    private fun getCoverStartTime(percent: Float): Long {
        var coverBegin: Float = percent * mDuration
        if (coverBegin + 2000 > mDuration) {
            coverBegin -= mDuration - coverBegin
        }
        if (coverBegin == 0F) coverBegin += 80
        return coverBegin.toLong()
    }

    /**
     * From Idle it starts playback with the looping listener and applies rotation; from Paused it
     * resumes; while Playing it only resets isPlayCompleted.
     */
    private fun startPlayback() {
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor?.startPlayback(mVideoPlayFilterListener)
            setOrientation()

            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor?.resumePlayback()
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        }
        isPlayCompleted = false
    }

    /**
     * Stops rather than pauses, so the next startPlayback begins fresh from Idle.
     */
    private fun stopPlayback() {
        mShortVideoEditor?.stopPlayback()
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    }

    /**
     * Only a non-zero orientation is applied, 500 ms later on the UI thread; the value is copied
     * first so the delayed task uses the value read now.
     */
    private fun setOrientation() {
        if (mOrientation == null || mOrientation == 0) {
            return
        } else {
            val orientation = mOrientation!!
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    mShortVideoEditor?.setRotation(orientation)
                }
            }, 500)
        }

    }

    // Keeps the preview looping within a 2 second window starting at the selected cover position
    private val mVideoPlayFilterListener = object : PLVideoFilterListener {
        // Runs for each preview frame. A position before the cover start, or more than 2000 ms
        // past it, seeks back to the start; e.g. with a start of 8000 ms, positions 7500 and 10100
        // both seek to 8000. A start of 0 or less turns the loop off.
        override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray): Int {
            val position = mShortVideoEditor?.currentPosition ?: 0

            mPercent = position.toFloat() / mDuration
            val coverStartTime = getCoverStartTime(mCoverPercentTemp)
            if (coverStartTime > 0 && coverStartTime > position) {
                mShortVideoEditor?.seekTo(coverStartTime.toInt())
            } else if (coverStartTime > 0 && position > coverStartTime + 2000L) {
                mShortVideoEditor?.seekTo(coverStartTime.toInt())
            }

            // The default framebuffer is bound again and the input texture is returned unchanged,
            // so the preview shows the frame with no filter applied.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            return texId
        }

        override fun onSurfaceDestroy() {

        }

        override fun onSurfaceCreated() {

        }

        override fun onSurfaceChanged(width: Int, height: Int) {

        }
    }


    private fun scalePreview() {
    }


    /**
     * Tracks the editor state that startPlayback reads; stopPlayback returns it to Idle.
     */
    enum class PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }
}
