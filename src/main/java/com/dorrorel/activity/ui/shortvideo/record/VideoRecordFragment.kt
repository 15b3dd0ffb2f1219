/*
 * Drives a short-video recording screen: a camera preview is recorded in sections, live filter,
 * sticker and beauty effects are applied per frame, and the sections are finally joined into one
 * file. Taps, countdowns and recorder callbacks all go through beginOrEndRecord, which pushes each
 * section's running total onto a stack; onSectionDecreased pops it again when a section is
 * deleted. The effect engine is rebuilt each time the GL surface is created, with the chosen
 * effects saved before and restored after. A helper bar fragment hosts the sticker, filter, beauty
 * and music panels, and hiding it brings back the controls that were hidden when a panel opened.
 * Lifecycle methods pause and resume the recorder, the preview music and the orientation listener
 * together.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.hardware.SensorManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaPlayer
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLAudioFrameListener
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLFocusListener
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.tusdk.pulse.Engine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.TuSDKBarFragment
import com.dorrorel.activity.ui.shortvideo.component.music.MusicAdapter
import com.dorrorel.activity.ui.shortvideo.component.view.BreatheView
import com.dorrorel.activity.ui.shortvideo.component.view.FocusIndicator
import com.dorrorel.activity.ui.shortvideo.component.view.RecordSpeedView
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.component.view.SectionProgressBar
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.record.pop.ProportionPop
import com.dorrorel.activity.ui.shortvideo.teachingvideo.TeachingVideoFragment
import com.dorrorel.activity.ui.shortvideo.utils.RecordSettings
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.rx.async
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.runnable.UIRunnableImpl

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Stack
import java.util.concurrent.TimeUnit

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.lasque.tusdk.api.engine.TuSdkFilterEngine
import org.lasque.tusdk.api.engine.TuSdkFilterEngineImpl
import org.lasque.tusdk.core.utils.hardware.CameraConfigs
import org.lasque.tusdk.core.utils.image.ImageOrientation
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaFilterEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaPlasticFaceEffect
import org.lasque.tusdk.video.editor.TuSdkMediaSkinFaceEffect
import org.lasque.tusdk.video.editor.TuSdkMediaStickerEffectData

/**
 * Acts as the recorder's state and focus listener and audio-frame listener, and as the helper
 * bar's hide and music-click listener, so callbacks from both arrive in this one object.
 */
