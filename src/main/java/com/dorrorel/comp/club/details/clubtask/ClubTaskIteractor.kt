/*
 * Callbacks through which ClubTaskPresenter delivers the built task list, load failures and
 * sign-in results.
 */
package com.dorrorel.comp.club.details.clubtask

import com.dorrorel.comp.club.details.entity.ClubDetailsBaseData

interface ClubTaskIteractor {

    fun onShowTaskList(taskList: ArrayList<ClubDetailsBaseData>)

    fun onShowFailure(msg: String)

    fun onSignInSucceed(integral: Int)

    fun onSignInFailure(msg: String)
}
