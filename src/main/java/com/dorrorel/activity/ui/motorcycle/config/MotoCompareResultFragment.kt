/*
 * Shows a side-by-side spec table for a set of vehicle ids. The ids are loaded through the
 * presenter together with the current city, and the result fills three synced lists: a horizontal
 * column list of cars, a sticky row-header table and the content table. Adding through the
 * EventBus selection event, deleting and dragging a column all keep `mIds` in step with the data
 * and reload or refresh it. The "differences only" toggle, the section directory popup and the
 * saved scroll position all operate on the same adapters that `fillAdapter` creates once and
 * updates afterwards.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.adapter.CarContrastDiractoryAdapter
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemTouchHelper
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.motorcycle.brandselect.MotoSelectResult
import com.dorrorel.activity.ui.motorcycle.brandselect.brand.MotoBrandSlideFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.PopupView
import com.dorrorel.activity.view.SingleOrientationView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.ext.isPortrait
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.MotoCar
import com.dorrorel.data.entity.MotoCompareResult
import com.dorrorel.lib.widgets.data.SectionHeader
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(MotoCompareResultPresenter::class)
class MotoCompareResultFragment : BaseFragment<MotoCompareResultPresenter>(),
        MotoCompareResultInteractor,
        DragItemListener,
        MotoCarsResultAdapter.MotoCarsResultListener,
        CarContrastDiractoryAdapter.DiractroySelectListener {

    /**
     * `checkDiffCheckable` enables the diff-only toggle only when the car adapter reports at least
     * this value plus one items, so with 2 items it stays disabled and with 3 it turns on.
     */
    private val DIFF_CHECKABLE_FLOOR = 2
    /**
     * Blocks a second tap from opening the brand selector twice. It is set by both add paths and
     * cleared again in `onResume`.
     */
    private var isClicked: Boolean = false

    /**
     * Bundle keys for `onSaveInstanceState` and the restore branch in `setup`; `KEY_OFFSET` may be
     * absent, and `getInt` then yields 0.
     */
    private val KEY_DATA = "data"
    private val KEY_DIFF_ONLY = "diff_only"
    private val KEY_SCROLLED_Y = "scrolled_y"
    private val KEY_OFFSET = "offset"
    private val KEY_POSITION = "position"

    companion object {

        /**
         * Column cap used by `checkContentMetrics`: below it the content width gets one extra
         * column, and at or above it no extra column is added.
         */
        val UPPER_LIMIT = 10

        /**
         * The ids travel under the "ids" key and are read back in `onCreate`. Passing null leaves
         * the key absent, so `mIds` starts null and `buildIds` later seeds from the car adapter
         * instead.
         */
        fun open(helper: ContextHelper, ids: LongArray?) {
            val bundle = Bundle()
            if (ids != null) {
                bundle.putLongArray("ids", ids)
            }
            MotoCompareResultActivity.open(helper, bundle)
        }

    }

    private var mCityMemory: CityMemory = CityMemory()

    private val mCbDiffOnly: CheckBox by bindView(R.id.moto_cb_diff_only)
    private val mTvDiffOnly: TextView by bindView(R.id.moto_tv_diff_only)
    private val mViewDiffOnly: LinearLayout by bindView(R.id.moto_view_diff_only)
    private val mRvCarList: RecyclerView by bindView(R.id.moto_rv_car_list)
    private val mRvContent: RecyclerView by bindView(R.id.moto_rv_content)
    private val mRvTableHeader: RecyclerView by bindView(R.id.moto_rv_table_header)
    private val mMsv: MultiStateLayout by bindView(R.id.moto_msv)
    private val mHsv: HorizontalScrollView by bindView(R.id.moto_hsv)
    private val mBtnClose: Button by bindView(R.id.moto_btn_close)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    private val mSov: SingleOrientationView by bindView(R.id.moto_sov)
    private val mPvDirectory: PopupView by bindView(R.id.moto_pv_directory)
    private val mRvDirectory: RecyclerView by bindView(R.id.moto_rv_directory)

    /**
     * Ordered ids sent to `presenter.load`. `buildIds` rebuilds it on add or delete, and
     * `switchIds` reorders it after a drag, so the next reload keeps the user's column order.
     */
    private var mIds: LongArray? = null
    private var mCarAdapter: MotoCarsResultAdapter? = null
    /**
     * Last loaded result, replaced on every `fillAdapter` and written to the saved state; when it
     * is null nothing is saved.
     */
    private var mData: MotoCompareResult? = null
    /**
     * Running sum of vertical deltas from the header list, for example dy 30 then -10 gives 20. It
     * is saved so the vertical position can be reapplied after recreation.
     */
    private var mScrolledY: Int = 0

    /**
     * Created once in `setup` from the writable database when still null.
     */
    private var mDaoSession: DaoSession? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_mobile_compare_result, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup(savedInstanceState)
    }

    /**
     * Registers for EventBus here so that `receiveMotoCarResult` receives selections made in the
     * brand selector; `onDestroyView` unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        mIds = arguments?.getLongArray("ids")
        EventBus.getDefault().register(this)
    }

    /**
     * Only rebinds the content rows; the header and car lists are left untouched.
     */
    override fun onRefreshData() {
        mRvContent.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs on every view creation. It configures the lists and listeners, then either restores
     * from the bundle or starts a fresh load, and finally sizes the directory popup for the
     * current orientation.
     */
    private fun setup(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        allowBack(true, R.drawable.ic_back_normal)
        setTitle(R.string.text_contrast)
        mCarAdapter = MotoCarsResultAdapter(null)
        mCarAdapter?.setListener(this)
        changeEmptyView()

        mRvCarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRvContent.layoutManager = LayoutManager(context)
        mRvTableHeader.layoutManager = LayoutManager(context)
        // Both views handed to `mSov` are the car column list and the row header list, whose
        // scroll listeners below drive the other two views.
        mSov.setSyncViews(mRvCarList, mRvTableHeader)
        requireView().findViewById<Button>(R.id.moto_btn_close).setOnClickListener { finish() }

        view?.findViewById<View>(com.dorrorel.data.R.id.layout_failure)?.setOnClickListener { retry() }
        // Button inside the empty view; it shares the `isClicked` guard with `onAddClicked` but
        // opens the selector with no preselected ids.
        view?.findViewById<Button>(R.id.view_add_model)?.setOnClickListener {
            if (isClicked) {
                return@setOnClickListener
            }
            isClicked = true
            MotoBrandSlideFragment.open(this, null)
        }
        requireView().findViewById<LinearLayout>(R.id.moto_view_diff_only).setOnClickListener { changeDiff() }
        requireView().findViewById<TextView>(R.id.moto_tv_directory).setOnClickListener { onClickDirectory() }

        // While a touch on `mSov` is in progress, clicks on car columns are suppressed so that a
        // scroll gesture is not also taken as a tap.
        mSov.setListener(object : SingleOrientationView.Listener {
            override fun onTouchStart() {
                (mRvCarList.adapter as? MotoCarsResultAdapter)?.forbidClick(true)
            }

            override fun onTouchEnd() {
                (mRvCarList.adapter as? MotoCarsResultAdapter)?.forbidClick(false)
            }
        })
        // The header list leads the vertical scrolling: the content list is scrolled by the same
        // delta, and the delta is accumulated into `mScrolledY` for saving.
        mRvTableHeader.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mScrolledY += dy
                mRvContent.scrollBy(dx, dy)
            }
        })
        // Horizontal movement of the car row is mirrored onto `mHsv`, which holds the content
        // table, so the spec columns stay under their cars.
        mRvCarList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mHsv.scrollBy(dx, dy)
            }
        })

        // The restore branch runs only when parcelled data exists; otherwise `retry` loads from
        // scratch using `mIds`.
        if (savedInstanceState != null && savedInstanceState.getParcelable<MotoCompareResult>(KEY_DATA) != null) {
            val diffOnly = savedInstanceState.getBoolean(KEY_DIFF_ONLY)
            mCbDiffOnly.isChecked = diffOnly
            // On a new view the table adapters are still null, so this call changes nothing; the
            // restored checkbox state reaches the tables because `fillAdapter` reads
            // `mCbDiffOnly.isChecked`.
            onDiffChanged(diffOnly)
            mData = savedInstanceState.getParcelable(KEY_DATA)
            if (mData != null){
                fillAdapter(mData)
            }
            val scrolledY = savedInstanceState.getInt(KEY_SCROLLED_Y)
            // Posted so that the scroll calls run after the lists have been laid out with the
            // restored data.
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    mRvTableHeader.scrollTo(0, scrolledY)
                    mRvContent.scrollTo(0, scrolledY)

                    val position = savedInstanceState.getInt(KEY_POSITION)
                    val offset = savedInstanceState.getInt(KEY_OFFSET)
                    (mRvCarList.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(savedInstanceState.getInt(KEY_POSITION), offset)
                    // Converts the saved first-visible column and its left edge into a pixel
                    // offset. For example, position 2, column width 300 and offset -120 give 600 +
                    // 120 = 720.
                    val hsvX = position * getColumnWidth() - offset
                    mHsv.scrollTo(hsvX, 0)
                }
            })
        } else {
            retry()
        }
        showOrHideActionBar()
        // The session is built only once per fragment instance, even though `setup` runs again on
        // each view creation.
        if (mDaoSession == null){
            val dbHelper = AppSQLiteOpenHelper.getHelper(context!!)
            val db = dbHelper.writableDatabase
            mDaoSession = DaoMaster(db).newSession()
        }

        //目录的初始化
        val itemDecoration = SpacingDecoration(12.dp2px(), 12.dp2px(), true)
        // The margin and span count below depend on orientation. In portrait the popup starts
        // below the action bar height with 2 columns; in landscape, where `showOrHideActionBar`
        // hides the bar, it has no top margin and 4 columns.
        mRvDirectory.addItemDecoration(itemDecoration)
        val layoutParams = mPvDirectory.layoutParams
        val coLayParams = layoutParams as CoordinatorLayout.LayoutParams
        val gridLayoutManager: GridLayoutManager
        if (isPortrait()) {
            coLayParams.setMargins(0, context?.resources?.getDimension(R.dimen.actionBarSize)?.toInt()
                    ?: 0, 0, 0)
            gridLayoutManager = GridLayoutManager(context, 2)
        } else {
            coLayParams.setMargins(0, 0, 0, 0)
            gridLayoutManager = GridLayoutManager(context, 4)
        }
        mPvDirectory.layoutParams = coLayParams
        mRvDirectory.layoutManager = gridLayoutManager
    }

    /**
     * The toolbar home arrow behaves like the landscape close button and finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Unregisters from the bus, which balances the registration made in `onCreate`.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The city lookup is asynchronous. The loading state and the presenter request happen only in
     * its success callback, with city id 0 when no city is available. This path is shared by the
     * first load, the failure-view tap and each added car.
     */
    private fun retry() {
        mCityMemory.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                mMsv.setState(MultiStateLayout.STATE_LOADING)
                presenter.load(mIds, city?.cityId ?: 0L)
            }
        })
    }

    /**
     * The horizontal position is stored as the first visible column index plus that view's left
     * edge, which `setup` turns back into an `mHsv` offset. The offset is skipped when the view
     * cannot be found.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mData != null) {
            outState.putParcelable(KEY_DATA, mData)
            outState.putBoolean(KEY_DIFF_ONLY, mCbDiffOnly.isChecked)
            outState.putInt(KEY_SCROLLED_Y, mScrolledY)

            val fistVisLayoutManager = mRvCarList.layoutManager as LinearLayoutManager
            val position = fistVisLayoutManager.findFirstVisibleItemPosition()
            val firstView = fistVisLayoutManager.findViewByPosition(position)
            outState.putInt(KEY_POSITION, position)
            if (firstView != null) {
                outState.putInt(KEY_OFFSET, firstView.left)
            }
        }
    }

    /**
     * Both first loads and reloads after add, delete or retry land here and rebuild every list.
     */
    override fun onLoadSuccess(response: MotoCompareResult) {
        fillAdapter(response)
    }

    /**
     * Switches to the failure layout, whose tap listener set in `setup` calls `retry`.
     */
    override fun onLoadFailure(message: String) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(mCl, message)
    }

    /**
     * Called from the directory popup. It jumps both row lists to the chosen section, then closes
     * the popup if it is open.
     */
    override fun onItemClick(data: SectionHeader<*>?) {
        if (data != null) {
            val sectionPosition = data.sectionPosition
            mRvTableHeader.scrollToPosition(sectionPosition)
            mRvContent.scrollToPosition(sectionPosition)

        }
        if (mPvDirectory.isShowing()) {
            mPvDirectory.dismiss()
        }
    }

    /*比较列表添加*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMotoCarResult(event: MotoSelectResult?) {
        // Builds a `MotoCar` from the selection only to test membership. `contains` relies on
        // `MotoCar` equality, and a match exits without changing ids or reloading.
        event?.let {
            val result = event.result
            //比较车型的去重逻辑
            val item = MotoCar(result.id, result.imageUrl, result.name, result.brandName, result.year, result.saleType, result.price, result.brandId)
            if (mData != null) {
                val cars = mData?.cars
                if (cars?.contains(item) == true) {
                    return@let
                }
            }
            // The id is added before `retry` so that the reload requests the enlarged list, and
            // the selection is then stored through the presenter.
            buildIds(result.id, true)
            retry()
            presenter.addToDatabase(result)
        }
    }


    //不同点切换
    private fun changeDiff() {
        // The checkbox is flipped in code because the click listener sits on the surrounding
        // layout rather than on the box itself.
        mCbDiffOnly.isChecked = !mCbDiffOnly.isChecked
        onDiffChanged(mCbDiffOnly.isChecked)
    }

    //目录点击
    private fun onClickDirectory() {

        // Takes the section list and the section of the first visible header row from the header
        // adapter. Any failure, including a cast, is printed and leaves both values null, and then
        // the popup is not toggled.
        var items: List<SectionHeader<String>>? = null
        var currentSection: SectionHeader<String>? = null
        try {
            val adapter = mRvTableHeader.adapter
            val layoutManager = mRvTableHeader.layoutManager
            val layoutMgr = if (layoutManager is LayoutManager) layoutManager else null
            if (adapter is MotoCompareResultTableHeaderAdapter  //adapter 不为null
                    && layoutMgr != null && layoutMgr.childCount > 0) {
                items = adapter.headers as List<SectionHeader<String>>?
                currentSection = adapter.getSectionForPosition(layoutMgr.findFirstVisibleItemPosition()) as SectionHeader<String>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (currentSection != null) {
            // The directory adapter is created on the first open and refreshed on later opens, so
            // the highlighted section follows the current scroll position.
            val itemsAdappter = mRvDirectory.adapter

            if (itemsAdappter == null) {
                val itemAdapter = CarContrastDiractoryAdapter(items, currentSection, this)
                mRvDirectory.adapter = itemAdapter
            } else {
                (itemsAdappter as CarContrastDiractoryAdapter).refreshData(items, currentSection)
            }
            if (mPvDirectory.isShowing()) {
                mPvDirectory.dismiss()
            } else {
                mPvDirectory.show()
            }
        }
    }

    //车型比较删除
    override fun onDeleteClicked(adapter: MotoCarsResultAdapter, position: Int) {
        // A position of -1 is ignored. `remove` returns the deleted id, which the presenter and
        // `buildIds` use so that the database and `mIds` match the redrawn table.
        if (mData != null && position != -1) {
            val removed = mData?.remove(position) ?: 0L
            fillAdapter(mData)
            presenter?.removeChecked(removed)
            buildIds(removed, false)
        }
    }

    //车型比较添加
    override fun onAddClicked() {
        if (isClicked) {
            return
        }
        isClicked = true
        // Current column ids are passed to the selector, which the plain empty-view button does
        // not do.
        MotoBrandSlideFragment.open(this, mCarAdapter?.getIds()?.toLongArray())
    }

    /**
     * Uses a copy of `mIds`, or the car adapter's ids when `mIds` is null, then appends or removes
     * the first matching id. For example, [5, 8] with 9 added gives [5, 8, 9], and with 8 removed
     * gives [5].
     */
    private fun buildIds(newId: Long, add: Boolean) {
        var temp: MutableList<Long> = mutableListOf()
        if (mIds == null) {
            if (mRvCarList.adapter is MotoCarsResultAdapter)
                temp = (mRvCarList.adapter as MotoCarsResultAdapter).getIds()
        } else {
            mIds!!.forEach {
                temp.add(it)
            }
        }
        if (add)
            temp.add(newId)
        else
            temp.remove(newId)
        mIds = LongArray(temp.size)
        for (i in mIds!!.indices) {
            mIds!![i] = temp[i]
        }
    }

    //填充界面所有view
    private fun fillAdapter(result: MotoCompareResult?) {
        // `mData` is assigned before the null check, so a null result clears it without touching
        // any view.
        mData = result
        result?.let {
            val cars = it.cars
            val smCount = cars.size
            val columnWidth = getColumnWidth()
            mCarAdapter?.let {
                it.updateCar(cars, columnWidth, smCount, false)
                it.setDragItemListener(this)
                mCarAdapter?.setListener(this)
                // The touch helper is attached only when the car list has no adapter yet, which is
                // the first fill; later fills only notify, so dragging is not hooked up twice.
                val swipeController = DragItemTouchHelper(it)
                val itemTouchHelper = ItemTouchHelper(swipeController)
                if (mRvCarList.adapter == null) itemTouchHelper.attachToRecyclerView(mRvCarList)
                if (mRvCarList.adapter == null) {
                    mRvCarList.adapter = it
                } else {
                    mRvCarList.adapter?.notifyDataSetChanged()
                }
            }

            // Content and header adapters are created on the first fill and updated afterwards;
            // both receive the same configs, column count, width and diff-only flag.
            val contentAdapter = mRvContent.adapter
            if (contentAdapter !is MotoCompareResultAdapter) {
                mRvContent.adapter = MotoCompareResultAdapter(result.configs, smCount, columnWidth, mCbDiffOnly.isChecked)
            } else {
                contentAdapter.update(result.configs, smCount, columnWidth, mCbDiffOnly.isChecked)
            }

            val headerAdapter = mRvTableHeader.adapter
            if (headerAdapter !is MotoCompareResultTableHeaderAdapter) {
                mRvTableHeader.adapter = MotoCompareResultTableHeaderAdapter(result.configs, smCount, columnWidth, mCbDiffOnly.isChecked)
            } else {
                headerAdapter.update(result.configs, smCount, columnWidth, mCbDiffOnly.isChecked)
            }

            // Width and toggle checks run after the adapters are updated because both read the new
            // adapter state; an empty car list shows the empty state.
            checkContentMetrics()
            checkDiffCheckable()
            if (cars.size == 0)
                mMsv.setState(MultiStateLayout.STATE_EMPTY)
            else
                mMsv.setState(MultiStateLayout.STATE_CONTENT)

            // Rebuilds the options menu after each fill.
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Deferred with `post` so that the id swap and the column reorder happen after the drag
     * callback returns. Equal positions are ignored.
     */
    override fun onDragged(from: Int, to: Int) {
        if (to == from) {
            return
        }
        mRvCarList.post {
            switchIds(from, to)
            notifyContentRefresh(from, to)
            mRvContent.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Exchanges the two entries instead of shifting them. For example, [1, 2, 3] with from 0 and
     * to 2 becomes [3, 2, 1]. Indexes outside `mIds` make it do nothing.
     */
    private fun switchIds(from: Int, to: Int) {
        if (mIds == null || mIds!!.size <= to || mIds!!.size <= from){
            return
        }
        val temp = mIds!![from]
        mIds!![from] = mIds!![to]
        mIds!![to] = temp
    }

    private fun notifyContentRefresh(from: Int, to: Int) {
        val adapter = mRvContent.adapter
        if (adapter is MotoCompareResultAdapter) {
            adapter.onItemDragged(from, to)
        }
    }

    /**
     * The content table is widened to column width times column count, plus one extra column below
     * `UPPER_LIMIT`. For example, 4 columns of 360 px give 1800 px. With no content adapter the
     * width becomes 0.
     */
    private fun checkContentMetrics() {
        val width = getColumnWidth()
        val count = if (mRvContent.adapter is MotoCompareResultAdapter) {
            (mRvContent.adapter as MotoCompareResultAdapter).getColumnCount().let { if (it < UPPER_LIMIT) it + 1 else it }
        } else 0
        val params = mRvContent.layoutParams ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.width = width * count
        mRvContent.layoutParams = params
    }

    /**
     * Turns the diff toggle and its label on or off from the car count. When it is disabled while
     * checked, the box is unchecked and the tables are switched back to all rows.
     */
    private fun checkDiffCheckable() {
        val adapter: MotoCarsResultAdapter? = if (mRvCarList.adapter is MotoCarsResultAdapter) mRvCarList.adapter as MotoCarsResultAdapter else null

        adapter?.apply {
            if (itemCount < DIFF_CHECKABLE_FLOOR + 1) {
                if (mCbDiffOnly.isChecked){
                    mCbDiffOnly.isChecked = false
                    mTvDiffOnly.setTextColor(ThemeUtil.getColor(context!!, R.attr.color_text_secondary, R.color.color_text_secondary))
                    onDiffChanged(false)
                }
                mViewDiffOnly.isEnabled = false
                mCbDiffOnly.isEnabled = false
                mTvDiffOnly.setTextColor(ThemeUtil.getColor(context!!, R.attr.color_text_secondary, R.color.color_text_secondary))
            } else {
                mViewDiffOnly.isEnabled = true
                mCbDiffOnly.isEnabled = true
                mTvDiffOnly.setTextColor(ThemeUtil.getColor(context!!, R.attr.color_blue_normal, R.color.color_blue_normal))
            }
        }
    }

    //改变diffOnly
    private fun onDiffChanged(checked: Boolean) {
        // Each table adapter gets the new flag, and a posted reset follows once for every adapter
        // that is present, so the reset can run twice.
        var adapter = mRvContent.adapter
        if (adapter is MotoCompareResultAdapter) {
            adapter.setDiff(checked)
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    resetOnlyAllViews()
                }
            })
        }

        adapter = mRvTableHeader.adapter
        if (adapter is MotoCompareResultTableHeaderAdapter) {
            adapter.setDiff(checked)
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    resetOnlyAllViews()
                }
            })
        }
    }

    //resetAll
    private fun resetOnlyAllViews() {
        // Returns the car row, the horizontal table and both row lists to the start, because the
        // row set changes when the diff filter changes.
        mRvCarList.scrollToPosition(0)
        mHsv.scrollTo(0, 0)
        stopScrollAndResetPosition()
        mRvContent.scrollTo(0, 0)
    }

    private fun stopScrollAndResetPosition() {
        mRvTableHeader.stopScroll()
        mRvTableHeader.scrollToPosition(0)
        mRvContent.scrollToPosition(0)
    }

    /**
     * In portrait the empty view's button is clickable and shows the add selector. In landscape it
     * gets another image and cannot be clicked, and the text changes with it.
     */
    private fun changeEmptyView() {
        if (mMsv?.emptyView != null) {
            val emptyView = mMsv.emptyView
            val btn = emptyView.findViewById<Button>(R.id.view_add_model)
            val tv_des = emptyView.findViewById<TextView>(R.id.tv_contrast_des)
            if (isPortrait()) {
                tv_des.text = getString(R.string.text_click_to_add_cars)
                btn.setBackgroundResource(ThemeUtil.getResourcesId(context!!, R.attr.ic_add_contrast_selector, R.drawable.ic_add_contrast_selector))
                btn.isClickable = true
            } else {
                tv_des.text = getString(R.string.text_to_add_cars)
                btn.setBackgroundResource(ThemeUtil.getResourcesId(context!!, R.attr.ic_orientation_add_cars, R.drawable.ic_orientation_add_cars))
                btn.isClickable = false
            }
        }
    }

    /**
     * Portrait keeps the action bar and hides the close button; landscape hides the bar and shows
     * `mBtnClose` as the way out.
     */
    private fun showOrHideActionBar() {
        val isP = isPortrait()
        val actionBar = actionBar
        actionBar?.apply {
            if (isP) show() else hide()
        }
        mBtnClose.visibility = if (isP) View.GONE else View.VISIBLE
    }

    /**
     * Screen width minus the fixed header width, times 3/7 in portrait or 3/13 in landscape. For
     * example, 1080 - 240 = 840 gives 360 in portrait, and 2340 - 240 = 2100 gives about 484 in
     * landscape.
     */
    private fun getColumnWidth(): Int {
        val width = ((sGetApplication() as Context).getScreenWidth()
                - resources.getDimensionPixelSize(R.dimen.table_header_width_contrast)).let {
            if (isPortrait()) it / 7.0f * 3 else it / 13.0f * 3
        }.toInt()
        return width
    }

    /**
     * Clearing the guard here lets the selector open again after the user returns from it.
     */
    override fun onResume() {
        super.onResume()
        isClicked = false
    }
}
