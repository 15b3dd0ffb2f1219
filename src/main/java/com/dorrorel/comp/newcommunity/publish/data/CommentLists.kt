/*
 * Describes one comment whose child_list holds further CommentLists, so replies nest as a tree of
 * the same type. Fields declared var can be changed in place on an existing instance, while val
 * fields stay fixed after construction.
 */
package com.dorrorel.comp.newcommunity.publish.data

import java.util.ArrayList

/**
 * As a data class, equals and hashCode cover every constructor property, including child_list and
 * the zanDoing and fianllyItem flags, so toggling either flag makes an instance unequal to an
 * unchanged copy. Only those two flags have defaults, and parent and ipLocation still must be
 * passed.
 */
data class CommentLists(var id: Int,
                        var user_id: String,
                        var user_name: String,
                        var conts: String,
                        var ups: String,
                        var pub_time: String,
                        var userface: String,
                        var child_list: ArrayList<CommentLists>,
                        var is_top: Int,
                        var is_author: Int,
                        var author_like: Int,
                        var user_is_ups: String,
                        val addation: String,
                        val area: String,
                        val editor_id: String,
                        val editor_str: String,
                        val from_type: String,
                        val from_typeName: String,
                        val gallery_id: String,
                        val img_id: String,
                        val img_path: String,
                        val ip: String,
                        val layout: Int,
                        val parent_id: String,
                        val post_id: String,
                        val status: String,
                        var fianllyItem: Boolean = false,
                        var zanDoing: Boolean = false,
                        var parent: Parent,
                        var ipLocation: IpLocation)
