/*
 * Lists forums to attach to a post and reports the pick through EventBus as a PostSelectorEvent,
 * then finishes. Loading starts lazily: onLazyInitView calls load, which puts the MultiStateLayout
 * into loading and asks the presenter. The presenter answers through onSuccess or onFailure, which
 * switch the layout to content, empty or failure. Tapping the failure view reruns load, and the
 * adapter reports taps back through onItemClick.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.forum.FindForumFragment
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment.PostSelectorEvent
import com.dorrorel.activity.ui.pub.adapter.ForumPagerAdapter
import com.dorrorel.activity.ui.pub.interactor.ForumPagerInteractor
import com.dorrorel.activity.ui.pub.presenter.ForumPagerPresenter
import com.dorrorel.data.entity.ForumResp

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_forum_pager.*

import org.greenrobot.eventbus.EventBus

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ForumPagerPresenter::class)
class ForumPagerFragment : BaseFragment<ForumPagerPresenter>(), ForumPagerInteractor,
    ForumPagerAdapter.ForumClickListener {

    /**
     * Created on the first non-null result and updated in place afterwards, so the RecyclerView
     * keeps one adapter.
     */
    private var mAdapter: ForumPagerAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(R.layout.fragment_forum_pager, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_section.text = getString(R.string.post_text_recommend_or_common)
        tv_more.text = getString(R.string.post_text_all_forum)
        rv.layoutManager = LinearLayoutManager(context)
        rv.isNestedScrollingEnabled = false
        findViewById<View>(com.dorrorel.data.R.id.layout_failure).setOnClickListener { load() }
        tv_more.setOnClickListener {
            // Opens the full forum finder from this fragment.
            FindForumFragment.open(this,true,"找论坛")
        }
        tv_irrelevance_forum.setOnClickListener {
            // Posts a fixed selection with its own id and name and type 1, then closes without
            // choosing from the list.
            val event = PostSelectorEvent()
            event.id = 1061L
            event.name = "不关联论坛"
            event.type = 1
            EventBus.getDefault().post(event)
            finish()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        load()
    }

    private fun load() {
        // 1: loading
        msl.state = MultiStateLayout.STATE_LOADING
        presenter.load()
    }

    companion object {
        fun newInstance(): ForumPagerFragment {
            return ForumPagerFragment()
        }
    }

    override fun onSuccess(t: List<ForumResp>?, isCommon: Boolean?) {
        // Picks the section heading by isCommon; null is treated like false.
        if (isCommon == true) {
            tv_section.text = getString(R.string.post_text_bbs_often)
        } else {
            tv_section.text = getString(R.string.post_text_bbs_recommend)
        }
        // A null list leaves the adapter as it was, so the state below reflects earlier data, or
        // empty if there was none.
        t?.let {
            if (mAdapter == null) {
                mAdapter = ForumPagerAdapter(it)
                rv.adapter = mAdapter
            } else
                mAdapter?.update(it)
        }
        // Set after every result, so a newly created adapter also gets this fragment as listener.
        mAdapter?.setListener(this)
        // Example: no adapter yet gives 0 and the empty state; an adapter holding 5 forums gives
        // the content state.
        val itemCount = if (mAdapter?.itemCount == null) 0 else mAdapter?.itemCount
        // 0: content, 3: empty
        if (itemCount!! > 0)
            msl.state = MultiStateLayout.STATE_CONTENT
        else
            msl.state = MultiStateLayout.STATE_EMPTY
    }

    override fun onFailure() {
        // 2: failure
        msl.state = MultiStateLayout.STATE_FAILURE
    }

    override fun onItemClick(data: ForumResp?) {
        // A null item posts nothing but still finishes.
        data?.let {
            val event = PostSelectorEvent()
            event.id = it.forumId
            event.name = it.forumName
            event.type = 1
            EventBus.getDefault().post(event)
        }
        finish()
    }
}
