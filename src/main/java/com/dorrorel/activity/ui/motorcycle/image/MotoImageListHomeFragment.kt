/*
 * Shows a motorcycle's image categories as swipeable tabs, each page a MotoImageListFragment for
 * one category. open packs the series id, car id and car name into arguments for
 * MotoImageListHomeActivity, and onCreate reads them back. setUp waits for the current city and
 * then asks the presenter to load, passing this fragment as the callback target. Cached and
 * refreshed results both go through onCacheSuccess, which builds the tabs; mCurrentItemName lets
 * each rebuild return to the last selected tab.
 */
package com.dorrorel.activity.ui.motorcycle.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarImageSetModel
import com.dorrorel.data.entity.CategoryModel
import kotlinx.android.synthetic.main.fragment_moto_image_list_home.*
import nucleus5.factory.RequiresPresenter
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

@RequiresPresenter(MotoImageListPresenter::class)
class MotoImageListHomeFragment : AbsFragment<MotoImageListPresenter>(),
        MotoImageListInteractor<CarImageSetModel> {
    /**
     * The ids come from the fragment arguments in onCreate and stay 0 when no arguments or keys
     * are present.
     */
    private var mSeriesId: Long = 0
    private var mCarId: Long = 0
    private var carName: String = ""
    /**
     * This holds the short name of the last selected tab. The pager listener updates it, and
     * setTitles uses it to pick the starting page.
     */
    private var mCurrentItemName: String? = ""

    /**
     * This is set only when a result with at least one category arrives. LocalAdapter.getItem
     * reads its categoryList to build pages.
     */
    private var mImageSetModel: CarImageSetModel? = null

    @Nullable
    private var mLocalAdapter: LocalAdapter? = null
    private var mCityMemory: CityMemory? = null

    companion object {
        private var keySeriesId = "key_series_id"
        private var keySeriesName = "key_series_name"
        private var keyCarId = "key_car_id"
        private var keyCarName = "key_car_name"

        val KEY_SERIES_ID: String
            get() = keySeriesId

        val KEY_SERIES_NAME: String
            get() = keySeriesName

        val KEY_CAR_ID: String
            get() = keyCarId

        val KEY_CAR_NAME: String
            get() = keyCarName

        /**
         * The four values go into a Bundle under the keys above, and that Bundle is handed to the
         * host activity.
         */
        fun open(helper: ContextHelper, seriesId: Long, seriesName: String, carId: Long, carName: String) {
            val args = Bundle()
            args.putLong(KEY_SERIES_ID, seriesId)
            args.putString(KEY_SERIES_NAME, seriesName)
            args.putLong(KEY_CAR_ID, carId)
            args.putString(KEY_CAR_NAME, carName)
            MotoImageListHomeActivity.open(helper, args)
        }
    }

    /**
     * The home/up item is handled by finish() and consumed; any other item gets the default
     * handling.
     */
    override fun onOptionsItemSelected(@NotNull item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            mSeriesId = arguments.getLong(KEY_SERIES_ID)
            arguments.getString(KEY_SERIES_NAME)
            mCarId = arguments.getLong(KEY_CAR_ID)
            carName = arguments.getString(KEY_CAR_NAME) ?: ""
        }
    }

    @Nullable
    override fun onCreateView(@NotNull inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_moto_image_list_home, inflater, container)
    }

    override fun onViewCreated(view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    /**
     * Rebuilds the pager for a category list. The tab strip is hidden when the list is empty. Each
     * tab is a TextView inflated from layout_tab_news with the blue selector colors. After the
     * strip is wired to the pager, the page matching mCurrentItemName is selected.
     */
    fun setTitles(titles: MutableList<CategoryModel>) {
        stl.visibility = if (titles.size > 0) View.VISIBLE else View.GONE
        val inflater = LayoutInflater.from(context)

        vp.offscreenPageLimit = 1
        mLocalAdapter = LocalAdapter(childFragmentManager, titles)
        stl.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter): TextView {
                val tv = inflater.inflate(R.layout.layout_tab_news, container, false) as TextView
                tv.setTextColor(AbsFragment.getColorStateList(context, R.attr.color_tab_blue_selector))
                tv.text = adapter.getPageTitle(position)
                return tv
            }
        })
        vp.adapter = mLocalAdapter
        // Each selection records that page's short name, so a later setTitles call reopens the
        // same category.
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                mCurrentItemName = mLocalAdapter?.getCurrentShotName(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        stl.setViewPager(vp)
        // Example: with short names A, B and C and a remembered B, page 1 is selected; a name that
        // matches none selects page 0.
        val index = mLocalAdapter?.getLastItemPosition(mCurrentItemName) ?: 0
        vp.setCurrentItem(index, true)
    }

    fun setUp() {
        setTitle(carName)
        allowBack(true, AbsFragment.getResourcesId(context, R.attr.ic_back_selector,
                R.drawable.ic_back_selector))
        setHasOptionsMenu(true)

        // Loading starts only after CityMemory reports a non-null city. It passes cityId, or 0
        // when that is null, plus 0 and the series and car ids.
        mCityMemory = CityMemory()
        mCityMemory?.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                if (city != null) {
                    onRefreshStart()
                    presenter.load(this@MotoImageListHomeFragment, mCityMemory?.cityId ?: 0, 0,
                            mSeriesId, mCarId)
                }
            }
        })
        // Tapping the failure view repeats the same load but skips onRefreshStart, so the loading
        // state is not shown.
        layout_failure.setOnClickListener {
            presenter.load(this@MotoImageListHomeFragment, mCityMemory?.cityId ?: 0, 0,
                    mSeriesId, mCarId)
        }
    }

    /**
     * A null or empty category list shows the empty state. With three categories, for example, the
     * model is kept, three tabs are built and content is shown.
     */
    override fun onCacheSuccess(data: CarImageSetModel, hasMore: Boolean?) {
        if (data?.categoryList?.size ?: 0 <= 0) {
            msv.state = MultiStateLayout.STATE_EMPTY
        } else {
            mImageSetModel = data
            setTitles(data?.categoryList ?: arrayListOf())
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }

    /**
     * The failure state's view retries through the click handler set in setUp.
     */
    override fun onRefreshFailure(errorMsg: String) {
        msv.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(cl, errorMsg)
    }

    override fun onRefreshStart() {
        msv.state = MultiStateLayout.STATE_LOADING
    }

    /**
     * Network results take the same path as cached ones, so a second result rebuilds the tabs and
     * reselects the remembered one.
     */
    override fun onRefreshSuccess(data: CarImageSetModel, hasMore: Boolean?) {
        onCacheSuccess(data, hasMore)
    }

    override fun onMoreFailure(errorMsg: String) {
    }

    override fun onMoreStart() {
    }

    override fun onMoreSuccess(t: CarImageSetModel, hasMore: Boolean?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Count and titles come from the list given by setTitles. getItem reads category ids from
     * mImageSetModel, which holds that same list.
     */
    inner class LocalAdapter : NavAdapter {
        private val titles: MutableList<CategoryModel>

        constructor(fm: FragmentManager, titles: MutableList<CategoryModel>) : super(fm) {
            this.titles = titles
        }

        fun clearTitles() {
            titles.clear()
            notifyDataSetChanged()
        }

        fun updateTitles(titles: List<CategoryModel>) {
            this.titles.clear()
            this.titles.addAll(titles)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return titles.size
        }

        fun getCurrentShotName(position: Int): String {
            return titles[position].shortName
        }

        /**
         * Returns the index of the first title whose short name equals the argument, or 0 when
         * none does.
         */
        fun getLastItemPosition(currentItemName: String?): Int {
            titles.forEach {
                if (it.shortName == currentItemName) {
                    return titles.indexOf(it)
                }
            }
            return 0
        }

        /**
         * A position with no category in mImageSetModel still yields a page, using category id 0
         * with the same series and car ids.
         */
        override fun getItem(position: Int): Fragment {
            val model = mImageSetModel?.categoryList?.get(position)
            return if (model != null) {
                MotoImageListFragment.newInstance(model.categoryId, mSeriesId, mCarId)
            } else {
                MotoImageListFragment.newInstance(0, mSeriesId, mCarId)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position].shortName
        }
    }
}
