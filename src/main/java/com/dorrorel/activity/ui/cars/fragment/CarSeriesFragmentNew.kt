/*
 * Shows the page for one car series. It reads a series id and launch options from its arguments
 * and waits for CityMemory to report the remembered city. It then asks CarSeriesPresenterNew for
 * cached series data and, on later loads, for fresh data. Both onCacheSuccess and onRefreshSuccess
 * pass that data to bindSeriesInfo, which renders the header and builds a tabbed ViewPager of
 * channel pages once, then only updates it. Shared state includes seriesInfo, the favorite flag,
 * the comparison entries read through a DAO session, and the current city. EventBus handlers and
 * list callbacks from the channel pages drive favorites, comparison, price requests, sharing and
 * navigation.
 */
package com.dorrorel.activity.ui.cars.fragment

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.cars.util.PopupRespEvent
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.core.utils.setSmartTabSelected
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.appClickTrack
import com.dorrorel.activity.tracker.shareTrack
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.tracker.trackAppClickWithContentName
import com.dorrorel.activity.ui.cars.CalculatorFragmentNew
import com.dorrorel.activity.ui.cars.CarImageSummaryFragment
import com.dorrorel.activity.ui.cars.CarSeriesVideoFragment
import com.dorrorel.activity.ui.cars.CarShortVideoFragment
import com.dorrorel.activity.ui.cars.ContrastFragment
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesChannelAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesToolsAdapter
import com.dorrorel.activity.ui.cars.carconfig.CarConfigFragment
import com.dorrorel.activity.ui.cars.event.EventCarInfoAddContrast
import com.dorrorel.activity.ui.cars.findcars.seriesselector.CarSeriesSelectFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.cars.util.CarContrastUtil
import com.dorrorel.activity.ui.cars.util.CarFavoriteResult
import com.dorrorel.activity.ui.cars.util.HistoryUtil
import com.dorrorel.activity.ui.cars.util.PopupSwitchEvent
import com.dorrorel.activity.ui.pub.AskPriceFragment
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.activity.ui.pub.VrWebViewFragment
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment
import com.dorrorel.activity.ui.xbb.showProtocolDialog
import com.dorrorel.activity.ui.xbb.event.PublishPopViewEvent
import com.dorrorel.activity.ui.xbb.view.PublishPopView
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.account.utils.sensor.trackShare
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.navigator.groups.toCarsDetail
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.share.EmptyShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareParameter
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.BloodJarUtil
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Car
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.data.entity.LoanItem
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.SecondHandCar
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.holder.utils.setTvLabel
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.DrawableTextNewView
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import me.grantland.widget.AutofitTextView
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The presenter is created from CarSeriesPresenterNew through the RequiresPresenter annotation.
 * The class implements the presenter's interactor callbacks, the share and favorite listeners of
 * the FurtherActionView panel, the car list listener of the channel pages, the poster-drawing
 * callbacks and the header recommendation listener. Most public methods below are therefore entry
 * points called by other objects rather than by this class itself.
 */
