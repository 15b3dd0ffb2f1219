/*
 * Asks a backend service which contact route to offer for a product, model and dealer, then opens
 * the matching screen: a chat, a group chat, an ask-price form, a call-style chat, a web page, a
 * toast or a choice dialog. A public getDealer call cancels any earlier pending request, then
 * getDealerOnline subscribes to the Retrofit call. The response's redirectType picks the route,
 * and type 1 is handed to goTypeOne, which branches again on showType. Only one request handle is
 * kept in the shared object state, and each outcome is logged under a result_type code.
 */
package com.dorrorel.comp.chat.utils

import android.app.FragmentManager
import android.content.Context
import android.text.TextUtils

import com.calradex.lib.tracker.Tracker
import com.tencent.imsdk.TIMConversationType.Group
import com.tencent.imsdk.TIMManager
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toChatDetail
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.ChatInfo
import com.dorrorel.data.entity.DealerTelEntity
import com.dorrorel.lib.widgets.view.CommonPageDialog
import com.dorrorel.lib.widgets.view.openCommonPageDialog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap

import retrofit2.Retrofit

/**
 * Singleton, so the service and the pending-request handle are shared by every caller in the
 * process.
 */
object IMJumpUtil {

    /**
     * Handle of the latest dealer request; it is replaced on each call so that only the newest
     * response can navigate.
     */
    private var mDealerDis: Disposable? = null
    private val mService: IMApiService

    init {
        // The service is created once, when the object is first touched, from the Retrofit
        // instance registered under the "retrofit" key.
        mService = sGetConfiguration<Retrofit>("retrofit").create(IMApiService::class.java)
    }

    /**
     * Cancels the previous request if it is still running, so a late answer cannot open a second
     * screen after a newer tap.
     */
    private fun disposeDealerIm() {
        if (mDealerDis != null && mDealerDis?.isDisposed == false) {
            mDealerDis?.dispose()
        }
    }

    /**
     * 获取经销商信息
     */
    fun getDealer(context: Context?, fragmentManager: FragmentManager?, pid: Long, mid: Long, did: Long, trackId: String) {
        // Public entry point, which passes no extension value; getDealerOnline then sends an empty
        // string for it.
        getDealer(context, fragmentManager, pid, mid, did, trackId, null)
    }

    private fun getDealer(context: Context?, fragmentManager: FragmentManager?, pId: Long, mId: Long, dId: Long, trackId: String, ext: String?) {
        // With no context nothing happens: no request is made and the earlier request is left
        // running.
        if (context == null) return
        disposeDealerIm()
        getDealerOnline(context, fragmentManager, pId, mId, dId, trackId, ext)
    }

