/*
 * Shows a screen with three compare pages, one per tab, for the car ids passed in the arguments.
 * setup() reads the ids, builds the TabAdapter once, attaches it to the non-swiping pager and the
 * tab strip, and wires the back button. TabAdapter builds each page from mIds and
 * mCurrentPosition. onScroll updates mCurrentPosition from EventBus scroll events, but a page only
 * reads it when it is created. The other subscribers run on the main thread and change nothing.
 */
package com.dorrorel.activity.ui.cars.comparecar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.CompareResultFragment
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDeleteEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDragEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareScrollEvent
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.ExterioAndInterioFragmnet
import com.dorrorel.activity.ui.cars.comparecar.quote.QuoteFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewCompareResultFragment : BaseFragment<Presenter<Any>>() {

    /**
     * Last scroll target taken from a CompareScrollEvent. Pages 1 and 2 read it only when they are
     * built, so later scrolls do not reach pages that already exist.
     */
    private var mCurrentPosition = 0
    /**
     * Null when the arguments lack the ids key. It is passed unchanged to every page.
     */
    private var mIds : LongArray? = null

    private var mTabAdapter: TabAdapter? = null

    companion object {
        private var KEY_IDS = "ids"
        private const val KEY_SERIES_ID = "series_id"
        //车系参数
        val CAR_SERIES_PARAM = 1
        //其他参数
        val OTHER_PARAM = 2

        private const val KEY_FROM_TYPE = "from_type"
        private var KEY_PATH_SOURCE = "path_source"

        //参数详情(车系id)   参数对比
        val PATH_SOURCE_CONTRAST = 1
        val PATH_SOURCE_PARAMS = 2

        /**
         * Packs the ids with PATH_SOURCE_CONTRAST into a Bundle and starts
         * NewCompareResultActivity with that Bundle and the value 1.
         */
        fun open(helper: ContextHelper, ids: LongArray) {
            val args = Bundle().apply {
                putLongArray(KEY_IDS, ids)
                putInt(KEY_PATH_SOURCE, PATH_SOURCE_CONTRAST)
            }
            NewCompareResultActivity.open(helper, args, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = setContentViewKt(R.layout.fragment_new_compare_result, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        arguments?.let {
            // This must run before the adapter is attached, because getItem reads mIds when it
            // builds the pages.
            mIds = arguments!!.getLongArray(KEY_IDS)
        }
        if (mTabAdapter == null) {
            // The order of the titles must match the positions 0 to 2 in getItem, or the tab
            // labels will not match the pages.
            val tabs = arrayOf(getString(R.string.text_search_configuration), getString(R.string.text_exterio_and_interio),getString(R.string.text_quote))
            mTabAdapter = TabAdapter(childFragmentManager, tabs)
            view!!.findViewById<NoneSwipeViewPager>(R.id.vp).adapter = mTabAdapter
            view!!.findViewById<SmartTabLayout>(R.id.stl).setViewPager(view!!.findViewById<NoneSwipeViewPager>(R.id.vp))
            // A limit of 3 is more than the page count minus one, so all three pages stay alive
            // and keep their state when the user switches tabs.
            view!!.findViewById<NoneSwipeViewPager>(R.id.vp).offscreenPageLimit = 3

        }
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }
    }

    inner class TabAdapter(fm: FragmentManager, private val titles: Array<String>) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // The configuration page always gets the fixed value 3, not the current scroll
                // position.
                0 -> CompareResultFragment.newInstance(mIds,3)
                1 -> ExterioAndInterioFragmnet.newInstance(mIds,mCurrentPosition)
                2 -> QuoteFragment.newInstance(mIds,mCurrentPosition)
                else -> CompareResultFragment.newInstance(mIds,3)

            }
        }

        /**
         * The count comes from titles, so getItem only sees positions 0 to 2. Its else branch
         * falls back to the configuration page.
         */
        override fun getCount(): Int = titles.size
        override fun getPageTitle(position: Int): CharSequence? = titles[position]

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScroll(result: CompareScrollEvent) {
        mCurrentPosition = result.to
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdd(result: CompareEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(result: CompareDeleteEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrag(result: CompareDragEvent) {
    }
}
