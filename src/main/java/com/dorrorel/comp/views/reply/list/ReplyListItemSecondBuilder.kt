/*
 * Collects the fields of one second-level reply item through chained setters, each storing a value
 * and returning this builder, and build() turns the current values into a ReplyListSecondItem.
 * Setters may be called in any order, and a repeated call overwrites the earlier value. time(),
 * isPraised() and praiseCount() replace null with "" or 0, so the built item always gets non-null
 * time and praise values.
 */
package com.dorrorel.comp.views.reply.list

import com.dorrorel.lib.widgets.view.text.IUserClickListener

/**

 * 回复条目二级构建器

 */

class ReplyListItemSecondBuilder {
    private var mIUserClickListener: IUserClickListener? = null
    private var mContent: String? = null
    private var mUserId1: Long? = null
    private var mParent: Any? = null
    private var mTag: Any? = null
    private var mUserId2: Long? = null
    private var mUserName1: String? = null
    private var mUserName2: String? = null
    private var isSelectEnable: Boolean = false
    private var mIp: String = ""
    private var mTime: String = ""
    private var isPraised: Int? = 0
    /**
     * Starts as a copy of isPraised's initial 0, and later isPraised() calls do not change it.
     */
    private var praiseCount: Int? = isPraised

    fun userId1(id: Long?): ReplyListItemSecondBuilder {
        mUserId1 = id
        return this
    }

    fun userId2(id: Long?): ReplyListItemSecondBuilder {
        mUserId2 = id
        return this
    }

    fun userName1(name: String?): ReplyListItemSecondBuilder {
        mUserName1 = name
        return this
    }

    fun userName2(name: String?): ReplyListItemSecondBuilder {
        mUserName2 = name
        return this
    }

    fun ip(ip: String): ReplyListItemSecondBuilder {
        mIp = ip
        return this
    }

    fun content(content: String?): ReplyListItemSecondBuilder {
        mContent = content
        return this
    }

    fun isSelectEnable(enable: Boolean): ReplyListItemSecondBuilder {
        isSelectEnable = enable
        return this
    }

    fun time(time: String?): ReplyListItemSecondBuilder {
        mTime = time ?: ""
        return this
    }

    fun isPraised(isSupport: Int?): ReplyListItemSecondBuilder {
        isPraised = isSupport ?: 0
        return this
    }


    fun praiseCount(praise: Int?): ReplyListItemSecondBuilder {
        praiseCount = praise ?: 0
        return this
    }

    fun listener(listener: IUserClickListener?): ReplyListItemSecondBuilder {
        mIUserClickListener = listener
        return this
    }

    fun tag(tag: Any?): ReplyListItemSecondBuilder {
        mTag = tag
        return this
    }

    /**
     * Stores its argument as the parent object, not the tag, despite the parameter name.
     */
    fun parent(tag: Any?): ReplyListItemSecondBuilder {
        mParent = tag
        return this
    }

    fun build(): ReplyListSecondItem {
        // Arguments are passed by position, so they must follow the constructor's order; the id
        // pair and the name pair share types, so a swap would still compile. Each call makes a new
        // item, so the builder can be reused.
        return ReplyListSecondItem(mUserId1, mUserName1, mUserId2, mUserName2, mIp, mContent, mTime, isPraised,
                praiseCount, isSelectEnable, mIUserClickListener, mTag, mParent)
    }

}
