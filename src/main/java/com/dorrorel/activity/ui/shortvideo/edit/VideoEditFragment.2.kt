package com.dorrorel.activity.ui.shortvideo.edit

import android.view.GestureDetector
import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting
import com.qiniu.pili.droid.shortvideo.PLVideoPlayerListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.gifSticker.GifStickerPageFragment
import com.dorrorel.activity.ui.shortvideo.component.view.StickerImageView
import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import nucleus5.presenter.Presenter

class VideoEditFragment :BaseFragment<Presenter<Any>>() {
    /**
     * Playback states stored in mShortVideoEditorStatus.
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
        CROP, FILTER, MUSIC, EFFECT, LETTER, OTHER
    }

    /**
     * 视频编辑状态
     */
    private lateinit var mShortVideoEditorStatus : com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment.PLShortVideoEditorStatus
    /**
     * 视频方向是0 还是90
     */
    private var mOrientation: Int? = null
    //屏幕高度
    private var mScreenHeight = 0
    //当前播放的配乐
    private val mCurrentMusic : PLAudioSegment? by lazy { PLAudioSegment() }
    //上次播放的配乐
    private val mLastMusic : PLAudioSegment? by lazy { PLAudioSegment() }
    //当前播放的滤镜
    private val mCurrentFilter : FilterModel? by lazy { FilterModel() }
    //上一次用的滤镜
    private val mLastFilter : FilterModel by lazy { FilterModel() }
    //播放的当前特效
    private val mCurrentEffects: List<PLVideoEffect>? by lazy { ArrayList<PLVideoEffect>() }
    //播放的最后一次特效
    private val mLastEffects: List<PLVideoEffect> by lazy { ArrayList<PLVideoEffect>() }
    //配乐最小剪辑时间
    private val  mMinCutTimeUs: Long = 0
    //特效的类型
    private lateinit var mSceneEffectCodes:ArrayList<String>
    private lateinit var mSceneStartTimes:ArrayList<Float>

    private lateinit var mSceneEndTimes:ArrayList<Float>
    //生成封面的宽度   与  视频宽度相关
    private var  mVideoWidth = 0
    private var mVideoHeight = 0
    //上一次保存的图片封面
    private lateinit var mImageCoverPath :String

    //gif编辑后保存的路径
    private lateinit var mGifCoverPath:String
    /**
     * 保存浏览页面后，视频路径，之后视频编辑使用的是它
     */
    private lateinit var mEditFilePath:String
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before being
     * assigned.
     */
    private lateinit var mSaveStatus: SVSaveStatus
    private lateinit var mVideoStatus:SVVideoStatus
    /**
     * The lazy initializer always returns null, so every read of this session yields null.
     */
    private val mDaoSession: SVDaoSession? by lazy<SVDaoSession?> { null }

    private lateinit var mPLVideoPlayerListener:PLVideoPlayerListener
    //手势识别的最小滑动距离
    private val FLING_MIN_DISTANCE = 0
    //手势识别的最小滑动速度
    private val FLING_MIN_VELOCITY = 0
    private lateinit var mGestureDetector:GestureDetector
    //所有的 文字贴纸
    private lateinit var mTextViews:ArrayList<StickerTextView>
    private lateinit var mPLVideoSaveListener:PLVideoSaveListener

    private lateinit var mOnGifStickerItemClickListener:GifStickerPageFragment.OnGifStickerItemClickListener
    /**
     * Keys are the sticker views themselves, so putting a setting for a view already present
     * replaces its earlier setting; HashMap also accepts one null key.
     */
    private val mGifViewSettings:HashMap<StickerImageView?, PLGifWatermarkSetting?> = HashMap()  //所有的gif贴纸
    /**
     * Created on first access and reused afterwards; despite the nullable type, the lazy value is
     * never null.
     */
    private val mCurrentEffectRecord : ArrayList<String>? by lazy { ArrayList<String>() }
    private lateinit var  mEffectClickListener :EffectClickListener
    private lateinit var mOnLetterColorClickListener:OnLetterColorClickListener
    private lateinit var mMusicClickListener:com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment.MusicClickListener
    private lateinit var mFilterClickListener:FilterClickListener
    /**
     * DecimalFormat is not synchronized, so one instance must not be shared across threads without
     * locking.
     */
    private lateinit var floatFormat:DecimalFormat
    private lateinit var mFunType:FunType
    private var screenHeight = 0
    private lateinit var mVideoPlayFilterListener:VideoPlayFilterListener
    private lateinit var mVideoSaveFilterListener:com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment.VideoSaveFilterListener





}
