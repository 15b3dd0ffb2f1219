/*
 * Loads and submits the user's privacy settings through a Retrofit service and hands each outcome
 * to a PrivacyInteractor. onCreate registers two requests under integer action ids.
 * getPrivacySetting starts the load. postSystemMessage copies twelve string values into fields and
 * then starts the submit, whose factory reads those fields when it runs. Both requests subscribe
 * on the io scheduler and observe on the main thread, and each success or error is routed to a
 * matching interactor callback.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.getPrivacyBean
import com.dorrorel.comp.newcommunity.publish.interactor.PrivacyInteractor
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

/**
 * 隐私
 */
class SettingPrivacyPresenter : BasePresenter<PrivacyInteractor>() {
    /**
     * Created once in init from the shared Retrofit instance and reused by both request factories.
     */
    private val mService: GreatService
    /**
     * This field and the eleven below start empty and hold the last values given to
     * postSystemMessage; the submit factory reads them when the request starts.
     */
    private var iscomment: String = ""
        private var follow: String = ""
        private var sign_follow: String = ""
        private var public_collection: String = ""
        private var collection_note: String = ""
        private var collection_album: String = ""
        private var collection_collection: String = ""
        private var collection_topics: String = ""
        private var hide_my_following: String = ""
        private var hide_my_followers: String = ""
        private var recommend: String = ""
        private var personalization: String = ""




    /**
     * init runs before onCreate, so mService exists before any factory is registered or run.
     */
    init {

        val retrofit = RetrofitManager.retrofit
        mService = retrofit.create(GreatService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both actions must be registered here before getPrivacySetting or postSystemMessage calls
        // start on their ids.
        createRequestService()
    }

    private fun createRequestService() {
//        请求当前设置状态
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<getPrivacyBean>> {

            mService!!.getSeetingPrivacy()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<PrivacyInteractor, getPrivacyBean> { interactor, greater ->
            LogUtils.e("加载成功 $greater")
            // On success the loaded bean goes to the interactor to refresh the view; failures go
            // to updateGreaterError instead.
            interactor.updateGreater(greater)

        }, BiConsumer<PrivacyInteractor, Throwable> { interactor, throwable ->
            LogUtils.e("加载失败 ${throwable.localizedMessage}")
            interactor.updateGreaterError()

        })

//        提交设置状态
        produce(ACTION_POST_YINS, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<String>> {

            // Arguments are passed by position, so their order must match the parameter order of
            // postSeetingpRIVACYSystem.
            mService!!.postSeetingpRIVACYSystem(iscomment
                    , follow, sign_follow, public_collection, collection_note, collection_album, collection_collection, collection_topics, hide_my_following, hide_my_followers, recommend, personalization)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<PrivacyInteractor, String> { interactor, bean ->
            LogUtils.e("加载提交成功接口213222 $bean")
            interactor.postSystemSuccess(bean)

        }, BiConsumer<PrivacyInteractor, Throwable> { interactor, throwable ->
            LogUtils.e("加载提交失败系统消息接口213222 ${throwable.localizedMessage}")
            interactor.posySystemError()

        })
    }

    fun postSystemMessage(iscomment: String, follow: String
                          , sign_follow: String, public_collection: String
                          , collection_note: String, collection_album: String
                          , collection_collection: String, collection_topics: String
                          , hide_my_following: String, hide_my_followers: String
                          , recommend: String, personalization: String) {
// All fields are assigned before start below, so the factory builds the request from these new
// values rather than the previous ones.
this.iscomment=iscomment
        this.follow=follow
        this.sign_follow=sign_follow
        this.public_collection=public_collection
        this.collection_note=collection_note
        this.collection_album=collection_album
        this.collection_collection=collection_collection
        this.collection_topics=collection_topics
        this.hide_my_following=hide_my_following
        this.hide_my_followers=hide_my_followers
        this.recommend=recommend
        this.personalization=personalization
        start(ACTION_POST_YINS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the load action is stopped in this method; the submit action is not stopped here.
        stop(ACTION_LODIN_INFO)
    }

    /**
     * Starts the load registered in onCreate; the result arrives later through the interactor
     * callbacks.
     */
    fun getPrivacySetting() {
        start(ACTION_LODIN_INFO)
    }

    companion object {
        /**
         * Each action id selects one registered request, so the two ids must differ.
         */
        private val ACTION_LODIN_INFO = 822//拉取隐私设置
        private val ACTION_POST_YINS = 821//提交隐私设置
    }
}
