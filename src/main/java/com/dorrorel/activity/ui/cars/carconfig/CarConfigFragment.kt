/*
 * Shows a configuration comparison table for the cars of one series, or of one given car. It uses
 * a horizontal strip of car columns (rv_car_list), a section-header column (rv_table_header) and a
 * content grid (rv_content), and scroll listeners keep the three aligned. The presenter first
 * resolves the city, then caches and loads data, and the result reaches bindCompareResult. That
 * method creates or refreshes all three adapters, sizes the grid, sets the diff-only toggle and
 * switches the state layout. Later changes come back through presenter callbacks and then rebind
 * the same compareResult. These include the EventBus filter event, CarResult picks, deletes and
 * filter selections. Cars marked for comparison are kept in the local CarContrast table through a
 * DaoSession, and the shown result and scroll position go through the saved-state bundle.
 */
package com.dorrorel.activity.ui.cars.carconfig

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.CompareResultActivity
import com.dorrorel.activity.ui.cars.adapter.CarContrastDiractoryAdapter
import com.dorrorel.activity.ui.cars.adapter.CompareResultAdapter
import com.dorrorel.activity.ui.cars.adapter.CompareResultTableHeaderAdapter
import com.dorrorel.activity.ui.cars.adapter.ContrastResultCarsAdapter
import com.dorrorel.activity.ui.cars.carconfig.configfilter.CarConfigFilterFragment
import com.dorrorel.activity.ui.cars.carconfig.eventbugutil.FilterConditionEvent
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemTouchHelper
import com.dorrorel.activity.ui.cars.util.CarCompareUtil
import com.dorrorel.activity.ui.cars.util.CarContrastUtil
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.pub.AskPriceFragment
import com.dorrorel.activity.ui.pub.ContrastCarListFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.SingleOrientationView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.ext.isPortrait
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.cars.fragment.carsDetailVideoFragmentOpen
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.Car
import com.dorrorel.data.entity.CompareResult
import com.dorrorel.lib.widgets.data.SectionHeader
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlinx.android.synthetic.main.fragment_compare_result.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter is CarConfigPresenter. The fragment itself acts as listener for the car-column
 * adapter, column dragging, the directory popup and the wiki links in the header adapter.
 */