    /**
     * Handles redirectType 1 by branching on the custom block's showType; if custom is null, or
     * showType matches none of the three constants, nothing happens.
     */
    internal fun goTypeOne(context: Context, fragmentManager: FragmentManager?, data: DealerTelEntity, trackId: String) {
        data.custom?.run {
            val redirectType = this.showType
            if (redirectType == TYPE_DIRECT_JUMP_HTML) {
                context.toWebView(this.url)
                // Result type 5 is logged after the web page opens, while the toast branch below
                // logs type 6 before showing its text.
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("click_id", trackId)
                        .add("result_type", 5).build(),
                        "sale_online_click_result"
                )

            } else if (redirectType == TYPE_TOAST) {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("click_id", trackId)
                        .add("result_type", 6).build(),
                        "sale_online_click_result"
                )
                ToastUtil.toastShortMessage(this.text)
            } else if (redirectType == TYPE_DIALOG) {
                // In the dialog branch, result_type is the custom block's redirectType rather than
                // a fixed code; when reached from getDealerOnline, that value is 1.
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("click_id", trackId)
                        .add("result_type", data.custom!!.redirectType).build(),
                        "sale_online_click_result"
                )
                // Without a fragment manager the dialog branch ends after logging, with no dialog
                // and no "confirm_video_call" event.
                fragmentManager?.run {
                    zhugeTrackEvent("confirm_video_call")
                    // The dialog's listener maps each button to a route; every callback closes
                    // over data and trackId from this call.
                    openCommonPageDialog(this, this::class.java.name, data.custom!!, object : CommonPageDialog.OnCommonDialogClickListener {
                        override fun toAskPrice() {
                            context.toAskPrice(data.pserid.toLong(), data.mid.toLong(), data.carName, data.seriesName, "im")
                        }

                        override fun toOneOnOneChat(imId: String?, url: String?, imName: String?) {
                            val ext = data.ext
                            // Missing bell or group info falls back to bell enabled, an empty
                            // link, type 0 and no alert, matching the defaults used in
                            // getDealerOnline.
                            val enable = data.bell?.bellStatus ?: true
                            val bellWeblink: String = data.bell?.bellWeblink ?: ""
                            val bellType = data.bell?.bellType ?: 0
                            val isAlert = data.groupInfo?.isAlert ?: false
                            val extension = data.groupInfo?.extension

                            context.toChatDetail(ChatInfo(imId, imName, url, false, ext, enable, bellWeblink, bellType, 1, isAlert, extension))
                        }

                        override fun toGroup(imId: String?, url: String?, imName: String?) {
                            context.toChatDetail(ChatInfo(imId, imName, url, Group.value()))
                        }

                        override fun toVideoChat(imId: String?, url: String?, imName: String?) {
                            // The ids from the tapped button overwrite the entity's fields before
                            // jumpCalling reads them; null becomes "", so a call with no imId
                            // opens with an empty uid.
                            data.uid = imId ?: ""
                            data.icon = url ?: ""
                            data.uName = imName ?: ""
                            jumpCalling(context, data, trackId)
                        }

                        override fun toUrl(url: String?) {
                            url?.let { context.toWebView(it) }
                        }

                        override fun onBtnClickTrack(pageLogic: Int, position: Int, btnName: String?) {
                            setZhugeTrack(AssembleMapUtil.get().init()
                                    .add("button_name", btnName)
                                    .add("button_position", position)
                                    .add("page_logic", pageLogic)
                                    .add("click_id", trackId).build(),
                                    "sale_online_frame_click"
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * @param ext 业务扩展字段
     */
    private fun getDealerOnline(context: Context, fragmentManager: FragmentManager?, pId: Long, mId: Long, dId: Long, trackId: String, ext: String?) {

        // The "prepare" event is logged before the request starts, so it appears even if the
        // request fails.
        Tracker.trackEvent("saler_request", HashMap<String, Any>().apply { this["action_source"] = "prepare" })

        mDealerDis = mService
                .getDealerInfo(pId, mId, dId, TIMManager.getInstance().loginUser, trackId, ext ?: "")
                .async()
                .convert()
                .subscribe(Consumer { data: DealerTelEntity ->
                    if (!TextUtils.isEmpty(TIMManager.getInstance().loginUser)) {
                        // A null custom block means no routing instruction, so the user goes
                        // straight to a one-on-one chat with the dealer's own uid, name and icon.
                        if (data.custom == null) {
                            setZhugeTrack(AssembleMapUtil.get().init()
                                    .add("click_id", trackId)
                                    .add("result_type", 4).build(),
                                    "sale_online_click_result"
                            )
                            context.toChatDetail(ChatInfo(data.uid, data.uName, data.icon, false, data.ext, data.bell?.bellStatus ?: true, data.bell?.bellWeblink ?: "", data.bell?.bellType
                                    ?: 0, 1, data.groupInfo?.isAlert ?: false, data.groupInfo?.extension))
                        } else {
                            // The "success" event is logged only when custom is present, with the
                            // route type and the block's toString as its content.
                            data.custom?.run {
                                Tracker.trackEvent("saler_request", HashMap<String, Any>().apply {
                                    this["action_source"] = "success"
                                    this["action_type"] = this@run.redirectType
                                    this["action_content"] = this@run.toString()
                                })

                                // 1: 弹窗等自定义处理, 2: 群聊, 3: 单聊, 4: 询价, 5: 视频通话
                                when (this.redirectType) {
                                    // A redirectType outside 1 to 5 matches no branch, so the user
                                    // sees no screen at all.
                                    1 -> goTypeOne(context, fragmentManager, data, trackId)
                                    2 -> {
                                        setZhugeTrack(AssembleMapUtil.get().init()
                                                .add("click_id", trackId)
                                                .add("result_type", this.redirectType).build(),
                                                "sale_online_click_result"
                                        )
                                        // Group chat uses only the group id, name and icon, and
                                        // none of the bell or group-info fields.
                                        context.toChatDetail(ChatInfo(this.groupId, this.name, this.imIcon, Group.value()))
                                    }
                                    3 -> {
                                        setZhugeTrack(AssembleMapUtil.get().init()
                                                .add("click_id", trackId)
                                                .add("result_type", this.redirectType).build(),
                                                "sale_online_click_result"
                                        )
                                        // Same chat arguments as the null-custom path, except that
                                        // the id, name and icon come from the custom block rather
                                        // than from the entity.
                                        context.toChatDetail(ChatInfo(this.imId, this.name, this.imIcon, false, data.ext, data.bell?.bellStatus ?: true, data.bell?.bellWeblink ?: "", data.bell?.bellType
                                                ?: 0, 1, data.groupInfo?.isAlert ?: false, data.groupInfo?.extension))
                                    }
                                    4 -> {
                                        setZhugeTrack(AssembleMapUtil.get().init()
                                                .add("click_id", trackId)
                                                .add("result_type", this.redirectType).build(),
                                                "sale_online_click_result"
                                        )
                                        // pserid and mid are converted with toLong, so an
                                        // unparseable value throws inside this success handler.
                                        context.toAskPrice(data.pserid.toLong(), data.mid.toLong(), data.carName, data.seriesName, "im")
                                    }
                                    5 -> {
                                        setZhugeTrack(AssembleMapUtil.get().init()
                                                .add("click_id", trackId)
                                                .add("result_type", this.redirectType).build(),
                                                "sale_online_click_result"
                                        )
                                        // For type 5 jumpCalling runs with the entity's own uid,
                                        // name and icon, since no dialog has overwritten them.
                                        jumpCalling(context, data, trackId)
                                    }
                                }
                            }
                        }
                    }
                }, Consumer {
                    // Any error in the chain lands here: the failure is logged, then the ask-price
                    // form opens with the request's ids and blank names.
                    Tracker.trackEvent("saler_request", HashMap<String, Any>().apply { this["action_source"] = "failure" })
                    context.toAskPrice(pId, mId, "", "", "im")
                    // A long toast tells the user the salesperson is busy and will follow up after
                    // they leave their details.
                    ToastUtil.toastLongMessage("销售忙线中，请先留下信息，销售稍后联系")
                })
    }

    /**
     * Opens the chat screen with the fourth argument set to true, where every other one-on-one
     * path passes false; the other arguments use the same defaults.
     */
    internal fun jumpCalling(context: Context, data: DealerTelEntity, trackId: String) {
        data.run {
            context.toChatDetail(ChatInfo(
                    this.uid,
                    this.uName,
                    this.icon,
                    true,
                    this.ext,
                    this.bell?.bellStatus ?: true,
                    this.bell?.bellWeblink ?: "",
                    this.bell?.bellType ?: 0,
                    1,
                    this.groupInfo?.isAlert ?: false,
                    this.groupInfo?.extension))
        }
    }
}
