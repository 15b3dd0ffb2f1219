/*
 * Shows a one-to-one or group chat screen on top of the IM UI kit's ChatLayout, configured from a
 * ChatInfo read from the fragment arguments. initView wires the title bar, the message item
 * clicks, the custom call buttons and a hook that runs before each outgoing message is sent. It
 * also fetches the relation status, which later decides how messages to strangers are marked.
 * Audio and video calls always go through requestPermissions, which either starts the call at once
 * via requestCall or resumes in onRequestPermissionsResult or, after the settings screen, in
 * onActivityResult. EventBus subscriptions, registered in onCreate and released in onDestroy,
 * drive the group-join popups, the overlay-permission prompt and injected custom messages.
 */
package com.dorrorel.comp.chat.fragment

import android.Manifest
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.orhanobut.logger.Logger
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.utils.IMFunc
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.chat.R
import com.dorrorel.comp.chat.eventbus.FloatWindowEvent
import com.dorrorel.comp.chat.eventbus.RequestGroupEvent
import com.dorrorel.comp.chat.helper.ChatLayoutHelper
import com.dorrorel.comp.chat.helper.CustomAVCallUIController
import com.dorrorel.comp.chat.helper.CustomMessage
import com.dorrorel.comp.chat.helper.ImCustomButtonClickListener
import com.dorrorel.comp.chat.service.CustomeMsgTypeService
import com.dorrorel.comp.chat.utils.CustomMsgTypeUtil
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.chat.utils.IMReportUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toChatDetail
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.AddGroupInfoResp
import com.dorrorel.data.entity.AddGroupResp
import com.dorrorel.data.entity.ChatInfo
import com.dorrorel.data.entity.CustomMsgResp
import com.dorrorel.data.entity.GroupPopupResp

import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import nucleus5.presenter.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Retrofit

/**
 * Implements ImCustomButtonClickListener because initView passes this fragment to
 * ChatLayoutHelper, so taps on the custom call buttons come back through onCustomButtonClick.
 */
class ChatDetailFragment : AbsFragment<Presenter<Any>>(), ImCustomButtonClickListener {
    private val TAG = ChatDetailFragment::class.java.simpleName
    private val mChatLayout: ChatLayout by bindView(R.id.chat_layout)
    private var mTitleBar: TitleBarLayout? = null
    /**
     * Stays false until the getRelation response arrives. setReportInfo reads it, so any message
     * reported before then is handled as if the peer were a stranger.
     */
    private var relationStatus = false
    /**
     * Holds the last count returned by the server. Both getMessageCount in setReportInfo and
     * setMessageCount overwrite it.
     */
    private var msgCount =0
    /**
     * Keeps at most one message-count request in flight. It is set before the request and cleared
     * in the success path, the error path and the synchronous catch.
     */
    private var isSendingMsg = false
    /**
     * Kept as a field so onEventHangup can skip the overlay prompt while this join dialog is
     * showing.
     */
    private var groupDialog: AlertDialog? = null
    private var mChatInfo: ChatInfo? = null
    private var mAvatar: String = ""
    private var mStateReportExt: String = ""
    /**
     * mSkipToVideoCall, mNeedBell and mH5WebLink are copied from ChatInfo. requestCall resets
     * them, together with mStateReportExt, after every call request; mH5WebType is not reset
     * there.
     */
    private var mSkipToVideoCall: Boolean = false
    private var mNeedBell: Boolean = true
    private var mH5WebLink: String = ""
    private var mH5WebType = 0
    /**
     * Built on the first showQuitDialog call and reused after that.
     */
    private var mBtmDialog: BottomSheetDialog? = null
    /**
     * Created by the first onEventHangup that needs it; later events only show it again.
     */
    private var floatDialog :AlertDialog?= null
    /**
     * Filled asynchronously by the request in onCreate. initView hands it to ChatLayoutHelper,
     * which may receive null if that response has not arrived yet.
     */
    private var mCustomMsgList: CustomMsgResp? = null

