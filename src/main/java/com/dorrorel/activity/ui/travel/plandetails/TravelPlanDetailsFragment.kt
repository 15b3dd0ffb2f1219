/*
 * Shows one travel plan's details: a header map with stop markers and driving routes, a horizontal
 * tab strip, and a vertical road-book list that stays in step with the tabs. onViewCreated sets up
 * the map, passes the id argument to the presenter and starts loading. The interactor callbacks
 * (showTitleData, showTabData, showListData, showMapData, showMsg, showError) then fill the views.
 * showMapData draws the markers and starts one asynchronous drive-route query per leg, and each
 * result is drawn in onDriveRouteSearched. The MapView needs the fragment's lifecycle, which
 * onResume, onPause, onSaveInstanceState and onDestroy pass on to it.
 */
package com.dorrorel.activity.ui.travel.plandetails

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.travel.plandetails.adapter.TravelPlanDetailsListAdapter
import com.dorrorel.activity.ui.travel.plandetails.adapter.TravelPlanDetailsTabAdapter
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookItem
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookTabItem
import com.dorrorel.activity.ui.travel.routemap.DrivingRouteOverLay
import com.dorrorel.activity.ui.travel.routemap.PoiOverlay
import com.dorrorel.activity.ui.travel.routemap.RouteMapFragment
import com.dorrorel.activity.ui.travel.routemap.entity.PoiItem
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.utils.CenterLayoutManager
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.R
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

/**
 * 模块名：行程详情页
 */
@RequiresPresenter(TravelPlanDetailsPresenter::class)
class TravelPlanDetailsFragment : BaseFragment<TravelPlanDetailsPresenter>(), TravelPlanDetailsInteractor, RouteSearch.OnRouteSearchListener {