@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor, FurtherShareActionListener,
        FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener, PicShareInteractor,
        CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener {

    private class TabViewProvider(val inflater: LayoutInflater, val tabViews: MutableList<TextView>) : SmartTabLayout.TabProvider {
        override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter?): TextView {
            val tv = inflater.inflate(com.dorrorel.activity.R.layout.layout_articles_tab, container, false).findViewById(com.dorrorel.lib.R.id.tv) as TextView
            tv.text = adapter!!.getPageTitle(position)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.leftMargin = dp2px(16)
            tv.layoutParams = lp
            tabViews.add(tv)
            return tv
        }
    }

    private class TabPageChangeListener(val tabViews: MutableList<TextView>) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setSmartTabSelected(tabViews, position, 18f, 16f)
        }
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    private object PopupDisplayListener : PopupView.Listener {
        override fun onDisplay(isDisplayed: Boolean) {
            PopupRespEvent.post(isDisplayed)
        }
    }

    private class AnimationVisibilityListener(val view: View) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {
            view.visibility = View.VISIBLE
        }
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, position: Int) {
            dialog!!.dismiss()
        }
    }

    /**
     * Holds the latest series data, set by both the cache and refresh callbacks before binding. It
     * stays null until the first callback arrives. Sharing and the video entry do nothing while it
     * is null.
     */
    private var seriesInfo: CarSeriesInfo? = null
    /**
     * Series id from the "id" argument; getLong yields 0 when the key is absent. The presenter
     * takes an Int, so every load narrows it with toInt().
     */
    private var seriesId: Long = 0
    private var seriesName: String? = null
    private var giftUrl: String? = null
    /**
     * Channel type from the "type" argument, used to preselect a tab. getInt gives 0 for an absent
     * key, and the fallback -1 applies only when there are no arguments. Both values skip
     * preselection, because bindSeriesInfo requires channelType > 0.
     */
    private var channelType: Int = 0
    private var cityMemory: CityMemory? = null
    private var daoSession: DaoSession? = null
    /**
     * True while the toolbar shows the shadowed icon set. onScroll flips it only when the state
     * actually changes. As a result, setLightToolbar and setDarkToolbar run once per transition
     * instead of on every scroll event.
     */
    private var shadowIcons = true
    /**
     * Set once cached data has been bound. onRefreshFailure then keeps that content on screen and
     * only shows the error message.
     */
    private var cacheLoaded: Boolean = false
    /**
     * The gift prompt currently shown, if any; showGiftDialog dismisses a showing one before
     * building a new dialog.
     */
    private var giftDialog: Dialog? = null

    /**
     * Local favorite state, seeded from the series data in renderHeader. It is changed by
     * addOrRemoveFavoriteSuccess and by CarFavoriteResult events. addOrRemoveFavorite requests the
     * opposite of this value, and isFavorite reports it.
     */
    private var favorite: Boolean = false
    /**
     * In-memory copy of the stored comparison entries. onContrastListLoaded replaces it, and the
     * add and remove handlers change it in place. Its size drives the badge on the comparison
     * button. It is null until the first load completes.
     */
    private var contrastList: MutableList<CarContrast>? = null
    private var toolsAdapter: CarSeriesToolsAdapter? = null
    private var channelAdapter: CarSeriesChannelAdapter? = null
    /**
     * Created on the first poster share and reused for later ones; onDestroyView disposes it.
     */
    private var sharePicUtil: DrawSharePicUtil? = null

    /**
     * City used for price requests and for the channel pages. It is set from CityMemory in setup
     * and replaced in onResume when the remembered city changes.
     */
    private var currentCity: CurrentCity? = null
    private var cityName: String? = null
    /**
     * Adapter for the horizontal same-group series list; created on the first bind with two or
     * more entries, then updated in place.
     */
    private var recommendAdapter: CarSeriesRecommendSeriesAdapter? = null
    /**
     * Non-cancellable progress dialog shown while the publish popup checks permissions. It is
     * created lazily by onShowAuthorityLoading and reused. It is dismissed when loading ends or
     * the user agrees to the protocol.
     */
    private var authorityDialog: Dialog? = null

    /**
     * Shared handler for the toolbar, header and bottom buttons wired in setup. A click is dropped
     * when the click() extension returns null. Otherwise the view is compared by identity against
     * each known id in turn. A new button therefore needs both a branch here and a
     * setOnClickListener call in setup.
     */
    private val clickListener = View.OnClickListener { view ->
            if (view.click() == null) {
                return@OnClickListener
            }
            if (view === requireView().findViewById<View>(R.id.iv_back)) {
                finish()
            } else if (view === requireView().findViewById<View>(R.id.tv_city)) {
                trackAppClick("carSeriesDetail_top_choose_city", requireView().findViewById<TextView>(R.id.tv_city))
                zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                        .init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "城市")
                        .add("car_series_id", seriesId)
                        .build())
                chooseCity()
            } else if (view === requireView().findViewById<View>(R.id.iv_share)) {
                trackFunctionClick("分享")
                zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                        .init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "分享")
                        .add("car_series_id", seriesId)
                        .build())
                // Opens the share panel of the FurtherActionView; the channel the user picks comes
                // back through onShareCalled.
                requireView().findViewById<FurtherActionView>(R.id.fav).setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
            } else if (view === requireView().findViewById<View>(R.id.ll_car_series_header_gallery)) {
                openGallery(view)
            } else if (view === requireView().findViewById<View>(R.id.sdv)) {
                trackAppClick("carSeriesDetail_carPhoto")
                // Copied to a local so the null check and the VR lookups below read the same
                // object.
                val series = seriesInfo
                if (series == null) {
                    openGallery(view)
                } else {
                    // The header image opens the VR page only when both the VR info and its link
                    // are present. Otherwise it behaves like the gallery button.
                    if (series!!.vrinfo != null&&series!!.vrinfo!!.vrLink!=null) {
                        trackAppClick("carSeriesDetail_VR")
                        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                                .init()
                                .add("page_name", getAppTrackName())
                                .add("button_name", "VR")
                                .add("car_series_id", seriesId)
                                .build())
                        VrWebViewFragment.open(this, series!!.vrinfo!!.vrLink, seriesId.toString())
                    } else {
                        openGallery(view)
                    }
                }
            } else if (view === requireView().findViewById<View>(R.id.layout_failure)) {
                // The whole failure layout is clickable and triggers a network reload through
                // retry.
                retry()
            } else if (view === requireView().findViewById<View>(R.id.ll_car_series_header_video)) {
                goVideo()
            }  else if (view === requireView().findViewById<View>(R.id.ll_car_series_header_whole_info)) {
                toAllCar()
            } else if (view === requireView().findViewById<View>(R.id.btn_car_series_header_config)) {
                openConfig()
            } else if (view === requireView().findViewById<View>(R.id.v_favorite)) {
                addOrRemoveFavorite()
            } else if (view === requireView().findViewById<View>(R.id.btn_car_series_header_ask_price)) {
                // Both price buttons share askPrice. It tells them apart by view id to choose the
                // tracking position and the page source string.
                askPrice(view, this.seriesInfo)
            } else if (view === requireView().findViewById<View>(R.id.btn_ask_price_bottom)) {
                askPrice(view, this.seriesInfo)
            } else if (view === requireView().findViewById<View>(R.id.v_go_contrast)) {
                trackAppClick("carSeriesDetail_bottom_pk")
                contrast(view)
            }
    }

    /**
     * The DAO session is opened before anything else. onResume, the contrast handlers and
     * bindSeriesInfo all dereference it. The launch arguments are read afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        initSession()
        this.seriesId = arguments?.getLong("id") ?: 0L
        this.seriesName = arguments?.getString("name") ?: ""
        // giftUrl falls back to an empty string. setup shows the gift dialog only when it is
        // non-empty.
        this.giftUrl = arguments?.getString("gift", "") ?: ""
        this.channelType = arguments?.getInt("type") ?: -1
    }

    /**
     * The three result and popup receivers are registered while the view is created. onDestroyView
     * unregisters exactly these three, so any new receiver needs both calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CarResult.register(this)
        CarFavoriteResult.register(this)
        PopupSwitchEvent.register(this)
        return this.setContentViewKt(R.layout.fragment_car_series_n, inflater, container)
    }

    /**
     * setup resolves every widget through requireView(), so it can only run once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Sends a page_view event each time the fragment becomes visible, with the series id as
     * action_id and the page's tracking name.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        var data = AssembleMapUtil
                .get()
                .init()
                .add("action_id", seriesId)
                .add("page_name", getAppTrackName())
                .build()

        zhugeTrackEvent("page_view", data)
    }

    /**
     * Runs on every resume. It reloads the comparison list from the database and checks whether
     * the remembered city changed since the last check. cityMemory is created in setup during
     * onViewCreated, which comes before the first resume, so the non-null assertion holds.
     */
    override fun onResume() {
        super.onResume()

        BloodJarUtil.open ( activity,false)

        // 显示或隐藏对比入口。
        presenter.loadContrast(daoSession!!, this)

        // An unchanged city does nothing. A changed city updates the label, reloads the series
        // from the network for the new city id, and tells the existing channel pages about the new
        // city.
        cityMemory!!.isChange(object : CityMemory.Listener() {
            override fun onChange(changed: Boolean, city: CurrentCity) {
                if (changed) {
                    currentCity = city
                    cityName = city.getName()
                    requireView().findViewById<TextView>(R.id.tv_city).setText(cityName)
                    // The city id comes from CityMemory rather than from the callback's city; 0 is
                    // used only when cityMemory is null.
                    presenter.load(seriesId.toInt(), if (cityMemory != null) cityMemory!!.cityId.toInt() else 0)

                    if (channelAdapter != null) {
                        channelAdapter!!.onCityChanged(city)
                    }
                }
            }
        })
    }

    override fun onPicCreateStart() {

    }

    /**
     * Called by DrawSharePicUtil after a poster is drawn. An empty path is ignored. Otherwise the
     * poster preview opens and the share panel closes.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) {
            getContext().toSharePoster(imgPath!!)
            requireView().findViewById<FurtherActionView>(R.id.fav).close()
        }
    }

    /**
     * Poster drawing failed; the panel stays open and the message is shown on the state layout.
     */
    override fun onPicCreateFailure(msg: String) {
        UIUtils.showFailSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), msg)
    }

    /**
     * Fresh data from the presenter. It is bound first, and the non-null assertion makes a null
     * payload throw. An API tracking event follows. Finally the page switches to content and
     * restores the toolbar that onRefreshFailure may have hidden.
     */
    override fun onRefreshSuccess(data: CarSeriesInfo?) {
        this.seriesInfo = data

        bindSeriesInfo(data!!)

        zhugeTrackEvent("viehcle_api_apply", AssembleMapUtil
                .get()
                .init()
                .add("first_category", "汽车")
                .add("series_id", seriesId)
                .add("series_or_model", "车系")
                .add("series", data.name)
                .add("page_name", "车系页")
                .build()
        )

        // 显示内容。
        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_CONTENT)
        requireView().findViewById<ImageView>(R.id.iv_back_when_empty).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).setVisibility(View.VISIBLE)
    }

    /**
     * Cached data is bound the same way as fresh data and marks cacheLoaded. Unlike the refresh
     * path, it leaves the toolbar visibility alone and sends no tracking event.
     */
    override fun onCacheSuccess(data: CarSeriesInfo?) {
        cacheLoaded = true

        this.seriesInfo = data
        bindSeriesInfo(data!!)

        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_CONTENT)
    }

    override fun onRefreshStart() {

    }

    /**
     * Without cached content, the page switches to the failure state, shows the standalone back
     * button and hides the toolbar. With cached content, the page stays as it is. In both cases a
     * snackbar shows the message.
     */
    override fun onRefreshFailure(message: String?) {
        if (!cacheLoaded) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_FAILURE)
            requireView().findViewById<ImageView>(R.id.iv_back_when_empty).setVisibility(View.VISIBLE)
            requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).setVisibility(View.GONE)
        }
        UIUtils.showFailSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), message)
    }

    /**
     * EventBus handler, on the main thread, for a car chosen on another page. Null events are
     * ignored.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onResultReceived(result: CarResult?) {
        if (result == null) {
            return
        }

        // Only results with pathSource 2 count as additions to the comparison list. The entry is
        // written to the database first and then mirrored in contrastList before the badge is
        // refreshed.
        if (result.pathSource == 2) {
            val carSeriesId = result.seriesId
            val selectedCar = result.result

            if (selectedCar != null) {
                val contrast = CarContrastUtil.insert(daoSession!!, selectedCar.id, carSeriesId, selectedCar.year, selectedCar.seriesName, selectedCar.name, selectedCar.imageUrl, selectedCar.price, selectedCar.saleType, System.currentTimeMillis(), true)
                contrastList?.add(contrast)

                updateContrastCount(contrastList!!.size)
            }
        }
    }

    /**
     * Presenter callback after loadContrast. It stores a mutable copy so later adds and removes do
     * not touch the passed list. It forwards the entries to the channel pages once they exist and
     * updates the badge.
     */
    override fun onContrastListLoaded(data: List<CarContrast>) {
        contrastList = data.toMutableList()

        if (channelAdapter != null) {
            channelAdapter!!.updateContrastList(data)
        }

        updateContrastCount(contrastList!!.size)
    }

    /**
     * Another page added a comparison entry, so the whole list is read again from the database
     * instead of patching contrastList.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onAddContrastEvent(event: EventCarInfoAddContrast) {
        // 添加成功后重新加载对比列表
        presenter.loadContrast(daoSession!!, this)
    }

    /**
     * Releases the city listener, unregisters the receivers registered in onCreateView and
     * disposes the poster helper, then lets the parent tear down the view.
     */
    override fun onDestroyView() {
        dispose()
        CarResult.unregister(this)
        CarFavoriteResult.unregister(this)
        PopupSwitchEvent.unregister(this)

        if (sharePicUtil != null) {
            sharePicUtil!!.dispose()
        }
        super.onDestroyView()
    }

    /**
     * Builds the data-independent part of the page. It hides fields that need data, configures the
     * share and favorite panel, starts in the loading state and shows the gift dialog when a gift
     * URL was passed. It then asks CityMemory for the remembered city, whose callback starts the
     * cached load. Scroll behaviour and every click handler are also wired here.
     */
    fun setup() {
        hideFavoriteLoading()

        // The toolbar title and the bottom bar stay hidden until bindSeriesInfo shows them with
        // real data.
        requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.view_bottom).setVisibility(View.GONE)

        requireView().findViewById<FurtherActionView>(R.id.fav).setFavoriteEnable(true)
        requireView().findViewById<FurtherActionView>(R.id.fav).setFavoriteListener(this)
        requireView().findViewById<FurtherActionView>(R.id.fav).setShareActionListener(this)
        requireView().findViewById<FurtherActionView>(R.id.fav).setCreatePosterEnable(true)

        // The same-group list scrolls horizontally. Its layout manager is set once here;
        // renderHeader only sets or updates the adapter.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rv_header_recommend_series)?.setLayoutManager(layoutManager)

        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_LOADING, false)
        if (!TextUtils.isEmpty(giftUrl)) {
            showGiftDialog()
        }

        cityMemory = CityMemory()
        // The remembered city arrives through a callback. The cached load starts only from here,
        // so the first bind never happens before the city lookup finishes. When no city is found,
        // the label keeps its layout text.
        cityMemory!!.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                if (city != null) {
                    currentCity = city
                    cityName = city!!.getName()
                    requireView().findViewById<TextView>(R.id.tv_city).setText(cityName)
                }

                // Loads the cached series for the remembered city, or city id 0 when CityMemory
                // returns no city.
                presenter.loadCache(seriesId.toInt(), city?.getCityId()?.toInt() ?: 0)
            }
        })

        // A click listener makes the toolbar clickable, so taps on empty toolbar areas are
        // consumed instead of reaching the header below.
        requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.iv_back_when_empty).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // The header scroll view needs the view that scrolls inside the current page. It asks the
        // channel adapter for the container of the current pager item. It falls back to the state
        // layout when there is no adapter yet or the page returns none.
        requireView().findViewById<HeaderScrollView>(R.id.scroll_view).setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): View {
                if (channelAdapter != null) {
                    val scrollableContainer = channelAdapter!!.getScrollableContainer(requireView().findViewById<ViewPager>(R.id.vp).currentItem)

                    if (scrollableContainer != null) {
                        return scrollableContainer
                    }
                }

                return requireView().findViewById<MultiStateLayout>(R.id.msv)
            }
        })
        // scrollY equal to height means the header is fully collapsed, which switches to the light
        // toolbar with the title shown. Any other position uses the shadowed icons.
        requireView().findViewById<HeaderScrollView>(R.id.scroll_view).setOnScrollListener(object : HeaderScrollView.OnScrollListener {
            override fun onScroll(scrollY: Int, height: Int) {
                if (scrollY == height) {
                    if (shadowIcons) {
                        shadowIcons = false
                        setLightToolbar()
                    }
                } else {
                    if (!shadowIcons) {
                        shadowIcons = true
                        setDarkToolbar()
                    }
                }

                // Toolbar opacity grows linearly with scroll. With height 400 and scrollY 200,
                // alpha is 255 * 200 / 400 = 127 in integer math, and at scrollY 400 it reaches
                // 255. Multiplying before dividing keeps the integer result from collapsing to 0.
                val alpha = 255 * scrollY / height
                val color = Color.argb(alpha, 0, 136, 255)
                requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).setBackgroundColor(color)
            }
        })

        // The header image area is about two thirds as tall as the screen is wide. A 1080 px
        // screen gives 1080 * 0.667 = 720.36, stored as 720 px. A width of 400 is assumed when
        // there is no context.
        val screenWidth = if (context != null) context!!.getScreenWidth() else 400
        val headerHeight = (screenWidth * 0.667f).toFloat()
        requireView().findViewById<RelativeLayout>(R.id.rl_car_series_header_img).layoutParams.height = headerHeight.toInt()

        // All of these share clickListener, which tells them apart by identity.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.tv_city).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.iv_share).setOnClickListener(clickListener)
        requireView().findViewById<SimpleDraweeView>(R.id.sdv).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_gallery).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_video).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_whole_info).setOnClickListener(clickListener)
        requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_config).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.v_favorite).setOnClickListener(clickListener)
        requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setOnClickListener(clickListener)
        requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.v_go_contrast).setOnClickListener(clickListener)
        // The two popup choices close the popup and post PopupRespEvent with 1 or 2 for whichever
        // page listens for it. tv_dismiss only closes the popup.
        requireView().findViewById<TextView>(R.id.tv_4s).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<PopupView>(R.id.pv).dismiss()
                PopupRespEvent.post(1)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_all).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<PopupView>(R.id.pv).dismiss()
                PopupRespEvent.post(2)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_dismiss).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<PopupView>(R.id.pv).dismiss()
            }
        })
        requireView().findViewById<PopupView>(R.id.pv).setListener { }
        // Callbacks from the publish popup's permission flow: a protocol dialog, a progress dialog
        // while permission is checked, and error messages.
        requireView().findViewById<PublishPopView>(R.id.publish_view).setPublishViewListener(this, object : PublishPopView.PublishPopViewListener {
            override fun onShowAuthorityDialog(content: String) {
                val activity = getActivity()
                if (activity != null) {
                    // The protocol dialog goes through the activity's framework fragment manager.
                    // Nothing is shown while the fragment has no activity.
                    showProtocolDialog(activity.fragmentManager, null, content, object : CommunityIndexFragment.OnProtocolListener {
                        override fun onAgree() {
                            // Agreeing closes the progress dialog if it is still showing, requests
                            // video permission, tracks the agreement and starts recording. The
                            // safe calls on getView() skip the popup steps when the view is
                            // already gone.
                            if (null != authorityDialog && authorityDialog!!.isShowing) {
                                authorityDialog!!.dismiss()
                            }
                            getView()?.findViewById<PublishPopView>(R.id.publish_view)?.getVideoAuthorized(this@CarSeriesFragmentNew, 1)
                            trackAppClick("sendVideo_agree")
                            getView()?.findViewById<PublishPopView>(R.id.publish_view)?.goRecord(this@CarSeriesFragmentNew)
                        }

                        override fun onRefuse() {

                        }

                        override fun onOpenUrl(url: String) {
                            // The link carries its real target inside a JSON object in the params
                            // query parameter, read from its "url" field. A missing params value
                            // becomes an empty string, which JSONObject rejects with a
                            // JSONException. That exception, and a missing url key, are caught and
                            // only printed, so nothing opens.
                            var uri = Uri.parse(url)
                            uri = uri.normalizeScheme()
                            val params = uri.getQueryParameter("params")
                            try {
                                val jsonObject = JSONObject(params ?: "")
                                WebViewFragment.open(this@CarSeriesFragmentNew, jsonObject.getString("url"))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                        }
                    })

                }
            }

            override fun onShowAuthorityLoading() {
                // A dialog that is already showing is dismissed first. The dialog is built only
                // once and only while an activity is attached. If it was never built, show() is
                // skipped through the safe call.
                if (authorityDialog != null) {
                    if (authorityDialog != null && authorityDialog!!.isShowing) {
                        authorityDialog!!.dismiss()
                    }
                }
                if (authorityDialog == null && getActivity() != null) {
                    authorityDialog = AlertDialog.Builder(getActivity()!!)
                            .setView(R.layout.layout_single_progress_bar)
                            .setCancelable(false)
                            .create()
                }
                authorityDialog?.show()
            }

            override fun onHideAuthorityLoading() {
                if (null != authorityDialog && authorityDialog!!.isShowing) {
                    authorityDialog!!.dismiss()
                }
            }

            // Permission errors are shown on the coordinator layout rather than on the state
            // layout.
            override fun onShowMsg(msg: String) {
                UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), msg)
            }
        })
    }

    /**
     * Only the CityMemory listener is released here; onDestroyView calls this before unregistering
     * the event receivers.
     */
    fun dispose() {
        if (null != cityMemory) {
            cityMemory!!.dispose()
        }
    }

    /**
     * Opens the image summary page for the series after sending the picture-click tracking event.
     */
    private fun openGallery(view: View?) {

        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("button_name", "图片")
                .add("car_series_id", seriesId)
                .build())
        // The function-click label depends on whether the tap came from the header image or from
        // the gallery entry. Only the gallery entry sends the extra app click event.
        if (view != null && view!!.getId() == com.dorrorel.comp.db.R.id.sdv) {
            trackFunctionClick("头图")

        } else {
            trackFunctionClick("图片")
            trackAppClick("carSeriesDetail_image")
        }
        CarImageSummaryFragment.open(this, seriesId, this.seriesInfo!!.name)
    }

    /**
     * Used while the header image is still partly visible. It shows the shadowed back icon, puts a
     * shadow behind the city text so it stays readable over the image, and hides the title.
     */
    private fun setDarkToolbar() {
        requireView().findViewById<ImageView>(R.id.iv_share).setImageResource(R.drawable.ic_common_share_shadow_white)
        requireView().findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_common_back_shadow_white)
        requireView().findViewById<TextView>(R.id.tv_city).setShadowLayer(1f, 2f, 2f, AbsFragment.getColor(context, R.color.color_all_car_black_press))
        requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.GONE)
    }

    /**
     * Used once the header is collapsed and the toolbar is opaque. It shows the plain back icon,
     * makes the city text shadow transparent and shows the series title. The share icon is the
     * same in both toolbar states.
     */
    private fun setLightToolbar() {
        requireView().findViewById<ImageView>(R.id.iv_share).setImageResource(R.drawable.ic_common_share_shadow_white)
        requireView().findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_common_back_white)
        requireView().findViewById<TextView>(R.id.tv_city).setShadowLayer(1f, 2f, 2f, AbsFragment.getColor(context, R.color.transparent))
        requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.VISIBLE)
    }

    /**
     * Back to the loading state, then a network load for the remembered city. It relies on
     * cityMemory created in setup.
     */
    fun retry() {
        requireView().findViewById<MultiStateLayout>(R.id.msv).setState(MultiStateLayout.STATE_LOADING)
        presenter.load(seriesId.toInt(), cityMemory!!.cityId.toInt())
    }

    /**
     * The favorite entry in the share panel closes the panel and then toggles exactly like the
     * header favorite button.
     */
    public override fun onFavoriteClicked(view: View?) {
        requireView().findViewById<FurtherActionView>(R.id.fav).close()
        addOrRemoveFavorite()
    }

    /**
     * Maps the panel's share type to a channel: 8 draws a poster, 1 to 5 use the ShareUtil channel
     * methods, and any other value copies the web link. Channel results come back as snackbars;
     * the poster result arrives through the PicShareInteractor callbacks. Every path then sends
     * the same two share tracking events with its type label and closes the panel. Nothing happens
     * while seriesInfo is null.
     */
    public override fun onShareCalled(shareType: Int) {
        if (null == seriesInfo) return
        val shareActionListener = object : EmptyShareActionListener() {
            override fun onResult(result: Boolean, message: String) {
                if (result) {
                    UIUtils.showSuccessSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), message)
                } else {
                    UIUtils.showFailSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), message)
                }
            }
        }
        var type = ""
        if (shareType == 8) {
            type = "create_poster"
            val shareInfo = PicShareInfo()
            shareInfo.coverPic = seriesInfo?.imageUrl
            shareInfo.name = seriesInfo?.name
            shareInfo.price = seriesInfo?.guidePrice
            shareInfo.shareLink = seriesInfo?.webLink
            // The poster helper is created once and kept for later shares; onDestroyView disposes
            // it.
            if (sharePicUtil == null) {
                sharePicUtil = DrawSharePicUtil(context, this)
            }
            val parameter = PicShareParameter()
            parameter.seriesId = this.seriesId
            sharePicUtil?.createSharePic(shareInfo, 2001, parameter)
        } else if (shareType == 1) {
            val shareInfo = seriesInfo!!.shareInfo
            // Type 1 shares as a mini program only when the series share info says so, passing its
            // path and user name. Otherwise it falls back to a plain link share with the share
            // image.
            if (shareInfo != null && shareInfo.isMiniApp) {
                type = "wechat_app"
                ShareUtil.shareWeChatProgram(1, seriesInfo!!.name, getString(R.string.text_share_car_series_mask, seriesInfo!!.guidePrice),
                        seriesInfo!!.webLink, seriesInfo!!.imageUrl, shareInfo.path, shareInfo.userName, shareActionListener)
            } else {
                type = "wechat"
                ShareUtil.shareWeChat(1, seriesInfo!!.name, getString(R.string.text_share_car_series_mask, seriesInfo!!.guidePrice),
                        seriesInfo!!.webLink, seriesInfo!!.shareImageUrl, shareActionListener)
            }
        } else if (shareType == 2) {
            type = "moments"
            // Type 2 uses the same formatted name-and-price text for both title and description.
            ShareUtil.shareMoment(1, getString(R.string.text_share_moment_car_series_mask, seriesInfo!!.name, seriesInfo!!.guidePrice),
                    getString(R.string.text_share_moment_car_series_mask, seriesInfo!!.name, seriesInfo!!.guidePrice),
                    seriesInfo!!.webLink, seriesInfo!!.shareImageUrl, shareActionListener)
        } else if (shareType == 3) {
            type = "qq"
            ShareUtil.shareQQ(1, seriesInfo!!.name, getString(R.string.text_share_car_series_mask, seriesInfo!!.guidePrice),
                    seriesInfo!!.webLink, seriesInfo!!.shareImageUrl, shareActionListener)
        } else if (shareType == 4) {
            type = "qqzone"
            ShareUtil.shareQZone(1, seriesInfo!!.name, getString(R.string.text_share_car_series_mask, seriesInfo!!.guidePrice),
                    seriesInfo!!.webLink, seriesInfo!!.shareImageUrl, shareActionListener)
        } else if (shareType == 5) {
            type = "webo"
            // Type 5 folds the name, guide price and web link into one formatted text and passes
            // only the image besides it.
            ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_car_series_mask, seriesInfo!!.name, seriesInfo!!.guidePrice, seriesInfo!!.webLink), seriesInfo!!.shareImageUrl, shareActionListener)
        } else {
            // Every type not matched above, including unknown ones, copies the web link.
            type = "copy"
            ShareUtil.shareLink(seriesInfo!!.webLink, shareActionListener)
        }
        trackShare("nest_carSeriesDetail", type, "series", seriesId.toString(), "-1")
        shareTrack("nest_carSeriesDetail", type, "series", seriesId.toString(), "-1")

        requireView().findViewById<FurtherActionView>(R.id.fav).close()
    }

    /**
     * Shared by the cache and refresh callbacks. It sets the title and bottom bar, records the
     * series in the history table and renders the header. It then builds the channel pager on the
     * first call or hands the new data to the existing adapter. The adapter is created with the
     * contrastList reference held at that moment, which is null if the comparison list has not
     * loaded yet.
     */
    private fun bindSeriesInfo(seriesInfo: CarSeriesInfo) {
        //set toolbar info
        setTitle(seriesInfo.name)
        requireView().findViewById<TextView>(R.id.tv_name).setText(seriesInfo.name)
        requireView().findViewById<RelativeLayout>(R.id.view_bottom).setVisibility(View.VISIBLE)

        //insert history util
        HistoryUtil.insert(daoSession!!, seriesId, seriesInfo)

        //set header
        renderHeader(seriesInfo)

        //update channel
        if (channelAdapter == null) {
            // Channel pages are child fragments, so they use the child fragment manager and
            // receive this fragment as their list listener.
            channelAdapter = CarSeriesChannelAdapter(childFragmentManager, seriesId.toInt(), seriesInfo, currentCity,
                    this, contrastList)
            requireView().findViewById<ViewPager>(R.id.vp).adapter = channelAdapter

            // When a channel type was passed, the pager jumps to the channel with that type.
            // forEachIndexed does not stop early, so with duplicate types the last match wins.
            // Without a match the index stays 0.
            var selectedIndex = 0
            if (channelType > 0) {
                channelAdapter?.getChannels()?.forEachIndexed { index, energy ->
                    if (energy.type == channelType) {
                        selectedIndex = index
                        requireView().findViewById<ViewPager>(R.id.vp).currentItem = index
                    }
                }
            }

            // Tab title views are collected as SmartTabLayout creates them. This lets both the
            // page-change listener and the posted runnable restyle the tabs through
            // setSmartTabSelected with the sizes 18f and 16f.
            val titles = ArrayList<TextView>()
            requireView().findViewById<SmartTabLayout>(R.id.stl).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    setSmartTabSelected(titles, position, 18f, 16f)
                }
            })

            val inflater = LayoutInflater.from(getContext())
            // The custom tab factory has to be set before setViewPager, because that call creates
            // the tabs from the adapter's page titles.
            requireView().findViewById<SmartTabLayout>(R.id.stl).setCustomTabView { container, position, adapter ->
                val title = TextView(inflater.context)
                title.text = adapter.getPageTitle(position)
                titles.add(title)
                title
            }
            requireView().findViewById<SmartTabLayout>(R.id.stl).setViewPager(requireView().findViewById(R.id.vp))
            // Keeps up to six pages on each side of the current one alive, so switching tabs does
            // not recreate those page fragments.
            requireView().findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 6
            // Posted so it runs after this bind returns; it moves to the preselected page (the
            // first page by default) and styles its tab once the title views exist.
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    requireView().findViewById<ViewPager>(R.id.vp).currentItem = selectedIndex
                    setSmartTabSelected(titles, selectedIndex, 18f, 16f)
                }
            })
        } else {
            // Later binds, such as fresh data after the cached copy, only push the new data into
            // the existing pages.
            channelAdapter!!.update(seriesInfo)
        }
    }

    /**
     * Fills the header from one series payload. It runs on every bind, so each branch sets
     * visibility in both directions instead of relying on the initial layout state.
     */
    private fun renderHeader(b: CarSeriesInfo) {
        requireView().findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(b.imageUrl)
        requireView().findViewById<AutofitTextView>(R.id.tv_car_series_header_name).setText(b.name)
        // The name may take at most 40% of the screen width: 432 px on a 1080 px screen. A width
        // of 1080 is assumed when there is no context.
        requireView().findViewById<AutofitTextView>(R.id.tv_car_series_header_name).setMaxWidth((0.4 * (if (context != null) context!!.getScreenWidth() else 1080)).toInt())
        // The local price line is shown only when its info exists with a non-empty color, a
        // non-empty price and a positive font size. Otherwise it is hidden.
        if (b.getLocalPriceInfo() == null || TextUtils.isEmpty(b.getLocalPriceInfo()!!.getColor()) || TextUtils.isEmpty(b.getLocalPriceInfo()!!.getPrice()) || b.getLocalPriceInfo()!!.getFont() <= 0) {
            requireView().findViewById<TextView>(R.id.tv_car_series_header_local_price).setVisibility(View.GONE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_car_series_header_local_price).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv_car_series_header_local_price).setText(b.getLocalPriceInfo()!!.getPrice())
            try {
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse. The exception is swallowed, so the text keeps its previous color while
                // price and size are still applied.
                requireView().findViewById<TextView>(R.id.tv_car_series_header_local_price).setTextColor(Color.parseColor(b.getLocalPriceInfo()!!.getColor()))
            } catch (ignore: IllegalArgumentException) {

            }

            // The font value goes through setTextSize(float), which interprets it in sp.
            requireView().findViewById<TextView>(R.id.tv_car_series_header_local_price).setTextSize(b.getLocalPriceInfo()!!.getFont().toFloat())
        }
        // The guide price line follows the same four conditions and the same color fallback as the
        // local price above.
        if (b.getGuidePriceInfo() == null || TextUtils.isEmpty(b.getGuidePriceInfo()!!.getColor()) || TextUtils.isEmpty(b.getGuidePriceInfo()!!.getPrice()) || b.getGuidePriceInfo()!!.getFont() <= 0) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_series_header_guide_price).setVisibility(View.GONE)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_series_header_guide_price).setVisibility(View.VISIBLE)
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_series_header_guide_price).setText(b.getGuidePriceInfo()!!.getPrice())
            try {
                requireView().findViewById<AppCompatTextView>(R.id.tv_car_series_header_guide_price).setTextColor(Color.parseColor(b.getGuidePriceInfo()!!.getColor()))
            } catch (ignore: IllegalArgumentException) {
            }

            requireView().findViewById<AppCompatTextView>(R.id.tv_car_series_header_guide_price).setTextSize(b.getGuidePriceInfo()!!.getFont().toFloat())
        }
        // The info line joins level and displacement with one space.
        requireView().findViewById<AutofitTextView>(R.id.tv_car_series_header_info).setText(b.getLevel() + " " + b.getDisplacement())
        requireView().findViewById<AutofitTextView>(R.id.tv_car_series_header_info).setMaxWidth(
                ((if (context != null) context!!.getScreenWidth() else 1080) / 0.28).toInt())

        // The header favorite icon and the local flag are both reset from the server value on
        // every bind, replacing any earlier local toggle.
        requireView().findViewById<ImageView>(R.id.v_favorite).setSelected(b.isFavorite())
        this.favorite = b.isFavorite()

        // The advertisement row is shown only when the data has one, and the view's tag holds the
        // ad object. A click opens the feed detail and reports the click exposure URLs. Both
        // happen only when the hosting activity is a ContextHelper and click() returns non-null.
        val c = b.getAdvertisement()
        if (c != null) {
            requireView().findViewById<TextView>(R.id.tv_ad).setText(c!!.title)

            requireView().findViewById<TextView>(R.id.ad_label).setTvLabel(c!!.adLogoShow, c!!.label)

            requireView().findViewById<LinearLayout>(R.id.view_ad).setTag(c)
            requireView().findViewById<LinearLayout>(R.id.view_ad).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.view_ad).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (v.click() != null && getActivity() is ContextHelper) {
                        (getActivity() as ContextHelper).toFeedDetail(b.getAdvertisement()!!)
                        ExposeExtension.exposeClickUrls(c!!.clickExposureUrl)
                    }
                }
            })
        } else {
            requireView().findViewById<LinearLayout>(R.id.view_ad).setVisibility(View.GONE)
        }
        // With VR data, the header image is replaced by the VR image set earlier in this method,
        // and the VR icon and background are shown. The header click handler then opens the VR
        // page.
        if (b.getVrinfo() != null) {
            requireView().findViewById<ImageView>(R.id.iv_vr_icon).setVisibility(View.VISIBLE)
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(b.getVrinfo()?.imageUrl)
            requireView().findViewById<ImageView>(R.id.iv_vr_bg).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_vr_icon).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_vr_bg).setVisibility(View.GONE)
        }

        // The price buttons take one of three forms. With sales online, the label comes from
        // isSaleOnText or a default string. When the sale type allows price requests, they show
        // the ask-price text. For a used car with a link, they show the used-car text. When none
        // applies, both buttons are disabled and keep whatever text they had. mIsSaleOn records
        // whether the first case applies.
        if (b.isSaleOn()) {
            mIsSaleOn = true
            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setEnabled(true);
            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setText(if (TextUtils.isEmpty(b.isSaleOnText)) getString(R.string.text_tel_saler) else b.isSaleOnText)
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setText(if (TextUtils.isEmpty(b.isSaleOnText)) getString(R.string.text_tel_saler) else b.isSaleOnText)
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setEnabled(true)
        } else {
            mIsSaleOn = false

            if (SaleTypeUtil.isAskPriceEnable(b.saleType)) {
                requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setEnabled(true);
                requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setText(getString(R.string.text_ask_price))
                requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setText(getString(R.string.text_ask_price))
                requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setEnabled(true);
            } else {
                if (b.isUsedCar && !TextUtils.isEmpty(b.usedCarUrl)) {
                    requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setText(getString(R.string.text_buy_sec_car))
                    requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setEnabled(true);
                    requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setEnabled(true);
                    requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setText(getString(R.string.text_buy_sec_car))
                } else {
                    requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setEnabled(false);
                    requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setEnabled(false);
                }
            }
        }

        setAskPriceStyle(b.isSaleOn())

        // Tool shortcuts are laid out by count. None hides both containers, one to three fill
        // fixed slots, and four or more use a four-column grid. For example, 5 tools fill one grid
        // row of 4 and a second row of 1.
        val toolIconSize = if (b.toolist == null) 0 else b.toolist!!.size
        if (toolIconSize == 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_tools).setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rv_car_series_header_tools).setVisibility(View.GONE)
        } else if (toolIconSize > 3) {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_tools).setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rv_car_series_header_tools).setVisibility(View.VISIBLE)
            // The grid adapter is created once and gets new data through setData on later binds.
            // Its clicks open a titled web page and track the tool title only when the tool has a
            // URL.
            requireView().findViewById<RecyclerView>(R.id.rv_car_series_header_tools)?.setLayoutManager(GridLayoutManager(getContext(), 4))
            if (toolsAdapter == null) {
                toolsAdapter = CarSeriesToolsAdapter(b.toolist)
                requireView().findViewById<RecyclerView>(R.id.rv_car_series_header_tools)?.setAdapter(toolsAdapter)
                toolsAdapter?.setToolsClickListener(object : CarSeriesToolsAdapter.ToolsClickListener {
                    override fun onToolClick(view: View?, data: FixedPosListItem) {
                        if (!TextUtils.isEmpty(data.getUrl())) {
                            getContext().toTitleWebView(data.getUrl()!!, data.title)
                            trackTabClick(if (data.title == null) "" else data.title!!)
                        }
                    }

                })
            }
            toolsAdapter?.setData(b.toolist)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_tools).setVisibility(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.rv_car_series_header_tools).setVisibility(View.GONE)
            // Only the needed slots are shown. Each slot's listener captures its own item, so a
            // rebind replaces both content and listener. Counts reaching this point are always 1
            // to 3, so the empty else branch never runs.
            when (toolIconSize) {
                3 -> {
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool1).setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool2).setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool3).setVisibility(View.VISIBLE)
                    val toolItem = b.toolist!![0]
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_icon1).setImageURI(toolItem?.getIcon() ?: "")
                    requireView().findViewById<TextView>(R.id.tv_name1).setText(if (toolItem?.title == null) "" else toolItem?.title)
                    val toolItem2 = b.toolist!![1]
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_icon2).setImageURI(toolItem2?.getIcon() ?: "")
                    requireView().findViewById<TextView>(R.id.tv_name2).setText(if (toolItem2?.title == null) "" else toolItem2?.title)

                    val toolItem3 = b.toolist!![2]
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_icon3).setImageURI(toolItem3?.getIcon() ?: "")
                    requireView().findViewById<TextView>(R.id.tv_name3).setText(if (toolItem3?.title == null) "" else toolItem3?.title)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool1).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Slot clicks pass an empty URL or title when the item lacks them. The
                            // grid path instead ignores tools without a URL.
                            getContext().toTitleWebView(toolItem?.url ?: "", toolItem?.title ?: "")
                            trackTabClick(toolItem?.title ?: "")
                        }
                    })
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool2).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            getContext().toTitleWebView(toolItem2?.url ?: "", toolItem2?.title ?: "")
                            trackTabClick(toolItem2?.title ?: "")
                        }
                    })
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool3).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            getContext().toTitleWebView(toolItem3?.url ?: "", toolItem3?.title ?: "")
                            trackTabClick(toolItem3?.title ?: "")
                        }
                    })
                }
                2 -> {
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool1).setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool2).setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool3).setVisibility(View.GONE)
                    val toolItem = b.toolist!![0]
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_icon1).setImageURI(toolItem?.getIcon() ?: "")
                    requireView().findViewById<TextView>(R.id.tv_name1).setText(if (toolItem?.title == null) "" else toolItem?.title)
                    val toolItem2 = b.toolist!![1]
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_icon2).setImageURI(toolItem2?.getIcon() ?: "")
                    requireView().findViewById<TextView>(R.id.tv_name2).setText(if (toolItem2?.title == null) "" else toolItem2?.title)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool1).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            getContext().toTitleWebView(toolItem?.url ?: "", toolItem?.title ?: "")
                            trackTabClick(toolItem?.title ?: "")
                        }
                    })
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool2).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            getContext().toTitleWebView(toolItem2?.url ?: "", toolItem2?.title ?: "")
                            trackTabClick(toolItem2?.title ?: "")
                        }
                    })
                }
                1 -> {
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool1).setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool2).setVisibility(View.GONE)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool3).setVisibility(View.GONE)
                    val toolItem = b.toolist!![0]
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_icon1).setImageURI(toolItem?.getIcon() ?: "")
                    requireView().findViewById<TextView>(R.id.tv_name1).setText(if (toolItem?.title == null) "" else toolItem?.title)
                    requireView().findViewById<LinearLayout>(R.id.rl_car_series_tool1).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            getContext().toTitleWebView(toolItem?.url ?: "", toolItem?.title ?: "")
                            trackTabClick(toolItem?.title ?: "")
                        }
                    })

                }
                else -> {
                }
            }

        }

        // Video, gallery and full-detail entries each follow their own flag from the data.
        if (b.isHaveVideo) {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_video).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_video).setVisibility(View.GONE)
        }

        if (b.isHaveImg) {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_gallery).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_gallery).setVisibility(View.GONE)
        }

        if (b.isWholeInfo) {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_whole_info).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_car_series_header_whole_info).setVisibility(View.GONE)
        }

        //是否是电动车车系
        if (b.electricType == 1 && b.electricInfo != null) {
            // Any empty field shows the shared no-info text. A non-empty pedm value is also passed
            // through the text_endurance_data format string.
            var emptyInfo: String? = getString(R.string.text_no_info)
            requireView().findViewById<LinearLayout>(R.id.ll_electric_car_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_electric_car_battery).text = if (TextUtils.isEmpty(b.electricInfo!!.battery)) emptyInfo else b.electricInfo!!.battery
            requireView().findViewById<TextView>(R.id.tv_electric_car_pedm).text = if (TextUtils.isEmpty(b.electricInfo!!.pedm)) emptyInfo else getString(R.string.text_endurance_data, b.electricInfo!!.pedm)
            requireView().findViewById<TextView>(R.id.tv_electric_car_slow_charge).text = if (TextUtils.isEmpty(b.electricInfo!!.slowCharge)) emptyInfo else b.electricInfo!!.slowCharge
            requireView().findViewById<TextView>(R.id.tv_electric_car_quick_charge).text = if (TextUtils.isEmpty(b.electricInfo!!.quickCharge)) emptyInfo else b.electricInfo!!.quickCharge
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_electric_car_info).visibility = View.GONE
        }

        // Same-group series are laid out by count. None hides all containers. Exactly one shows a
        // single card that opens that series. Two or more use the horizontal list with this
        // fragment as its header listener. The two-item container is hidden in every case.
        val recommendSeriesSize = if (b.sameGroupList == null) 0 else b.sameGroupList!!.size
        if (recommendSeriesSize == 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_header_recommend_series).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.rl_single_series).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_double_series).visibility = View.GONE
        } else if (recommendSeriesSize == 1) {
            val series = b.sameGroupList!![0]
            requireView().findViewById<LinearLayout>(R.id.rl_single_series).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_header_recommend_series).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_double_series).visibility = View.GONE

            if (series != null) {
                requireView().findViewById<SimpleDraweeView>(R.id.series_sdv_single)?.setImageURI(series?.imageUrl)
                requireView().findViewById<TextView>(R.id.tv_series_name_single)?.setText(series?.name)
                requireView().findViewById<TextView>(R.id.tv_series_price_single)?.setText(series?.price)
                // The price color follows the entry's sale type, with 0 passed when it reports
                // none.
                requireView().findViewById<TextView>(R.id.tv_series_price_single)?.setTextColor(SaleTypeUtil.getColor(getContext(), series?.getSaleType() ?: 0))
            }

            requireView().findViewById<LinearLayout>(R.id.rl_single_series).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The card opens that series page; id 0 and an empty name are passed when the
                    // entry is null.
                    getContext()?.toCarSeriesInfo(series?.id ?: 0L, series?.name ?: "")
                }
            })
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_header_recommend_series).visibility = View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.rl_single_series).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_double_series).visibility = View.GONE

            // The adapter and its listener are set up once; later binds only hand it the new list.
            if (recommendAdapter == null) {
                recommendAdapter = CarSeriesRecommendSeriesAdapter(b.sameGroupList)
                recommendAdapter?.setListener(this)
                requireView().findViewById<RecyclerView>(R.id.rv_header_recommend_series)?.adapter = recommendAdapter
            } else {
                recommendAdapter?.update(b.sameGroupList)
            }
        }
    }

    /**
     * Opens the series video page after tracking. It does nothing while seriesInfo is null and
     * asserts that the loaded name is non-null.
     */
    fun goVideo() {
        if (seriesInfo != null) {
            trackFunctionClick("视频")
            trackAppClick("carSeriesDetail_video")
            zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                    .init()
                    .add("page_name", getAppTrackName())
                    .add("button_name", "视频")
                    .add("car_series_id", seriesId)
                    .build())
            CarSeriesVideoFragment.open(this, seriesId, seriesInfo!!.name!!)
        }
    }

    /**
     * Uses seriesName from the launch arguments, which onCreate never leaves null, so this entry
     * does not depend on loaded data.
     */
    fun toAllCar() {
        trackFunctionClick("全车详解")
        trackAppClick("carSeriesDetail_carFullimage")
        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("button_name", "全车详解")
                .add("car_series_id", seriesId)
                .build())

        context?.toCarsDetail(seriesId, seriesName!!)
    }

    fun goAr() {
        seriesInfo?.getArInfo()
    }

    /**
     * All function clicks share one event id and carry the button label as the value.
     */
    private fun trackFunctionClick(event: String) {
        AppUtil.clickEvent("7chexigongneng", event)
    }

    /**
     * Toggles the favorite through the presenter, but only for a logged-in user.
     */
    fun addOrRemoveFavorite() {
        if (!LoginUtil.getInstance().checkLogin()) {
            LoginRegisterSelectActivity.open(this)
            // Opens the login screen and posts a re-check. If the user is logged in by the time
            // the posted runnable runs, the toggle is retried; otherwise nothing more happens.
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()) {
                        addOrRemoveFavorite()
                    }
                }
            })
            return
        }

        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("button_name", "收藏")
                .add("car_series_id", seriesId)
                .build())

        // Tracks and requests the opposite of the current flag, with the spinner shown meanwhile.
        // favorite itself changes only when addOrRemoveFavoriteSuccess reports the result.
        favoriteTracker(!favorite, seriesId, 106)
        showFavoriteLoading()
        presenter.addOrRemoveFavorite(seriesId.toInt(), !favorite)
    }

    public override fun addOrRemoveFavoriteFailure(message: String) {
        UIUtils.showFailSnackBarShort(requireView().findViewById<MultiStateLayout>(R.id.msv), message)
        hideFavoriteLoading()
    }

    /**
     * The icon selection, the spinner and the local flag all follow the add value reported back by
     * the presenter.
     */
    public override fun addOrRemoveFavoriteSuccess(message: String, add: Boolean) {
        UIUtils.showFailSnackBarShort(requireView().findViewById<MultiStateLayout>(R.id.msv), message)
        requireView().findViewById<ImageView>(R.id.v_favorite).setSelected(add)
        hideFavoriteLoading()

        favorite = add
    }

    /**
     * Reports the local flag kept up to date by the favorite callbacks and events.
     */
    override fun isFavorite(): Boolean {
        return favorite
    }

    /**
     * Keeps this page in step when the favorite state changes elsewhere. The flag is always
     * updated, and the icon only while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteResultReceived(result: CarFavoriteResult?) {
        if (result == null) {
            return
        }

        favorite = result!!.isFavorite

        if (getView()?.findViewById<ImageView>(R.id.v_favorite) != null) {
            requireView().findViewById<ImageView>(R.id.v_favorite).setSelected(favorite)
        }
    }

    /**
     * Opens the parameter configuration page, but only when the loaded data lists at least one
     * car.
     */
    private fun openConfig() {
        trackFunctionClick("配置")
        trackAppClick("carSeriesDetail_config")
        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("button_name", "参数配置")
                .add("car_series_id", seriesId)
                .build())

        // Cars are gathered from the first entry of seriesInfo.seriesInfo: the children of every
        // data row in each tab. Missing data at any level simply contributes nothing.
        val list = ArrayList<Car>()
        if (null != seriesInfo
                && null != seriesInfo!!.seriesInfo
                && seriesInfo!!.seriesInfo!!.size > 0) {
            val info = this.seriesInfo!!.seriesInfo!!.get(0)
            if (info!!.tabs != null) {
                for (tabs in info!!.tabs!!) {
                    val title = tabs!!.name
                    // Tabs with an empty name, and the one tab whose name equals the excluded
                    // label, are skipped.
                    if (!TextUtils.isEmpty(title) && !"全部在售".equals(title)) {
                        if (tabs!!.data != null) {
                            for (carSeries in tabs!!.data!!) {
                                if (carSeries!!.children != null) {
                                    list.addAll(carSeries!!.children!!)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The configuration page is opened for the whole series id. With no cars collected, a
        // snackbar with the no-cars text is shown instead.
        if (list != null && list!!.size > 0) {
            click(view)
            val size = list!!.size
            val ls = LongArray(size)
            for (i in 0 until size) {
                ls[i] = list!!.get(i).id
            }

            CarConfigFragment.open(this, seriesId)

        } else {
            UIUtils.showFailSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), getString(R.string.text_no_cars))
        }
    }

    /**
     * Tracks the comparison entry under two event systems and opens the comparison page.
     */
    fun contrast(view: View?) {
        AppUtil.clickEvent("7jinduibi", "车系")

        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("button_name", "车型对比")
                .add("car_series_id", seriesId)
                .build())
        ContrastFragment.open(this)
    }

    /**
     * Opens the loan calculator for one car from the channel list. The click is dropped when
     * getView().click() returns null.
     */
    override fun onCalculatorClicked(adapter: SmartRecyclerAdapter<*, *>, data: CarSeriesInfo.InnerCar) {
        if (getView().click() == null) {
            return
        }
        // Only the digits of the local price text are passed on. The display label joins year,
        // series name, a space and the car name: year 2020, series "A" and name "B" give "2020A
        // B".
        val localPrice = NumberUtils.extractDigitsFromString(data.getLocalPrice())
        val seriesWithName = data.getYear().toString() + data.getSeriesName() + " " + data.getName()

        var id_styleName: String? = null
        if (data.getPowerType() != 3 && !data.getDisplacement()!!.contains("-")) {
            id_styleName = data.getDisplacement()!!
        }

        trackAppClick("carSeriesDetail_caculator")
        CalculatorFragmentNew.open(this, data.getId(), localPrice, seriesWithName)
    }

    /**
     * While the share panel is showing, back closes it and consumes the event. Otherwise the
     * default back handling runs.
     */
    override fun onBackPressedSupport(): Boolean {
        if (requireView().findViewById<FurtherActionView>(R.id.fav).isShowing) {
            requireView().findViewById<FurtherActionView>(R.id.fav).close()
            return true
        } else {
            return false
        }
    }

    /**
     * Opens the city picker. Reloading for a different city happens in onResume, when CityMemory
     * reports a change.
     */
    fun chooseCity() {
        GeoProvinceFragment.openAsSlideForUpdateCity(this)
    }

    /**
     * Opens a writable database through the shared helper and creates one DAO session on the first
     * call. It is called from onCreate, where context!! needs the fragment to be attached.
     */
    private fun initSession() {
        if (daoSession == null) {
            val helper: SQLiteOpenHelper = AppSQLiteOpenHelper.getHelper(context!!)
            val db = helper.writableDatabase
            daoSession = DaoMaster(db).newSession()
        }
    }

    /**
     * Page tracking properties start with the series id from the arguments as action_id and 106 as
     * action_type.
     */
    override fun getTrackProperties(context: Context): Map<String, *>? {
        val properties = HashMap<String, Any>()
        if (arguments != null) {
            properties["action_id"] = arguments!!.getLong("id", 0L).toString()
        }
        properties["action_type"] = 106.toString()

        // The parent's non-null entries are copied in afterwards. A parent key with the same name
        // therefore replaces the local value, and null values are dropped.
        val superProperties = super.getTrackProperties(context)
        if (superProperties != null) {
            for ((key, value) in superProperties) {
                if (value != null) {
                    properties.put(key, value)
                }
            }
        }
        return properties
    }

    /**
     * Exposure tracking is turned off for this page.
     */
    override fun ignoreExposure(): Boolean {
        return true
    }

    /**
     * Returns false while onSupportVisible sends its own page_view event.
     */
    override fun needPageView(): Boolean {
        return false
    }

    /**
     * Asks whether the user wants the gift offered through giftUrl. The positive button opens that
     * URL in a web page; the negative one only closes the dialog.
     */
    private fun showGiftDialog() {
        if (null != giftDialog && giftDialog!!.isShowing) {
            giftDialog!!.dismiss()
            giftDialog = null
        }
        // Any earlier dialog is already closed, so without a context the method just ends with
        // nothing shown.
        if (context == null) {
            return
        }
        giftDialog = AlertDialog.Builder(context!!)
                .setMessage(R.string.text_series_gift_title)
                .setPositiveButton(R.string.text_series_gift_own,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                WebViewFragment.open(this@CarSeriesFragmentNew, giftUrl)
                                dialog.dismiss()
                            }
                        })
                .setNegativeButton(R.string.text_series_gift_abandon) { dialog, _ -> dialog.dismiss() }
                .create()
        // Touching outside does not close the prompt, so one of the two buttons must be used.
        giftDialog!!.setCanceledOnTouchOutside(false)
        giftDialog!!.show()
    }

    private fun showFavoriteLoading() {
        // The icon becomes INVISIBLE rather than GONE, so it keeps its space while the spinner is
        // shown.
        requireView().findViewById<ImageView>(R.id.v_favorite).setVisibility(View.INVISIBLE)
        requireView().findViewById<ProgressBar>(R.id.pb_favorite).setVisibility(View.VISIBLE)
    }

    private fun hideFavoriteLoading() {
        requireView().findViewById<ImageView>(R.id.v_favorite).setVisibility(View.VISIBLE)
        requireView().findViewById<ProgressBar>(R.id.pb_favorite).setVisibility(View.INVISIBLE)
    }

    /**
     * Handles generic item clicks from the channel pages. Each branch opens a different page
     * depending on the item type, and other types are ignored. The click is dropped when
     * getView().click() returns null.
     */
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: Any?) {
        if (getView().click() == null) {
            return
        }
        // Items of type BInfo open the series selector with the bid and bname fields; a missing
        // name is passed as an empty string.
        if (data is CarSeriesInfo.BInfo) {
            val info = data as CarSeriesInfo.BInfo
            CarSeriesSelectFragment.open(this, info.bid, info.bname ?: "")
        } else if (data is LoanItem) {
            val info = data as LoanItem
            trackAppClick("carSeriesDetail_LoanProgram")
            TitledWebViewFragment.open(this, info.loansLink, getString(R.string.text_use_car_loan_buy_car))
        } else if (data is CarSeriesInfo.InnerCar) {
            val car = data as Car
            appClickTrack("car", car.id, null, itemView, this.javaClass)
            CarInfoFragment.open(this, car.id, "车系")
            trackFeedClick(itemView, 1, position, car.id)
        }
    }

    /**
     * Handles both price buttons. It builds a tracking map, then either starts a dealer chat when
     * sales are online, opens the used-car page, or opens one of the two ask-price pages. The view
     * id decides the tracking position, the IM click id and the page source string.
     */
    fun askPrice(view: View, mInfo: CarSeriesInfo?) {

        val property = java.util.HashMap<String, Any>()

        property["page_name"] = "车系页"
        property["series_id"] = seriesId
        property["series"] = mInfo?.name ?: ""

        // The page source stays "serdetail" except for the bottom button of a series without
        // online sales.
        var pn = "serdetail"
        // The click id comes from getImTrackId for the matching button position; any other view
        // yields an empty id.
        val clickId = when (view.id) {
            R.id.btn_car_series_header_ask_price -> {
                property.put("button_position", "seriesHead")
                getImTrackId("carSeries", "seriesHead").also {
                    if (mInfo?.isSaleOn == true) {
                        trackAppClickWithId(null, "car_series_im_head_click", seriesId)
                    } else {
                        AppUtil.clickEvent("7xundijia", "车系页（顶部）")
                    }
                }
            }
            R.id.btn_ask_price_bottom -> {
                property.put("button_position", "seriesBottom")
                getImTrackId("carSeries", "seriesBottom").also {
                    if (mInfo?.isSaleOn == true) {
                        trackAppClickWithId(null, "car_series_im_bottom_click", seriesId)
                    } else {
                        AppUtil.clickEvent("7xundijia", "车系页（底部固定）")
                        pn = "serdetail_float"
                    }
                }
            }
            else -> {
                ""
            }
        }

        property.put("click_id", clickId)

        // The tracking map is built before this check, but without data nothing is sent and no
        // page opens.
        if (mInfo == null) {
            return
        }

        // With sales online, a sale_online_click event is sent and IMHandleUtil.getDealer starts
        // the dealer flow with the current city's name, city id and province id.
        if (mInfo.isSaleOn()) {
            property["click_type"] = 1
            property["button_name"] = mInfo.isSaleOnText ?: "销售在线"
            property.put("current_city_id", currentCity?.cityId ?: 0L)
            checkSaleOnlineClick(property).setZhugeTrack("sale_online_click")
            // Stops here when the fragment is no longer attached.
            context ?: return

            IMHandleUtil.getDealer(context!!, activity?.fragmentManager, seriesId,
                    0L, 0L, clickId,
                    null, currentCity?.name, currentCity?.cityId?.toInt(), currentCity?.provinceId?.toInt())
        } else {

            // A used car with a link opens that link and tracks which button was used, without
            // sending the price tracking event.
            if (mInfo.isUsedCar && !mInfo.usedCarUrl.isNullOrEmpty()) {

                WebViewFragment.open(this, mInfo.usedCarUrl)

                when (view.id) {
                    R.id.btn_ask_price_bottom -> {
                        trackAppClick("二手车", null, "askPrice_bottom")
                    }
                    R.id.btn_car_series_header_ask_price -> {
                        trackAppClick("二手车", null, "askPrice_top")
                    }
                    else -> {
                    }
                }
                return
            }

            property["click_type"] = 2
            property["button_name"] = "询底价"
            property["current_city_id"] = currentCity?.cityId ?: 0L
            property["refer_page_name"] = AppTracker.getReferer()
            property["model"] = ""
            property["model_id"] = ""

            property.setZhugeTrack("query_price_click")

            // skipNewAskPrice chooses between the two ask-price pages. Both receive the page
            // source, the series, and the province, city id and city name from currentCity, which
            // must be set by this point.
            if (mInfo.skipNewAskPrice()) {
                AskPriceNewFragment.open(this,
                        pn,
                        seriesId,
                        mInfo.name,
                        currentCity!!.provinceId!!,
                        currentCity!!.cityId!!,
                        currentCity!!.name,
                        mInfo.name)
            } else {
                AskPriceFragment.open(this,
                        pn,
                        seriesId,
                        mInfo.name,
                        currentCity!!.provinceId!!,
                        currentCity!!.cityId!!,
                        currentCity!!.name,
                        mInfo.name)
            }

            when (view.id) {
                R.id.btn_ask_price_bottom -> {
                    trackAppClick("询底价", null, "askPrice_bottom")
                }
                R.id.btn_car_series_header_ask_price -> {
                    trackAppClick("询底价", null, "askPrice_top")
                }
                else -> {
                }
            }
        }

    }

    /**
     * Price button for one car in the channel list. The click is dropped when click() returns
     * null. Otherwise a tracking map for the car and the city is built first.
     */
    override fun onAskPriceClicked(adapter: SmartRecyclerAdapter<*, *>, data: CarSeriesInfo.InnerCar?, view: View) {
        if (view.click() == null) {
            return
        }
        AppUtil.clickEvent("7xundijia", "车系页（车型）")

        val property = java.util.HashMap<String, Any>()
        property["page_name"] = "车系页"
        property["refer_page_name"] = AppTracker.getReferer()
        property["button_position"] = "seriesList"
        property["current_city_id"] = currentCity?.cityId ?: 0L
        property["series_id"] = data?.seriesId ?: ""
        property["series"] = data?.seriesName ?: ""
        property["model"] = data?.name ?: ""
        property["model_id"] = data?.id ?: ""
        val clickId = getImTrackId("carSeries", "seriesList")
        property["click_id"] = clickId

        // Online sales start the dealer flow for that car's series and id, provided the fragment
        // still has a context.
        if (data != null && data.getIsSaleOn()) {
            trackAppClickWithId(null, "car_series_im_list_click", data.seriesId)
            property["click_type"] = 1
            property["button_name"] = data.isSaleOnText ?: "销售在线"
            checkSaleOnlineClick(property).setZhugeTrack("sale_online_click")
            val context = context
            if (context != null) {
                IMHandleUtil.getDealer(context, activity?.fragmentManager, data.seriesId, data.id, 0L, clickId)
            }
        } else if (data != null && cityMemory != null) {
            if (data.isUsedCar && !TextUtils.isEmpty(data.usedCarUrl)) {
                WebViewFragment.open(this, data.usedCarUrl)
                trackAppClick("二手车", null, "askPrice_dealer")
            } else {
                property["click_type"] = 2
                property["button_name"] = "询底价"
                checkSaleOnlineClick(property).setZhugeTrack("query_price_click")
                // The page choice follows the loaded series data. When seriesInfo is null, the
                // older ask-price page is used.
                if (seriesInfo?.skipNewAskPrice() == true) {
                    AskPriceNewFragment.open(this, "serdetail_carlist", data.seriesId, data.id, data.fullDisplayName,
                            cityMemory!!.provinceId, cityMemory!!.cityId, cityMemory!!.cityName, data.seriesName)
                } else {
                    AskPriceFragment.open(this, "serdetail_carlist", data.seriesId, data.id, data.fullDisplayName,
                            cityMemory!!.provinceId, cityMemory!!.cityId, cityMemory!!.cityName, data.seriesName)
                }
                trackAppClick("询底价", null, "askPrice_dealer")
            }
        }
    }

    /**
     * Opens the page of a series clicked in the channel list, tracked as a series click.
     */
    override fun onCarSeriesClicked(adapter: SmartRecyclerAdapter<*, *>, view: View, data: CarSeries) {
        if (view.click() == null) {
            return
        }
        appClickTrack("series", data.id, null, view, CarSeriesFragmentNew::class.java)
        val context = context
        if (context != null) {
            context?.toCarSeriesInfo(data.id, data.name)
        }
    }

    /**
     * Opens an ad from the channel list when the activity is a ContextHelper.
     */
    override fun onCarAdClicked(adapter: SmartRecyclerAdapter<*, *>, view: View, data: BaseFeedEntity?) {
        if (view.click() == null) {
            return
        }
        val feed = data
        if (null != feed && activity is ContextHelper) {
            (activity as ContextHelper).toFeedDetail(feed)
        }
        // The click exposure URLs are reported whenever click() passes, with null passed for a
        // null entry.
        ExposeExtension.exposeClickUrls(feed?.clickExposureUrl)
    }

    /**
     * Refreshes the comparison badge. Zero or less hides it as INVISIBLE, which keeps its space.
     */
    private fun updateContrastCount(count: Int) {
        if (count > 0) {
            // Counts above 99 show the limit string; for example, 120 entries still show the
            // capped text.
            if (count > 99) {
                getView()?.findViewById<TextView>(R.id.tv_contrast_count)?.setText(R.string.text_ninety_nine_limit)
            } else {
                getView()?.findViewById<TextView>(R.id.tv_contrast_count)?.setText(count.toString())
            }

            getView()?.findViewById<TextView>(R.id.tv_contrast_count)?.setVisibility(View.VISIBLE)
        } else {
            getView()?.findViewById<TextView>(R.id.tv_contrast_count)?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Adds or removes one car in the comparison list. The change is written to the database first,
     * then mirrored in contrastList, and the badge follows the list size.
     */
    override fun onAddContrastClicked(adapter: SmartRecyclerAdapter<*, *>, data: CarSeriesInfo.InnerCar, add: Boolean, view: View) {
        if (add) {
            val contrast = CarContrastUtil.insert(daoSession!!, data.getId(),
                    data.getSeriesId(), data.getYear(), data.getSeriesName(),
                    data.getName(), data.getImageUrl(), data.getPrice()
                    , data.getSaleType(), System.currentTimeMillis(), true)
            contrastList!!.add(contrast)

            animateAddContrast(view, requireView().findViewById<ImageView>(R.id.v_go_contrast), requireView().findViewById<RelativeLayout>(R.id.rl_car_series_root))
        } else {
            // The entity returned by the delete is removed from the list, which relies on it
            // matching an element already held there.
            val contrast = CarContrastUtil.delete(daoSession!!, data)
            contrastList!!.remove(contrast)
        }
        updateContrastCount(contrastList!!.size)
        trackAppClick("carSeriesDetail_compare1")
    }

    /**
     * Flies a small red dot from the tapped button toward the comparison button. The dot is added
     * to the root layout at the start view's window position, 12 dp square.
     */
    private fun animateAddContrast(startView: View, endView: View, root: RelativeLayout) {
        val startLocation = IntArray(2)
        startView.getLocationInWindow(startLocation)

        val redCircleView = View(context)
        redCircleView.setBackground(context?.resources?.getDrawable(R.drawable.bg_red_circle))
        val layout = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.width = dp2px(12)
        layout.height = dp2px(12)
        // The dot's margins take the start view's window coordinates, so it appears at the tapped
        // button's position within the root layout.
        layout.leftMargin = startLocation[0]
        layout.topMargin = startLocation[1]
        root.addView(redCircleView, layout)

        val endLocation = IntArray(2)
        endView.getLocationInWindow(endLocation)

        // A start at x 100 and an end at x 900 give a horizontal travel of 900 - 100 + 40 = 840
        // px.
        val endX = endLocation[0] - startLocation[0] + 40// 动画结束时X坐标
        val endY = endLocation[1] - startLocation[1]// 动画结束时Y坐标
        val animation = TranslateAnimation(0f, endX.toFloat(), 0f, 0f)// 平移动画
        animation.setInterpolator(LinearInterpolator())// 匀速
        animation.repeatCount = 0// 动画的反复次数
        animation.fillAfter = true

        // The vertical part starts 80 px above the start point and accelerates down to the
        // target's y offset, while the horizontal part moves at constant speed. Together they make
        // the dot arc.
        val dropAnimation = TranslateAnimation(0f, 0f, -80f, endY.toFloat())// 平移动画
        dropAnimation.interpolator = AccelerateInterpolator()// 加速
        dropAnimation.repeatCount = 0// 动画的反复次数
        animation.fillAfter = true

        // 缩放动画
        val scaleAnimation = ScaleAnimation(1.0f, 0.1f, 1.0f, 0.2f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        scaleAnimation.repeatCount = 0
        animation.fillAfter = true

        // 初始化组合动画
        val animationSet = AnimationSet(false)
        // Scale, drop and slide run together, each lasting 800 ms from the set's duration. The dot
        // shrinks toward its top-left corner to 10% width and 20% height.
        animationSet.fillAfter = false
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(dropAnimation)
        animationSet.addAnimation(animation)
        animationSet.duration = 800
        redCircleView.startAnimation(animationSet)

        // After the animation, the dot is hidden but stays attached to the root layout.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {
            }

            override fun onAnimationEnd(anim: Animation) {
                redCircleView.visibility = View.GONE
            }

            override fun onAnimationRepeat(anim: Animation) {
            }
        })
    }

    /**
     * Opens the short video page for one car; a null car is ignored, and the display name is
     * asserted non-null.
     */
    override fun onShortVideoClicked(view: View?, data: CarSeriesInfo.InnerCar?) {
        if (data != null) {
            CarShortVideoFragment.open(this, data.seriesId, data.id, data.fullDisplayName!!)
        }
    }

    /**
     * Opens a used-car listing in a titled web page. Clicks without data or without a link are
     * ignored, and the list position is tracked as text.
     */
    override fun onSecondHandCarClicked(view: View?, position: Int, data: SecondHandCar?) {
        if (view.click() == null) {
            return
        }
        if (data == null || TextUtils.isEmpty(data.carUrl)) {
            return
        }
        trackAppClickWithContentName("carSeriesDetail_RUsedCar", position.toString(), data.name)
        context.toTitleWebView(data.carUrl!!, data.name ?: "")
    }

    /**
     * Opens a recommended series from the channel list, tracking its list position as text.
     */
    override fun onRecommendCarSeriesClicked(view: View?, position: Int, data: CarSeries) {
        if (view.click() == null) {
            return
        }
        trackAppClickWithContentName("carSeriesDetail_recommend", position.toString(), data.name)
        val context = context
        if (context != null) {
            context?.toCarSeriesInfo(data.id, data.name)
        }
    }

    /**
     * Opens a series tapped in the horizontal same-group list of the header.
     */
    override fun onHeaderSeriesClick(data: CarSeries) {
        if (data != null) {
            context?.toCarSeriesInfo(data.id, data.name)
        }
    }

    /**
     * Each PopupSwitchEvent toggles the popup: it shows a hidden popup and dismisses a showing
     * one. The event content is not read.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onSwitchPopupView(result: PopupSwitchEvent?) {
        if (!requireView().findViewById<PopupView>(R.id.pv).isShowing) {
            requireView().findViewById<PopupView>(R.id.pv).show()
        } else {
            requireView().findViewById<PopupView>(R.id.pv).dismiss()
        }
    }

    /**
     * 车系工具入口点击埋点
     */
    private fun trackTabClick(message: String) {
        // Every tool click sends the operation event with the tool title as the button name.
        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("button_name", message)
                .add("car_series_id", seriesId)
                .build())

        // Only four known titles map to app click event names. Any other title sends an app click
        // with an empty event name.
        val event = when (message) {
            "贷款购" -> {
                "carSeriesDetail_daikuan"
            }
            "置换" -> {
                "carSeriesDetail_zhihuan"
            }
            "二手车" -> {
                "carSeriesDetail_usedCar"
            }
            "特惠车" -> {
                "carSeriesDetail_tehui"
            }
            else -> {
                ""
            }
        }

        trackAppClick(event)
    }

    /**
     * Passes the event's forum id and name to the publish popup and toggles it. A null event
     * passes null for both.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onPublishPopViewAction(result: PublishPopViewEvent?) {
        requireView().findViewById<PublishPopView>(R.id.publish_view).setForumData(result?.getForumId(), result?.getForumName())
        requireView().findViewById<PublishPopView>(R.id.publish_view).showOrHide()
    }

    /**
     * Answers the permission request sent with request code 1014. RESULT_OK lets the publish popup
     * continue; any other result resets its click state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1014) {
            if (resultCode == Activity.RESULT_OK) {
                requireView().findViewById<PublishPopView>(R.id.publish_view).onAuthorityGranted(this)
            } else {
                requireView().findViewById<PublishPopView>(R.id.publish_view).resetClick()
            }
        }
    }

    /**
     * Styles the two price buttons. With sales online they get rounded backgrounds with 4 dp and 6
     * dp corners and video icons of 15 dp and 25 dp. Otherwise the same icons are passed with size
     * 0 by 0.
     */
    private fun setAskPriceStyle(isSaleOn: Boolean) {
        if (isSaleOn) {
            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).background = ShapeUtils.getRoundRectDrawable(dp2px(4).toInt(), getResources().getColor(R.color.color_ff8214), true, 0)
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).background = ShapeUtils.getRoundRectDrawable(dp2px(6).toInt(), getResources().getColor(R.color.color_ff8214), true, 0)
            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setDrawable(0, ContextCompat.getDrawable(getContext()!!, R.drawable.ic_sale_on_video_small), dp2px(15).toInt(), dp2px(15).toInt());
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setDrawable(0, ContextCompat.getDrawable(getContext()!!, R.drawable.ic_sale_on_video_big), dp2px(25).toInt(), dp2px(25).toInt());
        } else {
            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setDrawable(0, ContextCompat.getDrawable(getContext()!!, R.drawable.ic_sale_on_video_small), 0, 0);
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setDrawable(0, ContextCompat.getDrawable(getContext()!!, R.drawable.ic_sale_on_video_big), 0, 0);
        }
    }

    /**
     * JvmField turns mIsSaleOn into a static field shared by every instance of this fragment.
     * renderHeader overwrites it on each bind, so it reflects the most recently bound series.
     */
    companion object {

        /** 是否开启销售在线。  */
        @JvmField
        var mIsSaleOn: Boolean = false
    }
}
