/*
 * Holds the app's server endpoints as string constants and builds the form-parameter maps for a
 * few of those requests. Most constants join a host prefix, either API.HTTPS_HOST or A_XCAR_URL,
 * with a script path. Templates that hold positional specifiers such as %1$s or %2$d are filled
 * with String.format, and several templates end with the app version. Every constant is computed
 * once, when the class is initialized. The map builders share createParamMap to size their
 * HashMaps, and updateXTVVideoCommentParams later rewrites the user and text entries of a map
 * built by getXTVVideoCommentParams.
 */
package com.dorrorel.activity.model;

import android.content.Context;

import com.dorrorel.activity.API;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so callers reach the constants and builders through the class name.
 */
public class Apis {
	/**
	 * Base for the interface/6.0 endpoints. It ends with a slash, so the paths appended to it
	 * start without one.
	 */
	public static final String A_XCAR_URL = "http://a.autoportal.example/";

	public static final String CHECK_NEW_VERSION_URL = API.HTTPS_HOST + "version/android_auto.php";

	/**
	 * Takes five positional arguments: type, provinceId, cityId, offset and limit. The version is
	 * appended when the class is initialized, so a versionName assigned after that point never
	 * reaches this string. A null versionName would appear as the text null.
	 */
	public static final String NEWS_LIST_URL = A_XCAR_URL
			+ "interface/6.0/newsListByDsp.php?type=%1$s&provinceId=%2$s&cityId=%3$s&offset=%4$s&limit=%5$s&ver="
			+ MyApplication.versionName;
	/**
	 * Uses the same five argument slots as NEWS_LIST_URL, but on API.HTTPS_HOST.
	 */
	public static final String SUBSCRIBE_NEWS_LIST_URL = API.HTTPS_HOST + "interface/autoapp/subscribe.php?type=%1$s&provinceId=%2$s&cityId=%3$s&offset=%4$s&limit=%5$s&ver="
			+ MyApplication.versionName;
	/**
	 * Takes four arguments in order: newsid, uid, typeid and pubtime. The version is fixed at
	 * class initialization, as in NEWS_LIST_URL.
	 */
	public static final String NEWS_DETAIL_URL = A_XCAR_URL
			+ "interface/6.0/getNewsInfo.php?newsid=%1$s&uid=%2$s&typeid=%3$s&pubtime=%4$s&ver="
			+ MyApplication.versionName;
	public static final String NEWS_ADVERT_URL = API.HTTPS_HOST + "interface/auto/NewsAdvert_pic.php?type=2";
	public static final String PERSONAL_NOTITY_URL = API.HTTPS_HOST + "app/6/getNoticeList.php";
	public static final String NEWS_COMMENT_URL = A_XCAR_URL
			+ "interface/6.0/add_comment_sign.php";
	/**
	 * Takes six arguments. String.format inserts each one as given, so an imgurl containing
	 * reserved URL characters such as & or = must be encoded by the caller first.
	 */
	public static final String NEWS_COMMENT_LIST_URL = A_XCAR_URL
			+ "interface/6.0/getImgCommentList.php?newsid=%1$s&limit=%2$s&page=%3$s&action=%4$s&pid=%5$s&imgurl=%6$s";

