package com.dorrorel.activity.ui.newcar

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.event.UpdateSelectedChannelEvent
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.cars.util.CarContrastUtil
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.player.CustomPlayStateListener
import com.dorrorel.comp.player.FloatVideoPlayer
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.DrawableTextNewView
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import java.util.HashMap

import nucleus5.factory.RequiresPresenter

// Members used here but declared elsewhere in the class:
//   private fun adapt(data: CarSeriesInfo)
//   private fun changeContrastCount(count: Int)
//   private fun setAnim(startView: View, endView: View, root: RelativeLayout)
@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor, FurtherShareActionListener,
    FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener,
    PicShareInteractor, CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener,
        GeoLocateService.OnLocateListener {

    private var mId: Long = 0
    private var isLoaded: Boolean = false
    private var cacheSuccessed: Boolean = false
    private var isStick: Boolean = false
    private var mIntentionType: Int = 0
    private var mInfo: CarSeriesInfo? = null
    private var mDaoSession: DaoSession? = null
    private var mContrastList: MutableList<CarContrast>? = null
    private var mCurrentCity: CurrentCity? = null
    private var mCityMemory: CityMemory? = null

    companion object

    override fun onRefreshSuccess(data: CarSeriesInfo?) {
        isLoaded = true
        mInfo = data
        // Throws if the presenter delivers null. After this line data is treated as non-null, so
        // later reads use no safe calls.
        adapt(data!!)
        zhugeTrackEvent(
            "viehcle_api_apply", AssembleMapUtil.get()
                .init()
                .add("first_category", "汽车")
                .add("series_id", mId)
                .add("series_or_model", "车系")
                .add("series", data.name)
                .add("page_name", "车系页")
                .build()
        )

        requireView().findViewById<MultiStateLayout>(R.id.msv).state = 0
        requireView().findViewById<ImageView>(R.id.iv_back_when_empty).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).visibility = View.VISIBLE
        // mIntentionType is not cleared here, so the requested action runs again on every
        // successful refresh. It runs only after adapt() has filled the views the click relies on.
        when (mIntentionType) {
            1 -> {
                requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).performClick()
            }

            2 -> {
                UpdateSelectedChannelEvent.post(2)
            }
        }
        // Live info takes priority: when a live is present the video player is hidden even if
        // tvLink is set.
        if (data.liveInfo != null && data.liveInfo.is_have_live == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_live).visibility = View.VISIBLE
            requireView().findViewById<FloatVideoPlayer>(R.id.player).visibility = View.GONE
            requireView().findViewById<SimpleDraweeView>(R.id.iv_live).setImageURI(data.liveInfo.liveHeadPic)
            requireView().findViewById<RelativeLayout>(R.id.rl_live).setOnClickListener {
                toWebView(context, data.liveInfo.livePlayLink)
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_live).visibility = View.GONE
            if (data.tvLink.isNotEmpty()) {
                requireView().findViewById<FloatVideoPlayer>(R.id.player).visibility = View.VISIBLE
                // Portrait videos use display type 1, others type 0
                if (data.tvHeight > data.tvWidth) {
                    requireView().findViewById<FloatVideoPlayer>(R.id.player).setVideoImageDisplayType(1)
                } else {
                    requireView().findViewById<FloatVideoPlayer>(R.id.player).setVideoImageDisplayType(0)
                }
                requireView().findViewById<FloatVideoPlayer>(R.id.player).setUp(data.tvLink)
                requireView().findViewById<FloatVideoPlayer>(R.id.player).startPlay()
                requireView().findViewById<FloatVideoPlayer>(R.id.player)
                    .setPlayStateListener(object : CustomPlayStateListener() {
                        // Restarting on completion makes the header video loop for as long as the
                        // view exists.
                        override fun onPlayComplete() {
                            requireView().findViewById<FloatVideoPlayer>(R.id.player).startPlay()
                        }

                    })
                requireView().findViewById<FloatVideoPlayer>(R.id.player)
                    .setExtendListener(object : IPlayerExtendListener {
                        override fun onPlayViewClick(view: View?) {
                            // Returns when view is null or click() yields null, so the detail page
                            // opens only when click() gives a value.
                            view?.click() ?: return
                            // Reads mInfo at click time, so a later refresh or cache result
                            // changes which video opens.
                            ShortVideoDetailsFragment.open(this@CarSeriesFragmentNew, mInfo!!.tvLink, mInfo!!.vid)
                            setZhugeTrack(
                                AssembleMapUtil.get().init()
                                    .add("content_id", mInfo!!.vid)
                                    .add("page_name", "短视频沉浸页")
                                    .add("refer_page_name", "车系首页")
                                    .build(), "content_detail_page_view"
                            )
                        }
                    })

            } else {
                requireView().findViewById<FloatVideoPlayer>(R.id.player).visibility = View.GONE
            }

        }
        // isStick is one-shot: it is cleared before the scroll is queued. Posting defers the
        // scroll until after the current message, when getMaxY() can reflect the newly adapted
        // content.
        if (isStick) {
            isStick = false
            requireView().findViewById<SmartTabLayout>(R.id.stl).post(object : Runnable {
                override fun run() {
                    requireView().findViewById<HeaderScrollView>(R.id.scroll_view)
                        .scrollTo(0, requireView().findViewById<HeaderScrollView>(R.id.scroll_view).getMaxY())
                }
            })
        }

    }

    /**
     * The cache path does not set isLoaded and leaves the toolbar, live/video header and intention
     * handling to onRefreshSuccess.
     */
    override fun onCacheSuccess(data: CarSeriesInfo?) {
        cacheSuccessed = true
        mInfo = data
        adapt(data!!)
        requireView().findViewById<MultiStateLayout>(R.id.msv).state = 0
    }

    override fun onAddContrastClicked(
        adapter: SmartRecyclerAdapter<*, *>,
        data: CarSeriesInfo.InnerCar,
        add: Boolean,
        view: View
    ) {
        if (add) {
            // The database row and mContrastList are updated together, and the list size drives
            // the badge. mContrastList and mDaoSession must be initialised before any click
            // arrives.
            mContrastList!!.add(
                CarContrastUtil.insert(
                    mDaoSession!!,
                    data.id,
                    data.seriesId,
                    data.year,
                    data.seriesName,
                    data.name,
                    data.imageUrl,
                    data.price,
                    data.saleType,
                    System.currentTimeMillis(),
                    true
                )
            )
            setAnim(view, requireView().findViewById(R.id.v_go_contrast), requireView().findViewById(R.id.rl_car_series_root))
        } else {
            // Removes the object returned by delete(). If no equal element is in the list, nothing
            // is removed and the count stays the same.
            mContrastList!!.remove(CarContrastUtil.delete(mDaoSession!!, data))
        }
        changeContrastCount(mContrastList!!.size)
        trackAppClick("carSeriesDetail_compare1")
    }

    override fun onCalculatorClicked(adapter: SmartRecyclerAdapter<*, *>, data: CarSeriesInfo.InnerCar) {
        if (getView().click() == null) {
            return
        }
        // The guide price is taken from the digits inside the localPrice text rather than from a
        // numeric field.
        val guidePrice: Double = NumberUtils.extractDigitsFromString(data.localPrice)
        // No separator goes between year and series. For example, year "2020", series "A" and name
        // "B" give "2020A B".
        val autoName = data.year + data.seriesName + " " + data.name
        val displacement: String? = when (data.powerType) {
            3 -> {
                ""
            }

            else -> {
                if (data.displacement.contains("-")) {
                    ""
                } else {
                    data.displacement
                }
            }
        }

        trackAppClick("carSeriesDetail_caculator")
        CalculatorFragmentNew.open(this@CarSeriesFragmentNew, data.id, guidePrice, autoName)
    }

    override fun onAskPriceClicked(adapter: SmartRecyclerAdapter<*, *>, data: CarSeriesInfo.InnerCar?, view: View) {
        if (view.click() == null) {
            return
        }
        AppUtil.clickEvent("7xundijia", "车系页（车型）")

        val params = HashMap<String, Any>()
        params["page_name"] = "车系页"
        params["refer_page_name"] = AppTracker.getReferer()
        params["button_position"] = "seriesList"
        // With no current city the id is reported as 0, and a missing car reports empty strings.
        params["current_city_id"] = mCurrentCity?.cityId ?: 0L
        params["series_id"] = data?.seriesId ?: ""
        params["series"] =  data?.seriesName ?: ""
        params["model"] = data?.name ?: ""
        params["model_id"] = data?.id ?: ""

        // The same click id goes into the tracking params and to getDealer, so both records share
        // it.
        val imClickId = getImTrackId("carSeries", "seriesList")
        params["click_id"] = imClickId

        // Sale-online takes precedence over used-car and ask-price handling. The other branch
        // needs mCityMemory; without it the click does nothing after tracking.
        if (data != null && data.isSaleOn) {
            trackAppClickWithId(null, "car_series_im_list_click", data.seriesId)
            params["click_type"] = 1
            params["button_name"] =
                if (data.isSaleOnText == null) "销售在线" else data.isSaleOnText
            setZhugeTrack(
                checkSaleOnlineClick(params),
                "sale_online_click"
            )

            // Skipped when the fragment has no context, for example after it is detached.
            context?.let {
                IMHandleUtil.getDealer(
                    it,
                    activity?.fragmentManager,
                    data.seriesId,
                    data.id,
                    0,
                    imClickId
                )
            }


        } else if (data != null && mCityMemory != null) {
            // Used-car cars open their URL only when it is non-empty, and they skip the
            // query_price_click event.
            if (data.isUsedCar && !TextUtils.isEmpty(data.usedCarUrl)) {
                WebViewFragment.open(this@CarSeriesFragmentNew, data.usedCarUrl)
                trackAppClick("二手车", null, "askPrice_dealer")
            } else {
                params["click_type"] = 2
                params["button_name"] = "询底价"
                setZhugeTrack(checkSaleOnlineClick(params), "query_price_click")
                // Both ask-price screens take the same arguments. skipNewAskPrice() on the loaded
                // series picks which one opens, falling back to the older one before data loads.
                if (mInfo != null && mInfo!!.skipNewAskPrice()) {
                    AskPriceNewFragment.open(
                        this@CarSeriesFragmentNew, "serdetail_carlist", data.seriesId, data.id, data.fullDisplayName, mCityMemory!!.provinceId,
                        mCityMemory!!.cityId, mCityMemory!!.cityName, data.seriesName
                    )
                } else {
                    AskPriceFragment.open(
                        this@CarSeriesFragmentNew, "serdetail_carlist", data.seriesId, data.id, data.fullDisplayName, mCityMemory!!.provinceId,
                        mCityMemory!!.cityId, mCityMemory!!.cityName, data.seriesName
                    )
                }
                trackAppClick("询底价", null, "askPrice_dealer")
            }
        }
    }

}