    /**
     * permissionsAll is checked only for video calls when IMHandleUtil.isBUser() is true. Every
     * other case checks permissionsAudio alone. mPermissionList is cleared and rebuilt on each
     * requestPermissions call.
     */
    var permissionsAll = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    var permissionsAudio = arrayOf(Manifest.permission.RECORD_AUDIO)
    var mPermissionList = ArrayList<String>()

    /**
     * Created from the shared Retrofit instance on first access, so no network service object
     * exists until the first request.
     */
    private val mService: CustomeMsgTypeService by lazy {
        (sGetConfiguration("retrofit") as Retrofit).create(CustomeMsgTypeService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the @Subscribe handlers below
        // can fire even when the view is not visible. onIMMessageRecieve checks visibility itself.
        EventBus.getDefault().register(this)

        // A missing or wrongly typed argument leaves mChatInfo null, and the defaults below then
        // apply. For example, mNeedBell stays true and mH5WebType becomes 0.
        mChatInfo = arguments?.getSerializable("key_info") as? ChatInfo
        Logger.t(TAG)
                .d("mChatInfo is null = ${mChatInfo == null}")

        mAvatar = mChatInfo?.headUrl ?: ""
        mStateReportExt = mChatInfo?.ext ?: ""
        mSkipToVideoCall = mChatInfo?.isSkip ?: false
        mNeedBell = mChatInfo?.isNeedBell ?: true
        mH5WebLink = mChatInfo?.webLink ?: ""

        // A failure is ignored and leaves mCustomMsgList null.
        CustomMsgTypeUtil.getCustomerMsgType(object : CustomMsgTypeUtil.IMCustomerMsgTypeListener {
            override fun onSuccess(msgList: CustomMsgResp?) {
                mCustomMsgList = msgList
            }

            override fun onFail() {
            }
        })

        mH5WebType = mChatInfo?.webType ?: 0
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.comp.chat.fragment.ChatDetailFragment", container)
        // The inflated layout goes through setContentViewKt. The tracing begin and end calls
        // bracket it.
        val onCreateView = setContentViewKt(inflater.inflate(R.layout.chat_fragment_chat_detail, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.comp.chat.fragment.ChatDetailFragment")
        return onCreateView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView needs the inflated view because it touches mChatLayout and its title bar.
        initView()
    }

    /**
     * startVideoOrAudio also runs this method, so it can run more than once. Each run sets the
     * title bar and listeners again and sends another relation request.
     */
    private fun initView(){
        // 100066 为客服账号
        if (mChatInfo?.id == "100066") {
            zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "社区-消息-客服消息").add("refer_page_name", AppTracker.getReferer()).build())
        }else{
            zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "社区-消息-点击聊天框").add("refer_page_name", AppTracker.getReferer()).build())
        }

        // initDefault runs first, then setChatInfo, and only then is titleBar read for the
        // customisations below.
        mChatLayout.initDefault()
        mChatLayout.setChatInfo(mChatInfo)
        mTitleBar = mChatLayout.titleBar
        mTitleBar?.setLeftIcon(R.drawable.ic_common_back_black)
        mTitleBar?.setOnLeftClickListener { activity?.finish() }
        mTitleBar?.setTitle(mChatInfo?.chatName, ITitleBarLayout.POSITION.MIDDLE)

