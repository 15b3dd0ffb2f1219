/*
 * Shows one tab of a paged club list and lets the user join or enter a club from it. The fragment
 * asks ClubPagePresenter for the first page and for more pages, and the presenter answers through
 * the onClubList callbacks, which fill the adapter, set the load-more state and tell a
 * ClubInteractCallback parent how the refresh went. The page type argument plus one becomes mType.
 * Only mType 3 shows the location label, follows city changes from CityMemory and EventBus, and
 * keeps cityid and cityname in step with the loaded list.
 */
package com.dorrorel.comp.club.home.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.ClubDetailsFragment
import com.dorrorel.comp.club.home.ClubInteractCallback
import com.dorrorel.comp.club.home.ClubInteractInterface
import com.dorrorel.comp.club.home.ClubScrolledTopListener
import com.dorrorel.comp.club.home.HeaderScrollViewContainerListener
import com.dorrorel.comp.club.home.page.adapter.ClubPageAdapter
import com.dorrorel.comp.club.home.page.entity.ClubListItemResp
import com.dorrorel.comp.club.home.page.entity.ClubListResp
import com.dorrorel.comp.club.join.ClubJoinFragment
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubPagePresenter::class)
class ClubPageFragment : AbsFragment<ClubPagePresenter>(), ClubPageInteractor, ClubPageAdapter.ClubPageItemClickListener, HeaderScrollViewContainerListener, ClubInteractInterface,
        BaseQuickAdapter.OnItemClickListener,
        DoubleClickListener {
    companion object {
        const val key_page_type = "pageType"
        /**
         * Stores the type under key_page_type. For example, getInstance(2) gives an mType of 3 in
         * onCreate, which is the one type with city-based behaviour.
         */
        fun getInstance(type: Int): ClubPageFragment {
            val fragment = ClubPageFragment()
            val args = Bundle()
            args.putInt(key_page_type, type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Can stay null, so hasScrolledTop is only called once a listener has been set.
     */
    private var mScrolledTopListener: ClubScrolledTopListener? = null
    fun setScrolledTopListener(scrolledTopListener: ClubScrolledTopListener) {
        mScrolledTopListener = scrolledTopListener
    }

    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    /**
     * Holds the page type argument plus one, so argument 0 becomes 1 and a missing argument also
     * becomes 1.
     */
    private var mType = 1
    /**
     * Holds the city sent with every refresh. It stays 0 until a CityMemory listener or a
     * CityResult event sets it.
     */
    private var cityid: Long = 0
    private val cityMemory = CityMemory()
    private val mClubPageAdapter = ClubPageAdapter(this)
    private var cityname = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A missing arguments bundle falls back to 0, so after the increment mType is 1.
        mType = args?.getInt(key_page_type)?:0
        mType += 1
        // Registers early so CityResult events posted while this fragment is hidden still reach
        // onReceiveCity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CityResult.unregister(EventBus.getDefault(), this)
    }

    /**
     * Built lazily because the views need both context and mRv, which exist only after the view is
     * created.
     */
    private val mPlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure) }
    private val mLoadView by lazy { mPlaceHolders.getLoadingView(context, mRv) }
    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    private val mErrorView by lazy { mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
        override fun onPlaceHolderClicked(view: View) {
            // Tapping the failure placeholder retries the first page with the current type and
            // city.
            presenter.refresh(mType, cityid, cityname)
        }
    }) }

    override fun getAppTrackName(): String {
        // Reads the raw argument, not mType, so argument 2 (mType 3) maps to the local label.
        return when (arguments?.getInt(key_page_type) ?: 0) {
            0 -> "社区-论坛-找车友圈-全部"
            1 -> "社区-论坛-找车友圈-最新"
            2 -> "社区-论坛-找车友圈-本地"
            else -> "社区-论坛-找车友圈-全部"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_club_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mClubPageAdapter
        mClubPageAdapter.setOnItemClickListener(this)
        // Scrolling to the end asks the presenter for the next page, and the answer comes back
        // through onClubListMoreSuccess or onClubListMoreFail.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports the top only once scrolling has settled, so a fling that passes item 0
                // does not fire it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isRvTop) {
                    if (mScrolledTopListener != null) mScrolledTopListener!!.hasScrolledTop()
                }
            }
        })
        // Opens the city picker. The chosen city comes back as a CityResult event, which is
        // handled in onReceiveCity.
        requireView().findViewById<TextView>(R.id.tv_location).setOnClick {
            GeoProvinceFragment.openAsSlideForUpdateCity(this)
        }
    }

    public override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Runs on first lazy init and loads the first page once a city is known. onSuccess also
        // sets whether the location label is shown.
        cityMemory[object : CityMemory.Listener() {
            override fun onChange(changed: Boolean, city: CurrentCity?) {
                // A null city falls back to the fixed name and id, so a refresh always runs with
                // some city.
                cityname = city?.name ?: "北京"
                cityid = city?.cityId ?: 475
                presenter.refresh(mType, cityid, cityname)

            }

            override fun onSuccess(city: CurrentCity?) {
                cityname = city?.name ?: "北京"
                cityid = city?.cityId ?: 475
                presenter.refresh(mType, cityid, cityname)
                if (mType == 3) {
                    requireView().findViewById<TextView>(R.id.tv_location).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_location).text = cityname
                } else {
                    requireView().findViewById<TextView>(R.id.tv_location).visibility = View.GONE
                }
            }
        }]
    }

    fun backToTop() {
        mRv.scrollToPosition(0)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (mType == 3) {
            // Runs on every return to a local tab, so a city changed elsewhere is picked up
            // without a CityResult event.
            CityMemory().get(object : CityMemory.Listener() {
                override fun onSuccess(city: CurrentCity?) {
                    super.onSuccess(city)
                    // Stops early when the stored city already matches, which avoids a label
                    // update and a reload. A null city never matches here, so it falls through to
                    // the defaults.
                    if (cityid == city?.cityId) return
                    cityname = city?.name ?: "北京"
                    cityid = city?.cityId ?: 475
                    requireView().findViewById<TextView>(R.id.tv_location).text = cityname
                    // Reloads only when the presenter's last loaded city differs, so coming back
                    // to the tab does not refetch the same list.
                    if (cityid != presenter.cityid) {
                        presenter.refresh(mType, cityid, cityname)
                    }
                }

                override fun onChange(changed: Boolean, city: CurrentCity?) {
                    super.onChange(changed, city)
                    cityname = city?.name ?: "北京"
                    cityid = city?.cityId ?: 475
                    if (cityid != presenter.cityid) {
                        presenter.refresh(mType, cityid, cityname)
                    }
                }
            })
        }
    }

    fun scrollToTop() {
        mRv.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCity(result: CityResult) {
        // Only the local tab reacts. Other tabs ignore city picks even though they are registered
        // too.
        if (mType == 3) {
            cityid = result.result.cityId
            cityname = result.result.name
            presenter.refresh(mType, cityid, cityname)
        }
    }

    override fun onClubListSuccess(data: ClubListResp?, cityId: Long, cityName: String) {
        // Treats null data, a null list and an empty list alike: it clears old rows, shows the
        // empty view and turns load-more off.
        if (data == null || data.list == null || data.list!!.isEmpty()) {
            mClubPageAdapter.clear()
            mClubPageAdapter.setEmptyView(mEmptyView)
            mRv.setIdle()
            mRv.setLoadMoreEnable(false)
            if (mType == 3) ToastUtil.toastLongMessage("${cityName}暂无车友圈")
            val callback = parentFragment as? ClubInteractCallback
            // A false value tells the parent that nothing was loaded, while the success branch
            // passes isCreateClub.
            callback?.onRefreshCallback(false)
        } else {
            //本地车友圈
            if (mType == 3) {
                // Keeps the fields in step with the city the presenter actually loaded, which may
                // differ from a later pick.
                this.cityname = cityName
                this.cityid = cityId
            }
            mClubPageAdapter.refreshAdapter(data.list)
            mRv.setIdle()
            // Only a hasMore of exactly 1 keeps paging on, so a null or any other value ends it.
            mRv.setLoadMoreEnable((data.hasMore ?: 0) == 1)
            val callback = parentFragment as? ClubInteractCallback
            callback?.onRefreshCallback(data.isCreateClub())
        }
    }

    override fun onClubListFail(msg: String?) {
        mClubPageAdapter.setEmptyView(mErrorView)
        showSnackBar(mRv, msg)
        val callback = parentFragment as? ClubInteractCallback
        // Passes null to the parent, which sets a failure apart from the false sent for an empty
        // list.
        callback?.onRefreshCallback(null)
    }

    override fun onClubListMoreSuccess(data: ClubListResp?) {
        // Only a non-empty page is appended; an empty page turns load-more off.
        if (data != null && data.list != null && data.list!!.isNotEmpty()) {
            mClubPageAdapter.addMore(data.list)
            mRv.setIdle()
            mRv.setLoadMoreEnable((data.hasMore ?: 0) == 1)
        } else {
            mRv.setIdle()
            mRv.setLoadMoreEnable(false)
        }
    }

    override fun onClubListMoreFail(msg: String?) {
        showSnackBar(mRv, msg)
        // Puts the list in its failure state instead of idle, which leaves paging enabled.
        mRv.setFailure()
    }

    override val container: View
        get() = mRv

    /**
     * Is false for any other layout manager, and it is true only when item 0 is fully visible, not
     * just partly shown.
     */
    override val isRvTop: Boolean
        get() = mRv.layoutManager is LinearLayoutManager && (mRv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0

    override fun onRefreshClick() {
        presenter.refresh(mType, cityid, cityname)
    }

    override fun onJoinClubClick(data: ClubListItemResp) {
        // Nothing happens unless checkOrLogin returns true. The tracking event is sent before the
        // join screen opens.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            setZhugeTrack(AssembleMapUtil.get().init()
                    .add("page_name", getAppTrackName())
                    .add("club_id", data.id)
                    .build(), "click_join_club")
            ClubJoinFragment.open(this, data.id, data.inviteCode)
        }
    }

    override fun onEnterClubClick(data: ClubListItemResp) {
        data.id.let { ClubDetailsFragment.open(this, it.toInt()) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // If getItem returns null, the details screen opens with id 0.
        ClubDetailsFragment.open(this, mClubPageAdapter.getItem(position)?.id?.toInt()?:0)
    }

    /**
     * Stops the fling first, so the jump to item 0 is not undone by leftover scrolling.
     */
    override fun onDoubleClick() {
        mRv.stopScroll()
        (mRv.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }


    /**
     * 刷新城市
     */
    fun refresh(id: Long, name: String) {
        // Sets the fields and the label before calling the presenter, so a retry from the error
        // view uses the new city.
        cityid = id
        cityname = name
        requireView().findViewById<TextView>(R.id.tv_location).text = name
        presenter.refresh(mType, id, name)
    }
}
