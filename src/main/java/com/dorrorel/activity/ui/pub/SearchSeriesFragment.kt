/*
 * Shows car-series search results in a paged list, driven by a nucleus presenter that reports back
 * through the refresh and load-more callbacks. The first load runs when the fragment becomes
 * visible and the presenter says it is not initialised. updateContent clears that flag so the next
 * visibility reloads with the new text, while onSearchClicked loads at once. Each refresh switches
 * the adapter's empty view between the loading, empty and error layouts, and passes the result's
 * change info to the parent fragment when that parent implements SearchChangeInfoInterface.
 */
@file:JvmName("SearchSeriesFragmentKt")

package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.newcar.CarImageSummaryFragment
import com.dorrorel.activity.ui.pub.adapter.SearchSeriesAdapter
import com.dorrorel.activity.ui.pub.interactor.SearchNewInteractor
import com.dorrorel.activity.ui.pub.presenter.SearchSeriesPresenter
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.articles.PlaceHolders
import com.dorrorel.comp.articles.PlaceHoldersListener
import com.dorrorel.comp.cars.fragment.carsDetailFragmentOpen
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.SearchChangeInfo
import com.dorrorel.data.entity.SearchSeries
import com.dorrorel.data.entity.SearchSeriesEntity
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import kotlinx.android.synthetic.main.fragment_layout_search_series.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(SearchSeriesPresenter::class)
class SearchSeriesFragment : BaseFragment<SearchSeriesPresenter>(), SearchNewInteractor<SearchSeries>, SearchResultInterface {
    private var mSearchChangeInfo: SearchChangeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key makes getString return null, hence the empty-string fallback, but getLong
        // and getInt return 0 for missing keys. Their ?: fallbacks therefore apply only when
        // arguments itself is null; for example, the bundle built by open() gives isChangeError 0,
        // not 1.
        presenter.init(
            arguments?.getString(KEY_CONTENT) ?: "",
            arguments?.getLong(KEY_CITY_ID) ?: 0L,
            arguments?.getInt(KEY_CHANGE_ERROE) ?: 1
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_layout_search_series, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!presenter.isInit()) {
            presenter.load(this)
        }
        // Re-sends the cached change info every time the fragment is shown, so the parent receives
        // it again even when no reload happens.
        mSearchChangeInfo?.let {
            updateChangeInfo(it)
        }
    }

    private val mAdapter = SearchSeriesAdapter()
    private val mPlaceHolders by lazy {
        PlaceHolders(R.layout.basicui_layout_loading, R.layout.layout_empty, R.layout.basicui_layout_failure)
    }
    private val mLoadingView by lazy {
        mPlaceHolders.getLoadingView(context, mRv)
    }
    private val mEmptyView by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }
    private val mErrorView by lazy {
        // Tapping the failure layout retries the full first-page load through the same
        // presenter.load path as the initial request.
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                presenter.load(this@SearchSeriesFragment)
            }
        })
    }

    override fun onRefreshStart() {
        // Clearing the data lets the adapter show its empty view, which stays the loading layout
        // until a success or failure replaces it.
        mAdapter.setNewData(null)
        mAdapter.emptyView = mLoadingView
    }

    override fun onRefreshSuccess(data: SearchSeries, hasMore: Boolean) {
        ExposureTools.getInstance().setRefresh()
        mAdapter.setNewData(data.seriesInfo)
        mRv.setLoadMoreEnable(hasMore)
        // With no rows the loading layout would otherwise remain visible, so an empty first page
        // swaps in the empty layout.
        if (data.seriesInfo.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        }
        updateChangeInfo(data.changeInfo)
    }

    private fun updateChangeInfo(changeInfo: SearchChangeInfo) {
        // Cached so onSupportVisible can push it again. When the parent does not implement
        // SearchChangeInfoInterface, the safe cast yields null and nothing is sent.
        mSearchChangeInfo = changeInfo
        (parentFragment as? SearchChangeInfoInterface)?.setChangeInfo(changeInfo)
    }

    override fun onRefreshFailure(msg: String) {
        mAdapter.emptyView = mErrorView
        UIUtils.showFailSnackBar(mCl, msg)
    }

    override fun onMoreStart() {
        // The footer runs through these states: setLoading on start, then setIdle plus
        // setLoadMoreEnable on success, or setFailure on error.
        mRv.setLoading()
    }

    override fun onMoreSuccess(data: SearchSeries, hasMore: Boolean) {
        mAdapter.addData(data.seriesInfo)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onMoreFailure(msg: String) {
        mRv.setFailure()
        UIUtils.showFailSnackBar(mCl, msg)
    }

    override fun updateContent(content: String?, isChangeError: Int) {
        presenter.setContent(content ?: "", isChangeError)
        // Only resets the init flag and makes no request here. The reload happens on the next
        // onSupportVisible or onSearchClicked.
        presenter.setInit(false)
    }

    override fun onSearchClicked() {
        presenter.load(this)
    }

    private fun setup() {
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore(this@SearchSeriesFragment)
            }

        })
        // Rows whose item is not a SearchSeriesEntity are ignored. For matching rows,
        // trackFeedClick runs after the when block on every child click, including ids that no
        // branch handles.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            (adapter.getItem(i) as? SearchSeriesEntity)?.let {
                when (view.id) {
                    com.dorrorel.holder.R.id.rl_content -> {
                        context?.toCarSeriesInfo(it.seriesId, it.seriesName)
                    }
                    R.id.rl_sdv -> {
                        // The picture opens the VR page only when the series is flagged as VR and
                        // its link is non-empty; otherwise it opens the image summary.
                        if (it.isSeriesVR && !it.vrLink.isEmpty()) {
                            trackAppClick("searchResult_carVR")
                            VrWebViewFragment.open(this, it.vrLink, it.seriesId.toString())
                        } else {
                            CarImageSummaryFragment.open(this, it.seriesId, it.seriesName);
                        }
                    }
                    R.id.rl_explore -> {
                        carsDetailFragmentOpen(this, it.seriesId, it.seriesName)
                    }
                    // This branch opens the VR page without the flag and link checks used for the
                    // picture.
                    R.id.mTvVR -> {
                        trackAppClick("searchResult_carVR")
                        VrWebViewFragment.open(this, it.vrLink, it.seriesId.toString())
                    }
                }
                view.trackFeedClick(1, i, it.seriesId)
            }
        }
    }
}

internal const val KEY_CONTENT = "key_content"
internal const val KEY_CHANGE_ERROE = "key_change_error"
internal const val KEY_CITY_ID = "key_city_id"
/**
 * Puts all three arguments into the bundle that onCreate reads back and passes to presenter.init.
 */
fun searchSeriesNewInstance(content: String, cityId: Long, isChangeError: Int): SearchSeriesFragment {
    val fragment = SearchSeriesFragment()
    val args = Bundle()
    args.putString(KEY_CONTENT, content)
    args.putLong(KEY_CITY_ID, cityId)
    args.putInt(KEY_CHANGE_ERROE, isChangeError)
    fragment.arguments = args
    return fragment
}

/**
 * Opens the fragment inside a container activity with fixed content and city id. No
 * KEY_CHANGE_ERROE entry is added, so onCreate reads it as 0.
 */
fun open(helper: ContextHelper) {
    val bundle = Bundle()
    bundle.putString(KEY_CONTENT, "大众")
    bundle.putLong(KEY_CITY_ID, 475)
    FragmentContainerActivity.open(helper, SearchSeriesFragment::class.java.name, bundle, 1)
}
