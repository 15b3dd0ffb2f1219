/*
 * Holds the string constants that name Flutter pages and a few shared keys, grouped into channel
 * sections by block comments. A page is identified by a constant's value, not by the constant's
 * name. Each value is a literal string, so its exact spelling is part of the route and is kept as
 * written. Several constants share one value and so name the same page. A value's channel prefix
 * does not always match the section it sits in, so search by value rather than by section.
 */
package com.dorrorel.core.flutter

//Flutter通用路由
const val PAGE_NAME = "pageName"
/**
 * NEW_PAGE and FLUTTER_URL, like PAGE_NAME, are short words with no channel prefix and no "Page"
 * suffix, unlike the page names further down.
 */
const val NEW_PAGE = "newPage"
const val FLUTTER_URL = "url"

/*
HomeChannel
 */
const val FLUTTER_ARTICLE_DETAIL = "homeChannelArticleDetailPage"
const val FLUTTER_VIDEO_DETAIL = "homeChannelVideoDetailPage"
const val FLUTTER_VIDEO_LIST = "homeChannelVideoPlayListPage"
const val FLUTTER_VIDEO_POST_LIST = "homeChannelPostVideoPlayListPage"
const val FLUTTER_VIDEO_XTV_LIST = "homeChannelXtvVideoPlayListPage"
const val FLUTTER_VIDEO_SHORT_LIST = "homeChannelShortVideoPlayListPage"
const val FLUTTER_VIDEO_SELF_MEDIA_LIST = "homeChannelSelfMediaVideoPlayListPage"
const val FLUTTER_TRAVEL_SEARCH = "homeChannelTravelSearchCityPage"
const val FLUTTER_TRAVEL_CITY_LIST = "homeChannelTravelCityInfoPage"
/**
 * The value names a road book route detail page, which the constant name does not reflect, so look
 * it up by value.
 */
const val FLUTTER_MORE_ROUTER = "homeChannelRoadBookRouteDetailPage"
const val FLUTTER_ARTICLE_ORIGINAL_SUB_PAGE = "homeChannelArticleSubChannelPage"
const val FLUTTER_PRICE_REDUCTION_DETAIL = "homeChannelPriceReductionDetailPage"

const val FLUTTER_SHORT_VIDEO_DETAIL = "homeChannelShortVideoDetailPage"

const val FLUTTER_SELF_MEDIA_DETAIL = "homeChannelSelfMediaArticleDetailPage"
const val FLUTTER_SELF_MEDIA_HOT_ARTICLE = "homeChannelSelfMediaHotArticlePage"
const val FLUTTER_SELF_MEDIA_VIDEO_DETAIL = "homeChannelSelfMediaVideoDetailPage"
const val FLUTTER_SELF_MEDIA_RANK = "homeChannelSelfMediaRankPage"

const val FLUTTER_X_STANCE_DETAIL = "homeChannelXStanceDetailPage"

const val FLUTTER_X_VIEW_DETAIL = "homeChannelXViewOrXImpressionDetailPage"

/*
CarChannel
 */
const val FLUTTER_NEW_CAR_SALE = "carChannelCarNewSaleListPage"
const val FLUTTER_CAR_CONDITION_SELECT = "carChannelCarConditionSelectConditionsPage"
const val FLUTTER_CAR_CONDITION_SELECT_RESULT = "carChannelCarConditionSelectResultPage"
const val FLUTTER_CAR_IMAGE_SET = "carChannelImageSetPage"
const val FLUTTER_CAR_IMAGE_SET_DETAIL = "carChannelImageSetDetailPage"
const val FLUTTER_TOP_SELLING = "carChannelCarSaleRankPage"
const val FLUTTER_CAR_ON_SALE = "carChannelCarPriceReductionPage"
const val FLUTTER_CAR_DETAIL_INTRODUCE = "carChannelCarDetailIntroducePage"
const val FLUTTER_CAR_DETAIL_INTRO_DETAIL = "carChannelCarGlobleIntroDetailPage"
const val FLUTTER_CAR_BRAND_DETAIL = "carChannelCarBrandDetailPagePage"
const val FLUTTER_CAR_REPUTATION_DETAIL = "carChannelCarReputationDetailPage"
const val FLUTTER_CAR_DEALER_DETAIL = "carChannelDealerDetailPage"
const val FLUTTER_ASK_PRICE_PAGE = "carChannelConsultPriceFromDealerPage"
const val FLUTTER_CAR_SERIES_VIDEO = "carChannelCarSeriesVideoPage"
/**
 * FLUTTER_CAR_SERIES_DETAILS and FLUTTER_CAR_SERIES_DETAIL differ by one letter but hold different
 * values; only this one has the carChannel prefix.
 */
