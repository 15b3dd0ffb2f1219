/*
 * Holds the fields of a short-video publish submission in one process-wide singleton object.
 * Callers fill it step by step and read it when submitting. Every caller shares the same instance,
 * so values stay until a clear method resets them. clearAll runs clearCar first and then resets
 * the rest; clearOtherInfo keeps the car, carType, region and labels.
 */
package com.dorrorel.activity.ui.shortvideo.publish.entity

import java.util.ArrayList

object ShortVideoPublishReq {

    //--------------短视频提交的数据--------------
    var userType: Int = -1
    var fvid: Int = 0
    var fvName: String = ""
    var secondHandCarName: String = ""
    var carType = 1 //默认值为1
    var labelId: Long = 0
    var labelName:String = ""
    var content: String = ""
    var brandId: Long = 0
    var brandName: String = ""
    var seriesId: Long = 0
    var seriesName: String = ""
    var carId: Long = 0
    var carName: String = ""
    var longitude: String = ""
    var latitude: String = ""
    var location: String = ""
    var videoPath: String = ""
    var originalVideoPath: String = ""
    var source: String = ""
    var qiniuId: String? = ""
    var width: Int = 0
    var height: Int = 0
    var size: Double= 0.0
    var duration: Long = 0
    var coverImg: String = ""
    var coverGif: String = ""
    var coverWidth: Int = 0
    var coverHeight: Int = 0
    var topicId: Long = 0
    var topicName: String = ""
    var relationId: Int = 0
    var carSourceID:Int =0
    var carSource: Int = 0
    /**
     * clearAll empties this same list in place rather than assigning a new one, so any reference
     * held elsewhere sees it emptied.
     */
    var labels: ArrayList<String> = ArrayList<String>()

    //车吧id
    var forumId: Long = 0
    var forumName:String = ""

    var dealerType = 0
    var dealerId = 0

    /**
     * 地区id
     */
    var provinceId: Int = 0
    var cityId: Int = 0

    /**
     * 新能源
     */
    var isNewEnergy = false


    var originDuration: Long = 0
    var isNewlyAdd = false
    var uniqueId: Long = 0


    var durationNum:Int = 60


    /**
     * 清楚车身信息
     */
    fun clearCar() {
        brandId = 0
        brandName = ""
        seriesId = 0
        seriesName = ""
        carId = 0
        carName = ""
        carSourceID = 0
        secondHandCarName = ""
        labelId = 0
        labelName = ""
        fvid = 0
        fvName = ""
        labelId  = 0
        labelName = ""
    }

    /**
     * 清楚所有信息
     */
    @JvmStatic
    fun clearAll() {
        // clearCar resets the car fields first; carType then returns to its default of 1, so a
        // prior 2 becomes 1.
        clearCar()
        topicId = 0
        topicName = ""
        forumId = 0
        forumName = ""
        carType = 1
        content = ""
        longitude = ""
        latitude = ""
        location = ""
        fvid = 0
        videoPath = ""
        originalVideoPath = ""
        source = ""
        width = 0
        height = 0
        size = 0.0
        duration = 0
        // qiniuId is nullable but is reset to an empty string, not null.
        qiniuId = ""
        coverImg = ""
        coverGif = ""
        coverWidth = 0
        coverHeight = 0
        carSource = 0
        provinceId = 0
        cityId = 0
        isNewEnergy = false
        labels.clear()
        isNewlyAdd = false
        uniqueId = 0
    }

    /**
     * 清除所有基本信息
     */
    fun clearOtherInfo() {
        // Leaves the car selection, carType, region, isNewEnergy and labels intact, resetting only
        // per-video content, location, media, topic and forum data.
        content = ""
        longitude = ""
        latitude = ""
        location = ""
        videoPath = ""
        originalVideoPath = ""
        source = ""
        width = 0
        height = 0
        size = 0.0
        duration = 0
        qiniuId = ""
        coverImg = ""
        coverGif = ""
        coverWidth = 0
        coverHeight = 0
        topicId = 0
        topicName = ""
        forumId = 0
        forumName = ""
    }

}
