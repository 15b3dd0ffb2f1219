/*
 * Runs the app's instant-messaging side on top of the TIM SDK and TUIKit. It fetches a login
 * signature from the backend through Retrofit, logs in, and holds callers in a queue until that
 * login settles. A dealer-contact request first passes through checkOrLogin. It then asks the
 * backend where to send the user and opens a chat, a group, a web page, a dialog, a toast or an
 * ask-price form. The singleton's state is the listener queue, the isLogining guard, one
 * Disposable per request kind and a weak Activity used for the forced-offline dialog.
 */
package com.dorrorel.comp.chat.utils

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.orhanobut.logger.Logger
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMOfflinePushSettings
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.chat.ImInitUtil
import com.dorrorel.comp.chat.R
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toChatDetail
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.data.entity.AddGroupResp
import com.dorrorel.data.entity.ChatInfo
import com.dorrorel.data.entity.DealerTelEntity
import com.dorrorel.data.entity.GroupPopupResp
import com.dorrorel.data.entity.IMNewUserSigResp
import com.dorrorel.data.entity.IMUserSigResp
import com.dorrorel.lib.widgets.view.CommonPageDialog
import com.dorrorel.lib.widgets.view.openCommonPageDialog
import com.zhuge.analysis.stat.ZhugeSDK
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.Retrofit
import java.lang.ref.WeakReference

/**
 * Because this is a Kotlin object, every caller shares the one listener queue, login flag and set
 * of request handles kept here.
 */
object IMHandleUtil {

    internal val TAG = IMHandleUtil::class.java.simpleName

    /**
     * The service is built on first use from the Retrofit instance held in configuration under the
     * key "retrofit", so that instance must be registered before any request method runs.
     */
    internal val mService: IMApiService by lazy { sGetConfiguration<Retrofit>("retrofit").create(IMApiService::class.java) }
    /**
     * The instance is created once, so unregisterIMEventListener removes exactly the object that
     * registerIMEventListener added. A forced-offline event from the SDK leads into logout.
     */
    private val mIMEventListener: IMEventListener by lazy {
        object : IMEventListener() {
            override fun onForceOffline() {
                logout()
            }
        }
    }

    /**
     * The Activity is held weakly so this long-lived singleton does not keep a finished screen in
     * memory; logout and showLogoutDialog quietly skip their UI work when the referent is gone.
     */
    private var mWeakActivity: WeakReference<Activity>? = null
    /**
     * Callers waiting for an IM login. Each entry is called once, with onSuccess or onFail, and
     * then removed; logout drops them without any call.
     */
    private var mLoginListeners = ArrayList<IMLoginListener>()
    /**
     * Each of these handles tracks one request of its own kind. Starting a new login, popup or
     * add-group request disposes the previous one first, so only the latest response reaches its
     * callback.
     */
    private var mLoginDis: Disposable? = null
    internal var mQuitDis: Disposable? = null
    private var mGroupPopupDispose: Disposable? = null
    private var mAddGroupDispose: Disposable? = null
    /**
     * Set when TUIKit.login starts and cleared in both of its callbacks. A second loginIM call
     * made while the flag is set returns at once, and its queued listeners wait for the running
     * login to finish.
     */
    @Volatile
    internal var isLogining = false

    /**
     * Configuration key whose value loginIM() sends when it asks for a signature; the cast there
     * throws if the value is missing or is not a String.
     */
    const val JPUSH_REGISTRATIONID = "jpushRegistrationID"

    /**
     * Runs on first access to the object, so the IM SDK is initialised before any login or group
     * call below can reach it.
     */
    init {
        ImInitUtil.getInstance().initImSdk()
    }

    /**
     * Passing null clears the referent but keeps the wrapper, so later lookups see null instead of
     * a stale screen.
     */
    fun setActivity(activity: Activity?) {
        if (activity == null) {
            mWeakActivity?.clear()
        } else {
            mWeakActivity = WeakReference(activity)
        }
    }

