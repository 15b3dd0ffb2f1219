package com.dorrorel.core.newframe.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * zanNum and isPraise are var, so a like can be updated in place.
 */
data class FocusBean(
    val title: String, // 文章标题
    val content: String, // 文章内容
    val picList: PicListBean, // 图片列表
    val videoUrl: String, //视频地址
    val videoTime: String, //视频播放时长
    val contentType: Int, //内容类型
    val styleType: Int, //样式类型，作为列表条目类型
    val labelList: List<Label>, //内容相关信息类型
    val pubTime: String, //发布时间
    val commentNum: Int, //评论数目
    var zanNum: Int, //点赞数目
    val shareNum: String, //分享数目
    val userAttr: String, //用户角色标签
    val userName: String, //用户昵称
    val userId: String, //用户id
    val contentId: Int, //文章id
    val userIsCreator: Int,
    val mediaLevel: Int,
    val fname: String, //帖子板块名称
    val fid: Int, //帖子板块id
    val shareInfo: ShareInfoBean,
    var isPraise: Int, //用户是否点赞
    val pid: Int
) : MultiItemEntity{
    /**
     * styleType is the list item type, so the multi-item adapter picks the row layout from it.
     */
    override fun getItemType(): Int {
        return styleType
    }
}
