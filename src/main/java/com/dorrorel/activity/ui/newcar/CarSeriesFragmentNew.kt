/*
 * Drives the detail page of one car series. Arguments give the series id, an optional gift URL, a
 * channel type to preselect, an intention type and a sticky flag, and the remembered city decides
 * which city the presenter loads data for. Cached data (onCacheSuccess) and fresh data
 * (onRefreshSuccess) both pass through adapt, which binds the header, the bottom bar and the
 * tabbed channel pager; onRefreshFailure shows the failure state only when no cache was shown.
 * Click handlers read the shared fields mInfo, mCurrentCity, mContrastList and mFavorite, open
 * other pages and report tracking events. The DAO session must exist before any contrast or
 * history call, result registrations made in onCreateView are undone in onDestroyView, and the
 * header video is paused or released in onPause and restarted in onResume.
 */
package com.dorrorel.activity.ui.newcar

import android.net.Uri
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment
import com.dorrorel.activity.ui.xbb.showProtocolDialog
import org.json.JSONException
import org.json.JSONObject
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
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.TextUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.ui.cars.util.PopupRespEvent
import com.dorrorel.activity.ui.xbb.view.PublishPopView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.after.AfterChange
import kotlinx.android.synthetic.main.fragment_car_series_new.*
import android.Manifest
import android.os.Build
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.cars.util.HistoryUtil
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.VRInfo
import com.dorrorel.holder.utils.setTvLabel
import kotlinx.android.synthetic.main.fragment_car_series_new.view.*
import kotlinx.android.synthetic.main.fragment_car_series_n.view.*
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.dorrorel.activity.ui.cars.CarShortVideoFragment
import com.dorrorel.activity.ui.cars.event.EventCarInfoAddContrast
import com.dorrorel.activity.ui.cars.util.CarContrastUtil
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.data.entity.Car
import com.dorrorel.data.entity.CarSeriesToolListItem
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.DrawableTextNewView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClickWithId
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.cars.event.UpdateSelectedChannelEvent
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.player.CustomPlayStateListener
import com.dorrorel.comp.player.FloatVideoPlayer
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import java.util.HashMap
import com.dorrorel.activity.tracker.appClickTrack
import com.dorrorel.activity.tracker.shareTrack
import com.dorrorel.activity.tracker.trackAppClickWithContentName
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.comp.account.utils.sensor.trackShare
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.share.EmptyShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.PicShareParameter
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.LoanItem
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.SecondHandCar
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.amap.api.location.AMapLocation
import com.karumi.dexter.Dexter
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.dorrorel.activity.ui.xbb.event.PublishPopViewEvent
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.player.XPlayerUtils

/**
 * Shows the detail page of one car series.
 */
