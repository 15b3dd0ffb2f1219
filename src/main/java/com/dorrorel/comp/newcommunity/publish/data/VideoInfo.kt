/*
 * Wraps a single VideoDetailInfo under the info field and adds no other data.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class VideoInfo(
    var info: VideoDetailInfo
)
