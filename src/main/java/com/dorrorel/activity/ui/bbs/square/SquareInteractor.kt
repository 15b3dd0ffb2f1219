package com.dorrorel.activity.ui.bbs.square

import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp

/**
 * View callbacks for SquarePresenter, with one success and failure pair for refresh and one for
 * cache.
 */
interface SquareInteractor {

    /**
     * 刷新成功之后
     * @param data 回调
     */
    fun onRefreshSuccess(data: SquareListResp?)

    /**
     * 刷新失败
     * @param msg 错误信息
     */
    fun onRefreshFailure(msg: String)

    /**
     * 缓存成功
     *
     * @param data 回调
     */
    fun onCacheSuccess(data: SquareListResp?)

    /**
     * 缓存失败
     */
    fun onCacheFailure()

}
