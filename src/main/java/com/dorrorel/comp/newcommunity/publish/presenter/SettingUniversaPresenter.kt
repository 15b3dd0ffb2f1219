/*
 * Runs four network requests: a general load, a load of system-message settings, a save of those
 * settings, and a change of a tracked message type. onCreate registers each request once with
 * produce under its own companion ID, with a factory, a success consumer and an error consumer.
 * The public methods copy their arguments into fields and then call start with the matching ID.
 * Each factory reads those fields only when it runs, so the caller's values reach the request only
 * because they are assigned before start. Requests run on the IO scheduler, and consumers receive
 * results or errors on the Android main thread.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.getUniversaBean
import com.dorrorel.comp.newcommunity.publish.data.getUniversaSystemBean
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SettingUniversaPresenter : BasePresenter<UniversaInteractor>() {

    /**
     * Built once per presenter from the shared Retrofit instance; all four factories call through
     * it.
     */
    private val mService: GreatService = RetrofitManager.retrofit.create(GreatService::class.java)
    private var page: Int = 0
    private var num: Int = 0
    private var uid: String = ""
    /**
     * Nine values passed in this order to postSeetingUniversaSystem; only postSystemMessage
     * assigns them.
     */
    private var accept_notification: String = ""
    private var like_favorites: String = ""
    private var follow: String = ""
    private var comment: String = ""
    private var sign: String = ""
    private var privat_letter: String = ""
    private var new_release: String = ""
    private var recommended_content: String = ""
    private var recommended_user: String = ""
    /**
     * Both are passed to postSystemType, and only the presenter's postSystemType assigns them.
     */
    private var stystem_mdr: String = ""
    private var system_xx: String = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registration has to happen here, before any public method calls start with one of these
        // IDs.
        createRequestService()
    }

    private fun createRequestService() {

        /**
         * 加载牛人数据
         */

        produce(
                ACTION_LODIN_INFO,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<getUniversaBean>> {
                    // Passes the response through ResultFunc, makes the call on the IO scheduler,
                    // and delivers to UniversaLoadConsumer or UniversaLoadErrorConsumer on the
                    // main thread.
                    mService!!.getSeetingUniversa()
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                UniversaLoadConsumer,
                UniversaLoadErrorConsumer
        )

        /**
         * 系统消息
         */

        produce(
                ACTION_LODIN_SYSTEM,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<getUniversaSystemBean>> {
                    // Same pipeline as the load above, but for the system-message settings,
                    // delivered to the UniversaSystemLoad consumers.
                    mService!!.getSeetingUniversaSystem()
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                UniversaSystemLoadConsumer,
                UniversaSystemLoadErrorConsumer
        )

        /**
         * 修改系统消息
         */

        produce(
                ACTION_POST_SETTING,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<String>> {
                    // Arguments are read from the fields at the moment start runs this factory, in
                    // the order postSystemMessage received them; the result is a String.
                    mService!!.postSeetingUniversaSystem(accept_notification, like_favorites, follow, comment
                            , sign, privat_letter, new_release, recommended_content, recommended_user)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                UniversaPostConsumer,
                UniversaPostErrorConsumer
        )

        /**
         * 跟踪消息类型修改
         */

        produce(
                ACTION_POST_SYSTEM,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<getUniversaSystemBean>> {
                    // Results go to UniversaSystemPostConsumer and
                    // UniversaSystemPostErrorConsumer, and both of them only log.
                    mService!!.postSystemType(stystem_mdr, system_xx)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                UniversaSystemPostConsumer,
                UniversaSystemPostErrorConsumer
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops only the ACTION_LODIN_INFO request, after the base class has run its own teardown.
        stop(ACTION_LODIN_INFO)
    }


    /**
     * Stores both values first because the ACTION_POST_SYSTEM factory reads them when start runs
     * it.
     */
    fun postSystemType(stystem_mdr: String, system_xx: String) {
        this.stystem_mdr = stystem_mdr
        this.system_xx = system_xx
        start(ACTION_POST_SYSTEM)
    }

    /**
     * 请求加载牛人数据
     */
    fun getGreatList(uid: String, page: Int, num: Int) {
        // Fields are assigned before start; the request started here is the same one
        // getUnivertList starts.
        this.uid = uid
        this.page = page
        this.num = num
        start(ACTION_LODIN_INFO)
    }

    fun getUnivertList() {
        start(ACTION_LODIN_INFO)
    }

    /**
     * 请求加载系统消息数据
     */
    fun getSystemMessage() {
        start(ACTION_LODIN_SYSTEM)
    }

    /**
     * 修改系统消息数据
     */
    fun postSystemMessage(accept_notification: String, like_favorites: String, follow: String, comment: String
                          , sign: String, privat_letter: String, new_release: String, recommended_content: String
                          , recommended_user: String) {
        // All nine assignments must come before start, since the factory reads these fields rather
        // than the arguments.
        this.accept_notification = accept_notification
        this.like_favorites = like_favorites
        this.follow = follow
        this.comment = comment
        this.sign = sign
        this.privat_letter = privat_letter
        this.new_release = new_release
        this.recommended_content = recommended_content
        this.recommended_user = recommended_user
        start(ACTION_POST_SETTING)
    }

    /**
     * Four distinct IDs, one per produce registration; start and stop select a request by this
     * value.
     */
    companion object {


        /**
         * 系统消息加载
         */
        private val ACTION_LODIN_SYSTEM = 0X02D1

        /**
         * 系统消息更新
         */
        private val ACTION_POST_SETTING = 0X02D0

        /**
         * 动态设置
         */
        private val ACTION_POST_SYSTEM = 0X02CF

        /**
         * 数据加载
         */
        private val ACTION_LODIN_INFO = 0X02D2
    }
}
