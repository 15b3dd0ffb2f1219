/*
 * Parses a reply into a model class chosen at runtime. The class object is kept in mClazz; analyse
 * creates an instance of it reflectively and lets that instance parse the JSON. Fetching and
 * caching come from BaseCacheRequest.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

/**
 * 通用访问类，任何可以直接将Json string 返回给model.analyse 处理的都可以使用
 */
public class SimpleRequest<T> extends BaseCacheRequest<BaseModel> {

    /**
     * This is the model class to instantiate. It needs a no-argument constructor that analyse can
     * call, and it should extend BaseModel.
     */
    protected Class mClazz;

    public SimpleRequest(String url, RequestCallBack<? extends BaseModel> callBack, Class clazz) {
        // The callback is cast to a raw type so that a callback for any BaseModel subtype fits the
        // base constructor. The type is not checked at runtime here.
        super(url, (RequestCallBack) callBack);
        mClazz = clazz;
    }

    public SimpleRequest(int method, String url, RequestCallBack<? extends BaseModel> callBack, Class clazz) {
        super(method, url, (RequestCallBack) callBack);
        mClazz = clazz;
    }


    @Override
    protected BaseModel analyse(String json) throws JSONException {
        try {
            if (mClazz != null) {
                // newInstance fails with InstantiationException for abstract classes or classes
                // without a no-argument constructor, and with IllegalAccessException when that
                // constructor is not accessible.
                Object object = mClazz.newInstance();
                if (object instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) object;
                    return (BaseModel) baseModel.analyse(json);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // analyse returns null in three cases: mClazz is null, the instance is not a BaseModel, or
        // instantiation failed. In each case the JSON is never parsed.
        return null;
    }
}
