/*
 * Holds the server URLs of the app, each built from one host and a path, all fixed when the class
 * first loads. readHost picks the host from a system property, then, in debug builds, from a saved
 * preference, then from the built-in default. It always returns the host with a trailing slash.
 * The URL constants are initialized in textual order after HTTPS_HOST, so every one of them embeds
 * the same chosen host.
 */
package com.dorrorel.activity;

import android.text.TextUtils;

import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;

/**
 * Server addresses of the app. Every URL is HTTPS_HOST followed by its path; URLs with
 * placeholders are filled in by the callers with String.format, in the order of the placeholders.
 */
public class API {

    /**
     * Declared above HTTPS_HOST, so it already holds its value when readHost runs during static
     * initialization.
     */
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * System property that points the app at another server, e.g. -Dapi.host=http://localhost:8080/
     */
    public static final String HOST_PROPERTY = "api.host";

    /**
     * Used when neither source yields a non-empty host; it already ends in a slash.
     */
    private static final String DEFAULT_HOST = "https://m-api.autohost.example/";

    /**
     * The host, ending in "/": the system property {@link #HOST_PROPERTY} when set; else, in debug
     * builds, the host picked in the debug host switcher (SP "init_net_type"); else the default.
     * Read once, when this class loads.
     */
    public static final String HTTPS_HOST = readHost();

