/*
 * Holds the string constants for analytics tracking in one place. Most are ASCII snake_case keys
 * for event properties and event names: page, brand, search, operation slot, mall, club, feed and
 * content fields. The rest are Chinese labels that name pages, channels, buttons and actions.
 * Nothing here runs; the interface only supplies names. Callers pass on the literal values, so a
 * constant can be renamed freely, but changing a value's text changes what is recorded. Several
 * constants share one value, so a value alone cannot always show which constant produced it.
 */
package com.dorrorel.core.utils;

/**
 * Every field is implicitly public static final and set from a string literal, so each is a
 * compile-time constant copied into the classes that read it. After changing a value, recompile
 * those classes too, or they keep the old text.
 */
public interface TrackConstants {
    //页面相关属性：
    String PAGE_NAME = "page_name";
    /**
     * This value is camelCase ("viewId"), unlike most of its neighbours. Java string equality is
     * case-sensitive, so "viewId" and "view_id" are different keys to any code comparing them.
     */
    String VIEW_ID = "viewId";
    String PAGE_CLASS = "page_class";
    String PAGE_TYPE = "page_type";
    String REFER_PAGE_CLASS = "refer_page_class";
    String REFERER_PAGE_NAME = "refer_page_name";
    String BELONG_CHANNEL = "belong_channel";
    String BELONG_CENTER = "belong_center";
    /**
     * FOLLOW_ID and FOLLOWID both hold "followid", so either name yields the same key; editing
     * only one of them would split it into two keys.
     */
    String FOLLOW_ID = "followid";
    String FOLLOWID = "followid";
    String USER_POOL_ID = "user_pool_id";

    //品牌库

    String BRAND_NAME = "brand";
    String BRAND_ID = "brand_id";
    String SERIES_NAME = "series";
    String SERIES_ID = "series_id";
    String MODEL = "model";


    //其中品牌库，销售中：
    String MODULE_TYPE = "module_type";//（如官网，活动）
    String TOOLS = "tools";
    /**
     * Its value is the bare "module", distinct from MODULE_TYPE ("module_type") and MODULE_NAME
     * ("module_name").
     */
    String BRAND_MUDULE = "module";
    String DEALER_NAME = "shop";
    String SHOP_ID = "shop_id";
    String MODEL_ID = "model_id";
    String CURRENT_CITY = "current_city";
    String CURRENT_CITY_ID = "current_city_id";
    String MODULE_NAME = "module_name";//（如官网主页，活动页）
    String SALE_ONLINE_CLICK = "sale_online_click";
    String SALE_ONLINE_CLICK_RESULT = "sale_online_click_result";
    String SALE_ONLINE_FRAME_CLICK = "sale_online_frame_click";
    String PAGE_TITLE = "page_title";
    String PAGE_URL = "page_url";

    //第三方
    String SHOP_IDS = "shop_ids";
    String SHOPS_NUMBER = "shops_number";
    String AD_SIGNAL = "ab_signal";


    //page view
    String PAGE_VIEW = "page_view";

    //交易平台
    String KEY_WORD = "key_word";
    String QUERY_RECORD = "query_record";//：是/否（是否来源数据记录 ， 0-》否 ； 1-》是）
    String ASSOCIATE_WORD = "associate_word";//：;; （发生变化的关键词）
    String RESULT_TYPE = "result_type";//：算法 / 默认
    String IS_ORIGINAL = "is_original";//：是/否
    String IS_QUALITY = "is_quality";//：是/否
    String ALGORITHM_TYPE = "algorithm_type";//：拟声近似
    String PAGE_RANK = "page_rank";//：（1，2，3）
    String CONTENT_ID = "content_id";
    String CONTENT_TYPE = "content_type";
    String QUERY_PRICE_CLICK = "query_price_click";//：询价点击次数
    String NEW_OR_OLD = "new_or_old";//：前两天/今天
    String PAGE_SOURCE = "page_source";

    //动作
    String ACTION_PROPERTY = "action_property";

    //工具
    //选车助手
    String CONDITON_CARFIND = "conditon_carfind";

