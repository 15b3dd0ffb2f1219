/*
 * Turns an app deep-link URL into an in-app screen change. startUp first matches three exact URLs,
 * then reads the query string by position: the action comes from the first parameter and the id or
 * link from the second. It then dispatches on the action to a navigation helper, usually after
 * reporting a tracking event. trackChId reports channel parameters before dispatch, and
 * getJsonObject pulls a JSON payload out of the URL for the question-posting branch. The parsed
 * action, id and link live in static fields shared by all calls, and an exception during dispatch
 * is swallowed, ending the call silently.
 */
package com.dorrorel.activity.ui.navigation.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.PublishFragment;
import com.dorrorel.activity.ui.mall.MallHomeActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment;
import com.dorrorel.activity.ui.travel.plandetails.TravelPlanDetailsFragment;
import com.dorrorel.activity.ui.xbb.XbbLightArticleFragment;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.js.data.CarSeries;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.NavigatorKt;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.NewCommunityPathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.VideoPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.ChatInfo;

import java.net.URLDecoder;

/**
 * All members are static; parsed values are held in class fields rather than per call.
 */
public class StartupWebUtil {

    /**
     * Last parsed action value. It is only overwritten when the first parameter contains the
     * action key; otherwise the value from an earlier call remains and is dispatched on again.
     */
    private static String action;

    /* 目标id */
    private static long id;

    /* 链接 */
    private static String link;

