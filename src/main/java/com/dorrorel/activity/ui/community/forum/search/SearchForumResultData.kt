/*
 * Gson model of the search body; forumInfo stays null when the "forumInfo" key is absent.
 */
package com.dorrorel.activity.ui.community.forum.search

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.SearchCommunityForumInfoEntity

class SearchForumResultData {
    @SerializedName("forumInfo")
    var forumInfo: SearchCommunityForumInfoEntity? = null

}
