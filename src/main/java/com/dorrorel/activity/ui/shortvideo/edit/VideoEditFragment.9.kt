package com.dorrorel.activity.ui.shortvideo.edit

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterAdapter
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterPageFragment
import com.dorrorel.activity.ui.shortvideo.component.music.MusicAdapter
import com.dorrorel.activity.ui.shortvideo.component.view.MusicRhythmLayout
import com.dorrorel.activity.ui.shortvideo.component.view.MusicSeekBar
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoFilterCoverView
import com.dorrorel.activity.ui.shortvideo.model.CategoriesModel
import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.core.rx.async
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import nucleus5.presenter.Presenter

class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    val TAG = VideoEditFragment::class.java.simpleName

    internal var mDuration: Long = 0 //视频时长
    private var mShowFilterNameDis: Disposable? = null

    internal lateinit var mFunType: FunType
    private var mPreviewAnimator: ViewPropertyAnimatorCompat? = null
    private val floatFormat = DecimalFormat()
    internal var mShortVideoEditor: PLShortVideoEditor? = null

    private val mMusicClickListener = MusicClickListener()
    private val mFilterClickListener = FilterClickListener()

    internal var mLastPercent = 0
    private var mGifLastPercent = 0

    private var screenHeight = 0

    enum class FunType {
        CROP, FILTER, MUSIC, EFFECT, LETTER, OTHER
    }

    /**
     * Maps percent to a 0..10 step and clamps it, e.g. 0.37 -> 3, 1.4 -> 10, -0.2 -> 0. The label
     * only moves when the step gains two or more over the last shown one, so a gain of exactly one
     * step is not shown. The value shown is mLastPercent plus this step, posted to the UI thread.
     */
    private fun updateGifLoading(percent: Float) {
        val currentPercent = when {
            (percent * 10).toInt() > 10 -> 10
            (percent * 10).toInt() < 0 -> 0
            else -> (percent * 10).toInt()
        }
        if (currentPercent - mGifLastPercent > 1) {
            mGifLastPercent = currentPercent
            post { mLlLoading.uploadLoading((mLastPercent + mGifLastPercent).toFloat()) }
        }
    }


    /**
     * The music list is only set up when rows exist, but the clear button and volume and cursor
     * listeners are always wired. The clear icon starts selected because no music is applied yet.
     */
    private fun prepareMusicViews() {
        val categoryModel = getRawMusicData()
        val musics = categoryModel.musics
        if (musics != null && musics.isNotEmpty()) {
            mRvMusic.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val spacing = 5.dp2px()
            val decoration = SpacingDecoration(spacing, 0, true)
            mRvMusic.addItemDecoration(decoration)
            val adapter = MusicAdapter(mMusicClickListener)
            mRvMusic.adapter = adapter
            adapter.setData(musics)
        }
        mLlClear.setOnClick(100) {
            mMusicClickListener.onClearMusic()
        }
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
        // The start is the cursor fraction of the mix file length, e.g. 0.25 of 30000 ms starts at
        // 7500. Without an editor the length is 0, so the start is 0 too.
        mMusicRhythmLayout.setOnCursorChangeListener(object : MusicRhythmLayout.OnCursorChangeListener {
            override fun onCursorChange(percent: Float) {
                mCurrentMusic.musicPercent = percent
                val duration = mShortVideoEditor?.audioMixFileDuration ?:0L
                val startPosition = (percent * duration).toLong()
                mCurrentMusic.musicDuration = duration
                mCurrentMusic.musicBeginPos = startPosition
                mShortVideoEditor?.setAudioMixFileRange(startPosition, duration)
            }
        })
        setClearStatus(mLlClear, true)
    }

    /**
     * A selected icon means nothing is applied, either no music or no filter.
     */
    internal fun setClearStatus(llClear: LinearLayout, selected: Boolean) {
        val ivClear = llClear.findViewById<ImageView>(com.dorrorel.holder.R.id.iv_clear)
        if (selected) {
            ivClear.setImageResource(R.drawable.tutu_ic_clear_selected)
        } else {
            ivClear.setImageResource(R.drawable.tutu_ic_clear)
        }
    }

    private fun setVolume() {
        mShortVideoEditor?.setAudioMixVolume(mCurrentMusic.originalVolume, mCurrentMusic.musicVolume)
    }

    /**
     * This only resets the stored volumes and the widgets. It does not push the volumes to the
     * editor.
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
     * The end label uses the editor's mix file length in ms. It shows 0 when there is no editor.
     */
    private fun showOrHideMusicViews(show: Boolean) {
        if (show) {
            mMusicBegin.text = formatTime(0)
            mMusicEnd.text = formatTime((mShortVideoEditor?.audioMixFileDuration?:0L).toInt())
            mLlMusicViews.visibility = View.VISIBLE
        } else {
            mLlMusicViews.visibility = View.GONE
        }
    }

    /**
     * Builds one ItemModel per stored music row. The list is empty when there are no rows.
     */
    private fun getRawMusicData(): CategoryModel {
        val model = CategoryModel()
        val items: ArrayList<ItemModel> = ArrayList()
        val results = mDaoSession.musicDao.queryBuilder().build().list()
        for (r in results) {
            items.add(ItemModel(r))
        }
        model.musics = items
        return model
    }

    private fun prepareFilterViews() {
        val categoryModel = getRawFilterData()
        val categories = categoryModel?.categories
        if (categories != null && categories.isNotEmpty()) {
            mVpFilter.adapter = FilterAdapter(categories, mFilterClickListener, childFragmentManager)
            mStlFilter.setViewPager(mVpFilter)
        }
        // Playback is paused when a drag begins, then the preview seeks to each cursor position.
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
        // The "none" id is not empty, so the listener first takes its select branch. The lines
        // after it must follow the call so the prompt is cleared and the clear icon ends up
        // selected.
        mLlFilterClear.setOnClick(500) {
            mFilterClickListener.onFilterItemClick("none", "")
            val adapter = mVpFilter.adapter
            (adapter as? FilterAdapter)?.clearSelected()
            disposeShowFilterName()
            setClearStatus(mLlFilterClear, true)
        }
        setClearStatus(mLlFilterClear, true)
    }

    /**
     * The old timer is disposed first so its completion cannot blank the new name. take(4) gives
     * ticks 0..3, one second apart. The first tick fills the prompt at once, and completion clears
     * it about three seconds later.
     */
    private fun startShowFilterName(name: String) {
        disposeShowFilterName()
        mTvPrompt.text = ""
        val ob = Observable.interval(0, 1, TimeUnit.SECONDS).take(4)
        mShowFilterNameDis = ob.async().subscribe({
            Logger.t(TAG).e("startShowFilterName onNext $it")
            val text = mTvPrompt.text
            if (text.isNullOrEmpty()) {
                mTvPrompt.text = name
            }
        }, {
            Logger.t(TAG).e("startShowFilterName onError")
            mTvPrompt.text = ""
        }, {
            Logger.t(TAG).e("startShowFilterName onComplet")
            mTvPrompt.text = ""
        })
    }

    /**
     * The prompt is cleared only while a timer is still running.
     */
    private fun disposeShowFilterName() {
        val dis = mShowFilterNameDis
        if (dis != null && !dis.isDisposed) {
            mTvPrompt.text = ""
            dis.dispose()
        }
    }

    /**
     * Returns null if the raw JSON cannot be read or parsed. The stream is closed in every case.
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
     * type 0 refreshes the begin label and any other value refreshes the end label. The bottom
     * line shows the full length and the selected span, e.g. 0.2..0.6 of 10000 ms gives "4".
     */
    private fun refreshTimeViews(leftPercent: Float, rightPercent: Float, type: Int) {
        val leftTime = formatTime(leftPercent)
        val rightTime = formatTime(rightPercent)
        if (type == 0) {
            mTvPositionBegin.text = getString(R.string.text_sv_time, leftTime)
            mTvBottom.text = getString(R.string.text_sv_bottom_time, formatTime(1f), formatTime(rightPercent - leftPercent))
        } else {
            mTvPositionEnd.text = getString(R.string.text_sv_time, rightTime)
            mTvBottom.text = getString(R.string.text_sv_bottom_time, formatTime(1f), formatTime(rightPercent - leftPercent))
        }
    }

    /**
     * Converts a fraction of mDuration (ms) to seconds, capped at
     * ShortVideoPublishReq.durationNum. With mDuration 15000 and percent 0.5, this gives "7.5".
     */
    private fun formatTime(percent: Float): String {
        var timeStr = floatFormat.format(percent * mDuration / 1000)
        if (timeStr.toFloat() > ShortVideoPublishReq.durationNum) {
            timeStr = floatFormat.format(ShortVideoPublishReq.durationNum)
        }
        return timeStr
    }

    private fun formatTime(duration: Int): String {
        return XPlayerUtils.stringForTime(duration.toLong())
    }

    /**
     * mFunType is set here and read by resetPreview when its animation ends, so this must run
     * before resetPreview.
     */
    private fun scalePreview(type: FunType) {
        Logger.t(TAG).d("scalePreview $screenHeight")
        mFunType = type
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
        // Despite its name, this value is applied as translationY to both the preview and the play
        // icon.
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
        mPreviewAnimator = ViewCompat.animate(mPreviewView)
                .scaleX(scale).scaleY(scale).translationY(translationX).setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {

                    }

                    // The translation is set again on both views after the animation so the play
                    // icon ends at the same offset as the preview.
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
                        mPreviewView.translationY = translationX
                        mIvPlay.translationY = translationX
                    }

                    override fun onAnimationCancel(view: View) {

                    }
                })
        mPreviewAnimator?.start()
    }

    private fun resetPreview() {
        mPreviewAnimator = ViewCompat.animate(mPreviewView)
                .scaleX(1f).scaleY(1f).translationY(0f).setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {

                    }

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


    private inner class MusicClickListener : MusicAdapter.MusicItemClickListener {
        /**
         * Selecting a track restarts the preview from the beginning. It also sets both the
         * original sound and the music to half volume and marks music as applied.
         */
        override fun onMusicItemClick(item: ItemModel) {
            seekToPos(0f)
            mCurrentMusic.musicPath = item.url
            mCurrentMusic.musicDuration = item.duration
            mCurrentMusic.musicId = item.musicId
            mCurrentMusic.musicName = item.title.toString()
            mMusicRhythmLayout.updateData(File(mCurrentMusic.musicPath), false)
            showOrHideMusicViews(true)
            mCurrentMusic.step = 2
            //0.5+0.5--->原声和音乐的音量都是50%
            mCurrentMusic.originalVolume = 0.5f
            mCurrentMusic.musicVolume = 0.5f
            setVolume()
            setClearStatus(mLlClear, false)
        }

        /**
         * Removing the mix file drops the music from the editor. step returns to 1 and the clear
         * icon is selected again.
         */
        fun onClearMusic() {
            pauseMusicPlayback()
            disposeMusicAudio()
            mShortVideoEditor?.setAudioMixFile(null)
            resetVolume()
            showOrHideMusicViews(false)
            mCurrentMusic.apply {
                step = 1
            }
            setClearStatus(mLlClear, true)
        }
    }

    private inner class FilterClickListener : FilterPageFragment.OnFilterItemClickListener {
        /**
         * An empty id means no filter. Any other id shows the title, restarts the preview and
         * unselects the clear icon.
         */
        override fun onFilterItemClick(id: String, title: String) {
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
}
