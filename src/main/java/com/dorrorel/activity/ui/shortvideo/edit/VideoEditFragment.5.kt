package com.dorrorel.activity.ui.shortvideo.edit

import android.app.AlertDialog
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterAdapter
import com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.record.VideoRecordFragment
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.isSave
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.trackAppClick
import nucleus5.presenter.Presenter

class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    private var mLetterLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mGifStickerLayoutAnimator: ViewPropertyAnimatorCompat? = null

    private fun initView() {
        mIvPlay.setOnClick(100) {
            mIvPlay.trackAppClick("编辑页-播放")
            startPlayback()
        }
        // The empty listener makes the loading layer clickable, so taps are consumed by it instead
        // of reaching the controls underneath.
        mLlLoading.setOnClick(500) { }
        mTvEffect.setOnClick(500) {
            mTvEffect.trackAppClick("编辑页-特效")
            // Effects pause playback before the panel opens; crop, letter, filter and music do
            // not.
            pausePlayback()
            scalePreview(FunType.EFFECT)
            showEffectLayout()
        }
        mTvCrop.setOnClick(500) {
            mTvCrop.trackAppClick("编辑页-裁剪")
            scalePreview(FunType.CROP)
            showCropLayout()
        }
        mTvGifStikcer.setOnClick(500) { showGifStickerLayout() }
        mTvLetter.setOnClick(500) {
            mTvLetter.trackAppClick("编辑页-文字")
            scalePreview(FunType.LETTER)
            showLetterLayout()
        }
        mTvNext.setOnClick(500) {
            point("下一步")
            // The length checked is the cropped span, so every branch below runs only for a clip
            // whose trimmed length is within limits.
            if (!checkVideoDuration(mCropEnd - mCropBegin)) return@setOnClick
            if (mVideoStatus.isSave()) {
                mTvNext.trackAppClick("编辑页-下一步")
                isSaving = true
                pausePlayback()
                showLoading(getString(R.string.text_video_synthesizing))
                Logger.t(TAG).d("click next begin save")
                // Marked before save() so that cancelSaveVideo() sees a status below SAVE_END and
                // cancels the editor save.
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
            mTvFilter.trackAppClick("编辑页-滤镜")
            scalePreview(FunType.FILTER)
            showFilterLayout()
        }
        mTvSelectMusic.setOnClick(500) {
            mTvSelectMusic.trackAppClick("编辑页-选择音乐")
            scalePreview(FunType.MUSIC)
            showMusicLayout()
        }
        mTvClose.setOnClick(100) {
            mTvClose.trackAppClick("编辑页-关闭")
            point("返回")
            showBackDialog()
        }
        mTvCancel.setOnClick {
            mTvCancel.trackAppClick("编辑页-取消")
            resetPreview()
            handleCancel()
            hideFunView()
        }
        mTvSave.setOnClick(500) {
            // The preview is restored and the panel hidden only when handleSave() accepts the
            // changes.
            if (handleSave()) {
                mTvSave.trackAppClick("编辑页-保存")
                resetPreview()
                hideFunView()
            }
        }
        mLlRevert.setOnClick(500) {
            mLlRevert.trackAppClick("编辑页-回退特效")
            revertEffect()
        }
        mPreviewView.setOnClick(100) { }
        mPreviewView.setOnTouchListener { _, event ->
            mGestureDetector.onTouchEvent(event)
            // Returning false lets the preview's own click handling still run; the gesture
            // detector only observes the events.
            false
        }
    }

    /**
     * Shows a prompt and returns false when the duration is shorter than 3 s or longer
     * than the allowed publish duration (with 500 ms tolerance).
     */
    private fun checkVideoDuration(duration: Long): Boolean {
        // Clips under 3000 ms are rejected; exactly 3000 ms passes on to the upper-limit check.
        if (duration < 3000) {
            UIUtils.showSuccessSnackBar(mLlLoading, getString(R.string.text_sv_duration_prompt))
        } else {
            // Upper limit is durationNum seconds plus 500 ms of tolerance; for example, a
            // durationNum of 15 accepts clips up to 15500 ms.
            if (duration <= (ShortVideoPublishReq.durationNum * 1000).toLong() + 500) {
                return true
            }
            UIUtils.showSuccessSnackBar(mLlLoading,
                    getString(R.string.text_sv_max_duration_prompt_customize, ShortVideoPublishReq.durationNum))
        }
        return false
    }

    private fun onFlingNext() {
        (mVpFilter.adapter as? FilterAdapter)?.onFlingNext()
    }

    private fun onFlingLast() {
        (mVpFilter.adapter as? FilterAdapter)?.onFlingLast()
    }

    /**
     * Back is always reported as handled; the page closes only through the dialog's confirm
     * button.
     */
    override fun onBackPressedSupport(): Boolean {
        showBackDialog()
        return true
    }

    private fun showBackDialog() {
        // Falls back to the application context when the fragment is no longer attached.
        AlertDialog.Builder(context ?: sGetApplicationContext())
                .setMessage(if (mFromDraft) "返回录制页，原始视频会被清空，确认返回？"
                            else getString(R.string.text_video_cancel_edit))
                .setOnCancelListener { }
                .setOnDismissListener { }
                .setPositiveButton(getString(R.string.basicui_text_confirm)) { di, _ ->
                    cancelSaveVideo()
                    // Coming from a draft, the recording page is reopened with that draft before
                    // this page finishes.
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
        // Relies on SVSaveStatus ordering SAVE_BEGIN < SAVE_END < COVER_END. At or after COVER_END
        // nothing is cancelled.
        if (mSaveStatus < SVSaveStatus.SAVE_END) {
            mShortVideoEditor?.cancelSave()
        } else if (mSaveStatus < SVSaveStatus.COVER_END) {
            disposeCoverZip()
        }
    }

    private fun showGifStickerLayout() {
        mGifStickerLayoutAnimator = ViewCompat.animate(mGifStickerLayout)
                .translationY(0f)
                .alpha(1f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    // Starting from alpha 0 makes the layout fade in instead of appearing at full
                    // opacity.
                    override fun onAnimationStart(view: View?) {
                        view?.visibility = View.VISIBLE
                        view?.alpha = 0f
                    }

                    override fun onAnimationEnd(view: View?) {
                        // The bottom bar is hidden only after the sticker panel is fully shown,
                        // and restored only after it is fully hidden.
                        mLlBottom.visibility = View.GONE
                        view?.alpha = 1f
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                })
        mGifStickerLayoutAnimator?.start()
    }

    private fun hideGifStickerLayout() {
        mGifStickerLayoutAnimator = ViewCompat.animate(mGifStickerLayout)
                .translationY(mGifStickerLayout.height.toFloat() + 12.dp2px())
                .alpha(0f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View?) {
                        view?.alpha = 1f
                    }

                    override fun onAnimationEnd(view: View?) {
                        view?.visibility = View.GONE
                        mLlBottom.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                })
        mGifStickerLayoutAnimator?.start()
    }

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

                    // Once the panel is visible, the text range resets to the whole clip (bars at
                    // 0 and 1, start at 0.00) before a new text is added.
                    override fun onAnimationEnd(view: View?) {
                        view?.alpha = 1f
                        mLetterBegin.text = getString(R.string.text_sv_time, "0.00")
                        showEndText(mLetterEnd)
                        mLetterRangBar.leftBarPosition = 0f
                        mLetterRangBar.rightBarPosition = 1f

                        addText()
                    }

                    override fun onAnimationCancel(view: View?) {

                    }

                })
        mLetterLayoutAnimator?.start()
    }

}
