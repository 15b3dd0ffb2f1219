/*
 * Posts user and device information to a URL on the IntentService worker thread, without reporting
 * back to the caller. The static starters build an ACTION_POST_USER_DATA intent with the URL and
 * an optional encoded body, and onHandleIntent hands them to handleActionPostUserData. With no
 * body, the service collects and signs its own parameters in getUserData and appends them to the
 * URL as a query string. Otherwise it decodes the given body back into a map and sends that to the
 * plain URL.
 */
package com.dorrorel.activity.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.calradex.volley.toolbox.Volley;
import com.jaldanex.helpers.AppDebugLog;
import com.jaldanex.helpers.DeviceHelper;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.commrequest.CommRequestPresenter;
import com.jaldanex.netrequest.commrequest.CommRequestPresenterImpl;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.jaldanex.volleybox.VolleyUtils;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.request.XcarNetResultRequest;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.encryp.SignUtil;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 回传一下用户信息，不需要回调
 */
public class BackWorkNoCallback extends IntentService {

    private static final String TAG = "BackWorkNoCallback";

    private static final String ACTION_POST_USER_DATA = "com.dorrorel.activity.service.action.BackWorkNoCallback.POST_USER_INFO";

    private static final String EXTRA_URL = "com.dorrorel.activity.service.extra.BackWorkNoCallback.URL";
    private static final String EXTRA_POST_DATA = "com.dorrorel.activity.service.extra.BackWorkNoCallback.POST_DATA";

    public BackWorkNoCallback() {
        super("BackWorkNoCallback");
    }

    /**
     * The map is flattened to a UTF-8 encoded string so it fits in an Intent extra.
     * handleActionPostUserData turns it back into a map.
     */
    public static void startActionPostUserData(Context context, String url, Map<String, String> postData) {
        String postStr = VolleyUtils.changeMapParamToStr(postData, "UTF-8");
        Intent intent = new Intent(context, BackWorkNoCallback.class);
        intent.setAction(ACTION_POST_USER_DATA);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_POST_DATA, postStr);
        context.startService(intent);
    }

    /**
     * Sets no post-data extra, so the service falls back to the parameters built by getUserData.
     */
    public static void startActionPostUserData(Context context, String url) {
        Intent intent = new Intent(context, BackWorkNoCallback.class);
        intent.setAction(ACTION_POST_USER_DATA);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents carrying any other action are ignored.
            if (ACTION_POST_USER_DATA.equals(action)) {
                final String url = intent.getStringExtra(EXTRA_URL);
                final String postData = intent.getStringExtra(EXTRA_POST_DATA);
                handleActionPostUserData(url, postData);
            }
        }
    }

    private void handleActionPostUserData(String url, String postData) {
        // Both branches pass a factory whose analysisResult returns null, so the response is never
        // turned into a result.
        CommRequestPresenter commRequestPresenter = new CommRequestPresenterImpl(null);

        // Picks the branch. For example, startActionPostUserData(context, url) leaves the extra
        // absent, getStringExtra returns null, and the request is built from getUserData.
        if (TextUtil.isEmpty(postData)) {
            // The "?" is appended unconditionally, so the given url must not already carry a query
            // string.
            String param = VolleyUtils.changeMapParamToStr(getUserData(), "utf-8");
            AppDebugLog.e(TAG, "回传用户信息参数：" + param);
            commRequestPresenter.requestNet(url + "?" + param, null, ACTION_POST_USER_DATA, new NetResultFactory() {
                @Override
                public NetResult analysisResult(byte[] result, Map<String, String> responseHeader) throws Exception {
                    return null;
                }

                @Override
                public Class<? extends NetResultRequest> whichRequest() {
                    return XcarNetResultRequest.class;
                }
            }, false);
        } else {
            // Reverses the encoding done in startActionPostUserData. The body is sent to url
            // unchanged, with no query appended.
            Map<String, String> data = VolleyUtils.changePostDataToMap(postData);
            commRequestPresenter.requestNet(url, data, ACTION_POST_USER_DATA, new NetResultFactory() {
                @Override
                public NetResult analysisResult(byte[] result, Map<String, String> responseHeader) throws Exception {
                    return null;
                }

                @Override
                public Class<? extends NetResultRequest> whichRequest() {
                    return XcarNetResultRequest.class;
                }
            }, false);
        }
    }

    /**
     * 通过已有条件获取用户数据
     *
     * @return 返回用户数据
     */
    private Map<String, String> getUserData() {
        // Optional values are added only when TextUtil.isEmpty rejects them, so missing
        // identifiers are left out rather than sent as empty strings.
        Map<String, String> params = new HashMap<>();

        String param = LoginUtil.getInstance(this).getUid();

        if (!TextUtil.isEmpty(param)) {
            params.put("uid", param);
        }
        // Ordinals 1 to 4 are sent as they are, and anything else becomes 9. For example, ordinal
        // 0 sends "9" and ordinal 3 sends "3".
        int type = DeviceHelper.getNetType(this).ordinal();
        if (type < 1 || type > 4) {
            type = 9;
        }
        params.put("network", String.valueOf(type));
        // Brand and name are joined with no separator.
        param = DeviceHelper.getDeviceBrand() + DeviceHelper.getDeviceName();
        if (!TextUtil.isEmpty(param)) {
            params.put("deviceModel", param);
        }
        params.put("osType", "1");
        param = DeviceHelper.getMACAddress("wlan0");
        if (!TextUtil.isEmpty(param)) {
            params.put("macAddress", param);
        }
        param = DeviceHelper.getIMSI(this);
        if (!TextUtil.isEmpty(param)) {
            params.put("imsiCode", param);
        }
        param = DeviceHelper.getDeviceId(this);
        if (!TextUtil.isEmpty(param)) {
            params.put("imeiCode", param);
        }
        params.put("from", "1");
        params.put("userAgent", Volley.userAgent);

        // Coordinates are sent only when a saved location exists, and longitude and latitude are
        // always added together.
        CityModel cityModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        if (cityModel != null) {
            double longitude = cityModel.getLongitudeDouble();
            double latitude = cityModel.getLatitudeDouble();
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
        }
        // The carrier type is sent as its enum ordinal, and only when getMobileType returns
        // non-null.
        DeviceHelper.MNCType mncType = DeviceHelper.getMobileType(this);
        if (mncType != null) {
            params.put("operators", String.valueOf(mncType.ordinal()));
        }

        // Signing runs after every entry has been added, so it sees the complete map that is then
        // returned.
        SignUtil.sign(params);

        return params;
    }
}
