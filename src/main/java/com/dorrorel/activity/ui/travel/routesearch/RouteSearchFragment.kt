/*
 * Runs a search screen that shows a 2D map above a tabbed pager of point-of-interest lists, and
 * posts the current search term and coordinates over EventBus. The fragment owns the map view and
 * passes lifecycle calls on to it. The presenter holds the term and the location. It also loads
 * the tab titles, which come back through onRefreshSuccess to build the pager. The location starts
 * at fixed default coordinates, is then replaced by a device fix once permission allows one, and
 * then follows the map centre after later camera moves. The isFirst flag separates the startup
 * phase from these later moves.
 */
package com.dorrorel.activity.ui.travel.routesearch

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.EmptyPermissionListener
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.travel.routepoi.RoutePoiListFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.zhugeTrackEvent

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the interactor the presenter reports to, as the click handler for the clear icon, and as
 * the listener for results from the geo locate service.
 */
@RequiresPresenter(RouteSearchPresenter::class)
class RouteSearchFragment : BaseFragment<RouteSearchPresenter>(), RouteSearchInteractor, View.OnClickListener, GeoLocateService.OnLocateListener {

    companion object {

        const val KEY_SELECT_DATA = "select_data"

        /**
         * Both overloads open this screen inside the container activity for a result with an empty
         * bundle, so the screen takes no arguments. They differ only in whether a ContextHelper or
         * a plain Context starts it.
         */
        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int) {
            val bundle = Bundle()
            FragmentContainerActivity.openForResult(helper, requestCode, RouteSearchFragment::class.java.name, bundle, 2)
        }

