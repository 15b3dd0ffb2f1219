package com.dorrorel.comp.navigator;

/**
 * Integer codes for content types; numbers 108, 109 and 111 are not listed.
 */
public interface DemotionType {

    //文章
    int ARTICLE = 101;
    //xtv
    int XTV_VIDEO = 102;
    //帖子
    int POST = 103;
    //汽车号文章
    int MEDIA_ARTICLE = 104;
    //汽车号视频
    int MEDIA_VIDEO = 105;
    //车系
    int SERIES = 106;
    //车款
    int CAR = 107;
    //短视频
    int SHORT_VIDEO = 110;
    //摩托车车系
    int MOTOBIKE = 112;
    //经销商
    int DEALER = 113;
    //品牌
    int BRAND = 114;
    //游记
    int TRAVEL_NOTES = 115;
}
