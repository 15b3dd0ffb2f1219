/*
 * Holds the fixed keys and values that tracking calls share: property names, paired yes/no flags,
 * "0"/"1" string codes, list-source labels, refresh and load types, and the base addresses built
 * from a project name. The three nested annotation types group the allowed values for search
 * origin, video screen size and play state, and exist only in source.
 */
package com.dorrorel.activity.tracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrackerConstants {
    public static final String APP_VERSION = "app_version";
    public static final String UUID = "UUID";
    public static final String UID = "UID";
    //详情页源地址key
    private static final String SOURCE_URL = "action_source";
    public static final Boolean HAS_RESULT = true;
    public static final Boolean NO_RESULT = false;
    /**
     * Each Boolean pair gives the true and false states of one yes/no property as boxed values.
     */
    public static final Boolean RECOMMEND_WORD = true;
    public static final Boolean UN_RECOMMEND_WORD = false;
    /**
     * Visibility and comment outcome are sent as "0"/"1" strings rather than booleans, so
     * receivers must compare strings.
     */
    public static final String HIDE_XBB = "0";
    public static final String SHOW_XBB = "1";
    public final static String COMMENT_FAILURE = "0";
    public final static String COMMENT_SUCCESS = "1";

    public static final String XBB_VS_DISCOVER = "xbb热门列表";
    public static final String XBB_VS_FOCUS = "xbb关注列表";
    public static final String XBB_VS_TOPIC = "xbb话题列表";
    //下拉刷新
    public static final String REFRESH_TYPE = "1";
    //上提加载
    public static final String LOAD_TYPE = "2";
    //搜索来源url的type
    public static int TYPE_SEARCH_SOURCE_URL = 3;

    private static final String ATTENTION = "attention";
    private static final String ATTENTION_UID = "attention_UID";
    private static final String ATTENTION_TYPE = "attention_type";
    private static final String TID = "tid";

    /**
     * %1$s takes the first argument, so "production" fills the project parameter; the string is
     * built once, when the class loads.
     */
    private static final String SERVER_URL = String.format("http://sa-data.analytics.example/sa?project=%1$s", "production");
    private static final String CONFIGURE_URL = String.format("http://sa.analytics.example/config/?project=%1$s", "production");

    /**
     * SOURCE retention drops the annotation after compiling, so it cannot be read by reflection at
     * run time; its fields are implicitly public static final and are read as
     * SearchContentType.HISTORY.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchContentType {
        //点击历史记录搜索
        String HISTORY = "1";
        //输入内容进行搜索
        String UN_HISTORY = "0";
    }

    /**
     * Screen modes are ints (1 full, 2 small), while the play states below are strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoScreenType {
        //全屏播放
        int FULL_SCREEN = 1;
        //小屏幕播放
        int SMALL_SCREEN = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoStateType {
        //播放
        String VIDEO_PLAYING = "1";
        //暂停
        String VIDEO_PAUSE = "2";
    }
}
