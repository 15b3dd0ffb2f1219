/*
 * Shows the device's images in a four-column grid and lets the user select and preview them.
 * onCreate starts the presenter's load, and the result reaches onSuccess, which either fills the
 * adapter or replaces the loading placeholder with the empty one. Item taps go through mListener:
 * the select button passes the position to the adapter, and a tap on the image opens
 * MediaPreviewFragment for a result. When the preview asks for a refresh, onActivityResult passes
 * the returned image's position back to the adapter. getSelectedData reads the adapter's current
 * selection.
 */
package com.dorrorel.activity.ui.shortvideo.media.image

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.media.preview.MediaPreviewFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ImageAlbumPresenter::class)
class ImageAlbumFragment : BaseFragment<ImageAlbumPresenter>(), ImageAlbumInteractor {
    /**
     * Request code given to the preview; onActivityResult ignores results that carry any other
     * code.
     */
    private val video_request_code = 20192
    private val mRvImage: LoadMoreRecyclerView by bindView(R.id.rv_image)
    private val mAdapter = ImageAlbumAdapter()
    /**
     * Copied into the adapter only in onViewCreated, so it must be set before the view is created
     * to take effect.
     */
    var mSelectMax = 10
    /**
     * Placeholder views are built lazily because they need a context and mRvImage, which exist
     * only once the view is created.
     */
    private val mPlaceHolders: PlaceHolders by lazy {
        PlaceHolders(
            R.layout.basicui_layout_loading,
            R.layout.layout_empty,
            R.layout.basicui_layout_failure
        )
    }

    private val mLoadingView: View by lazy {
        mPlaceHolders.getLoadingView(context, mRvImage)
    }

    private val mEmptyView: View by lazy {
        mPlaceHolders.getEmptyView(context, mRvImage)
    }

    private val mErrorView: View by lazy {
        mPlaceHolders.getErrorView(context, mRvImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the image query as soon as the fragment and its presenter exist, without waiting
        // for the view.
        presenter.loadImage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_image_album, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRvImage.layoutManager = GridLayoutManager(context, 4)
        mRvImage.adapter = mAdapter
        // The loading view stands as the adapter's empty view until onSuccess delivers a list.
        mAdapter.emptyView = mLoadingView
        mAdapter.mSelectMax = mSelectMax
        mAdapter.setOnImageAlbumItemClickListener(mListener)
        // The whole album arrives in one list, so paging is turned off.
        mAdapter.setEnableLoadMore(false)
    }

    override fun onSuccess(data: List<ImageInfo>?) {
        // A failed load also arrives as null, so both null and an empty list show the empty
        // placeholder.
        if (data.isNullOrEmpty()) {
            mAdapter.emptyView = mEmptyView
        } else {
            mAdapter.refrehDatas(data)
        }
    }

    /**
     * Initialized at construction, so it is ready when onViewCreated hands it to the adapter even
     * though it is declared below.
     */
    private val mListener = object : ImageAlbumAdapter.OnImageAlbumItemClickListener {

        override fun onSelectClick(view: View, position: Int) {
            mAdapter.updateSelectedImagePosition(position)
        }

        override fun onClick(view: View, position: Int) {
            val videoInfo = mAdapter.videoInfoList.get(position) as ImageInfo
            // indexOf uses ImageInfo data-class equality, so any entry with the same path and size
            // counts as selected.
            val index = mAdapter.selectedVideoInfo.indexOf(videoInfo)
            // 1-based position in the selection; unselected images get the next free one
            val orderIndex: Int
            // With three images selected, tapping the second gives 2 and tapping an unselected one
            // gives 4; the last argument tells the preview whether the image is already selected.
            orderIndex = if (index != -1) {
                index + 1
            } else {
                mAdapter.selectedVideoInfo.size + 1
            }
            MediaPreviewFragment.openForResult(
                this@ImageAlbumFragment,
                video_request_code,
                videoInfo,
                orderIndex,
                index != -1
            )
        }
    }

    fun getSelectedData(): List<ImageInfo> {
        return mAdapter.selectedVideoInfo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.t("preview").d("VideoAlbumFragment onActivityResult")
        if (Activity.RESULT_OK != resultCode || video_request_code != requestCode) {
            return
        }
        val videoInfo =
            if (data != null) data.getParcelableExtra<ImageInfo>("imageInfo") else null
        // A missing intent or extra defaults to refreshing.
        val needRefresh = if (data != null) data.getBooleanExtra("needRefresh", true) else true
        Logger.t("preview").d("VideoAlbumFragment reult_ok " + videoInfo?.path + " " + needRefresh)
        if (needRefresh) {
            // The returned parcel is a new object, so its position in the adapter's data is found
            // by equality on path, width and height.
            val index = mAdapter.data.indexOf(videoInfo)
            mAdapter.updateSelectedImagePosition(index)
        }
    }
}