    /**
     * Builds the chat target from the dealer entity. Missing bell data means bell enabled, an
     * empty link and type 0, and missing group info means no alert. It differs from the one-on-one
     * paths only by passing true as the fourth ChatInfo argument.
     */
    internal fun jumpCalling(context: Context, data: DealerTelEntity, trackId: String) {
        val id: String = data.uid
        val name: String = data.uName
        val icon: String = data.icon
        val ext: String? = data.ext
        val isBellEnable: Boolean = data.bell?.bellStatus ?: true
        val bellLink: String = data.bell?.bellWeblink ?: ""
        val bellType: Int = data.bell?.bellType ?: 0
        val isGroupMsgAlert: Boolean = data.groupInfo?.isAlert ?: false
        val groupMsgExt: String? = data.groupInfo?.extension
        context.toChatDetail(ChatInfo(id, name, icon, true, ext, isBellEnable, bellLink, bellType, 1, isGroupMsgAlert, groupMsgExt))
    }

    /**
     * The backend is notified only after the SDK quit succeeds, and its answer is only printed in
     * develop builds. The local conversation is deleted and quitSuccess is called without waiting
     * for that answer. An SDK error with a null message falls back to a fixed text.
     */
    fun quitGroup(clubId: String, listener: IMQuitListener?) {
        TIMGroupManager.getInstance().quitGroup(clubId, object : TIMCallBack {
            override fun onSuccess() {
                mQuitDis = mService.quitChatGroup(TIMManager.getInstance().loginUser, clubId).async().convert().subscribe(
                    { response ->
                        if (sIsDevelop()) {
                            println("imHandleUtil------------${response?.isSuccess}")
                        }
                    }) {
                    if (sIsDevelop()) {
                        println("imHandleUtil------------$it")
                    }
                }
                TIMManager.getInstance().deleteConversation(TIMConversationType.Group, clubId)
                listener?.quitSuccess()
            }

            override fun onError(i: Int, s: String?) {
                listener?.quitFailed(s ?: "退群操作失败")
            }
        })
    }

    /**
     * When checkOrLogin returns true the IM session is already up and the lookup runs at once.
     * Otherwise the listener waits in the queue and runs the lookup or the ask-price fallback when
     * the login settles. Any earlier lookup still in flight is disposed first, so a quick second
     * tap does not open two screens.
     */
    fun getDealer(context: Context?, fragmentManager: FragmentManager?, pid: Long, mid: Long, did: Long, trackId: String,
                  ext: String?, cityName: String?, cityId: Int?, provinceId: Int?) {
        if (context == null) return
        disposeDealerIm()
        if (checkOrLogin(object : IMLoginListener {
                override fun onSuccess() {
                    getDealerOnline(context, fragmentManager, pid, mid, did, trackId, ext, cityName, cityId, provinceId)
                }

                override fun onFail() {
                    context.toAskPrice(pid, mid, "", "", "im")
                    ToastUtil.toastLongMessage("销售忙线中，请先留下信息，销售稍后联系")
                }
            })) {
            getDealerOnline(context, fragmentManager, pid, mid, did, trackId, ext, cityName, cityId, provinceId)
        }
    }

    /**
     * Passes a null city name and 0 for both ids. The redirect-type-4 branch therefore always
     * opens the plain ask-price form without a region.
     */
    fun getDealer(context: Context?, fragmentManager: FragmentManager?, pid: Long, mid: Long, did: Long, trackId: String,
                  ext: String?) {
        getDealer(context, fragmentManager, pid, mid, did, trackId, ext, null, 0, 0)
    }

    fun getDealer(context: Context?, fragmentManager: FragmentManager?, pid: Long, mid: Long, did: Long, trackId: String) {
        getDealer(context, fragmentManager, pid, mid, did, trackId, null)
    }

