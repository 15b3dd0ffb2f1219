/*
 * Shows a two-pane destination picker: the presenter's province list, with a hot-cities group put
 * in front when present, fills the left list, and the selected entry's cities fill a three-column
 * grid on the right. Tapping a city adds it to the recent-view history and opens the destination
 * detail screen. Each time the fragment becomes visible, the three recent slots are refilled from
 * that history. The msv view switches between loading, content, empty and error states. Destroying
 * the fragment posts a close event on EventBus.
 */
package com.dorrorel.activity.ui.travel.destination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.travel.destdetail.openTravelDestDetailFragment
import com.dorrorel.activity.ui.travel.destination.adapter.TravelSearchLeftAdapter
import com.dorrorel.activity.ui.travel.destination.adapter.TravelSearchRightAdapter
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchCity
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchEntity
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchList
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import kotlinx.android.synthetic.main.fragment_travel_search.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import com.dorrorel.comp.navigator.ContextHelper

/**
 * @Package com.dorrorel.activity.ui.travel.destination
 * @Description: 旅行搜索城市
 */

@RequiresPresenter(TravelSearchPresenter::class)
class TravelSearchFragment : BaseFragment<TravelSearchPresenter>()
    , TravelSearchInteractor
    , TravelSearchRightAdapter.OnItemClickListener<TravelSearchCity>
    , TravelSearchLeftAdapter.OnItemClickListener<TravelSearchList> {

    // Created only on the first successful load and reused after that; getItem(mLastpos) on it
    // yields the selected province.
    var mLeftAdapter: TravelSearchLeftAdapter? = null
    var mRightAdapter: TravelSearchRightAdapter? = null
    // Holds exactly three slots, tv_r1 to tv_r3, assigned in initView; addRecent fills them by
    // list index.
    var mRecentList: ArrayList<TextView>? = null
    // Index of the selected left entry. It starts at 0 because the right grid first shows list[0];
    // onCitySelect clears the flag at this index before moving it.
    var mLastpos = 0
    // Filled from the CityMemory callback, defaulting to 0 and "" when no city comes back; read
    // only when tv_current is clicked.
    private var mCityId = 0L
    private var mCityName = ""
    // Set only when the current city resolves, and onCitySelect checks it before showing
    // ll_current again.
    private var mShowCurrent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_travel_search, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onOptionsItemSelected receives the toolbar home click.
        setHasOptionsMenu(true)
        initView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        addRecent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle("目的地搜索")
        // state 1: loading
        layout_failure.setOnClickListener {
            // Retry from the failure layout goes back to loading, and the presenter answers
            // through onLoadSuccess or onLoadFailure.
            msv.state = 1
            presenter.load()
        }
        msv.state = 1
        presenter.load()
        // addRecent reaches this list only through ?. calls.
        mRecentList = arrayListOf(tv_r1, tv_r2, tv_r3)
    }

    private fun addRecent() {
        // All three slots are hidden before filling, so a shorter history leaves the unused ones
        // hidden; two entries show only tv_r1 and tv_r2.
        val list = getTravelPrintData(3)
        if (!list.isNullOrEmpty()) {
            rl_recent.visibility = View.VISIBLE
            mRecentList?.forEach { it.visibility = View.GONE }
            list.forEachIndexed { pos, item ->
                mRecentList?.get(pos)?.visibility = View.VISIBLE
                mRecentList?.get(pos)?.text = item.tcName
                mRecentList?.get(pos)?.setOnClickListener {
                    setZhugeTrack(AssembleMapUtil.get().init()
                            .add("operation_category", "default")
                            .add("operation_position", "travel_last_view")
                            .add("operation_content_name", item.tcName)
                            .build(), "operation_click")
                    // A null stored field falls back to id 475, type 2 and name 北京市.
                    openTravelDestDetailFragment(this, item.tcId
                            ?: 475, item.tcType ?: 2, item.tcName ?: "北京市")

                }
            }
        } else {
            rl_recent.visibility = View.GONE
        }
    }

    override fun onLoadSuccess(data: TravelSearchEntity?) {
        data?.let {
            if (!it.list.isNullOrEmpty()) {
                // Hot cities become a front entry with provinceId -1 and selected true, so index 0
                // is the hot group and starts highlighted.
                if (!it.hots.isNullOrEmpty()) {
                    (it.list as ArrayList<TravelSearchList>).add(0, TravelSearchList(-1, "热门", it.hots, true))
                }
                // state 0: content
                msv.state = 0
                if (mLeftAdapter == null) {
                    mLeftAdapter = TravelSearchLeftAdapter(it.list)
                }
                // Layout manager, adapter and listener are rebound on every successful load, not
                // only when the adapter is created.
                mLeftAdapter?.run {
                    setEnableLoadMore(false)
                    rv_left.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    rv_left.adapter = mLeftAdapter
                    setOnCityClickListener(this@TravelSearchFragment)
                    notifyDataSetChanged()
                }
                if (mRightAdapter == null) {
                    mRightAdapter = TravelSearchRightAdapter(null)
                }
                mRightAdapter?.run {
                    setEnableLoadMore(false)
                    rv_right.layoutManager = GridLayoutManager(context, 3)
                    rv_right.adapter = mRightAdapter
                    setOnLocationClickListener(this@TravelSearchFragment)
                    // Shows the cities of entry 0, the hot group when one was inserted, which
                    // matches mLastpos starting at 0.
                    update(it.list!![0]?.citys)
                    notifyDataSetChanged()
                    setRightTitle(it.list!![0])
                }
                if (it.showCurrent == 1) {
                    // The lookup reports through a callback, and the current-city row appears only
                    // once onSuccess runs.
                    CityMemory().get(object : CityMemory.Listener() {
                        override fun onSuccess(item: CurrentCity?) {
                            super.onSuccess(item)
                            mCityId = item?.cityId?.toLong() ?: 0
                            mCityName = item?.name ?: ""
                            tv_current.text = item?.name
                            mShowCurrent = true
                            ll_current.visibility = View.VISIBLE
                        }
                    })
                } else {
                    mShowCurrent = false
                    ll_current.visibility = View.GONE
                }
                // The listener reads mCityId and mCityName when clicked, so it picks up values
                // that arrive later from CityMemory; the Long id is narrowed with toInt.
                tv_current.setOnClickListener {
                    setZhugeTrack(AssembleMapUtil.get().init()
                            .add("operation_category", "default")
                            .add("operation_position", "travel_current_area")
                            .add("operation_content_name", mCityName)
                            .build(), "operation_click")
                    openTravelDestDetailFragment(this@TravelSearchFragment, mCityId.toInt(), 2, mCityName)
                }
                tv_clear.setOnClickListener {
                    setZhugeTrack(AssembleMapUtil.get().init()
                            .add("action_id", SharePreferenceUtil.getLongValue(sGetApplicationContext(), "choose_city_id", 475))
                            .add("button_name", "清空")
                            .build(), "function_button_click")
                    // Clears the stored history and hides the section at once; onSupportVisible
                    // would also find the history empty.
                    clearTravelPrint()
                    rl_recent.visibility = View.GONE
                }
            } else {
                // state 3: empty
                msv.state = 3
            }
        } ?: run {
            msv.state = 3
        }
    }

    // Cached results are ignored, so only a fresh load fills the screen.
    override fun onCacheSuccess(data: TravelSearchEntity?) {

    }

    // Empty marker event, posted when this fragment is destroyed so that subscribers can react to
    // the search closing.
    class EventCloseTravelSearch

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(EventCloseTravelSearch())
    }

    private fun setRightTitle(data: TravelSearchList?) {
        data?.let {
            // provinceId -1 marks the synthetic hot group; for example, a province entry with 12
            // cities shows its provinceName and "12个目的地".
            if (it.provinceId == -1) {
                tv_title.text = "热门城市"
            } else {
                tv_title.text = it.provinceName
            }
            tv_num.text = "${it.citys?.size}个目的地"
        }
    }

    // Error state; the layout_failure click handler retries.
    override fun onLoadFailure(msg: String?) {
        // state 2: error
        msv.state = 2
    }

    override fun onLocationClick(pos: Int, data: TravelSearchCity?) {
        data?.let {
            val id: Int
            // cityId -1 makes the entry stand for the selected province as a whole, so the id
            // comes from the left entry at mLastpos, or 0 if there is none.
            if (it.cityId == -1) {
                id = (mLeftAdapter?.getItem(mLastpos)?.provinceId) ?: 0
                // Each city tap is added to the recent history before the detail screen opens,
                // which is what addRecent shows on the next visit.
                addTravelPrint(id, it.locationType, it.cityImg, it.cityName)
                openTravelDestDetailFragment(this, id, it.locationType, it.cityName)
            } else {
                id = it.cityId
                addTravelPrint(id, it.locationType, it.cityImg, it.cityName)
                openTravelDestDetailFragment(this@TravelSearchFragment, it.cityId, it.locationType, it.cityName)
            }
            // The position label is travel_hot_area while the hot group (provinceId -1) is
            // selected on the left, and regular_province otherwise.
            setZhugeTrack(AssembleMapUtil.get().init()
                    .add("operation_category", "default")
                    .add("operation_content_id", id)
                    .add("operation_position", if (mLeftAdapter?.getItem(mLastpos)?.provinceId == -1) "travel_hot_area" else "regular_province")
                    .add("operation_content_name", it.cityName)
                    .build(), "operation_click")
        }
    }

    override fun onCitySelect(pos: Int, data: TravelSearchList?) {
        data?.let {
            // The current-location row is visible only while the first left entry is selected and a
            // current city is known.
            ll_current.visibility = if (pos == 0 && mShowCurrent) View.VISIBLE else View.GONE
            // Example: with mLastpos 0, tapping index 2 redraws item 0 unselected and item 2
            // selected, sets mLastpos to 2, and loads entry 2's title and cities on the right.
            mLeftAdapter?.getItem(mLastpos)?.selected = false
            mLeftAdapter?.notifyItemChanged(mLastpos)
            it.selected = true
            mLeftAdapter?.notifyItemChanged(pos)
            mLastpos = pos
            setRightTitle(mLeftAdapter?.getItem(pos))
            mRightAdapter?.update(mLeftAdapter?.getItem(pos)?.citys)
        }
    }
}

/**
 * Opens the activity that hosts this screen, with no extra argument.
 */
fun openTravelSearchFragment(helper: ContextHelper) {
    TravelSearchActivity.open(helper, null)
}
