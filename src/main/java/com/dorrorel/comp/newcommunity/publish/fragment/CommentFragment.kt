/*
 * Shows a paged list of comments received on the user's threads, and lets the user filter by
 * thread or by sort tab and pin, delete, report, like or reply to each row. The fragment is the
 * view side of CommentPresenter. Its click handlers call presenter methods, and the presenter
 * answers through the CommentInteractor callbacks (updateList, deleteSuccess, topSuccess and the
 * rest), which change the list and tell the adapter. The current page lives in page, while the
 * selected tab and thread position are class-level values on CommentPresenter that updateList
 * compares to decide whether to drop old rows. Manage mode collects (cid, comment_id) pairs for
 * batch deletion. A reply opens an ImsDetailPopup whose mention button opens a bottom dialog of
 * friends.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toCommentDetailActivity
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.AllThreadsAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.CommentListAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishFriendsAdapter
import com.dorrorel.comp.newcommunity.publish.bean.FriendBean
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.AllThreadsBean
import com.dorrorel.comp.newcommunity.publish.data.AllThreadsListBean
import com.dorrorel.comp.newcommunity.publish.interactor.CommentInteractor
import com.dorrorel.comp.newcommunity.publish.interactor.SimpleXPopupCallback
import com.dorrorel.comp.newcommunity.publish.presenter.CommentPresenter
import com.dorrorel.comp.newcommunity.publish.view.BottomMenuDialog
import com.dorrorel.comp.newcommunity.publish.view.dp
import com.dorrorel.comp.newcommunity.publish.view.xpop.ImsDetailPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnImgDetailsBack
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.NewCommentList
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.mentions.edit.User
import com.dorrorel.lib.widgets.view.mentions.edit.listener.InsertData
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

/**
 * nucleus5 reads this annotation to create the CommentPresenter that BaseFragment exposes as
 * presenter, which every handler below calls.
 */
@RequiresPresenter(CommentPresenter::class)
class CommentFragment : BaseFragment<CommentPresenter>(), CommentInteractor {


    private val mBack: LinearLayout by bindView(R.id.ll_back)
    val mTitle: TextView by bindView(R.id.tv_title)
    private val mManageTv: TextView by bindView(R.id.tv_manage)
    private val mRecyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val mAllIdRv: RecyclerView by bindView(R.id.all_id_rv)
    /**
     * Pull-to-refresh container. Its refresh listener reloads page 1, and updateList or
     * updateListError ends the refresh animation.
     */
    private val failureView: SmartRefreshLayout by bindView(R.id.refresh_layout)

    private val tv_null_data: LinearLayout by bindView(R.id.tv_null_data)
    private val mDeleteTv: TextView by bindView(R.id.delete_tv)

    private val mTabAllStatus: ImageView by bindView(R.id.img_all_status)
    private val mTabAll: TextView by bindView(R.id.text_tab_all)
    private val mTabNew: TextView by bindView(R.id.text_tab_new)

    private val mNewTabNew: TextView by bindView(R.id.text_new_tab_new)
    private val mNewTabZan: TextView by bindView(R.id.text_new_tab_zan)
    private val mNewTabReply: TextView by bindView(R.id.text_new_tab_reply)

    /**
     * Built in initView; the handlers below use it with !!, so they rely on initView having run
     * first.
     */
    var adapter: CommentListAdapter? = null
    private var allThreadsAdapter: AllThreadsAdapter? = null

    private val mLinNewTab: LinearLayout by bindView(R.id.lin_new_tab)
    private lateinit var topDialog: BottomMenuDialog
    private lateinit var cancelTopDialog: BottomMenuDialog
    private lateinit var reportDialog: BottomMenuDialog

    private val mLinContent: LinearLayout by bindView(R.id.linear_content)

