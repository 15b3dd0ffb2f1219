/*
 * Receives an intro text once it has loaded, or a failure notice with no details.
 */
package com.dorrorel.activity.ui.user.interactor

interface VerIntroInteractor {

    fun onLoadSuccess(intro: String)

    fun onLoadFailed()
}