	public static final String COMMUNITY_HOT_POST = API.HTTPS_HOST + "app/6/getHotPostList.php?offset=%1$s&limit=%2$s&ver="
			+ MyApplication.versionName;
	public static final String COMMUNITY_LIFE_URL = API.HTTPS_HOST + "interface/autoapp/getForumList.php";
	/**
	 * Targets the same script as COMMUNITY_LIFE_URL, but fixes type=0 and a literal ver=6.0
	 * instead of the running version name.
	 */
	public static final String COMMUNITY_CLUBS_URL = API.HTTPS_HOST + "interface/autoapp/getForumList.php?type=0&ver=6.0";
	public static final String COMMUNITY_RECOMMEND_FORUMS = A_XCAR_URL
			+ "interface/6.0/getRecommendedForumList.php";
	/**
	 * Takes seven arguments: forumId, type, sortType, selectId, offset, limit and uid. The version
	 * is appended after them.
	 */
	public static final String COMMUNITY_POST_LIST_URL = API.HTTPS_HOST + "interface/autoapp/getPostListNew.php?forumId=%1$s&type=%2$s&sortType=%3$s&selectId=%4$s&offset=%5$s&limit=%6$s&uid=%7$s&ver="
			+ MyApplication.versionName;
	public static final String COMMUNITY_POST_DETAIL_URL = API.HTTPS_HOST + "interface/autoapp/getPostInfo.php?tid=%1$s&type=%2$s&uid=%3$s&cityId=%4$s&ver="
			+ MyApplication.versionName;
	public static final String COMMUNITY_PUBLISH_URL = API.HTTPS_HOST + "interface/autoapp/post_api_sign.php";
	public static final String COMMUNITY_POST_DELETE_THEME_URL = API.HTTPS_HOST + "interface/autoapp/del_thread_api_sign.php?tid=%1$s&reason=%2$s";
	public static final String COMMUNITY_POST_ESSENCE_URL = API.HTTPS_HOST + "interface/autoapp/digest_api_sign.php?action=%1$s&level=%2$s&recommend=%3$s&remuser=%4$s&score=%5$s&tid=%6$s";
	public static final String COMMUNITY_POST_REPORT_URL = API.HTTPS_HOST + "interface/autoapp/report_api_sign.php?tid=%1$s&pid=%2$s&action=%3$s&reportReson=%4$s";
	public static final String COMMUNITY_POST_RATE_URL = API.HTTPS_HOST + "interface/autoapp/rate_api_sign.php?tid=%1$s&pid=%2$s&rate_limit_time=%3$s&action=%4$s&score1=%5$s&reason=%6$s";
	/**
	 * The %3$d slot needs an integer argument for peopleNumber. String.format throws
	 * IllegalFormatConversionException if a String is passed there, while the %s slots accept any
	 * object through its toString.
	 */
	public static final String COMMUNITY_POST_DOING_APPLY_URL = API.HTTPS_HOST + "interface/autoapp/activityPostApplySign.php?message=%1$s&contact=%2$s&peopleNumber=%3$d&tid=%4$s&fid=%5$s";
	public static final String COMMUNITY_REPLY_URL = API.HTTPS_HOST + "interface/autoapp/reply_api_sign.php";
	public static final String COMMUNITY_UPLOAD_URL = API.HTTPS_HOST + "interface/autoapp/uploadify_api.php";
	/**
	 * Here the version is sent under the parameter name version, not ver. Arguments fill tid, p,
	 * type and themeType.
	 */
	public static final String COMMUNITY_POST_WEB_URL = A_XCAR_URL
			+ "interface/6.0/bbs_detail.php?tid=%1$s&p=%2$s&type=%3$s&deviceType=android&themeType=%4$s&version="
			+ MyApplication.versionName;
	public static final String COMMUNITY_ADD_VIEW_COUNT = API.HTTPS_HOST + "interface/autoapp/setAdvertClick.php";
	public static final String COMMUNITY_INFO_URL = API.HTTPS_HOST + "interface/autoapp/getForumInfo.php";
	public static final String FAVORITE_COMMUNITY_URL = API.HTTPS_HOST + "interface/autoapp/getFavoriteForum.php";
	/**
	 * Resolves to the same script as FAVORITE_COMMUNITY_URL, so both names reach one endpoint.
	 */
	public static final String COMMONLY_USED_FORUM = API.HTTPS_HOST + "interface/autoapp/getFavoriteForum.php";

	/**
	 * The %1$d slot requires an integral argument such as an int or long for the topic id.
	 */
	public static final String TOPIC_URL = API.HTTPS_HOST + "interface/autoapp/getTopicInfo.php?id=%1$d&ver="
			+ MyApplication.versionName;
	/**
	 * All four slots are %d, so id, type, offset and limit must all be integral values.
	 */
	public static final String TOPIC_REPLY_LIST_URL = API.HTTPS_HOST + "interface/autoapp/getTopicReplyList.php?id=%1$d&type=%2$d&offset=%3$d&limit=%4$d&ver="
			+ MyApplication.versionName;
	public static final String TOPIC_PRAISE_URL = API.HTTPS_HOST + "interface/autoapp/topicPraise.php";
	public static final String TOPIC_REPLY_URL = API.HTTPS_HOST + "interface/autoapp/topicReply.php";

