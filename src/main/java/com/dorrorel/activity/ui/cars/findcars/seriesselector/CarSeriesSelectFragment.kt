/*
 * Shows one car brand's header card, a horizontal strip of levels and a grouped list of series,
 * with data and state handled by CarSeriesSelectPresenter. The static open either hands the brand
 * id to a demotion page or starts FragmentContainerActivity with the brand id and name in a
 * bundle. When the view is created, the fragment reads those arguments, fills the header, passes
 * the brand to the presenter, asks it to load cache and then data, and only then wires up the
 * views. Results come back through the interactor callbacks, which build or refresh the two
 * adapters and switch MultiStateLayout between content and failure.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter.CarSeriesGroupAdapter
import com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter.LevelsAdapter
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarBrandInfoNew
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarsLevelItem
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesGroupBaseData
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesSelectItem
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter

/**
 * The annotation supplies the presenter. Implementing the interactor receives load results, and
 * implementing the adapter listener receives series taps.
 */
@RequiresPresenter(CarSeriesSelectPresenter::class)
class CarSeriesSelectFragment : BaseFragment<CarSeriesSelectPresenter>(), CarSeriesSelectInteractor,
        CarSeriesGroupAdapter.CarSeriesSelectListener {

    /**
     * Both adapters are created on the first result and reused afterwards, so later results only
     * swap data and the level click handler is attached once.
     */
    private var mLevelsAdapter: LevelsAdapter? = null
    private var seriesGroupAdapter: CarSeriesGroupAdapter? = null
    private val mFlBrandCard: RelativeLayout by bindView(R.id.rl_brand_card)
    private val mIvBrandCard: SimpleDraweeView by bindView(R.id.iv_brand_card)
    private val mTvBrandName: TextView by bindView(R.id.tv_brand_name)
    private val mRvLevel: RecyclerView by bindView(R.id.rv_levels)
    private val mRvCarSeries: RecyclerView by bindView(R.id.rv_car_series)
    private val mScrollView: HeaderScrollView by bindView(R.id.scroll_view)
    private val mMsv: MultiStateLayout by bindView(R.id.msv)

    /**
     * Runs from the arguments alone, before any loaded data exists. showBrandInfo later overwrites
     * the name text with the loaded brand name.
     */
    private fun bindBrandHeader(brandId: Int, brandName: String) {
        setTitle(brandName)
        presenter.setBrandInfo(brandId, brandName)
        mFlBrandCard.background = ShapeUtils.getRoundRectDrawable(6, Color.parseColor("#ffffff"), true, 0)
        mTvBrandName.text = brandName
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Does nothing while the fragment has no activity. The dialog receives whatever brandInfo
        // the presenter holds, which starts from setBrandInfo.
        mFlBrandCard.setOnClickListener { view ->
            val fragmentManager = activity?.supportFragmentManager ?: return@setOnClickListener
            trackAppClick(view, "brand_dialog_click")

            ShowBrandDesDialog(fragmentManager, "SignDialogFragmentKt", presenter.brandInfo)
        }
        mRvLevel.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mRvCarSeries.layoutManager = LinearLayoutManager(activity)
        // Points the header scroll view at the series list, so scrolling that list drives the
        // header.
        mScrollView.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): RecyclerView = mRvCarSeries
        })
        // A tap on the failure view switches back to loading and reloads. The reload ends in
        // either a show callback or showMessage.
        mMsv.failureView.setOnClickListener {
            // 1: loading state
            mMsv.setState(MultiStateLayout.STATE_LOADING)
            presenter.loadData()
        }
    }

    override fun onCarSeriesSelectClick(item: SeriesSelectItem) {
        // The int id is widened to Long for navigation. Nothing happens when the fragment is
        // detached.
        context?.toCarSeriesInfo(item.seriesId.toLong(), item.seriesName)
    }

    companion object {
        const val KEY_ID = "brandsId"
        const val KEY_NAME = "brandsName"

        @JvmStatic
        fun open(helper: ContextHelper, id: Int, name: String) {
            // While demotion 114 is active, only the id, as a string, goes to the demotion page
            // and the name is dropped.
            if(isDemotion(114)) {
                helper.context.toDemotionManage(getDemotion(114), id.toString())
            }else {
                val bundle = Bundle()
                bundle.putInt(KEY_ID, id)
                bundle.putString(KEY_NAME, name)
                FragmentContainerActivity.open(helper, CarSeriesSelectFragment::class.java.name, bundle)
            }
        }
    }

    override fun needPageView(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_car_series_select, inflater, container)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Without arguments the event reports action_id 0.
        zhugeTrackEvent("page_view", AssembleMapUtil.get()
                .init()
                .add("action_id", arguments?.getInt(KEY_ID) ?: 0)
                .add("page_name", getAppTrackName())
                .build())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After finish(1), the call still falls through to super.
            finish(1)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        // Missing arguments give brand id 0 and an empty name.
        bindBrandHeader(arguments?.getInt(KEY_ID) ?: 0, arguments?.getString(KEY_NAME) ?: "")
        // The cache load is requested before loadData, so the presenter sees both requests in that
        // order.
        presenter.loadCache()
        presenter.loadData()
        initView()
    }


    override fun showBrandInfo(carBrandInfo: CarBrandInfoNew?) {
        // A null info leaves the name empty and clears the image, yet the layout is still switched
        // to content.
        mTvBrandName.text = carBrandInfo?.brandName
        mIvBrandCard.setImageURI(carBrandInfo?.brandIcon)
        // 0: content state
        mMsv.setState(MultiStateLayout.STATE_CONTENT)
    }

    override fun showLevelList(carsLevel: List<CarsLevelItem>) {
        if (null == mLevelsAdapter) {
            // The list must be an ArrayList at runtime, otherwise this cast throws
            // ClassCastException.
            mLevelsAdapter = LevelsAdapter(carsLevel as ArrayList<CarsLevelItem>)
            mRvLevel.adapter = mLevelsAdapter
            // A click first marks the position selected, then tracks the level name, then hands
            // the level and this interactor to the presenter, which can answer through
            // showCarSeriesList.
            mLevelsAdapter?.setOnItemClick { _, view, position, itemData ->
                mLevelsAdapter?.setSelectPosition(position)
                trackAppClickWithContent(view, "brand_tab_click", itemData.levelName)
                presenter.setSelectLevel(itemData, this)
            }
        } else {
            mLevelsAdapter?.updateData(carsLevel as ArrayList<CarsLevelItem>)
        }
    }

    override fun showCarSeriesList(list: ArrayList<SeriesGroupBaseData>) {
        // The first list creates the adapter with this fragment as the tap listener, and later
        // lists reuse it through updateData.
        if (null == seriesGroupAdapter) {
            seriesGroupAdapter = CarSeriesGroupAdapter(list, this)
            mRvCarSeries.adapter = seriesGroupAdapter
        } else {
            seriesGroupAdapter?.updateData(list)
        }
    }

    /**
     * The message text is not shown, so every reported error only switches to the failure view.
     */
    override fun showMessage(msg: String?) {
        // 2: failure state
        mMsv.setState(MultiStateLayout.STATE_FAILURE)
    }

}
