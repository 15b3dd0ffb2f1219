/*
 * Shows a live-room chat list and keeps a ChatService socket connection open for it. onViewCreated
 * registers for bus events, sets the room id from the arguments and starts the service with the
 * URL read in onCreate. Incoming messages reach onMsg, which takes the presenter through init,
 * bind and login and adds spoken messages to the adapter. Bus events for network changes restart
 * or drop the service, and reply clicks and detail-page sends pass through login and bind checks
 * before the presenter sends. A back-to-bottom tip is shown or hidden by comparing the last
 * visible row with the furthest bottom row the user has reached.
 */
@file:JvmName("ChatRoomFragmentKt")

package com.dorrorel.comp.live.chat

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.chat.adapter.ChatRoomAdapter
import com.dorrorel.comp.live.chat.interactor.ChatRoomInteractor
import com.dorrorel.comp.live.chat.interactor.LIVE_BEGIN
import com.dorrorel.comp.live.chat.interactor.LIVE_END
import com.dorrorel.comp.live.chat.interactor.LIVE_INIT
import com.dorrorel.comp.live.chat.interactor.LIVE_LOGIN
import com.dorrorel.comp.live.chat.interactor.LIVE_SAY
import com.dorrorel.comp.live.chat.presenter.ChatRoomPresenter
import com.dorrorel.comp.live.detail.event.EventClickSendChat
import com.dorrorel.comp.live.detail.event.EventClickTextReply
import com.dorrorel.comp.live.detail.event.EventReceiveChatMsg
import com.dorrorel.comp.live.detail.event.EventReceiveDetailMsg
import com.dorrorel.comp.live.detail.event.EventReceiveNetState
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.ChatMsg
import com.dorrorel.lib.rx.ResultFunc
import kotlinx.android.synthetic.main.fragment_chat_room.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ChatRoomPresenter::class)
class ChatRoomFragment : AbsFragment<ChatRoomPresenter>(),
    ChatRoomInteractor<ResultFunc<Any>>,
    ChatService.MsgRcvListener {

    private var mAdapter: ChatRoomAdapter? = null
    /**
     * Highest bottom row index the user has scrolled to. showSlideTip hides the tip only when this
     * grows, so rows up to it count as seen.
     */
    private var mLatestMsgPostion = 0
    private var mService: ChatService? = null
    /**
     * Set when a reply click found the user logged out, so later clicks are ignored until login
     * succeeds, the fragment becomes visible again or its view is recreated.
     */
    private var mClickReply = false

    private var mClientId = ""
    private var mSocketUrl = "203.0.113.10:1194"

    /**
     * Connection failures show the snackbar on mCl, while send failures below use the root view.
     */
    override fun onConnectFailed() {
        showSnackBar(mCl, getString(R.string.live_text_publish_net_error))
    }

    override fun onSendFailed(msg: String?) {
        showSnackBar(view, msg)
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Only a tip that is already shown is refreshed, because the visible rows change with
            // the new layout.
            if (tv_back_bottom.visibility == View.VISIBLE) {
                showSlideTip()
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reset so that a reply click is handled again after the user comes back, for example from
        // a login screen.
        mClickReply = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These instrumentation calls wrap each lifecycle step with start and end markers around
        // the call to super.
        NBSTraceEngine.startTracingInFragment(ChatRoomFragment::class.java.name)
        super.onCreate(savedInstanceState)
        // Read here so the stored URL, or the default when none is saved or context is null, is
        // ready before onViewCreated builds the service.
        context?.let { mSocketUrl = SharePreferenceUtil.getStringValue(it, "key_socket_url", mSocketUrl) }
        NBSFragmentSession.fragmentOnCreateEnd(ChatRoomFragment::class.java.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so the bus subscription follows the view's
        // lifetime.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSendMsg(detailMsg: EventReceiveDetailMsg){
        sendMsg(detailMsg.sendChat(), detailMsg.time)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netState(state: EventReceiveNetState) {
        // With no network the connection is dropped. The presenter is told it cannot send only
        // when a service existed.
        if (state.state === NetworkUtils.NetworkType.NETWORK_NO) {
            mService?.let {
                presenter.setMsgCanSend(false)
                it.release()
            }
            mService = null
        } else {
            if (mService == null) {
                mService = ChatService(mSocketUrl, this@ChatRoomFragment)
                mService?.start()
            } else {
                // An existing service is released and restarted 1.5 s later rather than at once.
                // The delayed run starts whatever mService holds at that time.
                mService?.release()
                postDelay(object : UIRunnableImpl() {
                    public override fun uiRun() {
                        mService?.start()
                    }
                }, 1500)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun textReplayClick(event: EventClickTextReply) {
        // A logged-out user who has already triggered a login is not prompted again.
        if (mClickReply && !LoginUtil.getInstance().checkLogin()) {
            return
        }
        if (!LoginUtil.getInstance().checkLogin()) {
            mClickReply = true
        }
        val uiRunnable = object : UIRunnableImpl() {
            public override fun uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    // Binding is requested first when the presenter cannot send yet. The send
                    // event is posted either way.
                    if (!presenter.canSendMsg) {
                        presenter.bind()
                    }
                    EventBus.getDefault().post(EventClickSendChat())
                }
            }
        }

        // If checkOrLogin returns true, the reply opens now. Otherwise the runnable runs 100 ms
        // later and posts EventClickSendChat only if login has completed by then.
        if (LoginUtil.getInstance().checkOrLogin(this@ChatRoomFragment)) uiRunnable.run() else postDelay(uiRunnable, 100)
    }

    private fun sendMsg(msg: CharSequence?, postTime: Long) {
        // The offline warning does not stop the call: the presenter is still asked to bind or
        // send.
        if (!NetworkUtils.isConnected()) {
            showSnackBar(view, getString(R.string.live_text_xbb_light_article_network_failed))
        }

        when{
            // When the presenter cannot send, it is bound instead and msg is not passed on.
            // Otherwise newlines are stripped before sending.
            !presenter.canSendMsg -> presenter.bind()
            else -> presenter.send(msg.toString().replace("\n",""),postTime)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(ChatRoomFragment::class.java.name, "com.dorrorel.comp.live.chat.ChatRoomFragment", container)
        val contentView =  setContentViewKt(R.layout.fragment_chat_room, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(ChatRoomFragment::class.java.name, "com.dorrorel.comp.live.chat.ChatRoomFragment")
        return contentView
    }

    private fun initView(){
        // The adapter survives view recreation, so messages already received stay in the list when
        // the view is rebuilt.
        mAdapter ?: let {
            mAdapter = ChatRoomAdapter()
        }

        mRv.adapter = mAdapter
        mRv.layoutManager = LinearLayoutManager(context)

        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The tip is re-checked each time scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showSlideTip()
                }
            }
        })

        tv_back_bottom.setOnClickListener {
            mRv?.let {
                // Scrolls to itemCount, one past the last index. With an empty adapter this is 0.
                mRv.smoothScrollToPosition(mAdapter?.itemCount ?: 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        mClickReply = false
        setSwipeBackEnable(false)
        // The room id comes from the arguments set by chatRoomFragmentNewInstance. A missing key
        // gives 0.
        presenter.setRoomId(arguments?.getString(KEY_ROOM_ID, "0").toString())
        // Any service from an earlier view is released before a new one is started, so only one
        // connection is held.
        mService?.release()
        mService = ChatService(mSocketUrl,this)
        mService?.start()
    }

    override fun onDestroy() {
        // Releases the connection when the fragment itself ends, which can happen after several
        // views have come and gone.
        mService?.release()
        super.onDestroy()
    }

    override fun onOpen() {

    }

    override fun onMsg(chatMsg: ChatMsg) {
        when {
            // LIVE_INIT carries the client id the presenter needs before bind. A later LIVE_LOGIN
            // then enables sending.
            chatMsg.msg.type == LIVE_INIT -> {
                mClientId = chatMsg.msg.clientId
                presenter.setClientId(mClientId)
                presenter.bind()
                EventBus.getDefault().post(EventReceiveChatMsg(chatMsg))
            }
            chatMsg.msg.type == LIVE_LOGIN -> {
                presenter.setMsgCanSend(true)
            }

            chatMsg.msg.type == LIVE_BEGIN -> {
                EventBus.getDefault().post(EventReceiveChatMsg(chatMsg))
            }
            chatMsg.msg.type == LIVE_END -> {
                EventBus.getDefault().post(EventReceiveChatMsg(chatMsg))
            }
            // Spoken messages are forwarded and added to the list. After 500 ms, once the row is
            // laid out, the list either scrolls to it or flags it with the tip.
            chatMsg.msg.type == LIVE_SAY -> {
                EventBus.getDefault().post(EventReceiveChatMsg(chatMsg))
                mAdapter?.addMsg(chatMsg)
                val uiRunnable = object : UIRunnableImpl() {
                    public override fun uiRun() {
                        // The user's own messages, and any message that arrives while the user was
                        // at the bottom, scroll into view.
                        if (chatMsg.msg.uid == LoginUtil.getInstance().uidLong || isLastShow()) {
                            mRv.smoothScrollToPosition(mAdapter?.itemCount ?: 0)
                        } else {
                            showSlideTip()
                        }
                    }
                }
                postDelay(uiRunnable, 500)
            }
        }
    }

    private fun isLastShow():Boolean{
        val lastItemPosition = (mRv.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        context?.run {
            // Compared with itemCount minus two because the new message has already been added.
            // With 10 items, a last visible row of 8 means the previous bottom row was in view.
            // Returns false when the fragment is detached.
            return lastItemPosition == (mAdapter?.itemCount ?: 0) - 1 - 1
        }

        return false
    }

    /**
     * 刷新滑动提示
     */
    private fun showSlideTip() {
        if (context != null) {
            var lastItemPosition = (mRv.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

            val bottomItemPosition = (mAdapter?.itemCount ?: 0) - 1
            // Example: with 10 items, rows up to 6 visible and mLatestMsgPostion at 6, the tip
            // shows. Scrolling to row 9 raises the value to 9 and hides the tip. An empty list
            // gives -1 for both positions and changes nothing.
            if (lastItemPosition == bottomItemPosition) {
                if (mLatestMsgPostion < lastItemPosition) {
                    mLatestMsgPostion = lastItemPosition
                    tv_back_bottom.visibility = View.GONE
                }
            } else if (mLatestMsgPostion < bottomItemPosition) {
                tv_back_bottom.visibility = View.VISIBLE
            }
        }
    }

    override fun isIgnored(): Boolean {
        return true
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ChatRoomFragment::class.java.name, this@ChatRoomFragment)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ChatRoomFragment::class.java.name, "com.dorrorel.comp.live.chat.ChatRoomFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(ChatRoomFragment::class.java.name, "com.dorrorel.comp.live.chat.ChatRoomFragment")
    }

    override fun onSuccess(t: ResultFunc<Any>) {
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ChatRoomFragment::class.java.name, "com.dorrorel.comp.live.chat.ChatRoomFragment", this@ChatRoomFragment)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(ChatRoomFragment::class.java.name, "com.dorrorel.comp.live.chat.ChatRoomFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, ChatRoomFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}

/**
 * Argument key shared by chatRoomFragmentNewInstance and onViewCreated.
 */
const val KEY_ROOM_ID = "room_id"
/**
 * @param roomId 房间ID
 */
fun chatRoomFragmentNewInstance(roomId: String): ChatRoomFragment = ChatRoomFragment().apply {
    val bundle = Bundle()
    bundle.putString(KEY_ROOM_ID, roomId)
    arguments = bundle
}
