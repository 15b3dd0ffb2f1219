package com.dorrorel.activity.ui.shortvideo.edit

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterAdapter
import com.dorrorel.activity.ui.shortvideo.component.music.MusicAdapter
import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.activity.ui.shortvideo.edit.record.EffectRecord
import com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishWithVideo
import com.dorrorel.core.rx.async
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.PublishPicBean
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import java.io.File
import nucleus5.presenter.Presenter
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData

/**
 * Editing screen for a short video covering crop, filter, music, effect and text. Cancel restores
 * the state saved before the current tool was opened, and the cover images are built before
 * publishing.
 */
class VideoEditFragment : BaseFragment<Presenter<Any>>() {

    lateinit var TAG : String
    /**
     * 时长
     */
    var mTrimBeginMs = 0L
    var mTrimEndMs = 0L
    var mCropBegin = 0L
    var mCropEnd = 0L
    /**
     * 封面路径
     */
    var mImageCoverPath: String? = null
    var hasGif = false
    var mShortVideoEditor: PLShortVideoEditor? = null
    private var mCoverZipDis: Disposable? = null
    var mTuSDKManager: TuSDKManager? = null
    private var mFilePath: String? = null
    private var mGifCoverPath: String? = null
    lateinit var mSaveStatus: SVSaveStatus
    private var mEditFilePath: String? = null
    private var mTextView: StickerTextView? = null
    lateinit var mFunType: FunType

    private lateinit var mMusicClickListener: MusicClickListener

    enum class FunType {
        CROP, FILTER, MUSIC, EFFECT, LETTER, OTHER
    }

