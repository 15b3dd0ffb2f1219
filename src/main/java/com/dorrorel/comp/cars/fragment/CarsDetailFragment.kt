/*
 * Shows the full-detail page for one car series: the image of the selected basic entry, its name,
 * image count and ask-price button. It also routes taps to the next page, the side list, sharing
 * and ask-price. onViewCreated reads the series id and name and asks CarsDetailPresenter to
 * loadDetail. Its callbacks drive the msl state layout and, on success, store data and run init.
 * The field select indexes data.basic and is changed by EventBus events for slide position, reset
 * and series change, each of which redraws or reloads. Registration in onCreateView is paired with
 * unregistration in onDestroyView.
 */
@file:JvmName("CarsDetailFragmentKt")

package com.dorrorel.comp.cars.fragment

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dorrorel.basic.ext.getNavigationBarHeight
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.getStatusBarHeight
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.event.CarsDetailEvent
import com.dorrorel.comp.cars.event.CarsSlideEvent
import com.dorrorel.comp.cars.interactor.CarsDetailContainerInteractor
import com.dorrorel.comp.cars.presenter.CarsDetailPresenter
import com.dorrorel.comp.cars.utils.isCarAskPriceEnable
import com.dorrorel.comp.cars.utils.isCarSeriesAskPriceEnable
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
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
import java.util.ArrayList
import kotlinx.android.synthetic.main.cars_fragment_cars_detail.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.comp.cars.activity.CarsDetailActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * The keys "cars_serials_id" and "cars_name" must match what onViewCreated reads.
 */
fun carsDetailFragmentOpen(helper: ContextHelper, id : Long, name : String) {
    val bundle = Bundle()
    bundle.putLong("cars_serials_id", id)
    bundle.putString("cars_name", name)
    AbsContainerActivity.open(helper, CarsDetailFragment::class.java.name,
            CarsDetailActivity::class.java, bundle, 1)
}