class VideoRecordFragment : BaseFragment<Presenter<Any>>(), PLRecordStateListener, PLFocusListener,
        PLAudioFrameListener, TuSDKBarFragment.OnHideBarListener, MusicAdapter.MusicItemClickListener {

    internal val TAG = "VideoRecordFragment"
    /**
     * Popup for choosing the frame proportion.
     */
    internal var proportionPopView: ProportionPop? = null
    /**
     * Created in initRecord and destroyed in onDestroyView; every use goes through ?. so calls
     * made outside that window do nothing.
     */
    internal var mShortVideoRecorder: PLShortVideoRecorder? = null
    /**
     * Null between a GL surface being destroyed and the next one being created; onDrawFrame then
     * passes frames through unfiltered.
     */
    internal var mFilterEngine: TuSdkFilterEngine? = null
    /**
     * 是否显示过向导页
     */
    private val KEY_IS_SHOW_GUIDE = "showGuide"

    private val cameraView: ConstraintLayout by bindView(this, R.id.camera_view)
    private val creamClose: ImageView by bindView(this, R.id.cream_close)
    internal val proportionView: LinearLayout by bindView(this, R.id.icon_proportion_view)
    private val iconOverturn: TextView by bindView(this, R.id.icon_overturn)
    private val iconFilter: TextView by bindView(this, R.id.icon_filter)
    private val iconBeauty: TextView by bindView(this, R.id.icon_beauty)
    private val videoView: RelativeLayout by bindView(this, R.id.video_view)
    private val mGLSurfaceView: GLSurfaceView by bindView(this, R.id.glsv_record)
    private val mLlBottom: LinearLayout by bindView(this, R.id.ll_bottom)
    private val mRlContainer: RelativeLayout by bindView(this, R.id.rl_container)
    private val mBvRecord: BreatheView by bindView(this, R.id.bv_record)
    internal val mTvSticker: TextView by bindView(this, R.id.tv_sticker)
    private val mTvGuide: TextView by bindView(this, R.id.tv_guide)
    internal val mTvBeauty: TextView by bindView(this, R.id.tv_beauty)
    private val mTvLocal: TextView by bindView(this, R.id.tv_local)
    internal val mTvDelete: TextView by bindView(this, R.id.tv_delete)
    private val mTvConfirm: TextView by bindView(this, R.id.tv_confirm)
    private val mTvMore: TextView by bindView(this, R.id.tv_more)
    private val mTvLight: TextView by bindView(this, R.id.tv_light)
    internal val mTvSpeed: TextView by bindView(this, R.id.tv_speed)
    private val mIvClose: ImageView by bindView(this, R.id.iv_close)
    private val mTvMusic: TextView by bindView(this, R.id.tv_music)
    internal val mLlRight: LinearLayout by bindView(this, R.id.ll_right)
    private val mTvOverturn: TextView by bindView(this, R.id.tv_overturn)
    private val mTvCountdown: TextView by bindView(this, R.id.tv_countdown)
    private val mTvFilter: TextView by bindView(this, R.id.tv_filter)
    private val mTvVehicleRec: TextView by bindView(this, R.id.tv_vehicle_rec)
    private val mTvPlateBlock: TextView by bindView(this, R.id.tv_plate_block)
    internal val mRsvRecordSpeed: RecordSpeedView by bindView(this, R.id.rsv_record_speed)
    private val mSectionProgressBar: SectionProgressBar by bindView(this, R.id.record_progressbar)
    private val mTvPrompt: TextView by bindView(this, R.id.tv_prompt)
    private val mLlLoading: SVProgressLayout by bindView(this, R.id.ll_loading)
    /**
     * Stereo input is set on this in initRecord, before prepare reads it.
     */
    private var mMicrophoneSetting = PLMicrophoneSetting()
    private var mAudioEncodeSetting = PLAudioEncodeSetting()
    /**
     * Handed to prepare only when isUserTutu is false; with its initial true value the recorder
     * gets null for face beauty and the effect engine does the beautifying instead.
     */
    private var mFaceBeautySetting = PLFaceBeautySetting(1.0f, 0.5f, 0.5f)
    private var mCameraSetting: PLCameraSetting? = null
    private var mVideoEncodeSetting: PLVideoEncodeSetting? = null
    private var mRecordSetting = PLRecordSetting()
    /**
     * Each entry is the running total, in ms, of all recorded sections up to and including that
     * one, so the top is the whole length; e.g. sections of 2000 and 1500 ms give [2000, 3500].
     */
    private val mDurationRecordStack = Stack<Long>()
    /**
     * Multiplier for playback speed; wall-clock section time is divided by it, and the maximum
     * duration and first progress point are multiplied by it.
     */
    private var mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2]
    /**
     * Wall-clock start of the section in progress, read when the section ends.
     */
    private var mSectionBeginTSMs: Long = 0
    private var isRecording = false
    private var isUserTutu = true
    /**
     * Countdown subscription; disposed before a new countdown starts and in onDestroyView.
     */
    private var mCountdownDis: Disposable? = null
    private var mShowFilterNameDis: Disposable? = null
    /**
     * Set when the recorder reports the maximum length reached; blocks the countdown and keeps the
     * side controls hidden until a section is deleted.
     */
    internal var isRecordCompleted = false
    private val mFocusIndicator: FocusIndicator by bindView(this, R.id.focus_indicator)
    /**
     * Top-left offsets for the focus indicator, computed on a tap and applied once the recorder
     * reports that manual focus has started.
     */
    private var mFocusIndicatorX: Int = 0
    private var mFocusIndicatorY: Int = 0
    /**
     * Mirrors the system auto-rotate setting; when false, orientationSwith does nothing.
     */
    private var isSensorOpen: Boolean = false
    private var mOrientationEventListener: OrientationEventListener? = null
    /**
     * One of 0, 90, 180 or 270 after snapping in the orientation listener.
     */
    internal var mOrientation: Int = 0
    /**
     * Compared against SAVE_END in cancelSaveVideo to decide whether a join is still running.
     */
    internal var mSaveStatus = SVSaveStatus.IDLE
    /**
     * Pixel distance a fling must cover horizontally to switch items.
     */
    private val FLING_MIN_DISTANCE = 200
    /**
     * Horizontal speed a fling must exceed, in pixels per second as GestureDetector reports it.
     */
    private val FLING_MIN_VELOCITY = 100
    private var mGestureDetector: GestureDetector? = null
    /**
     * Tracks which camera mTvOverturn last selected; the torch button is shown only for the back
     * camera.
     */
    private var isBackCamara = true
    /**
     * Music picked in the helper bar; replayed when the music panel is reopened.
     */
    private var mMusicPath: String? = null
    private var mMediaPlayer: MediaPlayer? = null
    internal var mHelperFragment: TuSDKBarFragment? = null

    /**
     * Save listener that resets the status and hides the loading view on success, failure or
     * cancel; progress is forwarded to uploadLoading.
     */
    private val mVideoSaveListener = object : PLVideoSaveListener {
        override fun onSaveVideoSuccess(filePath: String?) {
            Logger.t(TAG).d("onSaveVideoSuccess $filePath")
            mSaveStatus = SVSaveStatus.SAVE_END
            // The hide is handed to post rather than called directly from the callback.
            post(Runnable { hideLoading() })
        }

        override fun onSaveVideoFailed(errorCode: Int) {
            Logger.t(TAG).d("onSaveVideoFailed $errorCode")
            mSaveStatus = SVSaveStatus.IDLE
            post(Runnable { hideLoading() })
        }

        override fun onSaveVideoCanceled() {
            mSaveStatus = SVSaveStatus.IDLE
            post(Runnable { hideLoading() })
        }

        override fun onProgressUpdate(percentage: Float) {
            uploadLoading(percentage)
        }
    }
    /**
     * 1 shows the video view, 2 the camera view; also picks the page name used in tracking.
     */
    var stateSwitch = 1
        private set

    /**
     * Values other than 1 and 2 are stored but leave visibility as it is.
     */
    fun stateSwitch(flag: Int = 1) {
        stateSwitch = flag
        when (stateSwitch) {
            1 -> {
                videoView.visibility = View.VISIBLE
                cameraView.visibility = View.GONE
            }
            2 -> {
                videoView.visibility = View.GONE
                cameraView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun openRecord(helper: ContextHelper) {
            val bundle = Bundle()
            VideoRecordActivity.open(helper,VideoRecordFragment::class.java.name, bundle, 2)
        }

        /**
         * The "from_draft" key makes onCreate skip creating the folder and clearFolder skip
         * emptying it, so draft files stay on disk.
         */
        fun openRecordWithDraft(helper: ContextHelper) {
            val bundle = Bundle()
            bundle.putString("from_draft", "draft")
            VideoRecordActivity.open(helper,VideoRecordFragment::class.java.name,bundle, 2)
        }
        @JvmStatic
        fun onNewInstance(): VideoRecordFragment {
            val args = Bundle()
            val fragment = VideoRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen awake for as long as this window is recording.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registration is paired with the unregister in onDestroyView; onCoseRecord receives the
        // close event.
        EventBus.getDefault().register(this)
        // A null bundle neither creates nor, later, clears the folder, because clearFolder applies
        // the same test.
        if (arguments != null && !arguments!!.containsKey("from_draft")) {
            SVFileUtils.INSTANCE.createFolder()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_video_record, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecord must run here rather than in onCreate because its setup reads views and
        // requireView; initOrientationConfig creates the listener that onResume later enables.
        initRecord()
        initView()
        initOrientationConfig()
    }

    /**
     * Type 1 is the nothing-recorded layout with guide, local upload and music entry; any other
     * type is the has-sections layout with delete and confirm.
     */
    private fun refreshViews(type: Int) {
        if (type == 1) {
            // The guide entry is shown only to user type 2.
            if (ShortVideoPublishReq.userType == 2) mTvGuide.visibility = View.VISIBLE else mTvGuide.visibility = View.INVISIBLE
            if (AfterChange.isBeforeVersion()) mTvLocal.visibility = View.VISIBLE else mTvLocal.visibility = View.INVISIBLE
            mTvDelete.visibility = View.GONE
            mTvConfirm.visibility = View.GONE
            mTvMusic.visibility = View.VISIBLE
        } else {
            mTvGuide.visibility = View.GONE
            mTvLocal.visibility = View.GONE
            mTvDelete.visibility = View.VISIBLE
            mTvConfirm.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        // Configures the breathing record button: 2000 interval, 70 core radius, 20 maximum
        // spread.
        mBvRecord.setInterval(2000).setCoreRadius(70f).setDiffusMaxWidth(20f)
        refreshViews(1)
        // Total bar length in ms; e.g. a durationNum of 15 gives 15000.
        mSectionProgressBar.setTotalTime(context, ShortVideoPublishReq.durationNum * 1000)

        // The speed panel starts open; the button toggles it and its selected state is what
        // refreshRecordView and onReady check later.
        mTvSpeed.isSelected = true
        mRsvRecordSpeed.visibility = View.VISIBLE
        mTvSpeed.setOnClick(500) {
            if (mTvSpeed.isSelected) {
                mTvSpeed.isSelected = false
                mRsvRecordSpeed.visibility = View.GONE
            } else {
                mTvSpeed.isSelected = true
                mRsvRecordSpeed.visibility = View.VISIBLE
            }
            trackAppClick(mTvSpeed, "录制页-速度" + if (mTvSpeed.isSelected) "开" else "关")
        }
        mTvLight.setOnClick(500) {
            if (mTvLight.isSelected) {
                mTvLight.isSelected = false
                // The returned value only reaches the log line; the selected state is flipped
                // whatever the recorder reports.
                val onOff = mShortVideoRecorder?.setFlashEnabled(false)
                Logger.t(TAG).d("mTvLight CLICK false " + onOff)
            } else {
                mTvLight.isSelected = true
                val onOff = mShortVideoRecorder?.setFlashEnabled(true)
                Logger.t(TAG).d("mTvLight CLICK true " + onOff)
            }
            trackAppClick(mTvLight, "录制页-补光" + if (mTvLight.isSelected) "开" else "关")
        }
        mTvConfirm.setOnClick(500) {
            // Joins the sections only when more than 3000 ms has been recorded; the duration is
            // also written to the publish request inside checkVideoDuration.
            if (checkVideoDuration()) {
                trackAppClick(mTvConfirm, "录制页-确定")
                showLoading(getString(R.string.text_videos_to_video))
                // A separate VideoSaveListener built from this fragment receives the join results.
                mShortVideoRecorder?.concatSections(VideoSaveListener(this))
            } else {
                UIUtils.showSuccessSnackBar(mRlContainer, getString(R.string.text_sv_duration_prompt))
            }
        }
        mTvDelete.setOnClick(500) {
            // Only a successful delete of a section after the limit was reached brings the
            // controls back here; the stack pop happens in onSectionDecreased.
            if (mShortVideoRecorder?.deleteLastSection() == true && isRecordCompleted) {
                isRecordCompleted = false
                refreshRecordView(false)
            }
        }
        mBvRecord.setOnClick(500) {
            trackAppClick(mBvRecord, "录制页-录制")
            beginOrEndRecord()
        }
        mIvClose.setOnClick(500) {
            // Reports the back button to the tracking service before asking whether to leave.
            point("返回")
            trackAppClick(mIvClose, "录制页-关闭")
            showBackDialog()
        }
        // A longer 1000 ms click guard is used here, and the local isBackCamara flag is flipped
        // alongside the recorder's own switch.
        mTvOverturn.setOnClick(1000) {
            trackAppClick(mTvOverturn, "录制页-翻转")
            mShortVideoRecorder?.switchCamera()
            isBackCamara = !isBackCamara
            if (isBackCamara) {
                mTvLight.visibility = View.VISIBLE
            } else {
                mTvLight.visibility = View.GONE
            }
        }
        mTvGuide.setOnClick(500) {
            trackAppClick(mTvGuide, "录制页-引导")
            TeachingVideoFragment.open(this)
        }
        mTvCountdown.setOnClick(500) {
            trackAppClick(mTvCountdown, "录制页-倒计时")
            // A countdown cannot start once the limit is reached; the user must first delete a
            // section.
            if (isRecordCompleted) {
                UIUtils.showFailSnackBar(mRlContainer, "拍满了，请删除一段视频后再录制")
            } else {
                // Hides the side controls during the countdown, as if recording had already
                // started.
                refreshRecordView(true)
                startCountdown()
            }
        }
        mTvMore.setOnClick(500) {
            UIUtils.showSuccessSnackBar(mRlContainer, "更多")
        }
        mTvLocal.setOnClick(500) {
            trackAppClick(mTvLocal, "录制页-本地上传")
            // Recording preview is paused before the album opens; onResume resumes it on return.
            mShortVideoRecorder?.pause()
            MediaAlbumFragment.open(this)
        }

        // Opens the teaching video once for user type 2
        if (ShortVideoPublishReq.userType == 2 && SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), KEY_IS_SHOW_GUIDE, true)) {
            // The flag is cleared before opening so the guide shows at most once per install of
            // this preference.
            SharePreferenceUtil.setValue(sGetApplicationContext(), KEY_IS_SHOW_GUIDE, false)
            TeachingVideoFragment.open(this)
        }
        creamClose.setOnClick(500){
            showBackDialog()
        }
        // Builds a new ProportionAction for each click and runs it.
        proportionView.setOnClick(500) { ProportionAction(this).invoke() }
        // The flashlight icon is looked up on every use rather than bound like the other views.
        requireView().findViewById<ImageView>(R.id.icon_flashlight_open).setOnClick(500){
            stageFlashlight()
        }
        iconOverturn.setOnClick(500){
            mShortVideoRecorder?.switchCamera()
        }
        iconFilter.setOnClick(500){
            mHelperFragment?.switchControl(3)
        }
        iconBeauty.setOnClick(500){
            mHelperFragment?.switchControl(4)
        }
    }

    /**
     * With an explicit value the torch and icon are forced to that state; with null the icon's
     * selected state is toggled and the torch follows it.
     */
    internal fun stageFlashlight(isOpen: Boolean? = null) {
        if (isOpen != null) {
            requireView().findViewById<ImageView>(R.id.icon_flashlight_open).isSelected = isOpen
            val onOff = mShortVideoRecorder?.setFlashEnabled(isOpen)
            if (isOpen) requireView().findViewById<ImageView>(R.id.icon_flashlight_open).setImageResource(R.mipmap.icon_flashlight_open)
            else requireView().findViewById<ImageView>(R.id.icon_flashlight_open).setImageResource(R.mipmap.icon_flashlight_close)
            Logger.t(TAG).d("相机页面自动关闭闪光灯： $onOff")
        } else {
            if (requireView().findViewById<ImageView>(R.id.icon_flashlight_open).isSelected) {
                requireView().findViewById<ImageView>(R.id.icon_flashlight_open).isSelected = false
                val onOff = mShortVideoRecorder?.setFlashEnabled(false)
                requireView().findViewById<ImageView>(R.id.icon_flashlight_open).setImageResource(R.mipmap.icon_flashlight_close)
                Logger.t(TAG).d("相机页面点击关闭闪光灯： $onOff")
            } else {
                requireView().findViewById<ImageView>(R.id.icon_flashlight_open).isSelected = true
                val onOff = mShortVideoRecorder?.setFlashEnabled(true)
                requireView().findViewById<ImageView>(R.id.icon_flashlight_open).setImageResource(R.mipmap.icon_flashlight_open)
                Logger.t(TAG).d("相机页面点击打开闪光灯： $onOff")
            }
        }
    }

    private fun showBackDialog() {
        // Leaves straight away when nothing has been recorded or the camera view is showing;
        // otherwise asks for confirmation first, since leaving discards the sections.
        if (mDurationRecordStack.size == 0 || stateSwitch == 2) {
            clearFolder()
            // Clears the topic id and name saved for publishing, on both exit paths.
            SharePreferenceUtil.removeKeyArray(requireContext(), "topicId", "topicName")
            finish()
        } else {
            val dialog = AlertDialog.Builder(context ?: sGetApplicationContext())
                    .setMessage(getString(R.string.text_video_cancel_record))
                    .setOnCancelListener { it.dismiss() }
                    .setOnDismissListener { }
                    .setPositiveButton(getString(R.string.basicui_text_confirm)) { di, _ ->
                        cancelSaveVideo()
                        clearFolder()
                        di.dismiss()
                        SharePreferenceUtil.removeKeyArray(requireContext(), "topicId", "topicName")
                        finish()
                    }.setNegativeButton(getString(R.string.basicui_text_cancel)) { di, _ -> di.dismiss() }
                    .create()
            dialog.show()
        }
    }

    private fun clearFolder() {
        // Same test as onCreate, so only folders this screen created are emptied.
        if (arguments != null && !arguments!!.containsKey("from_draft")) {
            SVFileUtils.INSTANCE.clearFolder()
        }
    }

    private fun cancelSaveVideo() {
        // A join is cancelled only while the status is ordered below SAVE_END; after a finished
        // save there is nothing to cancel.
        if (mSaveStatus < SVSaveStatus.SAVE_END) {
            mShortVideoRecorder?.cancelConcat()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        Logger.t(TAG).d("onBackPressedSupport ")
        showBackDialog()
        // Always consumes back, so leaving goes through showBackDialog.
        return true
    }

    /**
     * An empty stack returns false without touching originDuration. Otherwise the top running
     * total is stored, and accepted only when it is strictly above 3000 ms.
     */
    private fun checkVideoDuration(): Boolean {
        if (!mDurationRecordStack.empty()) {
            var totalDuration: Long = 0
            // Stack iterates bottom to top, so the loop leaves the newest running total in
            // totalDuration.
            for (value in mDurationRecordStack) {
                totalDuration = value
            }
            ShortVideoPublishReq.originDuration = totalDuration
            return totalDuration > 3000
        }
        return false
    }

    /**
     * Toggles recording: ending a section records its time and tells the recorder, starting one
     * first asks the recorder and only then changes state.
     */
    private fun beginOrEndRecord() {
        if (isRecording) {
            // Real elapsed time divided by speed gives the section's length in the output; e.g.
            // 4000 ms at speed 2.0 gives 2000 ms.
            val recordTime = ((System.currentTimeMillis() - mSectionBeginTSMs) / mRecordSpeed).toLong()
            val duration = if (mDurationRecordStack.isEmpty()) 0L else mDurationRecordStack.peek()
            // Adds to the previous running total; e.g. a top of 3000 plus 2000 pushes 5000 and
            // marks a breakpoint at 5000 on the bar.
            val sumTime = recordTime + duration
            mDurationRecordStack.push(sumTime)
            mSectionProgressBar.addBreakPointTime(sumTime)
            mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE)
            mShortVideoRecorder?.endSection()
            isRecording = false
            refreshRecordView(isRecording)
        } else {
            // Orientation tracking stops once a section starts; onResume only turns it back on
            // while nothing is recorded.
            orientationSwith(false)
            // A null recorder counts as a refusal, so the failure message is shown.
            if (mShortVideoRecorder?.beginSection() ?: false) {
                isRecording = true
                refreshRecordView(isRecording)
                // Start time is taken only after the recorder accepted the section, so a refused
                // start leaves the old value in place.
                mSectionBeginTSMs = System.currentTimeMillis()
                mSectionProgressBar.setCurrentState(SectionProgressBar.State.START)
            } else {
                // A refused start after the limit gets the "full, delete a section" message; any
                // other refusal gets the generic cannot-start message.
                if (isRecordCompleted) {
                    UIUtils.showFailSnackBar(mRlContainer, "拍满了，请删除一段视频后再录制")
                } else {
                    UIUtils.showFailSnackBar(mRlContainer, "无法开始视频录制")
                }
            }
        }
    }

    /**
     * Recording hides every side and bottom control except the record button; stopping brings back
     * close, delete and confirm, and the rest only if the limit is not yet reached.
     */
    private fun refreshRecordView(isRecording: Boolean) {
        if (isRecording) {
            mBvRecord.onStart()
            mLlRight.visibility = View.GONE
            mRsvRecordSpeed.visibility = View.GONE
            mTvMusic.visibility = View.GONE
            mTvSticker.visibility = View.INVISIBLE
            mTvBeauty.visibility = View.INVISIBLE
            mIvClose.visibility = View.GONE
            mTvDelete.visibility = View.INVISIBLE
            mTvConfirm.visibility = View.INVISIBLE
            mTvGuide.visibility = View.GONE
            mTvLocal.visibility = View.GONE
            mTvMusic.visibility = View.GONE
        } else {
            mBvRecord.onStop()
            if (!isRecordCompleted) {
                mLlRight.visibility = View.VISIBLE
                // The speed panel returns only if the user had left it open.
                if (mTvSpeed.isSelected) {
                    mRsvRecordSpeed.visibility = View.VISIBLE
                }
                showTvMusic()
                mTvSticker.visibility = View.VISIBLE
                mTvBeauty.visibility = View.VISIBLE
            }
            mIvClose.visibility = View.VISIBLE
            mTvDelete.visibility = View.VISIBLE
            mTvConfirm.visibility = View.VISIBLE
        }
    }

    /**
     * Music can be chosen only before the first section; once the stack has entries the music
     * button stays as it is.
     */
    internal fun showTvMusic() {
        if (mDurationRecordStack.size == 0) {
            mTvMusic.visibility = View.VISIBLE
        }
    }

    /**
     * The record button is hidden and the prompt shows 5 down to 0, one number a second; on
     * completion the button returns and recording starts.
     */
    private fun startCountdown() {
        mBvRecord.visibility = View.INVISIBLE
        disposeCountdown()
        mTvPrompt.textSize = 120f
        // interval(0, 1) emits 0 at once and then each second; take(6) stops after 0..5, so
        // completion comes about 5 s after the start.
        mCountdownDis = Observable.interval(0, 1, TimeUnit.SECONDS).take(6)
                .async().subscribe(Consumer {
                    Logger.t(TAG).e("startCountdown onNext $it")
                    // Maps emissions 0..5 to the digits 5..0.
                    mTvPrompt.text = (5 - it).toString()
                }, Consumer {
                    Logger.t(TAG).e("startCountdown onError")
                    mTvPrompt.text = ""
                }, Action {
                    Logger.t(TAG).e("startCountdown onComplet")
                    mTvPrompt.text = ""
                    mBvRecord.visibility = View.VISIBLE
                    // beginOrEndRecord runs with isRecording false here, so it starts a section
                    // rather than ending one.
                    beginOrEndRecord()
                })
    }

    private fun disposeCountdown() {
        // Guards against disposing a finished or never-started countdown.
        if (mCountdownDis != null && !mCountdownDis!!.isDisposed) {
            mCountdownDis?.dispose()
        }
    }

    /**
     * Shows the filter name for about 3 seconds: four ticks at 0..3 s, then the prompt is cleared
     * on completion.
     */
    private fun startShowFilterName(filterName: String) {
        disposeShowFilterName()
        mTvPrompt.textSize = 50f
        mShowFilterNameDis = Observable.interval(0, 1, TimeUnit.SECONDS).take(4)
                .async().subscribe(Consumer {
                    Logger.t(TAG).e("startShowFilterName onNext $it")
                    val text = mTvPrompt.text
                    // The name is written only into an empty prompt, so it does not overwrite a
                    // countdown digit that is showing.
                    if (text == null || text.isEmpty()) {
                        mTvPrompt.text = filterName
                    }
                }, Consumer {
                    Logger.t(TAG).e("startShowFilterName onError")
                    mTvPrompt.text = ""
                }, Action {
                    Logger.t(TAG).e("startShowFilterName onComplet")
                    mTvPrompt.text = ""
                })
    }

    private fun disposeShowFilterName() {
        if (mShowFilterNameDis != null && !mShowFilterNameDis!!.isDisposed) {
            // The prompt is cleared only while a previous name display is live, so a running
            // countdown's text survives when no name is showing.
            mTvPrompt.text = ""
            mShowFilterNameDis?.dispose()
        }
    }

    /**
     * Builds and prepares the recorder, adds the helper bar, hooks the per-frame filter engine and
     * installs the touch handling; it runs once per view.
     */
    private fun initRecord() {
        mShortVideoRecorder = PLShortVideoRecorder()
        mShortVideoRecorder?.setRecordStateListener(this)
        mCameraSetting = PLCameraSetting()
        mCameraSetting?.cameraId = PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
        // Back camera, 16:9 preview at 720p.
        mCameraSetting?.cameraPreviewSizeRatio = PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9
        mCameraSetting?.cameraPreviewSizeLevel = PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P
        mMicrophoneSetting.channelConfig = AudioFormat.CHANNEL_IN_STEREO
        mVideoEncodeSetting = PLVideoEncodeSetting(context)
        mVideoEncodeSetting?.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3)
        mVideoEncodeSetting?.setProfileMode(PLVideoEncodeSetting.ProfileMode.HIGH)
        // Bitrate comes from index 5 of the shared bitrate table.
        mVideoEncodeSetting?.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[5])
        mVideoEncodeSetting?.setEncodingFps(25)
        mVideoEncodeSetting?.setHWCodecEnabled(true)
        // 25 fps with constant frame rate and hardware encoding for video; hardware, two-channel
        // encoding for audio.
        mVideoEncodeSetting?.setConstFrameRateEnabled(true)
        mAudioEncodeSetting.setHWCodecEnabled(true)
        mAudioEncodeSetting.setChannels(2)
        Logger.t(TAG).e("initRecord ${ShortVideoPublishReq.durationNum}")
        // The limit that triggers onRecordCompleted; e.g. a durationNum of 15 gives 15000 ms at
        // speed 1, and a speed change later rescales it.
        mRecordSetting.maxRecordDuration = ShortVideoPublishReq.durationNum * 1000.toLong()
        mRecordSetting.setVideoCacheDir(SVFileUtils.INSTANCE.VIDEO_CACHE_DIR)
        // Sections go to the cache directory and the joined result to the record path supplied by
        // SVFileUtils.
        mRecordSetting.setVideoFilepath(SVFileUtils.INSTANCE.getRecordPath())
        mShortVideoRecorder?.prepare(mGLSurfaceView, mCameraSetting, mMicrophoneSetting,
                mVideoEncodeSetting, mAudioEncodeSetting, if (isUserTutu) null else mFaceBeautySetting, mRecordSetting)
        // First marker on the progress bar at 3000 ms of output scaled by speed; e.g. 0.5 gives
        // 1500.
        mSectionProgressBar.setFirstPointTime((3000 * mRecordSpeed).toLong())

        mHelperFragment = TuSDKBarFragment.newInstance()
        initBottomViews()
        if (mHelperFragment != null) {
            // Added through the activity's fragment manager into fl_bar_layout, not as a child of
            // this fragment.
            val transactions = activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.fl_bar_layout, mHelperFragment as Fragment)
            transactions?.commit()
        }

        mShortVideoRecorder?.setVideoFilterListener(object : PLVideoFilterListener {
            override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long): Int {
                // Returns the engine's processed texture, or the input texture unchanged when no
                // engine exists.
                return mFilterEngine?.processTexture(texId, texWidth, texHeight, 0) ?: texId
            }

            override fun onPreviewFrame(data: ByteArray?, width: Int, height: Int, rotation: Int, fmt: Int, timestampNs: Long) {
            }

            // A new GL surface needs a new engine; effects are saved from the old one, if any, and
            // put back on the new one, so filters and stickers survive the surface being rebuilt.
            override fun onSurfaceCreated() {
                if (mFilterEngine != null) saveMediaEffectData()
                destroyFilterEngine()
                prepareFilterEngine()
                restoreMediaEffectData()
            }

            // Saves the effects before releasing the engine so onSurfaceCreated can restore them.
            override fun onSurfaceDestroy() {
                saveMediaEffectData()
                destroyFilterEngine()
            }
        })

        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val horizontalDistance = e2.x - e1.x
                val verticalDistance = e2.y - e1.y
                // Counts as horizontal only when the horizontal travel beats the vertical by at
                // least 100 px; e.g. dx -250, dy 120 qualifies, dx -250, dy 200 does not.
                if (Math.abs(horizontalDistance) >= Math.abs(verticalDistance) + 100) {
                    // Leftward travel over 200 px with enough speed goes to the next item,
                    // rightward to the previous one; anything else falls through to the default
                    // handler.
                    if (e1.x - e2.x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        // Fling left
                        onFlingNext()
                        Logger.t(TAG).d("onFling left")
                        return true
                    } else if (e2.x - e1.x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        // Fling right
                        onFlingLast()
                        Logger.t(TAG).d("onFling right")
                        return true
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Centres the indicator on the tap; e.g. a tap at x 300 with a 100 px wide
                // indicator gives a left offset of 250.
                mFocusIndicatorX = e.x.toInt() - mFocusIndicator.width / 2
                mFocusIndicatorY = e.y.toInt() - mFocusIndicator.height / 2
                // Focus area is the indicator's size around the raw tap point; the indicator moves
                // only when onManualFocusStart reports success.
                mShortVideoRecorder?.manualFocus(mFocusIndicator.width, mFocusIndicator.height, e.x.toInt(), e.y.toInt())
                return false
            }
        })
        // One finger goes to the gesture detector for flings and taps; two or more fingers form a
        // pinch that steps the zoom.
        mGLSurfaceView.setOnTouchListener { view, event ->
            if (event.pointerCount == 1) {
                mGestureDetector?.onTouchEvent(event)
            } else {
                when (event.action and MotionEvent.ACTION_MASK) {
                    // Records the starting spacing when a second finger lands, so the first move
                    // compares against it.
                    MotionEvent.ACTION_POINTER_DOWN -> oldDist = getFingerSpacing(event)
                    MotionEvent.ACTION_MOVE -> {
                        val newDist = getFingerSpacing(event)
                        // Each move event shifts the zoom by at most one step, in and out by
                        // spacing growth and shrinkage; equal spacing does nothing.
                        if (newDist > oldDist) {
                            handleZoom(true)
                        } else if (newDist < oldDist) {
                            handleZoom(false)
                        }
                        // Updated every move so zoom follows the change since the previous event,
                        // not since the pinch began.
                        oldDist = newDist
                    }
                    else -> {
                    }
                }
            }
            // Returns true so the preview keeps receiving the rest of every touch sequence.
            true
        }
    }

    // Fling left
    private fun onFlingNext() {
        // The helper bar decides what "next" means, such as the next filter.
        mHelperFragment?.onFlingNext()
    }

    // Fling right
    private fun onFlingLast() {
        mHelperFragment?.onFlingLast()
    }

    /**
     * Effect state kept across engine rebuilds: each holds the first effect of its type, or null
     * when there was none.
     */
    private var mStickerGroup: StickerGroup? = null
    internal var mFilterCode: String? = null
    private var mSkinFaceEffect: TuSdkMediaSkinFaceEffect? = null
    private var mPlasticFaceEffect: TuSdkMediaPlasticFaceEffect? = null

    /**
     * Reads back from the current engine the first sticker group, filter code, skin effect and
     * face-shape effect; with no engine every field becomes null.
     */
    internal fun saveMediaEffectData() {
        //贴纸
        var stickerList: List<TuSdkMediaEffectData>? = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSticker)
        if (stickerList != null && !stickerList.isEmpty()) {
            // Only the first effect of each type is kept; any further ones are not restored.
            mStickerGroup = (stickerList[0] as TuSdkMediaStickerEffectData).stickerGroup
        } else {
            mStickerGroup = null
        }

        //滤镜
        val filterList = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
        if (filterList != null && !filterList.isEmpty()) {
            mFilterCode = (filterList[0] as TuSdkMediaFilterEffectData).filterCode
        } else {
            mFilterCode = null
        }

        //美颜
        val skinFaceEffectDatas = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace)
        if (skinFaceEffectDatas != null && !skinFaceEffectDatas.isEmpty()) {
            mSkinFaceEffect = skinFaceEffectDatas[0] as TuSdkMediaSkinFaceEffect
        } else {
            mSkinFaceEffect = null
        }

        //美形
        val plasticFaceEffectDatas = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace)
        if (plasticFaceEffectDatas != null && !plasticFaceEffectDatas.isEmpty()) {
            mPlasticFaceEffect = plasticFaceEffectDatas[0] as TuSdkMediaPlasticFaceEffect
        } else {
            mPlasticFaceEffect = null
        }
    }

    /**
     * Rebuilds saved effects on the current engine; each type is reapplied only if something was
     * saved for it.
     */
    internal fun restoreMediaEffectData() {
        //贴纸
        if (mStickerGroup != null) {
            //先移除之前的贴纸,避免叠加
            mFilterEngine?.removeAllLiveSticker()

            val stickerData = TuSdkMediaStickerEffectData(mStickerGroup)
            mFilterEngine?.addMediaEffectData(stickerData)
        }

        //滤镜
        if (!mFilterCode.isNullOrEmpty()) {
            //先移除之前的滤镜效果，避免叠加
            mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
            //移除动态贴纸&滤镜的组合效果
            mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic)

            //添加滤镜效果
            val filterEffect: TuSdkMediaFilterEffectData? = TuSdkMediaFilterEffectData(mFilterCode)
            mFilterEngine?.addMediaEffectData(filterEffect)

        }

        //美颜
        if (mSkinFaceEffect != null) {

            val filterArgs = mSkinFaceEffect?.filterArgs

            // A skin effect with no arguments is not restored, which leaves the engine's default
            // skin effect in place.
            if (filterArgs?.isEmpty() == false) {

                //移除默认的美颜效果
                mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.
                        TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace)


                // Uses the Beauty skin type whatever type the saved effect had.
                val skinFaceEffect: TuSdkMediaSkinFaceEffect? = TuSdkMediaSkinFaceEffect(TuSdkMediaSkinFaceEffect.SkinFaceType.Beauty)
                //添加新的美颜效果
                mFilterEngine?.addMediaEffectData(skinFaceEffect)

                //同步参数
                mSkinFaceEffect?.getFilterArgs()?.forEach {
                    // Copies each saved argument's percentage onto the argument with the same key
                    // in the new effect; keys the new effect lacks are skipped by the safe call.
                    skinFaceEffect?.getFilterArg(it.key)?.setPrecentValue(it.precentValue)
                }
                // Changed arguments are pushed to the engine only when submitted.
                skinFaceEffect?.submitParameters()
            }
        }

        //美形
        if (mPlasticFaceEffect != null) {

            val filterArgs = mPlasticFaceEffect?.filterArgs
            if (filterArgs?.isEmpty() == false) {

                // A new face-shape effect is added and given the saved percentages the same way as
                // the skin effect.
                val plasticFaceEffect: TuSdkMediaPlasticFaceEffect? = TuSdkMediaPlasticFaceEffect()
                //添加新的美形效果
                mFilterEngine?.addMediaEffectData(plasticFaceEffect)

                //同步参数
                mPlasticFaceEffect?.getFilterArgs()?.forEach {
                    plasticFaceEffect?.getFilterArg(it.key)?.setPrecentValue(it.precentValue)
                }
                plasticFaceEffect?.submitParameters()
            }
        }
    }

    /**
     * Spacing between the two fingers at the last pinch event; 1 until a pinch starts.
     */
    private var oldDist = 1f

    /**
     * Steps through the recorder's zoom list one entry at a time, re-reading the list on each
     * call.
     */
    private fun handleZoom(isZoomIn: Boolean) {
        mShortVideoRecorder?.apply {
            if (isZoomIn) {
                mZooms = zooms
                if (mZooms != null) {
                    // The index moves before the range check, so a step past either end is not
                    // applied; e.g. with 5 zooms and index 4, zooming in moves to 5 and leaves the
                    // zoom as it is.
                    if (++mZoomIndex < mZooms!!.size && mZoomIndex >= 0) {
                        setZoom(mZooms!![mZoomIndex])
                    }
                }
            } else {
                mZooms = zooms
                if (mZooms != null) {
                    if (--mZoomIndex < mZooms!!.size && mZoomIndex >= 0) {
                        setZoom(mZooms!![mZoomIndex])
                    }
                }
            }
        }
    }

    /**
     * Straight-line distance between the first two pointers; e.g. dx 30 and dy 40 give 50.
     */
    private fun getFingerSpacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Zoom values from the recorder, refreshed on each zoom step; mZoomIndex is the position in
     * this list.
     */
    private var mZooms: List<Float>? = null
    private var mZoomIndex: Int = 0

    /**
     * Connects the helper bar and the buttons that open its panels; each panel hides the screen's
     * own controls and onHideBar brings them back.
     */
    private fun initBottomViews() {
        mHelperFragment?.setHideBarListener(this)
        mHelperFragment?.setOnFilterNameChange(mOnFilterNameChange)

        requireView().findViewById<ImageView>(R.id.camera_ok).setOnClickListener {
            // Captured frames are only logged.
            mShortVideoRecorder?.captureFrame { frame ->
                Logger.t(TAG).d("captureFrame $frame")
            }
        }

        mTvSticker.setOnClick(100) {
            trackAppClick(mTvSticker, "录制页-贴纸")
            // Opening a panel hides the bottom bar, side bar, speed panel, close and music buttons
            // so the panel has the screen; onHideBar restores them.
            mLlBottom.visibility = View.INVISIBLE
            mLlRight.visibility = View.INVISIBLE
            mRsvRecordSpeed.visibility = View.INVISIBLE
            mIvClose.visibility = View.INVISIBLE
            mTvMusic.visibility = View.INVISIBLE
            mHelperFragment?.switchControl(2)
        }

        mTvFilter.setOnClick(100) {
            trackAppClick(mTvFilter, "录制页-滤镜")
            mLlBottom.visibility = View.INVISIBLE
            mLlRight.visibility = View.INVISIBLE
            mRsvRecordSpeed.visibility = View.INVISIBLE
            mIvClose.visibility = View.INVISIBLE
            mTvMusic.visibility = View.INVISIBLE
            mHelperFragment?.switchControl(3)
        }

        mTvBeauty.setOnClick(100) {
            trackAppClick(mTvBeauty, "录制页-美颜")
            mLlBottom.visibility = View.INVISIBLE
            mLlRight.visibility = View.INVISIBLE
            mRsvRecordSpeed.visibility = View.INVISIBLE
            mIvClose.visibility = View.INVISIBLE
            mTvMusic.visibility = View.INVISIBLE
            mHelperFragment?.switchControl(4)
        }

        mTvMusic.setOnClick(100) {
            // Music can be chosen only while the progress bar reports nothing recorded.
            if (!mSectionProgressBar.isRecorded) {
                trackAppClick(mTvMusic, "录制页-音乐录制")
                mLlBottom.visibility = View.INVISIBLE
                mLlRight.visibility = View.INVISIBLE
                mRsvRecordSpeed.visibility = View.INVISIBLE
                mIvClose.visibility = View.INVISIBLE
                mTvMusic.visibility = View.INVISIBLE
                mHelperFragment?.switchControl(5)
                if (mMusicPath != null) {
                    // Replays the music already chosen so the user hears it while the panel is
                    // open.
                    startPlayMusic(mMusicPath!!)
                }
            }
        }

        mHelperFragment?.setMusicClickListener(this)


    }

    private fun showLoading(msg: String) {
        mLlLoading.showLoading(msg)
    }

    /**
     * Last percentage sent to the loading view; hideLoading resets it to 0 for the next save.
     */
    private var mLastPercent: Int = 0

    /**
     * Converts a 0..1 fraction to a whole percent clamped to 0..100 and forwards it only when it
     * rises; e.g. 0.456 gives 45, and a later 0.45 sends nothing.
     */
    internal fun uploadLoading(percent: Float) {
        var p = (percent * 100).toInt()
        if (p > 100) p = 100 else if (p < 0) p = 0
        if (p - mLastPercent > 0) {
            mLastPercent = p

            // The view update is handed to post instead of being done on the calling thread.
            post(object : Runnable {
                override fun run() {
                    mLlLoading.uploadLoading(mLastPercent)
                }
            })
        }
    }

    internal fun hideLoading() {
        mLlLoading.hideLoading()
        mLastPercent = 0
    }

    /**
     * A name starts the short name display; an empty or null name clears any display in progress.
     */
    private val mOnFilterNameChange = object : TuSDKBarFragment.OnFilterNameChange {
        override fun onFilterNameChange(filterName: String?) {
            if (filterName.isNullOrEmpty()) {
                disposeShowFilterName()
            } else {
                startShowFilterName(filterName)
            }
        }

        override fun onBackPressed(): Boolean {
            // Back inside the helper bar goes through the same exit dialog as the screen.
            showBackDialog()
            return true
        }
    }

    /**
     * Sets the music for the recording and restarts preview playback with the new file.
     */
    override fun onMusicItemClick(musicName: String, musicPath: String?) {
        mMusicPath = musicPath
        mTvMusic.text = musicName
        mShortVideoRecorder?.setMusicFile(musicPath)
        // The player is stopped and reset first because MediaPlayer accepts a new data source only
        // from its idle state.
        stopPlayMusic()
        startPlayMusic(musicPath)
        mHelperFragment?.setMusicClearStatus(false)
    }

    /**
     * Removes music from the recording, restores the default label and stops preview playback.
     */
    override fun onClearMusic() {
        mShortVideoRecorder?.setMusicFile(null)
        mTvMusic.text = getString(R.string.text_sv_select_music)
        stopPlayMusic()
        mMusicPath = null
    }

    /**
     * The player is created once, with looping and start-on-prepared set; later calls only load a
     * new source, so callers must have reset it first.
     */
    private fun startPlayMusic(path: String?) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
            mMediaPlayer?.setVolume(1F, 1F)
            mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer?.setOnPreparedListener { mMediaPlayer?.start() }
            mMediaPlayer?.setOnErrorListener { _, what, extra ->
                Logger.t(TAG).d("startPlayMusic what= $what extra= $extra")
                // Returning true marks the error as handled, so MediaPlayer does not also call a
                // completion listener.
                true
            }
            mMediaPlayer?.setLooping(true)
        }
        mMediaPlayer?.setDataSource(path)
        // Prepares asynchronously; playback begins in the prepared listener, not here.
        mMediaPlayer?.prepareAsync()
    }

    private fun pausePlayMusic() {
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.pause()
        }
    }

    private fun resumePlayMusic() {
        // Starts a player that may have no source loaded; nothing happens when no player was
        // created.
        mMediaPlayer?.start()
    }

    private fun stopPlayMusic() {
        pausePlayMusic()
        // Stop then reset returns the player to idle so startPlayMusic can load a source again.
        mMediaPlayer?.stop()
        mMediaPlayer?.reset()
    }

    private fun releasePlayMusic() {
        // Called only from onDestroyView; a later startPlayMusic would build a new player.
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * Reverses what opening a panel hid and stops the preview music, whichever panel was open.
     */
    override fun onHideBar() {
        mLlBottom.visibility = View.VISIBLE
        mLlRight.visibility = View.VISIBLE
        // The speed panel is shown again even if the user had closed it.
        mRsvRecordSpeed.visibility = View.VISIBLE
        mIvClose.visibility = View.VISIBLE
        showTvMusic()
        stopPlayMusic()
    }

    /**
     * Builds a new effect engine for the back camera with live stickers and face detection, and
     * sets both input and output orientation to DownMirrored.
     */
    internal fun prepareFilterEngine() {
        mFilterEngine = TuSdkFilterEngineImpl(false, true)
        Engine.getInstance().init(null)
        mFilterEngine?.setCameraFacing(CameraConfigs.CameraFacing.Back)
        mFilterEngine?.setInputImageOrientation(ImageOrientation.DownMirrored)
        mFilterEngine?.setOutputImageOrientation(ImageOrientation.DownMirrored)
        mFilterEngine?.setEnableLiveSticker(true)
        mFilterEngine?.setEnableFaceDetection(true)
    }

    /**
     * Releases the engine and clears the field so onDrawFrame stops using it.
     */
    internal fun destroyFilterEngine() {
        mFilterEngine?.release()
        mFilterEngine = null
    }

    override fun onResume() {
        super.onResume()
        // A finished save is forgotten on return so a new join can be cancelled.
        if (mSaveStatus == SVSaveStatus.SAVE_END) {
            mSaveStatus = SVSaveStatus.IDLE
        }
        mTvMusic.requestFocus()
        mShortVideoRecorder?.resume()
        // Music preview resumes only while the limit has not been reached.
        if (!isRecordCompleted) {
            resumePlayMusic()
        }
        // Orientation is tracked only while nothing is recorded, as beginOrEndRecord turns it off
        // when recording starts.
        if (!mSectionProgressBar.isRecorded) {
            orientationSwith(true)
        }
    }

    override fun onPause() {
        super.onPause()
        mShortVideoRecorder?.pause()
        pausePlayMusic()
        // Orientation sensing stops whenever the screen is not in front.
        orientationSwith(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this)
        // Recorder, countdown, name display and music player are all torn down with the view.
        mShortVideoRecorder?.destroy()
        disposeCountdown()
        disposeShowFilterName()
        releasePlayMusic()
    }

    override fun onDurationTooShort() {
        Logger.t(TAG).d("PLRecordStateListener onDurationTooShort")
        UIUtils.showSuccessSnackBar(mRlContainer, "录制时间太短")
    }

    /**
     * Section additions are only logged; the stack is pushed in beginOrEndRecord instead.
     */
    override fun onSectionIncreased(p0: Long, p1: Long, p2: Int) {
        Logger.t(TAG).d("PLRecordStateListener onSectionIncreased p0= $p0 p1= $p1 p2= $p2")
    }

    /**
     * Keeps the stack and the progress bar in step with the recorder after a section is deleted.
     */
    override fun onSectionDecreased(p0: Long, p1: Long, p2: Int) {
        Logger.t(TAG).d("PLRecordStateListener onSectionDecreased p0= $p0 p1= $p1 p2= $p2")
        mSectionProgressBar.removeLastBreakPoint()
        if (!mDurationRecordStack.empty()) {
            mDurationRecordStack.pop()
        }
        // With no sections left the screen goes back to the nothing-recorded layout and starts
        // tracking orientation again.
        if (mDurationRecordStack.empty()) {
            refreshViews(1)
            orientationSwith(true)
        } else {
            // With sections left, delete and confirm are shown again unless confirm is already
            // visible.
            if (mTvConfirm.visibility != View.VISIBLE) {
                refreshViews(2)
            }
        }
    }

    override fun onSectionRecording(p0: Long, p1: Long, p2: Int) { }

    /**
     * Settings that need a ready recorder are applied here: focus listener, current speed, speed
     * panel and texture rotation.
     */
    override fun onReady() {
        Logger.t(TAG).d("PLRecordStateListener onReady")
        mShortVideoRecorder?.setFocusListener(this)
        mShortVideoRecorder?.setRecordSpeed(mRecordSpeed)
        // The speed panel reappears only if it was left open, no helper panel is showing and the
        // limit is not reached.
        if (mTvSpeed.isSelected && mHelperFragment?.isLayoutShow() == false && !isRecordCompleted) {
            mRsvRecordSpeed.visibility = View.VISIBLE
        }
        mRsvRecordSpeed.setOnSpeedClickListener(mSpeedClickListener)
        mShortVideoRecorder?.setTextureRotation(0)
    }

    private val mSpeedClickListener = object : RecordSpeedView.OnSpeedClickListener {
        // Speed may change only before anything is recorded and while not recording; returning
        // false tells the speed view to keep its old choice.
        override fun onSpeedClick(speed: Double): Boolean {
            if (!mSectionProgressBar.isRecorded && !isRecording) {
                mRecordSpeed = speed
                Logger.t(TAG).d("mSpeedClickListener $mRecordSpeed")
                // The limit is scaled by the speed; e.g. a durationNum of 15 at speed 2.0 gives
                // 30000.
                mRecordSetting.setMaxRecordDuration((ShortVideoPublishReq.durationNum * 1000 * mRecordSpeed).toLong())
                mShortVideoRecorder?.setRecordSpeed(mRecordSpeed)
                mSectionProgressBar.setProceedingSpeed(mRecordSpeed)
                mSectionProgressBar.setFirstPointTime((3000 * mRecordSpeed).toLong())
                Logger.t(TAG).d("mSpeedClickListener totalTime= " + mRecordSetting.getMaxRecordDuration())
                return true
            } else {
                UIUtils.showSuccessSnackBar(mRlContainer, "已经拍摄视频，无法再设置拍摄倍数！")
                return false
            }
        }
    }

    override fun onRecordStarted() {
        Logger.t(TAG).d("PLRecordStateListener onRecordStarted")
    }

    /**
     * Reached when the maximum length is recorded; after a 500 ms delay the open section is closed
     * and the join starts on its own.
     */
    override fun onRecordCompleted() {
        Logger.t(TAG).d("PLRecordStateListener onRecordCompleted")
        isRecordCompleted = true
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                // isRecording is still true here, so this ends the section and pushes its time
                // onto the stack before the join.
                beginOrEndRecord()
                showLoading(getString(R.string.text_videos_to_video))
                // Marks the save as started so cancelSaveVideo can stop it.
                mSaveStatus = SVSaveStatus.SAVE_BEGIN
                mShortVideoRecorder?.concatSections(VideoSaveListener(this@VideoRecordFragment))
            }
        }, 500)
    }

    override fun onError(p0: Int) {
        Logger.t(TAG).d("PLRecordStateListener onError p0= $p0")
    }

    override fun onRecordStopped() {
        Logger.t(TAG).d("PLRecordStateListener onRecordStopped")
    }

    override fun onAutoFocusStop() {
        Logger.t(TAG).d("PLFocusListener onAutoFocusStop")
    }

    /**
     * Shows the result of a manual focus on the indicator.
     */
    override fun onManualFocusStop(result: Boolean) {
        Logger.t(TAG).d("PLFocusListener onManualFocusStop result= $result")
        if (result) {
            mFocusIndicator.focusSuccess()
        } else {
            mFocusIndicator.focusFail()
        }
    }

    override fun onAutoFocusStart() {
        Logger.t(TAG).d("PLFocusListener onAutoFocusStart")
    }

    override fun onManualFocusStart(result: Boolean) {
        Logger.t(TAG).d("PLFocusListener onManualFocusStart result= $result")
        if (result) {
            Logger.t(TAG).d("manual focus begin success")
            // The cast requires the indicator's parent to lay it out with FrameLayout parameters.
            val params = mFocusIndicator.layoutParams as FrameLayout.LayoutParams
            // Applies the offsets computed in onSingleTapUp, so the indicator appears where the
            // user tapped.
            params.leftMargin = mFocusIndicatorX
            params.topMargin = mFocusIndicatorY
            mFocusIndicator.layoutParams = params
            mFocusIndicator.focus()
        } else {
            mFocusIndicator.focusCancel()
            Logger.t(TAG).d("manual focus not supported")
        }
    }

    override fun onManualFocusCancel() {
        Logger.t(TAG).d("PLFocusListener onManualFocusStart")
        mFocusIndicator.focusCancel()
    }

    override fun onAudioFrameAvailable(bytes: ByteArray?, timestamp: Long) {

    }

    override fun onAudioRecordFailed(errorCode: Int) {
    }

    /**
     * Creates the orientation listener and reads whether auto-rotate is on; the listener is
     * switched on and off later by orientationSwith.
     */
    private fun initOrientationConfig() {
        mOrientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // Snap to a right angle when within 9 degrees of it, otherwise 0
                mOrientation = if (orientation <= 350 && orientation >= 10) {
                    if (81 <= orientation && 99 >= orientation) {
                        90
                    } else if (171 <= orientation && 189 >= orientation) {
                        180
                    } else if (261 <= orientation && 279 >= orientation) {
                        270
                    } else {
                        0
                    }
                } else {
                    0
                }
                Logger.t(TAG).d("onOrientationChanged $mOrientation")
            }
        }
        try {
            // Auto-rotate counts as on only when the setting is 1; a missing setting leaves
            // isSensorOpen false.
            isSensorOpen = Settings.System.getInt(context?.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing when auto-rotate is off, so the listener is never enabled in that case.
     */
    private fun orientationSwith(isOpen: Boolean) {
        if (!isSensorOpen) return
        if (isOpen) {
            mOrientationEventListener?.enable()
        } else {
            mOrientationEventListener?.disable()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoseRecord(event: CloseRecordAndEditEvent) {
        finish()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Page name follows the current mode; any value other than 1 or 2 is treated as video.
        val pageName = when (stateSwitch) {
            1 -> "社区-发布-拍视频"
            2 -> "社区-发布-拍照片"
            else -> "社区-发布-拍视频"
        }
        setZhugeTrack(AssembleMapUtil.get().init().add("page_name", pageName)
                .add("refer_page_name", AppTracker.referer).build(), "page_view")
    }

    /**
     * Reports a button click for the current mode's page, with the same page names as
     * onSupportVisible.
     */
    private fun point(buttonName: String) {
        val pageName = when (stateSwitch) {
            1 -> "社区-发布-拍视频"
            2 -> "社区-发布-拍照片"
            else -> "社区-发布-拍视频"
        }
        setZhugeTrack(AssembleMapUtil.get().init().add("button_name", buttonName)
                .add("page_name", pageName).build(), "function_button_click")
    }

}
