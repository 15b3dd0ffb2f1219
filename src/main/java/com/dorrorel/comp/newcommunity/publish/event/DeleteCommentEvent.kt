/*
 * Holds one mutable tid string; data class compares instances by it.
 */
package com.dorrorel.comp.newcommunity.publish.event

data class DeleteCommentEvent(
    var tid: String
)
