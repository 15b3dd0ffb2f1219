/*
 * Callbacks through which the driver-edit presenter reports an upload result.
 */
package com.dorrorel.activity.ui.usecar.interactor

interface UseCarDriverEditInteractor<CommEntity> {
    fun onUploadSuccess()
    fun onUploadError(error: String)
}