    //运营位
    String OPERATION_INDEX = "operation_index";
    String OPERATION_POSITION = "operation_position";
    String OPERATION_CATEGORY = "operation_category";
    String OPERATION_URL = "operation_url";
    String OPERATION_CONTENT_ID = "operation_content_id";
    String OPERATION_CONTENT_CATEGORY = "operation_content_category";
    String OPERATION_CONTENT_NAME = "operation_content_name";
    String OPERATION_CLICK = "operation_click";
    String CONTENT_POSITION = "content_position";
    /**
     * The value is "recommend_card_click", which does not follow from the constant name; search
     * recorded data by the value, not the name.
     */
    String INDEX_PAGE_BUTTON_CLICK = "recommend_card_click";
    String FIND_CAR_OPERATION_CLICK = "find_car_operation_click";
    String FUNCTION_BUTTON_CLICK = "function_button_click";

    //产品商城
    String COMMODITY_NAME = "commodity_name";
    String COMMODITY_ORIGINAL_PRICE = "commodity_original_price";
    String COMMODITY_CURRENT_PRICE = "commodity_current_price";
    String COMMODITY_ID = "commodity_id";
    String COMMODITY_POSITION = "commodity_position";
    String COMMODITY_CLICK = "commodity_click";
    String COMMODITY_DETAIL_VIEW = "commodity_detail_view";

    String COMMODITY_TYPE = "commodity_type";
    String AUTHOR_NAME = "author_name";
    String AUTHOR_ID = "author_id";
    String ACTION_POS = "action_pos";
    String ACTION_ID = "action_id";
    String CONTENT_ATTRIBUTION_TYPE = "content_attribution_type";
    String CONTENT_ATTRIBUTION = "content_attribution";
    String ACTION_CONTENT = "action_content";
    String BUTTON_NAME = "button_name";
    String BUTTON_POSITION = "button_position";

    //全局：
    String ACTION_TYPE = "action_type";
    String ACTION_SOURCE = "action_source";

    //sdk预加载添加属性
    String ZHUGE_CONTENT_TYPE = "zhuge_content_type";
    String ZHUGE_DATA_TYPE = "zhuge_data_type";
    String ZHUGE_IS_NEW_USER = "zhuge_isNewUser";
    String ZHUGE_ITEM_ID = "zhuge_itemid";

    String MALL = "商城";

    //首页
    String HOME_PAGE = "首页";
    String HOME_SEARCH = "首页-搜索页";
    String HOME_SEARCH_MALL = "商城首页";
    String HOME_SEARCH_BUT = "点击搜索框";

    //找车
    String FIND_CAR_CHANNEL = "找车-找车";

    //找车  新能源  摩托车
    String FIND_CAR_MOTOR = "找车-摩托车";
    String FIND_CAR_NEW_ENERGY = "找车-新能源";

    String HOT_CAR_SERIES = "hot_car_series";
    String HOT_BRAND = "hot_brand";

    //社区 推荐发布选择
    String NEW_PUBLISH_CHOOSE = "社区-发布-相册-全部/视频/照片";

    String NEW_PUBLISH_VIDEO_PUBLISH = "社区-发布-视频发布页";
    String NEW_PUBLISH_PHOTO_PUBLISH = "社区-发布-图文发布页";


    String NEW_PUBLISH_PHOTO_ALBUM = "社区-发布-相册-照片";
    String NEW_PUBLISH_PHOTO_VIDEO = "社区-发布-相册-视频";
    String NEW_PUBLISH_PHOTO_ALL = "社区-发布-相册-全部";

    String NEW_PUBLISH_TAKE_PHOTO = "社区-发布-拍照片";
    String NEW_PUBLISH_RECORD = "社区-发布-拍视频";

    String NEW_PUBLISH_EDIT_PHOTO = "社区-发布-编辑图片";

    String NEW_PUBLISH_EDIT_VIDEO = "社区-发布-编辑视频";

    String ALBUM_ALL = "相册全部";
    String ALBUM_PHOTO = "相册照片";
    String ALBUM_VIDEO = "相册视频";
    String ADD_LOCATION = "添加地点";

    String MINE_PAGE_WALLET = "mine_page_wallet";
    String MINE_PAGE_TOP = "mine_page_top";
    String MINE_PAGE_RIGHT = "mine_page_right";
    String MINE_PAGE_MYCAR = "mine_page_mycar";
    String MINE_PAGE_FUNCTION = "mine_page_function";
    String MINE_PAGE_ACTIVITY = "mine_page_activity";

    String SETTING_PAGE = "设置主页";
    String RULER = "规则";

