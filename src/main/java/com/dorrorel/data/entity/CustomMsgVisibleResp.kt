/*
 * Gson-mapped flags for five features, each starting at 1 and private, so callers read them only
 * through the visibility checks, which treat exactly 1 as visible.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 各字段值为 1 时代表可以显示对应的功能
 */
data class CustomMsgVisibleResp(
    @SerializedName("album")
    private var album: Int = 1,
    @SerializedName("photograph")
    private var photograph: Int = 1,
    @SerializedName("video")
    private var video: Int = 1,
    @SerializedName("video_call")
    private var video_call: Int = 1,
    @SerializedName("voice_call")
    private var voice_call: Int = 1
) {

    /**
     * Any other value, such as 0 or 2, reads as hidden; the checks below follow the same rule.
     */
    fun isAlbumVisible() = album == 1

    fun isPhotographVisible() = photograph == 1

    fun isVideoVisible() = video == 1

    fun isVideoCallVisible() = video_call == 1

    fun isVoiceCallVisible() = voice_call == 1

}
