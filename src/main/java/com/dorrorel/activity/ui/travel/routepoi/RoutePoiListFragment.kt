/*
 * Shows location results for one type name and hands the tapped item back to the calling activity.
 * The fragment feeds the presenter through its setters and calls load(). The presenter answers
 * through onRefreshSuccess or onRefreshFailure. The code sets MultiStateLayout to 1 before a load,
 * 0 with data, 3 for an empty list and 2 on failure. The search term and coordinates arrive as a
 * RouteSearchEvent on the EventBus, which is registered between onViewCreated and onDestroyView.
 */
package com.dorrorel.activity.ui.travel.routepoi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment
import com.dorrorel.activity.ui.travel.search.SearchLocationAdapter
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(RoutePoiListPresenter::class)
class RoutePoiListFragment : BaseFragment<RoutePoiListPresenter>() , RoutePoiListInteractor{

    private val mRv: RecyclerView by bindView(R.id.rv)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    private val mMsv: MultiStateLayout by bindView(com.dorrorel.holder.R.id.multi_state_view)
    private var mAdapter: SearchLocationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_travel_route_poi_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering here and unregistering in onDestroyView keeps event delivery within the
        // view's lifetime. onReceiveResult touches mMsv, which needs the view.
        EventBus.getDefault().register(this)
        // The type name from newInstance reaches the presenter before any load, so it goes into
        // the request. It is null when the fragment has no arguments.
        presenter.setTypeName(arguments?.getString(KEY_TYPE_NAME))

        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mAdapter = SearchLocationAdapter().also {
            mRv.adapter = it
        }
        // A tapped item goes back as the select_data extra with RESULT_OK, and then the fragment
        // finishes.
        mAdapter?.setOnItemClick(object : OnItemClickListener<SearchLocationItem> {
            override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, view: View, position: Int, item: SearchLocationItem) {
                val intent = Intent()
                intent.putExtra("select_data", item)
                activity?.setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        // The failure layout works as a retry button. It shows state 1 and reloads with whatever
        // parameters the presenter currently holds.
        getView()!!.findViewById<LinearLayout>(com.dorrorel.activity.R.id.layout_failure).setOnClickListener {
            mMsv.state = 1
            presenter.load()
        }
    }

    /**
     * Every time the fragment becomes visible it shows state 1, but it reloads only when a
     * non-empty longitude has been set. Before any search event, the layout stays at state 1.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mMsv.state = 1
        if(presenter.getLon() != null) {
            if (presenter.getLon()?.isNotEmpty() == true) {
                presenter.load()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A null or empty list shows state 3 and leaves the adapter's previous items in place.
     * Otherwise the fragment shows state 0 and the adapter takes the new list.
     */
    override fun onRefreshSuccess(locationList: List<SearchLocationItem>?) {
        if (locationList.isNullOrEmpty()) {
            mMsv.state = 3
        } else {
            mMsv.state = 0
            mAdapter?.update(locationList)
        }
    }

    /**
     * State 2 shows the failure layout, and the snackbar carries the presenter's message.
     */
    override fun onRefreshFailure(msg: String) {
        mMsv.state = 2
        showSnackBar(mCl, msg)
    }

    /**
     * Events arrive on the main thread. The parameters are stored even while the fragment is
     * hidden, so a later onSupportVisible reloads with them. A visible fragment reloads at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(event: RouteSearchFragment.RouteSearchEvent) {
        presenter.setSearchTerm(event.searchTerm)
        presenter.setLocation(event.latitude, event.longitude)
        if (isVisible) {
            mMsv.state = 1
            presenter.load()
        }
    }


    companion object {
        const val KEY_TYPE_NAME = "key_type"
        /**
         * The type name is stored under KEY_TYPE_NAME, which onViewCreated reads back.
         */
        fun newInstance(typeName: String): RoutePoiListFragment {
            val bundle = Bundle()
            val fragment = RoutePoiListFragment()
            bundle.putString(KEY_TYPE_NAME, typeName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
