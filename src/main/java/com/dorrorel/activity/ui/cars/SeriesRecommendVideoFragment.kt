/*
 * Shows the recommended short videos of a car series as one pager page per series label, with a
 * tab strip above the pager. The series id is read from the arguments in onCreate and handed to
 * the presenter in onViewCreated. Then load() puts the state layout into loading and starts the
 * presenter's request. The presenter answers through onLoadSuccess or onLoadFailure, which pick
 * the layout state and, on success, build the tabs and pager. Tapping the failure view calls
 * load() again.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.Interactor.SeriesRecommendVideoInteractor
import com.dorrorel.activity.ui.cars.presenter.SeriesRecommendVideoPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.SeriesShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SeriesRecommendVideoPresenter::class)
class SeriesRecommendVideoFragment : BaseFragment<SeriesRecommendVideoPresenter>(), SeriesRecommendVideoInteractor {
    /**
     * Series id taken from the fragment arguments; it stays 0 when the arguments or the "id" entry
     * are absent.
     */
    private var mSeriesId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        setHasOptionsMenu(true)
        // The "id" key must match the key that open() writes.
        mSeriesId = arguments?.getLong("id", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            setContentView(R.layout.fragment_car_series_recommend_video, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.text_recommend_car_series))
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        // The id reaches the presenter before the first load() below, so the first request is
        // already for this series.
        presenter?.setSeriesId(mSeriesId)
        // Keeps up to three pages alive on each side of the current one, so nearby tabs are not
        // recreated when the user swipes.
        requireView().findViewById<ViewPager>(R.id.vp_series_video)?.offscreenPageLimit = 3
        // The failure view's id comes from the data module's resources. Tapping it reruns load(),
        // which first shows the loading state again.
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure)?.setOnClickListener {
            load()
        }
        load()
    }

    /**
     * The toolbar home button finishes the hosting activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (android.R.id.home == item.itemId) {
                activity?.finish()
                true
            } else super.onOptionsItemSelected(item)

    private fun load() {
        // The loading state stays until the presenter calls one of the result callbacks.
        requireView().findViewById<MultiStateLayout>(R.id.msv)?.setState(MultiStateLayout.STATE_LOADING)
        presenter?.load()
    }

    /**
     * Null data, a null serInfo and an empty list all end in the empty state. For example, one
     * label hides the tabs and uses that series name as the title, while three labels show the
     * tabs over three pages.
     */
    override fun onLoadSuccess(data: SeriesShortVideo?) {
        if (null == data) {
            requireView().findViewById<MultiStateLayout>(R.id.msv)?.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            val info = data.serInfo
            if (null == info) {
                requireView().findViewById<MultiStateLayout>(R.id.msv)?.setState(MultiStateLayout.STATE_EMPTY)
            } else {
                val size = info.size
                if (size > 0) {
                    requireView().findViewById<MultiStateLayout>(R.id.msv)?.setState(MultiStateLayout.STATE_CONTENT)
                    val label = info[0]
                    // A single series needs no tabs; its name becomes the title instead
                    if (size == 1) {
                        requireView().findViewById<SmartTabLayout>(R.id.stl_series_video)?.visibility = View.GONE
                        setTitle(label.seriesName)
                    } else {
                        requireView().findViewById<SmartTabLayout>(R.id.stl_series_video)?.visibility = View.VISIBLE
                    }
                    // A fresh adapter is built on every success, and it copies the label list.
                    requireView().findViewById<ViewPager>(R.id.vp_series_video)?.adapter = SeriesVideoLabelAdapter(childFragmentManager, info)
                    // This runs after the adapter is set, so the tab strip builds its tabs from
                    // the adapter's page titles.
                    requireView().findViewById<SmartTabLayout>(R.id.stl_series_video)?.setViewPager(requireView().findViewById<ViewPager>(R.id.vp_series_video))
                } else requireView().findViewById<MultiStateLayout>(R.id.msv)?.setState(MultiStateLayout.STATE_EMPTY)
            }
        }
    }

    /**
     * Shows a snackbar and switches the state layout to the failure state, which allows a retry.
     */
    override fun onLoadFailure(message: String) {
        requireView().findViewById<MultiStateLayout>(R.id.msv)?.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), message)
    }

    companion object {
        /**
         * Puts seriesId under the "id" key that onCreate reads. Then it opens the container
         * activity, naming this fragment's class.
         */
        fun open(helper: ContextHelper, seriesId: Long) {
            val args = Bundle()
            args.putLong("id", seriesId)
            FragmentContainerActivity.open(helper, SeriesRecommendVideoFragment::class.java.name, args, 1)
        }
    }
}
