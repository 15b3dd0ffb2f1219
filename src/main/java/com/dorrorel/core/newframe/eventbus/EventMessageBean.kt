package com.dorrorel.core.newframe.eventbus

import com.dorrorel.core.noarg.NoArg

import java.util.HashMap

/**
 * eventBus 通信 message
 */
@NoArg
data class EventMessageBean (var tag:String,var messageInt:Int=0, var messageStr:String="", var messageStr1:String="", var messageBool:Boolean=false, var messageLong:Long=0,var map:HashMap<String,String> = HashMap())
