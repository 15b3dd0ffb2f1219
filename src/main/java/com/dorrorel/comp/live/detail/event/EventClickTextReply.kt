package com.dorrorel.comp.live.detail.event

/**
 * Posted when the text-reply entry of the chat info page is tapped; the chat room handles it.
 */
class EventClickTextReply