    /**
     * 跳转到链接
     *
     * @param url 跳转目标 - 例："appxcar://m.dorrorel.com.cn/startup?
     */
    public static void startUp(ContextHelper helper, String url) {
        // Failures below, such as a non-numeric type, an id beyond int range or a missing
        // positional parameter, are caught at the end and ignored.
        try {
            // The three whole-URL matches must equal the string exactly; the same URL with any
            // extra parameter goes to the positional parser instead.
            if ("appxcar://m.dorrorel.com.cn.home".equals(url)) {
                NavigatorKt.navigateToMain(helper);
            } else if ("appxcar://m.dorrorel.com.cn/startup?action=campingHome".equals(url)) {
                AppPathsKt.toArticleCamping(helper.getContext());
            } else if ("appxcar://m.dorrorel.com.cn/startup?action=mall".equals(url)) {
                Intent mallHome = new Intent(helper.getContext(), MallHomeActivity.class);
                helper.getContext().startActivity(mallHome);
            } else if (!TextUtils.isEmpty(url)) {
                // Takes everything after the first '?'. With no '?' present, indexOf gives -1 and
                // the whole URL is kept; a URL with no '&' then splits into one part and nothing
                // is dispatched.
                String query = url.substring(url.indexOf("?") + 1);

                if (!TextUtils.isEmpty(query)) {
                    // Parameters are read by position, not by name. For 'action=post&id=123' the
                    // split gives ['action=post', 'id=123']; index 0 supplies action 'post' and
                    // index 1 supplies id 123.
                    String[] params = query.split("&");
                    int length = params.length;

                    int NORMAL_LENGTH = 2;
                    // Fewer than two parameters skip dispatch entirely, including channel
                    // tracking.
                    if (length >= NORMAL_LENGTH) {
                        int PARAMS_INDEX_ACTION = 0;
                        int PARAMS_INDEX_ID = 1;
                        int params_index_extra1 = 2;

                        // trace chid
                        trackChId(params);

                        // action
                        if (!TextUtils.isEmpty(params[PARAMS_INDEX_ACTION]) && params[PARAMS_INDEX_ACTION].contains(KEY_ACTION)) {
                            // The value is whatever follows the first '='. The key test is a
                            // substring match, so any first parameter containing 'action'
                            // qualifies.
                            action = params[PARAMS_INDEX_ACTION].substring(params[PARAMS_INDEX_ACTION].indexOf("=") + 1);
                        }

                        // id
                        if (!TextUtils.isEmpty(params[PARAMS_INDEX_ID]) && params[PARAMS_INDEX_ID].contains(KEY_ID)) {
                            // Index 1 must hold the id; a non-numeric value is ignored and id
                            // keeps its previous value.
                            String idStr = params[PARAMS_INDEX_ID].substring(params[PARAMS_INDEX_ID].indexOf("=") + 1);
                            try {
                                id = Long.parseLong(idStr);
                            } catch (NumberFormatException ignore) {
                            }
                        }

                        // link
                        if (!TextUtils.isEmpty(params[PARAMS_INDEX_ID]) && params[PARAMS_INDEX_ID].contains(KEY_LINK)) {
                            // The link shares index 1 with the id, so that slot carries either an
                            // id or a link. It stays encoded until the 'url' branch decodes it.
                            link = params[PARAMS_INDEX_ID].substring(params[PARAMS_INDEX_ID].indexOf("=") + 1);
                        }

                        // Most branches report a tracking event with a page name, the id as text
                        // and all parameters before navigating; a few, such as 'xbbtopic' and the
                        // later detail actions, skip tracking.
                        if ("post".equals(action)) {
                            StartupWebSensorUtil.tracker("bbsdetail", String.valueOf(id), params);
                            PostDetailPathsKt.toPostDetail(helper.getContext(), id);
                        } else if ("travel".equals(action)) {
                            StartupWebSensorUtil.tracker("游记", String.valueOf(id), params);
                            PostDetailPathsKt.toTravelPostDetail(helper.getContext(), id);
                        } else if ("personal".equals(action)) {
                            // The third parameter must contain 'name', otherwise nothing is
                            // opened. A non-empty name is decoded before being passed on.
                            if (params.length > params_index_extra1 && params[params_index_extra1].contains(KEY_NAME)) { //name
                                StartupWebSensorUtil.tracker("personalpage", String.valueOf(id), params);
                                String name = params[params_index_extra1].substring(params[params_index_extra1].indexOf("=") + 1);
                                AccountPathsKt.personalPage(helper.getContext(), String.valueOf(id), !TextUtils.isEmpty(name) ? TextUtil.decode(name) : name);
                            }
                        } else if ("carseries".equals(action)) {
                            if (params.length > params_index_extra1) { // type
                                StartupWebSensorUtil.tracker("carseries", String.valueOf(id), params);
                                // The third parameter must be an integer whatever its key. For
                                // 'type=abc' this throws into the outer catch after the tracking
                                // call has already run, and no page opens.
                                int type = Integer.parseInt(params[params_index_extra1].substring(params[params_index_extra1].indexOf("=") + 1));
                                ImagePathsKt.toCarSeriesInfo(helper.getContext(), id, "", ImagePathsKt.getCarSeriesType(type));
                            }
                        } else if ("articledetail".equals(action)) {
                            StartupWebSensorUtil.tracker("articaldetail", String.valueOf(id), params);
                            if (params.length > params_index_extra1) {
                                // The third parameter, whatever its key, is taken as the entry
                                // scene; without it the overload without a scene is used.
                                String entScene = params[params_index_extra1].substring(params[params_index_extra1].indexOf("=") + 1);
                                ArticlePathsKt.toArticleDetail(helper.getContext(), id, entScene);
                            } else {
                                ArticlePathsKt.toArticleDetail(helper.getContext(), id);
                            }
                        } else if ("xtv".equals(action)) {
                            StartupWebSensorUtil.tracker("videodetail", String.valueOf(id), params);
                            AppPathsKt.toXTVVideoList(helper.getContext(), id);
                        } else if ("xbbtopic".equals(action)) {
                            TopicHomeFragment.open(helper, String.valueOf(id));
                        } else if ("xattitude".equals(action)) { // X态度详情页
                            StartupWebSensorUtil.tracker("Xstanddetail", String.valueOf(id), params);
                            ArticleXAttitudeDetailFragment.open(helper, id);
                        } else if ("forumlist".equals(action)) { // 板块帖子列表
                            StartupWebSensorUtil.tracker("bbslist", String.valueOf(id), params);
                            if (params.length > params_index_extra1 && params[params_index_extra1].contains(KEY_NAME)) {
                                String name = params[params_index_extra1].substring(params[params_index_extra1].indexOf("=") + 1);
                                // The long id is narrowed by cast, keeping only its low 32 bits.
                                PostListActivity.open(helper, (int) id, name);
                            }
                        } else if ("live".equals(action)) {
                            StartupWebSensorUtil.tracker("livedetail", String.valueOf(id), params);
                            LivePathsKt.toLiveDetail(helper.getContext(), (int) id);
                        } else if ("mediaArticle".equals(action)) {
                            StartupWebSensorUtil.tracker("mediaArticle", String.valueOf(id), params);
                            SelfMediaPathsKt.toSelfMediaDetail(helper.getContext(), id);
                        } else if ("mediaVideo".equals(action)) {
                            StartupWebSensorUtil.tracker("mediaVideo", String.valueOf(id), params);
                            VideoDetailPathsKt.toVideoDetail(helper.getContext(), id, 19, false);
                        } else if ("xbbvideoinfo".equals(action)) {
                            StartupWebSensorUtil.tracker("video_list", String.valueOf(id), params);
                            XbbVideoListFragment.open(helper, id);
                        } else if ("shortVideo".equals(action)) {
                            StartupWebSensorUtil.tracker("短视频", String.valueOf(id), params);
                            ShortVideoDetailsFragment.Companion.open(helper, (int) id);
                        } else if ("navigation".equals(action)) {
                            StartupWebSensorUtil.tracker("homepage", String.valueOf(id), params);
                            // This branch opens nothing itself; it only stores values into
                            // NavigationUtil's static fields. For
                            // 'action=navigation&page=home&label=new_energy&type=2', page becomes
                            // 'home', label 'new_energy' and type '2'. The type is read only for
                            // that label.
                            NavigationUtil.page = params[1].substring(params[1].indexOf("=") + 1);
                            if (params.length > 2) {
                                NavigationUtil.label = params[2].substring(params[2].indexOf("=") + 1);
                                if (NavigationUtil.label.equals("new_energy")) {
                                    if (params.length > 3) {
                                        NavigationUtil.type = params[3].substring(params[3].indexOf("=") + 1);
                                    }
                                }
                            }
                        } else if ("IMChatList".equals(action)) {
                            ChatPathsKt.toChatList(helper.getContext());
                        } else if ("IMChat".equals(action)) {
                            if (params.length > params_index_extra1) {
                                String chatTitle = params[params_index_extra1].substring(params[params_index_extra1].indexOf("=") + 1);
                                // Title comes from the third parameter and logo from the fourth.
                                // With only three parameters the logo lookup throws into the outer
                                // catch and no chat opens. Only the title is URL-decoded.
                                String chatLogo = params[3].substring(params[3].indexOf("=") + 1);
                                ChatPathsKt.toChatDetail(helper.getContext(), new ChatInfo(String.valueOf(id), URLDecoder.decode(chatTitle), chatLogo));
                            }
                        } else if ("send".equals(action)) {
                            // Here index 1 is read as 'type' rather than as an id; when it lacks
                            // that key the user goes to the main screen.
                            if (!TextUtils.isEmpty(params[1]) && params[1].contains("type")) {
                                String type = params[1].substring(params[1].indexOf("=") + 1);
                                // A type that fails to parse stays 0 and falls through to the
                                // generic publish screen.
                                int intType = 0;
                                try {
                                    intType = Integer.valueOf(type);
                                } catch (NumberFormatException ignore) {
                                }
                                if (intType == 2) {
                                    XbbLightArticleFragment.open(helper, null);
                                } else if (intType == 3) {
                                    NavigatorKt.navigateToMain(helper);
                                } else if (intType == 4) {
                                    TravelContentEditorNewFragment.Companion.openCreateNew(helper, null);
                                } else if (intType == 5) {
                                    AppPathsKt.toNewCommunityPublishChoose(helper.getContext());
                                } else if (intType == 6) { // 车圈问答发贴
                                    // The full URL is decoded and reparsed so getJsonObject can
                                    // find its JSON parameter. A null object or empty extracted
                                    // JSON opens nothing.
                                    String actionParam = url;
                                    Uri uri = Uri.parse(TextExtensionKt.decode(actionParam));
                                    JsonObject jsonObject = getJsonObject(uri);
                                    if (jsonObject != null) {
                                        JsParamsParser parser = new JsParamsParser(jsonObject.toString());
                                        String jsonStr = parser.getJson();
                                        if (!TextExtensionKt.isEmpty(jsonStr)) {
                                            Gson gson = new Gson();
                                            CarSeries carSeries = gson.fromJson(jsonStr, CarSeries.class);
                                            AppPathsKt.toAskQuestion(helper.getContext(), carSeries.getCarSeries());
                                        }
                                    }
                                } else {
                                    PublishFragment.open(helper, null);
                                }
                            } else {
                                NavigatorKt.navigateToMain(helper);
                            }
                        } else if ("contentdetail".equals(action)) {
                            // These branches convert the long id to int through its text form, so
                            // an id outside int range throws NumberFormatException into the outer
                            // catch.
                            VideoPathsKt.toImgsDetails(helper.getContext(), Integer.parseInt(String.valueOf(id)));
                        } else if ("videodetail".equals(action)) {
                            AppPathsKt.toVideoDetails(helper.getContext(), Integer.parseInt(String.valueOf(id)));
                        } else if ("activitydetail".equals(action)) {
                            NewCommunityPathsKt.toActivityDetail(helper.getContext(), Integer.parseInt(String.valueOf(id)));
                        } else if ("url".equals(action)) {
                            if (!TextUtils.isEmpty(link)) {
                                // The link is URL-decoded only here, just before the web page
                                // opens.
                                WebViewFragment.open(helper, URLDecoder.decode(link));
                            }
                        } else if ("travelDetail".equals(action)) {
                            PostDetailPathsKt.toTravelPostDetail(helper.getContext(), Integer.parseInt(String.valueOf(id)));
                        } else if ("roadBookDetail".equals(action)) {
                            TravelPlanDetailsFragment.Companion.open(helper, Integer.parseInt(String.valueOf(id)));
                        } else if ("xtvDetail".equals(action)) {
                            VideoDetailPathsKt.toVideoDetail(helper.getContext(), id, 4, false);
                        } else if ("cardetail".equals(action)) {
                            AppPathsKt.toCarDetail(helper.getContext(), id);
                        } else {
                            // Any unrecognised action, including a null one, returns to the main
                            // screen.
                            NavigatorKt.navigateToMain(helper);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports each parameter whose text contains 'chid', using the text after its first '=', so
     * several matches report several events. A failure is printed and does not stop dispatch.
     */
    private static void trackChId(String[] params) {
        try {
            for (String param : params) {
                if (param.contains("chid")) {
                    String chId = param.substring(param.indexOf("=") + 1);
                    TrackCommonUtilsKt.trackChannelEvent(chId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts a JSON object from the URL's query by taking the text after the first '=' that
     * follows the first 'param', decoding it and parsing it. For a query
     * 'action=send&type=6&param={"a":1}' it yields {"a":1}. Everything after that '=' is taken, so
     * later parameters would become part of the JSON text.
     */
    private static JsonObject getJsonObject(Uri uri) {
        String queryStr = null;
        if (uri != null) {
            queryStr = uri.toString();
            // With no '?' present, indexOf gives -1 and the whole string is kept.
            queryStr = queryStr.substring(queryStr.indexOf("?") + 1);
        }

        String params = null;
        if (queryStr != null && (queryStr.contains("param") || queryStr.contains("params"))) {
            try {
                params = queryStr.substring(queryStr.indexOf("=", queryStr.indexOf("param")) + 1);
                params = TextExtensionKt.decode(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays null when there is no URI, no 'param' text, decoding fails, or the text does not
        // parse as a JSON object.
        JsonObject result = null;
        if (params != null) {
            try {
                JsonParser jsonParser = new JsonParser();
                result = jsonParser.parse(params).getAsJsonObject();
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Keys are matched with contains rather than equality, so 'id' matches any parameter whose
     * text includes those letters.
     */
    private static final String KEY_ACTION = "action";
    private static final String KEY_ID = "id";
    private static final String KEY_LINK = "link";
    private static final String KEY_NAME = "name";
    private static final String KEY_UID = "uid";
}
