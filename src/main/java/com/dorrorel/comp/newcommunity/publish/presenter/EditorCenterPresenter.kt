/*
 * Shows one author's profile by running two reactive requests that are registered once in onCreate
 * under integer ids. getMemberInfo starts the request for the author's organisation list, and
 * follow starts the request that sets follow state. Results reach an EditorCenterInteractor view
 * on the main thread. Both factories read the uid field when they build their call, so setUId has
 * to run before either trigger. A separate Volley request posts profile fields and reports only
 * through toasts.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.calradex.volley.CallBack
import com.calradex.volley.VolleyError
import com.calradex.volley.custom.PrivacyRequest
import com.dorrorel.comp.newcommunity.publish.data.EditorInfoBean
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.interactor.EditorCenterInteractor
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
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class EditorCenterPresenter : BasePresenter<EditorCenterInteractor>() {


    private val mService: UserCenterService
            = RetrofitManager
            .retrofit
            .create(UserCenterService::class.java)

    private val clientService: ClientService
            = RetrofitManager
            .retrofit
            .create(ClientService::class.java)
    /**
     * Author id shared by both requests; it stays -1 until setUId is called, so a request started
     * before that sends -1.
     */
    private var uid : Long = -1
    private var followAction = 1


    /**
     * Only registers the two requests; nothing is sent until start is called with the matching id.
     */
    private fun createRequestService() {

        //获取版主信息
        produce(ACTION_MEMBER_INFO,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Built when the request starts, so it uses the current uid. A returned bean
                    // with a non-null errorCode goes to updateMemberInfoError rather than
                    // updateMemberInfo.
                    mService
                            .getOrgListByAuthor(uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer<EditorCenterInteractor, EditorInfoBean> { view, response ->
            if(response.errorCode != null)
                view.updateMemberInfoError(response)
            else
                view.updateMemberInfo(response)
        }, BiConsumer<EditorCenterInteractor, Throwable> { view, error -> })

        //关注
        produce(ACTION_FOLLOW,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Sends followAction and uid as they stand at start; any error calls
                    // followFailed, otherwise the FollowResult goes to followSuccess without its
                    // content being checked.
                    clientService
                            .setFollow(followAction,uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer<EditorCenterInteractor, FollowResult> { view, response ->
            view.followSuccess(response)
        }, BiConsumer<EditorCenterInteractor, Throwable> { view, error ->
            view.followFailed()
        })

    }


    /**
     * Posts the given profile fields to ver835/user/setUserInfo with fromType fixed to "1"; the
     * outcome appears only as a short toast and nothing reaches the view.
     */
    fun addOrRemoveFollow(gender : String, birthday : String, provinceId : String, cityId : String, username : String, sightml : String) {
        val fromtype : String = "1"
        val request = PrivacyRequest(0,
                "ver835/user/setUserInfo",
                InformationEntity::class.java, object : CallBack<InformationEntity> {

            override fun onErrorResponse(error: VolleyError) {
                ToastUtil.toastShortMessage("修改失败")
            }

            override fun onResponse(response: InformationEntity) {
                ToastUtil.toastShortMessage("修改成功")
            }
        })
        // Caching is disabled so every call is sent; the converter and cookie settings are applied
        // before the body fields are added.
        request.setShouldCache(false)
        request.converter(UnzipConverter())
        request.needCookie()
        request.body("fromType", fromtype)
                .body("gender", gender)
                .body("birthday", birthday)
                .body("provinceId", provinceId)
                .body("cityId", cityId)
                .body("username", username)
                .body("sightml", sightml)

        RequestManager.executeRequest(request, this)
    }


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // getMemberInfo and follow start ids registered here, so they rely on onCreate having run
        // first.
        createRequestService()
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_MEMBER_INFO)
    }

    fun setUId(uid:Long){
        this.uid =uid
    }

    fun follow(action:Int){
        // Stored before start so the follow factory picks up this action code.
        this.followAction = action
        start(ACTION_FOLLOW)
    }

    fun getMemberInfo(){
        start(ACTION_MEMBER_INFO)
    }


    companion object {
        private val ACTION_MEMBER_INFO: Int = 123
        private val ACTION_FOLLOW: Int = 1234
    }
}