        Log.e(TAG, "data==" + mChatInfo?.id)
        // The try only catches synchronous failures, such as id.toInt() throwing for a non-numeric
        // id. Failures inside the stream, including a JSONException when "status" is missing, are
        // sent to the error lambda by RxJava.
        try {
            mChatInfo?.let { chatInfo ->
                convert(mService.getRelation(chatInfo.id.toInt())).subscribeOn(Schedulers.io()).subscribe({ data ->
                    val json = JSONObject(data.toString())
                    relationStatus = json.getBoolean("status")
                    Log.e(TAG, "dataaa== $data -- $relationStatus")

                    activity?.runOnUiThread(Runnable {
                        mTitleBar?.isStranger(relationStatus)
                        // Strangers get one extra page-view event on top of the one sent at the
                        // start of initView.
                        if (!relationStatus) {
                            zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "社区-消息-陌生人消息").add("refer_page_name", AppTracker.getReferer()).build())
                        }
                    })

                }, { error ->
                    Log.e(TAG, "dataeeee==$error")
                })
            }
        }catch (e: Exception){}

        mTitleBar?.leftTitle?.setTextSize(16f)
        mTitleBar?.leftTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val textColor = Color.parseColor("#181818")
        mTitleBar?.leftTitle?.setTextColor(textColor)
        // In the else branch the right group gets an empty listener, so a group listener set by an
        // earlier initView run stops opening the quit sheet.
        if (mChatInfo != null && mChatInfo!!.type == 2) {//仅在群聊天界面下显示更多按钮
            mTitleBar?.setRightIcon(R.drawable.ic_common_menu_more)
            mTitleBar?.rightIcon?.visibility = View.VISIBLE
            mTitleBar?.rightGroup?.setOnClickListener {
                showQuitDialog()
            }
        }else{
            mTitleBar?.rightIcon?.visibility = View.GONE
            mTitleBar?.rightGroup?.setOnClickListener { }
        }
        mTitleBar?.setBackgroundColor(Color.parseColor("#fffeff"))

        mChatLayout.messageLayout.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                mChatLayout.messageLayout.showItemPopMenu(position - 1, messageInfo, view)
            }
            override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {

                // 客服账号 100066 不跳转个人中心
                val info = ChatInfo()
                // The sender id is put into a ChatInfo and then converted with toLong, which
                // throws if fromUser is not numeric.
                info.id = messageInfo.fromUser
                if (info.id != "100066") {
                    context.toNewCommunityUserCenter(info.id.toLong())
                }

            }

            override fun onMessageCallClick(view: View?, position: Int, messageInfo: MessageInfo?) {

                // The call type is read from the text of the tapped custom message view. Text
                // containing the word for video asks for a video call, and any other text asks for
                // an audio call. Both use request code 4353.
                val messageTextView = view?.findViewById<TextView>(R.id.test_custom_message_tv)
                val isVideo = messageTextView?.text.toString().contains("视频")
                Logger.t(TAG)
                        .d("onMessageCallClick isVideo= $isVideo")
                requestPermissions(isVideo, 4353)
            }
        })

        // The call controller singleton gets the report extension before the layout is customised
        // and before any call can start.
        CustomAVCallUIController.getInstance().setStateReportExt(mStateReportExt)
        val layoutHelper = ChatLayoutHelper(this.activity, this)
        // ChatLayoutHelper gets this fragment as its button listener, plus the custom message
        // types loaded so far.
        layoutHelper.customizeChatLayout(mChatLayout, mCustomMsgList, mChatInfo)

        setReportInfo()

        // When ChatInfo asks to skip straight to a video call, the permission check and the call
        // start as soon as the view is set up.
        if (mSkipToVideoCall) {
            requestPermissions(true, 4353)
        }

        // This only runs on one device brand where isAllowed returns false. Agreeing opens that
        // vendor's own permission editor for this package.
        if (IMFunc.isBrandXiaoMi() && !isAllowed()) {
            activity?.fragmentManager?.let { fragmentManager->
                showMiAuthorityDialog(fragmentManager, "mi", object : MiAuthorityDialog.OnMiAuthorityListener {
                    override fun onAgree() {
                        // 跳转 MIUI 应用权限编辑页
                        val intent = Intent()
                        intent.action = "miui.intent.action.APP_PERM_EDITOR"
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.putExtra("extra_pkgname", sGetApplicationContext().packageName)
                        startActivity(intent)
                    }
                })
            }
        }

        Logger.t(TAG)
                .d("checkPopupGroup ${mChatInfo?.isAlert}")

        // Only ChatInfo objects flagged isAlert trigger the group popup request, and they use
        // their own extension.
        if (mChatInfo!= null && mChatInfo!!.isAlert) {
            requestPopupGroup(mChatInfo?.extension)
        }
    }

    /**
     * The positive button closes the dialog and the negative button carries out the quit. A null
     * mChatInfo sends an empty id to quitGroup.
     */
    private fun showQuitConfirm() {
        context?.let {
            AlertDialog.Builder(it)
                    .setTitle("退出 ${mChatInfo?.chatName ?: "该聊天群"}?")
                    .setMessage("您将无法再收到该群消息")
                    .setPositiveButton("取消") { dialog: DialogInterface, which: Int ->
                        dialog.cancel()
                    }
                    .setNegativeButton("确定") { dialog: DialogInterface, which: Int ->
                        IMHandleUtil.quitGroup(mChatInfo?.id ?: "", object : IMHandleUtil.IMQuitListener{
                            override fun quitSuccess() {
                                // A successful quit closes this screen. A failure only shows the
                                // returned message.
                                finish()
                            }

                            override fun quitFailed(msg: String) {
                                ToastUtil.toastShortMessage(msg)
                            }
                        })
                        dialog.cancel()
                    }.create().show()
        }
    }

    /**
     * The bottom sheet is built and shown on the first call. Later calls dismiss it if it is
     * showing and then show it again.
     */
    private fun showQuitDialog() {

        activity?.let { activity->
            if (mBtmDialog == null) {
                mBtmDialog = BottomSheetDialog(activity)
                val contentView = LayoutInflater.from(activity).inflate(R.layout.chat_layout_group_manage_dialog, null, false)
                val tvQuit = contentView.findViewById<TextView>(R.id.tv_quit)
                val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
                tvQuit.setOnClick{
                    mBtmDialog?.dismiss()
                    showQuitConfirm()
                }
                tvCancel.setOnClick{
                    mBtmDialog?.dismiss()
                }
                mBtmDialog?.setContentView(contentView)
                mBtmDialog?.show()
            } else {
                if (mBtmDialog!!.isShowing) {
                    mBtmDialog!!.dismiss()
                }
                mBtmDialog!!.show()
            }
        }
    }

    /**
     * A null or empty extension returns early and shows no popup. A failed request is ignored.
     */
    private fun requestPopupGroup(extension: String?) {

        if (extension.isNullOrEmpty()) return
        IMHandleUtil.groupPopup(TIMManager.getInstance().loginUser, extension, object : IMHandleUtil.IMGroupPopupListener {
            override fun onSuccess(data: GroupPopupResp) {
                // A response with a null groupInfo shows nothing, because showGroupDialog checks
                // for null.
                showGroupDialog(data.groupInfo, extension)
            }
            override fun onFail() {}
        })
    }

    private fun showGroupDialog(info: AddGroupInfoResp?, extension: String?) {
        context?.let { context->
            if (info != null) {
                // The dialog text and both button labels come from the server response. The dialog
                // is stored in groupDialog so onEventHangup can see it.
                groupDialog = AlertDialog.Builder(context)
                        .setMessage(info.alertText)
                        .setOnCancelListener {}
                        .setPositiveButton(info.confirmText) { dialog: DialogInterface, _ ->
                            zhugeTrackEvent("enter_group_button_click", "button_name", info.confirmText)
                            // The confirm button records an analytics event and then asks to join
                            // the group.
                            addGroup(info, extension)
                            dialog.dismiss()
                        }
                        .setNegativeButton(info.cancelText) { dialog: DialogInterface, _ ->
                            zhugeTrackEvent("enter_group_button_click", "button_name", info.cancelText)
                            dialog.dismiss()
                        }
                        .create()
                groupDialog?.show()
                zhugeTrackEvent("enter_group_apply")
            }
        }
    }

    private fun addGroup(info: AddGroupInfoResp, extension: String?) {
        IMHandleUtil.addGroup(TIMManager.getInstance().loginUser, info.groupId, extension, object : IMHandleUtil.IMAddGroupListener {

            override fun onSuccess(data: AddGroupResp) {
                // Only errorCode 1 opens a new chat detail screen for the joined group, as a Group
                // conversation with an empty third field. Any other code shows the server's
                // errorMsg.
                if (data.errorCode == 1) {
                    val chatInfo = ChatInfo(info.groupId, info.groupName, "", TIMConversationType.Group.value())
                    Logger.t(TAG)
                            .d("open new detail id= ${info.groupId} name= ${info.groupName}")
                    context?.toChatDetail(chatInfo)
                } else {
                    ToastUtil.toastShortMessage(data.errorMsg)
                }
            }

            override fun onFail() {
                // Network or request failures show a fixed toast.
                ToastUtil.toastShortMessage("网络加载失败")
            }
        })
    }

    /**
     * Calls AppOpsManager.checkOpNoThrow by reflection with the given op, this process uid and the
     * package name. It returns true only when the result is MODE_ALLOWED. A missing service or any
     * reflection failure returns false, which makes initView show the permission dialog.
     */
    private fun isAllowed(): Boolean {
        var ops: AppOpsManager? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ops = sGetApplicationContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        }
        return if (ops!=null) {
            try {
                val op = 10021
                val method = ops.javaClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
                val result = method.invoke(ops, op, Process.myUid(), sGetApplicationContext().packageName) as Int
                result == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                Log.e(tag, "not support")
                false
            }
        } else {
            false
        }
    }

    /**
     * Reads ChatInfo again from the bundle passed in, then runs initView again. A null bundle
     * resets every option to its default. The custom message types are not fetched again, so the
     * earlier mCustomMsgList is reused.
     */
    fun startVideoOrAudio(bundle: Bundle?){

        mChatInfo = bundle?.getSerializable("key_info") as? ChatInfo
        Logger.t(TAG)
                .d("startVideoOrAudio mChatInfo is null = ${mChatInfo == null}")

        mAvatar = mChatInfo?.headUrl ?: ""
        mStateReportExt = mChatInfo?.ext ?: ""
        mSkipToVideoCall = mChatInfo?.isSkip ?: false
        Logger.t(TAG)
                .d("startVideoOrAudio mSkipToVideoCall= $mSkipToVideoCall")
        mNeedBell = mChatInfo?.isNeedBell ?: true
        mH5WebLink = mChatInfo?.webLink ?: ""
        mH5WebType = mChatInfo?.webType ?: 0
        initView()
    }

    /**
     * Installs a hook that the chat layout calls for each outgoing message. The hook asks the
     * server for the message count and then sends the message on one of two paths, chosen from
     * that count and relationStatus.
     */
    private fun setReportInfo() {
        mChatLayout.setReportListener(object : AbsChatLayout.ReportListener {
            override fun onReport(info: MessageInfo) {

                // A report that arrives while a count request is still pending returns here, and
                // this hook does not send that message.
                if (isSendingMsg) return

                isSendingMsg = true
                try {
                    convert(mService.getMessageCount(mChatInfo!!.id.toInt())).subscribeOn(Schedulers.io()).subscribe({ data ->
                        val json = JSONObject(data.toString())
                        msgCount = json.getInt("count")
                        // Example: for a stranger with a count of 3, and a peer id other than
                        // 100066, the message gets status 3 and is sent with a scroll to the end.
                        // With a count of 2, or for a friend, it is sent normally and then passed
                        // to filterAndSendMessage.
                        if (!relationStatus && msgCount > 2 && mChatInfo!!.id.toInt() != 100066) {
                            info.status = 3
                            mChatLayout.chatManager.sendMessage(info, false, true, object : IUIKitCallBack {
                                override fun onSuccess(data: Any?) {
                                    BackgroundTasks.getInstance().runOnUiThread { mChatLayout.scrollToEnd() }
                                    Log.e(TAG, "sendMessage  onSuccess $data ")
                                }

                                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                    Log.e(TAG, "sendMessage onError  $errCode ")
                                }
                            })
                        } else {
                            mChatLayout.chatManager.sendMessage(info, false, true, object : IUIKitCallBack {
                                override fun onSuccess(data: Any?) {
                                    filterAndSendMessage(info)
                                    Log.e(TAG, "sendMessage  onSuccess $data ")
                                }

                                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                    Log.e(TAG, "sendMessage onError  $errCode ")
                                }
                            })
                        }
                        Log.e(TAG, "getMessageCount  $data -- $msgCount")
                        // The flag is cleared once a send has been queued on either path. The
                        // error lambda clears it too, so the next report is not blocked.
                        isSendingMsg = false
                    }, { error ->
                        isSendingMsg = false
                        Log.e(TAG, "dataeeee==$error")
                    })
                }catch (e: Exception){
                    // A synchronous failure, such as a null mChatInfo or a non-numeric id, falls
                    // back to a plain send that skips the count check and the push.
                    isSendingMsg = false
                    mChatLayout.chatManager.sendMessage(info, false, true, object : IUIKitCallBack {
                        override fun onSuccess(data: Any?) {
                            BackgroundTasks.getInstance().runOnUiThread { mChatLayout.scrollToEnd() }
                        }

                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            Log.e(TAG, "sendMessage onError  $errCode ")
                        }
                    })
                }
            }
        })
    }

    /**
     * Runs after a successful normal send. Group messages are skipped. A message of type 128 must
     * carry a TIMCustomElem whose JSON parses as CustomMessage, and it is pushed only when its
     * version is not 3. Every other message type is always pushed. Each push callback then calls
     * setMessageCount for this chat id. A parse failure is swallowed, so no push is sent.
     */
    private fun filterAndSendMessage(info: MessageInfo) {

        if (info.isGroup) return
        if (info.msgType == 128) {
            val element = info.element
            if (element is TIMCustomElem) {
                try {
                    val gson = Gson()
                    val customMessage = gson.fromJson(String(element.data), CustomMessage::class.java)
                    if (customMessage.version != 3) {
                        IMReportUtil.sendPush(info.fromUser, mChatInfo?.id ?: "", 23, 0) { setMessageCount(mChatInfo!!.id.toInt()) }
                    }
                }catch (e: Exception){}
            }
        }else{
            IMReportUtil.sendPush(info.fromUser, mChatInfo?.id ?: "", 23, 0) {
                try{setMessageCount(mChatInfo!!.id.toInt())
                } catch (e: Exception){}
            }
        }
    }

    /**
     * Checks the IM login, or logs in, each time the fragment becomes visible. Success does
     * nothing, and failure shows a long toast.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        // 确保 IM 已登录
        IMHandleUtil.checkOrLogin(object : IMHandleUtil.IMLoginListener{
            override fun onSuccess() {

            }

            override fun onFail() {
                ToastUtil.toastLongMessage("IM登录失败，请退出聊天页重试")
            }
        })
    }

    /**
     * Button type 1 asks for a video call with code 4355, and type 2 asks for an audio call with
     * code 4357. Any other type is ignored.
     */
    override fun onCustomButtonClick(type: Int) {
        if (type == 1){
            requestPermissions(true, 4355)
        }else if (type == 2){
            requestPermissions(false, 4357)
        }
    }

    /**
     * A video call passes flag 1 only when mSkipToVideoCall is set, and 0 otherwise. An audio call
     * always passes 0.
     */
    private fun requestCall(isVideoType: Boolean) {

        if (isVideoType) {
            val flag = if (mSkipToVideoCall) {
                1
            } else {
                0
            }
            CustomAVCallUIController.getInstance().createVideoCallRequest(flag, mChatInfo?.chatName,
                    mAvatar, mNeedBell, mH5WebLink, mH5WebType)

        } else {

            CustomAVCallUIController.getInstance().createAudioCallRequest(0, mChatInfo?.chatName,
                    mAvatar, mNeedBell, mH5WebLink, mH5WebType)
        }
        // These options are reset after a request so that a later call uses the defaults. For
        // example, mNeedBell goes back to true and the skip flag is cleared.
        mSkipToVideoCall = false
        mStateReportExt = ""
        mNeedBell = true
        mH5WebLink = ""
    }
    /**
     * Collects the permissions that are not yet granted. If none are missing, the call starts at
     * once; otherwise the system is asked using the given request code. With a null activity
     * nothing happens.
     */
    private fun requestPermissions(isVideoType: Boolean, requestCode: Int) {
        mPermissionList.clear()
        activity?.let { activity->
            if (IMHandleUtil.isBUser() && isVideoType) {
                    for (i in permissionsAll.indices) {
                        val permissionsReq = ContextCompat.checkSelfPermission(activity, permissionsAll[i])
                        if (permissionsReq != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissionsAll[i])
                        }
                    }

            } else{
                    for (i in permissionsAudio.indices) {
                        val permissionsReq = ContextCompat.checkSelfPermission(activity, permissionsAudio[i])
                        if (permissionsReq != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permissionsAudio[i])
                        }
                    }

            }

            if (mPermissionList.isEmpty()) {
                requestCall(isVideoType)
            } else {
                val requestPermissions: Array<String> = mPermissionList.toTypedArray()
                ActivityCompat.requestPermissions(activity , requestPermissions, requestCode)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        // Only the three call request codes are handled here. Every other code goes straight to
        // the super call.
        if (requestCode == 4353 || requestCode == 4355 || requestCode == 4357) {

            activity?.let { activity->
                var hasNoPermission = false; //有权限没有通过
                var isNeedSetting = false
                var authorityMessage = ""
                // Each denied permission sets hasNoPermission. A false result from
                // shouldShowRequestPermissionRationale after a denial means the user chose not to
                // be asked again, so that permission's label is added to authorityMessage and the
                // settings route is used.
                for (i in grantResults.indices) {
                    val permission = permissions[i]
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        val flag = ActivityCompat.shouldShowRequestPermissionRationale(
                                activity , permissions[i]
                        )
                        if (!flag) {
                            hasNoPermission = true;
                            if (Manifest.permission.CAMERA.equals(permission, ignoreCase = true)) {
                                authorityMessage += "【相机】"
                            } else if (Manifest.permission.RECORD_AUDIO.equals(permission, ignoreCase = true)) {
                                authorityMessage += "【录音】"
                            }
                            isNeedSetting = true;
                        } else {
                            hasNoPermission = true;
                        }
                    }

                    val params: HashMap<String, Any> = HashMap()
                    val renewTrackInfoBuffer = StringBuffer()
                    if (hasNoPermission) {
                        renewTrackInfoBuffer.append(authorityMessage + "权限")
                        renewTrackInfoBuffer.append("-否；")
                    } else {
                        renewTrackInfoBuffer.append("音频&视频权限")
                        renewTrackInfoBuffer.append("-是；")
                    }
                    params["permission_result"] = renewTrackInfoBuffer.toString()
                    zhugeTrackEvent("authorize_end", params)
                }
                // The settings route takes priority. If permissions were denied but may still be
                // asked for, neither the dialog nor the call happens.
                if (isNeedSetting) {
                    val builder = AlertDialog.Builder(activity )
                    builder.setTitle("帮助")

                    builder.setMessage(getString(R.string.chat_media_permission_tips, authorityMessage))
                            .setPositiveButton("确定",
                                    DialogInterface.OnClickListener { dialog, which ->
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", activity .packageName, null)
                                        intent.data = uri
                                        try {
                                            // Each request code maps to a settings result code,
                                            // 4353 to 4354, 4355 to 4356 and 4357 to 4358.
                                            // onActivityResult uses that code to repeat the
                                            // matching check.
                                            if (requestCode == 4353) {
                                                activity .startActivityForResult(intent,
                                                        4354)
                                            } else if (requestCode == 4355) {
                                                activity .startActivityForResult(intent,
                                                        4356)
                                            }
                                            else if (requestCode == 4357) {
                                                activity .startActivityForResult(intent,
                                                        4358)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        dialog.dismiss()
                                    })
                            .setNegativeButton("取消",
                                    DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    })
                            .setCancelable(false)
                    val dialog: Dialog = builder.create()
                    dialog.show()
                } else if (!hasNoPermission) {
                    // When every permission was granted, codes 4353 and 4355 start a video call
                    // and 4357 starts an audio call.
                    if (requestCode == 4353 || requestCode == 4355) {
                        requestCall(true)
                    } else if (requestCode == 4357) {
                        requestCall(false)
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is ignored because the permissions are checked again after returning from
        // settings. Codes 4354 and 4356 check for video, and 4358 checks for audio.
        if (requestCode == 4354) {
            requestPermissions(true, 4353)
        }else if (requestCode == 4356){
            requestPermissions(true, 4355)
        }else if (requestCode == 4358){
            requestPermissions(false, 4357)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
        // Any voice message that is playing is stopped when the screen pauses.
        AudioPlayer.getInstance().stopPlay()
    }

    /**
     * Unregisters from EventBus, releases the group resources in IMHandleUtil and leaves the chat.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        IMHandleUtil.disposeGroup()
        if (mChatLayout != null) {
            mChatLayout.exitChat()
        }
    }

    /**
     * Event payload whose text and link are copied into a CustomMessage by onIMMessageRecieve.
     */
    class IMMessageEvent(){
        var text = ""
        var link = ""
    }

    /**
     * Waits 500 ms and then sends the event's text and link as a custom JSON message. It sends
     * only if this fragment is still visible, so hidden instances that are still registered send
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMMessageRecieve(data: IMMessageEvent){

        postDelay(object :UIRunnableImpl(){
            override fun uiRun() {
                Logger.t("chatDetail")
                        .d("onIMMessageRecieve ${isSupportVisible} hashCode= ${hashCode()}")
                if (!isSupportVisible) return

                val gson = Gson()
                val message = CustomMessage()
                message.text = data.text
                message.link = data.link

                val info = MessageInfoUtil.buildCustomMessage(gson.toJson(message))
                mChatLayout.chatManager.sendMessage(info, false, false, object : IUIKitCallBack {
                    override fun onSuccess(data: Any) {
                        BackgroundTasks.getInstance().runOnUiThread { mChatLayout.scrollToEnd() }
                    }

                    override fun onError(module: String, errCode: Int, errMsg: String) {}
                })
            }

        }, 500)

    }

    /**
     * Sends the chat id to the server and stores the count it returns. Errors are only logged.
     */
    fun setMessageCount(i: Int){
        convert(mService.setMessageCount(i)).subscribeOn(Schedulers.io()).subscribe({ data ->
            val json = JSONObject(data.toString())
            msgCount = json.getInt("count")
            Log.e(TAG, "getMessageCount  ${data.toString()} -- $msgCount")
        }, { error ->
            Log.e(TAG, "setMessageCount error $error")
        })
    }

    /**
     * Shows the join popup for the event's extension, if there is one, and then sets from to 2 on
     * the current ChatInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestGroup(data: RequestGroupEvent?){
        Logger.t(TAG)
                .d("onRequestGroup extension= ${data?.data?.extension}")
        requestPopupGroup(data?.data?.extension)
        mChatInfo?.from = 2
    }

    /**
     * Needs API 23 or higher for canDrawOverlays. It prompts only when overlays are not allowed,
     * the join dialog is not showing, and no flag is stored for today's key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHangup(event: FloatWindowEvent?) {
        try {
            val context = context ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                groupDialog?.takeIf { it.isShowing }?.let {
                    return
                }
                val calendar = Calendar.getInstance()
                // The key is the year, month plus one and day of the month joined by underscores,
                // with no zero padding, so one key covers one calendar day.
                val date = calendar.get(Calendar.YEAR).toString().plus("_")
                        .plus((calendar.get(Calendar.MONTH) + 1).toString()).plus("_")
                        .plus(calendar.get(Calendar.DAY_OF_MONTH).toString())
                if (!SharePreferenceUtil.getBooleanValue(context, date, false) && !Settings.canDrawOverlays(context)) {
                    if (floatDialog == null) {
                        floatDialog = AlertDialog.Builder(context).apply {
                            setTitle("浮窗权限未开启")
                            setMessage("您的手机还没有授权示例应用获得浮窗权限，为方便接听免费语音通话，建议您开启")
                            setPositiveButton("去开启") { dialog, _ ->
                                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                                startActivity(intent)
                                // The flag is saved only when the user goes to the settings page.
                                // Dismissing the dialog in another way lets the prompt appear
                                // again on the next event that day.
                                SharePreferenceUtil.setValue(context, date, true)
                                dialog.dismiss()
                            }
                        }.create()
                        floatDialog?.show()
                    } else {
                        if (floatDialog?.isShowing == false) {
                            floatDialog?.show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
