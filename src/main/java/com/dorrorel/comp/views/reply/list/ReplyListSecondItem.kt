/*
 * Holds one second-level reply entry: two user ids and names, location, content, time, praise
 * state and count, a selection flag, a click listener, and tag and parent objects.
 */
package com.dorrorel.comp.views.reply.list

import com.dorrorel.lib.widgets.view.text.IUserClickListener

/**
 * Only isPraised and praisedCount are var and can change after construction; content, time,
 * isSelectEnable, listener, tag and parent have no defaults.
 */
data class ReplyListSecondItem(
        /**
         * 用户id
         */
        val userId1: Long? = null,
        /**
         * 昵称
         */
        val userName1: String? = null,
        /*
        * 第二个用户id
        * */
        val userId2: Long? = null,

        /*
        * 第二个用户昵称
        * */
        val userName2: String? = null,
        /*
        * 归属地
        * */
        val ip: String = "",
        /*
        * 内容
        * */
        val content: String?,
        /*
        * 时间
        * */
        val time: String?,
        /*
        * 是否点赞过
        * */
        var isPraised: Int? = 0,
        /**
         * 点赞数量
         */
        var praisedCount: Int? = 0,
        /*
        * 是否可以选择
        * */
        val isSelectEnable: Boolean,
        /*
        监听器
        * */
        val listener: IUserClickListener?,
        /*
        * children标签
        * */
        val tag: Any?,
        /**
         * parent标签
         */
        val parent: Any?)
