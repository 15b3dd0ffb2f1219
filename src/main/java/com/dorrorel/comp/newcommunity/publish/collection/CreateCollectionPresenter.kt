/*
 * Sends the create-or-edit and delete requests for a collection and reports their results to the
 * attached CreateCollectionInteractor. onCreate registers one request factory per action code, and
 * createCollection or deleteCollection later start a request by that code. The factories read the
 * title, introduce and id fields only when a request starts, so those fields must be set first:
 * setId by the screen and the text by createCollection. Each request runs on the io scheduler and
 * delivers its success or failure on the main thread.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class CreateCollectionPresenter : BasePresenter<CreateCollectionInteractor>() {
    companion object {
        private const val ACTION_CREATE = 1231
        private const val ACTION_DELETE = 1232
    }

    private val mService = RetrofitManager.retrofit.create(CollectionService::class.java)
    private var title = ""
    private var introduce = ""
    private var id = 0L

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun setId(id: Long) {
        this.id = id
    }

    /**
     * Null arguments are stored as empty strings, and the fields are updated even when validation
     * fails. For title "a" and introduce null, the stored introduce becomes "" and only a toast is
     * shown, with no request started.
     */
    fun createCollection(title: String?, introduce: String?) {
        this.title = title ?: ""
        this.introduce = introduce ?: ""
        if (title.isNullOrEmpty() || introduce.isNullOrEmpty()) {
            ToastUtil.toastShortMessage("请输入合集标题和简介")
            return
        }
        start(ACTION_CREATE)
    }

    fun deleteCollection(){
        start(ACTION_DELETE)
    }

    private fun createRequestService() {
        produce(ACTION_CREATE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<CreateResponse>> {
            override fun create(): Observable<CreateResponse> {
                val map = HashMap<String, String>()
                // An existing collection is edited, otherwise a new one is created
                if (id != 0L) {
                    map["collection_id"] = id.toString()
                }
                map["title"] = this@CreateCollectionPresenter.title
                map["introduce"] = this@CreateCollectionPresenter.introduce

                return mService.addCollection(map)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { requestInteractor, resultData ->
            LogUtils.e("创建成功 ${GsonUtils.toJson(resultData)}")
            // The handler receives the attached view and the mapped response, and passes on the
            // collection_id the server assigned.
            requestInteractor.createSuccess(resultData.collection_id)
        }, BiConsumer { requestInteractor, err ->
            LogUtils.e("创建失败 ${err.localizedMessage}")
            // localizedMessage can be null, so the exception's text form serves as the fallback
            // message.
            requestInteractor.createFailed(err.localizedMessage ?: err.toString())
        })

        produce(ACTION_DELETE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Any>> {
            override fun create(): Observable<Any> {
                // This uses the id set through setId, read at the moment the request starts.
                return mService.deleteCollection(id)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { requestInteractor, resultData ->
            LogUtils.e("删除成功 ${GsonUtils.toJson(resultData)}")
            requestInteractor.deleteSuccess()
        }, BiConsumer { requestInteractor, err ->
            LogUtils.e("删除失败 ${err.localizedMessage}")
            requestInteractor.deleteFailed(err.localizedMessage ?: err.toString())
        })
    }

}
