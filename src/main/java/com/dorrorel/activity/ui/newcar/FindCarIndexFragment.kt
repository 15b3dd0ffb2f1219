/*
 * Hosts a three-page ViewPager (car brands, new energy, motorcycles) under a SmartTabLayout. The
 * tab TextViews are collected into mTvTitle, and the selected page is tracked in indexPage.
 * onViewCreated sets up the title bar, the search and chat buttons, the pager and the tabs, and
 * registers the fragment on the default EventBus; onDestroy unregisters it. The public methods
 * setHeadImgClick, showCarCard and showRobot each show or hide one optional block of the layout
 * from the data they are given. The search button reads indexPage at click time, so the page
 * selection decides the search source type.
 */
package com.dorrorel.activity.ui.newcar

import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.facebook.drawee.view.SimpleDraweeView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.click
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.groups.toChatMain
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.navigate.BaseUIBottomItemFragment
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PserCardInfo
import com.dorrorel.holder.utils.setTvLabel
import com.dorrorel.holder.view.favoritecard.FavoriteCarCard
import com.dorrorel.lib.widgets.utils.DoubleClickListener
import com.dorrorel.activity.ui.pub.SearchFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.chat.utils.IMHandleUtil

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("NAME_SHADOWING")
class FindCarIndexFragment : BaseUIBottomItemFragment<Any, Presenter<Any>>() {

    /**
     * Position of the selected pager page, starting at 0 and updated in onPageSelected. The search
     * click reports indexPage + 1, so a search from page 2 is tracked as 3.
     */
    private var indexPage = 0

    /**
     * Created in onViewCreated and null before then, which is why onUIBottomClick reaches it
     * through a safe call.
     */
    private var mAdapter: CarBrandsIndexAdapter? = null

    val mCityMemory: CityMemory = CityMemory()

    private var isFirstVisiable: Boolean = true

    override fun ignoreExposure(): Boolean {
        return true
    }

