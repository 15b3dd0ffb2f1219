/*
 * Shows a side-by-side parameter comparison for a car series, or for a single car when a car id is
 * passed. retry() resolves the city and asks CarConfigPresenter for a CompareResult. fillAdapter
 * then feeds three views that share one column width: the horizontal car header row, the sticky
 * section header list and the content grid. Scrolling the header list moves the grid vertically,
 * and scrolling the car row moves hsv horizontally. Presenter callbacks for refresh, filter,
 * config selection and single-car loads all change mData and end in fillAdapter. EventBus delivers
 * filter conditions and picked cars. Saved state restores the data, the diff toggle and the scroll
 * offsets.
 */
package com.dorrorel.activity.ui.newcar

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.util.ActivityHelper
import com.dorrorel.activity.ui.cars.CompareResultActivity
import com.dorrorel.activity.ui.cars.adapter.CarContrastDiractoryAdapter
import com.dorrorel.activity.ui.cars.adapter.CompareResultAdapter
import com.dorrorel.activity.ui.cars.adapter.CompareResultTableHeaderAdapter
import com.dorrorel.activity.ui.cars.adapter.ContrastResultCarsAdapter
import com.dorrorel.activity.ui.cars.carconfig.CarConfigInterator
import com.dorrorel.activity.ui.cars.carconfig.CarConfigPresenter
import com.dorrorel.activity.ui.cars.carconfig.configfilter.CarConfigFilterFragment
import com.dorrorel.activity.ui.cars.carconfig.eventbugutil.FilterConditionEvent
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemTouchHelper
import com.dorrorel.activity.ui.cars.util.CarCompareUtil
import com.dorrorel.activity.ui.cars.util.CarContrastUtil
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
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
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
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
 * Bundle keys. setup() and onSaveInstanceState() use the same values written as string literals,
 * so a rename must change both places.
 */
const val KEY_SCROLLED_Y = "scrolled_y"

const val KEY_OFFSET = "offset"

const val KEY_DIFF_ONLY = "diff_only" //是否显示不同

const val KEY_POSITION = "position"

const val KEY_DATA = "data"

