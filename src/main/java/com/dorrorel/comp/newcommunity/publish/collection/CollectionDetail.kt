/*
 * Holds one collection's header fields and its list of thread items, as delivered by the
 * collection detail requests.
 */
package com.dorrorel.comp.newcommunity.publish.collection

data class CollectionDetail(
        var id: String?,
        var uid: String?,
        var title: String?,
        var num: String?,
        var introduce: String?,
        var topping: String,
        var avatar: String?,
        var nickname: String?,
        var threads: List<CollectionContent>?)
