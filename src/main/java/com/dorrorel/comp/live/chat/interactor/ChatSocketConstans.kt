/*
 * Plain string tags naming the live chat events, from init through say.
 */
package com.dorrorel.comp.live.chat.interactor

val LIVE_INIT = "init"
val LIVE_BEGIN = "begin"
val LIVE_END = "leave"
val LIVE_LOGIN = "login"
val LIVE_PING = "ping"
val LIVE_SAY = "say"
