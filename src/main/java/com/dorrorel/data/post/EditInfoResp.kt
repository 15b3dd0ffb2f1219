/*
 * Carries a Gson-parsed response: an error code and message, optional thread, activity, vote and
 * answer sections, content entries, trip routes and travel information.
 */
package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName

/**
 * tripRoute and travelInformation have no defaults, so direct construction must pass both.
 */
data class EditInfoResp(
    @SerializedName("errorCode") var errorCode: Int = 0,
    @SerializedName("errorMsg") var errorMsg: String = "",
    @SerializedName("threadInfo") var threadInfo: ThreadInfoResp? = null,
    @SerializedName("activityInfo") var activityInfo: ActivityInfoResp? = null,
    @SerializedName("voteInfo") var voteInfo: VoteInfoResp? = null,
    @SerializedName("answerInfo") var answerInfo: AnswerInfoResp? = null,
    @SerializedName("list") var list: List<ContentListResp>? = null,
    @SerializedName("tripRoute") var tripRoute: List<TripRouteResp>?,
    @SerializedName("travelInformation") var travelInformation: TravelInfoResp?,
)
