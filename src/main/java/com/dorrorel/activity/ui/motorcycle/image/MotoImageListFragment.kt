/*
 * Shows the images of one category for a series and car in a three-column load-more grid, fed by
 * MotoImageListPresenter through the interactor callbacks. Setup waits for the cached city, then
 * asks the presenter for the first load; the failure view and scrolling to the end call the
 * presenter again. Refresh and cache results go through fillAdapter and page results through add.
 * Both keep only the category whose id equals mCategoryId, mirror its images into mImageListModel
 * and update the MultiStateLayout. A tap stores that mirror in ImageListDataHolder and opens the
 * gallery at the tapped position.
 */
package com.dorrorel.activity.ui.motorcycle.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.util.ImageListDataHolder
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarImageModel
import com.dorrorel.data.entity.CarImageSetModel
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoImageListPresenter::class)
class MotoImageListFragment : AbsFragment<MotoImageListPresenter>(), MotoImageListInteractor<CarImageSetModel>, MotoImageListAdapter.OnItemClickListener {

    private var mAdapter: MotoImageListAdapter? = null
    private var mCategoryId: Long = 0
    private var mSeriesId: Long = 0
    private var mCarId: Long = 0
    private var mImageSetModel: CarImageSetModel? = null
    /**
     * Holds every image shown so far: it is reset on each refresh and extended by each page. It is
     * the list handed on when an image is tapped.
     */
    private val mImageListModel = ArrayList<CarImageModel>()
    private var mCityMemory : CityMemory ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // If there are no arguments, or a key is missing, each id falls back to 0.
        mCategoryId = arguments?.getLong(KEY_CATEGORY_ID) ?: 0
        mSeriesId = arguments?.getLong(KEY_SERIES_ID) ?: 0
        mCarId = arguments?.getLong(KEY_CAR_ID) ?: 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_moto_image_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun setUp() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).layoutManager = GridLayoutManager(context, 3)

        //得到当前缓存城市
        mCityMemory = CityMemory()
        // The first load is started only from this callback. If the city data is null, no request
        // is made and the layout stays in its loading state.
        mCityMemory?.get(object : CityMemory.Listener() {
            override fun onSuccess(data: CurrentCity?) {
                data?.let {
                    // 第一次加载数据
                    onRefreshStart()
                    // When the city memory or its cityId is null, 0 is sent as the city id.
                    presenter.load(this@MotoImageListFragment, mCityMemory?.cityId ?: 0, mCategoryId, mSeriesId, mCarId)
                }
            }
        })

        // Retry repeats the first load with the same city, category, series and car ids.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            onRefreshStart()
            presenter.load(this@MotoImageListFragment, mCityMemory?.cityId ?: 0, mCategoryId, mSeriesId, mCarId)
        }

        requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).setListener(object : ILoadMoreListener {

            override fun onLoadMore() {
                // Paging state is kept by the presenter; the fragment passes only itself.
                presenter.more(this@MotoImageListFragment)
            }
        })

        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_LOADING)
    }

    /**
     * Only the first category whose id matches mCategoryId is used. If the list is empty or
     * nothing matches, neither the view state nor the adapter changes.
     */
    private fun fillAdapter(data: CarImageSetModel) {
        mImageListModel.clear()
        mImageSetModel = data
        data.apply {
            imageCategoryList?.let {
                if (it.size > 0) {
                    for (i in it.indices) {
                        val map = it[i]
                        map?.let {
                            if (mCategoryId == it.categoryId) {
                                val imageList = it.imageList
                                if (imageList != null && imageList.isNotEmpty()) {
                                    mImageListModel.addAll(imageList)
                                    requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_CONTENT)
                                    // The adapter is built once, on the first non-empty result.
                                    // Later refreshes swap its data through updateData.
                                    if (mAdapter == null) {
                                        mAdapter = MotoImageListAdapter(imageList)
                                        mAdapter?.setOnItemClickListener(this@MotoImageListFragment)
                                        requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).adapter = mAdapter
                                    } else {
                                        mAdapter?.updateData(imageList)
                                    }
                                } else {
                                    // A matching category with no images shows the empty state,
                                    // and the old adapter contents are kept.
                                    requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_EMPTY)
                                }
                                // Returning here ignores any later categories that have the same
                                // id.
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCacheSuccess(data: CarImageSetModel, hasMore: Boolean?) {
        data?.apply {
            fillAdapter(data)
            // A null hasMore turns load-more off.
            requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).setLoadMoreEnable(hasMore ?: false)
        } ?: run {
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_EMPTY)
        }
    }

    override fun onRefreshStart() {
        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onRefreshSuccess(data: CarImageSetModel, hasMore: Boolean?) {
        // Network results and cached results update the screen in the same way.
        onCacheSuccess(data, hasMore)
    }

    override fun onRefreshFailure(message: String) {
        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), message)
    }

    override fun onMoreStart() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).setLoading()
    }

    override fun onMoreSuccess(data: CarImageSetModel, hasMore: Boolean?) {
        // New items are appended before the list goes idle, and load-more is then turned on or off
        // by hasMore.
        add(data)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).setLoadMoreEnable(hasMore ?: false)
    }

    /**
     * Appends the matching category's images to both the mirror and the adapter. For example, 30
     * shown images plus a page of 30 gives 60 in each. If no adapter exists yet, only the mirror
     * grows.
     */
    private fun add(data: CarImageSetModel?) {
        data?.apply {
            imageCategoryList?.let {
                if (it.size > 0) {
                    for (i in it.indices) {
                        val map = it[i]
                        map?.let {
                            if (mCategoryId == it.categoryId) {
                                val imageList = it.imageList
                                if (imageList != null && imageList.isNotEmpty()) {
                                    mImageListModel.addAll(imageList)
                                }
                                mAdapter?.apply {
                                    add(imageList)
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onMoreFailure(message: String) {
        // Items already loaded stay on screen; only the footer shows failure, and a snackbar shows
        // the message.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.moto_rv).setFailure()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), message)
    }

    override fun onItemClick(position: Int) {
        ImageListDataHolder.getDataInstance().setListDealerModel(mImageListModel)
        // mImageSetModel is set in fillAdapter before the adapter exists. Clicks are only possible
        // after that, so the non-null assertion holds for taps on the grid.
        MotoImageGalleryFragment.open(this, mCityMemory?.cityId ?: 475L, mCategoryId, mSeriesId, mCarId, position, mImageSetModel!!)
    }

    companion object {
        /**
         * newInstance writes these keys and onCreate reads them back, so both must use the same
         * strings.
         */
        val KEY_CATEGORY_ID = "key_category_id"
        val KEY_SERIES_ID = "KEY_series_id"
        val KEY_CAR_ID = "KEY_car_id"

        fun newInstance(categoryId: Long, seriesId: Long, carId: Long): MotoImageListFragment {
            val arguments = Bundle()
            arguments.putLong(KEY_CATEGORY_ID, categoryId)
            arguments.putLong(KEY_SERIES_ID, seriesId)
            arguments.putLong(KEY_CAR_ID, carId)
            val fragment = MotoImageListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
