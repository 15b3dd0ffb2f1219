/*
 * Backs an editor profile screen: it fetches member info for a uid, sends follow or unfollow
 * actions, and submits profile field changes. The two Rx requests are registered in onCreate under
 * ids. getMemberInfo and follow start them by id, and their factories read uid and followAction
 * when they run, so setUId must come first. The profile update is a separate Volley request whose
 * outcome is only shown as a toast and is never passed to the interactor. onDestroy stops the
 * member-info request.
 */
package com.dorrorel.activity.ui.newcommunity.presenter

import android.os.Bundle

import com.calradex.volley.CallBack
import com.calradex.volley.Request
import com.calradex.volley.VolleyError
import com.calradex.volley.custom.PrivacyRequest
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
    /**
     * Holds -1 until setUId runs; both request factories send this value.
     */
    private var uid = -1L

    /**
     * Set by follow() just before each follow request, which passes it to setFollow.
     */
    private var followAction = 1


    private val mService = RetrofitManager.retrofit.create(UserCenterService::class.java)
    private val clientService = RetrofitManager.retrofit.create(ClientService::class.java)

    companion object {
        private const val ACTION_MEMBER_INFO = 123

        private const val ACTION_FOLLOW = 1234

        private const val ACTION_XCAR_MEMBER_INFO = 1233
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        produce(ACTION_MEMBER_INFO, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.getOrgListByAuthor(uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, memberInfo -> interactor.updateMemberInfo(memberInfo) },
                BiConsumer { interactor, _ -> })

        produce(ACTION_FOLLOW, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    clientService.setFollow(followAction, uid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, followResult -> interactor.followSuccess(followResult) },
                BiConsumer { interactor, _ -> interactor.followFailed() }
        )

    }

    fun setUId(uid: Long) {
        this.uid = uid
    }

    fun follow(action: Int) {
        // This must be stored before start, because the factory reads followAction when the
        // request is built.
        followAction = action
        start(ACTION_FOLLOW)
    }

    //获取编辑器简介
    fun getMemberInfo() {
        start(ACTION_MEMBER_INFO)
    }

    //修改用户信息
    fun addOrRemoveFollow(gender: String, birthday: String, provinceId: String, cityId: String, username: String, sightml: String) {
        // Sends the profile fields as a GET PrivacyRequest. Any error shows the failure toast, and
        // any response, even null, shows the success toast.
        val mRequest = PrivacyRequest<InformationEntity>(Request.Method.GET, "ver835/user/setUserInfo", InformationEntity::class.java, object : CallBack<InformationEntity> {

            override fun onErrorResponse(error: VolleyError) {
                ToastUtil.toastShortMessage("修改失败")
            }

            override fun onResponse(`object`: InformationEntity?) {
                ToastUtil.toastShortMessage("修改成功")
            }
        })
        // With caching off, Volley does not answer this update from a cached response.
        mRequest.setShouldCache(false)
        mRequest.converter(UnzipConverter())
        mRequest.needCookie()
        // fromType is always "1". The other six values are sent exactly as the caller passed them,
        // with no checks.
        mRequest.body("fromType", "1")
                .body("gender", gender)
                .body("birthday", birthday)
                .body("provinceId", provinceId)
                .body("cityId", cityId)
                .body("username", username)
                .body("sightml", sightml)
        RequestManager.executeRequest(mRequest, this)
    }


    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_MEMBER_INFO)
    }
}
