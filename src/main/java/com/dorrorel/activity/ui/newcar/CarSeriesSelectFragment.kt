/*
 * Shows one car brand's page: a brand card, a horizontal row of level tabs and a grouped list of
 * car series, all filled in by CarSeriesSelectPresenter through the CarSeriesSelectInteractor
 * callbacks. The fragment gives the presenter the brand id and name from its arguments before it
 * asks for cached and then fresh data. Each list adapter is built on the first callback and only
 * updated on later ones. MultiStateLayout moves to content when brand info arrives, and to failure
 * when a message arrives. Tapping the failure view reloads the data, and tapping a series opens
 * that series' info page.
 */
package com.dorrorel.activity.ui.newcar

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
import com.dorrorel.activity.ui.cars.findcars.seriesselector.ShowBrandDesDialog
import com.dorrorel.activity.ui.cars.findcars.seriesselector.CarSeriesSelectInteractor
import com.dorrorel.activity.ui.cars.findcars.seriesselector.CarSeriesSelectPresenter
import com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter.CarSeriesGroupAdapter
import com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter.LevelsAdapter
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarBrandInfoNew
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarsLevelItem
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesGroupBaseData
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesSelectItem
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus creates the presenter from this annotation; the fragment acts both as the presenter's
 * view and as the series adapter's click listener.
 */
