/*
 * Shows one user's albums as a paged list driven by CollectAlbumPresenter, which calls back
 * through the CollectAlbumInteractor methods below. onViewCreated works out whose albums these
 * are, adds the create header for the owner, sets up the empty and failure view, pull-to-refresh
 * and load-more, then passes the uid to the presenter and asks for the first page. The presenter
 * answers with refreshList or loadMoreList, the page state, and the complete, end and fail
 * signals. While the view exists, an EventBus subscription scrolls to the top and reloads when
 * album content changes.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.newcommunity.activity.UserCenterActivity
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentCollectAlbumBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityLayoutCreateAlbumBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityStateViewBinding
import com.dorrorel.comp.newcommunity.publish.activity.AlbumManagerActivity
import com.dorrorel.comp.newcommunity.publish.activity.CreateAlbumActivity
import com.dorrorel.comp.newcommunity.publish.adapter.CollectAlbumAdapter
import com.dorrorel.comp.newcommunity.publish.data.AlbumData
import com.dorrorel.comp.newcommunity.publish.event.AlbumContentEvent
import com.dorrorel.comp.newcommunity.publish.interactor.CollectAlbumInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CollectAlbumPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CollectAlbumPresenter::class)
class CollectAlbumFragment : BaseFragment<CollectAlbumPresenter>(), CollectAlbumInteractor {


    private val adapter = CollectAlbumAdapter()
    /**
     * -1 is only a starting value; onViewCreated sets the real uid before the presenter is given
     * it.
     */
    private var uid: Long = -1

    /**
     * True when the shown uid is the logged-in user's; it decides whether the create header is
     * added and is passed to the presenter.
     */
    private var isSelf = false

    private lateinit var binding: NewCommunityFragmentCollectAlbumBinding
    /**
     * Set only in onViewCreated, so updatePageState works only after that point.
     */
    private lateinit var stateBinding: NewCommunityStateViewBinding

    // Reloads the list once a new album has been created
    private val createLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.refreshContent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so events are received only while binding
        // holds a live view.
        EventBus.getDefault().register(this)
        binding = NewCommunityFragmentCollectAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logged-in uid is used both when arguments is null and when it has no "uid" key; with
        // no arguments at all, isSelf becomes true and the owner's view is shown.
        uid = arguments?.getLong(
            "uid",
            LoginUtil.getInstance().uidLong
        ) ?: LoginUtil.getInstance().uidLong
        isSelf = uid == LoginUtil.getInstance().uidLong

        // The adapter outlives the view, so headers from an earlier view are dropped first.
        adapter.removeAllHeaderView()
        // Only the owner gets the "create album" header
        if (isSelf) {
            NewCommunityLayoutCreateAlbumBinding.inflate(
                layoutInflater,
                binding.recyclerView,
                false
            ).apply {

                adapter.addHeaderView(root)

                root.setOnClick {
                    createLauncher.launch(Intent(context, CreateAlbumActivity::class.java))
                }
            }
        }

        // The uid has to reach the presenter before the first refreshContent so that the right
        // user's albums are loaded.
        presenter.setUId(uid, isSelf)
        presenter.refreshContent()

        binding.recyclerView.addItemDecoration(SpacingDecoration(0, dp2px(5), false))

        binding.recyclerView.apply {
            this.adapter = this@CollectAlbumFragment.adapter
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            point("用户个人主页-收藏-专辑内容点击")
            val data = (adapter.data[position] as AlbumData)
            startActivity(
                Intent(context, AlbumManagerActivity::class.java).apply {
                    putExtra("album", data)
                    // This extra is null when the host activity is not a UserCenterActivity.
                    putExtra("memberInfo", (activity as? UserCenterActivity)?.memberInfo)
                }
            )
        }

        stateBinding = NewCommunityStateViewBinding.inflate(layoutInflater, binding.recyclerView, false)
        adapter.setEmptyView(stateBinding.root)
        // Keeps the header visible above the empty view, so an owner with no albums can still
        // create one.
        adapter.setHeaderAndEmpty(true)


        stateBinding.stateLayout.failureView.setOnClickListener { presenter.refreshContent() }

        binding.refreshLayout.setOnRefreshListener { presenter.refreshContent() }
        // Binding to recyclerView lets the adapter start loadMoreContent as the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.loadMoreContent()
        }, binding.recyclerView)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun albumContentChange(event: AlbumContentEvent) {
        // Scrolling to the top first means the reloaded first page is seen from its start.
        binding.recyclerView.scrollToPosition(0)
        presenter.refreshContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun updatePageState(state: Int) {
        stateBinding.stateLayout.state = state
    }

    override fun refreshList(list: List<AlbumData>) {
        adapter.setNewData(list)
        // When the first page does not fill the screen, load-more is turned off so a short list
        // does not set off a load at once.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    override fun loadMoreList(list: List<AlbumData>) {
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

    /**
     * Sends a "function_button_click" event that carries the given button name and a fixed page
     * name.
     */
    private fun point(buttonName: String) {
        setZhugeTrack(
            AssembleMapUtil.get().init().add("button_name", buttonName).add(
                "page_name",
                "用户个人主页"
            ).build(),
            "function_button_click"
        )
    }

}
