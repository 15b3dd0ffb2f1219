/*
 * Shows a paged list of posts a user has praised, for the uid passed in the arguments or else the
 * logged-in user. The presenter drives the loading. The fragment gives it the uid and the isSelf
 * flag, then asks for a refresh. The presenter answers through the interactor callbacks, which set
 * the page state, replace or append list data, and finish refresh or load-more. Tapping a like
 * cancels it when logged in, and a successful cancel removes that item. Any LikeCountEvent on the
 * bus reloads the list.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentUserPraiseBinding
import com.dorrorel.comp.newcommunity.publish.adapter.UserPraiseAdapter
import com.dorrorel.comp.newcommunity.publish.data.PraiseContent
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.interactor.UserPraiseInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UserPraisePresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(UserPraisePresenter::class)
class UserPraiseFragment : BaseFragment<UserPraisePresenter>(), UserPraiseInteractor {
    private lateinit var binding: NewCommunityFragmentUserPraiseBinding

    private var isSelf = false
    private val adapter = UserPraiseAdapter()

    private var uid = -1L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here and unregistering in onDestroyView ties bus delivery to the view's
        // lifetime, so likeCountEvent only reaches the presenter while the binding exists.
        EventBus.getDefault().register(this)
        binding = NewCommunityFragmentUserPraiseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there are no arguments or no "uid" key, the logged-in user's uid is used, which also
        // makes isSelf true.
        uid = arguments?.getLong("uid", LoginUtil.getInstance().uidLong) ?: LoginUtil.getInstance().uidLong
        isSelf = uid == LoginUtil.getInstance().uidLong

        // This must run before refreshContent so the presenter knows which user's content to load.
        presenter.setUId(uid, isSelf)

        presenter.refreshContent()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingDecoration(6.dp2px(), 6.dp2px(), true))

        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshContent()
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.refreshContent()
        }
        adapter.setOnLoadMoreListener({ presenter.loadMoreContent() }, binding.recyclerView)

        // When v.click() gives null, the tap is dropped and nothing opens.
        adapter.setOnItemClickListener { _, v, position ->
            v.click() ?: return@setOnItemClickListener

            (adapter.data[position] as PraiseContent).tid.toIntOrNull()?.let {
                // A tid that does not parse as an Int, such as "a1", skips navigation entirely.
                // Otherwise type "3" opens video details and every other type opens image details.
                if ((adapter.data[position] as PraiseContent).type == "3") {
                    requireContext().toVideoDetails(it)
                } else {
                    requireContext().toImgsDetails(it)
                }
            }

        }
        adapter.setLikeListener {
            if (LoginUtil.getInstance().checkLogin()) {
                presenter.cancelLike(it)
            } else {
                // login request code for this page
                requireContext().login(9572)
            }
        }
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    override fun refreshList(list: List<PraiseContent>) {
        adapter.setNewData(list)
        // This runs after the data is replaced, so load-more is turned off when the first page
        // does not fill the list.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    override fun loadMoreList(list: List<PraiseContent>) {
        adapter.addData(list)
    }

    override fun refreshComplete() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadMoreComplete() {
        adapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun loadMoreFailed() {
        adapter.loadMoreFail()
    }

    override fun cancelLikeSuccess(tid: String) {
        // Only the first item with a matching tid is removed. A tid that is not in the list leaves
        // it unchanged.
        val index = adapter.data.indexOfFirst { it.tid == tid }
        if (index != -1) {
            adapter.remove(index)
        }
    }

    /**
     * Runs on the main thread, so the refresh it starts and the UI updates that follow happen
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likeCountEvent(event: LikeCountEvent) {
        presenter.refreshContent()
    }
}
