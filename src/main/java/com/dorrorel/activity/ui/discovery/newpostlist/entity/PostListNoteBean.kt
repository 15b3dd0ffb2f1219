/*
 * Holds one page of recommended posts as a RecommendData list plus an integer hasMore value.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.entity

import com.dorrorel.comp.newcommunity.publish.data.RecommendData

data class PostListNoteBean(
    var hasMore: Int,
    var list:List<RecommendData>
)
