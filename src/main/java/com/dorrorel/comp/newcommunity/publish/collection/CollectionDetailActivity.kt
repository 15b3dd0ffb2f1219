/*
 * Shows one collection's detail page: a header with owner info, a paged grid of content items, and
 * owner-only actions to pin, edit, add and remove content. onCreate reads the id and isMySelf
 * extras, passes them to the presenter and starts the first refresh. The presenter answers through
 * the interactor callbacks below, which fill the header, replace or append list data and end
 * refresh or load-more states. mTop, detail and the adapter's selection mode are shared between
 * the manager dialog listeners and those callbacks, and CollectionEvent posts for this id either
 * close the page or reset it and reload.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityCollectionDetailBinding
import com.dorrorel.comp.newcommunity.publish.event.CollectionEvent
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

@RequiresPresenter(CollectionDetailPresenter::class)
class CollectionDetailActivity : AbsActivity<CollectionDetailPresenter>(), CollectionDetailInteractor {
    private lateinit var binding: NewCommunityActivityCollectionDetailBinding
    /**
     * Stays 0 when the intent has no "id" extra, and that 0 is still passed to the presenter.
     */
    private var collectionId: Long = 0
    private var detail: CollectionDetail? = null
    private var isMySelf = true
    private val managerDialog = CollectionManagerDialog()
    private val adapter = CollectionContentAdapter()
    /**
     * Pin state as a string: empty until the first refreshList, then the server's topping value,
     * and afterwards "1" or "0" from topCollectionSuccess.
     */
    private var mTop = ""

    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(
            this,
            R.color.white
        )
        StatusBarUtil.setLightStatusBar(this, true, false)

        // Registered before any presenter call so CollectionEvent posts are received for the
        // page's whole life; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        binding = NewCommunityActivityCollectionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        collectionId = intent.getLongExtra("id", 0)
        isMySelf = intent.getBooleanExtra("isMySelf", true)

        binding.ivBack.setOnClick {
            finish()
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                6.dp2px(),
                6.dp2px(),
                true
            )
        )

        // The id and the owner flag must be set before refreshContent, because that refresh is the
        // first request using them.
        presenter.setId(collectionId)
        presenter.isMySelf(isMySelf)
        presenter.refreshContent()

        // A "create" extra opens the add-content dialog at once, on top of the first load.
        if (intent.getBooleanExtra("create", false)) {
            val dialog = AddCollectionContentDialog()
            dialog.show(
                supportFragmentManager,
                collectionId
            )
        }

        // Toggles pinning: only a state of "1" sends top(2), and any other value, including the
        // empty state before the first refresh, sends top(1).
        managerDialog.setTopListener {
            if (mTop == "1") presenter.top(2)
            else {
                presenter.top(1)
            }
        }
        managerDialog.setEditListener {
            // The title and description come from the last updateDetail and are null if the detail
            // has not loaded yet.
            startActivity<CreateCollectionActivity>(
                "id" to collectionId,
                "title" to detail?.title,
                "desc" to detail?.introduce
            )
        }
        managerDialog.setAddListener {
            val dialog = AddCollectionContentDialog()
            dialog.show(
                supportFragmentManager,
                collectionId
            )
        }
        // Enters selection mode: it shows the bottom bar, clears any earlier selection, shows
        // checkboxes and rebinds every item.
        managerDialog.setRemoveListener {
            binding.llBottom.visibility = View.VISIBLE
            adapter.selectList.clear()
            adapter.showCheck = true
            adapter.notifyDataSetChanged()
        }
        binding.linManager.setOnClickListener {
            // With no pin state yet the dialog is shown with 0, otherwise with the numeric pin
            // value from the last refresh or pin change.
            if (mTop.isEmpty()) {
                managerDialog.show(
                    supportFragmentManager,
                    0
                )

            } else {
                managerDialog.show(
                    supportFragmentManager,
                    mTop.toInt()
                )
            }
        }

        binding.stateLayout.getFailureView().setOnClickListener {
            presenter.refreshContent()
        }

        binding.refreshLayout.setOnRefreshListener {
            presenter.refreshContent()
        }

        binding.tvRemove.setOnClickListener {
            // An empty selection only shows a toast and sends no delete request.
            if (adapter.selectList.size == 0) {
                ToastUtil.toastShortMessage("至少选择一个")
            } else {
                presenter.delContent(adapter.selectList)
            }

        }


        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadMoreContent()
            }

        }, binding.recyclerView)

        adapter.setLikeListener {
            // When not logged in, likeFailed flips the item's like state and count before the
            // login screen opens.
            if (LoginUtil.getInstance().checkLogin()) {
                presenter.like(it)
            } else {
                likeFailed(it)
                login(9572)
            }
        }

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // A null or non-numeric tid gives a null id, so the tap does nothing; type "3"
                // opens video details, and every other type opens image details.
                val id = (this@CollectionDetailActivity.adapter.data[position] as CollectionContent).tid?.toIntOrNull()
                if ((this@CollectionDetailActivity.adapter.data[position] as CollectionContent).type == "3") this@CollectionDetailActivity.toVideoDetails(
                    id ?: return
                )
                else {
                    id?.let { this@CollectionDetailActivity.toImgsDetails(it) }
                }
            }

        })

        adapter.setOnCheckedChangeListener {
            // Keeps the bottom-bar label in step with the adapter's selection size on every check
            // change.
            binding.tvChooseCount.text = "已选中${it.size}篇笔记"
        }
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    override fun refreshList(
        list: List<CollectionContent>,
        topping: String
    ) {
        // setNewData replaces the whole list, and the topping value is then stored as the new pin
        // state.
        adapter.setNewData(list)
        mTop = topping
    }

    override fun loadMoreList(list: List<CollectionContent>) {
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

    override fun updateDetail(detail: CollectionDetail) {
        // The manager entry is shown only when the collection's uid matches the logged-in uid; the
        // isMySelf extra plays no part here.
        binding.linManager.visibility =
            if (detail.uid == LoginUtil.getInstance().uid) View.VISIBLE else View.GONE
        this.detail = detail
        binding.tvTitle.text = detail.title
        binding.tvDesc.text = detail.introduce
        Glide.with(this)
            .load(detail.avatar)
            .placeholder(R.drawable.ic_chat_default_avatar_small)
            .circleCrop()
            .into(binding.ivAvatar)
        binding.tvName.text = detail.nickname
        binding.tvCount.text = "笔记${detail.num}"
    }

    override fun topCollectionSuccess(top: Int) {
        // Posts a non-delete event with id -1, which this activity's own handler ignores unless
        // collectionId is -1.
        EventBus.getDefault().post(CollectionEvent(false, -1))
        // Any top value other than 1 is treated as unpinning and stores "0".
        if (top == 1) {
            ToastUtil.toastShortMessage("置顶成功")
            mTop = "1"
        } else {
            ToastUtil.toastShortMessage("取消置顶")
            mTop = "0"
        }
    }

    /**
     * Leaves selection mode, resets the counter label and reloads; the fresh list from
     * refreshContent replaces the stale items.
     */
    override fun delSuccess() {
        ToastUtil.toastShortMessage("删除成功")
        binding.ivBack.visibility = View.VISIBLE
        binding.linManager.visibility = View.VISIBLE
        binding.llBottom.visibility = View.GONE
        binding.tvChooseCount.text = "已选中0篇笔记"
        adapter.selectList.clear()
        adapter.showCheck = false
        presenter.refreshContent()
    }

    override fun delFailed() {

    }

    // Toggles the like state and count of the item back
    override fun likeFailed(tid: String) {
        // For example, an item with is_praise 1 and praise_num "5" becomes is_praise 0 and "4"; a
        // null or non-numeric count starts from 0.
        val index = adapter.data.indexOfFirst { it.tid == tid }
        var isPraise = adapter.data[index].is_praise
        var count = adapter.data[index].praise_num?.toIntOrNull() ?: 0
        count = if (isPraise == 1) count - 1 else count + 1
        adapter.data[index].is_praise = if (isPraise == 1) 0 else 1
        adapter.data[index].praise_num = count.toString()
        adapter.notifyItemChanged(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectionEvent(event: CollectionEvent) {
        // Events for other collection ids are ignored; a delete event closes the page, and any
        // other event leaves selection mode and reloads the content.
        if (event.id == collectionId) {
            if (event.delete) {
                finish()
            } else {
                binding.linManager.visibility = View.VISIBLE
                binding.llBottom.visibility = View.GONE
                adapter.selectList.clear()
                adapter.showCheck = false
                adapter.notifyDataSetChanged()
                presenter.refreshContent()
            }
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops delivery of events to an activity that has been destroyed.
        EventBus.getDefault().unregister(this)
    }
}
