package com.dorrorel.core.newframe.data

/**
 * 专栏帖子对象
 */
data class ThreadInfoNew (
        val content : String="",
        val duration: String,
        val fid: Int,
        val fname: String,
        val fromType: Int,
        val labelList: List<Label>,
        val picList: PicListBean,
        val pubTime: String,
        val tid: Int,
        val pid: Int,
        val title: String,
        val videoUrl: String
){
}
