/*
 * Shows a list of hot car series and lets the user pick one for a post selector. Loading starts in
 * onLazyInitView, not onViewCreated. load shows the loading state and asks the presenter, which
 * answers through loadSuccess or loadFailure from the interactor interface. The adapter is built
 * on the first success and updated on later ones. Picking a series posts a selector event on the
 * default EventBus and closes the fragment.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.adapter.CarSeriesPagerAdapter
import com.dorrorel.activity.ui.pub.interactor.CarSeriesPagerInteractor
import com.dorrorel.activity.ui.pub.presenter.CarSeriesPagerPresenter
import com.dorrorel.data.entity.PostHotSeries
import com.dorrorel.data.entity.SeriesInfo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_forum_pager.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus

@RequiresPresenter(CarSeriesPagerPresenter::class)
class CarSeriesPagerFragment : BaseFragment<CarSeriesPagerPresenter?>(), CarSeriesPagerInteractor,
    CarSeriesPagerAdapter.CarSeriesPagerListener {
    private var mAdapter: CarSeriesPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(R.layout.fragment_forum_pager, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        load()
    }

    private fun setup() {
        tv_section.text = getString(R.string.text_hot_series)
        tv_more.text = getString(R.string.post_text_all_series)
        rv.layoutManager = LinearLayoutManager(context)
        // The failure layout also acts as a retry button that runs load again.
        findViewById<View>(com.dorrorel.data.R.id.layout_failure).setOnClickListener { load() }
        tv_more.setOnClickListener {
            // Opens the full brand list through CarBrandsSlideFragment.open with the fixed
            // arguments 6 and 0.
            CarBrandsSlideFragment.open(this, 6, 0)
        }
    }

    private fun load() {
        msl.state = MultiStateLayout.STATE_LOADING
        presenter?.load()
    }

    override fun loadSuccess(response: PostHotSeries) {
        if (null == mAdapter) {
            mAdapter = CarSeriesPagerAdapter(response.list)
            rv.adapter = mAdapter
        } else {
            mAdapter?.update(response.list)
        }
        // The listener is set again after each success, whether the adapter was just created or
        // only updated.
        mAdapter?.setListener(this)
        // A null adapter counts as zero items, and an empty response list shows the empty state.
        if ((mAdapter?.itemCount ?: 0) > 0) {
            msl.state = MultiStateLayout.STATE_CONTENT
        } else {
            msl.state = MultiStateLayout.STATE_EMPTY
        }
    }

    override fun loadFailure(message: String) {
        // The message is not shown. Only the failure state appears, and its layout retries when
        // tapped.
        msl.state = MultiStateLayout.STATE_FAILURE
    }

    override fun onItemClick(data: SeriesInfo) {
        if (data != null) {
            val event = PostSelectorContainerFragment.PostSelectorEvent()
            event.id = data.seriesId.toLong()
            event.name = data.seriesName
            // The event carries the series id and name with type 3, and the fragment closes after
            // it is posted.
            event.type = 3
            EventBus.getDefault().post(event)
        }
        finish()
    }

    companion object {
        fun newInstance(): CarSeriesPagerFragment {
            return CarSeriesPagerFragment()
        }
    }
}
