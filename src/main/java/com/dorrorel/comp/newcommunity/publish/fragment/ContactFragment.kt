/*
 * Lists one kind of contact for a user and lets the user follow or unfollow them row by row.
 * onViewCreated reads uid and position, hands them to the presenter and starts the first load. The
 * presenter answers through the ContactInteractor callbacks: refreshList replaces the rows,
 * loadMoreList appends them, and followSuccess patches the flag of one row. The tab position
 * decides which id field names a row's user.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentContactBinding
import com.dorrorel.comp.newcommunity.publish.adapter.ContactAdapter
import com.dorrorel.comp.newcommunity.publish.data.ContactData
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.interactor.ContactInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.ContactPresenter
import com.dorrorel.core.utils.ToastUtil

import nucleus5.factory.RequiresPresenter

/**
 * One tab of UserContactActivity: "position" 0 lists whom user "uid" follows, 1 the fans, 2 the
 * recommended users. The button on each row follows or unfollows that user.
 */
@RequiresPresenter(ContactPresenter::class)
class ContactFragment : BaseFragment<ContactPresenter>(), ContactInteractor {

    private lateinit var binding: NewCommunityFragmentContactBinding

    /**
     * -1 only until onViewCreated reads the arguments; a missing uid falls back to the logged-in
     * user.
     */
    private var uid: Long = -1
    private var position: Int = 0
    private lateinit var adapter: ContactAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewCommunityFragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default given to getLong covers a missing key, and the elvis covers a fragment with
        // no arguments at all.
        uid = arguments?.getLong("uid", LoginUtil.getInstance().uidLong) ?: LoginUtil.getInstance().uidLong
        position = arguments?.getInt("position", 0) ?: 0
        // The second argument tells the presenter whether this list belongs to the logged-in user.
        presenter.setUId(uid, uid == LoginUtil.getInstance().uidLong)

        adapter = ContactAdapter(position)
        binding.recyclerView.adapter = adapter
        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshContent(position)
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.refreshContent(position)
        }
        // Load more and refresh both pass the same position, so every page comes from the same
        // list kind.
        adapter.setOnLoadMoreListener({ presenter.loadMoreContent(position) }, binding.recyclerView)
        adapter.setOnItemClickListener { _, _, index ->
            requireContext().toNewCommunityUserCenter(targetUid(adapter.data[index]))
        }
        adapter.setOnItemChildClickListener { _, _, index ->
            val item = adapter.data[index]
            // States 1 (followed) and 3 (mutual) unfollow with action 2; any other state follows.
            val action = if (item.flag == 1 || item.flag == 3) 2 else 1
            presenter.setFollow(action, targetUid(item))
        }
        presenter.refreshContent(position)
    }

    /**
     * The follow list names the followed user by fuid; fans and recommendations by uid.
     */
    private fun targetUid(item: ContactData) = if (position == 0) item.fuid else item.uid

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    override fun refreshList(contactList: List<ContactData>) {
        adapter.setNewData(contactList)
        // When the first page does not fill the screen, load more is turned off, so a short list
        // does not fetch again right away.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    override fun loadMoreList(contactList: List<ContactData>) {
        adapter.addData(contactList)
    }

    override fun refreshComplete() {
        binding.refreshLayout.stopRefresh()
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

    override fun followSuccess(uid: Long, followResult: FollowResult) {
        // The row is found by the same id that targetUid sent with the request; if the row is no
        // longer in the list, index is -1 and nothing changes. Example: tapping a row with flag 3
        // sends action 2, then the returned followStatus replaces the flag, so the next tap picks
        // its action from the new state.
        val index = adapter.data.indexOfFirst { targetUid(it) == uid }
        if (index < 0) return
        adapter.data[index].flag = followResult.followStatus
        adapter.notifyItemChanged(index)
    }

    override fun followFailed() {
        ToastUtil.toastShortMessage("关注失败")
    }

    override fun addAddressBookSuccess(result: Any) {
    }

    override fun addAddressBookFailed() {
    }
}
