/*
 * Shows a list of self-media topics that a nucleus presenter loads page by page and reports back
 * through the interactor callbacks. lazyLoad switches msv to its loading state and asks the
 * presenter for the first page, and onLoadSuccess or onLoadFailure then set the list or the
 * failure view. Scrolling to the end calls presenter.more, whose result arrives in onMoreSuccess
 * or onMoreFailure. The isClicked flag lets one item tap open a detail screen until the fragment
 * resumes again.
 */
package com.dorrorel.comp.self.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaTopicListAdapter
import com.dorrorel.comp.self.media.data.SelfMediaTopic
import com.dorrorel.comp.self.media.interactor.SelfMediaTopicListInteractor
import com.dorrorel.comp.self.media.presenter.SelfMediaTopicListPresenter
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import kotlinx.android.synthetic.main.self_media_fragment_self_media_topic_list.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

@RequiresPresenter(SelfMediaTopicListPresenter::class)
class SelfMediaTopicListFragment : AbsFragment<SelfMediaTopicListPresenter>(), SelfMediaTopicListInteractor, BaseQuickAdapter.OnItemClickListener {

    private val mFailureView: LinearLayout by bindView(R.id.layout_failure)

    /**
     * Set by the first item tap and cleared in onResume, so repeated taps before the detail screen
     * covers this one open it only once.
     */
    private var isClicked: Boolean = false

    private var mAdapter: SelfMediaTopicListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.self_media_fragment_self_media_topic_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        rv.layoutManager = LinearLayoutManager(context)
        allowBack(true, AbsFragment.getItDrawable(context, R.drawable.ic_back_selector))

        setTitle(getString(R.string.self_media_list_title))
        // Load-more stays off until the first successful load sets it from isFinal.
        rv.setLoadMoreEnable(false)

        // Tapping the failure view retries the whole first-page load.
        mFailureView.setOnClickListener {
            lazyLoad()
        }

        rv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Puts the list into its loading footer first, and onMoreSuccess or onMoreFailure
                // later sets it to idle or failure.
                rv.setLoading()
                presenter?.more()
            }
        })
        lazyLoad()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the detail screen allows the next tap to open an item.
        isClicked = false
    }

    /**
     * 显示加载状态并加载数据
     */
    private fun lazyLoad() {
        msv.state = 1
        presenter?.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = mAdapter?.getItem(position)
        item?.let {
            if (isClicked) return
            isClicked = true
            openSelfMediaTopicDetail(this, it.thid)
        }
    }

    override fun onLoadSuccess(response: SelfMediaTopic?, isFinal: Boolean?) {
        // The adapter is created and attached only on the first success, so a later reload reuses
        // it and setData replaces its contents.
        if (mAdapter == null) {
            mAdapter = SelfMediaTopicListAdapter(null)
            mAdapter?.onItemClickListener = this
            rv.adapter = mAdapter
        }
        mAdapter?.setData(response?.list)

        // With an empty or null list msv gets state 3, otherwise state 0.
        if (mAdapter?.itemCount == 0) {
            msv.state = 3
        } else {
            msv.state = 0
        }
        // A null isFinal is treated as true before it is passed to setLoadMoreEnable.
        rv.setLoadMoreEnable(isFinal ?: true)
    }

    override fun onLoadFailure(msg: String) {
        // The failure view is shown only if no load has succeeded yet, and a list already on
        // screen is kept, with only a snackbar shown.
        if (rv.adapter == null) {
            msv.state = 2
        }
        self_media_cl?.showSnackBar(getString(R.string.basicui_text_net_error))
    }

    override fun onMoreSuccess(response: SelfMediaTopic?, isFinal: Boolean?) {
        mAdapter?.addMore(response?.list)
        rv.setIdle()
        rv.setLoadMoreEnable(isFinal ?: true)
    }

    override fun onMoreFailure(msg: String) {
        rv.setFailure()
        self_media_cl?.showSnackBar(getString(R.string.basicui_text_net_error))
    }
}

/**
 * 打开自媒体话题
 */
fun openSelfMediaTopic(helper : ContextHelper) {
    val args = Bundle()
    // Passes this fragment's class name so the container activity hosts it, with an empty argument
    // bundle.
    AbsContainerActivity.open(helper, SelfMediaTopicListFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
