/*
 * Routes URLs handed over by web content to native screens, EventBus events, the phone dialer or
 * the system browser. navigateToActivity only accepts URLs starting with "appxcar". It decodes and
 * parses the URL, then checks the host against a fixed sequence of tests. Most branches read a
 * JSON object from the "params" query value and call a navigation helper, and the method returns
 * true when the URL was consumed. navigateToBrowser and navigateToTel cover download links and
 * tel: links, and getJsonObject is the shared parser behind the tel, send and getParams paths. The
 * nested classes are the event payloads posted to EventBus subscribers.
 */
package com.dorrorel.comp.js.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.EmptyPermissionListener;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.js.data.CarSeries;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.ChatPathsKt;
import com.dorrorel.comp.navigator.groups.ClubPathsKt;
import com.dorrorel.comp.navigator.groups.NewCommunityPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.VideoPathsKt;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.ChatInfo;
import com.dorrorel.data.model.CarSeriesData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationUtil {
    private static final String TAG = NavigationUtil.class.getSimpleName();

    /**
     * Both hosts are matched with equals, unlike the other hosts, which are matched with contains.
     * They are only tested after no installed activity resolved the intent.
     */
    private final static String SEND_HOST = "m.dorrorel.com.cn.send";
    private final static String TEL_HOST = "m.dorrorel.com.cn.tel";

    /**
     * Delegates with fromCache set to false.
     */
    public static boolean navigateToActivity(ContextHelper contextHelper, String url) {
        return navigateToActivity(contextHelper, url, false);
    }

    /**
     * Returns true once the URL has been handled. Returns false for a null helper, an empty URL, a
     * non-"appxcar" URL, missing or invalid params, or a host that no branch handles.
     */
    public static boolean navigateToActivity(ContextHelper contextHelper, String url, boolean fromCache) {
        if (contextHelper == null || TextExtensionKt.isEmpty(url)) {
            return false;
        }

        // The prefix test is case-sensitive and runs on the raw URL, before decoding.
        if (!url.startsWith("appxcar")) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse(TextExtensionKt.decode(url));
        intent.setData(data);
        // Asks the package manager for an activity that handles this VIEW intent; null if none.
        // The result is computed here but only consulted after the custom host branches below.
        ComponentName componentName = resolveActivity(contextHelper.getContext(), intent);


        // 判断是否为在线聊天页面
        if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.askprice")) {
            // normalizeScheme lowercases the scheme, and getQueryParameter returns the decoded
            // value of "params".
            String params = data.normalizeScheme().getQueryParameter("params");
            if (params == null) return false;

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(params);
                // Missing keys fall back to defaults: ids 0, strings "", and cityId and provinceId
                // -1. A key that is present but not numeric makes getInt throw, and the method
                // returns false.
                int carId = jsonObj.has("seriesId") ? jsonObj.getInt("seriesId") : 0;
                int dId = jsonObj.has("dealerId") ? jsonObj.getInt("dealerId") : 0;
                String source = jsonObj.has("identifyId") ? jsonObj.getString("identifyId") : "";
                String ext = jsonObj.has("extParam") ? jsonObj.getString("extParam") : "";

                String cityName = jsonObj.has("cityName") ? jsonObj.getString("cityName") : "";
                int cityId = jsonObj.has("cityId") ? jsonObj.getInt("cityId") : -1;
                int prId = jsonObj.has("provinceId") ? jsonObj.getInt("provinceId") : -1;
                // isIMCall equal to 1 posts clickType 1 and opens nothing. Any other value, or a
                // missing key, posts clickType 2 and also starts the VIEW intent.
                if (jsonObj.has("isIMCall") && jsonObj.getInt("isIMCall") == 1) {
                    EventBus.getDefault().post(new JumpIMEvent(1, carId, dId, source, ext, cityName, cityId, prId));
                } else {
                    EventBus.getDefault().post(new JumpIMEvent(2, carId, dId, source, ext, cityName, cityId, prId));
                    contextHelper.startActivity(intent, 1);
                }

                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;


        }


        // 判断是否为会话列表页面
        if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.IMChatList")) {
            Context mContext = contextHelper.getContext();
            ChatPathsKt.toChatList(mContext);
            return true;
        }

        // 判断是否为聊天页面
        if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.IMChat")) {
            String params = data.normalizeScheme().getQueryParameter("params");
            if (params == null) return false;

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(params);
                // All four keys are required; any missing one throws JSONException and the method
                // returns false.
                String convId = jsonObj.getString("convId");
                String convName = jsonObj.getString("convName");
                String convAvatarUrl = jsonObj.getString("convAvatarUrl");
                int chatType = jsonObj.getInt("chatType");
                ChatInfo chatInfo = new ChatInfo(convId, convName, convAvatarUrl, chatType);
                ChatPathsKt.toChatDetail(contextHelper.getContext(), chatInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        //属于游记详情页面
        if(data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.travel")){
            String params = data.normalizeScheme().getQueryParameter("params");
            if (params == null) return false;

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(params);
                long id = jsonObj.getLong("id");

                PostDetailPathsKt.toTravelPostDetail(contextHelper.getContext(), id);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;

        }

        //属于车友会详情页面
        if(data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.clubDetail")){
            String params = data.normalizeScheme().getQueryParameter("params");
            if (params == null) return false;

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(params);
                // The key is the lowercase "clubid", not "id".
                int id = jsonObj.getInt("clubid");

                ClubPathsKt.toClubDetails(contextHelper.getContext(), id);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;

        }

        //属于车友会编辑页面
        if(data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.clubEdit")){
            String params = data.normalizeScheme().getQueryParameter("params");
            if (params == null) return false;

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(params);
                int id = jsonObj.getInt("clubid");

                ClubPathsKt.toClubEdit(contextHelper.getContext(), id, true);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;

        }

        //是否属于H5页面 webLink
        if(data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.webLink")){
            // Unlike the other branches, params is cut from the raw URI string after "params=", so
            // any later query parameters become part of the JSON text. If "params=" is absent,
            // indexOf gives -1 and the substring starts at index 6.
            String webUrl = data.toString();

            String params = webUrl.substring(webUrl.indexOf("params=")+7);
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(params);
                String linkUrl = jsonObj.getString("url");

                WebPathsKt.toWebView(contextHelper.getContext(), linkUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;

        }


        // Reached only when no host branch above matched. Any URL that some installed activity can
        // handle is launched here.
        if (componentName != null) {
            try {
                // When the URI string ends with "}", the closing brace is replaced so the JSON
                // gains a share flag. For example, ...params={"id":5} becomes
                // ...params={"id":5,"shareEnable":true}.
                if (intent.getData() != null && intent.getData().toString().endsWith("}")) {
                    String urlN = intent.getData().toString();
                    urlN = urlN.substring(0, urlN.length() - 1) + ",\"shareEnable\":true}";
                    // If the rewritten string fails to parse, the original data stays on the
                    // intent and the launch still happens.
                    try {
                        intent.setData(Uri.parse(urlN));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            contextHelper.startActivity(intent, 1);
            return true;
        }

        if (data.getHost() != null && data.getHost().equals(TEL_HOST)) {
            // Null when the URI has no param query or its value is not a JSON object; the method
            // then falls through to return false.
            JsonObject jsonObject = getJsonObject(data);
            if (jsonObject != null) {
                JsParamsParser parser = new JsParamsParser(jsonObject.toString());
                String tel = parser.getString("tel");

                // An empty tel value falls through to the final return false instead of dialling.
                if (!TextExtensionKt.isEmpty(tel)) {
                    PhoneUtil.dialWithExtension(contextHelper.getContext(), tel, false);
                    return true;
                }
            }
        } else if (data.getHost() != null && data.getHost().equals(SEND_HOST)) {
            JsonObject jsonObject = getJsonObject(data);
            if (jsonObject != null) {
                JsParamsParser parser = new JsParamsParser(jsonObject.toString());
                String type = parser.getString("type");
                // Optional car series JSON, turned into a CarSeries with Gson only when non-empty;
                // it is needed only by type "6".
                String CarSeriesJson = parser.getJson();
                CarSeries carSeries = null;
                if (!TextExtensionKt.isEmpty(CarSeriesJson)) {
                    Gson gson = new Gson();
                    carSeries = gson.fromJson(CarSeriesJson, CarSeries.class);
                }
                // Codes: "1" post, "2" picture post screen, "3" short video, "4" travel, "5" note,
                // "6" question with car series. Any non-empty type returns true, even an unknown
                // code or "6" without a parsed CarSeries.
                if (!TextExtensionKt.isEmpty(type)) {
                    if ("1".equals(type)) {
                        EventBus.getDefault().post(new publishPostEvent());
                    } else if ("2".equals(type)) {

                        AppPathsKt.toPostPic(contextHelper.getContext());
                    } else if ("3".equals(type)){
                        EventBus.getDefault().post(new publishShortVideoEvent());
                    } else if ("4".equals(type)){
                        EventBus.getDefault().post(new publishTravelEvent());
                    } else if ("5".equals(type)){
                        EventBus.getDefault().post(new publishNoteEvent());
                    } else if ("6".equals(type) && carSeries != null) {
                        EventBus.getDefault().post(new publishAskEvent(carSeries.getCarSeries()));
                    }
                    return true;
                }



            }

        }else {

            // poiWeekLinesMap: only validates the travelDiaryId parameter
            if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.poiWeekLinesMap")) {
                String params = data.normalizeScheme().getQueryParameter("params");
                if (params == null) return false;

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(params);
                    // getLong throws when travelDiaryId is missing or not numeric, which turns
                    // into a false result. Success returns true without opening any screen.
                    jsonObj.getLong("travelDiaryId");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            //判断是否为视频详情页面
            if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.xtvDetail")) {
                String params = data.normalizeScheme().getQueryParameter("params");
                if (params == null) return false;

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(params);
                    long vId = jsonObj.getLong("id");
                    // isSelfMedia 1 maps to channel 19; any other number, e.g. 0, maps to channel
                    // 4.
                    int channelId = jsonObj.getInt("isSelfMedia");
                    if(channelId == 1){
                        channelId = 19;
                    }else{
                        channelId = 4;
                    }

                    VideoDetailPathsKt.toVideoDetail(contextHelper.getContext(), vId, channelId, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;

            }

            //判断是否为图集详情和视频详情页面
            if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.noteDetail")) {
                String params = data.normalizeScheme().getQueryParameter("params");
                if (params == null) return false;

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(params);
                    int id = jsonObj.getInt("id");
                    int isVideo = jsonObj.getInt("isVideo");
                    // isVideo 1 opens the video details screen; any other value opens the image
                    // gallery details for the same id.
                    if(isVideo == 1){
                        AppPathsKt.toVideoDetails(contextHelper.getContext(), id);
                    }else{
                        VideoPathsKt.toImgsDetails(contextHelper.getContext(), id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;

            }


            //判断是否为活动详情页面
            if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.activitydetail")) {
                String params = data.normalizeScheme().getQueryParameter("params");
                if (params == null) return false;

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(params);
                    int id = jsonObj.getInt("id");

                    // The round trip through String.valueOf and parseInt yields the same int that
                    // was read.
                    NewCommunityPathsKt.toActivityDetail(contextHelper.getContext(), Integer.parseInt(String.valueOf(id)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;

            }

            //判断是否为露营频道
            if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.campingHome")) {

                // This branch needs no params and always returns true.
                AppPathsKt.toArticleCamping(contextHelper.getContext());

                return true;

            }

            //判断是否为编辑个人主页
            if (data.getHost() != null && data.getHost().contains("m.dorrorel.com.cn.editorProfile")) {
                String params = data.normalizeScheme().getQueryParameter("params");
                if (params == null) return false;

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(params);
                    long uid = jsonObj.getLong("uid");
                    AppPathsKt.toNewCommunityEditorCenter(contextHelper.getContext(), uid);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;

            }
        }
        // No branch consumed the URL, so the caller can handle it.
        return false;
    }

    /**
     * Opens a URL in an external VIEW target when it contains any DOWNLOAD_TEXTS marker. The
     * marker match is case-sensitive and runs on the undecoded URL; the launched URI is decoded.
     * Returns false when no marker matches, leaving the URL to the caller.
     */
    public static boolean navigateToBrowser(ContextHelper contextHelper, String url) {
        if (contextHelper == null
                || TextExtensionKt.isEmpty(url)) return false;
        // 下载类的，用系统浏览器跳转
        for (String downloadText : DOWNLOAD_TEXTS) {
            if (url.contains(downloadText)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(TextExtensionKt.decode(url)));
                contextHelper.startActivity(intent, 1);
                return true;
            }
        }
        return false;
    }

    public static boolean navigateToTel(ContextHelper contextHelper, String url) {
        if (contextHelper == null
                || TextExtensionKt.isEmpty(url)
                || !url.startsWith("tel:")) {
            return false;
        }

        // If another Dexter request is already in progress, no permission request or call is made,
        // yet the method still returns true below.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new EmptyPermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    // The call intent is only built inside the grant callback and uses the raw
                    // tel: URL as given.
                    @SuppressLint("MissingPermission") Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse(url));
                    contextHelper.startActivity(intent, 1);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                    // Continues straight to the system permission dialog without showing any
                    // rationale of its own.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.CALL_PHONE);
        }

        // True means the tel: URL was claimed, not that a call was placed; a denied permission
        // simply produces no call.
        return true;
    }

    /**
     * Reads the JSON params from an intent's data URI via getJsonObject; null when the intent has
     * no data or the params cannot be parsed.
     */
    public static JsonObject getParams(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) return null;
        return getJsonObject(uri);
    }

    public static ComponentName resolveActivity(Context context, Intent intent) {
        // Null when no installed activity matches the intent.
        return intent.resolveActivity(context.getPackageManager());
    }

    /**
     * Extracts the JSON object carried in a URI's query. The query is everything after the first
     * "?", or the whole string when there is none, since indexOf gives -1 and -1 + 1 is 0. The
     * value starts after the first "=" in that query, so params must come first:
     * ?params={"tel":"1"} yields {"tel":"1"}, while ?a=1&params=... yields "1&params=..." and ends
     * as null.
     */
    private static JsonObject getJsonObject(Uri uri) {
        String paramsString;
        String query = uri != null ? uri.toString().substring(uri.toString().indexOf("?") + 1) : null;
        if(query == null || !(query.contains("param") || query.contains("params"))) {
            paramsString = null;
        } else {
            paramsString = null;
            try {
                paramsString = query.substring(query.indexOf("=") + 1);
                // The value is decoded before JSON parsing; any exception while cutting or
                // decoding leaves paramsString null.
                paramsString = TextExtensionKt.decode(paramsString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (paramsString != null) {
            try {
                JsonParser jp = new JsonParser();
                // Any failure returns null, including valid JSON that is not an object, since
                // getAsJsonObject throws then.
                return jp.parse(paramsString).getAsJsonObject();
            } catch (Exception e) {
                //Failed to parse to json
            }
        }

        return null;
    }

    public static String page = "";
    public static String label = "";
    public static String type = "";

    /**
     * Case-sensitive substrings that mark a URL as a download link for navigateToBrowser.
     */
    private static final String[] DOWNLOAD_TEXTS = {"androidSTORE", "appdown", "appSTORE"};

    /**
     * H5文章跳转到原生
     */
    public final static String WEB_STARTUP_NAV_ARTICLES = "articles";
    /**
     * H5车系讨论跳转到原生
     */
    public final static String WEB_STARTUP_NAV_CAR = "car";
    /**
     * H5社区跳转到原生
     */
    public final static String WEB_STARTUP_NAV_COMMUNITY = "community";
    /**
     * H5用车跳转到原生
     */
    public final static String WEB_STARTUP_NAV_USECAR = "usecar";
    /**
     * H5个人中心跳转到原生
     */
    public final static String WEB_STARTUP_NAV_PERSONAL = "personal";


    /**
     * Carries no data; subscribers react to the type alone. Posted for send type "1".
     */
    public static class publishPostEvent {
        public publishPostEvent() {
            //send post
        }
    }


    /**
     * Marker event posted for send type "3".
     */
    public static class publishShortVideoEvent {
        public publishShortVideoEvent() {
            //send short video
        }
    }

    /**
     * Marker event posted for send type "5".
     */
    public static class publishNoteEvent {
        public publishNoteEvent() {
            //send note
        }
    }

    /**
     * Marker event posted for send type "4".
     */
    public static class publishTravelEvent{
        public publishTravelEvent() {
            //send travel
        }
    }

    /**
     * Posted for send type "6" with the car series list taken from the parsed CarSeries. It is
     * only posted when that CarSeries is non-null.
     */
    public static class publishAskEvent {
        private ArrayList<CarSeriesData> carSeriesData;

        public publishAskEvent(ArrayList<CarSeriesData> carSeriesData) {
            this.carSeriesData = carSeriesData;
        }

        public ArrayList<CarSeriesData> getCarSeriesList() {
            return carSeriesData;
        }

        public void setCarSeriesList(ArrayList<CarSeriesData> carSeriesData) {
            this.carSeriesData = carSeriesData;
        }
    }

    /**
     * Posted by the askprice branch. Fields hold the parsed params, or their defaults when keys
     * are missing: ids 0, strings "", and city and province -1.
     */
    public static class JumpIMEvent {
        private int carId;
        private int dId;
        private String source;
        private String ext;
        /**
         * The initial 2 is always replaced by the constructor argument: 1 when isIMCall is 1,
         * otherwise 2.
         */
        private int clickType = 2;
        private String cityName;
        private int cityId;
        private int provinceId;

        public JumpIMEvent(int clickType, int carId, int dId, String source, String ext, String cityName, int cityId, int prId) {
            this.carId = carId;
            this.dId = dId;
            this.source = source;
            this.ext = ext;
            this.clickType = clickType;
            this.cityName = cityName;
            this.cityId = cityId;
            this.provinceId = prId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getCityName() {
            return cityName;
        }


        public int getCarId() {
            return carId;
        }

        public int getdId() {
            return dId;
        }

        public String getSource() {
            return source;
        }

        public String getExt() {
            return ext;
        }

        public int getClickType() {
            return clickType;
        }
    }
}
