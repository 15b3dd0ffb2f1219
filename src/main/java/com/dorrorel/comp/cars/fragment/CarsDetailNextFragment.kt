/*
 * Shows the second-level page for one model in a series: its image, description, image count,
 * ask-price button, and up to five type tabs that each open a content detail page.
 * carsDetailNextFragmentOpen bundles the series id, car id, model name, selected index, series
 * name and basic list. onViewCreated reads them, keeps the passed list as mData and calls
 * CarsDetailPresenter.loadDetail with the given carId. The presenter callbacks switch msl_next
 * between states and, on success, store data and run init, which replaces mData and redraws.
 * Several lifecycle methods and click handlers are wrapped in NBS tracing calls. EventBus is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.dorrorel.comp.cars.fragment

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.ext.getNavigationBarHeight
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.getStatusBarHeight
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.event.CarsSlideEvent
import com.dorrorel.comp.cars.interactor.CarsDetailContainerInteractor
import com.dorrorel.comp.cars.presenter.CarsDetailPresenter
import com.dorrorel.comp.cars.utils.carDetailCloseAll
import com.dorrorel.comp.cars.utils.isCarAskPriceEnable
import com.dorrorel.comp.cars.utils.isCarSeriesAskPriceEnable
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareParameter
import com.dorrorel.comp.share.picture.PicShareView
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.data.entity.CarsDetailInfo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import java.util.ArrayList
import kotlinx.android.synthetic.main.cars_fragment_cars_next_detail.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.comp.cars.activity.CarsDetailNextActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity
import nucleus5.presenter.Presenter

/**
 * The keys must match the reads in onViewCreated. name is the model name shown as the title, and
 * sName is the series name passed on to the content page.
 */
fun carsDetailNextFragmentOpen(helper: ContextHelper, id: Long, carId : Long, name : String, select: Int, sName: String, infoList : ArrayList<CarsDetailInfo.BasicInfo>) {
    val bundle = Bundle()
    bundle.putLong("cars_serials_id", id)
    bundle.putLong("cars_car_id", carId)
    bundle.putString("cars_name", name)
    bundle.putInt("cars_select", select)
    bundle.putString("cars_serials_name", sName)
    bundle.putParcelableArrayList("cars_basic_info", infoList)

    AbsContainerActivity.open(helper, CarsDetailNextFragment::class.java.name,
            CarsDetailNextActivity::class.java, bundle, 1)
}

@RequiresPresenter(CarsDetailPresenter::class)
class CarsDetailNextFragment : AbsFragment<CarsDetailPresenter>(), CarsDetailContainerInteractor<CarsDetailInfo>, View.OnClickListener, FurtherShareActionListener, PicShareInteractor {


    /**
     * Created on the first showProgress and reused afterwards.
     */
    private var mProgressDialog: ProgressDialog? = null

    private var mSeriesId: Long = 0L

    private var carId: Long = 0L //车型id

    private var title: String = ""//车型名称

    /**
     * Index into the basic list for the entry on screen. It comes from the arguments and stays
     * fixed for this page.
     */
    private var select: Int = 0

    private var mScreenHeight: Int = 0

    private var mStatusBarHeight: Int = 0//  状态栏高度

    private var mBottomNavBarHeight: Int = 0//底部导航栏高度

    /**
     * Starts as the list passed in the arguments, so sharing and ask-price work before the load.
     * init replaces it with the loaded basic list.
     */
    private var mData: ArrayList<CarsDetailInfo.BasicInfo>? = null

    /**
     * Null until onSuccess. While it is null, onClick ignores taps and getTypeID returns -1.
     */
    var data: CarsDetailInfo? = null

    private var mDrawSharePicUtil: DrawSharePicUtil? = null

    /**
     * Set by the first accepted tap and cleared in onResume, so only one content page opens until
     * this page is shown again.
     */
    var isClicked: Boolean = false