const val FLUTTER_CAR_SERIES_DETAILS = "carChannelCarSeriesDetailPage"
const val FLUTTER_CAR_SERIES_DETAIL = "carSeriesDetailPage"
const val FLUTTER_CAR_MODEL_DETAIL = "carChannelModelDetailPage"
const val FLUTTER_CAR_SELL_SECOND = "carChannelCarSecondSalePage"
const val FLUTTER_CAR_COMPARE = "carChannelCarModelsPKPage"
const val FLUTTER_CAR_HOT_SALE = "carChannelCarHotSalePage"
/**
 * FLUTTER_CAR_ASK_PRICE and FLUTTER_COMMON_ASK_PRICE_PAGE hold the same value, so both open one
 * page. FLUTTER_ASK_PRICE_PAGE is a separate page that asks a dealer.
 */
const val FLUTTER_CAR_ASK_PRICE = "carChannelConsultPricePage"
const val FLUTTER_COMMON_ASK_PRICE_PAGE = "carChannelConsultPricePage"
const val FLUTTER_CAR_SELECT_BRAND = "carChannelSelectBrandPage"
const val FLUTTER_CAR_SELECT_SERIES = "carChannelSelectCarSeriesPage"
const val FLUTTER_CAR_SELECT_MODEL = "carChannelSelectCarModelPage"

/*
UserCenterChannel
 */
const val FLUTTER_PERSON_STATE_OTHER = "userCenterChannelOtherUserPage"
const val FLUTTER_PERSON_STATE_MINE = "userCenterChannelMainUserPage"
const val FLUTTER_LOGIN_PAGE = "userCenterChannelLoginMainPage"
const val FLUTTER_PHONE_LOGIN = "userCenterChannelPhoneLoginPage"
const val FLUTTER_ACTIVITY_CENTER = "userCenterChannelRecentActivitiesPage"
const val FLUTTER_MINE_QR_CODE = "userCenterChannelMyQRCodePage"
/**
 * Although it sits in the UserCenterChannel section, this value carries the otherChannel prefix.
 */
const val FLUTTER_CARDMANUAL = "otherChannelCardManualPage"
/**
 * FLUTTER_MY_ORDER, FLUTTER_XCAR_SHOP and FLUTTER_COMMON_WEBVIEW all hold this one browser value,
 * so changing it moves all three.
 */
const val FLUTTER_MY_ORDER = "otherChannelCommonBrowserPage"
const val FLUTTER_SETTING_PAGE = "userCenterChannelSettingMainPage"
const val FLUTTER_PHONE_VERIFICATION_CODE_INPUT_PAGE = "userCenterChannelVerificationCodeInputPhonePage"
const val FLUTTER_VERIFICATION_CODE_CONFIRM = "userCenterChannelVerificationCodeConfirmPage"
const val FLUTTER_ACCOUNT_SAFE = "userCenterChannelAccountSafePage"
const val FLUTTER_ACCOUNT_MANAGE = "userCenterChannelManagerAccountsPage"
const val FLUTTER_RESET_PWD = "userCenterChannelResetPasswordPage"
const val FLUTTER_ONE_KEY_LOGIN = "userCenterChannelOneClickLoginPage"
const val FLUTTER_MINE_FAN_AND_FOLLOW = "userCenterChannelFollowersAndFansPage"
const val FLUTTER_XCAR_SHOP = "otherChannelCommonBrowserPage"
/**
 * This is a distinct browser value from the common one shared by FLUTTER_MY_ORDER and
 * FLUTTER_XCAR_SHOP.
 */
const val FLUTTER_COOP_WEBVIEW = "otherChannelThirdBrowserPage"

/*
otherChannel
 */
const val FLUTTER_CALCULATION = "useCarChannelCarBuyCalculationPage"
const val FLUTTER_COMMON_WEBVIEW = "otherChannelCommonBrowserPage"
/**
 * Despite its name, this holds a select-brand value, and that value differs from both
 * carChannelSelectBrandPage and carChannelSelectCarModelPage in the CarChannel section.
 */
const val FLUTTER_SELECT_CAR_MODEL = "otherChannelSelectBrandPage"
const val FLUTTER_SELECT_CITY = "otherChannelSelectCityPage"
/**
 * This value uses the userCenterChannel prefix even though it sits in the otherChannel section.
 */