@RequiresPresenter(CarConfigPresenter::class)
class CarConfigFragment : BaseFragment<CarConfigPresenter>(),
        CarConfigInterator<CompareResult>,
        ContrastResultCarsAdapter.Listener,
        DragItemListener,
        CarContrastDiractoryAdapter.DiractroySelectListener,
        CompareResultAdapter.OnWikiClickListener {
    /**
     * The comparison currently shown and the source for every adapter and for saved state. The
     * filter, select and single-car callbacks change it in place.
     */
    private var mData: CompareResult? = null
    private var mSeriesId: Long = 0
    private var mCarId: Long = 0
    /**
     * Total number of cars reported by the data. checkContentMetrics uses it as the cap on the
     * extra trailing column.
     */
    private var carTotalCount: Int = 0
    private var mDaoSession: DaoSession? = null
    private var mContrastList: MutableList<CarContrast>? = null
    private var mAddContrastAnim: AnimatorSet? = null
    private var mCityId: Long = 0
    private val carCompareUtil = CarCompareUtil.getInstance()
    /**
     * Running sum of the header list's vertical scroll. It is saved so that both lists can be
     * scrolled back to the same offset.
     */
    private var mScrolledY: Int = 0
    /**
     * Passed to the car header adapter. Its value also selects the rules in checkDiffCheckable and
     * the column cap in checkContentMetrics.
     */
    private var mPathSource = 2

    /**
     * retainInstance keeps this fragment across configuration changes. The EventBus registration
     * here is paired with the unregister in onDestroy. A missing series id or car id reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(CarConfigFragment::class.java.name)
        super.onCreate(savedInstanceState)
        retainInstance = true
        setHasOptionsMenu(true)
        EventBus.getDefault().register(this)
        arguments?.run {
            mSeriesId = getLong(KEY_SERIES_ID)
            mCarId = getLong(KEY_CAR_ID)
        }
        NBSFragmentSession.fragmentOnCreateEnd(CarConfigFragment::class.java.name)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
                CarConfigFragment::class.java.name,
                "com.dorrorel.activity.ui.newcar.CarConfigFragment", container
        )
        val createView = setContentViewKt(R.layout.fragment_compare_result, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(
                CarConfigFragment::class.java.name,
                "com.dorrorel.activity.ui.newcar.CarConfigFragment"
        )
        return createView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after setup(), which has already filled or requested the data.
        setup(savedInstanceState)
        initViewListener()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
                CarConfigFragment::class.java.name,
                "com.dorrorel.activity.ui.newcar.CarConfigFragment", this
        )
        super.onStart()
        // CarResult registration is tied to the started state and is undone in onStop.
        CarResult.register(this)
        NBSFragmentSession.fragmentStartEnd(
                CarConfigFragment::class.java.name,
                "com.dorrorel.activity.ui.newcar.CarConfigFragment"
        )
    }

    override fun onStop() {
        super.onStop()
        CarResult.unregister(this)
    }

    /**
     * The diff row flips the checkbox itself and applies the change. The directory button reads
     * the section headers and the section of the first visible row, then builds or refreshes the
     * directory adapter and toggles the popup. If the header adapter is not ready or has no
     * laid-out children, no section is found and nothing opens. Exceptions while reading the
     * headers are only printed.
     */
    private fun initViewListener() {
        view_diff_only.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                cb_diff_only.isChecked = !cb_diff_only.isChecked
                onDiffChanged(cb_diff_only.isChecked)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        tv_diractory.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                var saveSelectList: List<SectionHeader<*>>? = null
                var selectSectionHeader: SectionHeader<*>? = null
                try {
                    val headerAdapter = rv_table_header.adapter
                    val layoutManager = rv_table_header.layoutManager as LayoutManager
                    if (headerAdapter is CompareResultTableHeaderAdapter && layoutManager.childCount > 0) {
                        saveSelectList = headerAdapter.headers as List<SectionHeader<*>>?
                        selectSectionHeader = headerAdapter.getSectionForPosition(layoutManager.findFirstVisibleItemPosition())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                selectSectionHeader?.run {
                    val diractroyAdapter = rv_diractory.adapter
                    if (diractroyAdapter == null) {
                        val newAdapter = CarContrastDiractoryAdapter(saveSelectList, selectSectionHeader, this@CarConfigFragment)
                        rv_diractory.adapter = newAdapter
                    } else {
                        (diractroyAdapter as CarContrastDiractoryAdapter).refreshData(saveSelectList, selectSectionHeader)
                    }
                    if (pv_diractory.isShowing) {
                        pv_diractory.dismiss()
                    } else {
                        pv_diractory.show()
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        layout_failure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                retry()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        btn_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        btn_add_contrast.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                click(v)
                goAddCar()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    /**
     * The layout managers are set here, before fillAdapter creates adapters. sov keeps the car row
     * and the header list in step. While sov is being touched, clicks on car columns are blocked
     * so that a drag does not count as a tap.
     */
    private fun setup(savedInstanceState: Bundle?) {
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle(R.string.text_param_configuration)
        changeEmptyView()
        rv_car_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_content.layoutManager = LayoutManager(context)
        rv_table_header.layoutManager = LayoutManager(context)
        sov.setSyncViews(rv_car_list, rv_table_header)
        sov.setListener(object : SingleOrientationView.Listener {
            override fun onTouchStart() {
                rv_car_list?.run {
                    val adapter = adapter
                    if (adapter is ContrastResultCarsAdapter) {
                        adapter.forbidClick(true)
                    }
                }
            }

            override fun onTouchEnd() {
                rv_car_list?.run {
                    val adapter = adapter
                    if (adapter is ContrastResultCarsAdapter) {
                        adapter.forbidClick(false)
                    }
                }
            }
        })
        // The header list drives the grid by the same dx and dy, so rows stay aligned. mScrolledY
        // records the total for saved state.
        rv_table_header.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mScrolledY += dy
                rv_content.scrollBy(dx, dy)
            }
        })
        // Horizontal scrolling of the car row is mirrored on hsv, which holds the content columns.
        rv_car_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                hsv.scrollBy(dx, dy)
            }
        })
        // Restore path. The diff state is applied before the adapters are filled. Scroll positions
        // are restored in a posted runnable, after layout. The horizontal offset is
        // columnWidth*position minus the saved left edge. Example: width 300, position 2, left -50
        // gives 650.
        if (savedInstanceState != null && savedInstanceState.getParcelable<CompareResult>("data") != null) {
            val diffOnly = savedInstanceState.getBoolean("diff_only")
            cb_diff_only.isChecked = diffOnly
            onDiffChanged(diffOnly)
            mData = savedInstanceState.getParcelable("data")
            mData?.run {
                fillAdapter(this)
            }
            val scrolledY = savedInstanceState.getInt("scrolled_y")
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    rv_table_header.scrollTo(0, scrolledY)
                    rv_content.scrollTo(0, scrolledY)
                    savedInstanceState.let {
                        val position = it.getInt("position")
                        val offset = it.getInt("offset")

                        (rv_car_list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it.getInt("position"), offset)
                        val toScrolledX = getColumnWidth() * position - offset
                        hsv.scrollTo(toScrolledX, 0)
                    }
                }
            })
        } else {
            // No saved data, so the comparison is fetched.
            retry()
        }
        showOrHideActionBar()
        // The DAO session is created once and reused for adding and removing comparison cars.
        if (mDaoSession == null) {
            val daoMaster = DaoMaster(AppSQLiteOpenHelper.getHelper(context!!).writableDatabase)
            mDaoSession = daoMaster.newSession()
        }
        //分割线
        val space = 12.dp2px()
        rv_diractory.addItemDecoration(SpacingDecoration(space, space, true))
        val layoutParams = pv_diractory.layoutParams as CoordinatorLayout.LayoutParams
        // In portrait the directory popup starts below the action bar and uses 2 columns. In
        // landscape it has no top margin and uses 4 columns.
        val layoutManager =
                if (isPortrait()) {
                    layoutParams.setMargins(0, context!!.resources.getDimension(R.dimen.actionBarSize).toInt(), 0, 0)
                    GridLayoutManager(context, 2)
                } else {
                    layoutParams.setMargins(0, 0, 0, 0)
                    GridLayoutManager(context, 4)
                }
        pv_diractory.layoutParams = layoutParams
        rv_diractory.layoutManager = layoutManager
    }

    /**
     * Landscape hides the action bar and shows the close button in its place. Portrait does the
     * reverse.
     */
    private fun showOrHideActionBar() {
        val isPortrait: Boolean = isPortrait()
        actionBar?.run { if (isPortrait) show() else hide() }
        btn_close.visibility = if (isPortrait) View.GONE else View.VISIBLE
    }

    /**
     * Resolves the city first. When it has no id, the previous mCityId is used, which starts at 0.
     * cache() runs before load() with the same arguments, so cached data can appear before the
     * network result.
     */
    private fun retry() {
        if (context != null) {
            presenter.requestCity(requireContext(), object : LocationUtil.OnCityByUsedListener {
                override fun onSuccess(info: CurrentCity?) {
                    if (info != null && info.cityId != null) {
                        mCityId = info.cityId!!
                    }
                    presenter.cache(mSeriesId, mCarId.toString(), mCityId, 1)
                    presenter.load(mSeriesId, mCarId.toString(), mCityId, 1)
                }
            })
        }
    }

    /**
     * On the first call each adapter is created. Later calls refresh the existing ones, and the
     * drag helper is attached only when the car adapter is created. After filling, the grid width,
     * the diff availability, the empty or content state and the options menu are updated.
     */
    private fun fillAdapter(data: CompareResult) {
        mData = data
        val cars = data.cars
        val size = cars.size
        val columnWidth = getColumnWidth()
        carTotalCount = data.totalCount
        val carListAdapter = rv_car_list.adapter
        if (carListAdapter == null) {
            val contrastCarsAdapter = ContrastResultCarsAdapter(cars, columnWidth, mPathSource, data.totalCount, false)
            contrastCarsAdapter.setOnItemClick(this)
            contrastCarsAdapter.updateContrastList(mContrastList)
            contrastCarsAdapter.setDragItemListener(this)
            rv_car_list.adapter = contrastCarsAdapter
            ItemTouchHelper(DragItemTouchHelper(contrastCarsAdapter)).attachToRecyclerView(rv_car_list)
        } else {
            (carListAdapter as ContrastResultCarsAdapter).run {
                updateContrastList(mContrastList)
                update(cars)
            }
        }
        val contentAdapter = rv_content.adapter
        if (contentAdapter == null) {
            rv_content.adapter = CompareResultAdapter(cars, data.configs, size, columnWidth,
                    cb_diff_only.isChecked)
        } else {
            (contentAdapter as CompareResultAdapter).refresh(cars, data.configs, size, columnWidth, cb_diff_only.isChecked)
        }
        val tableHeaderAdapter = rv_table_header.adapter
        if (tableHeaderAdapter == null) {
            val adapter = CompareResultTableHeaderAdapter(data.tableHeaders, size, columnWidth, cb_diff_only.isChecked)
            adapter.setOnWikiClickListener(this)
            rv_table_header.adapter = adapter
        } else {
            (tableHeaderAdapter as CompareResultTableHeaderAdapter).refresh(cars, data.tableHeaders, size, columnWidth, cb_diff_only.isChecked)
        }
        // Must run after the adapters are set, because both checks read them.
        checkContentMetrics()
        checkDiffCheckable()
        if (cars.size == 0) msv.state = MultiStateLayout.STATE_EMPTY
        else msv.state = MultiStateLayout.STATE_CONTENT
        // Re-runs onPrepareOptionsMenu so the filter item follows the new state.
        activity?.run { invalidateOptionsMenu() }
    }

    /**
     * With fewer than 3 adapter items, diff mode is switched off and disabled. The exception is
     * path source 2 with exactly 2 items and no empty slot, which stays selectable. Example: 2
     * cars plus an empty slot makes 3 items, so diff stays enabled.
     */
    private fun checkDiffCheckable() {
        val contrastCarsAdapter = rv_car_list.adapter as ContrastResultCarsAdapter
        val itemCount = contrastCarsAdapter.itemCount
        if (itemCount < 3) {
            if (cb_diff_only.isChecked) {
                cb_diff_only.isChecked = false
                tv_diff_only.setTextColor(ThemeUtil.getColor(requireContext(), R.attr.color_text_secondary, R.color.color_text_secondary))
                onDiffChanged(false)
            }
            view_diff_only.isEnabled = false
            cb_diff_only.isEnabled = false
            tv_diff_only.setTextColor(ThemeUtil.getColor(requireContext(), R.attr.color_text_secondary, R.color.color_text_secondary))
            //两条数据且没有空白项时仍允许勾选
            if (mPathSource == 2 && itemCount == 2 && !contrastCarsAdapter.hasEmptyView()) {
                view_diff_only.isEnabled = true
                cb_diff_only.isEnabled = true
                tv_diff_only.setTextColor(ThemeUtil.getColor(requireContext(), R.attr.color_blue_normal, R.color.color_blue_normal))
            }
        } else {
            view_diff_only.isEnabled = true
            cb_diff_only.isEnabled = true
            tv_diff_only.setTextColor(ThemeUtil.getColor(requireContext(), R.attr.color_blue_normal, R.color.color_blue_normal))
        }
    }

    /**
     * The grid width is the column count times the column width. One extra column is added while
     * the count is below the cap: 10 for path source 1, otherwise carTotalCount. Example: 3
     * columns, total 5, width 300 gives 1200.
     */
    private fun checkContentMetrics() {
        val width = getColumnWidth()
        val adapter = rv_content.adapter
        var columnCount = 0
        if (adapter is CompareResultAdapter) {
            columnCount = adapter.columnCount
            if (if (mPathSource == 1) columnCount < 10 else columnCount < carTotalCount) {
                columnCount = columnCount.plus(1)
            }
        }
        val layoutParams: ViewGroup.LayoutParams = rv_content.layoutParams
                ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = columnCount * width
        rv_content.layoutParams = layoutParams
    }

    // 获取列宽
    private fun getColumnWidth(): Int {
        // The screen width minus the header column is split into sevenths in portrait or
        // thirteenths in landscape, and three of those parts make one column. Example: 1080 minus
        // 240 gives 840, so a portrait column is 360.
        val width = sGetApplication().getScreenWidth() - resources.getDimensionPixelSize(R.dimen.table_header_width_contrast)
        return (when {
            isPortrait() -> width.toFloat() / 7
            else -> width.toFloat() / 13
        } * 3).toInt()
    }

    /**
     * Both the grid and the header list switch their diff state. Each then posts a reset to the
     * top-left, so rows that disappear do not leave stale offsets.
     */
    private fun onDiffChanged(showDiff: Boolean) {
        var adapter: RecyclerView.Adapter<*>? = rv_content?.adapter
        if (adapter != null && adapter is CompareResultAdapter) {
            val compareResultAdapter = adapter
            compareResultAdapter.setDiff(showDiff)
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    resetOnlyAllViews()

                }
            })
        }
        adapter = rv_table_header?.adapter
        if (adapter != null && adapter is CompareResultTableHeaderAdapter) {
            val headerAdapter = adapter
            headerAdapter.setDiff(showDiff)
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    resetOnlyAllViews()
                }
            })
        }
    }

    /**
     * Returns the car row, hsv and both vertical lists to the first column and the first row.
     */
    private fun resetOnlyAllViews() {
        rv_car_list.scrollToPosition(0)
        hsv.scrollTo(0, 0)
        stopScrollAndResetPosition()
        rv_content.scrollTo(0, 0)
    }

    /**
     * The header list's fling is stopped first; otherwise a running fling would scroll it away
     * from row 0 again.
     */
    private fun stopScrollAndResetPosition() {
        rv_table_header.stopScroll()
        rv_table_header.scrollToPosition(0)
        rv_content.scrollToPosition(0)
    }

    /**
     * In portrait the empty view's add button is clickable. In landscape it is only an icon with
     * different text.
     */
    private fun changeEmptyView() {
        if (msv != null && msv.emptyView != null) {
            val emptyView: View = msv.emptyView
            val mBtnAdd: Button = emptyView.findViewById<Button>(R.id.btn_add_cars)
            val mTvAddCar: TextView = emptyView.findViewById<TextView>(R.id.tv_contrast_des)
            if (isPortrait()) {
                mTvAddCar.text = getString(R.string.text_click_to_add_cars)
                mBtnAdd.setBackgroundResource(ThemeUtil.getResourcesId(requireContext(), R.attr.ic_add_contrast_selector, R.drawable.ic_add_contrast_selector))
                mBtnAdd.isClickable = true
            } else {
                mTvAddCar.text = getString(R.string.text_to_add_cars)
                mBtnAdd.setBackgroundResource(ThemeUtil.getResourcesId(requireContext(), R.attr.ic_orientation_add_cars, R.drawable.ic_orientation_add_cars))
                mBtnAdd.isClickable = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contrast_result, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A single-car screen (mCarId not 0) hides the filter. Otherwise the filter is visible only
     * when content is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_navigation_filter)
        if (menuItem != null) {
            if (mCarId != 0L) {
                menuItem.isVisible = false
                return
            }
            menuItem.isVisible = msv.state == MultiStateLayout.STATE_CONTENT
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        }
        if (itemId == R.id.menu_navigation_filter) {
            // Without the shared compare util the item is consumed and nothing opens. The filter
            // page opens only when filter conditions are loaded.
            val instance = carCompareUtil ?: run {
                NBSActionInstrumentation.onOptionsItemSelectedExit()
                return true
            }
            if (null != instance.allConditions) {
                click(item)
                CarConfigFilterFragment.open(this, mSeriesId, mCityId)
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        }
        val selected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return selected
    }

    /**
     * The shared CarCompareUtil lists are cleared only in series mode, meaning a non-zero series
     * id.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mSeriesId != 0L) {
            clearCompareData()
        }
        EventBus.getDefault().unregister(this)
    }

    private fun clearCompareData() {
        CarCompareUtil.getInstance()?.run {
            allCars?.run { if (!isEmpty()) clear() }
            allConfigs?.run { if (!isEmpty()) clear() }
            selectConfigs?.run { if (!isEmpty()) clear() }
        }
    }

    /**
     * Writes state only when data is present. The offset is the first visible car view's left edge
     * and is written only when that view exists. Otherwise restore reads 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mData?.run {
            outState.putParcelable("data", mData)
            outState.putBoolean("diff_only", cb_diff_only.isChecked)
            outState.putInt("scrolled_y", mScrolledY)
            val manager = rv_car_list.layoutManager as LinearLayoutManager
            val first = manager.findFirstVisibleItemPosition()
            val firstView = manager.findViewByPosition(first)
            outState.putInt("position", first)
            if (firstView != null) outState.putInt("offset", firstView.left)
        }
    }

    /**
     * A directory entry scrolls both lists to its section and closes the popup.
     */
    override fun onItemClick(data: SectionHeader<*>?) {
        data?.run {
            val sectionPosition = this.sectionPosition
            rv_table_header.scrollToPosition(sectionPosition)
            rv_content.scrollToPosition(sectionPosition)
        }
        if (pv_diractory != null && pv_diractory.isShowing) {
            pv_diractory.dismiss()
        }
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, itemView: View, position: Int, data: Car) {

    }

    override fun onPictureWikiClick(url: String?) {
        WebViewFragment.open(this, url)
    }

    override fun onVideoWikiClick(url: String?) {
        url?.run { carsDetailVideoFragmentOpen(this@CarConfigFragment, this, "") }
    }

    /**
     * Removes the car at that position from mData and refills every adapter from it.
     */
    override fun onDeleteClicked(adapter: ContrastResultCarsAdapter, position: Int) {
        val carResult = mData
        if (carResult != null && position != RecyclerView.NO_POSITION) {
            carResult.remove(position)
            fillAdapter(mData!!)
        }
    }

    override fun onAddClicked(adapter: ContrastResultCarsAdapter) {
        if (click()) {
            goAddCar()
        }
    }

    /**
     * Passes the ids of the cars shown now to the car picker. The picked car comes back through
     * onReceiveResult.
     */
    private fun goAddCar() {
        if (mData != null) {
            val ids = buildIds(mData!!.cars)
            ContrastCarListFragment.open(this as ActivityHelper, mSeriesId, ids)
        }
    }

    private fun buildIds(cars: List<Car>): LongArray {
        val ids = LongArray(cars.size)
        cars.forEachIndexed { index, car -> ids[index] = car.id }
        return ids
    }

    /**
     * Runs after the city is resolved, and only when city info is returned. Cars sold online open
     * the dealer chat. Other cars open the ask-price form. Both paths send one tracking map whose
     * event name and button text follow isSaleOn.
     */
    override fun onAskPriceClicked(adapter: ContrastResultCarsAdapter, position: Int) {
        if (click().not()) return
        AppUtil.clickEvent("7xundijia", "车型对比")
        val car = adapter.getItem(position)
        if (context != null) {
            presenter.requestCity(requireContext(), object : LocationUtil.OnCityByUsedListener {
                override fun onSuccess(info: CurrentCity?) {
                    if (info != null) {
                        val trackId = getImTrackId(
                                "carConfig",
                                "carConfig"
                        )
                        val map = checkSaleOnlineClick(AssembleMapUtil
                                .get()
                                .init()
                                .add("refer_page_name", AppTracker.referer)
                                .add("click_type", if (car.isSaleOn) 1 else 2)
                                .add("series_id", car.seriesId)
                                .add("current_city_id", info.cityId)
                                .add("series", car.seriesName)
                                .add("button_position", "carConfigCompare_carConfigCompare")
                                .add("page_name", "汽车配置对比页-配置")
                                .add("click_id", trackId)
                                .add("model", car.name)
                                .add("model_id", car.id)
                                .add(
                                        "button_name",
                                        if (car.isSaleOn) car.isSaleOnText else "询底价"
                                )
                                .build())
                        map.setZhugeTrack(if (car.isSaleOn) "sale_online_click" else "query_price_click"
                        )
                        if (car.isSaleOn) {
                            IMHandleUtil.getDealer(context,
                                    activity?.fragmentManager,
                                    car.seriesId,
                                    car.id,
                                    0,
                                    trackId)
                        } else {
                            trackAppClick("askPrice_carCompare")
                            // A missing id is passed as 0, for which the form requests the
                            // location-based city itself.
                            AskPriceFragment.open(this@CarConfigFragment, "serconfig", car.seriesId,
                                    car.id, car.fullDisplayName, info.provinceId ?: 0L, info.cityId ?: 0L,
                                    info.name, car.seriesName)
                        }
                    }
                }
            })
        }
    }

    /**
     * Adding stores the car through the DAO, refreshes its column, updates the badge and plays the
     * animation. Removing only deletes it and updates the list, without touching the badge.
     */
    override fun onAddContrastClicked(adapter: ContrastResultCarsAdapter?, car: Car, add: Boolean, position: Int) {
        if (add) {
            if (mDaoSession != null) {
                val carContrast = CarContrastUtil.insert(mDaoSession!!, car)
                if (null != mContrastList) mContrastList!!.add(carContrast)
                adapter?.notifyItemChanged(position)
                changeContrastCount(mContrastList?.size)
                changeContrastAnimation()
            }
        } else {
            if (mDaoSession != null) {
                val delCar = CarContrastUtil.delete(mDaoSession!!, car)
                if (null != mContrastList) mContrastList!!.remove(delCar)
            }
        }
    }

    /**
     * A null or non-positive count hides the badge. 100 or more shows the limit text; for example,
     * 150 shows the limit. Smaller counts show the number.
     */
    private fun changeContrastCount(count: Int?) {
        if (count == null || count <= 0) {
            tv_contrast_count.visibility = View.INVISIBLE
        } else {
            if (count in 100..Integer.MAX_VALUE) {
                tv_contrast_count.setText(R.string.text_ninety_nine_limit)
            } else {
                tv_contrast_count.text = count.toString()
            }
            tv_contrast_count.visibility = View.VISIBLE
        }
    }

    /**
     * The animator is built once and reused on each call. It moves from (-r, r) to (r, -r) while
     * scaling 0 to 1.3 to 0 over 500 ms, where r is half the button height.
     */
    private fun changeContrastAnimation() {
        view_contrast_count_animation.visibility = View.VISIBLE
        if (null == mAddContrastAnim) {
            val btnHeight = resources.getDimensionPixelSize(R.dimen.go_contrast_btn_height).toFloat()
            val radius = btnHeight / 2.0f

            val xHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -radius, radius)
            val yHolder = PropertyValuesHolder
                    .ofFloat(View.TRANSLATION_Y, radius, -radius)
            val translateAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    view_contrast_count_animation, xHolder, yHolder
            )
            translateAnimator.duration = 500
            val yScaleHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.3f, 0f)
            val xScaleHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.3f, 0f)
            val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    view_contrast_count_animation, yScaleHolder, xScaleHolder
            )
            scaleAnimator.duration = 500
            mAddContrastAnim = AnimatorSet()
            mAddContrastAnim!!.playTogether(translateAnimator, scaleAnimator)
        }
        mAddContrastAnim!!.start()
    }

    override fun onRefreshData() {
        rv_content.adapter?.notifyDataSetChanged()
    }

    /**
     * A dragged car column reorders the matching content column, so values stay under their car.
     */
    override fun onDragged(from: Int, to: Int) {
        notifyContentRefresh(from, to)
    }

    private fun notifyContentRefresh(from: Int, to: Int) {
        rv_content.adapter?.run {
            if (this is CompareResultAdapter) {
                this.onItemDragged(from, to)
            }
        }
    }

    /**
     * Delayed by 50 ms. The failure state is set only when the cache step did not succeed, so
     * cached content stays visible and only the snackbar reports the error.
     */
    override fun onRefreshFailure(message: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (!presenter.getCacheSuccess()) {
                    msv.state = MultiStateLayout.STATE_FAILURE
                }
                UIUtils.showFailSnackBar(cl, message)
            }
        }, 50)
    }

    override fun onToastFailure(errMsg: String) {
        UIUtils.showFailSnackBar(cl, errMsg)
    }

    override fun onRefreshSuccess(data: CompareResult) {
        mData = data
        fillAdapter(mData!!)
    }

    /**
     * Replaces cars and configs inside the existing mData and keeps its other fields. It does
     * nothing when no data is loaded yet. The car row then scrolls back to the start.
     */
    override fun onFilterSuccess(data: CompareResult) {
        mData?.run {
            cars.clear()
            cars.addAll(data.cars)
            configs.clear()
            configs.addAll(data.configs)
            fillAdapter(mData!!)
            rv_car_list.smoothScrollToPosition(0)
        }
    }

    /**
     * Each config's values are cloned so that mData does not share Value objects with the given
     * list. A group's list is replaced only when every value was cloned. build() runs before
     * filling, and the car row scrolls to the last car.
     */
    override fun onSelectSuccess(configList: List<CompareResult.Config>) {
        if (configList.isNotEmpty()) {
            val configs = configList.toMutableList()
            configs.forEach { config ->
                val values = mutableListOf<CompareResult.Value>()
                config.configs?.run { forEach { values.add(it.cloneMe()) } }
                if (values.size == config.configs?.size) config.configs = values
            }
            mData?.run {
                this.configs = configs
                build()
                fillAdapter(mData!!)
                rv_car_list.smoothScrollToPosition(if (mData!!.cars.size > 0) mData!!.cars.size - 1 else 0)
            }
        }
    }

    /**
     * Appends the new car, then merges its values into mData's configs by group name and then
     * config name. Groups or names missing from mData are not added. The search stops at the first
     * matching group.
     */
    override fun onSingleCarSuccess(data: CompareResult) {
        mData?.run {
            cars.addAll(data.cars)
            configs.forEach { config ->
                val groupName = config.groupName
                val valueLists = config.configs
                for (configAdd in data.configs) {
                    val tempGrupName = configAdd.groupName
                    val tempValueLists = configAdd.configs
                    if (groupName == tempGrupName) {
                        valueLists.forEach { value ->
                            val valName = value.name
                            val valValues = value.values
                            tempValueLists.forEach {
                                val tmepValName = it.name
                                val tempValValues = it.values
                                if (valName == tmepValName) valValues.addAll(tempValValues)
                            }
                        }
                        break
                    }
                }
            }
            fillAdapter(mData!!)
            rv_car_list.smoothScrollToPosition(if (mData!!.cars.size > 0) mData!!.cars.size - 1 else 0)
        }
    }

    /**
     * The views are reset to the top before the filtered request, which uses type 3 and the
     * event's filter fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterCondition(result: FilterConditionEvent) {
        resetOnlyAllViews()
        filterRetry(result.carYear, result.transmission, result.displacement, result.peakpower, result.pedm)
    }

    private fun filterRetry(carYear: String?, transmission: String?, displacement: String?, peakpower: String?, pedm: String?) {
        if (context != null) {
            presenter.requestCity(requireContext(), object : LocationUtil.OnCityByUsedListener {
                override fun onSuccess(info: CurrentCity?) {
                    if (info != null && info.cityId != null) {
                        mCityId = info.cityId!!
                    }
                    presenter.filter(mSeriesId, mCityId, 3, carYear, transmission, displacement, peakpower, pedm, "")
                }
            })
        }
    }

    /**
     * Reacts only to path sources 3 and 4, and ignores a car that is already shown. A car already
     * in the shared compare util is appended locally and the presenter builds its info. Any other
     * car is loaded by id from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(result: CarResult) {
        if (result.pathSource == 3 || result.pathSource == 4) {
            mData?.run { if (mData!!.cars.contains(result.result)) return }
            val allCompareCars = carCompareUtil.allCars
            if (allCompareCars.contains(result.result)) {
                val resultCar = allCompareCars[allCompareCars.indexOf(result.result)]
                mData?.run {
                    val carList = mData!!.cars
                    carList.add(resultCar)
                    mData!!.cars = carList
                    presenter.buildSelectCarInfo(carList)
                }
            } else {
                presenter.singleCarLoad(mSeriesId, mCityId, 1, result.result!!.id.toString())
            }
        }
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CarConfigFragment::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
                CarConfigFragment::class.java.name,
                "com.dorrorel.activity.ui.newcar.CarConfigFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
                CarConfigFragment::class.java.name,
                "com.dorrorel.activity.ui.newcar.CarConfigFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CarConfigFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        const val KEY_CAR_ID = "car_id"
        const val KEY_IS_STICKY = "isSticky"
        const val KEY_SERIES_ID = "series_id"

        /**
         * Series mode, with the sticky flag stored in the arguments.
         */
        @JvmOverloads
        fun open(helper: ContextHelper, seriesId: Long, isSticky: Boolean = false) {
            val bundle = Bundle()
            bundle.putLong(KEY_SERIES_ID, seriesId)
            bundle.putBoolean(KEY_IS_STICKY, isSticky)
            CompareResultActivity.open(helper, CarConfigFragment::class.java.name, bundle, 1)
        }

        /**
         * Single-car mode. The non-zero car id hides the filter menu item.
         */
        fun open(helper: ContextHelper, seriesId: Long, carId: Long) {
            val bundle = Bundle()
            bundle.putLong(KEY_SERIES_ID, seriesId)
            bundle.putLong(KEY_CAR_ID, carId)
            CompareResultActivity.open(helper, CarConfigFragment::class.java.name, bundle, 1)
        }
    }
}
