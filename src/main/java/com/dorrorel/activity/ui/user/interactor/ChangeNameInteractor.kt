/*
 * Callbacks a view implements to follow two requests, renaming and loading personal info; each
 * reports a start, then success or failure.
 */
package com.dorrorel.activity.ui.user.interactor

import com.dorrorel.data.entity.InformationEntity
import com.dorrorel.data.entity.PersonalInfo

interface ChangeNameInteractor {

    fun onUpdateNameStart()

    fun onUpdateNameSuccess(newName: String, entity: InformationEntity)

    fun onUpdateNameFailure(errorMsg: String)

    fun onGetPersonalInfoStart()

    fun onGetPersonalInfoSuccess(data: PersonalInfo?)

    fun onGetPersonalInfoFailure()

}
