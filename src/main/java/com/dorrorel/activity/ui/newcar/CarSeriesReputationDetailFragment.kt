/*
 * Shows one car-series reputation review in detail: the author header, car facts, a list of review
 * items, a tab strip that jumps within that list, and an ask-price button. It is opened through
 * CarSeriesReputationDetailOpen or the companion Open, and both pass review id, series id, series
 * name and sale type under file-private keys. onCreate reads these and closes the screen when no
 * review id arrives. setup asks ReputationDetailPresenter for the review, and the result comes
 * back through the Refresh callbacks, where onRefreshSuccess calls adapt to fill the header, list
 * and tabs. The city used by the ask-price form and its tracking is looked up separately through
 * CityMemory.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.adapter.ReputationDetailAdapter
import com.dorrorel.activity.ui.cars.presenter.ReputationDetailPresenter
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.FenItem
import com.dorrorel.data.entity.ReputationDetail
import com.dorrorel.data.entity.ReputationDetailBasic
import com.dorrorel.data.entity.ReputationDetailResponse
import com.dorrorel.data.entity.ReputationItemDetail
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_reputation_detail_new.*
import nucleus5.factory.RequiresPresenter

/**
 * Builds the same bundle as the companion Open. Since the keys are private to this file, only code
 * here can write or read these arguments.
 */
fun CarSeriesReputationDetailOpen(helper: ContextHelper, rid: String,seriesId:Int,seriesName:String,saleType:Int) {
    val bundle = Bundle()
    bundle.putString(KEY_RID, rid)
    bundle.putInt(KEY_SERIES_ID,seriesId)
    bundle.putString(KEY_SERIES_NAME,seriesName)
    bundle.putInt(KEY_SALE_TYPE,saleType)
    FragmentContainerActivity.open(helper, CarSeriesReputationDetailFragment::class.java.name,bundle , 1)
}

private const val KEY_RID = "key_rid"
private const val KEY_SERIES_ID = "key_series_id"
private const val KEY_SERIES_NAME = "key_series_name"
private const val KEY_SALE_TYPE = "series_sale_type"

