package com.dorrorel.comp.newcommunity.publish.data

/**
 * Answer to a "receive task reward" request; callers only log its message.
 */
data class TaskTestList(var msg: String = "")