    private static String readHost() {
        // TextUtils.isEmpty treats null and "" alike, so an unset property and an empty one both
        // fall through to the next source.
        String host = System.getProperty(HOST_PROPERTY);
        // Release builds skip the preference entirely, so there an unset property always leads to
        // the default.
        if (TextUtils.isEmpty(host) && DEBUG) {
            // The default "" makes a missing preference key count as empty, which sends the lookup
            // on to DEFAULT_HOST.
            host = SharePreferenceUtil.getStringValue(XcarKt.sGetApplicationContext(), "init_net_type", "");
        }
        if (TextUtils.isEmpty(host)) {
            return DEFAULT_HOST;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Must stay below HTTPS_HOST: static fields initialize in textual order, and a URL declared
     * above it would embed the text "null" instead of the host.
     */
    public static final String FOLLOW_CANCEL_FOLLOW_URL = HTTPS_HOST + "appinterface/Follow/cancelFollow";
    public static final String UPLOAD_IMAGES_URL = HTTPS_HOST + "appinterface/Upload/images";
    public static final String ASK_ENCRYPT_KEY_URL = HTTPS_HOST + "appinterface/Ask/encryptKey";
    public static final String REFRESH_MSG_NUMBER = HTTPS_HOST + "appinterface/Refresh/msgNumber";
    public static final String ASK_PRICE_URL = HTTPS_HOST + "appinterface/Ask/price";
    /**
     * Takes seven positional arguments: forumId, orderType, sortType, offset, limit, version,
     * isNew. For example, String.format(POST_LIST, 5, 1, 2, 0, 20, 3, 1) yields
     * ...Post/list?forumId=5&orderType=1&sortType=2&offset=0&limit=20&version=3&isNew=1. Too few
     * arguments make String.format throw MissingFormatArgumentException.
     */
    public static final String POST_LIST = HTTPS_HOST + "appinterface/Post/list?forumId=%1$s&orderType=%2$s&sortType=%3$s&offset=%4$s&limit=%5$s&version=%6$s&isNew=%7$s";
    public static final String FAVORITE_URL = HTTPS_HOST + "appinterface/Favorite/index";
    /**
     * Arguments in order: action, viewType, id; the id comes last here.
     */
    public static final String FAVORITE_CAR_ADD_OR_DELETE_URL = HTTPS_HOST + "appinterface/Favorite/carAddOrDelete?action=%1$s&viewType=%2$s&id=%3$s";
    public static final String ARTICLE_COMMENT_URL = HTTPS_HOST + "appinterface/Article/comment";
    public static final String USER_IS_SHOW_VIDEO_URL = HTTPS_HOST + "appinterface/User/isShowVideo";
    public static final String REPLY_POST_URL = HTTPS_HOST + "appinterface/Reply/post";
    /**
     * Example: String.format(NEWS_LIST_URL, 12, 0, 20) gives ...News/list?id=12&offset=0&limit=20;
     * a null argument is printed as the text "null".
     */
    public static final String NEWS_LIST_URL = HTTPS_HOST + "appinterface/News/list?id=%1$s&offset=%2$s&limit=%3$s";
    public static final String LAUNCH_ADS = HTTPS_HOST + "appinterface/Launch/ads";
    /**
     * Values are inserted as they are, so an imageUrl containing "&", "?" or spaces must be
     * encoded before formatting, or it splits into extra query parameters.
     */
    public static final String GET_IMAGE_COMMENTS = HTTPS_HOST + "appinterface/Image/comments?newsId=%1$s&pid=%2$s&imageUrl=%3$s&action=%4$s";
    public static final String FAVORITE_COMMUNITY_ADD_DELETE_URL = HTTPS_HOST + "appinterface/Favorite/communityAddDelete?action=%1$s&id=%2$s";
    public static final String FAN_AND_FOLLOW_LIST_URL = HTTPS_HOST + "appinterface/Fans/followList?type=%1$s&uid=%2$s&offset=%3$s&limit=%4$s";
    public static final String ESSENCE_URL = HTTPS_HOST + "appinterface/Essence/index";
    /**
     * %s prints a Boolean as "true" or "false", so passing true yields isResumable=true.
     */
    public static final String CAR_LIST_URL = HTTPS_HOST + "appinterface/Car/list?isResumable=%1$s";
    public static final String CAR_CONDITION_RESULT_URL = HTTPS_HOST + "appinterface/Car/conditionResult";
    public static final String ARTICLE_RECOGNITION = HTTPS_HOST + "appinterface/Article/recognition";
    public static final String ARTICLE_DISTINGUISH = HTTPS_HOST + "appinterface/Article/distinguish";
    public static final String XTV_SEND_COMMENT = HTTPS_HOST + "appinterface/Xtv/sendComment";
    public static final String XBB_REPORT_URL = HTTPS_HOST + "appinterface/Xbb/report";
    public static final String XBB_ADD_COMMENT_URL = HTTPS_HOST + "appinterface/Xbb/addComment";
    public static final String UPLOAD_INFO_URL = HTTPS_HOST + "appinterface/Upload/info";
    public static final String UPLOAD_FEEDBACK_IMAGES_URL = HTTPS_HOST + "appinterface/Upload/feedbackImages";
    /**
     * Arguments in order: type, ip, date.
     */
    public static final String SIGN_GAIN_FILL = HTTPS_HOST + "appinterface/Sign/gainFill?type=%1$s&ip=%2$s&date=%3$s";
    /**
     * Five arguments, with day placed after type rather than next to month: year, month, type,
     * day, continuousType.
     */
    public static final String SIGN_CONTINUOUS = HTTPS_HOST + "appinterface/Sign/continuous?year=%1$s&month=%2$s&type=%3$s&day=%4$s&continuousType=%5$s";
    /**
     * Numbers passed to %s are printed with toString, with no grouping, so 1920 becomes
     * width=1920.
     */
    public static final String SHORT_VIDEO_TOKEN2 = HTTPS_HOST + "appinterface/ShortVideo/token2?fileType=%1$s&width=%2$s&height=%3$s";
    public static final String REPLY_EDIT_POST_URL = HTTPS_HOST + "appinterface/Reply/editPost";
    public static final String PUBLISH_POST_URL = HTTPS_HOST + "appinterface/Publish/post";
    public static final String PRIVATE_MSG_DELETE = HTTPS_HOST + "appinterface/Private/msgDelete";
    public static final String POST_IR_USER_URL = HTTPS_HOST + "appinterface/Post/irUser?offset=%1$s";
    /**
     * The uid comes last, after offset and limit.
     */
    public static final String PERSONAL_MESSAGE_LIST_URL = HTTPS_HOST + "appinterface/Personal/messageList?offset=%1$s&limit=%2$s&uid=%3$s";
    public static final String MISSION_CENTER_URL = HTTPS_HOST + "appinterface/Mission/center";
    public static final String GET_FORUMINFO = HTTPS_HOST + "appinterface/Foruminfo/index?id=%1$s";
    /**
     * The viewType comes third, after the paging pair.
     */
    public static final String FAVORITE_SERIES_CARS_URL = HTTPS_HOST + "appinterface/Favorite/seriesCars?offset=%1$s&limit=%2$s&viewType=%3$s";
    public static final String FAVORITE_CONTENT_DELETE_URL = HTTPS_HOST + "appinterface/Favorite/contentDelete?id=%1$s";
    public static final String DEALER_INFO_URL = HTTPS_HOST + "appinterface/Dealer/info?seriesId=%1$s";
    public static final String COMMON_FORUMS_LIST_URL = HTTPS_HOST + "appinterface/Common/forumsList";
    public static final String CAR_IMAGE_LIST_URL = HTTPS_HOST + "appinterface/Car/imageList?id=%1$s&offset=%2$s&limit=%3$s";
    public static final String AWARD_OR_DROP_MARKS_URL = HTTPS_HOST + "appinterface/Award/orDropMarks";
    public static final String ARTICLE_ATTITUDE_VOTE_URL = HTTPS_HOST + "appinterface/Article/attitudeVote";
    public static final String ARTICLE_ATTITUDE_PRAISE_URL = HTTPS_HOST + "appinterface/Article/attitudePraise";
    /**
     * Only one argument, authorId; any extra arguments passed to String.format are ignored.
     */
    public static final String ARTICLE_ATTITUDE_OBTAIN_VOTE_URL = HTTPS_HOST + "appinterface/Article/attitudeObtainVote?authorId=%1$s";
    public static final String ARTICLE_ATTITUDE_COMMENT_URL = HTTPS_HOST + "appinterface/Article/attitudeComment";
    public static final String X_STANDPOINT_COMMENT = HTTPS_HOST + "appinterface/X/standpointComment";
    public static final String XVIEW_IMAGES_URL = HTTPS_HOST + "appinterface/Xview/images?pid=%1$s";
    public static final String XTV_COMMENT_PRAISE = HTTPS_HOST + "appinterface/Xtv/commentPraise";
    /**
     * No offset here: paging runs through loadId, then limit.
     */
    public static final String XTVINFO_VIDEO_RECOMMEND_LIST = HTTPS_HOST + "appinterface/Xtvinfo/videoRecommendList?loadId=%1$s&limit=%2$s";
    public static final String XTVINFO_VIDEO_PRAISE = HTTPS_HOST + "appinterface/Xtvinfo/videoPraise";
    public static final String XTVINFO_VIDEO_LIST = HTTPS_HOST + "appinterface/Xtvinfo/videoList?id=%1$s";
    public static final String XCAR_COIN_HELP = HTTPS_HOST + "appinterface/XcarCoin/help";
    public static final String XCAR_COIN_DETAIL_URL = HTTPS_HOST + "appinterface/XcarCoin/detail?offset=%1$s&limit=%2$s";
    public static final String XCAR_CALCULATOR_INSURANCE_URL = HTTPS_HOST + "appinterface/XcarCalculator/insurance";
    public static final String XBB_VIDEO_BEEN_PLAYED = HTTPS_HOST + "appinterface/Xbb/videoBeenPlayed";
    public static final String XBB_PRAISE_URL = HTTPS_HOST + "appinterface/Xbb/praise";
    /**
     * Arguments in order: pid, then uid.
     */
    public static final String XBB_IMAGES_URL = HTTPS_HOST + "appinterface/Xbb/images?pid=%1$s&uid=%2$s";
    public static final String XBB_COMMENT_PRAISE_URL = HTTPS_HOST + "appinterface/Xbb/commentPraise";
    public static final String XBB_COMMENT_LIST_URL = HTTPS_HOST + "appinterface/Xbb/commentList";
    public static final String VIDEO_REPORT_URL = HTTPS_HOST + "appinterface/Video/report?id=%1$s&type=%2$s";
    /**
     * The first argument fills xid, not id, unlike the neighbouring video URLs.
     */
    public static final String VIDEO_PRAISE_URL = HTTPS_HOST + "appinterface/Video/praise?xid=%1$s&action=%2$s";
    public static final String VIDEO_FAVORITE_URL = HTTPS_HOST + "appinterface/Video/favorite?id=%1$s&action=%2$s";
    public static final String VIDEO_COMMENT_LIST = HTTPS_HOST + "appinterface/Video/commentList";
    public static final String USE_CAR_MINE_LIST = HTTPS_HOST + "appinterface/UseCar/mineList";
    public static final String USE_CAR_GET_WEARHER = HTTPS_HOST + "appinterface/UseCar/getWearher?cityId=%1$s";
    public static final String USE_CAR_DELETE_MINE = HTTPS_HOST + "appinterface/UseCar/deleteMine";
    public static final String USER_PUSH_SETTING_UPDATE = HTTPS_HOST + "appinterface/User/pushSettingUpdate";
    public static final String USER_MSG_SETTING_URL = HTTPS_HOST + "appinterface/User/msgSetting?uid=%1$s";
    public static final String USER_INFO_URL = HTTPS_HOST + "appinterface/User/info?uid=%1$s";
    public static final String UPLOAD_USER_PORTRAIT = HTTPS_HOST + "appinterface/Upload/userPortrait";
    public static final String UPLOAD_SHORT_VIDEO_IMAGES_URL = HTTPS_HOST + "appinterface/Upload/shortVideoImages";
    /**
     * The keyword is inserted unencoded, so search text with spaces or "&" needs encoding first;
     * the same holds for TOPIC_SEARCH_LIST.
     */
    public static final String TOPIC_SEARCH_MATCH = HTTPS_HOST + "appinterface/Topic/searchMatch?keyword=%1$s&limit=%2$s";
    public static final String TOPIC_SEARCH_LIST = HTTPS_HOST + "appinterface/Topic/searchList?keyword=%1$s&limit=%2$s";
    public static final String TOPIC_LIST = HTTPS_HOST + "appinterface/Topic/list?offset=%1$s&limit=%2$s";
    public static final String TENCENT_VIDEO_TOKEN = HTTPS_HOST + "appinterface/Tencent/videoToken?type=%1$s";
    public static final String SUB_BRANDS_URL = HTTPS_HOST + "appinterface/Sub/brands";
    public static final String SPEAKING_COMMENT_URL = HTTPS_HOST + "appinterface/Speaking/comment";
    public static final String SPEAKING_COMMENT_PRAISE_URL = HTTPS_HOST + "appinterface/Speaking/commentPraise";
    public static final String SPEAKING_COMMENTS_LIST_URL = HTTPS_HOST + "appinterface/Speaking/commentsList";
    /**
     * Arguments in order: year, month, ip.
     */
    public static final String SIGN_IN_STATE = HTTPS_HOST + "appinterface/Sign/inState?year=%1$s&month=%2$s&ip=%3$s";
    /**
     * Arguments in order: name, duration, fileSize.
     */
    public static final String SHORT_VIDEO_TOKEN = HTTPS_HOST + "appinterface/ShortVideo/token?name=%1$s&duration=%2$s&fileSize=%3$s";
    public static final String SHORT_VIDEO_COMMENT = HTTPS_HOST + "appinterface/ShortVideo/comment";
    public static final String SHARE_TO_XBB = HTTPS_HOST + "appinterface/Share/toXbb";
    public static final String SET_BEST_ANSWER_URL = HTTPS_HOST + "appinterface/Set/bestAnswer?tid=%1$s&pid=%2$s";
    public static final String SELF_MEDIA_PRAISE = HTTPS_HOST + "appinterface/SelfMedia/praise?id=%1$s&action=%2$s";
    public static final String SELF_MEDIA_IMAGES_URL = HTTPS_HOST + "appinterface/SelfMedia/images?pid=%1$s&type=%2$s";
    public static final String SELF_MEDIA_FOLLOW_CANCEL_FOLLOW_URL = HTTPS_HOST + "appinterface/SelfMedia/followCancelFollow";
    public static final String SELF_MEDIA_FAVOURITE = HTTPS_HOST + "appinterface/SelfMedia/favourite?id=%1$s&action=%2$s";
    public static final String SELF_MEDIA_FAVORITE_URL = HTTPS_HOST + "appinterface/SelfMedia/favorite";
    /**
     * Four arguments: key, orderTag, resultFrom, igbr; the key is free text and needs encoding
     * before formatting.
     */
    public static final String SEARCH_ASSOCIATIVE_URL = HTTPS_HOST + "appinterface/Search/associative?key=%1$s&orderTag=%2$s&resultFrom=%3$s&igbr=%4$s";
    public static final String ROOKIE_GUIDE_CLOSE = HTTPS_HOST + "appinterface/Rookie/guideClose";
    /**
     * The reason is the third argument and goes into the query verbatim.
     */
    public static final String REPORT_POST_URL = HTTPS_HOST + "appinterface/Report/post?tid=%1$s&floorId=%2$s&reason=%3$s";
    public static final String PUSH_SET_STATUS = HTTPS_HOST + "appinterface/Push/setStatus?status=%1$s";
    public static final String PUBLISH_VIDEO_URL = HTTPS_HOST + "appinterface/Publish/video";
    public static final String PUBLISH_POST_EDIT_AGAIN_URL = HTTPS_HOST + "appinterface/Publish/postEditAgain";
    public static final String PRIVATE_MSG_REPORT = HTTPS_HOST + "appinterface/Private/msgReport";
    public static final String PRAISE_POST_URL = HTTPS_HOST + "appinterface/Praise/post";
    public static final String ORIGINAL_CREATELIST_URL = HTTPS_HOST + "appinterface/Original/createlist?offset=%1$s&limit=%2$s";
    public static final String NEW_PUBLISH_VIDEO_URL = HTTPS_HOST + "appinterface/New/publishVideo";
    public static final String NEW_PUBLISH_COVER_URL = HTTPS_HOST + "appinterface/New/publishCover";
    public static final String NETWORK_SEND_REPORT = HTTPS_HOST + "appinterface/Network/sendReport";
    public static final String MY_NOTICE_DELETE = HTTPS_HOST + "appinterface/My/noticeDelete";
    public static final String MY_NOTICE = HTTPS_HOST + "appinterface/My/notice?offset=%1$s&limit=%2$s";
    public static final String MY_HISTORY_NOTICE = HTTPS_HOST + "appinterface/My/historyNotice?offset=%1$s&limit=%2$s";
    /**
     * The content is user text placed in the query, so it needs encoding; the same holds for
     * MODIFY_INFORMATION_INFORMATION.
     */
    public static final String MODIFY_INFORMATION_README = HTTPS_HOST + "appinterface/Modify/informationReadme?content=%1$s";
    public static final String MODIFY_INFORMATION_INFORMATION = HTTPS_HOST + "appinterface/Modify/informationInformation?content=%1$s";
    public static final String MODIFY_INFORMATION_GENDER = HTTPS_HOST + "appinterface/Modify/informationGender?gender=%1$s";
    /**
     * Arguments in order: countryId, then cityId.
     */
    public static final String MODIFY_INFORMATION_CITY = HTTPS_HOST + "appinterface/Modify/informationCity?countryId=%1$s&cityId=%2$s";
    public static final String MESSAGE_UPLOAD_IMAGE_URL = HTTPS_HOST + "appinterface/Message/uploadImage";
    public static final String MESSAGE_LOOP_URL = HTTPS_HOST + "appinterface/Message/loop";
    /**
     * Three ids in order: userId, indexId, messageId.
     */
    public static final String MESSAGE_INIT_URL = HTTPS_HOST + "appinterface/Message/init?userId=%1$s&indexId=%2$s&messageId=%3$s";
    public static final String MESSAGE_DETAIL_SEND_URL = HTTPS_HOST + "appinterface/Message/detailSend";
    public static final String MESSAGE_CENTER_LIST = HTTPS_HOST + "appinterface/Message/centerList?offset=%1$s&limit=%2$s&listType=%3$s";
    public static final String MESSAGE_CENTER_DELETE = HTTPS_HOST + "appinterface/Message/centerDelete";
    /**
     * Unlike most list URLs here, limit comes before offset: id, type, limit, offset. For example,
     * (7, 1, 10, 0) gives ...&limit=10&offset=0.
     */
    public static final String MEDIA_VIDEO_RECOMMEND_LIST = HTTPS_HOST + "appinterface/Media/videoRecommendList?id=%1$s&type=%2$s&limit=%3$s&offset=%4$s";
    /**
     * Arguments in order: uid, then keyword; the keyword needs encoding.
     */
    public static final String GET_MALL_URL = HTTPS_HOST + "appinterface/Mall/index?uid=%1$s&keyword=%2$s";
    public static final String GET_ARTICLE_COMMENTS = HTTPS_HOST + "appinterface/Article/comments?newsId=%1$s";
    public static final String FEEDBACK_URL = HTTPS_HOST + "appinterface/Feedback/index";
    public static final String FEEDBACK_TYPE_URL = HTTPS_HOST + "appinterface/Feedback/type?catgory=%1$s";
    public static final String FEEDBACK_PAGE_URL = HTTPS_HOST + "appinterface/Feedback/page";
    public static final String FAVORITE_CONTENT_URL = HTTPS_HOST + "appinterface/Favorite/content?offset=%1$s&limit=%2$s";
    public static final String FAVORITE_COMMUNITY_URL = HTTPS_HOST + "appinterface/Favorite/community?offset=%1$s&limit=%2$s";
    public static final String DELETE_POST_URL = HTTPS_HOST + "appinterface/Delete/post";
    public static final String DEALER_LIST_URL = HTTPS_HOST + "appinterface/Dealer/list?seriesId=%1$s&cityId=%2$s";
    public static final String DEALER_DETAIL_URL = HTTPS_HOST + "appinterface/Dealer/detail?id=%1$s&cityId=%2$s";
    /**
     * Arguments in order: carSeriesId, cityId, brandId.
     */
    public static final String CUT_PRICE_URL = HTTPS_HOST + "appinterface/Cut/price?carSeriesId=%1$s&cityId=%2$s&brandId=%3$s";
    public static final String CUT_PRICE_DETAIL_URL = HTTPS_HOST + "appinterface/Cut/priceDetail?id=%1$s&cityId=%2$s";
    /**
     * carIds is a single placeholder, so several ids must already be joined into one string; a
     * List passed directly prints via toString, for example [1, 2] with brackets and a space.
     */
    public static final String CONTRAST_RESULT_URL = HTTPS_HOST + "appinterface/Contrast/result?carIds=%1$s&compareId=%2$s";
    /**
     * Same as CONTRAST_RESULT_URL, with seriesId placed first.
     */
    public static final String COMPARE_RESULT_URL = HTTPS_HOST + "appinterface/Compare/result?seriesId=%1$s&carIds=%2$s&compareId=%3$s";
    public static final String COMBO_XTV_LIST_URL = HTTPS_HOST + "appinterface/Combo/xtvList?id=%1$s&offset=%2$s&limit=%3$s";
    public static final String CLUB_ALLOW_API = HTTPS_HOST + "appinterface/Club/allowApi";
    public static final String CAR_SERIES_KEEPING = HTTPS_HOST + "appinterface/Car/seriesKeeping?seriesId=%1$s&carId=%2$s";
    public static final String CAR_SERIES_INFO_URL = HTTPS_HOST + "appinterface/Car/seriesInfo?carSeriesId=%1$s";
    /**
     * Five arguments: id, type, sortBy, offset, limit. The four-argument set for CAR_NEWS_1_5
     * would leave limit unfilled here and throw.
     */
    public static final String CAR_NEWS_6 = HTTPS_HOST + "appinterface/Car/news6?id=%1$s&type=%2$s&sortBy=%3$s&offset=%4$s&limit=%5$s";
    /**
     * Four arguments: id, type, offset, limit, with no sortBy.
     */
    public static final String CAR_NEWS_1_5 = HTTPS_HOST + "appinterface/Car/news15?id=%1$s&type=%2$s&offset=%3$s&limit=%4$s";
    public static final String CAR_INFO_URL = HTTPS_HOST + "appinterface/Car/info?id=%1$s";
    /**
     * The order is id, limit, offset, with limit before offset.
     */
    public static final String CAR_IMAGE_SUMMARY_URL = HTTPS_HOST + "appinterface/Car/imageSummary?id=%1$s&limit=%2$s&offset=%3$s";
    /**
     * The order is seriesId, offset, limit.
     */
    public static final String CAR_IMAGE_DETAIL_EXPLAIN_LIST_URL = HTTPS_HOST + "appinterface/Car/imageDetailExplainList?seriesId=%1$s&offset=%2$s&limit=%3$s";
    public static final String BRANDS_LIST_URL = HTTPS_HOST + "appinterface/Brands/list?showLatest=%1$s";
    public static final String BRANDS_HOT_URL = HTTPS_HOST + "appinterface/Brands/hot";
    public static final String BLACKLIST_URL = HTTPS_HOST + "appinterface/Blacklist/index";
    public static final String AUTHOR_IMAGES_URL = HTTPS_HOST + "appinterface/Author/images?pid=%1$s";
    public static final String ASK_PUBLISH_COVER_URL = HTTPS_HOST + "appinterface/Ask/publishCover";
    /**
     * Eight arguments: deviceId, offset, limit, page, then the news, bbs, video and xbb timestamps
     * in that order.
     */
    public static final String ARTICLE_RECOMMEND_URL = HTTPS_HOST + "appinterface/Article/recommend?deviceId=%1$s&offset=%2$s&limit=%3$s&page=%4$s&newsTimeStamp=%5$s&bbsTimeStamp=%6$s&videoTimeStamp=%7$s&xbbTimeStamp=%8$s";
    public static final String ARTICLE_NOT_LIKE = HTTPS_HOST + "appinterface/Article/notLike";
    public static final String ARTICLE_IMAGES_URL = HTTPS_HOST + "appinterface/Article/images?pid=%1$s&type=%2$s";
    /**
     * The imageUrl must be encoded before formatting, as with GET_IMAGE_COMMENTS.
     */
    public static final String ARTICLE_IMAGES_COMMENTS_LIST_URL = HTTPS_HOST + "appinterface/Article/imagesCommentsList?pid=%1$s&imageUrl=%2$s";
    public static final String ARTICLE_COMMENT_PRAISE_URL = HTTPS_HOST + "appinterface/Article/commentPraise";
    public static final String ARTICLE_COMMENTS_LIST_URL = HTTPS_HOST + "appinterface/Article/commentsList";
    /**
     * Arguments in order: offset, then limit.
     */
    public static final String ARTICLE_ATTITUDE_URL = HTTPS_HOST + "appinterface/Article/attitude?offset=%1$s&limit=%2$s";
    public static final String ARTICLE_ATTITUDE_DETAIL_URL = HTTPS_HOST + "appinterface/Article/attitudeDetail?xid=%1$s";
    public static final String ARTICLE_ATTITUDE_COMMENT_LIST_URL = HTTPS_HOST + "appinterface/Article/attitudeCommentList";
    /**
     * A plain path with no placeholders; formatting it with arguments leaves it unchanged.
     */
    public static final String APPLY_URL = HTTPS_HOST + "appinterface/Apply/index";
}
