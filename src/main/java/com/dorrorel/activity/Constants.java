/*
 * Shared compile-time constants for the app: names of stored-settings files and keys, action words
 * for startup web links, keys and values for navigation jumps, guide-state keys, byte-size
 * thresholds, and the codes that tell activity results apart. Every member is a field of an
 * interface or annotation type, so each one is implicitly public static final. The String and int
 * values are compile-time constants that get inlined into the classes that use them, so changing
 * one means recompiling every caller.
 */
package com.dorrorel.activity;

public interface Constants {

    /**
     * Preloaded car search words; while null, CarSearchUtil reads them from the asset files.
     */
    java.util.Properties PROPERTIES_BRAND = null;
    /**
     * Like every interface field, this is implicitly final, so the reference stays null and can't
     * be assigned later at run time.
     */
    java.util.Properties PROPERTIES_SERIES = null;

    /**
     * Names used for locally stored state, some as file names and some as keys. Each value must
     * stay distinct from the others in the group so that entries don't overwrite each other.
     */
    interface XMLFileName {
        String LOGIN_NAME = "xcarLoginXML";
        String LOGIN_NAME_7 = "xcar7.0LoginXML";
        String LOCAL_CITY_DATA_VERSION_NAME = "database_pre";
        String COMMON_CONFIGS = "common_configs";
        String COMMON_CONFIGS_VERSION_CODE = "version_code";
        String DISCOVERY_SORT_NAME = "xcarDiscoverySortXML";
        String FORUM_NAME = "forumXML";
        String CURRENT_USED_CITY_INFO_NAME = "_location_utils";
        // 显示关于我们指引的标记
        String NEED_SHOW_ABOUT_US_GUIDANCE = "need_show_about_us_guidance";
        // 记录用户是否接受过隐私政策协议
        String USER_PRIVACY_PROTOCOL = "user_privacy_protocol";
        String ENTRY_LAST_VERSION_NAME = "entry_last_ver_name";
        String UPDATE_CANCEL_TIME = "update_cancel_time";
        // 记录接收push通知中最新的id
        String NEWEST_PUSH_ID = "newest_push_id";

        //mate视频自动播放
        String VIDEO_AUTO_PLAY = "video_auto_play";

        //主动启动项管理
        String MATE_START_MANAGE = "mate_start_manage";
    }

    //startup_web_constants
    @interface StartupWebConstants {
        String ACTION_ARTICLEDETAIL = "articledetail";
        String ACTION_POST = "post";
        String ACTION_POSTLIST = "forumlist";
        String ACTION_PERSONAL = "personal";
        String ACTION_SHORT_VIDEO = "shortVideo";
        String ACTION_SELF_MEDIA_VIDEO = "mediaVideo";
        String ACTION_SELF_MEDIA_ARTICLE = "mediaArticle";
        String ACTION_LIVE = "live";
        String ACTION_CARSERIES = "carseries";
        String ACTION_TRAVEL = "travel";
        String ACTION_TOPIC = "";
        String ACTION_XATTITUDE = "xattitude";
        /**
         * Unlike the other actions, this value is a full URI with a scheme and host rather than a
         * bare action word.
         */
        String ACTION_MAIN_HOME = "appxcar://m.dorrorel.com.cn.home";
        String ACTION_XTV = "";
        String ACTION_NAVIGATION = "navigation";
        String ACTION_XBB_VIDEO_INFO = "";
        String ACTION_IM_CHAT = "IMChat";
        String ACTION_IM_CHAT_LIST = "IMChatList";
    }

    //from
    @interface FromType {
        String FROM_XIAOMI_SEARCH = "";
    }

    /**
     * Each jump is described by a type number under KEY_TYPE and a name under KEY_NAME. The home
     * names are grouped with HOME_TYPE 1, and the xbb names with XBB_TYPE 2.
     */
    interface NavigationJumpConstants {
        String KEY_TYPE = "type";
        String KEY_NAME = "name";

        String NAME_HOME = "home";

        String NAME_HOMEDIGEST = "homeDigest";

        int HOME_TYPE = 1;

        String NAME_XBB_XBBHOME = "xbbhome";

        String NAME_XBB_XBBDISCOVER = "xbbDiscover";

        int XBB_TYPE = 2;

    }

    @interface GuideConstants {
        String GUIDE_LOGIN = "guide_login_status";
        String GUIDE_CLICK_KEY = "guide_click_key";
        String GUIDE_CLICK_AD = "guide_click_ad";
        String GUIDE_ROOKIE_URL = "guide_rookie_url";
        String GUIDE_SHOW_HOME_TIP = "guide_show_home_tip";
        String GUIDE_NEED_SHOW_PAGE = "guide_need_show_page";
    }