    /**
     * True while the row checkboxes are shown and the delete button is visible. deleteSuccess and
     * the manage and delete buttons reset it to false.
     */
    private var isManage = false
    /**
     * Tracks whether the thread dropdown mAllIdRv is open; the All tab and dropdown item clicks
     * flip it.
     */
    private var isSelect = false
    /**
     * Row index from the last menu tap (onItemClick_g). topSuccess and a single-row deleteSuccess
     * act on this index, so it must still point at the same row when the response arrives.
     */
    var topPosition = 0
    /**
     * Row index from the last like tap, read by upsSuccess to flip that row's author_like.
     */
    var zanPosition = 0
    /**
     * One-based page of the comment query. Every new filter, tab or refresh sets it back to 1, and
     * scrolling to the bottom increments it.
     */
    private var page = 1
    /**
     * Rows shown by CommentListAdapter. The adapter gets this list when it is created and again
     * through nofi, and updateList, deleteSuccess and the like and pin callbacks change it in
     * place.
     */
    private val list = arrayListOf<NewCommentList>()
    private val allThreadlist = ArrayList<AllThreadsBean>()
    /**
     * Pairs of (cid, comment_id) checked in manage mode. At most one pair exists per comment_id;
     * the delete button groups them by cid to send one request per group.
     */
    val deleteList = ArrayList<Pair<String, String>>()
    /**
     * True from a batch delete until the next single delete, so every batch response reloads.
     */
    private var isBatchDelete = false
    /**
     * Thread filter for getCommentList; null asks for all threads and comes from the synthetic tid
     * "-1" entry.
     */
    private var commentId: Int? = null