	/**
	 * Takes uid, encryptedChar and callBackUrl. The callback URL is inserted raw, so its own query
	 * characters would mix with this query unless they are encoded first.
	 */
	public static final String SHOP_INTEGRATION = API.HTTPS_HOST + "interface/autoapp/getMallUrl.php?uid=%1$s&encryptedChar=%2$s&callBackUrl=%3$s";
	

	public static final String LOGIN_BY_THIRD_URL = API.HTTPS_HOST + "interface/autoapp/loginByThirdPartySign.php";
	public static final String LOGIN_URL = API.HTTPS_HOST + "interface/autoapp/loginNew.php";
	public static final String REGISTER_URL = API.HTTPS_HOST + "interface/autoapp/registerFromApp.php";
	public static final String USER_INFO_URL = API.HTTPS_HOST + "app/6/getUserInfo.php";
	/**
	 * This is a complete address on a different host. It takes no format arguments and no version.
	 */
	public static final String A_XCAR_LOGIN_QQ_URL = "http://www.autoportal.example/register/weibo_api/qq/index.php?switch=app&v=new";
	public static final String LOGIN_VALID_URL = API.HTTPS_HOST + "interface/autoapp/loginValidate.php";

	public static final String GROUP_PICTURES_URL = API.HTTPS_HOST + "interface/autoapp/getPhotos.php?id=%1$s";
	public static final String HOT_PICTURES_URL = A_XCAR_URL + "interface/6.0/getHotPicListById.php?id=%1$s";

	public static final String SEARCH_URL = API.HTTPS_HOST + "interface/auto/GetBrands.php";
	public static final String SEARCH_NEWS_URL = API.HTTPS_HOST + "interface/autoapp/searchNews.php";
	public static final String SEARCH_SERISE_URL = API.HTTPS_HOST + "interface/autoapp/searchCar.php";
	public static final String SEARCH_POST_URL = API.HTTPS_HOST + "interface/autoapp/searchPost.php";

	public static final String SEARCH_COMPOSITE_URL = API.HTTPS_HOST + "interface/autoapp/searchAll.php";
	public static final String SEARCH_AD_URL = API.HTTPS_HOST + "interface/autoapp/getSearchAd.php?version="
			+ MyApplication.versionName;
	
	public static final String FAVORITE_MY_CAR = API.HTTPS_HOST + "interface/autoapp/getFavoriteSeries.php";
	public static final String FAVORITE_POST_URL = API.HTTPS_HOST + "interface/autoapp/getFavoritePost.php";
	public static final String FAVORITE_NEWS_URL = API.HTTPS_HOST + "app/6/getFavoriteNews.php";

	public static final String MESSAGE_NUMBER_URL = API.HTTPS_HOST + "app/6/getMsgNum.php?uid=%1$s";
	public static final String MESSAGE_NUMBER_FOR_MESSAGE_URL = API.HTTPS_HOST + "app/6/getMsgNumById.php";

	/**
	 * The uid is formatted as text, but page is %2$d and must be an integer.
	 */
	public static final String MESSAGE_LIST_URL = API.HTTPS_HOST + "app/6/getMsgListSign.php?uid=%1$s&page=%2$d";
	public static final String MESSAGE_DELETE_URL = API.HTTPS_HOST + "app/6/deleteMsgByIdSign.php?uid=%1$s&uName=%2$s&mid=%3$s&action=%4$s";
	/**
	 * The msgid, offset and limit slots are all %d, so only the uid slot accepts text.
	 */
	public static final String MESSAGE_DETAIL_URL = API.HTTPS_HOST + "app/6/getMsgContentByIdSign.php?uid=%1$s&msgid=%2$d&offset=%3$d&limit=%4$d";
	public static final String MESSAGE_SEND_URL = API.HTTPS_HOST + "app/6/sendMsgSign.php";

