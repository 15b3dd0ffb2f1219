/*
 * Declares the property keys, event names and numeric or string codes used to build analytics
 * events, gathered in one interface so that a class such as ShareSensorUtil can implement it and
 * use the names unqualified. Every member is a compile-time constant, implicitly public static
 * final, so each use site gets the literal inlined and must be recompiled when a value changes.
 * The nested annotation types have source retention and serve only as namespaces for related
 * codes: comment levels, page and content labels, share outcomes, comment sources and search
 * origins. Several names share one literal, so the value alone cannot show which constant produced
 * it.
 */
package com.dorrorel.activity.util.sensor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 神策埋点常量
 */
public interface SensorConstants {
    /**
     * Keys mix camelCase and snake_case spellings as they stand; editing a literal changes the key
     * carried by every inlined use, while renaming a constant changes nothing at run time.
     */
    String LIKE_ID = "likeId";
    String REWARD_ID = "rewardId";
    String REWARD_TYPE = "reward_type";
    String ATTENTION_TYPE = "attention_type";
    String FAVORITE_ID = "favoriteId";
    String FORWARD_ID = "forward_id";
    String FORWARD_TYPE = "forward_type";
    String COMMENT_ID = "commentId";
    String HTIME = "htime";
    String DTIME = "dtime";
    String TITLE = "title";
    String DELETE_ID = "deleteId";
    /**
     * DELETE_TYPE and DELET_TYPE hold the same literal, so either name yields the same key, and a
     * search for uses of that key has to cover both names.
     */
    String DELETE_TYPE = "delet_type";
    String DELET_TYPE = "delet_type";
    String REPORT_ID = "reportId";
    /**
     * The keys with a 2 suffix (REPORT_ID2, COMMENT_ID2, LIKE_ID2, REWARD_ID2) are different
     * strings from their unsuffixed counterparts, so they form separate keys.
     */
    String REPORT_ID2 = "reportId2";
    String REPORT_TYPE = "report_type";
    String CLICK_ID = "clickId";
    String LOGIN_CLASS = "login_class";
    /**
     * Negative codes are kept apart from the positive content codes below; this block uses -1 and
     * -3 through -7, with -6 declared before -5, so a new negative code must be checked against
     * every line here.
     */
    int TYPE_SHOW_HISTORY = -1;
    int TYPE_PUSH_USER = -3;
    int TYPE_TOPIC = -4;
    int TYPE_XBB_FX_HOTTOPIC = -6;
    int TYPE_HEAD_SHOW = -5;
    int TYPE_HOT_TOPIC = -7;

    /**
     * Positive codes are split between this block and the later one holding 7, 8, 11 and 12;
     * together they use each value from 1 to 20 exactly once, so a new positive code needs a value
     * above 20 to stay unique.
     */
    int TYPE_POST_NOTE = 1;
    int TYPE_POST_SHORT_VIDEO = 2;
    int TYPE_POST_LONG_ARTICLE = 3;
    int TYPE_POST_ACTIVITY = 4;
    int TYPE_POST_QUESTION = 5;

    int TYPE_POST_VOTE = 6;
    int TYPE_JOIN_ACTIVITY = 9;
    int TYPE_JOIN_VOTE = 10;
    int TYPE_ATTITUDE_VOTE = 13;
    int TYPE_ATTITUDE_COMMENT = 14;


    /**
     * The share codes run from 15 to 20, with 16 listed ahead of 15.
     */
    int TYPE_XTV_SHARE = 16;
    int TYPE_SHARE_ARTICLE = 15;
    int TYPE_SHARE_GRAPHIC_POST = 17;
    int TYPE_SHARE_ACTIVITY_POST = 18;
    int TYPE_SHARE_VOTE_POST = 19;
    int TYPE_SHARE_ATTITUDE = 20;
    String SHARE_CLASS = "share_class";
    String SHARE_TYPE = "share_type";
    String COMMENT_TYPE = "comment_type";
    String COMMENT_WAY = "comment_way";
    String LOGIN_TYPE = "login_type";
    String SHARE_ID = "shareId";
    String CONTENT_ID = "contentId";
    String VIDEO_SCREEN = "video_screen";
    String TERMINAL_TYPE = "terminal_type";
    String VIEW_ID = "viewId";
    /**
     * Source retention drops the annotation from class files; only its int fields are used, and
     * they are inlined like the interface constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommentType {
        int COMMENT = 1;//评论一级
        int REPLY = 2;//评论的回复
    }
    String SENSOR_SEND_POSTS = "send_posts";//发帖
    String SENSOR_ATTENTION = "attention";//关注
    /**
     * SENSOR_VIDEO shares its literal with SensorContentType.VIDEO and
     * CommentSensorType.COMMENT_VIDEO.
     */
    String SENSOR_VIDEO = "video";         //视频
    String SENSOR_THEME = "theme";         //专题
    String SENSOR_FAVORITE = "favorite";
    String SENSOR_UNCONCERN = "unconcern";
    String SENSOR_FORWARD = "forward";
    String SENSOR_COMMENT = "comment";     //评论
    String SENSOR_SUPPORT = "support";
    String SENSOR_SHARE = "share";
    String SENSOR_REPORT = "report";
    String SENSOR_CANCEL_FAVORITE = "cancel_favorite";
    String SENSOR_CANCEL_ATTENTION = "cancel_attention";
    String SENSOR_LOGIN = "login";
    String SENSOR_SIGNUP = "signUp";
    String SENSOR_POST_ADD_DESK = "add_desk";
    String SENSOR_DELETE = "delete";
    String SENSOR_SUGGEST = "suggest";
    String SENSOR_AROUSE = "arouse";
    String SENSOR_REWARD = "reward"; //打赏
    /**
     * PERSONAL_PAGE holds the same literal as SensorContentType.TYPE_PERSONALPAGE.
     */
    String PERSONAL_PAGE = "personalpage";  //个人中心页
    String SENSOR_INVITE = "invite";