    private val mMsv: MultiStateLayout by bindView(R.id.msv)
    private val mRvTabList: RecyclerView by bindView(com.dorrorel.activity.R.id.rv_tab_list)
    private val mRvList: RecyclerView by bindView(com.dorrorel.activity.R.id.rv_list)
    private val mapView: MapView by bindView(com.dorrorel.activity.R.id.map)
    private val mTvLookMap: TextView by bindView(com.dorrorel.activity.R.id.tv_look_map)
    private val mTvRoute: TextView by bindView(com.dorrorel.activity.R.id.tv_route_desc)
    private val mScrollView: HeaderScrollView by bindView(com.dorrorel.comp.newcommunity.R.id.scroll_view)
    private val mFlMap: FrameLayout by bindView(com.dorrorel.activity.R.id.fl_map)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)

    /**
     * Set only in onViewCreated. setUpMap and showMapData dereference it with !!, so they must run
     * after the view is created.
     */
    private var aMap: AMap? = null
    private var mUiSettings: UiSettings? = null
    private var mTabAdapter: TravelPlanDetailsTabAdapter? = null
    private var mListAdapter: TravelPlanDetailsListAdapter? = null
    private var mRouteSearch: RouteSearch? = null
    private var mDriveRouteResult: DriveRouteResult? = null
    private var poiOverlay: ViewPoiOverlay? = null
    private var zoomLevel: Float = 0.toFloat()
    /**
     * Set by a tab click so that the next onScrolled event, caused by that click's programmatic
     * list scroll, does not select a tab again. That event clears it.
     */
    private var isClickTab = false//是否点击了标签

    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mCenterLayoutManager: CenterLayoutManager? = null
    /**
     * Blocks repeat taps from opening the route map twice. The first tap clears it, and onResume
     * restores it when the user comes back.
     */
    private var mClickable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(com.dorrorel.activity.R.layout.fragment_travel_plan_details, inflater, container)
    }

    private fun setUpMap() {
        // Starting zoom before any data arrives. showMapData later fits the camera to the markers
        // with zoomToSpan.
        aMap!!.moveCamera(CameraUpdateFactory.zoomTo(6f))
        mUiSettings?.isScaleControlsEnabled = false
        mUiSettings?.isZoomControlsEnabled = false
        // Drive results from calculateDriveRouteAsyn come back to this fragment's
        // onDriveRouteSearched.
        mRouteSearch = RouteSearch(context)
        mRouteSearch?.setRouteSearchListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView.onCreate must run with the saved state before mapView.map is read below.
        mapView.onCreate(savedInstanceState)
        // Map setup runs only while aMap is still null, so it happens once per fragment instance.
        if (aMap == null) {
            aMap = mapView.map
            mUiSettings = aMap?.uiSettings
            setUpMap()
        }
        allowBack(true, BaseFragment.getResourcesId(this.context, com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector))
        // If the id argument is missing, the id falls back to 0.
        presenter.setId(arguments?.getInt(KEY_ID) ?: 0)
        presenter.loadData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        mClickable = true
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    private fun initView() {
        // Retry moves the layout to state 1 and reloads. showError sets state 2, and showTitleData
        // and showMsg set state 0.
        mMsv.failureView.setOnClickListener {
            mMsv.setState(1)
            presenter.loadData()
        }
        //顶部标签list
        mCenterLayoutManager = CenterLayoutManager(context, OrientationHelper.HORIZONTAL, false)
        mRvTabList.layoutManager = mCenterLayoutManager
        mTabAdapter = TravelPlanDetailsTabAdapter()
        mRvTabList.adapter = mTabAdapter
        mTabAdapter?.setListener(object : TravelPlanDetailsTabAdapter.TabItemClickListener {
            override fun onTabItemClick(position: Int) {
                isClickTab = true
                // Scrolls the header fully out, so the list gets the whole area before it jumps.
                mScrollView.scrollTo(0, mScrollView.headHeight)
                mCenterLayoutManager?.smoothScrollToPosition(mRvTabList, RecyclerView.State(), position)
                // Tab-to-list index mapping: tab 0 goes to list item 0, and tab n goes to item n+1
                // (tab 2 → item 3). onScrolled uses the reverse mapping.
                mLinearLayoutManager?.scrollToPositionWithOffset(if (position == 0) position else position + 1, 0)
            }
        })
        //线路list
        mLinearLayoutManager = LinearLayoutManager(activity)
        mRvList.layoutManager = mLinearLayoutManager
        mListAdapter = TravelPlanDetailsListAdapter()
        mRvList.adapter = mListAdapter
        mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isClickTab) {
                    val firstPosition = mLinearLayoutManager?.findFirstVisibleItemPosition()
                            ?: 0
                    // findFirstVisibleItemPosition returns -1 when no item is visible, for example
                    // when the list is empty. In that case the tabs are left alone.
                    if (firstPosition != -1) {
                        // Reverse of the tab-click mapping: first visible item 3 selects tab 2,
                        // and item 0 or 1 selects tab 0.
                        mRvTabList.smoothScrollToPosition(if (firstPosition == 0) firstPosition else firstPosition - 1)
                        mTabAdapter?.setSelectedStatus(if (firstPosition == 0) firstPosition else firstPosition - 1)
                    }
                } else {
                    isClickTab = false
                }
            }
        })
        // Tells HeaderScrollView which inner view scrolls, so it can hand scrolling from the
        // header to the list.
        mScrollView.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): RecyclerView {
                return mRvList
            }
        })
        //打开地图
        mTvLookMap.setOnClickListener {
            if (mClickable) {
                mClickable = false
                // Opens the route map for this plan's id with mode 1, and reuses the current
                // toolbar title.
                RouteMapFragment.open(this, presenter.getId().toLong(), 1, toolBarTitle.text.toString())
            }
        }
        mFlMap.setOnClickListener {
            if (mClickable) {
                mClickable = false
                RouteMapFragment.open(this, presenter.getId().toLong(), 1, toolBarTitle.text.toString())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes with code 1 on the toolbar back arrow, but the event still falls through to
            // super.
            finish(1)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 绘制行车路线
     */
    private fun drawLine(poiItems: List<PoiItem>) {
        // Every leg whose two ends both pass isLatitude gets its own asynchronous query. Results
        // can arrive in any order and are each drawn on their own.
        for (index in 0 until poiItems.size) {
            val poiItem = poiItems[index]
            if (poiItem.fromLatLng.isLatitude && poiItem.toLatLng.isLatitude) {
                val startPoint = LatLonPoint(poiItem.fromLatLng.latitude, poiItem.fromLatLng.longitude)
                val endPoint = LatLonPoint(poiItem.toLatLng.latitude, poiItem.toLatLng.longitude)
                searchRouteResult(startPoint, endPoint)
            }
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private fun searchRouteResult(startPoint: LatLonPoint, endPoint: LatLonPoint) {
        val fromAndTo = RouteSearch.FromAndTo(startPoint, endPoint)
        val query = RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "")// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch?.calculateDriveRouteAsyn(query)// 异步路径规划驾车模式查询
    }

    private fun getLatLng(latitude: Double, longitude: Double): LatLng {
        return LatLng(latitude, longitude)
    }

    companion object {

        const val KEY_ID = "id"

        @JvmStatic
        fun open(helper: ContextHelper, id: Int) {
            val args = Bundle()
            args.putInt(KEY_ID, id)
            // The id is stored under KEY_ID, which onViewCreated reads back to set the presenter's
            // id.
            FragmentContainerActivity.open(helper, TravelPlanDetailsFragment::class.java.name, args, 1)
        }
    }

    override fun showTitleData(title: String?, tripInfo: String?) {
        mTvLookMap.visibility = View.VISIBLE
        // The look-map button appears only once title data arrives, with a rounded background of
        // 100dp radius.
        mTvLookMap.background = ShapeUtils.getRoundRectDrawable(dp2px(100), resources.getColor(com.dorrorel.activity.R.color.color_all_car_black), true, 0)
        title?.let {
            setTitle(it)
        }
        mMsv.setState(0)
        tripInfo?.let {
            mTvRoute.text = it
        }
    }

    override fun showMsg(msg: String?) {
        mMsv.setState(0)
        UIUtils.showFailSnackBar(mCl, msg)
    }

    override fun showMapData(poiItems: List<PoiItem>) {
        // On an empty list no overlay is created or updated, so an existing overlay keeps its
        // previous items.
        if (poiItems.isNotEmpty()) {
            if (poiOverlay == null) {
                poiOverlay = ViewPoiOverlay(aMap, poiItems)
            } else {
                poiOverlay?.updatePoiItems(poiItems)
            }
        }
        // Clears every marker and previously drawn route line, so repeated calls do not stack
        // routes from earlier data.
        aMap!!.clear()
        poiOverlay?.removeFromMap()
        poiOverlay?.addToMap(context, true)
        // Moves the camera to fit all markers. This replaces the initial zoom of 6 from setUpMap.
        poiOverlay?.zoomToSpan()
        drawLine(poiItems)
    }

    override fun showTabData(tabList: ArrayList<RoadBookTabItem>) {
        mTabAdapter?.setData(tabList)
    }

    override fun showListData(roadBookList: List<RoadBookItem>) {
        mListAdapter?.setData(roadBookList)
    }

    override fun showError(message: String?) {
        mMsv.setState(2)
        UIUtils.showFailSnackBar(mCl, message)
    }

    private fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view.drawingCache
    }

    /**
     * Left empty because only drive queries are issued from this fragment.
     */
    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {

    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        // Any non-success code, or a result with no paths, shows the same route-planning error
        // toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result?.paths != null) {
                if (result.paths.size > 0) {
                    mDriveRouteResult = result
                    // Only the first suggested path of each leg is drawn.
                    val drivePath = mDriveRouteResult!!.paths[0]
                    val drivingRouteOverlay = DrivingRouteOverLay(
                            context, aMap, drivePath,
                            mDriveRouteResult?.startPos,
                            mDriveRouteResult?.targetPos, null)
                    drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false)//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setRouteWidth(10f)
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap()
                } else if (result != null && result.paths == null) {
                    ToastUtil.toastShortMessage("路线规划错误")
                }
            } else {
                ToastUtil.toastShortMessage("路线规划错误")
            }
        } else {
            ToastUtil.toastShortMessage("路线规划错误")
        }
    }

    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {

    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

    }

    /**
     * Subclass with no members of its own. The fragment keeps it in poiOverlay, so later
     * showMapData calls update the same overlay instead of creating a new one.
     */
    class ViewPoiOverlay(aMap: AMap?, pois: List<PoiItem>) : PoiOverlay(aMap, pois)

}
