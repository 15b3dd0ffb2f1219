/*
 * Base presenter that links one view, a model built by createModel, and the presenter's own RxJava
 * disposables. attachView stores the view and builds a fresh model. When the view is a
 * LifecycleOwner, attachView also registers the presenter, and the model if it observes
 * lifecycles, so both unregister on ON_DESTROY. detachView reverses this: it disposes the
 * presenter's subscriptions, lets the model dispose its own, then drops both references. Async
 * callbacks should call checkViewAttached before touching mView.
 */
package com.dorrorel.core.newframe.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 中控基类
 */
abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V>, LifecycleObserver {
    /**
     * 管理rxjava [Disposable]
     */
    private var mCompositeDisposable: CompositeDisposable?=null
    protected var mView: V? = null
    protected var mModel: M? = null


    /**
     * 绑定View时实例化 [Model]
     * @return 返回Model的实例
     */
    abstract fun createModel() : M

    private val isViewAttached: Boolean
        get() = mView != null

    /**
     * 绑定 [View]
     */
    override fun attachView(mView: V) {
        this.mView = mView
        // createModel runs on every attach, so attaching twice without detaching replaces the
        // model without calling onDetach on the old one.
        this.mModel = createModel()

        if (mView is LifecycleOwner){
            mView.lifecycle.addObserver(this)
            // Only the model implements LifecycleObserver here, through BaseModel. A model without
            // it is never registered.
            if (mModel!=null && mModel is LifecycleObserver){
                mView.lifecycle.addObserver(mModel as LifecycleObserver)
            }
        }
    }

    /**
     * 解绑 [View]
     */
    override fun detachView() {
        // The order matters. onDetach must run while mModel still refers to the model, before the
        // references are cleared.
        unDispose()
        mModel?.onDetach()
        mModel =null
        mView = null
        mCompositeDisposable = null

    }

    /**
     * 解除当前[BasePresenter]绑定的rxjava [Disposable]
     */
    private fun unDispose(){
        mCompositeDisposable?.clear()
        this.mCompositeDisposable = null
    }

    /**
     * 如果要在异步请求回来后对View做操作，每次都加这句代码判断一下
     */
    fun checkViewAttached() {
        // This throws MvpViewNotAttachedException when mView is null, which holds before
        // attachView and after detachView.
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    /**
     * This behaves exactly like addDisposable and adds to the same container.
     */
    @Deprecated("")
    fun addSubscription(disposable: Disposable?) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = CompositeDisposable()
        }
        if (disposable != null) {
            mCompositeDisposable?.add(disposable)
        }
    }
    fun addDisposable(disposable: Disposable?) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = CompositeDisposable()
        }
        if (disposable != null) {
            mCompositeDisposable?.add(disposable)
        }
    }
    /**
     * This unregisters only the presenter. It does not call detachView, so disposables stay until
     * detachView runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner:LifecycleOwner){
        owner.lifecycle.removeObserver(this)
    }


    /**
     * 继承[RuntimeException]的自定义Mvp未设置异常
     */
    private class MvpViewNotAttachedException : RuntimeException("Please call IPresenter.attachView(IBaseView) before" + " requesting data to the IPresenter")
}
