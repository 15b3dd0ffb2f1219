/*
 * Shows the conversation list inside a ConversationLayout and styles its title bar, with a back
 * button that finishes the activity. All setup runs in initView, which is called from
 * onSupportVisible, so each visit re-initialises the layout and re-registers the row listeners. A
 * tap on a row is routed by title or id: two fixed titles open other screens, and any other row
 * opens a one-to-one chat once the IM login check passes. A long press shows a popup built from
 * mConversationPopActions, which initPopMenuAction fills with one delete action. Each tap records
 * a tracking event through point.
 */
package com.dorrorel.comp.chat.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.comp.chat.R
import com.dorrorel.comp.chat.helper.ConversationLayoutHelper
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.navigator.groups.toMsgCenter
import com.dorrorel.comp.navigator.groups.toChatDetail
import com.dorrorel.comp.navigator.groups.toNewMessageOther
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.ChatInfo
import nucleus5.presenter.Presenter

class ChatListFragment : AbsFragment<Presenter<Any>>() {

    /**
     * Stays null until the fragment first becomes visible and initView looks it up; every later
     * use goes through a null-safe call.
     */
    private var mCLayout: ConversationLayout? = null

    private var mTitleBar: TitleBarLayout? = null
    /**
     * Shared between initPopMenuAction, which fills it, and showItemPopMenu, which lists it and
     * maps a tapped menu position back to an action by index.
     */
    private val mConversationPopActions: MutableList<PopMenuAction> = ArrayList()

    //会话长按弹框
    private var mConversationPopList: ListView? = null
    private var mConversationPopWindow: PopupWindow? = null
    private var mConversationPopAdapter: PopDialogAdapter? = null
    /**
     * Name of the private SharedPreferences file that saveNumber writes to and getSTORE_NAME
     * returns.
     */
    private val STORE_NAME = "MessageNumber"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        return setContentViewKt(inflater.inflate(R.layout.chat_fragment_chat_list, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * initView runs on each visibility change rather than once in onViewCreated, so the list is
     * rebuilt by initDefault whenever the user returns here.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        initView()
    }

    private fun initView(){
        // The cast gives null if no view is found, and every later call tolerates that.
        mCLayout = findViewById(R.id.conversation_layout) as ConversationLayout?
        mCLayout?.initDefault()
        mTitleBar = mCLayout?.findViewById(R.id.conversation_title)
        mTitleBar?.leftGroup?.visibility = View.VISIBLE
        mTitleBar?.setLeftIcon(R.drawable.ic_common_back_black)
        mTitleBar?.setOnLeftClickListener {
            requireActivity().finish()
        }
        mTitleBar?.setTitle(resources.getString(R.string.text_chat_list_title), ITitleBarLayout.POSITION.LEFT)
        val color = Color.parseColor("#181818")
        mTitleBar?.leftTitle?.setTextColor(color)
        mTitleBar?.leftTitle?.setTextSize(16F)
        mTitleBar?.leftTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mTitleBar?.rightIcon?.visibility = View.GONE
        mTitleBar?.setBackgroundColor(resources.getColor(R.color.white))
        mTitleBar?.middleTitle?.visibility = View.GONE

        // 实现自定义会话列表，以及关闭特定功能的方法，如需关闭该方法，可注释该方法
        ConversationLayoutHelper.customizeConversation(mCLayout)
        mCLayout?.conversationList?.setOnItemClickListener { view, position, messageInfo ->
            startChatActivity(messageInfo)
        }
        // Rows with these three fixed ids never get the popup, so they cannot be deleted from this
        // list.
        mCLayout?.conversationList?.setOnItemLongClickListener { view, position, messageInfo ->
            if (!messageInfo.id.equals("100066") && !messageInfo.id.equals("000001") && !messageInfo.id.equals("000000")) {
                startPopShow(view, position, messageInfo)
            }
        }

        initPopMenuAction()
    }

    fun refreshData(){
        mCLayout?.initDefault()
    }

    /**
     * Creates one delete action. Its listener receives the row index and ConversationInfo that
     * showItemPopMenu passes in, then calls deleteConversation with them.
     */
    private fun initPopMenuAction() { //长按弹出pop
        val conversationPopList: MutableList<PopMenuAction> =
            ArrayList<PopMenuAction>()
        var action = PopMenuAction()
        action = PopMenuAction()
        action.setActionClickListener(PopActionClickListener { position, data ->
            mCLayout?.deleteConversation(position, data as ConversationInfo)
        })
        action.setActionName(resources.getString(R.string.chat_delete))
        conversationPopList.add(action)
        // Clearing before adding keeps repeated initView calls from piling up duplicate actions.
        mConversationPopActions.clear()
        mConversationPopActions.addAll(conversationPopList)
    }
    /**
     * Inflates a fresh popup on every long press and returns early if there are no actions.
     */
    private fun showItemPopMenu(index: Int, conversationInfo: ConversationInfo, x: Float, y: Float) {
        if (mConversationPopActions.size == 0) {
            return
        }
        val popView = LayoutInflater.from(activity).inflate(R.layout.pop_menu_layout, null)
        mConversationPopList = popView.findViewById(R.id.pop_menu_list)
        mConversationPopList?.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            val action = mConversationPopActions[position]
            action.actionClickListener?.onActionClick(index, conversationInfo)
            mConversationPopWindow?.dismiss()
        })
        // Changes the label of any pin or unpin action so that it fits the row's current isTop
        // state. With only the delete action present, no label changes.
        for (pop in mConversationPopActions) {
            if (conversationInfo.isTop) {
                if (pop.actionName == resources.getString(R.string.chat_top)) {
                    pop.setActionName(resources.getString(R.string.quit_chat_top))
                }
            } else {
                if (pop.actionName == resources.getString(R.string.quit_chat_top)) {
                    pop.setActionName(resources.getString(R.string.chat_top))
                }
            }
        }

