package com.dorrorel.activity.ui.newcar

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.cars.CarShortVideoFragment
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.event.EventCarInfoAddContrast
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.cars.util.CarContrastUtil
import com.dorrorel.activity.ui.cars.util.CarFavoriteResult
import com.dorrorel.activity.ui.cars.util.PopupSwitchEvent
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.Car
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.CarSeriesToolListItem
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.DrawableTextNewView
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(),
    CarSeriesInteractor,
    FurtherShareActionListener,
    FurtherFavoriteListener,
    CarSeriesCarsFragment.CarListListener,
    PicShareInteractor,
    CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener,
    GeoLocateService.OnLocateListener {
    private var mId: Long = 0
    private var mGiftDialog  : Dialog? = null
    private var mGiftUrl: String? = null
    private var mContrastList: MutableList<CarContrast>? = null
    private var mDaoSession: DaoSession? = null
    private var mFavorite = false
    private var mCityMemory: CityMemory? = null

    companion object


    private fun initToolsClick(view: View, toolListItem: CarSeriesToolListItem?) {
        view.setOnClick {
            // A null item has a null type, so it takes this branch and opens a web view with an
            // empty link and title. Types 5 and 6 are handled below, where the item is known to be
            // non-null.
            if(toolListItem?.type != 5 && toolListItem?.type != 6){
                toTitleWebView(context, toolListItem?.weblink?:"", toolListItem?.name?:"")
                trackerTools(toolListItem?.name?:"")
            }else{
                if (toolListItem.type == 5) {
                    // An id of 0 means there is no forum to open, so a "no content" snackbar is
                    // shown instead.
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
     * The list must hold at least two items. Item 0 fills the forum slot and item 1 fills the
     * used-car slot.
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
            // When not on sale, the same icons are set with a width and height of 0. The
            // backgrounds from the on-sale branch are left as they are.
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
    override fun onHeaderSeriesClick(data: CarSeries?) {
        if (data != null) {
            context.toCarSeriesInfo(data.id, data.name)
        }
    }


    private fun trackerTools(name :String){

        zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get().init()
            .add("page_name", appTrackName)
            .add("button_name",name)
            .add("car_series_id",mId)
            .build())

        // Only these four tool names map to a click key. Any other name is tracked with an empty
        // string.
        trackAppClick(when(name){
            "置换" -> "carSeriesDetail_zhihuan"
            "二手车" -> "carSeriesDetail_usedCar"
            "特惠车" -> "carSeriesDetail_tehui"
            "贷款购" -> "carSeriesDetail_daikuan"
            else -> ""
        })

    }
    private fun selectCity() {
        GeoProvinceFragment.openAsSlideForUpdateCity(this)
    }

    private fun addOrRemoveFavoriteStart() {
        // INVISIBLE, not GONE, keeps the icon's space, so the spinner takes its place without
        // shifting the layout.
        requireView().findViewById<ImageView>(R.id.v_favorite).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_favorite).visibility = View.VISIBLE
    }

    private fun addOrRemoveFavoriteComplete() {
        requireView().findViewById<ImageView>(R.id.v_favorite).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_favorite).visibility = View.INVISIBLE
    }

    /**
     * The session is created once and then reused. The event handlers below dereference it with
     * !!, so this must run before any contrast event arrives.
     */
    private fun setupSession() {
        if (mDaoSession == null) {
            val helper = AppSQLiteOpenHelper.getHelper(requireContext())
            val db = helper.writableDatabase
            val daoMaster = DaoMaster(db)
            mDaoSession = daoMaster.newSession()
        }
    }

    private fun showGiftDialog() {
        // A dialog that is still showing is closed first, so two gift dialogs never stack.
        if (mGiftDialog != null && mGiftDialog!!.isShowing) {
            mGiftDialog!!.dismiss()
            mGiftDialog = null
        }

        // This return comes before requireContext(), which would throw once the fragment is
        // detached.
        if (context == null) return

        mGiftDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.text_series_gift_title)
                .setPositiveButton(R.string.text_series_gift_own, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        WebViewFragment.open(this@CarSeriesFragmentNew, mGiftUrl)
                        di.dismiss()
                    }
                })
                .setNegativeButton(R.string.text_series_gift_abandon) { di, _ -> di.dismiss() }.create()
        // Touching outside does not close the dialog, so the user has to choose one of the two
        // buttons.
        mGiftDialog!!.setCanceledOnTouchOutside(false)
        mGiftDialog!!.show()
    }

    fun addOrRemoveFavorite() {
        val util = LoginUtil.getInstance()
        if (util.checkLogin()) {
            zhugeTrackEvent("car_series_operation_click", AssembleMapUtil.get().init()
                .add("page_name", appTrackName)
                .add("button_name", "收藏")
                .add("car_series_id",mId)
                .build())
            // The request asks for the opposite of the current state. mFavorite itself only
            // changes when a CarFavoriteResult event arrives.
            favoriteTracker(!mFavorite, mId, 106)
            addOrRemoveFavoriteStart()
            presenter.addOrRemoveFavorite(mId.toInt(), !mFavorite)
        } else {
            // The login screen opens, and a posted runnable retries the toggle only if the user is
            // logged in by the time it runs.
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

    private fun changeContrastCount(count: Int) {
        // A count above 99 shows the capped text resource; for example, 120 shows the 99 limit. A
        // count of zero or less hides the badge but keeps its space.
        if (count > 0) {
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

    private fun clickEvent(eventName: String) {
        // Every function click is logged under the same fixed category.
        AppUtil.clickEvent("7chexigongneng", eventName)
    }


    /**
     * 销毁对象，解除引用
     */
    private fun dispose() {
        if (mCityMemory != null) {
            mCityMemory!!.dispose()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddContrastEvent(event: EventCarInfoAddContrast) {
        // The contrast list is reloaded from the database, not updated in place.
        presenter.loadContrast(mDaoSession!!, this)
    }


    /**
     * 对比中添加车型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultReceived(result: CarResult?) {
        if (result == null) return
        // Only results with pathSource 2 are added to the comparison. All other sources are
        // ignored.
        if (result.pathSource == 2) {
            val seriesId: Long = result.seriesId
            val car: Car? = result.result
            if (car != null) {
                // The car is stored with the current time and the flag true. The badge then shows
                // the in-memory list size.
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
        // The stored state is updated first, so the next toggle requests the opposite of this
        // result.
        mFavorite = result.isFavorite
        if (requireView().findViewById<ImageView>(R.id.v_favorite) != null) {
            requireView().findViewById<ImageView>(R.id.v_favorite).setSelected(mFavorite)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchPopupView(result: PopupSwitchEvent?) {
        // The event's content is ignored. Each event simply flips the popup between shown and
        // dismissed.
        if (!requireView().findViewById<PopupView>(R.id.pv).isShowing) {
            requireView().findViewById<PopupView>(R.id.pv).show()
        } else {
            requireView().findViewById<PopupView>(R.id.pv).dismiss()
        }
    }

    override fun onShortVideoClicked(view: View?, data: CarSeriesInfo.InnerCar?) {
        if (data != null) {
            CarShortVideoFragment.open(this,data.seriesId,data.id,data.fullDisplayName)
        }
    }

}
