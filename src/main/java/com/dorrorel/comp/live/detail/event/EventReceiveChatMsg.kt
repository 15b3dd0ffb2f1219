/*
 * Event that wraps one received ChatMsg as a read-only property.
 */
package com.dorrorel.comp.live.detail.event

import com.dorrorel.data.entity.ChatMsg

class EventReceiveChatMsg constructor(val msg: ChatMsg)