        mConversationPopAdapter = PopDialogAdapter()
        mConversationPopList?.adapter = mConversationPopAdapter
        mConversationPopAdapter?.setDataSource(mConversationPopActions)
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, view, x.toInt(), y.toInt())
        // Closes the popup on its own after 10 seconds if the user never picks an item; view here
        // is the fragment's root view.
        view?.postDelayed({
            mConversationPopWindow?.dismiss()
        }, 10000)
    }
    private fun startPopShow(view: View, position: Int, conversationInfo: ConversationInfo) {
        // Places the popup two and a half row heights below the row's top, using integer halving.
        // For example, a row at y=200 with height 81 gives 200+81+81+40=402.
        showItemPopMenu(position, conversationInfo, view.x, view.y + view.height + view.height + view.height/2)
    }
    private fun startChatActivity(conversationInfo: ConversationInfo) {
        // The first two branches match on fixed titles rather than ids and skip the IM login
        // check.
        if ("系统消息" == conversationInfo.title) {
            //点击消息通知
            point("点击消息通知")
            context.toNewMessageOther()
        } else if ("其他消息" == conversationInfo.title) {
            //点击其他消息
            point("点击其他消息")
            context.toMsgCenter()
        } else {
            // 判断IM是否登录成功，如果没有登录成功，则执行登录操作
            if (IMHandleUtil.checkOrLogin(object : IMHandleUtil.IMLoginListener {
                    override fun onSuccess() {
                    }

                    override fun onFail() {
                        ToastUtil.toastLongMessage("IM登录失败，请稍后重试")
                    }
                })) {
                // Only the tracking label depends on this id. Both cases open the same chat detail
                // screen.
                if (conversationInfo.id == "100066") {
                    //点击客服消息
                    point("点击客服消息")
                } else {
                    //私信点击次数（点击消息列表中的私信）
                    point("私信点击次数（点击消息列表中的私信）")
                }

                // The conversation type is always C2C, whatever kind of row was tapped.
                context?.toChatDetail(ChatInfo(
                    conversationInfo.id,
                    conversationInfo.title,
                    getUrl(conversationInfo),
                    TIMConversationType.C2C.value()
                ))
            }
        }

    }

    fun getSTORE_NAME(): String {
        return STORE_NAME
    }
    /**
     * Stores number under name in the private prefs file. commit writes synchronously, and its
     * boolean result is ignored.
     */
    private fun saveNumber(name: String, number: Int){
        val sp = requireContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(name, number)
        editor.commit()
    }
    /**
     * Returns the first entry of iconUrlList as a string, or an empty string when the list is null
     * or empty.
     */
    private fun getUrl(conversationInfo: ConversationInfo):String {
        var url = ""
        if (conversationInfo.iconUrlList != null) {
            if (conversationInfo.iconUrlList.size > 0) {
                url = conversationInfo.iconUrlList[0].toString()
                Log.d("头像地址",url)
            }
        }
        return url
    }

    /**
     * Builds the event properties from the tapped button name and a fixed page name, then sends
     * them under the event name club_msg_manage.
     */
    private fun point(buttonName: String) {
        val map = AssembleMapUtil
            .get()
            .init()
            .add("button_name", buttonName)
            .add("page_name", "社区-消息") //这里是当前页面的名称
            .build()
        setZhugeTrack(map, "club_msg_manage")
    }
}
