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
import android.view.GestureDetector
import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting
import com.qiniu.pili.droid.shortvideo.PLVideoPlayerListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.ui.shortvideo.component.gifSticker.GifStickerPageFragment
import com.dorrorel.activity.ui.shortvideo.component.view.StickerImageView
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import android.opengl.GLES20
import android.view.MotionEvent
import android.view.View
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterPageFragment
import com.dorrorel.activity.ui.shortvideo.component.letter.OnLetterColorClickListener
import com.dorrorel.activity.ui.shortvideo.component.music.MusicAdapter
import com.dorrorel.activity.ui.shortvideo.utils.toSaveStatus
import com.dorrorel.comp.db.DBManager
import com.dorrorel.comp.db.data.Sticker
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.showSnackBar
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaFilterEffectData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.dorrorel.activity.ui.shortvideo.component.music.MusicDownloader
import com.dorrorel.activity.ui.shortvideo.coverset.BitmapContainer
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVImageCacheUtils
import com.dorrorel.activity.ui.shortvideo.utils.resetVideoStatus
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.core.rx.async
import com.dorrorel.lib.media.utils.Utils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity
import org.greenrobot.eventbus.EventBus
import android.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterAdapter
import com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment
import com.dorrorel.activity.ui.shortvideo.record.VideoRecordFragment
import com.dorrorel.activity.ui.shortvideo.utils.isSave
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.configuration.sGetApplicationContext
import android.content.DialogInterface
import android.text.InputFilter
import android.widget.EditText
import android.widget.Toast
import com.dorrorel.activity.ui.shortvideo.component.letter.LetterAdapter
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.activity.ui.shortvideo.edit.record.EffectRecord
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishWithVideo
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.PublishPicBean
import java.io.File
import android.content.Context
import com.google.gson.Gson
import com.dorrorel.activity.ui.shortvideo.component.effect.EffectAdapter
import com.dorrorel.activity.ui.shortvideo.component.effect.EffectPageAdapter
import com.dorrorel.activity.ui.shortvideo.component.gifSticker.GifStickerAdapter
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.RangeSelectionBar
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoColorRectView
import com.dorrorel.activity.ui.shortvideo.model.CategoriesModel
import com.dorrorel.activity.ui.shortvideo.utils.GIF_STICKER_FOLDER_PATH
import com.dorrorel.comp.db.data.GifStickerCategory
import io.reactivex.ObservableEmitter
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.comp.player.XPlayerUtils
import java.util.concurrent.TimeUnit
import android.app.Activity
import android.content.Intent
import com.dorrorel.activity.ui.shortvideo.edit.record.FilterRecord
import com.dorrorel.activity.ui.shortvideo.edit.record.MusicRecord
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.runnable.UIRunnable
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.lasque.tusdk.api.engine.TuSdkFilterEngine
import org.lasque.tusdk.core.utils.ThreadHelper
import org.lasque.tusdk.video.editor.TuSdkMediaSceneEffectData
import org.lasque.tusdk.video.editor.TuSdkTimeRange
import android.os.Build
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.core.utils.ToastUtil
import kotterknife.bindView

/**
 * Fragment hosting the whole edit flow; the type argument Presenter<Any> means it keeps no typed
 * presenter of its own, and all editing state lives in the fields below.
 */
