/*
 * Callbacks for a detail screen. The detail and the comment list arrive as typed beans, and a
 * submitted comment comes back as CommentLists. Report, praise, collection, top, delete,
 * permission, hide, reward and follow actions each get their own method, even though all of them
 * deliver the same Response type.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.data.entity.Response

interface ImgTextDetailInteractor {
    /**
     * 获取到详情
     */
    fun updateVideoDetail(info: VideoDetail)

    /**
     * 获取到评论列表
     */
    fun updateCommentList(result: CommentListBean)

    /**
     * 获取到系统消息
     */
    fun showMessage(msg: String)
    fun updateAddComment(commentLists: CommentLists)//评论提交成功

    /**
     * Praise and comment-removal results arrive as Any, so implementers must check or cast the
     * value before using its contents.
     */
    fun updatePraiseComment(message: Any)//点赞

    /**
     * All of these receive a plain Response, so the method that is called is the only thing that
     * tells the actions apart.
     */
    fun updateReptort(respone: Response)

    fun updatedoThreadPraise(respone: Response)

    fun updatedoCollection(respone: Response)

    fun updatedoThreadTop(respone: Response)

    fun updatedoThreadDelete(respone: Response)//删除

    fun updatedoThreadPermission(respone: Response)//不公开设置

    fun updatedoThreadNoInterest(respone: Response)//隐藏

    fun updateReasonComment(message: Any) //删除评论

    fun updateReword(respone: Response)//打赏

    fun updatesetFollow(respone: Response) //关注接口
}
