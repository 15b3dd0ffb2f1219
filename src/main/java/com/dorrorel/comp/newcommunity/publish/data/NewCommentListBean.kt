package com.dorrorel.comp.newcommunity.publish.data

/**
 * Data class, so equals and hashCode cover config, list and hasMore; mutating list changes both.
 */
data class NewCommentListBean(var config: Config,
                              var list: MutableList<NewCommentList>,
                              var hasMore: Int)
