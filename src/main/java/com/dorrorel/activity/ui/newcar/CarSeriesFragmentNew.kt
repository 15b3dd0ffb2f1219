package com.dorrorel.activity.ui.newcar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesChannelAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesToolsAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.cars.util.CarFavoriteResult
import com.dorrorel.activity.ui.cars.util.PopupSwitchEvent
import com.dorrorel.activity.ui.pub.VrWebViewFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.BloodJarUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.CarSeriesInfo
import kotlinx.android.synthetic.main.fragment_car_series_n.*
import nucleus5.factory.RequiresPresenter

/**
 * Shows the detail page of one car series.
 */
@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor,
    FurtherShareActionListener, FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener,
    PicShareInteractor,
    CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

    private var mName: String? = null
    private var mId: Long = 0
    private var mGiftUrl: String? = null
    var mDialog: Dialog? = null
    private var mGiftDialog: Dialog? = null
    private var mInfo: CarSeriesInfo? = null
    private var mContrastList: List<CarContrast>? = null
    private var mToolsAdapter: CarSeriesToolsAdapter? = null
    private var mType: Int = 0
    private var mFavorite: Boolean = false
    private var mIntentionType: Int = 0
    private var isLoaded: Boolean = false
    var mLocateIntent: Intent? = null
    private var isStick: Boolean = false
    private var mDaoSession: DaoSession? = null
    private var mIsExpanded = true
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    private var mHeaderSeriesAdapter: CarSeriesRecommendSeriesAdapter? = null
    private var mCityMemory: CityMemory? = null
    private var mCityName: String? = null
    private var mCurrentCity: CurrentCity? = null
    private var mChannelsAdapter: CarSeriesChannelAdapter? = null
    private var cacheSuccessed = false

    /**
     * Every branch below runs only when click(view) returns non-null.
     */
    private val mClickListener = View.OnClickListener { view ->
        if (click(view) != null) {
            when (view) {
                iv_back   -> finish()
                tv_city -> {
                    trackAppClick("carSeriesDetail_top_choose_city",tv_city as View)
                    zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                        .init()
                        .add("page_name", appTrackName)
                        .add("button_name", "城市")
                        .add("car_series_id", mId)
                        .build())
                    selectCity()
                }
                iv_share -> {
                    clickEvent("分享")
                    zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                        .init()
                        .add("page_name", appTrackName)
                        .add("button_name", "分享")
                        .add("car_series_id", mId)
                        .build())
                    // Sharing is started by setting fav's action id rather than by calling a share
                    // method here.
                    fav.action = FurtherAction.ID_FURTHER_SHARE_ACTION
                }
                ll_car_series_header_gallery -> {
                    goImages(view)
                }
                sdv -> { /*有VR链接时直接跳去VR页*/
                    trackAppClick("carSeriesDetail_carPhoto")
                    // The VR page opens only when both vrinfo and its vrLink are non-null;
                    // otherwise the photo tap falls back to the gallery.
                    if (mInfo?.vrinfo != null && mInfo!!.vrinfo!!.vrLink != null) {
                        trackAppClick("carSeriesDetail_VR")
                        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                            .init()
                            .add("page_name", appTrackName)
                            .add("button_name", "VR")
                            .add("car_series_id", mId)
                            .build())
                        VrWebViewFragment.open(this, mInfo!!.vrinfo!!.vrLink, mId.toString())
                    } else {
                        goImages(view)
                    }
                }
                layout_failure -> {
                    retry()
                }
                ll_car_series_header_video -> {
                    // Stops every player, including this page's header video, before another video
                    // page opens.
                    XPlayerManager.getInstance().releaseAllVideos()
                    goVideo()
                }
                ll_car_series_header_short_video -> {
                    XPlayerManager.getInstance().releaseAllVideos()
                    goShortVideo()
                }
                ll_car_series_header_whole_info -> {
                    toAllCar()
                }
                btn_car_series_header_config -> {
                    goConfig()
                }
                v_favorite -> {
                    addOrRemoveFavorite()
                }
                btn_car_series_header_ask_price, btn_ask_price_bottom -> {
                    askPrice(view, mInfo)
                }
                v_go_contrast -> {
                    trackAppClick("carSeriesDetail_bottom_pk")
                    contrast(view)
                }
            }
        }
    }

    companion object {
        @JvmField
        var mIsSaleOn = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // Must run before setup(), which reads mCityMemory and the DAO session created here.
        setupSession()
        // Bundle getters return 0 or false for a missing key, so -1 for type and intentionType
        // appears only when there is no arguments bundle at all.
        mId = arguments?.getLong("id") ?: 0L
        mName = arguments?.getString("name") ?: ""
        mGiftUrl = arguments?.getString("gift", "") ?: ""
        mType = arguments?.getInt("type") ?: -1
        mIntentionType = arguments?.getInt("intentionType") ?: -1
        isStick = arguments?.getBoolean("isSticky") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CarResult.register(this)
        CarFavoriteResult.register(this)
        PopupSwitchEvent.register(this)
        return setContentViewKt(R.layout.fragment_car_series_n, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = ll_title_bar.layoutParams
        // The title bar height is the status bar height plus the full screen height, e.g. 60 +
        // 2340 = 2400. Throws if context is null.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context) + context?.getScreenHeight()!!
        ll_title_bar.layoutParams = layoutParams
        setup()
    }

    private fun retry() {
        if (!isAdded) return
        // The reload starts 300 ms after the tap and reloads both the page data and the contrast
        // list.
        postDelay({
            ll_car_series_header_content.isVisible
            showProgress()
            // City id 0 is sent when there is no city memory or no city id.
            presenter.getAllData(mId.toInt(), mCityMemory?.cityId?.toInt() ?: 0)
            presenter.loadContrast(mDaoSession!!, this)
        }, 300)
    }


    private fun setup() {
        // Returns without loading anything when the fragment has no fragment manager.
        fragmentManager ?: return
        val container = ll_whole_content
        addOnGlobalLayoutChangeListener(this.view) {
            // The container is rebuilt only when the callback reports true.
            if (it) {
                container.visibility = View.VISIBLE
                container.removeAllViews()
                val carFragment = CarSeriesCarsFragment.newInstance()
                carFragment.setCarListListener(this@CarSeriesFragmentNew)
                // Throws if arguments is null. A missing "hasWhole" reads as false and hides the
                // container.
                val bool = arguments!!.getBoolean("hasWhole")
                if (bool) {
                } else {
                    container.visibility = View.GONE
                }
                // A template string turns a null mName into the text "null".
                carFragment.setTitle("$mName")
                setHeaderHistory()
            }
        }
        // Needs mCityMemory from setupSession and a non-null current city.
        mCurrentCity = mCityMemory!!.city
        mCityName = mCurrentCity!!.name
        tv_city.text = mCityName
        // mId is a Long narrowed with toInt(); values above Int.MAX_VALUE wrap, e.g. 2147483648
        // becomes -2147483648.
        presenter.load(mId.toInt(),mCityMemory?.cityId?.toInt() ?: 0)
        surface_stub.viewStub.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // "H,16:9" derives height from width, so a 1080-wide stub becomes about 608 tall.
                dimensionRatio = "H,16:9"
            }
            requestLayout()
        }
    }

    private fun setupSession() {
        mDaoSession = DaoSessionUtils.getDaoSession()
        // When a bundle exists but has no "name", this returns before mDrawSharePicUtil and
        // mCityMemory are created.
        if ((if (arguments == null) "" else arguments!!.getString("name"))==null) {
            return
        }
        if ((if (arguments == null) 0L else arguments!!.getLong("id"))==null) {
            return
        }
        mName = if (arguments == null) "" else arguments!!.getString("name")
        mId = if (arguments == null) 0 else arguments!!.getLong("id")
        mGiftUrl = if (arguments == null) "" else arguments!!.getString("gift", "")
        mType = if (arguments == null) -1 else arguments!!.getInt("type")
        mIntentionType = if (arguments == null) -1 else arguments!!.getInt("intentionType")
        isStick = if (arguments == null) false else arguments!!.getBoolean("isSticky")
        // mName is non-null here: it is either "" for a missing bundle or a name that passed the
        // check above.
        mDrawSharePicUtil = DrawSharePicUtil(activity, this, mId.toInt(), mName!!)
        mCityMemory = CityMemory()
    }

    private fun selectCity() {
        IntentUtils.start(activity, IntentUtils.CITY_OPERATION, IntentUtils.CITY_OPERATION_TO_CITY_LOCATION)
    }

    override fun onLocateFailure(ex: Exception?) {
        closeLocateDialog()
        Utils.showTip(R.string.text_location_failure)
        // The locate service is stopped only on failure.
        GeoLocateService.stop(activity!!)
    }

    override fun onLocateCityNull(city: City?) {
        closeLocateDialog()
        Utils.showTip(R.string.text_location_failure)
    }

    override fun onLocateSuccess(city: City) {
        closeLocateDialog()
        Utils.showTip(R.string.text_location_success)
        // The id becomes a string; appending "" does not change it.
        CityMemory().setCity(city.getCityName(), city.getCityId().toString() + "")
    }

    override fun onResume() {
        super.onResume()
        BloodJarUtil.open(activity, false)
        if (player != null) {

            // A fresh start happens only when no player is current; otherwise the existing
            // playback resumes.
            if (XPlayerManager.getInstance().CURRENT_PLAYER == null) {
                if (mInfo != null) {
                    // A taller-than-wide video uses display type 1, e.g. 1920 high by 1080 wide;
                    // square or wider uses 0.
                    if (mInfo!!.tvHeight > mInfo!!.tvWidth) {
                        player.setVideoImageDisplayType(1)
                    } else {
                        player.setVideoImageDisplayType(0)
                    }
                }
                /**
                 * 开始播放
                 * 延迟2秒后播放
                 */

                postDelay(object : UIRunnableImpl() {
                    // mInfo is read when the runnable fires, 2000 ms later, not when it is posted.
                    // Nothing plays for a null or empty tvLink.
                    override fun uiRun() {
                        mInfo?.apply {
                            if (tvLink != null) {
                                if (tvLink!!.length > 0) {
                                    player.setUp(tvLink)
                                    player.startPlay();
                                }
                            }
                        }
                    }
                }, 2000)
            } else {
                player.resumePlay();
            }
        }
        // Runs on every resume, so mContrastList is re-read from the database each time the page
        // returns.
        presenter.loadContrast(mDaoSession!!, this)
        mCityMemory!!.isChange(object : CityMemory.Listener {
            override fun onChange(isChange: Boolean, city: CurrentCity) {
                // The page reloads only when the remembered city differs.
                if (isChange) {
                    mCurrentCity = city
                    mCityName = mCurrentCity!!.name
                    // tv_city can be null here once the view is gone.
                    if (tv_city != null) {
                        tv_city.text = mCityName
                    }
                    presenter.load(mId.toInt(), mCityMemory?.cityId?.toInt() ?: 0)
                    mChannelsAdapter?.onCityChanged(city)
                }
            }
        })
    }

    fun addOrRemoveFavorite() {
        // mFavorite holds the state before the toggle.
        CarSeriesFavoriteUtil.addOrRemoveFavorite(mDaoSession, mFavorite, mId,mName!!,this)
        // Only adding is tracked, not removal.
        if (!mFavorite) {
            zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", appTrackName)
                .add("button_name", "收藏")
                .add("car_series_id", mId)
                .build())
        }
    }

    private fun clickEvent(eventName: String) {
        mInfo?.apply {
            var map: MutableMap<String, Any> = HashMap()
            // putTrackMapLabel returns the map to use, so each result is reassigned.
            map = putTrackMapLabel(map, "clickItem", eventName)
            map = putTrackMapLabel(map, "clickSource", "车型库-车型页")
            map = putTrackMapLabel(map, "brandName", this.brandName)
            map = putTrackMapLabel(map, "seriesName", this.seriesName)
            map = putTrackMapLabel(map, "csDetail", "车型详情")
            TrackUtils.track(ITrackEvent.EVENT_BUS_NEW_CAR, map)
        }
    }

    private fun goImages(view: View) {
        mInfo?.apply {
            trackAppClick("carSeriesDetail_carPhoto")
            clickEvent("图片")
            NewCarPicActivity.start(this@CarSeriesFragmentNew.context!!, mName, mId.toInt())

        }
    }

    fun goVideo() {
        clickEvent("视频")
        // Needs a positive tvId; otherwise the tap only records the click event.
        if (mInfo?.tvId != null && mInfo!!.tvId!! > 0)
            XcarVideoDetailActivity13.start(
                    fragment = this@CarSeriesFragmentNew,
                    videoId = mInfo!!.tvId.toInt(),
                    tabType = 4
            )
    }
    fun goShortVideo() {
        clickEvent("视频")
        mInfo?.apply {
            // A short video page opens only for a positive shortTvId.
            if (this.shortTvId > 0) {
                this@CarSeriesFragmentNew.startActivity(Intent(this@CarSeriesFragmentNew.context, ShortVideoDetailActivity::class.java)
                    .putExtra(ShortVideoDetailActivity.PARAM_IS_TOP, 0)
                    .putExtra(ShortVideoDetailActivity.PARAM_TRANSFER_ID, this.shortTvId))
            }
        }
    }

    fun toAllCar() {
        mInfo?.apply {
            clickEvent("全部车款")
            CarSeriesCarActivity.start(
                    this@CarSeriesFragmentNew.activity as Activity?,
                    mInfo!!.seriesName, mId,this@CarSeriesFragmentNew.isLoaded)
        }
    }

    private fun goConfig() {
        mInfo?.apply {
            clickEvent("参数")
            // The config page needs both a positive specId and a positive yearType; otherwise the
            // whole-car list opens.
            if (mInfo!!.specId != null && mInfo!!.specId!! > 0 && mInfo!!.yearType != null && mInfo!!.yearType!! > 0) {
                NewParmCarListActivity.start(this@CarSeriesFragmentNew.context!!, specId, mId.toInt(), yearType, mName)
                trackAppClick("carSeriesDetail_option")
            } else {
                toAllCar()
            }
        }
    }

    /**
     * The mInfo parameter shadows the field of the same name.
     */
    fun askPrice(view: View, mInfo: CarSeriesInfo?) {
        mInfo?.apply {
            trackAppClick("carSeriesDetail_bargain")
            clickEvent("询底价")
            zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", appTrackName)
                .add("car_series_id", mId)
                .add("intended_type",PriceInquireActivtiy.INTENTIONTYPE_SERIES)
                .add("button_name", "询价")
                .build())
            // The brand name is taken from the displayed TextView text, not from mInfo.
            PriceInquireActivtiy.start(this@CarSeriesFragmentNew.activity, PriceInquireActivtiy.INTENTIONTYPE_SERIES,
                StringUtil.viewToString(tv_car_series_brand_name), StringUtil.viewToString(seriesName), brandId,
                seriesId, 0, 0,false,"", 0,
                PriceInquireActivtiy.ASKPRICE_COMMONLY, view)
        }
    }

    fun contrast(view: View) {
        mInfo?.apply {
            clickEvent("车型对比")
            // Nothing happens while mContrastList is still null.
            mContrastList?.apply {
                when {
                    // Two or more entries only show a tip. One entry opens the contrast page with
                    // false, and an empty list opens it with true.
                    this.size >= 3 -> {
                        Utils.showTip("车型对比最多添加3款车型")
                    }
                    this.size == 2 -> {
                        Utils.showTip("车型对比最多添加2款车型")
                    }
                    this.size == 1 -> {
                        ToCarContrastUtil.open(activity, SeriesModel(seriesName, imageUrl, seriesId, brandId), view, false)
                    }
                    else -> {
                        ToCarContrastUtil.open(activity, SeriesModel(seriesName, imageUrl, seriesId, brandId), view, true)
                    }
                }
            }

        }
    }

}
