/*
 * Shows a checkable, paged list of notes and adds the checked ones to the album whose id arrives
 * in the intent. The activity passes view actions (refresh, load more, like, add) to
 * AlbumAddNotesPresenter. It implements AlbumAddNotesInteractor, through which the presenter hands
 * back list data, page state and results. The adapter holds both the list and the current
 * selection, and the selection drives the count label and the add button's look. A successful add
 * posts AlbumContentEvent and closes the screen.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.graphics.Color
import android.os.Bundle
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityAlbumAddNotesBinding
import com.dorrorel.comp.newcommunity.publish.adapter.CollectContentAdapter
import com.dorrorel.comp.newcommunity.publish.data.CollectContent
import com.dorrorel.comp.newcommunity.publish.event.AlbumContentEvent
import com.dorrorel.comp.newcommunity.publish.interactor.AlbumAddNotesInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.AlbumAddNotesPresenter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus

@RequiresPresenter(AlbumAddNotesPresenter::class)
class AlbumAddNotesActivity : AbsActivity<AlbumAddNotesPresenter>(), AlbumAddNotesInteractor {

    private lateinit var binding: NewCommunityActivityAlbumAddNotesBinding
    /**
     * Created with the activity and shared by the click, like, load-more and interactor callbacks,
     * which all read or change its data.
     */
    private val adapter = CollectContentAdapter()
    private var albumId = ""
    override fun getDayTheme(): Int = R.style.AppTheme

    override fun getNightTheme(): Int = R.style.AppTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = NewCommunityActivityAlbumAddNotesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingDecoration(dp2px(6), dp2px(6), true))
        // Read once here; the add button later sends this value as the target album.
        albumId = intent.getStringExtra("albumId").toString()
        // The user id and flag are set on the presenter before the first refreshContent call.
        presenter.run {
            setUId(LoginUtil.getInstance().uidLong, true)
            refreshContent()
        }

        binding.ivBack.setOnClick { onBackPressed() }
        adapter.run {
            // Check mode lets rows be selected, and each change passes the current selection to
            // the listener below.
            openCheckMode()
            setOnCheckedChangeListener {
                // With 2 rows checked the label shows 2 and the add button gets white text on the
                // highlighted background; with none it falls back to grey text on the light
                // background.
                binding.tvSelectCount.text ="已选中${it.size}篇笔记"
                if (it.isNotEmpty()) {
                    binding.tvAdd.setTextColor(Color.WHITE)
                    binding.tvAdd.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
                }else{
                    binding.tvAdd.setTextColor(Color.parseColor("#999999"))
                    binding.tvAdd.setBackgroundResource(R.drawable.new_community_bg_f8f8f8_r4)
                }
            }
            setOnItemClickListener { _, _, position ->
                val id = data[position].tid.toIntOrNull()
                // type "3" is a video note, anything else an image note
                if (data[position].type == "3") {
                    if (id == null) return@setOnItemClickListener
                    this@AlbumAddNotesActivity.toVideoDetails(id)
                } else {
                    id?.let { this@AlbumAddNotesActivity.toImgsDetails(it) }
                }
            }
            setLikeListener { tid, ifPraise ->
                if (LoginUtil.getInstance().checkLogin()) {
                    // 2 is sent when the item is already liked (if_praise 1), and 1 otherwise.
                    if (ifPraise == 1) {
                        presenter.like(tid, 2)
                    } else {
                        presenter.like(tid, 1)
                    }
                } else {
                    // Without a login the row's like state and count are flipped through
                    // likeFailed, and the login screen is opened with 9572.
                    likeFailed(tid)
                    this@AlbumAddNotesActivity.login(9572)
                }
            }
        }

        // The failure view and pull-to-refresh both start over through refreshContent.
        binding.stateLayout.failureView.setOnClick {
            presenter.refreshContent()
        }

        binding.refreshLayout.run {
            setOnRefreshListener {
                presenter.refreshContent()
            }
        }
        // Reaching the end of the list asks the presenter for the next page; the page and its
        // outcome come back through loadMoreList and the load-more callbacks below.
        adapter.setOnLoadMoreListener({
            presenter.loadMoreContent()
        }, binding.recyclerView)
        binding.tvAdd.setOnClick {
            val selectList = adapter.selectList
            // Nothing is sent while no note is checked; otherwise the selection is joined with
            // commas, so entries 12 and 15 go out as "12,15".
            if(selectList.isNullOrEmpty()) return@setOnClick
            presenter.addAlbumContent(albumId,selectList.joinToString(","))
        }
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    override fun refreshList(list: List<CollectContent>) {
        // setNewData replaces the whole list; disableLoadMoreIfNotFullPage turns loading more off
        // when this page doesn't fill the RecyclerView.
        adapter.setNewData(list)
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
    }

    override fun loadMoreList(list: List<CollectContent>) {
        // Appends the next page after the rows already shown.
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

    override fun addContentSuccess() {
        ToastUtil.toastShortMessage("添加成功")
        // Posted on the default EventBus before finish(), so subscribers learn that notes were
        // added.
        EventBus.getDefault().post(AlbumContentEvent())
        finish()
    }

    override fun addContentFailure() {
        ToastUtil.toastShortMessage("添加失败")
    }

    // Toggles the like state and count of the item back
    override fun likeFailed(tid: String) {
        // Finds the first row with this tid and inverts it: if_praise 1 with praise_num "5"
        // becomes 0 and "4", and if_praise 0 with a null or non-numeric count becomes 1 and "1".
        // notifyItemChanged redraws only that row.
        val index = adapter.data.indexOfFirst { it.tid == tid }
        val ifPraise = adapter.data[index].if_praise
        val likeCount = adapter.data[index].praise_num?.toIntOrNull() ?: 0
        val newLikeCount = if (ifPraise == 1) likeCount - 1 else likeCount + 1
        adapter.data[index].if_praise = if (ifPraise == 1) 0 else 1
        adapter.data[index].praise_num = newLikeCount.toString()
        adapter.notifyItemChanged(index)
    }
}
