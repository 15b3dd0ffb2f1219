/*
 * Shows a paged list of comments and mentions addressed to the logged-in user, and lets the user
 * like, open or reply to each entry from a bottom input bar. The presenter loads pages and answers
 * through updateGreater or updateGreaterError, while adapter clicks arrive through the
 * onItemClick_* callbacks and lead to click(), showPinl() or presenter.reasonComment(). Replying
 * stores the tapped entry in mData, and addComment then picks the presenter call from its type and
 * mtype. The soft keyboard, the emoji keyboard mEk and the shade are kept in step, with the
 * shade's bottom margin at 50dp or 310dp. Typing @ or tapping mAt opens a friend picker dialog
 * that pages its list through the presenter's friend callbacks.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.calradex.lib.keyboardresizer.KeyboardResizer
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.previewlibrary.GPreviewBuilder
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toShortVideoDetail
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toXAttitude
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishFriendsAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.PinLListNewAdapter
import com.dorrorel.comp.newcommunity.publish.bean.FriendBean
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.ReviewList
import com.dorrorel.comp.newcommunity.publish.interactor.ReviewrInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.ReviewCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.UserViewInfo
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.mentions.edit.User
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import nucleus5.factory.RequiresPresenter

/**
 * 评论我的
 */
@RequiresPresenter(ReviewCenterPresenter::class)
class PinLFragment : BaseFragment<ReviewCenterPresenter>(), ReviewrInteractor, ExpressionEditText.Listener, ExpressionKeyboard.EkVisibilityListener, PinLListNewAdapter.OnPingLListClickListener,
    MentionEditText.FocusChangeListener {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.zan_sc_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Records a page-view tracking event each time the view is created.
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "社区-消息-评论和@").build())
    }

    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mRecyclerView: LoadMoreRecyclerView by bindView(R.id.recyclerView)

    private val failureView: PullRefreshLayout by bindView(R.id.refresh_layout)
    /**
     * The adapter starts with no data and reports row clicks to this fragment through the
     * onItemClick_* and onItemImageClick callbacks.
     */
    private var adapter = PinLListNewAdapter(null, this)
    private val tv_null_data: LinearLayout by bindView(R.id.tv_null_data)
    private val ll_ed_view: LinearLayout by bindView(R.id.ll_ed_view)
    private val mEk: ExpressionKeyboard by bindView(R.id.ek)
    private val mEmotion_btn: ImageView by bindView(R.id.emotion_btn)
    private val mEtContent: MentionEditText by bindView(R.id.et_content)
    private val mTvSend: TextView by bindView(R.id.tv_send)
    private val mAt: ImageView by bindView(R.id.at)
    private val mShade: View by bindView(R.id.shade)
    /**
     * One-based page index passed to getGreatList. Refresh resets it to 1 and load-more increments
     * it, and updateGreater checks for 1 to decide between replacing and appending.
     */
    private var page = 1
    /**
     * Kept in the same order as the adapter rows, because zanSuccess indexes it with the position
     * found in onItemClick_d.
     */
    private var list: ArrayList<ReviewList> = ArrayList()

    private fun initView() {
        mBack.setOnClickListener { finish() }
        // 仅消费点击事件
        ll_ed_view.setOnClickListener {
        }
        // Tapping the shade abandons the reply: it hides the keyboards and clears the draft. The
        // shade margin goes back to 50dp, the value used whenever the emoji keyboard is not open.
        mShade.setOnClickListener {
            closeKeyboard()
            mEtContent.clear()
            ll_ed_view.visibility = View.GONE
            mShade.visibility = View.GONE
            mEk.visibility = View.GONE
            val layoutParams = mShade.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = dp2px(50)
            mShade.layoutParams = layoutParams
        }
        mTitle.text = "评论和@"
        val manager = GridLayoutManager(context, 1)
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = adapter
        failureView.autoRefresh()
        mRecyclerView.itemAnimator = DraggableItemAnimator()
        // Sets up KeyboardResizer, the IME send action and the emoji button. It depends on the
        // bound views above.
        init()

        // Pull-to-refresh always asks for page 1, 20 items, for the current user's uid, so
        // updateGreater replaces the list.
        failureView.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                presenter.getGreatList(
                    LoginUtil.getInstance(
                        sGetApplicationContext()
                    ).uid, page, 20
                )
            }
        })
        mRecyclerView.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // The page number is raised before the request, so after pages 1 and 2 have loaded
                // the next call asks for page 3.
                page++
                presenter.getGreatList(
                    LoginUtil.getInstance(
                        sGetApplicationContext()
                    ).uid, page, 20
                )
            }

        })


        mAt.setOnClickListener { showFriendDialog() }

        mEtContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 300) {
                    ToastUtil.toastShortMessage("评论字数限制300字以下")
                }
                // The send button is shown only while the draft has at least one character.
                if (s.isNotEmpty()) {
                    mTvSend.visibility = View.VISIBLE
                } else {
                    mTvSend.visibility = View.GONE
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // count == 1 means exactly one character was inserted at start. If it is '@', the
            // picker opens and the character just before the cursor is removed. For example,
            // typing @ after "hi" gives start 2 and selectionStart 3, so delete(2, 3) leaves "hi",
            // and the mention span from the dialog takes its place.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 输入@时弹出好友列表，并删除刚输入的@
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    val option = s.toString()[start]
                    val index = mEtContent.selectionStart
                    if (option == '@') {
                        showFriendDialog()
                        mEtContent.text?.delete(index - 1, index)
                    }
                }
            }
        })

        // The send button and the IME send action both go through addComment.
        mTvSend.setOnClick(500) { addComment() }
    }

    /**
     * Needs mData, which only onItemClick_e sets. The branches are tested in order, so an entry
     * with type 1 always goes to addComment, whatever its mtype. mtype 1 or 3 posts a post
     * comment, and mtype 10 is split by mediaType (0 means article). For any other combination
     * nothing is sent, but the bar still collapses.
     */
    private fun addComment() {
        when {
            mData!!.type == 1 -> presenter.addComment(
                mEtContent.formatCharSequence.toString(),
                mData!!.cid.toString(),
                mData!!.tid.toString()
            )
            mData!!.mtype == 1 || mData!!.mtype == 3 -> presenter.addPostComment(
                mEtContent.text.toString(),
                mData!!.cid.toString(),
                mData!!.tid.toString()
            )
            mData!!.mtype == 10 -> if (mData!!.mediaType == 0) {
                presenter.addArticleComment(
                    mEtContent.text.toString(),
                    mData!!.cid.toString(),
                    mData!!.tid.toString(),
                    mData!!.content,
                    mData!!.nickname,
                    mData!!.uid.toString()
                )
            } else {
                presenter.addMedia(
                    mEtContent.text.toString(), mData!!.cid.toString(), mData!!
                        .tid.toString(), mData!!.content, mData!!
                        .nickname, mData!!.uid.toString()
                )
            }
        }
        // After sending, the emoji keyboard is hidden and focus is forced onto the field. The bar
        // is then collapsed and the draft cleared, and toggleSoftInput flips the keyboard that
        // showKeyboard just opened.
        mEk.setVisibility(View.GONE);
        showKeyboard(mEtContent)
        var layoutParams = mShade.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = dp2px(50)
        mShade.layoutParams = layoutParams
        ll_ed_view.visibility = View.GONE
        mEtContent.clearFocus()
        mEtContent.clear();
        toggleSoftInput(mEtContent)//收起输入法
    }

    /**
     * Clears the entry's unread flag locally and redraws, then navigates using the same type/mtype
     * order as addComment. Type 1 uses data.tid: ntype 1 or 2 opens image details, anything else
     * opens video details. The other branches use the tid argument, which both callers pass as
     * data.tid. Unmatched types only clear the flag.
     */
    private fun click(data: ReviewList?, tid: Int?) {
        if (data != null && data.isNewMsg == 1) {
            data.isNewMsg = 0
            adapter.notifyDataSetChanged()
        }
        when {
            data?.type == 1 -> if (data.ntype == 2 || data.ntype == 1) {
                context.toImgsDetails(data.tid)
            } else {
                context.toVideoDetails(data.tid)
            }
            data?.mtype == 1 || data?.mtype == 3 -> if (data.is_youji == 1) {
                context?.toTravelPostDetail(tid!!.toLong())
            } else {
                context?.toPostDetail(tid!!.toLong())
            }

            data?.mtype == 10 -> context?.toArticleDetail(tid!!.toLong())
            data?.mtype == 16 || data?.mtype == 17 -> context.toXAttitude(tid!!.toLong())

            data?.mtype == 23 -> context.toShortVideoDetail(tid!!,"")
        }
    }

    /**
     * Opens the reply bar and shade with the emoji keyboard hidden, sets the hint to the entry's
     * nickname and focuses the field with the soft keyboard. It is also called when the friend
     * dialog is dismissed, to reopen the bar.
     */
    private fun showPinl(data: ReviewList) {
        ll_ed_view.visibility = View.VISIBLE
        mShade.visibility = View.VISIBLE
        mEk.visibility = View.GONE
        mEtContent.setHint("回复" + data.nickname)
        showKeyboard(mEtContent)
    }


    /**
     * Hides the custom keyboard when the fragment stops being visible while mEk is open.
     */
    override fun onSupportInvisible() {
        if (mEk.visibility == View.VISIBLE) {
            mKeyboardResizer?.hideCustomKeyboard()
        }
        super.onSupportInvisible()
    }

    /**
     * The resizer's lifecycle follows the fragment's. The safe call covers callbacks that run
     * before init() has created it.
     */
    override fun onResume() {
        super.onResume()
        mKeyboardResizer?.onResume(activity);
    }

    override fun onPause() {
        super.onPause()
        mKeyboardResizer?.onPause(activity);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mKeyboardResizer?.onDestroy(activity);
    }

    /**
     * Created in init(); it reports keyboard open and close through onKeyboardVisibilityChanged.
     */
    private var mKeyboardResizer: KeyboardResizer? = null


    private fun init() {
        mKeyboardResizer = KeyboardResizer(activity, mEk, object : KeyboardResizerCallBacks {

            // 键盘打开、收起时的回调，第二个参数表示键盘高度
            override fun onKeyboardVisibilityChanged(visible: Boolean, height: Int) {
                // When the soft keyboard opens while the field has focus, the emoji keyboard is
                // closed and the shade returns to the 50dp margin.
                if (visible) {
                    if (mEtContent.hasFocus()) {
                        mEk.visibility = View.GONE
                        val layoutParams = mShade.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.bottomMargin = dp2px(50)
                        mShade.layoutParams = layoutParams
                    }
                } else if (!visible && !mEk.isShowing) {
                    closeKeyboard()
                    ll_ed_view.visibility = View.GONE
                    mShade.visibility = View.GONE
                    mEk.visibility = View.GONE
                    val layoutParams = mShade.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.bottomMargin = dp2px(50)
                    mShade.layoutParams = layoutParams
                    if (mFriendsDialog != null) {
                        if (!mFriendsDialog!!.isShowing) {
                            mEtContent.clear()
                        }
                    } else {
                        mEtContent.clear()
                    }
                }

            }
        })


        mEtContent.imeOptions = EditorInfo.IME_ACTION_SEND
        // The listener returns false after sending, so the default IME handling still runs.
        mEtContent.setOnEditorActionListener { _, _, _ ->
            addComment()
            false
        }
        mEtContent.addFocusChangeListener(this)

        mEk.setVisibilityListener(this)
        // The emoji keyboard starts closed.
        mEk.close()

        // Toggles between the soft keyboard and the emoji keyboard. Opening emoji raises the shade
        // margin to 310dp to leave room for it, flips the soft keyboard away, and shows mEk 500 ms
        // later through runnable so the two do not overlap. Closing emoji reopens the soft
        // keyboard and restores 50dp.
        mEmotion_btn.setOnClickListener {
            var layoutParams: RelativeLayout.LayoutParams
            if (mEk.isShowing) {
                mEk.visibility = View.GONE
                showKeyboard(mEtContent)
                layoutParams = mShade.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = dp2px(50)
                mShade.layoutParams = layoutParams
            } else {
                layoutParams = mShade.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = dp2px(310)
                mShade.layoutParams = layoutParams
                toggleSoftInput(mEtContent)
                handler.postDelayed(runnable, 500)
            }
        }
    }


    var runnable = Runnable { mEk.visibility = View.VISIBLE }
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val handler = Handler()

    /**
     * 输入法不弹出
     */
    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On every ACTION_DOWN the keyboard and the input bar are hidden. The method always
        // returns false, so the event is never marked as consumed here.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus
            hideKeyboard(mEtContent)
            ll_ed_view.visibility = View.GONE
        }
        return false
    }

    /**
     * 打开软键盘
     */
    fun showKeyboard(view: View) {//软键盘弹出
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The field is focused first because InputMethodManager shows input for the focused view.
        view.requestFocus()
        imm.showSoftInput(view, 0)

    }

    /**
     * 关闭软键盘
     */

    fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard attached to this view's window, whatever view currently has focus.
        imm.hideSoftInputFromWindow(view.windowToken, 0)//隐藏输入法
    }

    /**
     * 使输入法显示或者隐藏
     */

    fun toggleSoftInput(view: View) {
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flips the keyboard without looking at the view: it opens if closed and closes if open.
        // Callers rely on knowing the current state.
        imm.toggleSoftInput(0, 0)
    }

    /**
     * hasMore == 1 re-enables load-more and resets its loading state, otherwise load-more is
     * turned off. On page 1 the adapter and list are emptied and list becomes the result itself;
     * on later pages a non-null result is appended. In both cases the adapter gets the same rows,
     * so list and adapter stay aligned, and the empty view is chosen from list.
     */
    override fun updateGreater(result: List<ReviewList>?, hasMore: Int) {
        failureView.stopRefresh()
        if (hasMore == 1) {
            mRecyclerView.setLoadMoreEnable(true)
            mRecyclerView.setIdle()
        } else {
            mRecyclerView.setLoadMoreEnable(false)
        }
        if (page == 1) {
            adapter.data.clear()
            list.clear()
            list = result as ArrayList<ReviewList>
        } else if (result != null) {
            list.addAll(result)
        }
        adapter.addMore(result)

        if (list.isNotEmpty()) {
            tv_null_data.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            tv_null_data.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE

        }
    }

    /**
     * On error only the refresh spinner is stopped, and the current rows stay.
     */
    override fun updateGreaterError() {
        failureView.stopRefresh()
    }

    override fun pinlenSuccess() {
        ToastUtil.toastShortMessage("回复成功")
    }

    private var zan_im: ImageView? = null
    /**
     * Runs only after a like click has stored zan_im. "1" marks the row at position as liked and
     * anything else as unliked, then redraws that single row. For example, liking the third row
     * sets list[2].is_praise = 1 and calls notifyItemChanged(2).
     */
    override fun zanSuccess(type: String) {
        if (zan_im != null) {
            if (type == "1") {
                ToastUtil.toastShortMessage("点赞成功")
                list[position].is_praise = 1
                adapter.notifyItemChanged(position)
            } else {
                ToastUtil.toastShortMessage("取消点赞")
                list[position].is_praise = 0
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Row index of the last like click, taken from list.indexOf in onItemClick_d.
     */
    private var position: Int = 0

    /**
     * Tapping the field while emoji is open swaps to the soft keyboard; otherwise it just asks for
     * the soft keyboard.
     */
    override fun onExpressionEditTextClick(view: ExpressionEditText?) {
        if (mEk.isShowing) {
            mKeyboardResizer?.hideCustomKeyboardWithSoftInputOpen()
        } else {
            mKeyboardResizer?.showSoftInput()
        }
    }

    override fun onEkVisibilityChanged(visibility: Int) {
        if (mEtContent.hasFocus()) {

        } else {
        }
    }

    /**
     * Whenever the field has focus, the emoji keyboard is hidden.
     */
    override fun onExpressionEditTextFocused(view: MentionEditText?, hasFocus: Boolean) {
        if (mEtContent.hasFocus()) {
            mEk.visibility = View.GONE
        }
    }

    /**
     * Sends a club_msg_manage tracking event tagged with the button name and this page's name.
     */
    private fun point(buttonNameeve: String) {
        val xhmap = AssembleMapUtil.get().init()
            .add("button_name", buttonNameeve)
            .add("page_name", "社区-消息-评论和@")
            .build()
        setZhugeTrack(xhmap, "club_msg_manage")
    }

    /**
     * The entry being replied to. It is read by addComment and by the friend dialog's dismiss
     * listener, both of which assert it is non-null.
     */
    private var mData: ReviewList? = null


    /**
     * indexOf uses ReviewList equality and returns the first match. type 1 is tracked as a like,
     * any other value as an unlike. type!! is inside the try, so a null type ends up in the
     * failure toast instead of crashing.
     */
    override fun onItemClick_d(data: ReviewList, imageView: ImageView?, type: Int?) {
        zan_im = imageView
        position = list.indexOf(data)
        if (type != null && type == 1) {
            point("点赞")
        } else {
            point("取消点赞")
        }
        try {
            presenter.reasonComment(data.tid, data.cid, data.type, data.mtype, type!!)
        } catch (e: Exception) {
            ToastUtil.toastShortMessage("点赞失败，请稍后重试")

        }
    }

    override fun onItemClick_c(data: ReviewList) {
        point("点击内容")
        click(data, data.tid)
    }

    /**
     * The @ button is shown only for type 1 entries, the only branch in addComment that sends the
     * mention-formatted text.
     */
    override fun onItemClick_e(data: ReviewList) {
        mData = data
        if (data.type == 1) {
            mAt.visibility = View.VISIBLE
        } else {
            mAt.visibility = View.GONE
        }
        showPinl(data)
    }

    override fun onItemClick_a(data: ReviewList) {
        point("点击头像")
        // Opens the commenter's user center using their uid.
        requireContext().toNewCommunityUserCenter(data.uid.toLong())

    }

    override fun onItemClick_b(data: ReviewList) {
        point("点击内容")
        click(data, data.tid)
    }

    /**
     * Locates the comment image at the row, records its on-screen bounds so the preview can
     * animate from it, and opens a one-image preview at index 0.
     */
    override fun onItemImageClick(position: Int?, data: ReviewList) {
        val viewByPosition =
            adapter.getViewByPosition(position!!, R.id.iv_comment) as ImageView

        val infoList = ArrayList<UserViewInfo>()
        var info: UserViewInfo
        info = UserViewInfo(data.commentPic)
        val rect = Rect()
        viewByPosition.getGlobalVisibleRect(rect);
        info.setBounds(rect);
        infoList.add(info)

        GPreviewBuilder.from(this)
            .setData(infoList)
            .setCurrentIndex(0)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * Hides input only when the activity has a focused view and the keyboard is actually visible.
     */
    private fun closeKeyboard() {
        val activity = activity
        if (activity?.currentFocus != null
            && KeyboardVisibilityEvent.isKeyboardVisible(activity)
        ) {
            hideSoftInput()
        }
    }


    /**
     * These views are looked up again every time showFriendDialog builds a new dialog.
     * mFriendAdapter is created once and shared across dialogs.
     */
    private var mFriendsEmpty: View? = null
    private var mFriendsRv: LoadMoreRecyclerView? = null
    private var mFriendsPrl: PullRefreshLayout? = null
    private var mFriendsDialog: Dialog? = null
    /**
     * Every picked friend is added, so picking the same friend twice adds them twice.
     */
    private var mSelectFriend = ArrayList<FriendBean>()
    private val mFriendAdapter =
        NewPublishFriendsAdapter(null, object : NewPublishFriendsAdapter.OnFriendsListClickListener {
            override fun onItemClick(view: View, data: FriendBean) {
                val content = mEtContent.text.toString()
                // A mention is counted as the username plus 2 characters, and only a total of
                // exactly 300 is refused. For example, a 290-character draft plus an 8-letter name
                // gives 300 and shows the limit toast instead of inserting.
                if (content.length + (data.username.length + 2) == 300) {
                    ToastUtil.toastShortMessage("评论字数限制300字以下")
                } else {
                    val friendSpan = User(data.uid.toString(), data.username)
                    mEtContent.insert(friendSpan)
                    mSelectFriend.add(data)
                    mFriendsDialog?.dismiss()
                }
            }
        })

    /**
     * Each call builds a fresh bottom dialog and resets the shade to 50dp. Dismissing the dialog
     * reopens the reply bar through showPinl(mData!!), so mData must already be set.
     */
    private fun showFriendDialog() {
        var layoutParams: RelativeLayout.LayoutParams
        layoutParams = mShade.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = dp2px(50)
        mShade.layoutParams = layoutParams
        mFriendsDialog = Dialog(requireContext(), R.style.dialog_bottom_full)

        mFriendsDialog?.setCanceledOnTouchOutside(true)
        mFriendsDialog?.setCancelable(true)
        mFriendsDialog?.setOnDismissListener {
            showPinl(mData!!)
        }
        val window = mFriendsDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_animation)
        val wm = window?.windowManager
        val defaultDisplay = wm?.defaultDisplay
        val point = Point()
        defaultDisplay?.getSize(point)
        var height = point.y
        val dialogView = View.inflate(context, R.layout.choose_friends_dialog, null)
        window?.setContentView(dialogView)
        // The dialog is full width and half the display height; for example, a 2000 px tall
        // display gives 1000 px.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height / 2)
        mFriendsRv = dialogView.findViewById(R.id.rv)
        mFriendsPrl = dialogView.findViewById(R.id.pull_refresh_layout)
        mFriendsEmpty = dialogView.findViewById(R.id.friend_empty_view)
        mFriendsPrl?.setRefreshEnable(false)

        mFriendsRv?.setLoadMoreEnable(true)
        mFriendsRv?.adapter = mFriendAdapter
        mFriendsRv?.layoutManager = LinearLayoutManager(context)
        mFriendsRv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Any in-flight friend request is cancelled before the next page is asked for, so
                // only the load-more response arrives.
                presenter.cancelRequest()
                mFriendsPrl?.stopRefresh()
                presenter.getFriendMore()
            }
        })

        val etSearch = dialogView.findViewById<EditText>(R.id.keywords)
        // Every change to the search box passes the new keyword to the presenter.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                presenter.setFriendsKeywords(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        mFriendsDialog?.show()
        // The keyword is cleared before the first friend request, so a search from an earlier
        // dialog does not carry over.
        presenter.setFriendsKeywords(null)
        presenter.getFriend()
    }

    override fun getFriendsError(msg: String) {
        mFriendsPrl?.stopRefresh()
        ToastUtil.toastShortMessage(msg)
    }

    /**
     * A null list leaves the dialog untouched, and an empty one shows the empty view. Otherwise
     * the rows are replaced, and load-more stays on while fewer than total are loaded; for
     * example, 20 loaded of 45 keeps it on.
     */
    override fun getFriendsSuccess(t: FriendListResp?) {
        mFriendsPrl?.stopRefresh()
        if (null != t?.list) {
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
     * Appends the next page and resets the loading state, then turns load-more off once the
     * adapter holds at least total friends.
     */
    override fun getFriendsMoreSuccess(t: FriendListResp) {
        mFriendsPrl?.stopRefresh()
        if (null != t.list) {
            mFriendAdapter.addMore(t.list)
            mFriendsRv?.setIdle()
            if (mFriendAdapter.data.size >= t.total) {
                mFriendsRv?.setLoadMoreEnable(false)
            } else {
                mFriendsRv?.setLoadMoreEnable(true)
            }
        }
    }


}
