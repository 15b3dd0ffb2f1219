/*
 * Shows a car series' videos as swipeable pages. open() packs the series id, name and starting
 * page into arguments for FragmentContainerActivity, and onCreate reads them back. onViewCreated
 * then titles the screen, builds a pager adapter keyed by the series id, binds the tab strip to
 * the pager and jumps to the starting page.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.adapter.CarSeriesVideoVpAdapter
import com.dorrorel.comp.navigator.ContextHelper
import kotlinx.android.synthetic.main.fragment_car_series_video.*
import nucleus5.presenter.Presenter

class CarSeriesVideoFragment : BaseFragment<Presenter<*>>() {

    private var mPosition: Int = 0
    private var mSeriesId: Long = 0
    private var mSeriesName: String? = null

    private val KEY_ID = "key_id"
    private val KEY_NAME = "key_name"
    private val KEY_POSITION = "key_position"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Each value falls back to its default (empty name, id 0, page 0), both when the key is
        // absent and when there are no arguments at all.
        mSeriesName = arguments?.getString(KEY_NAME, "") ?: ""
        mSeriesId = arguments?.getLong(KEY_ID, 0) ?: 0
        mPosition = arguments?.getInt(KEY_POSITION, 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(R.layout.fragment_car_series_video, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(mSeriesName)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        vp_series?.apply {
            // The adapter gets childFragmentManager, so the page fragments are managed by this
            // fragment rather than by the host activity.
            adapter = CarSeriesVideoVpAdapter(childFragmentManager, mSeriesId)
        }
        stl?.setViewPager(vp_series)
        // This is set after the adapter and tab strip are bound, so the index refers to the
        // adapter's pages.
        vp_series.currentItem = mPosition

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun open(helper: ContextHelper, seriesId: Long, name: String, position: Int) {
            FragmentContainerActivity.open(
                helper, CarSeriesVideoFragment::class.java.name, Bundle().apply {
                    // These literal keys must stay equal to KEY_ID, KEY_NAME and KEY_POSITION,
                    // which onCreate reads. Those are instance properties and cannot be reached
                    // from the companion object.
                    putLong("key_id", seriesId)
                    putString("key_name", name)
                    putInt("key_position", position)
                }, 1
            )
        }
    }
}
