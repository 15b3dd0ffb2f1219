/*
 * Shows a pageable list of motorcycle dealers filtered by city and brand, with pull-to-refresh,
 * load-more and a state layout that switches between loading, empty, content and failure views.
 * Filters come from three places: the launch arguments written by open, the brand picker's
 * activity result and CityResult events on the default EventBus. Each filter change writes brandId
 * or cityId on the presenter and triggers a refresh. The presenter reports back through the
 * interactor callbacks, which fill the adapter and reset the refresh and load-more widgets.
 * onCreate must run before initView, because initView reads the city and brand values that
 * onCreate copies from the arguments.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.motorcycle.brandselect.brand.MotoBrandSlideFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.MotoDealerDetailFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.MotoDealerListAdapter
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealersResp
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(MotoDealerListPresenter::class)
class MotoDealerListFragment : BaseFragment<MotoDealerListPresenter>() , MotorDealerListInteractor, MotoDealerListAdapter.OnDealerListClickListener {
    /**
     * Brand label from the launch arguments only; onActivityResult uses a local of the same name
     * and writes the picked label straight to brandTextView.
     */
    private var brandName: String? = null
    /**
     * Request code passed to the brand picker; onActivityResult ignores results carrying any other
     * code.
     */
    private val brandRequestCode = 1100
    private val pullRefreshLayout: PullRefreshLayout by bindView(R.id.pull_refresh_layout)
    private val multiStateLayout: MultiStateLayout by bindView(R.id.msl)
    private val cityLayout: LinearLayout by bindView(R.id.ll_city)
    private val cityTextView: TextView by bindView(R.id.tv_city)
    private val brandLayout: LinearLayout by bindView(R.id.ll_brand)
    private val brandTextView: TextView by bindView(R.id.tv_brand)
    private val recyclerView: LoadMoreRecyclerView by bindView(R.id.rv_dealer)
    val mCl: CoordinatorLayout by bindView(R.id.cl)
    private val failureLayout: LinearLayout by bindView(R.id.layout_failure)
    /**
     * Starts with null data; this fragment receives the row callbacks onItemClick and
     * onPhoneClick.
     */
    private val adapter = MotoDealerListAdapter(null, this)
    /**
     * Filled from the arguments, CityMemory or a CityResult event, then stamped onto each
     * non-empty response in onCacheSuccess.
     */
    private var cityName: String? = null

    fun initView() {
        pullRefreshLayout.registerViewForScroll(multiStateLayout)
        pullRefreshLayout.registerViewForScroll(recyclerView)
        pullRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })

        cityLayout.setOnClickListener {
            // The picker opens only when click() returns non-null for the tapped view.
            if (it.click() != null) {
                GeoProvinceFragment.openAsSlideForCityData(this@MotoDealerListFragment)
            }
        }

        brandLayout.setOnClickListener {
            if (it.click() != null) {
                // The brand picker's result returns to onActivityResult under brandRequestCode.
                MotoBrandSlideFragment.openForResult(this@MotoDealerListFragment, 1, brandRequestCode)
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })

        // A cityId of 0 means no city was passed, since open defaults to 0 and getLong returns 0
        // for a missing key. In that case the remembered city is looked up asynchronously, and the
        // first refresh happens only if that lookup yields a non-null city.
        if (presenter.cityId == 0L) {
            CityMemory().get(object : CityMemory.Listener() {
                override fun onSuccess(result: CurrentCity?) {
                    result?.let {
                        cityName = it.name
                        cityTextView.text = getString(R.string.text_moto_dealer_list_city, it.name)
                        // A null or empty brand label falls back to the all-brands text; open's
                        // default brand name is "", so it lands here.
                        brandTextView.text = brandName.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.text_findcars_all_brand)
                        presenter.cityId = it.cityId
                        presenter.refresh()
                    }
                }
            })
        } else {
            // Uses the city label from the arguments, which is "" when open was called without
            // one.
            cityTextView.text = getString(R.string.text_moto_dealer_list_city, cityName)
            brandTextView.text = brandName.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.text_findcars_all_brand)
            presenter.refresh()
        }

        // Retry from the failure view: show the loading state, then reload the first page.
        failureLayout.setOnClickListener {
            multiStateLayout.state = MultiStateLayout.STATE_LOADING
            presenter.refresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without data leaves both the label and the filter
        // unchanged.
        if (requestCode == brandRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val brandName = data.getStringExtra(KEY_BRAND_NAME)
            // A missing id reads as 0, the same value open uses when no brand is given.
            val brandId = data.getLongExtra(KEY_BRAND_ID, 0)
            brandTextView.text = brandName
            presenter.brandId = brandId
            // Reloads through the pull layout instead of calling presenter.refresh directly.
            pullRefreshLayout.autoRefresh()
        }
    }

    /**
     * Also called by onRefreshSuccess. An empty dealer list switches to the empty state and leaves
     * the adapter's previous rows in place. Either way, the list scrolls back to the top.
     */
    override fun onCacheSuccess(response: MotoDealersResp) {
        response?.let {
            if (response.dealerList.isNullOrEmpty()) {
                multiStateLayout.state = MultiStateLayout.STATE_EMPTY
            } else {
                // Copies the current city label onto the response before the adapter receives it.
                response.cityName = cityName
                adapter.setData(it)
                recyclerView.setIdle()
                // Load-more stays enabled only while the response reports further pages.
                recyclerView.setLoadMoreEnable(it.hasMore())
                multiStateLayout.state = MultiStateLayout.STATE_CONTENT
            }
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys read as 0 or null, and both are treated as no filter.
        arguments?.let {
            val brandId = it.getLong(KEY_BRAND_ID)
            brandName = it.getString(KEY_BRAND_NAME)
            presenter.brandId = brandId

            val cityId  = it.getLong(KEY_CITY_ID)
            cityName = it.getString(KEY_CITY_NAME)
            presenter.cityId = cityId
        }
        // Needed so onSelectedCity receives events; it is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this)
        // Required for onOptionsItemSelected to receive the home button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return this.setContentViewKt(R.layout.fragment_moto_dealer_list, inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClick(view: View, data: MotoDealerResp) {
        MotoDealerDetailFragment.open(this, data)
    }

    /**
     * Items already loaded stay in place; only the list's footer state changes to failure.
     */
    override fun onMoreFailure(msg: String?) {
        UIUtils.showSuccessSnackBar(mCl, msg)
        recyclerView.setFailure()
    }

    override fun onMoreSuccess(response: MotoDealersResp) {
        response?.let {
            // Appends the next page to the rows already shown, unlike setData in onCacheSuccess.
            adapter.addMore(it)
            recyclerView.setIdle()
            recyclerView.setLoadMoreEnable(it.hasMore())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Back navigation closes the whole host activity, not just this fragment.
                activity?.finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPhoneClick(view: View, data: MotoDealerResp) {
        PhoneUtil.showPhoneDialog(context, data.telephone)
    }

    override fun onRefreshFailure(msg: String?) {
        // The failure state exposes failureLayout, whose click handler in initView retries.
        multiStateLayout.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showSuccessSnackBar(mCl, msg)
        pullRefreshLayout.stopRefresh()
    }

    override fun onRefreshSuccess(response: MotoDealersResp) {
        // Shares the first-page handling with cached data, then stops the pull indicator.
        onCacheSuccess(response)
        pullRefreshLayout.stopRefresh()
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedCity(cityResult: CityResult) {
        cityResult.result.let {
            // A new city replaces the filter and the label, then reloads the list from the first
            // page.
            cityName = it.name
            cityTextView.text = getString(R.string.text_moto_dealer_list_city, cityName)
            presenter.cityId = it.cityId
            pullRefreshLayout.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here, after the layout is inflated, because the bindView properties
        // resolve against it.
        allowBack(true, BaseFragment.getItDrawable(context, R.drawable.ic_back_selector))
        setTitle(getString(R.string.text_dealers))
        initView()
    }

    companion object {
        const val KEY_BRAND_ID = "brandId"
        const val KEY_BRAND_NAME = "brandName"
        const val KEY_CITY_ID = "cityId"
        const val KEY_CITY_NAME = "cityName"

        /**
         * Defaults of 0 and "" mean no brand or city filter; all four keys are always written, so
         * onCreate never sees a partial bundle from this path.
         */
        fun open(helper: ContextHelper, brandId: Long = 0, brandName: String = "", cityId: Long = 0, cityName: String = "") {
            val bundle = Bundle()
            bundle.putLong(KEY_BRAND_ID, brandId)
            bundle.putString(KEY_BRAND_NAME, brandName)
            bundle.putLong(KEY_CITY_ID, cityId)
            bundle.putString(KEY_CITY_NAME, cityName)
            FragmentContainerActivity.open(helper, MotoDealerListFragment::class.java.name, FragmentContainerActivity::class.java, bundle, 1)
        }
    }
}
