package com.dorrorel.activity.ui.shortvideo.edit

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLGifWatermarkSetting
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.effect.EffectAdapter
import com.dorrorel.activity.ui.shortvideo.component.effect.EffectPageAdapter
import com.dorrorel.activity.ui.shortvideo.component.gifSticker.GifStickerAdapter
import com.dorrorel.activity.ui.shortvideo.component.letter.LetterAdapter
import com.dorrorel.activity.ui.shortvideo.component.letter.OnLetterColorClickListener
import com.dorrorel.activity.ui.shortvideo.component.view.StickerImageView
import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.RangeSelectionBar
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoColorRectView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoCropCoverView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoEffectCoverView
import com.dorrorel.activity.ui.shortvideo.model.CategoriesModel
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.GIF_STICKER_FOLDER_PATH
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.toSaveStatus
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.data.GifStickerCategory
import com.dorrorel.comp.db.data.Sticker
import io.reactivex.ObservableEmitter
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.HashMap
import nucleus5.presenter.Presenter
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData

class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    val TAG = VideoEditFragment::class.java.simpleName
    /**
     * One second, in microseconds; prepareCropViews turns it into the smallest crop width as a
     * fraction of mDuration.
     */
    private val mMinCutTimeUs = 1000 * 1000L

    /**
     * Media preprocessing and export
     */
    var mShortVideoEditor: PLShortVideoEditor? = null
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0

    /**
     * Media source and its video information
     */
    private var mFilePath: String? = null
    private var mGifCoverPath: String? = null
    var mTuSDKManager: TuSDKManager? = null
    var mDuration = 0L
    var mCropBegin = 0L
    var mCropEnd = 0L
    var mTrimBeginMs = 0L
    var mTrimEndMs = 0L
    var mLastPercent = 0
    private var mGifLastPercent = 0
    var hasGif = false
    var mPercent = 0f
    private var mShortVideoComposer: PLShortVideoComposer? = null
    lateinit var mVideoStatus: SVVideoStatus

    private var mTextView: StickerTextView? = null

    // Gif watermark settings of each sticker view added to the preview
    private val mGifViewSettings = HashMap<StickerImageView, PLGifWatermarkSetting>()

    private fun prepareCropViews() {
        // Ratio of the minimum cut to the whole video. For example, a mDuration of 10,000,000
        // gives 0.1. mDuration must be set and nonzero before this runs.
        mCropRangBar.setMinWidth(mMinCutTimeUs.toFloat() / mDuration)
        mCropRangBar.setOnTouchSelectBarListener(object : RangeSelectionBar.OnTouchSelectBarListener {
            override fun onTouchBar(leftPercent: Float, rightPerchent: Float, type: Int) {
                Logger.t(TAG).d("prepareCropViews onTouchBar $leftPercent $rightPerchent $type")
                // Any touch on the crop bar moves the status to its save state, so mVideoStatus
                // must already be initialised.
                mVideoStatus = mVideoStatus.toSaveStatus()
            }

        })
        mCropRangBar.setSelectRangeChangedListener(object : RangeSelectionBar.OnSelectRangeChangedListener {
            override fun onSelectRangeChanged(leftPercent: Float, rightPercent: Float, type: Int) {
                // Trim bounds are percentages of the full duration. For example, a duration of
                // 10000 with leftPercent 0.1 gives 1000.
                mTrimBeginMs = (mDuration * leftPercent).toLong()
                mTrimEndMs = (mDuration * rightPercent).toLong()
                refreshTimeViews(leftPercent, rightPercent, type)
            }
        })
        mCropRangBar.setOnCursorChangeListener(object : VideoCropCoverView.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                mPercent = percent
                seekToPos(mPercent)
            }

            override fun onBeginChange() {
                pausePlayback()
            }

            override fun onEndChange() {}
        })
    }

    private fun prepareGifStickerViews() {
        mVpGifSticker.adapter = GifStickerAdapter(getGifStickers(), mOnGifStickerItemClickListener, childFragmentManager)
        mStlGifSticker.setViewPager(mVpGifSticker)
    }

    private fun getGifStickers(): List<GifStickerCategory> {
        return mDaoSession.gifStickerCategoryDao.queryBuilder().build().list()
    }

    private fun addGifSticker(data: Sticker) {
        if (context != null) {
            // The new sticker spans the current crop window and is added to the preview before its
            // watermark setting is read from it.
            val mStickerImageView = View.inflate(context, R.layout.sticker_image_view, null) as StickerImageView

            mStickerImageView.setTime(mCropBegin, mCropEnd)
            mStickerImageView.setGifFile(GIF_STICKER_FOLDER_PATH + "daku" + ".gif")
            mStickerImageView.startGifPlaying()
            mStickerViewGroup.addView(mStickerImageView)
            mStickerViewGroup.visibility = View.VISIBLE
            val setting = getGifSettingFromSticker(mStickerImageView)
            // Keyed by the view, so each sticker keeps the watermark setting it was added with.
            mGifViewSettings[mStickerImageView] = setting
            mShortVideoEditor?.addGifWatermark(setting)
            mStickerImageView.isSelected = true
        }
    }

    private fun getGifSettingFromSticker(stickerImageView: StickerImageView): PLGifWatermarkSetting {
        val setting = PLGifWatermarkSetting()
        setting.setFilePath(stickerImageView.getGifPath())
        // The display period is passed as a start time and a length, not as an end time.
        setting.setDisplayPeriod(stickerImageView.getStartTime(), stickerImageView.getEndTime() - stickerImageView.getStartTime())
        // Position and size are fractions of the preview view, so the preview must be laid out
        // with nonzero size. For example, x 270 in a 1080-wide preview gives 0.25, and a 200 px
        // image at scale 1.5 gives about 0.28 of the width.
        setting.setPosition(stickerImageView.getViewX().toFloat() / mPreviewView.width, stickerImageView.getViewY().toFloat() / mPreviewView.height)
        setting.setRotation(stickerImageView.getImageDegree().toInt())
        setting.setAlpha(255)
        setting.setSize(stickerImageView.getImageWidth() * stickerImageView.getImageScale() / mPreviewView.width,
                stickerImageView.getImageHeight() * stickerImageView.getImageScale() / mPreviewView.height)
        return setting
    }

    private fun prepareSceneEffectViews() {
        val effectGroup = getRawEffectGroupList()
        val categories = effectGroup?.categories
        // The effect pager gets an adapter only when the raw JSON was parsed.
        if (categories != null) {
            mVpSticker.adapter = EffectAdapter(categories, mEffectClickListener as EffectPageAdapter.OnEffectTouchListener, childFragmentManager)
            mStlSticker.setViewPager(mVpSticker)
        }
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
        mEffectClear.setOnClick(500) {
            mEffectClickListener.onDeleteClicked()
        }
        setClearStatus(mEffectClear, true)
        mLlRevert.isEnabled = false
    }

    private fun revertEffect() {
        val manager = mTuSDKManager ?: return
        // Undo removes the newest effect, its entry in mCurrentEffects and its color rect
        // together, then seeks to where that effect began.
        val lastMagicModel = manager.lastMagicModel
        if (lastMagicModel != null) {
            manager.removeMagicModel(lastMagicModel)
            if (mCurrentEffects.size > 0) {
                mCurrentEffects.removeAt(mCurrentEffects.lastIndex)
            }
            mEffectRangBar.deletedColorRect()
            pausePlayback()
            mShortVideoEditor?.seekTo((lastMagicModel.atTimeRange.startTime * 1000).toInt())
        }
        // Once no effects remain, clear and revert are disabled and the list is emptied so it
        // matches the manager.
        if (manager.lastMagicModel == null) {
            setClearStatus(mEffectClear, true)
            mLlRevert.isEnabled = false
            mCurrentEffects.clear()
        }
    }

    fun revertAllEffect() {
        val manager = mTuSDKManager ?: return
        val first = manager.firstMagicModel
        if (first != null) {
            // Every scene-type effect is removed, not only the first; the seek goes to the first
            // effect's start.
            manager.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
            mEffectRangBar.clearAllColorRect()
            mShortVideoEditor?.seekTo((first.atTimeRange.startTime * 1000).toInt())
        }
    }

    /**
     * Starts a rect at the current cursor with no end, unlike addColorRect, which sets both
     * bounds.
     */
    fun startAddColorRect(colorId: Int) {
        if (context != null) {
            val colorRect = VideoColorRectView(context as Context)
            colorRect.setDrawDirection(0)
            colorRect.setColorId(colorId)
            colorRect.setStartPercent(mPercent)
            mEffectRangBar.addColorRect(colorRect)
        }
    }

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

    fun getCurrentPosition(): Int {
        return (mPercent * mCropEnd - mCropBegin).toInt()
    }

    private fun getRawEffectGroupList(): CategoriesModel? {
        var effectGroups: CategoriesModel? = null
        // The stream is closed in finally whatever happens. Any read or parse failure yields null.
        var `is`: InputStream? = null
        try {
            `is` = resources.openRawResource(R.raw.effect)
            effectGroups = Gson().fromJson(InputStreamReader(`is`, Charset.defaultCharset()), CategoriesModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            `is`?.close()
        }
        return effectGroups
    }

    private fun prepareLetterViews() {
        mVpLetter.adapter = LetterAdapter(mOnLetterColorClickListener as OnLetterColorClickListener, childFragmentManager)
        mStlLetter.setViewPager(mVpLetter)
        mLetterRangBar.setOnCursorChangeListener(object : VideoCropCoverView.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                seekToPos(percent)
            }

            override fun onBeginChange() {}

            override fun onEndChange() {}

        })
        mLetterRangBar.setOnTouchSelectBarListener(object : RangeSelectionBar.OnTouchSelectBarListener {
            override fun onTouchBar(leftPercent: Float, rightPerchent: Float, type: Int) {
                val textView = mTextView ?: return
                // Bar percentages map into the crop window, not the whole video. For example, crop
                // 1000..6000 with left 0.2 and right 0.6 gives start 2000, stop 4000 and length
                // 2000.
                val duration = mCropEnd - mCropBegin
                val start = mCropBegin + (leftPercent * duration).toLong()
                val stop = mCropBegin + (rightPerchent * duration).toLong()

                val length = stop - start

                // The absolute start and stop are kept as tags on the view itself.
                textView.setTag(R.id.sv_letter_start, start)
                textView.setTag(R.id.sv_letter_stop, stop)

                mShortVideoEditor?.setViewTimeline(textView, start, length)
                mVideoStatus = mVideoStatus.toSaveStatus()
            }
        })

    }

    private fun seekToPos(percent: Float) {
        // Maps a cursor percent inside the crop window to an absolute time. For example, begin
        // 2000, end 12000 and percent 0.5 seek to 7000.
        val time = (mCropBegin + (mCropEnd - mCropBegin) * percent).toInt()
        mShortVideoEditor?.seekTo(time)
    }

    private fun showLoading(message: String) {
        mLlLoading.showLoading(message)
    }

    fun uploadLoading(percent: Float) {
        // Clamped to 0..100 before comparing with the last reported value.
        var percentage = (percent * 100).toInt()
        if (percentage > 100) {
            percentage = 100
        }
        if (percentage < 0) {
            percentage = 0
        }
        // Only a gain of more than one point is pushed. The shown value is scaled by 0.9, so the
        // bar stops at 90; for example, 50 shows as 45.
        if (percentage - mLastPercent > 1) {
            mLastPercent = percentage
            post { mLlLoading.uploadLoading((mLastPercent * 0.9).toInt()) }
        }
    }

    fun hideLoading() {
        mLlLoading.hideLoading()
        // Reset so that the next loading run starts from zero; otherwise its early progress could
        // never exceed the old value.
        mLastPercent = 0
        mGifLastPercent = 0
    }

    private fun createGif(emitter: ObservableEmitter<String>?) {
        Logger.t(TAG).d("createGif begin $mVideoWidth $mVideoHeight")
        // Any GIF compose still running is cancelled before a new one starts.
        mShortVideoComposer?.cancelComposeToGIF()
        // Output is a third of the video size. For example, 1080x1920 gives 360x640.
        mShortVideoComposer?.extractVideoToGIF(mFilePath, 80L, 80L + 2000, 5, mVideoWidth / 3, mVideoHeight / 3, 10, true, SVFileUtils.INSTANCE.coverGifPath, object : PLVideoSaveListener {
            override fun onProgressUpdate(p0: Float) {
                updateGifLoading(p0)

            }

            override fun onSaveVideoSuccess(gif: String) {
                Logger.t(TAG).d("createGif onSaveVideoSuccess end ")
                // Only success reaches the emitter. Failure and cancel neither emit nor complete
                // it.
                hasGif = true
                mGifCoverPath = gif
                emitter?.onNext(mGifCoverPath)
                emitter?.onComplete()
            }

            override fun onSaveVideoFailed(p0: Int) {

            }

            override fun onSaveVideoCanceled() {

            }
        })
    }

}
