/*
 * Registers six Rx request pipelines with BasePresenter under integer action keys, then lets the
 * screen start them by key through small trigger methods. The pipelines take no arguments, so each
 * trigger first stores its input in a shared field (uid, followAction, blackAction, reasonString),
 * and the factory reads that field when the action starts. Each pipeline runs its call on the io
 * scheduler and delivers on the main thread. Results go to the UserCenterInteractor or to a toast.
 * A separate Volley request submits profile fields, and getLevelIcon maps a level string to a
 * drawable.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.calradex.volley.CallBack
import com.calradex.volley.VolleyError
import com.calradex.volley.custom.PrivacyRequest
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.event.CollectCountEvent
import com.dorrorel.comp.newcommunity.publish.interactor.UserCenterInteractor
import com.dorrorel.comp.newcommunity.publish.service.ClientService
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.deprecated.RequestManager
import com.dorrorel.core.deprecated.UnzipConverter
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.InformationEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class UserCenterPresenter : BasePresenter<UserCenterInteractor>() {

    companion object {
        /**
         * Keys that link each produce registration to its start and stop calls, so every value
         * here must be distinct.
         */
        private val ACTION_MEMBER_INFO = 123
        private val ACTION_XCAR_MEMBER_INFO = 1233
        private val ACTION_FOLLOW = 1234
        private val ACTION_REPORT = 1235
        private val ACTION_BLACK = 1236
        private val ACTION_GET_COLLECT_NUM = 1237
    }

    private var mService: UserCenterService
    /**
     * Stays -1 until setUId is called. Any action started before then sends -1.
     */
    private var uid = -1L
    /**
     * Holds the last argument given to follow(), and the ACTION_FOLLOW factory reads it when the
     * action starts.
     */
    private var followAction = 1
    /**
     * Holds the last argument given to addBlack(), and it reaches setBlackList in the same way.
     */
    private var blackAction = 1
    private val clientService: ClientService = RetrofitManager.retrofit.create(ClientService::class.java)

    init {
        val retrofit = RetrofitManager.retrofit
        mService = retrofit.create(UserCenterService::class.java)
    }

    /**
     * The pipelines are registered here, and the trigger methods below only start keys registered
     * in createRequestService.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        // On success the collect counts are posted as a sticky EventBus event, so subscribers that
        // register later still receive the latest counts. After that the interactor is updated.
        // Failures are ignored.
        produce<MemberInfo>(ACTION_MEMBER_INFO, Strategy.DELIVER_ONLY_ONCE,
                factory = {
                    mService.getMemberInfo(uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { userCenterInteractor, memberInfo ->
                    EventBus.getDefault().postSticky(CollectCountEvent(memberInfo.collects, memberInfo.collects_topics, memberInfo.collects_album))
                    userCenterInteractor.updateMemberInfo(memberInfo)
                },
                failure = { _, _ -> })

        // uid.toInt() keeps only the low 32 bits of the Long. For example, 4294967297 becomes 1.
        // Failures are ignored here as well.
        produce(ACTION_XCAR_MEMBER_INFO, Strategy.DELIVER_ONLY_ONCE,
                factory = {
                    mService.getXcarMemberInfo(uid.toInt())
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { userCenterInteractor, result ->
                    userCenterInteractor.updateXcarMemberInfo(result)
                },
                failure = { _, _ -> })

        // Failure goes to the interactor's followFailed rather than to a toast, so the screen can
        // react to it.
        produce(ACTION_FOLLOW, Strategy.DELIVER_ONLY_ONCE,
                factory = {
                    clientService
                            .setFollow(followAction, uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { userCenterInteractor, followResult ->
                    userCenterInteractor.followSuccess(followResult)
                },
                failure = { userCenterInteractor, _ ->
                    userCenterInteractor.followFailed()
                })

        // report() always sets reasonString before starting this action, and a null value would be
        // sent as an empty string.
        produce(ACTION_REPORT, Strategy.DELIVER_ONLY_ONCE,
                factory = {
                    clientService.addReport(uid, reason = reasonString ?: "")
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { _, _ ->
                    ToastUtil.toastShortMessage("举报成功")
                },
                failure = { _, throwable ->
                    ToastUtil.toastShortMessage(throwable.localizedMessage)
                })
        // Success only signals the interactor, and errors are shown as a toast of the throwable's
        // message.
        produce(ACTION_BLACK, Strategy.DELIVER_ONLY_ONCE,
                factory = {
                    clientService.setBlackList(uid, blackAction)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { userCenterInteractor, _ ->
                    userCenterInteractor.setBlackListSuccess()
                },
                failure = { _, throwable ->
                    ToastUtil.toastShortMessage(throwable.localizedMessage)
                })

        // Queries by the logged-in user's uid from LoginUtil, not by the uid field set through
        // setUId.
        produce(ACTION_GET_COLLECT_NUM, Strategy.DELIVER_ONLY_ONCE,
                factory = {
                    mService.collectNum(LoginUtil.getInstance().uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                success = { userCenterInteractor, collectNumBean ->
                    userCenterInteractor.getCollectNums(collectNumBean)
                },
                failure = { _, throwable ->
                    ToastUtil.toastShortMessage(throwable.localizedMessage)
                })

    }

    /**
     * Sends the given profile fields to ver835/user/setUserInfo with fromType fixed at "1". The
     * outcome is reported only through a success or failure toast, and the interactor is not
     * called.
     */
    fun addOrRemoveFollow(gender: String, birthday: String, provinceId: String, cityId: String, username: String, sightml: String) {
        var request = PrivacyRequest<InformationEntity>(0, "ver835/user/setUserInfo", InformationEntity::class.java, object : CallBack<InformationEntity> {
            override fun onErrorResponse(error: VolleyError) {

                ToastUtil.toastShortMessage("修改失败")
            }

            override fun onResponse(response: InformationEntity?) {

                ToastUtil.toastShortMessage("修改成功")
            }
        })
        // With caching turned off, every call sends a new request instead of reusing a cached
        // Volley response.
        request.setShouldCache(false)
        request.converter(UnzipConverter())
        request.needCookie()
        request.body("fromType", "1").body("gender", gender).body("birthday", birthday).body("provinceId", provinceId)
                .body("cityId", cityId).body("username", username).body("sightml", sightml)

        RequestManager.executeRequest(request, this)
    }

    /**
     * This stops only the member-info action. No other action is stopped in this method.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_MEMBER_INFO)
    }

    /**
     * Call this before starting any action that reads uid, because the factories read the field
     * only when they run.
     */
    fun setUId(uid: Long) {
        this.uid = uid
    }

    /**
     * Stores the action before start, since the factory lambda takes no parameters.
     */
    fun follow(action: Int) {
        followAction = action
        start(ACTION_FOLLOW)
    }

    fun getMemberInfo() {
        start(ACTION_XCAR_MEMBER_INFO)
    }

    fun getCollectNum() {
        start(ACTION_GET_COLLECT_NUM)
    }

    private var reasonString: String? = null

    /**
     * The reason is kept in a field because the ACTION_REPORT factory cannot receive arguments.
     */
    fun report(reason: String) {
        reasonString = reason
        start(ACTION_REPORT)
    }

    fun addBlack(action: Int) {
        this.blackAction = action
        start(ACTION_BLACK)
    }

    /**
     * Index 0 to 6 holds the icons for levels 1 to 7.
     */
    private val levelIcons = listOf(
            R.drawable.new_community_level_1,
            R.drawable.new_community_level_2,
            R.drawable.new_community_level_3,
            R.drawable.new_community_level_4,
            R.drawable.new_community_level_5,
            R.drawable.new_community_level_6,
            R.drawable.new_community_level_7)

    /**
     * The level is parsed, shifted down by one, and clamped to the last index. For example, "3"
     * gives index 2 and level_3, and "10" gives 9, clamped to 6, which is level_7. A null,
     * non-numeric, "0" or negative level returns null.
     */
    fun getLevelIcon(level: String?): Int? {
        var realLevel = level?.toIntOrNull() ?: 0
        realLevel -= 1
        if (realLevel <= -1) return null
        val iconIndex = Math.min(realLevel, levelIcons.size - 1)
        return levelIcons[iconIndex]
    }
}
