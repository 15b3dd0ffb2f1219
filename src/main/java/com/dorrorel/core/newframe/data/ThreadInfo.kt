/*
 * Holds one thread record: its title, video sources, author, counters, 0/1 status flags, pictures,
 * place and IP location, with a readable text dump of all of these.
 */
package com.dorrorel.core.newframe.data

import com.dorrorel.core.noarg.NoArg

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use all 28 constructor properties; since every one is
 * a var, changing a field after the object is put in a hash set or map changes its hash. Java
 * serialization also writes pics, poiInfo and ipLocation, and fails if their types aren't
 * Serializable.
 */
@NoArg

data class ThreadInfo
(
        var _id: Int,
        var title: String,
        var videoMp4: String,
        var videoM3u8: String,
        var duration: String,
        var authorId: Int,
        var headPortrait: String,
        var authorName: String,
        var praiseCount: Int,
        var collecCount: Int,
        var rewardCount: Int,
        var commentCount: Int,
        var isPrivate: Int,//0：公开 1：私有
        var user_flag: Int,
        var isPraise: Int,//0：否 1：是
        var isNotinterest: Int,
        var isCollection: Int,//0：否1：是
        var browseCount: String,
        var description: String,
        var pics: PublishPicList,
        var poiInfo: PoiInfo,
        var poi_id: Int,
        var isTop: Int,
        var isReward: Int,//0：否 1：是
        var putTime: String,
        var updateTime: String,
        var is_edit: Int,
        var ipLocation: IpLocation
) : Serializable {

    // String values are shown in single quotes
    override fun toString(): String {
        // Replaces the generated toString with the same field order; nested objects print through
        // their own toString, so a title of Hi appears as title='Hi'.
        return "ThreadInfo(_id=${_id}, title='$title', videoMp4='$videoMp4', videoM3u8='$videoM3u8', " +
                "duration='$duration', authorId=$authorId, headPortrait='$headPortrait', " +
                "authorName='$authorName', praiseCount=$praiseCount, collecCount=$collecCount, " +
                "rewardCount=$rewardCount, commentCount=$commentCount, isPrivate=$isPrivate, " +
                "user_flag=$user_flag, isPraise=$isPraise, isNotinterest=$isNotinterest, " +
                "isCollection=$isCollection, browseCount='$browseCount', description='$description', " +
                "pics=$pics, poiInfo=$poiInfo, poi_id=$poi_id, isTop=$isTop, isReward=$isReward, " +
                "putTime='$putTime', updateTime='$updateTime', is_edit=$is_edit, ipLocation=$ipLocation)"
    }
}
