/*
 * Reports one activity-list load as either a possibly null item list with a more-pages flag, or an
 * error message.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.ActivityListItemBean

interface ActivityListInteractor {
    fun getActivityList(charts: List<ActivityListItemBean>?, hasMore: Boolean)
    fun getActivityListError(msg: String)
}
