/*
 * Shows one month's motorcycle launches in a paged list with sticky group headers, inside a
 * container that switches between loading, empty, content and failure states. When the view is
 * created it shows loading and asks the presenter for cached data for monthId. The presenter
 * answers through the interactor callbacks, which fill, replace or extend the adapter and switch
 * load-more on or off. Tapping the failure layout, or calling selected, requests fresh data for
 * the same month.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunchlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.MotoItem
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.GroupListener
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.StickyDecoration
import kotlinx.android.synthetic.main.fragment_new_moto_launch_list.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(NewMotoLaunchListPresenter::class)
class NewMotoLaunchListFragment() : BaseFragment<NewMotoLaunchListPresenter>(),
    NewMotoLaunchListInteractor, NewMotoLaunchListAdapter.OnItemClickListener<MotoItem> {
    private var groupListener: GroupListener? = null
    private var adapter: NewMotoLaunchListAdapter? = null
    /**
     * Set only by the secondary constructor; with the no-argument constructor it stays 0 and that
     * value is sent to every presenter call.
     */
    private var monthId: Int = 0

    private var stickyDecoration: StickyDecoration? = null

    @SuppressLint("ValidFragment")
    constructor(monthId: Int) : this() {
        this.monthId = monthId
    }

    /**
     * A null or empty list shows the empty state and leaves any existing adapter and the load-more
     * footer unchanged.
     */
    private fun showMotos(motos: ArrayList<MotoItem>?, hasMore: Boolean) {
        if (motos == null || motos.isEmpty()) {
            msv.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            msv.setState(MultiStateLayout.STATE_CONTENT)
            // Built before the adapter because the sticky decoration below is created from this
            // listener.
            initGroupListener(motos)
            // The first non-empty result creates the adapter and the decoration once; later
            // results only replace the adapter's data.
            if (adapter == null) {
                adapter = NewMotoLaunchListAdapter(motos)
                adapter?.setOnItemClick(this)
                rv.setAdapter(adapter)
                stickyDecoration = StickyDecoration.Builder
                    .init(groupListener)
                    .build()

                stickyDecoration
                    ?.let {
                        rv.addItemDecoration(it)
                    }

            } else adapter?.setData(motos)

            updateLoadMore(hasMore)
        }
    }

    override fun onItemClick(data: MotoItem) {
        // A null carId makes the forced unwrap throw before the info screen opens.
        MotoInfoFragment.open(this@NewMotoLaunchListFragment, data?.carId!!.toLong())
    }

    fun initView() {
        rv.layoutManager = LinearLayoutManager(context)
        // The footer shows loading first; onMoreSuccess or onMoreFailure later reports the result.
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                rv.setLoading()
                presenter.more(monthId)
            }
        })

        msv.emptyView.findViewById<TextView>(R.id.tv).setText(R.string.text_findcars_current_no_info)

        // Retry calls load, not loadCache, so it skips the cache.
        layout_failure.setOnClickListener {
            msv.setState(MultiStateLayout.STATE_LOADING)
            presenter.load(monthId)
        }
    }

    private fun initGroupListener(motos: ArrayList<MotoItem>) {
        groupListener = object : GroupListener {
            override fun getGroupName(position: Int): String? {
                // Positions past the end give no group name instead of throwing.
                return if (motos.size > position) motos[position].groupName else null
            }

            override fun getGroupView(position: Int): View? {
                if (motos.size > position) {
                    // Inflated with no parent, so each call returns a new, detached header view.
                    val view = layoutInflater.inflate(
                        R.layout.layout_section_new_moto_launch,
                        null,
                        false
                    )
                    view.findViewById<TextView>(R.id.tv_section).text = motos[position].groupName
                    return view
                }

                return null
            }


        }


    }


    override fun onCacheSuccess(motos: ArrayList<MotoItem>, hasMore: Boolean) {
        showMotos(motos, hasMore)
    }

    override fun onRefreshSuccess(motos: ArrayList<MotoItem>, hasMore: Boolean) {
        // A refresh result is handled like a cache result and replaces the list.
        onCacheSuccess(motos, hasMore)
    }

    override fun onMoreSuccess(motos: ArrayList<MotoItem>, hasMore: Boolean) {
        // The listener is rebuilt over this page's list only, while the adapter appends the items.
        initGroupListener(motos)
        adapter?.addMore(motos)
        updateLoadMore(hasMore)
    }

    override fun onRefreshFailure(msg: String) {
        // If cached data is already showing, the content stays and only the snackbar reports the
        // error.
        if (!presenter.isCacheSuccessed())
            msv.setState(MultiStateLayout.STATE_FAILURE)

        showSnackBar(msv, msg)
    }

    override fun onMoreFailure(msg: String) {
        rv.setFailure()

        showSnackBar(msv, msg)
    }

    /**
     * Resets the footer to idle, then enables load-more only while the presenter reports more
     * pages.
     */
    private fun updateLoadMore(hasMore: Boolean) {
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Runs after initView, so callbacks find the list and its listeners already set up.
        msv.setState(MultiStateLayout.STATE_LOADING)
        presenter.loadCache(monthId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentView(R.layout.fragment_new_moto_launch_list, inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    fun selected() {
        // Scrolls to the top first so the reloaded list is seen from its start.
        rv.scrollToPosition(0)
        msv.setState(MultiStateLayout.STATE_LOADING)
        presenter.load(monthId)
    }


}
