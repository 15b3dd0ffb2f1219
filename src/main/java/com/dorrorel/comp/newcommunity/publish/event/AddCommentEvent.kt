/*
 * Carries mutable tid and comment strings; data class compares instances by both.
 */
package com.dorrorel.comp.newcommunity.publish.event

data class AddCommentEvent(
    var tid: String,
    var comment: String
)
