/*
 * Shows an album picker in a tabbed pager and hands the chosen media back to the calling activity
 * as a result. The Next button reads the selection of the current page. Selected images become
 * MediaInfo entries marked with type 1. A selected video goes through createCover, which zips two
 * cover observables; when both yield non-empty paths, it fills ShortVideoPublishReq and returns
 * the video and its cover with type 0. Compression, composing and cover work share mVideoIndex,
 * mCompressVideosList and mSaveStatus, while mLastPercent keeps the progress bar from moving
 * backwards.
 */
package com.dorrorel.activity.ui.depthtest.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.depthtest.model.MediaInfo
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.edit.VideoCropFragment
import com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment
import com.dorrorel.activity.ui.shortvideo.media.image.ImageAlbumFragment
import com.dorrorel.activity.ui.shortvideo.media.image.ImageInfo
import com.dorrorel.activity.ui.shortvideo.media.video.MovieInfo
import com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.core.rx.async
import com.dorrorel.core.utils.FileUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.io.FileOutputStream

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.lasque.tusdk.core.common.TuSDKMediaDataSource
import org.lasque.tusdk.core.common.TuSDKMediaUtils
import org.lasque.tusdk.core.media.codec.video.TuSdkVideoInfo

class ChooseAlbumImageFragment : BaseFragment<Presenter<*>>() {

    internal val TAG = "MediaAlbumFragment"

