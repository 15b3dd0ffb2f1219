/*
 * Shows one comment, passed in through the arguments, as a header with its replies listed below in
 * a RecyclerView, and lets the user like, delete, report and bulk-delete them through
 * CommentPresenter. initView reads the argument bean, initParent fills the header, the adapter is
 * built over the bean's children_lists, and init sends the first getCommentDetailsList request.
 * Presenter results come back through the CommentInteractor overrides (updateList, upsSuccess,
 * deleteSuccess and the others). Fields such as isMainZan, isMain, zanPosition/zanItems,
 * deletePosition/deleteItems and deleteList are set before a presenter call and read in the
 * matching callback, so they record which row or header a pending result belongs to. An expression
 * panel (mEk) is kept in step with the soft keyboard through mKeyboardResizer.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.AllThreadsAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.CommentDetailAdapter
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.AllThreadsBean
import com.dorrorel.comp.newcommunity.publish.data.AllThreadsListBean
import com.dorrorel.comp.newcommunity.publish.interactor.CommentInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CommentPresenter
import com.dorrorel.comp.newcommunity.publish.utils.TimeUtils
import com.dorrorel.comp.newcommunity.publish.view.BottomMenuDialog
import com.dorrorel.comp.newcommunity.publish.view.dp
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.data.entity.NewCommentList
import com.dorrorel.comp.newcommunity.publish.data.childBean
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard

import nucleus5.factory.RequiresPresenter

/**
 * The annotation names CommentPresenter as the presenter type. Network actions on this page go
 * through presenter and come back through the CommentInteractor overrides below.
 */