@RequiresPresenter(CarConfigPresenter::class)
class CarConfigFragment : BaseFragment<CarConfigPresenter>(),
        CarConfigInterator<CompareResult>, ContrastResultCarsAdapter.Listener,
        DragItemListener, CarContrastDiractoryAdapter.DiractroySelectListener, CompareResultAdapter.OnWikiClickListener {

    /**
     * 用于记录滚动的边距
     */
    private var scrolledY: Int = 0

    /**
     * The result currently on screen. Delete, single-car, select and filter callbacks change it in
     * place and then pass it back to bindCompareResult. It is saved under "data".
     */
    private var compareResult: CompareResult? = null
    /**
     * Taken from result.getTotalCount() on each bind. When displayMode is not 1, it caps the extra
     * column that updateContentWidth adds.
     */
    private var totalCount: Int = 0
    /**
     * Rows of the CarContrast table, reloaded in setupViews and kept in step by
     * onAddContrastClicked. Its size drives the count badge.
     */
    private var contrastList: MutableList<CarContrast>? = null
    /**
     * Created only on the first setupViews call. It is kept across view recreation because the
     * instance is retained.
     */
    private var daoSession: DaoSession? = null
    /**
     * Built on the first playCountAnimation call and restarted on each later call.
     */
    private var countAnimator: AnimatorSet? = null

    /**
     * Read from arguments in onCreate. A non-zero value makes onDestroy clear the shared
     * CarCompareUtil caches.
     */
    private var seriesId: Long = 0
    /**
     * A non-zero value hides the filter menu item in onPrepareOptionsMenu.
     */
    private var carId: Long = 0
    /**
     * Stays 0 until a requestCity callback returns a city with an id. It keeps the last value when
     * a later lookup has none.
     */
    private var cityId: Long = 0
    /**
     * Captured once, when the fragment is constructed. The filter menu and onReceiveResult read
     * its allConditions and cached cars.
     */
    private val carCompareUtil: CarCompareUtil? = CarCompareUtil.getInstance()

    //配置参数展示类型.
    internal var displayMode: Int = 2

    /**
     * The EventBus registration here is paired with the unregister in onDestroy. Because the
     * instance is retained, that pair runs once for the whole fragment and not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(CarConfigFragment::class.java.name)
        super.onCreate(savedInstanceState)
        // A retained instance keeps daoSession, compareResult and the ids across rotation. Only
        // the view hierarchy is rebuilt.
        retainInstance = true
        setHasOptionsMenu(true)
        EventBus.getDefault().register(this)

        // Without arguments both ids stay 0, which is the series-wide case with the filter
        // available.
        val args = arguments
        if (args != null) {
            seriesId = args.getLong(KEY_SERIES_ID)
            carId = args.getLong(KEY_CAR_ID)
        }
        NBSFragmentSession.fragmentOnCreateEnd(CarConfigFragment::class.java.name)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contrast_result, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Home closes the screen. The filter item opens CarConfigFilterFragment with the current
     * series and city.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_navigation_filter -> {
                // The event is consumed but nothing opens until CarCompareUtil exists and its
                // allConditions have been loaded.
                if (carCompareUtil == null) return true
                if (carCompareUtil.allConditions != null) {
                    click(item)
                    CarConfigFilterFragment.open(this, seriesId, cityId)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs again after each bind, because bindCompareResult calls invalidateOptionsMenu. The
     * filter shows only in series mode and only while the content state is on screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val filterItem = menu.findItem(R.id.menu_navigation_filter)
        if (filterItem != null) {
            if (carId != 0L) {
                filterItem.isVisible = false
            } else {
                val state = msv.state
                filterItem.isVisible = state == MultiStateLayout.STATE_CONTENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_compare_result, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
        setClickListeners()

    }

    private fun setupViews(savedInstanceState: Bundle?) {
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle(R.string.text_param_configuration)

        // Uses the current orientation to pick the empty-state text and button.
        updateEmptyView()

        // The car strip scrolls horizontally. The header and content lists use the superslim
        // LayoutManager, so their positions can be shared, as onItemClick does.
        rv_car_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_content.layoutManager = LayoutManager(context)
        rv_table_header.layoutManager = LayoutManager(context)
        // While a touch on sov is in progress, clicks on car columns are switched off through
        // forbidClick. They are switched back on when the touch ends, so a drag does not register
        // as a tap.
        sov.setSyncViews(rv_car_list, rv_table_header)
        sov.setListener(object : SingleOrientationView.Listener {
            override fun onTouchStart() {
                if (rv_car_list != null) {
                    val adapter = rv_car_list.adapter
                    if (adapter is ContrastResultCarsAdapter) adapter.forbidClick(true)
                }
            }

            override fun onTouchEnd() {
                if (rv_car_list != null) {
                    val adapter = rv_car_list.adapter
                    if (adapter is ContrastResultCarsAdapter) adapter.forbidClick(false)
                }
            }
        })
        // Every vertical scroll of the header column is added to scrolledY and applied to
        // rv_content, so table rows stay beside their labels. scrolledY is what gets saved as
        // "scrolled_y".
        rv_table_header.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledY += dy
                rv_content.scrollBy(dx, dy)
            }
        })
        // Horizontal scrolling of the car strip is mirrored onto hsv, which holds the content
        // grid, so each value column stays under its car.
        rv_car_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                hsv.scrollBy(dx, dy)
            }
        })

        // The restore path sets the diff-only checkbox first, so the adapters created by
        // bindCompareResult pick up the checked state. Without saved data, retry() starts a fresh
        // load.
        if (savedInstanceState?.getParcelable<CompareResult>("data") != null) {
            val diffOnly = savedInstanceState.getBoolean("diff_only")
            cb_diff_only.isChecked = diffOnly
            setDiffOnly(diffOnly)

            compareResult = savedInstanceState.getParcelable<CompareResult>("data")

            compareResult?.let {
                bindCompareResult(it)
            }
            val y = savedInstanceState.getInt("scrolled_y")
            // Posted so the scrolls run after the new adapters have laid out. For example, with
            // columnWidth 300, position 2 and a saved left offset of -120, hsv is moved to
            // 300*2+120 = 720.
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    rv_table_header.scrollTo(0, y)
                    rv_content.scrollTo(0, y)

                    val position = savedInstanceState.getInt("position")
                    val offset = savedInstanceState.getInt("offset")

                    val layoutManager = rv_car_list.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(savedInstanceState.getInt("position"), offset)

                    val xOffset = columnWidth * position - offset
                    hsv.scrollTo(xOffset, 0)

                }
            })
        } else {
            retry()
        }
        // Portrait shows the action bar. Landscape hides it and shows btn_close instead.
        updateActionBar()

        // Creates the database session once and keeps it for later view recreations.
        if (daoSession == null) {
            val helper = AppSQLiteOpenHelper.getHelper(context!!)
            val db = helper.writableDatabase
            daoSession = DaoMaster(db).newSession()
        }
        // Reloads the whole table each time the view is created, so changes made elsewhere show up
        // in the badge and the car columns.
        contrastList = daoSession!!.loadAll<CarContrast, Any>(CarContrast::class.java).toMutableList()
        (rv_car_list.adapter as? ContrastResultCarsAdapter)?.updateContrastList(contrastList)
        updateContrastCount(contrastList!!.size)
        val space = dp2px(12)

        val spacingDecoration = SpacingDecoration(space, space, true)
        rv_diractory.addItemDecoration(spacingDecoration)

        // In portrait the directory popup sits below the action bar with a 2-column grid. In
        // landscape the bar is hidden, so the margin is 0 and the grid has 4 columns.
        val params = pv_diractory.getLayoutParams() as CoordinatorLayout.LayoutParams
        val lm: GridLayoutManager
        if (isPortrait()) {
            params.setMargins(0, context!!.resources.getDimension(R.dimen.actionBarSize).toInt(), 0, 0)
            lm = GridLayoutManager(context, 2)
        } else {
            params.setMargins(0, 0, 0, 0)
            lm = GridLayoutManager(context, 4)
        }
        pv_diractory.setLayoutParams(params)
        rv_diractory.layoutManager = lm
    }

    /**
     * In portrait the empty view's add button is shown as clickable. In landscape it gets a
     * different image and click handling is turned off.
     */
    private fun updateEmptyView() {

        if (msv != null && msv.getEmptyView() != null) {
            val view = msv.emptyView
            val button = view.findViewById<Button>(R.id.btn_add)

            val text = view.findViewById<TextView>(R.id.tv_contrast_des)
            if (isPortrait()) {
                text.text = getString(R.string.text_click_to_add_cars)
                button.setBackgroundResource(ThemeUtil.getResourcesId(context!!, R.attr.ic_add_contrast_selector,
                        R.drawable.ic_add_contrast_selector))
                button.isClickable = true
            } else {
                text.text = getString(R.string.text_to_add_cars)
                button.setBackgroundResource(ThemeUtil.getResourcesId(context!!, R.attr.ic_orientation_add_cars,
                        R.drawable.ic_orientation_add_cars))
                button.setClickable(false)
            }
        }
    }

    /**
     * Shows the action bar in portrait and hides it in landscape, where the close button is shown instead.
     */
    private fun updateActionBar() {
        val portrait = isPortrait()
        val bar = actionBar
        if (bar != null) {
            if (portrait) {
                bar.show()
            } else {
                bar.hide()
            }
        }
        btn_close.visibility = if (portrait) View.GONE else View.VISIBLE
    }

    /**
     * CarResult.register here is paired with CarResult.unregister in onDestroy.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CarConfigFragment::class.java.name, "com.dorrorel.activity.ui.cars.carconfig.CarConfigFragment")
        super.onStart()
        CarResult.register(this)

        NBSFragmentSession.fragmentStartEnd(CarConfigFragment::class.java.name, "com.dorrorel.activity.ui.cars.carconfig.CarConfigFragment")
    }


    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CarConfigFragment::class.java.name, "com.dorrorel.activity.ui.cars.carconfig.CarConfigFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(CarConfigFragment::class.java.name, "com.dorrorel.activity.ui.cars.carconfig.CarConfigFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CarConfigFragment::class.java.name, isVisible())
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The shared CarCompareUtil lists are emptied only when this screen was opened for a series,
     * so data from one comparison is not carried into the next.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (seriesId != 0L) {
            clearCompareCache()
        }
        CarResult.unregister(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sizes the grid to one column more than the content adapter reports, unless the count already
     * reached the cap: 10 in displayMode 1, otherwise totalCount. For example, 3 columns with
     * totalCount 5 and columnWidth 300 give a width of 4*300 = 1200.
     */
    private fun updateContentWidth() {
        val columnWidth = columnWidth
        var count = 0
        val adapter = rv_content.adapter
        if (adapter is CompareResultAdapter) {
            count = adapter.getColumnCount()
            if (displayMode == 1) {
                if (count < 10) count++
            } else {
                if (count < totalCount) {
                    count++
                }
            }
        }
        // If the list has no layout params yet, MATCH_PARENT params are created and then only
        // their width is overridden.
        var layoutParams: android.view.ViewGroup.LayoutParams? = rv_content.layoutParams
        if (layoutParams == null) {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        layoutParams!!.width = count * columnWidth
        rv_content.layoutParams = layoutParams
    }

    /**
     * Recomputed on every read from the screen width minus the header column width. Portrait uses
     * 3/7 of that width and landscape 3/13. For example, with 1080px and a 240px header: (840/7)*3
     * = 360.
     */
    private val columnWidth: Int
        get() {
            val width = getScreenWidth(sGetApplication()) - resources.getDimensionPixelSize(R.dimen.table_header_width_contrast)
            return if (isPortrait()) {
                (width / 7f * 3).toInt()
            } else {
                (width / 13f * 3).toInt()
            }

        }

    /**
     * Does nothing until a result is bound. It otherwise passes the ids of the cars already shown,
     * so the picker knows what is on screen.
     */
    private fun openContrastCarList() {
        val result = compareResult

        if (result != null) {
            val cars = result!!.cars
            val ids = toCarIds(cars)
            ContrastCarListFragment.open(this, seriesId, ids)
        }
    }


    /**
     * Keeps the order of the cars list. An empty list gives an empty array.
     */
    private fun toCarIds(cars: MutableList<Car>): LongArray {
        val ids = LongArray(cars.size)
        var i = 0
        for (car in cars) {
            ids[i++] = car.id
        }
        return ids
    }

    /**
     * All of these are bound to views, so they are attached again every time onViewCreated runs.
     */
    private fun setClickListeners() {
        // The whole row acts as the toggle. The checkbox is flipped first, then the new state is
        // pushed to both adapters.
        view_diff_only.setOnClickListener {
            cb_diff_only.setChecked(!cb_diff_only.isChecked())

            setDiffOnly(cb_diff_only.isChecked())
        }

        // Finds the section of the first visible header row. A failure in the lookup is only
        // printed, and currentHeader stays null, so no popup opens.
        tv_diractory.setOnClickListener {
            var headers: MutableList<SectionHeader<*>>? = null
            var currentHeader: SectionHeader<*>? = null
            try {
                val headerAdapter = rv_table_header.adapter
                val manager = rv_table_header.layoutManager as LayoutManager
                if (headerAdapter is CompareResultTableHeaderAdapter && manager.childCount > 0) {
                    headers = headerAdapter.headers
                    currentHeader = headerAdapter.getSectionForPosition(manager.findFirstVisibleItemPosition())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (currentHeader != null) {
                val adapter = rv_diractory.adapter
                // The directory adapter is created on first use and refreshed afterwards. Each tap
                // then toggles the popup between shown and dismissed.
                if (adapter == null) {
                    val contrastDiractoryAdapter = CarContrastDiractoryAdapter(headers, currentHeader, this@CarConfigFragment)
                    rv_diractory.adapter = contrastDiractoryAdapter
                } else {
                    (adapter as CarContrastDiractoryAdapter).refreshData(headers, currentHeader)
                }
                if (pv_diractory.isShowing()) {
                    pv_diractory.dismiss()
                } else {
                    pv_diractory.show()
                }
            }
        }

        layout_failure.setOnClickListener { retry() }

        btn_close.setOnClickListener { finish() }

        btn_add_contrast.setOnClickListener {
            click(it)
            openContrastCarList()
        }

    }

    /**
     * Resolves the city first, then asks for cached data and for a network load with the same
     * arguments. onRefreshFailure later checks whether the cache step succeeded.
     */
    private fun retry() {
        if (context != null) {
            presenter.requestCity(context!!, object : LocationUtil.OnCityByUsedListener {
                override fun onSuccess(city: CurrentCity?) {
                    if (city != null && city.getCityId() != null)
                        cityId = city.getCityId()!!
                    presenter.cache(seriesId, carId.toString(), cityId, 1)

                    presenter.load(seriesId, carId.toString(), cityId, 1)
                }
            })
        }
    }

    /**
     * Each successful load replaces the held result and rebinds all adapters.
     */
    override fun onRefreshSuccess(data: CompareResult) {
        this.compareResult = data
        bindCompareResult(data)
    }

    /**
     * Redraws only the content grid. The car strip and header column are left as they are.
     */
    override fun onRefreshData() {
        val adapter = rv_content.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * The single binding path used by every data callback. The car, content and header adapters
     * all get the same car count, columnWidth and diff flag, which keeps rows and columns aligned.
     */
    private fun bindCompareResult(result: CompareResult) {
        this.compareResult = result
        val cars = result.cars


        val carCount = cars.size
        val columnWidth = columnWidth

        this.totalCount = result.getTotalCount()

        var adapter = rv_car_list.adapter
        if (adapter == null) {
            // On the first bind the car adapter is built with click, contrast and drag listeners.
            // Later binds go through update(), so the touch helper is attached only once.
            adapter = ContrastResultCarsAdapter(cars, columnWidth, displayMode, totalCount, false)
            (adapter as ContrastResultCarsAdapter).setOnItemClick(this)
            (adapter).updateContrastList(contrastList)
            (adapter).setDragItemListener(this)
            rv_car_list.adapter = adapter

            //控制分组表格拖拽效果
            val callback = DragItemTouchHelper((adapter) as ContrastResultCarsAdapter)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(rv_car_list)
        } else {
            (adapter as ContrastResultCarsAdapter).updateContrastList(contrastList)
            adapter.update(cars)
        }

        // The content grid uses the same create-once, refresh-later pattern with the current diff
        // flag.
        adapter = rv_content.adapter
        if (adapter == null) {
            rv_content.adapter = CompareResultAdapter(cars, result.configs, carCount, columnWidth, cb_diff_only.isChecked)
        } else {
            (adapter as CompareResultAdapter).refresh(cars, result.configs, carCount, columnWidth, cb_diff_only.isChecked)
        }

        // The wiki listener is set only when the header adapter is first created, and later
        // refreshes keep it.
        adapter = rv_table_header.adapter
        if (adapter == null) {
            val headerAdapter = CompareResultTableHeaderAdapter(result.tableHeaders, carCount, columnWidth, cb_diff_only.isChecked)
            headerAdapter.setOnWikiClickListener(this)
            rv_table_header.adapter = headerAdapter
        } else {
            (adapter as CompareResultTableHeaderAdapter).refresh(cars, result.tableHeaders, carCount, columnWidth,
                    cb_diff_only.isChecked)
        }

        // Runs after the adapters are updated, because the width reads getColumnCount and the diff
        // state reads the car adapter's itemCount.
        updateContentWidth()
        updateDiffOnlyState()

        // No cars shows the empty state. The menu is then invalidated so the filter item follows
        // the new state.
        if (cars.size == 0) {
            msv.state = MultiStateLayout.STATE_EMPTY
        } else {
            msv.state = MultiStateLayout.STATE_CONTENT
        }
        activity?.invalidateOptionsMenu()
    }

    /**
     * Waits 50 ms, then switches to the failure state only if the cache step did not succeed.
     * Cached content stays on screen and only the snackbar reports the error.
     */
    override fun onRefreshFailure(message: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (!presenter.getCacheSuccess()) msv.state = MultiStateLayout.STATE_FAILURE
                UIUtils.showFailSnackBar(cl, message)
            }
        }, 50)
    }

    /**
     * Empties the cars, configs and selected configs held by the shared singleton. Lists that are
     * null or already empty are skipped.
     */
    fun clearCompareCache() {
        val util = CarCompareUtil.getInstance()
        if (util != null) {
            val allCars = util.allCars
            if (allCars != null && !allCars.isEmpty()) allCars.clear()
            val allConfigs = util.allConfigs
            if (allConfigs != null && !allConfigs.isEmpty()) {
                allConfigs.clear()
            }
            val selectConfigs = util.selectConfigs
            if (selectConfigs != null && !selectConfigs.isEmpty()) {
                selectConfigs.clear()
            }
        }
    }

    override fun onToastFailure(errMsg: String) {
        UIUtils.showFailSnackBar(cl, errMsg)
    }

    /**
     * Goes through the click() guard before opening the car picker.
     */
    override fun onAddClicked(adapter: ContrastResultCarsAdapter) {
        if (click()) {
            openContrastCarList()
        }
    }

    /**
     * Position -1 is ignored. Otherwise the car is removed from the held result, which is then
     * rebound.
     */
    override fun onDeleteClicked(adapter: ContrastResultCarsAdapter, position: Int) {
        if (compareResult == null || position == -1) return

        compareResult!!.remove(position)
        bindCompareResult(compareResult!!)
    }

    /**
     * Adding inserts a CarContrast row, appends it to contrastList, redraws that car column,
     * updates the badge and plays the animation. Removing deletes the row and removes the returned
     * object from contrastList.
     */
    override fun onAddContrastClicked(adapter: ContrastResultCarsAdapter?, car: Car, add: Boolean, position: Int) {
        if (add) {
            if (daoSession != null) {
                val carContrast = CarContrastUtil.insert(daoSession!!, car)
                if (contrastList != null) contrastList!!.add(carContrast)
                if (adapter != null) adapter.notifyItemChanged(position)

                // A null list is passed as null, which hides the badge.
                updateContrastCount(if (contrastList != null) contrastList!!.size else null)
                playCountAnimation()
            }
        } else {
            if (daoSession != null) {
                val carContrast = CarContrastUtil.delete(daoSession!!, car)
                if (contrastList != null) contrastList!!.remove(carContrast)
            }
        }
    }

    /**
     * Goes through the click() guard, then resolves the city before acting. A car on sale opens a
     * dealer chat; any other car opens the ask-price form. The tracking map's button name and
     * event name follow the same choice.
     */
    override fun onAskPriceClicked(adapter: ContrastResultCarsAdapter, position: Int) {
        if (!click()) return

        AppUtil.clickEvent("7xundijia", "车型对比")

        val car = adapter.getItem(position)
        if (context != null) {
            presenter.requestCity(context!!, object : LocationUtil.OnCityByUsedListener {
                override fun onSuccess(currentCity: CurrentCity?) {
                    if (currentCity == null) return

                    val imTrackId = getImTrackId("carConfig", "carConfig")
                    (checkSaleOnlineClick(
                            AssembleMapUtil.get().init()
                                    .add("refer_page_name", AppTracker.getReferer())
                                    .add("click_type", if (car.isSaleOn) 1 else 2)
                                    .add("series_id", car.seriesId)
                                    .add("current_city_id", currentCity.getCityId())
                                    .add("series", car.seriesName)
                                    .add("button_position", "carConfigCompare_carConfigCompare")
                                    .add("page_name", "汽车配置对比页-配置")
                                    .add("click_id", imTrackId)
                                    .add("model", car.name)
                                    .add("model_id", car.id)
                                    .add("button_name", if (car.isSaleOn) car.isSaleOnText else "询底价")
                                    .build())).setZhugeTrack(if (car.isSaleOn) "sale_online_click" else "query_price_click")

                    // Both branches use the same imTrackId that was sent with the tracking event.
                    if (car.isSaleOn)
                        IMHandleUtil.getDealer(context, activity?.fragmentManager, car.seriesId, car.id
                                , 0L, imTrackId)
                    else {
                        trackAppClick("askPrice_carCompare")
                        AskPriceFragment.open(this@CarConfigFragment,
                                "serconfig",
                                car.seriesId,
                                car.id,
                                car.fullDisplayName,
                                currentCity.getProvinceId()!!,
                                currentCity.getCityId()!!,
                                currentCity.name,
                                car.seriesName)
                    }
                }
            })
        }

    }

    /**
     * Jumps the header column and the content grid to the chosen section together, then dismisses
     * the popup. A null section only dismisses it.
     */
    override fun onItemClick(data: SectionHeader<*>?) {
        if (data != null) {
            val position = data.sectionPosition
            rv_table_header.scrollToPosition(position)
            rv_content.scrollToPosition(position)
        }

        if (pv_diractory != null && pv_diractory.isShowing()) {
            pv_diractory.dismiss()
        }
    }

    /**
     * With fewer than 3 items in the car adapter, diff-only is unchecked and disabled. The one
     * exception is displayMode 2 with exactly 2 items and no empty view, where it is re-enabled.
     * For example, 2 items with hasEmptyView true stay disabled.
     */
    private fun updateDiffOnlyState() {
        val carAdapter = rv_car_list.adapter as ContrastResultCarsAdapter
        val count = carAdapter.itemCount
        if (count < 3) {
            if (cb_diff_only.isChecked) {
                cb_diff_only.isChecked = false
                tv_diff_only.setTextColor(ThemeUtil.getColor(context!!, R.attr.color_text_secondary, R.color.color_text_secondary))
                setDiffOnly(false)
            }
            view_diff_only.isEnabled = false
            cb_diff_only.isEnabled = false
            tv_diff_only.setTextColor(ThemeUtil.getColor(context!!, R.attr.color_text_secondary, R.color.color_text_secondary))

            if (displayMode == 2 && count == 2 && !carAdapter.hasEmptyView()) {
                view_diff_only.isEnabled = true
                cb_diff_only.isEnabled = true
                tv_diff_only.setTextColor(ThemeUtil.getColor(context!!, R.attr.color_blue_normal, R.color.color_blue_normal))
            }
        } else {

            view_diff_only.isEnabled = true
            cb_diff_only.isEnabled = true
            tv_diff_only.setTextColor(ThemeUtil.getColor(context!!, R.attr.color_blue_normal, R.color.color_blue_normal))
        }
    }

    /**
     * The safe calls allow this to run before the lists have adapters, as in the restore path.
     * Each adapter that takes the flag posts its own scroll to the top after relayout.
     */
    private fun setDiffOnly(only: Boolean) {
        var adapter: RecyclerView.Adapter<*>? = rv_content?.adapter
        if (adapter != null && adapter is CompareResultAdapter) {
            (adapter as CompareResultAdapter).setDiff(only)
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    scrollToTop()
                }
            })
        }

        adapter = rv_table_header?.adapter
        if (adapter != null && adapter is CompareResultTableHeaderAdapter) {
            (adapter as CompareResultTableHeaderAdapter).setDiff(only)
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    scrollToTop()
                }
            })
        }
    }

    /**
     * Resets the car strip, the grid's horizontal scroll, the header column and the grid's
     * vertical scroll together, so they stay aligned.
     */
    private fun scrollToTop() {
        rv_car_list.scrollToPosition(0)
        hsv.scrollTo(0, 0)
        resetHeaderScroll()
        rv_content.scrollTo(0, 0)
    }

    /**
     * stopScroll halts any running fling first. Otherwise the fling would keep moving the header,
     * and through its scroll listener rv_content, after the jump.
     */
    private fun resetHeaderScroll() {
        rv_table_header.stopScroll()
        rv_table_header.scrollToPosition(0)
        rv_content.scrollToPosition(0)
    }

    /**
     * Passes the drag on to the content grid so the values follow the moved car column.
     */
    override fun onDragged(from: Int, to: Int) {
        dragColumn(from, to)
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, itemView: View, position: Int, data: Car) {

    }

    /**
     * Appends the new cars, then merges values per config group and item name. For example, old
     * "Engine/Power" values [a, b] plus new [c] become [a, b, c]. Once a group has matched, the
     * break stops the search for that group. The result is then rebound and the strip scrolls to
     * the last car.
     */
    override fun onSingleCarSuccess(data: CompareResult) {
        if (compareResult == null) return
        compareResult!!.cars.addAll(data.cars)

        val oldConfigs = compareResult!!.configs
        val dataConfigs = data.configs
        for (config in oldConfigs) {
            val oldGroupName = config.groupName
            val oldValues = config.getConfigs()
            // run only opens a block here. The break leaves the inner loop over the new configs.
            run {
                for (newConfig in dataConfigs) {
                    val newGroupName = newConfig.groupName
                    val newValues = newConfig.getConfigs()

                    if (oldGroupName == newGroupName) {
                        for (oldValue in oldValues) {
                            val oldName = oldValue.name
                            val oldResultValues = oldValue.values

                            for (newValue in newValues) {
                                val newName = newValue.name
                                val newResultValues = newValue.values
                                if (oldName == newName) {
                                    oldResultValues.addAll(newResultValues)
                                }
                            }
                        }
                        break
                    }
                }
            }
        }
        bindCompareResult(compareResult!!)

        rv_car_list.smoothScrollToPosition(if (compareResult!!.cars.size > 0) compareResult!!.cars.size - 1 else 0)
    }

    /**
     * A null url opens nothing.
     */
    override fun onVideoWikiClick(url: String?) {
        if (url != null) {
            carsDetailVideoFragmentOpen(this@CarConfigFragment, url, "")
        }
    }

    /**
     * Opens the wiki page in a web view fragment.
     */
    override fun onPictureWikiClick(url: String?) {
        WebViewFragment.open(this@CarConfigFragment, url)
    }

    /**
     * Saves nothing when no result is bound. "offset" is written only if the first visible car
     * view exists; otherwise the restore reads its default of 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (compareResult != null) {
            outState.putParcelable("data", compareResult)
            outState.putBoolean("diff_only", cb_diff_only.isChecked)
            outState.putInt("scrolled_y", scrolledY)

            val v = rv_car_list.layoutManager as LinearLayoutManager
            val position = v.findFirstVisibleItemPosition()
            val item = v.findViewByPosition(position)
            outState.putInt("position", position)
            if (item != null) {
                outState.putInt("offset", item.left)
            }
        }
    }

    /**
     * Clones every value in each selected config through cloneMe, so compareResult does not share
     * Value objects with the list passed in. It then replaces the configs, calls build() and
     * rebinds. An empty selection is ignored.
     */
    override fun onSelectSuccess(configList: List<CompareResult.Config>) {
        if (configList.isEmpty()) return

        val newConfigList = configList.toMutableList()
        val iterator: Iterator<CompareResult.Config?> = newConfigList.iterator()
        while (iterator.hasNext()) {
            val config: CompareResult.Config? = iterator.next()
            val originValues = config?.getConfigs()
            val cloneValues = mutableListOf<CompareResult.Value>();
            if (originValues != null) {
                val size = originValues.size
                for (i in 0..size - 1) {
                    cloneValues.add(originValues[i].cloneMe())
                }
                if (cloneValues.size == size) config?.setConfigs(cloneValues)
            }
        }

        if (compareResult != null) {
            compareResult!!.setConfigs(newConfigList)
            compareResult!!.build()

            bindCompareResult(compareResult!!)
            rv_car_list.smoothScrollToPosition(if (compareResult!!.cars.size > 0) compareResult!!.cars.size - 1 else 0)
        }
    }

    /**
     * Replaces the cars and configs inside the existing lists and rebinds. It does nothing if no
     * result is bound yet.
     */
    override fun onFilterSuccess(data: CompareResult) {
        if (compareResult == null) return
        compareResult!!.cars.clear()
        compareResult!!.cars.addAll(data.cars)

        compareResult!!.configs.clear()
        compareResult!!.configs.addAll(data.configs)
        bindCompareResult(compareResult!!)
        rv_car_list.smoothScrollToPosition(0)
    }

    /**
     * Counts above 99 show the limit text. Null or 0 makes the badge INVISIBLE, so it still keeps
     * its space in the layout.
     */
    private fun updateContrastCount(size: Int?) {
        if (size != null && size > 0) {
            if (size > 99) {
                tv_contrast_count.setText(R.string.text_ninety_nine_limit)
            } else {
                tv_contrast_count.text = "$size"
            }
            tv_contrast_count.visibility = View.VISIBLE
        } else {
            tv_contrast_count.visibility = View.INVISIBLE
        }
    }

    /**
     * The dot moves from (-t, t) to (t, -t), where t is half the button height, while scaling 0 →
     * 1.3 → 0 over 500 ms. For example, a 48px height gives t = 24.
     */
    private fun playCountAnimation() {
        view_contrast_count_animation.visibility = View.VISIBLE

        if (countAnimator == null) {
            val translation = resources.getDimensionPixelSize(R.dimen.go_contrast_btn_height) / 2f
            val animatorTransX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -translation, translation)
            val animatorTransY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translation, -translation)
            val animatorTrans = ObjectAnimator.ofPropertyValuesHolder(view_contrast_count_animation, animatorTransX, animatorTransY)

            animatorTrans.duration = 500

            val animatorScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.3f, 0f)
            val animatorScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.3f, 0f)
            val animatorScale = ObjectAnimator.ofPropertyValuesHolder(view_contrast_count_animation, animatorScaleY, animatorScaleX)
            animatorScale.duration = 500

            countAnimator = AnimatorSet()
            countAnimator!!.playTogether(animatorTrans, animatorScale)
        }
        countAnimator!!.start()
    }

    /**
     * Only a CompareResultAdapter can move a column. With any other adapter the drag is ignored.
     */
    private fun dragColumn(from: Int, to: Int) {
        val adapter = rv_content.adapter
        if (adapter is CompareResultAdapter) {
            adapter.onItemDragged(from, to)
        }
    }

    /*筛选对比*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterCondition(result: FilterConditionEvent) {
        // Resets every list to the top before the filtered data arrives.
        scrollToTop()
        filterCompareCars(result.carYear, result.transmission, result.displacement, result.peakpower, result.pedm)
    }

    /**
     * Resolves the city, keeps the previous cityId when the lookup gives none, and asks the
     * presenter to filter the series with the given conditions.
     */
    private fun filterCompareCars(carYear: String?, transmission: String?, displacement: String?, peakPower: String?, pedm: String?) {
        if (context != null) {
            presenter.requestCity(context!!, LocationUtil.OnCityByUsedListener { data ->
                if (data?.cityId != null) {
                    cityId = data.cityId!!
                }

                presenter.filter(seriesId, cityId, 3, carYear, transmission, displacement, peakPower, pedm, "")
            })
        }
    }

    /**
     * Handles only results with pathSource 3 or 4, and ignores a car already in the table. A car
     * found in the shared cache is appended and handed to buildSelectCarInfo; otherwise it is
     * loaded on its own through singleCarLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(result: CarResult) {
        if (result.pathSource == 3 || result.pathSource == 4) {
            if (compareResult != null) {
                val curCars = compareResult!!.cars
                if (curCars.contains(result.result)) return
            }

            val carList = carCompareUtil!!.getAllCars()

            if (carList.contains(result.result)) {
                val newCar = carList[carList.indexOf(result.result)]

                if (compareResult != null) {
                    val cars = compareResult!!.cars

                    cars.add(newCar)
                    compareResult!!.setCars(cars)
                    presenter.buildSelectCarInfo(cars)
                }
            } else {
                presenter.singleCarLoad(seriesId, cityId, 1, result.result.id.toString())
            }
        }
    }

    /**
     * Reports the visibility change to the tracing session before passing it to the base class.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CarConfigFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Both open calls start CompareResultActivity with this fragment's class name and the ids in
     * the argument bundle.
     */
    companion object {

        const val KEY_SERIES_ID = "series_id"
        const val KEY_CAR_ID = "car_id"

        fun open(helper: ContextHelper, seriesId: Long) {
            val args = Bundle()
            args.putLong(KEY_SERIES_ID, seriesId)
            CompareResultActivity.open(helper, CarConfigFragment::class.java.name, args, 1)
        }

        /**
         * Adding a car id hides the filter menu, and that id is sent with every load and cache
         * call.
         */
        fun open(helper: ContextHelper, seriesId: Long, carId: Long) {
            val args = Bundle()
            args.putLong(KEY_SERIES_ID, seriesId)
            args.putLong(KEY_CAR_ID, carId)
            CompareResultActivity.open(helper, CarConfigFragment::class.java.name, args, 1)
        }
    }
}
