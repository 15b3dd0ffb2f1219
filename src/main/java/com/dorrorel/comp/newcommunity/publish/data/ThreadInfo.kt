/*
 * Holds one published thread as a mutable data class: its text, video fields, author details,
 * counters, integer flags, pictures, location and timestamps. Being a data class, its equals,
 * hashCode and copy are built from all constructor properties, while toString is written by hand.
 */
package com.dorrorel.comp.newcommunity.publish.data

import com.dorrorel.comp.newcommunity.publish.bean.PublishPicList
import com.dorrorel.core.noarg.NoArg
import java.io.Serializable

/**
 * Implements Serializable, so Java serialization of an instance succeeds only if pics, poiInfo,
 * ipLocation and the list held in contentImgList can be serialized as well. Every property is var,
 * so a hashCode taken before a change no longer matches after it.
 */
@NoArg
data class ThreadInfo(var _id : Int,
                      var title : String,
                      var videoMp4 : String,
                      var videoM3u8 : String,
                      var duration : String,
                      var authorId : Int,
                      var headPortrait : String,
                      var authorName : String,
                      var praiseCount : Int,
                      var collecCount : Int,
                      var rewardCount : Int,
                      var commentCount : Int,
                      var isPrivate : Int,
                      var user_flag : Int,
                      var isPraise : Int,
                      var isNotinterest : Int,
                      var isCollection : Int,
                      var browseCount : String,
                      var description : String,
                      var pics : PublishPicList,
                      var poiInfo : PoiInfo,
                      var poi_id : Int,
                      var isTop : Int,
                      var isReward : Int,
                      var putTime : String,
                      var updateTime : String,
                      var is_edit : Int,
                      var ipLocation : IpLocation,
                      var fid: String,
                      var fName: String,
                      var contentImgList : MutableList<String>): Serializable {

    /**
     * Replaces the generated toString and prints every constructor property except fid, fName and
     * contentImgList. A new property shows up here only if it is added by hand.
     */
    override fun toString(): String {
        return "ThreadInfo(_id=${_id}, title='$title', videoMp4='$videoMp4', videoM3u8='$videoM3u8'" +
                ", duration='$duration', authorId=$authorId, headPortrait='$headPortrait'" +
                ", authorName='$authorName', praiseCount=$praiseCount, collecCount=$collecCount" +
                ", rewardCount=$rewardCount, commentCount=$commentCount, isPrivate=$isPrivate" +
                ", user_flag=$user_flag, isPraise=$isPraise, isNotinterest=$isNotinterest" +
                ", isCollection=$isCollection, browseCount='$browseCount', description='$description'" +
                ", pics=$pics, poiInfo=$poiInfo, poi_id=$poi_id, isTop=$isTop, isReward=" +
                "$isReward, putTime='$putTime', updateTime='$updateTime', is_edit=$is_edit" +
                ", ipLocation=$ipLocation)"
    }
}