	public static final String CAR_BRAND_URL = API.HTTPS_HOST + "interface/autoapp/getBrands.php";
	public static final String CAR_SUB_BRAND_URL = API.HTTPS_HOST + "interface/autoapp/getSeriesByBrandId.php?brandId=%1$s";
	/**
	 * The version is a format argument here rather than appended, so the caller supplies whichever
	 * value is sent.
	 */
	public static final String CAR_HOT_LIST = API.HTTPS_HOST + "interface/autoapp/getTopSeries.php?ver=%1$s";
	public static final String NEW_CAR_MARKET = API.HTTPS_HOST + "interface/autoapp/newCarList.php";
	/**
	 * Takes three integer arguments: offset, limit and type.
	 */
	public static final String PAY_ATTENTION = API.HTTPS_HOST + "interface/autoapp/followCarList.php?offset=%1$d&limit=%2$d&type=%3$d";
	public static final String CAR_SERIES_INFO = API.HTTPS_HOST + "interface/autoapp/getSeriesInfoNew.php?seriesId=%1$s&uid=%2$s&cityId=%3$s&version=%4$s";
	public static final String CAR_SERIES_NEWS_URL = A_XCAR_URL
			+ "interface/6.0/getNewsListBySeriesId.php";
	/**
	 * Takes fourteen arguments: price, level, displacement, energy, drive, frame, transmission,
	 * chair, nation, config, limit (%11$d, integer), offset, sortType and action.
	 */
	public static final String CAR_CONDITION_GET_CAR_INFO_URL = API.HTTPS_HOST + "interface/autoapp/getCarByConditionSign.php?price=%1$s&level=%2$s&displacement=%3$s&energy=%4$s&drive=%5$s&frame=%6$s&transmission=%7$s&chair=%8$s&nation=%9$s&config=%10$s&limit=%11$d&offset=%12$s&sortType=%13$s&action=%14$s";
	/**
	 * Uses the same filters as the template above, but without limit and offset, so sortType and
	 * action move to slots 11 and 12. Reusing the fourteen-argument call here would put the limit
	 * value into sortType and the offset into action.
	 */
	public static final String CAR_CONDITION_GET_CARSERIES_NUM_URL = API.HTTPS_HOST + "interface/autoapp/getCarByConditionSign.php?price=%1$s&level=%2$s&displacement=%3$s&energy=%4$s&drive=%5$s&frame=%6$s&transmission=%7$s&chair=%8$s&nation=%9$s&config=%10$s&sortType=%11$s&action=%12$s";
	public static final String CAR_BRAND_SPECIAL_OFFER_URL = API.HTTPS_HOST + "interface/autoapp/getSpecialSale.php";
	public static final String CAR_DISCOUNT_LIST_URL = API.HTTPS_HOST + "interface/autoapp/getSaleListByCityId.php";
	public static final String CAR_DISCOUNT_PRICE_OFF_URL = API.HTTPS_HOST + "interface/autoapp/getRakingList.php";
	public static final String DISCOUNT_LIST_URL = API.HTTPS_HOST + "interface/autoapp/getDiscountList.php?provinceId=%1$s&cityId=%2$s&brandId=%3$s&seriesId=%4$s&sortType=%5$s";
	public static final String CAR_SERIES_SALE_AGENCY_URL = API.HTTPS_HOST + "interface/autoapp/getDealersBySeriesId.php";
	/**
	 * Declared without final, so unlike its neighbours it can be reassigned at run time, and
	 * readers see whatever value was last stored.
	 */
	public static String EVENT_LIST_URL = A_XCAR_URL
			+ "interface/6.0/getEventList.php";
	/**
	 * Takes seriesId, provinceId and cityId as integers (%d) and dealerId as text.
	 */
	public static final String ASK_PRICE_RECOMMENED_DEALERS = API.HTTPS_HOST + "interface/autoapp/getRecommendDealers.php?seriesId=%1$d&provinceId=%2$d&cityId=%3$d&dealerId=%4$s";
	public static final String LOWEST_PRICE_URL = API.HTTPS_HOST + "interface/autoapp/askPrice.php";
	public static final String LOWEST_RESULT_URL = API.HTTPS_HOST + "interface/autoapp/getCompareList.php?seriesId=%1$s";
	public static final String CAR_INFO_URL = API.HTTPS_HOST + "interface/autoapp/getCarInfoSign.php?carId=%1$s&uid=%2$s&cityId=%3$s";
	public static final String CAR_IMAGE_SUMMARY_URL = API.HTTPS_HOST + "interface/autoapp/getImageSummaryNew.php";
	public static final String CAR_IMAGES_URL = API.HTTPS_HOST + "interface/autoapp/getImageListNew.php";
	public static final String PROMOTIONS_OR_DEALER_URL = API.HTTPS_HOST + "interface/autoapp/getPromotionsByDealer.php";
	public static final String CAR_FAVORITE_URL = API.HTTPS_HOST + "interface/autoapp/carFavorite.php";
	public static final String DOWN_URL = "http://m.autoportal.example/auto.htm";
	public static final String CAR_BRAND_SPECIAL_OFFER_IN_STORAGE_URL = API.HTTPS_HOST + "interface/autoapp/setSpecialSale.php";
	public static final String DISCOUNT_BRANDS_URL = API.HTTPS_HOST + "interface/autoapp/getBrandsForDiscount.php?code=%1$s";
	public static final String DEALER_URL = API.HTTPS_HOST + "interface/autoapp/getDealerInfo.php?dealerId=%1$s";
	public static final String CAR_SERIES_ALL_PARAMS = API.HTTPS_HOST + "interface/autoapp/carCompareAll.php";
	public static final String CAR_PARAM_URL = API.HTTPS_HOST + "interface/autoapp/getCarParametersById.php?seriesId=%1$s&carId=%2$s&ver=%3$s";
	public static final String SET_PUSH_STATE_URL = API.HTTPS_HOST + "interface/autoapp/setPushStatus.php";
	public static final String RECOMMEND_ESSAY_URL = API.HTTPS_HOST + "interface/autoapp/getPushHistory.php";
	public static final String POST_SUBJECT_URL = API.HTTPS_HOST + "interface/autoapp/getSpecialPostList.php?offset=%1$d&limit=%2$d";
	public static final String INPUT_LOGIN_INFO = API.HTTPS_HOST + "interface/autoapp/perfectInfo.php";
	public static final String SALT_URL = API.HTTPS_HOST + "interface/autoapp/getSalt.php";
	public static final String CAR_SERIES_XTVLIST = API.HTTPS_HOST + "interface/autoapp/getSeriesXTVList.php?seriesId=%1$s&offset=%2$s&limit=%3$s";
	public static final String CAR_SALE_AGENCY_URL = API.HTTPS_HOST + "interface/autoapp/getDealersByCarId.php";
	public static final String CAR_PARAM_LIST_URL = API.HTTPS_HOST + "interface/autoapp/getCarParameterListByIdSign.php";
	public static final String CAR_LIST_FOR_PARAMS_URL = API.HTTPS_HOST + "interface/autoapp/carListForParams.php?seriesId=%1$d";
	public static final String CAR_LIST_URL = API.HTTPS_HOST + "interface/autoapp/getCarListBySeriesId.php";
	public static final String STATICS_CLICK_URL = API.HTTPS_HOST + "interface/autoapp/statisticsClick.php?id=%1$s&type=%2$s";
	public static final String REFRESH_AD_URL = API.HTTPS_HOST + "interface/autoapp/refreshAd.php";
	/**
	 * Takes five arguments in order: uid, deviceId, cityId, provinceId and saleId.
	 */
	public static final String SPECIAL_REFRESH = API.HTTPS_HOST + "interface/autoapp/getReplaceSale.php?uid=%1$s&deviceId=%2$s&cityId=%3$s&provinceId=%4$s&saleId=%5$s";
	