@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor,
    FurtherShareActionListener, FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener,
    PicShareInteractor,
    CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

    /**
     * Progress dialog shown while publish_view checks video authority. It is built once in
     * onShowAuthorityLoading, reused on later calls, and dismissed when the user agrees to the
     * protocol or when loading is hidden.
     */
    private var authorityDialog: Dialog? = null
    /**
     * Series name from the "name" argument. It is an empty string when the argument is missing.
     */
    private var mName: String? = null
    private var mId: Long = 0
    /**
     * Gift page URL from the "gift" argument. When it is non-empty, setup shows the gift dialog,
     * and that dialog's positive button opens this URL in a web view.
     */
    private var mGiftUrl: String? = null
    var mDialog: Dialog? = null
    private var mGiftDialog: Dialog? = null
    /**
     * Latest series data, from either the cache or the network. It stays null until the first
     * success callback, so click handlers such as goVideo and onShareCalled check it before use.
     */
    private var mInfo: CarSeriesInfo? = null
    /**
     * In-memory copy of the contrast entries stored in the database. It stays null until
     * onContrastListLoaded runs, and its size drives the contrast count badge through
     * changeContrastCount.
     */
    private var mContrastList: MutableList<CarContrast>? = null
    private var mToolsAdapter: CarSeriesToolsAdapter? = null
    /**
     * Channel type to preselect in the pager. Bundle.getInt gives 0 for a missing key and the
     * elvis gives -1 when there are no arguments, and adapt only preselects when the value is
     * above 0.
     */
    private var mType: Int = 0
    /**
     * Current favorite state. A toggle request sends !mFavorite, and the field is overwritten by
     * bound data, by addOrRemoveFavoriteSuccess and by CarFavoriteResult events.
     */
    private var mFavorite: Boolean = false
    /**
     * Intention from the arguments, acted on after each successful refresh: 1 clicks the bottom
     * ask-price button and 2 posts UpdateSelectedChannelEvent(2).
     */
    private var mIntentionType: Int = 0
    private var isLoaded: Boolean = false
    var mLocateIntent: Intent? = null
    /**
     * When true, the first successful refresh scrolls the header scroll view to its maximum Y and
     * then clears this flag, so later refreshes keep the user's scroll position.
     */
    private var isStick: Boolean = false
    /**
     * Database session, created once in onCreate. History inserts, contrast inserts and deletes,
     * and loadContrast all dereference it with !!, so it must be set before any of them runs.
     */
    private var mDaoSession: DaoSession? = null
    /**
     * Tracks whether the toolbar is currently expanded, so that onToolbarCollapse and
     * onToolbarExpand run only when the state changes and not on every scroll event.
     */
    private var mIsExpanded = true
    /**
     * Poster generator, created on the first poster share (shareType 8) and disposed in
     * onDestroyView.
     */
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    /**
     * Adapter for the horizontal recommended-series list. It is created when the list first needs
     * one and is updated with new data afterwards.
     */
    private var mHeaderSeriesAdapter: CarSeriesRecommendSeriesAdapter? = null
    /**
     * Remembered city store, created in setup. It supplies the city id for retry and reloads,
     * detects city changes in onResume, and is disposed in dispose().
     */
    private var mCityMemory: CityMemory? = null
    private var mCityName: String? = null
    /**
     * City passed to the ask-price and dealer pages. It is set from the city memory, from a
     * detected city change or from a location fix; askPrice dereferences it with !!, so that path
     * needs a city to be known.
     */
    private var mCurrentCity: CurrentCity? = null
    /**
     * Pager adapter for the series channels, created on the first adapt call and updated with
     * update(data) afterwards. The header scroll container also asks it for the current page's
     * scrollable view.
     */
    private var mChannelsAdapter: CarSeriesChannelAdapter? = null
    /**
     * Set once cached data has been shown. From then on, a failed network refresh keeps the cached
     * content on screen and only shows a snackbar.
     */
    private var cacheSuccessed = false

    /**
     * One listener shared by the toolbar, header and bottom-bar views, which it tells apart by
     * identity against the synthetic view properties. When click(view) returns null, the whole
     * event is skipped.
     */
    private val mClickListener = View.OnClickListener { view ->
        if (click(view) != null) {
            when (view) {
                iv_back   -> finish()
                tv_city -> {
                    trackAppClick("carSeriesDetail_top_choose_city",tv_city as View)
                    zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                        .init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "城市")
                        .add("car_series_id", mId)
                        .build())
                    selectCity()
                }
                iv_share -> {
                    clickEvent("分享")
                    zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                        .init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "分享")
                        .add("car_series_id", mId)
                        .build())
                    // Passes the share action to fav. setup registered this fragment as fav's
                    // share listener.
                    fav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
                }
                ll_car_series_header_gallery -> {
                    goImages(view)
                }
                // The head image opens the VR page only when both vrinfo and its vrLink are
                // non-null. In every other case it falls back to the image summary, just like the
                // gallery entry.
                sdv -> { /*有VR链接时直接跳去VR页*/
                    trackAppClick("carSeriesDetail_carPhoto")
                    if (mInfo?.vrinfo != null && mInfo!!.vrinfo!!.vrLink != null) {
                        trackAppClick("carSeriesDetail_VR")
                        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get()
                            .init()
                            .add("page_name", getAppTrackName())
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
                    // Releases every video, the header player included, before opening the video
                    // list.
                    XPlayerManager.instance.releaseAllVideos()
                    goVideo()
                }
                ll_car_series_header_short_video -> {
                    XPlayerManager.instance.releaseAllVideos()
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
                // Both ask-price buttons go through askPrice, which uses the view id to set the
                // button position, the click id and the source.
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
        /**
         * Written by adaptHeaderAndBottom from the last bound series. Because it lives in the
         * companion, it is shared by every instance, so the most recently bound page sets its
         * value.
         */
        @JvmField
        var mIsSaleOn = false
        /**
         * Preference key for the ask-price hint. adapt tests the same literal with
         * SPManager.contains, and setTranslateAnimation stores true under it.
         */
        private const val SP_ASK_PRICE_HINT: String = "ask_price_hint"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // Runs before any view exists, because the DAO session has to be ready for onResume's
        // loadContrast and for adapt's history insert.
        setupSession()
        mId = arguments?.getLong("id") ?: 0L
        mName = arguments?.getString("name") ?: ""
        mGiftUrl = arguments?.getString("gift", "") ?: ""
        // A missing "type" or "intentionType" key reads as 0, and the -1 default applies only when
        // the arguments are null. Neither value triggers any special behaviour.
        mType = arguments?.getInt("type") ?: -1
        mIntentionType = arguments?.getInt("intentionType") ?: -1
        isStick = arguments?.getBoolean("isSticky") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These three registrations are undone in onDestroyView, so the @Subscribe handlers only
        // run while the view exists.
        CarResult.register(this)
        CarFavoriteResult.register(this)
        PopupSwitchEvent.register(this)
        return setContentViewKt(R.layout.fragment_car_series_n, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = ll_title_bar.layoutParams
        // Sets ll_title_bar to the status bar height plus getScreenHeight(). The !! throws if the
        // fragment has no context at this point.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context) + context?.getScreenHeight()!!
        ll_title_bar.layoutParams = layoutParams
        setup()
    }

  /**
   * Puts the page back into the loading state and requests fresh data. It relies on mCityMemory
   * having been created in setup.
   */
  private fun retry() {
    msv.setState(MultiStateLayout.STATE_LOADING)
    presenter.load(mId.toInt(), mCityMemory!!.cityId.toInt())
  }

  /**
   * Puts the page into its pre-data state (favorite icon visible, name and bottom bar hidden,
   * loading state shown), then starts the cache load once the remembered city is known, and wires
   * the toolbar, scrolling, click and publish listeners.
   */
  private fun setup() {
    addOrRemoveFavoriteComplete()
    tv_name.visibility = View.GONE
    view_bottom.visibility = View.GONE
    fav.setFavoriteEnable(true)
    fav.setFavoriteListener(this)
    fav.setShareActionListener(this)
    fav.setCreatePosterEnable(true)
    val linearLayoutManager = LinearLayoutManager(context)
    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
    rv_header_recommend_series?.layoutManager = linearLayoutManager
    msv.setState(MultiStateLayout.STATE_LOADING, false)
    if (!TextUtils.isEmpty(mGiftUrl)) {
      showGiftDialog()
    }
    mCityMemory = CityMemory()
    // The cache is only requested after the city memory returns a non-null city. With a null city
    // the page stays in the loading state until a reload path runs.
    mCityMemory!!.get(object : CityMemory.Listener() {
      override fun onSuccess(city: CurrentCity?) {
        if (city != null) {
          mCurrentCity = city
          mCityName = city.name
          tv_city.text = mCityName
          presenter.loadCache(mId.toInt(), city.cityId!!.toInt())
        }
      }
    })
    // The toolbar is 44dp tall and is pushed down by the status bar height so that it sits below
    // the status bar.
    val layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        44f.dp2px().toInt())
    layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
    rl_toolbar.layoutParams = layoutParams

    // The empty listener makes the toolbar clickable, so taps on it are consumed and do not reach
    // the header underneath.
    rl_toolbar.setOnClickListener {
    }

    iv_back_when_empty.setOnClickListener { finish() }

    scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer{
      override fun getScrollableView(): View {
        // Inner scrolling goes to the current channel page's scrollable view. It falls back to msv
        // before the channel adapter exists, or when the page gives no view.
        return if (mChannelsAdapter == null) msv else mChannelsAdapter!!.getScrollableContainer(vp.currentItem) ?: msv
      }
    })
    scroll_view.setOnScrollListener(object : HeaderScrollView.OnScrollListener{
      override fun onScroll(scrollY: Int, h: Int) {
        // scrollY equal to h means the header is fully scrolled away. The expanded flag keeps
        // collapse and expand from firing again while the state is unchanged.
        if (scrollY == h) {
          if (mIsExpanded) {
            mIsExpanded = false
            onToolbarCollapse()
          }
        } else {
          if (!mIsExpanded) {
            mIsExpanded = true
            onToolbarExpand()
          }
        }

        // Alpha grows with scroll progress. For example, with h = 600 and scrollY = 300, integer
        // math gives 255 * 300 / 600 = 127, so the toolbar and the status bar get a
        // half-transparent white.
        val alpha = 255 * scrollY / h
        val color = Color.argb(alpha, 255, 255, 255)
        rl_toolbar.setBackgroundColor(color)
        StatusBarUtil.setStatusBarColor2(activity, color)
      }
    })

    // The header image height is two thirds of the screen width. For example, 1080 px gives 720
    // px, and the 400 px fallback for a missing context gives 266 px.
    val w = (context?.getScreenWidth() ?: 400) * 0.667f
    rl_car_series_header_img.layoutParams.height = w.toInt()

    iv_back.setOnClickListener(mClickListener)
    tv_city.setOnClickListener(mClickListener)
    iv_share.setOnClickListener(mClickListener)
    sdv.setOnClickListener(mClickListener)
    ll_car_series_header_gallery.setOnClickListener(mClickListener)
    layout_failure.setOnClickListener(mClickListener)
    ll_car_series_header_video.setOnClickListener(mClickListener)
    ll_car_series_header_short_video.setOnClickListener(mClickListener)
    ll_car_series_header_whole_info.setOnClickListener(mClickListener)
    btn_car_series_header_config.setOnClickListener(mClickListener)
    v_favorite.setOnClickListener(mClickListener)
    btn_car_series_header_ask_price.setOnClickListener(mClickListener)
    btn_ask_price_bottom.setOnClickListener(mClickListener)
    v_go_contrast.setOnClickListener(mClickListener)
    // The two popup choices close the popup and post PopupRespEvent with 1 (tv_4s) or 2 (tv_all),
    // while tv_dismiss only closes it.
    tv_4s.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        pv.dismiss()
        PopupRespEvent.post(1)
      }

    })
    tv_all.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        pv.dismiss()
        PopupRespEvent.post(2)
      }

    })
    tv_dismiss.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        pv.dismiss()
      }

    })
    pv.setListener {
    }
    publish_view.setPublishViewListener(this, object : PublishPopView.PublishPopViewListener {
      override fun onShowAuthorityDialog(content: String) {
        val activity = getActivity() ?: return
        // The protocol dialog needs a live activity. Without one the authority request is silently
        // dropped.
        showProtocolDialog(activity.fragmentManager, null, content, object : CommunityIndexFragment.OnProtocolListener {
          // On agreement it hides the loading dialog, marks video authority with 1 through
          // publish_view, reports the click and goes straight to recording.
          override fun onAgree() {
            if (null != authorityDialog && authorityDialog!!.isShowing) authorityDialog!!.dismiss()
            publish_view.getVideoAuthorized(this@CarSeriesFragmentNew, 1)
            trackAppClick("sendVideo_agree")
            publish_view.goRecord(this@CarSeriesFragmentNew)
          }

          override fun onRefuse() {
          }

          override fun onOpenUrl(url: String) {
            try {
              // Expects the link to carry a "params" query parameter holding JSON with a "url"
              // field, and opens that inner URL. Malformed JSON is printed and the link is not
              // opened.
              WebViewFragment.open(this@CarSeriesFragmentNew, JSONObject(Uri.parse(url).normalizeScheme().getQueryParameter("params")).getString("url"))
            } catch (e: JSONException) {
              e.printStackTrace()
            }
          }
        })
      }

      override fun onShowAuthorityLoading() {
        // A dialog that is already showing is dismissed first. The dialog is created only on the
        // first call, cannot be cancelled by the user, and is then shown again.
        if (authorityDialog != null && authorityDialog!!.isShowing) authorityDialog!!.dismiss()
        if (authorityDialog == null && getActivity() != null) {
          authorityDialog = AlertDialog.Builder(getActivity()!!).setView(R.layout.layout_single_progress_bar).setCancelable(false).create()
        }
        authorityDialog?.show()
      }

      override fun onHideAuthorityLoading() {
        if (null != authorityDialog && authorityDialog!!.isShowing) authorityDialog!!.dismiss()
      }

      override fun onShowMsg(msg: String) {
        UIUtils.showFailSnackBar(requireView(), msg)
      }
    })

    // AfterChange.isBeforeVersion picks between two colour styles for the tools background, the
    // two tool descriptions and the bottom ask-price button: blue styles when true and green
    // styles otherwise.
    if (AfterChange.isBeforeVersion()) {
      ll_car_series_header_tools.setBackgroundResource(R.drawable.bg_corner_radius_6dp_style_7)
      tv_forum_desc.setTextColor(getColor(activity, R.color.color_0077FF))
      tv_used_car_desc.setTextColor(getColor(activity, R.color.color_0077FF))
      btn_ask_price_bottom.setBackgroundResource(R.drawable.btn_blue_or_gray_corner_6dp_selector)
    } else {
      ll_car_series_header_tools.setBackgroundResource(R.drawable.bg_corner_radius_6dp_style_9)
      tv_forum_desc.setTextColor(getColor(activity, R.color.color_2BB38C))
      tv_used_car_desc.setTextColor(getColor(activity, R.color.color_2BB38C))
      btn_ask_price_bottom.setBackgroundResource(R.drawable.btn_green_or_gray_corner_6dp_selector)
    }
  }

    /**
     * Opens a writable database through the shared helper and builds a DAO session from it. The
     * null check makes repeated calls reuse the first session.
     */
    private fun setupSession() {
        if (mDaoSession == null) {
            val helper = AppSQLiteOpenHelper.getHelper(requireContext())
            val db = helper.writableDatabase
            val daoMaster = DaoMaster(db)
            mDaoSession = daoMaster.newSession()
        }
    }
    private fun selectCity() {
        GeoProvinceFragment.openAsSlideForUpdateCity(this)
    }

    override fun onResume() {
        super.onResume()
        // On resume, restarts the header video: if no player is registered as current, it sets the
        // display type and schedules setUp and start after 2000 ms when tvLink is non-empty;
        // otherwise it resumes the existing playback.
        BloodJarUtil.open(activity, false)
        if (player != null) {

            if (XPlayerManager.instance.CURRENT_PLAYER == null) {
                if (mInfo != null) {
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
        // Reloads contrast entries from the database on every resume, so entries added or removed
        // on other pages update the badge and the channel adapter.
        presenter.loadContrast(mDaoSession!!, this)
        // Compares the remembered city with the one last seen. Only on a change does it update the
        // label, reload the series for the new city id (0 when none) and tell the channel adapter.
        mCityMemory!!.isChange(object : CityMemory.Listener() {
            override fun onChange(isChange: Boolean, city: CurrentCity) {
                if (isChange) {
                    mCurrentCity = city
                    mCityName = mCurrentCity!!.name
                    if (tv_city != null) {
                        tv_city.text = mCityName
                    }
                    presenter.load(mId.toInt(), mCityMemory?.cityId?.toInt() ?: 0)
                    mChannelsAdapter?.onCityChanged(city)
                }
            }
        })
    }

    /**
     * A logged-in user gets a tracked toggle request that sends the opposite of mFavorite, with a
     * spinner replacing the icon until addOrRemoveFavoriteSuccess or Failure restores it.
     * Otherwise the login page opens and a posted runnable retries the toggle if login has
     * completed by the time it runs.
     */
    fun addOrRemoveFavorite() {
        val util = LoginUtil.getInstance()
        if (util.checkLogin()) {
            zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", "收藏")
                .add("car_series_id",mId)
                .build())
            favoriteTracker(!mFavorite, mId, 106)
            addOrRemoveFavoriteStart()
            presenter.addOrRemoveFavorite(mId.toInt(), !mFavorite)
        } else {
            LoginRegisterSelectActivity.open(this)
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    if (util.checkLogin()) {
                        addOrRemoveFavorite()
                    }
                }
            })
        }
    }

    /**
     * Reports every feature click under one category, with eventName telling the buttons apart.
     */
    private fun clickEvent(eventName: String) {
        AppUtil.clickEvent("7chexigongneng", eventName)
    }

    /**
     * Reports the image click, then opens the image summary only when the series name is known.
     */
    private fun goImages(v: View?) {
        zhugeTrackEvent(
            "car_series_operation_click",
            AssembleMapUtil.get().init().add("page_name", getAppTrackName())
                .add("button_name", "图片")
                .add("car_series_id", mId).build()
        )
        // The head image reports under "头图". Any other caller, such as the gallery entry, reports
        // under "图片" and sends an extra app click.
        if (v != null && v.id == com.dorrorel.comp.db.R.id.sdv) {
            clickEvent("头图")
        } else {
            clickEvent("图片")
            trackAppClick("carSeriesDetail_image")
        }
        if (mInfo?.name != null) {
            CarImageSummaryFragment.open(
                this,
                mId,
                mInfo!!.name
            )
        }
    }

    fun goVideo() {
        // Without loaded data nothing happens, not even tracking. The last argument, 0 here and 1
        // in goShortVideo, is the only difference between the two video entries.
        if (mInfo != null) {
            clickEvent("视频")
            trackAppClick("carSeriesDetail_video")
            zhugeTrackEvent(
                "car_series_operation_click", AssembleMapUtil.get().init().add(
                    "page_name",
                    getAppTrackName()
                )
                    .add("button_name", "视频")
                    .add("car_series_id", mId).build()
            )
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
                    getAppTrackName()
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
                getAppTrackName()
            )
                .add("button_name", "全车详解")
                .add("car_series_id", mId).build()
        )
        // Tracking is sent on every click, but the whole-car page opens only when isWholeLink is
        // present. The series name is used as its title.
        if (mInfo != null && mInfo!!.isWholeLink != null) {
            context.toTitleWebView(mInfo!!.isWholeLink,
                mInfo!!.name
            )
        }
    }

    /**
     * Opens the configuration page only when the first seriesInfo entry has at least one car.
     * Otherwise it shows text_no_cars in a snackbar and returns.
     */
    private fun goConfig() {
        clickEvent("配置")
        trackAppClick("carSeriesDetail_config")
        zhugeTrackEvent(
            "car_series_operation_click", AssembleMapUtil.get().init().add(
                "page_name",
                getAppTrackName()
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
                    // Collects the children of every tab except tabs with an empty name and the
                    // "全部在售" tab. For example, "全部在售" with 3 cars and tab A with 2 cars give a
                    // list of 2.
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
            ids[i] = (list[i] as Car).id
        }
        CarConfigFragment.open(this, mId)
    }

    /**
     * Handles both ask-price buttons. It builds a tracking map, then takes the first matching
     * path: a sale-online series opens the dealer chat, a used-car series with a URL opens that
     * page, and otherwise the ask-price page opens. A null info opens nothing.
     */
    fun askPrice(v: View, info: CarSeriesInfo?) {
        val init = mapOf<String, Any>("page_name" to "车系页", "series_id" to mId,
            "series" to (info?.name ?: "")
            )
        val clickMap = HashMap<String, Any>()
        clickMap.putAll(init)
        // Source passed on to the ask-price page
        var source = "serdetail"
        // The click id comes from getImTrackId with the button position, and is an empty string
        // for any other view. The head button and the bottom button also report different app
        // clicks depending on sale-online status.
        val click = when (v.id) {
            R.id.btn_car_series_header_ask_price -> {
                clickMap.put("button_position", "seriesHead")
                if (info != null && info.isSaleOn) {
                    trackAppClickWithId(null, "car_series_im_head_click", mId)
                } else {
                    AppUtil.clickEvent("7xundijia", "车系页（顶部）")
                }
                getImTrackId("carSeries","seriesHead")
            }
            R.id.btn_ask_price_bottom -> {
                clickMap.put("button_position", "seriesBottom")
                if (info != null && info.isSaleOn) {
                    trackAppClickWithId(null, "car_series_im_bottom_click", mId)
                } else {
                    AppUtil.clickEvent("7xundijia", "车系页（底部固定）")
                    // Only the bottom button of a series that is not sale-online changes the
                    // source, and that is the only path where the source is used. For example, the
                    // bottom button on a normal series opens the ask-price page with source
                    // "serdetail_float".
                    source = "serdetail_float"
                }
                getImTrackId("carSeries","seriesBottom")
            }
            else -> ""
        }
        clickMap.put("click_id", click)
        info?.let {
            // Sale-online path: click_type 1, the custom button text or the "销售在线" default, and
            // the current city id (0 when unknown) are tracked. The dealer lookup then gets the
            // series id, the click id and the city and province when known, and the method
            // returns.
            if (it.isSaleOn) {
                clickMap.put("click_type", 1)
                clickMap.put("button_name", it.isSaleOnText
                    ?: "销售在线")
                clickMap.put("current_city_id",mCurrentCity?.cityId ?: 0L)
                checkSaleOnlineClick(clickMap).setZhugeTrack("sale_online_click")
                context?.let { context ->
                    IMHandleUtil.getDealer(context, activity?.fragmentManager, mId, 0, 0, click,null,mCurrentCity?.name,mCurrentCity?.cityId?.toInt(),mCurrentCity?.provinceId?.toInt())
                }
                return
            } else if (it.isUsedCar && it.usedCarUrl.isNotEmpty()) {
                WebViewFragment.open(this, info.usedCarUrl)
                when (v.id) {
                    R.id.btn_car_series_header_ask_price -> {
                        trackAppClick(
                            "二手车",
                            null,
                            "askPrice_top"
                        )
                    }
                    R.id.btn_ask_price_bottom -> {
                        trackAppClick(
                            "二手车",
                            null,
                            "askPrice_bottom"
                        )
                    }
                }
                return
            }
            // Normal path: click_type 2 with empty model fields is tracked as a query-price click.
            // skipNewAskPrice chooses between the new and the old ask-price page, and both need
            // mCurrentCity to be set because of the !! dereferences.
            clickMap.put("click_type",2)
            clickMap.put("button_name","询底价")
            clickMap.put("current_city_id",mCurrentCity?.cityId ?: 0L)
            clickMap.put("refer_page_name", AppTracker.referer)
            clickMap.put("model","")
            clickMap.put("model_id","")
            clickMap.setZhugeTrack("query_price_click")
            if (it.skipNewAskPrice()) {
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
                R.id.btn_car_series_header_ask_price -> {
                    trackAppClick("询底价", null, "askPrice_top")
                }
                R.id.btn_ask_price_bottom -> {
                    trackAppClick("询底价", null, "askPrice_bottom")
                }
            }
        }

    }

    /**
     * Tracks the compare click, then opens the contrast list. The view argument is not read.
     */
    fun contrast(v: View) {
        AppUtil.clickEvent("7jinduibi", "车系")
        zhugeTrackEvent(
            "car_series_operation_click", AssembleMapUtil.get().init().add(
                "page_name",
                getAppTrackName()
            )
                .add("button_name", "车型对比")
                .add("car_series_id", mId).build()
        )
        ContrastFragment.open(this)
    }

  override fun onSupportVisible() {
    super.onSupportVisible()
    // The preference read defaults to true, so when the key is missing or true the hint is hidden
    // each time the page becomes visible. adapt shows the hint again only while the key is absent.
    val isFirst = SPManager.get(context, SP_ASK_PRICE_HINT, true) as Boolean
    if (isFirst) {
      tv_ask_price_hint.visibility = View.GONE
    }
  }

  override fun onDestroyView() {
    // Undoes setup and onCreateView: disposes the city memory, removes the three result
    // registrations, disposes the poster tool and releases the header player before the view goes
    // away.
    dispose()
    CarResult.unregister(this)
    CarFavoriteResult.unregister(this)
    PopupSwitchEvent.unregister(this)
    mDrawSharePicUtil?.dispose()
    player?.releasePlayer()
    super.onDestroyView()
  }

  override fun onBackPressedSupport(): Boolean {
    // When the share/favorite panel is open, Back only closes it and reports the event as handled.
    if (fav.isShowing()) {
      fav.close()
      return true
    }
    return false
  }

  private fun setTranslateAnimation(askPriceHint: TextView) {
    // Wiggles the hint between 0 and -15 degrees over 600 ms. repeatCount 1 plays it twice in
    // total, after which the preference key is stored so adapt no longer shows the hint.
    val valueAnimator = ValueAnimator.ofInt(0, -15, 0)
    valueAnimator.addUpdateListener { animation ->
      askPriceHint.rotation = (animation?.getAnimatedValue() as Int).toFloat()
    }
    valueAnimator.repeatMode = ValueAnimator.RESTART
    valueAnimator.repeatCount = 1
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
    valueAnimator.duration = 600
    valueAnimator.start()
    SPManager.put(context, SP_ASK_PRICE_HINT, true)
  }

  /**
   * The series name appears in the toolbar only while the header is collapsed, because the header
   * already shows it otherwise.
   */
  private fun onToolbarExpand() {
    tv_name.visibility = View.GONE
  }

  private fun onToolbarCollapse() {
    tv_name.visibility = View.VISIBLE
  }

    /**
     * Common binder for cached and fresh data. It sets the titles, shows the bottom bar and the
     * one-time hint, records the visit in history, fills the header, and builds the channel pager
     * on the first call; later calls only call update(data), so tab setup and preselection happen
     * once.
     */
    private fun adapt(data: CarSeriesInfo) {
        setTitle(data.name)
        view!!.findViewById<TextView>(R.id.tv_name).text = data.name
        view!!.findViewById<RelativeLayout>(R.id.view_bottom).visibility = View.VISIBLE
        if (!SPManager.contains(context, "ask_price_hint")) {
            view!!.findViewById<TextView>(R.id.tv_ask_price_hint).visibility = View.VISIBLE
            setTranslateAnimation(view!!.findViewById(R.id.tv_ask_price_hint))
        }
        // Every bind, cached or fresh, writes a history entry for this series through the DAO
        // session.
        HistoryUtil.insert(mDaoSession!!, mId, data)
        adaptHeaderAndBottom(data)
        if (mChannelsAdapter == null) {
            mChannelsAdapter = CarSeriesChannelAdapter(childFragmentManager, mId.toInt(), data, mCurrentCity, this, mContrastList)
            view!!.findViewById<ViewPager>(R.id.vp).adapter = mChannelsAdapter
            // Selects the page whose channel type equals mType. The same search runs again in the
            // posted runnable below, after the tabs have been attached.
            if (mType > 0) {
                mChannelsAdapter?.getChannels()?.forEachIndexed { index, value ->
                    if (value.type == mType)
                        view!!.findViewById<ViewPager>(R.id.vp).currentItem = index
                }
            }
            // Filled by the custom tab factory as each tab is inflated, then used by
            // setSmartTabSelected to enlarge the selected title (22f on page changes, 18f in the
            // first posted call) while the others use 16f.
            val tvTitles: MutableList<TextView> = mutableListOf()
            view!!.findViewById<SmartTabLayout>(R.id.stl).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                // Besides restyling titles, selecting page 4 or 5 on Android M or later without
                // fine location permission starts a permission request and slides in the tip.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setSmartTabSelected(tvTitles, position, 22f, 16f)
                    // Location-based tabs need the GPS permission
                    if ((position == 4 || position == 5) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && !XPermissionChecker(activity!!).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestGpsPermission()
                        showTip()
                    }
                }
            })
            val inflater = LayoutInflater.from(context)
            view!!.findViewById<SmartTabLayout>(R.id.stl).setCustomTabView { container, position, adapter ->
                (inflater.inflate(R.layout.tab_layout_car_series, container, false) as TextView).apply {
                    text = adapter.getPageTitle(position)
                    tvTitles.add(this)
                }
            }
            view!!.findViewById<SmartTabLayout>(R.id.stl).setViewPager(view!!.findViewById<ViewPager>(R.id.vp))
            // Keeps up to six pages on each side alive, so switching channels does not recreate
            // their fragments.
            view!!.findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 6
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    mChannelsAdapter?.getChannels()?.forEachIndexed { index, value ->
                        if (value.type == mType)
                            view!!.findViewById<ViewPager>(R.id.vp).currentItem = index
                    }
                    setSmartTabSelected(tvTitles, 0, 18f, 16f)
                }
            })
        } else {
            mChannelsAdapter?.update(data)
        }
    }

    /**
     * 绑定车系header信息
     */
    private fun adaptHeaderAndBottom(data: CarSeriesInfo) {
        // The plain series image is set first. A VR entry further down replaces it with the VR
        // image.
        requireView().sdv.setImageURI(data.imageUrl)
        tv_car_series_header_name.text = data.name
        // The name is limited to 40% of the screen width, for example 432 px on a 1080 px screen,
        // which is also the fallback width.
        tv_car_series_header_name.maxWidth = ((context?.getScreenWidth()?:1080) * 0.4).toInt()
        val draweText = data.localPriceInfo
        // The local price is shown only when its colour and price are non-empty and its font size
        // is above 0. A colour that Color.parseColor rejects keeps the default colour, and the
        // font value is applied as the text size in sp.
        if (null == draweText || TextUtils.isEmpty(draweText.color) ||
                TextUtils.isEmpty(draweText.price)) {
            requireView().tv_car_series_header_local_price.visibility = View.GONE //本地报价
        } else if (draweText.font <= 0) {
            requireView().tv_car_series_header_local_price.visibility = View.GONE //本地报价
        } else {
            requireView().tv_car_series_header_local_price.visibility = View.VISIBLE //本地报价
            requireView().tv_car_series_header_local_price.text = draweText.price
            try {
                requireView().tv_car_series_header_local_price.setTextColor(Color.parseColor(draweText.color))
            } catch (e: IllegalArgumentException) {
            }
            requireView().tv_car_series_header_local_price.textSize = draweText.font.toFloat()
        }
        val guidePrice = data.guidePriceInfo
        // The guide price follows the same rules as the local price: it needs a colour, a price
        // and a positive font size, and a bad colour is ignored.
        if (null == guidePrice || TextUtils.isEmpty(guidePrice.color) ||
                TextUtils.isEmpty(guidePrice.price)) {
            requireView().tv_car_series_header_guide_price.visibility = View.GONE //指导价
        } else if (guidePrice.font <= 0) {
            requireView().tv_car_series_header_guide_price.visibility = View.GONE //指导价
        } else {
            requireView().tv_car_series_header_guide_price.visibility = View.VISIBLE //指导价
            requireView().tv_car_series_header_guide_price.text = guidePrice.price
            try {
                requireView().tv_car_series_header_guide_price.setTextColor(Color.parseColor(guidePrice.color))
            } catch (e: IllegalArgumentException) {
            }
            requireView().tv_car_series_header_guide_price.textSize = guidePrice.font.toFloat()
        }
        tv_car_series_header_info.text = data.level + " " + data.displacement
        // The info line's maximum width is screen width divided by 0.28. For example, 1080 px
        // gives 3857 px, wider than the screen.
        tv_car_series_header_info.maxWidth = ((context?.getScreenWidth()?:1080) / 0.28).toInt()
        // Bound data overrides the favorite flag, so each refresh resets it to what the server
        // reports.
        v_favorite.isSelected = data.isFavorite
        mFavorite = data.isFavorite
        //advertisement
        val advertisement = data.advertisement
        if (advertisement != null) {
            ad_label.setTvLabel(advertisement.adLogoShow, advertisement.label)
            tv_ad.text = advertisement.title
            view_ad.tag = advertisement
            // An ad click first reports the ad's click monitor URLs, then opens the feed detail
            // and sends the joint click report. All of this happens only when click() passes and
            // the host activity is a ContextHelper.
            view_ad.setOnClickListener { v ->
                if (v.click() != null) {
                    if (activity is ContextHelper) {
                        if (null != data.advertisement.clickExposureUrl) AdMonitorUtils.onClick(data.advertisement.clickExposureUrl as MutableList<String>)
                        (activity as ContextHelper).toFeedDetail(data.advertisement)
                        //联合上报 点击
                        ExposeExtension.exposeClickUrls(advertisement.clickExposureUrl)
                    }
                }
            }
            // Exposure is reported to the ad monitor each time the header is bound with an ad that
            // has exposure URLs.
            if (null != advertisement.exposureUrl) AdMonitorUtils.onExpose(advertisement.exposureUrl as MutableList<String>, view_ad)
        } else {
            view_ad.visibility = View.GONE
        }

        // With VR info, the head image switches to the VR image and the VR icon and background
        // appear. The click listener then sends taps to the VR page when a vrLink exists.
        if (null != data.vrinfo) {
            requireView().iv_vr_icon.visibility = View.VISIBLE
            requireView().sdv.setImageURI((data.vrinfo as VRInfo)?.imageUrl)
            requireView().iv_vr_bg.visibility = View.VISIBLE
        } else {
            requireView().iv_vr_icon.visibility = View.GONE
            requireView().iv_vr_bg.visibility = View.GONE
        }
        mIsSaleOn = data.isSaleOn
        // Button text and enabled state follow this priority: sale online (custom text or
        // text_tel_saler), then a sale type that allows asking the price, then a used car with a
        // URL (text_buy_sec_car), and otherwise both buttons are disabled.
        if (data.isSaleOn) {
            requireView().btn_car_series_header_ask_price.isEnabled = true
            requireView().btn_car_series_header_ask_price.text = if(TextUtils.isEmpty(data.isSaleOnText)) getString(R.string.text_tel_saler) else data.isSaleOnText
            requireView().btn_ask_price_bottom.text = if(TextUtils.isEmpty(data.isSaleOnText)) getString(R.string.text_tel_saler) else data.isSaleOnText
            requireView().btn_ask_price_bottom.isEnabled = true
        } else if (SaleTypeUtil.isAskPriceEnable(data.saleType)) {
            requireView().btn_car_series_header_ask_price.isEnabled = true
            requireView().btn_car_series_header_ask_price.text = getString(R.string.text_ask_price)
            requireView().btn_ask_price_bottom.text = getString(R.string.text_ask_price)
            requireView().btn_ask_price_bottom.isEnabled = true
        } else if (data.isUsedCar && !TextUtils.isEmpty(data.usedCarUrl)) {
            requireView().btn_ask_price_bottom.text = getString(R.string.text_buy_sec_car)
            requireView().btn_car_series_header_ask_price.isEnabled = true
            requireView().btn_ask_price_bottom.isEnabled = true
            requireView().btn_car_series_header_ask_price.text = getString(R.string.text_buy_sec_car)
        } else {
            requireView().btn_car_series_header_ask_price.isEnabled = false
            requireView().btn_ask_price_bottom.isEnabled = false
        }

        setSaleOnStatus(data.isSaleOn)
        //工具栏1.2.3
        val toolist = data.toolist
        // The first two tools fill row one; items 2, 3 and 4 fill the loans, replacement and
        // configuration slots of row two. For example, 4 tools fill the first two slots of row
        // two. A size of 0 hides the row, and sizes 1 or above 5 leave the row's visibility as it
        // was.
        when (toolist?.size ?: 0) {
            2 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
            }
            3 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
                requireView().tools_2.visibility = View.VISIBLE
                //工具栏2
                requireView().tv_loans_title.visibility = View.VISIBLE
                requireView().tv_loans_title.text = toolist[2].name
                // The icon on top of each row-two slot comes from getToolsIcon, based on the
                // tool's type.
                requireView().tv_loans_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[2].type)), null, null)
                initToolsClick(requireView().tv_loans_title, toolist[2])
            }
            4 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
                requireView().tools_2.visibility = View.VISIBLE
                //工具栏2
                requireView().tv_loans_title.visibility = View.VISIBLE
                requireView().tv_loans_title.text = toolist[2].name
                requireView().tv_loans_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[2].type)), null, null)
                initToolsClick(requireView().tv_loans_title, toolist[2])
                requireView().tv_replacement_title.visibility = View.VISIBLE
                requireView().tv_replacement_title.text = toolist[3].name
                requireView().tv_replacement_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[3].type)), null, null)
                initToolsClick(requireView().tv_replacement_title, toolist[3])
            }
            5 -> {
                //工具栏1
                requireView().ll_car_series_header_tools.visibility = View.VISIBLE
                showTools1(toolist)
                requireView().tools_2.visibility = View.VISIBLE
                //工具栏2

                requireView().tv_loans_title.visibility = View.VISIBLE
                requireView().tv_loans_title.text = toolist[2].name
                requireView().tv_loans_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[2].type)), null, null)
                initToolsClick(requireView().tv_loans_title, toolist[2])
                requireView().tv_replacement_title.visibility = View.VISIBLE
                requireView().tv_replacement_title.text = toolist[3].name
                requireView().tv_replacement_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[3].type)), null, null)
                initToolsClick(requireView().tv_replacement_title, toolist[3])
                requireView().tv_configuration_title.visibility = View.VISIBLE
                requireView().tv_configuration_title.text = toolist[4].name
                requireView().tv_configuration_title.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(getToolsIcon(toolist[4].type)), null, null)
                initToolsClick(requireView().tv_configuration_title, toolist[4])
            }
            0 -> requireView().ll_car_series_header_tools.visibility = View.GONE
        }
        //视频
        if (data.isHaveVideo) {
            requireView().ll_car_series_header_video.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_video.visibility = View.GONE
        }
        //短视频
        if (data.isHaveShortVideo) {
            requireView().ll_car_series_header_short_video.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_short_video.visibility = View.GONE
        }
        //图库
        if (data.isHaveImg) {
            requireView().ll_car_series_header_gallery.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_gallery.visibility = View.GONE
        }
        //整车资料
        if (data.isWholeInfo) {
            requireView().ll_car_series_header_whole_info.visibility = View.VISIBLE
        } else {
            requireView().ll_car_series_header_whole_info.visibility = View.GONE
        }
        val electricInfo = data.electricInfo
        // The battery block appears only for electricType 1 with electric info present. Each empty
        // field shows text_no_info, and the range is formatted through text_endurance_data.
        if (data.electricType == 1 && electricInfo != null) {
            val hide = getString(R.string.text_no_info)
            requireView().ll_electric_car_info.visibility = View.VISIBLE
            requireView().tv_electric_car_battery.text = if (TextUtils.isEmpty(electricInfo.battery)) hide else electricInfo.battery
            requireView().tv_electric_car_pedm.text = if (TextUtils.isEmpty(electricInfo.pedm)) hide else getString(R.string.text_endurance_data, electricInfo.pedm)
            requireView().tv_electric_car_slow_charge.text = if (TextUtils.isEmpty(electricInfo.slowCharge)) hide else electricInfo.slowCharge
            requireView().tv_electric_car_quick_charge.text = if (TextUtils.isEmpty(electricInfo.quickCharge)) hide else electricInfo.quickCharge
        } else {
            requireView().ll_electric_car_info.visibility = View.GONE
        }
        //推荐车型
        val sameGroup: ArrayList<CarSeries>  = data.sameGroupList ?: ArrayList()
        when (sameGroup.size) {
            0 -> {
                requireView().rv_header_recommend_series.visibility = View.GONE
                requireView().rl_single_series.visibility = View.GONE
                requireView().ll_double_series.visibility = View.GONE
            }
            1 -> {
                requireView().rl_single_series.visibility = View.GONE
                requireView().rv_header_recommend_series.visibility = View.GONE
                requireView().ll_double_series.visibility = View.GONE
                // The single card gets the image, the name and the price coloured by sale type.
                // Its click opens that series page, using id 0 and an empty name if the entry is
                // null.
                val carSeries = sameGroup[0]
                if (null != carSeries) {
                    requireView().series_sdv_single.setImageURI(carSeries.imageUrl)
                    requireView().tv_series_name_single.text = carSeries.name
                    requireView().tv_series_price_single.text = carSeries.price
                    requireView().tv_series_price_single.setTextColor(SaleTypeUtil.getColor(context, carSeries.saleType))
                }
                requireView().rl_single_series.setOnClickListener {
                    context?.toCarSeriesInfo(carSeries?.id ?: 0, carSeries?.name
                            ?: "")
                }
            }
            else -> {
                requireView().rv_header_recommend_series.visibility = View.GONE
                requireView().rl_single_series.visibility = View.GONE
                requireView().ll_double_series.visibility = View.GONE
                // The recommended-series adapter is created and attached on the first use with
                // this fragment as its click listener. Later binds only update its list.
                mHeaderSeriesAdapter.let {
                    if (it == null) {
                        mHeaderSeriesAdapter = CarSeriesRecommendSeriesAdapter(sameGroup)
                        mHeaderSeriesAdapter?.setListener(this)
                        rv_header_recommend_series?.adapter = mHeaderSeriesAdapter
                    } else {
                        mHeaderSeriesAdapter?.update(sameGroup)
                    }
                }
            }
        }
    }

    /**
     * Tool types other than 5 and 6 open the weblink in a titled web page and report the tool
     * name. Type 5 opens the forum when its id is non-zero and shows a "暂无内容" snackbar otherwise,
     * and type 6 runs goConfig. A null item falls into the first branch with an empty link.
     */
    private fun initToolsClick(view: View, toolListItem: CarSeriesToolListItem?) {
        view.setOnClick {
            if(toolListItem?.type != 5 && toolListItem?.type != 6){
                context.toTitleWebView(toolListItem?.weblink?:"", toolListItem?.name?:"")
                trackerTools(toolListItem?.name?:"")
            }else{
                if (toolListItem.type == 5) {
                    if(toolListItem.id != 0){
                        toForum(toolListItem.id)
                    }else{
                        UIUtils.showSuccessSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv),"暂无内容")
                    }

                }else{
                    goConfig()
                }
            }
        }
    }

    /**
     * Shows row one and binds the first two tools' names, descriptions and clicks. It indexes
     * items 0 and 1 directly, so it needs at least two entries.
     */
    private fun showTools1(tooList: MutableList<CarSeriesToolListItem>) {
        requireView().findViewById<LinearLayout>(R.id.tools_1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_forum_title).text = tooList[0].name
        requireView().findViewById<TextView>(R.id.tv_forum_desc).text = tooList[0].desc
        requireView().findViewById<TextView>(R.id.tv_used_car_title).text = tooList[1].name
        requireView().findViewById<TextView>(R.id.tv_used_car_desc).text = tooList[1].desc
        initToolsClick(requireView().findViewById<LinearLayout>(R.id.ll_forum), tooList[0])
        initToolsClick(requireView().findViewById<LinearLayout>(R.id.ll_used_car), tooList[1])

    }

    /**
     * Sale-online buttons get orange rounded backgrounds (4dp radius on the header, 6dp at the
     * bottom) and a video icon of 15dp or 25dp. Otherwise the same drawables are set with 0 width
     * and height.
     */
    private fun setSaleOnStatus(saleOn: Boolean) {
        if (saleOn) {
            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).background = ShapeUtils.getRoundRectDrawable(
                dp2px(4), resources.getColor(R.color.color_ff8214), true, 0
            )
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).background = ShapeUtils.getRoundRectDrawable(
                dp2px(6), resources.getColor(R.color.color_ff8214), true, 0
            )

            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setDrawable(
                0,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_sale_on_video_small),
                dp2px(15),
                dp2px(15)
            )
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setDrawable(
                0,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_sale_on_video_big),
                dp2px(25),
                dp2px(25)
            )
        } else {
            requireView().findViewById<DrawableTextNewView>(R.id.btn_car_series_header_ask_price).setDrawable(
                0, ContextCompat.getDrawable(requireContext(), R.drawable.ic_sale_on_video_small), 0, 0
            )
            requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).setDrawable(
                0, ContextCompat.getDrawable(requireContext(), R.drawable.ic_sale_on_video_big), 0, 0
            )
        }
    }

    /**
     * 热门车型跳转到车系信息
     */
    override fun onHeaderSeriesClick(data: CarSeries) {
        // Opens the tapped recommended series in the series page.
        if (data != null) {
            context?.toCarSeriesInfo(data.id, data.name)
        }
    }

    /**
     * Reports the tool name as a tracking event, then maps the four known names to app click ids.
     * Any other name is reported with an empty id.
     */
    private fun trackerTools(name :String){

        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get().init()
            .add("page_name", getAppTrackName())
            .add("button_name",name)
            .add("car_series_id",mId)
            .build())

        // Each branch value is passed straight to trackAppClick, with "" for unknown names.
        trackAppClick(when(name){
            "置换" -> "carSeriesDetail_zhihuan"
            "二手车" -> "carSeriesDetail_usedCar"
            "特惠车" -> "carSeriesDetail_tehui"
            "贷款购" -> "carSeriesDetail_daikuan"
            else -> ""
        })

    }

    /**
     * Hides the favorite icon behind a spinner while the request runs. INVISIBLE keeps the icon's
     * space, so the layout does not move.
     */
    private fun addOrRemoveFavoriteStart() {
        requireView().findViewById<ImageView>(R.id.v_favorite).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_favorite).visibility = View.VISIBLE
    }

    private fun addOrRemoveFavoriteComplete() {
        requireView().findViewById<ImageView>(R.id.v_favorite).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_favorite).visibility = View.INVISIBLE
    }

    /**
     * Any dialog already showing is replaced. Nothing is built once the fragment is detached, and
     * the new dialog cannot be closed by tapping outside it, only by one of its two buttons.
     */
    private fun showGiftDialog() {
        if (mGiftDialog != null && mGiftDialog!!.isShowing) {
            mGiftDialog!!.dismiss()
            mGiftDialog = null
        }

        if (context == null) return

        mGiftDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.text_series_gift_title)
                .setPositiveButton(R.string.text_series_gift_own, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        WebViewFragment.open(this@CarSeriesFragmentNew, mGiftUrl)
                        dialog.dismiss()
                    }
                })
                .setNegativeButton(R.string.text_series_gift_abandon) { di, _ -> di.dismiss() }.create()
        mGiftDialog!!.setCanceledOnTouchOutside(false)
        mGiftDialog!!.show()
    }

    private fun changeContrastCount(count: Int) {
        if (count > 0) {
            // Counts above 99 show text_ninety_nine_limit, 1 to 99 show the number, and 0 or less
            // hides the badge. For example, 120 shows the limit text and 5 shows "5".
            if (count > 99) {
                requireView().findViewById<TextView>(R.id.tv_contrast_count)?.setText(R.string.text_ninety_nine_limit)
            } else {
                requireView().findViewById<TextView>(R.id.tv_contrast_count)?.setText(count.toString())
            }
            requireView().findViewById<TextView>(R.id.tv_contrast_count)?.setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_contrast_count)?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 销毁对象，解除引用
     */
    private fun dispose() {
        // Releases the city memory created in setup. It is called from onDestroyView.
        if (mCityMemory != null) {
            mCityMemory!!.dispose()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddContrastEvent(event: EventCarInfoAddContrast) {
        // Another page added a car to the contrast list, so the list is reloaded from the
        // database.
        presenter.loadContrast(mDaoSession!!, this)
    }

    /**
     * 对比中添加车型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultReceived(result: CarResult?) {
        if (result == null) return
        // Only results with pathSource 2 are inserted here. The new entry is stored with the
        // current time, added to the local list, and the badge is updated.
        if (result.pathSource == 2) {
            val seriesId: Long = result.seriesId
            val car: Car? = result.result
            if (car != null) {
                val contrast = CarContrastUtil.insert(mDaoSession!!, car.id, seriesId, car.year, car.seriesName, car.name, car.imageUrl, car.price, car.saleType, System.currentTimeMillis(), true)
                mContrastList?.add(contrast)
                changeContrastCount(mContrastList!!.size)
            }
        }
    }

    /**
     * 收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteResultReceived(result: CarFavoriteResult?) {
        if (result == null) return
        // Takes the favorite state from the event and updates the icon's selected state when the
        // icon is found.
        mFavorite = result.isFavorite
        if (requireView().findViewById<ImageView>(R.id.v_favorite) != null) {
            requireView().findViewById<ImageView>(R.id.v_favorite).setSelected(mFavorite)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchPopupView(result: PopupSwitchEvent?) {
        // Each PopupSwitchEvent toggles the popup: it shows it when hidden and dismisses it when
        // showing.
        if (!requireView().findViewById<PopupView>(R.id.pv).isShowing) {
            requireView().findViewById<PopupView>(R.id.pv).show()
        } else {
            requireView().findViewById<PopupView>(R.id.pv).dismiss()
        }
    }

    override fun onShortVideoClicked(view: View?, data: CarSeriesInfo.InnerCar?) {
        // Opens the short video page for the tapped car, using its series id, car id and full
        // display name.
        if (data != null) {
            CarShortVideoFragment.open(this,data.seriesId,data.id,data.fullDisplayName)
        }
    }

    fun goAr() {
        if (mInfo != null) {
            mInfo?.arInfo
        }
    }

    fun toForum(id: Int) {
        // Reports the forum click under the same app click id as the whole-car entry, then opens
        // the post list for the given forum id.
        clickEvent("论坛")
        trackAppClick("carSeriesDetail_carFullimage")
        zhugeTrackEvent(
            "car_series_operation_click", AssembleMapUtil.get().init().add(
                "page_name",
                getAppTrackName()
            )
                .add("button_name", "论坛")
                .add("car_series_id", mId).build()
        )
        PostListActivity.open(this, id)
    }

    override fun onRefreshFailure(error: String?) {
        // Without cached content, the page switches to the failure state, shows the fallback back
        // button and hides the toolbar, so layout_failure's retry becomes the way forward. The
        // error snackbar is shown in both cases.
        isLoaded = true
        if (!cacheSuccessed) {
            requireView().findViewById<MultiStateLayout>(R.id.msv)
                .state = MultiStateLayout.STATE_FAILURE
            requireView().findViewById<ImageView>(R.id.iv_back_when_empty)
                .visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).visibility =
                View.GONE
        }
        UIUtils.showFailSnackBar(
            requireView().findViewById<MultiStateLayout>(R.id.msv),
            error
        )
    }

    override fun onRefreshSuccess(data: CarSeriesInfo?) {
        // Assumes non-null data because of the !!. The order is: bind, report the view event, show
        // content and toolbar, act on the intention, choose between live and video, then handle
        // the sticky scroll.
        isLoaded = true
        mInfo = data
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

        requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
        requireView().findViewById<ImageView>(R.id.iv_back_when_empty).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_toolbar).visibility = View.VISIBLE
        when (mIntentionType) {
            1 -> {
                // performClick goes through mClickListener, so it reaches askPrice with the bottom
                // button's id, exactly like a user tap.
                requireView().findViewById<DrawableTextNewView>(R.id.btn_ask_price_bottom).performClick()
            }

            2 -> {
                UpdateSelectedChannelEvent.post(2)
            }
        }
        // A live stream (is_have_live 1) replaces the video player with the live cover, and
        // tapping the cover opens livePlayLink in a web view.
        if (data.liveInfo != null && data.liveInfo.is_have_live == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_live).visibility = View.VISIBLE
            requireView().findViewById<FloatVideoPlayer>(R.id.player).visibility = View.GONE
            requireView().findViewById<SimpleDraweeView>(R.id.iv_live).setImageURI(data.liveInfo.liveHeadPic)
            requireView().findViewById<RelativeLayout>(R.id.rl_live).setOnClickListener {
                context.toWebView(data.liveInfo.livePlayLink)
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_live).visibility = View.GONE
            // With a video link, the player starts at once. Its completion listener starts it
            // again, so the clip loops, and tapping the player opens the short video details page
            // and reports a content page view.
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
                        override fun onPlayComplete() {
                            requireView().findViewById<FloatVideoPlayer>(R.id.player).startPlay()
                        }

                    })
                requireView().findViewById<FloatVideoPlayer>(R.id.player)
                    .setExtendListener(object : IPlayerExtendListener {
                        override fun onPlayViewClick(view: View?) {
                            view?.click() ?: return
                            ShortVideoDetailsFragment.open(this@CarSeriesFragmentNew, mInfo!!.tvLink, mInfo!!.vid)
                            (AssembleMapUtil.get().init()
                                    .add("content_id", mInfo!!.vid)
                                    .add("page_name", "短视频沉浸页")
                                    .add("refer_page_name", "车系首页")
                                    .build()).setZhugeTrack("content_detail_page_view"
                            )
                        }
                    })

            } else {
                requireView().findViewById<FloatVideoPlayer>(R.id.player).visibility = View.GONE
            }

        }
        if (isStick) {
            isStick = false
            // The scroll is posted on the tab strip so that it runs after layout, when getMaxY
            // reflects the measured header height.
            requireView().findViewById<SmartTabLayout>(R.id.stl).post(object : Runnable {
                override fun run() {
                    requireView().findViewById<HeaderScrollView>(R.id.scroll_view)
                        .scrollTo(0, requireView().findViewById<HeaderScrollView>(R.id.scroll_view).getMaxY())
                }
            })
        }

    }

    override fun onCacheSuccess(data: CarSeriesInfo?) {
        // Marks the cache as shown, so a later network failure keeps this content. Unlike a
        // refresh, it does not act on the intention, the live or video player, or the sticky
        // scroll.
        cacheSuccessed = true
        mInfo = data
        adapt(data!!)
        requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
    }

    override fun onAddContrastClicked(
        adapter: SmartRecyclerAdapter<*, *>,
        data: CarSeriesInfo.InnerCar,
        add: Boolean,
        view: View
    ) {
        // Adding inserts a timestamped contrast entry, appends it to the local list and flies a
        // dot from the tapped view to the compare button. Removing deletes the entry from the
        // database and removes the returned object from the local list; the badge is refreshed
        // after either.
        if (add) {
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
            mContrastList!!.remove(CarContrastUtil.delete(mDaoSession!!, data))
        }
        changeContrastCount(mContrastList!!.size)
        trackAppClick("carSeriesDetail_compare1")
    }

    override fun onCalculatorClicked(adapter: SmartRecyclerAdapter<*, *>, data: CarSeriesInfo.InnerCar) {
        // Uses the fragment view for the click check, and returns without opening anything when
        // click() returns null.
        if (getView().click() == null) {
            return
        }
        // The price passed to the calculator is taken from the digits in localPrice.
        val guidePrice: Double = NumberUtils.extractDigitsFromString(data.localPrice)
        // The calculator title joins year and series name with no space, then a space and the
        // model name. For example, year A, series B and model C give "AB C".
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

    /**
     * Sale-online models open the dealer chat with both the series id and the model id. Other
     * models need the city memory: a used car with a URL opens that page, and otherwise the
     * ask-price page opens with source "serdetail_carlist" and the city memory's province, city id
     * and name rather than mCurrentCity.
     */
    override fun onAskPriceClicked(adapter: SmartRecyclerAdapter<*, *>, data: CarSeriesInfo.InnerCar?, view: View) {
        if (view.click() == null) {
            return
        }
        AppUtil.clickEvent("7xundijia", "车系页（车型）")

        val params = HashMap<String, Any>()
        params["page_name"] = "车系页"
        params["refer_page_name"] = AppTracker.getReferer()
        params["button_position"] = "seriesList"
        params["current_city_id"] = mCurrentCity?.cityId ?: 0L
        // Missing model data is recorded as empty strings, so the tracking map keeps a value for
        // every key.
        params["series_id"] = data?.seriesId ?: ""
        params["series"] =  data?.seriesName ?: ""
        params["model"] = data?.name ?: ""
        params["model_id"] = data?.id ?: ""

        val imClickId = getImTrackId("carSeries", "seriesList")
        params["click_id"] = imClickId

        if (data != null && data.isSaleOn) {
            trackAppClickWithId(null, "car_series_im_list_click", data.seriesId)
            params["click_type"] = 1
            params["button_name"] =
                if (data.isSaleOnText == null) "销售在线" else data.isSaleOnText
            checkSaleOnlineClick(params).setZhugeTrack("sale_online_click"
            )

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
            if (data.isUsedCar && !TextUtils.isEmpty(data.usedCarUrl)) {
                WebViewFragment.open(this@CarSeriesFragmentNew, data.usedCarUrl)
                trackAppClick("二手车", null, "askPrice_dealer")
            } else {
                params["click_type"] = 2
                params["button_name"] = "询底价"
                checkSaleOnlineClick(params).setZhugeTrack("query_price_click")
                // The loaded series, not the tapped model, decides between the new and the old
                // ask-price page, and a null mInfo selects the old one.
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

    override fun onCarSeriesClicked(adapter: SmartRecyclerAdapter<*, *>, view: View, data: CarSeries) {
        // Reports the click with the series id and opens that series in the series page.
        click(view) ?: return
        appClickTrack("series", data.id, null, view, this.javaClass)
        context?.toCarSeriesInfo(data.id, data.name)
    }

    override fun onSecondHandCarClicked(view: View?, position: Int, data: SecondHandCar?) {
        // A second-hand car opens its carUrl in a titled web page only when the URL is non-empty.
        // The click is reported with its list position and name.
        click(view) ?: return
        if (data != null && !TextUtils.isEmpty(data.carUrl)) {
            trackAppClickWithContentName(
                "carSeriesDetail_RUsedCar",
                position.toString(),
                data.name
            )
            context.toTitleWebView(
                data.carUrl,
                data.name ?: ""
            )
        }
    }

    // 车系推荐
    override fun onRecommendCarSeriesClicked(view: View?, position: Int, data: CarSeries) {
        // Reports the recommendation position and name, then opens the recommended series page.
        click(view) ?: return
        trackAppClickWithContentName("carSeriesDetail_recommend", "${position}", data.name)
        context?.toCarSeriesInfo(data.id, data.name)
    }

    override fun onCarAdClicked(adapter: SmartRecyclerAdapter<*, *>, view: View, data: BaseFeedEntity?) {
        // The feed detail opens only for non-null data and a ContextHelper host. The click URLs
        // are reported either way.
        click(view) ?: return
        if (data != null && activity is ContextHelper) {
            (activity as ContextHelper).toFeedDetail(data)
        }
        ExposeExtension.exposeClickUrls(data?.clickExposureUrl)
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: Any?) {
        click(view) ?: return
        // Dispatch depends on the item type: brand info opens the series selection, a loan item
        // opens its loan page titled text_use_car_loan_buy_car, and an inner car opens the car
        // info page and reports a feed click with its position.
        if (data is CarSeriesInfo.BInfo) {
            CarSeriesSelectFragment.open(this, data.bid, data.bname ?: "")
        } else if (data is LoanItem) {
            trackAppClick("carSeriesDetail_LoanProgram")
            TitledWebViewFragment.open(
                this,
                data.loansLink,
                getString(R.string.text_use_car_loan_buy_car)
            )
        } else if (data is CarSeriesInfo.InnerCar) {
            appClickTrack("car", data.id, null, itemView, this.javaClass)
            CarInfoFragment.open(this, data.id, "车系")
            trackFeedClick(itemView, 1, position, data.id)
        }
    }

    override fun onShareCalled(shareType: Int) {
        // Nothing is shared before series data is loaded. The listener shows the result message as
        // a success or failure snackbar.
        mInfo ?: return
        val listener = object : EmptyShareActionListener() {
            public override fun onResult(result: Boolean, message: String) {
                if (result) {
                    UIUtils.showSuccessSnackBar(requireView().findViewById(R.id.msv), message)
                } else {
                    UIUtils.showFailSnackBar(requireView().findViewById(R.id.msv), message)
                }
            }
        }
        val channel: String
        // shareType 8 builds a poster from the name, guide price, cover image and web link. The
        // result arrives in onPicCreateSuccess or onPicCreateFailure rather than through the
        // listener.
        if (shareType == 8) {
            //图片分享
            val picShareInfo = PicShareInfo()
            picShareInfo.coverPic = mInfo?.imageUrl
            picShareInfo.name = mInfo?.name
            picShareInfo.price = mInfo?.guidePrice
            picShareInfo.shareLink = mInfo?.webLink

            if (mDrawSharePicUtil == null) mDrawSharePicUtil = DrawSharePicUtil(context, this)
            val picShareParameter = PicShareParameter()
            picShareParameter.seriesId = mId
            mDrawSharePicUtil?.createSharePic(picShareInfo, 2001, picShareParameter)

            channel = "create_poster"
        } else if (shareType == 1) {
            // shareType 1 shares a mini program when shareInfo says so (channel "wechat_app"), and
            // a normal link card with shareImageUrl otherwise (channel "wechat").
            val shareInfo = mInfo!!.shareInfo
            // 微信分享
            if (shareInfo != null && shareInfo.isMiniApp) {
                ShareUtil.shareWeChatProgram(
                    1,
                    mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                    getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                    mInfo!!.webLink,
                    mInfo!!.imageUrl,
                    shareInfo.path,
                    shareInfo.userName,
                    listener
                )
                channel = "wechat_app"
            } else {
                ShareUtil.shareWeChat(
                    1,
                    mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                    getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                    mInfo!!.webLink,
                    mInfo!!.shareImageUrl,
                    listener
                )
                channel = "wechat"
            }
        } else if (shareType == 2) {
            // 微信朋友圈分享
            ShareUtil.shareMoment(
                1,
                getString(R.string.text_share_moment_car_series_mask, mInfo!!.name, mInfo!!.guidePrice),
                getString(R.string.text_share_moment_car_series_mask, mInfo!!.name, mInfo!!.guidePrice),
                mInfo!!.webLink,
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "moments"
        } else if (shareType == 3) {
            // QQ分享
            ShareUtil.shareQQ(
                1,
                mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                mInfo!!.webLink,
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "qq"
        } else if (shareType == 4) {
            // QQ空间分享
            ShareUtil.shareQZone(
                1,
                mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                mInfo!!.webLink,
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "qqzone"
        } else if (shareType == 5) {
            // 微博分享
            ShareUtil.shareWeibo(
                1,
                getString(
                    R.string.text_https_share_weibo_car_series_mask,
                    mInfo!!.name,
                    mInfo!!.guidePrice,
                    mInfo!!.webLink
                ),
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "webo"
        } else {
            // Any type not handled above copies the web link, reported as channel "copy".
            ShareUtil.shareLink(mInfo!!.webLink, listener)
            channel = "copy"
        }
        // Both trackers get the same channel string chosen above, and the panel is closed after
        // any share type.
        trackShare("nest_carSeriesDetail", channel, "series", mId.toString(), "-1")

        shareTrack("nest_carSeriesDetail", channel, "series", mId.toString(), "-1")

        requireView().findViewById<FurtherActionView>(R.id.fav).close()
    }

    override fun onPicCreateSuccess(imgPath: String) {
        // An empty image path is ignored and the panel stays open. Otherwise the poster page opens
        // and the panel closes.
        if (!TextUtils.isEmpty(imgPath)) {
            context.toSharePoster(imgPath)
            requireView().findViewById<FurtherActionView>(R.id.fav).close()
        }
    }

    override fun onPicCreateFailure(msg: String) {
        UIUtils.showFailSnackBar(requireView().findViewById(R.id.msv), msg)
    }

    /**
     * Closes the panel before toggling, so the spinner on the bottom bar is visible.
     */
    override fun onFavoriteClicked(view: View?) {
        requireView().findViewById<FurtherActionView>(R.id.fav).close()
        addOrRemoveFavorite()
    }

    /**
     * Lets the share/favorite panel show the current state.
     */
    override fun isFavorite(): Boolean {
        return mFavorite
    }

    /**
     * Only restores the icon. mFavorite keeps its previous value, so the next tap sends the same
     * request again.
     */
    override fun addOrRemoveFavoriteFailure(message: String) {
        UIUtils.showFailSnackBarShort(requireView().findViewById(R.id.msv), message)
        addOrRemoveFavoriteComplete()
    }

    /**
     * Shows the server message, sets the icon's selected state and mFavorite to the confirmed
     * value, and swaps the spinner back to the icon.
     */
    override fun addOrRemoveFavoriteSuccess(message: String, add: Boolean) {
        UIUtils.showFailSnackBarShort(requireView().findViewById(R.id.msv), message)
        val imageView = requireView().findViewById<ImageView>(R.id.v_favorite)
        imageView.isSelected = add
        addOrRemoveFavoriteComplete()
        mFavorite = add
    }

    override fun onContrastListLoaded(data: List<CarContrast>) {
        // Keeps a mutable copy for local adds and removes, while the channel adapter receives the
        // loaded list as it is.
        this.mContrastList = data.toMutableList()
        mChannelsAdapter?.updateContrastList(data)
        changeContrastCount(mContrastList!!.size)
    }

    /**
     * Flies a 12dp red dot from startView to endView inside location. The dot moves horizontally
     * at a constant speed to the end x plus 40 px, moves vertically with acceleration from -80 px
     * to the end y, and shrinks toward its top-left corner to 10% width and 20% height over 800
     * ms. For example, a start of (100, 900) and an end of (600, 1800) give x = 540 and y = 900.
     */
    private fun setAnim(startView: View, endView: View, location: RelativeLayout) {
        //获取起点视图位置
        val firstLocation = IntArray(2)
        //得到起点位置坐标
        startView.getLocationInWindow(firstLocation)
        //创建动画视图
        val view = View(context)
        view.background = context?.resources?.getDrawable(R.drawable.bg_red_circle)
        //配置动画视图的位置
        var layoutParams = RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.width = 12.dp2px()
        layoutParams.height = 12.dp2px()
        layoutParams.leftMargin = firstLocation[0]
        layoutParams.topMargin = firstLocation[1]
        // The dot is placed with window coordinates used as margins inside location.
        location.addView(view, layoutParams)
        //获取终点视图的坐标
        val secondLocation = IntArray(2)
        endView.getLocationInWindow(secondLocation)
        //水平位移距离
        val x = secondLocation[0] - firstLocation[0]+40
        val y = secondLocation[1] - firstLocation[1]
        //水平动画设置
        val translateAnimationX = TranslateAnimation(0f, x.toFloat(), 0f, 0f)
        //匀速运动
        translateAnimationX.interpolator = LinearInterpolator()
        //表示动画是否重复执行，Animation.INFINITE表示无限循环
        translateAnimationX.repeatCount = 0
        //true：表示不管动画执不执行都保持在最后一帧此状态，false：表示不管动画执不执行都保持在第一帧此状态
        translateAnimationX.fillAfter = true
        //垂直动画设置
        val translateAnimationY = TranslateAnimation(0f, 0f, -80f, y.toFloat())
        //加速运动
        translateAnimationY.interpolator = AccelerateInterpolator()
        //表示动画是否重复执行，Animation.INFINITE表示无限循环
        translateAnimationY.repeatCount = 0
        //true：表示不管动画执不执行都保持在最后一帧此状态，false：表示不管动画执不执行都保持在第一帧此状态
        translateAnimationX.fillAfter = true
        //缩放动画
        val scaleAnimation = ScaleAnimation(1.0f, 0.1f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        scaleAnimation.repeatCount = 0
        //true：表示不管动画执不执行都保持在最后一帧此状态，false：表示不管动画执不执行都保持在第一帧此状态
        translateAnimationX.fillAfter = true

        //加入动画队列
        val mAnimationSet = AnimationSet(false)
        mAnimationSet.fillAfter = false
        mAnimationSet.addAnimation(scaleAnimation)
        mAnimationSet.addAnimation(translateAnimationY)
        mAnimationSet.addAnimation(translateAnimationX)
        mAnimationSet.duration = 800
        view.startAnimation(mAnimationSet)
        // SetAnimListener receives the dot view.
        mAnimationSet.setAnimationListener(SetAnimListener(view))
    }

    /**
     * Sets action_id from the "id" argument and action_type to "106", then copies the superclass
     * properties over them. Null values are skipped, and a superclass key with the same name
     * replaces the value set here.
     */
    override fun getTrackProperties(context: Context): MutableMap<String, *> {
        val properties = mutableMapOf<String, Any?>()
        if (arguments != null) {
            properties["action_id"] = arguments!!.getLong("id", 0).toString()
        }
        properties["action_type"] = 106.toString()
        super.getTrackProperties(context)?.forEach {
          it.value?.let { value -> properties[it.key] = value }
        }
        return properties
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1014, a successful result tells publish_view that authority was
        // granted, and any other result resets its click state.
        if (requestCode == 1014) {
            if (resultCode == Activity.RESULT_OK) {
                publish_view.onAuthorityGranted(this)
            } else {
                publish_view.resetClick()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishPopViewAction(result: PublishPopViewEvent?) {
        // Passes the event's forum id and name, or nulls when the event is null, then toggles the
        // publish view.
        publish_view.setForumData(result?.getForumId(), result?.getForumName())
        publish_view.showOrHide()
    }

    private fun requestGpsPermission() {
        // Skips the request while another Dexter request is running or when the fragment is
        // detached. GpsPermissionListener receives this fragment and a permission checker.
        if (!Dexter.isRequestOngoing() && activity != null) {
            val check = XPermissionChecker(requireActivity())
            //检查定位权限
            Dexter.checkPermission(GpsPermissionListener(this,check), Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun showTip() {
        // Slides the tip down to its resting position over 250 ms, then after a 2000 ms delay
        // slides it up to -80dp. The second step is skipped if the fragment has lost its context.
        tip.animate().translationY(0f).setDuration(250).setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator?) {
                if (context == null) return
                tip.animate().translationY(XPlayerUtils.dip2px(context!!, -80.0f).toFloat()).setStartDelay(2000).setDuration(250).start()
            }

            override fun onAnimationCancel(p0: Animator?) {/*NOOP*/
            }

            override fun onAnimationRepeat(p0: Animator?) {/*NOOP*/
            }

            override fun onAnimationStart(p0: Animator?) {/*NOOP*/
            }
        }).start()
    }

    override fun onLocationSuccess(location: AMapLocation?) {
        //sdk定位成功后的回调,切换地址
        LocationUtil.get().queryLocalCityBySdkCity(context,location,object : LocationUtil.OnConvertSCityToLCityListener{
            @SuppressLint("SetTextI18n")
            override fun onSuccess(cityByUsed: CurrentCity) {
                mCurrentCity=cityByUsed
                mCityName=cityByUsed.name
                tv_city.text =mCityName
                presenter.load(mId.toInt(), mCityMemory?.cityId?.toInt()?:0)
                mChannelsAdapter?.onCityChanged(cityByUsed)
            }

            override fun onFail(msg: String) {
            }

        })
    }

    override fun onLocateFail(errorCode: Int, info: String?) {
    }

    /**
     * Releases the player again after onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.releasePlayer()
    }

    override fun onPicCreateStart() {
    }

    override fun onPause() {
        // Player state 4 releases the player, and any other state only pauses it. onResume then
        // decides between a fresh setUp and resumePlay based on XPlayerManager's current player.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,this)
        if (player!=null){
            if (player.state == 4) {
                player.releasePlayer()
            } else {
                player.pausePlay()
            }
        }
        super.onPause()
    }

    override fun onRefreshStart() {
    }

    /**
     * Type 2 maps to the replacement icon and type 3 to the credit icon. Every other type,
     * including unknown ones, uses the parameter icon.
     */
    @DrawableRes
    private fun getToolsIcon(type: Int): Int {
        return when (type) {
            2 -> R.drawable.img_car_replacement
            3 -> R.drawable.img_car_credit
            else -> R.drawable.img_car_parameter
        }
    }

    override fun ignoreExposure() = true
    override fun needPageView() = false

    /**
     * The NBSFragmentSession start and end calls wrap super.onStart so that the start is timed
     * around it.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
