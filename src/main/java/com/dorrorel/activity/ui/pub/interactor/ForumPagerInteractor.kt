/*
 * Callback for forum loads: onSuccess takes a nullable list and an isCommon flag that defaults to
 * false.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.ForumResp

interface ForumPagerInteractor{

    fun onSuccess(t: List<ForumResp>?,isCommon:Boolean? = false)

    fun onFailure()
}