	/**
	 * Unlike the other endpoints, this one carries no host. UNINSTALL_HOST below is a bare host
	 * name without a scheme, so a full address needs a scheme, that host and this path.
	 */
	public static final String UNINSTALL_URL = "interface/autoapp/uninstallMonitor.php?uid=%1$s&ime=%2$s&deviceType=%3$s&appVersion=%4$s&encryptedTelephone=%5$s";
	public static final String UNINSTALL_HOST = "mi.autoportal.example";

	public static final String LAUNCH_PIC = API.HTTPS_HOST + "interface/autoapp/getLaunchPicAutoByDsp.php?type=2";
	
	public static final String DISCOVERY_URL = A_XCAR_URL + "interface/6.0/discover.php";


	public static final String SIGN_IN_URL = API.HTTPS_HOST + "app/6/sign_gain.php";
	public static final String PERSONAL_FRIEND_NEWS_URL = API.HTTPS_HOST + "app/6/getFriendNews.php";

	public static final String NEWS_LINK_URL = A_XCAR_URL
			+ "interface/6.0/getNewsDetails.php?newsid=%1$s&put_time=%2$s";
	public static final String NEWS_MARKET_LINK_URL = A_XCAR_URL
			+ "interface/6.0/getMarketDetails.php";

	/**
	 * Only the themeType slot is formatted; the sms type and app flag are fixed in the query.
	 */
	public static final String A_XCAR_FORGET_URL = A_XCAR_URL + "bbs/forgotPassWord.php?type=sms&isAppRequest=1&themeType=%1$s";
	public static final String EVENT_DETAIL = API.HTTPS_HOST + "interface/autoapp/getSaleInfoById.php";
	public static final String EVENT_DETAIL_APPLY_VERIFY = API.HTTPS_HOST + "interface/autoapp/getVerifyCode.php";
	public static final String EVENT_APPLY = API.HTTPS_HOST + "interface/autoapp/activityApply.php";
	public static final String EVENT_INTEREST_URL = A_XCAR_URL + "interface/6.0/eventIncrenment.php";
	public static final String TRANS_USER_DATA = API.HTTPS_HOST + "interface/autoapp/uploadInfo.php";

