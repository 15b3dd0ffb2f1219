package com.dorrorel.comp.share.picture

/**
 * Callbacks for creating a share picture. Both the image path and the failure message may be null.
 */
interface PicShareInteractor {
    /**
     * 启动生图
     */
    fun onPicCreateStart()

    /**
     * 生图成功
     *
     * @param imgPath 图片地址
     */
    fun onPicCreateSuccess(imgPath: String)

    /**
     * 生图失败
     *
     * @param msg 失败信息
     */
    fun onPicCreateFailure(msg: String)

}
