/*
 * Extension functions that subscribe to an Observable of network results and send each Rx callback
 * to a view, an activity or caller lambdas. Each one composes RxSchedulers.ob_io_main() and then
 * subscribes an anonymous Observer. The first reads BaseResultBean.status and HTTP error bodies
 * itself, while the other three pass raw results and throwables on to the caller. In each one,
 * onSubscribe checks NetworkUtils.isAvailable and runs a completion path at once when offline.
 * Disposables go to the IModel or to a BaseActivity through addDisposable, and the third variant
 * gives its disposable to neither.
 */
package com.dorrorel.core.newframe.ext

import android.app.Activity

import com.google.gson.Gson
import com.dorrorel.basic.ui.R
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.core.BaseApplication
import com.dorrorel.core.newframe.baseactivity.BaseActivity
import com.dorrorel.core.newframe.data.BaseResultBean
import com.dorrorel.core.newframe.mvp.IModel
import com.dorrorel.core.newframe.mvp.IView
import com.dorrorel.core.utils.RxSchedulers
import com.dorrorel.lib.rx.exception.ResultException

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * desc   rx网络请求 拓展
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        model: IModel?,
        view: IView?,
        isShowLoading:Boolean=true,
        crossinline onSuccess: (T) -> Unit, crossinline onError: (T) -> Unit={})
{
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                  view?.hideLoading()
                }
                override fun onSubscribe(d: Disposable) {
                    // Loading is shown only on request, but onComplete and onError hide it every
                    // time.
                    if(isShowLoading)view?.showLoading()
                    model?.addDisposable(d)
                    //网络连接状态判断
                    if(!NetworkUtils.isAvailable(BaseApplication.context)){
                        view?.showDefaultMsg(BaseApplication.context.resources.getString(R.string.network_unavailable_tip))
                        // When offline, a tip is shown and this observer's own onComplete is
                        // called directly, which hides the loading view.
                        onComplete()
                    }
                }
                override fun onNext(t: T) {
                    try {
                        // Only statuses 1, 1001 and 404 are handled. Any other status passes with
                        // no callback and no message. For example, status 1001 with msg "x" shows
                        // "HTTP 1001x".
                        when(t?.status){
                            1->{
                                onSuccess.invoke(t)
                            }
                            1001->{
                                view?.showError("HTTP "+t?.status+t?.msg)
                            }
                            404->{
                                //返回错误信息，以页面返回信息为准
                                t.msg?.let {
                                    // A 404 whose msg is null shows nothing.
                                    view?.showError("${it}")
                                }
                            }
                        }
                    }catch (e:Exception){
                        // Any exception thrown inside onSuccess lands here, so onError receives
                        // the same bean. This is the only place the onError lambda is called,
                        // because Rx errors go to the view instead.
                        onError.invoke(t)
                        e.printStackTrace()
                    }
                }

                override fun onError(t: Throwable) {
                   view?.hideLoading()
                    try {
                        // The branch order matters: a ResultException is matched first, and any
                        // other throwable that is not an HttpException shows its message, so only
                        // HTTP errors reach else.
                        when (t) {
                            //自定义异常抛出resultException，一样走到这里
                            is ResultException -> {
                                view?.showError("${t?.message}")
                            }
                            !is HttpException -> {
                                view?.showError("${t.message}")
                            }
                            else -> {
                                // Only an HttpException reaches this branch, so the cast holds.
                                val resp = (t as HttpException).response()
                                // The error body is read as a string. If response() returns null,
                                // resp!! throws, and the catch below handles it.
                                val json = resp!!.errorBody()?.string()
                                var mBeanResp : BaseResultBean? = null
                                if(null != json){
                                    val gson = Gson()
                                    // The body is parsed as a BaseResultBean. Malformed JSON
                                    // throws here and ends in the catch, so no message is shown.
                                    mBeanResp = gson.fromJson<BaseResultBean>(
                                            json,
                                            BaseResultBean::class.java
                                    )
                                }
                                if(null != mBeanResp){
                                    val erroStr = mBeanResp!!
                                    //返回错误信息，以页面返回信息为准
                                    view?.showError("${erroStr.msg}")
                                }else{
                                    // This falls back to the exception message when there is no
                                    // body or Gson yields null, for example for an empty string.
                                    view?.showError("${t.message}")
                                }
                            }
                        }
                    }catch (e:Exception){
                        // Exceptions raised while building the message are only printed. Loading
                        // was already hidden at the top of onError.
                        e.printStackTrace()
                    }
                }
            })
}


