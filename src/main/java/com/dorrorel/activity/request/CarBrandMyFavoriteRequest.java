/*
 * Handles the user's followed-brand endpoint, whose reply shape depends on the action parameter.
 * For add or del the body is parsed as a plain CarSubBrandBaseModel; any other action, view
 * included, goes through analyseData. That builds a CarSubBrandSetModel either from a brand list
 * or, when a series array is present, from one group holding every followed series. Cache delivery
 * keeps the BaseCacheRequest default.
 */
package com.dorrorel.activity.request;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarSeriesModel;
import com.dorrorel.activity.model.CarSubBrandBaseModel;
import com.dorrorel.activity.model.CarSubBrandModel;
import com.dorrorel.activity.model.CarSubBrandSetModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户关注的品牌
 * */
public class CarBrandMyFavoriteRequest extends BaseCacheRequest<BaseModel> {

    public CarBrandMyFavoriteRequest(String url, RequestCallBack<BaseModel> callBack) {
        super(url, callBack);
    }

    public CarBrandMyFavoriteRequest(int method, String url, RequestCallBack<BaseModel> callBack) {
        super(method, url, callBack);
    }

    @Override
    protected CarSubBrandBaseModel analyse(String jsonStr) throws JSONException {
        // The action param must be set as a String under ARG_ACTION; if it is absent,
        // equalsIgnoreCase throws NullPointerException, which the JSONException clause does not
        // cover.
        String action = (String) getRawParams().get(ARG_ACTION);
        if(action.equalsIgnoreCase(ACTION_ADD) || action.equalsIgnoreCase(ACTION_DEL))
            return new CarSubBrandBaseModel().analyse(jsonStr);
        return analyseData(jsonStr);
    }

    //解析 action=view 请求返回的数据
    public static CarSubBrandSetModel analyseData(String jsonStr) throws JSONException {
        CarSubBrandSetModel subBrandSetModel = null;
        if(jsonStr != null) {
            JSONObject object = NBSJSONObjectInstrumentation.init(jsonStr);
            subBrandSetModel = new CarSubBrandSetModel();
            JSONArray series = object.optJSONArray(KEY_SERIES);
            // Without a series key the brand-list layout is assumed and the model parses the whole
            // object itself.
            if(series == null){//关注品牌列表
                subBrandSetModel = subBrandSetModel.analyse(object);
            }else{//关注车系列表
                // Every series entry must be a JSON object or getJSONObject throws; missing fields
                // fall back to opt defaults, an empty string or 0.
                int length = series.length();
                ArrayList<CarSeriesModel> carSeriesModels = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject subObject = series.getJSONObject(i);
                    CarSeriesModel carSeriesModel = new CarSeriesModel();
                    carSeriesModel.setIconUrl(subObject.optString(KEY_ICON));
                    carSeriesModel.setSeriesId(subObject.optInt(KEY_ID));
                    carSeriesModel.setSeriesName(subObject.optString(KEY_NAME));
                    carSeriesModel.setLevel(subObject.optInt(KEY_LEVEL));
                    carSeriesModel.setPrice(subObject.optString(KEY_PRICE));
                    carSeriesModels.add(carSeriesModel);
                }
                // All series go into one CarSubBrandModel named "*", so this branch always yields
                // exactly one group; an empty series array still gives one group with no series.
                CarSubBrandModel subBrandModel = new CarSubBrandModel();
                subBrandModel.setName("*");
                subBrandModel.setCarSeriesModels(carSeriesModels);
                ArrayList<CarSubBrandModel> subBrandModels = new ArrayList<>();
                subBrandModels.add(subBrandModel);
                subBrandSetModel.setCarSubBrandModels(subBrandModels);
            }
        }
        return subBrandSetModel;
    }

	public static final String KEY_SERIES =  "series";
	public static final String KEY_ID =  "id";
	public static final String KEY_NAME =  "name";
	public static final String KEY_ICON =  "icon";
	public static final String KEY_PRICE =  "price";
	public static final String KEY_LEVEL =  "level";
    /**
     * Request parameter names and action values; any action other than add and del sends analyse
     * into analyseData.
     */
    public static final String ARG_ACTION = "action";
    public static final String ARG_SERIES_ID = "seriesId";
    public static final String ARG_UID = "uid";
    public static final String ACTION_ADD = "add";
	public static final String ACTION_DEL = "del";
	public static final String ACTION_VIEW = "view";
}
