package com.dorrorel.activity.ui.shortvideo.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.qiniu.pili.droid.shortvideo.PLVideoPlayerListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoCropCoverView
import com.dorrorel.activity.ui.shortvideo.edit.record.EffectRecord
import com.dorrorel.activity.ui.shortvideo.edit.record.FilterRecord
import com.dorrorel.activity.ui.shortvideo.edit.record.MusicRecord
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.toSaveStatus
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.runnable.UIRunnable
import nucleus5.presenter.Presenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.lasque.tusdk.api.engine.TuSdkFilterEngine
import org.lasque.tusdk.core.utils.ThreadHelper
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaFilterEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaSceneEffectData
import org.lasque.tusdk.video.editor.TuSdkTimeRange
import java.util.ArrayList

class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    private var mTextView: StickerTextView? = null
    private var mEffectLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mPreviewAnimator: ViewPropertyAnimatorCompat? = null
    var mPercent = 0f

    /**
     * 当前裁切编辑视频工具
     */
    var mShortVideoEditor: PLShortVideoEditor? = null
    var mSceneMagicEditing = false                                  //是否是神级镜头编辑模式
    var mTuSDKManager: TuSDKManager? = null
    private var mOrientation: Int? = null                           //视频旋转方向

    enum class FunType {
        CROP,       //视频裁剪
        FILTER,     //滤镜
        MUSIC,      //音乐
        EFFECT,     //特效
        LETTER,     //文字
        OTHER;       //其它
    }

    enum class PLShortVideoEditorStatus {
        Idle, Playing, Paused
    }

    var mFunType = FunType.OTHER
    /**
     * 当前视频处理选择状态
     */
    var mVideoStatus: SVVideoStatus? = null

    /**
     * 编辑视频状态记录
     * Idle   闲置状态，视频未开始播放
     * Playing  开始播放
     * Paused   暂停
     */
    var mShortVideoEditorStatus: PLShortVideoEditorStatus? = null
    var isPlayCompleted: Boolean = false
    val TAG = ""

    private fun showEffectLayout() {
        mEffectLayoutAnimator = ViewCompat.animate(mEffectLayout)
                .translationY(0f)
                .alpha(1f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                        view?.visibility = View.VISIBLE
                        view?.alpha = 0f
                    }

                    override fun onAnimationEnd(view: View?) {
                        view?.alpha = 1f
                        // Each time the effect layout is shown, the playhead and range bar reset
                        // to 0 and the working list is rebuilt from mLastEffects.
                        mEffectBegin.text = getString(R.string.text_sv_time, "0.00")
                        showEndText(mEffectEnd)

                        mEffectLayout.visibility = View.VISIBLE
                        mShortVideoEditor?.seekTo(0)
                        mPercent = 0f
                        mEffectRangBar.setPercent(mPercent)
                        mCurrentEffects.clear()
                        // Each entry is added through copy() rather than as the same object.
                        for (e in mLastEffects)
                            mCurrentEffects.add(e.copy())
                    }

                    override fun onAnimationCancel(view: View?) {

                    }
                })
        mEffectLayoutAnimator?.start()
    }

    private fun hideEffectLayout() {
        mEffectLayoutAnimator = ViewCompat.animate(mEffectLayout)
                .translationY(mEffectLayout.height.toFloat() + dp2px(12))
                .alpha(0f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                        view?.alpha = 1f
                    }

                    override fun onAnimationEnd(view: View?) {
                        // Once hidden, only the layout for the current function type is set to
                        // GONE, along with the animated view.
                        when (mFunType) {
                            VideoEditFragment.FunType.FILTER -> mFilterLayout.visibility = View.GONE
                            VideoEditFragment.FunType.EFFECT -> mEffectLayout.visibility = View.GONE
                        }
                        view?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(view: View?) {

                    }
                })
        mEffectLayoutAnimator?.start()
    }

    /**
     * 取消界面切换动画
     */
    private fun cancelAnimator() {
        // Only the preview animator is cancelled; the effect layout animator is left running.
        mPreviewAnimator?.cancel()
    }

    /**
     * 展示编辑标题
     */
    private fun showOrHideTitle(show: Boolean, title: String) {
        // The editing title, cancel and save buttons replace the close button and the right and
        // bottom bars. The two sets are never visible together.
        if (show) {
            mTvTitle.text = title
            mTvClose.visibility = View.GONE
            mLlRight.visibility = View.GONE
            mLlBottom.visibility = View.GONE

            mTvTitle.visibility = View.VISIBLE
            mTvCancel.visibility = View.VISIBLE
            mTvSave.visibility = View.VISIBLE
        } else {
            mTvTitle.visibility = View.GONE
            mTvCancel.visibility = View.GONE
            mTvSave.visibility = View.GONE
            mTvClose.visibility = View.VISIBLE
            mLlRight.visibility = View.VISIBLE
            mLlBottom.visibility = View.VISIBLE
        }
    }

    /**
     * 视频开始编辑
     */
    internal fun startPlayback() {
        // Idle starts playback with the frame filter attached and then applies rotation; Paused
        // only resumes. When already Playing, neither branch runs and only the flags below change.
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor?.startPlayback(mVideoPlayFilterListener)
            setOrientation()
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor?.resumePlayback()
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        }
        mIvPlay.visibility = View.GONE
        // Clearing this lets the completion listener fire again for the new pass.
        isPlayCompleted = false
    }

    /**
     * 修正小视频旋转角度
     */
    private fun setOrientation() {
        // A null or 0 orientation skips rotation. Otherwise rotation is applied 500 ms after
        // playback starts, on the UI thread.
        mOrientation?.takeIf { it != 0 }?.let { orientation ->
            postDelay(object : UIRunnable() {
                override fun uiRun() {
                    mShortVideoEditor?.setRotation(orientation)
                }
            }, 500)
        }
    }

    private fun stopPlayback() {
        mShortVideoEditor?.stopPlayback()
        // Idle makes the next startPlayback start again with the filter listener instead of
        // resuming.
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    }

    /**
     * 视频停止编辑 保留好编辑记录，再次进入后从当前暂停播放
     */
    internal fun pausePlayback() {
        mShortVideoEditor?.pausePlayback()
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused
        mIvPlay.visibility = View.VISIBLE
    }

    var mTrimBeginMs = 0L
    var mTrimEndMs = 0L
    var mCropBegin = 0L
    var mCropEnd = 0L

    /**
     * 限制视频循环播放片段
     */
    internal fun rangPlayer(curPos: Int) {
        // In crop mode, playback is held inside the trim range being edited. Elsewhere it is held
        // inside the saved crop range. A value of 0 on either bound means no bound. Example: begin
        // 2000, end 8000. At curPos 1500 it seeks to 2000; at 8100 it seeks back to 2000 and
        // loops.
        if (mFunType == FunType.CROP) {
            if (mTrimBeginMs > 0 && mTrimBeginMs > curPos)
                mShortVideoEditor?.seekTo(mTrimBeginMs.toInt())
            else if (mTrimEndMs in 1L until curPos) {
                mShortVideoEditor?.seekTo(mTrimBeginMs.toInt())
                // In scene magic editing, reaching the end also reports completion, which pauses
                // playback.
                if (mSceneMagicEditing)
                    ThreadHelper.post(Runnable {
                        mPLVideoPlayerListener.onCompletion()
                    })
            }
        } else {
            if (mCropBegin > 0 && mCropBegin > curPos)
                mShortVideoEditor?.seekTo(mCropBegin.toInt())
            else if (mCropEnd in 1L until curPos) {
                mShortVideoEditor?.seekTo(mCropBegin.toInt())     //循环播放
                if (mSceneMagicEditing)
                    ThreadHelper.post(Runnable {
                        mPLVideoPlayerListener.onCompletion()
                    })
            }
        }
    }

    private var mFilterCode: String? = null

    private var mSceneEffectCodes = ArrayList<String>()
    private var mSceneStartTimes = ArrayList<Float>()
    private var mSceneEndTimes = ArrayList<Float>()

    /**
     * 保存滤镜和其他神级特效
     */
    internal fun saveMediaEffectData(filterEngin: TuSdkFilterEngine?) {
        // Only the first filter effect's code is kept.
        val filters = filterEngin?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
        if (!filters.isNullOrEmpty()) {
            mFilterCode = (filters[0] as TuSdkMediaFilterEffectData).filterCode
        }

        val scenes = filterEngin?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
        if (!scenes.isNullOrEmpty()) {
            Logger.t(TAG).d("saveMediaEffectData before add " + mSceneEffectCodes.size)
            // Scenes are deduplicated by effect code. A later scene with a code already stored is
            // dropped even if its time range differs.
            for (scene in scenes as List<TuSdkMediaSceneEffectData>) {
                if (!mSceneEffectCodes.contains(scene.effectCode)) {
                    mSceneEffectCodes.add(scene.effectCode)
                    // The three lists are appended together, so the same index refers to one
                    // scene.
                    mSceneStartTimes.add(scene.atTimeRange.startTime)
                    mSceneEndTimes.add(scene.atTimeRange.endTime)
                }
            }
            Logger.t(TAG).d("saveMediaEffectData after add " + mSceneEffectCodes.size)
        }
    }

    internal fun restoreMediaEffectData(filterEngin: TuSdkFilterEngine?) {
        //恢复滤镜
        if (!mFilterCode.isNullOrEmpty()) {
            // Both filter and comic effects are removed first, so the restored filter is the only
            // one left.
            filterEngin?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
            filterEngin?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic)
            val filterEffectData = TuSdkMediaFilterEffectData(mFilterCode)
            filterEngin?.addMediaEffectData(filterEffectData)
            //防止后续二次调用该方法导致二次添加
            mFilterCode = null
        }

        //恢复神级镜头特效
        Logger.t(TAG).d("restoreMediaEffectData " + mSceneEffectCodes.size)
        if (mSceneEffectCodes.size > 0) {
            // Existing scene effects are removed and the magic list is emptied before re-adding,
            // so nothing is duplicated.
            filterEngin?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
            mTuSDKManager?.clearMagicList()
            var i = 0
            for (code in mSceneEffectCodes) {
                val scene = TuSdkMediaSceneEffectData(code)
                // Each code is paired with the start and end time at the same index.
                scene.atTimeRange = TuSdkTimeRange.makeRange(mSceneStartTimes[i], mSceneEndTimes[i])
                filterEngin?.addMediaEffectData(scene)
                //与神级镜头界面保持数据一致
                mTuSDKManager?.addMagicModel(scene)
                i++
            }
            // Clearing the codes makes a second call skip this block until saveMediaEffectData
            // adds codes again.
            mSceneEffectCodes.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEdit(event: CloseRecordAndEditEvent) {
        finish()
    }

    private val letterRequestCode = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == letterRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val letterValue: String? = data.getStringExtra("letterValue")
            // The color extras hold color resource ids, not color values. They are resolved
            // through getColor below, and the ids themselves are stored as view tags.
            val letterColor: Int = data.getIntExtra("letterColor", R.color.color_text_white)
            val letterBgColor: Int = data.getIntExtra("letterBgColor", R.color.transparent)
            Logger.t(TAG).d("onActivityResult letterValue= " + letterValue)
            if (!letterValue.isNullOrEmpty()) {
                mTextView?.setTextColorInt(sGetApplicationContext().getResources().getColor(letterColor))
                mTextView?.setTag(R.id.sv_letter_color, letterColor)
                mTextView?.setTextBgColorInt(sGetApplicationContext().getResources().getColor(letterBgColor))
                mTextView?.setTag(R.id.sv_letter_bg_color, letterBgColor)
                mTextView?.setItText(letterValue)
                // The save status is set only when non-empty text was returned.
                mVideoStatus = mVideoStatus.toSaveStatus()
            } else {
                Logger.t(TAG).d("onActivityResult letterValue is null")
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setZhugeTrack(
                AssembleMapUtil.get().init().add("page_name", "社区-发布-编辑视频")
                        .add("refer_page_name", AppTracker.getReferer())
                        .build(), "page_view")
    }

    private fun point(buttonName: String) {
        setZhugeTrack(
                AssembleMapUtil.get().init().add("button_name", buttonName)
                        .add("page_name", "社区-发布-编辑视频")
                        .add("refer_page_name", AppTracker.getReferer())
                        .build(), "function_button_click")
    }

    private val mDaoSession: DaoSession by lazy { XcarProxy.sGetDaoSession() }
    /**
     * 当前特效编辑记录
     */
    internal val mCurrentEffectRecord: EffectRecord by lazy {
        // Loaded on first access. This throws if mSegmentItem is null or no record exists for its
        // effect id.
        mDaoSession.getEffectRecordDao().load(mSegmentItem!!.getEffectId())!!
    }

    /**
     * 视频裁剪区域
     */
    internal val mCropRangBar: VideoCropCoverView  by bindView(R.id.crop_rang_bar)
    private val mCropLayout: LinearLayout by bindView(R.id.crop_layout)

    private val mPLVideoPlayerListener = object : PLVideoPlayerListener {
        override fun onCompletion() {
            // Completion is ignored for unedited video. After the first report it is also ignored
            // until startPlayback clears isPlayCompleted, so repeated reports pause only once.
            if (mVideoStatus == SVVideoStatus.NON_EDIT || isPlayCompleted)
                return
            isPlayCompleted = true
            if (mFunType == FunType.EFFECT) {
                mEffectLayout.visibility = View.VISIBLE
            }
            if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                pausePlayback()
            } else {
                if (mSceneMagicEditing) {
                    // When not playing, the play button is shown through ThreadHelper.post instead
                    // of pausePlayback.
                    ThreadHelper.post(Runnable {
                        mIvPlay.visibility = View.VISIBLE
                    })
                }
            }
        }
    }

    /**
     * 滤镜 特效预览结果监听
     */
    private val mVideoPlayFilterListener = object : PLVideoFilterListener {
        override fun onSurfaceCreated() {
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
        }

        override fun onSurfaceDestroy() {
        }

        override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray): Int {
            // Without a manager, the frame is returned unprocessed by passing back the input
            // texture.
            return mTuSDKManager?.processVideoFrame(texId, texWidth, texHeight, timestampNs, transformMatrix) ?: texId
        }
    }

    private val mCurrentFilter: FilterRecord by lazy { FilterRecord() }

    private val mCurrentMusic: MusicRecord by lazy { MusicRecord() }

    internal val mCurrentEffects: ArrayList<EffectRecord> by lazy { ArrayList<EffectRecord>() }

}
