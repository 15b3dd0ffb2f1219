package com.dorrorel.core.newframe.mvp

/**
 * mvp框架mvp view层基类
 */
interface IView {
    /**
     * 显示加载
     */
    fun showLoading()

    /**
     * 隐藏加载
     */
    fun hideLoading()

    /**
     * 显示信息
     */
    fun showMsg(msg: String)

    /**
     * 显示默认信息
     */
    fun showDefaultMsg(msg: String)

    /**
     * 显示错误信息
     */
    fun showError(errorMsg: String)
}
