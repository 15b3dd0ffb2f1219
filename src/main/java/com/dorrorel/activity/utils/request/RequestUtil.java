/*
 * Fires requests through RequestManager without handling responses. execute turns a Builder's
 * method, url and params into a GsonRequest, and sync uses that path for a special-offer sync
 * call. The statistics methods send plain or signed requests to the given urls.
 */
package com.dorrorel.activity.utils.request;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.StaticsClickRequest;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.List;

public class RequestUtil {
    private static final String TAG = RequestUtil.class.getSimpleName();

    /**
     * Every request is tagged with the class name, so they all share one tag in RequestManager.
     */
    public static void execute(Builder builder) {
        GsonRequest<Object> request = new GsonRequest<>(builder.getMethod(),
                builder.getUrl(), null);
        request.withParams(builder.build());
        RequestManager.executeRequest(request, TAG);
    }

    public static SpecialOfferInStorageBuilder createBuilder() {
        return new SpecialOfferInStorageBuilder("http://mi.carsite.example/interface/mobileapp/setSpecialSale.php");
    }

    /**
     * Sends action=2 with the current uid and device id, both read through the application
     * context.
     */
    public static void sync() {
        SpecialOfferInStorageBuilder builder = createBuilder();
        builder.withSync().withUid(LoginUtil.getInstance(MyApplication.getContext()).getUid())
                .withDeviceId(SystemUtil.getDeviceId(MyApplication.getContext()));
        execute(builder);
    }

    /**
     * Empty or null urls are skipped, and each url doubles as its own request tag.
     */
    public static void statistics(String url) {
        if (!TextUtil.isEmpty(url)) {
            SimpleRequest<Object> request = new SimpleRequest<>(url, null, null);
            RequestManager.executeRequest(request, url);
        }
    }

    public static void statistics(List<String> urls) {
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                statistics(url);
            }
        }

    }
    /**
     * Uses the same empty check as statistics, but the request is marked to be signed.
     */
    public static void statisticClick(String url){
        if(!TextUtil.isEmpty(url)){
            StaticsClickRequest request = new StaticsClickRequest(url, null);
            request.setShouldSign(true);
            RequestManager.executeRequest(request, url);
        }
    }
}
