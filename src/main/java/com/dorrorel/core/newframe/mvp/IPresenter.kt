package com.dorrorel.core.newframe.mvp

/**
 * mvp框架presenter层基类接口
 */
interface IPresenter<in V : IView?> {
    /**
     * 绑定 View
     */
    fun attachView(mView: V)

    /**
     * 解绑 View
     */
    fun detachView()

}
