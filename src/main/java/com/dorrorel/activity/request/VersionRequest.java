/*
 * Parses a reply into a model class chosen at runtime and decodes the body as UTF-8 itself.
 * analyse creates an instance of mClazz reflectively and lets it parse the JSON. Fetching and
 * caching come from BaseCacheRequest.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class VersionRequest<T> extends BaseCacheRequest<BaseModel>{

    /**
     * mClazz must be non-null and have an accessible no-argument constructor. Unlike
     * SimpleRequest, a null value here throws NullPointerException from analyse.
     */
    private Class mClazz;

    public VersionRequest(String url, RequestCallBack<BaseModel> callBack,Class clazz) {
        super(url, callBack);
        mClazz = clazz;
    }

    public VersionRequest(int method, String url, RequestCallBack<BaseModel> callBack,Class clazz) {
        super(method, url, callBack);
        mClazz = clazz;
    }


    @Override
    protected BaseModel analyse(String json) throws JSONException {
        try {
            Object object =  mClazz.newInstance();
            if(object instanceof BaseModel){
                BaseModel baseModel = (BaseModel) object;
                // The result is whatever the model's own analyse returns, cast to BaseModel.
                return (BaseModel) baseModel.analyse(json);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // null is returned when the instance is not a BaseModel or when instantiation failed.
        return null;
    }

    @Override
    public String getJson(NetworkResponse response)
            throws UnsupportedEncodingException {
        // The bytes are always decoded as UTF-8, whatever charset the response headers declare.
        // The declared UnsupportedEncodingException cannot occur, because every Java platform
        // supports UTF-8.
        String json = new String(response.data, "UTF-8");
        return json;
    }
}
