package com.dorrorel.activity.ui.shortvideo.edit

import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.shortvideo.component.view.MusicRhythmLayout
import com.dorrorel.activity.ui.shortvideo.component.view.MusicSeekBar
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoCropCoverView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoEffectCoverView
import com.dorrorel.activity.ui.shortvideo.component.view.rangselect.VideoFilterCoverView
import com.dorrorel.activity.ui.shortvideo.edit.record.EffectRecord
import com.dorrorel.activity.ui.shortvideo.edit.record.FilterRecord
import com.dorrorel.activity.ui.shortvideo.edit.record.MusicRecord
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.ToastUtil
import kotterknife.bindView
import nucleus5.presenter.Presenter

/**
 * Short-video editor hosted in FragmentContainerActivity. It holds the GL preview plus panels for
 * filter, sticker and effect, music, subtitle and GIF stickers, and is opened only through the
 * companion entry points.
 */
class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    /**
     * Views are looked up by id on first access, so none may be touched before the fragment's view
     * exists.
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
    private val mTvPositionBegin by bindView<TextView>(R.id.tv_position_begin)
    private val mTvPositionEnd by bindView<TextView>(R.id.tv_position_end)
    private val mTvBottom by bindView<TextView>(R.id.id_tv_bottom_tips)

    // 滤镜相关控件
    private val mFilterLayout by bindView<LinearLayout>(R.id.ll_filter)
    private val mStlFilter by bindView<SmartTabLayout>(R.id.stl_filter_top)
    private val mVpFilter by bindView<ViewPager>(R.id.vp_filter_bottom)
    private val mLlFilterClear by bindView<LinearLayout>(R.id.ll_filter_clear)
    /**
     * Internal so other classes in this module can drive the range bar directly.
     */
    internal val mFilterRangBar by bindView<VideoFilterCoverView>(R.id.filter_rang_bar)
    private val mTvFilterBegin by bindView<TextView>(R.id.filter_tv_begin_time)
    private val mTvFilterEnd by bindView<TextView>(R.id.filter_tv_end_time)

    // 贴纸效果
    private val mEffectLayout by bindView<LinearLayout>(R.id.ll_effect_bottom)
    private val mStlSticker by bindView<SmartTabLayout>(R.id.stl_sticker_top)
    private val mVpSticker by bindView<ViewPager>(R.id.vp_sticker_bottom)
    internal val mEffectRangBar by bindView<VideoEffectCoverView>(R.id.effect_rang_bar)
    private val mEffectBegin by bindView<TextView>(R.id.effect_tv_begin_time)
    private val mEffectEnd by bindView<TextView>(R.id.effect_tv_end_time)
    internal val mEffectClear by bindView<LinearLayout>(R.id.ll_effect_clear)
    internal val mLlRevert by bindView<LinearLayout>(R.id.ll_revert)

    // 音乐相关
    private val mMusicLayout by bindView<LinearLayout>(R.id.ll_music)
    private val mOriginalBar by bindView<MusicSeekBar>(R.id.original_rang_bar)
    private val mMusicBar by bindView<MusicSeekBar>(R.id.music_rang_bar)
    private val mRvMusic by bindView<RecyclerView>(R.id.music_rv)
    private val mLlClear by bindView<LinearLayout>(R.id.ll_music_clear)
    private val mMusicRhythmLayout by bindView<MusicRhythmLayout>(R.id.music_rhythm_layout)
    private val mLlMusicViews by bindView<LinearLayout>(R.id.ll_music_views)
    private val mMusicBegin by bindView<TextView>(R.id.tv_music_times_start)
    private val mMusicEnd by bindView<TextView>(R.id.tv_music_times_end)

    // 字幕Layout
    private val mLetterLayout by bindView<LinearLayout>(R.id.ll_letter)
    internal val mLetterRangBar by bindView<VideoCropCoverView>(R.id.letter_rang_bar)
    private val mLetterBegin by bindView<TextView>(R.id.letter_tv_begin_time)
    private val mLetterEnd by bindView<TextView>(R.id.letter_tv_end_time)
    private val mStlLetter by bindView<SmartTabLayout>(R.id.stl_letter_top)
    private val mVpLetter by bindView<ViewPager>(R.id.vp_letter_bottom)

    // GIF贴图
    private val mStickerViewGroup by bindView<FrameLayout>(R.id.list_sticker_view_sec_lev)
    private val mTvGifStikcer by bindView<TextView>(R.id.id_tv_bitmap_strickers)

    // GIF作品下的布局
    private val mGifStickerLayout by bindView<LinearLayout>(R.id.ll_gif_sticker_)
    private val mStlGifSticker by bindView<SmartTabLayout>(R.id.stl_gif_sticker_top)
    private val mVpGifSticker by bindView<ViewPager>(R.id.vp_gif_sticker_bottom)
    internal val mLlLoading by bindView<SVProgressLayout>(R.id.ll_loading)
    private val mIvPlay by bindView<ImageView>(R.id.iv_play)

    // 上一次应用的编辑记录
    private val mLastMusic by lazy { MusicRecord() }

    private val mLastFilter by lazy { FilterRecord() }

    private val mLastEffects by lazy { ArrayList<EffectRecord>() }

    override fun onStart() {
        // Session start is reported before super.onStart and the end after it, so the measured
        // span includes the base class's start work.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The tracker learns the new visibility before the base class acts on it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    enum class PLShortVideoEditorStatus {
        Idle, // 默认装填
        Playing, // 播放
        Paused  // 暂停
    }

    enum class FunType {
        CROP, // 裁剪
        FILTER, // 滤镜
        MUSIC, // 音乐
        EFFECT, // 贴纸、效果
        LETTER, // 字幕
        OTHER  // 其他
    }

    companion object {
        fun openEdit(helper: ContextHelper, filePath: String?) {
            // Xiaomi tablets are turned away here: a toast is shown and no screen opens. The match
            // is a substring test on the lowercased brand and model, so any model name on that
            // brand containing "pad" is excluded.
            if (Build.BRAND.toLowerCase().contains("xiaomi") && Build.MODEL.toLowerCase().contains("pad")) {
                ToastUtil.toastShortMessage("暂不支持pad")
                return
            }
            val bundle = Bundle()
            bundle.putString("filePath", filePath)
            // Every entry point opens the container with request code 1, so the result code alone
            // does not tell them apart.
            FragmentContainerActivity.open(helper, VideoEditFragment::class.java.name, bundle, 1)
        }

        /**
         * A call with only helper and path resolves to the two-parameter overload above, because
         * Kotlin prefers the one that needs no default. This one runs only when orientation is
         * passed, so "orientation" is missing from the bundle in the two-argument case.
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

        fun openEditFromDraft(helper: ContextHelper, filePath: String?) {
            val bundle = Bundle()
            if (Build.BRAND.toLowerCase().contains("xiaomi") && Build.MODEL.toLowerCase().contains("pad")) {
                ToastUtil.toastShortMessage("暂不支持pad")
                return
            }
            bundle.putString("filePath", filePath)
            // Setting the "draft" key marks the edit as resumed from a draft; the other entry
            // points never set it.
            bundle.putString("draft", "draft")
            FragmentContainerActivity.open(helper, VideoEditFragment::class.java.name, bundle, 1)
        }
    }
}
