/*
 * Runs the album picker for a community post: it loads the device's media folders, shows their
 * items in tabs, keeps an ordered selection in a draggable bottom strip, and on "next" sends
 * either one video or a list of pictures to the matching publish screen. Startup is gated:
 * onViewCreated asks the server whether video is hidden, and only its callback runs initView,
 * which sets up the strip, then loads folders, then items, and finally builds the pager. The list
 * selectMovieInfos is shared with every tab page and the strip adapter. addOrRemoveSelect and
 * removeResult change it, and refreshAll pushes it back to the pages. A separate chain checks
 * videos on worker threads, shrinks oversized ones, and hands them to PLShortVideoComposer,
 * advancing one item per message on mCompressHandler.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bun.miitmdid.content.ContextKeeper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.calradex.volley.CallBack
import com.calradex.volley.VolleyError
import com.calradex.volley.custom.PrivacyRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLDisplayMode
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.API
import com.dorrorel.activity.R
import com.dorrorel.activity.data.HideVideoDetail
import com.dorrorel.activity.ui.shortvideo.component.view.SVProgressLayout
import com.dorrorel.activity.ui.shortvideo.edit.VideoCropFragment
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.activity.ui.shortvideo.media.MediaAlbumFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus
import com.dorrorel.activity.util.ProcessingData
import com.dorrorel.activity.util.SharedPreferenceUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishWithImage
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishWithVideo
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.newcommunity.publish.adapter.PublishChooseAlbumDragAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.PublishChooseAlbumFolderAdapter
import com.dorrorel.comp.newcommunity.publish.fragment.MediaPreviewFragment
import com.dorrorel.comp.newcommunity.publish.fragment.openForResult
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.deprecated.RequestManager
import com.dorrorel.core.deprecated.UnzipConverter
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.FileUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.ShockUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.view.SpacingDecoration
import com.dorrorel.data.entity.PublishPicBean
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.ImageSet
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.MediaItemsDataSource
import com.ypx.imagepicker.data.MediaSetsDataSource

import java.io.FileOutputStream

import kotlin.jvm.JvmStatic

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.lasque.tusdk.core.common.TuSDKMediaDataSource
import org.lasque.tusdk.core.common.TuSDKMediaUtils
import org.lasque.tusdk.core.media.codec.video.TuSdkVideoInfo

/**
 *1.相册选中的顺序和拖动
 *2.不同时选中图片和视频
 *3.点下一步，图片走多图发布页，视频走视频发布页
 */
class PublishChooseAlbumFragment : AbsFragment<Presenter<Any>>() {

    private val mTabLayout by bindView<TabLayout>(R.id.tablayout)
    private val mVp by bindView<ViewPager2>(R.id.vp)
    private val mClose by bindView<ImageView>(R.id.close)
    internal val mName by bindView<TextView>(R.id.mName)
    internal val mRvFolders by bindView<RecyclerView>(R.id.rv_folders)

    /**
     * Selection kind: 0 none, 1 image, 2 video. addOrRemoveSelect sets it from the most recently
     * added item, and it is reset to 0 only when the selection empties. The next button branches
     * on it, and refreshAll passes it to every tab.
     */
    private var mChooseType = 0

    /**
     * Request code passed to openForResult when a strip item is tapped; onActivityResult ignores
     * results carrying any other code.
     */
    private val video_request_code = 20192

    private val tipsClose by bindView<ImageView>(R.id.tips_close)
    private val tipsView by bindView<ConstraintLayout>(R.id.tips_view)

