/*
 * Keeps one app-wide advert record fetched over HTTP and passes completion on to registered
 * listeners. invokeRequest cancels any in-flight request and starts a new one. On response it
 * stores the parsed model in data, which getData exposes. If listeners are registered, each one
 * gets onComplete; if there are none, the ad image is only prefetched into Picasso's cache. clear
 * cancels the request and drops both the cached model and every listener, so callers must register
 * again afterwards.
 */
package com.dorrorel.activity.ad;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.AdvertModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class AdProvider {

    /**
     * register and unregister match entries by equals, so an equal listener is never added twice.
     */
    private final  List<AdCallBack> callBacks = new ArrayList<>();

    private AdvertModel data;

    private GsonRequest<AdvertModel> mRequest;

    /**
     * Holder idiom: the instance is built lazily on the first call, and class initialisation makes
     * that creation thread-safe.
     */
    public static AdProvider getInstance() {
        return Holder.INSTANCE;
    }

    private AdProvider() {
    }

    public AdProvider register(AdCallBack callBack) {
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
        return this;
    }

    public AdProvider unregister(AdCallBack callBack) {
        int i = callBacks.indexOf(callBack);
        if (i != -1)
            callBacks.remove(i);
        return this;
    }

    public AdProvider clear() {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        data = null;
        callBacks.clear();
        return this;
    }

    public AdProvider invokeRequest() {
        // Cancelling first leaves only the newest request running.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        mRequest = new GsonRequest<>("http://ads.example/interface/app/refreshAd.php", new RequestCallBack<AdvertModel>() {

            @Override
            public void onResponse(AdvertModel response) {

                data = response;
                //如果不存在则预加载本地图
                if (callBacks.size() == 0) {
                    Picasso p = Picasso.with(MyApplication.getContext());
                    p.load(data.getProperImageModel(MyApplication.getContext()).getImageUrl()).fetch();
                } else {
                    for (AdCallBack callBack : callBacks) {
                        callBack.onComplete();
                    }
                }
            }
        }).setAnalyst(new SimpleAnalyst<>(AdvertModel.class));
        RequestManager.executeRequest(mRequest, this);
        return this;
    }

    public AdvertModel getData() {
        return data;
    }

    private static class Holder {

        public static final AdProvider INSTANCE = new AdProvider();
    }
}
