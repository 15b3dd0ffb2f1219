package com.dorrorel.activity.ui.newcar

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.Car
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(
    CarSeriesPresenterNew::class
)
/**
 * Car series detail page. Each entry point sends its click tracking with mId before it navigates.
 */
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew?>(),
    CarSeriesInteractor,
    FurtherShareActionListener,
    FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener, PicShareInteractor,
    CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

    var mId: Long = 0
    var mInfo: CarSeriesInfo? = null
    /**
     * When true, a failed refresh leaves the already shown content in place and only shows a
     * snackbar.
     */
    private var cacheSuccessed = false
    var mCurrentCity: CurrentCity? = null
    var isLoaded = false

    private fun goImages(v: View?) {
        zhugeTrackEvent(
            "car_series_operation_click",
            AssembleMapUtil.get().init().add("page_name", appTrackName)
                .add("button_name", "图片")
                .add("car_series_id", mId).build()
        )
        // A tap on the header image (sdv) is tracked as "头图" without trackAppClick. Any other
        // caller, including a null view, counts as the images button.
        if (v != null && v.id == com.dorrorel.comp.db.R.id.sdv) {
            clickEvent("头图")
        } else {
            clickEvent("图片")
            trackAppClick("carSeriesDetail_image")
        }
        // Nothing opens until the series info has a name.
        if (mInfo?.name != null) {
            CarImageSummaryFragment.open(
                this,
                mId,
                mInfo!!.name
            )
        }
    }

    fun goAr() {
        if (mInfo != null) {
            mInfo?.arInfo
        }
    }

    fun goVideo() {
        if (mInfo != null) {
            clickEvent("视频")
            trackAppClick("carSeriesDetail_video")
            zhugeTrackEvent(
                "car_series_operation_click", AssembleMapUtil.get().init().add(
                    "page_name",
                    appTrackName
                )
                    .add("button_name", "视频")
                    .add("car_series_id", mId).build()
            )
            // Video and short video differ only in the button name and the last argument to open:
            // 0 here, 1 in goShortVideo.
            CarSeriesVideoFragment.open(
                this,
                mId,
                mInfo!!.name,
                0
            )
        }
    }

    fun goShortVideo() {
        if (mInfo != null) {
            clickEvent("短视频")
            trackAppClick("carSeriesDetail_video")
            zhugeTrackEvent(
                "car_series_operation_click", AssembleMapUtil.get().init().add(
                    "page_name",
                    appTrackName
                )
                    .add("button_name", "短视频")
                    .add("car_series_id", mId).build()
            )
            CarSeriesVideoFragment.open(
                this,
                mId,
                mInfo!!.name,
                1
            )
        }
    }

    fun toAllCar() {
        clickEvent("全车详解")
        trackAppClick("carSeriesDetail_carFullimage")
        zhugeTrackEvent(
            "car_series_operation_click", AssembleMapUtil.get().init().add(
                "page_name",
                appTrackName
            )
                .add("button_name", "全车详解")
                .add("car_series_id", mId).build()
        )
        // Tracking always fires, but the page opens only when a link is present.
        if (mInfo != null && mInfo!!.isWholeLink != null) {
            toTitleWebView(
                context,
                mInfo!!.isWholeLink,
                mInfo!!.name
            )
        }
    }

    fun toForum(id: Int) {
        clickEvent("论坛")
        trackAppClick("carSeriesDetail_carFullimage")
        zhugeTrackEvent(
            "car_series_operation_click", AssembleMapUtil.get().init().add(
                "page_name",
                appTrackName
            )
                .add("button_name", "论坛")
                .add("car_series_id", mId).build()
        )
        PostListActivity.open(this, id)
    }

    private fun goConfig() {
        clickEvent("配置")
        trackAppClick("carSeriesDetail_config")
        zhugeTrackEvent(
            "car_series_operation_click", AssembleMapUtil.get().init().add(
                "page_name",
                appTrackName
            )
                .add("button_name", "参数配置")
                .add("car_series_id", mId).build()
        )
        var list: MutableList<Any>? = null
        if (mInfo != null && mInfo!!.seriesInfo != null && mInfo!!.seriesInfo!!
                .size > 0
        ) {
            val seriesInfoData =
                mInfo!!.seriesInfo!![0]
            val tabs = seriesInfoData.tabs
            if (tabs != null) {
                list = ArrayList()
                for (t in tabs) {
                    // Tabs with an empty name or named "全部在售" are skipped. Cars come from the
                    // children of every category in the remaining tabs of the first seriesInfo
                    // entry only.
                    if (!TextUtils.isEmpty(t.name) && "全部在售" != t.name) {
                        val categories = t.data
                        if (categories != null) {
                            for (c in categories) {
                                if (c.children != null) {
                                    list.addAll(c.children)
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null list and an empty list are treated alike: a snackbar is shown and the config page
        // is not opened.
        if (list == null || list.isEmpty()) {
            UIUtils.showFailSnackBar(
                requireView().findViewById<MultiStateLayout>(R.id.msv),
                getString(R.string.text_no_cars)
            )
            return
        }
        click(view)
        val ids = LongArray(list.size)
        for (i in ids.indices) {
            // Every collected child must be a Car, or this cast throws.
            ids[i] = (list[i] as Car).id
        }
        CarConfigFragment.open(this, mId)
    }

    /**
     * Routes by series state. Sale-online series open the dealer IM flow, used cars with a URL
     * open a web view, and all others open an ask-price page. info == null records only click_id
     * and opens nothing.
     */
    fun askPrice(v: View, info: CarSeriesInfo?) {
        val init = mapOf<String?, Any?>("page_name" to "车系页", "series_id" to mId,
            "series" to (info?.name ?: "")
            )
        val clickMap = mutableMapOf<String?, Any?>()
        clickMap.putAll(init)
        // Source passed on to the ask-price page
        var source = "serdetail"
        // Views other than the two ask-price buttons get an empty click id.
        val click = when (v.id) {
            R.id.askPriceTop -> {
                clickMap.put("button_position", "seriesHead")
                if (info != null && info.isSaleOn) {
                    trackAppClickWithId(null, "car_series_im_head_click", mId)
                } else {
                    AppUtil.clickEvent("7xundijia", "车系页（顶部）")
                }
                getImTrackId("carSeries","seriesHead")
            }
            R.id.askPriceBottom -> {
                clickMap.put("button_position", "seriesBottom")
                if (info != null && info.isSaleOn) {
                    trackAppClickWithId(null, "car_series_im_bottom_click", mId)
                } else {
                    AppUtil.clickEvent("7xundijia", "车系页（底部固定）")
                    // Only the bottom button of a series that is not sold online switches the
                    // source to "serdetail_float". The top button and the sale-online path keep
                    // "serdetail".
                    source = "serdetail_float"
                }
                getImTrackId("carSeries","seriesBottom")
            }
            else -> ""
        }
        clickMap.put("click_id", click)
        info?.let {
            if (it.isSaleOn) {
                clickMap.put("click_type", 1)
                clickMap.put("button_name", it.isSaleOnText
                    ?: "销售在线")
                // With no current city the id is sent as 0.
                clickMap.put("current_city_id",mCurrentCity?.cityId ?: 0L)
                // The sale-online map goes through checkSaleOnlineClick before it is sent. Only
                // the query-price map below is sent as built.
                setZhugeTrack(checkSaleOnlineClick(clickMap),"sale_online_click")
                context?.let { context ->
                    IMHandleUtil.getDealer(context, activity?.fragmentManager, mId, 0, 0, click,null,mCurrentCity?.name,mCurrentCity?.cityId?.toInt(),mCurrentCity?.provinceId?.toInt())
                }
                // Returning here skips the query_price_click tracking and the ask-price page.
                return
            } else if (it.isUsedCar && it.usedCarUrl.isNotEmpty()) {
                WebViewFragment.open(this, info.usedCarUrl)
                when (v.id) {
                    R.id.askPriceTop -> {
                        trackAppClick(
                            "二手车",
                            null,
                            "askPrice_top"
                        )
                    }
                    R.id.askPriceBottom -> {
                        trackAppClick(
                            "二手车",
                            null,
                            "askPrice_bottom"
                        )
                    }
                }
                return
            }
            clickMap.put("click_type",2)
            clickMap.put("button_name","询底价")
            clickMap.put("current_city_id",mCurrentCity?.cityId ?: 0L)
            clickMap.put("refer_page_name", AppTracker.referer)
            clickMap.put("model","")
            clickMap.put("model_id","")
            setZhugeTrack(clickMap,"query_price_click")
            // Both pages get the same arguments; only skipNewAskPrice() picks between them.
            if (it.skipNewAskPrice()) {
                // mCurrentCity must be set on this path, because each !! throws if it is null.
                AskPriceNewFragment.open(
                    this,
                    source,
                    mId,
                    info.name,
                    mCurrentCity!!.provinceId,
                    mCurrentCity!!.cityId,
                    mCurrentCity!!.name,
                    info.name
                )
            }
            else {
                AskPriceFragment.open(
                    this,
                    source,
                    mId,
                    info.name,
                    mCurrentCity!!.provinceId,
                    mCurrentCity!!.cityId,
                    mCurrentCity!!.name,
                    info.name
                )
            }

            when (v.id) {
                R.id.askPriceTop -> {
                    trackAppClick("询底价", null, "askPrice_top")
                }
                R.id.askPriceBottom -> {
                    trackAppClick("询底价", null, "askPrice_bottom")
                }
            }
        }

    }

    fun contrast(v: View) {
        AppUtil.clickEvent("7jinduibi", "车系")
        zhugeTrackEvent(
            "car_series_operation_click", AssembleMapUtil.get().init().add(
                "page_name",
                appTrackName
            )
                .add("button_name", "车型对比")
                .add("car_series_id", mId).build()
        )
        ContrastFragment.open(this)
    }

    /**
     * isLoaded is set even on failure, so callers can tell that the first load has finished.
     */
    override fun onRefreshFailure(error: String?) {
        isLoaded = true
        // Without cached content, the layout is put into state 2. The empty-state back button is
        // shown because the toolbar is hidden.
        if (!cacheSuccessed) {
            requireView().findViewById<MultiStateLayout>(R.id.msv)
                .state = 2
            requireView().findViewById<ImageView>(R.id.iv_back_when_empty)
                .visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).visibility =
                View.GONE
        }
        // The error snackbar appears whether or not cached content is showing.
        UIUtils.showFailSnackBar(
            requireView().findViewById<MultiStateLayout>(R.id.msv),
            error
        )
    }
}