    /**
     * SUGGEST differs from SENSOR_SUGGEST only by its capital letter; string comparison is
     * case-sensitive, so these are two different values.
     */
    String SUGGEST = "Suggest";

    /**
     * QUOTE_IS_SUCCESS and IS_SUCCESS, declared further down, are different keys, one in
     * snake_case and one in camelCase, and are not interchangeable.
     */
    String QUOTE_IS_SUCCESS = "is_success";

    String AROUSE_TYPE = "arouse_type";
    String INVITATION_METHOD = "invitationMethod";


    /**
     * 二级属性
     */
    String SOURCE_URL = "action_source";
    String FAVORITE_TYPE = "favorite_type";
    /**
     * 三级属性
     */
    String SHARE_STATE = "share_state";

    String CONTENT_TYPE = "content_type";
    String SUPPORT_TYPE = "support_type";
    String COMMENT_STATE = "comment_state";

    String SNESOR_EMPTY = "empty";
    String UNCONCERN_ID = "unconcern_ID";
    String UNCONCERN_TYPE = "unconcern_type";
    String VIDOE_ID = "video_ID";

    String AROUSE_ID = "arouse_id";
    /**
     * These four codes fill the gaps in the positive sequence declared above.
     */
    int TYPE_ARTICLE_COMMENT = 7;
    int TYPE_NOTE_COMMENT = 8;
    int TYPE_COMMENT_VIDEO = 11;
    int TYPE_SHORT_ARTICLE = 12;

    String IS_TOPIC = "isTopic";
    String IS_PRIVACY = "isPrivacy";
    String COMMENT_ID2 = "commentId2";
    String LIKE_ID2 = "likeId2";
    String REWARD_ID2 = "rewardId2";
    String ATTENTION_UID = "attention_UID";
    String ATTENTION_REASON = "attention_reason";
    String IS_XBB = "isXbb";
    String TOPIC_TOPIC_LIST = "xbbtopic_list";
    String TOPIC_TOPIC_PIC = "xbbtopic_pic";
    String TOPIC_DETAIL = "topicdetail";
    String TOPIC_DETAIL_HOT = "topicdetail_hot";
    String TOPIC_DETAIL_NEW = "topicdetail_new";
    String TOPIC_DETAIL_TITLE = "topicdetail_title";
    /**
     * TOPIC_HOT_JRHT holds the same literal as SensorContentType.XBB_HOT_TOPIC.
     */
    String TOPIC_HOT_JRHT = "xbbhot_jrht";
    String TOPIC_LIST = "XBB_topiclist";
    String VIDEO_ACTIVITY = "vidoe_activity";
    String XCARPATH = "xcarpath";
    String SCREEN_NAME = "screen_name";
    String IS_SUCCESS = "isSuccess";

    String XBB_ATTENTION_LIST = "XBB_attentionlist";
    String XBB_DETAIL = "XBBdetail";
    String XBBDETAIL_COMPLEX = "XBBdetail_complex";
    String XBBDETAIL_LIGHT = "XBBdetail_light";
    String XBBDETAIL_TOPIC = "XBBdetail_topic";
    String XBBDETAIL_VIDEO = "XBBdetail_video";
    String XBB_FX_HOTTOPIC = "xbb_fx_hottopic";
    String XBB_LIST = "XBBlist";
    String XBB_LIST_HOT = "xbbhotlist";
    String XBB_LIST_TJ = "xbb_list_tj";
    String XBB_VIDEO_LIST = "XBBvideo";