class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    /**
     * Tag passed to Logger.t so every log line from this screen can be filtered together.
     */
    val TAG = VideoEditFragment::class.java.simpleName

    /**
     * Entry points used by other screens; every opener packs arguments into a Bundle and starts
     * this fragment inside FragmentContainerActivity with request code 1.
     */
    companion object {
        /**
         * 是否是草稿
         */
        const val KEY_FROM_DRAFT = "draft"
        /**
         * Argument keys that onCreate reads back; the openers write the same literal strings
         * ("filePath", "orientation", "draft") rather than these constants, so both sides must
         * change together.
         */
        const val KEY_FILEPATH = "filePath"
        const val KEY_ORIENTATION = "orientation"
        /**
         * Refuses to open on devices whose brand and model strings match the check and shows a
         * toast instead; otherwise only the file path is passed, so the orientation read in
         * onCreate comes back as 0 and no rotation is applied.
         */
        fun openEdit(helper: ContextHelper, filePath: String?) {
            if (Build.BRAND.toLowerCase().contains("xiaomi") && Build.MODEL.toLowerCase().contains("pad")) {
                ToastUtil.toastShortMessage("暂不支持pad")
                return
            }
            val bundle = Bundle()
            bundle.putString("filePath", filePath)
            FragmentContainerActivity.open(helper, VideoEditFragment::class.java.name, bundle, 1)
        }

        /**
         * Same device check, but it also stores the orientation; a call with just helper and
         * filePath resolves to the overload above, because Kotlin prefers the candidate that needs
         * no default arguments, so the default of 0 here only applies to callers that name the
         * argument.
         */
        fun openEdit(helper: ContextHelper, filePath: String?, orientation: Int = 0) {
            val bundle = Bundle()
            if (Build.BRAND.toLowerCase().contains("xiaomi") && Build.MODEL.toLowerCase().contains("pad")) {
                ToastUtil.toastShortMessage("暂不支持pad")
                return
            }
            bundle.putString("filePath", filePath)
            bundle.putInt("orientation", orientation)
            FragmentContainerActivity.open(helper, VideoEditFragment::class.java.name, bundle, 1)
        }

        /**
         * Marks the launch as coming from a draft; onCreate only checks whether the "draft" key is
         * present, so the stored value does not matter, and the flag later changes the back-dialog
         * text and makes confirmation reopen the recorder.
         */
        fun openEditFromDraft(helper: ContextHelper, filePath: String?) {
            val bundle = Bundle()
            if (Build.BRAND.toLowerCase().contains("xiaomi") && Build.MODEL.toLowerCase().contains("pad")) {
                ToastUtil.toastShortMessage("暂不支持pad")
                return
            }
            bundle.putString("filePath", filePath)
            bundle.putString("draft", "draft")
            FragmentContainerActivity.open(helper, VideoEditFragment::class.java.name, bundle, 1)
        }
    }

    /**
     * Request code for the letter input screen opened by showInputFragment; onActivityResult only
     * accepts results that carry this code.
     */
    private val letterRequestCode = 110

    /**
     * Animators for each bottom panel; every show or hide call replaces the stored reference, so
     * only the latest animation for a panel can be reached from here.
     */
    private var mGifStickerLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mEffectLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mFilterLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mCropLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mMusicLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mLetterLayoutAnimator: ViewPropertyAnimatorCompat? = null

    /**
     * Text sticker being edited right now; the color callbacks, onActivityResult and the letter
     * range bar write to this view, and handleCancel removes it when the letter panel is
     * cancelled.
     */
    private var mTextView: StickerTextView? = null
    /**
     * Path of the source video from the arguments; thumbnails, the editor source, the GIF cover
     * and the publish fallback all read it.
     */
    private var mFilePath: String? = null
    /**
     * Start of the kept window in milliseconds, committed only by handleSave in crop mode;
     * seekToPos, getCurrentPosition and all range-bar percentages are measured from here.
     */
    internal var mCropBegin: Long = 0
    /**
     * 设置剪切结束
     */
    internal var mCropEnd: Long = 0
    /**
     * 某次是从草稿进来
     */
    private var mFromDraft: Boolean = false
    /**
     * Handle to the running thumbnail job; stopLoadVideoThumbList disposes it so a new load or
     * teardown doesn't keep writing into the range bars.
     */
    private var mLoadVideoThumbDis: Disposable? = null

    /**
     * Set once per playback pass by onCompletion and cleared by startPlayback, so the completion
     * handling runs only one time until playback starts again.
     */
    internal var isPlayCompleted: Boolean = false  //是否播放完毕
    /**
     * When true, completion and looping in rangPlayer re-show the play icon through the UI thread
     * instead of leaving it hidden.
     */
    internal var mSceneMagicEditing = false  //是否魔法素材编辑中
    /**
     * True while the Next-button save is in progress; the failure, cancel and save-surface-destroy
     * callbacks all clear it.
     */
    internal var isSaving = false
    /**
     * Editor bound to mPreviewView in initShortVideoEditor; null before that, so every call on it
     * goes through ?. and silently does nothing when absent.
     */
    internal var mShortVideoEditor: PLShortVideoEditor? = null

    @Volatile
    internal var mCancelSave: Boolean = false

    /**
     * Pending crop range in ms while the crop panel is open, written by the crop range bar and
     * committed to mCropBegin/mCropEnd by handleSave; 0 counts as "not set" in rangPlayer, and
     * handleCancel resets both to 0.
     */
    internal var mTrimBeginMs: Long = 0
    internal var mTrimEndMs: Long = 0
    /**
     * Full length of the source in ms from the editor; used as the divisor for every
     * percent-to-time conversion, so it must be set before prepareCropViews runs.
     */
    internal var mDuration: Long = 0

    /**
     * Source and destination settings handed to the editor; the destination is mEditFilePath, so
     * the saved video lands there.
     */
    private var mPLVideoEditSetting: PLVideoEditSetting? = null

    /**
     * Cursor position as a fraction (0..1) of the crop window, set by the crop cursor and cleared
     * when the effect panel opens; getCurrentPosition and startAddColorRect read it.
     */
    internal var mPercent = 0f
    /**
     * Last whole-number percent shown by uploadLoading; an update is drawn only when the new value
     * is more than 1 above it, and hideLoading resets it to 0.
     */
    internal var mLastPercent = 0

    /**
     * Wrapper around the TuSDK preview and save filter engines plus the list of scene ("magic")
     * effects; created in initTuSdk only when a context exists.
     */
    internal var mTuSDKManager: TuSDKManager? = null

    /**
     * Timer that shows a filter name briefly; disposed before each new name and on view teardown.
     */
    private var mShowFilterNameDis: Disposable? = null

    /**
     * Subscription that zips the image and GIF cover jobs; cancelSaveVideo and createCover dispose
     * it.
     */
    private var mCoverZipDis: Disposable? = null

    /**
     * Composer used only by createGif to cut a short GIF cover from the source file.
     */
    private var mShortVideoComposer: PLShortVideoComposer? = null
    /**
     * Animator for the preview scale and shift; scalePreview and resetPreview replace it, and
     * cancelAnimator stops it.
     */
    private var mPreviewAnimator: ViewPropertyAnimatorCompat? = null
    /**
     * Once a GIF cover has been made, createCover reuses mGifCoverPath instead of composing again.
     */
    internal var hasGif: Boolean = false
    /**
     * gif 当前进度
     */
    private var mGifLastPercent: Int = 0

    /**
     * Views bound lazily by id through kotterknife; reading any of them before the fragment's view
     * exists fails, so only code running from onViewCreated onward may touch them.
     */
    private val mRlContainer by bindView<RelativeLayout>(R.id.rl_container)
    private val mPreviewView by bindView<GLSurfaceView>(R.id.glsurfaceview)
    private val mFlContainer by bindView<FrameLayout>(R.id.fl_container)
    private val mTvClose by bindView<ImageView>(R.id.id_tv_close)
    private val mLlRight by bindView<LinearLayout>(R.id.ll_right)
    private val mTvSelectMusic by bindView<TextView>(R.id.id_tv_select_music)
    private val mTvFilter by bindView<TextView>(R.id.id_tv_filter)
    private val mTvVehicleRec by bindView<TextView>(R.id.id_tv_vehicle_rec)
    private val mTvPlateBlock by bindView<TextView>(R.id.id_tv_plate_blockt)
    private val mLlBottom by bindView<LinearLayout>(R.id.id_ll_bottom)
    private val mTvEffect by bindView<TextView>(R.id.id_tv_effect)
    private val mTvCrop by bindView<TextView>(R.id.id_tv_crop)
    private val mTvLetter by bindView<TextView>(R.id.id_tv_letter)
    private val mTvNext by bindView<TextView>(R.id.id_tv_next)
    private val mTvCancel by bindView<TextView>(R.id.id_tv_cancel)
    private val mTvSave by bindView<TextView>(R.id.id_tv_save)
    private val mTvTitle by bindView<TextView>(R.id.id_tv_title)
    private val mTvPrompt by bindView<TextView>(R.id.id_tv_prompt)
    //裁剪
    private val mCropLayout: LinearLayout by bindView(R.id.crop_layout)

    /**
     * 视频裁剪区域
     */
    internal val mCropRangBar: VideoCropCoverView  by bindView(R.id.crop_rang_bar)
    /**
     * Labels for the crop bar's start time, end time and the bottom summary of selected length,
     * refreshed by refreshTimeViews and showCropLayout.
     */
    private val mTvPositionBegin by bindView<TextView>(R.id.tv_position_begin)
    private val mTvPositionEnd by bindView<TextView>(R.id.tv_position_end)
    private val mTvBottom by bindView<TextView>(R.id.id_tv_bottom_tips)

    // 滤镜相关控件
    private val mFilterLayout by bindView<LinearLayout>(R.id.ll_filter)
    private val mStlFilter by bindView<SmartTabLayout>(R.id.stl_filter_top)
    private val mVpFilter by bindView<ViewPager>(R.id.vp_filter_bottom)
    private val mLlFilterClear by bindView<LinearLayout>(R.id.ll_filter_clear)
    /**
     * Filter-panel thumbnail strip; loadVideoThumbList fills it first and refreshes it for the
     * crop window after a crop is saved.
     */
    internal val mFilterRangBar by bindView<VideoFilterCoverView>(R.id.filter_rang_bar)
    private val mTvFilterBegin by bindView<TextView>(R.id.filter_tv_begin_time)
    private val mTvFilterEnd by bindView<TextView>(R.id.filter_tv_end_time)

    // 贴纸效果
    private val mEffectLayout by bindView<LinearLayout>(R.id.ll_effect_bottom)
    private val mStlSticker by bindView<SmartTabLayout>(R.id.stl_sticker_top)
    private val mVpSticker by bindView<ViewPager>(R.id.vp_sticker_bottom)
    /**
     * Effect-panel strip that also draws a colored rectangle over the span of each scene effect.
     */
    internal val mEffectRangBar by bindView<VideoEffectCoverView>(R.id.effect_rang_bar)
    private val mEffectBegin by bindView<TextView>(R.id.effect_tv_begin_time)
    private val mEffectEnd by bindView<TextView>(R.id.effect_tv_end_time)
    /**
     * Effect clear button; setClearStatus shows its icon as selected when no scene effect is
     * applied.
     */
    internal val mEffectClear by bindView<LinearLayout>(R.id.ll_effect_clear)
    /**
     * Undo button for the most recent scene effect, enabled only while at least one effect exists.
     */
    internal val mLlRevert by bindView<LinearLayout>(R.id.ll_revert)

    // 音乐相关
    private val mMusicLayout by bindView<LinearLayout>(R.id.ll_music)
    /**
     * Volume sliders for the original sound and the mixed music; each change is written into
     * mCurrentMusic and applied at once through setVolume.
     */
    private val mOriginalBar by bindView<MusicSeekBar>(R.id.original_rang_bar)
    private val mMusicBar by bindView<MusicSeekBar>(R.id.music_rang_bar)
    /**
     * Horizontal list of music tracks from the database, filled by prepareMusicViews.
     */
    private val mRvMusic by bindView<RecyclerView>(R.id.music_rv)
    /**
     * Music clear button; it routes to MusicClickListener.onClearMusic.
     */
    private val mLlClear by bindView<LinearLayout>(R.id.ll_music_clear)
    //音乐节奏
    private val mMusicRhythmLayout by bindView<MusicRhythmLayout>(R.id.music_rhythm_layout)
    /**
     * Block holding the music timing labels and rhythm cursor, shown only while a music track is
     * chosen.
     */
    private val mLlMusicViews by bindView<LinearLayout>(R.id.ll_music_views)
    private val mMusicBegin by bindView<TextView>(R.id.tv_music_times_start)
    private val mMusicEnd by bindView<TextView>(R.id.tv_music_times_end)

    // 字幕Layout
    private val mLetterLayout by bindView<LinearLayout>(R.id.ll_letter)
    /**
     * Text-sticker range bar; its handles set the time span of the selected sticker.
     */
    internal val mLetterRangBar by bindView<VideoCropCoverView>(R.id.letter_rang_bar)
    private val mLetterBegin by bindView<TextView>(R.id.letter_tv_begin_time)
    private val mLetterEnd by bindView<TextView>(R.id.letter_tv_end_time)
    private val mStlLetter by bindView<SmartTabLayout>(R.id.stl_letter_top)
    private val mVpLetter by bindView<ViewPager>(R.id.vp_letter_bottom)

    // GIF贴图
    private val mStickerViewGroup by bindView<FrameLayout>(R.id.list_sticker_view_sec_lev)
    /**
     * Button meant to open the GIF sticker panel.
     */
    private val mTvGifStikcer by bindView<TextView>(R.id.id_tv_bitmap_strickers)

    // GIF作品下的布局
    private val mGifStickerLayout by bindView<LinearLayout>(R.id.ll_gif_sticker_)
    private val mStlGifSticker by bindView<SmartTabLayout>(R.id.stl_gif_sticker_top)
    private val mVpGifSticker by bindView<ViewPager>(R.id.vp_gif_sticker_bottom)
    /**
     * Full-screen progress overlay used while saving and building covers.
     */
    internal val mLlLoading by bindView<SVProgressLayout>(R.id.ll_loading)
    /**
     * Play icon drawn over the preview; visible while paused, and tapping it resumes playback.
     */
    private val mIvPlay by bindView<ImageView>(R.id.iv_play)
    /**
     * Local view of the player state, kept in step by startPlayback, pausePlayback and
     * stopPlayback; startPlayback picks start or resume from it, so it must match what the editor
     * is really doing.
     */
    enum class PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }

    /**
     * 功能类型，编辑视频一共有这六个功能。
     */
    enum class FunType {
        /**
         * OTHER means no panel is open; handleSave, handleCancel, hideFunView and several
         * callbacks branch on this value.
         */
        CROP, FILTER, MUSIC, EFFECT, LETTER, OTHER
    }
    /**
     * Starts Idle so the first startPlayback call begins playback with the preview filter listener
     * rather than resuming.
     */
    var mShortVideoEditorStatus: PLShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    /**
     * 视频方向是0 还是90
     */
    private var mOrientation: Int? = null
    //屏幕高度
    private var mScreenHeight = 0

    //当前播放的配乐
    private val mCurrentMusic: MusicRecord by lazy { MusicRecord() }

    // 上一次应用的编辑记录
    private val mLastMusic by lazy { MusicRecord() }

    //当前播放的滤镜
    private val mCurrentFilter: FilterRecord by lazy { FilterRecord() }

    //上一次用的滤镜
    private val mLastFilter by lazy { FilterRecord() }

    //播放的当前特效
    internal val mCurrentEffects: ArrayList<EffectRecord> by lazy { ArrayList<EffectRecord>() }

    //播放的最后一次特效
    private val mLastEffects by lazy { ArrayList<EffectRecord>() }
    /**
     * One second in microseconds; prepareCropViews divides by 1000 to get ms before turning it
     * into a fraction of the video.
     */
    private val mMinCutTimeUs = 1000 * 1000L
    //特效的类型
    private var mSceneEffectCodes: ArrayList<String> = arrayListOf()
    /**
     * Start and end times that line up by index with mSceneEffectCodes; saveMediaEffectData adds
     * to all three lists together, and restoreMediaEffectData reads them by the same index.
     */
    private var mSceneStartTimes: ArrayList<Float> = arrayListOf()
    private var mSceneEndTimes: ArrayList<Float> = arrayListOf()
    //生成封面的宽度   与  视频宽度相关
    private var  mVideoWidth = 0
    /**
     * Height of the source video, paired with mVideoWidth; createGif uses a third of each as the
     * GIF size.
     */
    private var mVideoHeight = 0
    //上一次保存的图片封面
    var mImageCoverPath = "" //静态封面
    //gif编辑后保存的路径
    private var mGifCoverPath: String? = null
    /**
     * 保存浏览页面后，视频路径，之后视频编辑使用的是它
     */
    private var mEditFilePath: String? = null

    /**
     * 转码状态
     */
    internal var mSaveStatus: SVSaveStatus = SVSaveStatus.IDLE
    /**
     * 播放是否完成
     */
    internal var mVideoStatus: SVVideoStatus = SVVideoStatus.ENTER_IDLE

    /**
     * Database session created on first use by DaoSessionInitializer; the music list and GIF
     * sticker categories are queried through it.
     */
    private val mDaoSession: DaoSession by lazy(DaoSessionInitializer)

    /**
     * 视频预览回调
     */
    private val mPLVideoPlayerListener = object : PLVideoPlayerListener {
        // Returns early unless mVideoStatus counts as edited by isSave, or when this pass already
        // completed; in the effect panel it keeps the panel visible, then pauses if playing, or,
        // while a magic effect is being edited, shows the play icon on the UI thread.
        override fun onCompletion() {
            if (!isSave(mVideoStatus) || isPlayCompleted)
                return
            isPlayCompleted = true
            if (mFunType == FunType.EFFECT) {
                mEffectLayout.visibility = View.VISIBLE
            }
            if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                pausePlayback()
            } else {
                if (mSceneMagicEditing) {
                    ThreadHelper.post(Runnable {
                        mIvPlay.visibility = View.VISIBLE
                    })
                }
            }
        }
    }

    //手势识别的最小滑动距离
    private var FLING_MIN_DISTANCE = 200
    //手势识别的最小滑动速度
    private var FLING_MIN_VELOCITY = 100
    /**
     * Built with the fragment's context at field-init time; mPreviewView's touch listener feeds it
     * every event so taps and horizontal flings reach the listener below.
     */
    private var mGestureDetector = GestureDetector(context,
        object : GestureDetector.SimpleOnGestureListener() {

            // A tap first closes the GIF sticker panel if it is open; in letter mode taps are
            // ignored; otherwise it toggles playback, and since only Paused leads to
            // startPlayback, a tap in Playing or Idle state pauses.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                Logger.t(TAG).d("onSingleTapUp invoked")
                if (mGifStickerLayout.visibility == View.VISIBLE) {
                    hideGifStickerLayout()
                    return false
                } else {
                    if (mFunType == FunType.LETTER) {
                        return false
                    }
                    trackAppClick(mPreviewView, "编辑页-预览")
                    if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
                        startPlayback()
                    } else {
                        pausePlayback()
                    }
                    return super.onSingleTapUp(e)
                }
            }

            // Horizontal flings on the preview switch filters without opening the filter panel.
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                // Displacement from the down point to the current point, in pixels.
                val x = e2.x - e1.x
                val y = e2.y - e1.y
                // Counts as horizontal only when the horizontal move beats the vertical one by at
                // least 100 px; for example x = -300 and y = 50 gives 300 >= 150, so it qualifies.
                if (Math.abs(x) >= Math.abs(y) + 100) { //左右滑动方法
                    // A leftward move of more than FLING_MIN_DISTANCE px at more than
                    // FLING_MIN_VELOCITY px/s goes to the next filter, a rightward one to the
                    // previous filter; both only act when the filter pager holds a FilterAdapter.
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

    //所有的 文字贴纸
    private var mTextViews: ArrayList<StickerTextView> = ArrayList()

    /**
     * 视频转码回调
     */
    private var mPLVideoSaveListener: PLVideoSaveListener = object : PLVideoSaveListener {

        // Brings the preview and the sticker layer back to the front with a transparent
        // background, marks SAVE_END and posts cover creation for the saved file; from SAVE_END
        // on, cancelSaveVideo disposes the cover job instead of cancelling the editor save.
        override fun onSaveVideoSuccess(filePath: String) {
            mPreviewView.bringToFront()
            mStickerViewGroup.bringToFront()
            mStickerViewGroup.setBackgroundResource(android.R.color.transparent)
            Logger.e("onCompleted")
            mSaveStatus = SVSaveStatus.SAVE_END
            post { createCover(filePath) }
        }

        // Clears isSaving and, on the main thread, hides the overlay and shows a failure snackbar;
        // mSaveStatus is left as it was.
        override fun onSaveVideoFailed(errorCode: Int) {
            Logger.t(TAG).e("onSaveVideoFailed $errorCode")
            isSaving = false
            post {
                hideLoading()
                showSnackBar(mRlContainer, "视频合成失败，请重试")
            }
        }

        // Save progress is only logged here; the overlay is not advanced from this callback.
        override fun onProgressUpdate(percentage: Float) {
            Logger.t(TAG).e("onProgressUpdate $percentage")
        }

        // Only clears isSaving; the overlay and mSaveStatus stay unchanged.
        override fun onSaveVideoCanceled() {
            Logger.t(TAG).e("onSaveVideoCanceled")
            isSaving = false
        }
    }

    /**
     * Reacts to a sticker picked in a GIF sticker page by showing a snackbar and adding the
     * sticker to the preview.
     */
    private var mOnGifStickerItemClickListener: GifStickerPageFragment.OnGifStickerItemClickListener =
        object : GifStickerPageFragment.OnGifStickerItemClickListener {
            override fun onGifStickerItemClick(data: Sticker) {
                showSnackBar(mFlContainer, "onGifStickerItemClick " + data.name)
                addGifSticker(data)
            }
        }

    // Gif watermark settings of each sticker view added to the preview
    private val mGifViewSettings = HashMap<StickerImageView, PLGifWatermarkSetting>()
    /**
     * 当前特效编辑记录
     */
    internal val mCurrentEffectRecord: EffectRecord by lazy(CurrentEffectRecordInitializer)
    /**
     * Handles effect tiles and the effect clear button; it receives the fragment so it can reach
     * the internal fields, and prepareSceneEffectViews also uses it as the pager's touch listener.
     */
    private val mEffectClickListener = EffectClickListener(this)
    /**
     * The color arguments are color resource ids: they are resolved with resources.getColor for
     * display and stored raw in view tags, which changeTextSelected and showInputFragment later
     * read back as Int.
     */
    private var mOnLetterColorClickListener: OnLetterColorClickListener =
        object : OnLetterColorClickListener {
            // Recolors the selected sticker's text, remembers the resource id on the view and
            // marks the video as edited; nothing happens without a context or a selected sticker.
            override fun onLetterColorClick(color: Int) {
                Logger.t(TAG).d("onLetterColorClick $color")
                context?.let { ct ->
                    mTextView?.apply {
                        setTextColorInt(ct.resources.getColor(color))
                    }
                    mTextView?.apply {
                        setTag(com.dorrorel.activity.R.id.sv_letter_color, color)
                    }
                    // Switches the status to its "needs save" form, so the Next button will run a
                    // full save.
                    mVideoStatus = toSaveStatus(mVideoStatus)
                }
            }

            // Same as the text color handler, but for the sticker's background color and its tag.
            override fun onLetterBgColorClick(color: Int) {
                Logger.t(TAG).d("onLetterBgColorClick $color")
                context?.let { ct ->
                    mTextView?.apply {
                        setTextBgColorInt(ct.resources.getColor(color))
                    }
                    mTextView?.apply {
                        setTag(com.dorrorel.activity.R.id.sv_letter_bg_color, color)
                    }
                    mVideoStatus = toSaveStatus(mVideoStatus)
                }
            }

        }

    /**
     * Single listener instances shared between the adapters and the clear buttons, so both paths
     * run the same code.
     */
    private val mMusicClickListener = MusicClickListener()
    private val mFilterClickListener = FilterClickListener()

    /**
     * Two-decimal pattern used by formatTime(Float) for second labels such as "7.50".
     */
    private var floatFormat = DecimalFormat("0.00")

    /**
     * Panel currently open; set by scalePreview before any animation runs and reset to OTHER at
     * the end of hideFunView.
     */
    internal var mFunType: FunType = FunType.OTHER
    /**
     * Screen height in pixels, set in onViewCreated with 1920 as fallback; scalePreview picks the
     * preview scale and shift from it.
     */
    private var screenHeight = 0

    /**
     * 滤镜 特效预览结果监听
     */
    private var mVideoPlayFilterListener: PLVideoFilterListener = object : PLVideoFilterListener {

        // Forwards GL surface lifecycle events to the TuSDK preview engine so it can set up its GL
        // resources on the editor's thread.
        override fun onSurfaceCreated() {
            mTuSDKManager?.previewFilterEngine?.onSurfaceCreated()
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            mTuSDKManager?.previewFilterEngine?.onSurfaceChanged(width, height)
        }

        // Nothing is released here; the preview engine stays owned by mTuSDKManager.
        override fun onSurfaceDestroy() {
        }

        // Runs each preview frame through the preview engine and returns the processed texture for
        // display.
        override fun onDrawFrame(
            texId: Int,
            texWidth: Int,
            texHeight: Int,
            timestampNs: Long,
            transformMatrix: FloatArray,
        ): Int {
            // Without a manager or engine, the input texture is returned unchanged, so preview
            // plays without effects.
            return mTuSDKManager?.previewFilterEngine?.processFrame(texId, texWidth, texHeight, timestampNs) ?: texId
        }
    }

    /**
     * Used only for editor.save(); it drives a separate save engine so the exported file gets the
     * same filters and effects as the preview.
     */
    private val mVideoSaveFilterListener: PLVideoFilterListener = object : PLVideoFilterListener {

        // The save engine is created when the save surface appears and filled with every effect
        // currently held by the manager, so the export matches what was previewed.
        override fun onSurfaceCreated() {
            Logger.t(TAG).e("mVideoSaveFilterListener onSurfaceCreated ")
            mTuSDKManager?.apply {
                setupSaveFilterEngine()
                saveFilterEngine?.onSurfaceCreated()
                // Copy every effect already applied in the preview onto the save engine
                for (data in allMediaEffects) {
                    // addMediaEffectData adds each recorded effect to the save engine; any effect
                    // added after this point does not reach the export.
                    saveFilterEngine?.addMediaEffectData(data)
                }
            }
        }

        // Resizes the save engine to the export surface when one exists.
        override fun onSurfaceChanged(width: Int, height: Int) {
            Logger.t(TAG).e("mVideoSaveFilterListener onSurfaceChanged ")
            if (mTuSDKManager?.saveFilterEngine != null) {
                mTuSDKManager?.saveFilterEngine?.onSurfaceChanged(width, height)
            }
        }

        // Destroys the save engine when the export surface goes away and clears isSaving.
        override fun onSurfaceDestroy() {
            Logger.t(TAG).e("mVideoSaveFilterListener onSurfaceDestroy ")
            mTuSDKManager?.destroySaveFilterEngine()
            isSaving = false
        }

        // Runs each export frame through the save engine when it exists, or passes the texture
        // through.
        override fun onDrawFrame(
            texId: Int,
            texWidth: Int,
            texHeight: Int,
            timestampNs: Long,
            transformMatrix: FloatArray,
        ): Int {
            // Defaults to the input texture so frames still flow if the save engine is missing.
            var outTexId = texId
            if (mTuSDKManager?.saveFilterEngine != null) {
                mTuSDKManager?.saveFilterEngine?.let {
                    outTexId = it.processFrame(texId, texWidth, texHeight, timestampNs)
                }
            }
            // Binding framebuffer 0 after processing means the editor's next GL drawing targets
            // the default framebuffer instead of whatever framebuffer the engine left bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            return outTexId
        }
    }

    /**
     * Reads arguments and sets window behavior before any view exists; monitoring trace calls wrap
     * the body.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this@VideoEditFragment.javaClass.name)

        super.onCreate(savedInstanceState)
        // Registers for CloseRecordAndEditEvent, handled by onCloseEdit; the matching unregister
        // is in onDestroyView.
        EventBus.getDefault().register(this)
        (activity as? SwipeBackActivity)?.setSwipeBackEnable(false)
        // Swipe-back is turned off so a horizontal drag cannot close the editor, and
        // SOFT_INPUT_ADJUST_NOTHING keeps the keyboard from resizing the layout when text is
        // typed.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // getString returns null when the key is absent, so mFilePath may be null, which the Next
        // button checks.
        mFilePath = arguments?.getString("filePath")
        // Bundle.getInt returns 0 when the key is absent, so mOrientation is null only when there
        // are no arguments at all.
        mOrientation = arguments?.getInt("orientation")
        mScreenHeight = Utils.getScreenHeight(context)
        // Only the presence of the "draft" key matters.
        mFromDraft = arguments?.containsKey("draft") ?: false
        NBSFragmentSession.fragmentOnCreateEnd(this@VideoEditFragment.javaClass.name)
    }

    /**
     * Inflates the edit layout through the base class helper; the monitoring calls only bracket
     * the inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment", container)

        val view = setContentViewKt(R.layout.fragment_video_edit, inflater, container)

        NBSFragmentSession.fragmentOnCreateViewEnd(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")

        return view
    }

    /**
     * Order matters: initShortVideoEditor sets mDuration, and initTuSdk must come after it because
     * prepareCropViews divides by mDuration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wires click and touch handlers before playback can start.
        initView()

        loadVideoThumbList()

        // Creates the editor, reads duration and size, and starts playback.
        initShortVideoEditor()

        // Builds the TuSDK manager and fills every panel.
        initTuSdk()

        mShortVideoComposer = PLShortVideoComposer(context)
        // Falls back to 1920 when there is no context, which selects the smaller-screen branch in
        // scalePreview.
        screenHeight = context?.getScreenHeight() ?: 1920
    }

    /**
     * Everything here needs a context; without one no panel is filled and mTuSDKManager stays
     * null.
     */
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

    /**
     * Coming back after covers are finished resets the save status so a new save can begin, then
     * resumes playback.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")

        super.onResume()
        // Only COVER_END is reset; a save or cover job that hasn't finished keeps its status.
        if (mSaveStatus == SVSaveStatus.COVER_END) {
            mSaveStatus = SVSaveStatus.IDLE
        }
        // Puts mVideoStatus back to an idle form on return; the Next button then picks its path
        // from that form.
        mVideoStatus = resetVideoStatus(mVideoStatus)
        // Playback was stopped in onPause, so the Idle state makes this a full start with the
        // preview filter listener.
        startPlayback()

        NBSFragmentSession.fragmentSessionResumeEnd(this@VideoEditFragment.javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")
    }

    /**
     * Stopping instead of pausing sets the status to Idle, so onResume restarts playback from
     * scratch.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this@VideoEditFragment.javaClass.name, this)

        super.onPause()
        stopPlayback()
    }

    /**
     * Stops background work that would write into views after they are gone, detaches the music
     * download listener and empties the thumbnail cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        stopLoadVideoThumbList()
        disposeShowFilterName()

        MusicDownloader.setOnMusicDownloadListener(null)

        SVImageCacheUtils.clean()
    }

    /**
     * Samples ten evenly spaced frames; with begin and end at 0 it covers the whole file and
     * appends to all four strips, while with end > 0 it covers only the crop window and replaces
     * slots in the filter, effect and letter strips, leaving the crop strip showing the full
     * video.
     */
    private fun loadVideoThumbList(begin: Long = 0, end: Long = 0) {
        // Cancels any load already running so two jobs don't write into the same strips.
        stopLoadVideoThumbList()

        mLoadVideoThumbDis = Observable.create(ObservableOnSubscribe<BitmapContainer> { emitter ->
            val file = PLMediaFile(mFilePath)
            // Step between samples; for example 15,000 ms gives 1,500 ms and times 0, 1,500, …
            // 13,500, while a crop of 2,000..8,000 gives 600 ms and times 2,000 … 7,400.
            var tmp = file.durationMs / 10
            if (end > 0)
                tmp = (end - begin) / 10

            for (i in 0..9) {
                val timeMs = begin + i * tmp

                // Cache key is the file path directly followed by the time in ms, so the same
                // frame is read from cache on later loads.
                val bitmap = SVImageCacheUtils.get("$mFilePath$timeMs")

                if (bitmap != null) {
                    // Each frame is emitted in its own BitmapContainer. The index sent with it is
                    // what places the bitmap in its slot.
                    emitter.onNext(BitmapContainer().apply { setValue(bitmap, i) })
                } else {
                    // A frame that can't be extracted is skipped, leaving its slot empty.
                    val rawFrame = file.getVideoFrameByTime(timeMs, true, 40, 60)
                    Logger.t(TAG).d("loadVideoThumbList ${rawFrame == null}")
                    if (rawFrame != null) {
                        val bmp = rawFrame.toBitmap()
                        SVImageCacheUtils.put("$mFilePath$timeMs", bmp)
                        emitter.onNext(BitmapContainer().apply { setValue(bmp, i) })
                    }
                }
            }
        })
                .async()
                .subscribe(Consumer<BitmapContainer> { bitmapContainer ->
                    val bitmap = bitmapContainer.bitmap
                    if (bitmap != null) {
                        // end > 0 means a crop was just saved, so only the strips shown in the
                        // other panels are refreshed by index.
                        if (end > 0) {
                            mLetterRangBar.updateBitmap(bitmapContainer.index, bitmap)
                            mEffectRangBar.updateBitmap(bitmapContainer.index, bitmap)
                            mFilterRangBar.updateBitmap(bitmapContainer.index, bitmap)
                        } else {
                            // First load: bitmaps arrive in index order within this job, so
                            // addBitmap appends them in sequence.
                            mCropRangBar.addBitmap(bitmap)
                            mFilterRangBar.addBitmap(bitmap)
                            mLetterRangBar.addBitmap(bitmap)
                            mEffectRangBar.addBitmap(bitmap)
                        }
                    }
                }, Consumer<Throwable> { throwable -> Logger.t(TAG).d("loadVideoThumbList err " + throwable.message) }, Action { })
    }

    /**
     * Safe to call when no load ran or the last one finished.
     */
    private fun stopLoadVideoThumbList() {
        if (mLoadVideoThumbDis != null && !mLoadVideoThumbDis!!.isDisposed) {
            mLoadVideoThumbDis?.dispose()
        }
    }

    /**
     * Sets up the editor on mPreviewView, reading from mFilePath and saving to a new edit path,
     * with GIF preview enabled so GIF watermarks show during playback.
     */
    private fun initShortVideoEditor() {
        // The destination is generated here; goPublish later checks whether this file exists to
        // choose between the edited and the original video.
        mEditFilePath = SVFileUtils.INSTANCE.getEditPath()

        mPLVideoEditSetting = PLVideoEditSetting()
        mPLVideoEditSetting?.sourceFilepath = mFilePath
        mPLVideoEditSetting?.destFilepath = mEditFilePath
        mPLVideoEditSetting?.isGifPreviewEnabled = true

        Logger.t(TAG).d("initShortVideoEditor mFilePath= $mFilePath mEditFilePath= $mEditFilePath")

        // Listeners are attached before playback starts, so completion and save events reach this
        // fragment from the first frame.
        mShortVideoEditor = PLShortVideoEditor(mPreviewView)
        mShortVideoEditor?.setVideoEditSetting(mPLVideoEditSetting)
        mShortVideoEditor?.setVideoSaveListener(mPLVideoSaveListener)
        mShortVideoEditor?.setVideoPlayerListener(mPLVideoPlayerListener)

        // 0 when the editor is missing, which would make later divisions by mDuration invalid.
        mDuration = mShortVideoEditor?.durationMs ?: 0
        Logger.t(TAG).d("initShortVideoEditor $mDuration")
        // Caps the initial kept window at the publish limit; for example, with durationNum 60 a
        // 90,000 ms video starts with mCropEnd = 60,000, while a 40,000 ms video keeps 40,000.
        mCropEnd = if (mDuration > ShortVideoPublishReq.durationNum * 1000) ShortVideoPublishReq.durationNum * 1000L else mDuration

        // Dimensions come from the source file and feed the GIF cover size.
        val file = PLMediaFile(mFilePath)
        mVideoWidth = file.videoWidth//原始视频的宽
        mVideoHeight = file.videoHeight
        Logger.t(TAG).d("initShortVideoEditor width= $mVideoWidth height= $mVideoHeight")

        // First start of playback; the status moves to Playing, so the startPlayback in onResume
        // only hides the play icon.
        startPlayback()
    }

    /**
     * Fits the video's aspect ratio inside the given window: for a 1080×1920 window and a
     * 1080×1080 video, 1920/1080 > 1.0, so the height shrinks to 1,080 and the width stays 1,080;
     * a 720×1280 video has the same ratio as the window and keeps its size.
     */
    private fun adjustVideoSize(windowWidth: Int, windowHeight: Int) {
        val mediaFile = PLMediaFile(mFilePath)
        val videoWidth = mediaFile.videoWidth
        val videoHeight = mediaFile.videoHeight
        mediaFile.release()
        Logger.t(TAG).d("adjustVideoSize videoWidth= $videoWidth videoHeight= $videoHeight windowWidth= $windowWidth windowHeight= $windowHeight")
        var newWidth = windowWidth// 默认宽
        var newHeight = windowHeight// 默认高
        val layoutParams = mPreviewView.layoutParams

        // Compares height/width ratios; a window taller than the video shortens the height, and a
        // wider one narrows the width.
        if (windowHeight.toDouble() / windowWidth.toDouble() > videoHeight.toDouble() / videoWidth) {
            // too height ,adjust height
            newHeight = (videoHeight.toDouble() / videoWidth.toDouble() * windowWidth.toDouble()).toInt()
        } else if (windowHeight.toDouble() / windowWidth.toDouble() < videoHeight.toDouble() / videoWidth) {
            // too wide ,adjust width
            newWidth = (windowHeight.toDouble() / (videoHeight.toDouble() / videoWidth)).toInt()
        }

        Logger.t(TAG).d("adjustVideoSize windowWidth= $newWidth windowHeight= $newHeight")

        // Writes the new size back through layout params so the GLSurfaceView is laid out again.
        layoutParams.height = newHeight
        layoutParams.width = newWidth
        mPreviewView.layoutParams = layoutParams
    }

    /**
     * Wires every button; each tool button follows the same pattern of tracking, scalePreview to
     * set the mode, then opening its panel.
     */
    private fun initView() {
        // The number passed to setOnClick is an interval in ms handed to that helper.
        mIvPlay.setOnClick(100) {
            trackAppClick(mIvPlay, "编辑页-播放")
            startPlayback()
        }
        // An empty handler on the loading overlay makes it consume taps while shown.
        mLlLoading.setOnClick(500) { }
        // Pauses before the effect panel opens so effects are placed on a still frame.
        mTvEffect.setOnClick(500) {
            trackAppClick(mTvEffect, "编辑页-特效")
            pausePlayback()
            scalePreview(FunType.EFFECT)
            showEffectLayout()
        }
        // Crop doesn't pause; rangPlayer keeps playback looping inside the pending trim range
        // while in crop mode.
        mTvCrop.setOnClick(500) {
            trackAppClick(mTvCrop, "编辑页-裁剪")
            scalePreview(FunType.CROP)
            showCropLayout()
        }
        // Opens the GIF sticker panel directly, without scaling the preview or changing mFunType.
        mTvGifStikcer.setOnClick(500) { showGifStickerLayout() }
        // Opening the letter panel adds a new text sticker when its animation ends.
        mTvLetter.setOnClick(500) {
            trackAppClick(mTvLetter, "编辑页-文字")
            scalePreview(FunType.LETTER)
            showLetterLayout()
        }
        // The kept length must pass checkVideoDuration first, then one of three paths runs: an
        // edited video is saved and covers follow, an untouched first entry builds covers straight
        // from the source file, and a return to this screen with nothing changed reopens
        // publishing.
        mTvNext.setOnClick(500) {
            point("下一步")
            // Length is taken from the committed crop window, not from pending trim values.
            if (!checkVideoDuration(mCropEnd - mCropBegin)) return@setOnClick
            // Full save: the editor exports with the save filter listener and mPLVideoSaveListener
            // continues with createCover.
            if (isSave(mVideoStatus)) {
                trackAppClick(mTvNext, "编辑页-下一步")
                isSaving = true
                pausePlayback()
                showLoading(getString(R.string.text_video_synthesizing))
                Logger.t(TAG).d("click next begin save")
                // SAVE_BEGIN lets cancelSaveVideo know the editor save is the step to cancel.
                mSaveStatus = SVSaveStatus.SAVE_BEGIN
                mShortVideoEditor?.save(mVideoSaveFilterListener)
            } else if (mVideoStatus == SVVideoStatus.ENTER_IDLE && mFilePath != null) {
                showLoading(getString(R.string.text_video_synthesizing))
                createCover(mFilePath!!)
            } else if (mVideoStatus == SVVideoStatus.BACK_IDLE) {
                ShortVideoPublishFragment.open((this))
            }
        }
        mTvFilter.setOnClick(500) {
            trackAppClick(mTvFilter, "编辑页-滤镜")
            scalePreview(FunType.FILTER)
            showFilterLayout()
        }
        mTvSelectMusic.setOnClick(500) {
            trackAppClick(mTvSelectMusic, "编辑页-选择音乐")
            scalePreview(FunType.MUSIC)
            showMusicLayout()
        }
        mTvClose.setOnClick(100) {
            trackAppClick(mTvClose, "编辑页-关闭")
            point("返回")
            showBackDialog()
        }
        // handleCancel must run before hideFunView, because hideFunView resets mFunType to OTHER
        // and handleCancel branches on it.
        mTvCancel.setOnClick {
            trackAppClick(mTvCancel, "编辑页-取消")
            resetPreview()
            handleCancel()
            hideFunView()
        }
        // handleSave returns false when a crop is too short, which leaves the panel open so the
        // user can adjust it.
        mTvSave.setOnClick(500) {
            if (handleSave()) {
                trackAppClick(mTvSave, "编辑页-保存")
                resetPreview()
                hideFunView()
            }
        }
        // Removes the most recently added scene effect.
        mLlRevert.setOnClick(500) {
            trackAppClick(mLlRevert, "编辑页-回退特效")
            revertEffect()
        }
        // The empty click handler keeps the preview clickable, and the touch listener returns
        // false so events keep flowing after the gesture detector has seen them.
        mPreviewView.setOnClick(100) { }
        mPreviewView.setOnTouchListener { _, event ->
            mGestureDetector.onTouchEvent(event)
            // Returning false leaves the events unconsumed here, so the view's own touch handling
            // still runs.
            false
        }
    }

    /**
     * Shows a prompt and returns false when the duration is shorter than 3 s or longer
     * than the allowed publish duration (with 500 ms tolerance).
     */
    private fun checkVideoDuration(duration: Long): Boolean {
        // Anything under 3,000 ms is rejected with a prompt.
        if (duration < 3000) {
            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_sv_duration_prompt))
        } else {
            // For example, with durationNum at 60, 60,500 ms passes and 60,501 ms shows the
            // max-duration prompt.
            if (duration <= (ShortVideoPublishReq.durationNum * 1000).toLong() + 500) {
                return true
            }
            UIUtils.showSuccessSnackBar(mLlLoading,
                    getString(R.string.text_sv_max_duration_prompt_customize, ShortVideoPublishReq.durationNum))
        }
        return false
    }

    /**
     * Delegates to the filter adapter so a fling selects the next filter as if its tile had been
     * tapped.
     */
    private fun onFlingNext() {
        (mVpFilter.adapter as? FilterAdapter)?.onFlingNext()
    }

    private fun onFlingLast() {
        (mVpFilter.adapter as? FilterAdapter)?.onFlingLast()
    }

    /**
     * Back presses never leave directly; they open the confirmation dialog and return true to
     * consume the event.
     */
    override fun onBackPressedSupport(): Boolean {
        showBackDialog()
        return true
    }

    /**
     * Builds the leave-confirmation dialog; the draft flag picks the message, and confirming
     * cancels any running save or cover job, reopens the recorder for drafts and closes this
     * screen.
     */
    private fun showBackDialog() {
        AlertDialog.Builder(context ?: sGetApplicationContext())
                .setMessage(if (mFromDraft) "返回录制页，原始视频会被清空，确认返回？"
                            else getString(R.string.text_video_cancel_edit))
                .setOnCancelListener { }
                .setOnDismissListener { }
                .setPositiveButton(getString(R.string.basicui_text_confirm)) { di, _ ->
                    cancelSaveVideo()
                    // Draft sessions send the user back to recording with the draft instead of
                    // just closing.
                    if (mFromDraft) {
                        VideoRecordFragment.openRecordWithDraft(this)
                    }
                    di.dismiss()
                    finish()
                }
                .setNegativeButton(getString(R.string.basicui_text_cancel)) { _, _ -> }
                .create()
                .show()
    }

    /**
     * Cancels the running save; once the video is saved but the cover is not yet done,
     * disposes the cover task instead.
     */
    private fun cancelSaveVideo() {
        // Relies on SVSaveStatus declaration order: before SAVE_END the editor export may still
        // run; between SAVE_END and COVER_END the cover zip is running; at COVER_END or later
        // nothing is cancelled.
        if (mSaveStatus < SVSaveStatus.SAVE_END) {
            mShortVideoEditor?.cancelSave()
        } else if (mSaveStatus < SVSaveStatus.COVER_END) {
            disposeCoverZip()
        }
    }

    /**
     * Slides the GIF sticker panel to its resting spot over 200 ms while fading in, and hides the
     * main bottom bar once it lands.
     */
    private fun showGifStickerLayout() {
        mGifStickerLayoutAnimator = ViewCompat.animate(mGifStickerLayout)
                .translationY(0f)
                .alpha(1f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    // The panel is made visible at alpha 0 first so the fade starts from
                    // transparent instead of flashing.
                    override fun onAnimationStart(view: View?) {
                        view?.visibility = View.VISIBLE
                        view?.alpha = 0f
                    }

                    // The bottom bar is hidden only after the panel is fully shown, so both are
                    // never missing at once.
                    override fun onAnimationEnd(view: View?) {
                        mLlBottom.visibility = View.GONE
                        view?.alpha = 1f
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                })
        mGifStickerLayoutAnimator?.start()
    }

    /**
     * Slides the panel down by its own height plus 12 dp so it ends fully off the bottom edge,
     * then restores the bottom bar.
     */
    private fun hideGifStickerLayout() {
        mGifStickerLayoutAnimator = ViewCompat.animate(mGifStickerLayout)
                .translationY(mGifStickerLayout.height.toFloat() + 12.dp2px())
                .alpha(0f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                        view?.alpha = 1f
                    }

                    // Visibility goes to GONE only after the slide, so the animation is visible.
                    override fun onAnimationEnd(view: View?) {
                        view?.visibility = View.GONE
                        mLlBottom.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                })
        mGifStickerLayoutAnimator?.start()
    }

    /**
     * Opens the letter panel and, when the animation ends, resets the time labels and the range
     * bar to the full crop window before adding a fresh text sticker.
     */
    private fun showLetterLayout() {
        mLetterLayoutAnimator = ViewCompat.animate(mLetterLayout)
                .translationY(0f)
                .alpha(1f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                        view?.visibility = View.VISIBLE
                        view?.alpha = 0f
                    }

                    // The label and bar are reset before addText, so the new sticker starts
                    // spanning the whole window.
                    override fun onAnimationEnd(view: View?) {
                        view?.alpha = 1f
                        mLetterBegin.text = getString(R.string.text_sv_time, "0.00")
                        showEndText(mLetterEnd)
                        mLetterRangBar.setLeftBarPosition(0f)
                        mLetterRangBar.setRightBarPosition(1f)

                        // Each opening of the letter panel creates exactly one new sticker.
                        addText()
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                })
        mLetterLayoutAnimator?.start()
    }
    /**
     * Creates a text sticker with white text and a transparent background, gives it the crop
     * window as its time span, adds it to the editor, and wires delete and select callbacks that
     * only act in letter mode.
     */
    private fun addText() {
        context?.run {
            // The new sticker becomes mTextView, so color changes and the input result go to it.
            mTextView = StickerTextView(this).apply {
                textSize = 20f
                setTextColor(resources.getColor(R.color.color_text_white))
                // Times are stored as Long in ms and colors as resource ids; changeTextSelected
                // casts these tags back to exactly those types, so the types must not change.
                setTag(R.id.sv_letter_start, mCropBegin)
                setTag(R.id.sv_letter_stop, mCropEnd)
                setTag(R.id.sv_letter_color, R.color.color_text_white)
                setTag(R.id.sv_letter_bg_color, R.color.transparent)
            }
            (mVpLetter.adapter as LetterAdapter).restoreColor(R.color.color_text_white, R.color.transparent)
            // Resets the letter pager to its first page to match the default colors just restored.
            mVpLetter.setCurrentItem(0)
            mTextView?.let {
                addTextView(it)
                // Adding a sticker counts as an edit, so Next will run a full save.
                mVideoStatus = mVideoStatus.toSaveStatus()
                it.setOnStickerOperateListener(object : StickerTextView.OnStickerOperateListener {
                    // Deletes the current sticker, and only while the letter panel is open.
                    override fun onDeleteClicked(view: StickerTextView) {
                        Logger.t(TAG).d("onDeleteClicked ")
                        if (mFunType == FunType.LETTER) {
                            removeTextView(mTextView)
                        }
                    }

                    // In letter mode, tapping an editable sticker opens the text dialog, while
                    // tapping another sticker makes it the editable one; either way it becomes
                    // mTextView.
                    override fun onStickerSelected(view: StickerTextView) {
                        Logger.t(TAG).d("onStickerSelected ")
                        if (mFunType == FunType.LETTER) {
                            // The labeled run block lets the editable branch leave early with
                            // return@loop while still reaching the assignment after the block.
                            run loop@ {
                                if (view.isEditable) {
                                    createTextDialog(view)
                                    return@loop
                                } else {
                                    changeTextSelected(view)
                                }
                            }
                            mTextView = view
                        }
                    }
                })
            }
        }
    }

    // Drops stickers that are empty or still show the hint text
    private fun deleteNullText() {
        // An explicit iterator lets stickers be removed while looping without a
        // ConcurrentModificationException.
        val iterator = mTextViews.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val itText = next.itText
            if (itText.isNullOrEmpty() || itText == getString(R.string.text_sv_letter_hint)) {
                iterator.remove()
                mShortVideoEditor?.removeTextView(next)
            }
        }
    }

    /**
     * Passes the sticker's text and its color resource ids to the letter input screen; the answer
     * arrives in onActivityResult under letterRequestCode.
     */
    private fun showInputFragment(textView: StickerTextView) {
        val bundle = Bundle()
        val value = textView.itText
        val color = textView.getTag(R.id.sv_letter_color) as Int
        val bgColor = textView.getTag(R.id.sv_letter_bg_color) as Int
        bundle.putString("letterValue", value)
        bundle.putInt("letterColor", color)
        bundle.putInt("letterBgColor", bgColor)
        LetterInputFragment.openForResult(this, letterRequestCode, bundle)
    }

    /**
     * Opens a text prompt for the sticker, prefilled with its text unless it is empty or still the
     * hint, limited to 100 characters; OK writes the text and Cancel leaves the sticker unchanged.
     */
    private fun createTextDialog(textView: StickerTextView) {
        val editText = EditText(context)
        val itText = textView.itText
        // The hint text is not copied into the field, so the user starts from an empty box.
        if (itText.length > 0 && itText != getString(R.string.text_sv_letter_hint)) {
            editText.setText(itText, TextView.BufferType.EDITABLE)
            editText.setSelection(itText.length)
        }
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        val builder = AlertDialog.Builder(context)
        builder.setView(editText)
        // Not cancellable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
        builder.setTitle("请输入文字")
        // An empty entry is still written to the sticker here; deleteNullText removes such
        // stickers when the panel is saved.
        builder.setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
            editText.text?.let {
                textView.setText(it.toString())
            }
        })
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ ->
            editText.setText("")
            dialog.dismiss()
        })
        builder.show()
    }

    // Makes the given sticker editable, restores its colors and time range, and deselects the others
    @Synchronized
    private fun changeTextSelected(view: StickerTextView?) {
        // Walks all stickers: the matching non-editable one becomes editable and restores its
        // colors and range, and any other editable one is switched off; passing null only switches
        // all of them off, which handleSave uses.
        mTextViews.forEach {
            if (it == view && !it.isEditable) {
                it.isEditable = true
                val textColor = it.getTag(R.id.sv_letter_color) as Int
                val textBgColor = it.getTag(R.id.sv_letter_bg_color) as Int
                (mVpLetter.adapter as LetterAdapter).restoreColor(textColor, textBgColor)

                val startTime = it.getTag(R.id.sv_letter_start) as Long
                val stopTime = it.getTag(R.id.sv_letter_stop) as Long

                // A sticker starting at or before the crop start puts the left handle at 0.
                if (mCropBegin >= startTime) {
                    mLetterRangBar.setLeftBarPosition(0f)
                } else {
                    // Otherwise the handle sits at the sticker's offset within the window; for
                    // example, a crop of 2,000..8,000 and a start of 3,500 gives (3,500 − 2,000) /
                    // 6,000 = 0.25.
                    val p = (startTime - mCropBegin).toFloat() / (mCropEnd - mCropBegin)
                    mLetterRangBar.setLeftBarPosition(p)
                }

                // A sticker ending at or after the crop end puts the right handle at 1.
                if (stopTime >= mCropEnd) {
                    mLetterRangBar.setRightBarPosition(1f)
                } else {
                    val p = (stopTime - mCropBegin).toFloat() / (mCropEnd - mCropBegin)
                    mLetterRangBar.setRightBarPosition(p)
                }
            } else if (it.isEditable) {
                // Stickers that were not tapped lose their editable state, so only one is editable
                // at a time.
                it.isEditable = false
            }
        }
    }

    @Synchronized
    private fun addTextView(view: StickerTextView) {
        mTextViews.add(view)
        mShortVideoEditor?.addTextView(view)
        // The new sticker is timed to the crop window; the letter range bar later replaces this
        // span with a start and a length.
        mShortVideoEditor?.setViewTimeline(view, mCropBegin, mCropEnd)
    }

    /**
     * Removes the sticker from both the local list and the editor.
     */
    @Synchronized
    private fun removeTextView(view: StickerTextView?) {
        mTextViews.remove(view)
        mShortVideoEditor?.removeTextView(view)
    }

    /**
     * Slides the letter panel off the bottom and hides it; the sticker views stay in the editor.
     */
    private fun hideLetterLayout() {
        mLetterLayoutAnimator = ViewCompat.animate(mLetterLayout)
                .translationY(mLetterLayout.height.toFloat() + 12.dp2px())
                .alpha(0f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                    }

                    override fun onAnimationEnd(view: View?) {
                        view?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mLetterLayoutAnimator?.start()
    }

    /**
     * Opens the filter panel and, when it lands, sets the time labels to 0 and the crop window
     * length.
     */
    private fun showFilterLayout() {
        mFilterLayoutAnimator = ViewCompat.animate(mFilterLayout)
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
                        mTvFilterBegin.text = getString(R.string.text_sv_time, "0.00")
                        showEndText(mTvFilterEnd)
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mFilterLayoutAnimator?.start()
    }

    /**
     * Shows the crop window's length in seconds; for example, a 15,000 ms video cropped to
     * 0..10,000 gives 10,000 / 15,000 of it, which formatTime turns into "10.00".
     */
    private fun showEndText(endText: TextView) {
        endText.text = getString(R.string.text_sv_time, formatTime((mCropEnd - mCropBegin).toFloat() / mDuration))
    }

    /**
     * Slides the filter panel out and hides it at the end.
     */
    private fun hideFilterLayout() {
        mFilterLayoutAnimator = ViewCompat.animate(mFilterLayout)
                .translationY(mFilterLayout.height.toFloat() + 12.dp2px())
                .alpha(0f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                    }

                    override fun onAnimationEnd(view: View?) {
                        view?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mFilterLayoutAnimator?.start()
    }

    /**
     * Opens the crop panel and, when it lands, places the handles at the committed crop and copies
     * it into the pending trim values, so saving without dragging keeps the current range.
     */
    private fun showCropLayout() {
        mCropLayoutAnimator = ViewCompat.animate(mCropLayout)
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
                        mTvPositionBegin.text = getString(R.string.text_sv_time, "0.00")
                        mTvPositionEnd.text = getString(R.string.text_sv_time, formatTime(1f))
                        // Converts the committed crop to fractions; for example, a 20,000 ms video
                        // cropped to 2,000..12,000 gives 0.1 and 0.6, and a selected length of
                        // formatTime(0.5) = "10.00".
                        val leftPosition = mCropBegin.toFloat() / mDuration
                        // An mCropEnd of 0 is treated as the full video.
                        val rightPosition = if (mCropEnd > 0) mCropEnd.toFloat() / mDuration else 1f
                        val position = rightPosition - leftPosition
                        // Pending values mirror the committed ones so rangPlayer loops the same
                        // span until a handle moves.
                        mTrimEndMs = if (mCropEnd == 0L) mDuration else mCropEnd
                        mTrimBeginMs = mCropBegin
                        mTvBottom.text = getString(R.string.text_sv_bottom_time, formatTime(1f), formatTime(position))
                        mCropRangBar.setLeftBarPosition(leftPosition)
                        mCropRangBar.setRightBarPosition(rightPosition)
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mCropLayoutAnimator?.start()
    }

    /**
     * Slides the crop panel out and hides it.
     */
    private fun hideCropLayout() {
        mCropLayoutAnimator = ViewCompat.animate(mCropLayout)
                .translationY(mCropLayout.height.toFloat() + 12.dp2px())
                .alpha(0f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                    }

                    override fun onAnimationEnd(view: View?) {
                        view?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mCropLayoutAnimator?.start()
    }

    /**
     * Opens the music panel with the same slide and fade as the other panels; no labels are reset
     * here.
     */
    private fun showMusicLayout() {
        mMusicLayoutAnimator = ViewCompat.animate(mMusicLayout)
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
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mMusicLayoutAnimator?.start()
    }

    /**
     * Slides the music panel out and hides it.
     */
    private fun hideMusicLayout() {
        mMusicLayoutAnimator = ViewCompat.animate(mMusicLayout)
                .translationY(mMusicLayout.height.toFloat() + 12.dp2px())
                .alpha(0f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                    }

                    override fun onAnimationEnd(view: View?) {
                        view?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mMusicLayoutAnimator?.start()
    }

    /**
     * Closes whichever panel mFunType names, resumes playback if it was paused, and returns to
     * OTHER; callers that need the mode, such as handleSave and handleCancel, must run before
     * this.
     */
    private fun hideFunView() {
        when (mFunType) {
            FunType.CROP -> {
                hideCropLayout()

            }
            FunType.FILTER -> {
                hideFilterLayout()
            }
            // After the effect panel closes the working list is emptied; the saved list
            // mLastEffects is kept.
            FunType.EFFECT -> {
                hideEffectLayout()
                mCurrentEffects.clear()
            }
            FunType.MUSIC -> {
                hideMusicLayout()
            }
            // The keyboard is dismissed before the panel slides away.
            FunType.LETTER -> {
                mLetterLayout.hideSoftInput()
                hideLetterLayout()
            }
            FunType.OTHER -> {
            }
        }

        // Only a paused player is resumed; an Idle one is left alone.
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            startPlayback()
        }
        mFunType = FunType.OTHER
    }

    /**
     * Commits the open panel's changes and returns true, or returns false to keep the panel open
     * when a crop is too short.
     */
    private fun handleSave(): Boolean {
        when (mFunType) {
            FunType.CROP -> {
                Logger.t(TAG).d("handleSave CROP $mTrimBeginMs $mTrimEndMs")
                // The limit sits 10 ms below 3 seconds to allow for rounding when handle
                // percentages become ms; 2,995 ms passes and 2,980 ms is refused.
                if (mTrimEndMs - mTrimBeginMs < 2990) {
                    Toast.makeText(context, "裁剪时间不能小于3秒哟", Toast.LENGTH_SHORT).show()
                    return false
                } else {
                    mCropBegin = mTrimBeginMs
                    mCropEnd = mTrimEndMs
                    // Applies the range to the editor, rebuilds the thumbnail strips for the new
                    // window and moves the effect rectangles onto it.
                    mShortVideoEditor?.setVideoRange(mCropBegin, mCropEnd)
                    loadVideoThumbList(mCropBegin, mCropEnd)
                    handleEffectColorRect()
                }
            }
            FunType.MUSIC -> {
                // Syncs the last-saved music record with the current one through copy, so a later
                // Cancel rolls back to this state.
                mCurrentMusic.copy(mLastMusic)
            }
            FunType.FILTER -> {
                // Syncs the last-saved filter record with the current one in the same way.
                mCurrentFilter.copy(mLastFilter)
            }
            FunType.EFFECT -> {
                Logger.t(TAG).d("handleSave ${mCurrentEffects.size} ${mLastEffects.size}")
                // Replaces the saved list with a copy of each working record, so later edits to
                // mCurrentEffects leave the saved list unchanged.
                mLastEffects.clear()
                mCurrentEffects.forEach {
                    mLastEffects.add(it.copy())
                }
            }
            FunType.LETTER -> {
                // Empty or hint-only stickers are dropped, then every sticker is deselected.
                deleteNullText()
                changeTextSelected(null)
            }
            FunType.OTHER -> {
            }
        }
        return true
    }

    private fun handleEffectColorRect() {
        // Rectangles are rebuilt from scratch for the new crop window.
        mEffectRangBar.clearAllColorRect()
        Logger.t(TAG).d("handleEffectColorRect ${mLastEffects.size}")
        // startPos and stopPos are multiplied by 1000 before comparing with the ms crop bounds,
        // and each branch maps the effect onto the window as fractions from 0 to 1.
        for (data in mLastEffects) {
            // An effect that starts at or before the crop start but ends after it is drawn from 0.
            if (mCropBegin >= data.startPos * 1000 && data.stopPos * 1000 > mCropBegin) {
                /**
                 * 初始点（包含），结束点
                 */
                val start = 0F
                // Stop fraction inside the window; for example, a crop of 2,000..8,000 and an
                // effect ending at 5 s gives (5,000 − 2,000) / 6,000 = 0.5.
                val stop = ((data.stopPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()

                data.colorStartPercent = start
                data.colorStopPercent = stop

                Logger.t(TAG).d("handleEffectColorRect start $start $stop")

                addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                mEffectRangBar.updateScrollPercent(data.colorStopPercent)
            } else if (data.startPos * 1000 >= mCropBegin && data.stopPos * 1000 < mCropEnd) {
                // An effect that starts at or after the crop start and ends before the crop end
                // has both ends scaled; for example, 3.5 s..5 s in 2,000..8,000 gives 0.25 to 0.5.
                val start = ((data.startPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()
                val stop = ((data.stopPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()

                data.colorStartPercent = start
                data.colorStopPercent = stop

                Logger.t(TAG).d("handleEffectColorRect center $start $stop")

                addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                mEffectRangBar.updateScrollPercent(data.colorStopPercent)

            } else if (data.startPos * 1000 >= mCropBegin && data.stopPos * 1000 >= mCropEnd) {
                // An effect that starts at or after the crop start and ends at or after the crop
                // end runs to 1; effects ending at or before the crop start match none of the
                // branches and get no rectangle.
                val start = ((data.startPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()
                /**
                 *结束点（不包含），1，1
                 */
                val stop = 1F

                data.colorStartPercent = start
                data.colorStopPercent = stop
                Logger.t(TAG).d("handleEffectColorRect end $start $stop")

                addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                mEffectRangBar.updateScrollPercent(data.colorStopPercent)
            }

        }

    }

    /**
     * Rolls the open panel back to its last saved state; the music, filter and effect branches can
     * return early once the empty-history case is handled.
     */
    private fun handleCancel() {
        when (mFunType) {
            // With no music ever saved, any chosen track is removed and both records are cleared.
            FunType.MUSIC -> {
                if (mLastMusic.musicPath == null) {
                    mMusicClickListener.onClearMusic()
                    mCurrentMusic.clear()
                    mLastMusic.clear()
                    return
                }
                // Only a different track is restored, by reselecting it in the list and putting
                // back its volumes, range and rhythm position.
                if (mLastMusic.musicPath?.equals(mCurrentMusic.musicPath, false) == false) {
                    (mRvMusic.adapter as? MusicAdapter)?.selectedItem(mLastMusic.musicPath!!)
                    setVolume()
                    mOriginalBar.setProgress(mLastMusic.originalVolume)
                    mMusicBar.setProgress(mLastMusic.musicVolume)
                    if (mLastMusic.musicDuration != null) {
                        // The mix range is restored only when a duration was recorded for the
                        // saved track.
                        mShortVideoEditor?.setAudioMixFileRange(mLastMusic.musicBeginPos, mLastMusic.musicDuration!!)
                    }
                    mMusicRhythmLayout.setPercent(mLastMusic.musicPercent)
                }
            }
            // Discards the pending trim; 0 means "not set" to rangPlayer.
            FunType.CROP -> {
                mTrimBeginMs = 0L
                mTrimEndMs = 0L
            }
            // Removes mTextView, which is the sticker added when this letter session opened unless
            // another sticker was selected.
            FunType.LETTER -> {
                removeTextView(mTextView)
            }
            FunType.FILTER -> {
                // With no filter ever saved, both filter and comic effects are removed from the
                // preview engine and the selection is cleared.
                if (mLastFilter.filterCode == null) {
                    mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
                    mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic)
                    (mVpFilter.adapter as? FilterAdapter)?.clearSelected()
                    return
                }
                // Otherwise the saved filter is reselected in the adapter when it differs from the
                // current one.
                if (!mLastFilter.filterCode.equals(mCurrentFilter.filterCode, false)) {
                    (mVpFilter.adapter as? FilterAdapter)?.setItemSelected(mLastFilter.filterCode)
                }
            }
            FunType.EFFECT -> {
                // With no saved effects, all scene effects and rectangles go, the clear icon shows
                // selected and undo is disabled.
                if (mLastEffects.isEmpty()) {
                    mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
                    mEffectRangBar.clearAllColorRect()
                    setClearStatus(mEffectClear, true)
                    mLlRevert.isEnabled = false
                    return
                }
                // When the working list matches the saved one there is nothing to roll back.
                if (!isResetEffect(mLastEffects, mCurrentEffects)) {
                    return
                }
                // The scene effects are rebuilt from the saved list: all are removed from the
                // engine, then each saved record is added back with its rectangle.
                mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
                mEffectRangBar.clearAllColorRect()
                for (data in mLastEffects) {
                    mTuSDKManager?.let {
                        // A null effect code is passed on as an empty string; only non-null
                        // results from createSceneEffectData are added to the manager.
                        it.createSceneEffectData(data.effectCode
                                ?: "", data.startPos, data.stopPos)?.let(it::addMagicModel)
                    }
                    Logger.t(TAG).d("cancel effect ${data.color} ${data.colorStartPercent} ${data.colorStopPercent}")
                    addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                    mEffectRangBar.updateScrollPercent(data.colorStopPercent)
                }
                setClearStatus(mEffectClear, false)
                mLlRevert.isEnabled = true
            }
            else -> {
            }
        }
    }

    /**
     * Returns true when the two lists differ by size or when any record of the first is missing
     * from the second by equals; order is ignored, so [A, B] and [B, A] count as equal, and
     * duplicates are not counted, so [A, A] and [A, B] also count as equal.
     */
    private fun isResetEffect(one: List<EffectRecord>, other: List<EffectRecord>): Boolean {
        if (one.size != other.size) {
            return true
        }
        for (record in one) {
            if (!other.contains(record)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the static and GIF covers at the same time and zips them; CoverPathsValidator
     * combines both results into a Boolean, true leads to goPublish and false shows a failure
     * snackbar.
     */
    fun createCover(filePath: String) {
        Logger.t(TAG).d("createCover begin $filePath")
        // The image cover is produced by CoverImageSubscriber from the given file.
        val imageCoverDis = Observable.create(CoverImageSubscriber(this, filePath))
        val gifCoverDis = Observable.create(ObservableOnSubscribe<String> { emitter ->
            if (hasGif) {
                // With a GIF already made, its path is emitted after a 100 ms pause instead of
                // composing again.
                Thread.sleep(100)
                emitter.onNext(mGifCoverPath!!)
                emitter.onComplete()
                Logger.t(TAG).d("gifCoverDis has end")
            } else {
                // Otherwise the GIF is composed now and the emitter finishes through createGif's
                // callbacks.
                createGif(emitter)
            }
        })

        // COVER_BEGIN is set before the job starts, so cancelSaveVideo disposes the cover job from
        // here on.
        mSaveStatus = SVSaveStatus.COVER_BEGIN
        // Any earlier cover job is dropped before the new one is stored.
        disposeCoverZip()
        mCoverZipDis = Observable.zip(imageCoverDis, gifCoverDis, CoverPathsValidator).async().subscribe({
            Logger.t(TAG).d("createCover $it")
            hideLoading()
            if (it) {
                goPublish()
            } else {
                showSnackBar(mRlContainer, "视频合成失败，请重试")
            }
        }, {
            // Errors from either cover mark COVER_ERROR and show the failure snackbar.
            mSaveStatus = SVSaveStatus.COVER_ERROR
            hideLoading()
            Logger.t(TAG).d("createCover err ${it.message}")
            showSnackBar(mRlContainer, "视频合成失败，请重试")
        }, {
            // Completion marks COVER_END, which onResume turns back into IDLE.
            mSaveStatus = SVSaveStatus.COVER_END
            hideLoading()
            Logger.t(TAG).d("coverZip  end")
        })
    }

    private fun disposeCoverZip() {
        // isDisposed != false is true when the handle is null or already disposed, so dispose runs
        // only on a live subscription.
        if (!(mCoverZipDis?.isDisposed != false)) mCoverZipDis?.dispose()
    }

    /**
     * Fills ShortVideoPublishReq from the edited file when it exists, or from the source file,
     * then opens the publish flow picked by AfterChange.isBeforeVersion().
     */
    private fun goPublish() {
        val file: PLMediaFile
        Logger.t(TAG).d("goPublish videoPath= $mEditFilePath gifCover= $mGifCoverPath imgCover= $mImageCoverPath")
        // This branch opens ShortVideoPublishFragment; the other opens the community publish
        // screen with the video and its cover.
        if (AfterChange.isBeforeVersion()) {
            // The edited file exists only after a full save; without one the source file is
            // published.
            if (File(mEditFilePath).exists()) {
                file = PLMediaFile(mEditFilePath)
                ShortVideoPublishReq.videoPath = mEditFilePath!!
                ShortVideoPublishReq.coverWidth = file.videoWidth
                ShortVideoPublishReq.coverHeight = file.videoHeight
                ShortVideoPublishReq.width = file.videoWidth
                ShortVideoPublishReq.height = file.videoHeight
                // Duration is stored in whole seconds by integer division, so 14,900 ms becomes
                // 14.
                ShortVideoPublishReq.duration = file.durationMs / 1000
                file.release()
            } else {
                file = PLMediaFile(mFilePath)
                ShortVideoPublishReq.videoPath = mFilePath!!
                ShortVideoPublishReq.coverWidth = file.videoWidth
                ShortVideoPublishReq.coverHeight = file.videoHeight
                ShortVideoPublishReq.width = file.videoWidth
                ShortVideoPublishReq.height = file.videoHeight
                ShortVideoPublishReq.duration = file.durationMs / 1000
                file.release()
            }
            // Both cover paths are read here; mGifCoverPath must have been set by the GIF step.
            ShortVideoPublishReq.coverImg = mImageCoverPath
            ShortVideoPublishReq.coverGif = mGifCoverPath!!
            ShortVideoPublishFragment.open(this as ContextHelper)
        } else {
            // durationNum is a shared field, so setting it to 300 also changes the limits used
            // later by checkVideoDuration, formatTime and initShortVideoEditor.
            ShortVideoPublishReq.durationNum = 300
            var publishPicBeans = arrayListOf<PublishPicBean>()
            // Same choice between the edited and the source file as in the other branch.
            if (File(mEditFilePath).exists()) {
                file = PLMediaFile(mEditFilePath)
                ShortVideoPublishReq.videoPath = mEditFilePath!!
                ShortVideoPublishReq.coverWidth = file.videoWidth
                ShortVideoPublishReq.coverHeight = file.videoHeight
                ShortVideoPublishReq.width = file.videoWidth
                ShortVideoPublishReq.height = file.videoHeight
                ShortVideoPublishReq.duration = file.durationMs / 1000
                ShortVideoPublishReq.coverImg = mImageCoverPath
                ShortVideoPublishReq.coverGif = mGifCoverPath!!
                // The static cover is passed as the single picture entry, with the video's width
                // and height.
                publishPicBeans.add(PublishPicBean(mImageCoverPath,
                        "", file.videoWidth, file.videoHeight))
                // Hands the video path and its duration in ms to the community publish screen.
                context.toNewCommunityPublishWithVideo(publishPicBeans, mEditFilePath!!, file.durationMs)
                file.release()
            } else {
                // Fallback to the source file when no edited file exists.
                file = PLMediaFile(mFilePath)
                ShortVideoPublishReq.videoPath = mFilePath!!
                ShortVideoPublishReq.coverWidth = file.videoWidth
                ShortVideoPublishReq.coverHeight = file.videoHeight
                ShortVideoPublishReq.width = file.videoWidth
                ShortVideoPublishReq.height = file.videoHeight
                ShortVideoPublishReq.duration = file.durationMs / 1000
                ShortVideoPublishReq.coverImg = mImageCoverPath
                ShortVideoPublishReq.coverGif = mGifCoverPath!!
                publishPicBeans.add(PublishPicBean(mImageCoverPath,
                        "", file.videoWidth, file.videoHeight))
                context.toNewCommunityPublishWithVideo(publishPicBeans, mFilePath!!, file.durationMs)
                file.release()
            }
        }

    }

    /**
     * Wires the crop range bar: a handle drag marks the video as edited, range changes update the
     * pending trim values and labels, and cursor moves seek the player, pausing when a drag
     * starts.
     */
    private fun prepareCropViews() {
        // Ratio of the minimum cut to the whole video. For example, a mDuration of 10,000 ms
        // gives 0.1. mDuration must be set and nonzero before this runs.
        mCropRangBar.setMinWidth(mMinCutTimeUs.toFloat() / 1000 / mDuration)
        // Touching a handle alone counts as an edit.
        mCropRangBar.setOnTouchSelectBarListener(object : RangeSelectionBar.OnTouchSelectBarListener {
            // The third argument is ignored here; any handle touch marks the video as edited.
            override fun onTouchBar(leftPercent: Float, rightPerchent: Float, type: Int) {
                Logger.t(TAG).d("prepareCropViews onTouchBar $leftPercent $rightPerchent $type")
                // Marks the video as needing a full save.
                mVideoStatus = mVideoStatus.toSaveStatus()
            }

        })
        // Range changes only update the pending values; nothing is applied to the editor until
        // handleSave.
        mCropRangBar.setSelectRangeChangedListener(object : RangeSelectionBar.OnSelectRangeChangedListener {
            override fun onSelectRangeChanged(leftPercent: Float, rightPercent: Float, type: Int) {
                // Fractions become ms of the full video; for example, 20,000 ms with 0.1 and 0.6
                // gives 2,000 and 12,000.
                mTrimBeginMs = (mDuration * leftPercent).toLong()
                mTrimEndMs = (mDuration * rightPercent).toLong()
                refreshTimeViews(leftPercent, rightPercent, type)
            }
        })
        // Cursor moves seek within the committed crop window through seekToPos.
        mCropRangBar.setOnCursorChangeListener(object : VideoCropCoverView.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                mPercent = percent
                seekToPos(mPercent)
            }

            // Playback pauses as soon as the cursor drag starts.
            override fun onBeginChange() {
                pausePlayback()
            }

            override fun onEndChange() {}
        })
    }

    /**
     * Fills the GIF sticker pager with categories from the database.
     */
    private fun prepareGifStickerViews() {
        mVpGifSticker.adapter = GifStickerAdapter(getGifStickers(), mOnGifStickerItemClickListener, childFragmentManager)
        mStlGifSticker.setViewPager(mVpGifSticker)
    }

    /**
     * Loads every GIF sticker category row from the database.
     */
    private fun getGifStickers(): List<GifStickerCategory> {
        return mDaoSession.gifStickerCategoryDao.queryBuilder().build().list()
    }

    /**
     * Adds a GIF sticker view over the preview, timed to the crop window, and registers a matching
     * watermark with the editor; the setting is kept by view in mGifViewSettings.
     */
    private fun addGifSticker(data: Sticker) {
        if (context != null) {
            // Inflated without a parent; it is added to mStickerViewGroup below.
            val mStickerImageView = View.inflate(context, R.layout.sticker_image_view, null) as StickerImageView

            // The sticker shows for the whole crop window.
            mStickerImageView.setTime(mCropBegin, mCropEnd)
            mStickerImageView.setGifFile(GIF_STICKER_FOLDER_PATH + "daku" + ".gif")
            // Starts the GIF animating on screen before it is added to the layer.
            mStickerImageView.startGifPlaying()
            mStickerViewGroup.addView(mStickerImageView)
            mStickerViewGroup.visibility = View.VISIBLE
            // The watermark is computed from the view's position, size and rotation relative to
            // the preview.
            val setting = getGifSettingFromSticker(mStickerImageView)
            // The setting is kept per view in the map.
            mGifViewSettings[mStickerImageView] = setting
            // The editor draws the GIF into the video using this setting.
            mShortVideoEditor?.addGifWatermark(setting)
            mStickerImageView.isSelected = true
        }
    }

    /**
     * Converts the sticker view's geometry into a watermark setting whose position and size are
     * fractions of the preview size.
     */
    private fun getGifSettingFromSticker(stickerImageView: StickerImageView): PLGifWatermarkSetting {
        val setting = PLGifWatermarkSetting()
        setting.setFilePath(stickerImageView.getGifPath())
        // The display period is a start time and a length; for example, a span of 2,000..8,000
        // becomes start 2,000 and length 6,000.
        setting.setDisplayPeriod(stickerImageView.getStartTime(), stickerImageView.getEndTime() - stickerImageView.getStartTime())
        // Position is relative; a view at x = 270 on a 1,080 px wide preview gives 0.25.
        setting.setPosition(stickerImageView.getViewX().toFloat() / mPreviewView.width, stickerImageView.getViewY().toFloat() / mPreviewView.height)
        setting.setRotation(stickerImageView.getImageDegree().toInt())
        // 255 is full opacity on the 0–255 alpha scale.
        setting.setAlpha(255)
        // Size includes the view's current scale, so a pinched sticker exports at its on-screen
        // size.
        setting.setSize(stickerImageView.getImageWidth() * stickerImageView.getImageScale() / mPreviewView.width,
                stickerImageView.getImageHeight() * stickerImageView.getImageScale() / mPreviewView.height)
        return setting
    }

    /**
     * Fills the effect pager from the bundled effect JSON, wires the cursor to seek and pause, and
     * starts with the clear icon selected and undo disabled.
     */
    private fun prepareSceneEffectViews() {
        // Null when the resource can't be read or parsed, in which case no pager adapter is set.
        val effectGroup = getRawEffectGroupList()
        val categories = effectGroup?.categories
        // Without categories the panel opens with an empty pager.
        if (categories != null) {
            mVpSticker.adapter = EffectAdapter(categories, mEffectClickListener as EffectPageAdapter.OnEffectTouchListener, childFragmentManager)
            mStlSticker.setViewPager(mVpSticker)
        }
        // Cursor moves seek within the crop window; the drag start pauses playback.
        mEffectRangBar.setOnCursorChangeListener(object : VideoEffectCoverView.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                Logger.t(TAG).d("effect onCursorChange $percent")
                seekToPos(percent)
            }

            override fun onBeginChange() {
                pausePlayback()
            }

            override fun onEndChange() {
            }
        })
        // Clearing all effects is handled by the effect click listener.
        mEffectClear.setOnClick(500) {
            mEffectClickListener.onDeleteClicked()
        }
        // Starts in the "no effects" look, with undo disabled.
        setClearStatus(mEffectClear, true)
        mLlRevert.isEnabled = false
    }

    /**
     * Undoes the last scene effect: it is removed from the manager, the last working record and
     * the last rectangle are dropped, and playback pauses and seeks to where the removed effect
     * began.
     */
    private fun revertEffect() {
        // Nothing happens without a manager.
        val manager = mTuSDKManager ?: return
        val lastMagicModel = manager.lastMagicModel
        // Nothing is removed when no effect exists, but the reset below still runs.
        if (lastMagicModel != null) {
            manager.removeMagicModel(lastMagicModel)
            // The working list is trimmed only if it still has items, so an empty list is never
            // indexed.
            if (mCurrentEffects.size > 0) {
                mCurrentEffects.removeAt(mCurrentEffects.lastIndex)
            }
            // Removes the most recently added color rectangle.
            mEffectRangBar.deletedColorRect()
            pausePlayback()
            // The effect's start time in seconds is turned into ms for seekTo; for example, 2.5
            // becomes 2,500.
            mShortVideoEditor?.seekTo((lastMagicModel.atTimeRange.startTime * 1000).toInt())
        }
        // Once no effect is left, the clear icon shows selected, undo is disabled and the working
        // list is emptied.
        if (manager.lastMagicModel == null) {
            setClearStatus(mEffectClear, true)
            mLlRevert.isEnabled = false
            mCurrentEffects.clear()
        }
    }

    /**
     * Removes every scene effect from the preview engine and every rectangle, then seeks to where
     * the first effect began; it does nothing when there is no first effect.
     */
    fun revertAllEffect() {
        val manager = mTuSDKManager ?: return
        val first = manager.firstMagicModel
        if (first != null) {
            // Removes all scene effects from the preview engine in one call.
            manager.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
            mEffectRangBar.clearAllColorRect()
            // The first effect's start in seconds becomes ms for the seek.
            mShortVideoEditor?.seekTo((first.atTimeRange.startTime * 1000).toInt())
        }
    }

    /**
     * Starts a rectangle at the cursor position with only its start set, for an effect that is
     * still being pressed.
     */
    fun startAddColorRect(colorId: Int) {
        if (context != null) {
            val colorRect = VideoColorRectView(context as Context)
            colorRect.setDrawDirection(0)
            colorRect.setColorId(colorId)
            // Begins at mPercent, the fraction of the crop window under the cursor.
            colorRect.setStartPercent(mPercent)
            mEffectRangBar.addColorRect(colorRect)
        }
    }

    /**
     * Adds a finished rectangle with both ends known, used when effects are replayed or moved onto
     * a new crop.
     */
    private fun addColorRect(colorId: Int, startPercent: Float, stopPercent: Float) {
        if (context != null) {
            val colorRect = VideoColorRectView(context as Context)
            colorRect.setDrawDirection(0)
            colorRect.setColorId(colorId)
            colorRect.setStartPercent(startPercent)
            colorRect.setEndPercent(stopPercent)
            mEffectRangBar.addColorRect(colorRect)
        }
    }

    /**
     * Position inside the crop window; callers add mCropBegin for the time in the source file.
     */
    fun getCurrentPosition(): Int {
        // For example, mPercent 0.5 with a crop of 2,000..8,000 gives 3,000 ms into the window.
        return (mPercent * (mCropEnd - mCropBegin)).toInt()
    }

    /**
     * Parses the raw effect resource with Gson into a CategoriesModel.
     */
    private fun getRawEffectGroupList(): CategoriesModel? {
        var effectGroups: CategoriesModel? = null
        var `is`: InputStream? = null
        try {
            // The stream is opened inside try so the finally block can close it even when parsing
            // fails.
            `is` = resources.openRawResource(R.raw.effect)
            effectGroups = Gson().fromJson(InputStreamReader(`is`, Charset.defaultCharset()), CategoriesModel::class.java)
        } catch (e: Exception) {
            // Any read or parse error is printed and the method returns null.
            e.printStackTrace()
        } finally {
            // Closes the stream whether or not parsing succeeded.
            `is`?.close()
        }
        return effectGroups
    }

    /**
     * Wires the letter pager to the color listener and the letter range bar: cursor moves seek,
     * and handle drags set the selected sticker's time span.
     */
    private fun prepareLetterViews() {
        mVpLetter.adapter = LetterAdapter(mOnLetterColorClickListener as OnLetterColorClickListener, childFragmentManager)
        mStlLetter.setViewPager(mVpLetter)
        // Cursor moves seek without pausing playback.
        mLetterRangBar.setOnCursorChangeListener(object : VideoCropCoverView.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                seekToPos(percent)
            }

            override fun onBeginChange() {}

            override fun onEndChange() {}

        })
        // Handle drags turn fractions of the crop window into absolute ms for the selected
        // sticker.
        mLetterRangBar.setOnTouchSelectBarListener(object : RangeSelectionBar.OnTouchSelectBarListener {
            override fun onTouchBar(leftPercent: Float, rightPerchent: Float, type: Int) {
                // Without a selected sticker the drag changes nothing.
                val textView = mTextView ?: return
                val duration = mCropEnd - mCropBegin
                // For example, a crop of 2,000..8,000 with handles at 0.25 and 0.75 gives start
                // 3,500 and stop 6,500.
                val start = mCropBegin + (leftPercent * duration).toLong()
                val stop = mCropBegin + (rightPerchent * duration).toLong()

                // Length of the span; 3,000 ms in that example.
                val length = stop - start

                // Stored as Long so changeTextSelected can restore the handles later.
                textView.setTag(R.id.sv_letter_start, start)
                textView.setTag(R.id.sv_letter_stop, stop)

                // Here the editor gets the span as a start and a length.
                mShortVideoEditor?.setViewTimeline(textView, start, length)
                mVideoStatus = mVideoStatus.toSaveStatus()
            }
        })

    }

    /**
     * Maps a fraction of the crop window to an absolute time and seeks there.
     */
    private fun seekToPos(percent: Float) {
        // For example, 0.5 with a crop of 2,000..8,000 gives 5,000 ms.
        val time = (mCropBegin + (mCropEnd - mCropBegin) * percent).toInt()
        mShortVideoEditor?.seekTo(time)
    }

    /**
     * Shows the overlay with the given message.
     */
    private fun showLoading(message: String) {
        mLlLoading.showLoading(message)
    }

    /**
     * Shows progress in 0–90 %, leaving the last 10 % for GIF progress; input outside 0–1 is
     * clamped.
     */
    fun uploadLoading(percent: Float) {
        // A fraction of 0.5 becomes 50.
        var percentage = (percent * 100).toInt()
        if (percentage > 100) {
            percentage = 100
        }
        if (percentage < 0) {
            percentage = 0
        }
        // Only steps of more than 1 point are drawn; going from 48 to 50 passes and the overlay
        // shows 45.
        if (percentage - mLastPercent > 1) {
            mLastPercent = percentage
            // The overlay update is posted so it runs on the UI thread.
            post { mLlLoading.uploadLoading((mLastPercent * 0.9).toInt()) }
        }
    }

    /**
     * Hides the overlay and resets both progress counters so the next run starts at 0.
     */
    fun hideLoading() {
        mLlLoading.hideLoading()
        mLastPercent = 0
        mGifLastPercent = 0
    }

    /**
     * Cuts a GIF cover from the source file, starting 80 ms in and ending 2,000 ms later, at a
     * third of the video's size, written to the cover GIF path; the emitter gets the path on
     * success or an error on failure or cancel.
     */
    private fun createGif(emitter: ObservableEmitter<String>?) {
        Logger.t(TAG).d("createGif begin $mVideoWidth $mVideoHeight")
        // Any GIF compose still running is cancelled before a new one starts.
        mShortVideoComposer?.cancelComposeToGIF()
        // Width and height are divided by 3; a 1080×1920 video gives a 360×640 GIF.
        mShortVideoComposer?.extractVideoToGIF(mFilePath, 80L, 80L + 2000, 5, mVideoWidth / 3, mVideoHeight / 3, 10, true, SVFileUtils.INSTANCE.getCoverGifPath(), object : PLVideoSaveListener {
            override fun onProgressUpdate(percentage: Float) {
                updateGifLoading(percentage)

            }

            // Success records the path and hasGif, so a later createCover reuses this file.
            override fun onSaveVideoSuccess(gif: String) {
                Logger.t(TAG).d("createGif onSaveVideoSuccess end ")
                // Success emits the path; failure and cancel end the emitter with an error.
                hasGif = true
                mGifCoverPath = gif
                emitter?.onNext(gif)
                emitter?.onComplete()
            }

            // Errors are sent only while the emitter is still live, so a disposed zip does not
            // receive them.
            override fun onSaveVideoFailed(errorCode: Int) {
                if (emitter?.isDisposed == false) emitter.onError(Exception("createGif failed $errorCode"))
            }

            override fun onSaveVideoCanceled() {
                if (emitter?.isDisposed == false) emitter.onError(Exception("createGif canceled"))
            }
        })
    }

    /**
     * Maps GIF progress to 0–10 and adds it to mLastPercent on the overlay.
     */
    private fun updateGifLoading(percent: Float) {
        // For example, 0.55 gives 5; values outside the range clamp to 0 or 10.
        val currentPercent = when {
            (percent * 10).toInt() > 10 -> 10
            (percent * 10).toInt() < 0 -> 0
            else -> (percent * 10).toInt()
        }
        // Only steps of more than 1 point trigger a redraw.
        if (currentPercent - mGifLastPercent > 1) {
            mGifLastPercent = currentPercent
            // Posted to the UI thread like the main progress update.
            post { mLlLoading.uploadLoading(mLastPercent + mGifLastPercent) }
        }
    }

    /**
     * Fills the music list from the database, wires both volume sliders and the rhythm cursor to
     * mCurrentMusic and the editor, and starts with the clear icon selected.
     */
    private fun prepareMusicViews() {
        // Never null; an empty database gives an empty list and no adapter is set.
        val categoryModel = getRawMusicData()
        val musics = categoryModel.musics
        // The list and its adapter are set up only when there is at least one track.
        if (musics != null && musics.isNotEmpty()) {
            mRvMusic.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val spacing = 5.dp2px()
            val decoration = SpacingDecoration(spacing, 0, true)
            mRvMusic.addItemDecoration(decoration)
            val adapter = MusicAdapter(mMusicClickListener)
            mRvMusic.adapter = adapter
            adapter.setData(musics)
        }
        // The clear button goes through the same code as choosing "no music".
        mLlClear.setOnClick(100) {
            mMusicClickListener.onClearMusic()
        }
        // Each slider change is written to the current record and applied to the editor at once.
        mOriginalBar.setOnVolumeChangeListener(object : MusicSeekBar.OnVolumeChangeLisener {
            override fun onVolumeChange(progress: Float) {
                mCurrentMusic.originalVolume = progress
                setVolume()
            }
        })
        mMusicBar.setOnVolumeChangeListener(object : MusicSeekBar.OnVolumeChangeLisener {
            override fun onVolumeChange(progress: Float) {
                mCurrentMusic.musicVolume = progress
                setVolume()
            }
        })
        // The rhythm cursor picks where in the music file the mix begins.
        mMusicRhythmLayout.setOnCursorChangeListener(object : MusicRhythmLayout.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                mCurrentMusic.musicPercent = percent
                val duration = mShortVideoEditor?.audioMixFileDuration ?:0L
                // Start is a fraction of the music file's length; for example, 0.2 of 30,000 ms
                // gives 6,000 ms.
                val startPosition = (percent * duration).toLong()
                mCurrentMusic.musicDuration = duration
                mCurrentMusic.musicBeginPos = startPosition
                // The range is a start and the whole file's duration, and the same values are kept
                // in mCurrentMusic so Cancel can put them back.
                mShortVideoEditor?.setAudioMixFileRange(startPosition, duration)
            }
        })
        // No music is chosen at first, so the clear icon shows selected.
        setClearStatus(mLlClear, true)
    }

    /**
     * Swaps the clear icon; true shows the selected look used when nothing is applied.
     */
    internal fun setClearStatus(llClear: LinearLayout, selected: Boolean) {
        val ivClear = llClear.findViewById<ImageView>(com.dorrorel.holder.R.id.iv_clear)
        // The icon is looked up by id inside the given clear button.
        if (selected) {
            ivClear.setImageResource(R.drawable.tutu_ic_clear_selected)
        } else {
            ivClear.setImageResource(R.drawable.tutu_ic_clear)
        }
    }

    /**
     * Applies both volumes from mCurrentMusic to the editor's audio mix.
     */
    private fun setVolume() {
        mShortVideoEditor?.setAudioMixVolume(mCurrentMusic.originalVolume, mCurrentMusic.musicVolume)
    }

    /**
     * Puts both volumes back to 0.5 and resets the rhythm view and both sliders.
     */
    private fun resetVolume() {
        mCurrentMusic.apply {
            originalVolume = 0.5f
            musicVolume = 0.5f
        }
        mMusicRhythmLayout.setPercent(0f)
        mMusicRhythmLayout.refreshRhythmView()
        mOriginalBar.resetProgress()
        mMusicBar.resetProgress()
    }

    /**
     * Shows the music timing labels and block, or hides the block.
     */
    private fun showOrHideMusicViews(show: Boolean) {
        if (show) {
            mMusicBegin.text = formatTime(0)
            // The end label shows the mix file's length in ms through the player time format.
            mMusicEnd.text = formatTime((mShortVideoEditor?.audioMixFileDuration?:0L).toInt())
            mLlMusicViews.visibility = View.VISIBLE
        } else {
            mLlMusicViews.visibility = View.GONE
        }
    }

    /**
     * Wraps each music row from the database in an ItemModel.
     */
    private fun getRawMusicData(): CategoryModel {
        val model = CategoryModel()
        val items: ArrayList<ItemModel> = ArrayList()
        // Loads every music row with no filter.
        val results = mDaoSession.musicDao.queryBuilder().build().list()
        for (r in results) {
            items.add(ItemModel(r))
        }
        model.musics = items
        return model
    }

    /**
     * Fills the filter pager from the bundled filter JSON, wires the cursor to seek and pause, and
     * sets up the filter clear button.
     */
    private fun prepareFilterViews() {
        val categoryModel = getRawFilterData()
        val categories = categoryModel?.categories
        // Without categories no adapter is set and flings find no FilterAdapter.
        if (categories != null && categories.isNotEmpty()) {
            mVpFilter.adapter = FilterAdapter(categories, mFilterClickListener, childFragmentManager)
            mStlFilter.setViewPager(mVpFilter)
        }
        mFilterRangBar.setOnCursorChangeListener(object : VideoFilterCoverView.OnCursorChangeListener {
            override fun onBeginChange() {
                pausePlayback()
            }

            override fun onCursorChange(percent: Float) {
                seekToPos(percent)
            }

            override fun onEndChange() {

            }
        })
        // Clears the filter through the same listener as a tile tap, then undoes that listener's
        // side effects.
        mLlFilterClear.setOnClick(500) {
            // "none" is not empty, so the listener starts a name display and unselects the clear
            // icon; the next lines stop the display and reselect the icon, so their order matters.
            mFilterClickListener.onFilterItemClick("none", "")
            val adapter = mVpFilter.adapter
            (adapter as? FilterAdapter)?.clearSelected()
            // Stops the name display that the line above just started.
            disposeShowFilterName()
            // Ends with the "nothing applied" look.
            setClearStatus(mLlFilterClear, true)
        }
        setClearStatus(mLlFilterClear, true)
    }

    /**
     * Shows a filter name for about three seconds: the timer ticks at 0, 1, 2 and 3 s, the first
     * tick writes the name, and completion after the fourth clears it.
     */
    private fun startShowFilterName(name: String) {
        // An earlier name display is stopped first so two timers never share the label.
        disposeShowFilterName()
        mTvPrompt.text = ""
        // take(4) stops after four ticks.
        val ob = Observable.interval(0, 1, TimeUnit.SECONDS).take(4)
        // Error and completion both clear the label.
        mShowFilterNameDis = ob.async().subscribe({
            Logger.t(TAG).e("startShowFilterName onNext $it")
            val text = mTvPrompt.text
            // Only an empty label is written, so later ticks leave the name in place.
            if (text.isNullOrEmpty()) {
                mTvPrompt.text = name
            }
        }, {
            Logger.t(TAG).e("startShowFilterName onError")
            mTvPrompt.text = ""
        }, {
            // Clears the label when the timer completes.
            Logger.t(TAG).e("startShowFilterName onComplet")
            mTvPrompt.text = ""
        })
    }

    /**
     * Clears the label and stops the timer only when it is still running.
     */
    private fun disposeShowFilterName() {
        val dis = mShowFilterNameDis
        if (dis != null && !dis.isDisposed) {
            mTvPrompt.text = ""
            dis.dispose()
        }
    }

    /**
     * Same loading pattern as getRawEffectGroupList, for the filter resource.
     */
    private fun getRawFilterData(): CategoriesModel? {
        var img: InputStream? = null
        var model: CategoriesModel? = null
        try {
            img = resources.openRawResource(R.raw.filter)
            val gson = Gson()
            val inputStreamReader = InputStreamReader(img, Charset.defaultCharset())
            model = gson.fromJson(inputStreamReader, CategoriesModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            img?.close()
        }
        return model
    }

    /**
     * Updates the label for the handle that moved and the selected length below; type 0 means the
     * left handle, any other value the right.
     */
    private fun refreshTimeViews(leftPercent: Float, rightPercent: Float, type: Int) {
        val leftTime = formatTime(leftPercent)
        val rightTime = formatTime(rightPercent)
        // Both branches refresh the bottom length from the distance between the handles.
        if (type == 0) {
            mTvPositionBegin.text = getString(R.string.text_sv_time, leftTime)
            mTvBottom.text = getString(R.string.text_sv_bottom_time, formatTime(1f), formatTime(rightPercent - leftPercent))
        } else {
            mTvPositionEnd.text = getString(R.string.text_sv_time, rightTime)
            mTvBottom.text = getString(R.string.text_sv_bottom_time, formatTime(1f), formatTime(rightPercent - leftPercent))
        }
    }

    /**
     * Turns a fraction of the full video into seconds with two decimals, capped at durationNum.
     */
    private fun formatTime(percent: Float): String {
        // For example, 0.5 of 15,000 ms gives "7.50".
        var timeStr = floatFormat.format(percent * mDuration / 1000)
        // A value above the publish limit shows the limit instead; with durationNum 10, 12.00
        // becomes "10.00".
        if (timeStr.toFloat() > ShortVideoPublishReq.durationNum) {
            timeStr = floatFormat.format(ShortVideoPublishReq.durationNum)
        }
        return timeStr
    }

    /**
     * Formats a duration in ms through the player's time formatter.
     */
    private fun formatTime(duration: Int): String {
        return XPlayerUtils.stringForTime(duration.toLong())
    }

    /**
     * Sets the panel mode, then shrinks and raises the preview to make room for the panel; once
     * the animation ends it swaps the main controls for the panel's title, Cancel and Save.
     */
    private fun scalePreview(type: FunType) {
        Logger.t(TAG).d("scalePreview $screenHeight")
        // mFunType is set before animating, so callbacks that arrive during the animation already
        // see the new mode.
        mFunType = type
        // Screens up to 1920 px tall use 0.7 for crop, 0.48 for effects and 0.5 for the rest;
        // taller screens use 0.7 for crop and 0.58 for the rest.
        val scale = when {
            screenHeight <= 1920 -> when (type) {
                VideoEditFragment.FunType.CROP -> 0.7f
                VideoEditFragment.FunType.EFFECT -> 0.48f
                else -> 0.5f
            }
            else -> when (type) {
                VideoEditFragment.FunType.CROP -> 0.7f
                else -> 0.58f
            }
        }
        // Vertical shift in pixels: crop moves up 50 px on smaller screens and 80 px on taller
        // ones, and the other panels move up 220 px.
        val translationX = when {
            screenHeight <= 1920 -> when (type) {
                VideoEditFragment.FunType.CROP -> -50f
                else -> -220f
            }
            else -> when (type) {
                VideoEditFragment.FunType.CROP -> -80f
                else -> -220f
            }
        }
        // Scales both axes equally and moves the preview up over 200 ms.
        mPreviewAnimator = ViewCompat.animate(mPreviewView)
                .scaleX(scale).scaleY(scale).translationY(translationX).setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {

                    }

                    // The play icon moves with the preview so it stays centered over it.
                    override fun onAnimationEnd(view: View) {
                        mIvPlay.translationY = translationX
                        when (type) {
                            FunType.CROP -> showOrHideTitle(true, getString(R.string.text_sv_crop_video))
                            FunType.MUSIC -> showOrHideTitle(true, getString(R.string.text_sv_select_music))
                            FunType.FILTER -> showOrHideTitle(true, getString(R.string.text_sv_add_filter))
                            FunType.EFFECT -> showOrHideTitle(true, getString(R.string.text_sv_add_effect))
                            FunType.LETTER -> showOrHideTitle(true, getString(R.string.text_sv_set_letter))
                            else -> showOrHideTitle(true, "")
                        }
                        // The shift is written again after the animation so the preview holds its
                        // place.
                        mPreviewView.translationY = translationX
                        mIvPlay.translationY = translationX
                    }

                    override fun onAnimationCancel(view: View) {

                    }
                })
        mPreviewAnimator?.start()
    }

    /**
     * Returns the preview to full size and position, and brings back the main controls.
     */
    private fun resetPreview() {
        mPreviewAnimator = ViewCompat.animate(mPreviewView)
                .scaleX(1f).scaleY(1f).translationY(0f).setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {

                    }

                    // Hides the title bar and shows the main controls again.
                    override fun onAnimationEnd(view: View) {
                        mIvPlay.translationY = 0f
                        showOrHideTitle(false, "")
                        when (mFunType) {
                            FunType.EFFECT -> {
                            }
                            FunType.LETTER -> View.VISIBLE == mTvCancel.visibility
                            else -> {
                            }
                        }
                        mPreviewView.translationY = 0f
                        mIvPlay.translationY = 0f
                    }

                    override fun onAnimationCancel(view: View) {

                    }
                })
        mPreviewAnimator?.start()
    }

    /**
     * Applies a chosen music track: playback returns to the window start, the file becomes the
     * editor's audio mix, the timing views appear, both volumes go to 50 % and the clear icon is
     * unselected.
     */
    private inner class MusicClickListener : MusicAdapter.MusicItemClickListener {
        /**
         * The track name and path are written to the current record first.
         */
        override fun onMusicItemClick(musicName: String, musicPath: String?) {
            // Seeks to the start of the crop window so the new track is heard from the beginning.
            seekToPos(0f)
            mCurrentMusic.musicPath = musicPath
            mCurrentMusic.musicName = musicName
            mShortVideoEditor?.setAudioMixFile(musicPath)
            mMusicRhythmLayout.refreshRhythmView()
            showOrHideMusicViews(true)
            //0.5+0.5--->原声和音乐的音量都是50%
            mCurrentMusic.originalVolume = 0.5f
            // Applied right away through setVolume.
            mCurrentMusic.musicVolume = 0.5f
            setVolume()
            setClearStatus(mLlClear, false)
        }

        /**
         * Removing the mix file drops the music from the editor, and the clear icon is selected
         * again.
         */
        override fun onClearMusic() {
            // Passing null as the mix file drops the music from the editor.
            mShortVideoEditor?.setAudioMixFile(null)
            resetVolume()
            showOrHideMusicViews(false)
            setClearStatus(mLlClear, true)
        }
    }

    /**
     * Reacts to filter tiles: a non-empty id shows its name, seeks to the window start and
     * unselects the clear icon; an empty id stops the name and selects the clear icon.
     */
    private inner class FilterClickListener : FilterPageFragment.OnFilterItemClickListener {
        override fun onFilterItemClick(id: String, title: String) {
            // The empty-id check decides between the "filter applied" and "no filter" looks.
            if (!id.isNullOrEmpty()) {
                startShowFilterName(title)
                seekToPos(0f)
                setClearStatus(mLlFilterClear, false)
            } else {
                disposeShowFilterName()
                setClearStatus(mLlFilterClear, true)
            }
        }
    }

    /**
     * Opens the effect panel and, when it lands, seeks to 0, resets the cursor and copies the
     * saved effects into the working list, so the session starts from the last saved state.
     */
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

                    // Resets the labels and cursor, then seeds the working list.
                    override fun onAnimationEnd(view: View?) {
                        view?.alpha = 1f
                        mEffectBegin.text = getString(R.string.text_sv_time, "0.00")
                        showEndText(mEffectEnd)

                        mEffectLayout.visibility = View.VISIBLE
                        // The seek target is 0 ms, while labels and cursor show the start of the
                        // crop window.
                        mShortVideoEditor?.seekTo(0)
                        mPercent = 0f
                        mEffectRangBar.setPercent(mPercent)
                        // The working list is rebuilt from copies so edits here don't touch
                        // mLastEffects until handleSave.
                        mCurrentEffects.clear()
                        for (e in mLastEffects)
                            mCurrentEffects.add(e.copy())
                    }

                    override fun onAnimationCancel(view: View?) {

                    }
                })
        mEffectLayoutAnimator?.start()
    }

    /**
     * Slides the effect panel off the bottom; at the end it also hides the panel named by mFunType
     * when that is FILTER or EFFECT.
     */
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
                        // By the time this runs hideFunView has usually set mFunType to OTHER, so
                        // only the view being animated is hidden.
                        when (mFunType) {
                            VideoEditFragment.FunType.FILTER -> mFilterLayout.visibility = View.GONE
                            VideoEditFragment.FunType.EFFECT -> mEffectLayout.visibility = View.GONE
                            else -> {
                            }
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
        // Stops only the preview scale animation; panel animations keep running.
        mPreviewAnimator?.cancel()
    }

    /**
     * 展示编辑标题
     */
    private fun showOrHideTitle(show: Boolean, title: String) {
        // true shows the title, Cancel and Save and hides the close button, the right column and
        // the bottom bar; false does the reverse.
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
        // From Idle, playback starts with the preview filter listener and the rotation is applied;
        // from Paused it resumes; from Playing the editor is left as it is.
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor?.startPlayback(mVideoPlayFilterListener)
            setOrientation()
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor?.resumePlayback()
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing
        }
        // In every case the play icon is hidden and the completion flag reset, so the next
        // completion is handled again.
        mIvPlay.visibility = View.GONE
        isPlayCompleted = false
    }

    /**
     * 修正小视频旋转角度
     */
    private fun setOrientation() {
        // Only a nonzero orientation is applied, on the UI thread 500 ms after playback starts.
        mOrientation?.takeIf { it != 0 }?.let { orientation ->
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    mShortVideoEditor?.setRotation(orientation)
                }
            }, 500)
        }
    }

    /**
     * Sets the status to Idle, so the next startPlayback runs a full start.
     */
    private fun stopPlayback() {
        mShortVideoEditor?.stopPlayback()
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    }

    /**
     * 视频停止编辑 保留好编辑记录，再次进入后从当前暂停播放
     */
    internal fun pausePlayback() {
        // Pauses and shows the play icon; called even from Idle, which also leaves the status as
        // Paused.
        mShortVideoEditor?.pausePlayback()
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused
        mIvPlay.visibility = View.VISIBLE
    }

    /**
     * 限制视频循环播放片段
     */
    internal fun rangPlayer(curPos: Int) {
        // Keeps playback inside the active range: crop mode uses the pending trim values, other
        // modes the committed crop; a position before the start seeks to the start, and a position
        // past a nonzero end seeks back to the start to loop.
        if (mFunType == FunType.CROP) {
            if (mTrimBeginMs > 0 && mTrimBeginMs > curPos)
                mShortVideoEditor?.seekTo(mTrimBeginMs.toInt())
            else if (mTrimEndMs in 1L until curPos) {
                // Looping back; for example, a range of 2,000..8,000 at 8,100 seeks to 2,000, and
                // during magic editing onCompletion is posted to show the play icon.
                mShortVideoEditor?.seekTo(mTrimBeginMs.toInt())
                if (mSceneMagicEditing)
                    ThreadHelper.post(Runnable {
                        mPLVideoPlayerListener.onCompletion()
                    })
            }
        } else {
            // Same rule for the committed crop window outside crop mode.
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

    /**
     * Filter code saved by saveMediaEffectData and waiting to be restored; cleared after restoring
     * so it is applied only once.
     */
    private var mFilterCode: String? = null

    /**
     * 保存滤镜和其他神级特效
     */
    internal fun saveMediaEffectData(filterEngin: TuSdkFilterEngine?) {
        // Only the first filter effect found is recorded.
        val filters = filterEngin?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
        // When no filter is applied, any earlier saved code is kept.
        if (!filters.isNullOrEmpty()) {
            mFilterCode = (filters[0] as TuSdkMediaFilterEffectData).filterCode
        }

        val scenes = filterEngin?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
        if (!scenes.isNullOrEmpty()) {
            Logger.t(TAG).d("saveMediaEffectData before add " + mSceneEffectCodes.size)
            // Records each scene effect whose code is not yet in the list, with its start and end
            // from atTimeRange; a second effect with the same code is skipped.
            for (scene in scenes as List<TuSdkMediaSceneEffectData>) {
                // Codes act as keys; the three lists grow together.
                if (!mSceneEffectCodes.contains(scene.effectCode)) {
                    mSceneEffectCodes.add(scene.effectCode)
                    mSceneStartTimes.add(scene.atTimeRange.startTime)
                    mSceneEndTimes.add(scene.atTimeRange.endTime)
                }
            }
            Logger.t(TAG).d("saveMediaEffectData after add " + mSceneEffectCodes.size)
        }
    }

    /**
     * Puts the saved filter back on the given engine, replacing any filter or comic effect, then
     * rebuilds scene effects from the saved lists and mirrors them into mTuSDKManager.
     */
    internal fun restoreMediaEffectData(filterEngin: TuSdkFilterEngine?) {
        //恢复滤镜
        if (!mFilterCode.isNullOrEmpty()) {
            filterEngin?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
            filterEngin?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic)
            // The filter is rebuilt from its code alone.
            val filterEffectData = TuSdkMediaFilterEffectData(mFilterCode)
            filterEngin?.addMediaEffectData(filterEffectData)
            //防止后续二次调用该方法导致二次添加
            mFilterCode = null
        }

        //恢复神级镜头特效
        Logger.t(TAG).d("restoreMediaEffectData " + mSceneEffectCodes.size)
        // Scene effects are restored only when codes were saved.
        if (mSceneEffectCodes.size > 0) {
            filterEngin?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
            // The manager's list is cleared so it matches the engine after the re-add.
            mTuSDKManager?.clearMagicList()
            var i = 0
            // Index i walks the parallel time lists in the same order as the codes.
            for (code in mSceneEffectCodes) {
                val scene = TuSdkMediaSceneEffectData(code)
                // Each effect gets back its saved start and end.
                scene.atTimeRange = TuSdkTimeRange.makeRange(mSceneStartTimes[i], mSceneEndTimes[i])
                filterEngin?.addMediaEffectData(scene)
                //与神级镜头界面保持数据一致
                mTuSDKManager?.addMagicModel(scene)
                i++
            }
            // Codes are cleared so a second call does not add the scenes again.
            mSceneEffectCodes.clear()
        }
    }

    /**
     * Closes this screen when another part of the app posts CloseRecordAndEditEvent; delivery
     * happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEdit(event: CloseRecordAndEditEvent) {
        finish()
    }

    /**
     * Applies the letter input result to the selected sticker: colors arrive as resource ids with
     * white and transparent as defaults, and an empty text leaves the sticker unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with the letter request code, RESULT_OK and non-null data are applied.
        if (requestCode == letterRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val letterValue: String? = data.getStringExtra("letterValue")
            // Color defaults are resource ids, matching what the tags store.
            val letterColor: Int = data.getIntExtra("letterColor", R.color.color_text_white)
            val letterBgColor: Int = data.getIntExtra("letterBgColor", R.color.transparent)
            Logger.t(TAG).d("onActivityResult letterValue= " + letterValue)
            // Text, colors and tags are all updated together, and the change marks the video as
            // edited.
            if (!letterValue.isNullOrEmpty()) {
                mTextView?.setTextColorInt(sGetApplicationContext().getResources().getColor(letterColor))
                mTextView?.setTag(R.id.sv_letter_color, letterColor)
                mTextView?.setTextBgColorInt(sGetApplicationContext().getResources().getColor(letterBgColor))
                mTextView?.setTag(R.id.sv_letter_bg_color, letterBgColor)
                mTextView?.setItText(letterValue)
                mVideoStatus = mVideoStatus.toSaveStatus()
            } else {
                Logger.t(TAG).d("onActivityResult letterValue is null")
            }
        }
    }

    /**
     * Reports a page view each time this fragment becomes visible, with the page name and the
     * referring page.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setZhugeTrack(
                AssembleMapUtil.get().init().add("page_name", "社区-发布-编辑视频")
                        .add("refer_page_name", AppTracker.getReferer())
                        .build(), "page_view")
    }

    /**
     * Reports a button click with the given button name, the page name and the referer.
     */
    private fun point(buttonName: String) {
        setZhugeTrack(
                AssembleMapUtil.get().init().add("button_name", buttonName)
                        .add("page_name", "社区-发布-编辑视频")
                        .add("refer_page_name", AppTracker.getReferer())
                        .build(), "function_button_click")
    }

    /**
     * Monitoring hooks wrap the base onStart.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")
    }

    /**
     * Forwards the visibility hint to the monitoring session before the base call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