    interface RevertConstants {
        int SIZE_0 = 0;
        /**
         * Byte thresholds on a 1024 base. SIZE_M is 1024 × 1024 = 1048576. SIZE_B is a tenth of
         * that, rounded (104857.6 → 104858). SIZE_MIDDLE_M is nine tenths, rounded (943718.4 →
         * 943718).
         */
        int SIZE_B = 104858;//单位1024
        int SIZE_MIDDLE_M = 943718;//单位1024
        int SIZE_M = 1048576;//单位1024
        String ZERO = "0";
        String small_M = "";
        String middle_M = "";
        String SUFFIX_M = "";
        String ZERO_M = "";
        String FORMAT_BASIC = "#.0";
    }

    // 视频列表页请求码：创作订阅页
    int SUBSCRIBE_REQUEST_CODE = 1028;
    // 视频列表页请求码：微视频
    int XBB_TINY_VIDEO_REQUEST_CODE = 1029;
    // 视频列表页请求码：长文
    int XBB_LONG_ARTICLE_REQUEST_CODE = 1030;
    // 视频详情页请求码
    int XBB_DETAIL_REQUEST_CODE = 1031;
    // 小目标
    int MISSION_SIGN_BACK_REQUESTCODE = 1003;
    // 性别
    int SELECT_GENDER__REQUESTCODE = 1004;
    // 用户信息
    int HOME_INFORMATION_REQUESTCODE = 1005;
    // 消息详情
    int MESSAGE_DETAIL_REQUESTCODE = 1006;
    // 粉丝和关注
    int FAN_AND_FOLLOW_CLEAR_REQUESTCODE = 1007;
    // 编辑加精
    int ADD_ESSENCE_REQUEST_CODE = 1008;
    // 帖子详情
    int POST_DETAIL_REQUEST_CODE = 1009;
    /**
     * Named as a result code rather than a request code, but its value 1010 follows the same
     * numbering as the request codes around it.
     */
    int POST_DETAIL_DELETE_SUCCESS_RESULT_CODE = 1010;
    //手机打开个人头像时的处理
    int OPEN_PERSONAL_PORTRAIT_REQUESTCODE = 1011;
    // 提交问题反馈
    int APPLY_REQUEST_CODE = 1012;
    // XBB 点击 动态长文、轻动态、长视频，跳转动态长文详情页，轻动态详情页，长视频详情页
    int XBB_LIGHT_ARTICLE_REQUEST_CODE = 1033;
    // XBB 点击话题，跳话题页
    int XBB_TOPIC_REQUEST_CODE = 1035;
    // QQ登录
    int QQ_LOGIN_REQUEST_CODE = 1014;
    // 原取图-选择原取标签
    @Deprecated
    int UCROP_RESULT_DELETED = 1021;
    // 原取图-取消
    @Deprecated
    int UCROP_RESULT_CANCEL = 1022;
    // 拍照
    @Deprecated
    int TAKE_PHOTO_REQUEST_CODE = 1000;
    // 发帖-封面
    int IMAGE_SELECTOR_BACK = 1016;
    // 发帖-内容
    int IMAGE_SELECTOR_FINISH = 1017;
    // 发帖-添加图片
    int IMAGE_SELECTOR_IMAGE = 1018;
    // 参与话题-选择封面
    int PARTICIPATE_HOT_TOPIC_CHOOSE_IMAGES_REQUEST_CODE = 1020;
    // 参与话题
    int PARTICIPATE_HOT_TOPIC_REQUEST_CODE = 1019;
    int EDIT_DRAFT_REQUEST_CODE = 1024;
    // 编辑简介
    int EDIT_PERSONAL_README_CODE = 1026;
    // 编辑个人信息
    int EDIT_PERSONAL_INFORMATION_CODE = 1027;
    /**
     * All codes in this interface have distinct values between 1000 and 1038. Free numbers in that
     * range are 1001, 1002, 1013, 1015, 1023, 1025 and 1032, and a new code should take one of
     * these so results can't be mistaken for one another.
     */
    int XBB_SEARCH_LOCATION_REQUEST_CODE = 1036;
    int FIND_FORUM_CLOSE_REQUEST_CODE = 1037;
    int COMBO_XBB_TOPIC = 1038;
    int HOMEPAGE_THIS_TO_OTHER = 1034;
}