    /**
     * Passed on unchanged to the content detail page.
     */
    private var mSeriesName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super and ends after it, so the base class's onCreate is inside
        // the trace.
        NBSTraceEngine.startTracingInFragment(javaClass.name);
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        // Falls back to 1920 for screen height, and to 0 for the bar heights, when there is no
        // context.
        mScreenHeight = context?.getScreenHeight() ?: 1920
        mStatusBarHeight = context?.getStatusBarHeight() ?: 0
        mBottomNavBarHeight = context?.getNavigationBarHeight() ?: 0
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment", container)
        // Paired with unregister in onDestroyView, so receiveRightClick only runs while a view
        // exists.
        EventBus.getDefault().register(this)
        val view = setContentViewKt(inflater.inflate(R.layout.cars_fragment_cars_next_detail, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSwipeBackEnable(false)
        // Without arguments the series id defaults to 2 and the car id to 0.
        mSeriesId = arguments?.getLong("cars_serials_id") ?: 2
        carId = arguments?.getLong("cars_car_id") ?: 0
        title = arguments?.getString("cars_name") ?: ""
        select = arguments?.getInt("cars_select") ?: 0
        // The default "" and the elvis operator together cover a missing key and missing
        // arguments.
        mSeriesName = arguments?.getString("cars_serials_name", "") ?: ""
        mData = arguments?.getParcelableArrayList("cars_basic_info")
        // The first load uses the carId from the arguments, so the loaded detail matches the model
        // tapped on the previous page.
        presenter.loadDetail(mSeriesId, this@CarsDetailNextFragment.carId, this@CarsDetailNextFragment)

        comment_failure.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it, this)
            presenter.loadDetail(mSeriesId, this@CarsDetailNextFragment.carId, this@CarsDetailNextFragment)
            NBSActionInstrumentation.onClickEventExit()
        }
        //设置车型名称
        tv_title.text = title

        // All six views go to onClick, which picks the tab label by view id.
        ll_next_img.setOnClickListener(this)
        ll_cars_type1.setOnClickListener(this)
        ll_cars_type2.setOnClickListener(this)
        ll_cars_type3.setOnClickListener(this)
        ll_cars_type4.setOnClickListener(this)
        ll_cars_type5.setOnClickListener(this)

