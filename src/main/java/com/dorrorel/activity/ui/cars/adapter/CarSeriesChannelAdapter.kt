/*
 * Builds one pager page per channel entry in the series data, choosing the fragment type from each
 * entry's type value. The constructor captures the series id, series data, city, car list listener
 * and contrast list, and getItem passes them to each page as it is created. The channel list is
 * read once, from the constructor data, and sets both the page count and the titles.
 * onCityChanged, update and updateContrastList store the new value, so pages created later receive
 * it, and also push it to pages already returned by getPage.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.ui.cars.Interactor.CityChangedListener
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement
import com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew
import com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesForumChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesInfoChannelFragment
import com.dorrorel.activity.ui.newcar.CarSeriesSalesChannelFragment
import com.dorrorel.activity.ui.pub.SalesWebViewFragment
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.navigator.groups.images.CarSeriesChannelType
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.Energy

class CarSeriesChannelAdapter(
    fm: FragmentManager,
    seriesId: Int,
    data: CarSeriesInfo,
    city: CurrentCity?,
    listener: CarSeriesCarsFragment.CarListListener,
    contrastList: List<CarContrast>?
) : NavAdapter(fm) {

    private var mSeriesId: Int
    private var mSeriesData: CarSeriesInfo?=null
    private var mChannels: List<Energy>? = null
    /**
     * The init block overwrites this default with the constructor city's id, which is null when no
     * city is given, so readers fall back to 0 with ?:.
     */
    private var mCityId: Int? = 0
    private var mCurrentCity: CurrentCity?
    private var mListener: CarSeriesCarsFragment.CarListListener
    private var mContrastList: List<CarContrast>?=null

    init {
        mSeriesId = seriesId
        mSeriesData = data
        // update() replaces mSeriesData but never this list, so the count and titles stay those of
        // the constructor data.
        mChannels = data.channels
        mCityId = city?.cityId?.toInt()
        mCurrentCity = city
        mListener = listener
        mContrastList = contrastList
    }

    fun onCityChanged(city: CurrentCity) {
        mCityId = city.cityId.toInt()
        mCurrentCity = city
        // Requires a non-null channel list, because the !! throws otherwise.
        for (i in mChannels!!.indices) {
            val item = getPage(i)
            // Only pages that implement CityChangedListener are told directly; other page types
            // see the new city only if getItem builds them again, since getItem reads mCityId and
            // mCurrentCity.
            if (item is CityChangedListener) {
                val cityChangedListener = item
                cityChangedListener.onCityChanged(city)
            }
        }
    }

    fun update(data: CarSeriesInfo) {
        mSeriesData = data
        // Only index 0 is refreshed, and only when it is the car channel fragment; other pages
        // that take the series name get the new data only when they are created again.
        val item = getPage(0)
        if (item is CarSeriesCarChannelFragmentNew) {
            val fragment =
                item
            fragment.updateData(data)
        }
    }

    fun updateContrastList(contrastList: List<CarContrast>) {
        mContrastList = contrastList
        val item = getPage(0)
        if (item is CarSeriesCarChannelFragmentNew) {
            val fragment =
                item
            // The !! cannot fail here, because mContrastList was set to the non-null argument two
            // lines above.
            fragment.updateContrastList(mContrastList!!)
        }
    }

    /**
     * Returns the scrollable view for the two page kinds that expose one, and null for every other
     * page.
     */
    fun getScrollableContainer(currentPage: Int): View? {
        val item = getPage(currentPage)
        if (item is UseCarHomeFragment.UserCarListener) {
            return (item as UseCarHomeFragment.UserCarListener).getContainer() as View?
        } else if (item is SalesWebViewFragment) {
            return (item as SalesWebViewFragment).get()
        }
        return null
    }

    fun getChannels(): List<Energy>? {
        return mChannels
    }

    /**
     * Types are checked in order and the first match wins; a type matching none of them gets a
     * bare CarSeriesCarChannelFragmentNew with no setData call. For example, a CHANNEL_SALES entry
     * with no current city gets a sales fragment with city id 0 and coordinates 0.0, 0.0.
     */
    override fun getItem(position: Int): Fragment {
        val channel = mChannels!![position]

        if (channel.type == CarSeriesChannelType.CHANNEL_CAR.type) {
            val car = CarSeriesCarChannelFragmentNew()
            car.setData(
                mSeriesId,
                mSeriesData,
                mListener,
                mContrastList
            )
            return car
        }

        if (channel.type == CarSeriesChannelType.CHANNEL_RTATE.type) {
            return CarPublicPraiseFragement.newInstance(
                mSeriesId,
                mSeriesData!!.name ?: "",
                mSeriesData?.saleType ?: 1
            )!!
        }

        if (channel.type == CarSeriesChannelType.CHANNEL_INFO.type) {
            return CarSeriesInfoChannelFragment.newInstance(
                mSeriesId,
                mSeriesData!!.name ?: "",
                mCityId ?: 0
            )!!
        }
        if (channel.type == CarSeriesChannelType.CHANNEL_FORUM.type) {
            return CarSeriesForumChannelFragment.newInstance(
                mSeriesData!!.forumId.toInt(),
                mSeriesData?.name ?: ""
            )!!
        }
        if (channel.type == CarSeriesChannelType.CHANNEL_SALES.type) {
            return CarSeriesSalesChannelFragment.newInstance(
                mSeriesId,
                mSeriesData!!.name ?: "",
                mCityId ?: 0,
                mCurrentCity?.latitude?.toDouble() ?: 0.0,
                mCurrentCity?.longitude?.toDouble() ?: 0.0
            )!!
        }
        if (channel.type == CarSeriesChannelType.CHANNEL_DEALERS.type) {
            return CarSeriesDealersChannelFragment.newInstance(
                mSeriesId,
                mSeriesData!!.name ?: "",
                mCityId ?: 0,
                mCurrentCity?.latitude?.toDouble() ?: 0.0,
                mCurrentCity?.longitude?.toDouble() ?: 0.0
            )!!
        }
        if (channel.type == CarSeriesChannelType.CHANNEL_SALE.type) {
            // Unlike the other pages, this one is built from the channel entry's own url and not
            // from the series data.
            return SalesWebViewFragment.newInstance(channel.url)!!
        } else {
            return CarSeriesCarChannelFragmentNew()
        }
    }

    override fun getCount(): Int {
        // Gives 0 pages when there is no channel list, whereas getPageTitle and getItem
        // dereference the list with !!.
        return mChannels?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mChannels!![position].name
    }

}
