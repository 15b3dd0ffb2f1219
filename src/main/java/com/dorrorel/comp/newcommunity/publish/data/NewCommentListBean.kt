/*
 * Carries a mutable list of NewCommentList entries, together with a Config and an Int-typed
 * hasMore value.
 */
package com.dorrorel.comp.newcommunity.publish.data

import com.dorrorel.data.entity.NewCommentList

data class NewCommentListBean(var config: Config,
                              var list: MutableList<NewCommentList>,
                              var hasMore: Int)
