package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.ContListBean

/**
 *切换身份接口
 */
interface ContListtInteractor {

    /**
     * 成功
     */
    fun updateListSuccess(result: List<ContListBean>?)

    /**
     * 失败
     */
    fun  updateListError()

}