    /**
     * Picks the action from custom.showType: a web page (tracked as result_type 5), a toast
     * (result_type 6), or a dialog tracked with the redirect type. The dialog needs a
     * FragmentManager, so with a null manager or an unmatched showType nothing is shown.
     */
    internal fun goTypeOne(context: Context, fragmentManager: FragmentManager?, data: DealerTelEntity, trackId: String) {
        if (data.custom != null) {
            val custom = data.custom!!
            if (custom.showType == custom.TYPE_DIRECT_JUMP_HTML) {
                setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", 5).build(), "sale_online_click_result")
                context.toWebView(custom.url)
            } else if (custom.showType == custom.TYPE_TOAST) {
                setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", 6).build(), "sale_online_click_result")
                ToastUtil.toastShortMessage(custom.text)
            } else if (custom.showType == custom.TYPE_DIALOG && fragmentManager != null) {
                setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", custom.redirectType).build(), "sale_online_click_result")
                openCommonPageDialog(fragmentManager, fragmentManager.javaClass.name, custom, object : CommonPageDialog.OnCommonDialogClickListener {
                    override fun onBtnClickTrack(pageLogic: Int, buttonPosition: Int, btnName: String?) {
                        setZhugeTrack(AssembleMapUtil.get().init().add("button_name", btnName).add("button_position", buttonPosition).add("page_logic", pageLogic).add("click_id", trackId).build(),
                                "sale_online_frame_click")
                    }

                    override fun toUrl(url: String?) {
                        url?.let { context.toWebView(it) }
                    }

                    // Writes the dialog's values into the shared entity, with nulls turned into
                    // empty strings, before handing it to jumpCalling, so later reads of data see
                    // the new identity.
                    override fun toVideoChat(uid: String?, icon: String?, uName: String?) {
                        data.uid = uid ?: ""
                        data.icon = icon ?: ""
                        data.uName = uName ?: ""
                        jumpCalling(context, data, trackId)
                    }

                    override fun toGroup(groupId: String?, icon: String?, name: String?) {
                        context.toChatDetail(ChatInfo(groupId,
                                name, icon, TIMConversationType.Group.value()))
                    }

                    // Uses the target the dialog supplies but keeps the bell and group-alert
                    // settings from the original dealer response.
                    override fun toOneOnOneChat(uid: String?, icon: String?, uName: String?) {
                        val ext: String? = data.ext
                        val isBellEnable: Boolean = data.bell?.bellStatus ?: true
                        val bellLink: String = data.bell?.bellWeblink ?: ""
                        val bellType: Int = data.bell?.bellType ?: 0
                        val isGroupMsgAlert: Boolean = data.groupInfo?.isAlert ?: false
                        val groupMsgExt: String? = data.groupInfo?.extension
                        context.toChatDetail(ChatInfo(uid, uName, icon, false, ext, isBellEnable, bellLink, bellType, 1, isGroupMsgAlert, groupMsgExt))
                    }

                    override fun toAskPrice() {
                        context.toAskPrice(data.pserid.toLong(), data.mid.toLong(), data.carName, data.seriesName, "im")
                    }

                })
            }
        }
    }