        @JvmStatic
        fun openForResult(context: Context, requestCode: Int) {
            val bundle = Bundle()
            FragmentContainerActivity.openForResult(context, requestCode, RouteSearchFragment::class.java.name, bundle)
        }

    }

    /**
     * Each view is looked up by id in the inflated layout, and this class reads them only from
     * onViewCreated onwards.
     */
    private val mVp by bindView<ViewPager>(R.id.vp_fragment)
    private val mStl by bindView<SmartTabLayout>(R.id.stl_fragment)
    private val mCl by bindView<CoordinatorLayout>(R.id.cl)
    private val mIvClear by bindView<ImageView>(R.id.iv_clear)
    private val mEtSvContent by bindView<EditText>(R.id.et_sv_search)
    private val mIvClose by bindView<ImageView>(R.id.iv_close)
    private val mMapView by bindView<MapView>(R.id.map)
    private val mIcRouteLocation by bindView<ImageView>(R.id.ic_route_location)
    /**
     * Taken once from the map view in onViewCreated. The null check there keeps setUpMap from
     * running twice on the same instance.
     */
    private var aMap: AMap? = null
    private var mUiSettings: UiSettings? = null
    /**
     * Stays true until the first locate attempt ends through a fix, a failure or no permission.
     * While it is true, a finished camera move neither clears the term nor replaces the presenter
     * location with the map centre.
     */
    var isFirst = true
    /**
     * Handle returned when the location request starts. It is kept so that cancelRequestLocation
     * can stop that same request after a fix and in onDestroy.
     */
    var mLocateIntent: Intent? = null
    /**
     * Fallback coordinates applied in setUpMap and setDefaultCity. They stay in effect until a fix
     * or a camera move replaces them.
     */
    private val mDefaultLat = 39.90923468256716;
    private val mDefaultLon = 116.3974461908508
    /**
     * Rebuilt by initTab on every non-empty title list. The tab provider reads titles from it.
     */
    private var mAdapter: VpAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing calls wrap super.onCreate as a begin/end pair. The same bracketing appears
        // in onCreateView, onResume and onStart.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        setHasOptionsMenu(true)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment", container)
        val onCreateView = setContentViewKt(R.layout.fragment_travel_route_search, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment")
        return onCreateView
    }

    /**
     * Configures the map once: it hides the scale and zoom controls, centres on the default
     * coordinates, seeds the presenter with them, and installs the camera listener that drives
     * later location updates.
     */
    private fun setUpMap() {
      mEtSvContent.setHintTextColor(resources.getColor(R.color.color_4F5466))


        // The zoom is set first so that newLatLngZoom below can reuse cameraPosition.zoom. The
        // default view therefore opens at zoom 14.
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(14f))
        mUiSettings?.let {
            it.isScaleControlsEnabled = false
            it.isZoomControlsEnabled = false
        }

        aMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        LatLng(mDefaultLat, mDefaultLon)//原点坐标
                        , aMap!!.cameraPosition.zoom
                ))
        presenter.setLocation(mDefaultLat.toString(), mDefaultLon.toString())
        // Every finished camera move posts an event. After the startup phase it also empties the
        // term and takes the map centre as the location. For example, a drag ending over lat 40.0,
        // lon 116.5 sends those values with an empty term.
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                if (!isFirst) {
                    clearSearchTerm()
                    val latLng = mapCenterPoint
                    // If the projection yields no point, the previous location stays in place, but
                    // the event below is still posted.
                    if (latLng != null) {
                        presenter.setLocation(latLng.latitude.toString(), latLng.longitude.toString())
                    }
                }
                pushEvent()
            }

            override fun onCameraChange(cameraPosition: CameraPosition) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view must get onCreate with the saved state before its map is read. The matching
        // onResume, onPause, onSaveInstanceState and onDestroy calls are passed on further down.
        mMapView.onCreate(savedInstanceState)
        if (aMap == null) {
            aMap = mMapView.map
            mUiSettings = aMap?.uiSettings
            setUpMap()
        }
        // onRefreshSuccess rebuilds the whole pager on every non-empty list it receives, so each
        // list delivered to it replaces the tabs.
        presenter.loadCache()
        presenter.load()



        mIvClear.setOnClickListener(this)
        mEtSvContent.setOnKeyListener(object : View.OnKeyListener {
            // Enter only hides the keyboard. Returning false still lets the EditText handle the
            // key. Searching is driven by text changes, not by Enter.
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { //keyCode == 66表示回车键
                    hideSoftInput()
                }
                return false
            }
        })

        // Gaining focus logs a search-button click. The city id comes from preferences, with 475
        // when nothing is stored and an empty id when there is no context.
        mEtSvContent.onFocusChangeListener = View.OnFocusChangeListener { pView, hasFocus ->
            //获取焦点时调用
            if (hasFocus) {
                val cityId = context?.let {
                    SharePreferenceUtil.getLongValue(it, "choose_city_id", 475).toString()
                } ?: ""
                val action = AssembleMapUtil.get().init().add("action_id", cityId).add("button_name", "搜索")
                        .add("page_name", "POI页_游记").build()
                setZhugeTrack(action, "function_button_click")
            }
        }


        mEtSvContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Emptiness is judged on the trimmed text, so whitespace-only input hides the
                // clear icon and leaves the term alone. Non-blank input passes the untrimmed text
                // to the presenter and posts an event on every keystroke.
                if (!checkEditIsEmpty()) {
                    mIvClear.visibility = View.VISIBLE
                    presenter.setSearchTerm(s.toString())
                    pushEvent()
                } else {
                    // Emptying the field through clearSearchTerm lands here. No event is posted in
                    // this branch, so callers of clearSearchTerm post one themselves.
                    mIvClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        mIvClose.setOnClick {
            finish()
        }

        // Runs the permission and locate flow once at start. The location icon runs it again, so
        // the map can re-centre on a fresh fix after the user has moved it.
        requestPermissionIfCan()
        mIcRouteLocation.setOnClickListener {

            requestPermissionIfCan()
            val cityId = context?.let {
                SharePreferenceUtil.getLongValue(it, "choose_city_id", 475).toString()
            } ?: ""
            val action = AssembleMapUtil.get().init().add("action_id", cityId).add("button_name", "我的位置")
                    .add("page_name", "POI页_游记").build()
            setZhugeTrack(action, "function_button_click")
        }
    }


    private fun pushEvent() {
        // Arguments follow the event constructor's order: term, longitude, latitude.
        EventBus.getDefault().post(RouteSearchEvent(presenter.getSearchTerm(), presenter.getLon(), presenter.getLan()))
    }

    override fun onRefreshSuccess(list: List<String>?) {
        // A null or empty list is ignored, and the pager keeps its previous tabs.
        if (list != null && list.isNotEmpty()) {
            initTab(list)
        }
    }

    private fun initTab(list: List<String>?) {
        val inflater = LayoutInflater.from(context)
        // The cast requires the list to be an ArrayList; any other List type throws here.
        // offscreenPageLimit equals the tab count, so with 4 titles all 4 list fragments stay
        // alive once created.
        mAdapter = VpAdapter(childFragmentManager, list as ArrayList<String>)
        mVp.adapter = mAdapter
        mVp.offscreenPageLimit = list.size
        val mTvTitle = ArrayList<View>()
        // The tab provider is set before setViewPager, which builds each tab through it. Every tab
        // shows its title from the adapter.
        mStl.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
                val view = inflater.inflate(R.layout.layout_community_tab, container, false)
                val tv = view.findViewById<TextView>(R.id.tv)
                tv.text = mAdapter?.getPageTitle(position)
                mTvTitle.add(tv)
                return view
            }
        })
        mStl.setViewPager(mVp)
        mStl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Restyles the tabs for the newly selected position, passing 18 and 16 to the
                // helper.
                setSmartTabSelected(mStl, R.id.tv, position, 18f, 16f)
            }
        })
        // Applies the same styling to position 0, which is selected before any page-change
        // callback fires.
        setSmartTabSelected(mStl, R.id.tv, 0, 18f, 16f)


        mStl.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
            // A tab click logs a page view keyed by the stored city id.
            override fun onTabClicked(position: Int) {
                val cityId = context?.let {
                    SharePreferenceUtil.getLongValue(it, "choose_city_id", 475).toString()
                } ?: ""
                try {
                    val pageTitle = mAdapter?.getPageTitle(position)
                } catch (e: Exception) {
                }
                val property = AssembleMapUtil.get().init().add("page_name", "全部").add("action_id", cityId).build()
                zhugeTrackEvent("page_view", property)
            }
        })


    }

    override fun onRefreshFailure(msg: String) {
        // Load failures are shown as a snackbar on the coordinator layout.
        mCl.showSnackBar(msg)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_clear) {
            // Clearing resets the term, and the event that follows leaves the location unchanged.
            clearSearchTerm()
            pushEvent()
        }
    }

    /**
     * Resets both the field and the presenter term. Setting the text fires the watcher, whose
     * blank branch hides the clear icon.
     */
    private fun clearSearchTerm() {
        mEtSvContent.setText("")
        presenter.setSearchTerm("")
    }

    private fun checkEditIsEmpty(): Boolean {
        val input = getEditInput()
        return input.isEmpty()
    }

    /**
     * Trimmed so that emptiness checks ignore surrounding whitespace.
     */
    private fun getEditInput(): String {
        val input = mEtSvContent.text.toString()
        return input.trim()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment")
        super.onResume()
        mMapView.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment")
    }

    /**
     * Logs a page view each time the screen becomes visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        val cityId = context?.let {
            SharePreferenceUtil.getLongValue(it, "choose_city_id", 475).toString()
        } ?: ""
        val property = AssembleMapUtil.get().init().add("page_name", "POI页_游记").add("action_id", cityId).build()
        zhugeTrackEvent("page_view", property)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
        mMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A pending location request is cancelled before the map view is torn down.
        cancelRequestLocation()
        mMapView.onDestroy()
    }

    /**
     * Starts the locate flow, then slides in the tip card if either location permission is not
     * granted. The check runs right after the request starts, so a permission prompt still open at
     * that moment counts as not granted.
     */
    private fun requestPermissionIfCan() {
        requestGpsPermission()
        val checker = XPermissionChecker(requireContext())
        if (checker.allPermissionsGranted(
                        arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION))) {

        } else {
            showTip()

        }
    }

    override fun onLocationSuccess(aMapLocation: AMapLocation) {
        // The flag is cleared before the camera moves. The camera listener therefore treats this
        // move like a user move: it empties the term, re-reads the centre and posts the event.
        // Only one fix is used, because the request is cancelled straight away.
        isFirst = false
        val lat = aMapLocation.latitude
        val lon = aMapLocation.longitude
        presenter.setLocation(lat.toString(), lon.toString())
        cancelRequestLocation()
        aMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        LatLng(lat, lon)
                        , aMap!!.cameraPosition.zoom
                ))


    }


    private fun cancelRequestLocation() {
        // Does nothing when no request was started. The stored intent is never reset, so later
        // calls pass the same intent again.
        mLocateIntent?.let { GeoLocateService.cancelRequestLocation(activity as ContextWrapper?, it) }
    }

    /**
     * Only a failure during the startup phase posts an event, so the lists still get the default
     * location. Later failures only show the message.
     */
    override fun onLocateFail(errorCode: Int, info: String?) {
        mCl.showSnackBar("定位信息获取失败")
        if (isFirst) {
            pushEvent()
            isFirst = false
        }
    }


    /**
     * Removes all map overlays, adds a draggable marker at the default coordinates, resets the
     * presenter to them and posts an event.
     */
    private fun setDefaultCity() {
        aMap!!.clear()
        aMap!!.addMarker(MarkerOptions()
                .position(LatLng(mDefaultLat, mDefaultLon))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_route_search_marker)))
                .draggable(true))
        presenter.setLocation(mDefaultLat.toString(), mDefaultLon.toString())
        pushEvent()
    }


    val mapCenterPoint: LatLng?
        get() {
        // Builds the centre pixel from the view's position plus half its size. For example, x=0
        // and y=120 with a 1080x1500 view give point (540, 870), which the projection then
        // converts to coordinates.
        val left = mMapView.left
        val right = mMapView.right
        val top = mMapView.top
        val bottom = mMapView.bottom

        val screenMapPoint = Point((mMapView.x + (right - left) / 2).toInt(), (mMapView.y + (bottom - top) / 2).toInt())
        val projection = aMap!!.projection
        return projection.fromScreenLocation(screenMapPoint)
    }

    /**
     * Coordinates travel as strings in the order term, longitude, latitude.
     */
    class RouteSearchEvent(var searchTerm: String, var longitude: String,var latitude: String)


    /**
     * Returns early while Dexter already has a request in progress or the fragment is detached. A
     * granted fine-location permission passes control to LocationUtil, whose callbacks either
     * start locating or end the startup phase.
     */
    private fun requestGpsPermission() {

        if (Dexter.isRequestOngoing()) {
            return
        }
        activity ?: return
        val checker = XPermissionChecker(activity!!)
        Dexter.checkPermission(object : EmptyPermissionListener() {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {

                checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
                activity?.let {
                    LocationUtil.get().requestPermission(context as ContextHelper?,
                            object : LocationUtil.OnLocatePermissionCheck {
                                override fun onAllPermissionsGranted() {
                                    try {
                                        // If starting the request throws, the error is printed and
                                        // swallowed. mLocateIntent then keeps its old value and
                                        // isFirst stays true.
                                        mLocateIntent = GeoLocateService.requestLocation(activity as ContextWrapper?, this@RouteSearchFragment)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onNoPermissionsGranted() {

                                    // Without permission, the startup phase ends here with one
                                    // event at the current (default) location.
                                    if (isFirst) {
                                        pushEvent()
                                        isFirst = false
                                    }

                                    mCl.showSnackBar("未开启定位")
                                }
                            })


                }

            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                super.onPermissionDenied(response)
                // Records the permission as requested, the same as the granted path does.
                checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken) {
                // Continues the request at once; no rationale is shown to the user.
                token.continuePermissionRequest()
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION)
    }


    /**
     * Slides the tip card to translationY 0 over 250 ms. When that ends, it waits 2 s and slides
     * the card up by 80 dp over 250 ms.
     */
    private fun showTip() {
        val mTip = requireView().findViewById<CardView>(R.id.tip)
        mTip.animate().translationY(0f).setStartDelay(0).setDuration(250L).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (context != null)
                    // Clearing the listener stops the second animation's end from starting the
                    // cycle again. The context check skips the slide-out once the fragment is
                    // detached.
                    requireView().findViewById<CardView>(R.id.tip).animate().setListener(null).translationY(XPlayerUtils.dip2px(context, -80f).toFloat()).setStartDelay(2000).setDuration(250).start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }
        }).start()
    }


    /**
     * Each page is a list fragment created from its title, and the page count follows the title
     * list.
     */
    inner class VpAdapter(fm: FragmentManager, private val titles: ArrayList<String>) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return RoutePoiListFragment.newInstance(titles[position])
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {

            return titles[position]
        }

        /**
         * titles is the very list passed to the constructor, so this update also changes the
         * caller's list. notifyDataSetChanged makes the pager pick up the new count.
         */
        fun updateData(list: ArrayList<String>) {
            titles.clear()
            titles.addAll(list)
            this.notifyDataSetChanged()
        }
    }


    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
