/*
 * Carries a reply id and an add flag for a praise request.
 */
package com.dorrorel.comp.self.media.detail.data

data class SelfMediaReplyPraiseRequest(val add: Boolean, val replyId: Long)
