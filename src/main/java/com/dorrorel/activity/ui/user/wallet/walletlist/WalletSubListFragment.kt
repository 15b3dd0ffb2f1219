/*
 * Shows one paged list of wallet detail entries, picked by the integer type passed in the
 * fragment's arguments. Pull-to-refresh, and each time the fragment becomes visible, lead to
 * presenter.load(). Reaching the end of the list calls presenter.more(). The presenter answers
 * through the four interactor callbacks, which switch the multi-state layout between content,
 * empty and failure and fill the adapter. Each result's hasMore() decides whether end-of-list
 * loading stays enabled.
 */
package com.dorrorel.activity.ui.user.wallet.walletlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.wallet.walletdetail.openWalletDetailFragment
import com.dorrorel.activity.ui.user.wallet.walletlist.entity.WalletDetaiItem
import com.dorrorel.activity.ui.user.wallet.walletlist.entity.WalletDetailsResp
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import kotlinx.android.synthetic.main.fragment_wallet_sub_list.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(WalletSubListPresenter::class)
class WalletSubListFragment : BaseFragment<WalletSubListPresenter>(), WalletSubListInteractor, OnItemClickListener<WalletDetaiItem> {


    companion object {

        var KEY_TYPE = "key_type"
            private set

        /**
         * setUp reads the type back from KEY_TYPE. Without arguments, the fragment gets no adapter
         * or listeners.
         */
        fun newInstance(type: Int): WalletSubListFragment {
            val bundle = Bundle()
            val fragment = WalletSubListFragment()
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var mAdapter : WalletSubListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_wallet_sub_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUp()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Because this runs on every return to visibility, the list is refreshed each time and not
        // only once.
        pull_refresh_layout.autoRefresh()
    }

    private fun setUp(){
        pull_refresh_layout.registerViewForScroll(multi_state_view.emptyView)
        pull_refresh_layout.registerViewForScroll(multi_state_view.failureView)

        val arguments = arguments

        arguments?.let {
            // The type has to reach the presenter before any load, because its requests read the
            // type when they are built.
            presenter.setType(it.getInt(KEY_TYPE))

            mAdapter = WalletSubListAdapter()
            rv.adapter = mAdapter
            mAdapter!!.setOnItemClick(this)

            layout_failure.setOnClickListener {
                pull_refresh_layout.autoRefresh()
            }

            rv.layoutManager = LinearLayoutManager(activity)

            pull_refresh_layout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter.load()
                }
            })

            rv.setListener(object : EndlessRecyclerView.Listener {
                override fun onLoad() {
                    if (pull_refresh_layout.isRefresh)
                        pull_refresh_layout.stopRefresh()

                    rv.setLoading()
                    // The presenter's page was already advanced by the last successful load, so
                    // after the first refresh this asks for page 2.
                    presenter.more()
                }

            })
        }
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, itemView: View, position: Int, data: WalletDetaiItem) {
        // Continues only when itemView.click() returns non-null. Types 1 and 2 each log their own
        // event. Any other type logs nothing but still opens the detail screen with the item's id
        // and type.
        if (itemView.click() != null) {
            when(data.mType){
                1 ->{
                    "income".trackAppClick(null, "detailedAccount")
                }
                2 ->{
                    "outcome".trackAppClick(null, "detailedAccount")
                }
            }

            openWalletDetailFragment(this, data.id, data.mType)
        }
    }

    override fun onRefreshSuccess(data: WalletDetailsResp?) {
        pull_refresh_layout.stopRefresh()

        // The presenter only calls this with a non-null result, so the assertion holds. An empty
        // or missing list shows the empty state and leaves the adapter and the load-more setting
        // unchanged.
        if (null != data!!.list && data.list!!.isNotEmpty()) {
            // content state
            multi_state_view.state = MultiStateLayout.STATE_CONTENT

            mAdapter?.update(data.list)
            onMoreFinal(data.hasMore())
        }else{
            // empty state
            multi_state_view.state = MultiStateLayout.STATE_EMPTY
        }
    }

    override fun onRefreshFailure(message: String?) {
        pull_refresh_layout.stopRefresh()
        // failure state
        multi_state_view.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun onMoreSuccess(data: WalletDetailsResp?) {
        // When a list is present it is appended. The list then returns to idle and hasMore() is
        // applied.
        data?.let {
            if (null != mAdapter) {
                val newLines = data.list
                newLines?.let {
                    mAdapter?.addMore(it)
                }
            }
            rv.setIdle()
            onMoreFinal(data.hasMore())
        }
    }

    override fun onMoreFailure(message: String?) {
        // A failed page does not advance the presenter's page, so the next load attempt asks for
        // the same page.
        rv.setFailure()
        UIUtils.showFailSnackBar(cl, message)
    }

    /**
     * Called after the first page and after every appended page.
     */
    fun onMoreFinal(hasMore: Boolean) {
        rv.setLoadMoreEnable(hasMore)
    }
}