    /**
     * Tab titles read by position in TabLayoutMediator. getUserIsShowVideo replaces them with a
     * single entry when hideVideo is true, matching the single page initViewPager then builds.
     */
    private var titles =
        arrayOf("全部", "视频", "照片")
    /**
     * Pages served by the ViewPager2 adapter, filled once in initViewPager: one page in hideVideo
     * mode, otherwise all, video and photo in that order.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * Items of the folder on screen, split by isVideo into mVideoData and mImageData;
     * initViewPager and refreshData keep the three lists consistent.
     */
    private var mALlData = ArrayList<ImageItem>()
    private val mVideoData = ArrayList<ImageItem>()
    private val mImageData = ArrayList<ImageItem>()
    /**
     * Folder currently shown. Folder clicks compare its id with the tapped set to decide whether
     * to reload.
     */
    internal var mImageSet = ImageSet()
    internal var mImageSets: ArrayList<ImageSet> = arrayListOf()
    private var mPublishChooseAlbumFolderAdapter = PublishChooseAlbumFolderAdapter()
    /**
     * Assigned only in initViewPager, and in hideVideo mode only the image page is assigned.
     * refreshAll therefore must not run before initViewPager, and in hideVideo mode it must touch
     * only the image page.
     */
    private lateinit var mChooseAlbumAllFragment: ChooseAlbumAllFragment
    private lateinit var mChooseAlbumVideoFragment: ChooseAlbumAllFragment
    private lateinit var mChooseAlbumImageFragment: ChooseAlbumAllFragment
    private var mDisplayMode: PLDisplayMode? = null
    private var lastTime = 0L
    /**
     * Media kinds queried from ImagePicker. getUserIsShowVideo narrows this to JPEG and PNG before
     * initView runs, so video files never reach the tabs in that mode.
     */
    internal var mimeTypes = MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4)
    private val mLlLoading by bindView<SVProgressLayout>(R.id.ll_loading)

    /**
     * Source paths for the compression chain, read at mVideoIndex by transCodeVideos and
     * compressNext.
     */
    private var mVideos: ArrayList<String>? = null
    private var mShortVideoComposer: PLShortVideoComposer? = null
    private var mVideoEncodeSetting: PLVideoEncodeSetting? = null

    /**
     * Ordered selection shared by reference with each ChooseAlbumAllFragment and with mDragAdapter
     * through setNewData. The next button reads it in list order.
     */
    val selectMovieInfos = ArrayList<ImageItem>()
    /**
     * Publish payload rebuilt from scratch on each next click.
     */
    private val selectImages =  ArrayList<PublishPicBean> ()
    /**
     * Index of the next video to check in mVideos. CompressRunnable increments it before posting
     * to mCompressHandler, so compressNext sees the advanced value.
     */
    internal var mVideoIndex = 0
    internal var mCompressVideosList =
        java.util.ArrayList<String>()
    /**
     * onSaveVideoSuccess opens the crop screen only when this is VIDEOS, then resets it to OTHER.
     */
    internal var mComposeType = MediaAlbumFragment.ComposeType.OTHER
    internal var mSaveStatus =
        SVSaveStatus.IDLE
    private var hideVideo = false

    /**
     * Longest-side limit used by check4K. A video whose larger side exceeds it is treated as
     * oversized and transcoded.
     */
    private val MAX_SIZE = 3655
    //底部拖拽view 适配器 实现了拖拽基类
    var mDragAdapter = PublishChooseAlbumDragAdapter()
    /**
     * Persisted flag. Once true, the startup callbacks no longer show the tips banner; closing or
     * tapping the banner sets it.
     */
    private var isTips by SharedPreferenceUtils("xcar_ti34ºª q     ㄹ\\  r-ps", false)
    /**
     * Cover JPEG path written on the next click when a video is selected.
     */
    private var mImageCoverPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        context?.let { ThemeUtil.setStatusBarColor(activity,
            ContextCompat.getColor(requireContext(), R.color.color_2F3531)) }
        context?.let { StatusBarUtil.setLightStatusBar(activity, false, false) }
        // Registered here and unregistered in onDestroy, so onCloseEdit can finish this screen
        // whenever a CloseRecordAndEditEvent is posted while it exists.
        EventBus.getDefault().register(this)
        // Composer reused by goComposeVideos for joining the processed videos.
        mShortVideoComposer = PLShortVideoComposer(context)
        SVFileUtils.INSTANCE.createFolder2()
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, this.javaClass.name, container)
        val view = setContentViewKt(inflater.inflate(R.layout.fragment_publish_choose_album, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, this.javaClass.name)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // UI setup waits for this request. Both its success and error callbacks call initView, so
        // the album loads either way, but only after the reply arrives.
        getUserIsShowVideo()
    }

    /**
     * Runs from getUserIsShowVideo's callbacks, after hideVideo, mimeTypes and titles are settled.
     * Everything it loads depends on those values.
     */
    private fun initView() {
       // Built first so the strip adapter and its listeners exist before any item can be selected.
       showPreviewPop()
        mClose.setOnClick {
            // Clears the stored topicId and topicName before leaving the screen.
            SharePreferenceUtil.removeKeyArray(requireContext(), "topicId", "topicName")
            point("返回")
            finish() }
        tipsClose.setOnClick {
            tipsView.visibility = View.GONE
            isTips = true

        }
        tipsView.setOnClick(500) {
            tipsView.visibility = View.GONE
            isTips = true
            context.toTitleWebView("https://community.example/appcommunity/release/tips", "发布小技巧")
        }

        // Toggles the folder list. While it is open the bottom strip is hidden; on closing, the
        // strip returns only if something is selected.
        mName.setOnClickListener {
            when (mRvFolders.visibility) {
                View.GONE -> {
                    mRvFolders.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
                }
                else -> {
                    mRvFolders.visibility = View.GONE
                    if (selectMovieInfos.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
                    }
                }
            }

        }

        // Two-stage load: folders first, then the items of the first folder. list[0] is taken as
        // the all-media folder and renamed, which assumes the provider returns at least one set.
        ImagePicker.provideMediaSets(activity, mimeTypes, object : MediaSetsDataSource.MediaSetProvider {
            override fun providerMediaSets(list: ArrayList<ImageSet>) {
                mImageSet = list[0]
                mImageSet.name = "全部"
                mImageSets = list
                setFolders()
                ImagePicker.provideMediaItemsFromSet(
                        activity,
                        mImageSet,
                        mimeTypes,
                        object : MediaItemsDataSource.MediaItemProvider {
                            override fun providerMediaItems(
                                    list: ArrayList<ImageItem>?,
                                    set: ImageSet?
                            ) {
                                initViewPager(list)
                            }
                        })
            }
        })
        // Keeps up to three pages on each side of the current one alive, which covers every tab
        // this screen builds.
        mVp.offscreenPageLimit = 3
    }

    /**
     * Binds the folder list to mImageSets. Tapping the folder already shown only closes the list.
     * Any other folder becomes current, its items are fetched again, and refreshData replaces the
     * tab data.
     */
    internal fun setFolders() {
        mRvFolders.layoutManager = LinearLayoutManager(activity)
        mRvFolders.adapter = mPublishChooseAlbumFolderAdapter
        mPublishChooseAlbumFolderAdapter.setNewData(mImageSets)

        mPublishChooseAlbumFolderAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (mImageSet.id == mImageSets[position].id) {
                    mRvFolders.visibility = View.GONE
                } else {
                    this.mImageSet = mImageSets[position]
                    // Position 0 is the all-media folder loaded in initView, so it gets the same
                    // display name again.
                    if (position == 0) {
                        mImageSet.name = "全部"
                    }
                    mRvFolders.visibility = View.GONE
                    mName.text = mImageSet.name
                    ImagePicker.provideMediaItemsFromSet(
                            activity,
                            mImageSet,
                            mimeTypes,
                            object : MediaItemsDataSource.MediaItemProvider {
                                override fun providerMediaItems(
                                        list: ArrayList<ImageItem>?,
                                        set: ImageSet?
                                ) {
                                    refreshData(list)
                                }
                            })
                }
                // Runs after every folder tap, so the strip's visibility always follows whether
                // the selection is empty.
                if (selectMovieInfos.size > 0) {
                    this.requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
                } else {
                    this.requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
                }
            }
    }

    /**
     * Sets up the horizontal strip of selected items: drag to reorder, remove, tap to preview, and
     * the next button that routes to publishing.
     */
    private fun showPreviewPop() {
        requireView().findViewById<RecyclerView>(R.id.rv_select).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val selectImageDecoration = SpacingDecoration(10, 0, true)
        requireView().findViewById<RecyclerView>(R.id.rv_select).addItemDecoration(selectImageDecoration)
        requireView().findViewById<RecyclerView>(R.id.rv_select).adapter = mDragAdapter
        var callback = ItemDragAndSwipeCallback(mDragAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_select))
        // Dragging is limited to left and right moves, matching the horizontal layout.
        callback.setDragMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        mDragAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    ShockUtil.vibrate(activity, 10)

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

        })
        mDragAdapter.enableDragItem(itemTouchHelper)
        val animator = DefaultItemAnimator()
        // Adds and removals animate for 500 ms. The remove and preview handlers below do nothing
        // while the animator runs, so a tap never acts on positions that are still shifting.
        animator.addDuration = 500
        animator.removeDuration = 500
        requireView().findViewById<RecyclerView>(R.id.rv_select).itemAnimator = animator
        mDragAdapter.setOnRemoveItemCrea {
           if (animator.isRunning) {
               return@setOnRemoveItemCrea
           }
            removeResult(it)
        }
        // Branches on mChooseType. With a video, only the first selected item is used; otherwise
        // every selected item becomes a picture entry.
        requireView().findViewById<TextView>(R.id.next).setOnClick (1000) {
            point("下一步")
            // 2 表示选中的是视频
            if (mChooseType == 2) {
                selectImages.clear()
                val VideoPath = selectMovieInfos[0].path
                val media = PLMediaFile(selectMovieInfos[0].path)
                mImageCoverPath = SVFileUtils.INSTANCE.getCoverImagePath()
                // Takes the frame at 600 ms at the video's own size and writes it as JPEG, quality
                // 80, to the cover path. The cover therefore has the same dimensions as the video.
                val coverFrame = media.getVideoFrameByTime(600L, true, media.videoWidth, media.videoHeight)
                val coverOut = FileOutputStream(mImageCoverPath)
                coverFrame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 80, coverOut)
                coverOut.flush()
                coverOut.close()

                ShortVideoPublishReq.videoPath = VideoPath!!
                ShortVideoPublishReq.coverWidth = media.videoWidth
                ShortVideoPublishReq.coverHeight = media.videoHeight
                ShortVideoPublishReq.width = media.videoWidth
                ShortVideoPublishReq.height = media.videoHeight
                // Whole seconds by integer division: 12 345 ms gives 12. The navigation call below
                // still passes the duration in milliseconds.
                ShortVideoPublishReq.duration =   media.durationMs / 1000
                ShortVideoPublishReq.coverImg = mImageCoverPath
                // The cover is the only picture entry sent with the video.
                selectImages.add(PublishPicBean(mImageCoverPath,"",media.videoHeight,media.videoWidth))
                context.toNewCommunityPublishWithVideo(selectImages, VideoPath, media.durationMs *1L  )
                // Released only after the frame and all metadata have been read from it.
                media.release()
            } else {
                // Stored flag with default 1. A value of 1 routes the pictures through
                // ProcessingData.processingArrayData; any other value opens the image publish
                // screen directly.
                var isTu =
                    SharePreferenceUtil.getIntValue(ContextKeeper.getApplicationContext(), "isTuTu", 1)
                selectImages.clear()
                for (data in selectMovieInfos) {
                    selectImages.add(PublishPicBean(data.path, data.displayName, data.height, data.width))
                }
                if (isTu == 1) {
                    ProcessingData.processingArrayData(selectImages, requireActivity())
                } else {
                    activity.toNewCommunityPublishWithImage(selectImages
                    )
                }
            }
        }
        // Opens a preview of the tapped item. Taps within 800 ms of the last accepted one are
        // dropped, the position is passed one-based, and the result returns through
        // onActivityResult with video_request_code.
        mDragAdapter.setOnItemChildClickListener { _, _, position ->
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime < 800) {
                return@setOnItemChildClickListener
            }
            lastTime = nowTime
                 if (!animator.isRunning) {
            openForResult(this, video_request_code, selectMovieInfos[position], position + 1, true)
            }

        }

    }
    /**
     * Removes the item at a strip position. The removal notice and range change make later rows
     * rebind: with 4 items, removing index 1 leaves 3 and refreshes rows 1 to 2. Emptying the list
     * clears the folder badge, hides the strip and resets mChooseType, and refreshAll then tells
     * every tab.
     */
    private fun removeResult(it: Int) {
        selectMovieInfos.removeAt(it)
        requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
        if (selectMovieInfos.size > 1) {
            // The ordering tip is shown only when two or more items are selected.
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.INVISIBLE
        }
        mDragAdapter.notifyItemRemoved(it)
        mDragAdapter.notifyItemRangeChanged(it, selectMovieInfos.size - it)
        if (selectMovieInfos.size == 0) {
            mPublishChooseAlbumFolderAdapter.select = ""
            requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
            mChooseType = 0

        }
        refreshAll()
    }

    /**
     * Swaps in the items of a newly chosen folder and re-splits them by type. A null list leaves
     * the three lists cleared and the tabs are not refreshed.
     */
    internal fun refreshData(
            data: ArrayList<ImageItem>?
    ) {
        mALlData.clear()
        mVideoData.clear()
        mImageData.clear()
        if (data != null) {
            this.mALlData = data
            for (imageItem in data) {
                if (imageItem.isVideo) {
                    mVideoData.add(imageItem)
                } else {
                    mImageData.add(imageItem)
                }
            }
            refreshAll()
        }
    }

    /**
     * Builds the pages once from the first folder's items. A null list leaves the pager without an
     * adapter. The order pages are added in must match titles, because the mediator labels tabs by
     * position.
     */
    internal fun initViewPager(imageItems: ArrayList<ImageItem>?) {
        if (imageItems != null) {
            this.mALlData = imageItems
            for (imageItem in imageItems) {
                if (imageItem.isVideo) {
                    mVideoData.add(imageItem)
                } else {
                    mImageData.add(imageItem)
                }
            }
            // 列表类型：0 全部，1 视频，2 照片
            if (hideVideo){
                mChooseAlbumImageFragment =
                    ChooseAlbumAllFragment.newInstance(mImageData, selectMovieInfos,
                        2
                    )
                fragmentList.add(0, mChooseAlbumImageFragment)
            } else {
                mChooseAlbumAllFragment =
                    ChooseAlbumAllFragment.newInstance(mALlData, selectMovieInfos,
                        0
                    )
                mChooseAlbumVideoFragment =
                    ChooseAlbumAllFragment.newInstance(mVideoData, selectMovieInfos,
                        1
                    )
                mChooseAlbumImageFragment =
                    ChooseAlbumAllFragment.newInstance(mImageData, selectMovieInfos,
                        2
                    )


                fragmentList.add(0, mChooseAlbumAllFragment)
                fragmentList.add(1, mChooseAlbumVideoFragment)
                fragmentList.add(2, mChooseAlbumImageFragment)
            }


            // Tab taps only send analytics. In hideVideo mode, position 0 is the photo page.
            mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (hideVideo){
                        when (tab.position) {
                            0 -> {
                                point("社区-发布-相册-照片")
                            }
                        }
                    }else{
                        when (tab.position) {
                            0 -> {
                                point("社区-发布-相册-全部")
                            }
                            1 -> {
                                point("社区-发布-相册-视频")
                            }
                            else -> {
                                point("社区-发布-相册-照片")
                            }
                        }
                    }

                }

            })

            // Returns the prebuilt instances instead of creating new ones, so the lateinit
            // references refreshAll updates are the very pages on screen.
            mVp.adapter = object : FragmentStateAdapter(this@PublishChooseAlbumFragment) {
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    return fragmentList.size
                }
            }
            TabLayoutMediator(mTabLayout, mVp) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }
    }

    /**
     * Toggles one item in the shared selection. For example, selecting image A gives mChooseType
     * 1, list [A] and a visible strip; selecting A again empties the list, resets the type to 0
     * and hides the strip. Adding resets the whole adapter list, while removing sends targeted
     * notices.
     */
    fun addOrRemoveSelect(data: ImageItem) {
        requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
        ShockUtil.vibrate(activity, 60)
        // Uses ImageItem equality, so an item returned from preview counts as selected only if it
        // equals an entry already in the list.
        if (!selectMovieInfos.contains(data)) {
            // 选中类型：1 图片，2 视频
            mChooseType = if (data.isImage) 1 else 2
            selectMovieInfos.add(data)
            mDragAdapter.setNewData(selectMovieInfos)
        } else {
            val indexOf = selectMovieInfos.indexOf(data)
            selectMovieInfos.removeAt(indexOf)
            mDragAdapter.notifyItemRemoved(indexOf)
            mDragAdapter.notifyItemRangeChanged(indexOf, selectMovieInfos.size - indexOf)
            if (selectMovieInfos.size == 0){
                mChooseType = 0
            }
        }
        if (selectMovieInfos.size > 1) {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.INVISIBLE
        }
        refreshAll()
        if (selectMovieInfos.size > 0) {
            // The folder adapter's select holds the selection count as text. Only row 0, the
            // all-media folder, is redrawn.
            this.mPublishChooseAlbumFolderAdapter.select = selectMovieInfos.size.toString()
            requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
        } else {
            this.mPublishChooseAlbumFolderAdapter.select = ""
            requireView().findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
        }
        mPublishChooseAlbumFolderAdapter.notifyItemChanged(0)
    }
    /**
     * The preview returns its item and a refresh flag that defaults to true. With the flag set,
     * the item is toggled through addOrRemoveSelect, so preview can both select and deselect.
     * Missing extras leave the flag null, and nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == video_request_code) {
                val extras = data?.extras
                val movieInfo = extras?.getSerializable(MediaPreviewFragment.KEY_MOVIEINFO) as? ImageItem
                val needRefresh = extras?.getBoolean(
                    MediaPreviewFragment.KEY_NEED_REFRESH,
                    true
                )
                if (needRefresh == true) {
                    if (movieInfo != null) addOrRemoveSelect(
                        movieInfo
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The lifecycle overrides from here on only wrap the super calls with NBSFragmentSession
     * tracing hooks.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            this.javaClass.name
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            this.javaClass.name
        )
    }

    override fun onStart() {
        NBSFragmentSession.getInstance()
            .fragmentSessionStarted(javaClass.name, this.javaClass.name, this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, this.javaClass.name)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
    /**
     * Resets the chain state and starts the first CompressRunnable on a new thread. A null list
     * returns before any thread starts. Each later item is started by compressNext once the
     * handler receives a message.
     */
    private fun transCodeVideos(videos: ArrayList<String>?) {
        mCompressVideosList.clear()
        mVideoIndex = 0
        mVideos = videos
        var curPath: String? = null
        if (mVideos != null) {
            curPath = mVideos!!.get(mVideoIndex)
        }
        val compressRunnable = CompressRunnable(curPath ?: return)
        val thread = Thread(compressRunnable)
        thread.start()
    }

    // 每个视频处理完后回到这里，继续处理下一个
    internal var mCompressHandler = Handler(Handler.Callback { msg ->
        if (msg.what == 0) {
            ToastUtil.toastShortMessage("设置视频解码器失败，压缩失败")
        }
        compressNext()
        false
    })

    private var mLastPercent = 0

    /**
     * Scales progress from 0..1 to a whole percent, clamps it to 0..100, and forwards only
     * increases. For example, 0.255 becomes 25, and nothing is posted if 30 was already shown.
     */
    internal fun uploadLoading(percent: Float) {
        var percent = (percent * 100).toInt()
        if (percent > 100) {
            percent = 100
        } else if (percent < 0) {
            percent = 0
        }
        var difference = percent - mLastPercent
        if (difference > 0) {
            mLastPercent = percent
            post { mLlLoading.uploadLoading(mLastPercent) }
        }
    }

    /**
     * Resets mLastPercent so the next run's progress starts being forwarded from 0.
     */
    internal fun hideLoading() {
        mLlLoading.hideLoading()
        mLastPercent = 0
    }

    /**
     * Listener for the composer. Each outcome records mSaveStatus, and hiding the loading view is
     * posted to the view rather than done on the callback's thread.
     */
    private val mVideoSaveListener = object : PLVideoSaveListener {
        //保存的回调
        override fun onSaveVideoCanceled() {
            mSaveStatus =
                SVSaveStatus.SAVE_CANCEL
            post { hideLoading() }
        }
        //进度
        override fun onProgressUpdate(percent: Float) {
            uploadLoading(percent)
        }
        //成功
        override fun onSaveVideoSuccess(path: String?) {
            mSaveStatus = SVSaveStatus.SAVE_END
            Logger.t("albumfragment")
                .d("onSaveVideoSuccess $mComposeType path= $path")
            when (mComposeType) {
               MediaAlbumFragment.ComposeType.VIDEOS-> {
                    VideoCropFragment.openCrop(
                        this@PublishChooseAlbumFragment,
                        path
                    )
                }

                else -> {}
            }
            mComposeType = MediaAlbumFragment.ComposeType.OTHER
            post { hideLoading() }
        }
        //失败
        override fun onSaveVideoFailed(errorCode: Int) {
            mSaveStatus =
                SVSaveStatus.SAVE_FAIL
            post { hideLoading() }
        }
    }

    /**
     * 视频尺寸不被支持或最长边超过 MAX_SIZE 时返回 true
     */
    private fun check4K(path: String?): Boolean {
        val videoFormat = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
        val is4K: Boolean
        if (videoFormat != null) {
            val videoInfo = TuSdkVideoInfo(videoFormat)
            is4K = if (TuSDKMediaUtils.isVideoSizeSupported(
                    videoInfo.size,
                    videoFormat.getString(MediaFormat.KEY_MIME)
                )) {
                videoInfo.size.maxSide() > MAX_SIZE
            } else true
        } else {
            is4K = false
        }
        return is4K
    }

    // 4K以上的视频先压缩
    internal inner class CompressRunnable(var path: String) : Runnable {

        override fun run() {
            if (!check4K(path)) {
                mVideoIndex++
                if (sIsDevelop()) {
                    println("CompressRunnable.run---not4k---path---$path")
                }
                mCompressVideosList.add(path)
                mCompressHandler.obtainMessage(1).sendToTarget()
            } else {
                //自定义码率生成path
                val mediaFileSrc = TuSDKMediaUtils.getVideoFormat(TuSDKMediaDataSource(path))
                val videoInfo = TuSdkVideoInfo(mediaFileSrc)
                val cache = FileUtil.getCacheDirectory(sGetApplicationContext())
                // The millisecond timestamp keeps each output name distinct within the cache
                // directory.
                val outPath = """${cache.path}/xcar_video_${System.currentTimeMillis()}.mp4"""
                val videoTranscoder = PLShortVideoTranscoder(sGetApplicationContext(), path, outPath)

                videoTranscoder.transcode(
                    if (videoInfo.size.width > 0) videoInfo.size.width / 2 else 1920,
                    if (videoInfo.size.height > 0) videoInfo.size.height / 2 else 1080,
                    if (videoTranscoder.srcBitrate > 0) videoTranscoder.srcBitrate / 3 else 1000000,
                    object : PLVideoSaveListener {
                        override fun onSaveVideoSuccess(path: String?) {
                            if (sIsDevelop()) {
                                println("CompressRunnable.run---is4k---path---$path")
                            }
                            mVideoIndex++
                            mCompressVideosList.add(path ?: "")
                            mCompressHandler.obtainMessage(1).sendToTarget()
                        }

                        // A failure still advances the index, so the chain moves on to the next
                        // video after the toast.
                        override fun onSaveVideoFailed(error_code: Int) {
                            mVideoIndex++
                            mCompressHandler.obtainMessage(0).sendToTarget()
                        }

                        override fun onSaveVideoCanceled() {

                        }

                        override fun onProgressUpdate(percent: Float) {
                            if (sIsDevelop()) {
                                println("CompressRunnable.run---is4k---progress---$percent")
                            }
                        }
                    })
            }
        }
    }

    /**
     * Starts the next video while one remains; otherwise it composes. With 3 videos, after the
     * third has finished mVideoIndex is 3 and goComposeVideos runs.
     */
    private fun compressNext() {
        if (mVideoIndex < mVideos?.size ?: 0) {
            val videoPath: String? = mVideos?.get(mVideoIndex)
            val compressRunnable = CompressRunnable(videoPath ?: "")
            val thread = Thread(compressRunnable)
            thread.start()
        } else {
           goComposeVideos()
        }
    }

    /**
     * With nothing processed it only hides the loading view. Otherwise it joins the processed
     * paths into one output, and the result reaches mVideoSaveListener.
     */
    private fun goComposeVideos() {
        if (mCompressVideosList.isEmpty()) {
            hideLoading()
            return
        }
        mShortVideoComposer?.composeVideos(mCompressVideosList,SVFileUtils.INSTANCE.getVideosToVideoPath(),mVideoEncodeSetting,mVideoSaveListener)
    }

    /**
     * Pushes each page's full data together with the shared selection and mChooseType, so every
     * tab redraws its marks after any change.
     */
    fun refreshAll() {
        if (hideVideo){
            mChooseAlbumImageFragment.refresh(mImageData, selectMovieInfos, mChooseType)
        }else{
            mChooseAlbumAllFragment.refresh(mALlData, selectMovieInfos, mChooseType)
            mChooseAlbumImageFragment.refresh(mImageData, selectMovieInfos, mChooseType)
            mChooseAlbumVideoFragment.refresh(mVideoData, selectMovieInfos, mChooseType)
        }
    }


    /**
     * Delivered on the main thread, because finish() touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEdit(event: CloseRecordAndEditEvent) {
        finish()
    }

    /**
     * Sends a function_button_click event with the tapped button's name and a fixed page name.
     */
    private fun point(buttonName: String) {
        val point = AssembleMapUtil.get().init()
                .add("button_name", buttonName)
                .add("page_name", "社区-发布-相册-全部/视频/照片")
                .build()
        setZhugeTrack(point, "function_button_click")
    }



    companion object {
        @JvmStatic
        fun newInstance(): PublishChooseAlbumFragment {
            val fragment = PublishChooseAlbumFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mService: UserCenterService = RetrofitManager.retrofit.create(UserCenterService::class.java)

    /**
     * Asks the server whether to hide video for this uid. isHideVideo 0 sets hideVideo true and 1
     * sets it false; a null body or any other value keeps the current value, false unless set
     * earlier. Hide mode narrows mimeTypes and titles before initView runs. The tips banner is
     * shown when it has not been seen yet.
     */
    private fun getUserIsShowVideo() {
        val request = PrivacyRequest<HideVideoDetail>(
            API.USER_IS_SHOW_VIDEO_URL,
            HideVideoDetail::class.java, object : CallBack<HideVideoDetail> {
                override fun onResponse(response: HideVideoDetail?) {
                    if (response != null && response.isHideVideo == 0){
                        hideVideo = true
                    }else if (response != null && response.isHideVideo == 1){
                        hideVideo = false
                    }
                    if (hideVideo){
                        mimeTypes = MimeType.of(MimeType.JPEG, MimeType.PNG)
                        titles = arrayOf("照片")
                    }
                    if (!isTips){
                        tipsView.visibility = View.VISIBLE
                    }
                    initView()
                }

                // On error hideVideo keeps its value, so the full three-tab album is built.
                override fun onErrorResponse(error: VolleyError) {
                    if (!isTips){
                        tipsView.visibility = View.VISIBLE
                    }
                    initView()
                }

            })
        // Sent with the current uid and the cookie; the reply body goes through UnzipConverter
        // before parsing.
        request.body("uid", LoginUtil.getInstance().uid)
        request.needCookie()
        request.converter(UnzipConverter())
        RequestManager.executeRequest(request, this@PublishChooseAlbumFragment)
    }
}