@RequiresPresenter(ReputationDetailPresenter::class)
class CarSeriesReputationDetailFragment : AbsFragment<ReputationDetailPresenter<CarSeriesReputationDetailFragment>>(),
        Cache<ReputationDetailResponse>,
        Refresh<ReputationDetailResponse> {

    private var mAdapter: ReputationDetailAdapter? = null

    private var mCurrentCity: CurrentCity? = null
    private var mCityMemory: CityMemory? = null

    /**
     * "0" marks a missing review id, and onCreate closes the screen when it sees it.
     */
    private var mRid = "0"
    private var mSeriesId = 0
    private var mSeriesName: String? = null
    private var mCarName = ""
    private var mSaleType = 0
    private val mTags = ArrayList<FenItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt already returns 0 for an absent key, so each fallback only matters when arguments
        // is null.
        mRid = arguments?.getString(KEY_RID) ?: "0"
        mSeriesId = arguments?.getInt(KEY_SERIES_ID) ?: 0
        mSeriesName = arguments?.getString(KEY_SERIES_NAME)
        mSaleType = arguments?.getInt(KEY_SALE_TYPE) ?: 0
        // Returning here skips setHasOptionsMenu for a screen that is already closing.
        if (mRid == "0") {
            finish()
            return
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_reputation_detail_new, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * The home button closes the screen and the event counts as handled; any other item goes to
     * the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setup() {
        allowBack(true, R.drawable.ic_close_selector)
        setTitle(getString(R.string.text_reputation_detail))

        // Tells scroll_view that rv is its scrollable content.
        scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): RecyclerView {
                return rv
            }
        })
        scroll_view.setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            override fun onScroll(y: Int, maxY: Int) {

            }
        })

        // mCurrentCity is set only from this callback, and a null result leaves it as it was.
        // Until a city arrives, the click tracking sends a null city id and the ask-price form
        // gets 0.
        mCityMemory = CityMemory().apply {
            get(object : CityMemory.Listener() {
                override fun onSuccess(currentCity: CurrentCity?) {
                    if (currentCity != null) {
                        mCurrentCity = currentCity
                    }
                }
            })
        }

        // The reply arrives through onRefreshStart, onRefreshFailure or onRefreshSuccess.
        presenter.getReputationDetail(this, mRid)

        btn_ask_price.isEnabled = SaleTypeUtil.isAskPriceEnable(mSaleType)
        // mCarName is filled by adaptHeader, so a click before a successful load tracks an empty
        // model.
        btn_ask_price.setOnClickListener {
            trackAppClick("askPrice_commentDetail")
            (AssembleMapUtil.get().init()
                    .add("refer_page_name", AppTracker.getReferer())
                    .add("page_name", "口碑详情页")
                    .add("button_position", "brandWord_tail")
                    .add("current_city_id", mCurrentCity?.cityId)
                    .add("click_type", 2)
                    .add("button_name", "询底价")
                    .add("series_id", mSeriesId)
                    .add("series", mSeriesName)
                    .add("model", mCarName)
                    .add("model_id", "")
                    .add("click_id", getImTrackId("口碑详情页", "brandWord_tail"))
                    .build()).setZhugeTrack("query_price_click")

            // Without a city yet, 0 is passed and the form requests the location-based city.
            AskPriceFragment.open(this, "reputation", mSeriesId.toLong(), mSeriesName,
                    mCurrentCity?.provinceId ?: 0L, mCurrentCity?.cityId ?: 0L, mCurrentCity?.name,
                    mSeriesName)
        }

        // Tapping the failure view sends the same request again for the same review id.
        layout_failure.setOnClickListener { presenter.getReputationDetail(this, mRid) }
    }

    /**
     * The header goes first because it sets mCarName. The list is adapted before the tabs so that
     * mAdapter exists when a tab tap asks it for a position.
     */
    private fun adapt(data: ReputationDetail) {
        val header: ReputationDetailBasic = data.basicInfo
        adaptHeader(header)
        val reputations: List<ReputationItemDetail> = data.list
        adaptReputation(reputations, header.isElectricCar)
        val tags: List<FenItem> = data.tag
        adaptTabs(tags)
    }

    /**
     * The car line joins series name, model year and car name with single spaces, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("SetTextI18n")
    private fun adaptHeader(header: ReputationDetailBasic) {
        mCarName = header.carName
        avatar.setImageURI(header.avater)
        tv_name.text = header.userName
        tv_time.text = header.createTime
        tv_car_name.text = header.seriesName + " " + header.typeYear + " " + header.carName

        // An empty dealer hides the location row, and nothing in this method shows it again.
        if (TextUtils.isEmpty(header.buyDealer)) {
            tv_buy_location.visibility = View.GONE
        } else {
            tv_buy_location.text = getString(R.string.text_buy_location, header.buyDealer)
        }
        // Each empty value is shown as "--". For electric cars the fuel row gets the endurance
        // title and format, and mileage always uses the endurance format.
        tv_naked_car_price.text = if (!TextUtils.isEmpty(header.barePrice)) getString(R.string.text_wan_fix, header.barePrice) else "--"
        if (header.isElectricCar) {
            tv_fuel_consumption_tittle.setText(R.string.text_reputation_endurance_tittle)
            tv_fuel_consumption.text = if (!TextUtils.isEmpty(header.fuelConsumption)) getString(R.string.text_endurance_data, header.fuelConsumption) else "--"
        } else {
            tv_fuel_consumption.text = if (!TextUtils.isEmpty(header.fuelConsumption)) getString(R.string.text_fuel_consumption, header.fuelConsumption) else "--"
        }
        tv_reputation_mileage.text = if (!TextUtils.isEmpty(header.milage)) getString(R.string.text_endurance_data, header.milage) else "--"
        tv_buy_time.text = if (!TextUtils.isEmpty(header.buyTime)) header.buyTime else "--"

        if (TextUtils.isEmpty(header.shortComment)) {
            tv_car_evaluate_title.visibility = View.GONE
            tv_evaluate_content.visibility = View.GONE
        } else {
            tv_evaluate_content.text = header.shortComment
        }
        tv_car_score.text = header.average.toString()

        // The author's home page opens only when click(it) returns non-null.
        rl_head.setOnClickListener {
            if (click(it) != null) {
                HomePageFragment.open(this, header.uid.toString(), header.userName)
            }
        }
    }

    /**
     * The pager holds only blank Views and serves to give stl one tab per tag, titled with the
     * tag's ename. isViewFromObject always answers true, and instantiateItem does not add its view
     * to the container.
     */
    private fun adaptTabs(tag: List<FenItem>) {
        // The tags are copied into mTags, which both the pager and the tap handler index by
        // position.
        mTags.clear()
        mTags.addAll(tag)
        vp.adapter = object : PagerAdapter() {
            override fun getCount(): Int = mTags.size

            override fun getPageTitle(position: Int): CharSequence? {
                val item = mTags[position]
                return item.ename
            }

            override fun isViewFromObject(view: View, o: Any): Boolean = true

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return View(context)
            }

            override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
                container.removeView(o as View)
            }
        }

        stl.setViewPager(vp)
        // A tap looks up the tag's wid in the list adapter. For example, a result of 5 scrolls
        // item 5 to the top with offset 0. A result of -1 leaves the list where it is, and a null
        // adapter gives 0, which scrolls to the top.
        stl.setOnTabClickListener { position ->
            val last = mAdapter?.getTargetPosition(mTags[position].wid) ?: 0 //跳转
            if (last != -1) {
                (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(last, 0)
            }
        }
    }

    /**
     * The adapter and layout manager are created on the first load only, and later loads just call
     * setData. context!! needs the fragment to be attached.
     */
    private fun adaptReputation(reputations: List<ReputationItemDetail>, isElectricCar: Boolean) {
        if (mAdapter == null) {
            mAdapter = ReputationDetailAdapter(this)
            rv.layoutManager = LinearLayoutManager(context!!)
            rv.adapter = mAdapter
        }
        mAdapter?.setData(isElectricCar, reputations)
    }

    /**
     * A null mAdapter means no content has been shown yet. Only then are the loading and failure
     * states used, so a failed reload keeps the content already shown.
     */
    override fun onRefreshStart() {
        if (mAdapter == null) {
            msv.setState(MultiStateLayout.STATE_LOADING)
        }
    }

    override fun onRefreshFailure(message: String?) {
        if (mAdapter == null) {
            msv.setState(MultiStateLayout.STATE_FAILURE)
            rl_bottom.visibility = View.GONE
            UIUtils.showFailSnackBar(cl, message)
        }
    }

    /**
     * Success always shows the content and the bottom bar, which undoes an earlier failure that
     * hid them.
     */
    override fun onRefreshSuccess(data: ReputationDetailResponse) {
        msv.setState(MultiStateLayout.STATE_CONTENT)
        rl_bottom.visibility = View.VISIBLE
        adapt(data.datainfo)
    }

    override fun onCacheSuccess(savedData: ReputationDetailResponse?) {

    }

    companion object {
        /**
         * Same bundle and launch as CarSeriesReputationDetailOpen, so the two openers must be kept
         * in step.
         */
        fun Open(helper: ContextHelper, rid: String, seriesId: Int, seriesName: String, saleType: Int) {
            val args = Bundle()
            args.putString(KEY_RID, rid)
            args.putInt(KEY_SERIES_ID, seriesId)
            args.putString(KEY_SERIES_NAME, seriesName)
            args.putInt(KEY_SALE_TYPE, saleType)
            FragmentContainerActivity.open(helper, CarSeriesReputationDetailFragment::class.java.name, args, 1)
        }
    }

}
