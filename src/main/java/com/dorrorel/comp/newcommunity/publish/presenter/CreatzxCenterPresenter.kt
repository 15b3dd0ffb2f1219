/*
 * Fetches the data for a creator management screen through six network requests and passes each
 * result or failure to the attached CreatteInteractor. Each request is registered once under its
 * own integer id, in onCreate, as a factory plus a success consumer and an error consumer. The
 * public getters later start a request by that id. Each request runs on the io scheduler and
 * reports back on the Android main thread. The uid field is shared by the content-list and
 * private-message requests and must be assigned before either one is started.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.PowerBean
import com.dorrorel.comp.newcommunity.publish.data.SixinPressBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeContBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeSeevenBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatNeirBean
import com.dorrorel.comp.newcommunity.publish.interactor.CreatteInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CreatzxCenterPresenter : BasePresenter<CreatteInteractor>() {

    /**
     * Retrofit service created once per presenter and shared by every factory below, so each
     * request goes through the same RetrofitManager configuration.
     */
    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)
    /**
     * Read only when the ACTION_CONTT or ACTION_SIXIN factory builds its observable. It stays an
     * empty string until getContData or getSIxinPress assigns it.
     */
    private var uid: String = ""
    private var page = 0
    private var num = 0

    companion object {

        /**
         * Request ids used both by produce and by start/stop. Each value must be distinct, or two
         * registrations would share one key.
         */
        private const val ACTION_RESOU = 319
        private const val ACTION_SEVEN_DATA = 321
        private const val ACTION_CONTT = 320
        private const val ACTION_SIXIN = 318
        private const val ACTION_LODIN_INFO = 322
        private const val ACTION_POWER = 323
    }


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // All six requests are registered here, during presenter creation, so the getters below
        // only need to call start with the matching id.
        createRequestService()
    }

    private fun createRequestService() {
        //1.头部信息请求接口
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<getCreatHomeBean>> {
                    // Called on each start of this id, so every run builds a fresh observable. The
                    // ResultFunc mapping turns the service response into the bean, and the
                    // scheduler pair keeps the network call off the main thread while delivering
                    // to the view on it.
                    override fun create(): Observable<getCreatHomeBean> {
                        return mService.getCreatHome()
                                .map(ResultFunc<getCreatHomeBean>())

                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { creatteInteractor: CreatteInteractor, getCreatHomeBean: getCreatHomeBean ->
                    creatteInteractor.updateGreater(getCreatHomeBean)
                },
                BiConsumer { creatteInteractor: CreatteInteractor, throwable: Throwable ->
                    creatteInteractor.updateGreaterError()
                }
        )

        //2.管理中心数据7个条目数据
        produce(ACTION_SEVEN_DATA, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<getCreatHomeSeevenBean>> {
                    override fun create(): Observable<getCreatHomeSeevenBean> {
                        // Same pipeline as the header request. Success goes to updateSevenSuccess
                        // and any error goes to updateSevenError.
                        return mService.getSevenData().map(ResultFunc<getCreatHomeSeevenBean>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())

                    }
                },
                BiConsumer { creatteInteractor: CreatteInteractor, getCreatHomeSeevenBean: getCreatHomeSeevenBean ->
                    creatteInteractor.updateSevenSuccess(getCreatHomeSeevenBean)
                },
                BiConsumer { creatteInteractor: CreatteInteractor, throwable: Throwable ->
                    creatteInteractor.updateSevenError()
                }
        )
        //2.1管理中心内容列表数据
        produce(ACTION_CONTT, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<getCreatNeirBean>>> {
                    override fun create(): Observable<ListResponse<getCreatNeirBean>> {
                        // uid is read when the factory runs, not when it is registered, so the
                        // value assigned just before start is the one sent. num and page are
                        // literals, so each start asks for page 1 with 10 items.
                        return mService.getContaa(uid = uid, num = "10", page = "1")
                                .map(ResultFunc<ListResponse<getCreatNeirBean>>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { creatteInteractor: CreatteInteractor, getCreatNeirBean: ListResponse<getCreatNeirBean> ->
                    creatteInteractor.updateConttSuccess(getCreatNeirBean)
                },
                BiConsumer { creatteInteractor: CreatteInteractor, throwable: Throwable ->
                    creatteInteractor.updateConttError()
                }
        )
        //2.3管理中心 热门当前爆款资源内容接口数据
        produce(ACTION_RESOU, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<getCreatHomeContBean>>> {
                    override fun create(): Observable<ListResponse<getCreatHomeContBean>> {
                        // num and page are fixed literals, so every start fetches the same first
                        // page.
                        return mService.getResou(num = "3", page = "1")
                                .map(ResultFunc<ListResponse<getCreatHomeContBean>>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { creatteInteractor: CreatteInteractor, getCreatHomeContBean: ListResponse<getCreatHomeContBean> ->
                    creatteInteractor.updateHotSuccess(getCreatHomeContBean)
                },
                BiConsumer { creatteInteractor: CreatteInteractor, throwable: Throwable ->
                    creatteInteractor.updateHottError()
                }
        )

        //3.管理中心 私信爆款资源通知接口
        produce(ACTION_SIXIN, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<SixinPressBean>> {
                    override fun create(): Observable<SixinPressBean> {
                        // Like the content-list request, this reads the shared uid at start time.
                        // After getContData("a") and then getSIxinPress("b"), a later restart of
                        // either request sends "b".
                        return mService.getSixinPress(uid)
                                .map(ResultFunc<SixinPressBean>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { creatteInteractor: CreatteInteractor, SixinPressBean: SixinPressBean ->
                    creatteInteractor.updateSixinSuccess(SixinPressBean)
                },
                BiConsumer { creatteInteractor: CreatteInteractor, throwable: Throwable ->
                    creatteInteractor.updateSixintError()
                }
        )
        //4.管理中心 权限区域管理接口
        produce(ACTION_POWER, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<PowerBean>>> {
                    override fun create(): Observable<ListResponse<PowerBean>> {
                        // The permission list arrives as a ListResponse of PowerBean and is passed
                        // whole to updatePower.
                        return mService.getQuanXian().map(ResultFunc<ListResponse<PowerBean>>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { creatteInteractor: CreatteInteractor, powerBean: ListResponse<PowerBean> ->
                    creatteInteractor.updatePower(powerBean)
                },
                BiConsumer { creatteInteractor: CreatteInteractor, throwable: Throwable ->
                    creatteInteractor.updateSixintError()
                }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base cleanup and stops the header request by its id.
        stop(ACTION_LODIN_INFO)
    }


    //头部信息
    fun getHeadMessage() {
        // Starts the header request. Its result reaches updateGreater or updateGreaterError.
        start(ACTION_LODIN_INFO)
    }

    //七个条目数据
    fun getSevenMessage() {
        start(ACTION_SEVEN_DATA)
    }

    //内容列表数据
    fun getContData(uid: String) {
        // The assignment must come before start, because the factory reads the field when start
        // runs it. Reversing the two lines would send the previous uid, which is an empty string
        // on first use.
        this.uid = uid
        start(ACTION_CONTT)
    }

    //热门爆款资源
    fun getHottData() {
        start(ACTION_RESOU)
    }

    //私信爆款资源
    fun getSIxinPress(uid: String) {
        // This overwrites the same uid field that getContData writes, so the two requests always
        // use whichever uid was set last.
        this.uid = uid
        start(ACTION_SIXIN)
    }

    //权限
    fun getPower() {
        // Starts the permission request registered under ACTION_POWER.
        start(ACTION_POWER)
    }

}
