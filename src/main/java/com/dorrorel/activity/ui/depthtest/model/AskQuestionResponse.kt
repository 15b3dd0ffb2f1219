package com.dorrorel.activity.ui.depthtest.model

/**
 * Reply to publishing a question: status 1 is success, otherwise message says why it failed.
 */
data class AskQuestionResponse(
    var status: Int = 0,
    var message: String = ""
)
