package com.dorrorel.activity.ui.newcar

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesChannelAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.cars.util.HistoryUtil
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.CarSeriesInfo
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(value = CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor,
        FurtherShareActionListener, FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener, PicShareInteractor, CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

    private var mId: Long = 0
    private var mType: Int = 0
    private var mDaoSession: DaoSession? = null
    private var mChannelsAdapter: CarSeriesChannelAdapter? = null
    private var mContrastList: List<CarContrast>? = null
    private var mCurrentCity: CurrentCity? = null

    companion object

    private fun adapt(data: CarSeriesInfo) {
        setTitle(data.name)
        view!!.findViewById<TextView>(R.id.tv_name).text = data.name
        view!!.findViewById<RelativeLayout>(R.id.view_bottom).visibility = View.VISIBLE
        // The hint stays visible, with its animation, until the "ask_price_hint" preference key
        // exists.
        if (!SPManager.contains(context, "ask_price_hint")) {
            view!!.findViewById<TextView>(R.id.tv_ask_price_hint).visibility = View.VISIBLE
            setTranslateAnimation(view!!.findViewById(R.id.tv_ask_price_hint))
        }
        // Records a history entry every time data is adapted; needs mDaoSession to be set first.
        HistoryUtil.insert(mDaoSession!!, mId, data)
        adaptHeaderAndBottom(data)
        // The pager, tabs and listeners are built only on the first call; later calls pass new
        // data to the existing adapter, so none of this setup runs twice.
        if (mChannelsAdapter == null) {
            mChannelsAdapter = CarSeriesChannelAdapter(childFragmentManager, mId.toInt(), data, mCurrentCity, this, mContrastList)
            view!!.findViewById<ViewPager>(R.id.vp).adapter = mChannelsAdapter
            if (mType > 0) {
                mChannelsAdapter?.channels?.forEachIndexed { index, value ->
                    if (value.type == mType)
                        view!!.findViewById<ViewPager>(R.id.vp).currentItem = index
                }
            }
            // Filled by the custom tab factory below as each tab is inflated, so an index here is
            // meant to match the page position; it stays empty until setViewPager runs.
            val tvTitles: MutableList<TextView> = mutableListOf()
            view!!.findViewById<SmartTabLayout>(R.id.stl).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tvTitles.setSmartTabSelected(position, 22f, 16f)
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
            // Keeps up to six pages on each side of the current one alive, so those channel
            // fragments are not recreated when swiping between them.
            view!!.findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 6
            // Repeats the channel selection on a later UI pass, after the tabs have been bound to
            // the pager by setViewPager.
            post(object : UIRunnableImpl() {
                override fun uiRun() {
                    mChannelsAdapter?.channels?.forEachIndexed { index, value ->
                        if (value.type == mType)
                            view!!.findViewById<ViewPager>(R.id.vp).currentItem = index
                    }
                    tvTitles.setSmartTabSelected(0, 18f, 16f)
                }
            })
        } else {
            mChannelsAdapter?.update(data)
        }
    }
}
