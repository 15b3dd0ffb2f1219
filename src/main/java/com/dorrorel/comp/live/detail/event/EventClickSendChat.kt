package com.dorrorel.comp.live.detail.event

/**
 * Posted when the chat room's send bar is tapped; the detail page opens its reply input.
 */
class EventClickSendChat
