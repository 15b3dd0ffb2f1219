/*
 * Carries url, integer progress and a PublishEchoInfo that may be null.
 */
package com.dorrorel.comp.newcommunity.publish.event

import com.dorrorel.core.newframe.data.PublishEchoInfo

class NewPublishEvent(val url: String, val progress: Int,val echoInfo: PublishEchoInfo?)