    String PUBLISH_TYPE_POST = "帖子";
    String PUBLISH_TYPE_IMAGES = "图文";
    String PUBLISH_TYPE_VIDEO_NEW = "新短视频";
    String PUBLISH_TYPE_VIDEO = "短视频";
    String NEW_MESSAGE = "社区-消息";
    String PUBLISH_TYPE_JOURNEY = "游记";

    String CREATE_CLUB = "create_club";
    String ENTER_CLUB_BY_TOKEN = "enter_club_by_token";
    String SUBMIT_CREATE_CLUB_APPLY = "submit_create_club_apply";
    String SUBMIT_JOIN_CLUB = "submit_join_club";
    String CLICK_JOIN_CLUB = "click_join_club";
    String CONFIRM_RETREAT_CLUB = "confirm_retreat_club";
    String CLUB_MSG_MANAGE = "club_msg_manage";
    String CLUB_ID = "club_id";
    String CLUB_DETAIL_PAGE_CLICK = "club_page_click";
    String CONTENT_CATEGORY = "content_category";
    String FORUM_ID = "forumId";
    String FORUM_NAME = "forumName";
    String SIGN = "签到";

    String NEW_MESSAGE_GZ = "新增关注";//新增关注
    String NEW_MESSAGE_ZS = "赞和收藏";//赞和收藏
    String NEW_MESSAGE_PL = "评论和@";//评论和@
    String NEW_MESSAGE_DJMSR = "点击陌生人消息";//点击陌生人消息
    String NEW_MESSAGE_XXTZ = "点击消息通知";//点击消息通知
    String NEW_MESSAGE_QTXX = "点击其他消息";//点击其他消息
    /**
     * The whole text, including the part in full-width brackets, is the value, so shortening the
     * label changes it.
     */
    String NEW_MESSAGE_SXDJ = "私信点击次数（点击消息列表中的私信）";//私信点击次数（点击消息列表中的私信）
    String NEW_MESSAGE_KFXX = "点击客服消息";//点击客服消息
    String NEW_MESSAGE_DS = "打赏详情";//打赏详情
    String NEW_MESSAGE_KQLT = "开启聊天（右上角）";//开启聊天
    String BBS_TYPE = "bbs_type";
    String BBS_PAGE_VIEW = "bbs_page_view";
    String CONTENT_COMPLETE = "content_complete";
    String TP_TOP = "置顶";

    String EDIT = "编辑";
    /**
     * SHARE and SIGN_IN_THE_POP_SHARE both hold "分享".
     */
    String SHARE = "分享";
    String TAKE_PHOTO = "拍照";
    String RECORD = "拍视频";
    String REWARD = "打赏";
    String NEW_DJTX = "点击头像";
    String NEW_DJNR = "点击内容";
    String COLLECT = "收藏";
    String CANCEL_LIKE = "取消点赞";
    String GIVE_A_LIKE = "点赞";
    /**
     * NEW_DJGZ and ATTENTION both hold "关注", so a recorded value cannot show which of the two was
     * used.
     */
    String NEW_DJGZ = "关注";
    String CALCEL_ATTENTION = "取消关注";
    String ATTENTION = "关注";
    String CALCEL_COLLECT = "取消收藏";
    String NEW_DSXQ = "社区-消息-打赏";
    String NEW_KQLT = "社区-消息-开启聊天抽屉";
    String NEW_ACTIVITY = "社区-推荐-活动";
    String NEW_SUBJECT_HOT = "社区-话题详情页-最热";
    String NEW_SUBJECT_NEAREST = "社区-话题详情页-最新";

    String CONTENT_DETAIL_PAGE_API_APPLY = "content_detail_page_api_apply";
    String CONTENT_DETAIL_PAGE_VIEW = "content_detail_page_view";
    String CONTENT_PAGE_BUTTON_CLICK = "content_page_button_click";
    String ORDINARY_POST = "普通帖子";
    String COMMENT = "评论";
    String REPLY_COMMENT = "回复评论";
    String REPORT = "举报";
    String COPYLINK = "复制链接";
    String QQ_FRIENDS = "QQ好友";
    String QQ_AIRBORNE = "QQ空间";
    String WECHTA_FRIENDS = "微信好友";
    String CIRCLE_FRIENDS = "朋友圈";
    String SAVE_FINSH = "保存并退出";
    String SAVE_DRAFT = "存草稿";
    String PUBLISH = "发布";
    String RETURN_EDIT = "返回编辑";
    String PART_IN = "立即参与-跳转编辑器";
    String NEW_XZGZ = "社区-消息-新增关注";
    String NEW_XXTZ = "社区-消息-消息通知";
    String NEW_ZHS = "社区-消息-赞和收藏";
    String NEW_PLH = "社区-消息-评论和@";
    String REQUEST_ID = "request_id";

