package com.dorrorel.activity.ui.shortvideo.edit

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.letter.LetterAdapter
import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.activity.ui.shortvideo.utils.SVVideoStatus
import com.dorrorel.activity.ui.shortvideo.utils.toSaveStatus
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.hideSoftInput
import nucleus5.presenter.Presenter

class VideoEditFragment : BaseFragment<Presenter<Any>>() {
    enum class PLShortVideoEditorStatus {
        Idle, Playing, Paused
    }

    enum class FunType {
        CROP, FILTER, MUSIC, EFFECT, LETTER, OTHER
    }

    internal val TAG = "VideoEditFragment"
    internal var mDuration = 0L
    internal var mTrimBeginMs = 0L
    internal var mTrimEndMs = 0L
    internal var mCropBegin = 0L
    internal var mCropEnd = 0L
    internal var mShortVideoEditor: PLShortVideoEditor? = null
    internal var mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle
    internal lateinit var mVideoStatus: SVVideoStatus
    internal var mFunType = FunType.OTHER
    private var mTextView: StickerTextView? = null
    private lateinit var mTextViews: ArrayList<StickerTextView>
    private val letterRequestCode = 1
    private fun addText() {
        context?.run {
            mTextView = StickerTextView(this).apply {
                textSize = 20f
                setTextColor(resources.getColor(R.color.color_text_white))
                // A new sticker spans the whole cropped range. The start and stop tags must stay
                // Long, because changeTextSelected casts them back to Long.
                setTag(R.id.sv_letter_start, mCropBegin)
                setTag(R.id.sv_letter_stop, mCropEnd)
                // The color tags hold resource ids, not resolved colors, and are handed back to
                // the adapter as ids.
                setTag(R.id.sv_letter_color, R.color.color_text_white)
                setTag(R.id.sv_letter_bg_color, R.color.transparent)
            }
            (mVpLetter.adapter as LetterAdapter).restoreColor(R.color.color_text_white, R.color.transparent)
            mVpLetter.setCurrentItem(0)
            mTextView?.let {
                addTextView(it)
                // mVideoStatus is replaced with the result of toSaveStatus() each time a sticker
                // is added.
                mVideoStatus = mVideoStatus.toSaveStatus()
                it.setOnStickerOperateListener(object : StickerTextView.OnStickerOperateListener {
                    override fun onDeleteClicked(view: StickerTextView) {
                        Logger.t(TAG).d("onDeleteClicked ")
                        if (mFunType == FunType.LETTER) {
                            // This removes the sticker held in mTextView, not necessarily the view
                            // passed in.
                            removeTextView(mTextView)
                        }
                    }

                    override fun onStickerSelected(view: StickerTextView) {
                        Logger.t(TAG).d("onStickerSelected ")
                        if (mFunType == FunType.LETTER) {
                            // The labelled run lets return@loop skip only the selection branch, so
                            // mTextView is still set to the tapped sticker when the dialog opens.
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
        val iterator = mTextViews.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val itText = next.itText
            if (itText.isNullOrEmpty() || itText == getString(R.string.text_sv_letter_hint)) {
                // Removing through the iterator keeps the loop valid while mTextViews shrinks.
                // Calling mTextViews.remove here would throw ConcurrentModificationException.
                iterator.remove()
                mShortVideoEditor?.removeTextView(next)
            }
        }
    }

    private fun showInputFragment(textView: StickerTextView) {
        val bundle = Bundle()
        val value = textView.itText
        // These casts depend on the tags set in addText; a sticker without them fails here.
        val color = textView.getTag(R.id.sv_letter_color) as Int
        val bgColor = textView.getTag(R.id.sv_letter_bg_color) as Int
        bundle.putString("letterValue", value)
        bundle.putInt("letterColor", color)
        bundle.putInt("letterBgColor", bgColor)
        LetterInputFragment.openForResult(this, letterRequestCode, bundle)
    }

    private fun createTextDialog(textView: StickerTextView) {
        val editText = EditText(context)
        val itText = textView.itText
        // The hint text is not copied into the field, so the user starts from an empty input.
        if (itText.length > 0 && itText != getString(R.string.text_sv_letter_hint)) {
            editText.setText(itText, TextView.BufferType.EDITABLE)
            editText.setSelection(itText.length)
        }
        // Input is capped at 100 characters.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        val builder = AlertDialog.Builder(context)
        builder.setView(editText)
        // The dialog cannot be dismissed by back or an outside tap; only its two buttons close it.
        builder.setCancelable(false)
        builder.setTitle("请输入文字")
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
        mTextViews.forEach {
            if (it == view && !it.isEditable) {
                it.isEditable = true
                val textColor = it.getTag(R.id.sv_letter_color) as Int
                val textBgColor = it.getTag(R.id.sv_letter_bg_color) as Int
                (mVpLetter.adapter as LetterAdapter).restoreColor(textColor, textBgColor)

                val startTime = it.getTag(R.id.sv_letter_start) as Long
                val stopTime = it.getTag(R.id.sv_letter_stop) as Long

                // A sticker starting at or before the crop start pins the left bar to 0, so the
                // bar never goes below the cropped range.
                if (mCropBegin >= startTime) {
                    mLetterRangBar.setLeftBarPosition(0f)
                } else {
                    // Maps the sticker start onto the bar as a fraction of the cropped span;
                    // cropBegin 2000, cropEnd 12000 and start 4500 give 0.25.
                    val p = (startTime - mCropBegin).toFloat() / (mCropEnd - mCropBegin)
                    mLetterRangBar.setLeftBarPosition(p)
                }

                if (stopTime >= mCropEnd) {
                    mLetterRangBar.setRightBarPosition(1f)
                } else {
                    // Same mapping for the stop time; with the span above, a stop at 9500 gives
                    // 0.75.
                    val p = (stopTime - mCropBegin).toFloat() / (mCropEnd - mCropBegin)
                    mLetterRangBar.setRightBarPosition(p)
                }
            } else if (it.isEditable) {
                it.isEditable = false
            }
        }
    }

    /**
     * addTextView, removeTextView and changeTextSelected lock on the fragment instance, so their
     * changes to mTextViews do not interleave.
     */
    @Synchronized
    private fun addTextView(view: StickerTextView) {
        mTextViews.add(view)
        mShortVideoEditor?.addTextView(view)
        // The editor shows a new sticker over the current crop range, the same range stored in its
        // tags.
        mShortVideoEditor?.setViewTimeline(view, mCropBegin, mCropEnd)
    }

    @Synchronized
    private fun removeTextView(view: StickerTextView?) {
        mTextViews.remove(view)
        mShortVideoEditor?.removeTextView(view)
    }

    private var mLetterLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mFilterLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mCropLayoutAnimator: ViewPropertyAnimatorCompat? = null
    private var mMusicLayoutAnimator: ViewPropertyAnimatorCompat? = null

    private fun hideLetterLayout() {
        // The panel slides down by its own height plus 12 dp while fading out, and becomes GONE
        // only when the animation ends. A cancelled hide leaves it visible.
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

    private fun showFilterLayout() {
        mFilterLayoutAnimator = ViewCompat.animate(mFilterLayout)
                .translationY(0f)
                .alpha(1f)
                .setDuration(200)
                .setListener(object : ViewPropertyAnimatorListener {
                    // Setting VISIBLE and alpha 0 at start makes the panel fade in from
                    // transparent even after it was GONE.
                    override fun onAnimationStart(view: View?) {
                        view?.visibility = View.VISIBLE
                        view?.alpha = 0f
                    }

                    override fun onAnimationEnd(view: View?) {
                        view?.alpha = 1f
                        // The filter range always starts at 0.00 and ends at the cropped length.
                        mTvFilterBegin.text = getString(R.string.text_sv_time, "0.00")
                        showEndText(mTvFilterEnd)
                    }

                    override fun onAnimationCancel(view: View?) {
                    }
                })
        mFilterLayoutAnimator?.start()
    }

    private fun showEndText(endText: TextView) {
        // The end label shows the cropped length as a fraction of the whole clip; crop 3000..9000
        // of 12000 passes 0.5 to formatTime.
        endText.text = getString(R.string.text_sv_time, formatTime((mCropEnd - mCropBegin).toFloat() / mDuration))
    }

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
                        val leftPosition = mCropBegin.toFloat() / mDuration
                        // A crop end of 0 means no crop has been saved yet and stands for the full
                        // clip. With a 10000 ms clip, crop 0..0 gives bars at 0 and 1 and a trim
                        // of 0..10000.
                        val rightPosition = if (mCropEnd > 0) mCropEnd.toFloat() / mDuration else 1f
                        val position = rightPosition - leftPosition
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
     * Closes the open panel, resumes playback if it was paused, and returns to OTHER. Unsaved
     * effects are dropped here.
     */
    private fun hideFunView() {
        when (mFunType) {
            FunType.CROP -> {
                hideCropLayout()

            }
            FunType.FILTER -> {
                hideFilterLayout()
            }
            FunType.EFFECT -> {
                hideEffectLayout()
                mCurrentEffects.clear()
            }
            FunType.MUSIC -> {
                hideMusicLayout()
            }
            FunType.LETTER -> {
                // The keyboard is hidden before the letter panel slides away.
                mLetterLayout.hideSoftInput()
                hideLetterLayout()
            }
        }

        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            startPlayback()
        }
        mFunType = FunType.OTHER
    }

    /**
     * Commits the open panel's state. It returns false only when a crop is too short.
     */
    private fun handleSave(): Boolean {
        when (mFunType) {
            FunType.CROP -> {
                Logger.t(TAG).d("handleSave CROP $mTrimBeginMs $mTrimEndMs")
                // Trims shorter than 2990 ms are rejected, which leaves 10 ms of slack under the 3
                // second rule in the toast. It returns false before any crop field changes.
                if (mTrimEndMs - mTrimBeginMs < 2990) {
                    Toast.makeText(context, "裁剪时间不能小于3秒哟", Toast.LENGTH_SHORT).show()
                    return false
                } else {
                    // The crop fields are assigned first because the editor range, the thumbnails
                    // and the effect rects that follow all read them.
                    mCropBegin = mTrimBeginMs
                    mCropEnd = mTrimEndMs
                    mShortVideoEditor?.setVideoRange(mCropBegin, mCropEnd)
                    loadVideoThumbList(mCropBegin, mCropEnd)
                    handleEffectColorRect()
                }
            }
            FunType.MUSIC -> {
                mCurrentMusic.copy(mLastMusic)
            }
            FunType.FILTER -> {
                mCurrentFilter.copy(mLastFilter)
            }
            FunType.EFFECT -> {
                Logger.t(TAG).d("handleSave ${mCurrentEffects.size} ${mLastEffects.size}")
                // The saved list is rebuilt from copy() of each current effect rather than sharing
                // the current entries.
                mLastEffects.clear()
                mCurrentEffects.forEach {
                    mLastEffects.add(it.copy())
                }
            }
            FunType.LETTER -> {
                // Empty or hint-only stickers are removed before every sticker is deselected.
                deleteNullText()
                changeTextSelected(null)
            }
        }
        return true
    }


}