	public static final String USER_CENTER_SURPRISE = A_XCAR_URL
			+ "interface/6.0/amazing.php?deviceType=%1$s";
	public static final String BIND_TELEPHONE_URL = API.HTTPS_HOST + "interface/autoapp/telephoneTied.php";
	public static final String FANS_AND_FOLLOWS_URL = API.HTTPS_HOST + "app/6/getFansOrFollows.php";
	public static final String FOLLOW_STATUS_CHANGE_URL = API.HTTPS_HOST + "app/6/setFollow.php";
	
	public static final String SIGN_IN_STATUS_URL = API.HTTPS_HOST + "app/6/getSignStatusMonthly.php";
	public static final String SIGN_SUPPLEMENT_URL = API.HTTPS_HOST + "app/6/sign_gain_fill.php";
	
	public static final String PERSONAL_POST_URL = API.HTTPS_HOST + "app/6/getUserPosts.php";
	public static final String PERSONAL_REPLY_URL = API.HTTPS_HOST + "app/6/getReplyList.php";
	/**
	 * Takes seven arguments. Slot %4$d makes gender an integer, and all other fields are formatted
	 * as text.
	 */
	public static final String PERSONAL_EDIT_URL = API.HTTPS_HOST + "app/6/setUserInfoSign.php?uid=%1$s&imgurl=%2$s&uName=%3$s&gender=%4$d&bday=%5$s&pro_pid=%6$s&city_cid=%7$s";
	
	public static final String USER_HEADER_UPLOAD_URL = API.HTTPS_HOST + "app/6/headUpload.php?uid=%1$s";
	
	/**
	 * Targets the same script as the _POST constant below. This form carries four integer query
	 * values, while the other carries no query at all.
	 */
	public static final String XTV_INFO_RELEVANT_URL_GET = API.HTTPS_HOST + "interface/autoapp/getRelevantXTVList.php?id=%1$d&offset=%2$d&limit=%3$d&categoryId=%4$d";
	public static final String XTV_INFO_RELEVANT_URL_POST = API.HTTPS_HOST + "interface/autoapp/getRelevantXTVList.php";
	public static final String XTV_LIST_URL = API.HTTPS_HOST + "interface/autoapp/getXTVList.php?type=%1$d&offset=%2$d&limit=%3$d";
	public static final String XTV_VIDEO_COMMENT_URL = API.HTTPS_HOST + "interface/autoapp/setXTVComment.php";
	
