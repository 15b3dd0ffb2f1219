/*
 * Shows a tabbed image gallery for one motorcycle model. The fragment reads series and car ids
 * from its arguments, waits for the current city from CityMemory, and then asks the presenter to
 * load a CarImageSetModel. The presenter answers through the interactor callbacks, which switch
 * the MultiStateLayout between loading, failure, empty and content. When categories arrive,
 * setTitles binds a LocalAdapter to the ViewPager and tab strip, and each page becomes a
 * MotoImageListFragment for one category. The companion's open packs the ids and names into a
 * Bundle for MotoImageListHomeActivity.open, and onCreate reads them back under the same keys.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListFragment
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListHomeActivity
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListInteractor
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarImageSetModel
import com.dorrorel.data.entity.CategoryModel

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_moto_image_list_home.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoImageListPresenter::class)
class MotoImageListHomeFragment : AbsFragment<MotoImageListPresenter>(), MotoImageListInteractor<CarImageSetModel> {

    override fun onRefreshStart() {
        msv.setState(MultiStateLayout.STATE_LOADING)
    }

    /**
     * Only the refresh, failure and cache callbacks change the screen; the paging callbacks leave
     * it as it is, since one response carries every category.
     */
    override fun onMoreStart() {
        //Nothing
    }

    /**
     * A fresh result goes through the same check as cached data, so both paths show content or the
     * empty state the same way.
     */
    override fun onRefreshSuccess(data: CarImageSetModel, hasMore: Boolean?) {
        onCacheSuccess(data, hasMore)
    }

    override fun onMoreSuccess(t: CarImageSetModel, hasMore: Boolean?) {
        //Nothing
    }

    override fun onRefreshFailure(errorMsg: String) {
        msv.setState(MultiStateLayout.STATE_FAILURE)
        // The error text is shown in a snackbar anchored to cl, while the failure layout stays
        // tappable for a retry.
        UIUtils.showFailSnackBar(cl, errorMsg)
    }

    override fun onMoreFailure(errorMsg: String) {
        //Nothing
    }

    override fun onCacheSuccess(data: CarImageSetModel, hasMore: Boolean?) {
        // Content is shown only when there is at least one category. A null or empty list shows
        // STATE_EMPTY and builds no tabs.
        if (data != null && data.categoryList != null && data.categoryList!!.size > 0) {
            // This is stored before setTitles because LocalAdapter.getItem reads its categories
            // from mImageSetModel, not from the titles list.
            mImageSetModel = data
            setTitles(data.categoryList)
            msv.setState(MultiStateLayout.STATE_CONTENT)
        } else {
            msv.setState(MultiStateLayout.STATE_EMPTY)
        }
    }

    /**
     * Supplies the cityId passed to every load call, falling back to 0 when it is null.
     */
    private var mCityMemory: CityMemory? = null

    private var mSeriesId: Long = 0
    private var mSeriesName: String? = ""
    private var mCarId: Long = 0
    private var mCarName: String? = ""
    /**
     * The short name of the selected tab, used by setTitles to reselect it when tabs are rebuilt.
     * It starts as "", so the first build opens tab 0 unless a category has an empty short name.
     */
    private var mCurrentItemName: String? = ""
    private var mLocalAdapter: LocalAdapter? = null
    private var mImageSetModel: CarImageSetModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Bundle.getLong gives 0 for a missing key, and a missing string becomes "".
            mSeriesId = args.getLong(KEY_SERIES_ID)
            mSeriesName = args.getString(KEY_SERIES_NAME) ?: ""
            mCarId = args.getLong(KEY_CAR_ID)
            mCarName = args.getString(KEY_CAR_NAME) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_moto_image_list_home, inflater, parent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun setUp() {
        setTitle(mCarName)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)
        mCityMemory = CityMemory()
        // Loading starts only once a city is delivered; a null city starts no load.
        mCityMemory?.get(object : CityMemory.Listener() {
            override fun onSuccess(currentCity: CurrentCity?) {
                if (currentCity != null) {
                    onRefreshStart()
                    presenter.load(this@MotoImageListHomeFragment, mCityMemory?.cityId ?: 0, 0, mSeriesId, mCarId)
                }
            }
        })
        // Tapping the failure layout repeats the same load with the same ids.
        layout_failure.setOnClickListener {
            presenter.load(this@MotoImageListHomeFragment, mCityMemory?.cityId ?: 0, 0, mSeriesId, mCarId)
        }
    }


    fun setTitles(titles: MutableList<CategoryModel>) {
        // The tab strip is hidden when the list is empty.
        stl.visibility = if (titles.size > 0) View.VISIBLE else View.GONE
        val layoutInflater = LayoutInflater.from(context)
        vp.offscreenPageLimit = 1
        // The adapter keeps this same list object, so updateTitles and clearTitles also change the
        // category list in mImageSetModel.
        mLocalAdapter = LocalAdapter(childFragmentManager, titles)
        // Each tab is inflated as a TextView, coloured by the theme's selector and labelled with
        // the adapter's page title.
        stl.setCustomTabView { container, position, adapter ->
            val newsTabItemView = layoutInflater.inflate(R.layout.layout_tab_news, container, false) as TextView
            newsTabItemView.setTextColor(getColorStateList(context, R.attr.color_tab_blue_selector))
            newsTabItemView.text = adapter.getPageTitle(position)
            newsTabItemView
        }
        vp.adapter = mLocalAdapter
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                mCurrentItemName = mLocalAdapter?.getCurrentShotName(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
        stl.setViewPager(vp)
        // Restores the earlier selection by name. If the previous tab was named "A" and "A" is at
        // index 2 in the new list, page 2 opens; if it is absent, page 0 opens.
        vp.setCurrentItem(mLocalAdapter?.getLastItemPosition(mCurrentItemName)?:0, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button closes the screen instead of going up through a parent.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    inner class LocalAdapter(fm: FragmentManager, titles: MutableList<CategoryModel>) : NavAdapter(fm) {

        private val titles: MutableList<CategoryModel>

        init {
            this.titles = titles
        }

        override fun getItem(position: Int): Fragment {
            // If the model or the position has no category, the page is created with category id
            // 0.
            val categoryModel = mImageSetModel?.categoryList?.get(position)
            if (categoryModel != null) {
                return MotoImageListFragment.newInstance(categoryModel.categoryId, mSeriesId, mCarId)
            }
            return MotoImageListFragment.newInstance(0, mSeriesId, mCarId)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(pos: Int): CharSequence? {
            return titles[pos].shortName
        }

        fun updateTitles(titles: List<CategoryModel>) {
            this.titles.clear()
            this.titles.addAll(titles)
            notifyDataSetChanged()
        }

        fun clearTitles() {
            this.titles.clear()
            notifyDataSetChanged()
        }

        /**
         * Returns the short name at this position, which is what mCurrentItemName stores.
         */
        fun getCurrentShotName(position: Int): String {
            return titles[position].shortName
        }

        /**
         * 最后位置
         */
        fun getLastItemPosition(currentItemName: String?): Int {
            // Returns the index of the first category whose short name matches, or 0 when none
            // matches or the name is null.
            for (categoryModel in titles) {
                if (categoryModel.shortName == currentItemName) {
                    return titles.indexOf(categoryModel)
                }
            }
            return 0
        }
    }

    companion object {

        val KEY_SERIES_ID = "key_series_id"
        val KEY_SERIES_NAME = "key_series_name"
        val KEY_CAR_ID = "key_car_id"
        val KEY_CAR_NAME = "key_car_name"

        /**
         * The names are stored for onCreate; carName becomes the screen title in setUp.
         */
        fun open(helper: ContextHelper, seriesId: Long, seriesName: String, carId: Long, carName: String) {
            val bundle = Bundle()
            bundle.putLong(KEY_SERIES_ID, seriesId)
            bundle.putString(KEY_SERIES_NAME, seriesName)
            bundle.putLong(KEY_CAR_ID, carId)
            bundle.putString(KEY_CAR_NAME, carName)
            MotoImageListHomeActivity.open(helper, bundle)
        }
    }

}
