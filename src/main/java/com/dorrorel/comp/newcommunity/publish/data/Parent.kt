/*
 * Holds a comment's id and text, plus its user's id and name.
 */
package com.dorrorel.comp.newcommunity.publish.data

import com.dorrorel.core.noarg.NoArg

@NoArg
data class Parent(
    var comment_id: String,
    var content: String,
    var user_id: String,
    var username: String
)