    private val mIvBack: ImageView by bindView(com.dorrorel.holder.R.id.iv_back)
    private val mTvNext by bindView<TextView>(R.id.tv_publish_or_next)
    private val mStlMedia: SmartTabLayout by bindView(R.id.stl_media)
    private val mVpMedia: NoneSwipeViewPager by bindView(R.id.vp_media)
    internal val mLlLoading by bindView<SVProgressLayout>(R.id.ll_loading_progress)
    /**
     * One title per page; its size is the adapter's page count, so a single entry means a single
     * tab.
     */
    private val mTitles =
        arrayOf(sGetApplicationContext().getString(R.string.text_images))
    /**
     * Set by createGif. While true, gifCoverDis emits the stored mGifCoverPath after a short sleep
     * instead of calling createGif again, and createCover reports 100 instead of 90 percent.
     */
    internal var hasGif = false
    /**
     * Selects which composer cancel call runs in cancelSaveVideo and which screen opens on a
     * successful save; it is reset to OTHER after each success.
     */
    internal var mComposeType = ComposeType.OTHER
    private var mShortVideoComposer: PLShortVideoComposer? = null
    /**
     * Compared by order against SAVE_END in cancelSaveVideo, so only statuses ordered before
     * SAVE_END count as a compose still in progress.
     */
    internal var mSaveStatus = SVSaveStatus.IDLE
    /**
     * Written on the thread that runs imageCoverDis and read later by createGif and by the zip
     * subscriber, which builds the "cover" extra from it.
     */
    internal var mImageCoverPath = ""
    private var mGifCoverPath = ""
    private var mAdapter: MediaPageAdapter? = null
    private var mVideoAlbumFragment = VideoAlbumFragment()
    private var mImageAlbumFragment = ImageAlbumFragment()
    private var mVideoEncodeSetting: PLVideoEncodeSetting? = null
    /**
     * Source paths that compressNext walks through by mVideoIndex; null is treated as an empty
     * list.
     */
    private var mVideos: ArrayList<String>? = null
    /**
     * Kept in step with the selected tab by the page listener, so Next reads the page the user is
     * looking at.
     */
    private var mCurrentPosition = 0
    /**
     * Upper bound on a video's longest side; check4K treats anything longer as needing
     * transcoding.
     */
    private val MAX_SIZE = 3655


    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace start and the create-end hooks bracket super.onCreate, so the measured span
        // includes the base class work.
        NBSTraceEngine.startTracingInFragment(this::class.java.name)
        super.onCreate(savedInstanceState)
        SVFileUtils.INSTANCE.createFolder2()
        // One composer per fragment instance, used by goComposeVideos and stopped by
        // cancelSaveVideo.
        mShortVideoComposer = PLShortVideoComposer(context)
        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            this::class.java.name,
            "com.dorrorel.activity.ui.depthtest.fragment.ChooseAlbumImageFragment",
            container
        )
        val setContentViewKt = setContentViewKt(R.layout.fragment_media_album, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            this::class.java.name,
            "com.dorrorel.activity.ui.depthtest.fragment.ChooseAlbumImageFragment"
        )
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView touches the bound views, so it must run after the view hierarchy exists.
        initView()
    }

    override fun onBackPressedSupport(): Boolean {
        // Cancels first so an unfinished compose stops before the default back handling leaves the
        // page.
        cancelSaveVideo()
        return super.onBackPressedSupport()
    }

    private fun cancelSaveVideo() {
        // Statuses from SAVE_END onward have nothing to cancel; MIX and OTHER have no cancel call
        // either.
        if (mSaveStatus < SVSaveStatus.SAVE_END) {
            when (mComposeType) {
                ComposeType.IMAGES -> mShortVideoComposer?.cancelComposeImages()
                ComposeType.VIDEOS -> mShortVideoComposer?.cancelComposeVideos()
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {

        // "count" comes from openForResult and caps further picks at 3 minus it, e.g. count 1
        // allows 2 more and count 3 allows 0; requireArguments throws if no arguments were set.
        val count = requireArguments().getInt("count")
        mImageAlbumFragment.mSelectMax = 3 - count

        mAdapter = MediaPageAdapter(childFragmentManager)
        mVpMedia.adapter = mAdapter

        val inflater = LayoutInflater.from(context)

        // Every tab is inflated from item_preview_label and labelled with the adapter's title for
        // that position.
        mStlMedia.setCustomTabView { container, position, adapter ->
            val label =
                inflater.inflate(R.layout.item_preview_label, container, false) as TextView
            label.text = adapter!!.getPageTitle(position)
            label
        }
        mStlMedia.setViewPager(mVpMedia)
        mStlMedia.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                mCurrentPosition = position
                NBSActionInstrumentation.onPageSelectedExit()
            }
        })

        mTvNext.setOnClick(100) {
            mAdapter?.let {
                // Looks up the live page for the tracked position and branches on its type, so the
                // result depends on which album the user is viewing.
                val page = it.getPage(mCurrentPosition)
                if (page is ImageAlbumFragment) {
                    val list = page.getSelectedData()
                    val listMedia: ArrayList<MediaInfo> = ArrayList()
                    for (info: ImageInfo in list) {
                        // Same argument order as the video entry built in createCover: 0 in first
                        // place, 1 where the video uses 0, then path, height, width.
                        listMedia.add(MediaInfo(0, 1, info.path, info.height, info.width))
                    }

                    val bundle: Bundle = Bundle()
                    val intent = android.content.Intent()
                    bundle.putParcelableArrayList("data", listMedia)
                    // Type 1 tells the caller the result holds images; the video path in
                    // createCover uses 0.
                    bundle.putInt("type", 1)
                    intent.putExtras(bundle)
                    // The result is set before finish so the caller receives it when this screen
                    // closes.
                    activity?.setResult(Activity.RESULT_OK, intent)
                    finish()
                } else if (page is VideoAlbumFragment) {
                    // With nothing selected, only a hint is shown on the loading layout and the
                    // screen stays open.
                    if (page.getSelectedData().isEmpty()) {
                        UIUtils.showSuccessSnackBar(
                            mLlLoading,
                            getString(R.string.text_select_video_hint)
                        )
                    } else {
                        showLoading("加载中。。。")

                        // Only the first selected video is used for the cover and the result.
                        createCover((page.getSelectedData()[0] as MovieInfo).path)
                    }
                }
            }
        }
        mIvBack.setOnClick(100) {
            finish()
        }
    }


    /**
     * 判断是否是4K视频
     */
    private fun check4K(path: String): Boolean {
        // A null format returns false, so unreadable sources pass through untouched. Otherwise the
        // result is true when the size is unsupported for the mime type or the longest side
        // exceeds MAX_SIZE, e.g. 3840x2160 gives 3840 > 3655, which is true.
        val mediaFormat = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
        if (mediaFormat != null) {
            val mInfo = TuSdkVideoInfo(mediaFormat)
            val mime = mediaFormat.getString(MediaFormat.KEY_MIME)
            return !TuSDKMediaUtils.isVideoSizeSupported(mInfo.size, mime) ||
                    mInfo.size.maxSide() > MAX_SIZE
        }
        return false
    }

    /**
     * 逐个压缩
     */
    private fun compressNext() {
        // Runs one video at a time: each step starts a thread for mVideos[mVideoIndex]. The
        // runnable or its listener advances the index and messages mCompressHandler, which calls
        // back here.
        if (mVideoIndex < (mVideos?.size ?: 0)) {
            val runnable = CompressRunnable(mVideos?.get(mVideoIndex) ?: "")
            val thread = Thread(runnable)
            thread.start()
        } else {
            // Once every index is done, the gathered outputs go to the composer.
            goComposeVideos()
        }
    }

    /**
     * 开始合成视频
     */
    private fun goComposeVideos() {
        // If nothing was gathered, the loading view is hidden and no compose starts.
        if (mCompressVideosList.isEmpty()) {
            hideLoading()
            return
        }
        // Progress and the outcome arrive through mVideoSaveListener.
        mShortVideoComposer
            ?.composeVideos(
                mCompressVideosList, SVFileUtils.INSTANCE.getVideosToVideoPath(),
                mVideoEncodeSetting, mVideoSaveListener
            )
    }

    /**
     * 压缩后的视频路径集合
     */
    internal var mCompressVideosList = ArrayList<String>()

    /**
     * 压缩任务 handler
     */
    internal var mCompressHandler: Handler = Handler(Handler.Callback { msg ->
        if (msg.what == 0) {
            ToastUtil.toastShortMessage("设置视频解码器失败，压缩失败")
        }
        compressNext()
        false
    })

    /**
     * 压缩循环 下标
     */
    internal var mVideoIndex = 0

    /**
     * 4k 压缩任务
     */
    internal inner class CompressRunnable(var path: String) : Runnable {
        override fun run() {
            // A video that passes check4K is used as is. The index is advanced before the message
            // so that compressNext moves on to the next path.
            if (!check4K(path)) {
                mVideoIndex++
                if (sIsDevelop()) {
                    println("CompressRunnable.run---not4k---path---$path")
                }
                mCompressVideosList.add(path)
                mCompressHandler.obtainMessage(1).sendToTarget()
            } else {
                val mediaFormat = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
                val mInfo = TuSdkVideoInfo(mediaFormat)
                // The output is a cache file named with the current time, so repeated runs do not
                // overwrite each other.
                val destPath = FileUtil.getCacheDirectory(sGetApplicationContext()).path +
                        "/xcar_video_" + System.currentTimeMillis() + ".mp4"
                val plShortVideoTranscoder =
                    PLShortVideoTranscoder(sGetApplicationContext(), path, destPath)
                plShortVideoTranscoder
                    .transcode(
                        if (mInfo.size.width > 0) mInfo.size.width / 2 else 1920,
                        if (mInfo.size.height > 0) mInfo.size.height / 2 else 1080,
                        if (plShortVideoTranscoder.srcBitrate > 0) plShortVideoTranscoder.srcBitrate / 3 else 1000000,
                        object : PLVideoSaveListener {
                            override fun onSaveVideoSuccess(savedPath: String?) {
                                if (sIsDevelop()) {
                                    println("CompressRunnable.run---is4k---path---$savedPath")
                                }
                                mVideoIndex++
                                mCompressVideosList.add(savedPath ?: "")
                                mCompressHandler.obtainMessage(1).sendToTarget()
                            }

                            override fun onSaveVideoFailed(errorCode: Int) {
                                // A failed video adds nothing to the list; message 0 triggers the
                                // toast and then the next step.
                                mVideoIndex++
                                mCompressHandler.obtainMessage(0).sendToTarget()
                            }

                            // Sends no message, so compressNext is not called again after a
                            // cancel.
                            override fun onSaveVideoCanceled() {
                            }

                            override fun onProgressUpdate(percentage: Float) {
                                if (sIsDevelop()) {
                                    println("CompressRunnable.run---is4k---progress---$percentage")
                                }
                            }
                        }
                    )
            }
        }
    }

    /**
     * Tracks the composer's outcome in mSaveStatus; every terminal callback hides the loading view
     * through post.
     */
    private val mVideoSaveListener: PLVideoSaveListener = object : PLVideoSaveListener {
        override fun onSaveVideoCanceled() {
            mSaveStatus = SVSaveStatus.SAVE_CANCEL
            post { -> hideLoading() }
        }

        override fun onProgressUpdate(v: Float) {
            // Raw progress is passed to uploadLoading, which clamps it and drops decreases.
            uploadLoading(v)
        }

        override fun onSaveVideoSuccess(s: String?) {
            mSaveStatus = SVSaveStatus.SAVE_END
            Logger.t("albumfragment")
                .d("onSaveVideoSuccess " + mComposeType + " path= " + s)

            // IMAGES opens the editor and VIDEOS opens the crop layer with the output path; other
            // types only update status.
            when (mComposeType) {
                // .开启视频编辑页面
                ComposeType.IMAGES -> VideoEditFragment.openEdit(
                    this@ChooseAlbumImageFragment,
                    s
                )
                // .弹出视频裁剪弹层  裁剪完成之后去句编辑页面
                ComposeType.VIDEOS -> VideoCropFragment.openCrop(
                    this@ChooseAlbumImageFragment,
                    s
                )
                else -> {
                }
            }
            // Reset so that a later save does not open the editor or crop screen again.
            mComposeType = ComposeType.OTHER
            post { -> hideLoading() }
        }

        override fun onSaveVideoFailed(i: Int) {
            mSaveStatus = SVSaveStatus.SAVE_FAIL
            post { -> hideLoading() }
        }
    }


    /**
     * Every position returns the same mImageAlbumFragment; the page count and titles come from
     * mTitles.
     */
    private inner class MediaPageAdapter(fm: FragmentManager) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mImageAlbumFragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes ViewPager treat every item as changed and rebuild it on a data
            // change.
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Highest percent shown so far; hideLoading resets it to 0.
     */
    internal var mLastPercent: Int = 0

    internal fun uploadLoading(percent1: Float) {
        // Converts a fraction to a clamped percent, e.g. 0.456 gives 45, 1.2 gives 120 and then
        // 100, and -0.1 gives -10 and then 0.
        var percent = (percent1 * 100).toInt()
        if (percent > 100) {
            percent = 100
        } else if (percent < 0) {
            percent = 0
        }
        // Only increases are posted, e.g. with 45 shown a new 44 is ignored, so the bar never
        // moves back.
        if (percent - mLastPercent > 0) {
            mLastPercent = percent
            post { -> mLlLoading.uploadLoading(mLastPercent) }
        }
    }

    internal fun hideLoading() {
        mLlLoading.hideLoading()
        // Cleared so the next run starts its progress from zero.
        mLastPercent = 0
    }

    private fun createCover(filePath: String) {

        Logger.t(TAG).d("createCover begin $filePath")

        // Grabs a frame at full video size, 1000 ms in for paths with the images-to-video suffix
        // and 600 ms otherwise, saves it as a JPEG at quality 80 to a fresh cover path and emits
        // that path.
        val imageCoverDis = Observable.create(ObservableOnSubscribe<String> { e ->

            val plMediaFile = PLMediaFile(filePath)
            val mSkipContent = if (filePath.contains(SVFileUtils.INSTANCE.IMAGES_TO_VIDEO_PATH_SUFFIX)) {
                1000L
            } else {
                600L
            }
            // Sets mLastPercent directly, skipping uploadLoading's increase check; the value is
            // posted once the cover file is written.
            mLastPercent = if (hasGif) 100 else 90
            val videoFrameByTime = plMediaFile.getVideoFrameByTime(
                mSkipContent,
                true,
                plMediaFile.videoWidth,
                plMediaFile.videoHeight
            )
            mImageCoverPath = SVFileUtils.INSTANCE.getCoverImagePath()
            val fOut = FileOutputStream(mImageCoverPath)
            videoFrameByTime.toBitmap().compress(Bitmap.CompressFormat.JPEG, 80, fOut)
            fOut.flush()
            fOut.close()
            post { -> mLlLoading.uploadLoading(mLastPercent) }
            e.onNext(mImageCoverPath)
            e.onComplete()
            // The media file is released only after the path has been emitted and the stream
            // completed.
            plMediaFile.release()
            Logger.t(TAG).d("imageCoverDis end")

        })
        // The first run calls createGif; later runs, with hasGif already true, wait 100 ms and
        // emit the stored mGifCoverPath.
        val gifCoverDis = Observable.create(ObservableOnSubscribe<String> { e ->
            if (hasGif) {
                Thread.sleep(100)
                e.onNext(mGifCoverPath);
                e.onComplete();
                Logger.t(TAG).d("gifCoverDis has end")
            } else {
                createGif(e, filePath)
            }
        })

        // The status is set before subscribing, and any earlier zip is disposed so only the latest
        // run can report back.
        mSaveStatus = SVSaveStatus.COVER_BEGIN
        disposeCoverZip()
        // Zip pairs the first emission of each source; the flag is true only when both paths are
        // non-empty.
        mCoverZipDis = Observable.zip(imageCoverDis, gifCoverDis, BiFunction<String, String, Boolean> { imageCoverPath, gifCoverPath ->
            imageCoverPath.isNotEmpty() && gifCoverPath.isNotEmpty()
        }).async().subscribe(Consumer {
            Logger.t(TAG).d("createCover $it")
            hideLoading()
            // On success, fills ShortVideoPublishReq with path, size and whole-second duration,
            // e.g. 15,800 ms gives 15. It then returns the video list and cover as type 0 and
            // closes.
            if (it) {

                val plMediaFile = PLMediaFile(filePath)
                ShortVideoPublishReq.videoPath = filePath
                ShortVideoPublishReq.coverWidth = plMediaFile.videoWidth
                ShortVideoPublishReq.coverHeight = plMediaFile.videoHeight

                ShortVideoPublishReq.width = plMediaFile.videoWidth
                ShortVideoPublishReq.height = plMediaFile.videoHeight
                ShortVideoPublishReq.duration = plMediaFile.durationMs / 1000

                val listMedia: ArrayList<MediaInfo> = ArrayList()
                listMedia.add(
                    MediaInfo(
                        plMediaFile.durationMs / 1000,
                        0,
                        filePath,
                        plMediaFile.videoHeight,
                        plMediaFile.videoWidth
                    )
                )

                val bundle: Bundle = Bundle()
                val intent = android.content.Intent()

                bundle.putParcelable(
                    "cover", MediaInfo(
                        0,
                        0,
                        mImageCoverPath,
                        plMediaFile.videoHeight,
                        plMediaFile.videoWidth
                    )
                )
                plMediaFile.release()
                bundle.putParcelableArrayList("data", listMedia)
                bundle.putInt("type", 0)
                intent.putExtras(bundle)
                activity?.setResult(Activity.RESULT_OK, intent)

                finish()


            } else {
                // A false flag keeps the screen open and asks the user to retry.
                ToastUtil.toastLongMessage("视频合成失败，请重试");
            }
        }, Consumer {

            // An error from either source ends here; loading is hidden and the status records the
            // failure.
            mSaveStatus = SVSaveStatus.COVER_ERROR
            hideLoading()
            Logger.t(TAG).d("createCover err ${it.message}")
            ToastUtil.toastLongMessage("视频合成失败，请重试");
         },
                Action {
                    // Completion runs after a successful onNext as well, so hideLoading may run
                    // twice, which only resets the same view state.
                    mSaveStatus = SVSaveStatus.COVER_END
                    hideLoading()
                    Logger.t(TAG).d("coverZip  end")
                })
    }

    private var mCoverZipDis: Disposable? = null

    private fun disposeCoverZip() {
        // Disposes only a subscription that is still live.
        if (mCoverZipDis != null && !mCoverZipDis!!.isDisposed) {
            mCoverZipDis?.dispose()
        }
    }

    /**
     * Produces the second cover path by copying whatever mImageCoverPath holds at this moment,
     * without writing a file. With a null emitter, only hasGif and mGifCoverPath change.
     */
    private fun createGif(e: ObservableEmitter<String>?, filePath: String) {
        Logger.t(TAG).d("createGif onSaveVideoSuccess end ")
        hasGif = true
        mGifCoverPath = mImageCoverPath
        e?.onNext(mGifCoverPath)
        e?.onComplete()
    }

    private fun showLoading(msg: String) {
        mLlLoading.showLoading(msg)
    }

    companion object {

        /**
         * 打开相册图片选择页面
         * @param count 已选图片数量
         */
        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, count: Int) {
            val args = Bundle()
            args.putInt(
                "count", count
            )
            FragmentContainerActivity.openForResult(
                helper,
                requestCode, ChooseAlbumImageFragment::class.java.name, args,
                2
            )
        }
    }

    private var mGifLastPercent = 0

    /**
     * Only IMAGES and VIDEOS get specific handling in cancelSaveVideo and in the save listener.
     */
    enum class ComposeType {
        IMAGES, VIDEOS, MIX, OTHER
    }

    /**
     * The session hooks here and in onResume, onStart and setUserVisibleHint wrap or precede the
     * super call, so the measured spans include the base lifecycle work.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this);
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            this::class.java.name,
            "com.dorrorel.activity.ui.depthtest.fragment.ChooseAlbumImageFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            this::class.java.name,
            "com.dorrorel.activity.ui.depthtest.fragment.ChooseAlbumImageFragment"
        )
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            javaClass.name,
            "com.dorrorel.activity.ui.depthtest.fragment.ChooseAlbumImageFragment", this
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            this::class.java.name,
            "com.dorrorel.activity.ui.depthtest.fragment.ChooseAlbumImageFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
