/*
 * Shows autocomplete suggestions in a load-more recycler list for a post selector, with the work
 * delegated to a presenter. A host registers a listener and calls loadAssociavite with the typed
 * content, a type and a city id. Results come back through loadSuccess, which replaces the list,
 * loadMore, which appends to it, or loadMoreFailure. loadSuccess then asks the listener to show or
 * hide the suggestion area depending on whether any items remain. Tapping an item posts a
 * PostSelectorEvent on the default EventBus and calls finish.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment.PostSelectorEvent
import com.dorrorel.activity.ui.pub.adapter.PostAutoCompleteAdapter
import com.dorrorel.activity.ui.pub.presenter.PostAutoCompletePresenter
import com.dorrorel.data.entity.Associative
import com.dorrorel.data.entity.Associatives
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import kotlinx.android.synthetic.main.fragment_post_auto_complete.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus

@RequiresPresenter(PostAutoCompletePresenter::class)
class PostAutoCompleteFragment : BaseFragment<PostAutoCompletePresenter>(), PostAutoCompleteClickListener {

    companion object {
        fun newInstance(): PostAutoCompleteFragment {
            return PostAutoCompleteFragment()
        }
    }


    /**
     * Created on the first loadSuccess; until then loadMore's safe call on it does nothing.
     */
    var mAdapter: PostAutoCompleteAdapter? = null
    /**
     * Optional; without setListener, show and hide requests are skipped.
     */
    var mListener: AssociativeResultListener? = null

    interface AssociativeResultListener {
        fun showAssociative()

        fun hideAssociative()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name,"com.dorrorel.activity.ui.pub.PostAutoCompleteFragment", container)
        val contentView=setContentView(R.layout.fragment_post_auto_complete, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name,"com.dorrorel.activity.ui.pub.PostAutoCompleteFragment")
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager = LinearLayoutManager(context)
        // The list is put into its loading state before more is requested, and stays there until
        // loadMore sets it idle or loadMoreFailure sets it to failure.
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                rv.setLoading()
                presenter.moreTopic()
            }

        })
    }

    /**
     * 根据type加载不同的联想结果
     */
    fun loadAssociavite(content: String, type: Int, cityId: Long) {
        // Content and city go to the presenter on every query, before whichever load call the type
        // selects.
        presenter.setContent(content, cityId)
        // Type 2 loads topics and type 3 calls loadOther(0, 2); any other value, for example 1 or
        // 5, calls loadOther(1, 1).
        when (type) {
            2 -> {
                presenter.loadTopic()
            }
            3 -> {
                presenter.loadOther(0, 2)
            }
            else -> {
                presenter.loadOther(1, 1)
            }
        }
    }

    fun setListener(listener: AssociativeResultListener) {
        mListener = listener
    }

    fun loadSuccess(response: Associatives, hasMore: Boolean) {
        // The first result builds the adapter and attaches this fragment as click listener; later
        // results replace the adapter's list, so a new query does not append to the old one.
        if (mAdapter == null) {
            mAdapter = PostAutoCompleteAdapter(response.list)
            mAdapter?.setClickListener(this@PostAutoCompleteFragment)
            rv.adapter=mAdapter
        } else {
            mAdapter?.update(response.list)
        }
        // Clearing the loading state first, then hasMore decides whether reaching the end fires
        // onLoadMore again.
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore)
        // A missing adapter counts as 0 items, so an empty result hides the suggestion area.
        if ((mAdapter?.itemCount ?: 0) > 0) {
            showFragment()
        } else {
            hideFragment()
        }
    }

    /**
     * Appends only; the shown or hidden state set by loadSuccess is left as it is.
     */
    fun loadMore(response: Associatives, hasMore: Boolean) {
        mAdapter?.more(response.list)
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore)
    }

    fun loadMoreFailure() {
        rv.setFailure()
    }

    private fun showFragment() {
        if (mListener != null) {
            mListener!!.showAssociative()
        }
    }

    private fun hideFragment() {
        if (mListener != null) {
            mListener!!.hideAssociative()
        }
    }

    override fun onItemClick(data: Associative) {
        val event = PostSelectorEvent()
        event.id = data.id
        event.name = data.name
        // Item type 1 becomes event type 3, 2 becomes 1 and 4 becomes 2; any other item type
        // leaves the event's type at its default.
        when (data.type) {
            1 -> event.type = 3
            2 -> event.type = 1
            4 -> event.type = 2
        }
        EventBus.getDefault().post(event)
        // Finish runs only after the event has been posted.
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so that call is included.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name,"com.dorrorel.activity.ui.pub.PostAutoCompleteFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name,"com.dorrorel.activity.ui.pub.PostAutoCompleteFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name,"com.dorrorel.activity.ui.pub.PostAutoCompleteFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name,"com.dorrorel.activity.ui.pub.PostAutoCompleteFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser : Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