@RequiresPresenter(CarSeriesSelectPresenter::class)
class CarSeriesSelectFragment : BaseFragment<CarSeriesSelectPresenter>(),
    CarSeriesSelectInteractor, CarSeriesGroupAdapter.CarSeriesSelectListener {

    private val mFlBrandCard by bindView<RelativeLayout>(R.id.rl_brand_card)
    private val mIvBrandCard by bindView<SimpleDraweeView>(R.id.iv_brand_card)
    private val mTvBrandName by bindView<TextView>(R.id.tv_brand_name)
    private val mRvLevel by bindView<RecyclerView>(R.id.rv_level)
    private val mRvCarSeries by bindView<RecyclerView>(R.id.rv_car_series)
    private val mScrollView by bindView<HeaderScrollView>(R.id.scroll_view)
    private val mMsv by bindView<MultiStateLayout>(R.id.msv)

    /**
     * A null adapter means nothing has been attached yet, and this decides whether the show
     * methods create an adapter or update the existing one.
     */
    private var mAdapter: CarSeriesGroupAdapter? = null
    private var mLevelsAdapter: LevelsAdapter? = null


    companion object {
        /**
         * open writes these keys into the bundle; onViewCreated and onSupportVisible read them
         * back.
         */
        const val KEY_ID = "brandsId"
        const val KEY_NAME = "brandsName"

        @JvmStatic
        fun open(helper: ContextHelper, id: Int, name: String) {
            // When this page is degraded, open the demotion page instead
            if (isDemotion(114)) {
                helper.context.toDemotionManage(
                    getDemotion(114),
                    id.toString()
                )
            } else {
                // The fragment is hosted in FragmentContainerActivity, which is given the class
                // name and this bundle of id and name.
                val bundle = Bundle()
                bundle.putInt(KEY_ID, id)
                bundle.putString(KEY_NAME, name)
                FragmentContainerActivity.open(
                    helper,
                    CarSeriesSelectFragment::class.java.name,
                    bundle
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected is called for the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_car_series_select, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(
            true,
            getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector)
        )
        // Missing arguments fall back to id 0 and an empty name, and the presenter is given these
        // values as they are.
        getDataFromIntent(arguments?.getInt(KEY_ID) ?: 0, arguments?.getString(KEY_NAME) ?: "")

        // The brand info is set inside getDataFromIntent before these calls, so both loads already
        // have the id; the listeners in initView are attached only after the loads are requested.
        presenter.loadCache()
        presenter.loadData()
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After finishing, the call still falls through to super, and the result comes from
            // super.
            finish(1)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getDataFromIntent(id: Int, name: String) {
        // Title and card text come from the arguments at once; showBrandInfo later overwrites the
        // card text with the loaded name.
        setTitle(name)
        presenter.setBrandInfo(id, name)
        // White rounded-rectangle background with a radius argument of 6.
        mFlBrandCard.background = ShapeUtils.getRoundRectDrawable(
            6,
            Color.parseColor("#ffffff"), true, 0
        )
        mTvBrandName.text = name
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The tracking map is rebuilt every time the fragment becomes visible, so each visit sends
        // its own view event with the same argument defaults.
        var util = AssembleMapUtil.get().init()
            .add("page_name", "汽车品牌页")
            .add("brand", arguments?.getString(KEY_NAME) ?: "")
            .add("brand_id", arguments?.getInt(KEY_ID) ?: 0)
            .add("module", "汽车")
            .build()
        util.setZhugeTrack("brand_main_page_view")
    }

    private fun initView() {
        mFlBrandCard.setOnClickListener { view ->
            activity?.supportFragmentManager?.let {
                trackAppClick(view, "brand_dialog_click")
                ShowBrandDesDialog(it, "SignDialogFragmentKt", presenter.brandInfo)
            }
        }
        mRvLevel.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mRvCarSeries.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling of the header view is handed to the series list, so the header scrolls
        // away before the list scrolls.
        mScrollView.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): RecyclerView {
                return mRvCarSeries
            }
        })

        // Retry: show the loading state and request the data again
        mMsv.failureView.setOnClickListener {
            mMsv.setState(MultiStateLayout.STATE_LOADING)
            presenter.loadData()
        }
    }

    /**
     * A null info gives an empty name and image but still shows the content state; this is the
     * only place the loading state ends in success.
     */
    override fun showBrandInfo(carBrandInfo: CarBrandInfoNew?) {
        mTvBrandName.text = carBrandInfo?.brandName
        mIvBrandCard.setImageURI(carBrandInfo?.brandIcon)
        mMsv.setState(MultiStateLayout.STATE_CONTENT)
    }


    override fun showLevelList(carsLevel: List<CarsLevelItem>) {
        // The click listener is attached only once, when the adapter is created; later calls only
        // swap the data and keep the listener and selection logic.
        if (mLevelsAdapter == null) {
            mLevelsAdapter = LevelsAdapter(carsLevel as ArrayList<CarsLevelItem>).also {
                mRvLevel.adapter = it
            }
            mLevelsAdapter?.setOnItemClick(object : OnItemClickListener<CarsLevelItem> {
                override fun onItemClick(
                    adapter: SmartRecyclerAdapter<*, *>,
                    view: View,
                    i: Int,
                    item: CarsLevelItem
                ) {
                    // A tap highlights the tab, logs its level name, and asks the presenter to
                    // filter by that level, with this fragment receiving the result.
                    mLevelsAdapter?.setSelectPosition(i)
                    trackAppClickWithContent(
                        view, "brand_tab_click",
                        item.levelName
                    )
                    presenter.setSelectLevel(item, this@CarSeriesSelectFragment)
                }
            })
        } else {
            mLevelsAdapter?.updateData(carsLevel as ArrayList<CarsLevelItem>)
        }
    }

    override fun showCarSeriesList(list: ArrayList<SeriesGroupBaseData>) {
        if (mAdapter == null) {
            // Passing this as the listener routes series taps to onCarSeriesSelectClick.
            mAdapter = CarSeriesGroupAdapter(list, this).also {
                mRvCarSeries.adapter = it
            }
        } else {
            mAdapter?.updateData(list)
        }
    }

    override fun showMessage(msg: String?) {
        // The message text is ignored: any error only shows the failure view, whose click handler
        // from initView retries the load.
        mMsv.setState(MultiStateLayout.STATE_FAILURE)
    }

    override fun onCarSeriesSelectClick(item: SeriesSelectItem) {
        // The series id is widened to Long for the navigation call; nothing happens if the context
        // is null.
        context?.toCarSeriesInfo(item.seriesId.toLong(), item.seriesName)
    }

    /**
     * Returns false to the base class's page-view check; this fragment sends its own view event in
     * onSupportVisible.
     */
    override fun needPageView(): Boolean {
        return false
    }
}
