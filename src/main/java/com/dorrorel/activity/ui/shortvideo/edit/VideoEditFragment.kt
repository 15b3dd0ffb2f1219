package com.dorrorel.activity.ui.shortvideo.edit

import android.opengl.GLSurfaceView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.view.MusicRhythmLayout
import com.dorrorel.activity.ui.shortvideo.component.view.MusicSeekBar
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoCropCoverView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoEffectCoverView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoFilterCoverView
import io.reactivex.disposables.Disposable
import nucleus5.presenter.Presenter

/**
 * The presenter type is a plain Presenter<Any>, so the editing state lives in this fragment's own
 * fields.
 */
class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    val TAG = VideoEditFragment::class.java.simpleName

    companion object {
        /**
         * 是否是草稿
         */
        const val KEY_FROM_DRAFT = "draft"
        /**
         * Each constant's value is the key string itself. Changing a value stops it matching
         * anything stored under the old string.
         */
        const val KEY_FILEPATH = "filePath"
        const val KEY_ORIENTATION = "orientation"
    }

    private val letterRequestCode = 110

    /**
     * There is one animator per panel, and all of them start as null.
     */
    private var mGifStickerLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mEffectLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mFilterLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mCropLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mMusicLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mLetterLayoutAnimator: ViewPropertyAnimatorCompat? = null

    private var mTextView: StickerTextView? = null
    private var mFilePath: String? = null
    /**
     * Both crop bounds start at 0, so the range is empty until they are assigned.
     */
    internal var mCropBegin: Long = 0
    internal var mCropEnd: Long = 0
    private var mFromDraft: Boolean = false
    /**
     * Kept so the subscription can be disposed. It is null until one is assigned.
     */
    private var mLoadVideoThumbDis: Disposable? = null


    internal var isPlayCompleted: Boolean = false  //是否播放完毕
    internal var mSceneMagicEditing = false  //是否魔法素材编辑中
    internal var isSaving = false
    /**
     * Null until an editor is assigned, so every use must handle null.
     */
    internal var mShortVideoEditor: PLShortVideoEditor? = null

    @Volatile
    internal var mCancelSave: Boolean = false

    /**
     * Both trim bounds start at 0, so the range is empty until they are assigned. Keep them
     * separate from mCropBegin and mCropEnd, which are independent fields.
     */
    internal var mTrimBeginMs: Long = 0
    internal var mTrimEndMs: Long = 0
    /**
     * Starts at 0. A Long division by it throws ArithmeticException and a Float division gives NaN
     * or Infinity, so set it before using it as a divisor.
     */
    internal var mDuration: Long = 0

    private var mPLVideoEditSetting: PLVideoEditSetting? = null


    internal var mPercent = 0f
    internal var mLastPercent = 0


    internal var mTuSDKManager: TuSDKManager? = null

    /**
     * Kept so the subscription can be disposed. It is null until one is assigned.
     */
    private var mShowFilterNameDis: Disposable? = null

    /**
     * Kept so the subscription can be disposed. It is null until one is assigned.
     */
    private var mCoverZipDis: Disposable? = null

    /**
     * Null until a composer is assigned, so every use must handle null.
     */
    private var mShortVideoComposer: PLShortVideoComposer? = null
    private var mPreviewAnimator: ViewPropertyAnimatorCompat? = null
    internal var hasGif: Boolean = false
    private var mGifLastPercent: Int = 0

    private val mRlContainer by bindViewWithId<RelativeLayout>(R.id.rl_container)
    private val mPreviewView by bindViewWithId<GLSurfaceView>(R.id.gl_surface_view)
    private val mFlContainer by bindViewWithId<FrameLayout>(R.id.fl_container)
    private val mTvClose by bindViewWithId<ImageView>(R.id.tv_close)
    private val mLlRight by bindViewWithId<LinearLayout>(R.id.ll_right)
    private val mTvSelectMusic by bindViewWithId<TextView>(R.id.tv_select_music)
    private val mTvFilter by bindViewWithId<TextView>(R.id.tv_filter)
    private val mTvVehicleRec by bindViewWithId<TextView>(R.id.tv_vehicle_recognition)
    private val mTvPlateBlock by bindViewWithId<TextView>(R.id.tv_plate_block)
    private val mLlBottom by bindViewWithId<LinearLayout>(R.id.ll_bottom)

    private val mTvEffect by bindViewWithId<TextView>(R.id.tv_effect)
    private val mTvCrop by bindViewWithId<TextView>(R.id.tv_crop)
    private val mTvLetter by bindViewWithId<TextView>(R.id.tv_letter)
    private val mTvNext by bindViewWithId<TextView>(R.id.tv_next)
    private val mTvCancel by bindViewWithId<TextView>(R.id.tv_cancel)
    private val mTvSave by bindViewWithId<TextView>(R.id.tv_save)
    private val mTvTitle by bindViewWithId<TextView>(R.id.tv_title)
    private val mTvPrompt by bindViewWithId<TextView>(R.id.tv_prompt)
    private val mCropLayout by bindViewWithId<LinearLayout>(R.id.ll_crop_layout)
    private val mCropRangBar by bindViewWithId<VideoCropCoverView>(R.id.rangBar)
    private val mTvPositionBegin by bindViewWithId<TextView>(R.id.tv_position_begin)
    private val mTvPositionEnd by bindViewWithId<TextView>(R.id.tv_position_end)
    private val mTvBottom by bindViewWithId<TextView>(R.id.tv_bottom)
    private val mFilterLayout by bindViewWithId<LinearLayout>(R.id.ll_filter_layout)
    private val mStlFilter by bindViewWithId<SmartTabLayout>(R.id.stl_filter)
    private val mVpFilter by bindViewWithId<ViewPager>(R.id.viewpager_filter)
    private val mLlFilterClear by bindViewWithId<LinearLayout>(R.id.ll_revert)
    private val mFilterRangBar by bindViewWithId<VideoFilterCoverView>(R.id.filterRangBar)
    private val mTvFilterBegin by bindViewWithId<TextView>(R.id.tv_filter_begin)
    private val mTvFilterEnd by bindViewWithId<TextView>(R.id.tv_filter_end)
    private val mEffectLayout by bindViewWithId<LinearLayout>(R.id.ll_effect_layout)
    private val mStlSticker by bindViewWithId<SmartTabLayout>(R.id.stl_sticker)
    private val mVpSticker by bindViewWithId<ViewPager>(R.id.viewpager_sticker)
    private val mEffectRangBar by bindViewWithId<VideoEffectCoverView>(R.id.EffectRangBar)
    private val mEffectBegin by bindViewWithId<TextView>(R.id.tv_effect_begin)
    private val mEffectEnd by bindViewWithId<TextView>(R.id.tv_effect_end)
    private val mEffectClear by bindViewWithId<LinearLayout>(R.id.ll_effect_clear)
    /**
     * Uses R.id.ll_revert, the same id as mLlFilterClear above.
     */
    private val mLlRevert by bindViewWithId<LinearLayout>(R.id.ll_revert)
    private val mMusicLayout by bindViewWithId<LinearLayout>(R.id.ll_music_layout)
    private val mOriginalBar by bindViewWithId<MusicSeekBar>(R.id.originalBar)
    private val mMusicBar by bindViewWithId<MusicSeekBar>(R.id.musicBar)
    private val mRvMusic by bindViewWithId<RecyclerView>(R.id.rv_music)
    private val mLlClear by bindViewWithId<LinearLayout>(R.id.ll_clear)
    private val mMusicRhythmLayout by bindViewWithId<MusicRhythmLayout>(R.id.music_rhythmLayout)
    private val mLlMusicViews by bindViewWithId<LinearLayout>(R.id.ll_music_views)
    private val mMusicBegin by bindViewWithId<TextView>(R.id.tv_music_begin)
    private val mMusicEnd by bindViewWithId<TextView>(R.id.tv_music_end)
    private val mLetterLayout by bindViewWithId<LinearLayout>(R.id.ll_letter_layout)
    private val mLetterRangBar by bindViewWithId<VideoCropCoverView>(R.id.letterRangBar)
    private val mLetterBegin by bindViewWithId<TextView>(R.id.tv_letter_begin)
    private val mLetterEnd by bindViewWithId<TextView>(R.id.tv_letter_end)
    private val mStlLetter by bindViewWithId<SmartTabLayout>(R.id.stl_letter)
    private val mVpLetter by bindViewWithId<ViewPager>(R.id.viewpager_letter)
    private val mStickerViewGroup by bindViewWithId<FrameLayout>(R.id.sticker_viewGroup)
    private val mTvGifStikcer by bindViewWithId<TextView>(R.id.tv_gif_sticker)
    private val mGifStickerLayout by bindViewWithId<LinearLayout>(R.id.ll_gif_sticker_layout)
    private val mStlGifSticker by bindViewWithId<SmartTabLayout>(R.id.stl_gif_sticker)
    private val mVpGifSticker by bindViewWithId<ViewPager>(R.id.viewpager_gif_sticker)
    private val mLlLoading by bindViewWithId<SVProgressLayout>(R.id.ll_loading)
    private val mIvPlay by bindViewWithId<ImageView>(R.id.iv_play)

}
