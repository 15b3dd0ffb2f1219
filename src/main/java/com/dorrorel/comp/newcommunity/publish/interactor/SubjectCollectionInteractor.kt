/*
 * Reports a collection request's outcome: success or failure, each with a non-null message.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

/**
 * 四维详情--收藏
 */
interface SubjectCollectionInteractor {
    fun getCollectionSucess(msg: String)
    fun getCollectionErrror(msg: String)
}