    /**
     * Because these labels are compile-time String constants, they can serve as case labels in a
     * switch on a string; names that share a literal, such as HOMEPAGE and TYPE_HOMEPAGE,
     * TYPE_INFROMLIST and TYPE_EMPTY_INFROMLIST, or TYPE_XBB and BBS_POST, cannot both appear in
     * one switch, because Java rejects duplicate case labels.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SensorContentType {
        /*帖子大图模式、悬浮球*/
        String HOMEPAGE = "homepage";
        String TYPE_MESSAGELIST = "messagelist";
        String TYPE_INFROMLIST = "infromlist";
        String TYPE_ATTENTIONLIST = "attentionlist";
        String TYPE_XBBVIDEOLIST = "video_list";
        String TYPE_VIDEODETAIL = "videodetail";
        String TYPE_MOMENTS = "moments";
        String TYPE_TELEPHONE = "telephone";
        String TYPE_WEIBO = "webo";
        String TYPE_QQ = "qq";
        String TYPE_QZONE = "qqzone";
        String TYPE_WECHAT = "wechat";
        String TYPE_WECHAT_APP = "wechat_app";
        String TYPE_BBSLIST = "bbslist";
        String TYPE_BBSDETAIL = "bbsdetail";
        String TYPE_POSTDETAIL = "postdetail";
        String TYPE_POSTDETAIL_TITLE = "postdetail_title";
        String TYPE_ARTICALDETAIL = "articaldetail";
        String TYPE_CARSERIES = "carseries";
        String PICTURE = "文章组图";
        String TYPE_CREATE_POSTER = "create_poster";
        /*-----*/
        String TYPE_COPY = "copy";
        String TYPE_BRAND = "brand";
        String TYPE_LIVE = "直播";
        String TYPE_SELF_MEDIA = "自媒体文章";
        String TYPE_SELF_MEDIA_VIDEO = "自媒体视频";
        String TYPE_SHORT_VIDEO = "短视频";
        String TYPE_TOPIC = "话题";
        String TYPE_SIGN = "签到";
        String TYPE_TRAVEL = "游记";
        String TYPE_REPLY = "回复-评论-赞";
        String TYPE_LETTER = "私信";
        String TYPE_INFORM = "系统通知";
        String TYPE_XBB = "帖子";
        String TYPE_XTV = "xtv";

        /*热标*/
        String TYPE_HOT_BRAND = "hotbrand";
        String TYPE_FANSLIST = "fanslist";

        /*回复我的*/
        String TYPE_EMPTY_INFROMLIST = "infromlist";
        /*我的私信*/
        String TYPE_EMPTY_LETTERLIST = "letterlist";
        /*系统通知*/
        String TYPE_EMPTY_MSG_SYSTEM = "msg_system";


        /*二手车详情页*/
        String TYPE_XSTANDDETAIL = "Xstanddetail";

        /*资讯*/
        String TYPE_MEDIA_ARTICLE = "mediaArticle";
        String TYPE_MEDIA_VIDEO = "mediaVideo";

        String TYPE_PERSONAL = "personal";
        /**
         * TYPE_HOMEPAGE repeats the literal of HOMEPAGE at the top of this type.
         */
        String TYPE_HOMEPAGE = "homepage";
        String TYPE_PERSONALPAGE = "personalpage";             //个人中心页
        String TYPE_PERSONALPAGE_TITLE = "personalpage_title";
        String TYPE_PERSONALPAGE_SIGN_BQ = "personalpage_sign_bq";
        String TYPE_MYFAVORITE = "myfavorite";
        String TYPE_SEARCH_ARTICLE = "search_article";          //搜索文章详情页
        String TYPE_SEARCH_POST = "search_post";                //搜索帖子详情页
        String TYPE_SEARCH_CAR = "search_car";                  //搜索车系详情页
        String TYPE_SEARCH_USER = "search_user";                //搜索用户页

        String TYPE_DRAFT_POST = "draft_post";                  //帖子草稿箱
        String TYPE_DRAFT_XBB = "draft_xbb";                    //sayMore草稿箱
        String IMAGES_COMMENT = "articleImage";                 //文章图片组图评论
        String TYPE_SETTING_LOGOUT = "setting_logout";          //登出
        String TYPE_SETTING_NETWORK_RESTART = "setting_network_restart";    //切换网络状态重启应用
        String TYPE_SETTING_NETWORK_START = "setting_network_start";        //开机启动
        String TYPE_SETTING_NETWORK_REPORT = "setting_network_report";        //数据采集

