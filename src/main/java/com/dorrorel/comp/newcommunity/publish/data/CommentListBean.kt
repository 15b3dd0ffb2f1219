/*
 * Wraps a list of comments together with a config and an integer hasMore value.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class CommentListBean(
        var config: Config,
        var list: List<CommentLists>,
        var hasMore: Int
)
