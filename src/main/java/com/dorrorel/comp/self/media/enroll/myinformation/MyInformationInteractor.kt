/*
 * Callbacks through which the presenter hands the view a loaded profile or a failure message.
 */
package com.dorrorel.comp.self.media.enroll.myinformation

import com.dorrorel.comp.self.media.enroll.data.UserInfo

interface MyInformationInteractor {

    fun onRefreshSuccess(data: UserInfo?)

    fun onRefreshFailure(string: String)
}
