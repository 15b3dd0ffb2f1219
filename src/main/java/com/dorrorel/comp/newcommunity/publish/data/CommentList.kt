/*
 * Holds a single integer id as a plain data class.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class CommentList(
        var id: Int
)
