package com.dorrorel.activity.ui.newcar

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesChannelAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.cars.util.CarFavoriteResult
import com.dorrorel.activity.ui.cars.util.PopupRespEvent
import com.dorrorel.activity.ui.cars.util.PopupSwitchEvent
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.xbb.view.PublishPopView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.comp.views.scroll.HeaderScrollView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.after.AfterChange
import kotlinx.android.synthetic.main.fragment_car_series_new.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor, FurtherShareActionListener,
    FurtherFavoriteListener,
    CarSeriesCarsFragment.CarListListener, PicShareInteractor,
    CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

  companion object {
    private const val SP_ASK_PRICE_HINT: String = "ask_price_hint"
  }


  private var mId: Long = 0
  private var mGiftUrl: String? = null
  private var mCityName: String? = null

  /**
   * Starts expanded, matching setup hiding tv_name, which only the collapse callback shows again.
   */
  private var mIsExpanded = true
  private var mCurrentCity: CurrentCity? = null

  private var mChannelsAdapter: CarSeriesChannelAdapter? = null
  private var mCityMemory: CityMemory? = null
  private var mDrawSharePicUtil: DrawSharePicUtil? = null

  /**
   * Depends on setup having created mCityMemory. State 1 is set before the reload so the view
   * shows it while the request runs.
   */
  private fun retry() {
    msv.setState(1)
    presenter.load(mId.toInt(), mCityMemory!!.cityId.toInt())
  }

  override fun onSupportVisible() {
    super.onSupportVisible()
    // The flag defaults to true when it has never been stored. A true value hides the ask-price
    // hint.
    val isFirst = SPManager.get(context, SP_ASK_PRICE_HINT, true) as Boolean
    if (isFirst) {
      tv_ask_price_hint.visibility = View.GONE
    }
  }

  override fun onDestroyView() {
    // Result and event listeners are dropped before super.onDestroyView, so later posts stop
    // reaching this fragment after its views are gone.
    dispose()
    CarResult.unregister(this)
    CarFavoriteResult.unregister(this)
    PopupSwitchEvent.unregister(this)
    mDrawSharePicUtil?.dispose()
    player?.releasePlayer()
    super.onDestroyView()
  }

  /**
   * An open fav panel consumes the back press by closing. Otherwise returning false leaves back
   * handling to the default path.
   */
  override fun onBackPressedSupport(): Boolean {
    if (fav.isShowing()) {
      fav.close()
      return true
    }
    return false
  }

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
    msv.setState(1, false)
    if (!TextUtils.isEmpty(mGiftUrl)) {
      showGiftDialog()
    }
    mCityMemory = CityMemory()
    mCityMemory!!.get(object : CityMemory.Listener {
      override fun onSuccess(city: CurrentCity?) {
        if (city != null) {
          mCurrentCity = city
          mCityName = city.name
          tv_city.text = mCityName
        }
        // The cache load waits inside the city callback because it needs the remembered city id.
        presenter.loadCache(mId.toInt(), city!!.cityId!!.toInt())
      }
    })
    val layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        44f.dp2px().toInt())
    // The 44dp toolbar is pushed down by the status bar height so its content starts below the
    // status bar.
    layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
    rl_toolbar.layoutParams = layoutParams

    rl_toolbar.setOnClickListener {
    }

    iv_back_when_empty.setOnClickListener { finish() }

    scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer{
      override fun getScrollableView(): View {
        // Use the scrollable container of the current pager page. Fall back to msv until the
        // channels adapter exists, or when the page returns no container.
        return if (mChannelsAdapter == null) msv else mChannelsAdapter!!.getScrollableContainer(vp.currentItem) ?: msv
      }
    })
    scroll_view.setOnScrollListener(object : HeaderScrollView.OnScrollListener{
      override fun onScroll(scrollY: Int, h: Int) {
        // The toolbar counts as collapsed only when scrollY is exactly h. The mIsExpanded checks
        // make the collapse and expand callbacks fire once per transition, not on every scroll
        // event.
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

        // Multiplying before dividing keeps integer precision: with h = 200 and scrollY = 100 the
        // alpha is 255 * 100 / 200 = 127, whereas 100 / 200 alone would give 0. Full opacity is
        // reached only when scrollY equals h.
        val alpha = 255 * scrollY / h
        val color = Color.argb(alpha, 255, 255, 255)
        rl_toolbar.setBackgroundColor(color)
        StatusBarUtil.setStatusBarColor2(activity, color)
      }
    })

    // The header image height is two thirds of the screen width: 1080 px gives 720 px, and the 400
    // fallback gives 266 px.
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
    // Each option dismisses the popup before posting its choice code; tv_4s posts 1 and tv_all
    // posts 2.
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
      override fun onPublishForum() {
        val uuid = presenter.getUUid(0, "postDamage")
        CarResult.setUUid(uuid)
        // Publishing needs loaded series info with a name; without it the tap does nothing.
        if (mSerialInfo == null || TextUtils.isEmpty(mSerialInfo!!.name)) {
          return
        } else {
          if (presenter.serialOtherInfo != null) {
            onOpenDetail(
                CatalogUri(AppRouter.MESSAGE_PUBLISH_FORUM, mId, uuid).toString(),
                "发表口碑", MESSAGE_PUBLISH_FORUM, presenter.serialOtherInfo!!.seriesId,
                mSerialInfo!!.name, presenter.brandId)
          }
        }
      }

      override fun onPublishXbb() {
        val uuid = presenter.getUUid(3, "postDamage")
        if (mSerialInfo == null || TextUtils.isEmpty(mSerialInfo!!.name)) return
        val channelId = 44 // 车系里面,固定是44
        if (AppRouter.openPublishXbbDraft(context, uuid, "车系主动点击", mId, mSerialInfo!!.name, channelId, 0)) {
          onOpenDetail(CatalogUri(AppRouter.MESSAGE_PUBLISH_XBB).toString() + "?uuid=" + uuid,
              "发布小黑板", MESSAGE_PUBLISH_XBB, presenter.serialOtherInfo!!.seriesId, mSerialInfo!!.name,
              presenter.brandId)
        }
      }

      override fun showGiftUpdateDialog(bringUpThisPopup: Boolean, pop: PublishPopView?) {
        if (bringUpThisPopup) {
          if (pop != null) {
            pop.visibility = View.VISIBLE
          }
        }
        // The gift request needs an attached activity; it runs whether or not the popup was
        // brought up.
        if (activity != null)
          presenter.getGiftActivity(activity as Activity?, "41", tv_4s, pop)
      }
    })

    // Two complete style sets; each branch sets the same four views.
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

  private fun setTranslateAnimation(askPriceHint: TextView) {
    // Rotates the hint 0 → -15 → 0 degrees. With repeatCount 1 the swing plays twice, 600 ms each,
    // 1.2 s in all.
    val valueAnimator = ValueAnimator.ofInt(0, -15, 0)
    valueAnimator.addUpdateListener { animation ->
      askPriceHint.rotation = (animation?.getAnimatedValue() as Int).toFloat()
    }
    valueAnimator.repeatMode = ValueAnimator.RESTART
    valueAnimator.repeatCount = 1
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
    valueAnimator.duration = 600
    valueAnimator.start()
    // Stores true under the same key that onSupportVisible reads.
    SPManager.put(context, SP_ASK_PRICE_HINT, true)
  }

  private fun onToolbarExpand() {
    tv_name.visibility = View.GONE
  }

  private fun onToolbarCollapse() {
    tv_name.visibility = View.VISIBLE
  }
}