@RequiresPresenter(CommentPresenter::class)
class CommentDetailFragment : BaseFragment<CommentPresenter>(), CommentInteractor,
    ExpressionKeyboard.EkVisibilityListener, ExpressionEditText.Listener,
    MentionEditText.FocusChangeListener, MentionTextView.OnHighlightClick {

    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mManageTv: TextView by bindView(R.id.tv_manage)
    private val mRecyclerView: RecyclerView by bindView(R.id.recyclerView)
    /**
     * Pull-to-refresh container. Its refresh resets page to 1 and refetches, and updateList and
     * updateListError both end a running refresh.
     */
    private val failureView: com.scwang.smart.refresh.layout.SmartRefreshLayout by bindView(id = R.id.refresh_layout)

    private val tv_null_data: LinearLayout by bindView(R.id.tv_null_data)
    private val ll_ed_view: LinearLayout by bindView(R.id.ll_ed_view)
    private val mEk: ExpressionKeyboard by bindView(R.id.ek)
    private val mEmotion_btn: ImageView by bindView(R.id.emotion_btn)
    private val mEtContent: MentionEditText by bindView(R.id.et_content)
    private val mDeleteTv: TextView by bindView(R.id.delete_tv)
    private val leftIconIv: ImageView by bindView(R.id.zan_im_left)
    private val rightIconIv: ImageView by bindView(R.id.zan_im_right)
    private val nameTv: TextView by bindView(R.id.tv_name)
    private val timeTv: TextView by bindView(R.id.tv_time)
    private val pinlTv: MentionTextView by bindView(R.id.tv_pinl_cont)
    private val pinLLl: LinearLayout by bindView(R.id.ll_hf_edit)
    private val ll_zan: LinearLayout by bindView(R.id.ll_zan)
    private val iv_zan: ImageView by bindView(R.id.iv_zan)
    private val ll_zan_gl: LinearLayout by bindView(R.id.ll_zan_gl)
    /**
     * Set as pinlTv's parser, so the mention and topic spans in the header text call back into
     * highlightCallBack and highlightTopicCallBack.
     */
    private val mTagParser = Parser()

    private var adapter: CommentDetailAdapter? = null
    private var allThreadsAdapter: AllThreadsAdapter? = null
    private lateinit var menuDialog: BottomMenuDialog
    private lateinit var reportDialog: BottomMenuDialog
    /**
     * Page number, counted from 1, requested with a page size of 10. It goes back to 1 on refresh
     * and after a bulk delete, and the scroll listener in initLoadMoreListener increases it.
     */
    private var page = 1
    /**
     * Set in initParent from bean.comment_id and stays null when bean is null. It is the id used
     * in every list request.
     */
    private var commentId: Int? = null
    /**
     * The header comment from the arguments. Its children_lists seeds the adapter, and its
     * author_like is flipped locally when a header like succeeds.
     */
    private var bean: NewCommentList? = null
    /**
     * Set to true only when delete is picked from the header menu. deleteSuccess then closes the
     * page instead of removing a row.
     */
    private var isMain = false

    /**
     * Copy of the last result given to updateList. The bulk delete takes the cid of its first
     * element.
     */
    private val list: ArrayList<NewCommentList> = ArrayList()
    /**
     * comment_ids checked in manage mode, each held once. Its size is shown in the title.
     */
    private val deleteList: ArrayList<String> = ArrayList()
    private val allThreadlist: ArrayList<AllThreadsBean> = ArrayList()

    /**
     * Reply target ids, stored by showPinl.
     */
    private var tid = ""
    private var parent_id = ""
    private var mKeyboardResizer: KeyboardResizer? = null

    /**
     * Whether the adapter shows selection checkboxes. The manage button and deleteSuccess toggle
     * it.
     */
    private var isManage = false

    /**
     * Tells upsSuccess whether the pending like result is for the header (true) or for the row at
     * zanPosition (false).
     */
    private var isMainZan = false

    /**
     * deletePosition/deleteItems record the row picked from a row menu, so deleteSuccess can
     * remove that single row.
     */
    private var deletePosition = 0
    private var zanPosition = 0
    private var zanItems: MutableList<childBean>? = null
    private var deleteItems: MutableList<childBean>? = null
    /**
     * Time of the last accepted tap, shared by the debounced row handlers. A tap within 500 ms of
     * the previous accepted one is dropped, whichever row it hits.
     */
    private var lastTime = 0L

    /**
     * Posted with a delay from the emotion button, so the panel is shown after the soft keyboard
     * toggle has taken effect.
     */
    var runnable = Runnable {
        mEk.visibility = View.VISIBLE
    }
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(
            inflater.inflate(
                R.layout.comment_detail_layout,
                container,
                false
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The order of steps matters. initParent needs bean from the arguments, and init() sends its
     * first request with the commentId that initParent sets.
     */
    private fun initView() {

        // The handlers below treat callback index 0 as delete and 1 as report, so reordering these
        // items changes which action runs.
        menuDialog = BottomMenuDialog.Builder()
            .addItem("删除", Color.parseColor("#E02020"))
            .addLine()
            .addItem("举报")
            .addLine()
            .addCancel(true)
            .build()

        // The report types come from ReportUtil in list order. reportComment sends the chosen
        // index plus one, so the third item is sent as "3".
        val builder = BottomMenuDialog.Builder()
        builder.addTitle("请选择举报的类型", 60.dp)
        val reportList = ReportUtil.getReportList(requireContext())
        if (reportList != null) {
            for (s in reportList) {
                builder.addItem(s)
            }
        }
        reportDialog = builder.addCancel(true).build()

        mBack.setOnClickListener {
            finish()
        }

        mTitle.setText("评论详情")

        // With no arguments, bean stays null: the header stays empty, commentId stays null and the
        // adapter gets a null list.
        val bundle = arguments
        if (bundle != null) {
            val bean = bundle.getBundle("data")?.getParcelable<NewCommentList>("bean")
            this.bean = bean!!
        }

        initParent()

        val llm = GridLayoutManager(context, 1)
        mRecyclerView.layoutManager = llm
        adapter = CommentDetailAdapter(bean?.children_lists, context)
        mRecyclerView.setHasFixedSize(true)
        // With no item animator, like toggles and row removals redraw in place without change
        // animations.
        mRecyclerView.itemAnimator = null
        mRecyclerView.adapter = adapter

        // The recycler and manage button are only switched on here when the argument already has
        // replies. updateList decides again once the server answers.
        if ((bean?.children_lists?.size ?: 0) > 0) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            mManageTv.visibility = View.VISIBLE
        }

        // "2" is the liked state, as upsSuccess shows by flipping "1" to "2" on a successful like.
        // A liked comment gets the is_fabulous icon.
        if ("2" == bean?.author_like) {
            context?.let {
                Glide.with(it).load(R.drawable.is_fabulous).into(iv_zan)
            }
        } else {
            context?.let {
                Glide.with(it).load(R.drawable.pinl_item_dz).into(iv_zan)
            }
        }
        adapter!!.setOnItemClickListener(object : CommentDetailAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClickHT(id: Int) {
                if (System.currentTimeMillis() - lastTime < 500) return
                lastTime = System.currentTimeMillis()
                id?.let { context.toSubjectDetail(it) }
            }

            override fun onItemClick_a(view: View.OnClickListener?, mItems: MutableList<childBean>?, poston: Int) {
                if (System.currentTimeMillis() - lastTime < 500) return
                lastTime = System.currentTimeMillis()
                requireContext().toNewCommunityUserCenter(mItems?.get(poston)?.user_id?.toLongOrNull())
            }

            override fun onItemClick_b(view: View.OnClickListener?, mItems: MutableList<childBean>?, poston: Int) {
                if (System.currentTimeMillis() - lastTime < 500) return
                lastTime = System.currentTimeMillis()
                toContentDetailPage()
            }

            override fun onItemClick_c(view: View.OnClickListener?, mItems: MutableList<childBean>?, poston: Int) {
                if (System.currentTimeMillis() - lastTime < 500) return
                lastTime = System.currentTimeMillis()
                toContentDetailPage()
            }

            // Records the list and position for upsSuccess and sends the row's current state. For
            // example, a row with author_like "2" sends "2", and upsSuccess then sets it to "1".
            // isMainZan is not set here, so the result goes to the row branch.
            override fun onItemClick_d(view: View.OnClickListener, mItems: MutableList<childBean>, poston: Int) {
                zanPosition = poston
                zanItems = mItems
                if ("2" == mItems[poston].author_like) {
                    presenter.reasonComment(mItems[poston].cid, mItems[poston].comment_id, "2")
                } else {
                    presenter.reasonComment(mItems[poston].cid, mItems[poston].comment_id, "1")
                }
            }

            // Keeps deleteList in step with the checkboxes. The contains checks keep each id once,
            // and the title count is refreshed on every toggle.
            override fun onItemClick_e(view: CompoundButton.OnCheckedChangeListener?, mItems: MutableList<childBean>?, poston: Int, isChecked: Boolean) {
                if (isChecked) {
                    if (!deleteList.contains(mItems?.get(poston)?.comment_id)) {
                        deleteList.add(mItems?.get(poston)?.comment_id!!)
                    }
                } else {
                    if (deleteList.contains(mItems?.get(poston)?.comment_id)) {
                        deleteList.remove(mItems?.get(poston)?.comment_id)
                    }
                }
                mTitle.setText("已选（" + deleteList.size + "）")
            }

            override fun onItemClick_f(view: View.OnClickListener?, mItems: MutableList<childBean>?, poston: Int) {
            }

            override fun onItemClick_g(
                view: View.OnClickListener?,
                mItems: MutableList<childBean>?,
                poston: Int
            ) {

                // The row is captured before the dialog opens, so the dialog callback acts on the
                // row that was tapped.
                var bean = mItems?.get(poston)

                // Read by deleteSuccess when the delete was for a single row rather than the
                // selection.
                deletePosition = poston
                deleteItems = mItems

                menuDialog.show(this@CommentDetailFragment) { i ->
                    Log.d("dialog", " 点击了 " + i);
                    when (i) {
                        0 -> {//删除
                            deleteComment(bean?.comment_id, bean?.cid)
                        }

                        1 -> {//举报
                            reportComment(bean?.comment_id, bean?.user_id)
                        }
                    }
                }
            }

            override fun onItemClickComment(id: Int) {
                if (System.currentTimeMillis() - lastTime < 500) return
                lastTime = System.currentTimeMillis()
                id?.let { context.toNewCommunityUserCenter(id.toLong()) }
            }
        })

        init()

        failureView.setOnRefreshListener {
            page = 1
            presenter.getCommentDetailsList(commentId, page, 10)
        }

        // Leaving manage mode clears the selection. Entering it shows the current count in the
        // title.
        mManageTv.setOnClickListener {
            if (isManage) {
                isManage = false
                adapter!!.setManage(isManage)
                mDeleteTv.visibility = View.GONE
                mManageTv.setText("管理")
                mTitle.setText("评论详情")
                deleteList.clear()
            } else {
                isManage = true
                adapter!!.setManage(isManage)
                mDeleteTv.visibility = View.VISIBLE
                mManageTv.setText("完成")
                mTitle.setText("已选（" + deleteList.size + "）")
            }
        }

        // Joins the ids in reverse order by prepending. For example, [a, b, c] gives "c,b,a,", and
        // the substring drops the trailing comma to give "c,b,a". With an empty list, no request
        // is sent. With nothing selected, the button only leaves manage mode.
        mDeleteTv.setOnClickListener {
            if (deleteList.size > 0) {
                var idd = ""
                for (i in 0..deleteList.size - 1) {
                    idd = deleteList[i] + "," + idd
                }
                idd = idd.substring(0, idd.length - 1)
                list.firstOrNull()?.let { presenter.deleteComment(it.cid, idd, "2") }
            } else {
                isManage = false
                adapter!!.setManage(isManage)
                mDeleteTv.visibility = View.GONE
                mManageTv.setText("管理")
                mTitle.setText("评论详情")
            }
        }

        // isMainZan is set first so upsSuccess updates the header. The request carries the
        // header's current state, "1" or "2", the same convention as row likes. Nothing is sent
        // when cid or comment_id is empty.
        ll_zan.setOnClick(500) {
            val cid = bean?.cid ?: ""
            val commId = bean?.comment_id ?: ""
            isMainZan = true
            if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(commId)) {
                if (bean?.author_like == "1") {
                    presenter.reasonComment(bean?.cid!!, bean?.comment_id!!, "1")
                } else {
                    presenter.reasonComment(bean?.cid!!, bean?.comment_id!!, "2")
                }
            }
        }

        // Same menu as the rows. Only delete sets isMain, so a successful delete closes the page.
        ll_zan_gl.setOnClick(500) {
            menuDialog.show(this@CommentDetailFragment) { i ->
                when (i) {
                    0 -> {//删除
                        isMain = true
                        deleteComment(bean?.comment_id, bean?.cid)
                    }

                    1 -> {//举报
                        reportComment(bean?.comment_id, bean?.user_id)
                    }
                }
            }
        }
    }

    /**
     * Fills the header from bean. create_time is read as seconds or milliseconds by
     * TimeUtils.formatYMD, with 0 when missing. The content goes through
     * TopicAndLockFriends.getMessageShow and is shown with LinkMovementMethod, so its spans take
     * clicks.
     */
    private fun initParent() {
        commentId = bean?.comment_id?.toInt()
        context?.let {
            Glide.with(it).load(bean?.pics)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(20))).into(rightIconIv)
        }
        context?.let {
            Glide.with(it).load(bean?.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(leftIconIv)
        }
        nameTv.setText(bean?.nickname)
        timeTv.setText(TimeUtils.formatYMD(bean?.create_time?.toLong() ?: 0))
        pinlTv.movementMethod = LinkMovementMethod()
        pinlTv.setParserConverter(mTagParser)
        pinlTv.setOnClickCallBack(this)
        pinlTv.text = TopicAndLockFriends.getMessageShow(bean?.content)
        leftIconIv.setOnClick(500) {
            requireContext().toNewCommunityUserCenter(bean?.user_id?.toLongOrNull())
        }
        pinLLl.setOnClick(500) {
            toContentDetailPage()
        }
        rightIconIv.setOnClick(500) {
            toContentDetailPage()
        }
    }

    /**
     * Opens the reply input: stores the target ids, shows the input row, hides the expression
     * panel so only the soft keyboard is up, and focuses the editor.
     */
    private fun showPinl(tidd: String, parent_idd: String) {
        tid = tidd
        parent_id = parent_idd
        Log.d("评论点击111", "===")
        ll_ed_view.visibility = View.VISIBLE
        mEk.visibility = View.GONE
        showKeyboard(mEtContent)
    }


    /**
     * Closes the expression panel through the resizer when the fragment is hidden, so it is not
     * left open on return.
     */
    override fun onSupportInvisible() {
        Log.d("表情显示33333", "${mEtContent.hasFocus()}")
        if (mEk.visibility == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
        }
        super.onSupportInvisible()
    }

    /**
     * onResume, onPause and onDestroyView forward the lifecycle to mKeyboardResizer, which is null
     * until init() has run.
     */
    override fun onResume() {
        Log.d("表情显示44444", "${mEtContent.hasFocus()}")
        super.onResume()
        mKeyboardResizer?.onResume(activity)
    }

    override fun onPause() {
        Log.d("表情显示5555", "${mEtContent.hasFocus()}")
        super.onPause()
        mKeyboardResizer?.onPause(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mKeyboardResizer?.onDestroy(activity)
    }

    /**
     * Sends the first page request, then sets up the keyboard coordination. When the soft keyboard
     * opens because mEtContent has focus, the expression panel is hidden so the two are not shown
     * at once.
     */
    private fun init() {
        presenter.getCommentDetailsList(commentId, page, 10)
        mKeyboardResizer = KeyboardResizer(activity, mEk, object : KeyboardResizerCallBacks {
            override fun onKeyboardVisibilityChanged(visible: Boolean, height: Int) {
                if (visible) {
                    //软键盘弹起
                    if (mEtContent.hasFocus()) {
                        //软键盘弹起是因为 mEtContent 获取焦点而引起的
                        Log.d("评论", "4444444")
                        mEk.visibility = View.GONE

                    } else {
                        Log.d("评论", "33333333")
                    }
                } else {
                    if (!visible && !mEk.isShowing) {
                        //软键盘收起 并 自定义键盘收起 的情况
                        if (mEtContent.hasFocus()) {
                            Log.d("评论", "11111111")
                        } else {
                            Log.d("评论", "0000000")
                        }
                    }

                }
            }
        })
        // Returning false leaves the action unconsumed, so the IME's default handling for send
        // goes on.
        mEtContent.imeOptions = EditorInfo.IME_ACTION_SEND
        mEtContent.setOnEditorActionListener { v, actionId, event ->
            //发送

            Log.d("发送", "${mEtContent.text}")
            false
        }
        // Focus changes and panel visibility changes report back to onExpressionEditTextFocused
        // and onEkVisibilityChanged. mEk.close() starts the panel closed.
        mEtContent.addFocusChangeListener(this)
        mEk.setVisibilityListener(this)
        mEk.close()


        // When the panel is showing, it hides and the soft keyboard returns. Otherwise the soft
        // keyboard is toggled and the panel appears 500 ms later through runnable.
        mEmotion_btn.setOnClickListener {
            Log.d("表情显示", "${mEk.isShowing}")
            if (mEk.isShowing) {
                mEk.visibility = View.GONE
                showKeyboard(mEtContent)
            } else {
                toggleSoftInput(mEtContent)
                handler.postDelayed(runnable, 500)
            }
        }

    }

    /**
     * On each ACTION_DOWN it hides the keyboard and the input row. It always returns false, so the
     * event is never reported as consumed.
     */
    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            currentFocus
            //隐藏键盘
            hideKeyboard(mEtContent)

            ll_ed_view.visibility = View.GONE

        }
        return false
    }

    /**
     * requestFocus comes before showSoftInput because the input method opens for the focused view.
     */
    fun showKeyboard(view: View) {
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        view.requestFocus()

        imm.showSoftInput(view, 0)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    /**
     * The view is only used for its context. toggleSoftInput flips the keyboard state for the
     * window as a whole.
     */
    fun toggleSoftInput(view: View) {
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, 0)
    }

    /**
     * Replaces list with the new result; an empty result gives the range 0..-1, which copies
     * nothing. The entry matching the header's cid and comment_id supplies the replies. When it is
     * missing or has no replies, the empty view is shown instead.
     */
    override fun updateList(result: MutableList<NewCommentList>?) {
        deleteList.clear()
        list.clear()
        result!!.size.minus(1).let {
            for (i in 0..it) {
                list.add(result[i])
            }
        }
        if (failureView.isRefreshing) {
            failureView.finishRefresh()
        }
        Log.d("用户信息", "${list.size}===")
        if (list.size > 0) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            mManageTv.visibility = View.VISIBLE
            var nn = list.find { it?.cid == bean?.cid && it?.comment_id == bean?.comment_id }
            if (nn?.children_lists == null || nn.children_lists.size <= 0) {
                tv_null_data.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
                mManageTv.visibility = View.GONE
            } else {
                adapter!!.nofi(nn?.children_lists)
            }
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            mManageTv.visibility = View.GONE
        }
    }

    /**
     * On error, the existing rows are kept and the adapter is reset to the argument's
     * children_lists, but only when an earlier load filled list.
     */
    override fun updateListError() {
        if (failureView.isRefreshing) {
            failureView.finishRefresh()
        }
        Log.d("用户信息", "${list.size}===")
        if (list.size > 0) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            adapter!!.nofi(bean?.children_lists)
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Toggles the keyboard closed and hides the input row and the panel after a reply is posted.
     */
    override fun pinlenSuccess() {
        toggleSoftInput(mEtContent)
        ll_ed_view.visibility = View.GONE
        mEk.visibility = View.GONE
        ToastUtil.toastShortMessage("评论成功")
    }

    override fun upsSuccess() {
        // isMainZan routes this result to the header like state. Otherwise the child at
        // zanPosition in the tapped list is flipped.
        if (isMainZan) {
            isMainZan = false
            // Header branch: "1" means not liked, so a success means it is now liked ("2") and the
            // icon changes to match. Any other value is treated as a cancelled like.
            if (bean?.author_like == "1") {
                ToastUtil.toastShortMessage("点赞成功")
                bean?.author_like = "2"
                context?.let {
                    Glide.with(it).load(R.drawable.is_fabulous).into(iv_zan)
                }
            } else {
                bean?.author_like = "1"
                ToastUtil.toastShortMessage("取消点赞")
                context?.let {
                    Glide.with(it).load(R.drawable.pinl_item_dz).into(iv_zan)
                }
            }
        } else {
            // getOrNull yields null when zanPosition is outside zanItems. The row then gets no
            // update, but the else branch still shows its toast.
            val zanItem = zanItems?.getOrNull(zanPosition)
            if ("1" == zanItem?.author_like) {
                ToastUtil.toastShortMessage("点赞成功")
                zanItem?.author_like = "2"
            } else {
                zanItem?.author_like = "1"
                ToastUtil.toastShortMessage("取消点赞")
            }
            adapter?.notifyItemChanged(zanPosition)
        }
    }

    /**
     * A header delete closes the page. Otherwise manage mode is left first. A selection delete
     * then refetches page 1, while a single-row delete removes the row in place.
     */
    override fun deleteSuccess() {
        if (isMain) {
            finish()
        } else {
            isManage = false
            adapter!!.setManage(isManage)
            mDeleteTv.visibility = View.GONE
            mManageTv.setText("管理")
            mTitle.setText("评论详情")
            if (deleteList.size > 0) {
                deleteList.clear()
                list[0]?.children_lists?.clear()
                page = 1
                presenter.getCommentDetailsList(commentId, page, 10)
            } else {
                // For example, with five rows and deletePosition 1, the row is removed, four
                // remain, and rows 1 to 3 are rebound.
                deleteItems?.removeAt(deletePosition)
                adapter?.notifyItemRemoved(deletePosition)
                // Rows below rebind, as their click handlers hold the position they were bound at.
                adapter?.notifyItemRangeChanged(deletePosition, (deleteItems?.size ?: 0) - deletePosition)
            }
        }
    }

    /**
     * The list always starts with a fixed entry with id "-1", followed by the server results in
     * their order.
     */
    override fun getAllThreadsSuccess(result: AllThreadsListBean) {
        val bean = AllThreadsBean("-1", "全部")
        allThreadlist.clear()
        allThreadlist.add(bean)
        if (result.list.size > 0) {
            allThreadlist.addAll(result.list)
        }
        allThreadsAdapter!!.setData(allThreadlist)

    }

    override fun topSuccess() {

    }

    override fun getFriendsSuccess(t: FriendListResp?) {

    }

    override fun getFriendsMoreSuccess(t: FriendListResp) {
        TODO("Not yet implemented")
    }

    /**
     * A tap on the editor while the panel is open hides the panel but keeps the soft keyboard.
     * Otherwise it brings up the soft keyboard.
     */
    override fun onExpressionEditTextClick(v: ExpressionEditText?) {
        Log.d("表情显示22222", "${mEtContent.hasFocus()}")

        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showSoftInput()
        }
    }

    override fun onEkVisibilityChanged(visibility: Int) {
        Log.d("表情显示1111", "${mEtContent.hasFocus()}")
        if (mEtContent.hasFocus()) {

        }
    }

    /**
     * When the editor gains focus, the expression panel is hidden so it does not sit under the
     * soft keyboard.
     */
    override fun onExpressionEditTextFocused(v: MentionEditText?, hasFocus: Boolean) {
        Log.d("表情显示999999", "${mEtContent.hasFocus()}")
        if (mEtContent.hasFocus()) {
            mEk.visibility = View.GONE
        }
    }

    /**
     * Loads the next page when scrolling stops with the last item visible. For example, with 10
     * items and lastVisibleItem 9, 9 + 1 == 10, so page 2 is requested. The cast works with the
     * GridLayoutManager set in initView, since that class extends LinearLayoutManager.
     */
    private fun initLoadMoreListener() {
        mRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            //判断最后一个条目的位置
            var lastVisibleItem: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView!!, newState)
                //滑动状态发生变化的时候调用的方法
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter!!.itemCount) {
                    //当滑动状态是IDLE的时候并且当前最后显示的条目+1等于总条目数量时加载下一页
                    page += 1
                    presenter.getCommentList(commentId, page, 10)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView!!, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            }
        })
    }

    /**
     * The picked index is sent as index plus one. Nothing is sent unless both the comment id and
     * the user id are non-empty.
     */
    fun reportComment(commentId: String?, uid: String?) {
        reportDialog.show(this@CommentDetailFragment) { i ->
            Log.d("dialog", " 点击了 " + i);
            if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(uid)) {
                presenter.reportComment(uid!!, commentId!!, "${i + 1}")
            }
        }
    }

    /**
     * Sends the single id with type "2", the same value the bulk delete uses. Empty ids skip the
     * request, so no deleteSuccess follows.
     */
    fun deleteComment(commentId: String?, cid: String?) {
        if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(cid)) {
            presenter.deleteComment(cid!!, commentId!!, "2")
        }
    }

    /**
     * ttype "3" opens the video page, and any other value opens the image page. cid becomes 0 when
     * bean or its cid is null.
     */
    fun toContentDetailPage() {
        var cid = bean?.cid?.toInt() ?: 0
        if (bean?.ttype == "3") {
            context.toVideoDetails(cid)
        } else {
            context.toImgsDetails(cid)
        }
    }

    /**
     * Called from pinlTv's mention spans, passing the user id parsed by mTagParser.
     */
    override fun highlightCallBack(id: Int) {
        context.toNewCommunityUserCenter(id.toLong())
    }

    /**
     * Called from pinlTv's topic spans with the topic id.
     */
    override fun highlightTopicCallBack(id: Int) {
        context.toSubjectDetail(id)
    }

}
