/*
 * Shows a paged list of motorcycle dealers filtered by brand and city, with pull-to-refresh,
 * load-more and a multi-state layout for loading, empty, content and failure. Launch arguments
 * from open() set the presenter's brandId and cityId in onCreate. initView then either looks up a
 * remembered city or refreshes at once. The presenter answers through the interactor callbacks,
 * which fill the adapter and switch layout states. A new city, arriving as an EventBus CityResult,
 * or a new brand, arriving as an activity result, updates the presenter and starts an auto
 * refresh.
 */
package com.dorrorel.activity.ui.newcar

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.motorcycle.brandselect.brand.MotoBrandSlideFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.MotoDealerListPresenter
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.MotorDealerListInteractor
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.MotoDealerListAdapter
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealersResp
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.comp.articles.R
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

/**
 * Nucleus builds the presenter from this annotation. The fragment is both the view the presenter
 * reports to and the adapter's click listener.
 */
@RequiresPresenter(MotoDealerListPresenter::class)
class MotoDealerListFragment : BaseFragment<MotoDealerListPresenter>(),
    MotorDealerListInteractor,
    MotoDealerListAdapter.OnDealerListClickListener {

    /**
     * Labels come from these. mCityName is also stamped onto each non-empty response before it
     * reaches the adapter.
     */
    private var mBrandName: String? = null
    private var mCityName: String? = null

    /**
     * Matched in onActivityResult to recognise the result of the brand picker opened from
     * mLlBrand.
     */
    private val REQUEST_CODE_BRAND = 1100

    /**
     * The views are bound lazily by id, and several ids come from other modules' R classes, so
     * they are only usable once the view exists.
     */
    private val mPrl: PullRefreshLayout by bindView(R.id.prl)
    private val mMsl: MultiStateLayout by bindView(R.id.msl)
    private val mLlCity: LinearLayout by bindView(com.dorrorel.activity.R.id.ll_city)
    private val mTvCity: TextView by bindView(R.id.tv_city)
    private val mLlBrand: LinearLayout by bindView(com.dorrorel.activity.R.id.ll_brand)
    private val mTvBrand: TextView by bindView(R.id.tv_brand)
    private val mRv: LoadMoreRecyclerView by bindView(com.dorrorel.activity.R.id.rv_dealer)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    private val mLayoutFailure: LinearLayout by bindView(com.dorrorel.data.R.id.layout_failure)
    /**
     * Created with null data, and filled by onCacheSuccess or onRefreshSuccess.
     */
    private val mAdapter = MotoDealerListAdapter(null, this)

    companion object {

        // These keys name both the launch bundle entries and the extras read from the brand
        // picker's result intent.
        const val KEY_BRAND_ID = "brandId"
        const val KEY_BRAND_NAME = "brandName"
        const val KEY_CITY_ID = "cityId"
        const val KEY_CITY_NAME = "cityName"

        // The defaults of 0 and "" mean nothing was chosen. A cityId of 0 makes initView fall back
        // to the remembered city before loading.
        fun open(
            helper: ContextHelper,
            brandId: Long = 0,
            brandName: String = "",
            cityId: Long = 0,
            cityName: String = ""
        ) =
            bundleOf(
                KEY_BRAND_ID to brandId,
                KEY_BRAND_NAME to brandName,
                KEY_CITY_ID to cityId,
                KEY_CITY_NAME to cityName
            ).run {
                // Passes this class name so the container activity hosts this fragment with the
                // bundle as its arguments.
                FragmentContainerActivity.open(
                    helper,
                    MotoDealerListFragment::class.java.name,
                    FragmentContainerActivity::class.java,
                    this,
                    1
                )
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong gives 0 for a missing key and getString gives null, so an absent city key
        // behaves like "no city passed".
        arguments?.let {
            val brandId = it.getLong(KEY_BRAND_ID)
            mBrandName = it.getString(KEY_BRAND_NAME)
            presenter.brandId = brandId
            val cityId = it.getLong(KEY_CITY_ID)
            mCityName = it.getString(KEY_CITY_NAME)
            presenter.cityId = cityId
        }
        // Registration is needed for onSelectedCity to receive CityResult events.
        EventBus.getDefault().register(this)
        // Without this, the home item would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        setContentViewKt(com.dorrorel.activity.R.layout.fragment_moto_dealer_list, inflater, container)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, getItDrawable(context, com.dorrorel.activity.R.drawable.ic_back_selector))
        setTitle(getString(com.dorrorel.activity.R.string.text_dealers))
        initView()
    }

    /**
     * Home finishes the whole host activity and consumes the event. Every other item goes to the
     * superclass, whose answer is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                activity?.finish()
            else ->
                return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops CityResult delivery once the views that onSelectedCity writes to are gone.
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mPrl.registerViewForScroll(mMsl)
        mPrl.registerViewForScroll(mRv)
        // A pull gesture asks the presenter to reload, and the outcome arrives in onRefreshSuccess
        // or onRefreshFailure.
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })

        mLlCity.setOnClickListener {
            // The picker opens only when click(it) returns non-null.
            click(it)?.let {
                GeoProvinceFragment.openAsSlideForCityData(this)
            }
        }
        mLlBrand.setOnClickListener {
            click(it)?.let {
                // The chosen brand comes back through onActivityResult under REQUEST_CODE_BRAND.
                MotoBrandSlideFragment.openForResult(this, 1, REQUEST_CODE_BRAND)
            }
        }
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Reaching the list end asks for the next page, answered by onMoreSuccess or
        // onMoreFailure.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
        // No city was passed in: fall back to the remembered current city
        if (presenter.cityId == 0L) {
            // The lookup is asynchronous. If it yields null, nothing is loaded and the labels stay
            // unset until a city is picked.
            CityMemory().get(object : CityMemory.Listener() {
                override fun onSuccess(city: CurrentCity?) {
                    if (city != null) {
                        mCityName = city.name
                        mTvCity.text =
                            getString(com.dorrorel.activity.R.string.text_moto_dealer_list_city, city.name)
                        // A null or empty brand name shows the all-brands text; otherwise the name
                        // itself is shown.
                        mTvBrand.text =
                            mBrandName.let {
                                if (it.isNullOrEmpty())
                                    getString(com.dorrorel.activity.R.string.text_findcars_all_brand)
                                else
                                    mBrandName
                            }
                        // cityId must be set before refresh so that the request uses the
                        // remembered city.
                        presenter.cityId = city.cityId
                        presenter.refresh()
                    }
                }
            })
        } else {
            // The city label uses the name passed at launch, which may be null if the key was
            // absent.
            mTvCity.text = getString(com.dorrorel.activity.R.string.text_moto_dealer_list_city, mCityName)
            mTvBrand.text = mBrandName.let {
                if (it.isNullOrEmpty())
                    getString(com.dorrorel.activity.R.string.text_findcars_all_brand)
                else
                    mBrandName
            }
            presenter.refresh()
        }
        // Tapping the failure view retries, showing the loading state until a callback replaces
        // it.
        mLayoutFailure.setOnClickListener {
            mMsl.setState(MultiStateLayout.STATE_LOADING)
            presenter.refresh()
        }
    }

    override fun onItemClick(view: View, data: MotoDealerResp) {
        // Hands the tapped dealer's data to the detail screen.
        MotoDealerDetailFragment.open(this, data)
    }

    override fun onPhoneClick(view: View, data: MotoDealerResp) {
        PhoneUtil.showPhoneDialog(context, data.telephone)
    }

    /**
     * Switches to the failure state, shows the message and ends the pull spinner, so the failure
     * view is there for a retry.
     */
    override fun onRefreshFailure(msg: String?) {
        mMsl.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showSuccessSnackBar(mCl, msg)
        mPrl.stopRefresh()
    }

    override fun onRefreshSuccess(data: MotoDealersResp) {
        // Fresh data is rendered by the same path as cached data, and then the spinner is stopped.
        onCacheSuccess(data)
        mPrl.stopRefresh()
    }

    override fun onCacheSuccess(data: MotoDealersResp) {
        data?.let {
            // An empty list shows the empty state and leaves the adapter's old data in place.
            // Otherwise the data is replaced, the footer is reset to idle and load-more stays on
            // only while hasMore() is true.
            if (it.dealerList.isNullOrEmpty()) {
                mMsl.setState(MultiStateLayout.STATE_EMPTY)
            } else {
                it.cityName = mCityName
                mAdapter.setData(it)
                mRv.setIdle()
                mRv.setLoadMoreEnable(it.hasMore())
                mMsl.setState(MultiStateLayout.STATE_CONTENT)
            }
            // Scrolls to the top in both the empty and the filled case.
            mRv.smoothScrollToPosition(0)
        }
    }

    override fun onMoreSuccess(data: MotoDealersResp) {
        data?.let {
            // Appends the page without changing the layout state. hasMore() decides whether
            // further paging is allowed.
            mAdapter.addMore(it)
            mRv.setIdle()
            mRv.setLoadMoreEnable(it.hasMore())
        }
    }

    override fun onMoreFailure(msg: String?) {
        UIUtils.showSuccessSnackBar(mCl, msg)
        // Puts the load-more footer into its failure state. The content already loaded stays
        // visible.
        mRv.setFailure()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedCity(cityResult: CityResult) {
        val city = cityResult.result
        mCityName = city.name
        mTvCity.text = getString(com.dorrorel.activity.R.string.text_moto_dealer_list_city, mCityName)
        presenter.cityId = city.cityId
        mPrl.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the brand picker with data is handled. A missing brand id
        // defaults to 0, and the returned name is shown as is.
        if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK && data != null) {
            val brandName = data.getStringExtra(KEY_BRAND_NAME)
            val brandId = data.getLongExtra(KEY_BRAND_ID, 0L)
            mTvBrand.text = brandName
            presenter.brandId = brandId
            mPrl.autoRefresh()
        }
    }
}