@RequiresPresenter(CarsDetailPresenter::class)
class CarsDetailFragment : AbsFragment<CarsDetailPresenter>(), CarsDetailContainerInteractor<CarsDetailInfo>,
        View.OnClickListener, FurtherShareActionListener, PicShareInteractor {

    // 车系ID
    private var mSeriesId: Long = 0

    // 车型ID
    private var carId: Long = 0
    /**
     * Holds the series name from the arguments or from a series-change event. While it is empty,
     * init builds the header from the loaded entry instead.
     */
    private var title = ""

    private var mScreenHeight: Int = 0
    private var mStatusBarHeight: Int = 0
    private var mBottomNavBarHeight: Int = 0
    private var mDrawSharePicUtil: DrawSharePicUtil? = null

    /**
     * Last loaded detail, null until onSuccess. init returns at once on null, and the menu button
     * does nothing while it is null.
     */
    var data: CarsDetailInfo? = null
    /**
     * Index into data.basic and mData for the entry on screen. Slide events set it, and reset and
     * series change put it back to 0. init renders only when it is below the list size.
     */
    private var select: Int = 0
    /**
     * Starts empty, so the more button does nothing until a load has replaced it with data.basic.
     */
    private var mData: List<CarsDetailInfo.BasicInfo> = ArrayList()
    /**
     * Set by the first tap in onClick and cleared in onResume. Only one next page opens until this
     * page is shown again.
     */
    var isClicked: Boolean = false
    /**
     * Created on the first showProgress and reused afterwards.
     */
    private var mProgressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)

        // Falls back to 1920 for screen height, and to 0 for the bar heights, when the fragment
        // has no context.
        mScreenHeight = this@CarsDetailFragment.context?.run {
            getScreenHeight()
        } ?: 1920

        mStatusBarHeight = this@CarsDetailFragment.context?.run {
            getStatusBarHeight()
        } ?: 0

        mBottomNavBarHeight = this@CarsDetailFragment.context?.run {
            getNavigationBarHeight()
        } ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so the event handlers, which call
        // init and touch views, only run while a view exists.
        EventBus.getDefault().register(this)
        return setContentViewKt(inflater.inflate(R.layout.cars_fragment_cars_detail, container, false))
    }

    override fun onResume() {
        super.onResume()
        // 防止多次点击
        isClicked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSwipeBackEnable(false)
        // The retry view reloads with the current series id and carId.
        comment_failure.setOnClickListener { presenter.loadDetail(mSeriesId, carId, this@CarsDetailFragment) }
        // Without arguments the series id defaults to 2. carId is still 0 on this first load, so
        // the presenter gets no specific model.
        mSeriesId = arguments?.getLong("cars_serials_id") ?: 2
        this.title = arguments?.getString("cars_name") ?: ""
        presenter.loadDetail(mSeriesId, carId, this)
        if (!TextUtils.isEmpty(title)) {
            // The header gets the suffix only when a name was passed. Otherwise init fills it once
            // data arrives.
            tv_title.text = title.plus("全车详解")
        }
        // These five views all go to onClick, which opens the next page.
        tv_special.setOnClickListener(this)
        sdv_800.setOnClickListener(this)
        sdv_1920.setOnClickListener(this)
        ll_point.setOnClickListener(this)
        tv_name.setOnClickListener(this)

        iv_back.setOnClickListener{
            finish()
        }
        iv_menu.setOnClickListener {
            // The side list opens only after a load and while the network is available. select is
            // passed so the list knows the current entry.
            if (data != null && NetworkUtils.isAvailable(context)) {
                carWholeBasicSlideOpen(this@CarsDetailFragment, select, data?.basic as? ArrayList<CarsDetailInfo.BasicInfo>)
            }
        }
        iv_more.setOnClickListener {
            // The share action needs a load to have filled mData.
            if (mData.isNotEmpty()) {
                fav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
                trackAppClick(it, "carFullimage_share")
            }
        }
        fav.setShareActionListener(this)
        fav.setCreatePosterEnable(true)

        // Tracks the click, then opens ask-price for the model when midStatus allows, else for the
        // series when serStatus allows, else opens nothing. It reads mData[select], so it depends
        // on a load having filled mData.
        tv_ask_price.setOnClickListener {
            (AssembleMapUtil.get()
                    .init()
                    .add("refer_page_name", AppTracker.getReferer())
                    .add("page_name", "全车详解页")
                    .add("button_position", "car_full_detail_tail")
                    .add("current_city_id", SharePreferenceUtil.getLongValue(sGetApplicationContext(), "choose_city_id", 475))
                    .add("click_type", 2)
                    .add("button_name", "询底价")
                    .add("series_id", mData[select].mid)
                    .add("series", mData[select].name)
                    .add("model", "")
                    .add("model_id", mData[select].serid)
                    .add("click_id", getImTrackId("全车详解页", "car_full_detail_tail"))
                    .build()).setZhugeTrack("query_price_click")

            if (isCarAskPriceEnable(mData[select].midStatus)) {
                context.toAskPrice(mSeriesId, mData[select].mid, mData[select].title, mData[select].name, "fullImage")
            } else if (isCarSeriesAskPriceEnable(mData[select].serStatus)) {
                // The series-level path passes no model id and uses the entry name as both labels.
                context.toAskPrice(mSeriesId, null, mData[select].name, mData[select].name, "fullImage")
            }

        }
    }

    override fun onBackPressedSupport(): Boolean {
        // When fav reports that it handled back, the page stays open.
        if (fav != null && fav.onBackPressed()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * Renders only when basic is non-null and select is in range. imgSize 1 shows sdv_1920 and
     * hides sdv_800, and any other value does the opposite. carId takes the entry's mid, which the
     * next page and the share poster then use.
     */
    private fun init(data: CarsDetailInfo?) {
        if (data == null) return
        mData = data.basic
        if (data.basic != null && data.basic.size > select) {
            // The button is hidden only when both model and series ask-price are disabled.
            if (!isCarAskPriceEnable(mData[select].midStatus) && !isCarSeriesAskPriceEnable(mData[select].serStatus)) {
                tv_ask_price.visibility = View.GONE
            } else {
                tv_ask_price.visibility = View.VISIBLE
            }
            if (data.basic[select].imgSize == 1) {
                sdv_1920.visibility = View.VISIBLE
                sdv_800.visibility = View.GONE
                // A null imgUrl leaves whatever image was shown before.
                data.basic[select].imgUrl?.run {
                    sdv_1920.setImageURI(Uri.parse(data.basic[select].imgUrl), null)
                }
            } else {
                sdv_800.visibility = View.VISIBLE
                sdv_1920.visibility = View.GONE
                data.basic[select].imgUrl?.run {
                    sdv_800.setImageURI(Uri.parse(data.basic[select].imgUrl), null)
                }
            }
            // Example: year 2020 and title "X" give "2020款 X".
            val seriesNameFull = data.basic[select].year.toString() + "款 " + data.basic[select].title
            tv_name.text = seriesNameFull
            if (TextUtils.isEmpty(title)) {
                tv_title.text = data.basic[select].name.toString() + "全车详解"

            }
            carId = data.basic[select].mid
            tv_num.text=data.basic[select].imgTotal.toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mDrawSharePicUtil != null) {
            mDrawSharePicUtil?.dispose()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun hideProgress() {
        // Safe to call when no dialog was ever created or shown.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    override fun showProgress() {
        // No dialog is shown without a context.
        if (context == null) return
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(context ?: sGetApplicationContext())
            mProgressDialog!!.setCancelable(false)
        }
        mProgressDialog!!.show()
    }

    override fun onLoadStart() {
        // msl takes state 1 here, 0 in onSuccess and 2 in onFailure.
        msl.setState(1)
    }

    override fun onSuccess(t: CarsDetailInfo) {
        msl.setState(0)
        this.data = t
        init(t)
    }

    override fun onFailure() {
        msl.setState(2)
    }

    override fun onClick(v: View) {
        if (isClicked) return
        isClicked = true
        // Passes the current name text, select, title and mData so the next page starts on the
        // same entry.
        carsDetailNextFragmentOpen(this@CarsDetailFragment as ContextHelper, mSeriesId, carId, tv_name.text.toString(), select, title,
                mData as ArrayList<CarsDetailInfo.BasicInfo>)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRightClick(event: CarsSlideEvent.CarWholeBasicEvent) {
        this.select = event.position
        init(this.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetEvent(event: CarsDetailEvent.CarResetEvent) {
        this.select = 0
        init(this.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeEvent(event: CarsDetailEvent.CarChangeSeriesEvent) {
        // select and carId are cleared before the reload so the new series loads without the
        // previous model. The title is updated through setTitle, not tv_title.
        this.select = 0
        this.carId = 0
        mSeriesId = event.seriesId
        this.title = event.name
        presenter.loadDetail(mSeriesId, carId, this)
        setTitle(title + "全车详解")
    }

    override fun onShareCalled(type: Int) {
        // 8: share as poster picture
        if (type == 8) {
            // The poster helper is created once, reused for later shares and disposed in
            // onDestroyView.
            if (mDrawSharePicUtil == null) {
                mDrawSharePicUtil = DrawSharePicUtil(context, this@CarsDetailFragment)
            }
            val param = PicShareParameter()
            param.setSeriesId(mSeriesId)
            param.setCarId(carId)
            mDrawSharePicUtil?.createSharePic(null, PicShareView.TEMPLATE_CAR_ALL_INFO, param)
        } else if (mData[select].shareInfo != null) {
            ShareUtil.shareCarDetail(type, mData[select].shareInfo, object : ShareActionListener {
                override fun onCancel() {
                    requireView().findViewById<FurtherActionView>(R.id.fav).close()
                }

                override fun onResult(isSuccess: Boolean, msg: String?) {
                    showSnackBar(requireView().findViewById<RelativeLayout>(R.id.parent), msg)
                    requireView().findViewById<FurtherActionView>(R.id.fav).close()
                }
            })
        }
    }

    override fun onPicCreateStart() {
    }

    override fun onPicCreateSuccess(bitmapPath: String) {
        // An empty path is ignored and the panel stays open.
        if (!TextUtils.isEmpty(bitmapPath)) {
            context.toSharePoster(bitmapPath)
            requireView().findViewById<FurtherActionView>(R.id.fav).close()
        }
    }

    override fun onPicCreateFailure(msg: String) {
        // The failure message is shown and the panel stays open.
        showSnackBar(requireView().findViewById<RelativeLayout>(R.id.parent), msg)
    }

}
