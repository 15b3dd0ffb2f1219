/*
 * Data class carrying an optional GroupInfoResp, null unless one is given.
 */
package com.dorrorel.comp.chat.eventbus

import com.dorrorel.data.entity.GroupInfoResp

data class RequestGroupEvent(
    val data: GroupInfoResp? = null
)
