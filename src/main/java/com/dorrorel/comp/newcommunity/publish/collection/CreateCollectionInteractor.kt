/*
 * Callbacks a presenter uses to report create, save and delete outcomes.
 */
package com.dorrorel.comp.newcommunity.publish.collection

interface CreateCollectionInteractor {
    fun createSuccess(id: Long)
    fun createFailed(msg: String)

    fun deleteSuccess()
    fun deleteFailed(msg: String)
}
