/*
 * Shows the device's videos in a four-column grid, lets the user select them, and opens a preview
 * for any tapped video. onCreate asks the presenter to load the list, and the result comes back
 * through onSuccess. onSuccess filters the list and either fills the adapter or swaps the loading
 * placeholder for the empty one. The selection is held by the adapter: list taps change it
 * directly, and results returned from the preview screen change it through onActivityResult.
 * getSelectedData exposes that selection to callers.
 */
package com.dorrorel.activity.ui.shortvideo.media.video

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.media.preview.MediaPreviewFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import java.io.File

import nucleus5.factory.RequiresPresenter

import org.lasque.tusdk.core.common.TuSDKMediaDataSource
import org.lasque.tusdk.core.common.TuSDKMediaUtils
import org.lasque.tusdk.core.media.codec.video.TuSdkVideoInfo

@RequiresPresenter(VideoAlbumPresenter::class)
class VideoAlbumFragment : BaseFragment<VideoAlbumPresenter>(), VideoAlbumInteractor {

    private val mRvVideo by bindView<LoadMoreRecyclerView>(R.id.rv_video)
    private val mAdapter = VideoAlbumAdapter()
    /**
     * Passed to the preview screen and checked in onActivityResult, so only results from that
     * preview change the selection.
     */
    private val video_request_code = 20191
    /**
     * These placeholder views are inflated lazily against mRvVideo, so they can only be used once
     * the fragment's view exists.
     */
    private val mPlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.layout_empty, R.layout.basicui_layout_failure) }
    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRvVideo) }
    private val mErrorView by lazy { mPlaceHolders.getErrorView(context, mRvVideo) }
    private val mLoadingView by lazy { mPlaceHolders.getLoadingView(context, mRvVideo) }
    private val mListener = object : VideoAlbumAdapter.OnVideoAlbumItemClickListener {
        override fun onSelectClick(view: View, position: Int) {
            // The adapter owns the selection, so toggling is left entirely to it.
            mAdapter.updateSelectedVideoPosition(position)
        }

        // Computes a 1-based slot for the preview. With two videos already selected, a selected
        // item at index 1 gets 2 and an unselected item gets 3. With three or more selected, an
        // unselected item gets -1.
        override fun onClick(view: View, position: Int) {
            val item = mAdapter.videoInfoList[position]
            val index = mAdapter.selectedVideoInfo.indexOf(item)
            val previewPos = if (index != -1) index + 1 else {
                when {
                    mAdapter.selectedVideoInfo.size > 2 -> -1
                    else -> mAdapter.selectedVideoInfo.size + 1
                }

            }
            // The last argument tells the preview whether the item is already selected.
            MediaPreviewFragment.openForResult(this@VideoAlbumFragment, video_request_code, item, previewPos, index != -1)
        }
    }

    /**
     * The highest value the longest side of a video may have in check4K.
     */
    private val MAX_SIZE = 3655

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists, and the list arrives later through onSuccess.
        presenter.loadVideo()
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment", container)
        val setContentViewKt = setContentViewKt(R.layout.fragment_video_album, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment")
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRvVideo.layoutManager = GridLayoutManager(context, 4)
        mRvVideo.adapter = mAdapter
        // The loading placeholder stands in as the empty view until onSuccess replaces it.
        mAdapter.emptyView = mLoadingView
        mAdapter.setOnVideoAlbumItemClickListener(mListener)
        // The whole list arrives in one delivery, so paging stays off.
        mAdapter.setEnableLoadMore(false)

    }

    /**
     * map is used here only to loop over the items. Videos whose parent directory name ends with
     * "Xcar" are dropped, and the rest are kept in their order.
     */
    override fun onSuccess(data: List<MovieInfo>) {
        val tempList = ArrayList<MovieInfo>()
        data.map {
            val parentDir = File(it.path).parent
            val endsWithXcar = parentDir.endsWith("Xcar")
            if (!endsWithXcar)
                tempList.add(it)
        }
        // If nothing is left after filtering, the empty placeholder replaces the loading one and
        // the adapter data is left unchanged.
        if (tempList.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        } else
            mAdapter.refrehDatas(tempList)
    }

    /**
     * Returns true, after showing a failure toast, when the video is rejected. This happens when
     * no format can be read, the size is not supported for its MIME type, or the longest side is
     * above MAX_SIZE. For example, a longest side of 3840 is rejected.
     */
    private fun check4K(position: Int): Boolean {
        val item = mAdapter.videoInfoList[position]
        val source = TuSDKMediaDataSource(item.path)
        val videoFormat = TuSDKMediaUtils.getVideoFormat(source)
        val info = TuSdkVideoInfo(videoFormat)
        var support4k = false
        if (videoFormat != null) {
            support4k = TuSDKMediaUtils.isVideoSizeSupported(info.size, videoFormat.getString(MediaFormat.KEY_MIME))
        }
        if (!support4k || info.size.maxSide() > MAX_SIZE) {
            UIUtils.toast(R.string.text_loadvideo_failed)
            return true
        }
        return false
    }

    /**
     * Returns the adapter's selection list itself.
     */
    fun getSelectedData() = mAdapter.selectedVideoInfo

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.t("preview").d("VideoAlbumFragment onActivityResult")
        if (resultCode == Activity.RESULT_OK && requestCode == video_request_code) {
            val preMovieInfo = data?.getSerializableExtra("movieInfo") as? MovieInfo
            // If the intent or the extra is missing, the default is to refresh.
            val isNeedRefresh = data?.getBooleanExtra("needRefresh", true) ?: true
            Logger.t("preview").d("VideoAlbumFragment reult_ok ${preMovieInfo?.path} $isNeedRefresh")
            if (isNeedRefresh) {
                // The returned item is found in the adapter data by indexOf, and that position is
                // handed to the same selection toggle that list taps use.
                mAdapter.updateSelectedVideoPosition(mAdapter.data.indexOf(preMovieInfo))
            }
        }
    }

    /**
     * These lifecycle overrides only wrap the super calls with the tracing hooks.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.shortvideo.media.video.VideoAlbumFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }


}
