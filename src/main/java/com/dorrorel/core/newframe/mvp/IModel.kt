/*
 * Contract for models: they collect disposables and release them in onDetach.
 */
package com.dorrorel.core.newframe.mvp

import io.reactivex.disposables.Disposable

/**
 * mvp框架model层基类接口
 */
interface IModel{
    fun addDisposable(disposable: Disposable?)
    fun onDetach()
}
