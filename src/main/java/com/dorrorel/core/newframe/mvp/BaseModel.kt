/*
 * Collects a model's RxJava disposables and disposes them all when onDetach runs. As a lifecycle
 * observer it unregisters itself on ON_DESTROY, but only if something registered it, such as
 * BasePresenter.attachView.
 */
package com.dorrorel.core.newframe.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 *
 * model基类
 */
abstract class BaseModel : IModel , LifecycleObserver {
    /**
     * 管理rxjava [Disposable]
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * The container is created lazily, so after unDispose nulls it the next call starts a fresh
     * one. A null disposable is ignored.
     */
    override fun addDisposable(disposable: Disposable?) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = CompositeDisposable()
        }
        if (disposable != null) {
            mCompositeDisposable?.add(disposable)
        }
    }
    override fun onDetach() {
        unDispose()
    }

    /**
     * 解除当前[BaseModel]绑定的rxjava [Disposable]
     */
    private fun unDispose(){
        mCompositeDisposable?.clear()
        this.mCompositeDisposable = null
    }

    /**
     * This only unregisters the observer. Disposal happens through onDetach, not here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(owner:LifecycleOwner){
        owner.lifecycle.removeObserver(this)

    }

}