        String TYPE_RESULT_FEEDLIST_NEWS = "result_feedlist_news";        //资讯搜索列表页
        String TYPE_RESULT_FEEDLIST_BBS = "result_feedlist_bbs";        //帖子搜索列表页

        String TYPE_POST_FOLLOW = "postFollow";                 //帖子跟贴
        String TYPE_BBS_LIST_ZKQB = "bbs_list_zkqb";            //论坛列表页-查看全部
        String TYPE_BBS_DETAIL_ZKLZ = "bbs_detail_zklz";          //论坛详情页-只看楼主
        String TYPE_BBS_DETAIL_CKQB = "bbs_detail_ckqb";          //论坛详情页-查看全部
        String TYPE_RESULT_NEWS = "result_news";        //资讯搜索列表页
        String TYPE_RESULT_BBS = "result_bbs";        //帖子搜索列表页

        String TYPE_LIVEDETAIL = "livedetail";          //直播详情页
        String TYPE_EMPTY_POST_DRAFT = "post_draft";          //帖子草稿箱详情页
        String TYPE_EMPTY_XBB_DRAFT = "xbb_draft";          //sayall草稿箱详情页

        String PRINT_SCREEN = "printscreen";          //截屏

        /**
         * SEARCH_BBS and BBS both hold "bbs", and SEARCH_USER and USER both hold "user", so search
         * labels and content labels with these values look the same.
         */
        String SEARCH_NEWS = "news";   //搜索资讯
        String SEARCH_BBS = "bbs";     //搜索帖子
        String SEARCH_CAR = "carfinder";       //搜索车款
        String SEARCH_USER = "user";   //搜索用户
        /**
         * SEARCH_POST is a different string from BBS_POST below, which is a non-ASCII label.
         */
        String SEARCH_POST="bbs_post";
        String SEARCH_ALL="all";
        /*xbb神策*/
        String XBB_COMPLEX = "xbb_complex";               //复杂帖
        String XBB_LIGHT = "xbb_light";                   //轻量帖
        String XBB_VIDEO = "xbb_video";                   //视频帖
        String XBB_TOPIC = "xbb_topic";                   //话题帖
        String XBB_DYNAMIC = "xbb_dynamic";               //动态帖

        String XBB_COMPLEXCOMMENT = "xbb_complexComment";                    //复杂帖
        String XBB_LIGHTCOMMENT = "xbb_lightComment";                        //轻量帖
        String XBB_VIDEOCOMMENT = "xbb_videoComment";                        //视频帖
        String XBB_DYNAMICCOMMENT = "xbb_dynamicComment";                    //动态帖
        String VIDEO_COMMENT = "videoComment";                        //视频详情页视频评论
        String NEWS_COMMENT = "newsComment";                        //资讯头图评论
        String VIDEO = "video";                              //视频列表页
        String SERIES = "series";                              //车系
        String DEALER = "4Sdetail";                              //经销商页


         /*xbb话题*/
        String XBB_HOT_TOPIC = "xbbhot_jrht";
        String COLUM = "专题";
        String NEWS = "文章";
        String USER = "user";
        String CAR = "car";
        String BBS = "bbs";
        String FIND_CAR = "findcar";
        String XCAR_ANDROID = "xcar_android";
        String BBS_POST = "帖子";
        String X_POSITION = "X立场";
    }

    /**
     * Share outcomes are strings, not ints, so they are compared with equals and are carried as
     * text; the four values are distinct, with SHARE_DEFAULT using "-1".
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareSensorState {
        String SHARE_SUCCESS = "1";
        String SHARE_FAILURE = "0";
        String SHARE_CANCEL = "2";
        String SHARE_DEFAULT = "-1";
    }

    //评论的原文是什么 详情末尾评论原文
    @Retention(RetentionPolicy.SOURCE)
    @interface CommentSensorType {
        String COMMENT_NEWS = "news"; //文章
        String COMMENT_VIDEO = "video"; //视频
        /**
         * COMMENT_ARTICLE_IMAGE holds the same literal as SensorContentType.IMAGES_COMMENT, and
         * COMMENT_VIDEO holds the same literal as SensorContentType.VIDEO.
         */
        String COMMENT_ARTICLE_IMAGE = "articleImage";
        String COMMENT_X_POSITION = "X_position"; //x立场评论
    }

    //搜索结果的来源
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchSourceUrlType {
        /**
         * Search origins are int codes 1 to 4, each distinct, unlike the string labels elsewhere;
         * a new origin needs a value other than these four.
         */
        int HOME_PAGE = 1;
        int FIND_CAR = 2;
        int OTHER = 3;
        int BBS_LIST = 4;
    }
}