const val FLUTTER_XCOIN_RECORD = "userCenterChannelXcarCoinRecordPage"
const val FLUTTER_POLICY_SUBSIDY = "otherChannelPolicySubsidyPage"
const val FLUTTER_CHARGINGPILE = "otherChannelChargingPilePage"
const val FLUTTER_TRAVEL_SHARE = "otherChannelSharePage"
/**
 * One of the few page names with no channel prefix at all.
 */
const val FLUTTER_PARSE_CONTAINER = "parseContainerPage"

/**
 * manage flutter transfer data
 */
const val FLUTTER_TRANS_DATA = "otherFlutterTransData"

/*
CommunityChannel
 */
const val FLUTTER_POST_DETAIL = "communityChannelPostDetailPage"
const val FLUTTER_TRAVEL_DETAIL = "communityChannelTravelDetailPage"
const val FLUTTER_PUBLISH_POST = "communityChannelPublishPostPage"
const val FLUTTER_CLUB_DETAIL = "communityChannelClubDetailPage"
const val FLUTTER_CLUB_MAIN = "communityChannelClubMainPage"
const val FLUTTER_CLUB_RANK = "communityChannelClubRankPage"
const val FLUTTER_CLUB_MINE = "communityChannelMyClubsPage"
const val FLUTTER_PUBLISH_SHORT_VIDEO = "communityChannelPublishShortVideoPage"
const val FLUTTER_PUBLISH_IMG_POST = "communityChannelPublishLightPostPage"
const val FLUTTER_PUBLISH_TRAVEL = "communityChannelPublishTravelPage"
const val FLUTTER_TOPIC_LIST = "communityChannelTopicListPage"
const val FLUTTER_TOPIC_DETAIL = "communityChannelTopicDetailPage"
const val FLUTTER_CLUB_CREATE_PAGE = "communityChannelCreateClubPage"
const val FLUTTER_SQUARE_SECONDARY = "communityChannelSquareSubTabsPage"
const val FLUTTER_POST_BIG_IMG = "communityChannelPostPhotoBrowserPage"


/*
MotorChannel
 */
const val FLUTTER_MOTOR_MODEL_DETAIL = "motorChannelModelDetailPage"
const val FLUTTER_MOTOR_IMAGE_SET = "motorChannelImageSetPage"
const val FLUTTER_MOTOR_IMAGE_SET_DETAIL = "motorChannelImageSetDetailPage"
const val FLUTTER_MOTOR_PK_LIST = "motorChannelModelsPKPage"
const val FLUTTER_MOTOR_NEW_SALE = "motorChannelNewSaleListPage"
const val FLUTTER_MOTOR_CONDITION_SELECT = "motorChannelCarConditionSelectConditionsPage"
const val FLUTTER_MOTOR_CONDITION_SELECT_RESULT = "motorChannelCarConditionSelectResultPage"
const val FLUTTER_MOTOR_BRAND_DETAIL = "motorChannellBrandDetailPage"
/**
 * The prefix here is motoChannel, not motorChannel as in its neighbours.
 */
const val FLUTTER_MOTOR_CONFIG = "motoChannelMotoConfigPage"
const val FLUTTER_MOTOR_PARAM_SETTING = "motorChannelParamSettingPage"
/**
 * This value has no Channel word in its prefix, unlike the other motor pages.
 */
const val FLUTTER_MOTOR_DEALER_DETAIL = "motorDealerDetailPage"

/*
NewEnergyChannel
 */
const val FLUTTER_NEW_ENERGY_BRAND_DETAIL = "newEnergyChannellBrandDetailPage"
const val FLUTTER_NEW_ENERGY_SELECT_CONDITION = "newEnergyChannellCarConditionSelectConditionsPage"
const val FLUTTER_NEW_ENERGY_SELECT_RESULT = "newEnergyChannelCarConditionSelectResultPage"
const val FLUTTER_NEW_ENERGY_CHARGE_MAP = "newEnergyChannelChargingPileMapPage"
/**
 * This value uses the otherChannel prefix inside the NewEnergyChannel section.
 */
const val FLUTTER_NEW_ENERGY_CHARGE_INTRO = "otherChannelChargingGuidePage"

/*
ShareChannel
 */
/**
 * 分享
 */
const val FLUTTER_SHARE_ACTION = "commonShareAction"