/**
 * Activity variant: every result goes straight to onSuccess with no status check. The onComplete
 * lambda runs after normal completion and also after an error. Loading and disposable tracking
 * happen only when mContext is a BaseActivity.
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        mContext: Activity,
        crossinline onFail: (Throwable,String) -> Unit,
        crossinline onComplete: () -> Unit,
        crossinline onSuccess: (T) -> Unit,
        isShowLoading:Boolean=false,
        )
{
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                    onComplete.invoke()
                    if(isShowLoading && mContext is BaseActivity) mContext.hideLoadingV()
                }
                override fun onSubscribe(d: Disposable) {
                    if(mContext is BaseActivity){
                        mContext.addDisposable(d)
                    }

                    // isShowLoading defaults to false here, unlike in the first variant.
                    if(isShowLoading && mContext is BaseActivity) mContext.showLoadingV()
                    //网络连接状态判断
                    if(!NetworkUtils.isAvailable(BaseApplication.context)){
                        // When offline, the caller's onComplete lambda runs at once, without going
                        // through this observer's onComplete.
                        onComplete.invoke()
                    }
                }
                override fun onNext(t: T) {
                    onSuccess.invoke(t)
                }

                override fun onError(t: Throwable) {
                    // If message is null, toString() passes the text "null" to onFail.
                    onFail.invoke(t,t.message.toString())
                    // onComplete follows onFail, so callers can clean up in one place for both
                    // outcomes.
                    onComplete.invoke()
                    if(isShowLoading && mContext is BaseActivity) mContext.hideLoadingV()
                }

            })
}


/**
 * Bare variant with no view or activity: it shows no loading and tracks no disposable.
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        crossinline onFail: (Throwable,String) -> Unit,
        crossinline onComplete: () -> Unit,
        crossinline onSuccess: (T) -> Unit,
)
{
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                    onComplete.invoke()
                }
                override fun onSubscribe(d: Disposable) {

                    //网络连接状态判断
                    if(!NetworkUtils.isAvailable(BaseApplication.context)){
                        onComplete.invoke()
                    }
                }
                override fun onNext(t: T) {
                    onSuccess.invoke(t)
                }

                override fun onError(t: Throwable) {
                    // Unlike the Activity variants, an error here calls only onFail and not
                    // onComplete.
                    onFail.invoke(t,t.message.toString())
                }

            })
}

/**
 * Same flow as the Activity variant of doResponse, but typed to ResponseBody, so onSuccess
 * receives the unparsed body.
 */
inline fun <reified T : ResponseBody> Observable<T>.doResponseFile(
        mContext: Activity,
        crossinline onFail: (Throwable,String) -> Unit,
        crossinline onComplete: () -> Unit,
        crossinline onSuccess: (T) -> Unit,
        isShowLoading:Boolean=false)
{
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                    onComplete.invoke()
                    if(isShowLoading && mContext is BaseActivity) mContext.hideLoadingV()
                }
                override fun onSubscribe(d: Disposable) {
                    if(mContext is BaseActivity){
                        mContext.addDisposable(d)
                    }

                    if(isShowLoading && mContext is BaseActivity) mContext.showLoadingV()
                    //网络连接状态判断
                    if(!NetworkUtils.isAvailable(BaseApplication.context)){
                        onComplete.invoke()
                    }
                }
                override fun onNext(t: T) {
                     onSuccess.invoke(t)
                }

                override fun onError(t: Throwable) {
                    onFail.invoke(t,t.message.toString())
                    // As in doResponse, the onComplete lambda runs after onFail, and then loading
                    // is hidden.
                    onComplete.invoke()
                    if(isShowLoading && mContext is BaseActivity) mContext.hideLoadingV()
                }

            })
}
