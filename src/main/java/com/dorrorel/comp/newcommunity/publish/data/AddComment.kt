package com.dorrorel.comp.newcommunity.publish.data

/**
 * Answer of the comment delete / top requests; nothing reads its content.
 */
class AddComment
