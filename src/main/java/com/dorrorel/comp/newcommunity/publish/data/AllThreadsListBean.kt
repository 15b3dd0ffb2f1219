/*
 * Thread list with its Config and an Int hasMore flag; not Parcelable.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class AllThreadsListBean(
    var config: Config,
    var list:MutableList<AllThreadsBean>,
    var hasMore:Int
)