    String NEXT = "下一步";

    String BRAND_MAIN_PAGE_VIEW = "brand_main_page_view";
    String BRAND_LIST_SPOT = "brand_list_spot";

    String DEALER_DETAIL_PAGE_VIEW = "dealer_detail_page_view";


    String ACTIVITY_POST = "活动帖";//活动帖详情页内的帖子
    String ACTIVITY = "活动";
    String RELATED_TOPIC = "关联话题";
    String RELATED_USER = "关联用户";
    String TOPIC_CONTAIN_JH = "点击带#话题";
    String USERHEADER = "点击用户头像";


    /**
     * The OP_TYPE_ values are ASCII slot identifiers; OP_TYPE_POSTION holds "mall_page_top", not a
     * word from its own name.
     */
    String OP_TYPE_POSTION = "mall_page_top";
    String OP_TYPE_CAROUSEL = "carousel";
    String OP_TYPE_AD = "ad_spot";
    String OP_TYPE_DIMOND_SPOT = "dimond_spot";
    String MALL_GOOD_LIST = "商品列表页";
    String MALL_GOOD_NAME = "商品名称";
    String MALL_CJ = "抽奖";
    String MALL_OPEN = "解锁";
    String MALL_QWC = "去完成";
    String MALL_QGM = "去购买";

    String MALL_ORDER = "订单";
    String IMG_TXT_DETAILS_VIEW = "图文详情页";
    String ACTIVITY_DETAILS_VIEW = "活动详情页";
    String NEW_VIDEO_DETAILS_VIEW = "新短视频详情页";
    /**
     * Same value as PUBLISH_TYPE_VIDEO ("短视频").
     */
    String SHORT_VIDEO_VIEW = "短视频";

    String MICROBOLG = "微博";
    String CALCEL_TOP = "取消置顶";
    String EXPOSURE_POSITION = "exposure_position";
    String CONTENT_SOURCE="content_source";
    String DEFAULT = "default";
    String FEED_REFRESH = "feed_refresh";
    String FEED_LOADING = "feed_loading";
    String FEED_EXPOSURE = "feed_exposure";


    /**
     * The value starts with a capital I ("Initiate_search_application"), unlike the other
     * snake_case keys, and case matters in string comparison.
     */
    String INITIATE_SEARCH_APPLICATION = "Initiate_search_application";
    String COMMUNITY_RECOMMEND = "社区-推荐";
    String COMMUNITY_FOLLOW_NEW = "社区-关注(新)";

    String INVITE_POP_CLICK = "invite_pop_click";

    String CONTENT_PUBLISH = "content_publish";
    String CONTENT_TITLE = "content_title";
    String CONTENT_CONSUME = "content_consume";
    String CONTENT_PRODUCE_METHOD = "content_produce_method";
    String PUBLISH_TIME = "publish_time";
    String RETURN = "返回";
    String SIGN_IN_THE_POP = "签到弹窗页";
    String SIGN_IN_THE_SHARE = "签到分享页";
    /**
     * Uses ASCII parentheses around "老", while NEW_MESSAGE_SXDJ and NEW_MESSAGE_KQLT use
     * full-width ones. These are different characters, so swapping the brackets changes the value.
     */
    String SIGN_IN_THE_POP_OLD = "签到弹窗页(老)";
    String SIGN_IN_THE_POP_SHARE = "分享";
    String SIGN_IN_THE_POP_IMG_SHARE = "图片分享";
    String SETTING_CHANGE_NEW = "切换新版";
    String SETTING_CHANGE_OLD = "切换旧版";

    //首页频道级
    //应用打开
    String APP_CLICK = "AppClick";
    //应用浏览
    String APP_VIEW_SCREEN = "AppViewScreen";


    String SCREEN_NAME = "screen_name";
    String PAGE_TAG = "page_tag";
    //点击事件
    String CLICK_TYPE = "click_type";
    //点击内容
    String CLICK_ID = "click_id";


}
