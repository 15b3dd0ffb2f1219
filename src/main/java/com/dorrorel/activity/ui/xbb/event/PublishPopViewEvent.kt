/*
 * Carries a nullable forum id and forum name, exposed through plain getters.
 */
package com.dorrorel.activity.ui.xbb.event

class PublishPopViewEvent(private val mForumId: Long?, private val mForumName: String?){
    fun getForumId(): Long? {
        return mForumId
    }

    fun getForumName(): String? {
        return mForumName
    }
}
