/*
 * Integer codes 0 to 9 grouped under an annotation with source retention, so it is not kept in
 * class files. The inline comments name the page each code marks.
 */
package com.dorrorel.activity.ui.cars.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PathSource {
    int SOURCE_DEFAULT =0;
    int SOURCE_CHOOSE_CAR =1;//选车页
    int SOURCE_CONTRAST =2;//车型对比页
    int SOURCE_CONTRAST_RESULT =3;// 对比结果页
    int SOURCE_CONTRAST_PARAMS =4;// 参数对比页
    int SOURCE_CONTRAST_DETAIL =5;// 详细配置列表
    int SOURCE_CHOOSE_SERIES=6;//选择车系页面
    int SOURCE_CHOOSE_SHORT_VIDEO = 7;//选择短视频车系页面
    int SOURCE_CHOOSE_CLUB = 8;//选择俱乐部车系列表
    int SOURCE_ASK_QUESTION = 9;//提问筛选车型列表
}