    private fun handleEffectColorRect() {
        // The bar is cleared first so that repeated calls don't stack duplicate rectangles. Each
        // branch moves the scroll to the stop it just added, so the bar ends at the last effect in
        // the list.
        getMEffectRangBar().clearAllColorRect()
        Logger.t(TAG).d("handleEffectColorRect ${getMLastEffects().size}")
        for (data in getMLastEffects()) {
            // Effect positions are scaled by 1000 to match the crop bounds, and each effect is
            // mapped to a fraction of the cropped span, so mCropEnd must exceed mCropBegin. With a
            // crop of 2000..12000, an effect at 4..8 gets start (4000 − 2000) / (12000 − 2000) and
            // stop (8000 − 2000) / (12000 − 2000). This branch covers effects that straddle the
            // crop start, so they begin at 0.
            if (mCropBegin >= data.startPos * 1000 && data.stopPos * 1000 > mCropBegin) {
                /**
                 * 初始点（包含），结束点
                 */
                val start = 0F
                val stop = ((data.stopPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()

                data.colorStartPercent = start
                data.colorStopPercent = stop

                Logger.t(TAG).d("handleEffectColorRect start $start $stop")

                addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                getMEffectRangBar().updateScrollPercent(data.colorStopPercent)
            } else if (data.startPos * 1000 >= mCropBegin && data.stopPos * 1000 < mCropEnd) {
                val start = ((data.startPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()
                val stop = ((data.stopPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()

                data.colorStartPercent = start
                data.colorStopPercent = stop

                Logger.t(TAG).d("handleEffectColorRect center $start $stop")

                addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                getMEffectRangBar().updateScrollPercent(data.colorStopPercent)

            } else if (data.startPos * 1000 >= mCropBegin && data.stopPos * 1000 >= mCropEnd) {
                val start = ((data.startPos * 1000 - mCropBegin) / (mCropEnd - mCropBegin)).toFloat()
                /**
                 *结束点（不包含），1，1
                 */
                val stop = 1F

                data.colorStartPercent = start
                data.colorStopPercent = stop
                Logger.t(TAG).d("handleEffectColorRect end $start $stop")

                addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                getMEffectRangBar().updateScrollPercent(data.colorStopPercent)
            }

        }

    }

    private fun handleCancel() {
        when (mFunType) {
            FunType.MUSIC -> {
                // With no music saved before this edit, both the current and the saved state are
                // wiped rather than restored.
                if (getMLastMusic().musicPath == null) {
                    mMusicClickListener.onClearMusic()
                    getMCurrentMusic().clear()
                    getMLastMusic().clear()
                    return
                }
                // Restores only when the saved track differs from the current one. With the same
                // track, the current volumes and range stay.
                if (getMLastMusic().musicPath?.equals(getMCurrentMusic().musicPath, false) == false) {
                    (getMRvMusic().adapter as? MusicAdapter)?.selectedItem(getMLastMusic().musicPath!!)
                    setVolume()
                    getMOriginalBar().setProgress(getMLastMusic().originalVolume)
                    getMMusicBar().setProgress(getMLastMusic().musicVolume)
                    // The mix range is reapplied only when a duration was recorded.
                    if (getMLastMusic().musicDuration != null) {
                        mShortVideoEditor?.setAudioMixFileRange(getMLastMusic().musicBeginPos, getMLastMusic().musicDuration!!)
                    }
                    getMMusicRhythmLayout().setPercent(getMLastMusic().musicPercent)
                }
            }
            FunType.CROP -> {
                // Cancelling a crop discards the trim, and zero marks it as unset.
                mTrimBeginMs = 0L
                mTrimEndMs = 0L
            }
            FunType.LETTER -> {
                removeTextView(mTextView)
            }
            FunType.FILTER -> {
                // With no saved filter, both filter and comic effects are removed, since either
                // type may be active.
                if (getMLastFilter().filterCode == null) {
                    mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
                    mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic)
                    (getMVpFilter().adapter as? FilterAdapter)?.clearSelected()
                    return
                }
                if (!getMLastFilter().filterCode.equals(getMCurrentFilter().filterCode, false)) {
                    (getMVpFilter().adapter as? FilterAdapter)?.setItemSelected(getMLastFilter().filterCode)
                }
            }
            FunType.EFFECT -> {
                // With no saved effects, the preview and bar are emptied, and revert is disabled
                // because there is nothing to undo.
                if (getMLastEffects().isEmpty()) {
                    mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
                    getMEffectRangBar().clearAllColorRect()
                    setClearStatus(getMEffectClear(), true)
                    getMLlRevert().isEnabled = false
                    return
                }
                // When the saved effects match the current ones, the preview already shows them
                // and nothing is rebuilt.
                if (!isResetEffect(getMLastEffects(), getMCurrentEffects())) {
                    return
                }
                // All scene effects are removed before the saved ones are re-added, so none is
                // applied twice. The colour percentages are the ones stored by
                // handleEffectColorRect.
                mTuSDKManager?.previewFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene)
                getMEffectRangBar().clearAllColorRect()
                for (data in getMLastEffects()) {
                    mTuSDKManager?.let {
                        it.addMagicModel(it.createSceneEffectData(data.effectCode
                                ?: "", data.startPos, data.stopPos))
                    }
                    Logger.t(TAG).d("cancel effect ${data.color} ${data.colorStartPercent} ${data.colorStopPercent}")
                    addColorRect(data.color, data.colorStartPercent, data.colorStopPercent)
                    getMEffectRangBar().updateScrollPercent(data.colorStopPercent)
                }
                setClearStatus(getMEffectClear(), false)
                getMLlRevert().isEnabled = true
            }
            else -> {
            }
        }
    }

    /**
     * Returns true when the lists differ as collections of equal records; order is ignored. Only
     * membership in other is checked, so with equal sizes [a, a] against [a, b] counts as
     * unchanged.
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

    fun createCover(filePath: String) {
        Logger.t(TAG).d("createCover begin $filePath")
        val imageCoverDis = Observable.create(ImageCoverDis(this, filePath))
        val gifCoverDis = Observable.create(ObservableOnSubscribe<String> { emitter ->
            if (hasGif) {
                Thread.sleep(100)
                emitter.onNext(mGifCoverPath!!)
                emitter.onComplete()
                Logger.t(TAG).d("gifCoverDis has end")
            } else {
                createGif(emitter)
            }
        })

        mSaveStatus = SVSaveStatus.COVER_BEGIN
        // Drops any earlier cover run, so an older zip cannot call goPublish after this one.
        disposeCoverZip()
        // Zip emits only after both the image cover and the GIF cover have produced a value. False
        // means composing failed, and then mSaveStatus stays COVER_BEGIN.
        mCoverZipDis = Observable.zip(imageCoverDis, gifCoverDis, CoverZipFunction()).async().subscribe({
            Logger.t(TAG).d("createCover $it")
            hideLoading()
            if (it) {
                goPublish()
            } else {
                showSnackBar(getMRlContainer(), "视频合成失败，请重试")
            }
        }, {
            mSaveStatus = SVSaveStatus.COVER_ERROR
            hideLoading()
            Logger.t(TAG).d("createCover err ${it.message}")
            showSnackBar(getMRlContainer(), "视频合成失败，请重试")
        }, {
            mSaveStatus = SVSaveStatus.COVER_END
            hideLoading()
            Logger.t(TAG).d("coverZip  end")
        })
    }

    private fun disposeCoverZip() {
        // Disposes only when a subscription exists and is still live. A null or already disposed
        // one is left alone.
        if (!(mCoverZipDis?.isDisposed != false)) mCoverZipDis?.dispose()
    }

    private fun goPublish() {
        val file: PLMediaFile
        Logger.t(TAG).d("goPublish videoPath= $mEditFilePath gifCover= $mGifCoverPath imgCover= $mImageCoverPath")
        // The edited file is used when it exists; otherwise the source file is used.
        if (AfterChange.isBeforeVersion()) {
            if (File(mEditFilePath).exists()) {
                file = PLMediaFile(mEditFilePath)
                ShortVideoPublishReq.videoPath = mEditFilePath
                ShortVideoPublishReq.coverWidth = file.videoWidth
                ShortVideoPublishReq.coverHeight = file.videoHeight
                ShortVideoPublishReq.width = file.videoWidth
                ShortVideoPublishReq.height = file.videoHeight
                // Duration is stored in whole seconds, truncated, so 15900 ms becomes 15.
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
            ShortVideoPublishReq.coverImg = mImageCoverPath
            ShortVideoPublishReq.coverGif = mGifCoverPath
            ShortVideoPublishFragment.open(this as ContextHelper)
        } else {
            ShortVideoPublishReq.durationNum = 300
            var publishPicBeans = arrayListOf<PublishPicBean>()
            if (File(mEditFilePath).exists()) {
                file = PLMediaFile(mEditFilePath)
                ShortVideoPublishReq.videoPath = mEditFilePath
                ShortVideoPublishReq.coverWidth = file.videoWidth
                ShortVideoPublishReq.coverHeight = file.videoHeight
                ShortVideoPublishReq.width = file.videoWidth
                ShortVideoPublishReq.height = file.videoHeight
                ShortVideoPublishReq.duration = file.durationMs / 1000
                file.release()
                ShortVideoPublishReq.coverImg = mImageCoverPath
                ShortVideoPublishReq.coverGif = mGifCoverPath
                publishPicBeans.add(PublishPicBean(mImageCoverPath,
                        "", file.videoWidth, file.videoHeight))
                // This call receives the duration in milliseconds, unlike
                // ShortVideoPublishReq.duration, which holds seconds.
                toNewCommunityPublishWithVideo(context, publishPicBeans, mEditFilePath, file.durationMs)
            } else {
                file = PLMediaFile(mFilePath)
                ShortVideoPublishReq.videoPath = mFilePath!!
                ShortVideoPublishReq.coverWidth = file.videoWidth
                ShortVideoPublishReq.coverHeight = file.videoHeight
                ShortVideoPublishReq.width = file.videoWidth
                ShortVideoPublishReq.height = file.videoHeight
                ShortVideoPublishReq.duration = file.durationMs / 1000
                file.release()
                ShortVideoPublishReq.coverImg = mImageCoverPath
                ShortVideoPublishReq.coverGif = mGifCoverPath
                publishPicBeans.add(PublishPicBean(mImageCoverPath,
                        "", file.videoWidth, file.videoHeight))
                toNewCommunityPublishWithVideo(context, publishPicBeans, mFilePath!!, file.durationMs)
            }
        }

    }

}
