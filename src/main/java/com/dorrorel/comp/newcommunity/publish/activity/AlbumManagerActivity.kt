/*
 * Shows one album's notes and lets the album's author enter a manager mode to check items and
 * remove them. onCreate reads the album and member info from the intent, fills the header, gives
 * the presenter the user id and album id, and requests the first load. The presenter answers
 * through the interactor callbacks below, which drive the adapter, the refresh layout and the
 * state layout. The managerMode flag is shared by the open and exit methods and by back handling.
 * An AlbumContentEvent from any poster, this screen included, triggers a reload.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityAlbumManagerBinding
import com.dorrorel.comp.newcommunity.publish.adapter.CollectContentAdapter
import com.dorrorel.comp.newcommunity.publish.data.AlbumContent
import com.dorrorel.comp.newcommunity.publish.data.AlbumData
import com.dorrorel.comp.newcommunity.publish.data.CollectContent
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.event.AlbumContentEvent
import com.dorrorel.comp.newcommunity.publish.interactor.AlbumManagerInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.AlbumManagerPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(value = AlbumManagerPresenter::class)
class AlbumManagerActivity : AbsActivity<AlbumManagerPresenter>(), AlbumManagerInteractor {

    private lateinit var binding: NewCommunityActivityAlbumManagerBinding
    private lateinit var albumData: AlbumData
    private var memberInfo: XcarMemberInfoBean? = null
    private val adapter = CollectContentAdapter()
    /**
     * True only between openManagerMode and exitManagerMode; onBackPressedSupport reads it so that
     * back leaves the mode instead of closing the screen.
     */
    private var managerMode = false

    override fun getDayTheme() = R.style.AppTheme
    override fun getNightTheme() = R.style.AppTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the activity.
        EventBus.getDefault().register(this)

        // With light-status-bar
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)

        binding = NewCommunityActivityAlbumManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                6.dp2px(),
                6.dp2px(),
                true
            )
        )
        // The "album" extra is required, and the !! throws if it is missing. memberInfo may be
        // null, and then tvCount gets no user name.
        albumData = intent.getParcelableExtra("album")!!
        memberInfo = intent.getParcelableExtra("memberInfo")
        binding.tvAlbumTitle.text = albumData.title
        binding.tvAlbumDesc.text = albumData.introduce
        binding.tvCount.text = memberInfo?.data?.userName
        binding.tvName.text = LoginUtil.getInstance().uname
        Glide.with(this)
            .load(LoginUtil.getInstance().icon)
            .placeholder(R.drawable.ic_chat_default_avatar_small)
            .circleCrop()
            .into(binding.ivAvatar)

        // The ids are set before the first refreshContent call. A null album id is sent as an
        // empty string.
        presenter.setUId(LoginUtil.getInstance().uidLong, true, albumData.id.orEmpty())

        presenter.refreshContent()

        binding.ivBack.setOnClick {
            onBackPressed()
        }

        // 只有专辑作者本人才显示管理入口
        binding.linManager.isVisible = memberInfo?.data?.users_id == LoginUtil.getInstance().uid
        binding.linManager.setOnClick {
            openManagerMode()
        }

        binding.tvDone.setOnClick {
            exitManagerMode()
        }

        binding.linAddNotes.setOnClick {
            AnkoInternals.internalStartActivity(
                this,
                AlbumAddNotesActivity::class.java,
                arrayOf("albumId" to albumData.id)
            )
        }

        // Without login, likeFailed inverts the item's like flag and count, and the login screen
        // opens with request code 9572. flag 1 sends action 2 to the presenter; any other flag
        // sends action 1.
        adapter.setLikeListener { tid, flag ->
            if (!LoginUtil.getInstance().checkLogin()) {
                likeFailed(tid)
                login(9572)
                return@setLikeListener
            }
            if (flag == 1) {
                // 取消点赞
                presenter.like(tid, 2)
            } else {
                // 点赞
                presenter.like(tid, 1)
            }
        }
        // With 3 items checked the label reads "已选中3篇笔记". The remove button gets the
        // white-on-green style when at least one item is checked and the grey style when none is.
        adapter.setOnCheckedChangeListener { select ->
            binding.tvSelectCount.text = "已选中${select.size}篇笔记"
            if (select.isNotEmpty()) {
                binding.tvRemove.setTextColor(Color.WHITE)
                binding.tvRemove.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
            } else {
                binding.tvRemove.setTextColor(Color.parseColor("#999999"))
                binding.tvRemove.setBackgroundResource(R.drawable.new_community_bg_f8f8f8_r4)
            }
        }
        // A tid that is not an integer parses to null, so nothing opens. Type "3" opens video
        // details, and every other type opens image details.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].apply {
                val contentId = tid.toIntOrNull()
                if (type == "3") {
                    contentId?.let { this@AlbumManagerActivity.toVideoDetails(it) }
                } else {
                    contentId?.let { this@AlbumManagerActivity.toImgsDetails(contentId) }
                }
            }
        }

        // Tapping the failure view or the empty view retries by reloading from the start.
        binding.stateLayout.let {
            it.failureView.setOnClick {
                presenter.refreshContent()
            }
            it.emptyView.setOnClick {
                presenter.refreshContent()
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            presenter.refreshContent()
        }

        // Checked ids are sent as one comma-joined string, so ["12", "34"] becomes "12,34".
        // Nothing is sent when the selection is null or empty.
        binding.tvRemove.setOnClick {
            val join = adapter.selectList
            if (join.isNullOrEmpty()) return@setOnClick
            presenter.removeAlbumContent(join.joinToString(","))
        }
    }

    /**
     * Sends a page_view event on every resume, with the referer page from AppTracker.
     */
    override fun onResume() {
        super.onResume()
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get().init()
                .add("page_name", "查看专辑")
                .add("refer_page_name", AppTracker.getReferer())
                .build()
        )
    }

    /**
     * Back while in manager mode only leaves the mode, and the activity stays open.
     */
    override fun onBackPressedSupport() {
        if (managerMode) {
            exitManagerMode()
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Swaps the header's back and manage controls for the done button, shows the add-notes entry
     * and the bottom remove bar, and puts the adapter into check mode. exitManagerMode reverses
     * each of these steps.
     */
    private fun openManagerMode() {
        managerMode = true
        binding.ivBack.isVisible = false
        binding.linManager.isVisible = false
        binding.linAddNotes.isVisible = true
        binding.linBottom.isVisible = true
        binding.tvDone.isVisible = true
        adapter.openCheckMode()
    }

    private fun exitManagerMode() {
        managerMode = false
        binding.ivBack.isVisible = true
        binding.linManager.isVisible = true
        binding.linAddNotes.isVisible = false
        binding.linBottom.isVisible = false
        binding.tvDone.isVisible = false
        adapter.closeCheckMode()
    }

    /**
     * Delivered on the main thread, so the presenter call and the view updates that follow run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun albumContentChange(event: AlbumContentEvent) {
        LogUtils.e("内容变更 刷刷刷")
        presenter.refreshContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun updateAlbumContent(albumContent: AlbumContent) {
        // Replaces the user name set in onCreate with the note count, so num 5 shows "笔记5".
        binding.tvCount.text = "笔记${albumContent.num}"
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.state = state
    }

    /**
     * Replaces the whole list. When the first page does not fill the RecyclerView, load-more is
     * turned off.
     */
    override fun refreshList(list: List<CollectContent>) {
        adapter.setNewData(list)
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    /**
     * Appends a further page after the items already shown.
     */
    override fun loadMoreList(list: List<CollectContent>) {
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
     * Posting the event also reaches this activity through albumContentChange, so the list here
     * reloads too.
     */
    override fun removeContentSuccess() {
        ToastUtil.toastShortMessage("移除成功")
        exitManagerMode()
        EventBus.getDefault().post(AlbumContentEvent())
    }

    override fun removeContentFailure() {
        ToastUtil.toastShortMessage("移除失败")
    }

    /**
     * Reverses one item's like state locally. The search keeps the first row whose tid matches,
     * because return@forEachIndexed only skips to the next element and the index == -1 check
     * blocks later matches. If no row matches, nothing changes.
     */
    override fun likeFailed(tid: String) {
        var index = -1
        adapter.data.forEachIndexed { position, collectContent ->
            if (index == -1 && collectContent.tid == tid) {
                index = position
                return@forEachIndexed
            }
        }
        if (index == -1) return
        val ifPraise = adapter.data[index].if_praise
        val praise = adapter.data[index].praise_num.orEmpty()
        // A missing or non-numeric count counts as 0.
        var praiseNum = praise.toIntOrNull() ?: 0

        // Liked with "10" becomes unliked with "9". Unliked with "10" becomes liked with "11".
        // Only that row is redrawn.
        if (ifPraise == 1) {
            praiseNum--
        } else {
            praiseNum++
        }
        adapter.data[index].if_praise = if (ifPraise == 1) 0 else 1
        adapter.data[index].praise_num = praiseNum.toString()
        adapter.notifyItemChanged(index)
    }

}
