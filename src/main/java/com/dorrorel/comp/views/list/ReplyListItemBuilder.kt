/*
 * Collects the fields of a ReplyListItem through chained setters, each of which stores its
 * argument and returns the same builder, and build() creates an item from the values held at that
 * moment. Fields left unset stay null and the selection flag stays false. The builder can be
 * reused: later setter calls affect only later builds.
 */
package com.dorrorel.comp.views.list

import com.dorrorel.lib.widgets.view.text.IUserClickListener

class ReplyListItemBuilder {

    private var mUserId1: Long? = null
    private var mUserName1: String? = null
    private var mUserId2: Long? = null
    private var mUserName2: String? = null
    private var mContent: String? = null
    /**
     * Defaults to false, so a built item allows selection only after isSelectEnable(true) is
     * called.
     */
    private var isSelectEnable: Boolean = false
    private var mIUserClickListener: IUserClickListener? = null
    private var mTag: Any? = null

    fun userId1(id: Long?): ReplyListItemBuilder {
        mUserId1 = id
        return this
    }

    fun userId2(id: Long?): ReplyListItemBuilder {
        mUserId2 = id
        return this
    }

    fun userName1(name: String?): ReplyListItemBuilder {
        mUserName1 = name
        return this
    }

    fun userName2(name: String?): ReplyListItemBuilder {
        mUserName2 = name
        return this
    }

    fun content(content: String?): ReplyListItemBuilder {
        mContent = content
        return this
    }

    fun isSelectEnable(enable: Boolean): ReplyListItemBuilder {
        this.isSelectEnable = enable
        return this
    }

    fun listener(listener: IUserClickListener?): ReplyListItemBuilder {
        mIUserClickListener = listener
        return this
    }

    fun tag(tag: Any?): ReplyListItemBuilder {
        mTag = tag
        return this
    }

    /**
     * Passes fields in constructor order, so both ids are placed before both names, unlike the
     * setters' pairing.
     */
    fun build(): ReplyListItem {
        return ReplyListItem(mUserId1, mUserName1, mUserId2, mUserName2, mContent, isSelectEnable, mIUserClickListener, mTag)
    }

}
