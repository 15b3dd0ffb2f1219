/*
 * Receives club list results: first-page success with the requested city id and name, first-page
 * failure messages, and load-more outcomes.
 */
package com.dorrorel.comp.club.home.page

import com.dorrorel.comp.club.home.page.entity.ClubListResp

interface ClubPageInteractor {
    fun onClubListSuccess(data: ClubListResp?, cityId: Long, cityName: String)
    fun onClubListFail(msg: String?)
    fun onClubListMoreSuccess(data: ClubListResp?)
    fun onClubListMoreFail(msg: String?)
}