        iv_back.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it, this)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        // Back finishes only this page. Close calls carDetailCloseAll instead.
        iv_close.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it, this)
            carDetailCloseAll()
            NBSActionInstrumentation.onClickEventExit()
        }
        iv_menu.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it, this)
            // There is no data or network check here. Before a load the cast yields null, and a
            // null list is passed to the side panel.
            carWholeBasicSlideOpen(this, this@CarsDetailNextFragment.select, this@CarsDetailNextFragment.data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>?)
            NBSActionInstrumentation.onClickEventExit()
        }

        iv_more.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it, this)
            // Checks mData, not data, so sharing is available once a list arrived in the
            // arguments.
            if (mData != null) {
                fav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
                it.trackAppClick("carFullimage_share")
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        fav.setShareActionListener(this)
        fav.setCreatePosterEnable(true)

        //询底价
        tv_ask_price.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it, this)
            // Nothing happens while mData is null. Otherwise it tracks the click, then opens
            // ask-price for the model when midStatus allows, else for the series when serStatus
            // allows, else opens nothing.
            mData?.let {
                AssembleMapUtil.get().init()
                        .add("refer_page_name", AppTracker.referer)
                        .add("page_name", "全车详解页")
                        .add("button_position", "car_full_detail_tail")
                        .add("current_city_id", SharePreferenceUtil.getLongValue(sGetApplicationContext(), "choose_city_id", 475L))
                        .add("click_type", 2)
                        .add("button_name", "询底价")
                        .add("series_id", it[select].mid)
                        .add("series", it[select].name)
                        .add("model", "")
                        .add("model_id", it[select].serid)
                        .add("click_id", getImTrackId("全车详解页", "car_full_detail_tail"))
                        .build().setZhugeTrack("query_price_click")
                if (isCarAskPriceEnable(it[select].midStatus)) {
                    context.toAskPrice(mSeriesId, it[select].mid, it[select].title, it[select].name, "fullImage")
                } else if (isCarSeriesAskPriceEnable(it[select].serStatus)) {
                    // The series-level path passes no model id and uses the entry name as both
                    // labels.
                    context.toAskPrice(mSeriesId, null, it[select].name, it[select].name, "fullImage")
                }
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment");
        super.onResume()
        // Clearing the flag here re-enables the tabs when the user comes back from a content page.
        isClicked = false
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment");
    }

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Taps are ignored while isClicked is set or before the detail has loaded. Only one type
        // page can open per visit, and the flag clears again in onResume.
        if (isClicked || data == null) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        isClicked = true
        v?.let {
            when (it.id) {
                // The image area reads the first tab's label, so it opens the same content as the
                // first tab.
                R.id.ll_next_img -> {
                    openCarContentDetailFragment(this@CarsDetailNextFragment, mSeriesId, carId, getTypeID((requireView().findViewById(R.id.tv_cars_type_name1) as TextView).text.toString()), title, data?.competeInfo as ArrayList<CarsDetailInfo.CompeteInfo>, select, data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>?, mSeriesName)
                }

                // Each tab passes its own label to getTypeID. Every branch also passes
                // competeInfo, select, the basic list and the series name.
                R.id.ll_cars_type1 -> {
                    openCarContentDetailFragment(this@CarsDetailNextFragment, mSeriesId, carId, getTypeID((requireView().findViewById(R.id.tv_cars_type_name1) as TextView).text.toString()), title, data?.competeInfo as ArrayList<CarsDetailInfo.CompeteInfo>, select, data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>?, mSeriesName)
                }

                R.id.ll_cars_type2 -> {
                    openCarContentDetailFragment(this@CarsDetailNextFragment, mSeriesId, carId, getTypeID((requireView().findViewById(R.id.tv_cars_type_name2) as TextView).text.toString()), title, data?.competeInfo as ArrayList<CarsDetailInfo.CompeteInfo>, select, data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>?, mSeriesName)
                }
                R.id.ll_cars_type3 -> {
                    openCarContentDetailFragment(this@CarsDetailNextFragment, mSeriesId, carId, getTypeID((requireView().findViewById(R.id.tv_cars_type_name3) as TextView).text.toString()), title, data?.competeInfo as ArrayList<CarsDetailInfo.CompeteInfo>, select, data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>?, mSeriesName)
                }
                R.id.ll_cars_type4 -> {
                    openCarContentDetailFragment(this@CarsDetailNextFragment, mSeriesId, carId, getTypeID((requireView().findViewById(R.id.tv_cars_type_name4) as TextView).text.toString()), title, data?.competeInfo as ArrayList<CarsDetailInfo.CompeteInfo>, select, data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>?, mSeriesName)
                }
                R.id.ll_cars_type5 -> {
                    openCarContentDetailFragment(this@CarsDetailNextFragment, mSeriesId, carId, getTypeID((requireView().findViewById(R.id.tv_cars_type_name5) as TextView).text.toString()), title, data?.competeInfo as ArrayList<CarsDetailInfo.CompeteInfo>, select, data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>?, mSeriesName)
                }
                else -> {
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Does nothing for null data. For an in-range select it sets the ask-price visibility, picks
     * an image size, fills content and count, and updates carId. It then fills the tabs from
     * typeInfo whether or not select was in range.
     */
    private fun init(data: CarsDetailInfo?) {

        if (data != null) {
            // Replaced on each successful load, so later shares and ask-price use the loaded list
            // rather than the one from the arguments.
            mData = data.basic as ArrayList<CarsDetailInfo.BasicInfo>?
            data.basic?.let {
                if (it.size > select) {
                    // Visible when model ask-price is enabled. Hidden only when series ask-price
                    // is also disabled, and visible otherwise.
                    if (isCarAskPriceEnable(it[select].midStatus)) {
                        requireView().findViewById<TextView>(R.id.tv_ask_price).visibility = View.VISIBLE
                    } else if (!isCarSeriesAskPriceEnable(it[select].serStatus)) {
                        requireView().findViewById<TextView>(R.id.tv_ask_price).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_ask_price).visibility = View.VISIBLE
                    }

                    // imgSize 1 shows the 1920 image and its border and hides the 800 pair. Any
                    // other value does the opposite.
                    if (it[select].imgSize == 1) {
                        requireView().findViewById<SimpleDraweeView>(R.id.sdv_next_1920).visibility = View.VISIBLE
                        requireView().findViewById<SimpleDraweeView>(R.id.sdv_next_800).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.imv_border_1920).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.imv_border_800).visibility = View.GONE
                        // A null imgUrl keeps the image already shown.
                        if (it[select].imgUrl != null) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_next_1920).setImageURI(Uri.parse(it[select].imgUrl), null)
                        }
                    } else {
                        requireView().findViewById<SimpleDraweeView>(R.id.sdv_next_800).visibility = View.VISIBLE
                        requireView().findViewById<SimpleDraweeView>(R.id.sdv_next_1920).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.imv_border_1920).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.imv_border_800).visibility = View.VISIBLE
                        if (it[select].imgUrl != null) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_next_800).setImageURI(Uri.parse(it[select].imgUrl), null)
                        }
                    }

                    requireView().findViewById<TextView>(R.id.tv_cars_content).text = it[select].content
                    requireView().findViewById<TextView>(R.id.tv_next_num).text = it[select].imgTotal.toString()

                    // carId becomes the entry's mid. Retries, the share poster and the content
                    // pages use this value.
                    carId = it[select].mid
                }
            }

            //设置标签
            data.typeInfo?.let { type ->
                if (type != null) {
                    // Sizes from 1 to 5 each have a layout. A size of 0 or above 5 matches no
                    // branch, so the tabs keep the visibility they already had.
                    if (type.size > 0) {
                        if (type.size == 5) {
                            // With five entries all slots show, in order, and none is hidden.
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type1).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type2).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type3).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type4).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type5).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name1).text = type[0].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name2).text = type[1].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name3).text = type[2].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name4).text = type[3].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name5).text = type[4].name

                            requireView().findViewById<ImageView>(R.id.ic_cars_type1).setImageResource((checkName(type[0].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type2).setImageResource((checkName(type[1].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type3).setImageResource((checkName(type[2].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type4).setImageResource((checkName(type[3].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type5).setImageResource((checkName(type[4].name)))

                        } else if (type.size == 4) {
                            // With four entries slot 3 is hidden. Example: [A, B, C, D] fills
                            // slots 1, 2, 4, 5 with A, B, C, D.
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type1).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type2).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type4).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type5).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type3).visibility = View.GONE

                            requireView().findViewById<TextView>(R.id.tv_cars_type_name1).text = type[0].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name2).text = type[1].name

                            requireView().findViewById<TextView>(R.id.tv_cars_type_name4).text = type[2].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name5).text = type[3].name
                            requireView().findViewById<ImageView>(R.id.ic_cars_type1).setImageResource((checkName(type[0].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type2).setImageResource((checkName(type[1].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type4).setImageResource((checkName(type[2].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type5).setImageResource((checkName(type[3].name)))
                        } else if (type.size == 3) {
                            // With three entries, slots 1 to 3 are filled and slots 4 and 5 are
                            // hidden.
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type1).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type2).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type3).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type4).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type5).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name1).text = type[0].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name2).text = type[1].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name3).text = type[2].name
                            requireView().findViewById<ImageView>(R.id.ic_cars_type1).setImageResource((checkName(type[0].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type2).setImageResource((checkName(type[1].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type3).setImageResource((checkName(type[2].name)))
                        } else if (type.size == 2) {
                            // With two entries, slots 1 and 2 are filled and the rest are hidden.
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type1).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type2).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type3).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type4).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type5).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name1).text = type[0].name
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name2).text = type[1].name
                            requireView().findViewById<ImageView>(R.id.ic_cars_type1).setImageResource((checkName(type[0].name)))
                            requireView().findViewById<ImageView>(R.id.ic_cars_type2).setImageResource((checkName(type[1].name)))
                        } else if (type.size == 1) {
                            // With one entry, only slot 1 is filled.
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type1).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type2).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type3).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type4).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_cars_type5).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_cars_type_name1).text = type[0].name
                            requireView().findViewById<ImageView>(R.id.ic_cars_type1).setImageResource((checkName(type[0].name)))
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a tab label to its icon. A null label and "外观" both get ic_cars_out. Any label other
     * than the four listed, such as one for the back row, gets ic_cars_back_row. Example: "发动机"
     * gives ic_cars_motor.
     */
    private fun checkName(name: String?): Int {
        if (name == null) {
            return R.drawable.ic_cars_out
        }
        return when (name) {
            "外观" -> {
                R.drawable.ic_cars_out
            }
            "前排" -> {
                R.drawable.ic_cars_front_row
            }
            "后备厢" -> {
                R.drawable.ic_cars_trunk
            }
            "发动机" -> {
                R.drawable.ic_cars_motor
            }
            else -> {
                R.drawable.ic_cars_back_row
            }
        }
    }

    private fun getTypeID(name: String?): Int {
        data?.let {
            var i = 0
            // Returns the type of the first typeInfo entry whose name equals the tapped label. It
            // returns -1 when no detail has been loaded yet or no entry matches.
            while (i < it.typeInfo.size && name != it.typeInfo[i].name) {
                i++
            }
            // Example: labels [A, B, C] and name B stop the loop at i = 1, so typeInfo[1].type is
            // returned. A missing name runs i up to 3 and falls through to -1.
            if (i < it.typeInfo.size) return it.typeInfo[i].type
        }
        return -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here matches the register in onCreateView. The poster helper is disposed
        // only if a share created it.
        EventBus.getDefault().unregister(this)
        if (mDrawSharePicUtil != null)
            mDrawSharePicUtil?.dispose()
    }

    /**
     * 监听车型侧边栏点击操作
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRightClick(event: CarsSlideEvent.CarWholeBasicEvent) {
        // Picking a different entry in the side list opens the first-level detail page with the
        // current series id and title. Picking the same entry does nothing.
        if (select != event.position) {
            carsDetailFragmentOpen(this, mSeriesId, title)
        }
    }

    override fun hideProgress() {
        // Safe to call when no dialog was ever created or shown.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
    }

    override fun showProgress() {
        // No dialog is shown without a context.
        if (context == null) return
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(context ?: sGetApplicationContext())
            mProgressDialog!!.setCancelable(false)
        }

        mProgressDialog?.show()
    }

    override fun onLoadStart() {
        // msl_next takes state 1 here, 0 in onSuccess and 2 in onFailure.
        requireView().findViewById<MultiStateLayout>(R.id.msl_next).setState(1)
    }

    override fun onSuccess(t: CarsDetailInfo) {
        requireView().findViewById<MultiStateLayout>(R.id.msl_next).setState(0)
        // data is stored before init runs, so getTypeID and onClick see the new detail.
        data = t
        data?.let { init(t) }
    }

    override fun onFailure() {
        requireView().findViewById<MultiStateLayout>(R.id.msl_next).setState(2)
    }

    //region分享

    override fun onShareCalled(type: Int) {
        // Nothing is shared until mData is known, whether from the arguments or from a load.
        if (mData == null) {
            return
        }

        // 8: share as a generated poster picture
        if (type == 8) {
            // Created once, reused for later posters, and disposed in onDestroyView.
            if (mDrawSharePicUtil == null) {
                mDrawSharePicUtil = DrawSharePicUtil(context, this)
            }
            val parameter = PicShareParameter()
            parameter.seriesId = mSeriesId
            // carId is the value from the arguments or the one init last set from the selected
            // entry.
            parameter.carId = carId
            mDrawSharePicUtil?.createSharePic(null, PicShareView.TEMPLATE_CAR_ALL_INFO, parameter)
            return
        }

        // Other share types use the selected entry's shareInfo and do nothing when it is null.
        // Both callbacks close the fav panel, and a result also shows its message.
        mData!![select].shareInfo?.let { shareInfo ->
            ShareUtil.shareCarDetail(type, shareInfo, object : ShareActionListener {
                override fun onCancel() {
                    requireView().findViewById<FurtherActionView>(R.id.fav).close()
                }

                override fun onResult(success: Boolean, message: String?) {
                    showSnackBar(requireView().findViewById<RelativeLayout>(R.id.parent), message)
                    requireView().findViewById<FurtherActionView>(R.id.fav).close()
                }
            })
        }
    }

    override fun onPicCreateStart() {

    }

    override fun onPicCreateSuccess(imgPath: String) {
        // An empty path is ignored and the panel stays open.
        if (!TextUtils.isEmpty(imgPath)) {
            context.toSharePoster(imgPath)
            requireView().findViewById<FurtherActionView>(R.id.fav).close()
        }
    }

    override fun onPicCreateFailure(message: String) {
        // The failure message is shown and the panel stays open.
        showSnackBar(requireView().findViewById<RelativeLayout>(R.id.parent), message)
    }

    override fun onPause() {
        // The pause is reported to the tracing session before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onStart() {
        // The start is traced from before super to after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.comp.cars.fragment.CarsDetailNextFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The visibility change is reported to tracing before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
    //endregion
}
