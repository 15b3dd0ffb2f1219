package com.dorrorel.activity.ui.shortvideo.edit

import android.opengl.GLES20
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.qiniu.pili.droid.shortvideo.PLVideoPlayerListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterPageFragment
import com.dorrorel.activity.ui.shortvideo.component.gifSticker.GifStickerPageFragment
import com.dorrorel.activity.ui.shortvideo.component.letter.OnLetterColorClickListener
import com.dorrorel.activity.ui.shortvideo.component.music.MusicAdapter
import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.toSaveStatus
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.DBManager
import com.dorrorel.comp.db.data.Sticker
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.showSnackBar
import java.text.DecimalFormat
import nucleus5.presenter.Presenter
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaFilterEffectData

public class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    private val TAG = "VideoEditFragment"

    private val mRlContainer: View by bindView(com.dorrorel.activity.R.id.rl_container)

    private val mPreviewView: View by bindView(com.dorrorel.activity.R.id.glsv_preview)
    private val mFlContainer: View by bindView(com.dorrorel.activity.R.id.fl_container)
    private val mTvClose: View by bindView(com.dorrorel.data.R.id.iv_close)

    private val mLlRight: View by bindView(com.dorrorel.activity.R.id.ll_right)
    private val mTvSelectMusic: View by bindView(com.dorrorel.activity.R.id.tv_select_music)
    private val mTvFilter: View by bindView(com.dorrorel.activity.R.id.tv_filter)
    private val mTvVehicleRec: View by bindView(com.dorrorel.activity.R.id.tv_vehicle_rec)
    private val mTvPlateBlock: View by bindView(com.dorrorel.activity.R.id.tv_plate_block)
    private val mLlBottom: View by bindView(com.dorrorel.comp.cars.R.id.ll_bottom)

    private val mTvEffect: View by bindView(com.dorrorel.activity.R.id.tv_effect)
    private val mTvCrop: View by bindView(com.dorrorel.activity.R.id.tv_crop)
    private val mTvLetter: View by bindView(com.dorrorel.activity.R.id.tv_letter)
    private val mTvNext: View by bindView(com.dorrorel.activity.R.id.tv_next)
    private val mTvCancel: View by bindView(com.dorrorel.activity.R.id.tv_cancel)
    private val mTvSave: View by bindView(com.dorrorel.activity.R.id.tv_save)
    private val mTvTitle: View by bindView(com.dorrorel.data.R.id.tv_title)

    private val mTvPrompt: View by bindView(com.dorrorel.activity.R.id.tv_prompt)

    //裁剪
    private val mCropLayout: View by bindView(com.dorrorel.activity.R.id.crop_layout)
    private val mCropRangBar: View by bindView(com.dorrorel.activity.R.id.crop_rang_bar)
    private val mTvPositionBegin: View by bindView(com.dorrorel.activity.R.id.tv_position_begin)
    private val mTvPositionEnd: View by bindView(com.dorrorel.activity.R.id.tv_position_end)
    private val mTvBottom: View by bindView(com.dorrorel.activity.R.id.tv_bottom)

    //滤镜
    private val mFilterLayout: View by bindView(com.dorrorel.activity.R.id.filter_layout)
    private val mStlFilter: View by bindView(com.dorrorel.activity.R.id.stl_filter)
    private val mVpFilter: View by bindView(com.dorrorel.activity.R.id.vp_filter)
    private val mLlFilterClear: View by bindView(com.dorrorel.activity.R.id.ll_filter_clear)
    private val mFilterRangBar: View by bindView(com.dorrorel.activity.R.id.filter_rang_bar)
    private val mTvFilterBegin: View by bindView(com.dorrorel.activity.R.id.tv_filter_begin)
    private val mTvFilterEnd: View by bindView(com.dorrorel.activity.R.id.tv_filter_end)

    //特效
    private val mEffectLayout: View by bindView(com.dorrorel.activity.R.id.effect_layout)
    private val mStlSticker: View by bindView(com.dorrorel.activity.R.id.stl_sticker)
    private val mVpSticker: View by bindView(com.dorrorel.activity.R.id.vp_sticker)
    private val mEffectRangBar: View by bindView(com.dorrorel.activity.R.id.effect_rang_bar)
    private val mEffectBegin: View by bindView(com.dorrorel.activity.R.id.tv_effect_begin)
    private val mEffectEnd: View by bindView(com.dorrorel.activity.R.id.tv_effect_end)
    private val mEffectClear: View by bindView(com.dorrorel.activity.R.id.ll_sticker_clear)
    private val mLlRevert: View by bindView(com.dorrorel.activity.R.id.ll_revert)

    //音乐
    private val mMusicLayout: View by bindView(com.dorrorel.activity.R.id.music_layout)
    private val mOriginalBar: View by bindView(com.dorrorel.activity.R.id.original_bar)
    private val mMusicBar: View by bindView(com.dorrorel.activity.R.id.music_bar)
    private val mRvMusic: RecyclerView by bindView(com.dorrorel.activity.R.id.rc_music)
    private val mLlClear: View by bindView(com.dorrorel.activity.R.id.ll_clear)

    //音乐节奏
    private val mMusicRhythmLayout: View by bindView(com.dorrorel.activity.R.id.music_rhythm_layout)
    private val mLlMusicViews: View by bindView(com.dorrorel.activity.R.id.ll_music_views)
    private val mMusicBegin: View by bindView(com.dorrorel.activity.R.id.tv_music_begin)
    private val mMusicEnd: View by bindView(com.dorrorel.activity.R.id.tv_music_end)

    //文字
    private val mLetterLayout: View by bindView(com.dorrorel.activity.R.id.letter_layout)
    private val mLetterRangBar: View by bindView(com.dorrorel.activity.R.id.letter_rang_bar)
    private val mLetterBegin: View by bindView(com.dorrorel.activity.R.id.tv_letter_begin)
    private val mLetterEnd: View by bindView(com.dorrorel.activity.R.id.tv_letter_end)
    private val mStlLetter: View by bindView(com.dorrorel.activity.R.id.stl_letter)
    private val mVpLetter: View by bindView(com.dorrorel.activity.R.id.vp_letter)

    //贴图
    private val mStickerViewGroup: View by bindView(com.dorrorel.activity.R.id.sticker_container_view)
    private val mTvGifStikcer: View by bindView(com.dorrorel.activity.R.id.tv_sticker)
    private val mGifStickerLayout: View by bindView(com.dorrorel.activity.R.id.gif_sticker_layout)
    private val mStlGifSticker: View by bindView(com.dorrorel.activity.R.id.stl_gif_sticker)
    private val mVpGifSticker: View by bindView(com.dorrorel.activity.R.id.vp_gif_sticker)

    private val mLlLoading: View by bindView(com.dorrorel.activity.R.id.ll_loading)

    private val mIvPlay: View by bindView(com.dorrorel.activity.R.id.iv_play)

    private var mSceneMagicEditing: Boolean = false
    private var mShortVideoEditor: PLShortVideoEditor? = null
    /**
     * Starts as Idle; a tap in this state pauses rather than plays.
     */
    var mShortVideoEditorStatus: PLShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    private var isSaving: Boolean = false
    private var isPlayCompleted: Boolean = false

    private var mOrientation: Int? = 0
    var mTuSDKManager: TuSDKManager? = null
    private var mTextView: StickerTextView? = null
    private val letterRequestCode = 2020
    private var mScreenHeight = 1920

    /**
     * Each Current/Last pair holds the in-progress choice and the one before it, built lazily on
     * first access.
     */
    private val mCurrentMusic by lazy { MusicEntity() }
    private val mLastMusic by lazy { MusicEntity() }
    private val mCurrentFilter by lazy { NewOldFilter() }
    private val mLastFilter by lazy { NewOldFilter() }
    private val mCurrentEffects by lazy { NewOldFilter() }
    private val mLastEffects by lazy { NewOldFilter() }

    private val mMinCutTimeUs: Long = (3050.0).toLong()
    private var mSceneEffectCodes: ArrayList<String> = arrayListOf()
    private var mSceneStartTimes: ArrayList<Float> = arrayListOf()
    private var mSceneEndTimes: ArrayList<Float> = arrayListOf()

    private var mVideoWidth = 720
    private var mVideoHeight = 1280
    var mImageCoverPath = "" //静态封面
    private var mGifCoverPath = "" //动态封面
    private var mEditFilePath = ""

    private var mSaveStatus: SVSaveStatus = SVSaveStatus.IDLE
    private var mVideoStatus: SVVideoStatus = SVVideoStatus.ENTER_IDLE

    private val mDaoSession by lazy { DBManager.getDaoSession() }

    private val mPLVideoPlayerListener: PLVideoPlayerListener = object : PLVideoPlayerListener {

        // Completion is handled only in effect mode: it ends any scene-effect edit in progress,
        // then pauses instead of looping.
        override fun onCompletion() {
            if (mFunType == FunType.EFFECT) {
                isPlayCompleted = true
                if (mSceneMagicEditing) mEffectClickListener.handleComplete()
                pausePlayback()
            }
        }
    }

    private var FLING_MIN_DISTANCE = 200
    private var FLING_MIN_VELOCITY = 100
    private var mGestureDetector = GestureDetector(context,
        object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                Logger.t(TAG).d("onSingleTapUp invoked")
                // A tap while the sticker panel is open only closes it and never toggles playback.
                if (mGifStickerLayout.visibility == View.VISIBLE) {
                    hideGifStickerLayout()
                    return false
                } else {
                    // Taps are ignored in text mode so they don't pause or resume while text is
                    // being edited.
                    if (mFunType == FunType.LETTER) {
                        return false
                    }
                    trackAppClick(mPreviewView, "编辑页-预览")
                    // Only Paused resumes; every other status, including the initial Idle, pauses.
                    if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
                        startPlayback()
                    } else {
                        pausePlayback()
                    }
                    return super.onSingleTapUp(e)
                }
            }

            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                val x = e2.x - e1.x
                val y = e2.y - e1.y
                // A horizontal fling needs the horizontal travel to beat the vertical by at least
                // 100 px, then more than FLING_MIN_DISTANCE of travel and more than
                // FLING_MIN_VELOCITY of speed. For dx = -250, dy = 80: 250 >= 180 and 250 > 200,
                // so onFlingNext runs. For dx = 150 the distance check fails and the event goes to
                // the default handler.
                if (Math.abs(x) >= Math.abs(y) + 100) { //左右滑动方法
                    if (e1.x - e2.x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        onFlingNext()
                        Logger.t(TAG).d("onFling left")
                        return true
                    } else if (e2.x - e1.x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        onFlingLast()
                        Logger.t(TAG).d("onFling right")
                        return true
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        }
    )

    private var mTextViews: ArrayList<StickerTextView> = ArrayList()

    private var mPLVideoSaveListener: PLVideoSaveListener = object : PLVideoSaveListener {

        override fun onSaveVideoSuccess(filePath: String) {
            // The preview is raised first and the sticker container second, so stickers end up
            // drawn above the video.
            mPreviewView.bringToFront()
            mStickerViewGroup.bringToFront()
            mStickerViewGroup.setBackgroundResource(android.R.color.transparent)
            Logger.e("onCompleted")
        }

        override fun onSaveVideoFailed(errorCode: Int) {
            Logger.t(TAG).e("onSaveVideoFailed $errorCode")
            isSaving = false
        }

        override fun onProgressUpdate(percentage: Float) {
            Logger.t(TAG).e("onProgressUpdate $percentage")
        }

        override fun onSaveVideoCanceled() {
            Logger.t(TAG).e("onSaveVideoCanceled")
            isSaving = false
        }
    }

    private var mOnGifStickerItemClickListener: GifStickerPageFragment.OnGifStickerItemClickListener =
        object : GifStickerPageFragment.OnGifStickerItemClickListener {
            override fun onGifStickerItemClick(data: Sticker) {
                showSnackBar(mFlContainer, "onGifStickerItemClick " + data.name)
                addGifSticker(data)
            }
        }

    private var mGifViewSettings: HashMap<String, Any> = HashMap()

    private val mCurrentEffectRecord by lazy { ArrayList<TuSdkMediaEffectData>() }
    private val mEffectClickListener = object {
        fun handleComplete() {
            mSceneMagicEditing = false
        }
    }
    private var mOnLetterColorClickListener: OnLetterColorClickListener =
        object : OnLetterColorClickListener {
            override fun onLetterColorClick(color: Int) {
                Logger.t(TAG).d("onLetterColorClick $color")
                context?.let { ct ->
                    mTextView?.apply {
                        setTextColorInt(ct.resources.getColor(color))
                    }
                    mTextView?.apply {
                        // The tag keeps the color resource id, not the resolved ARGB value set on
                        // the text.
                        setTag(com.dorrorel.activity.R.id.sv_letter_color, color)
                    }
                    mVideoStatus = toSaveStatus(mVideoStatus)
                }
            }

            override fun onLetterBgColorClick(color: Int) {
                Logger.t(TAG).d("onLetterBgColorClick $color")
                context?.let { ct ->
                    mTextView?.apply {
                        setTextBgColorInt(ct.resources.getColor(color))
                    }
                    mTextView?.apply {
                        // Same as the text color: the tag holds the resource id of the background
                        // color.
                        setTag(com.dorrorel.activity.R.id.sv_letter_bg_color, color)
                    }
                    mVideoStatus = toSaveStatus(mVideoStatus)
                }
            }

        }

    private var mMusicClickListener: MusicAdapter.MusicItemClickListener =
        object : MusicAdapter.MusicItemClickListener {
            override fun onMusicItemClick(musicName: String, musicPath: String) {
                // The old volume is reset and the current mix cleared before the new file is set;
                // setVolume then applies to the new track.
                resetVolume()
                mShortVideoEditor?.setAudioMixFile(null)
                mShortVideoEditor?.setAudioMixFile(musicPath)

                mCurrentMusic.setMusicPath(musicPath)
                mCurrentMusic.setMusicName(musicName)
                setVolume()
                showOrHideMusicViews(true)
                setClearStatus(mLlClear, false)
                mVideoStatus = toSaveStatus(mVideoStatus)
            }

            // Clearing music does not change mVideoStatus, unlike picking a track.
            override fun onClearMusic() {
                mShortVideoEditor?.setAudioMixFile(null)

                mCurrentMusic.clear()
                (mRvMusic.adapter as MusicAdapter).clearSelected()
                resetVolume()
                showOrHideMusicViews(false)
                setClearStatus(mLlClear, true)
            }
        }

    private var mFilterClickListener: FilterPageFragment.OnFilterItemClickListener =
        object : FilterPageFragment.OnFilterItemClickListener {
            override fun onFilterItemClick(code: String, name: String) {
                // Both filter and comic effects are removed before adding, so at most one of them
                // is ever active. Picking "none" (any letter case) leaves the engine with neither
                // and only clears mCurrentFilter.
                mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(
                    TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter
                )
                mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(
                    TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic
                )
                if (!code.equals("none", true)) {
                    // While the filter panel is open, mLastFilter keeps the filter chosen before
                    // entering it; picks made inside the panel only update mCurrentFilter.
                    if (mFunType != FunType.FILTER) {
                        mLastFilter.setFilterCode(code)
                        mLastFilter.setFilterName(name)
                    }
                    mCurrentFilter.setFilterCode(code)
                    mCurrentFilter.setFilterName(name)
                    startShowFilterName(name)
                    val mediaEffectData = TuSdkMediaFilterEffectData(code)
                    mTuSDKManager?.previewFilterEngine?.addMediaEffectData(mediaEffectData)
                    setClearStatus(mLlFilterClear, false)
                    mVideoStatus = toSaveStatus(mVideoStatus)
                } else {
                    mCurrentFilter.clear()
                }

            }
        }

    /**
     * Always two decimals: 3.5 becomes "3.50", 0 becomes "0.00".
     */
    private var floatFormat = DecimalFormat("0.00")

    private var mFunType: FunType = FunType.OTHER

    private var screenHeight = 1920

    private var mVideoPlayFilterListener: PLVideoFilterListener = object : PLVideoFilterListener {

        override fun onSurfaceCreated() {
            mTuSDKManager?.previewFilterEngine?.onSurfaceCreated()
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            mTuSDKManager?.previewFilterEngine?.onSurfaceChanged(width, height)
        }

        override fun onSurfaceDestroy() {
        }

        override fun onDrawFrame(
            texId: Int,
            texWidth: Int,
            texHeight: Int,
            timestampNs: Long,
            transformMatrix: FloatArray,
        ): Int {
            // Passthrough: with no manager or preview engine, the frame is shown as decoded.
            return mTuSDKManager?.previewFilterEngine?.processFrame(texId, texWidth, texHeight, timestampNs) ?: texId
        }
    }

    private val mVideoSaveFilterListener: PLVideoFilterListener = object : PLVideoFilterListener {

        override fun onSurfaceCreated() {
            Logger.t(TAG).e("mVideoSaveFilterListener onSurfaceCreated ")
            mTuSDKManager?.apply {
                // The save engine is created only when the save surface appears, then primed with
                // a snapshot of every preview effect. Effects added to the preview after this
                // point are not copied into the running save.
                setupSaveFilterEngine()
                saveFilterEngine?.onSurfaceCreated()
                // Copy every effect already applied in the preview onto the save engine
                for (data in allMediaEffects) {
                    saveFilterEngine?.addMediaEffectData(data)
                }
            }
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            Logger.t(TAG).e("mVideoSaveFilterListener onSurfaceChanged ")
            // The save engine exists only between the save surface's creation and its destruction,
            // so this may run with none.
            if (mTuSDKManager?.saveFilterEngine != null) {
                mTuSDKManager?.saveFilterEngine?.onSurfaceChanged(width, height)
            }
        }

        override fun onSurfaceDestroy() {
            Logger.t(TAG).e("mVideoSaveFilterListener onSurfaceDestroy ")
            // Destroying the save surface ends a save. Along with the failure and cancel
            // callbacks, this is where isSaving returns to false; the success callback leaves it
            // set.
            mTuSDKManager?.destroySaveFilterEngine()
            isSaving = false
        }

        override fun onDrawFrame(
            texId: Int,
            texWidth: Int,
            texHeight: Int,
            timestampNs: Long,
            transformMatrix: FloatArray,
        ): Int {
            // Falls back to the untouched input texture when no save engine exists, so frames are
            // still encoded, just without effects.
            var outTexId = texId
            if (mTuSDKManager?.saveFilterEngine != null) {
                mTuSDKManager?.saveFilterEngine?.let {
                    outTexId = it.processFrame(texId, texWidth, texHeight, timestampNs)
                }
            }
            // The filter engine may leave its own framebuffer bound after processing; rebinding
            // the default framebuffer (0) hands control back to the editor in the state it
            // expects, so its next draw does not land in the engine's target.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            return outTexId
        }
    }

}
