/*
 * Prepares a ShareBean and hands it to the ShareUtil method that matches a channel label. toShare
 * changes the bean in place: it first rewrites the content, then sets a default title if the title
 * is empty, and only then dispatches.
 */
package com.dorrorel.comp.newcommunity.publish.utils

import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.core.utils.TopicAndLockFriends

class ShareUtils {

    companion object{

        /**
         * 分享
         */
        fun toShare(bean: ShareBean, shareType:String, shareListener: ShareActionListener) {

            val chatStr = TopicAndLockFriends.replaceAllzkh(bean.content)

            // If replaceAllzkh returns null, this throws before any share call, leaving the bean's
            // content unchanged.
            bean.content = chatStr ?: throw NullPointerException()

            if(bean.title.isEmpty()){
                bean.title =  "在爱卡，发现一个细思极趣的内容"
            }

            // Labels must match exactly; an unmatched label does nothing. The copy-link branch
            // uses only webLink.
            when (shareType) {
                "微信好友" -> ShareUtil.shareWeChat(1, bean.title, bean.content, bean.webLink, bean.imageUrl, shareListener)
                "朋友圈" -> ShareUtil.shareMoment(1, bean.title, bean.content, bean.webLink, bean.imageUrl, shareListener)
                "QQ好友" -> ShareUtil.shareQQ(1, bean.title, bean.content, bean.webLink, bean.imageUrl, shareListener)
                "QQ空间" -> ShareUtil.shareQZone(1, bean.title, bean.content, bean.webLink, bean.imageUrl, shareListener)
                "微博" -> ShareUtil.shareWeibo(1, bean.title, bean.content, bean.webLink, bean.imageUrl, shareListener)
                "复制链接" -> ShareUtil.shareLink(bean.webLink, shareListener)
            }
        }
    }

}