    /**
     * Unless the caller supplies them, the login user and ext default to empty strings and cityId
     * to 0. A response without custom opens a one-on-one chat with the dealer (result_type 4).
     * Otherwise redirectType picks the branch, and a value outside 1 to 5 is only tracked. A
     * network or conversion error falls back to the ask-price form with empty names.
     */
    internal fun getDealerOnline(context: Context, fragmentManager: FragmentManager?, pid: Long, mid: Long, did: Long, trackId: String,
                                 ext: String?, cityName: String?, cityId: Int?, provinceId: Int?) {
        trackEvent("saler_request", "prepare")
        mDealerDis = mService.getDealerInfo(pid, mid, did, TIMManager.getInstance().loginUser ?: "", trackId, ext
                ?: "", cityId
                ?: 0).async().convert().subscribe(object : Consumer<DealerTelEntity> {
            override fun accept(data: DealerTelEntity) {
                if (data.custom == null) {
                    setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", 4).build(), "sale_online_click_result")
                    val id: String = data.uid
                    val name: String = data.uName
                    val icon: String = data.icon
                    val ext: String? = data.ext
                    val isBellEnable: Boolean = data.bell?.bellStatus ?: true
                    val bellLink: String = data.bell?.bellWeblink ?: ""
                    val bellType: Int = data.bell?.bellType ?: 0
                    val isGroupMsgAlert: Boolean = data.groupInfo?.isAlert ?: false
                    val groupMsgExt: String? = data.groupInfo?.extension
                    context.toChatDetail(ChatInfo(id, name, icon, false, ext, isBellEnable, bellLink, bellType, 1, isGroupMsgAlert, groupMsgExt))
                } else {
                    // The action content is the custom object's toString with square and curly
                    // brackets removed, so the tracked value is a flat string.
                    val map = hashMapOf<String, Any>().apply {
                        put("action_source", "success")
                        put("action_type", data.custom!!.redirectType)
                        put("action_content", data.custom.toString().replace("[","")
                            .replace("]","").replace("{","").replace("}",""))
                    }
                    trackEvent("saler_request", map)
                    when (data.custom!!.redirectType) {
                        1 -> {//特殊引导
                            goTypeOne(context, fragmentManager, data, trackId)
                        }
                        2 -> {//引导至IM群
                            setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", data.custom!!.redirectType).build(), "sale_online_click_result")
                            context.toChatDetail(ChatInfo(data.custom!!.groupId,
                                    data.custom!!.name, data.custom!!.imIcon, TIMConversationType.Group.value()))
                        }
                        3 -> {//引导至IM点对点聊天界面
                            setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", data.custom!!.redirectType).build(), "sale_online_click_result")
                            val id: String? = data.custom!!.imId
                            val name: String? = data.custom!!.name
                            val icon: String? = data.custom!!.imIcon
                            val ext: String? = data.ext
                            val isBellEnable: Boolean = data.bell?.bellStatus ?: true
                            val bellLink: String = data.bell?.bellWeblink ?: ""
                            val bellType: Int = data.bell?.bellType ?: 0
                            val isGroupMsgAlert: Boolean = data.groupInfo?.isAlert ?: false
                            val groupMsgExt: String? = data.groupInfo?.extension
                            context.toChatDetail(ChatInfo(id, name, icon, false, ext, isBellEnable, bellLink, bellType, 1, isGroupMsgAlert, groupMsgExt))
                        }
                        4 -> {//引导总部询价
                            setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", data.custom!!.redirectType).build(), "sale_online_click_result")
                            // The regional form is used only when both ids are positive. For
                            // example, provinceId 3 with cityId 0 fails the test and opens the
                            // form without a region.
                            if ((provinceId ?: 0) > 0 && (cityId ?: 0) > 0) {
                                context.toAskPrice(data.pserid.toLong(), data.mid.toLong(), data.carName, data.seriesName, "im",
                                        provinceId?.toLong(), cityName, cityId?.toLong())
                            } else {
                                context.toAskPrice(data.pserid.toLong(), data.mid.toLong(), data.carName, data.seriesName, "im")
                            }
                        }
                        5 -> {//引导打视频电话
                            setZhugeTrack(AssembleMapUtil.get().init().add("click_id", trackId).add("result_type", data.custom!!.redirectType).build(), "sale_online_click_result")
                            jumpCalling(context, data, trackId)
                        }
                    }
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                trackEvent("saler_request", "failure")
                context.toAskPrice(pid, mid, "", "", "im")
                ToastUtil.toastLongMessage("销售忙线中，请先留下信息，销售稍后联系")
            }
        })
    }

    /**
     * Holds the in-flight dealer lookup; disposeDealerIm cancels it before getDealer starts a new
     * one.
     */
    private var mDealerDis: Disposable? = null

    private fun disposeDealerIm() {
        if (mDealerDis != null && !mDealerDis!!.isDisposed) {
            mDealerDis!!.dispose()
        }
    }

    /**
     * This path sends the push registration id and passes the response through handleData before
     * the SDK login. A failure here is only logged, and listeners queued by checkOrLogin get no
     * callback from it. With no network it returns after tracking, and nothing is requested.
     */
    fun loginIM() {
        disposeLoginIM()
        val map: HashMap<String, String> = HashMap<String, String>()
        map["action_source"] = "prepare"
        trackEvent("login_im", map)
        if (sIsDevelop()) {
            ToastUtil.toastShortMessage("准备登陆im")
        }
        if (!NetWorkUtils.IsNetWorkEnable(sGetApplicationContext())) {
            return
        }
        mLoginDis = mService.getUserSig(sGetConfiguration(JPUSH_REGISTRATIONID) as String)
                .async()
                .convert()
                .subscribe(Consumer<IMUserSigResp> {
                    Logger.t(TAG).d("获取im签名接口成功 " + it.userId + " " + it.userType)
                    handleData(it.userId, it.userSig)
                    saveUserType(it.userType)
                    saveGroupSwitch(it.isAllSendOn)
                    saveAddFriendSwitch(it.isAddFByTel)
                    // Marks the analytics profile as a sales user when userType is 2. The IM id
                    // sent is the same 16-character slice handleData uses for a 32-character id,
                    // and an empty string otherwise.
                    ZhugeSDK.getInstance().identify(sGetApplicationContext(),
                            LoginUtil.getInstance().uid, AssembleMapUtil.get().init().add("is_sale", if (it.userType == 2) 1 else 0)
                            .add("user_name", LoginUtil.getInstance().uname).add("im_id", if (it.userId.length == 32) it.userId.substring(8, 24) else "").build())
                }, Consumer<Throwable> {
                    Logger.t(TAG).d("获取im签名接口失败 ")
                })
    }

    /**
     * This is the path checkOrLogin and the logout dialog use. It requests a signature by the
     * account uid and passes uid and usersig straight to loginIM, skipping handleData's trimming.
     */
    fun loginNewIM() {
        disposeLoginIM()
        val map: HashMap<String, String> = HashMap<String, String>()
        map["action_source"] = "prepare"
        trackEvent("login_im", map)
        if (!NetWorkUtils.IsNetWorkEnable(sGetApplicationContext())) {
            return
        }

        Log.d("IM登录11111", LoginUtil.getInstance(sGetApplicationContext()).uid)

        mLoginDis = mService.getNewUserSig(LoginUtil.getInstance(sGetApplicationContext()).uid)
                .async()
                .convert()
                .subscribe(Consumer<IMNewUserSigResp> {
                    Log.d("IM登录22222", "===" + it.uid)
                    loginIM(it.uid, it.usersig)
                }, Consumer<Throwable> {
                    Log.d("IM登录33333", LoginUtil.getInstance(sGetApplicationContext()).uid)
                    // The list is copied and cleared before the callbacks run. A listener that
                    // calls checkOrLogin again inside onFail then lands in the fresh list, and the
                    // loop over the copy is not disturbed.
                    val listeners = ArrayList(mLoginListeners)
                    mLoginListeners.clear()
                    listeners.forEach { listener -> listener.onFail() }
                })
    }

    fun isBUser(): Boolean {
        return getUserType() == 2
    }

    /**
     * Falls back to 1 when nothing has been stored; logout also resets it to 1, so only a stored 2
     * makes isBUser true.
     */
    fun getUserType(): Int {
        return SharePreferenceUtil.getIntValue(sGetApplicationContext(), "userType", 1)
    }

    internal fun saveUserType(userType: Int) {
        SharePreferenceUtil.setValue(sGetApplicationContext(), "userType", userType)
    }

    /**
     * Both switches default to 0, so they read as off until loginIM() has saved a 1 from the
     * signature response.
     */
    fun groupSendEnable(): Boolean {
        return SharePreferenceUtil.getIntValue(sGetApplicationContext(), "save_group_switch", 0) == 1
    }

    fun addFriendEnable(): Boolean {
        return SharePreferenceUtil.getIntValue(sGetApplicationContext(), "save_add_friend_switch", 0) == 1
    }

    internal fun saveGroupSwitch(flag: Int) {
        SharePreferenceUtil.setValue(sGetApplicationContext(), "save_group_switch", flag)
    }

    internal fun saveAddFriendSwitch(flag: Int) {
        SharePreferenceUtil.setValue(sGetApplicationContext(), "save_add_friend_switch", flag)
    }

    /**
     * A 32-character id is cut to its 16 characters from index 8 through 23; any other length is
     * used as is. A signature longer than 16 characters loses its characters at index 10 through
     * 15. A 40-character signature thus becomes 34 characters, while one of 16 or fewer is kept
     * unchanged.
     */
    internal fun handleData(userId: String, userSig: String) {
        val id: String = if (userId.length == 32) {
            userId.substring(8, 24)
        } else {
            userId
        }
        val sig = if (userSig.length > 16) {
            userSig.removeRange(10, 16).toString()
        } else userSig
        Logger.t(TAG).d("handleData $id")
        loginIM(id, sig)
    }

    private fun disposeLoginIM() {
        if (mLoginDis != null && !mLoginDis!!.isDisposed) {
            mLoginDis!!.dispose()
        }
    }

    fun isIMLogin(): Boolean {
        // 1: logged in
        return TIMManager.getInstance().loginStatus == 1
    }

    /**
     * Returns true only when the SDK already reports a login, and then the listener is never
     * stored or called. Otherwise the listener is queued, a fresh login is started and the caller
     * must wait for the callback.
     */
    fun checkOrLogin(listener: IMLoginListener?): Boolean {
        if (isIMLogin()) {
            return true
        } else {
            if (listener != null) {
                Logger.t(TAG).d("checkOrLogin mLoginListeners add listener ${listener.hashCode()}")
                mLoginListeners.add(listener)
            }
            loginNewIM()
            return false
        }
    }

    /**
     * With no network the method returns before setting isLogining, so queued listeners stay
     * waiting for a later attempt.
     */
    internal fun loginIM(userId: String, userSig: String) {
        Logger.t(TAG).d("loginIM begin $isLogining")
        if (!NetWorkUtils.IsNetWorkEnable(sGetApplicationContext())) {
            return
        }
        if (isLogining) return
        isLogining = true
        TUIKit.login(userId, userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                val map: HashMap<String, String> = HashMap()
                map["action_source"] = "success"
                map["action_id"] = userId
                trackEvent("login_im", map)
                // 加载会话
                ConversationManagerKit.getInstance().loadConversation(null)

                // The stored display name falls back to a fixed prefix plus the SDK login user
                // when the profile fetch fails.
                TIMFriendshipManager.getInstance().getSelfProfile(object : TIMValueCallBack<TIMUserProfile> {
                    override fun onSuccess(timUserProfile: TIMUserProfile) {
                        SharePreferenceUtil.setValue(sGetApplicationContext(), "im_user_name", timUserProfile.nickName)
                    }

                    override fun onError(i: Int, s: String) {
                        SharePreferenceUtil.setValue(sGetApplicationContext(), "im_user_name", "爱卡用户${TIMManager.getInstance().loginUser}")
                    }
                })

                setZhugeTrack(AssembleMapUtil.get().init().add("im_id", userId).add("user_id", LoginUtil.getInstance().uid).build(), "im_login")
                Logger.t(TAG).d("loginIM onSuccess " + mLoginListeners.size)
                if (mLoginListeners.size > 0) {
                    // Removing through the iterator after each call leaves the list empty once the
                    // loop ends, so a listener is not called again by a later login.
                    with(mLoginListeners.iterator()) {
                        while (hasNext()) {
                            val listener = next()
                            listener.onSuccess()
                            remove()
                        }
                    }
                }
                setOfflineSetting()
                // Cleared only after the listeners and push settings have run, so a loginIM call
                // made inside a listener callback is still rejected as a duplicate.
                isLogining = false
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
                Logger.t(TAG).d("loginIM onError " + mLoginListeners.size + " $errCode " + errMsg)
                trackEvent("login_im", "failure")
                if (mLoginListeners.size > 0) {
                    with(mLoginListeners.iterator()) {
                        while (hasNext()) {
                            val listener = next()
                            listener.onFail()
                            remove()
                        }
                    }
                }
                isLogining = false
            }
        })

    }

    /**
     * The C2C and group sounds both use the same raw resource, addressed by an android.resource
     * URI built from the package name and the resource id.
     */
    internal fun setOfflineSetting() {
        val param = TIMOfflinePushSettings()
        param.setEnabled(true) // 开启推送
                param.setC2cMsgRemindSound(Uri.parse("android.resource://" + sGetApplicationContext().packageName + "/" + R.raw.raw_push)) // 设置c2c push铃声
                param.setGroupMsgRemindSound(Uri.parse("android.resource://" + sGetApplicationContext().packageName + "/" + R.raw.raw_push)) // 设置群 push铃声
                TIMManager.getInstance().setOfflinePushSettings(param)
    }

    fun registerIMEventListener() {
        TUIKit.addIMEventListener(mIMEventListener)
    }

    fun unregisterIMEventListener() {
        TUIKit.removeIMEventListener(mIMEventListener)
    }

    /**
     * Turns auto-login off, resets the user type to the default and drops pending login listeners
     * without calling them before the dialog is offered.
     */
    fun logout() {
        Logger.t(TAG).d("logout invoke")
        mWeakActivity?.get()?.runOnUiThread {
            ToastUtil.toastLongMessage("")
        }
        SharePreferenceUtil.setValue(sGetApplicationContext(), "auto_login", false)
        saveUserType(1)
        mLoginListeners.clear()
        showLogoutDialog()
    }

    /**
     * Shown only while the weakly held Activity is alive. Confirm starts loginNewIM again, and
     * cancel just closes the dialog.
     */
    private fun showLogoutDialog() {
        val activity = mWeakActivity?.get()
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(sGetApplicationContext().getString(R.string.text_logout_title))
            builder.setOnCancelListener { }
            builder.setOnDismissListener { }
            builder.setPositiveButton(sGetApplicationContext().getString(R.string.basicui_text_confirm)) { dialog, _ ->
                loginNewIM()
                dialog.dismiss()
            }
            builder.setNegativeButton(sGetApplicationContext().getString(R.string.basicui_text_cancel)) { dialog, _ -> dialog.dismiss() }
            builder.create().show()
        }
    }

    /**
     * Disposes any popup request still running, so only the latest imid and ext pair reaches a
     * listener; a null listener is allowed.
     */
    fun groupPopup(imid: String, ext: String, listener: IMGroupPopupListener?) {
        disposeGroupPopup()
        mGroupPopupDispose = mService.getPopup(imid, ext)
                .async()
                .convert()
                .subscribe(Consumer<GroupPopupResp> {
                    Logger.t(TAG).d("获取群组弹框接口成功 $imid $ext ")
                    listener?.onSuccess(it)
                }, Consumer<Throwable> {
                    Logger.t(TAG).d("获取群组弹框接口失败 $imid $ext")
                    listener?.onFail()
                })
    }

    private fun disposeGroupPopup() {
        if (mGroupPopupDispose != null && !mGroupPopupDispose!!.isDisposed)
            mGroupPopupDispose!!.dispose()
    }

    private fun disposeQuitPopup() {
        if (mQuitDis != null && !mQuitDis!!.isDisposed) {
            mQuitDis!!.dispose()
        }
    }

    /**
     * Works like groupPopup: a new call disposes the previous add-group request, and the response
     * or failure goes to the optional listener.
     */
    fun addGroup(imid: String, groupId: String?, ext: String?, listener: IMAddGroupListener?) {
        disposeAddGroup()
        mAddGroupDispose = mService.addGroup(imid, groupId, ext)
                .async()
                .convert()
                .subscribe(Consumer<AddGroupResp> {
                    Logger.t(TAG).d("添加群组接口成功 $imid $groupId $ext ")
                    listener?.onSuccess(it)
                }, Consumer<Throwable> {
                    Logger.t(TAG).d("添加群组接口失败 $imid $groupId $ext ")
                    listener?.onFail()
                })
    }

    private fun disposeAddGroup() {
        if (mAddGroupDispose != null && !mAddGroupDispose!!.isDisposed)
            mAddGroupDispose!!.dispose()
    }

    /**
     * Cancels the quit, popup and add-group requests together; the dealer lookup and login
     * requests are disposed elsewhere.
     */
    fun disposeGroup() {
        disposeQuitPopup()
        disposeGroupPopup()
        disposeAddGroup()
    }

    /**
     * One of the two methods runs once for each registration made through checkOrLogin, unless
     * logout clears the queue first.
     */
    interface IMLoginListener {
        fun onSuccess()
        fun onFail()
    }

    interface IMQuitListener {
        fun quitSuccess()
        fun quitFailed(msg: String)
    }

    interface IMGroupPopupListener {
        fun onSuccess(data: GroupPopupResp)
        fun onFail()
    }

    interface IMAddGroupListener {
        fun onSuccess(data: AddGroupResp)
        fun onFail()
    }
}