	/**
	 * Three integer slots (id, offset, limit) come first, and the version is appended once at
	 * class initialization.
	 */
	public static final String ALBUM_LIST_URL = API.HTTPS_HOST + "interface/autoapp/album.php?id=%1$d&offset=%2$d&limit=%3$d&ver=" + MyApplication.versionName;

	public static final String CACHE_TIME = API.HTTPS_HOST + "auto/index.php?r=service/IphoneApi/APPCacheTime&operation=2";

	/** 获取输入用户信息的参数 */
	public static Map<String, String> getInputLoginInfoParam(String uid,
			String uName, String pwd, String pwdAgain, String telephone,
			String pinCode) {
		// Asks for seven slots to hold six entries. HashMap rounds 7 up to a table of 8, whose
		// resize threshold at the default load factor of 0.75 is 6, so all six puts fit without a
		// resize.
		Map<String, String> params = createParamMap(7);
		// Map keys are case-sensitive, so uId here and the userId or uid keys used elsewhere are
		// distinct entries.
		params.put("uId", uid);
		params.put("uName", uName);
		params.put("pwd", pwd);
		params.put("pwdAgain", pwdAgain);
		params.put("telephone", telephone);
		params.put("pinCode", pinCode);
		return params;
	}

	/**
	 * Builds the form for a video comment. Action 1 yields six entries, and action 2 adds four
	 * reply fields describing the parent comment. Any other action gets the same six base entries
	 * in a default-sized map. The parent arguments are ignored unless action is 2.
	 */
	public static HashMap<String, String> getXTVVideoCommentParams(
			String vid, String userId, String userName,
			String commentContent, int action, int parentId,
			String parentUid, String parentUserName, String parentComment) {
		HashMap<String, String> params;
		// Action 1 asks for 7 slots (table of 8, threshold 6) for six entries, and action 2 asks
		// for 11 slots (table of 16, threshold 12) for ten. Any other action passes -1 so that
		// createParamMap uses the default capacity.
		if (1 == action) {
			params = createParamMap(7);
		} else if (2 == action) {
			params = createParamMap(11);
		} else {
			params = createParamMap(-1);
		}
		params.put("id", vid);
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("commentContent", commentContent);
		// deviceType is always the fixed text 2, whatever the action.
		params.put("deviceType","2");
		// The action code is stored as text; for example, action 2 becomes "2".
		params.put("action", String.valueOf(action));
		if (2 == action) {
			// Concatenating the int with an empty string turns, for example, 42 into "42". The
			// parent name goes under the key parentUname, which is spelled differently from the
			// parameter.
			params.put("parentId", parentId + "");
			params.put("parentUid", parentUid);
			params.put("parentUname", parentUserName);
			params.put("parentComment", parentComment);
		}
		return params;
	}

	/**
	 * Refreshes an existing comment map with the currently logged-in user and new text. It leaves
	 * id, action, deviceType and any parent fields untouched. The map must accept put, which the
	 * HashMap from getXTVVideoCommentParams does.
	 */
	public static void updateXTVVideoCommentParams(Context context,
			Map<String, String> params, String commentContent) {
		// The uid and the name are both read from the LoginUtil session at call time, so calling
		// this after an account switch picks up the new account.
		params.put("userId", LoginUtil.getInstance(context).getUid());
		params.put("userName",LoginUtil.getInstance(context).getUname());
		params.put("commentContent", commentContent);
	}

	public static String getXTVVideoCommentParamsCommentContent(Map<String, String> params) {
		// Returns null both when the key is missing and when it was stored with a null value.
		// HashMap.get does not tell these two cases apart.
		return params.get("commentContent");
	}

	/** A size of -1 creates the map with the default capacity. */
	private static HashMap<String, String> createParamMap(int size) {
		HashMap<String, String> params;
		// Only exactly -1 selects the default capacity of 16. Any other value, including 0, goes
		// straight to the HashMap constructor, which throws IllegalArgumentException for negatives
		// such as -2.
		if (-1 != size) {
			params = new HashMap<String, String>(size);
		} else {
			params = new HashMap<String, String>();
		}
		return params;
	}

}