    /**
     * Inflates comment_fg_layout through setContentViewKt, which the bindView delegates above then
     * read from. The NBSFragmentSession begin and end calls bracket the inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name, "com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment", container)
        val view = setContentViewKt(
                inflater.inflate(
                        R.layout.comment_fg_layout, container, false
                )
        )
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name, "com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment")
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Sends a page_view event with the current referer from AppTracker once the views are
        // wired.
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "创作者服务中心-创作者权益-评论管理")
                .add("refer_page_name", AppTracker.getReferer())
                .build())
    }

    /**
     * Builds the three menus, wires the row, tab, manage and delete handlers, then starts the
     * first comment load (init) and the thread list load (getAllThreads). Each bindView field is
     * read here, so this must run after the view exists.
     */
    private fun initView() {
        topDialog = BottomMenuDialog.Builder()
                .addItem("取消置顶")
                .addLine()
                .addItem("删除", Color.parseColor("#E02020"))
                .addLine()
                .addItem("举报")
                .addLine()
                .addCancel(true)
                .build()
        cancelTopDialog = BottomMenuDialog.Builder()
                .addItem("置顶")
                .addLine()
                .addItem("删除", Color.parseColor("#E02020"))
                .addLine()
                .addItem("举报")
                .addLine()
                .addCancel(true)
                .build()
        // The report menu has one item per entry from ReportUtil.getReportList. If that returns
        // null, the menu holds only the title and the cancel button.
        reportDialog = BottomMenuDialog.Builder()
                .addTitle("请选择举报的类型", 60.dp)
                .apply {
                    ReportUtil.getReportList(requireContext())?.forEach {
                        addItem(it)
                    }
                }.addCancel(true).build()
        mBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mTitle.text = "评论"
        // A one-column GridLayoutManager. GridLayoutManager extends LinearLayoutManager, which is
        // why the cast in initLoadMoreListener succeeds.
        val manager = GridLayoutManager(context, 1)
        mRecyclerView.layoutManager = manager
        adapter = CommentListAdapter(list, context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter
        // With no item animator, the notifyItemChanged calls for like, pin and checkbox toggles
        // rebind rows in place with no change animation.
        mRecyclerView.itemAnimator = null
        adapter!!.setOnItemClickListener(object : CommentListAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick_g(onClickListener: View.OnClickListener?, mItems: List<NewCommentList>?, poston: Int) {
                val data = mItems?.get(poston)
                // Stored before the menu opens, so the later topSuccess or deleteSuccess callback
                // knows which row the action was for.
                topPosition = poston
                data?.run {
                    // is_top "1" opens cancelTopDialog, whose first action sends type "1". Any
                    // other value opens topDialog, whose first action sends type "2". topSuccess
                    // then flips is_top between "1" and "2".
                    if (is_top == "1") {
                        cancelTopDialog.show(this@CommentFragment) { action ->
                            Log.d("dialog", " 点击了 $action")
                            when (action) {
                                0 -> topComment(comment_id, cid, "1")// 置顶
                                1 -> deleteComment(comment_id, cid)// 删除
                                2 -> reportComment(comment_id, user_id) // 举报
                            }
                        }

                    } else {
                        topDialog.show(this@CommentFragment) { action ->
                            Log.d("dialog", " 点击了 $action")
                            when (action) {
                                0 -> topComment(comment_id, cid, "2")// 取消置顶
                                1 -> deleteComment(comment_id, cid)// 删除
                                2 -> reportComment(comment_id, user_id) // 举报
                            }
                        }

                    }
                }
            }

            override fun onItemClick_d(onClickListener: View.OnClickListener, mItems: List<NewCommentList>, poston: Int) {
                zanPosition = poston
                // A row whose author_like is "2" sends "2"; any other value sends "1". upsSuccess
                // flips the stored flag once the server accepts.
                if ("2" == mItems[poston].author_like) {
                    presenter.reasonComment(mItems[poston].cid, mItems[poston].comment_id, "2")
                } else {
                    presenter.reasonComment(mItems[poston].cid, mItems[poston].comment_id, "1")
                }

            }

            override fun onItemClick_c(onClickListener: View.OnClickListener?, mItems: List<NewCommentList>?, poston: Int) {
                // lastTime is one field shared by every guarded handler, so a tap within 500 ms of
                // any accepted tap is dropped. A dropped tap does not move lastTime: with taps at
                // 1000, 1300 and 1600 ms, the second is dropped and the third runs (600 ms after
                // 1000).
                if (System.currentTimeMillis() - lastTime < 500)
                    return
                lastTime = System.currentTimeMillis()

                val data = mItems?.get(poston)
                data?.run {
                    // Integer.parseInt throws NumberFormatException unless cid is a decimal
                    // integer string.
                    submitComment(nickname, Integer.parseInt(cid), comment_id)
                }
            }

            override fun onItemClick_a(onClickListener: View.OnClickListener?, mItems: List<NewCommentList>?, poston: Int) {
                if (System.currentTimeMillis() - lastTime < 500) {
                    return
                }
                lastTime = System.currentTimeMillis()

                // toLongOrNull gives null for a missing or non-numeric user_id, and that null is
                // passed on to the navigator.
                requireContext().toNewCommunityUserCenter(mItems?.get(poston)?.user_id?.toLongOrNull())
            }

            override fun onItemClick_b(onClickListener: View.OnClickListener?, mItems: List<NewCommentList>?, poston: Int) {
                if (System.currentTimeMillis() - lastTime < 500) {
                    return
                }
                lastTime = System.currentTimeMillis()

                toContentDetailPage(mItems, poston)
            }

            override fun onItemClick_f(onClickListener: View.OnClickListener?, mItems: List<NewCommentList>?, poston: Int) {
                if (System.currentTimeMillis() - lastTime < 500) {
                    return
                }
                lastTime = System.currentTimeMillis()
                context.toCommentDetailActivity(mItems?.get(poston))
            }

            // Checkbox handler used in manage mode. Rows lacking cid or comment_id are ignored
            // completely: no flag change, no redraw, no title update.
            override fun onItemClick_e(onClickListener: CompoundButton.OnCheckedChangeListener?, mItems: List<NewCommentList>?, poston: Int, isChecked: Boolean) {
                val cid = mItems?.get(poston)?.cid
                val comment_id = mItems?.get(poston)?.comment_id
                if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(comment_id)) {
                    val data = mItems?.get(poston)
                    if (isChecked) {
                        // The isSelect flag on the row lets the adapter redraw the checkbox state
                        // when the row is rebound.
                        data?.isSelect = true
                        // Matches on comment_id only, so checking the same row twice still leaves
                        // one pair.
                        var sameData = deleteList.find {
                            it.second == comment_id
                        }
                        if (sameData == null) {
                            deleteList.add(Pair(cid!!, comment_id!!))
                        }
                    } else {
                        data?.isSelect = false
                        var sameData = deleteList.find {
                            it.second.contains(comment_id!!)
                        }
                        // remove uses Pair equality, so the pair leaves the list only if both cid
                        // and comment_id match the stored one.
                        if (sameData != null) {
                            deleteList.remove(Pair(cid!!, comment_id!!))
                        }
                    }
                    if(adapter!=null){
                        adapter!!.notifyItemChanged(poston)
                    }

                    // The title doubles as the selection counter, e.g. three checked rows show
                    // 已选（3）.
                    mTitle.text = "已选（${deleteList.size}）"
                }
            }

            override fun onItemClickComment(id: Int) {
                if (System.currentTimeMillis() - lastTime < 500)
                    return
                lastTime = System.currentTimeMillis()
                context.toNewCommunityUserCenter(id.toLong())
            }

            override fun onItemClickHT(id: Int) {
                if (System.currentTimeMillis() - lastTime < 500)
                    return
                lastTime = System.currentTimeMillis()
                context.toSubjectDetail(id)

            }

        })
        init()
        initSelect()
        presenter.getAllThreads()
        // A refresh on the All tab (188880) uses the plain query. Any other tab passes the order,
        // orderups and orderheat values held on CommentPresenter.
        failureView.setOnRefreshListener {
            page = 1
            if (CommentPresenter.currentSelectTab == 188880) {
                presenter.getCommentList(commentId, page, 10)
            } else {
                presenter.getCommentList(commentId, page, 10, CommentPresenter.order, CommentPresenter.orderups, CommentPresenter.orderheat)
            }
        }
        initLoadMoreListener()
        // Toggles manage mode. Leaving it empties deleteList; entering shows the delete button and
        // the current count in the title.
        mManageTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (isManage) {
                    isManage = false
                    adapter!!.setManage(isManage)
                    mDeleteTv.visibility = View.GONE
                    mManageTv.text = "管理"
                    mTitle.text = "评论"
                    deleteList.clear()
                } else {
                    isManage = true
                    adapter!!.setManage(isManage)
                    mDeleteTv.visibility = View.VISIBLE
                    mManageTv.text = "完成"
                    mTitle.text = "已选（${deleteList.size}）"

                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mDeleteTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (deleteList.size > 0) {
                    isBatchDelete = true
                    // Builds a comma list of comment ids per cid by prepending each id and then
                    // dropping the trailing comma. For ids "a" then "b" under one cid: "a,"
                    // becomes "b,a," and then "b,a". Each group is non-empty, so the substring
                    // never receives a negative end.
                    val group = deleteList.groupBy { it.first }
                    group.entries.forEach { map ->
                        var cids = ""
                        map.value.forEach {
                            cids = it.second + "," + cids
                        }
                        cids = cids.substring(0, cids.length - 1)
                        presenter.deleteComment(map.key, cids, "2")
                    }
                } else {
                    // With nothing selected, the delete button only leaves manage mode.
                    isManage = false
                    adapter!!.setManage(isManage)
                    mDeleteTv.visibility = View.GONE
                    mManageTv.text = "管理"
                    mTitle.text = "评论"

                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // Selects the All tab (188880), opens or closes the thread dropdown, and reloads page 1
        // with no sort parameters.
        mTabAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                CommentPresenter.currentSelectTab = 188880
                if (isSelect) {
                    isSelect = false
                    mAllIdRv.visibility = View.GONE
                    mTabAllStatus.setImageResource(R.drawable.icon_comment_down)

                } else {
                    isSelect = true
                    mAllIdRv.visibility = View.VISIBLE
                    mTabAllStatus.setImageResource(R.drawable.icon_comment_up)

                }
                tabSelected(0)
                page = 1
                presenter.getCommentList(commentId, page, 10)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mTabNew.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                CommentPresenter.currentSelectTab = 188881
                tabSelected(1)
                page = 1
                // The fourth positional argument is "1"; the sub tabs below pass "1" through the
                // named mOrderups or mOrderheat parameters instead.
                presenter.getCommentList(commentId, page, 10, "1")
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mNewTabNew.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // The sub tabs reload only when the tab actually changes, so tapping the active
                // one sends no request.
                if (CommentPresenter.currentSelectTab != 188881) {
                    CommentPresenter.currentSelectTab = 188881
                    newTabSelected(0)
                    page = 1
                    presenter.getCommentList(commentId, page, 10, "1")
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mNewTabZan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (CommentPresenter.currentSelectTab != 188882) {
                    CommentPresenter.currentSelectTab = 188882
                    newTabSelected(1)
                    page = 1
                    presenter.getCommentList(commentId, page, 10, mOrderups = "1")
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mNewTabReply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                if (CommentPresenter.currentSelectTab != 188883) {
                    CommentPresenter.currentSelectTab = 188883
                    newTabSelected(2)
                    page = 1
                    presenter.getCommentList(commentId, page, 10, mOrderheat = "1")

                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    /**
     * Position 0 hides the sort row and sets the content's top margin to 0. Any other position
     * shows the sort row, pushes the content down by 40 dp to make room for it, and closes the
     * thread dropdown.
     */
    private fun tabSelected(position: Int) {
        if (position == 0) {
            mTabAll.setTextColor(Color.parseColor("#303532"))
            mTabNew.setTextColor(Color.parseColor("#999999"))
            mLinNewTab.visibility = View.GONE
            val layoutParams = mLinContent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0.dp2px()
            mLinContent.layoutParams = layoutParams
        } else {
            mTabAll.setTextColor(Color.parseColor("#999999"))
            mTabNew.setTextColor(Color.parseColor("#303532"))
            mLinNewTab.visibility = View.VISIBLE
            mAllIdRv.visibility = View.GONE
            val layoutParams = mLinContent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 40.dp2px()
            mLinContent.layoutParams = layoutParams
            // Marks the dropdown as open even though it was just hidden. The next All tab click
            // therefore takes its closing branch, and the dropdown stays shut with the down arrow.
            isSelect = true
        }

    }

    /**
     * Highlights one of the three sort tabs. A position outside 0 to 2 leaves all colors
     * unchanged.
     */
    private fun newTabSelected(position: Int) {
        when (position) {
            0 -> {
                mNewTabNew.setTextColor(Color.parseColor("#303532"))
                mNewTabZan.setTextColor(Color.parseColor("#999999"))
                mNewTabReply.setTextColor(Color.parseColor("#999999"))
            }
            1 -> {
                mNewTabNew.setTextColor(Color.parseColor("#999999"))
                mNewTabZan.setTextColor(Color.parseColor("#303532"))
                mNewTabReply.setTextColor(Color.parseColor("#999999"))
            }
            2 -> {
                mNewTabNew.setTextColor(Color.parseColor("#999999"))
                mNewTabZan.setTextColor(Color.parseColor("#999999"))
                mNewTabReply.setTextColor(Color.parseColor("#303532"))
            }
        }

    }

    /**
     * Sets up the thread dropdown. Its rows come from allThreadlist, which getAllThreadsSuccess
     * fills.
     */
    private fun initSelect() {
        val manager = GridLayoutManager(context, 1)
        mAllIdRv.layoutManager = manager
        allThreadsAdapter = AllThreadsAdapter(allThreadlist, context)
        mAllIdRv.setHasFixedSize(true)
        mAllIdRv.adapter = allThreadsAdapter
        allThreadsAdapter!!.setOnItemClickListener(object : AllThreadsAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick_a(listener: View.OnClickListener?, list: List<AllThreadsBean>?, i: Int) {
                // The position is saved on CommentPresenter so updateList can tell that the thread
                // changed and drop the old rows.
                CommentPresenter.currentSelectItemPosition = i
                // tid "-1" is the synthetic All entry and clears the filter. Any other tid must
                // parse as an Int, or toInt throws.
                commentId = if (allThreadlist[i].tid == "-1") {
                    null
                } else {
                    allThreadlist[i].tid.toInt()
                }
                mTabAll.text = allThreadlist[i].title
                page = 1
                presenter.getCommentList(commentId, page, 10)
                // A pick is made while the dropdown is open, so this toggle normally closes it.
                if (isSelect) {
                    isSelect = false
                    mAllIdRv.visibility = View.GONE
                    mTabAllStatus.setImageResource(R.drawable.icon_comment_down)

                } else {
                    isSelect = true
                    mAllIdRv.visibility = View.VISIBLE
                    mTabAllStatus.setImageResource(R.drawable.icon_comment_up)
                }
            }
        })
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this::class.java.name, "com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment")
        super.onResume()
        if (mKeyboardResizer != null) {
            mKeyboardResizer!!.onResume(activity)
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this::class.java.name, "com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this::class.java.name, this)
        super.onPause()
        if (mKeyboardResizer != null) {
            mKeyboardResizer!!.onPause(activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mKeyboardResizer != null) {
            mKeyboardResizer!!.onDestroy(activity)
        }
    }


    /**
     * The first load: page 1, commentId still null, no sort parameters.
     */
    private fun init() {
        presenter.getCommentList(commentId, page, 10)
    }

    /**
     * Puts a page of results into list and switches between the list and the empty view. The row
     * array and the selection are cleared when page is 1, or when the tab or thread position
     * changed since the previous response. result must not be null, since !! throws on null.
     */
    override fun updateList(result: MutableList<NewCommentList>?) {
        if (page == 1) {
            deleteList.clear()
            list.clear()
        }
        // Example: the last response was tab 188880, item 0, and the user now picks item 2. The
        // positions differ, so old rows and selections are dropped and page goes back to 1, even
        // for a load-more response.
        if ((CommentPresenter.lastSelectTab != CommentPresenter.currentSelectTab) || CommentPresenter.lastSelectTab == CommentPresenter.currentSelectTab && (CommentPresenter.lastSelectItemPosition != CommentPresenter.currentSelectItemPosition)) {
            deleteList.clear()
            list.clear()
            page = 1
        }
        result!!.forEach {
            list.add(it)
        }
        if (failureView.isRefreshing) {
            failureView.finishRefresh()
        }
        // With no rows, the manage button is hidden as well, so manage mode cannot be entered on
        // an empty list.
        if (list.size > 0) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            mManageTv.visibility = View.VISIBLE
            adapter!!.nofi(list)
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            mManageTv.visibility = View.GONE

        }
        // Records what this response was for; the next call compares against these values.
        CommentPresenter.lastSelectTab = CommentPresenter.currentSelectTab
        CommentPresenter.lastSelectItemPosition = CommentPresenter.currentSelectItemPosition
    }

    /**
     * On failure the rows already loaded stay on screen. The empty view appears only when nothing
     * is loaded yet. page is left as it was.
     */
    override fun updateListError() {
        if (failureView.isRefreshing) {
            failureView.finishRefresh()
        }
        if (list.size > 0) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            adapter!!.nofi(list)
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE

        }

    }


    /**
     * Flips author_like for the row at zanPosition: "1" becomes "2" with a like toast, anything
     * else becomes "1".
     */
    override fun upsSuccess() {
        if (list[zanPosition].author_like == "1") {
            ToastUtil.toastShortMessage("点赞成功")
            list[zanPosition].author_like = "2"
        } else {
            ToastUtil.toastShortMessage("取消点赞")
            list[zanPosition].author_like = "1"

        }
        adapter?.notifyItemChanged(zanPosition)
    }

    override fun pinlenSuccess() {
        ToastUtil.toastShortMessage("评论成功")
    }

    /**
     * Always leaves manage mode. After a batch delete, or while deleteList still has pairs, the
     * whole list reloads from page 1. Otherwise only the row at topPosition is removed locally.
     */
    override fun deleteSuccess() {
        isManage = false
        adapter!!.setManage(isManage)
        mDeleteTv.visibility = View.GONE
        mManageTv.text = "管理"
        mTitle.text = "评论"
        if (deleteList.size > 0 || isBatchDelete) {
            deleteList.clear()
            list.clear()
            page = 1
            presenter.getCommentList(commentId, page, 10)
        } else {
            // This single-row path relies on topPosition, which the menu tap set before
            // deleteComment ran.
            list.removeAt(topPosition)
            adapter?.notifyItemRemoved(topPosition)
            // Rows below rebind, as their click handlers hold the position they were bound at.
            adapter?.notifyItemRangeChanged(topPosition, list.size - topPosition)
        }

    }

    /**
     * Flips is_top for the row at topPosition: "1" becomes "2" with one toast, anything else
     * becomes "1" with the other. The row is then redrawn.
     */
    override fun topSuccess() {
        if (list[topPosition].is_top == "1") {
            ToastUtil.toastShortMessage("置顶成功")
            list[topPosition].is_top = "2"
        } else {
            ToastUtil.toastShortMessage("取消置顶")
            list[topPosition].is_top = "1"
        }
        adapter?.notifyItemChanged(topPosition)
    }


    /**
     * Rebuilds the dropdown on every response. Index 0 is always the synthetic tid "-1" entry, so
     * dropdown position i maps to result.list[i - 1] for i ≥ 1.
     */
    override fun getAllThreadsSuccess(result: AllThreadsListBean) {
        val allThreads = AllThreadsBean("-1", "全部评论")
        allThreadlist.clear()
        allThreadlist.add(allThreads)
        if (result.list.isNotEmpty()) {
            allThreadlist.addAll(result.list)
        }
        allThreadsAdapter!!.setData(allThreadlist)

    }

    /**
     * Replaces the friend list with the first page. Load more stays on while fewer than total
     * friends are loaded: with total 25 and 20 loaded it is enabled; with 25 loaded it is
     * disabled. A null response or list changes only the refresh state.
     */
    override fun getFriendsSuccess(t: FriendListResp?) {
        mFriendsPrl?.stopRefresh()
        if (t != null && t.list != null) {
            if (t.list!!.size == 0) {
                mFriendsEmpty?.visibility = View.VISIBLE
                mFriendsRv?.visibility = View.GONE
            } else {
                mFriendsEmpty?.visibility = View.GONE
                mFriendsRv?.visibility = View.VISIBLE
                mFriendAdapter.setNewData(t.list)
                if (mFriendAdapter.data.size >= t.total) {
                    mFriendsRv?.setLoadMoreEnable(false)
                } else {
                    mFriendsRv?.setLoadMoreEnable(true)
                }
            }
        }
    }

    /**
     * Appends the next page of friends and applies the same loaded-versus-total rule to load more.
     */
    override fun getFriendsMoreSuccess(t: FriendListResp) {
        mFriendsPrl?.stopRefresh()
        if (t.list != null) {
            mFriendAdapter.addMore(t.list)
            mFriendsRv?.setIdle()
            if (mFriendAdapter.data.size >= t.total) {
                mFriendsRv?.setLoadMoreEnable(false)
            } else {
                mFriendsRv?.setLoadMoreEnable(true)
            }
        }
    }

    /**
     * Loads the next page when scrolling stops with the last row visible. Example: with 10 rows
     * and last visible index 9, 9 + 1 == 10, so page becomes 2 and getCommentListMore(2) is sent.
     */
    private fun initLoadMoreListener() {
        mRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastVisibleItem = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast succeeds because the layout manager set in initView is a
                // GridLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter!!.itemCount) {
                    page++
                    presenter.getCommentListMore(page)
                }
            }
        })
    }

    /**
     * Opens the report menu for a row. The chosen index plus one becomes the type id, so index 0
     * sends "1". The request is skipped if either id is empty.
     */
    internal fun reportComment(commentId: String?, uid: String?) {
        reportDialog.show(this) { action ->
            Log.d("dialog", " 点击了 $action")
            val typeId = (action + 1).toString()
            if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(uid)) {
                presenter.reportComment(uid!!, commentId!!, typeId)
            }
        }
    }

    /**
     * Clears isBatchDelete so that deleteSuccess takes the single-row path, unless deleteList
     * still holds checked pairs.
     */
    internal fun deleteComment(commentId: String?, cid: String?) {
        if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(cid)) {
            isBatchDelete = false
            presenter.deleteComment(cid!!, commentId!!, "2")
        }
    }

    /**
     * Pinning and unpinning both go through cancelTopComment; type tells them apart.
     */
    internal fun topComment(commentId: String?, cid: String?, type: String) {
        if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(cid)) {
            presenter.cancelTopComment(cid!!, commentId!!, type)
        }
    }

    /**
     * Time of the last accepted tap, in epoch milliseconds, shared by every guarded row handler.
     */
    internal var lastTime: Long = 0


    /**
     * Opens the thread behind a row. ttype "3" opens the video page and anything else opens the
     * image page. The id defaults to 0 when the row or its cid is null, and toInt throws on a
     * non-numeric cid.
     */
    internal fun toContentDetailPage(mItems: List<NewCommentList>?, poston: Int) {
        val data = mItems?.get(poston)
        val cid = data?.cid
        var id = 0
        if (mItems != null && data != null && cid != null) {
            id = cid.toInt()
        }
        if (data?.ttype == "3") {
            context.toVideoDetails(id)
        } else {
            context.toImgsDetails(id)
        }
    }

    /**
     * Non-null while a reply popup exists. onDismiss sets it back to null.
     */
    private var imsDetailPopup: ImsDetailPopup? = null

    /**
     * Opens the reply popup for a comment. It does nothing when the fragment is not visible. While
     * a popup exists, a second call only refocuses its edit text, and the popup keeps the
     * replayWho, tId and parentId it was built with.
     */
    internal fun submitComment(replayWho: String?, tId: Int, parentId: String?) {
        if (!isVisible) {
            return
        }
        if (imsDetailPopup == null) {
            imsDetailPopup = ImsDetailPopup(requireContext(), replayWho, null,
                    object : OnImgDetailsBack {
                        override fun onGetCommentText(comment: String) {
                            // Blank or whitespace-only text shows a toast and sends nothing.
                            if (comment.isBlank()) {
                                ToastUtil.toastShortMessage("请输入评论内容")
                                return
                            }
                            presenter.addComment(comment, parentId, tId.toString())
                        }

                        // Stores the popup's edit text so that a friend picked in the mention
                        // dialog can be inserted into it.
                        override fun onGetCommentAt(comment: String, edittext: MentionEditText) {
                            mEtContent = edittext
                            showFriendDialog()
                        }
                    })
            // The popup is destroyed on dismiss, and onDismiss clears imsDetailPopup. The next
            // reply therefore builds a new popup with that row's target ids.
            XPopup.Builder(context)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleXPopupCallback() {
                        override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                            imsDetailPopup = null
                            KeyboardUtils.hideSoftInput(popupView)
                        }
                    }).isDestroyOnDismiss(true)
                    .asCustom(imsDetailPopup).show()
        } else {
            imsDetailPopup?.setEditTextFouse()
        }
    }

    /**
     * Views of the friend dialog. Each showFriendDialog call creates a new dialog and assigns all
     * of these again.
     */
    private var mFriendsDialog: Dialog? = null
    private var mFriendsEmpty: View? = null
    private var mFriendsRv: LoadMoreRecyclerView? = null
    private var mFriendsPrl: PullRefreshLayout? = null
    private var mKeyboardResizer: KeyboardResizer? = null
    private var mEtContent: MentionEditText? = null
    /**
     * Created once with the fragment and reused by every friend dialog, so it keeps earlier data
     * until the next getFriendsSuccess replaces it.
     */
    private val mFriendAdapter = NewPublishFriendsAdapter(null, object : NewPublishFriendsAdapter.OnFriendsListClickListener {
        override fun onItemClick(view: View, data: FriendBean) {
            // The mention length counts the username plus 2. Example: 290 characters of text and
            // an 8-character username give exactly 300, so a toast shows and nothing is inserted.
            if (mEtContent?.text.toString().length + (data.username.length + 2) == 300) {
                ToastUtil.toastShortMessage("评论字数限制300字以下")
            } else {
                var user = User(data.uid.toString(), data.username)
                mEtContent?.insert(user as InsertData?)
                mSelectFriend.add(data)
                mFriendsDialog?.dismiss()
            }
        }

    })

    private var mSelectFriend = ArrayList<FriendBean>()

    /**
     * Builds a bottom dialog at full width and half the screen height. For a 2000 px tall display
     * it is 1000 px high. Pull-to-refresh is disabled in it; paging runs through load more and
     * filtering through the keyword box.
     */
    private fun showFriendDialog() {
        mFriendsDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mFriendsDialog?.setCanceledOnTouchOutside(true)
        mFriendsDialog?.setCancelable(true)
        val window = mFriendsDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_animation)
        val display = window?.windowManager?.defaultDisplay
        val outSize = Point()
        display?.getSize(outSize)
        val height = outSize.y
        val view = View.inflate(context, R.layout.choose_friends_dialog, null)
        window?.setContentView(view)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height / 2)
        mFriendsRv = view.findViewById(R.id.rv)
        mFriendsPrl = view.findViewById(R.id.pull_refresh_layout)
        mFriendsEmpty = view.findViewById(R.id.friend_empty_view)
        mFriendsPrl?.setRefreshEnable(false)
        mFriendsRv?.setLoadMoreEnable(true)
        mFriendsRv?.adapter = mFriendAdapter
        mFriendsRv?.layoutManager = LinearLayoutManager(context)
        // Cancels the presenter's pending request and stops the refresh state before asking for
        // the next page of friends.
        mFriendsRv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.cancelRequest()
                mFriendsPrl?.stopRefresh()
                presenter.getFriendMore()
            }

        })
        val keywords = view.findViewById<EditText>(R.id.keywords)
        // Every edit stores the new keyword on the presenter through setFriendsKeywords.
        keywords.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                presenter.setFriendsKeywords(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        // The keyword is reset to null before the first fetch, so each new dialog starts
        // unfiltered even if the last one had a search term.
        mFriendsDialog?.show()
        presenter.setFriendsKeywords(null)
        presenter.getFriend()

    }

    /**
     * Like the other lifecycle overrides here, this brackets the super call with NBSTraceEngine
     * and NBSFragmentSession calls.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this::class.java.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this::class.java.name, "com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this::class.java.name, "com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
