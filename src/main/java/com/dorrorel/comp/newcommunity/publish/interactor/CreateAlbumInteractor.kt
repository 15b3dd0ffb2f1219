package com.dorrorel.comp.newcommunity.publish.interactor

/**
 * 创建收藏夹Interactor
 */
interface CreateAlbumInteractor {
    /**
     * 创建成功
     */
    fun createAlbumSuccess()
    /**
     * 创建失败
     */
    fun createAlbumFailed(msg:String)
}
