/*
 * Turns a press and hold on a scene-effect item into a timed effect on the video. Touch-down
 * schedules onActionDown after a short delay. A release before that delay, while nothing is being
 * edited, cancels the start and leaves the event unconsumed. A started effect begins at the
 * current playback position while playback runs. Release sets its end, pauses playback and appends
 * a copy of the fragment's current record to the fragment's effect list.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.view.MotionEvent
import android.view.View

import com.orhanobut.logger.Logger
import com.dorrorel.activity.ui.shortvideo.component.effect.EffectPageAdapter
import com.dorrorel.activity.ui.shortvideo.utils.toSaveStatus
import com.dorrorel.core.utils.runnable.UIRunnableImpl

import org.lasque.tusdk.video.editor.TuSdkMediaSceneEffectData

/**
 * 场景特效点击事件
 */
internal class EffectClickListener(private val fragment: VideoEditFragment) : EffectPageAdapter.OnEffectTouchListener {

    /**
     * Delay before a press starts an effect. On release, the same threshold decides whether the
     * touch was only a tap.
     */
    private val PRESS_DELAY_TIME = 200L

    /**
     * The pending delayed start for the latest press, kept so that a short tap can cancel it.
     */
    private var timer: UIRunnableImpl? = null

    /**
     * SDK effect data for the current press. Its end time is set on release or by handleComplete.
     */
    private var mEditSceneEffectData: TuSdkMediaSceneEffectData? = null
    private var downTime: Long = 0

    /**
     * Positions are playback position plus crop start, divided by 1000 for the SDK. For example,
     * 2500 + 500 = 3000 gives 3.
     */
    internal fun onActionDown(effectCode: String, color: Int) {
        val playCompleted = fragment.isPlayCompleted
        val tuSDKManager = fragment.mTuSDKManager ?: return
        val startPosition = fragment.getCurrentPosition() + fragment.mCropBegin
        Logger.t(fragment.TAG).d("onActionDown startPosition= $startPosition")
        // The record is cleared before reuse because the same object is filled on every press and
        // copied on release.
        fragment.mCurrentEffectRecord.clear()
        //开始添加特效颜色块
        fragment.startAddColorRect(color)
        fragment.mCurrentEffectRecord.color = color
        fragment.mCurrentEffectRecord.colorStartPercent = fragment.mPercent
        fragment.mSceneMagicEditing = true
        // If the SDK returns null, no effect is added and the clear and revert controls stay as
        // they were. The record and playback still start.
        mEditSceneEffectData = tuSDKManager.createSceneEffectData(effectCode, startPosition / 1000)?.also {
            tuSDKManager.addMagicModel(it)
            fragment.setClearStatus(fragment.mEffectClear, false)
            fragment.mLlRevert.isEnabled = true
        }

        fragment.mCurrentEffectRecord.effectCode = effectCode
        fragment.mCurrentEffectRecord.startPos = (startPosition / 1000).toFloat()
        fragment.mVideoStatus = toSaveStatus(fragment.mVideoStatus)
        fragment.startPlayback()

    }

    /**
     * Removes every applied effect, marks the clear control as cleared, disables revert and
     * empties the recorded list so that it matches the video.
     */
    override fun onDeleteClicked() {
        fragment.revertAllEffect()
        fragment.setClearStatus(fragment.mEffectClear, true)
        fragment.mLlRevert.isEnabled = false
        fragment.mCurrentEffects.clear()
    }

    override fun onTouch(v: View, motionEvent: MotionEvent, effectCode: String, color: Int): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            // The start is deferred by PRESS_DELAY_TIME. A quick release can then remove this
            // runnable before it runs.
            timer = object : UIRunnableImpl() {
                override fun uiRun() {
                    v.isSelected = true
                    onActionDown(effectCode, color)
                }
            }.also {
                fragment.removeUIRunnable(it)
                fragment.postDelay(it, PRESS_DELAY_TIME)
            }
            downTime = System.currentTimeMillis()

        } else if (motionEvent.action == MotionEvent.ACTION_UP ||
                motionEvent.action == MotionEvent.ACTION_CANCEL ||
                motionEvent.action == MotionEvent.ACTION_POINTER_UP) {
            val currentTimeMillis = System.currentTimeMillis()
            Logger.t(fragment.TAG).d("effect onTouch $currentTimeMillis")
            // Example: a release 150 after touch-down while not editing counts as a tap. The
            // pending start is removed and false is returned.
            if (currentTimeMillis - downTime < PRESS_DELAY_TIME && !fragment.mSceneMagicEditing) {
                fragment.removeUIRunnable(timer)
                return false
            }
            // Computed in the same way as the start, so the effect covers the span that was held.
            val endPosition = fragment.getCurrentPosition() + fragment.mCropBegin
            mEditSceneEffectData?.let {
                // Without effect data, neither the SDK end time nor stopPos is set, but the record
                // is still appended below.
                it.atTimeRange?.endTime = (endPosition / 1000).toFloat()
                fragment.mCurrentEffectRecord.stopPos = (endPosition / 1000).toFloat()
            }
            fragment.pausePlayback()
            fragment.mEffectRangBar.setPercent(fragment.mPercent)
            fragment.mEffectRangBar.updateScrollPercent(fragment.mPercent)
            fragment.mSceneMagicEditing = false
            v.isSelected = false
            fragment.mCurrentEffectRecord.colorStopPercent = fragment.mPercent
            // A copy is stored because mCurrentEffectRecord is cleared and refilled on the next
            // press.
            fragment.mCurrentEffects.add(fragment.mCurrentEffectRecord.copy())
        }
        return true
    }

    /**
     * Ends an effect in progress at the video's end. Its end time becomes mDuration / 1000 (15000
     * gives 15), the range bar scrolls to 1f and editing is marked finished.
     */
    fun handleComplete() {
        mEditSceneEffectData?.atTimeRange?.endTime = fragment.mDuration / 1000.toFloat()
        fragment.mEffectRangBar.updateScrollPercent(1f)
        fragment.mSceneMagicEditing = false
    }
}