    /**
     * Filled by the custom tab factory in creation order, so index i is the tab for pager position
     * i, which is what setSmartTabSelected relies on.
     */
    private val mTvTitle = ArrayList<TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.layout_find_car_index, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar is given exactly the status bar's height.
        val layoutParams: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.ll_title_bar).layoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context)
        findViewById<RelativeLayout>(R.id.ll_title_bar).layoutParams = layoutParams
        findViewById<View>(R.id.iv_setting).visibility = View.GONE
        // onViewCreated can run again for the same fragment instance when its view is recreated,
        // while onDestroy runs once, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener { view ->
            view.click()?.let { clickedView ->
                mCityMemory.get(object : CityMemory.Listener() {
                    override fun onSuccess(currentCity: CurrentCity?) {
                        trackAppClickWithId(clickedView, "findCar_search", indexPage + 1)
                        // search source type: 7 from the motorcycle tab, 4 from the other tabs
                        when (indexPage) {
                            2 -> {
                                SearchFragment.openOld(this@FindCarIndexFragment, currentCity?.cityId
                                        ?: 0, 7)
                            }
                            else -> {
                                SearchFragment.openOld(this@FindCarIndexFragment, currentCity?.cityId
                                        ?: 0, 4)
                            }
                        }
                    }
                })
            }
        }
        mAdapter = CarBrandsIndexAdapter(childFragmentManager)
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Restyles the tab titles for the new position with sizes 18f and 16f; the initial
                // selection in the posted runnable passes 22f instead.
                setSmartTabSelected(mTvTitle, position, 18f, 16f)
                this@FindCarIndexFragment.indexPage = position

                if (position == 2) {
                    trackAppClick("findMotorcycle")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        findViewById<ViewPager>(R.id.vp).adapter = mAdapter
        // With three pages, a limit of 2 keeps every page fragment alive from any position, so
        // switching tabs does not rebuild them.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 2
        // Cleared before the tab factory runs so that a recreated view does not append onto the
        // previous view's TextViews.
        mTvTitle.clear()
        findViewById<SmartTabLayout>(R.id.stl).setCustomTabView { container, position, adapter ->
            val tabView = LayoutInflater.from(context).inflate(R.layout.layout_articles_tab, container, false)
            // The double-bang throws if the tab layout has no view with this id.
            val tv = tabView.findViewById<TextView>(com.dorrorel.lib.R.id.tv)!!
            mTvTitle.add(tv)
            tv.textSize = 16f
            tv.text = mAdapter?.getPageTitle(position)
            tabView
        }
        // Binding the pager creates the tab views, so mTvTitle is filled during this call.
        findViewById<SmartTabLayout>(R.id.stl).setViewPager(findViewById<ViewPager>(R.id.vp))


        // Deferred through post so the initial selection is applied after the tab views exist.
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                findViewById<ViewPager>(R.id.vp).currentItem = 0
                setSmartTabSelected(mTvTitle, 0, 22f, 16f)
            }
        })
        findViewById<TextView>(R.id.tv_chat).setOnClickListener {
            showInputUserDialog()
        }
        findViewById<TextView>(R.id.tv_chat_login).setOnClick {
            // Chat opens either when checkOrLogin returns true or later from the listener's
            // onSuccess; onFail does nothing.
            if (IMHandleUtil.checkOrLogin(object : IMHandleUtil.IMLoginListener {
                        override fun onSuccess() {
                            context?.toChatMain()
                        }

                        override fun onFail() {

                        }
                    })) {
                context?.toChatMain()
            }
        }
        // Sizes the banner to the screen width minus 32dp, with height one fifth of that. For
        // example, a 1080 px screen at density 3 gives 1080 - 96 = 984 px wide and 984 / 5 =
        // 196.8, truncated to 196 px high.
        context?.apply {
            findViewById<SimpleDraweeView>(R.id.sdv_interest)?.let {
                (it.layoutParams as? LinearLayout.LayoutParams)?.width = getScreenWidth() - dp2px(32)
                (it.layoutParams as? LinearLayout.LayoutParams)?.height = ((getScreenWidth() - 1f * dp2px(32)) / 5).toInt()
            }
        }
    }

    /**
     * Hides the ad frame when data is null or has no image URLs. Otherwise it shows only the first
     * image and the label. A click on the image tracks the click, reports the click monitor URLs
     * and opens the feed detail. Exposure URLs are reported on each call that shows the frame.
     */
    fun setHeadImgClick(data: BaseFeedEntity?) {
        if (data?.imageUrlList == null || data.imageUrlList!!.isEmpty()) {
            findViewById<FrameLayout>(R.id.frame_ad).visibility = View.GONE
            return
        }
        findViewById<FrameLayout>(R.id.frame_ad).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_ad_label).setTvLabel(data.adLogoShow, data.label)
        findViewById<SimpleDraweeView>(R.id.sdv_interest).setImageURI(data.imageUrlList!![0])
        findViewById<SimpleDraweeView>(R.id.sdv_interest).setOnClickListener {
            trackAppClick(it, "find_car_im_like_click")
            if (null != data.clickExposureUrl) {
                AdMonitorUtils.onClick(data.clickExposureUrl as MutableList<String>)
            }
            toFeedDetail(data)
        }
        if (null != data.exposureUrl) {
            AdMonitorUtils.onExpose(data.exposureUrl as MutableList<String>, findViewById<FrameLayout>(R.id.frame_ad))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds a dialog holding a single-line EditText; the positive button opens the chat main
     * screen and dismisses the dialog, and the negative button only closes it.
     */
    private fun showInputUserDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle("输入用户名")
            val inputServer = EditText(context)
            inputServer.hint = "输入"
            inputServer.isSingleLine = true
            builder.setView(inputServer)
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                if (inputServer.text != null) {
                    context?.toChatMain()
                    dialog.dismiss()
                }
                dialog.dismiss()
            })
            builder.create().show()
        }
    }

    /**
     * Returns the live list itself, so callers see later changes made by the tab factory.
     */
    fun getMTvTitle(): ArrayList<TextView> {
        return mTvTitle
    }

    /**
     * Builds all three page fragments eagerly in init and keeps them in a SparseArray keyed by
     * position.
     */
    private class CarBrandsIndexAdapter(fm: FragmentManager) : NavAdapter(fm) {
        private var CARS_BRANDS_POSITION = 0
        private val mCount = 3
        private val NEW_ENERGY_POSITION = 1
        private val MOTOR_CYCLE_POSITION = 2

        private var mFragments: SparseArray<Fragment> = SparseArray()

        init {
            mFragments.put(CARS_BRANDS_POSITION, CarBrandsFragment.newInstance())
            mFragments.put(NEW_ENERGY_POSITION, FindCarNewEnergyFragment())
            mFragments.put(MOTOR_CYCLE_POSITION, MotoHomeFragment())
        }

        override fun getItem(position: Int): Fragment {
            // A position missing from the SparseArray gets a fresh CarBrandsFragment on each call
            // rather than a stored one.
            return mFragments[position] ?: CarBrandsFragment.newInstance()
        }

        override fun getCount(): Int {
            return mCount
        }

        /**
         * Any position outside the three known ones gets the new-energy title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                NEW_ENERGY_POSITION -> sGetApplicationContext().getString(R.string.text_car_brands_new_energy)
                CARS_BRANDS_POSITION -> sGetApplicationContext().getString(R.string.text_search_car)
                MOTOR_CYCLE_POSITION -> sGetApplicationContext().getString(R.string.text_motor_cycle)
                else -> sGetApplicationContext().getString(R.string.text_car_brands_new_energy)
            }
        }

    }

    /**
     * The index argument is ignored; the tap is forwarded to the current page's fragment only when
     * it implements DoubleClickListener.
     */
    override fun onUIBottomClick(index: Int) {
        val fragment = mAdapter?.getItem(findViewById<ViewPager>(R.id.vp).currentItem)
        if (fragment is DoubleClickListener) {
            fragment.onDoubleClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMsgNumEvent(event: NavigationActivity.ChatMsgNumEvent) {
    }

    /**
     * A null or empty list hides the card and returns before binding.
     */
    fun showCarCard(lists: List<PserCardInfo>?) {
        if (null == lists || lists.isEmpty()) {
            findViewById<FavoriteCarCard>(R.id.card_view).visibility = View.GONE
            return
        } else {
            findViewById<FavoriteCarCard>(R.id.card_view).visibility = View.VISIBLE
        }
        // Sets fromType to 1 on the caller's items in place before they are bound to the card.
        lists.forEach {
            it.fromType = 1
        }
        findViewById<FavoriteCarCard>(R.id.card_view).bindData(childFragmentManager, lists)
    }

    /**
     * Each call with show true replaces the click listener, so the most recent url is the one
     * opened.
     */
    fun showRobot(show: Boolean, url: String) {
        if (show) {
            findViewById<ImageView>(R.id.iv_robot).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_robot).setOnClickListener {
                trackAppClick("carFind_xiaoka")
                context.toWebView(url)
            }
        } else if (!show) {
            findViewById<ImageView>(R.id.iv_robot).visibility = View.GONE
        }
    }
}
